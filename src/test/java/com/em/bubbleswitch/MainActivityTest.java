package com.em.bubbleswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start and the menu, on an 800x480 screen: the menu panel spans 100..700 by 60..420, the type
 * box 200..350 and the level box 450..600 by 185..310; More, Play and Help sit at x 250, 400 and 550
 * on its bottom edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private static final int ACHTERGROND = Color.rgb(0x2B, 0x6C, 0xA3), PLAY = Color.rgb(0x2E, 0x9E, 0x3A);

	private Activity activity;
	private GameView view;
	private AppVars appVars;
	private Bitmap scherm;
	private Canvas canvas;
	private final List<String> teksten = new ArrayList<>();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(bron -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity.findViewById(R.id.gameView1);
		appVars = (AppVars) activity.getApplication();
		scherm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(scherm) {
			@Override
			public void drawText(String tekst, float x, float y, Paint paint) {
				teksten.add(tekst);
				super.drawText(tekst, x, y, paint);
			}
		};
	}

	private void frames(int aantal) {
		teksten.clear();
		for (int i = 0; i < aantal; i++)
			view.draw(canvas);
	}

	private void touch(int actie, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actie, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	private boolean wit(int x, int y) {
		return scherm.getPixel(x, y) == Color.WHITE;
	}

	// Job 1: MainActivity shows GameView over the whole screen and the menu slides in from the right.
	@Test
	public void start() throws Exception {
		frames(1);
		assertEquals(ACHTERGROND, scherm.getPixel(400, 448));
		frames(11);
		assertEquals(ACHTERGROND, scherm.getPixel(10, 10));
		assertEquals(PLAY, scherm.getPixel(400, 448));
		assertTrue(teksten.contains("Bubble Switch"));
		try (FileOutputStream uit = new FileOutputStream("target/start.png")) {
			scherm.compress(Bitmap.CompressFormat.PNG, 100, uit);
		}
	}

	// Job 2: the right half of the type box steps forward and stops at Sum; the left half steps back.
	@Test
	public void gameTypePicker() {
		frames(11);
		tap(320, 250);
		assertEquals(Enums.GameTypeEnum.Alphabetic, appVars.getGameTypeEnum());
		assertTrue(wit(213, 247) && wit(337, 247));
		tap(320, 250);
		tap(320, 250);
		assertEquals(Enums.GameTypeEnum.Sum, appVars.getGameTypeEnum());
		assertTrue(teksten.contains("Sum"));
		assertTrue(wit(213, 247));
		assertFalse(wit(337, 247));
		tap(230, 250);
		tap(230, 250);
		assertEquals(Enums.GameTypeEnum.Split, appVars.getGameTypeEnum());
		assertFalse(wit(213, 247));
	}

	// A tap on the left half of the type box at Split, the first type, changes nothing.
	@Test
	public void previousTypeAtSplitChangesNothing() {
		frames(11);
		tap(230, 250);
		assertEquals(Enums.GameTypeEnum.Split, appVars.getGameTypeEnum());
		assertTrue(teksten.contains("Split"));
		assertFalse(wit(213, 247));
		assertTrue(wit(337, 247));
	}

	// Job 3: the level steps Easy, Medium, Hard, Expert and stops at both ends.
	@Test
	public void levelPicker() {
		frames(11);
		tap(480, 250);
		tap(480, 250);
		assertEquals(Enums.LevelEnum.Easy, appVars.getLevelEnum());
		assertFalse(wit(463, 247));
		for (int i = 0; i < 4; i++)
			tap(570, 250);
		assertEquals(Enums.LevelEnum.Expert, appVars.getLevelEnum());
		assertTrue(teksten.contains("Expert"));
		assertTrue(wit(463, 247));
		assertFalse(wit(587, 247));
	}

	// Job 4: Help shows the lines of the chosen type; the close button goes back to the menu.
	@Test
	public void instructions() {
		frames(11);
		tap(550, 420);
		frames(11);
		frames(1);
		assertTrue(teksten.contains(activity.getString(R.string.instruction_split1)));
		assertFalse(teksten.contains("Bubble Switch"));
		tap(700, 60);
		frames(11);
		assertTrue(teksten.contains("Bubble Switch"));
		tap(320, 250);
		tap(550, 420);
		frames(12);
		assertTrue(teksten.contains(activity.getString(R.string.instruction_alpha3)));
		assertFalse(teksten.contains(activity.getString(R.string.instruction_split1)));
	}

	// Job 5: More opens the store's search page.
	@Test
	public void moreGames() {
		frames(11);
		tap(250, 420);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/search?q="));
	}

	// A finger that goes down on Play and lifts outside it starts nothing.
	@Test
	public void buttonReleasedOutsideFiresNothing() {
		frames(11);
		touch(MotionEvent.ACTION_DOWN, 400, 420);
		touch(MotionEvent.ACTION_UP, 400, 340);
		frames(11);
		assertEquals(Enums.GameStatusEnum.Waiting, appVars.getGameStatus());
		assertEquals(PLAY, scherm.getPixel(400, 448));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	// Job 13: the picture is saved as a JPEG in external storage and shared through a chooser.
	@Test
	public void shareFacebook() {
		Functions.ShareFacebook(activity, "titel", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent delen = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, delen.getAction());
		assertNotNull(delen.getStringExtra(Intent.EXTRA_TEXT));
		File jpeg = new File(((Uri) delen.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(jpeg.getName().endsWith(".jpg") && jpeg.length() > 0);
	}
}
