// Stand-in for the icon-ad SDK's loader (can't be had here): keeps the cells added to it and logs
// starting and stopping; it fetches no icons.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
    private final String mediaCode;
    private final List<IconCell> cells = new ArrayList<IconCell>();
    private int refreshInterval;

    public IconLoader(String mediaCode, Context context) {
        this.mediaCode = mediaCode;
    }

    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    void add(IconCell cell) {
        cells.add(cell);
    }

    public void startLoading() {
        Log.i("IconLoader", "startLoading " + mediaCode + ": " + cells.size() + " cells, refresh " + refreshInterval);
    }

    public void stopLoading() {
        Log.i("IconLoader", "stopLoading " + mediaCode);
    }
}
