/*
 * Shows a full-screen picker for ten levels, stored at lockFlag indices 10 to 19, and turns a tap
 * into a level choice. The activity reads the display size into h and w, then builds a DemoSurface
 * that decodes and scales one bitmap per level, placing each at percentages of that size. onDraw
 * paints the coins and a back button, and onTouchEvent hit-tests each unlocked coin. On a hit it
 * records the level in GlobalData.levelno and the "level" preference, then opens FrozenBubble. The
 * back button and any key return to LevelScreen, and GlobalData carries the lock state and chosen
 * level between these screens.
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

public class LevelScreen1 extends Activity{
	public Canvas canvasTop;
		/**
		 * Set from 1 to 10 by a coin tap, equal to the tapped level minus 9; for example, level 13
		 * gives 4.
		 */
		int type=0;
		Display d;
		private AdView adView;
		SharedPreferences sp;
		SharedPreferences.Editor editor;
		Bitmap [] unLockImage;
		/**
		 * Screen height and width in pixels. Every size and position on the surface is derived
		 * from them, so they must be set before DemoSurface is built.
		 */
		int h,w;
        
        @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	   
	       
	    	super.onCreate(savedInstanceState);
	    	
	    	 // Read before DemoSurface is created, because its constructor computes every coin
	    	 // size and position from h and w.
	    	 d = getWindowManager().getDefaultDisplay();  
	    	 h=d.getHeight();
	         w=d.getWidth();
	    	DemoSurface demo = new DemoSurface(this);                       

	        // Sizes the surface to the whole display measured above, so percentages of h and w map
	        // onto the visible area.
	        demo.setLayoutParams(new ViewGroup.LayoutParams(w,h));
	        setContentView(demo);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);    	        
	        
	        // The editor is written only from onTouchEvent, which receives input only after
	        // onCreate returns, so creating it after the surface is still in time.
	        sp=this.getSharedPreferences( "bubble_shooter_game",Context.MODE_PRIVATE);
		    editor = sp.edit();
	        
	    }
        
        public class DemoSurface extends SurfaceView {    	  	  

		/**
		 * Coin size as percentages: 22% of the width by 14% of the height. With w=480 and h=800,
		 * each coin is 106 by 112 pixels.
		 */
		int coinWidth=22,coinHeight=14;
				
		/**
		 * txt holds level 10's image and txt1 to txt9 hold levels 11 to 19. Each is either the
		 * lock image or the level's coin, scaled to its box.
		 */
		private Bitmap txt10,txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt;
		int txtH,txtW,txtwe,txtHe,txtH1,txtW1,txtH2,txtW2,txtH3,txtW3,txtH4,txtW4,txtH5,txtW5,txtH6,txtW6,txtH7,txtW7,txtH8,txtW8,txtH9,txtW9;
		int paintX,paintY,paintX1,paintY1,paintX2,paintY2,paintX3,paintY3,paintX4,paintY4,paintX5,paintY5,paintX6,paintY6,paintX7,paintY7,paintX8,paintY8,paintX9,paintY9,paintTxtX,paintTxtY,paintTxtX1,paintTxtY1,paintTxtX2,paintTxtY2,paintTxtX3,paintTxtY3,paintTxtX4,paintTxtY4,paintTxtX5,paintTxtY5,paintTxtX6,paintTxtY6,paintTxtX7,paintTxtY7,paintTxtX8,paintTxtY8,paintTxtX9,paintTxtY9;
		private Bitmap cir;
		int cirH,cirW,paintcirX,paintcirY,cirX,cirY,	PaintY,	PaintY1,PaintY2,PaintY3,PaintY4,PaintY5,PaintY6,PaintY7,PaintY8,PaintY9;	
		
 		 public DemoSurface(Context context){
  		        super(context);
  		          setWillNotDraw(false);		    

  		     unLockImage=new Bitmap[9];
  		      // Runs before any lockFlag entry is read below, so the images chosen here reflect
  		      // the flags as that call leaves them.
  		      GlobalData.setLock(GlobalData.gamemode);

  		     this.setBackgroundResource(R.drawable.levelselectionbgleft );
  		      
  		          
  		     txtH=getPercentageHeight(coinHeight);	         
  		     txtW=getPercentageWidth(coinWidth);	
  		     // Each coin's top-left corner sits at a fixed percentage of the screen. For h=800,
  		     // 17.9045% of the height rounds to 143.
  		     paintTxtX=getPercentageWidth(8.388520971302428);
  		     paintTxtY=getPercentageHeight(17.90450928381963);
  		       		     
  		   // lockCoin gives the lock image for a locked level. For an unlocked level, the next
  		   // branch replaces its result with the level's own coin, so the image from lockCoin is
  		   // dropped.
  		   txt=lockCoin(GlobalData.lockFlag[10]);

  		     if( GlobalData.lockFlag[10])
  		     {
  		   txt = BitmapFactory.decodeResource(getResources(),R.drawable.coineleven);
  		     }
  			
  		   // Scaling comes after the image is chosen, so both lock and coin images end up exactly
  		   // txtW by txtH, the same box the touch test uses.
  		   txt=Bitmap.createScaledBitmap(txt, txtW, txtH,true); 

  		   txtH1=getPercentageHeight(coinHeight);	         
  		   txtW1=getPercentageWidth(coinWidth);	
  		   paintTxtX1=getPercentageWidth(38.63134657836645);
  		   paintTxtY1=getPercentageHeight(14.588859416445624);
  		     
  		 // The same steps repeat for levels 11 to 19: size, position, lock or coin image, then
  		 // scale. A true flag means the level is playable and shows its own coin.
  		 txt1=lockCoin(GlobalData.lockFlag[11]);
  		     
  		   if(GlobalData.lockFlag[11])
  		     {
  		 txt1=	BitmapFactory.decodeResource(getResources(), R.drawable.cointweleve);
  		     }
  			
  		 txt1=Bitmap.createScaledBitmap(txt1, txtW1, txtH1,true); 
  			
  			
  			
  		 txtH2=getPercentageHeight(coinHeight);	         
  		 txtW2=getPercentageWidth(coinWidth);	
  		 paintTxtX2=getPercentageWidth(69.75717439293598);
  		 paintTxtY2=getPercentageHeight(18.037135278514587);
  		     
  		 txt2=lockCoin(GlobalData.lockFlag[12]);
  		     
  		   if(GlobalData.lockFlag[12])
  		     {
  		 txt2=	BitmapFactory.decodeResource(getResources(), R.drawable.cointhirteen);
  		     }
  			
  		 txt2=Bitmap.createScaledBitmap(txt2, txtW2, txtH2,true); 

  		     			
  		   
  		 txtH3=getPercentageHeight(coinHeight);	         
  		 txtW3=getPercentageWidth(coinWidth);	
  		 paintTxtX3=getPercentageWidth(7.9470198675496695);
  		 paintTxtY3=getPercentageHeight(35.80901856763926);
  		 
  		 txt3=lockCoin(GlobalData.lockFlag[13]);
  		     
  		   if( GlobalData.lockFlag[13])
  		     {
  		    	 txt3=	BitmapFactory.decodeResource(getResources(),R.drawable.coinforteen);
  		     }
  			
  		 txt3=Bitmap.createScaledBitmap(txt3, txtW3, txtH3,true); 

  		     
  		   txtH4=getPercentageHeight(coinHeight);	         
  		   txtW4=getPercentageWidth(coinWidth);	
  		   paintTxtX4=getPercentageWidth(38.63134657836645);
  		   paintTxtY4=getPercentageHeight(29.045092838196286);

  		 txt4=lockCoin(GlobalData.lockFlag[14]);
  		     
  		   if(GlobalData.lockFlag[14])
  		     {
  		 txt4=	BitmapFactory.decodeResource(getResources(), R.drawable.coinfifteen);
  		     }
  			
  		 txt4=Bitmap.createScaledBitmap(txt4, txtW4, txtH4,true); 

  		  
  		  
  		   txtH5=getPercentageHeight(coinHeight);	         
  		   txtW5=getPercentageWidth(coinWidth);	
  		   paintTxtX5=getPercentageWidth(70.19867549668875);
  		   paintTxtY5=getPercentageHeight(35.278514588859416);

  		 txt5=lockCoin(GlobalData.lockFlag[15]);
  		     
  		   if(GlobalData.lockFlag[15])
  		     {
  		 txt5=	BitmapFactory.decodeResource(getResources(), R.drawable.coinsixteen);
  		     }
  			
  		     		 txt5=Bitmap.createScaledBitmap(txt5, txtW5, txtH5,true); 
  			
  		   
  		   
  		 txtH6=getPercentageHeight(coinHeight);	         
  		 txtW6=getPercentageWidth(coinWidth);	
  		 paintTxtX6=getPercentageWidth(38.63134657836645);
  		 paintTxtY6=getPercentageHeight(43.76657824933687);
  		     
  		   txt6=lockCoin(GlobalData.lockFlag[16]);

  		     if(GlobalData.lockFlag[16])
  		     {
  		   txt6=	BitmapFactory.decodeResource(getResources(), R.drawable.coinseventeen);
  		     }
  			
  		     		 txt6=Bitmap.createScaledBitmap(txt6, txtW6, txtH6,true); 
  			

  		   
  		   txtH7=getPercentageHeight(coinHeight);	         
  		   txtW7=getPercentageWidth(coinWidth);	
  		   paintTxtX7=getPercentageWidth(8.94701986754967);
  		   paintTxtY7=getPercentageHeight(52.38726790450928);

  		   txt7=lockCoin(GlobalData.lockFlag[17]);
  		     
  		   if(GlobalData.lockFlag[17] )
  		     {
  		   txt7=	BitmapFactory.decodeResource(getResources(), R.drawable.coineighteen);
  		     }
  			
  		   txt7=Bitmap.createScaledBitmap(txt7, txtW7, txtH7,true); 


  		   
  		   txtH8=getPercentageHeight(coinHeight);	         
  		   txtW8=getPercentageWidth(coinWidth);	
  		   paintTxtX8=getPercentageWidth(70.5364238410596);
  		   paintTxtY8=getPercentageHeight(52.38726790450928);

  		 txt8=lockCoin(GlobalData.lockFlag[18]);
  		     
  		   if(GlobalData.lockFlag[18] )
  		     {
  		 txt8=	BitmapFactory.decodeResource(getResources(), R.drawable.coinninteen);
  		     }
  			
  		 txt8=Bitmap.createScaledBitmap(txt8, txtW8, txtH8,true); 
  		
  		   
  		   txtH9=getPercentageHeight(coinHeight);	         
  		   txtW9=getPercentageWidth(coinWidth);	
  		   paintTxtX9=getPercentageWidth(39.63134657836645);
  		   paintTxtY9=getPercentageHeight(59.54907161803713);

  		   
  		 txt9=lockCoin(GlobalData.lockFlag[19]);
  		     
  		   if( GlobalData.lockFlag[19])
  		     {
  		 txt9=	BitmapFactory.decodeResource(getResources(),R.drawable.cointwenty);
  		     }
  			
  		 txt9=Bitmap.createScaledBitmap(txt9, txtW9, txtH9,true); 		     
  		     
  		   
  		   // The back button uses integer arithmetic that truncates rather than the rounding
  		   // helpers. With w=480 this gives cirW 67 and paintcirX 62; with h=800 it gives cirH 72
  		   // and paintcirY 552.
  		   cirH=(((h)*9)/100);		   
  		   cirW=((w)*14/100);		   
  		   paintcirX=((w)*13/100);
  		   paintcirY=((h)*69/100);

  		   
  		   // Decodes the same drawable lockCoin returns for unlocked levels and scales it to the
  		   // back button's box, which onTouchEvent also tests.
  		   cir = BitmapFactory.decodeResource(getResources(),R.drawable.trans);
  		   cir=Bitmap.createScaledBitmap(cir, cirW, cirH,true); 
  		     
  		   
  		     
	        }

	/**
	 * Returns a freshly decoded, unscaled bitmap: the trans drawable when unlocked is true,
	 * otherwise levellockcoin. Callers scale the result themselves.
	 */
	public Bitmap lockCoin(boolean unlocked)
	{
		Bitmap _img;

		if(unlocked)
			_img=BitmapFactory.decodeResource(getResources(), R.drawable.trans);
		else
			_img=BitmapFactory.decodeResource(getResources(), R.drawable.levellockcoin);

		return _img;
	}
	
	
	  /**
	   * Converts a percentage of screen height to pixels, rounding to the nearest pixel: h=800 and
	   * 14 give 112. If h is 0, it returns 0 for every input.
	   */
	  public int getPercentageHeight(double totPercentage){
	    	return (int)Math.round((h*totPercentage)/100.0);
	    }
	
	/**
	 * Width counterpart of getPercentageHeight: w=480 and 8.3885 give 40.27, which rounds to 40.
	 */
	public int getPercentageWidth(double totPercentage){
		return (int)Math.round((w*totPercentage)/100.0);
	}
	  
  	 
	  
		 
	  
     /**
      * Draws the ten level bitmaps and the back button at the positions fixed in the constructor.
      * Lock states shown here change only when a new DemoSurface is built, not on redraw.
      */
     protected void onDraw(Canvas canvas) {
   	  super.onDraw(canvas);

   	canvasTop=canvas;
  	                        

		canvas.drawBitmap(txt, paintTxtX, paintTxtY, new Paint());
		canvas.drawBitmap(txt1, paintTxtX1, paintTxtY1, new Paint());
		canvas.drawBitmap(txt2, paintTxtX2, paintTxtY2, new Paint());
		canvas.drawBitmap(txt3, paintTxtX3, paintTxtY3, new Paint());
		canvas.drawBitmap(txt4, paintTxtX4, paintTxtY4, new Paint());
		canvas.drawBitmap(txt5, paintTxtX5, paintTxtY5, new Paint());
		canvas.drawBitmap(txt6, paintTxtX6, paintTxtY6, new Paint());
		canvas.drawBitmap(txt7, paintTxtX7, paintTxtY7, new Paint());
		canvas.drawBitmap(txt8, paintTxtX8, paintTxtY8, new Paint());
		canvas.drawBitmap(txt9, paintTxtX9, paintTxtY9, new Paint());

		canvas.drawBitmap(cir, paintcirX, paintcirY, new Paint());

   	        
   	                 
     }
     
   	   

    
     /**
      * Tests the touch point against every unlocked coin's box and then the back button. No action
      * type is filtered, so any event delivered inside a box triggers that box.
      */
     @Override                        
     public boolean onTouchEvent(MotionEvent event) {
           
     	
             float eventX = event.getX();
             float eventY = event.getY();
      
  		// A coin counts as hit only if its lockFlag entry is true and the point lies in its box,
  		// with the top and right edges excluded and the bottom and left included. With
  		// paintTxtY=143 and txtH=112, y above 143 up to 255 counts.
  		if((GlobalData.lockFlag[10])&&(eventY>paintTxtY&&eventY<=(paintTxtY+txtH)&&eventX>=paintTxtX&&(eventX)<(paintTxtX+txtW)))
  		{

			type = 1;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=10;
			// This only stages the level in the editor; the commit at the end of the method writes
			// it. finish merely requests closing, so execution continues to that commit.
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
  		
  		}
		if((GlobalData.lockFlag[11])&&(eventY>paintTxtY1&&eventY<=(paintTxtY1+txtH1)&&eventX>=paintTxtX1&&(eventX)<(paintTxtX1+txtW1)))
		{

			type = 2;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=11;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}

		if((GlobalData.lockFlag[12])&&(eventY>paintTxtY2&&eventY<=(paintTxtY2+txtH2)&&eventX>=paintTxtX2&&(eventX)<(paintTxtX2+txtW2)))
		{

			type = 3;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=12;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}
		if((GlobalData.lockFlag[13])&&(eventY>paintTxtY3&&eventY<=(paintTxtY3+txtH3)&&eventX>=paintTxtX3&&(eventX)<(paintTxtX3+txtW3)))
		{

			type = 4;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=13;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}
		if((GlobalData.lockFlag[14])&&(eventY>paintTxtY4&&eventY<=(paintTxtY4+txtH4)&&eventX>=paintTxtX4&&(eventX)<(paintTxtX4+txtW4)))
		{

			type = 5;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=14;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}
		// Level 16 is tested before level 15. Order matters only if boxes overlap, since each
		// matching block starts its own FrozenBubble.
		if((GlobalData.lockFlag[16])&&(eventY>paintTxtY6&&eventY<=(paintTxtY6+txtH6)&&eventX>=paintTxtX6&&(eventX)<(paintTxtX6+txtW6)))
		{

			type = 7;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=16;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}
		if((GlobalData.lockFlag[15])&&(eventY>paintTxtY5&&eventY<=(paintTxtY5+txtH5)&&eventX>=paintTxtX5&&(eventX)<(paintTxtX5+txtW5)))
		{

			type = 6;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=15;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		}

		if((GlobalData.lockFlag[17])&&(eventY>paintTxtY7&&eventY<=(paintTxtY7+txtH7)&&eventX>=paintTxtX7&&(eventX)<(paintTxtX7+txtW7)))
		{

			type = 8;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=17;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}
		
		if((GlobalData.lockFlag[18])&&(eventY>paintTxtY8&&eventY<=(paintTxtY8+txtH8)&&eventX>=paintTxtX8&&(eventX)<(paintTxtX8+txtW8)))
		{

			type = 9;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=18;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}

		if((GlobalData.lockFlag[19])&&(eventY>paintTxtY9&&eventY<=(paintTxtY9+txtH9)&&eventX>=paintTxtX9&&(eventX)<(paintTxtX9+txtW9)))
		{

			type = 10;
			Log.i("Info", "Returning window Info !!");
			postInvalidate();
			GlobalData.levelno=19;
			editor.putInt("level", GlobalData.levelno);
		    Intent fScreen = new Intent(LevelScreen1.this, FrozenBubble.class);
		    startActivity(fScreen);
		    LevelScreen1.this.finish();
		
		}
	
		  // No lock flag gates this box, so a touch inside the back button's box always opens
		  // LevelScreen.
		  if((eventY>paintcirY&&eventY<=(paintcirY+cirH)&&eventX>=paintcirX&&(eventX)<(paintcirX+cirW)))
		     {

					Log.i("Info", "Returning window Info !!");
				    Intent fScreen = new Intent(LevelScreen1.this, LevelScreen.class);
				    startActivity(fScreen);
				    LevelScreen1.this.finish();
		     }
		  
		  
		  

		  // Runs on every touch, hit or not, and writes any staged level to the
		  // bubble_shooter_game preferences synchronously.
		  editor.commit();

			return super.onTouchEvent(event);
     }
     

 } 
     
     
	 /**
	  * Any key, not just back, opens LevelScreen and finishes this activity before the event is
	  * passed to the default handler.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

		  	Intent fScreen = new Intent(LevelScreen1.this, LevelScreen.class);		
   		    startActivity(fScreen);
   		    LevelScreen1.this.finish();
		    
		    
   		    return super.onKeyDown(keyCode, event);
		    
		 }          

}
