package com.em.bubbleswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private static final int ACHTERGROND = Color.rgb(0x2B, 0x6C, 0xA3), PLAY = Color.rgb(0x2E, 0x9E, 0x3A);

	// The start: MainActivity shows GameView over the whole screen and the menu slides in.
	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(bron -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		GameView view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gameView1);
		Bitmap scherm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scherm);

		view.draw(canvas);
		assertEquals(ACHTERGROND, scherm.getPixel(400, 448));
		for (int i = 0; i < 11; i++)
			view.draw(canvas);
		assertEquals(ACHTERGROND, scherm.getPixel(10, 10));
		assertEquals(PLAY, scherm.getPixel(400, 448));
		assertNotEquals(ACHTERGROND, scherm.getPixel(150, 100));

		try (FileOutputStream uit = new FileOutputStream("target/start.png")) {
			scherm.compress(Bitmap.CompressFormat.PNG, 100, uit);
		}
	}
}
