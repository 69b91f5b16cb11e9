package com.em.bubbleswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;

import com.em.bubbleswitch.Enums.BubbleStatusEnum;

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
import java.util.function.BooleanSupplier;

/**
 * The game as MainActivity shows it, on an 800x480 screen: the menu panel spans 100..700 by 60..420,
 * the type box 200..350 and the level box 450..600 by 185..310; More, Play and Help sit at x 250, 400
 * and 550 on its bottom edge. In a round bubbles are 80 pixels, the middle line spans 392..408, the
 * sum bars 0..400 and 400..800 by 0..100; the menu button sits at 66,424, the sound button at 734,424.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Pixel colours the tests sample: the menu background and the green of the Play button.
	 */
	private static final int ACHTERGROND = Color.rgb(0x2B, 0x6C, 0xA3), PLAY = Color.rgb(0x2E, 0x9E, 0x3A);

	private Activity activity;
	private GameView view;
	private AppVars appVars;
	private MediaPlayer muziek;
	private Bitmap scherm;
	private Canvas canvas;
	private final List<String> teksten = new ArrayList<>();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(bron -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Keeps the last player the app creates, so tests can ask whether the music plays and at
		// what volume.
		ShadowMediaPlayer.setCreateListener((speler, schaduw) -> muziek = speler);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = activity.findViewById(R.id.gameView1);
		appVars = (AppVars) activity.getApplication();
		scherm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// Records each string drawn, so tests check the shown texts without reading pixels; only
		// this drawText overload is caught.
		canvas = new Canvas(scherm) {
			@Override
			public void drawText(String tekst, float x, float y, Paint paint) {
				teksten.add(tekst);
				super.drawText(tekst, x, y, paint);
			}
		};
	}

	private void frames(int aantal) {
		// Cleared first, so teksten holds only the texts of these frames.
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

	private void framesTot(BooleanSupplier klaar) {
		// At most 500 frames, so a state that never comes fails the assert instead of hanging.
		for (int i = 0; i < 500 && !klaar.getAsBoolean(); i++)
			frames(1);
		assertTrue(klaar.getAsBoolean());
	}

	/** Play, then frames until every bubble has risen. */
	private List<Bubble> play() {
		// Play sits at x 400 on the panel's bottom edge.
		tap(400, 420);
		framesTot(() -> appVars.getBubbles().stream().noneMatch(b -> b.BubbleStatus == BubbleStatusEnum.Start));
		return appVars.getBubbles();
	}

	private static boolean pakbaar(Bubble bubble) {
		// Only bubbles in these states take a touch; the others cannot hide a free point.
		return bubble.BubbleStatus == BubbleStatusEnum.Moving || bubble.BubbleStatus == BubbleStatusEnum.Waiting;
	}

	/**
	 * A point of bubble i that no later bubble a touch can take covers; bubbles move until one is
	 * found. Rounds that drag bubbles take them from the last, which no other covers.
	 */
	private PointF vrijPunt(int i) {
		List<Bubble> bubbles = appVars.getBubbles();
		// Each retry draws a frame, letting the bubbles move apart.
		for (int poging = 0; poging < 100; poging++, frames(1)) {
			RectF r = bubbles.get(i).rectDst;
			// Scans in 2-pixel steps and stays 1 pixel inside the edge.
			for (float x = r.left + 1; x < r.right - 1; x += 2)
				for (float y = r.top + 1; y < r.bottom - 1; y += 2) {
					boolean vrij = true;
					for (Bubble later : bubbles.subList(i + 1, bubbles.size()))
						vrij &= !(pakbaar(later) && later.rectDst.contains(x, y));
					if (vrij)
						return new PointF(x, y);
				}
		}
		throw new AssertionError("bubble " + i + " stays covered: " + bubbles.stream().map(b -> b.rectDst + " " + b.BubbleStatus).toList());
	}

	/** Drags bubble i so that its top-left corner lands on x, y. */
	private void sleep(int i, float x, float y) {
		PointF punt = vrijPunt(i);
		RectF r = appVars.getBubbles().get(i).rectDst;
		touch(MotionEvent.ACTION_DOWN, punt.x, punt.y);
		// The finger keeps its offset from the corner: grabbed 5,7 inside, it moves to x+5, y+7,
		// so the corner ends at x, y.
		touch(MotionEvent.ACTION_MOVE, x + punt.x - r.left, y + punt.y - r.top);
		touch(MotionEvent.ACTION_UP, x + punt.x - r.left, y + punt.y - r.top);
	}

	private void tapBubble(int i) {
		PointF punt = vrijPunt(i);
		touch(MotionEvent.ACTION_DOWN, punt.x, punt.y);
		touch(MotionEvent.ACTION_UP, punt.x, punt.y);
	}

	private void naarScoreBord() {
		framesTot(() -> appVars.getScoreBoardStatus() == Enums.ScoreBoardStatusEnum.WaitingForInput);
	}

	private static boolean allemaal(List<Bubble> bubbles, BubbleStatusEnum status) {
		return bubbles.stream().allMatch(b -> b.BubbleStatus == status);
	}

	private boolean wit(int x, int y) {
		return scherm.getPixel(x, y) == Color.WHITE;
	}

	// Job 1: MainActivity shows GameView over the whole screen and the menu slides in from the right.
	@Test
	public void start() throws Exception {
		frames(1);
		// After one frame the menu has not slid in, so the spot of Play still shows background.
		assertEquals(ACHTERGROND, scherm.getPixel(400, 448));
		// Eleven frames finish the slide, which is why each test waits this long before tapping
		// the menu.
		frames(11);
		assertEquals(ACHTERGROND, scherm.getPixel(10, 10));
		assertEquals(PLAY, scherm.getPixel(400, 448));
		assertTrue(teksten.contains("Bubble Switch"));
		// The screenshot is saved only for viewing, and the target folder must exist or this
		// throws.
		try (FileOutputStream uit = new FileOutputStream("target/start.png")) {
			scherm.compress(Bitmap.CompressFormat.PNG, 100, uit);
		}
	}

	// Job 2: the right half of the type box steps forward and stops at Sum; the left half steps back.
	@Test
	public void gameTypePicker() {
		frames(11);
		// x 320 lies right of the type box's middle at 275, and 230 lies left of it.
		tap(320, 250);
		assertEquals(Enums.GameTypeEnum.Alphabetic, appVars.getGameTypeEnum());
		// The arrows at 213 and 337 are white only while a step that way is possible.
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
		// The level box's middle is 525, so 480 steps back and 570 steps forward; two steps back
		// reach Easy from the start level.
		tap(480, 250);
		tap(480, 250);
		assertEquals(Enums.LevelEnum.Easy, appVars.getLevelEnum());
		assertFalse(wit(463, 247));
		// Three taps reach Expert, and the fourth shows the level stops there.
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
		// One more frame, so teksten holds a single frame of the shown panel.
		frames(1);
		assertTrue(teksten.contains(activity.getString(R.string.instruction_split1)));
		assertFalse(teksten.contains("Bubble Switch"));
		// The close button sits at the panel's top right corner, 700,60.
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
		// Lifted 80 pixels above Play, outside the button.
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
		// The stream Uri's path is opened as a file, so the Uri must name the JPEG directly.
		File jpeg = new File(((Uri) delen.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(jpeg.getName().endsWith(".jpg") && jpeg.length() > 0);
	}

	// Job 6: with every bubble on its own side of the middle line they pop and fall, and the score board comes.
	@Test
	public void splitRound() {
		frames(11);
		List<Bubble> bubbles = play();
		int laatste = bubbles.size() - 1, links = 0, rechts = 0;
		boolean laatsteLinks = bubbles.get(laatste).isLeft;
		// The last bubble is first parked across the line, so the round cannot end before all the
		// others are placed.
		sleep(laatste, laatsteLinks ? 520 : 200, 300);
		// Rows at y 150 with a slot every 90 pixels (80 for the bubble and 10 of gap), left from x
		// 10 and right from x 710.
		for (int i = laatste - 1; i >= 0; i--)
			if (bubbles.get(i).isLeft)
				sleep(i, 10 + 90 * links++, 150);
			else
				sleep(i, 710 - 90 * rechts++, 150);
		assertTrue(allemaal(bubbles, BubbleStatusEnum.Moving));
		assertEquals(Enums.GameStatusEnum.Running, appVars.getGameStatus());

		// Moving the last bubble to the next free slot on its own side completes the round.
		sleep(laatste, laatsteLinks ? 10 + 90 * links : 710 - 90 * rechts, 150);
		assertTrue(allemaal(bubbles, BubbleStatusEnum.WaitingToPop));
		// The music stops once every bubble waits to pop, before any pops.
		assertFalse(muziek.isPlaying());
		framesTot(() -> appVars.getGameStatus() == Enums.GameStatusEnum.Ready);
		assertTrue(allemaal(bubbles, BubbleStatusEnum.Hide));
		naarScoreBord();
		assertTrue(teksten.contains(activity.getString(R.string.youwin)));
	}

	// Job 7: letters tapped in alphabetical order pop one by one; a letter out of order stays.
	@Test
	public void alphabeticRound() {
		frames(11);
		tap(320, 250);
		List<Bubble> bubbles = play();
		// Bubble 1 tapped out of turn stays Moving; index order is alphabetical order, since
		// Volgorde equals the index.
		tapBubble(1);
		assertEquals(BubbleStatusEnum.Moving, bubbles.get(1).BubbleStatus);
		for (int i = 0; i < bubbles.size(); i++) {
			tapBubble(i);
			assertEquals(BubbleStatusEnum.Plopping, bubbles.get(i).BubbleStatus);
		}
		assertFalse(muziek.isPlaying());
		naarScoreBord();
	}

	// Job 8: the round ends only when every bubble lies in a bar and both totals match.
	@Test
	public void sumRound() {
		frames(11);
		tap(320, 250);
		tap(320, 250);
		List<Bubble> bubbles = play();
		int totaal = 0;
		for (int i = bubbles.size() - 1; i >= 0; i--) {
			totaal += Integer.parseInt(bubbles.get(i).Tag);
			// The row x 10 + 90 i fits the 400-pixel left bar only up to 4 bubbles (10 + 270 + 80
			// = 360).
			sleep(i, 10 + 90 * i, 10);
		}
		frames(1);
		assertEquals(totaal, appVars.getTopBarSum().ValueLeft);
		assertTrue(teksten.contains(String.valueOf(totaal)));
		assertTrue(allemaal(bubbles, BubbleStatusEnum.Waiting));

		int rechts = 0;
		// Starts at 1 and has no bound, so it relies on NewGameSum always leaving a split into
		// equal halves, as FunctionsTest checks.
		for (int deel = 1; rechts == 0; deel++) {
			int som = 0;
			for (int i = 0; i < bubbles.size(); i++)
				som += (deel >> i & 1) * Integer.parseInt(bubbles.get(i).Tag);
			if (som * 2 == totaal)
				rechts = deel;
		}
		for (int i = 0; i < bubbles.size(); i++)
			if ((rechts >> i & 1) == 1)
				sleep(i, 410 + 90 * i, 10);
		assertEquals(totaal / 2, appVars.getTopBarSum().ValueRight);
		assertTrue(allemaal(bubbles, BubbleStatusEnum.WaitingToPop));
		naarScoreBord();
	}

	// Job 9: on Easy a round left alone ends after 10 s; the stars grey out, the music stops, time's up.
	@Test
	public void countdown() {
		frames(11);
		tap(480, 250);
		play();
		framesTot(() -> appVars.getCounter().Stars < 2);
		assertEquals(Enums.GameStatusEnum.Running, appVars.getGameStatus());
		naarScoreBord();
		assertEquals(0, appVars.getCounter().Stars);
		assertFalse(muziek.isPlaying());
		assertTrue(teksten.contains(activity.getString(R.string.timesup)));
	}

	// Job 10: after a won round the earned stars pop in, then close goes back to the menu.
	@Test
	public void scoreBoard() {
		frames(11);
		tap(320, 250);
		List<Bubble> bubbles = play();
		for (int i = 0; i < bubbles.size(); i++)
			tapBubble(i);
		naarScoreBord();
		int sterren = appVars.getCounter().Stars;
		assertTrue(sterren > 0);
		for (int i = 0; i < 5; i++)
			assertEquals(i < sterren, scherm.getPixel(400 + 53 * i, 253) == Color.rgb(0xFF, 0xC1, 0x07));
		// The score board's close button.
		tap(640, 160);
		frames(11);
		assertTrue(teksten.contains("Bubble Switch"));
		// the third arrival at the menu, where the ad service may be asked
		tap(550, 420);
		frames(11);
		tap(700, 60);
		frames(11);
		assertTrue(teksten.contains("Bubble Switch"));
	}

	// Job 11: the sound button switches music and effects off and on and shows the other icon.
	@Test
	public void soundButton() {
		frames(11);
		tap(400, 420);
		frames(11);
		int aan = scherm.getPixel(734, 455);
		tap(734, 424);
		assertFalse(appVars.getClsSound().SoundOn);
		// Sound off sets the music volume to 0, and sound on sets it back to 1.
		assertEquals(0f, shadowOf(muziek).getLeftVolume(), 0);
		assertNotEquals(aan, scherm.getPixel(734, 455));
		tap(734, 424);
		assertTrue(appVars.getClsSound().SoundOn);
		assertEquals(1f, shadowOf(muziek).getLeftVolume(), 0);
		assertEquals(aan, scherm.getPixel(734, 455));
	}

	// Job 12: the menu button ends the round, stops counter and music, and slides to the menu.
	@Test
	public void menuButton() {
		frames(11);
		tap(400, 420);
		frames(11);
		tap(66, 424);
		assertEquals(Enums.GameStatusEnum.Ready, appVars.getGameStatus());
		assertFalse(muziek.isPlaying());
		frames(11);
		assertTrue(teksten.contains("Bubble Switch"));
		// The first text drawn in a frame; if it is unchanged after 31 more frames, the counter
		// has stopped.
		String tijd = teksten.get(0);
		frames(30);
		frames(1);
		assertEquals(tijd, teksten.get(0));
	}
}
