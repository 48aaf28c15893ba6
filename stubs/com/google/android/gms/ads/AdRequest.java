// Stand-in for AdMob's ad request (Google Mobile Ads can't be had here).
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * addTestDevice drops the id here; the real builder makes that device receive test ads.
     */
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
