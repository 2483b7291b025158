package com.dravivex;

import com.heyzap.sdk.ads.InterstitialAd;

/**
 * The start menu that SplashPage and NewGame open while GameSettings.PlayAnyLevel is not 1.
 */
public class StartScreen1 extends StartScreen {

	/**
	 * Asks Heyzap for an interstitial ad.
	 */
	public static void showHeyzap() {
		// Only fetches an ad; this method shows nothing itself.
		InterstitialAd.fetch();
	}
}
