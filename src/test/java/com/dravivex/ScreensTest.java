/*
 * Opens each screen under Robolectric on a 480x800 display and taps the pixel spots where its hit
 * boxes lie. Each test then checks which activity was started next and that the old screen is
 * finishing. reset restores the static mode, level and score fields before every test. Play reuses
 * tap and key.
 */
package com.dravivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.christmas.santa.bubble.Bobble.R;

/** The screens as the app joins them, on a 480x800 display, touched where their hit boxes are. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ScreensTest {

	@Before
	public void reset() {
		GlobalData.arcadeflag = 1;
		GlobalData.puzzleflag = 0;
		GlobalData.gamemode = 7;
		GlobalData.levelno = 0;
		GlobalData.highscore = GlobalData.latestscore = 0;
		GameSettings.PlayAnyLevel = 0;
		GameSettings.AracadeEasyLevel = 0;
		GameSettings.isAracadeEasyComplete = false;
	}

	/**
	 * idleFor advances the main looper's clock by two seconds, so posted work such as the 10 ms
	 * flight steps runs. A straight-up flight takes about 57 steps, roughly 0.57 s, so it lands
	 * inside that window.
	 */
	static void tap(Activity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static void key(Activity activity, int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/**
	 * Reads the next intent the application recorded as started, compares its class and checks
	 * that the screen that started it is finishing.
	 */
	static void assertOpened(Class<?> screen, Activity from) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	/** Plays a board of two bubbles that one launch of the same colour clears. */
	static void winLevel(FrozenBubble screen) {
		// The test's own board replaces the loaded level, so the win does not depend on the level
		// file.
		screen.game = new BubbleGame("00", 7, new Random(1));
		screen.game.current = 0;
		// With a unit of 60, (150, 30) is (2.5, 0.5) in board units, the centre of row 0 column 2,
		// next to the two 0s.
		tap(screen, 150, 30);
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE, the mode the screens open their preferences with.
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	@Test
	public void splashIgnoresKeysAndATapOpensStartScreen1() throws Exception {
		SplashPage splash = Robolectric.setupActivity(SplashPage.class);
		key(splash, KeyEvent.KEYCODE_BACK);
		assertFalse(splash.isFinishing());
		tap(splash, 10, 10);
		// Thread.sleep waits in real time, not looper time, before the next screen is expected.
		Thread.sleep(600);
		assertOpened(StartScreen1.class, splash);
	}

	@Test
	public void splashOpensStartScreenAfterTwoSecondsWhenAnyLevelIsPlayable() throws Exception {
		GameSettings.PlayAnyLevel = 1;
		SplashPage splash = Robolectric.setupActivity(SplashPage.class);
		// After one second the splash must still be showing; by 3.5 seconds in total, StartScreen
		// must have opened.
		Thread.sleep(1000);
		assertFalse(splash.isFinishing());
		Thread.sleep(2500);
		assertOpened(StartScreen.class, splash);
	}

	@Test
	public void startMenuPlaysOrLeaves() {
		StartScreen menu = Robolectric.setupActivity(StartScreen1.class);
		// The Play box runs from x 120 to 360 and y 440 to 528, taken as 25, 50, 55 and 11 percent
		// of 480x800, so (240, 484) falls inside it.
		tap(menu, 240, 484);
		assertOpened(NewGame.class, menu);
		StartScreen other = Robolectric.setupActivity(StartScreen.class);
		key(other, KeyEvent.KEYCODE_BACK);
		assertTrue(other.isFinishing());
		// Back on the start menu finishes it without starting any other screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void modeChoiceSetsItsFlagAndCornerReturnsWithFlagsCleared() {
		NewGame mode = Robolectric.setupActivity(NewGame.class);
		// reset set arcadeflag to 1, and opening the mode screen is expected to leave it at 0.
		assertEquals(0, GlobalData.arcadeflag);
		tap(mode, 200, 630);
		assertEquals(1, GlobalData.puzzleflag);
		assertEquals("Puzzle", prefs(NewGame.PREFS_NAME).getString("GameMode", null));
		assertOpened(SelectGameType.class, mode);

		mode = Robolectric.setupActivity(NewGame.class);
		GlobalData.arcadeflag = 1;
		tap(mode, 40, 760);
		assertEquals(0, GlobalData.arcadeflag);
		assertOpened(StartScreen1.class, mode);
	}

	@Test
	public void difficultySetsGameModeAndBackReturnsToModes() {
		SelectGameType type = Robolectric.setupActivity(SelectGameType.class);
		// The tap at (200, 700) is expected to choose Hard, which sets gamemode 4 and stores the
		// name.
		tap(type, 200, 700);
		assertEquals(4, GlobalData.gamemode);
		assertEquals("Hard", prefs(SelectGameType.PREFS_NAME).getString("GameType", null));
		assertOpened(LevelScreen.class, type);
		type = Robolectric.setupActivity(SelectGameType.class);
		tap(type, 40, 750);
		assertOpened(NewGame.class, type);
	}

	@Test
	public void levelScreenStartsUnlockedLevelsOnly() {
		GameSettings.AracadeEasyLevel = 1;
		LevelScreen levels = Robolectric.setupActivity(LevelScreen.class);
		// With only levels 0 and 1 unlocked, this spot starts nothing; the next tap starts level 1
		// and stores it under "level".
		tap(levels, 388, 200);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tap(levels, 238, 173);
		assertEquals(1, GlobalData.levelno);
		assertEquals(1, prefs("bubble_shooter_game").getInt("level", -1));
		assertOpened(FrozenBubble.class, levels);

		levels = Robolectric.setupActivity(LevelScreen.class);
		tap(levels, 390, 590);
		assertOpened(LevelScreen1.class, levels);
		levels = Robolectric.setupActivity(LevelScreen.class);
		// The Menu key is expected to lead back to the mode screen.
		key(levels, KeyEvent.KEYCODE_MENU);
		assertOpened(NewGame.class, levels);
	}

	@Test
	public void secondLevelScreenStartsLevelsFromTen() {
		GameSettings.AracadeEasyLevel = 10;
		LevelScreen1 levels = Robolectric.setupActivity(LevelScreen1.class);
		// Tiles on the second screen count from 10, so the first tile sets levelno to 10.
		tap(levels, 93, 199);
		assertEquals(10, GlobalData.levelno);
		assertOpened(FrozenBubble.class, levels);
		levels = Robolectric.setupActivity(LevelScreen1.class);
		tap(levels, 95, 590);
		assertOpened(LevelScreen.class, levels);
	}

	@Test
	public void gameScreenPlaysTheChosenLevelAndBackReturnsToItsLevelScreen() {
		GlobalData.levelno = 3;
		FrozenBubble screen = Robolectric.setupActivity(FrozenBubble.class);
		assertEquals(20, screen.levels.length);
		// The board's first cell must hold the first digit of level 3's text.
		assertEquals(screen.levels[3].charAt(0) - '0', screen.game.cells[0][0]);
		tap(screen, 240, 300);
		assertEquals(1, screen.game.launched);
		assertFalse(screen.game.moving);
		// Forcing LOST makes the next tap restart the level with a fresh game, so launched drops
		// back to 0.
		screen.game.state = BubbleGame.LOST;
		tap(screen, 240, 300);
		assertEquals(0, screen.game.launched);
		key(screen, KeyEvent.KEYCODE_BACK);
		assertOpened(LevelScreen.class, screen);
	}

	@Test
	public void aWonLevelScoresUnlocksTheNextCoinAndMovesOn() {
		FrozenBubble screen = Robolectric.setupActivity(FrozenBubble.class);
		winLevel(screen);
		assertEquals(BubbleGame.WON, screen.game.state);
		// One launch cleared the board, which adds 3000 points.
		assertEquals(3000, GlobalData.highscore);
		// Building LevelScreen reruns the lock setup, which must now unlock level 1.
		Robolectric.setupActivity(LevelScreen.class);
		assertTrue(GlobalData.lockFlag[1]);
		tap(screen, 240, 400);
		assertEquals(1, GlobalData.levelno);
		assertEquals(BubbleGame.PLAYING, screen.game.state);
	}

	@Test
	public void winningTheLastLevelCompletesTheModeAndReturnsToTheSecondLevelScreen() {
		GlobalData.levelno = 19;
		FrozenBubble screen = Robolectric.setupActivity(FrozenBubble.class);
		winLevel(screen);
		assertTrue(GameSettings.isAracadeEasyComplete);
		// The last level marks the mode complete instead of storing a level, so the stored level
		// stays at 0.
		assertEquals(0, GameSettings.AracadeEasyLevel);
		tap(screen, 240, 400);
		assertOpened(LevelScreen1.class, screen);
	}

	static ShadowSoundPool sounds(SoundManager manager) throws Exception {
		// soundPool is private, so reflection reaches it to get its Robolectric shadow.
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(manager));
	}

	@Test
	public void soundPlaysOnlyWhileSwitchedOn() throws Exception {
		FrozenBubble screen = Robolectric.setupActivity(FrozenBubble.class);
		ShadowSoundPool sounds = sounds(screen.soundManager);
		tap(screen, 240, 300);
		assertTrue(sounds.wasResourcePlayed(R.raw.launch));
		sounds.clearPlayed();
		// (400, 770) lies past the sound corner at (312, 720), so this tap switches sound off and
		// saves the setting.
		tap(screen, 400, 770);
		assertFalse(FrozenBubble.getSoundOn());
		assertFalse(prefs(NewGame.PREFS_NAME).getBoolean("soundOn", true));
		tap(screen, 240, 300);
		assertFalse(sounds.wasResourcePlayed(R.raw.launch));
	}

	@Test
	public void backgroundMusicLoadsOnceAndLoopsWhenItsSoundIsReady() throws Exception {
		SoundManager manager = new SoundManager(RuntimeEnvironment.getApplication());
		ShadowSoundPool sounds = sounds(manager);
		manager.setBackgroundMusic();
		assertFalse(sounds.wasResourcePlayed(R.raw.destroy_group));
		// Until the resource is marked loaded, nothing plays. After it loads and the method is
		// called again, two playbacks sharing one sound id are expected.
		sounds.notifyResourceLoaded(R.raw.destroy_group, true);
		manager.setBackgroundMusic();
		List<ShadowSoundPool.Playback> plays = sounds.getResourcePlaybacks(R.raw.destroy_group);
		assertEquals(2, plays.size());
		assertEquals(plays.get(0).soundId, plays.get(1).soundId);
	}
}
