package com.em.bubbleswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.RectF;

import com.em.bubbleswitch.Enums.LevelEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Random;

/** The rules a round rests on, on every level: what NewGameSplit, NewGameAlphabetic and NewGameSum build. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class FunctionsTest {
	private Activity activity;
	private AppVars appVars;
	private final Random random = new Random();

	@Before
	public void setUp() {
		// Every sound gets a 3000 ms length, so the shadow MediaPlayer can load it; without media
		// info it throws on setDataSource.
		ShadowMediaPlayer.setMediaInfoProvider(bron -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		appVars = (AppVars) activity.getApplication();
	}

	// Split builds 4, 6, 8 or 10 bubbles with both sides present; one that touches the middle line is wrong.
	@Test
	public void splitRoundOnEveryLevel() {
		// The middle line of the 800-wide screen, spanning 392..408.
		RectF middenLijn = new RectF(392, 0, 408, 480);
		for (LevelEnum level : LevelEnum.values()) {
			appVars.setLevelEnum(level);
			Functions.NewGameSplit(activity, activity.getResources(), 800, 480, random);
			List<Bubble> bubbles = appVars.getBubbles();
			// Four bubbles on the first level and 2 more per level, so 10 on the fourth.
			assertEquals(4 + 2 * level.ordinal(), bubbles.size());
			assertTrue(bubbles.stream().anyMatch(b -> b.isLeft) && bubbles.stream().anyMatch(b -> !b.isLeft));
			// With 80-pixel bubbles, a left one at 311 ends at 391, one short of the line, and a
			// right one at 409 starts just past it.
			for (Bubble bubble : bubbles)
				bubble.SetPos(bubble.isLeft ? 311 : 409, 200);
			assertTrue(Functions.AllesJuistSplit(bubbles, middenLijn));
			// Ending at 392, it touches the line, and that alone must fail the check.
			bubbles.get(0).SetPos(312, 200);
			assertFalse(Functions.AllesJuistSplit(bubbles, middenLijn));
		}
	}

	// Letters are never repeated, and the order to tap them follows the alphabet.
	@Test
	public void alphabeticRoundOnEveryLevel() {
		for (LevelEnum level : LevelEnum.values()) {
			appVars.setLevelEnum(level);
			Functions.NewGameAlphabetic(activity, activity.getResources(), 800, 480, random);
			List<Bubble> bubbles = appVars.getBubbles();
			assertEquals(4 + 2 * level.ordinal(), bubbles.size());
			for (int i = 1; i < bubbles.size(); i++) {
				// Strictly rising tags prove that no letter repeats.
				assertTrue(bubbles.get(i - 1).Tag.compareTo(bubbles.get(i).Tag) < 0);
				assertEquals(i, bubbles.get(i).Volgorde);
			}
		}
	}

	// The numbers always split into two groups of equal total, and only a bubble in a bar counts.
	@Test
	public void sumRoundCanBeWonOnEveryLevel() {
		for (LevelEnum level : LevelEnum.values()) {
			appVars.setLevelEnum(level);
			Functions.NewGameSum(activity, activity.getResources(), 800, 480, random);
			List<Bubble> bubbles = appVars.getBubbles();
			TopBarSum bars = appVars.getTopBarSum();
			boolean gewonnen = false;
			// Tries every split of the bubbles over the two bars, which is 2^10 = 1024 splits at
			// Expert.
			for (int deel = 0; deel < 1 << bubbles.size() && !gewonnen; deel++) {
				// The bar's own RectF is assigned, not a copy.
				for (int i = 0; i < bubbles.size(); i++)
					bubbles.get(i).MoveArea = (deel >> i & 1) == 1 ? bars.RectRight : bars.RectLeft;
				gewonnen = bars.Update(bubbles);
			}
			assertTrue(level.name(), gewonnen);
			// A copy with equal bounds counts as outside, so Update matches MoveArea by identity
			// and not by its coordinates.
			bubbles.get(0).MoveArea = new RectF(bubbles.get(0).MoveArea);
			assertFalse(bars.Update(bubbles));
		}
	}
}
