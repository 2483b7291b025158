// Stand-in for the AdMob ad service (not the real SDK): no ad is ever there, so no listener is called.
package com.google.android.gms.ads;

/**
 * The real AdListener has more callbacks than this one.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
