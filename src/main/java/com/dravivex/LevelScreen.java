/*
 * Shows a level-selection screen: a full-screen view draws ten level slots plus a transparent
 * button near the lower right, and turns taps on them into navigation. onCreate measures the
 * display first, because the DemoSurface constructor sizes and places every bitmap as a percentage
 * of that width and height. The constructor then picks each slot's image from GlobalData.lockFlag.
 * onDraw and onTouchEvent share the same precomputed rectangles. A tap on an unlocked slot sets
 * GlobalData.levelno, queues it in the "bubble_shooter_game" preferences and opens FrozenBubble.
 * The button opens LevelScreen1, and any key returns to NewGame.
 */
package com.dravivex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.christmas.santa.bubble.Bobble.R;
import com.google.android.gms.ads.AdView;

public class LevelScreen extends Activity {
	private AdView adView;
	int type = 0;
	/**
	 * Display height and width in pixels, read in onCreate before the view is built; all slot and
	 * button geometry in DemoSurface derives from these two values.
	 */
	int h, w;
	/**
	 * Holds the canvas passed to the most recent onDraw call.
	 */
	public Canvas canvasTop;
	Bitmap[] unLockImage;
	Display d;
	SharedPreferences sp;
	/**
	 * Editor for sp; onTouchEvent queues the chosen level under "level" and commits on every touch
	 * event.
	 */
	SharedPreferences.Editor editor;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before DemoSurface is constructed, since its constructor reads h and w through
		// the outer instance.
		d = getWindowManager().getDefaultDisplay();
		h = d.getHeight();
		w = d.getWidth();

		DemoSurface demoSurface = new DemoSurface(this);

		// Fixes the view to the full measured display size so percentage positions map onto the
		// same area the user touches.
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(w, h);
		demoSurface.setLayoutParams(lparams);

