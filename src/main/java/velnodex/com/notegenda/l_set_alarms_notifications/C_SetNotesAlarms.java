/*
 * Rebuilds the exact alarms for notes from the database in a single cancel-then-reschedule pass.
 * Rows come from NotlarDbHelper as '&'-joined strings. Repeating alarms whose time has passed are
 * moved forward and written back, the rows are read again, and each future time is registered with
 * AlarmManager for F_NotesReceiver, using its list index as the request code. A daily repeating
 * alarm with a fixed request code and a different action goes to the same receiver; it is
 * cancelled first and re-armed last. The number of alarms is kept in preferences so the next pass
 * can cancel every one of them.
 */
package velnodex.com.notegenda.l_set_alarms_notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.r_background_service.receivers.F_NotesReceiver;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

public class C_SetNotesAlarms {
    /**
     * Per-row scratch values, reassigned from each parsed entry before use in both loops of
     * setAllAlarms.
     */
    private String _id;
    private String alarmCalmaVakti;
    private String alarmCinsi;
    private String alarmEnabled;
    private String alarmTekrar;
    private List<String> dailyNotesAlarmList;
    private SQLiteDatabase myNoteDatabase;
    private String noteUniqueName;
    private NotlarDbHelper notlarDbHelper;

    /**
     * The order matters: cancel the midnight alarm, cancel old note alarms, advance past repeats,
     * re-read, register, then re-arm midnight. With an empty list, the midnight alarm stays
     * cancelled and lastNotificationAlarmSetDay is not written.
     */
    public void setAllAlarms(Context context) {
        notlarDbHelper = new NotlarDbHelper(context, "notes_db.db", null, 1);
        dailyNotesAlarmList = new ArrayList<>();
        dailyNotesAlarmList = notlarDbHelper.getNotesAlarmsForAlarmSet(myNoteDatabase);
        deleteOldDailyConfigureAlarms(context);// önce eski gece yarısı alarmını sil
        // Cancels by request codes 0..n-1, the same indices used as request codes when setting,
        // n being the larger of this list's size and the last run's. Cancelling matches action
        // and request code and ignores extras, so the extras need not be rebuilt here.
        removeOldDailyNotesAlarms(context, dailyNotesAlarmList);
        if (dailyNotesAlarmList.size() > 0) {
            if ( dailyNotesAlarmList.size() > 0) {
                for (int f = 0; f < dailyNotesAlarmList.size(); f++) {//once tekrar zamanı geçmiş notları güncelle
                    // Fields are read by position, so an entry with fewer than five '&'-separated
                    // parts makes split[4] throw ArrayIndexOutOfBoundsException.
                    String[] split = dailyNotesAlarmList.get(f).split("&");
                    //notname&_id&alarmCinsi&alarmTekrar&alarmCalmaVakti
                    noteUniqueName = split[0];
                    _id = split[1];
                    alarmCinsi = split[2];
                    alarmTekrar = split[3];
                    alarmCalmaVakti = split[4];
                    // The time and the repeat are numbers held as text; a non-numeric value makes
                    // parseLong throw NumberFormatException, which ends the whole pass.
                    long alarmTimeAsLong = Long.parseLong(alarmCalmaVakti);
                    // Only past alarms with a positive repeat are advanced, step by step until
                    // they are no longer in the past.
                    while (alarmTimeAsLong < dateTimeNow() && Long.parseLong(alarmTekrar) > 0) {
                        // The repeat value only chooses which calendar step to take. A positive
                        // value matching none of the four constants leaves the time unchanged, and
                        // the check at the end of the loop then breaks out. For example, with a
                        // repeat of 3600000 and a past time, no branch runs and alarmTimeAsLong
                        // equals previousTime, so the loop ends and the alarm is not scheduled
                        // below.
                        long previousTime = alarmTimeAsLong;
                        // 86400000 ms is 24 hours; the other constants are 7, 30 and 365 days. The
                        // time is written to the database on every step, so a row that missed
                        // several periods ends at its first time that is not in the past.
                        if (alarmTekrar.equals("86400000")) {
                            long tempDateTime = DateTimeConverters.addOneOrMoreDays(new Date(alarmTimeAsLong));
                            alarmTimeAsLong = tempDateTime;
                            notlarDbHelper.updateDbAlarmTarih(myNoteDatabase, _id, String.valueOf(tempDateTime), String.valueOf(tempDateTime));
                        }
                        if (alarmTekrar.equals("604800000")) {
                            long tempDateTime = DateTimeConverters.addOneWeek(new Date(alarmTimeAsLong));
                            alarmTimeAsLong = tempDateTime;
                            notlarDbHelper.updateDbAlarmTarih(myNoteDatabase, _id, String.valueOf(tempDateTime), String.valueOf(tempDateTime));
                        }
                        if (alarmTekrar.equals("2592000000")) {
                            long tempDateTime = DateTimeConverters.addOneMonth(new Date(alarmTimeAsLong));
                            alarmTimeAsLong = tempDateTime;
                            notlarDbHelper.updateDbAlarmTarih(myNoteDatabase, _id, String.valueOf(tempDateTime), String.valueOf(tempDateTime));
                        }
                        if (alarmTekrar.equals("31536000000")) {
                            long tempDateTime = DateTimeConverters.addOneYear(new Date(alarmTimeAsLong));
                            alarmTimeAsLong = tempDateTime;
                            notlarDbHelper.updateDbAlarmTarih(myNoteDatabase, _id, String.valueOf(tempDateTime), String.valueOf(tempDateTime));
                        }
                        if (alarmTimeAsLong <= previousTime) {
                            break;
                        }
                    }
                }
            }

            // The advanced times were written only to the database, not to the list, so the list
            // is read again to pick them up.
            dailyNotesAlarmList = new ArrayList<>();
            dailyNotesAlarmList = notlarDbHelper.getNotesAlarmsForAlarmSet(myNoteDatabase);
            if (dailyNotesAlarmList.size() > 0) {
                for (int b = 0; b < dailyNotesAlarmList.size(); b++) {
                    String[] split = dailyNotesAlarmList.get(b).split("&");
                    //notname&_id&alarmCinsi&alarmTekrar&alarmCalmaVakti
                    noteUniqueName = split[0];
                    _id = split[1];
                    alarmCinsi = split[2];
                    alarmTekrar = split[3];
                    alarmCalmaVakti = split[4];
                    long alarmTimeAsLong = Long.parseLong(alarmCalmaVakti);
                    // A time that is not after now belongs to a one-off alarm or to one the loop
                    // above could not move, and it is skipped. b still counts it, so request codes
                    // stay equal to list positions, which are the codes removeOldDailyNotesAlarms
                    // cancels next time.
                    if (alarmTimeAsLong > dateTimeNow()) {
                        setAlarmsForDailyNotesAlarms(context, b, noteUniqueName, alarmTimeAsLong, _id, alarmCinsi);
                    }
                }
            }

            configureDailyAlarmsEveryDayAtMidNight(context);// işlem sonunda gece yarısı alarmını yeniden kur
            PreferencesSaveRead.saveLongsToPref(context, "lastNotificationAlarmSetDay", currentTimeAsLong());
        }
    }

