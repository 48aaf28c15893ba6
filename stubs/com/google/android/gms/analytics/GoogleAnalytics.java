// Stand-in for Google Analytics v4 (can't be had here): makes trackers from a property id or
// from a tracker config in res/xml (its ga_trackingId). Hits go to the log, not to a network.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Logger getLogger() {
        // The stand-in logs every hit, whatever the level.
        return new Logger() {
            public void setLogLevel(int level) {
            }
        };
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * Reads only ga_trackingId from the config, while the real library also applies the config's
     * other tracker settings, such as ga_sampleFrequency.
     */
    public Tracker newTracker(int configResId) {
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    return new Tracker(parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker config " + configResId, e);
        } finally {
            parser.close();
        }
        throw new IllegalArgumentException("no ga_trackingId in tracker config " + configResId);
    }
}
