/*
 * Turns an incoming broadcast into a status-bar notification and a short toast, both showing the
 * intent's action string as their text; tapping the notification opens the ScrapBoys activity.
 */
package jp.fentarix.ScrapBoys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	    String titleStr=intent.getAction();

        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notification = new Notification(R.drawable.icon, context.getString(R.string.app_name), System.currentTimeMillis());
        Intent i = new Intent(context.getApplicationContext(), ScrapBoys.class);
        // NEW_TASK lets the activity start from outside an activity context, and CLEAR_TOP brings
        // an existing ScrapBoys forward by clearing activities above it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, 0);
        notification.setLatestEventInfo(context.getApplicationContext(), titleStr, "", pendingIntent);
        // The fixed id 1 means each new broadcast replaces the previous notification instead of
        // adding another.
        nm.notify(1, notification);

	    Toast toast = Toast.makeText(context, titleStr, Toast.LENGTH_SHORT);
	    toast.show();
	}

}