    private long currentTimeAsLong() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * b is the request code; together with the action it identifies the alarm, so a later call
     * with the same b replaces this one instead of adding another.
     */
    private void setAlarmsForDailyNotesAlarms(Context context, int b, String noteUniqueName, long alarmTimeAsLong, String _id, String alarmCinsi) {
        Log.e("ÇIKTI", "setAlarmsForDailyNotesAlarms: " + noteUniqueName + " " + _id + " " + alarmCinsi);
        Intent dailyIntent = new Intent(context, F_NotesReceiver.class);
        dailyIntent.setAction("velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER");
        dailyIntent.putExtra("alarmUniqueName", noteUniqueName);
        dailyIntent.putExtra("_id", _id);
        dailyIntent.putExtra("alarmCinsi", alarmCinsi);
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent before creating a new one, so the
        // receiver gets this call's extras and not older ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, b, dailyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze, where setExact
        // alone can be held back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeAsLong, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimeAsLong, pendingIntent);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String dateTimeString = dateFormat.format(new Date(alarmTimeAsLong));
        String dateText =  "NOTES ALARM KAYDEDİLDİ: " + dateTimeString + " " + b + " " +
                dateFormat.format(new Date(dateTimeNow())) +
                "\r\n";
        Log.d("ÇIKTI", dateText);
    }

