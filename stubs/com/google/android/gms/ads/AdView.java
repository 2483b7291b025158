// Stand-in for the AdMob ad service (not the real SDK): the screens only declare a banner field.
package com.google.android.gms.ads;

/**
 * Not a View here, unlike AdMob's.
 */
public class AdView {
}
