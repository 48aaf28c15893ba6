// Stand-in for the GameFeat ad SDK's controller (can't be had here): keeps its icon views and logs
// starting and stopping the icon ads; it fetches no ads.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class GameFeatAppController {
    private final List<GameFeatIconView> iconViews = new ArrayList<GameFeatIconView>();
    private int refreshInterval;

    public void init(Context context) {
    }

    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    public void addIconView(GameFeatIconView view) {
        iconViews.add(view);
    }

    public void startIconAd() {
        Log.i("GameFeat", "startIconAd: " + iconViews.size() + " icons, refresh " + refreshInterval);
    }

    public void stopIconAd() {
        Log.i("GameFeat", "stopIconAd: " + iconViews.size() + " icons");
    }
}
