/*
 * Shows a full-screen mode menu where tapping one of two hit rectangles picks arcade or puzzle
 * play, and a third rectangle in the corner returns to a start screen. onCreate clears the shared
 * GlobalData flags and reads the display into h and w. It then builds a DemoSurface that sizes
 * every box as a percentage of those two values, so h and w must be set before the surface is
 * constructed. A tap sets type, records the mode in GlobalData and in the "GameMode" preference,
 * and opens SelectGameType. Back and the corner box choose StartScreen or StartScreen1 by
 * GameSettings.PlayAnyLevel.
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
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.christmas.santa.bubble.Bobble.R;
import com.google.android.gms.ads.AdView;

public class NewGame extends Activity {

	Display d;
	public Canvas canvasTop;
	/**
	 * Screen height and width in pixels, set in onCreate before DemoSurface reads them; type stays
	 * 0 until a tap sets 1 for arcade or 2 for puzzle, which onDraw uses to pick a full-screen
	 * image.
	 */
	int h, w, type = 0;
	 public static final String PREFS_NAME = "frozenbubble";
	/**
	 * Opened in onCreate; puts made in a touch stay pending until the commit at the end of that
	 * onTouchEvent call.
	 */
	SharedPreferences.Editor editor;
	private AdView adView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the shared GlobalData values so an earlier mode choice does not carry into this
		// menu.
		GlobalData.survival = 0;
		GlobalData.arcadeflag=0;
		GlobalData.puzzleflag=0;

		// Must run before new DemoSurface, whose constructor derives every box size and position
		// from h and w.
		d = getWindowManager().getDefaultDisplay();
		h = d.getHeight();
		w = d.getWidth();
		DemoSurface dv = new DemoSurface(this);
		dv.setLayoutParams(new ViewGroup.LayoutParams(w, h));
		setContentView(dv);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 editor = settings.edit();
		 StartScreen1.showHeyzap();

	}
	/**
	 * Shows an interstitial only when the library reports one ready; otherwise it does nothing.
	 */
	private void Applovin() {
		  if (AppLovinInterstitialAd.isAdReadyToDisplay(this))
		  {
		   AppLovinInterstitialAd.show(this);
		
		  }
		 }
	@Override
	public void onBackPressed() {
		GlobalData.arcadeflag=0;
		GlobalData.puzzleflag=0;
		Intent i = null;
		if(GameSettings.PlayAnyLevel==1){
			i = new Intent(NewGame.this, StartScreen.class);
		}else{
			i = new Intent(NewGame.this, StartScreen1.class);
		}
		 startActivity(i);
		 finish();
		 
		super.onBackPressed();
	}
	
	/**
	 * Inner view that reads the activity's h, w, type, editor and canvasTop directly, draws the
	 * menu and maps touches to menu actions.
	 */
	public class DemoSurface extends SurfaceView {
		int width, height, txtH, txtW, PaintY, txtwe, txtHe, paintTxtX,
				paintTxtY, paintX;
		int  PaintY2,
				 paintTxtX2, paintTxtY2, paintX2,  txtW2,
				 cirX, cirY, cirH, cirW,txtH2, paintcirX, paintcirY;
		int txtH1, txtW1, PaintY1, paintTxtX1, paintTxtY1, paintX1;
		private Bitmap txt;
		private Bitmap txt1;
		private Bitmap txt2;
		private 	Bitmap cir;
		public DemoSurface(Context context) {
			super(context);
			setWillNotDraw(false);

			setBackgroundResource(R.drawable.modearcadepuzzlenew);
			// Arcade box: 49% of width by 11% of height at (19%, 58%). Integer division truncates,
			// so on 480x800 it is 235x88 pixels at (91, 464).
			txtH =  h*11/100;
			txtW =  w*49/100;
			paintTxtX = w*19/100;
			paintTxtY = h*58/100;
			txt = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			// The decoded image is scaled to exactly the box size, so what is drawn lines up with
			// the rectangle tested in onTouchEvent.
			txt = Bitmap.createScaledBitmap(txt, txtW, txtH, true);
			
			txtH1 = h*11/100;
			txtW1 = w*49/100;
			// Puzzle box: same size at (21%, 74%); on 480x800 it spans x 100..335 and y 592..680.
			paintTxtX1 = w*21/100;
			paintTxtY1 = h*74/100;
			txt1 = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			txt1 = Bitmap.createScaledBitmap(txt1, txtW1, txtH1, true);
			
			
			
			
			// Corner box: 13% by 8% at (3%, 91%); on 480x800 it spans x 14..76 and y 728..792.
			cirH = h*8/100;
			cirW =w*13/100;
			paintcirX = w*3/100;
			paintcirY = h*91/100;
			cir = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			cir = Bitmap.createScaledBitmap(cir, cirW, cirH, true);
		
			

		}

		@Override
		protected void onDraw(Canvas canvas) {

			super.onDraw(canvas);

			canvasTop = canvas;
			
			
			// With type 0 only the background resource shows. Types 1 and 2 decode and scale a
			// full-screen image on each draw, covering the background before the boxes are painted
			// on top.
			if (type == 0) {

				

				
			} else {

				if (type == 1) {
					Bitmap txtone = BitmapFactory.decodeResource(getResources(),
							R.drawable.arcade2);
					txtone = Bitmap.createScaledBitmap(txtone, w, h, true);
					canvas.drawBitmap(txtone, 0, 0, new Paint());

				}
				if (type == 2) {
					Bitmap txtone = BitmapFactory.decodeResource(getResources(),
							R.drawable.puzzle2);
					txtone = Bitmap.createScaledBitmap(txtone, w, h, true);
					canvas.drawBitmap(txtone, 0, 0, new Paint());

				}
				
			}
			canvas.drawBitmap(txt, paintTxtX, paintTxtY, new Paint());
			
			canvas.drawBitmap(txt1, paintTxtX1, paintTxtY1, new Paint());
			
			
			
			canvas.drawBitmap(cir, paintcirX, paintcirY, new Paint());
			

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float touchx, touchy;
			touchx=event.getX();
			touchy=event.getY();

			// Bounds exclude the top and right edges and include the bottom and left; on 480x800 a
			// tap at y 464 misses and one at y 552 hits.
			if (touchy > paintTxtY && touchy <= (paintTxtY + txtH)
					&& touchx >= paintTxtX && touchx < (paintTxtX + txtW)) {

				
					type = 1;
					Log.i("Info", "Returning window Info !!");
					postInvalidate();
					
					
					
					 GlobalData.arcadeflag=1;					
					 // Only queued here; it is written by editor.commit at the end of this method.
					 editor.putString("GameMode", "Arcade");
					 
				 				 
					Intent i = new Intent(NewGame.this, SelectGameType.class);
					startActivity(i);
					finish();

					
				
			}


			
			// Same edge rules as the arcade test, applied to the puzzle box.
			if (touchy > paintTxtY1 && touchy <= (paintTxtY1 + txtH1)
					&& touchx >= paintTxtX1 && touchx < (paintTxtX1 + txtW1)) {

					type = 2;
					Log.i("Info", "Returning window Info !!");
					postInvalidate();
					
					 GlobalData.puzzleflag=1;					
					 editor.putString("GameMode", "Puzzle");
					Intent i = new Intent(NewGame.this, SelectGameType.class);
					startActivity(i);
					finish();

					
				
			}
			
			
			
			
			// Back action, matching onBackPressed: it clears both flags and opens the start screen
			// chosen by PlayAnyLevel.
			if (touchy > paintcirY && touchy <= (paintcirY + cirH)
					&& touchx >= paintcirX && touchx < (paintcirX + cirW)) {

				
					Log.i("Info", "Returning window Info !!");
					GlobalData.arcadeflag=0;
					GlobalData.puzzleflag=0;
					
					
					Intent i = null;
					if(GameSettings.PlayAnyLevel==1){
						i = new Intent(NewGame.this, StartScreen.class);
					}else{
						i = new Intent(NewGame.this, StartScreen1.class);
					}
					startActivity(i);
					finish();

				
			}

			
			   // Runs on every touch event, including moves and taps outside all boxes, and saves
			   // whatever mode was queued above.
			   editor.commit();
			return super.onTouchEvent(event);
		}

	}

}
