/*
 * Routes two note-alarm broadcasts to MainJobService: the midnight action queues
 * "setAllDailyNotesAtMidnight", and the on-time action queues "launchDailyNote" with
 * alarmUniqueName, _id and alarmCinsi passed through. Both jobs are enqueued with job id 0.
 */
package velnodex.com.notegenda.r_background_service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velnodex.com.notegenda.r_background_service.MainJobService;

public class F_NotesReceiver extends BroadcastReceiver {
    /*
    * For Alarm of Notes
    * */

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals("velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER")) {

                Intent serviceIntent = new Intent(context, MainJobService.class);
                serviceIntent.putExtra("messageType", "setAllDailyNotesAtMidnight");
                MainJobService.enqueueWork(context, MainJobService.class, 0, serviceIntent);
            }

            // This is a separate if rather than an else-if, but the two action strings differ, so
            // at most one branch runs per broadcast.
            if (intent.getAction().equals("velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER")) {
                Intent serviceIntent = new Intent(context, MainJobService.class);

                serviceIntent.putExtra("messageType", "launchDailyNote");

                // The three extras are read as strings and forwarded under the same keys; any one
                // that is missing reaches the service as null.
                String alarmUniqueName = intent.getStringExtra("alarmUniqueName");
                String _id = intent.getStringExtra("_id");
                String alarmCinsi = intent.getStringExtra("alarmCinsi");

                serviceIntent.putExtra("alarmUniqueName", alarmUniqueName);
                serviceIntent.putExtra("_id", _id);
                serviceIntent.putExtra("alarmCinsi",alarmCinsi );

                MainJobService.enqueueWork(context, MainJobService.class, 0,serviceIntent);
            }

        } catch (Exception ex) {
        }
    }



}
