/*
 * Main screen activity. On creation it writes default settings on first install, reads the
 * purchase flag from a local SQLite database, sets up the top button bar and the ViewPager, starts
 * loading an interstitial ad, and builds an idle countdown that keeps the screen on until it runs
 * out. Fragments report back through onComplete, and the third report starts the deferred work:
 * acting on the widget or share intent held in newIntent, re-arming note and daily alarms whose
 * stored set time is over a day old, and timed update and feature dialogs. Static fields let other
 * classes reach this instance, show toasts and test visibility, so they hold values only after
 * onCreate. Idle timer ticks also reset the back-press state and, when the app is not purchased,
 * can trigger an ad.
 */
package velnodex.com.notegenda.a_activities.main_activity;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.purchase.PrDbHelper;
import velnodex.com.notegenda.b_main_fragments.a_main_btn_bar_controller.MainBarButtonsController;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNote;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNoteCalcRecycler;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotesFragment;
import velnodex.com.notegenda.c_dialog_fragments.SharedContentDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.AsyncYenilikCheckFromServer;
import velnodex.com.notegenda.f_helpers.CopyResourcesToInternal;
import velnodex.com.notegenda.h_interfaces.AsyncTaskInterface;
import velnodex.com.notegenda.h_interfaces.FragmentStateInterface;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyHelper;
import velnodex.com.notegenda.o_new_features.FeaturesDialogContainer;
import velnodex.com.notegenda.o_new_features.update_warning.UpdateDialogContainer;
import velnodex.com.notegenda.r_background_service.receivers.D_DailyAlarmsReceiver;
import velnodex.com.notegenda.r_background_service.receivers.F_NotesReceiver;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SetChangeThemes;
import velnodex.com.notegenda.s_settings.SettingsParameters;
import velnodex.com.notegenda.z_custom_views.SideBarControls;

/**
 * Besides the lifecycle, it acts as the FragmentStateInterface listener whose onComplete callbacks
 * gate the startup work described below.
 */
public class MainActivity extends AppCompatActivity  implements FragmentStateInterface {

    /**
     * Counts back presses. The idle timer's ticks reset it to 0 whenever the remaining whole
     * seconds are a multiple of 3, so two presses must land close together to reach the default
     * back handling.
     */
    int onBackPressSay = 0;
    /**
     * Set when an interstitial is shown and cleared when it is dismissed or fails to show, so
     * ticks do not request another ad while one is on screen.
     */
    private boolean reklamShown = false;

    // timer
    private boolean idleTimerActive = false;
    /**
     * Tick period of the idle countdown, in milliseconds.
     */
    private final long interval = 1000; // 1 sec
    /**
     * Replaced in initViews by the stored minutes times 60 000, so with the stored default of 2
     * the countdown lasts 120 000 ms.
     */
    private long idleTime = 60000; // default 1 dk
    /**
     * Created once in initViews and restarted by onResume and every user interaction.
     */
    private IdleTimer idleTimer;

    /**
     * One custom toast view inflated in onCreate and reused by every showToast call, which changes
     * only its text.
     */
    private static View toast_layout;
    /**
     * Set in onCreate; static callers such as isAppVisible and showToast depend on it, and it is
     * null before that.
     */
    public static MainActivity mainActivity;
    /**
     * Root layout of the activity, kept static so other classes can reach it.
     */
    public static LinearLayout mainActivityParentLyt;

    /**
     * Controller for the top button bar. It is built in initViews and told the selected page so it
     * can restyle the matching button.
     */
    private MainBarButtonsController mainBtnBar;
    ViewPagerAdapter mainViewPagerAdapter;
    public ViewPager mainViewPager;

    /**
     * Starts empty on each onCreate. The multiCopy.txt file that backs it is created only when
     * absent.
     */
    public static List<String> multiCopyList;

    // paylaşılan içerik verileri
    public static String sharedContentRef = "";
    /**
     * Holds the text from an incoming share. Option 3 of the share dialog clears it together with
     * sharedContentRef, while the other options leave both set.
     */
    public static String sharedContent = "";
    /**
     * True between onResume and onPause. It is read by isAppVisible and by the update-notice check
     * so dialogs are not shown while the activity is in the background.
     */
    public static boolean isActivityVisible;

    /**
     * Emptied on every resume and after each share or widget dialog choice.
     */
    String receivedText; // gelen text tutulacak
    /**
     * The intent that still has to be acted on: the launch intent from onCreate, or the latest one
     * from onNewIntent. Both widget and share handling read their extras from it.
     */
    private Intent newIntent = null;

    // SQLite
    private SQLiteDatabase mydatabase;
    /**
     * Opened over pr_db.db in initViews to read or seed the purchase row.
     */
    private PrDbHelper prDbHelper;

    // İLK AÇILIŞ TOAST FLAG
    private boolean exitToastShown = false;


    // GOOGLE REKLAM
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until a load succeeds, and set back to null once the ad is shown or fails to show, so
     * each loaded ad is used at most once.
     */
    private InterstitialAd mInterstitialAd;
    private String TAG = "ÇIKTI";

    Uri fileUri;
    /**
     * Ticks request an ad only when the click counter is divisible by this value. With 5, the
     * counter values 0, 5 and 10 qualify and the values from 1 to 4 do not.
     */
    private int reklamShowRecurrence = 5; // gösterir: 0, 5, 10. gizler: 1, 2, 3, 4



