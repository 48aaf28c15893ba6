/*
 * Checks one full launch and relaunch of ScrapBoys: the layout of the content root, the install
 * report, the back key, teardown, and the user id kept across launches. It also holds logged, the
 * log search that the other tests in this package use.
 */
package jp.fentarix.ScrapBoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game screen starts, runs its lifecycle and keeps its user id across launches. */
@RunWith(RobolectricTestRunner.class)
public class ScrapBoysTest {

    @Test
    public void launchHoldsGameViewAndBannerAndKeepsUserId() {
        ActivityController<ScrapBoys> controller = Robolectric.buildActivity(ScrapBoys.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Child 0 of the content root is a frame whose first child is the game surface, and child
        // 1 is the banner, pinned bottom-centre.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        AdView banner = (AdView) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(logged("metaps", "runInstallReport"));
        String userId = ScrapBoys.userId;
        assertTrue(userId.matches("[A-Za-z0-9]{13}"));

        // A full back-key press, down then up, must finish the activity.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        // Teardown must stop the Aid preloading, as shown by the log.
        controller.pause().stop().destroy();
        assertTrue(logged("Aid", "stopPreloading"));
        // With the static field cleared, a new launch must bring back the same id rather than make
        // a new one.
        ScrapBoys.userId = null;
        Robolectric.buildActivity(ScrapBoys.class).setup();
        assertEquals(userId, ScrapBoys.userId);
    }

    /**
     * Matches on a substring, so a longer message also passes. Only the lines Robolectric captured
     * under exactly this tag are searched.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
