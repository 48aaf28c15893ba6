// Stand-in for a Google Analytics v4 tracker (can't be had here): each hit is written to the log
// with the tracking id and screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Ignored here; the real tracker then adds the advertising id to hits.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> params) {
        Log.i("GAv4", "hit tid=" + trackingId + " cd=" + screenName + " " + params);
    }
}
