package velnodex.com.notegenda.r_background_service.receivers;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.r_background_service.RecordingJobScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = RecordingJobScheduler.class)
public class A_BootReceiverTest extends AppTestBase {

    private static Intent scheduled(AlarmManager am, String action) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return shadowOf(a.operation).getSavedIntent();
            }
        }
        return null;
    }

    @Test
    public void afterBootAlarmsAreSetAgain() {
        Context app = RuntimeEnvironment.getApplication();
        RecordingJobScheduler.clear();
        GlobalSaveRead.saveFileToInternalStorageAsList(app, "DailyalarmlistNew.txt", new ArrayList<>(Arrays.asList(
                "5~birkezAlarm~Train~" + (System.currentTimeMillis() + 3600000) + "~paramsYok~bibip#Bibip~30000~10~300000~true")));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        assertEquals(1, RecordingJobScheduler.runWork());
        Intent afterBoot = scheduled(am, "velnodex.com.notegenda.SET_ALL_ALARMS_AFTER_BOOT");
        app.sendBroadcast(afterBoot);
        idle();
        assertEquals(1, RecordingJobScheduler.runWork());
        assertEquals("5", scheduled(am, "velnodex.com.notegenda.LAUNCH_CONFIGURED_DAILY_ALARM_ON_TIME_RECEIVER")
                .getStringExtra("alarmUniqueName"));
    }
}
