/*
 * Runs queued background work for the app's alarms, choosing what to do from the "messageType"
 * string extra of each incoming intent. "setAllAlarms" registers two repeating midnight
 * broadcasts, one for daily alarms and one for notes, and then sets every daily alarm and note
 * alarm through the two setter classes. The midnight variants reset only one of those kinds.
 * "boot" puts the full reset off by scheduling a broadcast two minutes ahead, "launchDailyAlarm"
 * opens the alarm screen, and "launchDailyNote" posts a note notification. getNextDayStartTime and
 * getNextDayStartTimeNote give the first trigger times for the two repeating broadcasts.
 */
package velnodex.com.notegenda.r_background_service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import velnodex.com.notegenda.a_activities.daily_alarm_activity.A_DailyAlarmActivity;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.r_background_service.alarm_processes.BuildNoteNotification;
import velnodex.com.notegenda.r_background_service.receivers.B_SetAllAlarmsAfterBootReceiver;
import velnodex.com.notegenda.r_background_service.receivers.D_DailyAlarmsReceiver;
import velnodex.com.notegenda.r_background_service.receivers.F_NotesReceiver;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

/**
 * JobIntentService calls onHandleWork on a background thread and handles queued intents one at a
 * time, so the alarm setup below runs off the main thread.
 */
public class MainJobService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {

        String service;
        // The extra must be present, because the first equals call on it throws for null before
        // any branch runs. The checks are separate ifs, but the literals all differ, so one value
        // runs at most one branch.
        service = intent.getStringExtra("messageType");

        Log.w("ÇIKTI", "MAIN JOB SERVICE ANA INTENT GELDI: ");

        PreferencesSaveRead.readBooleansFromSharedPrefs(getApplicationContext(), "_bothNotificationAndAyetScreen").booleanValue();
        PreferencesSaveRead.readBooleansFromSharedPrefs(getApplicationContext(), "_onlyNotification").booleanValue();
        PreferencesSaveRead.readBooleansFromSharedPrefs(getApplicationContext(), "_onlyAyetScreen").booleanValue();
        PreferencesSaveRead.readBooleansFromSharedPrefs(getApplicationContext(), "_internalHesaplama").booleanValue();

        if (service.equals("boot")) {
            Log.e("ÇIKTI", "onHandleWork: BOOOOOOOOOOOOOOOOOOOOOOOOOOOOT");
            Intent intent2 = new Intent(getApplicationContext(), B_SetAllAlarmsAfterBootReceiver.class);
            intent2.setAction("velnodex.com.notegenda.SET_ALL_ALARMS_AFTER_BOOT");

            // Request code 10001 identifies this boot broadcast. With flags 0, a later boot reuses
            // the matching PendingIntent, and AlarmManager replaces the earlier alarm instead of
            // adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 10001, intent2, 0);

            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            // 1000 * 60 * 2 = 120000 ms, so the boot receiver fires two minutes after this work
            // runs, and RTC_WAKEUP wakes the device for it.
            alarmManager.set(AlarmManager.RTC_WAKEUP, now() + 1000 * 60 * 2, pendingIntent);

        }


        if (service.equals("setAllAlarms")) {

            // The repeating midnight triggers are registered before today's alarms are set, so the
            // next day's reset is scheduled even if setting an alarm fails later.
            configureDailyAlarmsEveryDayAtMidNight(getApplicationContext());
            configureDailyNotesAlarmsEveryDayAtMidNight(getApplicationContext());

            new B_SetDailyAlarms().setAllAlarms(getApplicationContext());

            C_SetNotesAlarms mysetNOtesAlarms = new C_SetNotesAlarms();
            mysetNOtesAlarms.setAllAlarms(getApplicationContext());


        }


        if (service.equals("adjustAllNamazAlarmsSaatOnbir")) {

        }

        if (service.equals("launchNamazAlarm")) {

        }

        if (service.equals("setAllDailyAlarmsAtMidnight")) {

            new B_SetDailyAlarms().setAllAlarms(getApplicationContext());


        }


