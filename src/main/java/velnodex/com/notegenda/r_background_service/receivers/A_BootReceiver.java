/*
 * Hands any broadcast it receives to MainJobService as a "boot" job, enqueued with job id 0, the
 * same id every receiver here uses for that service.
 */
package velnodex.com.notegenda.r_background_service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velnodex.com.notegenda.r_background_service.MainJobService;

public class A_BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent serviceIntent = new Intent(context, MainJobService.class);
            serviceIntent.putExtra("messageType", "boot");
            MainJobService.enqueueWork(context, MainJobService.class, 0,serviceIntent);
        } catch (Exception ex) {
        }
    }



}
