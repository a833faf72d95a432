/*
 * A dialog fragment that creates, edits or copies one repeating daily alarm, kept as a
 * '~'-separated record in a text file of such records. Before it is shown, alarmClickReferans must
 * be set to "newAlarm", "editAlarm" or "copyAlarm", and for the latter two paramsFromEditing must
 * hold the source record. onCreate loads the stored list, and onCreateView fills the working
 * fields from defaults or that record, then binds the views. User choices flow back into the
 * fields: day boxes edit e_selectedDays, a local broadcast sets the sound, and the picked time
 * sits in selectedSaatTv's text. On OK, prepareParametersForSave reads and clamps the inputs into
 * a record, which is added or replaced in the list and written back to the file; setAllAlarms then
 * runs and a broadcast goes to the alarm screens, while a single MediaPlayer previews the chosen
 * sound.
 */
package velnodex.com.notegenda.a_activities.daily_alarm_activity;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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
 * Holds the alarm being edited in the a_ to j_ fields, which follow the ten record fields in
 * order; the views change some of these directly, and the rest are read from the views on save.
 */
public class D_DialogDailyHergunAlarm<T> extends DialogFragment {

    private LinearLayout parentLayout;
    NestedScrollView parentScrollView;
    private TextView okBtn, cancelBtn;
    private ClearableEditText alarmNameEditText;
    private CheckedTextView pazChkBox, pztChkBox, salChkBox, carChkBox, perChkBox, cumChkBox, cmtChkBox;
    private TextView selectedSaatTv;
    private LinearLayout openSaatLayout;
    private ImageView openSaatBtn;
    TimePicker timePicker;
    private LinearLayout selectSoundBtn;
    private TextView selectedAlarmSoundTv;
    private ImageView playSoundBtn;
    /**
     * The three number boxes show the ring time in seconds, the snooze count, and the snooze
     * period in minutes, while the record stores the first and last in milliseconds.
     */
    private EditText almCalmaSuresiEditText, ertelemeKacKezEditText, ertelemePeriodEditText;

    //Default değerler
    private long a_alarmUniqueName = System.currentTimeMillis();
    /**
     * These defaults match the newAlarm branch in onCreateView: a clock-based id in
     * a_alarmUniqueName, empty name, time 0, days "23456", sound "bibip#Bibip" (file part before
     * '#', label after), 30 s ring, 10 snoozes, a 300000 ms snooze period, enabled.
     */
    private String b_alarmCinsi = "hergunAlarm";
    private String c_alarmName = "";
    /**
     * Time of day as milliseconds since midnight, with no date part; for example 07:30 is
     * 7*3600000 + 30*60000 = 27000000.
     */
    private long d_alarmCalmaVakti = 0;
    /**
     * One digit per selected day, taken from the fields pzr to cmt; digit order follows the
     * clicks, and reading it back only checks whether a digit is present.
     */
    private String e_selectedDays = "23456";
    private String f_alarmSoundName = "bibip#Bibip";
    /**
     * Ring duration in ms; prepareParametersForSave keeps it between 10000 and 300000 and below
     * the snooze period less 20000.
     */
    private long g_alarmCalmaSuresi = 30000;
    private int h_alarmErtelemeKez = 10;
    /**
     * Snooze period in ms; clamped on save to 120000 to 600000, that is 2 to 10 minutes.
     */
    private long i_alarmErtelemePeriod = 300000;
    private boolean j_alarmEnabled = true;

    /**
     * Each day box owns one of these digits from "1" to "7"; its click handler appends it to or
     * removes it from e_selectedDays, and initCheckBoxStatus looks it up with contains.
     */
    private String pzr = "1";
    private String pzt = "2";
    private String sali = "3";
    private String cars = "4";
    private String pers = "5";
    private String cuma = "6";
    private String cmt = "7";

    /**
     * Set by the caller before onCreateView: the full '~'-separated record to load in edit or copy
     * mode.
     */
    public String paramsFromEditing;
    /**
     * Must be set before onCreateView to "newAlarm", "editAlarm" or "copyAlarm"; it decides how
     * the fields are filled and how the OK handler stores the record, and a null value makes the
     * equals calls throw.
     */
    public String alarmClickReferans;

