/*
 * Checks the score, progress and lock rules that live in static fields of GlobalData and
 * GameSettings. reset clears those fields before every test, because they would otherwise carry
 * over between tests.
 */
package com.dravivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Score, progress and lock rules, kept in GlobalData and GameSettings. */
public class ProgressTest {

	@Before
	public void reset() {
		GlobalData.arcadeflag = 0;
		GlobalData.puzzleflag = 0;
		GlobalData.highscore = GlobalData.latestscore = 0;
		GameSettings.AracadeEasyLevel = GameSettings.AracadeHardLevel = 0;
		GameSettings.PuzzleMediumLevel = 0;
		GameSettings.isAracadeEasyComplete = GameSettings.isPuzzleMediumComplete = false;
	}

	@Test
	public void eachLevelAddsItsTablePointsByHowFewBubblesWereLaunched() {
		// Each pair is the number of launches in one level and the points that level is expected
		// to add. Each row starts from zero scores with a fresh manager.
		int[][] table = { { 1, 3000 }, { 2, 2000 }, { 3, 1000 }, { 5, 500 }, { 6, 100 }, { 15, 70 },
				{ 20, 50 }, { 25, 25 }, { 30, 20 }, { 35, 10 }, { 36, 5 } };
		for (int[] row : table) {
			GlobalData.highscore = GlobalData.latestscore = 0;
			new HighscoreManager().endLevel(row[0]);
			assertEquals(row[1], GlobalData.highscore);
		}
		GlobalData.highscore = GlobalData.latestscore = 0;
		// One manager over two levels adds up: 1 launch gives 3000, then 3 launches add 1000, for
		// 4000.
		HighscoreManager levels = new HighscoreManager();
		levels.endLevel(1);
		assertEquals(3000, GlobalData.highscore);
		levels.endLevel(3);
		assertEquals(4000, GlobalData.highscore);
	}

	@Test
	public void storedLevelsOnlyRiseAndFreezeOnceTheModeIsComplete() {
		GlobalData.lastsetmode = 1;
		// lastsetmode is set before each store that should take effect; a lower value afterwards
		// must leave 5 in place.
		GlobalData.setLevelValue(7, 5);
		assertEquals(5, GameSettings.AracadeEasyLevel);
		GlobalData.lastsetmode = 1;
		GlobalData.setLevelValue(7, 3);
		assertEquals(5, GameSettings.AracadeEasyLevel);
		// This call comes without lastsetmode being set again, and the hard level is expected to
		// stay at 0.
		GlobalData.setLevelValue(4, 8);
		assertEquals(0, GameSettings.AracadeHardLevel);

		GlobalData.puzzleflag = 1;
		GlobalData.gamemode = 6;
		// Once setLastLevel marks puzzle medium complete, a later store of 9 must leave its stored
		// level at 0.
		GlobalData.setLastLevel();
		assertTrue(GameSettings.isPuzzleMediumComplete);
		GlobalData.lastsetmode = 2;
		GlobalData.setLevelValue(6, 9);
		assertEquals(0, GameSettings.PuzzleMediumLevel);
	}

	@Test
	public void locksFollowTheStoredLevelOfTheChosenModeAndDifficulty() {
		GameSettings.AracadeEasyLevel = 2;
		GameSettings.PuzzleMediumLevel = 4;
		GlobalData.arcadeflag = 1;
		// With arcade easy stored at 2, lockFlag[2] is expected set and lockFlag[3] clear.
		GlobalData.setLock(7);
		assertTrue(GlobalData.lockFlag[2]);
		assertFalse(GlobalData.lockFlag[3]);
		assertEquals(2, GlobalData.GetCurrentLevel(7));
		GlobalData.setLock(6);
		assertTrue(GlobalData.lockFlag[0]);
		assertFalse(GlobalData.lockFlag[1]);
		GlobalData.setLock(5);
		assertFalse(GlobalData.lockFlag[1]);
		assertEquals(1, GlobalData.GetCurrentLevel(5));

		GlobalData.puzzleflag = 1;
		// With both flags at 1, mode 7 is expected to read a current level of 0 rather than the
		// arcade value of 2.
		GlobalData.setLock(7);
		assertTrue(GlobalData.lockFlag[2]);
		assertEquals(0, GlobalData.GetCurrentLevel(7));
		GlobalData.arcadeflag = 0;
		GlobalData.setLock(6);
		assertTrue(GlobalData.lockFlag[4]);
		assertFalse(GlobalData.lockFlag[5]);
	}

	@Test
	public void survivalScoreAddsTenAndClearsTheCallingFlag() {
		// Starting from 20 with callingFlag 1, the test expects 30 and the flag back at 0.
		GlobalData.survivalScore = 20;
		GlobalData.callingFlag = 1;
		GlobalData.setScoreForSurvival();
		assertEquals(30, GlobalData.survivalScore);
		assertEquals(0, GlobalData.callingFlag);
	}
}
