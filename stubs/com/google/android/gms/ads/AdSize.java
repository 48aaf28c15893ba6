// Stand-in for AdMob's ad size (Google Mobile Ads can't be had here).
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no dimensions, unlike the real BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
