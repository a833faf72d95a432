/*
 * Writes alarm lines straight into DailyalarmlistNew.txt, runs B_SetDailyAlarms.setAllAlarms, and
 * checks both what it leaves in AlarmManager and what it writes back to the file. Each line is
 * '~'-separated: id, kind, id again, a time, a kind parameter, the sound, three numbers and the on
 * flag. armed() keeps only the ring alarms and maps each alarmUniqueName to its trigger time, so
 * other scheduled alarms do not count. tenOClock sets the default time zone before each test, and
 * restoreZone puts the old one back.
 */
package velnodex.com.notegenda.l_set_alarms_notifications;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules each alarm kind rests on, read back from AlarmManager. Local time is set to 10:00 so "later today" exists. */
public class B_SetDailyAlarmsTest extends AppTestBase {

    private static final String FILE = "DailyalarmlistNew.txt";
    /**
     * Noon as milliseconds after midnight, the form the time field takes for weekday and
     * every-other-day alarms.
     */
    private static final long NOON = 12 * 3600000L;
    /**
     * Captured when the test object is built, so the zone replaced in tenOClock can be restored.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Context app;

    @Before
    public void tenOClock() {
        app = RuntimeEnvironment.getApplication();
        // m is the count of minutes since UTC midnight, and an offset of (600 - m) minutes makes
        // local time 10:00 plus the current seconds. At 14:30 UTC, m is 870, the offset is -270
        // minutes, and local time is 10:00. The offset stays between -840 and +600 minutes, and
        // SimpleTimeZone has no daylight saving, so every day is 24 hours.
        long minuteOfDayUtc = (System.currentTimeMillis() / 60000) % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) (600 - minuteOfDayUtc) * 60000, "TenOClock"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private static String alarm(String id, String kind, long time, String param, boolean on) {
        // Fields 6 to 8 and the sound are the same for every test alarm; only the id, kind, time,
        // parameter and on flag vary.
        return id + "~" + kind + "~" + id + "~" + time + "~" + param + "~bibip#Bibip~30000~10~300000~" + on;
    }

    private List<String> setAll(String... lines) {
        // The file is written before setAllAlarms, which reads it and may rewrite it. The lines
        // read back are the ones it kept.
        GlobalSaveRead.saveFileToInternalStorageAsList(app, FILE, new ArrayList<>(Arrays.asList(lines)));
        new B_SetDailyAlarms().setAllAlarms(app);
        return GlobalSaveRead.readFileFromInternalStorageToList(app, FILE);
    }

    /** Alarm id -> trigger time of the armed ring alarms. */
    private Map<String, Long> armed() {
        Map<String, Long> armed = new HashMap<>();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Other scheduled alarms, such as the daily repeating one, carry a different action and
        // are skipped.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if ("velnodex.com.notegenda.LAUNCH_CONFIGURED_DAILY_ALARM_ON_TIME_RECEIVER".equals(i.getAction())) {
                // A second alarm with the same id would replace the first one in the map.
                armed.put(i.getStringExtra("alarmUniqueName"), a.getTriggerAtMs());
            }
        }
        return armed;
    }

    private static long todayAt(long millisOfDay) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Local midnight today plus the given offset; 24 hours gives the next midnight.
        return c.getTimeInMillis() + millisOfDay;
    }

    private static long plus(long time, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(field, amount);
        return c.getTimeInMillis();
    }

    private static int dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** The first month (or year) ahead that has the same day of the month. */
    private static long sameDayNext(long time, int field) {
        int n = 1;
        // Calendar.add clamps to the end of the month, so a 31st moved one month on may land on
        // the 30th. The loop adds one more period until the day matches: from a 31 January, +1
        // month gives the end of February and +2 gives 31 March. For a year, 29 February is
        // reached only in the next leap year.
        while (dayOf(plus(time, field, n)) != dayOf(time)) {
            n++;
        }
        return plus(time, field, n);
    }

    @Test
    public void weekdayAlarmArmedTodayOnlyOnAChosenDayLaterTodayAndOn() {
        // DAY_OF_WEEK runs from 1 to 7, so the day list is a string of those digits, and otherDays
        // holds every digit except today's.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        String otherDays = "1234567".replace(today, "");
        // Only 10 qualifies. 11 is not set for today, 12 at 08:00 is already past at 10:00, and 13
        // is off.
        setAll(alarm("10", "hergunAlarm", NOON, today, true),
                alarm("11", "hergunAlarm", NOON, otherDays, true),
                alarm("12", "hergunAlarm", 8 * 3600000L, today, true),
                alarm("13", "hergunAlarm", NOON, today, false));
        Map<String, Long> expected = new HashMap<>();
        expected.put("10", todayAt(NOON));
        assertEquals(expected, armed());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The one alarm that repeats every 86400000 ms (one day) is set for the next midnight.
        assertEquals(todayAt(24 * 3600000L), shadowOf(am).getScheduledAlarms().stream()
                .filter(a -> a.getIntervalMs() == 86400000L).findFirst().get().getTriggerAtMs());
    }

    @Test
    public void anniversaryArmedWhenAheadAndMovedOnePeriodForwardWhenPast() {
        long now = System.currentTimeMillis();
        long ahead = now + 3600000L;
        long yesterday = plus(now, Calendar.DAY_OF_MONTH, -1);
        // 20 is an hour ahead and is armed as it stands. 21 and 22 lie in the past and are moved
        // one month or one year forward in the saved file.
        List<String> saved = setAll(alarm("20", "annivAlarm", ahead, "month", true),
                alarm("21", "annivAlarm", yesterday, "month", true),
                alarm("22", "annivAlarm", yesterday, "year", true));
        assertEquals(alarm("21", "annivAlarm", sameDayNext(yesterday, Calendar.MONTH), "month", true), saved.get(1));
        assertEquals(alarm("22", "annivAlarm", sameDayNext(yesterday, Calendar.YEAR), "year", true), saved.get(2));
        assertEquals(Long.valueOf(ahead), armed().get("20"));
        assertEquals(Long.valueOf(sameDayNext(yesterday, Calendar.MONTH)), armed().get("21"));
        // A second run over the rewritten lines arms them at the same times, so the forward move
        // does not happen twice.
        new B_SetDailyAlarms().setAllAlarms(app);
        assertEquals(Long.valueOf(sameDayNext(yesterday, Calendar.MONTH)), armed().get("21"));
        assertEquals(Long.valueOf(sameDayNext(yesterday, Calendar.YEAR)), armed().get("22"));
    }

    @Test
    public void monthlyOnThe31stAndYearlyOn29FebruaryKeepTheirDay() {
        Calendar jan31 = Calendar.getInstance();
        // These days do not exist in every month or every year. The next time saved must keep that
        // day and lie in the future.
        jan31.set(2024, Calendar.JANUARY, 31, 12, 0, 0);
        Calendar feb29 = Calendar.getInstance();
        feb29.set(2024, Calendar.FEBRUARY, 29, 12, 0, 0);
        List<String> saved = setAll(alarm("50", "annivAlarm", jan31.getTimeInMillis(), "month", true),
                alarm("51", "annivAlarm", feb29.getTimeInMillis(), "year", true));
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(Long.parseLong(saved.get(0).split("~")[3]));
        assertEquals(31, next.get(Calendar.DAY_OF_MONTH));
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
        next.setTimeInMillis(Long.parseLong(saved.get(1).split("~")[3]));
        assertEquals(Calendar.FEBRUARY, next.get(Calendar.MONTH));
        assertEquals(29, next.get(Calendar.DAY_OF_MONTH));
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());
    }

    @Test
    public void everyOtherDayArmedOnlyOnItsParity() {
        // The parity of the day of the year picks which alarm rings today: "tek" on odd days,
        // "cift" on even ones.
        boolean odd = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 2 != 0;
        setAll(alarm("30", "gunasiriAlarm", NOON, "tek", true), alarm("31", "gunasiriAlarm", NOON, "cift", true));
        Map<String, Long> expected = new HashMap<>();
        expected.put(odd ? "30" : "31", todayAt(NOON));
        assertEquals(expected, armed());
    }

    @Test
    public void alarmsBeyondAListShortenedOrEmptiedByARestoreAreCancelled() {
        long ahead = System.currentTimeMillis() + 3600000L;
        String first = alarm("60", "birkezAlarm", ahead, "paramsYok", true);
        // The run with one line must cancel 61, and the empty run must cancel every alarm rather
        // than just skip the lines that are gone.
        setAll(first, alarm("61", "birkezAlarm", ahead + 60000L, "paramsYok", true));
        assertEquals(2, armed().size());
        setAll(first);
        assertEquals(Collections.singleton("60"), armed().keySet());
        setAll();
        assertEquals(0, armed().size());
    }

    @Test
    public void onceAlarmArmedWhenAheadAndRemovedWhenPast() {
        long ahead = System.currentTimeMillis() + 3600000L;
        String past = alarm("40", "birkezAlarm", System.currentTimeMillis() - 60000L, "paramsYok", true);
        String future = alarm("41", "birkezAlarm", ahead, "paramsYok", true);
        // The past one-time alarm is dropped from the saved file, and only the future one is
        // armed, at its exact time.
        assertEquals(Arrays.asList(future), setAll(past, future));
        Map<String, Long> expected = new HashMap<>();
        expected.put("41", ahead);
        assertEquals(expected, armed());
    }
}
