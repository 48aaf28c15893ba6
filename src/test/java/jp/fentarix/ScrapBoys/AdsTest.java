/*
 * Starts a fresh ScrapBoys activity before each test, sends ad commands through the static
 * nativeCommand entry, then checks the view tree and the log. Views are found by position under
 * android.R.id.content: child 0 is the frame that holds the game view and any icon strips added
 * later, and child 1 is the banner. Log checks use ScrapBoysTest.logged, so they depend on the
 * exact wording of the logged messages. The two private helpers check an icon row's layout rule
 * and slots, and the white text and shadow of a cell's title.
 */
package jp.fentarix.ScrapBoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;
import jp.maru.mrd.IconCell;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ads, started the way their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ScrapBoys activity;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so the banner and the game
        // frame exist before any command is sent.
        activity = Robolectric.buildActivity(ScrapBoys.class).setup().get();
    }

    @Test
    public void admobAdHidesAndShowsTheBanner() {
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        // The digit after @ selects visibility: 0 must give INVISIBLE, which keeps the banner's
        // layout space, and 1 must give VISIBLE.
        ScrapBoys.nativeCommand("admobAd@0", "command");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        ScrapBoys.nativeCommand("admobAd@1", "command");
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void cpiAdsLoadAndShowTheirAds() {
        // Each command must show an interstitial, and the "show" line logged under InterstitialAd
        // tells which unit id was used: the mediation id for cpi2Ad, the wall id for cpi3Ad.
        ScrapBoys.nativeCommand("cpi2Ad", "command");
        assertTrue(ScrapBoysTest.logged("InterstitialAd", "show " + ScrapBoys.ADMOB_INTERSTITIAL_MEDIATION_ID));
        ScrapBoys.nativeCommand("cpi3Ad", "command");
        assertTrue(ScrapBoysTest.logged("InterstitialAd", "show " + ScrapBoys.ADMOB_WALL_MEDIATION_ID));
    }

    @Test
    public void icon1AdAddsShowsAndHidesTheTopStrip() {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Showing before the strip exists must add nothing, so the frame keeps only the game view,
        // and must log "not initialized".
        NativeCodeAst.showAstJni();
        assertEquals(1, frame.getChildCount());
        assertTrue(ScrapBoysTest.logged("AST_DEBUG", "not initialized"));

        // icon1Ad@1 both builds and shows the strip, and it is appended after the game view, so it
        // is child 1.
        ScrapBoys.nativeCommand("icon1Ad@1", "command");
        View strip = frame.getChildAt(1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The row is aligned to the parent's top and has six slots: the first three empty, the
        // last three each holding one IconCell.
        assertIconSlots(strip, RelativeLayout.ALIGN_PARENT_TOP, false, false, false, true, true, true);
        assertTrue(ScrapBoysTest.logged("IconLoader", "3 cells, refresh 15"));
        ScrapBoys.nativeCommand("icon1Ad@0", "command");
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void windowStripIsCentredWithThreeIcons() {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // This strip needs an explicit init before show, and it is taken as the frame's last child
        // rather than by a fixed index.
        NativeCodeAstWindow.initAstJni();
        NativeCodeAstWindow.showAstJni();
        View strip = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Five slots, vertically centred, with IconCells only in the middle three.
        assertIconSlots(strip, RelativeLayout.CENTER_VERTICAL, false, true, true, true, false);
        NativeCodeAstWindow.hideAstJni();
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void mediationBannerHandsOverOneIconRow() {
        // One-element arrays let the anonymous listener record the view and count failures.
        final View[] received = new View[1];
        final int[] failures = new int[1];
        CustomEventBannerListener host = new CustomEventBannerListener() {
            public void onReceivedAd(View view) {
                received[0] = view;
                // addView throws if the view already has a parent, so this also checks that each
                // handed-over view is detached.
                new FrameLayout(activity).addView(view);
            }

            public void onFailedToReceiveAd() {
                failures[0]++;
            }
        };
        new AsutaEventBanner().requestBannerAd(host, activity, "label", "ast-media", null, null, null);
        // The received view wraps one row whose six children are all IconCells.
        ViewGroup row = (ViewGroup) ((ViewGroup) received[0]).getChildAt(0);
        assertEquals(6, row.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(row.getChildAt(i) instanceof IconCell);
            assertTitleShows(row.getChildAt(i));
        }
        View first = received[0];
        // A second, new AsutaEventBanner must hand over the very same view, with no failure.
        // Because the listener above adds it to a new parent again, the view must have been
        // detached from the first parent before it is passed on.
        new AsutaEventBanner().requestBannerAd(host, activity, "label", "ast-media", null, null, null);
        assertSame(first, received[0]);
        assertEquals(0, failures[0]);

        // When the host's onReceivedAd throws, the exception must not reach the caller. The
        // failure must instead be reported through onFailedToReceiveAd, so the count goes from 0
        // to 1.
        new AsutaEventBanner().requestBannerAd(new CustomEventBannerListener() {
            public void onReceivedAd(View view) {
                throw new IllegalStateException("host refused the view");
            }

            public void onFailedToReceiveAd() {
                failures[0]++;
            }
        }, activity, "label", "ast-media", null, null, null);
        assertEquals(1, failures[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void gameFeatStripIsSizedFromTheShortSide() {
        GFIcons icons = new GFIcons(activity);
        assertEquals(120, icons.getLayoutParams().height);
        assertEquals(5, icons.getChildCount());
        for (int i = 0; i < 5; i++) {
            // Five equal square cells: slots 1 to 3 hold GameFeat icon views and the two end slots
            // hold other views.
            assertEquals(i >= 1 && i <= 3, icons.getChildAt(i) instanceof GameFeatIconView);
            assertEquals(120, icons.getChildAt(i).getLayoutParams().width);
            assertEquals(120, icons.getChildAt(i).getLayoutParams().height);
        }
        // The log lines show resume starting and stop stopping the GameFeat icon ads, each time
        // for the three icon views.
        icons.resume();
        assertTrue(ScrapBoysTest.logged("GameFeat", "startIconAd: 3 icons"));
        icons.stop();
        assertTrue(ScrapBoysTest.logged("GameFeat", "stopIconAd: 3 icons"));
    }

    /**
     * rule is a RelativeLayout verb index, and getRules() holds a nonzero entry for each verb set
     * on the row. Each entry of icons says whether that slot holds exactly one IconCell or is
     * empty.
     */
    private static void assertIconSlots(View strip, int rule, boolean... icons) {
        LinearLayout row = (LinearLayout) ((ViewGroup) strip).getChildAt(0);
        assertTrue(((RelativeLayout.LayoutParams) row.getLayoutParams()).getRules()[rule] != 0);
        assertEquals(icons.length, row.getChildCount());
        for (int i = 0; i < icons.length; i++) {
            ViewGroup slot = (ViewGroup) row.getChildAt(i);
            assertEquals(icons[i] ? 1 : 0, slot.getChildCount());
            if (icons[i]) {
                assertTrue(slot.getChildAt(0) instanceof IconCell);
                assertTitleShows(slot.getChildAt(0));
            }
        }
    }

    private static void assertTitleShows(View cell) {
        // Expects the cell to be a ViewGroup whose first child is the title TextView; a
        // ClassCastException here means the cell's layout has changed.
        TextView title = (TextView) ((ViewGroup) cell).getChildAt(0);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.WHITE, title.getShadowColor());
    }
}