    /**
     * Returns the instance stored by the latest onCreate, so it is null before the first creation.
     */
    public static MainActivity getMainActivity(){
        return mainActivity;
    }



    // uygulama ön planda mı
    public static boolean isAppVisible() {
        // Compares the first entry of the running-process list with this package, and needs the
        // activity in front (isActivityVisible). Any exception gives false, including a null
        // getMainActivity() before onCreate.
        boolean outbool = false;
        try{
            ActivityManager am = (ActivityManager) getMainActivity().getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                // Index 0 of the running-process list is taken as the foreground process. An empty
                // list throws here and falls into the catch, which returns false.
                String topActivity = runningProcesses.get(0).processName;
                if (topActivity.equalsIgnoreCase(getMainActivity().getPackageName()) && isActivityVisible)
                    outbool = true;
            }
        }catch (Exception e){}
        return outbool;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first so that delayed dialog callbacks and isAppVisible see the activity as
        // hidden while it is paused.
        isActivityVisible = false;

        // Drops the keep-screen-on flag so the display can sleep while another app is in front.
        screenFullWakeLockOff();

        // IDLETMR
        if (idleTimerActive) {
            // Stops ticks while paused. onResume restarts the countdown from its full length
            // instead of resuming it.
            idleTimer.cancel();
            idleTimerActive = false;
            Log.e("ÇIKTI", "idelTimer ONPAUSE: PASSIVE");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;

        // IDLETMR
        if (idleTimer != null) {
            // Cancel before start restarts the countdown from the full idle time. The null check
            // covers a resume before initViews has created the timer.
            idleTimer.cancel();
            idleTimer.start();
            idleTimerActive = true;
        }


        // Screen stays on after each resume until the idle countdown finishes and clears the flag
        // again.
        screenFullWakeLockOn();

        receivedText = "";
    }