    BroadcastReceiver localBroadCastReceiver;
    /**
     * In-memory copy of every record line from DailyalarmlistNew.txt; the OK handler changes it
     * and writes the whole list back to the file.
     */
    List<String> dailyAlarmList;
    TimePickerDialog timePickerDialog;
    /**
     * Starting hour and minute for the time-picker dialogs, taken from the clock in new mode or
     * from the stored time in edit and copy mode.
     */
    private int mYear = 0, mMonth = 0, mDay = 0, mHour = 0, mMinute = 0;

    private boolean isPressed = false;
    /**
     * The single preview player; playMedia creates it, and the stop paths release it and set it to
     * null.
     */
    private MediaPlayer mp;

    private String characters = "{[]}~#^.|$%&+*!\n";
    // The set includes '~' and '#', which separate fields in stored records.
    private InputFilter filter = new BlockedCharactersFilter(characters);

    /**
     * Index of the saved record in dailyAlarmList, sent with the ALARM_SCREENS_RETURN broadcast.
     */
    private int itemScrollTo = 0;
    /**
     * Becomes true once the player starts; playMedia checks it to toggle playback, and onPause and
     * onDestroy check it to stop the sound.
     */
    private boolean playing = false;

    private boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    private boolean stringNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any preview so sound does not go on while the dialog is out of the foreground.
        if (playing) {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for sound-selection results while resumed; the receiver writes the result into
        // f_alarmSoundName and the label.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ALARM_SOUND_SELECTION_RETURN");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and stops any running preview once the dialog is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);
        if (playing) {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    /**
     * Reads the "soundName" extra as a file name or URI, then '#', then a display label; the whole
     * value becomes f_alarmSoundName for the record and for playMedia, and only the part after '#'
     * is shown, so the value must contain '#' for index 1 to exist.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (intent.getAction().equals("ALARM_SOUND_SELECTION_RETURN")) {
                f_alarmSoundName = intent.getStringExtra("soundName");
                String[] singleAlm = f_alarmSoundName.split("#");
                final String zilSesi = singleAlm[1];
                selectedAlarmSoundTv.setText(zilSesi);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so onResume has a receiver to register and onDestroy one to unregister.
        localBroadCastReceiver = new LocalBroadCastReceiver();

        dailyAlarmList = new ArrayList<>();
        // Existing records are loaded only when the file exists; otherwise the list starts empty,
        // and the first save writes a file holding one record.
        File file = new File(getContext().getFilesDir().getAbsolutePath() + "/" + "DailyalarmlistNew" + ".txt");
        if (file.exists()) { //Eğer hazırlanmış ve kayıtlı bir dosya varsa
            dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.x_dlg_daily_new_hergun_alm_lyt, container, false);

        parentLayout = myView.findViewById(R.id.daily_new_alm_dlg_parent_layout);
        parentScrollView = myView.findViewById(R.id.daily_hergun_main_scrollview);
        okBtn = myView.findViewById(R.id.alarm_sabah_ok_btn);
        cancelBtn = myView.findViewById(R.id.alarm_sabah_cancel_btn);
        alarmNameEditText = myView.findViewById(R.id.daily_hergun_alarm_name_edit_text);
        pazChkBox = myView.findViewById(R.id.daily_hergun_pazar_chkbox);
        pztChkBox = myView.findViewById(R.id.daily_hergun_pazartesi_chkbox);
        salChkBox = myView.findViewById(R.id.daily_hergun_sali_chkbox);
        carChkBox = myView.findViewById(R.id.daily_hergun_carsamba_chkbox);
        perChkBox = myView.findViewById(R.id.daily_hergun_persembe_chkbox);
        cumChkBox = myView.findViewById(R.id.daily_hergun_cuma_chkbox);
        cmtChkBox = myView.findViewById(R.id.daily_hergun_cumartesi_chkbox);
        selectedSaatTv = myView.findViewById(R.id.daily_hergun_saat_tv);
        openSaatLayout = myView.findViewById(R.id.daily_hergun_saat_parent_lyt);
        openSaatBtn = myView.findViewById(R.id.daily_hergun_saat_btn);
        timePicker = myView.findViewById(R.id.daily_hergun_time_picker);
        timePicker.setIs24HourView(true);
        selectedAlarmSoundTv = myView.findViewById(R.id.daily_hergun_selected_alarm_sound_tv);
        selectSoundBtn = myView.findViewById(R.id.daily_hergun_sound_parent_lyt);
        playSoundBtn = myView.findViewById(R.id.daily_hergun_alarm_sound_btn);
        almCalmaSuresiEditText = myView.findViewById(R.id.daily_hergun_alm_calma_suresi_text);
        ertelemeKacKezEditText = myView.findViewById(R.id.daily_hergun_alm_erteleme_kac_kez_text);
        ertelemePeriodEditText = myView.findViewById(R.id.daily_hergun_alm_erteleme_period_text);

        //İstatüs bar rengi belirleme
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Needs a dialog window: Objects.requireNonNull throws if the fragment runs without one.
        Objects.requireNonNull(getDialog().getWindow()).setStatusBarColor(ContextCompat.getColor(MainActivity.getMainActivity(), R.color.greenAltBtnBack));


        // Only these three values set the fields; new mode resets them to the same values as the
        // field defaults, with a fresh id taken from the clock.
        if (alarmClickReferans.equals("newAlarm")) {
            a_alarmUniqueName = System.currentTimeMillis();
            b_alarmCinsi = "hergunAlarm";
            c_alarmName = "";
            d_alarmCalmaVakti = 0;
            e_selectedDays = "23456";
            f_alarmSoundName = "bibip#Bibip";
            g_alarmCalmaSuresi = 30000;
            h_alarmErtelemeKez = 10;
            i_alarmErtelemePeriod = 300000;
            j_alarmEnabled = true;
        } else if (alarmClickReferans.equals("editAlarm")) {
            // Record layout: 0 id, 1 type, 2 name, 3 time-of-day ms, 4 days, 5 sound, 6 ring ms, 7
            // snooze count, 8 snooze period ms, 9 enabled. Fields 1 and 9 are not read; type and
            // enabled get fixed values instead. Keeping the id lets the OK handler find this
            // record and replace it.
            String[] singleSplit = paramsFromEditing.split("~");
            a_alarmUniqueName = Long.parseLong(singleSplit[0]);
            b_alarmCinsi = "hergunAlarm";
            c_alarmName = singleSplit[2];
            d_alarmCalmaVakti = Long.parseLong(singleSplit[3]);
            e_selectedDays = singleSplit[4];
            f_alarmSoundName = singleSplit[5];
            g_alarmCalmaSuresi = Long.parseLong(singleSplit[6]);
            h_alarmErtelemeKez = Integer.parseInt(singleSplit[7]);
            i_alarmErtelemePeriod = Long.parseLong(singleSplit[8]);
            j_alarmEnabled = true;
        } else if (alarmClickReferans.equals("copyAlarm")) {
            // Loads the same fields as edit mode, then initOtherViews clears the name box, so a
            // name must be typed again before OK accepts the copy.
            String[] singleSplit = paramsFromEditing.split("~");
            a_alarmUniqueName = Long.parseLong(singleSplit[0]);
            b_alarmCinsi = "hergunAlarm";
            c_alarmName = singleSplit[2];
            d_alarmCalmaVakti = Long.parseLong(singleSplit[3]);
            e_selectedDays = singleSplit[4];
            f_alarmSoundName = singleSplit[5];
            g_alarmCalmaSuresi = Long.parseLong(singleSplit[6]);
            h_alarmErtelemeKez = Integer.parseInt(singleSplit[7]);
            i_alarmErtelemePeriod = Long.parseLong(singleSplit[8]);
            j_alarmEnabled = true;
        }

        // The fields must be filled before these calls, since initOtherViews copies them into the
        // views.
        initOtherViews();

        initCheckBoxClickListeners();

        initOkCancelBtnClickListener();

        initEditText();

        return myView;
    }

    private void initOtherViews() {

        // Only the label after '#' is shown; for example "bibip#Bibip" shows "Bibip".
        String[] singleAlm = f_alarmSoundName.split("#");
        String zilSesi = singleAlm[1];
        selectedAlarmSoundTv.setText(zilSesi);

        // Stored milliseconds are shown in user units by integer division: 30000 ms shows 30 s,
        // 300000 ms shows 5 min, and 90500 ms would show 90.
        long calmaSuresiLong = g_alarmCalmaSuresi / 1000;
        String calmaSuresiSaved = String.valueOf(calmaSuresiLong);
        almCalmaSuresiEditText.setText(calmaSuresiSaved);

        String ertelemeKacKezSaved = String.valueOf(h_alarmErtelemeKez);
        ertelemeKacKezEditText.setText(ertelemeKacKezSaved);

        long ertelemePeriodLong = i_alarmErtelemePeriod / 60000;
        String ertelemePeriodSaved = String.valueOf(ertelemePeriodLong);
        ertelemePeriodEditText.setText(ertelemePeriodSaved);

        // New mode starts the picker at the current time, while edit and copy derive hour and
        // minute from the stored time of day.
        if (alarmClickReferans.equals("newAlarm")) {
            initCheckBoxStatus(e_selectedDays);
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

        } else if (alarmClickReferans.equals("editAlarm")) { //edit alarm
            initCheckBoxStatus(e_selectedDays);
            alarmNameEditText.setText(c_alarmName);
            // Sends the milliseconds since midnight through an "HH:mm" string: 27000000 becomes
            // "07:30", and getTime then gives {7, 30}.
            String alarmCalmaSaati = getAlarmTimeAsString(d_alarmCalmaVakti);
            int[] hm = getTime(alarmCalmaSaati);
            mHour = hm[0];
            mMinute = hm[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

        } else if (alarmClickReferans.equals("copyAlarm")) { //copy alarm
            initCheckBoxStatus(e_selectedDays);
            alarmNameEditText.setText("");
            String alarmCalmaSaati = getAlarmTimeAsString(d_alarmCalmaVakti);
            int[] hm = getTime(alarmCalmaSaati);
            mHour = hm[0];
            mMinute = hm[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));
        }

        // The row and the button open the same 24-hour dialog, starting at mHour:mMinute; the
        // picked time is written only to selectedSaatTv, which is what the save step reads.
        openSaatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerDialog = new TimePickerDialog(getContext(),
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

        openSaatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerDialog = new TimePickerDialog(getContext(),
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

        selectSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In the code shown, only the ALARM_SOUND_SELECTION_RETURN receiver changes
                // f_alarmSoundName, so a choice reaches this dialog as a broadcast and not as a
                // return value.
                final SoundSelectionDlgFragment soundSelection = new SoundSelectionDlgFragment();
                soundSelection.setStyle(STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                soundSelection.show(getFragmentManager(), "SoundSelectionFrg");
            }
        });

        playSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works as a toggle: while a preview plays, playMedia stops and releases the
                // player, leaves mp null and returns, which makes isPressed false below.
                if (playing) {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                }
                playMedia(f_alarmSoundName, playSoundBtn);
                // isPressed follows whether playMedia left a new player running, and the button
                // icon is set from it.
                isPressed = mp != null;
                if (!isPressed) {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                } else {
                    playSoundBtn.setImageResource(R.drawable.soundstopwhite);
                }
            }
        });

    }

    private void initEditText() {

        // Only the name box gets the blocked-characters filter; its text goes into the record as
        // field 2.
        alarmNameEditText.setFilters(new InputFilter[]{filter});

    }

    private void initOkCancelBtnClickListener() {

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: a name is required first, then at least one day; either
                // failure shows a toast and keeps the dialog open without saving.
                if (stringNullOrEmpty(alarmNameEditText.getText().toString())) {
                    showToast(getResources().getString(R.string.daily_alarm_alarm_name_empty_text));
                    return;
                }

                if (stringNullOrEmpty(e_selectedDays)) {
                    showToast(getResources().getString(R.string.daily_alarm_gun_no_selected_warn));
                    return;
                }

                String paramsToSaveAsString = prepareParametersForSave();

                Log.w("ÇIKTI", "params: " + paramsToSaveAsString);

                // New and copy modes append at the end, so itemScrollTo is the last index; edit
                // mode replaces the record that has the same id at its position.
                if (alarmClickReferans.equals("newAlarm")) {
                    dailyAlarmList.add(paramsToSaveAsString);
                    itemScrollTo = dailyAlarmList.size() - 1;
                } else if (alarmClickReferans.equals("editAlarm")) {
                    // Compares field 0 of each stored line with the loaded id; removing at j and
                    // then adding at j keeps the list's length and order.
                    for (int j = 0; j < dailyAlarmList.size(); j++) {
                        String[] singleSplit = dailyAlarmList.get(j).split("~");
                        long alarmUName = Long.parseLong(singleSplit[0]);
                        if (a_alarmUniqueName == alarmUName) {
                            dailyAlarmList.remove(j);
                            dailyAlarmList.add(j, paramsToSaveAsString);
                            itemScrollTo = j;
                        }
                    }
                } else if (alarmClickReferans.equals("copyAlarm")) {
                    dailyAlarmList.add(paramsToSaveAsString);
                    itemScrollTo = dailyAlarmList.size() - 1;
                }

                //Parametreleri kaydet
                GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "DailyalarmlistNew.txt", dailyAlarmList);
                //Alarmları güncelle
                new B_SetDailyAlarms().setAllAlarms(getContext());

                //Alarm ekranlarına güncelleme için broadcast gönder
                Intent intent = new Intent();
                // The list is written to the file and setAllAlarms runs before other screens are
                // told; the extra tells them which row to scroll to.
                intent.setAction("ALARM_SCREENS_RETURN");
                intent.putExtra("itemScrollTo", itemScrollTo);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Reads the views into the fields and builds the record in the order onCreateView parses it.
     * An empty number box keeps the field's current value, from the defaults or the loaded record.
     * The snooze period is clamped first because the ring limit depends on it.
     */
    private String prepareParametersForSave() {
        c_alarmName = alarmNameEditText.getText().toString();
        // The "HH:mm" text becomes milliseconds since midnight; "07:30" gives 27000000.
        d_alarmCalmaVakti = convertOnlyTimeToLong(selectedSaatTv.getText().toString());
        if (!stringNullOrEmpty(almCalmaSuresiEditText.getText().toString())) {
            // Seconds to milliseconds: "45" becomes 45000.
            g_alarmCalmaSuresi = Long.parseLong(almCalmaSuresiEditText.getText().toString()) * 1000L;
        }
        if (!stringNullOrEmpty(ertelemeKacKezEditText.getText().toString())) {
            h_alarmErtelemeKez = Integer.parseInt(ertelemeKacKezEditText.getText().toString());
        }
        if (!stringNullOrEmpty(ertelemePeriodEditText.getText().toString())) {
            i_alarmErtelemePeriod = Long.parseLong(ertelemePeriodEditText.getText().toString()) * 60000L;
        }
        // Example: "1" minute is 60000 and is raised to 120000; "15" minutes is 900000 and is
        // lowered to 600000.
        if (i_alarmErtelemePeriod < 120000) {
            i_alarmErtelemePeriod = 120000;
        }
        if (i_alarmErtelemePeriod > 600000) {
            i_alarmErtelemePeriod = 600000;
        }
        // A ring duration longer than the snooze period less 20 s is cut to that value, then
        // clamped to 10 s–5 min. Example: a period of 1 min becomes 120000, and a ring of 200 s
        // (200000) becomes 100000. Example: a period of 10 min with a ring of 400 s keeps 400000
        // here, then is capped to 300000 below.
        if (g_alarmCalmaSuresi > i_alarmErtelemePeriod - 20000) {
            g_alarmCalmaSuresi = i_alarmErtelemePeriod - 20000;
        }
        if (g_alarmCalmaSuresi < 10000) {
            g_alarmCalmaSuresi = 10000;
        }
        if (g_alarmCalmaSuresi > 300000) {
            g_alarmCalmaSuresi = 300000;
        }
        // The snooze count stays within 1 to 20: "0" becomes 1, and "25" becomes 20.
        if (h_alarmErtelemeKez < 1) {
            h_alarmErtelemeKez = 1;
        }
        if (h_alarmErtelemeKez > 20) {
            h_alarmErtelemeKez = 20;
        }

        // Example with id 1000, name Work, time 07:30 and the defaults:
        // 1000~hergunAlarm~Work~27000000~23456~bibip#Bibip~30000~10~300000~true.
        String paramsToSave = a_alarmUniqueName + "~" + b_alarmCinsi + "~" + c_alarmName + "~" + d_alarmCalmaVakti + "~" +
                e_selectedDays + "~" + f_alarmSoundName + "~" + g_alarmCalmaSuresi + "~" + h_alarmErtelemeKez + "~" +
                i_alarmErtelemePeriod + "~" + j_alarmEnabled;

        return paramsToSave;
    }

    private void initCheckBoxClickListeners() {
        // CheckedTextView does not toggle itself on click, so each handler flips its box and then
        // adds or removes its digit. Example: from "23456", checking the pzr box gives "234561",
        // and unchecking it removes every "1", giving "23456" again. Unchecking all seven boxes
        // leaves an empty string, which the OK handler rejects.
        pazChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pazChkBox.isChecked()) {
                    pazChkBox.setChecked(false);
                } else {
                    pazChkBox.setChecked(true);
                }

                if (pazChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + pzr;
                } else {
                    e_selectedDays = e_selectedDays.replace(pzr, "");
                }
                Log.w("ÇIKTI", "onClick: " + pazChkBox.isChecked());
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });
        pztChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pztChkBox.isChecked()) {
                    pztChkBox.setChecked(false);
                } else {
                    pztChkBox.setChecked(true);
                }

                if (pztChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + pzt;
                } else {
                    e_selectedDays = e_selectedDays.replace(pzt, "");
                }
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });
        salChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (salChkBox.isChecked()) {
                    salChkBox.setChecked(false);
                } else {
                    salChkBox.setChecked(true);
                }

                if (salChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + sali;
                } else {
                    e_selectedDays = e_selectedDays.replace(sali, "");
                }
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });
        carChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carChkBox.isChecked()) {
                    carChkBox.setChecked(false);
                } else {
                    carChkBox.setChecked(true);
                }

                if (carChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + cars;
                } else {
                    e_selectedDays = e_selectedDays.replace(cars, "");
                }
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });
        perChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (perChkBox.isChecked()) {
                    perChkBox.setChecked(false);
                } else {
                    perChkBox.setChecked(true);
                }

                if (perChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + pers;
                } else {
                    e_selectedDays = e_selectedDays.replace(pers, "");
                }
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });
        cumChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cumChkBox.isChecked()) {
                    cumChkBox.setChecked(false);
                } else {
                    cumChkBox.setChecked(true);
                }

                if (cumChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + cuma;
                } else {
                    e_selectedDays = e_selectedDays.replace(cuma, "");
                }
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });
        cmtChkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cmtChkBox.isChecked()) {
                    cmtChkBox.setChecked(false);
                } else {
                    cmtChkBox.setChecked(true);
                }

                if (cmtChkBox.isChecked()) {
                    e_selectedDays = e_selectedDays + cmt;
                } else {
                    e_selectedDays = e_selectedDays.replace(cmt, "");
                }
                Log.w("ÇIKTI", "e_selectedDays: " + e_selectedDays);
            }
        });

    }

    /**
     * Sets each box from whether its digit appears anywhere in the string, so digit order does not
     * matter; the parameter shadows the field of the same name.
     */
    private void initCheckBoxStatus(String e_selectedDays) {
        if (e_selectedDays.contains(pzr)) {
            pazChkBox.setChecked(true);
        } else {
            pazChkBox.setChecked(false);
        }

        if (e_selectedDays.contains(pzt)) {
            pztChkBox.setChecked(true);
        } else {
            pztChkBox.setChecked(false);
        }

        if (e_selectedDays.contains(sali)) {
            salChkBox.setChecked(true);
        } else {
            salChkBox.setChecked(false);
        }

        if (e_selectedDays.contains(cars)) {
            carChkBox.setChecked(true);
        } else {
            carChkBox.setChecked(false);
        }

        if (e_selectedDays.contains(pers)) {
            perChkBox.setChecked(true);
        } else {
            perChkBox.setChecked(false);
        }

        if (e_selectedDays.contains(cuma)) {
            cumChkBox.setChecked(true);
        } else {
            cumChkBox.setChecked(false);
        }

        if (e_selectedDays.contains(cmt)) {
            cmtChkBox.setChecked(true);
        } else {
            cmtChkBox.setChecked(false);
        }

    }

    /**
     * Returns today's date as "dd/MM/yyyy" built from DateFormat pieces; the day name and short
     * month name are computed but are not part of the result.
     */
    private String getCurrentDayAsString() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String formattedDay = (String) DateFormat.format("EEEE", date);
        String formattedDate = (String) DateFormat.format("dd", date);
        String formattedMonth = (String) DateFormat.format("MMM", date);
        String formattedMonthInt = (String) DateFormat.format("MM", date);
        String formattedYear = (String) DateFormat.format("yyyy", date);

        return formattedDate + "/" + formattedMonthInt + "/" + formattedYear;
    }

    /**
     * Parses a "dd/MM/yyyy HH:mm" string in the default locale and time zone to epoch
     * milliseconds, and returns 0 when parsing fails.
     */
    private long convertToDateTimeLong(String alarmCalmaVakti) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(alarmCalmaVakti);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Turns "HH:mm" into milliseconds since midnight: "07:30" is 7*3600000 + 30*60000 = 27000000.
     * The text needs a ':' and two numeric parts, or the split indexing or parseLong throws.
     */
    private long convertOnlyTimeToLong(String alarmCalmaVakti) {
        long longTime = 0;
        String[] singleSplit = alarmCalmaVakti.split(":");
        longTime = (Long.parseLong(singleSplit[0]) * 60 * 60 * 1000) + (Long.parseLong(singleSplit[1]) * 60 * 1000);
        return longTime;
    }

    /**
     * Reads the value as milliseconds since midnight, with no time zone: 27000000 gives minute 450
     * % 60 = 30 and hour 7 % 24 = 7, and parsing then formatting "7:30" pads it to "07:30". Values
     * of a day or more wrap through % 24, and a parse failure returns null.
     */
    private String getAlarmTimeAsString(long dbAlarmCalmaVakti) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        int second = (int) (dbAlarmCalmaVakti / 1000) % 60;
        int minute = (int) ((dbAlarmCalmaVakti / (1000 * 60)) % 60);
        int hour = (int) ((dbAlarmCalmaVakti / (1000 * 60 * 60)) % 24);

        try {
            Date dt = sdf.parse(hour + ":" + minute);
            String time = sdf.format(dt);
            return time;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike getAlarmTimeAsString, this reads the value as an epoch instant and formats it in the
     * default time zone, so the same number can give a different clock time.
     */
    private String getOnlyTimeFromAlarmCalmaVakti(long dbAlarmCalmaVakti) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date(dbAlarmCalmaVakti);
        try {
            String time = sdf.format(date);
            return time;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses "HH:mm" and reads hour and minute back through a Calendar; on a parse error it
     * returns {0, 0}.
     */
    private int[] getTime(String saatAsString) {
        int hour = 0, minute = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(saatAsString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {
            minute = 0;
        }

        return new int[]{hour, minute};
    }

    public void playMedia(String alarmSound, final ImageView playSoundBtn) {

        try {

            String[] singleAlm = alarmSound.split("#");
            String soundFile = singleAlm[0];

            if (alarmSound.contains("content:")) {
                if (playing) {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }
                Uri uri = Uri.parse(soundFile);
                mp = MediaPlayer.create(getContext(), uri);
                mp.setLooping(false);
            } else {

                String alarmSoundPath = getContext().getFilesDir().getAbsolutePath() + "/DefaultSounds/";
                Uri uri = Uri.fromFile(new File(alarmSoundPath + soundFile + ".mp3"));
                if (playing) {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }
                mp = MediaPlayer.create(getContext(), uri);
                mp.setLooping(false);
            }

            // playing is set only here, once the player starts; later calls and the lifecycle
            // methods check this flag.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    playing = true;
                }
            });

            // When playback ends on its own, the player is released, playing is cleared and the
            // icon reset, so the next click starts a new preview.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("ÇIKTI", "Alarm Sureleri Custom Dialog Media Finished: " + 4);
                    mp.release();
                    playing = false;
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                }
            });

        } catch (Exception e) {
            Log.e("ÇIKTI", "EXCEPT");
        }
    }

    /**
     * Routes through MainActivity's static toast helper, shown at the top of the screen.
     */
    private void showToast(String message) {
        MainActivity.showToast(message, Gravity.TOP, 0, 400);
    }

}
