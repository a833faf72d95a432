/*
 * Shows a dialog that creates, edits or copies one anniversary alarm and saves it as a '~'-joined
 * text record in the daily alarm list file. The caller sets alarmClickReferans to newAlarm,
 * editAlarm or copyAlarm, and paramsFromEditing for the last two, before the view is created.
 * onCreateView loads defaults or the parsed record into the a_ to j_ fields, and initOtherViews
 * copies them into the widgets. Date, time, sound, repeat kind and snooze values are then edited
 * in the widgets; the sound is chosen in a separate dialog that answers through a local broadcast.
 * On OK, prepareParametersForSave reads the widgets back, clamps the numbers and joins the ten
 * fields, the record is added to or replaced in dailyAlarmList, the list is written back, all
 * daily alarms are set again, and a return broadcast carries the row to scroll to.
 */
package velnodex.com.notegenda.a_activities.daily_alarm_activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.SoundSelectionDlgFragment;
import velnodex.com.notegenda.f_helpers.BlockedCharactersFilter;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.z_custom_views.ClearableEditText;

/**
 * Holds the record being edited as ten fields named a_ to j_, in the same order as the
 * '~'-separated parts of a saved record, so index 0 is the unique name and index 9 the enabled
 * flag; preview playback state lives in mp and playing.
 */
public class E_DialogDailyAnnivAlarm extends DialogFragment {

    /**
     * Points at the inline picker from the layout until a time dialog reports a time, then at that
     * dialog's picker; the saved time is read from selectedSaatTv's text, not from this field.
     */
    TimePicker timePicker;
    /**
     * Rebuilt on every tap of the time row or the time button, opened at mHour and mMinute in
     * 24-hour mode.
     */
    TimePickerDialog timePickerDialog;

    /**
     * Replaced by the dialog's picker once a date is set; as with the time, the saved date is
     * parsed from selectedTarihTv's text.
     */
    private DatePicker datePicker;
    /**
     * Rebuilt on each tap and opened at mYear, mMonth and mDay, so it starts on the last shown
     * date.
     */
    private DatePickerDialog datePickerDialog;

    //----------------------------------------------------------------------
    private long a_alarmUniqueName = System.currentTimeMillis(); // 0
    //----------------------------------------------------------------------
    private String b_alarmCinsi = "annivAlarm"; // 1
    //----------------------------------------------------------------------
    private String c_alarmName = ""; // 2
    //----------------------------------------------------------------------
    private long d_alarmCalmaVakti = 0; // 3
    //----------------------------------------------------------------------
    private String e_aylikYillik = "month"; //4
    //----------------------------------------------------------------------
    private String f_alarmSoundName = "bibip#Bibip"; //5
    //----------------------------------------------------------------------
    private long g_alarmCalmaSuresi = 30000; //6
    //----------------------------------------------------------------------
    private int h_alarmErtelemeKez = 10; //7
    //----------------------------------------------------------------------
    private long i_alarmErtelemePeriod = 5 * 60000; //8
    //----------------------------------------------------------------------
    private boolean j_alarmEnabled = true; //9
    //----------------------------------------------------------------------

    // Günler
    private String pzr = "1";
    private String pzt = "2";
    private String sali = "3";
    private String cars = "4";
    private String pers = "5";
    private String cuma = "6";
    private String cmt = "7";

    /**
     * Tapping either the date row or this button opens an identical date dialog.
     */
    private ImageView openTarihBtn; // Tarih Seçim btn
    private LinearLayout openTarihLayout;  // Tarih Seçim Layout
    /**
     * Holds the date as dd/MM/yyyy; its text is one of the two inputs to d_alarmCalmaVakti on
     * save.
     */
    private TextView selectedTarihTv;

    // Calendar variables
    private int mYear = 0;
    /**
     * mMonth is zero-based as Calendar.MONTH returns it, so every displayed date adds 1; for
     * example mMonth 7 is shown as 08.
     */
    private int mMonth = 0;
    private int mDay = 0;
    /**
     * mHour and mMinute are filled in initOtherViews and give the time dialog its starting value.
     */
    private int mHour = 0;
    private int mMinute = 0;

    /**
     * Holds the time as HH:mm; on save it is joined with the date text and both are parsed
     * together.
     */
    private TextView selectedSaatTv; // Saat Seçim Ekranındaki Textview