    // singleTop MainActivity intentinden dönecek veriler
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity receives new launches here instead of in onCreate. The intent is
        // stored in newIntent because widgettenGelenIntentler and onSharedIntent read their extras
        // from that field, not from the parameter.
        if (intent != null && intent.hasExtra("widget_message")) {
            newIntent = intent;
            String widgetType = intent.getStringExtra("widget_message");
            if (widgetType != null) {
                widgettenGelenIntentler(widgetType);
            }
        }
        else if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())) {
            // Share intents are shown at once here, while a share that launches the activity waits
            // for the third onComplete call.
            newIntent = intent;
            onSharedIntent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityVisible = false;

        // ekran kilidi
        screenFullWakeLockOff();

        // IDLETMR
        if (idleTimerActive) {
            // Cancels the countdown so its ticks and finish do not run against a destroyed
            // activity.
            idleTimer.cancel();
            idleTimerActive = false;
            Log.e("ÇIKTI", "idelTimer ONDESTROY: PASSIVE");
        }
    }

    // IDLETMR
    @Override
    public void onUserInteraction() {
        // Every touch or key event lands here and restarts the countdown. The timer already
        // exists, because onCreate builds it in initViews before any input can arrive.
        super.onUserInteraction();

        // time resets
        Log.e("ÇIKTI", "idelTimer RESET: RESET");
        // Restarting also sets the tick count back near the top, so the back-press and toast
        // resets below 118 seconds start over after each interaction.
        idleTimer.cancel();
        idleTimer.start();
    }


    @Override
    public void onBackPressed() {
        // The first press only shows a warning, and a second press before the idle tick sets the
        // counter back to 0 falls through to the default back handling.
        onBackPressSay++;

        // back butonu - 2 kere basınca tüm uygulama biter
        if (onBackPressSay >= 2) {
            // backbuttona basılacak. Activity bitecek
            super.onBackPressed();
        }

        // geri tuşu ilk defa basılınca toast göster. uygulamadan çıkıldığı hatırlatılacak.
        if (onBackPressSay == 1 && !exitToastShown) {
            // Blocks the toast from repeating until an idle tick clears this flag on a multiple of
            // 5 seconds.
            exitToastShown = true;
            // Toast göster
            String message = getResources().getString(R.string.back_press_twice_click_warn);
            int toastGravity = Gravity.BOTTOM;
            int toastXOffset = 0;
            // Lifts the toast 300 px above the bottom edge.
            int toastYOffset = 300;

            showToast(message, toastGravity, toastXOffset, toastYOffset);
        }
    }

    // Tam ekran uyanık kalsın
    public void screenFullWakeLockOn() {
        // Goes through the static instance, so it acts on whichever MainActivity was created most
        // recently.
        getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    // ekran kilitli bıraksın
    public void screenFullWakeLockOff() {
        getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls for the toast container, the
        // pager and the parent layout below.
        setContentView(R.layout.activity_main);

        // Published before anything else so the static helpers used during the rest of onCreate
        // can reach this instance.
        mainActivity = this;

        /** Widgetlerden açılan intentler için başlangiç */
        newIntent = getIntent();

        // özel toast görünümü
        toast_layout = getLayoutInflater().inflate(R.layout.custom_toast,
                (ViewGroup) findViewById(R.id.custom_toast_container));

        // yüklü ise girmez
        SettingsParameters settingsParameters = new SettingsParameters();
        // The default shared-preferences file is used as a first-install marker: if it is absent,
        // no settings have ever been saved.
        File filePreferences = new File(getApplicationContext().getApplicationInfo().dataDir + "/shared_prefs/velnodex.com.notegenda_preferences.xml");
        if (!filePreferences.exists()) {
            Log.i("ÇIKTI", "SETTİNGSLER UYGULAMA İLK YÜKLEME ");

            // yüklenmemiş ise yükle - Bu uygulama ilk yüklenmede (sadece ilk defa yüklenme olacak zaman)
            settingsParameters.saveAllSettings(this);
            // Default settings are written and then loaded, and the bundled sound files are copied
            // into internal storage only on this first run.
            settingsParameters.loadAllSettings(this);

            // raw klasöründeki mp3 dosyalarını kopyala
            CopyResourcesToInternal.rawdanMp3leriKopyala(this);
        } else {

            Log.i("ÇIKTI", "UYGULAMA YÜKLÜYKEN GİRİŞLER");
            // A missing key reads as 14, so only a stored number below 14 counts as an older
            // install and is raised to 14.
            int oldVersion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("_applicationVersionNumber",14);
            // Versionu eski ise yeni versiyon numarası kaydedilecek
            if (oldVersion < 14) {
                PreferencesSaveRead.saveIntegersPref(getApplicationContext(),"_applicationVersionNumber", 14);
                PreferencesSaveRead.saveStringsToPref(getApplicationContext(), "_appVersionName", "4.4.5");
                settingsParameters.loadAllSettings(this);
                Log.i("ÇIKTI", "UYGULAMA YÜKLÜ - YENİ VERSION NUMBER KAYDEDİLDİ");
            }
        }
        // Runs on every start, so the static settings are filled whichever branch was taken above.
        settingsParameters.loadAllSettings(this);

        /** VIEWPAGER */
        mainViewPager = (ViewPager) findViewById(R.id.main_viewpager);

        // Static reference to the root layout, filled on each creation.
        mainActivityParentLyt = (LinearLayout) findViewById(R.id.main_activity_parent_layout);

        /** Ana threadde tüm işlemlere izin ver */
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // REKLAM
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
        });
        // The first ad load starts right away, without waiting for the initialization callback,
        // which is empty.
        loadReklam();

        // MULTI COPY Helper
        multiCopyList = new ArrayList<>();
        // multiCopy.txt in internal files is created from a template only when it is missing, so
        // existing copies survive restarts.
        File multiCopyFile = new File(getApplicationContext().getFilesDir()+"/multiCopy.txt");
        if (!multiCopyFile.exists()){
            MultiCopyHelper.createMultiCopyFileToTemp(getApplicationContext(), "multiCopy.txt");
        }

        // INIT
        initViews();

    }

    private void initViews() {

        /** TOP BAR BUTTONS */
        mainBtnBar = new MainBarButtonsController();
        // Button views must be bound before their click listeners are attached.
        mainBtnBar.initAllButtonsBarViews(this);
        mainBtnBar.setClickListenerMainButtons(this);

        /** VIEWPAGER */
        mainViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), 1);


        // Page 0 is shown first, and the bar is styled for page 0 below to match.
        mainViewPager.setAdapter(mainViewPagerAdapter);
        mainViewPager.setCurrentItem(0, true);
        mainViewPager.setOffscreenPageLimit(3); // en fazla 3 fragment yüklü bekler
        mainViewPager.canScrollHorizontally(0);

        mainBtnBar.setBtnBackgroundAndBtnAnimations(getMainActivity(), 0);

        // Seçilen sayfaya göre butonun arkaplanı
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the top bar's highlighted button in step with the page the user swipes to.
                mainBtnBar.setBtnBackgroundAndBtnAnimations(getMainActivity(), position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // timer
        SettingsParameters._idleTime = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("_idleTime", 2);
        // Stored value is in minutes: the default 2 gives (2 × 60) × 1000 = 120 000 ms.
        idleTime = (SettingsParameters._idleTime * 60) * 1000;
        // The guard stops a second timer from being built if one is already marked active. The
        // timer starts in onResume, which runs after onCreate.
        if (!idleTimerActive) {
            idleTimer = new IdleTimer(idleTime, interval);
            idleTimerActive = true;
        }


        // GÜNCEL TEMA DEĞİŞCE BURADA değiyor
        SetChangeThemes.assignTheme(this);


        // A missing pr_db.db means no purchase row yet: one is seeded with "false" values and the
        // app is treated as unpurchased.
        if (!isDatabaseExist(getApplicationContext(), "pr_db.db")) {
            // file doesn't exist
            //Database Profile Table olusturalacak
            prDbHelper = new PrDbHelper(getApplicationContext(), "pr_db.db", null, 1);
            prDbHelper.insertToDb(mydatabase, "false", "false", "false");
            SettingsParameters._appPurchased = false;
        } else {
            // file exists
            //Database Profile Table olusturalacak
            prDbHelper = new PrDbHelper(getApplicationContext(), "pr_db.db", null, 1);
            // Reads the row with id "1" and compares its uygulama_purc_onay column with the string
            // "true".
            Cursor cursor = prDbHelper.getSingleNoteDataFromDb(mydatabase, "1");
            String _appPurc = cursor.getString(cursor.getColumnIndex("uygulama_purc_onay"));

            // app purchased
            if (_appPurc.equals("true")) {
                SettingsParameters._appPurchased = true;
                // change shared preferences with purchased true
                PreferencesSaveRead.saveBoolsToPref(getApplicationContext(), "_appPurchased", SettingsParameters._appPurchased);
            } else {
                SettingsParameters._appPurchased = false;
            }

            if (cursor != null) {
                cursor.close();
            }
            if (mydatabase != null) {
                mydatabase.close();
            }
            Log.e("ÇIKTI", "uygulama_purc_onay: " + _appPurc);

        }

    }


    /**
     * Counts the calls in fragSay. Only the third call does the deferred startup work, and every
     * call, earlier or later, returns null.
     */
    @Override
    public String onComplete(String saat_ozet_info) {

        // Son alarm kurulum tarihini oku. Eski ise alarm kurulacak
        fragSay++;
        // üçüncü çağrıda çalışır
        if (fragSay == 3 ) {

            // Widget tan gelen intentler
            if (newIntent != null) {
                /** Widgetlerden gelen intentler */
                if (newIntent != null && newIntent.hasExtra("widget_message")) {
                    // Widget extras take priority: a share action in the same intent is handled
                    // only when no widget_message is present.
                    String widgetType = newIntent.getStringExtra("widget_message");
                    Log.w("ÇIKTI", "widgetType: " + widgetType);
                    if (widgetType != null) {
                        widgettenGelenIntentler(widgetType);
                    }
                } else if (newIntent != null && Intent.ACTION_SEND.equals(newIntent.getAction())) {
                    onSharedIntent();
                }
            }

            SharedPreferences defalutPref = PreferenceManager.getDefaultSharedPreferences(this);
           // A missing key reads as the current time, so on first use the difference below is
           // about 0 and no alarms are re-armed.
           long notificationAlarmSetDay = defalutPref.getLong("lastNotificationAlarmSetDay", currentTimeAsLong());
           long dailyAlarmSetDay = defalutPref.getLong("lastDailyAlarmSetDay", currentTimeAsLong());

            long currentTimeAsLong = currentTimeAsLong();

            // 24 × 60 × 60 × 1000 = 86 400 000 ms.
            long oneDayMillisecond = (24 * 60 * 60 * 1000);

            long  diffTimesNotificationAlarm = currentTimeAsLong - notificationAlarmSetDay;
            // Strictly greater: a last set time 25 hours ago gives 90 000 000 > 86 400 000 and
            // re-arms the note alarms, while exactly 24 hours does not.
            if (diffTimesNotificationAlarm > oneDayMillisecond) {
                Log.i("ÇIKTI", "Notification 1 gün geçmiş: ");
                C_SetNotesAlarms c_setNotesAlarms = new C_SetNotesAlarms();
                c_setNotesAlarms.setAllAlarms(getApplicationContext());
            }

            long diffTimesDailyAlarm = currentTimeAsLong - dailyAlarmSetDay;
            // The daily alarms are tested on their own stored time, so either set can be re-armed
            // without the other.
            if (diffTimesDailyAlarm > oneDayMillisecond) {
                Log.i("ÇIKTI", "Daily Alarm 1 gün geçmiş: ");
                B_SetDailyAlarms b_setDailyAlarms = new B_SetDailyAlarms();
                b_setDailyAlarms.setAllAlarms(getApplicationContext());
            }

            // yeniliğin olup olmadığı 5 saniye sonra kontrol edilecek
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 5 s later on the main thread, and the server reply comes back through
                    // the callback in yenilikKontrol.
                    yenilikKontrol();
                }
            }, 5000);

            // İlk yüklemede yenilikler dialogu - 4 saniye sonra
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                     // Scheduled at 4 s so it runs before the 6 s update dialog. On a fresh
                     // install it sets the update flag first, and that keeps the update dialog
                     // hidden.
                     showNewFeaturesForFirstInstall();
                }
            }, 4000);



            // GÜNCELLEME SONRA BİR KERE - 6 saniye sonra
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // showUpdateFeatures, like the 4 s call, does nothing if the app is no longer
                    // in front when the delay ends.
                    showUpdateFeatures();
                }
            }, 6000);

        }

        return null;
    }

    private void showNewFeaturesForFirstInstall() {
        // Shown once per install: the flag is written right after show, so later starts skip it.
        boolean _newFeaturesShowed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                getBoolean("_featuresDlgDisplayed", false);

        if (isAppVisible()) {
            if (!_newFeaturesShowed) {
                FeaturesDialogContainer newFeaturesDialogContainer = new FeaturesDialogContainer();
                newFeaturesDialogContainer.setCancelable(false);
                newFeaturesDialogContainer.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Style_Settings_DialogFragment_White);
                newFeaturesDialogContainer.show(getSupportFragmentManager(), "Feature");
                PreferencesSaveRead.saveBoolsToPref(this.getApplicationContext(), "_featuresDlgDisplayed", true);

                // GÜNCELLEME DİALOGU GÖZÜKMESİN DİYE TRUE YAPILIYOR.
                PreferencesSaveRead.saveBoolsToPref(getApplicationContext(), "_updateWarningForVer14", true);
            }
        }
    }

    private void showUpdateFeatures() {
        // Appears only for installs that have neither seen the features dialog nor dismissed this
        // one before, and the flag is saved at once so it shows once.
        boolean _updateWarningForVer14 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                getBoolean("_updateWarningForVer14", false);

        if (isAppVisible()) {
            if (!_updateWarningForVer14) {
                UpdateDialogContainer updateDialogContainer = new UpdateDialogContainer();
                updateDialogContainer.setCancelable(false);
                updateDialogContainer.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Style_Settings_DialogFragment_White);
                updateDialogContainer.show(getSupportFragmentManager(), "Feature");
                PreferencesSaveRead.saveBoolsToPref(getApplicationContext(), "_updateWarningForVer14", true);
            }
        }
    }

    private long currentTimeAsLong() {
        Calendar calendar = Calendar.getInstance();
        // Wall-clock milliseconds, compared against the stored alarm set times in onComplete.
        return calendar.getTimeInMillis();
    }


    /**
     * Static and usable from any class, but it needs onCreate to have run, because it uses the
     * shared toast_layout and the stored activity as the context.
     */
    public static void showToast(String message, int gravity, int xOffset, int yOffset) {
        // The text view inside the reused layout is overwritten each time, so only the latest
        // message is kept.
        TextView text = (TextView) toast_layout.findViewById(R.id.custom_toast_text);
        text.setText(message);

        Toast toast = new Toast(MainActivity.getMainActivity());
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toast_layout);
        toast.show();
    }

    public void configureDailyNotesAlarmsEveryDayAtMidNight(Context context) {
        // Daily notes Alarm
        // Daily Notes Alarm manager - Notes Alarm kur - Her Gün bunu kurgulatacağız !!!
        Intent ddnr = new Intent(context, F_NotesReceiver.class);
        // referans vermeliyiz ayıt için
        ddnr.setAction("velnodex.com.notegenda.ADJUST_EVERYDAY_ALL_NOTES_ALARM_AT_MIDNIGHT_RECEIVER");
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code and action,
        // so repeat calls replace the alarm instead of adding one.
        PendingIntent ddpend = PendingIntent.getBroadcast(context, 123129654, ddnr, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager ddalarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First fires the next day at 00:00:20, from getNextDayStartTimeNote, and then repeats
        // about once a day.
        ddalarm.setRepeating(AlarmManager.RTC_WAKEUP, getNextDayStartTimeNote(),
                AlarmManager.INTERVAL_DAY, ddpend);
    }

    public void configureDailyAlarmsEveryDayAtMidNight(Context context) {
        // Daily Alarm
        // Repeated Alarm Receiver set edecek - bu her gün bunu kurgulatacak  !!!
        Intent myAlarm2 = new Intent(context, D_DailyAlarmsReceiver.class);
        // referans vermeliyiz ayıt için
        myAlarm2.setAction("velnodex.com.notegenda.SET_DAILY_ALARMS_FOR_NEXT_DAY_AT_MIDNIGHT_RECEIVER");
        // Request code and action differ from the notes alarm, so the two repeating alarms stay
        // separate.
        PendingIntent pendingDailyAlarmIntent = PendingIntent.getBroadcast(context, 123789654,
                myAlarm2, 0);
        AlarmManager dailyAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Starts at next-day midnight from getNextDayStartTime. If that method returns 0, the
        // start time is already in the past.
        dailyAlarm.setRepeating(AlarmManager.RTC_WAKEUP, getNextDayStartTime(),
                AlarmManager.INTERVAL_DAY, pendingDailyAlarmIntent);
    }

    public static long getNextDayStartTime() {
        // Adds one day and then cuts off the time of day by formatting to day/month/year and
        // parsing back: a call at 15:30 yields 00:00:00.000 of the next day in the default time
        // zone.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = cal.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        try {

            Date tomorrowAsString = dateFormat.parse(dateFormat.format(tomorrow));

            return tomorrowAsString.getTime();
        }

        catch (Exception ex){
            // A parse failure gives 0 instead of throwing.
            return 0;
        }

    }

    private long now() {
        return Calendar.getInstance().getTime().getTime(); // current time in milliseconds
    }


    /**
     * Next day at 00:00:20.000 local time: one day is added, then the hour, minute and millisecond
     * are set to 0 and the second to 20.
     */
    private long getNextDayStartTimeNote() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0); // 24 lik
        cal.set(Calendar.MINUTE, 00 );
        cal.set(Calendar.SECOND, 20 );
        cal.set(Calendar.MILLISECOND, 00 );
        return cal.getTimeInMillis();
    }


    // Database var mı yok mu
    private static boolean isDatabaseExist(Context context, String dbName) {
        // Checks only whether the file exists in the app's database directory. It does not open
        // it.
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }



    /** Fİrebase Yenilik Kontrol */
    @SuppressWarnings("unchecked")
    private void yenilikKontrol() {
        // The URL, host and port passed to the task are read from string resources.
        try {
            // The result arrives through the callback. Every exception is swallowed and no notice
            // is shown.
            new AsyncYenilikCheckFromServer(new AsyncTaskInterface() {
                @Override
                public String interfaceTaskResultData(String getSonuc) {
                    // Empty or null replies are only logged, and anything else goes to
                    // yenilikKontrolAndSetDialog.
                    if (stringNullOrEmpty(getSonuc)) {
                        Log.w("ÇIKTI", "YENİLİK HATAAAAAAAAAAAAAAAAAAAAAAAAA: " + getSonuc);
                    } else {
                        Log.w("ÇIKTI", "YENİLİK: " + getSonuc);
                        yenilikKontrolAndSetDialog(getSonuc);
                    }
                    return null;
                }

            }).execute(getString(R.string.update_check_url), getString(R.string.update_reachability_host), getString(R.string.update_reachability_port));


        } catch (Exception e) {
        }
    }

    /**
     * Kept in fields so the dialog callback can read the server's notice number and link after
     * this method has returned.
     */
    private String _yenilikNoFromFirebase = "";
    private String _url = "";
    private boolean isYesNoDialogVisible = false;
    private boolean dialogTriggered = false;
    private void yenilikKontrolAndSetDialog(String dataStrings) {
        // firebaseden gelen data
        String[] yenilikArray = {""};
        int _yenilikNo = 0;

        // The last notice number handled, stored as an int. A missing key reads as 4, so only
        // notices numbered 5 or higher can show.
        int yenilikKontrolNo = PreferenceManager.getDefaultSharedPreferences(getMainActivity().getApplicationContext()).getInt("_yenilikKontrol", 4);

        // data string bos degilse
        if (!stringNullOrEmpty(dataStrings)) {
            // son yenilik no güncel yenilik no ile kontrol edilecek
            yenilikArray = dataStrings.split("\\*");
            // The reply must split on '*' into exactly three parts (number, link, text); any other
            // count is ignored. For example, "7*link*text" with a stored 4 shows the dialog,
            // because 7 > 4.
            if (yenilikArray.length == 3) {
                /** DATA Object firebase arraysi
                 * _yenilikNo = data[0]
                 * _url = data[1]
                 * _notice = data[2]
                 */
                _url = yenilikArray[1];
                // Stored before the visibility check, so the fields keep the latest reply even
                // when no dialog is shown.
                _yenilikNoFromFirebase = yenilikArray[0];

                // APP GÖRÜNÜR DEĞİLKEN YENİLİK DİALOGU GÖSTERİLMESİN
                if (!isActivityVisible) return;

                _yenilikNo = Integer.parseInt(yenilikArray[0]);

                // Shows the notice only when the server number is higher than the stored one.
                // Either answer saves the new number, so the same notice does not come back.
                if (_yenilikNo > yenilikKontrolNo) {
                    // settingde kaydet yenilikkontrol güncellensin
                    // dialoga Aktar
                    try {

                        isYesNoDialogVisible = true;
                        YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean secimAktarim) {
                                if (secimAktarim) {
                                    // kaydet yenilik olarak yenilik kontrol artık son yeniliği gösteriyor
                                    PreferencesSaveRead.saveIntegersPref(getMainActivity().getApplicationContext(), "_yenilikKontrol", Integer.parseInt(_yenilikNoFromFirebase));
                                    // git linke
                                    try {
                                        // The second '='-separated piece of the link is used as
                                        // the app id for a market: URI. If no activity can open
                                        // that URI, the full link is opened instead.
                                        String[] getLink = _url.split("=");

                                        // link aktar
                                        getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getLink[1])));
                                    } catch (ActivityNotFoundException anfe) {
                                        getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(_url)));
                                    }

                                } else {
                                    // kaydet yenilik kontrol artık son yeniliği gösteriyor
                                    PreferencesSaveRead.saveIntegersPref(getMainActivity().getApplicationContext(), "_yenilikKontrol", Integer.parseInt(_yenilikNoFromFirebase));
                                }
                            }
                        });
                        // The third part of the reply is used as the dialog's title text.
                        yesNoDialog.titleString = yenilikArray[2];
                        yesNoDialog.dlgReferans = "yenilik";
                        yesNoDialog.setCancelable(false);
                        yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        yesNoDialog.show(getMainActivity().getSupportFragmentManager(), "yesNoDialog");


                    } catch (Exception e) {
                        // do nothing
                    }

                } else {
                    // yeni guncelleme yok
                }
            }
        }
    }

    private boolean stringNullOrEmpty(String data) {
        // Treats null and "" alike. Both mean the update check got nothing.
        return (data == null || data.isEmpty());
    }




    /**
     * Countdown behind the screen-on timeout. Its onTick also runs the periodic resets of the
     * back-press state and the ad trigger.
     */
    public class IdleTimer extends CountDownTimer {
        public IdleTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, the keep-screen-on flag is dropped so the device can
            // sleep. Any interaction restarts the countdown but does not set the flag again.
            screenFullWakeLockOff();
            Log.w("ÇIKTI", "IDLE TIMER OFF: ");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 117 400 ms gives 117.
            int second = (int) millisUntilFinished / 1000;

            if (second == 114) {
                if (!dialogTriggered) {
                    loadWarningScreens();
                }
            }

            // NOT CLicked satın alinmamişsa REKLAM OLASILIĞI VAR
            if (!SettingsParameters._appPurchased) {
                // Runs once a second. When the counter sits on a multiple of reklamShowRecurrence,
                // it moves the counter one step past that value, so the same value triggers only
                // once, and it asks for an ad unless one is already on screen.
                if ((SettingsParameters._notClickCounter % reklamShowRecurrence) == 0) {
                    SettingsParameters._notClickCounter ++;
                    if (!reklamShown) {
                        showReklam();
                    }
                }
            }

            // Ticks at 118 s or more are skipped. With a 120 s countdown this leaves the first
            // ticks after a restart alone, and that gives a fresh back press time before its state
            // is cleared.
            if (second < 118) {
                // geri tuşuna basınca gelen mesajların flaglerini temizlemem lazım. yoksa geri tuşuna basınca mesaj gelmiyor.
                if (second % 5 == 0) {
                    exitToastShown = false;
                }
            }

            if (second < 118) {
                // Clears the back-press count about every 3 seconds, so two presses farther apart
                // each count as a first press.
                if (second % 3 == 0) {
                    onBackPressSay = 0;
                }
            }

        }
    }

    /**
     * Number of onComplete calls so far; the value 3 starts the deferred work.
     */
    int fragSay = 0;

    private void onSharedIntent() {

        if (newIntent == null) {
            // Falls back to the launch intent if none is stored.
            newIntent = getIntent();
        }
        String action = newIntent.getAction();
        String type = newIntent.getType();
        // Only ACTION_SEND is handled: text shares open the choice dialog, and image shares only
        // store the URI.
        if (action.equals(Intent.ACTION_SEND)) {

                if (type.startsWith("text/")) {
                    // The shared text is also stored in the static fields, so other classes can
                    // read it while the dialog is open.
                    receivedText = newIntent.getStringExtra(Intent.EXTRA_TEXT);

                    if (receivedText != null) {

                        // Update UI to reflect text being shared
                        sharedContentRef = "intentGeldi";
                        sharedContent = receivedText;

                        SharedContentDialog yesNoDialog = new SharedContentDialog(new SharedContentDialog.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(int secimAktarim) {
                                // yeni checklist note olsun
                                if (secimAktarim == 1) {
                                    /** Yeni note olarak ekleyeceğiz paylaşılan textleri*/
                                    B_DialogNewNoteEditNote dilalogNewNote = new B_DialogNewNoteEditNote();
                                    dilalogNewNote.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                                    String noteClickReferans = "new_note";
                                    dilalogNewNote.noteClickReferans = noteClickReferans;
                                    dilalogNewNote.note_kategori_id = SettingsParameters.note_kategori_id;

                                    dilalogNewNote.note_kategori_name = SettingsParameters.note_kategori_name;
                                    dilalogNewNote.noteOrderNumber = "0000";
                                    dilalogNewNote.noteTypeReferans = "checkList";
                                    dilalogNewNote.setCancelable(false);
                                    dilalogNewNote.show(getSupportFragmentManager(), "ArkaplanAlarmDlg");

                                    // fab iconları kapat
                                    SideBarControls.closeSideBar();
                                    // dialog görünür
                                    NotesFragment.dlgIsVisible = true;

                                    // Only the local copy is cleared. sharedContent stays set, so
                                    // the opened editor can still read it.
                                    receivedText = "";

                                } else if (secimAktarim == 2) { // iptal

                                    receivedText = "";

                                } else if (secimAktarim == 3) { // iptal ve temizle
                                    receivedText = "";
                                    sharedContentRef = "";
                                    sharedContent = "";
                                }
                            }
                        });yesNoDialog.setCancelable(false);
                        yesNoDialog.show(getSupportFragmentManager(), "ArkaplanAlarmDlg");
                        yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        SideBarControls.closeSideBar();
                    }
                } else if (type.startsWith("image/")) {
                    Uri imageUri = newIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        // Update UI to reflect image being shared
                        fileUri = imageUri;
                        Log.e("ÇIKTI", imageUri.toString());
                    }
                }
        } else if (action.equals(Intent.ACTION_MAIN)) {
            // Handle other type of intent
            Log.e("ÇIKTI", "onSharedIntent: nothing shared");
        }

    }

    /** Ad Reklam */
    public void loadReklam() {
// ADD REKLAM
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad loads asynchronously, and mInterstitialAd stays null until onAdLoaded fires.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                reklamShown = false;
                                // A failed show clears both the reference and the on-screen flag,
                                // so a later tick calls loadReklam again through showReklam.
                                mInterstitialAd = null;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;

                            }
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                reklamShown = false;

                                // Loads the next ad as soon as one is closed, then shows the
                                // purchase toast.
                                loadReklam();

                                String message = getResources().getString(R.string.app_purchase_toast_description);
                                showToast(message, Gravity.CENTER, 0, 0);
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.w(TAG, loadAdError.getMessage());
                        // No retry here. The next tick that qualifies calls showReklam, which
                        // starts a new load when nothing is loaded.
                        mInterstitialAd = null;


                    }
                });
    }

    private void showReklam() {

        // Shows the loaded ad if there is one. Otherwise it only starts a load, so the ad waits
        // for a later qualifying tick.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
            reklamShown = true;
        } else {
            // yüklenmemiş. tekrar yükle.
            loadReklam();
        }
    }


    private void loadWarningScreens() {
    }


    /**
     * Dispatches on the widget_message value. The values are distinct, so at most one branch runs,
     * and an unknown value does nothing.
     */
    private void widgettenGelenIntentler(String intentType){
        /** WİDGETTAN GELEN İNTENTLERE GÖRE İŞLEMLERİ TAMAMLA */
        if (intentType.equals("WIDGETTEN_OPEN_NOTES")) {
            // Page 0 holds the notes and page 1 holds the alarms.
            mainViewPager.setCurrentItem(0);
        }
        if (intentType.equals("WIDGETTEN_OPEN_ALARMS")) {
            mainViewPager.setCurrentItem(1);
        }
        if (intentType.equals("WIDGETTEN_OPEN_NEW_NOTE")) {
            mainViewPager.setCurrentItem(0);

            // for edit note
            String noteClickReferans = newIntent.hasExtra("noteClickReferans") ? newIntent.getStringExtra("noteClickReferans") : "new_note";
            B_DialogNewNoteEditNote dilalogNewNote = new B_DialogNewNoteEditNote();
            dilalogNewNote.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            dilalogNewNote.noteClickReferans = noteClickReferans;
            dilalogNewNote.note_kategori_id = SettingsParameters.note_kategori_id;

            dilalogNewNote.note_kategori_name = SettingsParameters.note_kategori_name;
            dilalogNewNote.noteOrderNumber = "0000";
            // Plain-text editor. The share path opens the same dialog with "checkList".
            dilalogNewNote.noteTypeReferans = "normalEditText";
            dilalogNewNote.setCancelable(false);
            dilalogNewNote.show(getSupportFragmentManager(), "ArkaplanAlarmDlg");

            // fab iconları kapat
            SideBarControls.closeSideBar();
            // dialog görünür
            NotesFragment.dlgIsVisible = true;

            receivedText = "";
        }
        if (intentType.equals("WIDGETTEN_EDIT_NOTE")) {
            mainViewPager.setCurrentItem(0);

            // for edit note
            String noteClickReferans = newIntent.hasExtra("noteClickReferans") ? newIntent.getStringExtra("noteClickReferans") : "new_note";
            B_DialogNewNoteEditNote dilalogNewNote = new B_DialogNewNoteEditNote();
            dilalogNewNote.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            dilalogNewNote.noteClickReferans = noteClickReferans;
            // WIDGETTEN GELİR _idNumber
            dilalogNewNote.idNumber = newIntent.getStringExtra("_id");
            // WIDGETTEN GELİR .. WIDGETTEKİNDEN
            dilalogNewNote.note_kategori_id = newIntent.getStringExtra("note_kategori_id");
            dilalogNewNote.noteOrderNumber = "0000";
            dilalogNewNote.noteTypeReferans = "normalEditText";
            dilalogNewNote.setCancelable(false);
            dilalogNewNote.show(getSupportFragmentManager(), "ArkaplanAlarmDlg");

            // fab iconları kapat
            SideBarControls.closeSideBar();
            // dialog görünür
            NotesFragment.dlgIsVisible = true;
        }
        /**  new check note */
        if (intentType.equals("WIDGETTEN_OPEN_NEW_CALC_NOTE")) {
            mainViewPager.setCurrentItem(0);

            // for edit note
            String noteClickReferans = newIntent.hasExtra("noteClickReferans") ? newIntent.getStringExtra("noteClickReferans") : "new_note";
            B_DialogNewNoteEditNoteCalcRecycler dilalogNewNote = new B_DialogNewNoteEditNoteCalcRecycler();
            dilalogNewNote.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
            dilalogNewNote.noteClickReferans = noteClickReferans;
            dilalogNewNote.note_kategori_id = SettingsParameters.note_kategori_id;

            dilalogNewNote.note_kategori_name = SettingsParameters.note_kategori_name;
            dilalogNewNote.noteOrderNumber = "0000";
            dilalogNewNote.setCancelable(false);
            dilalogNewNote.show(getSupportFragmentManager(), "ArkaplanAlarmDlg");

            // fab iconları kapat
            SideBarControls.closeSideBar();
            // dialog görünür
            NotesFragment.dlgIsVisible = true;

            receivedText = "";
        }
        if (intentType.equals("WIDGETTEN_EDIT_CALC_NOTE")) {
            mainViewPager.setCurrentItem(0);

            // for edit note
            String noteClickReferans = newIntent.hasExtra("noteClickReferans") ? newIntent.getStringExtra("noteClickReferans") : "new_note";
            // Acts only when the widget sent "edit_note". The default "new_note" leaves the pager
            // on page 0 and opens nothing.
            if (noteClickReferans.equals("edit_note")) {
                B_DialogNewNoteEditNoteCalcRecycler dilalogNewNote = new B_DialogNewNoteEditNoteCalcRecycler();
                dilalogNewNote.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                dilalogNewNote.noteClickReferans = noteClickReferans;
                // WIDGETTEN GELİR _idNumber
                dilalogNewNote.idNumber = newIntent.getStringExtra("_id");
                // WIDGETTEN GELİR .. WIDGETTEKİNDEN
                dilalogNewNote.note_kategori_id = newIntent.getStringExtra("note_kategori_id");
                dilalogNewNote.noteOrderNumber = "0000";
                dilalogNewNote.setCancelable(false);
                dilalogNewNote.show(getSupportFragmentManager(), "ArkaplanAlarmDlg");

                // fab iconları kapat
                SideBarControls.closeSideBar();
                // dialog görünür
                NotesFragment.dlgIsVisible = true;

                receivedText = "";
            }
        }

    }


}
