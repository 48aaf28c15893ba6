// Stand-in for the Aid ad SDK's controller (can't be had here): logs preloading; it fetches and
// shows no ad, so its dialog callbacks are never reached.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

public abstract class AdController {
    public enum CreativeStyle { POPUP_IMAGE }

    private final String mediaCode;
    private CreativeStyle creativeStyle;

    public AdController(String mediaCode, Activity activity) {
        this.mediaCode = mediaCode;
    }

    public void setCreativeStyle(CreativeStyle creativeStyle) {
        this.creativeStyle = creativeStyle;
    }

    public void startPreloading() {
        Log.i("Aid", "startPreloading " + mediaCode + " " + creativeStyle);
    }

    public void stopPreloading() {
        Log.i("Aid", "stopPreloading " + mediaCode);
    }

    protected abstract void dialogQuitButtonWasClicked(Dialog dialog, View v);

    protected abstract void dialogDidCreated(Dialog dialog);
}
