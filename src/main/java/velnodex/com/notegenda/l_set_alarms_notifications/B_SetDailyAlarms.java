package velnodex.com.notegenda.l_set_alarms_notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.r_background_service.receivers.D_DailyAlarmsReceiver;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

/**
 * Schedules the alarms stored in DailyalarmlistNew.txt. Each record is "~"-separated with at least
 * ten fields: [0] unique name, [1] kind, [3] ring time (epoch millis for annivAlarm and
 * birkezAlarm, millis since midnight for hergunAlarm and gunasiriAlarm), [4] kind parameter, [9]
 * enabled flag.
 */
public class B_SetDailyAlarms
{
	private String a_alarmUniqueName, b_alarmCinsi;
	
	private String d_alarmCalmaVakti, e_ortakParameter;
	
	private boolean j_alarmEnabled;
	
	private List<String> dailyAlarmList;
	
	public void setAllAlarms(Context appContext)
	{
		dailyAlarmList = new ArrayList<>();
		File dailyAlarmFile = new File(appContext.getFilesDir().getAbsolutePath() + "/DailyalarmlistNew.txt");
		
		if (dailyAlarmFile.exists())
		{
			dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(appContext, "DailyalarmlistNew.txt");
		}
		
		// The midnight rescheduling alarm is cancelled on every run but re-armed only when the
		// list is non-empty. An empty list therefore leaves no midnight run and does not update
		// lastDailyAlarmSetDay.
		deleteOldDailyConfigureAlarms(appContext);
		
		// Cancelling has to happen before expired entries are pruned. Request codes are list
		// positions, and the longer pre-prune list, or the last run's count when a restore has
		// shortened or emptied the list, reaches every code in use.
		removeOldDailyAlarms(appContext, dailyAlarmList); // eski alarmlari sil
		
		if (dailyAlarmList.size() > 0) // eger liste boş değilse
		{
			if (dailyAlarmList.size() > 0) // liste bos değilse
			{
				for (int index = 0; index < dailyAlarmList.size(); index++)
				{
					String[] dizi = dailyAlarmList.get(index).split("~");
					a_alarmUniqueName = dizi[0]; // alarm unique ismi yaz
					b_alarmCinsi = dizi[1]; // cinsini yaz
					d_alarmCalmaVakti = dizi[3]; // çalma vaktini yaz
					
					if (b_alarmCinsi.equals("birkezAlarm")) // Birkez alarm
					{
						// Expired one-time entries are dropped. index-- revisits the position the
						// next entry has shifted into.
						if ((Long.parseLong(d_alarmCalmaVakti)) < (dateTimeNow())) // Tarihi eski ise eski alarmi sil
						{
							dailyAlarmList.remove(index);
							index--;
						}
					}
				}
				
				GlobalSaveRead.saveFileToInternalStorageAsList(appContext, "DailyalarmlistNew.txt", dailyAlarmList);
			}
			
			if (dailyAlarmList.size() > 0) // liste bos değilse
			{
				// The list index doubles as the PendingIntent request code, the same scheme
				// removeOldDailyAlarms cancels.
				for (int i = 0; i < dailyAlarmList.size(); i++) // Listedeki tüm alarmları buluyoruz
				{
					String[] dizi = dailyAlarmList.get(i).split("~");
					a_alarmUniqueName = dizi[0]; // alarm unique ismi yaz
					b_alarmCinsi = dizi[1]; // cinsini yaz
					d_alarmCalmaVakti = dizi[3]; // çalma vaktini yaz
					e_ortakParameter = dizi[4];
					
					j_alarmEnabled = Boolean.parseBoolean(dizi[9]);
					
					if (j_alarmEnabled)
					{
						if (b_alarmCinsi.equals("hergunAlarm")) // Hergün
						{
							// dayOfWeek yields 1 (Sunday) to 7 (Saturday), matched by substring,
							// so a parameter containing "2" fires on Mondays.
							if (e_ortakParameter.contains(String.valueOf(dayOfWeek(dateTimeNow())))) // Eger bugün yani şu anki gün listede varsa
							{
								// Only today's occurrence is set: today's date plus the alarm's
								// HH:mm. A time already past today waits for the next run.
								String b = (getTodayOnlyDayAsString()) + " " + getAlarmTimeAsString(Long.parseLong(d_alarmCalmaVakti));  // Bugünü ve alarm zamanını birleştirdik
								// convertToDateTime returns 0 on failure, which is never after
								// now, so no alarm is set.
								long bugun = convertToDateTime(b); // DATETİME üretip bize long verecek
								
								if (bugun > dateTimeNow()) // buna generate ettigimiz tam tarihi BUGÜN tarihi ile kıyasla eğer daha İLERİDEYSE ALARMI KUR
								{
									setAlarmsForDailyAlarms(appContext, i, a_alarmUniqueName, bugun);
								}
							}
						}
						else if (b_alarmCinsi.equals("annivAlarm")) // Aylık veya yıllık
						{
							long calmaVakti = Long.parseLong(d_alarmCalmaVakti);
							// A time exactly equal to now matches neither branch and is skipped.
							if (calmaVakti > dateTimeNow()) // DAHA İLERİDEYSE
							{
								setAlarmsForDailyAlarms(appContext, i, a_alarmUniqueName, calmaVakti);
							}
							else if (calmaVakti < dateTimeNow()) // İLERDE DEĞİLSE
							{
								if (e_ortakParameter.equals("month")) // Eğer aylık ise bir sonraki aya kur
								{
									//YENİ AY ALARMLARINI KUR:
									nextMonthNextYearAlarmlariniKur(appContext, a_alarmUniqueName, setNextMonth(calmaVakti), dailyAlarmList.get(i));
									i--; // revisit the moved alarm: moved again while past, armed once ahead
								}
								else if (e_ortakParameter.equals("year")) // Eğer yıllık ise bir sonraki yıla kur
								{
									//YENİ YIL ALARMLARINI KUR:
									nextMonthNextYearAlarmlariniKur(appContext, a_alarmUniqueName, setNextYear(calmaVakti), dailyAlarmList.get(i));
									i--; // revisit the moved alarm: moved again while past, armed once ahead
								}
							}
						}
						else if (b_alarmCinsi.equals("gunasiriAlarm")) // Günaşırı
						{
							String b = (getTodayOnlyDayAsString()) + " " + getAlarmTimeAsString(Long.parseLong(d_alarmCalmaVakti));
							
							// "tek" fires on odd days of the year and "cift" on even ones. Parity
							// restarts yearly, so day 365 and the following day 1 are both odd.
							if (e_ortakParameter.equals("tek") && isDayTek()) // bugün tek ise
							{
								// Diğer alarmalar gibi yapalım
								if (convertToDateTime(b) > dateTimeNow())
								{
									setAlarmsForDailyAlarms(appContext, i, a_alarmUniqueName, convertToDateTime(b));
								}
							}
							else if (e_ortakParameter.equals("cift") && !isDayTek()) // bugün ÇİFT İSE
							{
								// Diğer alarmalar gibi yapalım
								if (convertToDateTime(b) > dateTimeNow())
								{
									setAlarmsForDailyAlarms(appContext, i, a_alarmUniqueName, convertToDateTime(b));
								}
							}
						}
						else if (b_alarmCinsi.equals("birkezAlarm")) // Birkez
						{
							long calmaVakti = Long.parseLong(d_alarmCalmaVakti);
							if (calmaVakti > dateTimeNow()) // DAHA İLERİDEYSE
							{
								setAlarmsForDailyAlarms(appContext, i, a_alarmUniqueName, calmaVakti);
							}
						}
					}
				}
			}
			
			// Re-arm the midnight run after the per-alarm ones.
			configureDailyAlarmsEveryDayAtMidNight(appContext);
			
			//Günlük alarmları kur çalışmasını bugün yaptık olarak işaretle
			PreferencesSaveRead.saveLongsToPref(appContext, "lastDailyAlarmSetDay", currentTimeAsLong());
		}
	}
	
