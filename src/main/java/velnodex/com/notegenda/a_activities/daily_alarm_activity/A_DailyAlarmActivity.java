/*
 * Shows a full-screen alarm for one entry of the stored alarm list, plays its sound over the lock
 * screen, and repeats it in timed rounds until the close slider ends it or the round limit is
 * reached. onCreate finds the entry by the id passed in the intent. For monthly or yearly
 * anniversary entries it writes the entry back with its next date and has all alarms set again.
 * Each round is a CountDownTimer of the stored period: the sound plays first and is cut once the
 * ringing duration has elapsed, and onFinish either starts the next round or closes the activity.
 * mp, playing and sayPlayRepetition are shared by the player, the timer, the sliders and the key
 * and lifecycle callbacks, and the stop paths test playing before touching mp.
 */
package velnodex.com.notegenda.a_activities.daily_alarm_activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.z_custom_views.SliderDikey;
import velnodex.com.notegenda.z_custom_views.SliderYatay;

public class A_DailyAlarmActivity extends AppCompatActivity {

    RelativeLayout parentLayout;
    TextView titleTextView;
    TextView countDownTimerTv;
    /**
     * Fields a_ to i_ hold fields 0 to 8 of the matched entry in stored order. j_alarmEnabled is
     * not read from the entry but set true on a match, so it also marks that an entry was found.
     */
    private String a_alarmUniqueName;
    private String b_alarmCinsi;
    private String c_alarmName;
    /**
     * Stored alarm time in epoch milliseconds, used only as the base for the next monthly or
     * yearly date.
     */
    private long   d_alarmCalmaVakti;
    private String e_ortakParameter;
    private String f_alarmSoundName;
    /**
     * Milliseconds the sound should ring in one round; onTick compares it with elapsed time, and
     * playMediaLooped divides it by the sound length to get the repeat count.
     */
    private long   g_alarmCalmaSuresi;
    /**
     * Number of countdown rounds after which onFinish closes the activity.
     */
    private int    h_alarmErtelemeKez;
    /**
     * Length of each countdown round in milliseconds, and also the CPU wake lock timeout after
     * sliderErtele is used.
     */
    private long   i_alarmErtelemePeriod;
    private boolean j_alarmEnabled;
    private List<String> dailyAlarmList;
    private MediaPlayer mp ;
    /**
     * screenWakeLock is only held for one-second bursts to light the display; cpuWakeLock is held
     * only while the sound is silent between plays or rounds.
     */
    PowerManager.WakeLock screenWakeLock;
    PowerManager powerManager;
    PowerManager.WakeLock cpuWakeLock;
    TextClock textClock;
    boolean activityLoaded=false;
    /**
     * Id from the launching intent; it is the only key used to find the entry and to replace it in
     * the list.
     */
    String getIntentAlarmUniqueName;

    @Override
    protected void onStart() {
        super.onStart();
        // Counts starts so that onStop can tell whether a finishing stop is the last one.
        this.appAcilisSayisi++;
    }

    private int appAcilisSayisi=0;


    @Override
    protected void onStop() {
        super.onStop();
        if(this.isFinishing()){


            if(this.appAcilisSayisi > 0){
                this.appAcilisSayisi--;
            }
            // Sound stops here only when the activity is finishing and the count reaches zero; a
            // stop while not finishing leaves it playing.
            if(this.appAcilisSayisi == 0 && playing){
                mp.stop();
                mp.release();
                mp = null;
                playing = false;
            }

        }
    }

