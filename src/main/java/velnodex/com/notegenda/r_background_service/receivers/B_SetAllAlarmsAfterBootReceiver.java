/*
 * On the custom SET_ALL_ALARMS_AFTER_BOOT action, queues a "setAllAlarms" job on MainJobService
 * with job id 0; any other action queues nothing.
 */
package velnodex.com.notegenda.r_background_service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velnodex.com.notegenda.r_background_service.MainJobService;

public class B_SetAllAlarmsAfterBootReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A broadcast with no action makes getAction() return null, so equals throws inside
            // the try and no job is queued.
            if(intent.getAction().equals("velnodex.com.notegenda.SET_ALL_ALARMS_AFTER_BOOT")) {
                                
                Intent serviceIntent = new Intent(context, MainJobService.class);
                serviceIntent.putExtra("messageType","setAllAlarms");
                MainJobService.enqueueWork(context, MainJobService.class, 0,serviceIntent);
            }

        } catch (Exception ex) {
        }
    }



}
