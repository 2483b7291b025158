// Stand-in for the Heyzap ad service (not the real SDK): a request for an interstitial that never brings one.
package com.heyzap.sdk.ads;

public class InterstitialAd {
	public static void fetch() {
	}
}