    @Override
    protected void onUserLeaveHint() {


        // Called when the user leaves by choice, such as pressing Home; the sound stops, but the
        // activity and its timer keep running, so the next round still rings.
        if(playing){
                        mp.stop();
                        mp.release();
                        mp = null;
                        playing = false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Back with no repeat silences the sound and consumes the key; when nothing plays it
            // returns false without calling super.onKeyUp.
            if (playing) {
                mp.stop();
                mp.release();
                mp = null;
                playing = false;

                return true;
            }
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for both the down and the up event of each key: the down event stops the sound and
        // is consumed, and the matching up event finds playing false and returns false. While the
        // alarm rings, a volume key therefore silences it instead of changing the volume.
        switch(event.getKeyCode())
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if(playing){
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return true;
                }else {
                    return false;
                }
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(playing){
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return true;
                }else {
                    return false;
                }
            case KeyEvent.KEYCODE_POWER:
                if(playing){
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return true;
                }else {
                    return false;
                }
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    SliderDikey sliderErtele;
    SliderYatay sliderClose;

    private boolean playing = false;
    /**
     * Completions counted in the current round; it is reset after sliderErtele and at each new
     * round, so tekrar is always measured from zero.
     */
    int sayPlayRepetition = 0;

    /**
     * Finished countdown rounds, compared with h_alarmErtelemeKez in onFinish.
     */
    int ertelemeSay=0;

    CountDownTimer countDownTimer;
    /**
     * Set true on each tick and false in onFinish; onDestroy and finish cancel the timer only
     * while it is true.
     */
    boolean countDownTimerIsRunning=false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's onFinish from starting another round or calling finish
        // after destruction.
        if ( countDownTimer != null && countDownTimerIsRunning){
            countDownTimerIsRunning = false;
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (playing) {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }

    }

    private boolean stringNullOrEmpty(String s){
        if(s == null || s.isEmpty())
            return true;
        else
            return false;
    }

    @Override
    public void finish() {
        if (this.isFinishing()){
            if ( countDownTimer != null && countDownTimerIsRunning){
                countDownTimerIsRunning = false;
                countDownTimer.cancel();
                countDownTimer = null;
            }

                if (playing) {
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                }

        }

        // On API 21 and later the task is removed together with the activity, so the alarm screen
        // does not stay in the recent tasks list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            super.finishAndRemoveTask();
        else
           super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task behind other apps without finishing it, so the countdown goes
        // on, and later rounds bring the screen forward again.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_alarms);
        parentLayout = (RelativeLayout) findViewById(R.id.daily_alarm_act_parent_layout);
        titleTextView = (TextView) findViewById(R.id.daily_alarm_act_title_tv);
        countDownTimerTv = (TextView) findViewById(R.id.daily_alarm_count_down_tv);

        sliderErtele = findViewById(R.id.daily_alarm_act_ertele_slider);
        sliderClose = findViewById(R.id.daily_alarm_act_close_slider);


        textClock= findViewById(R.id.daily_alarm_main_clock_tv);
        // With the 12-hour format null, TextClock falls back to the 24-hour pattern in both system
        // modes.
        textClock.setFormat12Hour(null);
        textClock.setFormat24Hour("kk:mm:ss");

        assignTheme();
     getIntentAlarmUniqueName = getIntent().getStringExtra("alarmUniqueName");
        dailyAlarmList = new ArrayList<String>();
        // The list file is optional. Without it the list stays empty, nothing matches, and all
        // fields keep their defaults.
        File f = new File(getFilesDir().getAbsolutePath() + "/" + "DailyalarmlistNew.txt");
        if(f.exists()) {
            dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(this, "DailyalarmlistNew.txt");
        }
        if(dailyAlarmList.size() > 0){
            for(int a = 0; a < dailyAlarmList.size(); a++){
                // Each entry is one line of fields separated by ~. A matching entry must have at
                // least nine fields, because indexes 1 to 8 are parsed below.
                String [] splittingSigns = dailyAlarmList.get(a).split("~");
                // This is set for every entry scanned, so when nothing matches it ends holding the
                // last entry's id.
                a_alarmUniqueName   = splittingSigns[0];
                if(splittingSigns[0].equals(getIntentAlarmUniqueName)) {
                    a_alarmUniqueName = splittingSigns[0];
                    b_alarmCinsi = splittingSigns[1];
                    c_alarmName = splittingSigns[2];
                    d_alarmCalmaVakti = Long.parseLong(splittingSigns[3]);
                    e_ortakParameter = splittingSigns[4];
                    f_alarmSoundName = splittingSigns[5];
                    g_alarmCalmaSuresi = Long.parseLong(splittingSigns[6]);
                    h_alarmErtelemeKez = Integer.parseInt(splittingSigns[7]);
                    i_alarmErtelemePeriod = Long.parseLong(splittingSigns[8]);
                    j_alarmEnabled = true;
                    break;
                }
            }
        }

        //////////NON-DAILY ALARM REASSIGNEMENT
        if(j_alarmEnabled){
            // Anniversary entries with parameter month or year are written back with their next
            // date as soon as they ring. Other kinds are left as stored.
            if(b_alarmCinsi.equals("annivAlarm")){
                if(e_ortakParameter.equals("month")) {
                    nextMonthNextYearAlarmlariniKur(setNextMonth(d_alarmCalmaVakti));
                }else if(e_ortakParameter.equals("year")){
                    nextMonthNextYearAlarmlariniKur(setNextYear(d_alarmCalmaVakti));
                }
            }
        }
        /////////////////////////////////



        //assigning power manager - wake lock to wake screen and play alarm in locked screen
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
                      // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when
                      // acquired, and ON_AFTER_RELEASE keeps it lit briefly after release.
                      screenWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "velnodex.com.notegenda:NamazVaktiScreenWakeLock");
        }

        if (powerManager != null) {
            cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "velnodex.com.notegenda:NamazVaktiCpuWakeLock");
        }