	private long currentTimeAsLong()
	{
		Calendar c = Calendar.getInstance();
		return c.getTimeInMillis();
	}
	
	/**
	 * FLAG_CANCEL_CURRENT replaces any alarm with the same request code. PendingIntent matching
	 * ignores extras, so the name extra does not separate alarms. setExactAndAllowWhileIdle lets
	 * the alarm fire during Doze from API 23.
	 */
	private void setAlarmsForDailyAlarms(Context appContext, int requestCode, String alarmUniqueName, long alarmTime)
	{
		Intent intent = new Intent(appContext, D_DailyAlarmsReceiver.class);
		intent.setAction("velnodex.com.notegenda.LAUNCH_CONFIGURED_DAILY_ALARM_ON_TIME_RECEIVER");
		intent.putExtra("alarmUniqueName", alarmUniqueName); // alarmi launch edecek receivera alarmin ismini yolla
		
		PendingIntent pendingIntentLaunchNewDailyAlarmAtTime = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManagerLaunchNewDailyAlarmAtTime = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			alarmManagerLaunchNewDailyAlarmAtTime.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntentLaunchNewDailyAlarmAtTime);
		}
		else
		{
			alarmManagerLaunchNewDailyAlarmAtTime.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntentLaunchNewDailyAlarmAtTime);
		}
		
		String dateFormat = "dd/MM/yyyy HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
		
		Log.d("ÇIKTI", "DAILY ALARM KAYDEDİLDİ: " + sdf.format(new Date(alarmTime)) + " " + requestCode + " " + sdf.format(new Date(dateTimeNow())) + "\r\n");
	}
	
	/*
		Cancels the alarm set for each index of the given list, and of the list the last call had.
	 */
	public void removeOldDailyAlarms(Context cont, List<String> dailyAlarmList)
	{
		int count = Math.max(dailyAlarmList.size(), PreferencesSaveRead.readIntegersFromSharedPrefs(cont, "dailyAlarmCount"));
		for (int i = 0; i < count; i++)
		{
			Intent intent = new Intent(cont, D_DailyAlarmsReceiver.class);
			intent.setAction("velnodex.com.notegenda.LAUNCH_CONFIGURED_DAILY_ALARM_ON_TIME_RECEIVER");
			
			PendingIntent pendingIntentAlarmReminder = (PendingIntent.getBroadcast(cont, i, intent, PendingIntent.FLAG_CANCEL_CURRENT));
			AlarmManager alarmManagerAlarmReminder = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
			
			if (alarmManagerAlarmReminder != null)
			{
				alarmManagerAlarmReminder.cancel(pendingIntentAlarmReminder);
				pendingIntentAlarmReminder.cancel();
			}
		}
		PreferencesSaveRead.saveIntegersPref(cont, "dailyAlarmCount", dailyAlarmList.size());
		Log.d("ÇIKTI", "OLD DAİLY ALARMS silindi: ");
	}
	
	/*
	Saat 00 da gece yarısı Tüm DAİLY ALARMLARI KUR
	 */
	public void configureDailyAlarmsEveryDayAtMidNight(Context appContext)
	{
		Intent intent = new Intent(appContext, D_DailyAlarmsReceiver.class);
		intent.setAction("velnodex.com.notegenda.SET_DAILY_ALARMS_FOR_NEXT_DAY_AT_MIDNIGHT_RECEIVER");
		
		PendingIntent pendingIntentDefineAllAlarms = (PendingIntent.getBroadcast(appContext, 123789654, intent, PendingIntent.FLAG_CANCEL_CURRENT));
		
		AlarmManager alarmManagerUpdateDate = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		
		alarmManagerUpdateDate.setRepeating(AlarmManager.RTC_WAKEUP, getNextDayStartTime(), AlarmManager.INTERVAL_DAY, pendingIntentDefineAllAlarms);
		Log.w("ÇIKTI", "Saat 00 da gece yarısı repeated alarmları : " + getAlarmDateTimeAsString(0, (getNextDayStartTime())));
	}
	
	// Get the start of next day as long. Tomorrow 00:00 AM
	public static long getNextDayStartTime()
	{
		Calendar todayFuture = Calendar.getInstance();
		todayFuture.add(Calendar.DAY_OF_YEAR, 1);
		Date nextDayStart = todayFuture.getTime();
		SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		
		try
		{
			Date date = simpleDate.parse(simpleDate.format(nextDayStart));
			return date.getTime();
		}
		catch (Exception err)
		{
			return 0; // Indicate an error
		}
	}
	
	/*
		Cancels the repeating midnight alarm that sets the daily alarms.
	 */
	public void deleteOldDailyConfigureAlarms(Context cont)
	{
		
		Intent intent = new Intent(cont, D_DailyAlarmsReceiver.class);
		intent.setAction("velnodex.com.notegenda.SET_DAILY_ALARMS_FOR_NEXT_DAY_AT_MIDNIGHT_RECEIVER");
		
		PendingIntent pendingIntentAlarmReminder = (PendingIntent.getBroadcast(cont, 123789654, intent, PendingIntent.FLAG_CANCEL_CURRENT));
		AlarmManager alarmManagerAlarmReminder = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
		if (alarmManagerAlarmReminder != null)
		{
			alarmManagerAlarmReminder.cancel(pendingIntentAlarmReminder);
			pendingIntentAlarmReminder.cancel();
		}
		Log.d("ÇIKTI", "DAİLY CONFIGURE ALARMlar silindi: ");
	}
	
	private long dateTimeNow()
	{
		final Calendar c = Calendar.getInstance();
		return c.getTime().getTime();
	}
	
	/**
	 * True on odd day-of-year numbers.
	 */
	public boolean isDayTek()
	{
		int gun = dayOfYear(dateTimeNow());
		return gun % 2 != 0;
	}
	
	private int dayOfYear(long time)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));
		
		return c.get(Calendar.DAY_OF_YEAR);
	}
	
	private int dayOfWeek(long time)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));
		
		return c.get(Calendar.DAY_OF_WEEK);
	}
	
	/*
	Return Today day as a string
	 */
	private String getTodayOnlyDayAsString()
	{
		long today = dateTimeNow();
		
		String dateFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
		Date date = new Date(today);
		
		try
		{
			return sdf.format(date);
		}
		catch (Exception err)
		{
			return null; // Indicate an error
		}
	}
	
	/*
		Alarm vaktinin saat:dakika kısmını string olarak döndürür
	 */
	private String getAlarmTimeAsString(long dateInMillis)
	{
		String dateFormat = "HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
		
		int millis = (int) (dateInMillis / 1000) % 60;
		int minutes = (int) ((dateInMillis / (1000 * 60)) % 60);
		int hours = (int) ((dateInMillis / (1000 * 60 * 60)) % 24);
		
		String strTime = String.valueOf(hours) + ":" + String.valueOf(minutes);
		
		try
		{
			Date dat = sdf.parse(strTime);
			return sdf.format(dat);
		}
		catch (Exception err)
		{
			return null; // Indicate an error
		}
	}

