/*
 * Sends the sharing and utility commands through nativeCommand and checks what they leave behind:
 * started intents, copied files, dialogs, content inserts, analytics log lines, alarms and
 * notifications. Most checks take the next started activity from the Robolectric shadow, and
 * viewedUrl uses that intent up. Some tests turn on activity resolution checks in the shadow
 * application, so an intent that no app can handle throws instead of being recorded, which leads
 * the code to its fallback paths.
 */
package jp.fentarix.ScrapBoys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

/** Links, sharing, pictures, analytics and reminders through nativeCommand. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ScrapBoys activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(ScrapBoys.class).setup().get();
    }

    @Test
    public void urlOpensTheLinkWithEscapedHash() {
        // Everything after "url@" is the link, and the # in it must reach the opened URL as %23, a
        // literal character rather than a fragment.
        ScrapBoys.nativeCommand("url@http://example.com/help#top", "command");
        assertEquals("http://example.com/help%23top", viewedUrl());
    }

    @Test
    public void fandqOpensTheFormWithVersionAndUserId() throws Exception {
        // The fields after fandq are the form URL, the subject and the body. The expected URL
        // joins the encoded subject and body with &, and the body gains "<br><br>Version: 1.0<br>"
        // and later the encoded "ID: " plus the user id.
        ScrapBoys.nativeCommand("fandq@http://example.com/form@Hello there@My body", "command");
        String url = viewedUrl();
        assertTrue(url.startsWith("http://example.com/form?Hello+there&My+body%3Cbr%3E%3Cbr%3EVersion%3A+1.0%3Cbr%3E"));
        assertTrue(url.contains(URLEncoder.encode("ID: " + ScrapBoys.userId, "UTF-8")));
    }

    @Test
    public void twitterPhotoSharesACopyOfTheScreenshot() throws Exception {
        // The command must copy this four-byte screenshot, byte for byte, to screenshot.jpeg in
        // the public Pictures folder before sharing it.
        File shot = new File(activity.getCacheDir(), "shot.jpeg");
        Files.write(shot.toPath(), new byte[] {1, 2, 3, 4});
        ScrapBoys.nativeCommand("twitter@Play with me@" + shot + "@PHOTO", "command");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(saved.toPath()));
        // The share must go out as a chooser that wraps an ACTION_SEND, with the JPEG copy's file
        // Uri as its stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("共有", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // If the screenshot file does not exist, no activity may be started.
        ScrapBoys.nativeCommand("twitter@Play with me@" + new File(activity.getCacheDir(), "none.jpeg") + "@PHOTO", "command");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twitterTextUsesTheAppOrElseTheBrowser() {
        // With no resolution checks, the Twitter app's PostActivity is started directly with the
        // text.
        ScrapBoys.nativeCommand("twitter@Top score #1@x@TEXT", "command");
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.android.PostActivity"), post.getComponent());
        assertEquals("Top score #1", post.getStringExtra(Intent.EXTRA_TEXT));

        // With checks on and only a browser handling http, the app intent cannot resolve. The
        // command must then fall back to the web intent, with the text encoded as
        // "Top+score+%231".
        installBrowser();
        ScrapBoys.nativeCommand("twitter@Top score #1@x@TEXT", "command");
        assertEquals("http://twitter.com/intent/tweet?text=Top+score+%231", viewedUrl());
    }

    @Test
    public void facebookOpensTheSharerWithBothEncoded() {
        // Both the game URL (u) and the text (t) must be URL-encoded into the sharer link.
        ScrapBoys.nativeCommand("facebook@Play now@http://example.com/game", "command");
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fexample.com%2Fgame&t=Play+now", viewedUrl());
    }

    @Test
    public void lineSendsTheMessageOrSaysItIsMissing() {
        ScrapBoys.nativeCommand("line@Hello", "command");
        assertEquals("line://msg/text/Hello", viewedUrl());

        shadowOf(activity.getApplication()).checkActivities(true);
        ScrapBoys.nativeCommand("line@Hello", "command");
        assertEquals("LINEがインストールされていません", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void gaViewSendsAScreenViewAndConfigTrackersCarryTheirIds() {
        // The screen hit must carry the property id, the screen name as cd and a screenview hit
        // type. Each named tracker must then log its own tracking id.
        ScrapBoys.nativeCommand("gaView@Title", "command");
        assertTrue(ScrapBoysTest.logged("GAv4", "tid=YOUR_GA_PROPERTY_ID cd=Title {&t=screenview}"));
        activity.getTracker(ScrapBoys.TrackerName.GLOBAL_TRACKER).send(new HashMap<String, String>());
        assertTrue(ScrapBoysTest.logged("GAv4", "tid=YOUR_GA_GLOBAL_TRACKING_ID"));
        activity.getTracker(ScrapBoys.TrackerName.ECOMMERCE_TRACKER).send(new HashMap<String, String>());
        assertTrue(ScrapBoysTest.logged("GAv4", "tid=YOUR_GA_ECOMMERCE_TRACKING_ID"));
    }

    @Test
    public void savePhotoInsertsTheAssetIntoTheGallery() {
        // A missing asset must insert nothing, and an existing one exactly one row into the
        // external images table.
        ScrapBoys.nativeCommand("savePhoto@none.png", "command");
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        ScrapBoys.nativeCommand("savePhoto@photo.png", "command");
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void notificationAlarmPostsAndStopCancels() throws Exception {
        // Reading the clock before the command bounds the trigger time on both sides: 60 must mean
        // 60000 ms after the call, so the trigger falls between before + 60000 and now + 60000.
        long before = ShadowSystem.currentTimeMillis();
        ScrapBoys.nativeCommand("startNotification@60@Come back", "command");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= ShadowSystem.currentTimeMillis() + 60000);

        // Fires the alarm's PendingIntent by hand, then runs the main looper so the work it starts
        // can post its notification and toast.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 1, titled with the message, with a tap that opens
        // ScrapBoys.
        Notification posted = shadowOf(nm).getNotification(1);
        assertEquals("Come back", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(ScrapBoys.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Come back", ShadowToast.getTextOfLatestToast());

        // stopNotification with the same message must cancel the alarm and leave no notification
        // posted.
        ScrapBoys.nativeCommand("stopNotification@Come back", "command");
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(0, shadowOf(nm).size());
    }

    private String viewedUrl() {
        // Takes the next started activity, so each call uses one intent up; if none was started,
        // the getAction call throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void installBrowser() {
        // Turns on resolution checks and registers a browser for http VIEW intents, so only http
        // links resolve. CATEGORY_DEFAULT is needed because startActivity matches implicit intents
        // only against filters with that category.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }
}