        // The timed acquire releases itself after 1000 ms. The CPU lock is dropped whenever
        // ringing starts, as it is elsewhere.
        screenWakeLock.acquire(1000);
        if (cpuWakeLock.isHeld()) {
            cpuWakeLock.release();
        }



        titleTextView.setText(c_alarmName);

        // Silences only this round and lets the timer run on. The CPU lock lasts one full period,
        // which covers the rest of the current round until onFinish.
        sliderErtele.setSliderListener(new SliderDikey.SlideListener() {
            @Override
            public void isSlided() {
                if(playing){
                    mp.stop();
                    mp.release();
                    mp =null;
                    playing = false;
                }
                sayPlayRepetition = 0;
                if (screenWakeLock.isHeld()) {
                    screenWakeLock.release();
                }
                cpuWakeLock.acquire(i_alarmErtelemePeriod);

            }
        });

        sliderClose.setSliderListener(new SliderYatay.SlideListener() {
            @Override
            public void isSlided() {
                if(playing){
                    mp.stop();
                    mp.release();
                    mp =null;
                    playing = false;
                }
                // finish cancels the timer, so no later round starts.
                finish();
            }
        });

        sliderClose.zeminUnlockTxVw.setText(getResources().getString(R.string.daily_alarm_slider_text));
        playMediaLooped(f_alarmSoundName, false);
        // These flags let the window show over the lock screen and dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        bringDailyAlarmActivityToFront();


        // Round one starts here. With h_alarmErtelemeKez of 3, the alarm rings on open and after
        // rounds one and two, and closes when round three ends.
        startCountDownTimer(i_alarmErtelemePeriod);
        ertelemeSay=0;