        if (service.equals("launchDailyAlarm")) {
            String _alarmUniqueName = intent.getStringExtra("alarmUniqueName");

            Intent launchAlarm = new Intent(getApplicationContext(), A_DailyAlarmActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
            // starts the screen. The unique alarm name travels as an extra so the screen can
            // identify its alarm.
            launchAlarm.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            launchAlarm.putExtra("alarmUniqueName", _alarmUniqueName);
            getApplicationContext().startActivity(launchAlarm);


        }

        if (service.equals("setAllDailyTasksAtMidnight")) {


        }

        if (service.equals("launchDailyTask")) {


        }


        if (service.equals("setAllDailyNotesAtMidnight")) {

            C_SetNotesAlarms mysetNOtesAlarms = new C_SetNotesAlarms();
            mysetNOtesAlarms.setAllAlarms(getApplicationContext());

        }


        if (service.equals("launchDailyNote")) {


            String note_alarm_unique_name = intent.getStringExtra("alarmUniqueName");
            // BuildNoteNotification loads the note row for this "_id" inside its constructor.
            String note_unique_name = intent.getStringExtra("_id");
            String alarmCinsi = intent.getStringExtra("alarmCinsi");


            // alarmCinsi must be non-null. "screen" and "notification" both post the same
            // notification, and any other value posts nothing.
            if (alarmCinsi.equals("screen")) {

                BuildNoteNotification _buildNoteNotification = new BuildNoteNotification(getApplicationContext(), note_alarm_unique_name, note_unique_name);
                _buildNoteNotification.setNotification();


            } else if (alarmCinsi.equals("notification")) {

                BuildNoteNotification _buildNoteNotification = new BuildNoteNotification(getApplicationContext(), note_alarm_unique_name, note_unique_name);
                _buildNoteNotification.setNotification();

            }


        }

        if (service.equals("silentStart")) {


        }

        if (service.equals("silentEnd")) {


        }


    }

    /**
     * Registers a daily repeating broadcast to D_DailyAlarmsReceiver, first firing at the next
     * local midnight. Request code 123789654 with flags 0 gives an equal PendingIntent on every
     * call, so AlarmManager replaces the earlier schedule rather than stacking a second one.
     */
    public void configureDailyAlarmsEveryDayAtMidNight(Context ctx) {

        Intent intent = new Intent(ctx, D_DailyAlarmsReceiver.class);
        intent.setAction("velnodex.com.notegenda.SET_DAILY_ALARMS_FOR_NEXT_DAY_AT_MIDNIGHT_RECEIVER");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 123789654, intent, 0);

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        am.setRepeating(AlarmManager.RTC_WAKEUP, getNextDayStartTime(), AlarmManager.INTERVAL_DAY, pendingIntent);


    }

    /**
     * Finds the start of tomorrow by formatting tomorrow's date as dd/MM/yyyy and parsing it back,
     * which drops the time of day. At 15:30 today it returns 00:00 tomorrow in the default time
     * zone. A parse failure returns 0, a time already past, which AlarmManager treats as due at
     * once.
     */
    public static long getNextDayStartTime() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            return sdf.parse(sdf.format(tomorrow)).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Current wall-clock time in epoch milliseconds, used as the base for the two-minute boot
     * delay.
     */
    private long now() {
        Calendar now = Calendar.getInstance();
        Date dateNow = now.getTime();
        return dateNow.getTime();
    }

    public void configureDailyNotesAlarmsEveryDayAtMidNight(Context ctx) {

        // notlar için ise her günün 00.00 da çalışacak şekilde ayarlandı.ki her gün alarmlar yeniden set edilsin.
        Intent intent = new Intent(ctx, F_NotesReceiver.class);
        intent.setAction("velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER");

        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with request code 123129654 and
        // builds a fresh one, so the notes receiver always gets this intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 123129654, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, getNextDayStartTimeNote(), AlarmManager.INTERVAL_DAY, pendingIntent);


    }

    /**
     * Calendar.add rolls the month and year over as needed, so on the last day of a month the
     * result falls on the first of the next month at 00:00:20.
     */
    private long getNextDayStartTimeNote() {

        // next day at 00:00:20
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 20);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();

    }

    private long currentDayWithTime() {
        Calendar now = Calendar.getInstance();
        Date dateNow = now.getTime();
        return dateNow.getTime();
    }

    /**
     * Formats the current moment with the device's default locale, giving "dd/MM/yyyy HH:mm", for
     * example day, month, year, then 24-hour time.
     */
    private String currentDayWithTimeAsString() {
        Calendar now = Calendar.getInstance();
        Date dateNow = now.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        return sdf.format(dateNow);
    }
}