		setContentView(demoSurface);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Opened after the view is built; only the touch handler uses the editor, and touches
		// cannot arrive before onCreate returns.
		sp = this.getSharedPreferences("bubble_shooter_game", Context.MODE_PRIVATE);
		editor = sp.edit();

	}

	/**
	 * Full-screen view that owns one bitmap, top-left corner and size per level slot, draws them,
	 * and maps touches back to slot indices 0 to 9.
	 */
	public class DemoSurface extends SurfaceView {

		int txtHe, txtwe;
		/**
		 * Slot size as a percentage of screen width and height; on a 480x800 display each slot is
		 * 106x112 pixels after rounding.
		 */
		int coinWidth = 22;
		int coinHeight = 14;

		/**
		 * Each numbered group (none, 1 to 9) describes one slot: paintX/paintY is the top-left
		 * corner, txtW/txtH the size, txt the scaled image.
		 */
		int paintX, paintY, txtH, txtW;
		private Bitmap txt;
		int paintX1, paintY1, txtH1, txtW1;
		private Bitmap txt1;
		int paintX2, paintY2, txtH2, txtW2;
		private Bitmap txt2;
		int paintX3, paintY3, txtH3, txtW3;
		private Bitmap txt3;
		int paintX4, paintY4, txtH4, txtW4;
		private Bitmap txt4;
		int paintX5, paintY5, txtH5, txtW5;
		private Bitmap txt5;
		int paintX6, paintY6, txtH6, txtW6;
		private Bitmap txt6;
		int paintX7, paintY7, txtH7, txtW7;
		private Bitmap txt7;
		int paintX8, paintY8, txtH8, txtW8;
		private Bitmap txt8;
		int paintX9, paintY9, txtH9, txtW9;
		private Bitmap txt9;
		private Bitmap txt10;
		int cirX, cirY;
		/**
		 * Size and top-left corner of the button that leads to LevelScreen1.
		 */
		int cirH, cirW;
		int paintcirX, paintcirY;
		private Bitmap cir;

		public DemoSurface(Context context) {
			super(context);
			setWillNotDraw(false);
			unLockImage = new Bitmap[9];
			this.setBackgroundResource(R.drawable.levelselectionbgright);

			// Refreshes lockFlag for the current game mode before any slot reads it; lockFlag must
			// hold at least ten entries, since indices 0 to 9 are read below.
			GlobalData.setLock(GlobalData.gamemode);

			txtH = getPercentageHeight(coinHeight);
			txtW = getPercentageWidth(coinWidth);
			// Example on a 480x800 display: 8.3885% of 480 is 40.26, so paintX is 40, and 17.9045%
			// of 800 is 143.24, so paintY is 143.
			paintX = getPercentageWidth(8.388520971302428);
			paintY = getPercentageHeight(17.90450928381963);

			txt = lockCoin(GlobalData.lockFlag[0]);

			// An unlocked slot drops the image from lockCoin and shows this slot's coin drawable
			// instead; a locked slot keeps the lock coin.
			if (GlobalData.lockFlag[0] == true) {
				txt = BitmapFactory.decodeResource(getResources(),
						R.drawable.coinone);
			}

			// Replaces the decoded bitmap with one scaled to exactly the rectangle the touch
			// handler tests, so drawing and hit-testing line up.
			txt = Bitmap.createScaledBitmap(txt, txtW, txtH, true);

			txtH1 = getPercentageHeight(coinHeight);
			txtW1 = getPercentageWidth(coinWidth);
			paintX1 = getPercentageWidth(38.63134657836645);
			paintY1 = getPercentageHeight(14.588859416445624);
			txt1 = lockCoin(GlobalData.lockFlag[1]);

			if (GlobalData.lockFlag[1] == true) {
				txt1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.cointwo);
			}
			txt1 = Bitmap.createScaledBitmap(txt1, txtW1, txtH1, true);

			txtH2 = getPercentageHeight(coinHeight);
			txtW2 = getPercentageWidth(coinWidth);
			paintX2 = getPercentageWidth(69.75717439293598);
			paintY2 = getPercentageHeight(18.037135278514587);

			txt2 = lockCoin(GlobalData.lockFlag[2]);

			if (GlobalData.lockFlag[2] == true) {
				txt2 = BitmapFactory.decodeResource(getResources(),
						R.drawable.cointhree);
			}

			txt2 = Bitmap.createScaledBitmap(txt2, txtW2, txtH2, true);

			txtH3 = getPercentageHeight(coinHeight);
			txtW3 = getPercentageWidth(coinWidth);
			paintX3 = getPercentageWidth(7.9470198675496695);
			paintY3 = getPercentageHeight(35.80901856763926);

			txt3 = lockCoin(GlobalData.lockFlag[3]);

			if (GlobalData.lockFlag[3] == true) {
				txt3 = BitmapFactory.decodeResource(getResources(),
						R.drawable.coinfour);
			}

			txt3 = Bitmap.createScaledBitmap(txt3, txtW3, txtH3, true);

			txtH4 = getPercentageHeight(coinHeight);
			txtW4 = getPercentageWidth(coinWidth);
			paintX4 = getPercentageWidth(38.63134657836645);
			paintY4 = getPercentageHeight(29.045092838196286);

			txt4 = lockCoin(GlobalData.lockFlag[4]);

			if (GlobalData.lockFlag[4] == true) {
				txt4 = BitmapFactory.decodeResource(getResources(),
						R.drawable.coinfive);
			}

			txt4 = Bitmap.createScaledBitmap(txt4, txtW4, txtH4, true);

			txtH5 = getPercentageHeight(coinHeight);
			txtW5 = getPercentageWidth(coinWidth);
			paintX5 = getPercentageWidth(70.19867549668875);
			paintY5 = getPercentageHeight(35.278514588859416);

			txt5 = lockCoin(GlobalData.lockFlag[5]);

			if (GlobalData.lockFlag[5] == true) {
				txt5 = BitmapFactory.decodeResource(getResources(),
						R.drawable.coinsix);
			}

			txt5 = Bitmap.createScaledBitmap(txt5, txtW5, txtH5, true);

			txtH6 = getPercentageHeight(coinHeight);
			txtW6 = getPercentageWidth(coinWidth);
			paintX6 = getPercentageWidth(38.63134657836645);
			paintY6 = getPercentageHeight(43.76657824933687);

			txt6 = lockCoin(GlobalData.lockFlag[6]);

			if (GlobalData.lockFlag[6] == true) {
				txt6 = BitmapFactory.decodeResource(getResources(),
						R.drawable.coinseven);
			}

			txt6 = Bitmap.createScaledBitmap(txt6, txtW6, txtH6, true);

			txtH7 = getPercentageHeight(coinHeight);
			txtW7 = getPercentageWidth(coinWidth);
			paintX7 = getPercentageWidth(8.94701986754967);
			paintY7 = getPercentageHeight(52.38726790450928);

			txt7 = lockCoin(GlobalData.lockFlag[7]);

			if (GlobalData.lockFlag[7] == true) {
				txt7 = BitmapFactory.decodeResource(getResources(),
						R.drawable.coineight);
			}

			txt7 = Bitmap.createScaledBitmap(txt7, txtW7, txtH7, true);

			txtH8 = getPercentageHeight(coinHeight);
			txtW8 = getPercentageWidth(coinWidth);
			paintX8 = getPercentageWidth(70.5364238410596);
			paintY8 = getPercentageHeight(52.38726790450928);

			txt8 = lockCoin(GlobalData.lockFlag[8]);

			if (GlobalData.lockFlag[8] == true) {
				txt8 = BitmapFactory.decodeResource(getResources(),
						R.drawable.coinnine);
			}

			txt8 = Bitmap.createScaledBitmap(txt8, txtW8, txtH8, true);

			txtH9 = getPercentageHeight(coinHeight);
			txtW9 = getPercentageWidth(coinWidth);
			paintX9 = getPercentageWidth(39.63134657836645);
			paintY9 = getPercentageHeight(59.54907161803713);

			txt9 = lockCoin(GlobalData.lockFlag[9]);

			if (GlobalData.lockFlag[9] == true) {
				txt9 = BitmapFactory.decodeResource(getResources(),
						R.drawable.cointen);
			}

			txt9 = Bitmap.createScaledBitmap(txt9, txtW9, txtH9, true);

			// Integer arithmetic truncates instead of rounding: at 480x800 the button is 67 pixels
			// wide (6720/100) and 72 pixels high.
			cirH = (LevelScreen.this.h * 9 / 100);
			cirW = (LevelScreen.this.w * 14 / 100);

			// At 480x800 the button's corner lands at (360, 552), below slots 7 and 8, so it
			// overlaps no slot rectangle.
			paintcirX = LevelScreen.this.w * 75 / 100;
			paintcirY = LevelScreen.this.h * 69 / 100;

			// A transparent bitmap, so the button area is invisible and works only as a touch
			// target over the background.
			cir = BitmapFactory.decodeResource(getResources(),
					R.drawable.trans);
			cir = Bitmap.createScaledBitmap(cir, cirW, cirH, true);

		}

		// Unlocked levels get a transparent image, locked ones the lock coin.
		public Bitmap lockCoin(boolean unlocked) {
			// Each call decodes a fresh bitmap. For unlocked slots the constructor discards this
			// result when it swaps in the slot's coin image.
			if (unlocked == true) {

				return BitmapFactory.decodeResource(getResources(),
						R.drawable.trans);
			}

			else
				return BitmapFactory.decodeResource(getResources(),
						R.drawable.levellockcoin);
		}

		/**
		 * Converts a percentage of display height to pixels, rounding half up; 14% of 800 gives
		 * 112.
		 */
		public int getPercentageHeight(double totPercentage) {
			return (int) Math.round((LevelScreen.this.h * totPercentage) / 100.);
		}

		/**
		 * Same conversion against display width; 22% of 480 is 105.6, which rounds to 106.
		 */
		public int getPercentageWidth(double totPercentage) {
			return (int) Math.round((LevelScreen.this.w * totPercentage) / 100.);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			super.onDraw(canvas);

			canvasTop = canvas;

			// Bitmaps are drawn at their pre-scaled size, so each slot covers exactly its hit
			// rectangle; the button is drawn last, on top.
			canvas.drawBitmap(txt, paintX, paintY, new Paint());
			canvas.drawBitmap(txt1, paintX1, paintY1, new Paint());
			canvas.drawBitmap(txt2, paintX2, paintY2, new Paint());
			canvas.drawBitmap(txt3, paintX3, paintY3, new Paint());
			canvas.drawBitmap(txt4, paintX4, paintY4, new Paint());
			canvas.drawBitmap(txt5, paintX5, paintY5, new Paint());
			canvas.drawBitmap(txt6, paintX6, paintY6, new Paint());
			canvas.drawBitmap(txt7, paintX7, paintY7, new Paint());
			canvas.drawBitmap(txt8, paintX8, paintY8, new Paint());
			canvas.drawBitmap(txt9, paintX9, paintY9, new Paint());
			canvas.drawBitmap(cir, paintcirX, paintcirY, new Paint());
		}

		/**
		 * Runs for every motion event, not only taps. The checks are independent ifs and finish()
		 * does not leave the method, so every check still runs. With these percentages no two
		 * rectangles overlap, so at most one branch matches a point. Each rectangle includes its
		 * left edge and excludes its right edge, and excludes its top edge and includes its bottom
		 * edge.
		 */
		public boolean onTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();

			// A locked slot ignores touches entirely; lockFlag[i] must be true before the
			// rectangle test matters.
			if ((GlobalData.lockFlag[0] == true) && (paintY < y && y <= paintY
					+ txtH)
					&& (paintX <= x && x < paintX + txtW)) {
				type = 1;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 0;

				// Only queues the value; it reaches storage through editor.commit() at the end of
				// the method.
				editor.putInt("level", GlobalData.levelno);

				// Of the ten slots, only this one sets GameSettings.PlayAnyLevel.
				GameSettings.PlayAnyLevel = 1;

				// Starting FrozenBubble and then finishing removes this screen from the back
				// stack, so leaving the game does not return here.
				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();

			}

			if ((GlobalData.lockFlag[1] == true) && (paintY1 < y && y <= paintY1
					+ txtH1)
					&& (paintX1 <= x && x < paintX1 + txtW1)) {
				type = 2;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 1;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			if ((GlobalData.lockFlag[2] == true) && (paintY2 < y && y <= paintY2
					+ txtH2)
					&& (paintX2 <= x && x < paintX2 + txtW2)) {
				type = 3;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 2;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}

			if ((GlobalData.lockFlag[3] == true) && (paintY3 < y && y <= paintY3
					+ txtH3)
					&& (paintX3 <= x && x < paintX3 + txtW3)) {
				type = 4;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 3;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}

			if ((GlobalData.lockFlag[4] == true) && (paintY4 < y && y <= paintY4
					+ txtH4)
					&& (paintX4 <= x && x < paintX4 + txtW4)) {
				type = 5;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 4;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}

			if ((GlobalData.lockFlag[5] == true) && (paintY5 < y && y <= paintY5
					+ txtH5)
					&& (paintX5 <= x && x < paintX5 + txtW5)) {
				type = 7;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 5;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			if ((GlobalData.lockFlag[6] == true) && (paintY6 < y && y <= paintY6
					+ txtH6)
					&& (paintX6 <= x && x < paintX6 + txtW6)) {
				type = 6;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 6;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			if ((GlobalData.lockFlag[7] == true) && (paintY7 < y && y <= paintY7
					+ txtH7)
					&& (paintX7 <= x && x < paintX7 + txtW7)) {
				type = 8;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 7;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			if ((GlobalData.lockFlag[8] == true) && (paintY8 < y && y <= paintY8
					+ txtH8)
					&& (paintX8 <= x && x < paintX8 + txtW8)) {
				type = 9;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 8;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			if ((GlobalData.lockFlag[9] == true) && (paintY9 < y && y <= paintY9
					+ txtH9)
					&& (paintX9 <= x && x < paintX9 + txtW9)) {
				type = 10;

				Log.i("Info", "Returning window Info !!");

				postInvalidate();

				GlobalData.levelno = 9;

				editor.putInt("level", GlobalData.levelno);

				Intent i = new Intent(LevelScreen.this, FrozenBubble.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			// Not gated by lockFlag: the button always leads to LevelScreen1, whatever the unlock
			// state.
			if ((paintcirY < y && y <= paintcirY + cirH)
					&& (paintcirX <= x && x < paintcirX + cirW)) {

				Log.i("Info", "Returning window Info !!");

				Intent i = new Intent(LevelScreen.this, LevelScreen1.class);
				LevelScreen.this.startActivity(i);
				LevelScreen.this.finish();
			}
			// Writes synchronously on every touch event, including ones that hit nothing.
			editor.commit();
			// The view's own result decides whether later events of this gesture are delivered.
			return super.onTouchEvent(event);
		}

	}

	/**
	 * Any key, not only Back, leaves this screen for NewGame. The default key handling still runs
	 * after finish().
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent i = new Intent(this, NewGame.class);
		startActivity(i);
		LevelScreen.this.finish();
		return super.onKeyDown(keyCode, event);
	}

}
