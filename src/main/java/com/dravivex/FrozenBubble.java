/*
 * Runs one level at a time on a single full-screen view. onCreate reads the display size, the
 * sound setting and the level file, builds a BubbleGame for GlobalData.levelno, then builds the
 * view that draws it. A tap launches the current bubble and posts flight, which steps the game
 * every 10 ms and plays a sound for each event bit until the bubble lands. A win stores progress
 * and score through levelWon. The next tap then starts the following level, or restarts a lost
 * one, in the same screen; after the last level it opens LevelScreen1.
 */
package com.dravivex;

import java.util.Random;
import java.util.Scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.christmas.santa.bubble.Bobble.R;

/**
 * The game screen for GlobalData.levelno: the board of a BubbleGame as plain circles, the bubble to
 * launch and the next one, the level, the score and the sound switch.
 */
public class FrozenBubble extends Activity {

	static final int[] COLOURS = { 0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA,
			0xFFFB8C00, 0xFF00ACC1, 0xFFEEEEEE };
	/**
	 * Static, so getSoundOn reads it without an instance; onCreate loads it from the preferences,
	 * and each switch saves it back.
	 */
	private static boolean soundOn = true;

	Display d;
	int h, w;
	SharedPreferences settings;
	SoundManager soundManager;
	// One for the whole screen; each level adds its own points to the total.
	HighscoreManager highscoreManager = new HighscoreManager();
	String[] levels;
	BubbleGame game;
	DemoSurface demoSurface;