    /**
     * Shows the part of f_alarmSoundName after '#', the name meant for display.
     */
    private TextView selectedAlarmSoundTv; // Seçilen Alarm Sesinin Adı
    // Diger objeler
    LinearLayout parentLayout; // Ana Linear Layout
    /**
     * Scrolled to the top when the name is missing, so the empty name field comes into view.
     */
    NestedScrollView parentScrollView;

    /**
     * Set by the play button handler to follow the icon; the playing flag, not this one, decides
     * whether playMedia starts or stops.
     */
    private boolean isPressed = false;

    private TextView okBtn; // Ok Butonu
    private TextView cancelBtn; // Cancel Butonu

    /**
     * Takes the alarm name; initEditText gives it the blocked-characters filter.
     */
    private ClearableEditText alarmNameEditText; // Alarm Ad Edit Text
    /**
     * Exactly one of the two is kept checked; their listeners write month or year into
     * e_aylikYillik.
     */
    private CheckBox aylikChkBox, yillikChkBox;

    /**
     * Tapping either the time row or this button opens an identical time dialog.
     */
    private ImageView openSaatBtn; // Saat Seçim btn
    private LinearLayout openSaatLayout;  // Saat Seçim Layout


    /**
     * Opens SoundSelectionDlgFragment; the chosen sound comes back through LocalBroadCastReceiver,
     * not as a return value.
     */
    private LinearLayout selectSoundBtn; // Select Sound Btn
    /**
     * Starts or stops a preview of f_alarmSoundName and switches between the listen and stop
     * icons.
     */
    private ImageView playSoundBtn; // Play Alarm Sound Btn

    /**
     * Shows g_alarmCalmaSuresi in seconds; the value is multiplied by 1000 on save.
     */
    private EditText almCalmaSuresiEditText;
    /**
     * Snooze count, saved as typed apart from the 1 to 20 clamp.
     */
    private EditText ertelemeKacKezEditText;
    /**
     * Snooze period in minutes; multiplied by 60000 on save and clamped to 2 to 10 minutes.
     */
    private EditText ertelemePeriodEditText;

    /**
     * Passed to the filter on the name field; the set includes '~' and '#', which split the saved
     * record and the sound value, and a newline.
     */
    private String characters = "{[]}~#^.|$%&+*!\n";

    /**
     * Null while no preview is loaded; created in playMedia and released in playMedia, onPause,
     * onDestroy and the completion callback.
     */
    private MediaPlayer mp; // Alarm Sesleri MediaPlayer Objesi

    /**
     * Must be newAlarm, editAlarm or copyAlarm and set before the view is created, because
     * onCreateView and initOtherViews call equals on it; any other value keeps the field defaults
     * and fills neither the time nor the date text.
     */
    public String alarmClickReferans; // Dialog Fragment Reference
    /**
     * A saved record for edit and copy with at least nine '~'-separated parts: 0 unique millis, 2
     * name, 3 ring time millis, 4 month or year, 5 sound, 6 ring duration ms, 7 snooze count, 8
     * snooze period ms; parts 1 and 9 are not read.
     */
    public String paramsFromEditing; // Alarmlar Ekranindan Düzenleme İçinden Gelen İçerik

    // Kayıtlı günlük alarmları tutan liste
    List<String> dailyAlarmList;
    //-----------------------------------------------------------------------------------------------

    BroadcastReceiver localBroadCastReceiver; // Ses seçiminden dönüş için Local Broadcast Receiver

