/*
 * Handles taps on the app's notifications by opening MainActivity. "MAIN_ACTIVITY" just opens it,
 * while "SHOW_NOTE_ACTIVITY" opens it with the note's extras and a widget_message naming which
 * edit screen to show, then cancels the tapped notification.
 */
package velnodex.com.notegenda.r_background_service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

/** 
 * After notifiacion clicked
* */

public class H_NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("ÇIKTI", "onReceive: OPEN ACTIVITY INTENT");
        // Sent before the activity is started so open system dialogs, such as the notification
        // shade, are dismissed.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // There is no try block here, so the action must be non-null; both checks are plain ifs on
        // distinct strings, so at most one runs.
        if (intent.getAction().equals("MAIN_ACTIVITY")) {
            Intent notclickIntent = new Intent(context, MainActivity.class);
            notclickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Bu olmadan olmuyor 
            context.startActivity(notclickIntent);
        }
        if (intent.getAction().equals("SHOW_NOTE_ACTIVITY")) {
            String _id = intent.getStringExtra("_id");
            String note_type = intent.getStringExtra("note_type");
            String note_kategori_id = intent.getStringExtra("note_kategori_id");
            String noteClickReferans = intent.getStringExtra("noteClickReferans");
            Log.w("ÇIKTI", "noteClickReferans: " + noteClickReferans);
            // Falls back to 1 when the sender put no id; this is the id cancelled at the end.
            int notificationId = intent.getIntExtra("notificationId", 1);

            // note_type must be present, since equals is called on it. "calculatorList" selects
            // WIDGETTEN_EDIT_CALC_NOTE and any other type selects WIDGETTEN_EDIT_NOTE; the other
            // four extras are identical in both branches.
            if (note_type.equals("calculatorList")) {
                Intent notclickIntent = new Intent(context, MainActivity.class);
                notclickIntent.putExtra("widget_message", "WIDGETTEN_EDIT_CALC_NOTE");
                notclickIntent.putExtra("_id", _id);
                notclickIntent.putExtra("note_type", note_type);
                notclickIntent.putExtra("note_kategori_id", note_kategori_id);
                notclickIntent.putExtra("noteClickReferans", noteClickReferans);
                notclickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Bu olmadan olmuyor 
                context.startActivity(notclickIntent);
            } else {
                Intent notclickIntent = new Intent(context, MainActivity.class);
                notclickIntent.putExtra("widget_message", "WIDGETTEN_EDIT_NOTE");
                notclickIntent.putExtra("_id", _id);
                notclickIntent.putExtra("note_type", note_type);
                notclickIntent.putExtra("note_kategori_id", note_kategori_id);
                notclickIntent.putExtra("noteClickReferans", noteClickReferans);
                notclickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Bu olmadan olmuyor 
                context.startActivity(notclickIntent);
            }

            //========================Close Notification
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Runs after the activity start, so the notification is removed once the tap has been
            // handed on.
            notificationManager.cancel(notificationId);
        }

    }
}
