/*
 * Shows a full-screen difficulty menu with three hit rectangles for easy, medium and hard, plus a
 * corner box that returns to NewGame. As in NewGame, onCreate reads the display size into h and w
 * before building DemoSurface, which derives every box from percentages of that size. A tap in a
 * difficulty box sets type for a full-screen image, stores a numeric GlobalData.gamemode, commits
 * a "GameType" preference and opens LevelScreen. Back and the corner box clear the arcade and
 * puzzle flags that NewGame set, then reopen NewGame.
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

import com.christmas.santa.bubble.Bobble.R;

public class SelectGameType extends Activity {

	Display d;
	public Canvas canvasTop;
	/**
	 * type stays 0 until a tap; values 1, 2 and 3 make onDraw paint the easy2, medium2 and hard2
	 * images.
	 */
	int h, w, type = 0;
	 public static final String PREFS_NAME = "frozenbubble";
	/**
	 * Each difficulty branch commits right after its put, so the choice is saved before
	 * LevelScreen starts.
	 */
	SharedPreferences.Editor editor;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Must precede new DemoSurface, whose constructor computes every box from h and w.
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

	}
	
	@Override
	public void onBackPressed() {
		GlobalData.arcadeflag=0;
		GlobalData.puzzleflag=0;
		Intent i = new Intent(SelectGameType.this, NewGame.class);
		 startActivity(i);
		 finish();
		 
		super.onBackPressed();
	}
	/**
	 * Inner view that uses the activity's h, w, type and editor directly to draw the menu and
	 * handle taps.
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

			setBackgroundResource(R.drawable.gametype);
			// Easy box: 49% of width by 11% of height at (17%, 52%). Truncating integer math gives
			// x 81..316 and y 416..504 on 480x800.
			txtH = h*11/100;
			txtW = w*49/100;
			paintTxtX = w*17/100;
			paintTxtY = h*52/100;
			txt = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			// Scaled to exactly the box size so the drawn image matches the rectangle tested in
			// onTouchEvent.
			txt = Bitmap.createScaledBitmap(txt, txtW, txtH, true);
			
			txtH1 = h*11/100;
			txtW1 = w*49/100;
			// Medium box at (20%, 67%); on 480x800 it spans x 96..331 and y 536..624.
			paintTxtX1 = w*20/100;
			paintTxtY1 = h*67/100;
			txt1 = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			txt1 = Bitmap.createScaledBitmap(txt1, txtW1, txtH1, true);
			
			
			txtH2 = h*11/100;
			txtW2 = w*49/100;
			// Hard box at (22%, 84%); on 480x800 it spans x 105..340 and y 672..760, so it shares
			// rows with the corner box but not columns.
			paintTxtX2 = w*22/100;
			paintTxtY2 = h*84/100;
			txt2 = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			txt2 = Bitmap.createScaledBitmap(txt2, txtW2, txtH2, true);
			
			
			// Corner box: 13% by 8% at (3%, 90%); on 480x800 it spans x 14..76 and y 720..784.
			cirH = h*8/100;
			cirW=w*13/100;
			paintcirX = w*3/100;
			paintcirY = h*90/100;
			cir = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
			cir = Bitmap.createScaledBitmap(cir, cirW, cirH, true);
			
			

		}

		@Override
		protected void onDraw(Canvas canvas) {

			super.onDraw(canvas);

			canvasTop = canvas;
			
			
			// Type 0 leaves only the background. Types 1 to 3 decode and scale a full-screen image
			// on each draw, and the boxes are painted over it.
			if (type == 0) {

				

				
			} else {

				if (type == 1) {
					Bitmap txtone = BitmapFactory.decodeResource(getResources(),
							R.drawable.easy2);
					txtone = Bitmap.createScaledBitmap(txtone, w, h, true);
					canvas.drawBitmap(txtone, 0, 0, new Paint());

				}
				if (type == 2) {
					Bitmap txtone = BitmapFactory.decodeResource(getResources(),
							R.drawable.medium2);
					txtone = Bitmap.createScaledBitmap(txtone, w, h, true);
					canvas.drawBitmap(txtone, 0, 0, new Paint());

				}
				if (type == 3) {
					Bitmap txtone = BitmapFactory.decodeResource(getResources(),
							R.drawable.hard2);
					txtone = Bitmap.createScaledBitmap(txtone, w, h, true);
					canvas.drawBitmap(txtone, 0, 0, new Paint());

				}
				
			}
			canvas.drawBitmap(txt, paintTxtX, paintTxtY, new Paint());
			
			canvas.drawBitmap(txt1, paintTxtX1, paintTxtY1, new Paint());
			
			canvas.drawBitmap(txt2, paintTxtX2, paintTxtY2, new Paint());
			
			
			canvas.drawBitmap(cir, paintcirX, paintcirY, new Paint());
			
		

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float touchx, touchy;
			touchx=event.getX();
			touchy=event.getY();

			// Edge rules: the top and right edges are outside the box, the bottom and left edges
			// inside.
			if (touchy > paintTxtY && touchy <= (paintTxtY + txtH)
					&& touchx >= paintTxtX && touchx < (paintTxtX + txtW)) {

				
					type = 1;
					Log.i("Info", "Returning window Info !!");
					postInvalidate();
			
					// The difficulty reaches later screens as a number: easy 7, medium 6, hard 4.
					GlobalData.gamemode=7;
					editor.putString("GameType", "Easy");
					 editor.commit();
					Intent i = new Intent(SelectGameType.this, LevelScreen.class);
					 startActivity(i);
					 finish(); 
						
				
			}

			
			if (touchy > paintTxtY1 && touchy <= (paintTxtY1 + txtH1)
					&& touchx >= paintTxtX1 && touchx < (paintTxtX1 + txtW1)) {

					type = 2;
					Log.i("Info", "Returning window Info !!");
					postInvalidate();
				
					GlobalData.gamemode=6;
					editor.putString("GameType", "Medium");
					editor.commit();
					Intent i = new Intent(SelectGameType.this, LevelScreen.class);
					 startActivity(i);
					 finish(); 
			
				
			}
			
			
			if (touchy > paintTxtY2 && touchy <= (paintTxtY2 + txtH2)
					&& touchx >= paintTxtX2 && touchx < (paintTxtX2 + txtW2)) {

					type = 3;
					Log.i("Info", "Returning window Info !!");
					postInvalidate();
							
					GlobalData.gamemode=4;
					editor.putString("GameType", "Hard");
					editor.commit();
					Intent i = new Intent(SelectGameType.this, LevelScreen.class);
					 startActivity(i);
					 finish(); 
					
				
			}
			
			
			
			// Back action, matching onBackPressed, for a tap in the corner box.
			if (touchy > paintcirY && touchy <= (paintcirY + cirH)
					&& touchx >= paintcirX && touchx < (paintcirX + cirW)) {

				
					Log.i("Info", "Returning window Info !!");
					GlobalData.arcadeflag=0;
					GlobalData.puzzleflag=0;
					Intent i = new Intent(SelectGameType.this, NewGame.class);
					 startActivity(i);
					 finish(); 
						
				
			}

			
	
			return super.onTouchEvent(event);
		}

	}

}