    /**
     * Stops and frees a preview that is playing when the dialog pauses, and nulls mp so the next
     * tap builds a new player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    /**
     * Registers the receiver for the sound dialog's answer each time the dialog resumes; it is
     * unregistered in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        // For Local Broadcast (Ses seçim ekranından dönecek broadcast için aktive edildi)
        IntentFilter brdCstFilter = new IntentFilter();
        brdCstFilter.addAction("ALARM_SOUND_SELECTION_RETURN");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, brdCstFilter);
    }

    /**
     * Unregisters the sound receiver, then frees a preview that is still playing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);

        if (playing) {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    /**
     * Loads the saved list before any view exists, so the OK handler can add or replace a record
     * in it; when the file is absent the list starts empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadCastReceiver = new LocalBroadCastReceiver();
        dailyAlarmList = new ArrayList<>();

        if (new File(getContext().getFilesDir().getAbsolutePath() + "/DailyalarmlistNew.txt").exists()) {
            dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
        }
    }

    /**
     * Binds the widgets and colours the status bar, then fills the ten record fields according to
     * alarmClickReferans before calling initOtherViews, because initOtherViews reads those fields
     * to fill the widgets.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_dlg_daily_new_anniver_alm_lyt, container, false);
        // Ana Linear Layout ve Scroll View
        parentLayout = view.findViewById(R.id.daily_new_alm_dlg_parent_layout);
        parentScrollView = view.findViewById(R.id.anniv_alm_parent_scrollview);

        // UI Objleri Tanimlari
        okBtn = view.findViewById(R.id.alarm_sabah_ok_btn); // Tanimlandi
        cancelBtn = view.findViewById(R.id.alarm_sabah_cancel_btn); // Tanimlandi
        alarmNameEditText = view.findViewById(R.id.daily_hergun_alarm_name_edit_text); // Edit Text Tanimlandi
        aylikChkBox = view.findViewById(R.id.anni_alarm_aylik_chkbox); // Check Box
        yillikChkBox = view.findViewById(R.id.anni_alarm_yillik_chkbox); // Check Box

        openTarihLayout = view.findViewById(R.id.anniv_tarih_parent_lyt); // Tarih Parent Layout
        openTarihBtn = view.findViewById(R.id.anniv_tarih_btn);
        datePicker = view.findViewById(R.id.anniv_date_picker); // Tarih Pickerı Tanimlandi
        selectedTarihTv = view.findViewById(R.id.anniv_tarih_tv); // Seçilen Tarih için TextView

        selectedSaatTv = view.findViewById(R.id.daily_hergun_saat_tv); // Seçilen Saat için TextView
        openSaatLayout = view.findViewById(R.id.daily_hergun_saat_parent_lyt); // Saat Parent Layout
        openSaatBtn = view.findViewById(R.id.daily_hergun_saat_btn);
        timePicker = view.findViewById(R.id.daily_hergun_time_picker); // Saat Pickerı Tanimlandi
        timePicker.setIs24HourView(true);

        selectedAlarmSoundTv = view.findViewById(R.id.daily_hergun_selected_alarm_sound_tv); // Alarm Ses Adı Text View
        selectSoundBtn = view.findViewById(R.id.daily_hergun_sound_parent_lyt);
        playSoundBtn = view.findViewById(R.id.daily_hergun_alarm_sound_btn);

        almCalmaSuresiEditText = view.findViewById(R.id.daily_hergun_alm_calma_suresi_text);
        ertelemeKacKezEditText = view.findViewById(R.id.daily_hergun_alm_erteleme_kac_kez_text);
        ertelemePeriodEditText = view.findViewById(R.id.daily_hergun_alm_erteleme_period_text);

        // Status bar rengini değiştir
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set just above, the dialog window paints
        // the status bar in greenAltBtnBack, with MainActivity's static instance as the Context
        // for the colour lookup.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setStatusBarColor(ContextCompat.getColor(MainActivity.getMainActivity(), R.color.greenAltBtnBack));

        // Paremetreleri Ayikla
        if (alarmClickReferans.equals("newAlarm")) {
            //---------------------------------------------------------------------------------------------
            a_alarmUniqueName = System.currentTimeMillis(); // 0
            // A new alarm gets the same defaults as the field initializers and a fresh unique name
            // from the current millis, for example a 30000 ms ring, 10 snoozes and a 300000 ms
            // period.
            b_alarmCinsi = "annivAlarm"; // 1
            c_alarmName = ""; // 2
            d_alarmCalmaVakti = 0; // 3
            e_aylikYillik = "month"; //4
            f_alarmSoundName = "bibip#Bibip"; //5
            g_alarmCalmaSuresi = 30000; //6
            h_alarmErtelemeKez = 10; //7
            i_alarmErtelemePeriod = 5 * 60000; //8
            j_alarmEnabled = true; //9
            //---------------------------------------------------------------------------------------------


        } else if (alarmClickReferans.equals("editAlarm")) {
            // Splits the record on '~'; part 1 is ignored because the type is fixed, and part 9 is
            // ignored because j_alarmEnabled is set true, so a disabled record is saved back
            // enabled.
            String[] paramSpl = paramsFromEditing.split("~");
            // Alınan parametreleri spl et
            //---------------------------------------------------------------------------------------------
            a_alarmUniqueName = Long.parseLong(paramSpl[0]); // 0
            b_alarmCinsi = "annivAlarm"; // 1
            c_alarmName = paramSpl[2]; // 2
            d_alarmCalmaVakti = Long.parseLong(paramSpl[3]); // 3
            e_aylikYillik = paramSpl[4]; //4
            f_alarmSoundName = paramSpl[5]; //5
            g_alarmCalmaSuresi = Long.parseLong(paramSpl[6]); //6
            h_alarmErtelemeKez = Integer.parseInt(paramSpl[7]); //7
            i_alarmErtelemePeriod = Long.parseLong(paramSpl[8]); //8
            j_alarmEnabled = true; //9
            //---------------------------------------------------------------------------------------------
        } else if (alarmClickReferans.equals("copyAlarm")) {
            // Copy parses the record exactly as edit does; the differences are in initOtherViews,
            // which clears the name, and in the OK handler, which appends instead of replacing.
            String[] paramSpl = paramsFromEditing.split("~");
            // Alınan parametreleri spl et
            //---------------------------------------------------------------------------------------------
            a_alarmUniqueName = Long.parseLong(paramSpl[0]); // 0
            b_alarmCinsi = "annivAlarm"; // 1
            c_alarmName = paramSpl[2]; // 2
            d_alarmCalmaVakti = Long.parseLong(paramSpl[3]); // 3
            e_aylikYillik = paramSpl[4]; //4
            f_alarmSoundName = paramSpl[5]; //5
            g_alarmCalmaSuresi = Long.parseLong(paramSpl[6]); //6
            h_alarmErtelemeKez = Integer.parseInt(paramSpl[7]); //7
            i_alarmErtelemePeriod = Long.parseLong(paramSpl[8]); //8
            j_alarmEnabled = true; //9
            //---------------------------------------------------------------------------------------------
        }

        // Diğer view özelliklerini tanımla
        initOtherViews();

        // Ok ve Cancel Butonlarının onClick Listener ı
        initOkCancelBtnClickListener();

        // Edit Text Input Filterı (Özel karakterleri bloklar) oluştur
        initEditText();

        return view;
    }

    // Diğer Viewların (Alarm ismi harici) Set Edilmesi için
    private void initOtherViews() {
        // Expects f_alarmSoundName to contain '#'; the part after it is shown. The method then
        // fills the number boxes, the date and time texts for the current mode, and attaches every
        // click listener.
        String alarmSound = f_alarmSoundName.split("#")[1];
        selectedAlarmSoundTv.setText(alarmSound);

        // Stored milliseconds become whole seconds by integer division; 30000 shows as 30.
        long almCalmaSuresiLong = g_alarmCalmaSuresi / 1000;
        almCalmaSuresiEditText.setText(String.valueOf(almCalmaSuresiLong));

        ertelemeKacKezEditText.setText(String.valueOf(h_alarmErtelemeKez));

        // Milliseconds to minutes by integer division; 300000 shows as 5.
        long alarmErtelemeMinute = i_alarmErtelemePeriod / (60000);
        ertelemePeriodEditText.setText(String.valueOf(alarmErtelemeMinute));

        // A new alarm starts the pickers and texts at the current date and time.
        if (alarmClickReferans.equals("newAlarm")) {
            // Saat Tarih bilgileri için text set et
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, (mMonth + 1), mYear));
        } else if (alarmClickReferans.equals("editAlarm")) {
            // Edit Text e alarm adını set et
            alarmNameEditText.setText(c_alarmName);

            // Saat Tarih bilgileri için text set et
            int[] timeArr = getTime(getOnlyTimeFromAlarmCalmaVakti(d_alarmCalmaVakti));
            mHour = timeArr[0];
            mMinute = timeArr[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

            // The same round trip for the date: dd/MM/yyyy text, then day, zero-based month and
            // year.
            int[] dateArr = getDate(getOnlyDateFromAlarmCalmaVakti(d_alarmCalmaVakti));
            mDay = dateArr[0];
            mMonth = dateArr[1];
            mYear = dateArr[2];
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, (mMonth + 1), mYear));

        } else if (alarmClickReferans.equals("copyAlarm")) {
            // Kopyada alarm adını boş bırak
            alarmNameEditText.setText("");

            // The copy starts from the source record's date and time.
            int[] timeArr = getTime(getOnlyTimeFromAlarmCalmaVakti(d_alarmCalmaVakti));
            mHour = timeArr[0];
            mMinute = timeArr[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

            int[] dateArr = getDate(getOnlyDateFromAlarmCalmaVakti(d_alarmCalmaVakti));
            mDay = dateArr[0];
            mMonth = dateArr[1];
            mYear = dateArr[2];
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, (mMonth + 1), mYear));
        }

        // A chosen date goes into both the text and mYear, mMonth and mDay; the dialog's month is
        // zero-based, so month 0 is shown as 01.
        openTarihLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(
                        getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int dayOfMonth) {
                                datePicker = view;
                                // The text and mYear, mMonth and mDay are updated so the picker
                                // reopens on the chosen date.
                                mYear = year;
                                mMonth = month;
                                mDay = dayOfMonth;
                                selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, (month + 1), year));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Same handler as the date row, attached to the icon button.
        openTarihBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(
                        getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int dayOfMonth) {
                                datePicker = view;
                                mYear = year;
                                mMonth = month;
                                mDay = dayOfMonth;
                                selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, (month + 1), year));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Opens the time dialog in 24-hour mode; onTimeSet only rewrites selectedSaatTv, whose
        // text is what the save reads.
        openSaatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                timePickerDialog = new TimePickerDialog(
                        getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                timePicker = view;
                                selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                            }
                        }, mHour, mMinute, true);
                timePickerDialog.show();
            }
        });


        // Same handler as the time row, attached to the clock button.
        openSaatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                timePickerDialog = new TimePickerDialog(
                        getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                timePicker = view;
                                selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                            }
                        }, mHour, mMinute, true);
                timePickerDialog.show();
            }
        });


        // Shows the sound list through the manager that holds this dialog; nothing is returned
        // here, the choice arrives later by broadcast.
        selectSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundSelectionDlgFragment myDialogFragment = new SoundSelectionDlgFragment();
                myDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                myDialogFragment.show(getFragmentManager(), "SoundSelectionFrg");
            }
        });

        // Example: with mp null, playMedia builds a player, mp is non-null and the stop icon
        // shows; on a later tap while playing is true, the icon is reset, playMedia stops and
        // nulls mp, and the listen icon shows.
        playSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Diger aktif durumda ise iconu dinleme iconuna cevir
                if (playing) {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                }

                playMedia(f_alarmSoundName, playSoundBtn);

                // isPressed tracks the icon state and follows whether this tap left a new player.
                isPressed = mp == null;
                if (isPressed) { // degisim öncesi false
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                } else {
                    playSoundBtn.setImageResource(R.drawable.soundstopwhite);
                }
                // Inverted after the icon is chosen, so the flag ends true when a player exists
                // and false when mp is null.
                isPressed = !isPressed;

            }
        });

        // The checkboxes are set last, once e_aylikYillik holds its final value from the record or
        // the default.
        initCheckBoxListeners();

    }

    // İnput Filter Oluştur
    private InputFilter filter = new BlockedCharactersFilter(characters);

    // Alarm adı Edit Text ine input filter ekle
    private void initEditText() {
        // setFilters replaces any filters from the layout with this single blocked-characters
        // filter.
        alarmNameEditText.setFilters(new InputFilter[]{filter});
    }

    // Ok ve Cancel butonlarına tıklama özelliği ver
    private void initOkCancelBtnClickListener() {
        // An empty name stops the save, scrolls to the top and focuses the name field; only a
        // non-empty name builds and stores the record.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if (stringNullOrEmpty(alarmNameEditText.getText().toString())) {
                    showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_name_empty_text));
                    parentScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    alarmNameEditText.requestFocus();

                } else {
                    // Reads the widgets into the fields and returns the joined record.
                    String params = prepareParametersForSave();
                    Log.w("ÇIKTI", "params: " + params);

                    // A new alarm is appended and its index becomes the scroll target; with 4
                    // saved alarms the new one is index 4.
                    if (alarmClickReferans.equals("newAlarm")) {
                        dailyAlarmList.add(params);
                        itemScrollTo = dailyAlarmList.size() - 1;
                    } else if (alarmClickReferans.equals("editAlarm")) {
                        // Edit finds each record whose first part equals a_alarmUniqueName and
                        // swaps it in place, so it keeps its row; if none matches, the list is
                        // saved unchanged. Every record's first part must parse as a long.
                        for (int j = 0; j < dailyAlarmList.size(); j++) {
                            String record = dailyAlarmList.get(j);
                            String[] recordSpl = record.split("~");
                            long alarmUniqueNamex = Long.parseLong(recordSpl[0]);

                            if (a_alarmUniqueName == alarmUniqueNamex) {
                                dailyAlarmList.remove(j);
                                dailyAlarmList.add(j, params);
                                itemScrollTo = j;
                            }
                        }
                    } else if (alarmClickReferans.equals("copyAlarm")) {
                        // A copy is appended like a new alarm and scrolled to at the end of the
                        // list.
                        dailyAlarmList.add(params);
                        itemScrollTo = dailyAlarmList.size() - 1;
                    }

                    String alarmList = "DailyalarmlistNew.txt";
                    // The whole list is written back before setAllAlarms is called, which receives
                    // only the Context.
                    GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), alarmList, dailyAlarmList);

                    new B_SetDailyAlarms().setAllAlarms(getContext());

                    // Alarm ekranlarına dönüş broadcastı gönder
                    Intent intent = new Intent();
                    // Tells the alarm screens to come back, passing the row to scroll to;
                    // itemScrollTo stays 0 if an edit found no matching record.
                    intent.setAction("ALARM_SCREENS_RETURN");
                    intent.putExtra("itemScrollTo", itemScrollTo);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    dismiss();
                }



            }
        });

        // Cancel dismisses without touching the list or the file.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Order matters here: the boxes are read, the snooze period is clamped first, the ring
     * duration is then tied to that clamped period and clamped itself, and only then are the ten
     * fields joined in index order.
     */
    private String prepareParametersForSave() {
        // The name and the date and time texts are read fresh here; the date and time texts are
        // joined with a space and parsed as dd/MM/yyyy HH:mm, and a failed parse makes the ring
        // time 0.
        c_alarmName = alarmNameEditText.getText().toString();

        // Çalma vaktini burada güncelle
        d_alarmCalmaVakti = convertToDateTimeLong(selectedTarihTv.getText().toString() + " " + selectedSaatTv.getText().toString());

        // Alarm Calma Suresi
        if (!stringNullOrEmpty(almCalmaSuresiEditText.getText().toString())) {
            // An empty box keeps the value loaded earlier; seconds become milliseconds, so 45
            // gives 45000.
            g_alarmCalmaSuresi = Long.parseLong(almCalmaSuresiEditText.getText().toString()) * 1000;
        }
        // Erteleme Kac Kez
        if (!stringNullOrEmpty(ertelemeKacKezEditText.getText().toString())) {
            // An empty box keeps the current count.
            h_alarmErtelemeKez = Integer.parseInt(ertelemeKacKezEditText.getText().toString());
        }
        // Erteleme Period
        if (!stringNullOrEmpty(ertelemePeriodEditText.getText().toString())) {
            // Minutes to milliseconds, so 3 gives 180000.
            i_alarmErtelemePeriod = Long.parseLong(ertelemePeriodEditText.getText().toString()) * 60000;
        }

        // En uzun erteleme suresi en az 2dk Max 10 dk olacak
        if (i_alarmErtelemePeriod < 2 * 60000)
            i_alarmErtelemePeriod = 2 * 60000;
        // Period clamp: 1 minute becomes 120000 and 15 minutes becomes 600000.
        if (i_alarmErtelemePeriod > 10 * 60000)
            i_alarmErtelemePeriod = 10 * 60000;

        // Alarm calma süresinin erteleme periodundan küçük olduğu kontrol edilir
        if (g_alarmCalmaSuresi > i_alarmErtelemePeriod - 20000) {
            // A duration longer than the period minus 20 s becomes period minus 20 s. Example: 600 s duration
            // with a 3 min period gives 180000 - 20000 = 160000 ms, which then passes the 10 s to
            // 5 min range below.
            g_alarmCalmaSuresi = i_alarmErtelemePeriod - 20000;
        }

        // Alarm calma süresi en az 10sn en çok 5dk olacak
        if (g_alarmCalmaSuresi < 10000)
            g_alarmCalmaSuresi = 10000;
        // Final duration clamp: 5 s becomes 10000 and anything over 300000 becomes 300000; when
        // the cap above applies it leaves at least 100000, since the period is at least 120000.
        // With a 10 minute period, 600 s is first cut to 580000 and then to 300000 here.
        if (g_alarmCalmaSuresi > 5 * 60000)
            g_alarmCalmaSuresi = 5 * 60000;

        // Alarm erteleme kac kez en çok 20 az 1 kez olacak
        if (h_alarmErtelemeKez < 1)
            h_alarmErtelemeKez = 1;
        // Count clamp: 0 becomes 1 and 25 becomes 20.
        if (h_alarmErtelemeKez > 20)
            h_alarmErtelemeKez = 20;

        // Parametreleri "~" ile birleştir
        String alarmParams = a_alarmUniqueName + "~" +
                b_alarmCinsi + "~" +
                c_alarmName + "~" +
                d_alarmCalmaVakti + "~" +
                e_aylikYillik + "~" +
                f_alarmSoundName + "~" +
                g_alarmCalmaSuresi + "~" +
                h_alarmErtelemeKez + "~" +
                i_alarmErtelemePeriod + "~" +
                j_alarmEnabled;
        // The field order matches the indexes read in onCreateView, so a saved record can be
        // reopened for edit or copy; b_alarmCinsi is always annivAlarm and j_alarmEnabled always
        // true.
        Log.e("ÇIKTI", "params: " + alarmParams);

        return alarmParams;
    }

