/*
 * Shows a splash layout, then opens StartScreen or StartScreen1 depending on
 * GameSettings.PlayAnyLevel. A background thread polls every 100 ms and counts time only while
 * _active is true. A touch clears _active, which ends the wait at the next poll. The thread then
 * finishes this activity and starts the next screen from its finally block. A SoundManager is
 * created in onCreate and released in onDestroy.
 */
package com.dravivex;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.christmas.santa.bubble.Bobble.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SplashPage  extends Activity {
	
	private InterstitialAd interstitialAdmob;
	
	/**
	 * Volatile because onTouchEvent writes it on the UI thread while the splash thread reads it.
	 */
	protected volatile boolean _active = true;
	protected int _splashTime = 2000; // time to display the splash screen in ms
	final SplashPage splashScreen = this;
	
	 
	SoundManager soundManager;
	SoundPool soundPool;
	
	AsyncTask<Void, Void, Void> mRegisterTask;
	private AdView adView;
	
	public static String plataforma, email, appName, paquete, country, name;

	  
	@Override
    protected void onDestroy() {
        
            if (mRegisterTask != null) {
                mRegisterTask.cancel(true);
                
            }
            // Releases the SoundPool created in onCreate.
            soundManager.cleanUp();
        
        super.onDestroy();
    }

	 

	 
	public void onCreate(Bundle icicle) {
		

		super.onCreate(icicle);
		
		
		soundManager = new SoundManager(this);
		
		
		
		
		setContentView(R.layout.splesh);
		
		 
		
		
		RelativeLayout layout=findViewById(R.id.main_splash_id);
		layout.setBackgroundResource(R.drawable.splesh);
		// The wait runs off the UI thread, so the splash layout stays drawn while it counts.
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Ends after 20 counted sleeps of 100 ms, reaching the 2000 ms limit, or at
					// the first poll after a touch.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						// Once a touch has cleared _active, no more time is counted and the loop
						// condition exits.
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					Toast.makeText(SplashPage.this, e.toString(), Toast.LENGTH_SHORT).show();
				} finally {
					finish();
					try {
						Intent i = new Intent();
						if(GameSettings.PlayAnyLevel==1){
							i.setClass(splashScreen, StartScreen.class);
							
						}else{
							i.setClass(splashScreen, StartScreen1.class);
							
						}
						
						
						startActivity(i);
					} catch (Exception e) {

						e.printStackTrace();
						Toast.makeText(SplashPage.this, e.toString(), Toast.LENGTH_SHORT).show();
					}

				}
			}
		};
		splashTread.start();
	}

	/**
	 * Creates an interstitial, requests an ad and shows it from the listener as soon as it loads.
	 */
	private void loadInterstitialAdMob() {
		interstitialAdmob = new InterstitialAd(this);
		interstitialAdmob.setAdUnitId(getString(R.string.AdMobInterstitial));

		AdRequest adRequest2 =new AdRequest.Builder().build();
		interstitialAdmob.loadAd(adRequest2);

		interstitialAdmob.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded(); 
				// Code to be executed when an ad finishes loading.
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitialAdmob.isLoaded()) {
			interstitialAdmob.show();
		}
	}

 

	@Override
	protected void onStart() {
		super.onStart();
		
		
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the down event ends the splash early; every touch event is reported as consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, Back included, so keys cannot leave the splash early.
		// No super call: it would track Back, and onKeyUp would then finish the splash.
		
		return true;

	}
   
 	
}
