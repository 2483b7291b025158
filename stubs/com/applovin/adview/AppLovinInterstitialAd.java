// Stand-in for the AppLovin ad service (not the real SDK): no ad is ever ready, so show shows nothing.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static boolean isAdReadyToDisplay(Activity activity) {
		return false;
	}

	public static void show(Activity activity) {
	}
}