    // Aylık/Yıllık Chkboxları için click ve check changed listener oluştur
    private void initCheckBoxListeners() {
        // Chkbox durumuna göre chkbox değerlerini set et
        if (e_aylikYillik.equals("month")) {
            // Restores the saved choice; a value other than month or year leaves both boxes as the
            // layout set them.
            aylikChkBox.setChecked(true);
            yillikChkBox.setChecked(false);
        } else if (e_aylikYillik.equals("year")) {
            yillikChkBox.setChecked(true);
            aylikChkBox.setChecked(false);
        }

        // A click toggles the box first, and this handler then sets it checked again, so clicking
        // the checked monthly box does not leave both boxes empty.
        aylikChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aylikChkBox.setChecked(true);
                yillikChkBox.setChecked(false);
                e_aylikYillik = "month";
            }
        });

        // Reacts only when the monthly box becomes checked; the uncheck triggered from the yearly
        // box's listener falls through, so the two listeners do not bounce off each other.
        aylikChkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (aylikChkBox.isChecked()) {
                    aylikChkBox.setChecked(true);
                    yillikChkBox.setChecked(false);
                    e_aylikYillik = "month";
                }
            }
        });

        // Mirror of the monthly click handler: the yearly box stays checked and year is stored.
        yillikChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yillikChkBox.setChecked(true);
                aylikChkBox.setChecked(false);
                e_aylikYillik = "year";
            }
        });

        // Mirror of the monthly change listener; an uncheck caused by the other box is ignored.
        yillikChkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (yillikChkBox.isChecked()) {
                    yillikChkBox.setChecked(true);
                    aylikChkBox.setChecked(false);
                    e_aylikYillik = "year";
                }
            }
        });
    }

    // Bugünün tarihini dd/MM/yyyy formatında string olarak döndür
    private String getCurrentDayAsString() {
        Date date = Calendar.getInstance().getTime();

        // Gün adı
        String dayOfTheWeek = (String) DateFormat.format("EEEE", date);

        // Gün numarası
        String dayNumber = (String) DateFormat.format("dd", date);

        // Kısa ay adı
        String monthString = (String) DateFormat.format("MMM", date);

        // Ay numarası
        String monthNumber = (String) DateFormat.format("MM", date);

        // Yıl
        String year = (String) DateFormat.format("yyyy", date);


        return dayNumber + "/" + monthNumber + "/" + year;
    }

    /**
     * Returns epoch millis for a dd/MM/yyyy HH:mm string in the default time zone, or 0 when the
     * text cannot be parsed.
     */
    private long convertToDateTimeLong(String stringDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = formatter.parse(stringDate);   // parse the string
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // Alarm calma vaktini (long) 12:34 gibi String haline cevir
    private String getOnlyTimeFromAlarmCalmaVakti(long timeAsLong) {
        // Formats millis as HH:mm in the default time zone; the result is parsed again by getTime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String dateString = "";
        Date dateObj = null;

        try {
            dateObj = new Date(timeAsLong);
            dateString = dateFormat.format(dateObj);
        } catch (Exception e) {
            return null;
        }

        return dateString;
    }

    // Alarm calma vaktini (long) 30/08/2018 gibi String haline cevir
    private String getOnlyDateFromAlarmCalmaVakti(long dateAsLong) {
        // Formats millis as dd/MM/yyyy in the default time zone; the result is parsed again by
        // getDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateString = "";
        Date dateObj = null;

        try {
            dateObj = new Date(dateAsLong);
            dateString = dateFormat.format(dateObj);
        } catch (Exception e) {
            return null;
        }

        return dateString;
    }

    // 0) day of month, 1) month, 2) full year
    private int[] getDate(String timeString) {
        // Tarihin formatını ayarla
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // On a ParseException all three values stay 0; the month is zero-based, so 08 in the text
        // gives 7.
        Date date = null;

        // parseException dan korunmak için try catch blogu aç
        int dayOfMonth = 0, month = 0, year = 0;
        try {
            date = timeFormat.parse(timeString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);

        } catch (ParseException e) {
        }

        return new int[]{dayOfMonth, month, year};
    }

    // 0-index hour, 1-index minute
    private int[] getTime(String timeString) {
        // Tarihin formatını ayarla
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // On a ParseException hour and minute stay 0, giving 00:00.
        Date date = null;

        // parseException dan korunmak için try catch blogu aç
        int hour = 0, minute = 0;
        try {
            date = timeFormat.parse(timeString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        } catch (ParseException e) {
        }

        return new int[]{hour, minute};
    }

    /**
     * Set true only in the prepared callback and false when playback is stopped or completes;
     * playMedia, onPause, onDestroy and the play handler branch on it.
     */
    private boolean playing = false;

    /**
     * Toggles a preview: if playing, it stops, releases and nulls mp and returns; otherwise it
     * builds a new player. The part before '#' is used as a content URI when the value contains
     * content:, and otherwise as the base name of an mp3 in the DefaultSounds folder of the app's
     * files.
     */
    public void playMedia(String currentSound, ImageView imageView) {
        Uri myUri;

        // Any failure, including MediaPlayer.create returning null, is caught and only logged, and
        // playing stays false.
        try {

            String[] soundNameSpl = currentSound.split("#");
            String soundName = soundNameSpl[0];

            // Özel ses ise
            if (currentSound.contains("content:")) {
                // Uri Oluştur
                myUri = Uri.parse(soundName);

                if (playing) {
                    imageView.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                } else {
                    mp = MediaPlayer.create(getContext(), myUri);
                    mp.setLooping(false);
                }
            } else {
                // Eğer seçilen varsayılan sesse
                String defaultSoundDirPath = getContext().getFilesDir().getAbsolutePath() + "/DefaultSounds/";
                // Example: bibip#Bibip plays DefaultSounds/bibip.mp3 under the app's files folder.
                myUri = Uri.fromFile(new File(defaultSoundDirPath + soundName + ".mp3"));

                if (playing) {
                    imageView.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                } else {
                    mp = MediaPlayer.create(getContext(), myUri);
                    mp.setLooping(false);
                }
            }

            // Playback starts, and playing turns true, only once the player reports that it is
            // prepared.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    playing = true;
                }
            });

            // Ses bitince player ı bırak ve iconu geri çevir
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("ÇIKTI", "Alarm Sureleri Custom Dialog Media Finished: 4");
                    // The callback releases the player it receives and restores the listen icon on
                    // the ImageView passed to playMedia.
                    mp.release();
                    playing = false;
                    imageView.setImageResource(R.drawable.soundlistenwhite);
                }
            });
        } catch (Exception e) {
            Log.e("ÇIKTI", "EXCEPT");
        }
    }

    /**
     * Routes to MainActivity's static toast helper with fixed arguments.
     */
    private void showToast(String txt) {
        MainActivity.showToast(txt, 48, 0, 400);
    }

    /**
     * Receives the sound dialog's answer: the soundName extra replaces f_alarmSoundName and its
     * part after '#' is shown; the new value reaches the file only when OK is pressed.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (intent == null)
                return;

            if (intent.getAction().equals("ALARM_SOUND_SELECTION_RETURN")) {
                f_alarmSoundName = intent.getStringExtra("soundName");

                String alarmSound = f_alarmSoundName.split("#")[1];
                selectedAlarmSoundTv.setText(alarmSound);
            }
        }
    }

    // To check if the collection is null or empty
    private boolean isNullOrEmpty(@Nullable final Collection<?> c) {
        return c == null || c.isEmpty();
    }


    /**
     * True for null or zero length only; a string of spaces counts as filled, so a name made only
     * of spaces passes the OK check.
     */
    private boolean stringNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    // Kaydedilen alarmın listede kaydırılacağı pozisyon
    int itemScrollTo = 0;
}
