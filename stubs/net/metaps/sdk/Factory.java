// Stand-in for the metaps offer-wall SDK (can't be had here): logs what it is asked. No offer wall
// opens, no points are credited, nothing goes to a network.
package net.metaps.sdk;

import android.app.Activity;
import android.util.Log;

public final class Factory {
    /**
     * The body is empty, so the receiver, app id and mode are dropped and the receiver is never
     * called back.
     */
    public static void initialize(Activity activity, Receiver receiver, String appId, int mode) {
    }

    public static void runInstallReport() {
        Log.i("metaps", "runInstallReport");
    }

    public static void launchOfferWall(Activity activity, String endUserId, String scenario) {
        Log.i("metaps", "launchOfferWall " + endUserId + " " + scenario);
    }
}