/*
	Return datetime from string, this is used to convert parts like
	for example  today day as a string + " " + get alarm time as a string
	and return a long of it
*/
	private long convertToDateTime(String strTime)
	{
		String dateFormat = "dd/MM/yyyy HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
		
		try
		{
			Date beginTime = sdf.parse(strTime);
			return beginTime.getTime();
		}
		catch (ParseException e)
		{
			return 0; // Indicate an error
		}
	}

/*
* 	"setNextYear" Bir sonraki yilin aynı ayı aynı gününde çalmasını sağlıyacak sekilde yılı 1 arttırır.
*/
	private long setNextYear(long currentMillis)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(currentMillis));// Current dateTime
		long oldTime = cal.getTimeInMillis();
		
		cal.setTimeInMillis(DateTimeConverters.addOneYear(cal.getTime())); // Add one to Year, keeping the day
		
		Log.w("ÇIKTI", "setNextYear: " + getAlarmDateTimeAsString((oldTime), (cal.getTimeInMillis())));
		return cal.getTimeInMillis();
	}
	
	/*
* 	"setNextMonth" Bir sonraki ayın aynı gününde çalmasını sağlıyacak sekilde ayı 1 arttırır.
*/
	private long setNextMonth(long currentMillis)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(currentMillis));// Current dateTime
		long oldTime = cal.getTimeInMillis();
		
		cal.setTimeInMillis(DateTimeConverters.addOneMonth(cal.getTime())); // Add one to Month, keeping the day
		
		Log.w("ÇIKTI", "setNextMonth: " +  getAlarmDateTimeAsString((oldTime), (cal.getTimeInMillis())));
		return cal.getTimeInMillis();
	}
	
	/*
	 "nextMonthNextYearAlarmlariniKur" listedeki daily alarm datalarını günceller
	 */
	private void nextMonthNextYearAlarmlariniKur(Context appContext, String a_alarmUniqueName, long newAlarmTime, String dailyAlarmListString)
	{
		String[] values = dailyAlarmListString.split("~");
		
		String newStringContent = values[0] + "~" + values[1] + "~" + values[2] + "~" + newAlarmTime + "~" + values[4] + "~" + values[5] + "~" + values[6] + "~" + values[7] + "~" + values[8] + "~" + values[9];
		
		for (int i = 0; i < dailyAlarmList.size(); i++)
		{
			String[] dizi = dailyAlarmList.get(i).split("~");
			
			if ((dizi[0]).equals(a_alarmUniqueName)) // eger aradığımız benzersiz bildirim ismi bu ise bunu güncellemek için kullanıcaz
			{
				dailyAlarmList.remove(i);
				dailyAlarmList.add(i, newStringContent);
			}
		}
		GlobalSaveRead.saveFileToInternalStorageAsList(appContext, "DailyalarmlistNew.txt", dailyAlarmList);
	}
	
	/**
	 * Both times are logged and also returned for the caller's own log line.
	 */
	private static String getAlarmDateTimeAsString(long eskiMilis, long yeniMilis)
	{
		String dateFormat = "dd/MM/yyyy HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
		
		String strOldTime = sdf.format(new Date(eskiMilis));
		String strNewTime = sdf.format(new Date(yeniMilis));
		
		Log.w("ÇIKTI", "old Time  " + strOldTime + "   new time  " + strNewTime);
		return "old Time  " + strOldTime + "   new time  " + strNewTime;
	}
}
