package com.dravivex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Start menu; the Play button opens NewGame, Back leaves the app.
 */
public class StartScreen extends Activity {

	Display d;
	int h, w;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read the size before building the view, because DemoSurface scales its hit box from h
		// and w in its constructor.
		d = getWindowManager().getDefaultDisplay();
		h = d.getHeight();
		w = d.getWidth();
		DemoSurface dv = new DemoSurface(this);
		dv.setLayoutParams(new ViewGroup.LayoutParams(w, h));
		setContentView(dv);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onBackPressed() {
		// Back leaves the menu without opening another screen.
		finish();
	}

	/**
	 * Draws an invisible hit box over the Play button of the background art.
	 */
	public class DemoSurface extends SurfaceView {
		int txtH, txtW, paintTxtX, paintTxtY;
		private Bitmap txt;

		public DemoSurface(Context context) {
			super(context);
			setWillNotDraw(false);

			setBackgroundResource(R.drawable.startscreen);
			// On a 480x800 display the Play box is 240x88 at (120, 440).
			txtH = h*11/100;
			txtW = w*50/100;
			paintTxtX = w*25/100;
			paintTxtY = h*55/100;
			txt = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			// Scaled to the box so the drawn bitmap covers exactly the area onTouchEvent tests.
			txt = Bitmap.createScaledBitmap(txt, txtW, txtH, true);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawBitmap(txt, paintTxtX, paintTxtY, new Paint());
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float touchx, touchy;
			touchx=event.getX();
			touchy=event.getY();

			// Top and right edges are excluded: on a 480x800 display y runs above 440 up to 528, x
			// from 120 to below 360.
			if (touchy > paintTxtY && touchy <= (paintTxtY + txtH)
					&& touchx >= paintTxtX && touchx < (paintTxtX + txtW)) {
				Intent i = new Intent(StartScreen.this, NewGame.class);
				startActivity(i);
				// Finished so this menu does not stay in the back stack under NewGame.
				finish();
			}
			// Every touch, hit or not, returns the SurfaceView default.
			return super.onTouchEvent(event);
		}
	}
}
