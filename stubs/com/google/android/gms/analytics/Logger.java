// Stand-in for Google Analytics v4's logger (can't be had here).
package com.google.android.gms.analytics;

public interface Logger {
    void setLogLevel(int level);

    /**
     * Only VERBOSE here; the real class also has INFO, WARNING and ERROR.
     */
    class LogLevel {
        public static final int VERBOSE = 0;
    }
}
