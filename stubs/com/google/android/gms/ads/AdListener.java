// Stand-in for AdMob's ad listener (Google Mobile Ads can't be had here).
package com.google.android.gms.ads;

/**
 * Has only onAdLoaded; the real class also has onAdFailedToLoad and onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
