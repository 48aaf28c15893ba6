/*
 * Checks how jewels are rewarded: points received for metaps offers, points added and spent,
 * payouts from the contact server, and opening the offer wall. Each test starts a fresh ScrapBoys
 * and reads two stores: the metaps point preferences and the Cocos2dx totalStone key. The
 * player-facing result is read from the latest AlertDialog, and assertDialog clears the dialog
 * record each time, so every check sees only the newest dialog.
 */
package jp.fentarix.ScrapBoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Locale;

import contact.ContactServer;
import net.metaps.sdk.Offer;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reward jewels, driven through nativeCommand as the game's C++ code does. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private ScrapBoys activity;
    private SharedPreferences points;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(ScrapBoys.class).setup().get();
        // Point totals for the "Default" receiver; the tests read its amount and amountNow keys.
        points = activity.getSharedPreferences("metaps_sds_user_pointsDefault", Context.MODE_PRIVATE);
    }

    @Test
    public void checkPointAnnouncesAndBanksCreditedJewels() {
        // Credits 30 points as a completed offer would. checkPoint must then move them into
        // totalStone (0 to 30) and set both point totals to 0.
        MyReceiver.getInstance(activity, "Default").retrieve(30, new Offer());
        ScrapBoys.nativeCommand("checkPoint", "command");
        assertDialog("Congratulations!", "Get 30 jewels!");
        assertEquals(30, Cocos2dxHelper.getIntegerForKey("totalStone", 0));
        assertEquals(0, points.getInt("amount", -1));
        assertEquals(0, points.getInt("amountNow", -1));

        // With nothing left to credit, checkPoint must show an untitled dialog and leave
        // totalStone at 30.
        ScrapBoys.nativeCommand("checkPoint", "command");
        assertDialog("", "Rewards are not found.");
        assertEquals(30, Cocos2dxHelper.getIntegerForKey("totalStone", 0));

        Locale before = Locale.getDefault();
        // Under the Japanese default locale the same dialog must come out in Japanese. The finally
        // block restores the locale so later tests still get English text.
        Locale.setDefault(Locale.JAPAN);
        try {
            MyReceiver.getInstance(activity, "Default").retrieve(5, new Offer());
            ScrapBoys.nativeCommand("checkPoint", "command");
            assertDialog("おめでとうございます！", "宝石を 5 個ゲットしました！");
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void usePointAndAddPointChangeBothTotals() {
        // Adding 50 and then using 20 must leave 30 in both totals.
        ScrapBoys.nativeCommand("addPoint@50", "command");
        ScrapBoys.nativeCommand("usePoint@20", "command");
        assertEquals(30, points.getInt("amount", -1));
        assertEquals(30, points.getInt("amountNow", -1));
    }

    @Test
    public void checkContactPointClaimsJewelsFromTheServer() throws Exception {
        // Port 0 lets the system pick a free port, which start returns; the proxy properties send
        // the app's HTTP requests to this local server.
        ContactServer server = new ContactServer(0, Collections.singletonMap(ScrapBoys.userId, 25));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
        try {
            ScrapBoys.nativeCommand("checkContactPoint", "command");
            assertDialog("", "Get 25 jewels.");
            assertEquals(25, Cocos2dxHelper.getIntegerForKey("totalStone", 0));

            // A second claim for the same user gets point=0, and an unknown user gets NOT_FOUND.
            // Both must show "Not found" and leave totalStone at 25. The real id is put back right
            // after the call so the later steps use it.
            ScrapBoys.nativeCommand("checkContactPoint", "command");
            assertDialog("", "Not found");
            String userId = ScrapBoys.userId;
            ScrapBoys.userId = "UNKNOWNUSER00";
            ScrapBoys.nativeCommand("checkContactPoint", "command");
            ScrapBoys.userId = userId;
            assertDialog("", "Not found");
            assertEquals(25, Cocos2dxHelper.getIntegerForKey("totalStone", 0));

            // Once the server is stopped the request cannot be answered, and a "Server busy"
            // dialog is expected.
            server.stop();
            ScrapBoys.nativeCommand("checkContactPoint", "command");
            assertDialog("Server busy", "Please try later");
        } finally {
            // Always stop the server and clear the proxy, so a failed assertion does not leave
            // HTTP routed to this port for other tests.
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void reword1AdOpensTheOfferWallForTheUser() {
        ScrapBoys.nativeCommand("reword1Ad", "command");
        assertTrue(ScrapBoysTest.logged("metaps", "launchOfferWall " + ScrapBoys.userId + " scrapboys"));
    }

    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Clearing here stops the next assertDialog from passing on this same dialog.
        ShadowAlertDialog.reset();
    }
}