    /**
     * Only the list's size is used. It must run before new alarms are set, because it cancels
     * every code from 0 upward and would remove fresh alarms that reuse those codes.
     */
    public void removeOldDailyNotesAlarms(Context context, List<String> dailyNotesAlarmList) {
        // A note whose alarm was removed since the last run shortens the list, so the count that
        // run set is kept too.
        int count = Math.max(dailyNotesAlarmList.size(), PreferencesSaveRead.readIntegersFromSharedPrefs(context, "notesAlarmCount"));
        for (int a = 0; a < count; a++) {
            Intent cancelIntent = new Intent(context, F_NotesReceiver.class);
            cancelIntent.setAction("velnodex.com.notegenda.LAUNCH_DAILY_NOTES_ON_TIME_RECEIVER");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, a, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        }
        // Saved before any alarm is set, so it records the size of the list passed in. With 5
        // entries now and 3 next time, the next run still cancels codes 0 to 4.
        PreferencesSaveRead.saveIntegersPref(context, "notesAlarmCount", dailyNotesAlarmList.size());
        Log.d("ÇIKTI", "OLD NOTES ALARMS silindi: ");
    }

    /**
     * Returns tomorrow at 00:00:20 local time, always a calendar day ahead. Called at 00:00:10 on
     * the 5th, it gives 00:00:20 on the 6th, not ten seconds later on the 5th.
     */
    private long getNextDayStartTime() {
        Calendar nextDayStartCalendar = Calendar.getInstance();
        nextDayStartCalendar.add(Calendar.DAY_OF_YEAR, 1); // Add 1 day to the current date
        nextDayStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nextDayStartCalendar.set(Calendar.MINUTE, 0);
        nextDayStartCalendar.set(Calendar.SECOND, 20);
        nextDayStartCalendar.set(Calendar.MILLISECOND, 0);
        return nextDayStartCalendar.getTimeInMillis();
    }

    /**
     * setRepeating with INTERVAL_DAY fires about once a day from that start; since API 19
     * repeating alarms are inexact, so a run may come late.
     */
    public void configureDailyAlarmsEveryDayAtMidNight(Context context) {
        Intent intent = new Intent(context, F_NotesReceiver.class);
        intent.setAction("velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER");
        // The request code 123129654 and this action must match deleteOldDailyConfigureAlarms, or
        // that method cannot find and cancel the alarm set here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123129654, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, getNextDayStartTime(), AlarmManager.INTERVAL_DAY, pendingIntent);
        Log.w("ÇIKTI", "Saat 00 da gece yarısı NOTES repeated alarmları : " + getAlarmDateTimeAsString(0, getNextDayStartTime()));
    }

    /**
     * With no alarm set this still works: getBroadcast creates a token, and cancel then discards
     * it, so no check is needed before each rebuild.
     */
    public void deleteOldDailyConfigureAlarms(Context context) {
        Intent intent = new Intent(context, F_NotesReceiver.class);
        intent.setAction("velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123129654, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
        Log.d("ÇIKTI", "DAİLY NOTES CONFIGURE ALARMlar silindi: ");
    }
    private static String getAlarmDateTimeAsString(long oldTimeMillis, long newTimeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        String oldTimeString = sdf.format(new Date(oldTimeMillis));
        String newTimeString = sdf.format(new Date(newTimeMillis));
        Log.w("ÇIKTI", "old Time  " + oldTimeString + "   new time  " + newTimeString);
        return "old Time  " + oldTimeString + "   new time  " + newTimeString;
    }

    private long dateTimeNow() {
        Calendar rightNow = Calendar.getInstance();
        long dateTimeLong;
        dateTimeLong = rightNow.getTime().getTime();
        return dateTimeLong;
    }
}