	public static boolean getSoundOn() {
		return soundOn;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The size must be known before DemoSurface is built, because its constructor scales
		// everything from w and h.
		d = getWindowManager().getDefaultDisplay();
		h = d.getHeight();
		w = d.getWidth();

		settings = getSharedPreferences(NewGame.PREFS_NAME, Context.MODE_PRIVATE);
		soundOn = settings.getBoolean("soundOn", true);
		soundManager = new SoundManager(this);
		// With the "\A" delimiter, next returns the whole resource as one token, which
		// BubbleGame.levels then splits on blank lines.
		levels = BubbleGame.levels(new Scanner(getResources().openRawResource(R.raw.levels))
				.useDelimiter("\\A").next());
		// Runs before the view exists, so the first onDraw already has a game.
		startLevel();

		demoSurface = new DemoSurface(this);
		demoSurface.setLayoutParams(new ViewGroup.LayoutParams(w, h));
		setContentView(demoSurface);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void startLevel() {
		// gamemode doubles as launchesPerRow: with gamemode 4 the ceiling drops one row after
		// every fourth launch.
		game = new BubbleGame(levels[GlobalData.levelno], GlobalData.gamemode, new Random());
	}

	void play(int events) {
		// Bits 0 to 8 cover every event number BubbleGame defines; one step can set several, such
		// as REBOUND together with STICK.
		for (int i = 0; i < 9; i++) {
			if ((events & 1 << i) != 0) {
				soundManager.playSound(i);
			}
		}
	}

	void levelWon() {
		GlobalData.lastsetmode = GlobalData.arcadeflag == 1 ? 1 : 2;
		if (GlobalData.levelno < 19) {
			GlobalData.setLevelValue(GlobalData.gamemode, GlobalData.levelno + 1);
		} else {
			// A stored level of 20 would index past lockFlag, so the last level marks the mode
			// complete instead.
			GlobalData.setLastLevel();
		}
		// The score depends on how many launches the level took.
		highscoreManager.endLevel(game.launched);
	}

	@Override
	public void onBackPressed() {
		// Levels 0 to 9 belong to LevelScreen, and 10 onward to LevelScreen1.
		Intent i = new Intent(this, GlobalData.levelno < 10 ? LevelScreen.class : LevelScreen1.class);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending flight step, so it cannot run after the screen is gone.
		demoSurface.removeCallbacks(demoSurface.flight);
		soundManager.cleanUp();
		super.onDestroy();
	}

	/**
	 * Draws the game and turns taps into launches; a tap on the sound word switches the sound.
	 */
	public class DemoSurface extends SurfaceView {
		float unit;
		int soundX, soundY;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Moves the flying bubble a step every 10 ms until it lands.
		final Runnable flight = new Runnable() {
			public void run() {
				int events = game.step();
				play(events);
				// APPLAUSE is set only on the landing that empties the board, so levelWon runs
				// once per win.
				if ((events & 1 << BubbleGame.APPLAUSE) != 0) {
					levelWon();
				}
				// Reposts only while the bubble flies; the landing step ends the chain.
				if (game.moving) {
					postDelayed(this, 10);
				}
				invalidate();
			}
		};

		public DemoSurface(Context context) {
			super(context);
			// A SurfaceView skips onDraw by default; this turns drawing on.
			setWillNotDraw(false);
			// Pixels per bubble; on a 480x800 display 60, with the sound word from (312, 720).
			unit = w / (float) BubbleGame.COLUMNS;
			soundX = w*65/100;
			soundY = h*90/100;
			paint.setTextSize(h*3/100);
		}

		void bubble(Canvas canvas, int colour, double x, double y, double radius) {
			paint.setColor(COLOURS[colour]);
			// Both axes scale by the same unit, so bubbles stay round.
			canvas.drawCircle((float) x * unit, (float) y * unit, (float) radius * unit, paint);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawColor(0xFF1B2A5C);
			// The ceiling, as far as it has come down.
			paint.setColor(0xFF5D6D9E);
			// The strip grows by ROW_HEIGHT per ceiling row, the same offset cellY adds to the
			// bubbles. With ceiling 2 and unit 60, it is about 104 px tall.
			canvas.drawRect(0, 0, w, (float) (game.ceiling * BubbleGame.ROW_HEIGHT) * unit, paint);
			for (int r = 0; r <= BubbleGame.ROWS; r++) {
				for (int c = 0; c < BubbleGame.COLUMNS; c++) {
					if (game.cells[r][c] != BubbleGame.EMPTY) {
						bubble(canvas, game.cells[r][c], BubbleGame.cellX(r, c), game.cellY(r), 0.5);
					}
				}
			}
			// A cleared board leaves current EMPTY, and then no bubble is drawn at the launcher.
			if (game.moving) {
				bubble(canvas, game.current, game.x, game.y, 0.5);
			} else if (game.current != BubbleGame.EMPTY) {
				bubble(canvas, game.current, BubbleGame.LAUNCH_X, BubbleGame.LAUNCH_Y, 0.5);
			}
			if (game.next != BubbleGame.EMPTY) {
				bubble(canvas, game.next, 1, BubbleGame.LAUNCH_Y, 0.35);
			}
			paint.setColor(0xFFFFFFFF);
			canvas.drawText("Level " + (GlobalData.levelno + 1), w*3/100, h*94/100, paint);
			canvas.drawText("Score " + GlobalData.highscore, w*3/100, h*98/100, paint);
			canvas.drawText(soundOn ? "Sound on" : "Sound off", soundX, h*96/100, paint);
			if (game.state == BubbleGame.WON) {
				canvas.drawText("Level cleared! Tap for the next one", w*3/100, h/2, paint);
			} else if (game.state == BubbleGame.LOST) {
				canvas.drawText("Lost! Tap to try again", w*3/100, h/2, paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only ACTION_DOWN acts; returning true for the other actions keeps the gesture coming
			// to this view.
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				return true;
			}
			float touchx = event.getX();
			float touchy = event.getY();
			// The sound corner is tested first, so a tap there never launches.
			if (touchx >= soundX && touchy >= soundY) {
				soundOn = !soundOn;
				settings.edit().putBoolean("soundOn", soundOn).commit();
			} else if (game.state == BubbleGame.WON && GlobalData.levelno == 19) {
				startActivity(new Intent(FrozenBubble.this, LevelScreen1.class));
				finish();
			} else if (game.state == BubbleGame.WON) {
				GlobalData.levelno++;
				startLevel();
			} else if (game.state == BubbleGame.LOST) {
				// A new BubbleGame resets the cells, the ceiling and launched.
				startLevel();
			} else if (!game.moving) {
				// The earlier branches exclude a moving bubble and any state but PLAYING, so
				// launch always fires here. On a 480-wide display, a tap at (240, 300) becomes (4,
				// 5) in board units, directly above LAUNCH_X = 4, which gives a straight-up
				// flight.
				play(game.launch(touchx / unit, touchy / unit));
				postDelayed(flight, 10);
			}
			invalidate();
			return true;
		}
	}
}
