/*
 * Converts between "dd/MM/yyyy" or "dd/MM/yyyy HH:mm" text and epoch milliseconds, builds day,
 * week and month boundaries, and steps dates forward for repeating items. Every method works in
 * the device's default time zone through Calendar.getInstance(), so the same string or boundary
 * gives different millisecond values in different zones. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls.
 */
package velnodex.com.notegenda.f_helpers;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
* TARİH VE ZAMAN İLE İLGİLİ TÜM DÖNÜŞTÜRMELERİN OLDUĞU SINIF
* */
public class DateTimeConverters {
    /**
     * Returns null instead of throwing when the text does not parse. The formatter is lenient by
     * default, so out-of-range fields roll over: day 32 of January gives 1 February.
     */
    public static Long convertToDateTime(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException ignored) {

        }
        return null;
    }

    /**
     * Same as convertToDateTime but for a date alone, so the result is local midnight of that day.
     * Text after the year, such as a time, is ignored because parsing stops once the pattern is
     * matched.
     */
    public static Long convertToDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException ignored) {

        }
        return null;
    }

    public static long currentTimeAsLong() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String currentDayAsString() {
        Calendar cal = Calendar.getInstance();
        Date time = cal.getTime();
        SimpleDateFormat dateformatJava = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            return dateformatJava.format(time);
        } catch (Exception ed) {
            return null;
        }
    }

    /**
     * Returns today at 00:00:00.000 local time, because each getActualMinimum here is 0. getMonth
     * uses this value as the start of its range.
     */
    public static long getcurrentDateAsStart() {
        Calendar c = Calendar.getInstance();   // this takes current date
        c.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, Calendar.getInstance().getActualMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, Calendar.getInstance().getActualMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, Calendar.getInstance().getActualMinimum(Calendar.MILLISECOND));
        return c.getTimeInMillis();

    }

    /**
     * Returns today at 23:59:30.000 local time: the hour and minute take their maxima, 23 and 59,
     * while the second is set to 30. getMonth uses this value for the end of its range.
     */
    public static long getcurrentDateAsEnd() {
        Calendar c = Calendar.getInstance();   // this takes current date
        c.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMaximum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, Calendar.getInstance().getActualMaximum(Calendar.MINUTE));
        c.set(Calendar.SECOND, 30);
        c.set(Calendar.MILLISECOND, Calendar.getInstance().getActualMinimum(Calendar.MILLISECOND));
        return c.getTimeInMillis();

    }

    public static long getcurrentDateAsMidNight() {
        Calendar c = Calendar.getInstance();   // this takes current date
        c.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, Calendar.getInstance().getActualMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, Calendar.getInstance().getActualMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, Calendar.getInstance().getActualMinimum(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    /**
     * Calendar.add clamps the day when the target month is shorter, so 29 February moves to 28
     * February of the next year; addOneYear instead skips ahead to keep the day. The old and new
     * times are logged before returning.
     */
    private long setNextYear(long oldTimesmptAlarmMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(oldTimesmptAlarmMillis));
        long oldTimeMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 1);
        Log.w("ÇIKTI", "setNextYear: " + getAlarmDateTimeAsString(oldTimeMillis, calendar.getTimeInMillis()));
        return calendar.getTimeInMillis();
    }

    /**
     * This also clamps: from 31 January it gives the last day of February.
     */
    private long setNextMonth(long oldTimesmptAlarmMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(oldTimesmptAlarmMillis));
        long oldTimeMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        Log.w("ÇIKTI", "setNextMonth: " + getAlarmDateTimeAsString(oldTimeMillis, calendar.getTimeInMillis()));
        return calendar.getTimeInMillis();
    }

    private static String getAlarmDateTimeAsString(long oldTimeMillis, long timeInMillis) {
        return "old Time  " + new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(oldTimeMillis))
                + "   new time  " + new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(timeInMillis));
    }

    public static String showDateTimeAsString(long timeInMillis) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(timeInMillis));
    }

    public static String showDateAsString(long timeInMillis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(timeInMillis));
    }


    /**
     * Adding to DAY_OF_YEAR rolls into the next month and year, and the local clock time is kept
     * even across a daylight-saving change.
     */
    public static long addOneDay(Date date)      ///vermiş olduğumuz datenin 1 fazlası sonuç olarak çıkıyor. Long döndürüyor.
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    /**
     * The gap to now is divided by 86,400,000 ms and truncated to whole days. For example, a date
     * 5 days and 2 hours ago gets 5 days added, which lands 2 hours before now. A gap under two
     * days, or a date in the future with a negative gap, adds exactly one day.
     */
    public static long addOneOrMoreDays(Date nextTimesmpAlarmDate)      ///vermiş olduğumuz datenin 1 gün fazlası, aradan 1 günden fazla geçtiyse geçen gün sayısı kadar fazlası sonuç olarak çıkıyor.
    {
        Calendar c = Calendar.getInstance();
        c.setTime(nextTimesmpAlarmDate);
        long timeOfDay = dateTimeNow();
        long farkZaman = timeOfDay - c.getTimeInMillis();
        int farkTanGunSayisi = (int) (farkZaman / (1000 * 60 * 60 * 24));
        if (farkTanGunSayisi > 1) {
            c.add(Calendar.DAY_OF_YEAR, farkTanGunSayisi);
        } else {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        return c.getTimeInMillis();
    }


    /**
     * Adding one to WEEK_OF_YEAR adds seven days and rolls across month and year ends like
     * addOneDay.
     */
    public static long addOneWeek(Date date)     ///vermiş olduğumuz datenin 1 hafta fazlası sonuç olarak çıkıyor.Long döndürüyor.
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.WEEK_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    /**
     * The day is kept: a month without it (a 31st, or February's 29th or 30th) is skipped, as the
     * day returned is where every later month starts.
     */
    public static long addOneMonth(Date date)    ///vermiş olduğumuz datenin 1 ay fazlası sonuç olarak çıkıyor. Long döndürüyor.
    {
        return addKeepingTheDay(date, Calendar.MONTH);
    }

    /**
     * The day is kept as in addOneMonth: from 29 February the next leap year is given.
     */
    public static long addOneYear(Date date)    ///vermiş olduğumuz datenin 1 yıl fazlası sonuç olarak çıkıyor. Long döndürüyor.
    {
        return addKeepingTheDay(date, Calendar.YEAR);
    }

    /**
     * Adds one of field (MONTH or YEAR), then more while the month reached is shorter than the day.
     */
    private static long addKeepingTheDay(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Moving to the 1st before adding keeps Calendar.add from clamping the day. Example with
        // MONTH from 31 January: day is 31, the loop reaches 1 February, which is too short, then
        // 1 March, which has 31 days, and 31 March is returned.
        c.set(Calendar.DAY_OF_MONTH, 1);
        do {
            c.add(field, 1);
        } while (c.getActualMaximum(Calendar.DAY_OF_MONTH) < day);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTimeInMillis();
    }

    public static long dateTimeNow() {
        Calendar c = Calendar.getInstance();
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * True when today's day of the year is odd. The last day of a common year is 365 and the next
     * day is 1, so both of those days return true.
     */
    public boolean isDayTek() {
        long aktiveDecDate = dateTimeNow();
        int gun = dayOfYear(aktiveDecDate);
        if (gun % 2 == 0) return false;
        else
            return true;
    }

    public static int dayOfYear(long howToDecDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(howToDecDate));
        int day = c.get(Calendar.DAY_OF_YEAR);
        return day;
    }


    /**
     * Returns the first and last day of the previous month. Both keep the current clock time,
     * because only the day field is set.
     */
    private Date[] getPrevMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH,

                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDayOfMonth = calendar.getTime();
        return new Date[]{firstDayOfMonth, lastDayOfMonth};
    }

    ///////////////////////////////*****************************************************1 hafta
    private int[] getThisWeek() {
        // Setting DAY_OF_WEEK moves within the calendar's current week, whose first day follows
        // the default locale. The returned months are 1-based, as day, month, year for Sunday and
        // then for Saturday.
        Calendar myCalendar = Calendar.getInstance();

        myCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); //
        int firstYv = myCalendar.get(Calendar.YEAR);
        int firstAyv = myCalendar.get(Calendar.MONTH) + 1;
        int firstGunv = myCalendar.get(Calendar.DAY_OF_MONTH);

        myCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); //
        int lastYv = myCalendar.get(Calendar.YEAR);
        int lastAyv = myCalendar.get(Calendar.MONTH) + 1;
        int lastGunv = myCalendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{firstGunv, firstAyv, firstYv, lastGunv, lastAyv, lastYv};
    }

    ///////////////////////////////*****************************************************1 ay
    private long[] getMonth(int kacAyOncekiAy) {

        // kacAyOncekiAy is added to the current month, so 0 gives this month and -1 the one
        // before. Example: called in March with -1, it returns 1 February at midnight and the 28th
        // or 29th of February at 23:59:30.
        Calendar aCal = Calendar.getInstance();
        long dateOfDay = getcurrentDateAsStart();
        Date date = new Date(dateOfDay);
        aCal.setTime(date);
        aCal.add(Calendar.MONTH, kacAyOncekiAy);
        aCal.set(Calendar.DAY_OF_MONTH, 1);
        long firstDayv = aCal.getTimeInMillis();

        Calendar lCal = Calendar.getInstance();
        long dateOfDay1 = getcurrentDateAsEnd();
        Date date1 = new Date(dateOfDay1);
        lCal.setTime(date1);
        lCal.add(Calendar.MONTH, kacAyOncekiAy);
        lCal.set(Calendar.DAY_OF_MONTH, lCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        long lastDayv = lCal.getTimeInMillis();

        return new long[]{firstDayv, lastDayv};
    }

    /**
     * Returns {day, month, year} with the month 0-based as Calendar gives it, so March is 2. If
     * the text does not parse, all three stay 0 and the stack trace is printed.
     */
    private int[] getDayMonthYear(String dateSt) {
        int day = 0, month = 0, year = 0;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = dateFormat.parse(dateSt);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new int[]{day, month, year};
    }


}
