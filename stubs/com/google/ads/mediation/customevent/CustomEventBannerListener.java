// Stand-in for the old AdMob mediation API's banner listener (can't be had here): the mediation
// host's side, told of the banner view or of a failure.
package com.google.ads.mediation.customevent;

import android.view.View;

/**
 * Lacks the real listener's click and screen callbacks, such as onClick.
 */
public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();
}
