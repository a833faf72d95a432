/*
 * Turns two custom alarm broadcasts into MainJobService jobs: the midnight action becomes
 * "setAllDailyAlarmsAtMidnight", and the on-time action becomes "launchDailyAlarm" carrying
 * alarmUniqueName. Any other action enqueues nothing.
 */
package velnodex.com.notegenda.r_background_service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velnodex.com.notegenda.r_background_service.MainJobService;

public class D_DailyAlarmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Matching is exact string equality on the action, so the action name must be
            // identical to the one the alarm was scheduled with.
            if (intent.getAction().equals("velnodex.com.notegenda.SET_DAILY_ALARMS_FOR_NEXT_DAY_AT_MIDNIGHT_RECEIVER")) {
                Intent serviceIntent = new Intent(context, MainJobService.class);
                serviceIntent.putExtra("messageType", "setAllDailyAlarmsAtMidnight");
                MainJobService.enqueueWork(context, MainJobService.class, 0, serviceIntent);
            } else if (intent.getAction().equals("velnodex.com.notegenda.LAUNCH_CONFIGURED_DAILY_ALARM_ON_TIME_RECEIVER")) {
                // Copied unchanged from the incoming broadcast; if the extra is absent it is null,
                // and the job is still queued with a null name.
                String alarmUniqueName = intent.getStringExtra("alarmUniqueName");
                Intent serviceIntent = new Intent(context, MainJobService.class);
                serviceIntent.putExtra("messageType", "launchDailyAlarm");
                serviceIntent.putExtra("alarmUniqueName", alarmUniqueName);
                MainJobService.enqueueWork(context, MainJobService.class, 0, serviceIntent);
            }

        } catch (Exception ex) {
        }
    }


}