        activityLoaded = true;
    }

    private void startCountDownTimer(long counter) {
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());



        // Ticks every 1000 ms. A period of 0 or less calls onFinish at once without ticking.
        countDownTimer = new CountDownTimer(counter, 1000) {
                public void onTick(long remainingMilisec) {
                countDownTimerIsRunning = true;




                    // For 3,723,000 ms remaining: 3723 seconds gives seconds 3, minutes 62 % 60 =
                    // 2 and hours 1, so timeString is 1:2:3. Hours wrap at 24.
                    int seconds = (int) (remainingMilisec / 1000) % 60;
                    int minutes = (int) ((remainingMilisec / (1000 * 60)) % 60);
                    int hours = (int) ((remainingMilisec / (1000 * 60 * 60)) % 24);
                    String timeString = hours + ":" + minutes  + ":" + seconds;// hh:mm:ss

                try {

                    // Parsing and formatting again with HH:mm:ss zero-pads each part, so 1:2:3 is
                    // shown as 01:02:03.
                    Date dd = sd.parse(timeString);

                    String l = sd.format(dd);

                    countDownTimerTv.setText(l);

                }catch(Exception e){
                    e.printStackTrace();
                }

                    // stop the sound once the ringing duration has passed
                    if((i_alarmErtelemePeriod  - remainingMilisec) > g_alarmCalmaSuresi  ){
                        // With a period of 300,000 and a ringing duration of 60,000, the sound is
                        // cut once the remaining time drops below 240,000.
                        if(playing) {
                            mp.stop();
                            mp.release();
                            mp =null;
                            playing = false;

                        }

                    }
            }

            // Counts the round that just ended. Once the count reaches h_alarmErtelemeKez, both
            // wake locks and the sound are released and the activity closes. Otherwise the screen
            // wakes, a new sound and a fresh full-length round start, and the activity is brought
            // forward. A limit of 0 or 1 closes after the first round.
            public void onFinish() {
                countDownTimerIsRunning  = false;
                    ertelemeSay++;
                    if(ertelemeSay >= h_alarmErtelemeKez){
                        if ( screenWakeLock.isHeld()  ){
                            screenWakeLock.release();
                        }
                        if ( cpuWakeLock.isHeld()  ){
                            cpuWakeLock.release();
                        }
                        if(playing) {
                            mp.stop();
                            mp.release();
                            mp = null;
                            playing = false;
                        }
                        finish();

                    }else{
                        screenWakeLock.acquire(1000);
                        if ( cpuWakeLock.isHeld()  ){
                            cpuWakeLock.release();
                        }
                        playMediaLooped(f_alarmSoundName, false);

                        // A new timer object replaces the finished one in countDownTimer.
                        startCountDownTimer(i_alarmErtelemePeriod);
                        bringDailyAlarmActivityToFront();
                        sayPlayRepetition = 0;
                    }

                }
        }.start();
    }

    /**
     * Every exception is logged and the player released, so a failed load means no sound and
     * playing stays false. The looping argument is always false here, because repeats are driven
     * by the completion listener.
     */
    public void playMediaLooped(final String dftSoundName, boolean looping) {
        try {

            // The sound name may carry more parts after #; only the first is used as the path or
            // name.
            String[] splitValue = dftSoundName.split("#");
            final String rawPath = splitValue[0];
            // A player still sounding is stopped and released before a new one is created.
            if(playing && mp != null){
                mp.stop();
                mp.release();
                mp = null;
                playing = false;
            }
            mp = new MediaPlayer();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Ringtone usage, or the ring stream before API 21, makes the alarm volume follow
                // the ringer volume.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();
                mp.setAudioAttributes(audioAttributes);
            } else {
                mp.setAudioStreamType(AudioManager.STREAM_RING);
            }




            final int tekrar;




            // A name containing content: is used as a content URI. Any other name is read as an
            // app-private file, so bell becomes files/DefaultSounds/bell.mp3.
            if (dftSoundName.contains("content:")) {
                mp.setDataSource(this, Uri.parse(rawPath));

                // prepare blocks until the source is loaded and throws on a bad source, which
                // sends control to the catch blocks.
                mp.prepare();
                mp.setLooping(looping);

            }else{
                String path = getFilesDir().getAbsolutePath()+"/DefaultSounds/";
                Uri uri = Uri.fromFile(new File(path + rawPath + ".mp3"));



                mp.setDataSource(this, uri);
                mp.prepare();
                mp.setLooping(looping);


            }



            // Playback starts, and playing becomes true, only inside this listener.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    playing = true;
                }
            });

            // number of extra plays needed to fill the ringing duration
            if ((g_alarmCalmaSuresi / mp.getDuration()) >= 1) {
                tekrar = Math.round(g_alarmCalmaSuresi/mp.getDuration());
            }else{
                tekrar = 0;
            }
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // mp here is the callback parameter, not the field.
                    sayPlayRepetition++;
                    if(sayPlayRepetition > tekrar){
                        if(mp == null)
                            return;
                        // After the last play the CPU stays awake for the ringing duration and the
                        // screen lock is dropped.
                        mp.release();
                        playing = false;
                        sayPlayRepetition = 0;
                            cpuWakeLock.acquire(g_alarmCalmaSuresi);
                        if(screenWakeLock.isHeld()) {
                            screenWakeLock.release();
                        }

                    }else{
                        // Between plays the screen is woken for one second and the CPU lock
                        // released, then playback restarts from the start.
                        if(!screenWakeLock.isHeld())
                            screenWakeLock.acquire(1000);

                        if ( cpuWakeLock.isHeld()  ){
                            cpuWakeLock.release();
                        }
                        mp.start();
                        playing = true;
                        Log.d("ÇIKTI", "onCompletion: START" + sayPlayRepetition);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            releaseFailedPlayer(e);
        } catch (NullPointerException e) {
            releaseFailedPlayer(e);
        } catch (SecurityException e) {
            releaseFailedPlayer(e);
        } catch (IllegalStateException e) {
            releaseFailedPlayer(e);
        } catch (Exception e) {
            releaseFailedPlayer(e);
        }
    }

    /**
     * Logs the exception with its stack trace, releases any half-built player and leaves playing
     * false, so the stop paths skip it.
     */
    private void releaseFailedPlayer(Exception e) {
        Log.e("ÇIKTI", "playMediaLooped: sound could not be loaded", e);
        if (mp != null) {
            mp.release();
            mp = null;
        }
        playing = false;
    }


    private void nextMonthNextYearAlarmlariniKur(long dateTime) {

        // Built before the loop because the loop reuses a_alarmUniqueName for each entry's id.
        // Only the time changes, and j_alarmEnabled is written as true.
        String alarmSerializer = a_alarmUniqueName + "~" + b_alarmCinsi + "~" + c_alarmName + "~" + dateTime + "~" + e_ortakParameter + "~" + f_alarmSoundName + "~" + g_alarmCalmaSuresi + "~" + h_alarmErtelemeKez + "~" + i_alarmErtelemePeriod + "~" + j_alarmEnabled;

        for(int a = 0; a < dailyAlarmList.size(); a++){
            List<String> idFinder = Arrays.asList(dailyAlarmList.get(a).split("~"));
            a_alarmUniqueName = idFinder.get(0);

            if(a_alarmUniqueName.equals(getIntentAlarmUniqueName)) {
                // Removing and adding at the same index keeps the list order. Every entry with a
                // matching id gets the new line.
                dailyAlarmList.remove(a);
                dailyAlarmList.add(a, alarmSerializer);
            }
        }


        // The list is saved before setAllAlarms runs, so it sees the new date.
        GlobalSaveRead.saveFileToInternalStorageAsList(this, "DailyalarmlistNew.txt", dailyAlarmList);
        B_SetDailyAlarms setDailyAlarms = new B_SetDailyAlarms();
        setDailyAlarms.setAllAlarms(this);
    }

    private void bringDailyAlarmActivityToFront() {
        Intent intent = new Intent(this, A_DailyAlarmActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top of its task receives the
        // intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and no flags make each call reuse the same PendingIntent for a matching
        // intent; a failed send is only logged.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


    private long setNextYear(long dateTimeToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dateTimeToAdd));
        long oldTime = calendar.getTimeInMillis();
        // From 29 February the next leap year is given, so the day is kept.
        calendar.setTimeInMillis(DateTimeConverters.addOneYear(calendar.getTime()));
        // The log shows the old and new times as dd/MM/yyyy HH:mm.
        Log.w("ÇIKTI", "setNextYear: " + getAlarmDateTimeAsString(oldTime, calendar.getTimeInMillis()));
        return calendar.getTimeInMillis();
    }

    private long setNextMonth(long dateTimeToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dateTimeToAdd));
        long oldTime = calendar.getTimeInMillis();
        // A month without the day is skipped, so the day is kept. For example, 31 January gives
        // 31 March.
        calendar.setTimeInMillis(DateTimeConverters.addOneMonth(calendar.getTime()));
        Log.w("ÇIKTI", "setNextMonth: " + getAlarmDateTimeAsString(oldTime, calendar.getTimeInMillis()));
        return calendar.getTimeInMillis();
    }

    /**
     * Current time in epoch milliseconds.
     */
    private long dateTimeNow() {
        Calendar calendar = Calendar.getInstance();
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Returns Calendar.DAY_OF_WEEK in the default time zone, from 1 for Sunday to 7 for Saturday.
     */
    private int dayOfWeek(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        int dow = calendar.get(Calendar.DAY_OF_WEEK);
        return dow;
    }

    private static String getAlarmDateTimeAsString(long oldTime, long chekTime) {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.getDefault());

        return "old Time " + " " + dateFormat.format(new Date(oldTime)) + "   new time" + "  " + dateFormat.format(new Date(chekTime));
    }

    public void assignTheme(){
        try {
            Window window = this.getWindow();

            // The stored values are colour resource names, resolved below to resource ids.
            String mainBackroundColor = PreferencesSaveRead.readStringsFromSharedPrefs(this, "_mainBackroundColor");
            String mainStatusBarColorName =  PreferencesSaveRead.readStringsFromSharedPrefs(this, "_mainStatusBarColorName");


            // getIdentifier returns 0 for an unknown name. getColor then throws, the empty catch
            // swallows it, and the status bar keeps its current colour.
            int color01 = this.getResources().getIdentifier(mainBackroundColor, "color", this.getPackageName());
            int color02 = this.getResources().getIdentifier(mainStatusBarColorName, "color", this.getPackageName());

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), color02));

            }
        }catch (Exception e){

        }
    }
}
