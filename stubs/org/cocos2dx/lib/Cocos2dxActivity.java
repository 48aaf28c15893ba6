// Stand-in for the cocos2d-x engine's Java layer (org.cocos2dx.lib), which is not here: only the
// members the game's activity uses. The engine's renderer and native code are not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        // The game frame: the GL view first, so overlays added later sit above it.
        FrameLayout frameLayout = new FrameLayout(this);
        // Unlike the engine's activity, no renderer is set on the view and no text-input view is
        // added.
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    /** Shows a plain message dialog; may be called from any thread. */
    public void showDialog(final String title, final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(Cocos2dxActivity.this).setTitle(title).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }
}
