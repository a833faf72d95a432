/*
 * Creates, edits or copies one alarm record in a list kept in the internal file
 * DailyalarmlistNew.txt, where each record is a single string of ten "~"-separated fields.
 * onCreate loads the list. onCreateView fills the a_ to j_ fields, either from defaults or by
 * splitting paramsFromEditing, and then fills the views from them. The OK button reads the views
 * back, clamps the numbers, writes the record into the list, saves the file, reschedules alarms
 * through B_SetDailyAlarms and broadcasts the list index to scroll to. The chosen sound arrives as
 * a local broadcast from SoundSelectionDlgFragment, and the mp and playing fields carry
 * sound-preview state across the click handler, onPause and onDestroy.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.SoundSelectionDlgFragment;
import velnodex.com.notegenda.f_helpers.BlockedCharactersFilter;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.z_custom_views.ClearableEditText;

/**
 * Holds one record's values as mutable fields that the views, listeners and the broadcast receiver
 * all read and write; the record string is rebuilt from these fields only when OK is pressed.
 */
public class F_DialogDailyGunasiriAlarm extends DialogFragment
{
    LinearLayout parentLayout;
    /**
     * Scrolled back to the top when the name is empty, so the name field is visible as it takes
     * focus.
     */
    NestedScrollView parentScrollView;
    private TextView cancelBtn;
    private TextView okBtn;
    private ClearableEditText alarmNameEditText;
    private CheckBox tekgunChkBox;
    private CheckBox ciftgunChkBox;
    private TextView selectedSaatTv;
    private LinearLayout openSaatLayout;
    private ImageView openSaatBtn;
    private TextView selectedAlarmSoundTv;
    private LinearLayout selectSoundBtn;
    private ImageView playSoundBtn;
    private EditText almCalmaSuresiEditText;
    private EditText ertelemeKacKezEditText;
    private EditText ertelemePeriodEditText;
    /**
     * Registered in onResume and unregistered in onDestroy, so the sound-selection result is only
     * received between those calls.
     */
    BroadcastReceiver localBroadCastReceiver;

    /**
     * Each element is a whole record whose first "~" field must parse as a long, because the edit
     * loop matches on it.
     */
    List<String> dailyAlarmList;

    //Bu degerlerin tamamini list icerisine ~ li sekilde kaydedecez
    private long a_alarmUniqueName = System.currentTimeMillis();
    /**
     * The fields a_ to j_ are written in letter order as record fields 0 to 9; field 1 is always
     * "gunasiriAlarm" and field 9 is always true when saved.
     */
    private String b_alarmCinsi = "gunasiriAlarm";
    private String c_alarmName = "";
    /**
     * Time of day in milliseconds from midnight, as produced by convertOnlyTimeToLong; for
     * example, 07:30 is stored as 27000000.
     */
    private long d_alarmCalmaVakti = 0;
    /**
     * Only "tek" or "cift" check a box in initCheckBoxListeners; the checkbox listeners write back
     * exactly these two values.
     */
    private String e_tekgunCiftgun = "tek";  //"cift"
    /**
     * Split on "#": the part before it is the file name or content URI used by playMedia, and the
     * part after it is the label shown to the user.
     */
    private String f_alarmSoundName = "bibip#Bibip";
    /**
     * Stored in milliseconds and shown in seconds, so the default 30000 appears as 30.
     */
    private long g_alarmCalmaSuresi = 30000;
    /**
     * Clamped to 1..20 on save.
     */
    private int h_alarmErtelemeKez = 10;
    /**
     * Stored in milliseconds and shown in minutes, so the default 300000 appears as 5; clamped to
     * 2..10 minutes on save.
     */
    private long i_alarmErtelemePeriod = 300000;
    private boolean j_alarmEnabled = true;


    //TimePicker degiskenleri
    TimePicker timePicker;
    /**
     * A new dialog is built on every click of either time control, seeded from mHour and mMinute.
     */
    TimePickerDialog timePickerDialog;
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    /**
     * mHour and mMinute give the initial values of the time picker dialog; they are set once in
     * initOtherViews.
     */
    private int mHour = 0;
    private int mMinute = 0;

    /**
     * Must be set before the view is created, because onCreateView calls equals on it. "newAlarm",
     * "editAlarm" and "copyAlarm" select a branch; any other value keeps the field defaults and
     * appends nothing on OK.
     */
    public String alarmClickReferans;
    /**
     * A stored record string with at least nine "~" fields, read only for "editAlarm" and
     * "copyAlarm".
     */
    public String paramsFromEditing;
    private boolean isPressed = false;

    private boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
    private boolean stringNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }


    //Begin to Play Sound
    private MediaPlayer mp;
    /**
     * Stops and frees a playing preview when the dialog leaves the foreground.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (playing)
        {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The action string must match the one the sound-selection dialog sends.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ALARM_SOUND_SELECTION_RETURN");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, intentFilter);
    }
    @Override
    public void onDestroy()
    {
        // Unregisters the receiver registered in onResume and frees any preview still playing.
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);
        if (playing)
        {
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    //Begin Overrided Methods
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        localBroadCastReceiver = new LocalBroadCastReceiver();

        // Starts empty, so a missing file yields an empty list that a new alarm is appended to.
        dailyAlarmList = new ArrayList<>();
        // Only the existence check uses this path; the read goes through GlobalSaveRead with the
        // bare file name.
        File file = new File(getContext().getFilesDir().getAbsolutePath() + "/" + "DailyalarmlistNew.txt");
        if (file.exists())
        {
            dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.x_dlg_daily_new_gunasiri_alm_lyt, container, false);
        parentLayout = (LinearLayout) view.findViewById(R.id.daily_new_alm_dlg_parent_layout);
        parentScrollView = (NestedScrollView) view.findViewById(R.id.gunasiri_alm_parent_scrollview);
        okBtn = view.findViewById(R.id.alarm_sabah_ok_btn);
        cancelBtn = view.findViewById(R.id.alarm_sabah_cancel_btn);
        alarmNameEditText = view.findViewById(R.id.daily_hergun_alarm_name_edit_text);
        tekgunChkBox = view.findViewById(R.id.gunasiri_alarm_tekgun_chkbox);
        ciftgunChkBox = view.findViewById(R.id.gunasiri_alarm_ciftgun_chkbox);
        selectedSaatTv = view.findViewById(R.id.daily_hergun_saat_tv);
        openSaatLayout = view.findViewById(R.id.daily_hergun_saat_parent_lyt);
        openSaatBtn = view.findViewById(R.id.daily_hergun_saat_btn);
        timePicker = view.findViewById(R.id.daily_hergun_time_picker);
        // Only a TimePickerDialog sets the time; this embedded picker is only configured here.
        timePicker.setIs24HourView(true);
        selectedAlarmSoundTv = view.findViewById(R.id.daily_hergun_selected_alarm_sound_tv);
        selectSoundBtn = view.findViewById(R.id.daily_hergun_sound_parent_lyt);
        playSoundBtn = view.findViewById(R.id.daily_hergun_alarm_sound_btn);
        almCalmaSuresiEditText = view.findViewById(R.id.daily_hergun_alm_calma_suresi_text);
        ertelemeKacKezEditText = view.findViewById(R.id.daily_hergun_alm_erteleme_kac_kez_text);
        ertelemePeriodEditText = view.findViewById(R.id.daily_hergun_alm_erteleme_period_text);

        //Status Bar Color Change
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is resolved with the MainActivity instance as context, which must exist when
        // the dialog opens.
        getDialog().getWindow().setStatusBarColor (ContextCompat.getColor(MainActivity.getMainActivity(),R.color.greenAltBtnBack));

        //Alarm Referansa Gore Degiskenlerin Set Edilmesi
        if (alarmClickReferans.equals("newAlarm"))
        {
            // A new alarm takes the current time in milliseconds as its unique name and resets
            // every other field to its initial value.
            a_alarmUniqueName = System.currentTimeMillis();
            b_alarmCinsi = "gunasiriAlarm";
            c_alarmName = "";
            d_alarmCalmaVakti = 0;
            e_tekgunCiftgun = "tek";  //"cift"
            f_alarmSoundName = "bibip#Bibip";
            g_alarmCalmaSuresi = 30000;
            h_alarmErtelemeKez = 10;
            i_alarmErtelemePeriod = 300000;
            j_alarmEnabled = true;
        }
        else if (alarmClickReferans.equals("editAlarm"))
        {
            // Fields 1 (kind) and 9 (enabled) of the incoming record are ignored: the kind is
            // forced and the alarm is re-enabled. For example,
            // "1700~gunasiriAlarm~Pill~27000000~cift~bibip#Bibip~30000~10~300000~false" loads as
            // enabled with "cift".
            String[] parameters = paramsFromEditing.split("~");
            a_alarmUniqueName = Long.parseLong(parameters[0]);
            b_alarmCinsi = "gunasiriAlarm";
            c_alarmName = parameters[2];
            d_alarmCalmaVakti = Long.parseLong(parameters[3]);
            e_tekgunCiftgun = parameters[4];
            f_alarmSoundName = parameters[5];
            g_alarmCalmaSuresi = Long.parseLong(parameters[6]);
            h_alarmErtelemeKez = Integer.parseInt(parameters[7]);
            i_alarmErtelemePeriod = Long.parseLong(parameters[8]);
            j_alarmEnabled = true;
        }
        else if (alarmClickReferans.equals("copyAlarm"))
        {
            String[] parameters = paramsFromEditing.split("~");
            // The copy keeps the source's unique name, so the appended copy shares its first field
            // with the source record.
            a_alarmUniqueName = Long.parseLong(parameters[0]);
            b_alarmCinsi = "gunasiriAlarm";
            c_alarmName = parameters[2];
            d_alarmCalmaVakti = Long.parseLong(parameters[3]);
            e_tekgunCiftgun = parameters[4];
            f_alarmSoundName = parameters[5];
            g_alarmCalmaSuresi = Long.parseLong(parameters[6]);
            h_alarmErtelemeKez = Integer.parseInt(parameters[7]);
            i_alarmErtelemePeriod = Long.parseLong(parameters[8]);
            j_alarmEnabled = true;
        }

        // Runs after the fields above are set, because it fills the views from them and
        // initOtherViews reads alarmClickReferans again for its own branch.
        initOtherViews();
        initOkCancelBtnClickListener();
        initEditText();
        return view;
    }



    //User Defined Methods

    private String characters = "{[]}~#^.|$%&+*!\n";
    /**
     * The blocked set includes "~" and "#", the separators used by the record string and the sound
     * name, so a typed name cannot add fields when records are split.
     */
    private InputFilter filter = new BlockedCharactersFilter(characters);

    private void initEditText()
    {
        //Alarm name input field
        alarmNameEditText.setFilters(new InputFilter[]{ filter });
    }

    /**
     * List index sent back with ALARM_SCREENS_RETURN: the last index after an append, or the
     * matched index after an edit.
     */
    int itemScrollTo = 0; //Activite donuste aktivite kendisini update ederken il eitem ini scrollTo ederken kullanillacak
    private void initOkCancelBtnClickListener()
    {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //ALARM NAME NULL CONTROL
                if (stringNullOrEmpty(alarmNameEditText.getText().toString()))
                {
                    showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_name_empty_text));
                    parentScrollView.fullScroll(View.FOCUS_UP);
                    alarmNameEditText.requestFocus();
                    return;
                }



                // Reads and clamps every editable value into the fields before building the
                // string.
                String dailyGunastiriAlarmString = prepareParametersForSave();
                Log.w("ÇIKTI", "params: " + dailyGunastiriAlarmString);

                if (alarmClickReferans.equals("newAlarm"))
                {
                    dailyAlarmList.add(dailyGunastiriAlarmString);
                    itemScrollTo = dailyAlarmList.size()-1;
                }
                else if (alarmClickReferans.equals("editAlarm"))
                {
                    // Every entry whose first field equals the unique name is replaced; if none
                    // matches, the list is saved unchanged.
                    for (int i=0; i<dailyAlarmList.size(); i++)
                    {
                        String alarmListItemString = dailyAlarmList.get(i);
                        String[] alarmListItemArray = alarmListItemString.split("~");
                        long a_listeUniqueName = Long.parseLong(alarmListItemArray[0]);
                        if (a_alarmUniqueName == a_listeUniqueName)
                        {
                            // Remove then add at the same index keeps the record in its list
                            // position.
                            dailyAlarmList.remove(i);
                            dailyAlarmList.add(i, dailyGunastiriAlarmString);
                            itemScrollTo = i;
                        }
                    }
                }
                else if (alarmClickReferans.equals("copyAlarm"))
                {
                    dailyAlarmList.add(dailyGunastiriAlarmString);
                    itemScrollTo = dailyAlarmList.size()-1;
                }


                // The whole list is rewritten, and alarms are rescheduled only after the file is
                // written.
                GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "DailyalarmlistNew.txt", dailyAlarmList);
                new B_SetDailyAlarms().setAllAlarms(getContext());

                Intent intent = new Intent();
                intent.setAction("ALARM_SCREENS_RETURN");
                intent.putExtra("itemScrollTo", itemScrollTo);
                // Sent before dismiss, so a listener can refresh its list and scroll to
                // itemScrollTo.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    //update Edilmis Tum Parametreleri Dondur
    private String prepareParametersForSave()
    {
        // The time label is always "HH:mm" text, set either by initOtherViews or by the picker
        // callback.
        c_alarmName = alarmNameEditText.getText().toString();
        d_alarmCalmaVakti = convertOnlyTimeToLong(selectedSaatTv.getText().toString());
        if (!stringNullOrEmpty(almCalmaSuresiEditText.getText().toString()))
            g_alarmCalmaSuresi = Long.parseLong(almCalmaSuresiEditText.getText().toString()) * 1000;
        if (!stringNullOrEmpty(ertelemeKacKezEditText.getText().toString()))
            h_alarmErtelemeKez = Integer.parseInt(ertelemeKacKezEditText.getText().toString());
        if (!stringNullOrEmpty(ertelemePeriodEditText.getText().toString()))
            i_alarmErtelemePeriod = Long.parseLong(ertelemePeriodEditText.getText().toString()) * 60000;


        // The period is clamped first, because the ring-time limit below depends on it.
        if (i_alarmErtelemePeriod < 120000) i_alarmErtelemePeriod = 120000;
        if (i_alarmErtelemePeriod > 600000) i_alarmErtelemePeriod = 600000;

        // If ring time exceeds the period minus 20000 ms, it is set to the period minus 20000 ms. With a 10 min
        // period and 9999 s typed, this gives 580000, which the next check lowers to 300000.
        if (g_alarmCalmaSuresi > i_alarmErtelemePeriod - 20000) g_alarmCalmaSuresi = i_alarmErtelemePeriod - 20000;

        // Clamps ring time to 10..300 seconds. For example, a 2-minute period with 200 s typed
        // gives 200000, which the rule above lowers to 100000, and that is within range.
        if (g_alarmCalmaSuresi < 10000) g_alarmCalmaSuresi = 10000;
        if (g_alarmCalmaSuresi > 300000) g_alarmCalmaSuresi = 300000;

        // A count of 0 becomes 1 and 25 becomes 20.
        if (h_alarmErtelemeKez < 1) h_alarmErtelemeKez = 1;
        if (h_alarmErtelemeKez > 20) h_alarmErtelemeKez = 20;

        // For example, "1700~gunasiriAlarm~Pill~27000000~tek~bibip#Bibip~30000~10~300000~true".
        String dailySabahAlarmString =
                        a_alarmUniqueName +
                        "~" + b_alarmCinsi +
                        "~" + c_alarmName +
                        "~" + d_alarmCalmaVakti +
                        "~" + e_tekgunCiftgun +
                        "~" + f_alarmSoundName +
                        "~" + g_alarmCalmaSuresi +
                        "~" + h_alarmErtelemeKez +
                        "~" + i_alarmErtelemePeriod +
                        "~" + j_alarmEnabled;

        Log.e("ÇIKTI", "params: " + dailySabahAlarmString);
        return dailySabahAlarmString;
    }

    private void initOtherViews()
    {
        // Index 1 requires f_alarmSoundName to contain "#", as the default and the broadcast value
        // do.
        String soundName = f_alarmSoundName.split("#")[1];
        selectedAlarmSoundTv.setText(soundName);
        // Integer division drops partial units, so 30000 ms shows as 30 seconds and 300000 ms
        // shows as 5 minutes.
        long for_almCalmaSuresiEditText = g_alarmCalmaSuresi / 1000;
        almCalmaSuresiEditText.setText(String.valueOf(for_almCalmaSuresiEditText));
        ertelemeKacKezEditText.setText(String.valueOf(h_alarmErtelemeKez));
        long for_ertelemePeriodEditText = i_alarmErtelemePeriod / 60000;
        ertelemePeriodEditText.setText(String.valueOf(for_ertelemePeriodEditText));

        //alarmClickReferansa gore uygun alanlara degerleri ayarla
        if (alarmClickReferans.equals("newAlarm"))
        {
            //tarih ve saat secim
            Calendar c = Calendar.getInstance();
            // A new alarm shows the current time, so pressing OK without picking a time saves the
            // current time of day.
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));
        }
        else if (alarmClickReferans.equals("editAlarm"))
        {
            // Only the edit branch fills the name; the new branch leaves the field empty.
            alarmNameEditText.setText(c_alarmName);


            // Reduces the stored milliseconds to "HH:mm" and parses it back into numbers. For
            // example, 27000000 becomes "07:30", which gives [7, 30].
            String onlyTimeAsString = getAlarmTimeAsString(d_alarmCalmaVakti);
            int[] hourMinute = getTime(onlyTimeAsString);
            mHour = hourMinute[0];
            mMinute = hourMinute[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));


            //Calendar ile Edit ederken yazilan degerleri dd/MM/yyyy formatinda ekrana basarken
            //bu formattan int degere cevirecez ve secimde kullanacaz
            String onlyDateAsString = getOnlyDateFromAlarmCalmaVakti(d_alarmCalmaVakti);
            // The stored value is passed to Date as an epoch instant; getDate returns a 0-based
            // Calendar month, which is why 1 is added.
            int[] dayMonthYear = getDate(onlyDateAsString);
            mDay = dayMonthYear[0];
            mMonth = dayMonthYear[1] + 1;
            mYear = dayMonthYear[2];
        }
        else if (alarmClickReferans.equals("copyAlarm"))
        {
            // The copy starts with an empty name, so OK is refused until a name is typed.
            alarmNameEditText.setText("");


            String onlyTimeAsString = getAlarmTimeAsString(d_alarmCalmaVakti);
            int[] hourMinute = getTime(onlyTimeAsString);
            mHour = hourMinute[0];
            mMinute = hourMinute[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));


            //Calendar ile Edit ederken yazilan degerleri dd/MM/yyyy formatinda ekrana basarken
            //bu formattan int degere cevirecez ve secimde kullanacaz
            String onlyDateAsString = getOnlyDateFromAlarmCalmaVakti(d_alarmCalmaVakti);
            int[] dayMonthYear = getDate(onlyDateAsString);
            mDay = dayMonthYear[0];
            mMonth = dayMonthYear[1] + 1;
            mYear = dayMonthYear[2];
        }



        //Saat Secimi Icin TimePicker dialog: openSaatLayout.setOnClickListener()
        openSaatLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The callback only updates the label; mHour and mMinute keep their first values,
                // so each reopen starts from those.
                timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timePicker = view;
                        selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                    }
                }, mHour, mMinute, true);

                timePickerDialog.show();
            }
        });
        //Saat Secimi Icin TimePicker dialog: openSaatBtn.setOnClickListener()
        openSaatBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same behaviour as the layout click above, attached to the icon as well.
                timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timePicker = view;
                        selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                    }
                }, mHour, mMinute, true);

                timePickerDialog.show();
            }
        });


        //SES SECIMI
        selectSoundBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The choice comes back through the ALARM_SOUND_SELECTION_RETURN broadcast handled
                // by LocalBroadCastReceiver.
                SoundSelectionDlgFragment soundSelectionDlgFragment = new SoundSelectionDlgFragment();
                soundSelectionDlgFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                soundSelectionDlgFragment.show(getFragmentManager(), "SoundSelectionFrg");
            }
        });


        //SES DINLEME
        playSoundBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isPressed follows whether playMedia left a new player running, and the button
                // icon is set from it.
                if (playing)
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                // playMedia toggles the preview: if a preview is playing, it stops and sets mp to
                // null; otherwise it creates a new player.
                playMedia(f_alarmSoundName, playSoundBtn);
                isPressed = mp != null;
                if (!isPressed)
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                else
                    playSoundBtn.setImageResource(R.drawable.soundstopwhite);
            }
        });

        //gunastiri secenekleri tekgun ciftgun radioButton listener
        //Eger bilgileri mevcut alarm uzerinden yeniliyorsa cikis tekgun/ciftgun ayari ayarlansin
        initCheckBoxListeners();
    }

    private void initCheckBoxListeners()
    {
        // Any value other than "tek" or "cift" leaves both boxes as the layout sets them.
        if (e_tekgunCiftgun.equals("tek"))
        {
            tekgunChkBox.setChecked(true);
            ciftgunChkBox.setChecked(false);
        }
        else if (e_tekgunCiftgun.equals("cift"))
        {
            ciftgunChkBox.setChecked(true);
            tekgunChkBox.setChecked(false);
        }

        tekgunChkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clicking a box that is already checked re-checks it, so the pair acts like a
                // radio group and one of the two stays selected.
                tekgunChkBox.setChecked(true);
                ciftgunChkBox.setChecked(false);
                e_tekgunCiftgun = "tek";
            }
        });
        tekgunChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Acts only when the box becomes checked. Unchecking the other box then fails that
                // box's own check, so the two listeners do not call each other endlessly.
                if (tekgunChkBox.isChecked())
                {
                    tekgunChkBox.setChecked(true);
                    ciftgunChkBox.setChecked(false);
                    e_tekgunCiftgun = "tek";
                }
            }
        });
        ciftgunChkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ciftgunChkBox.setChecked(true);
                tekgunChkBox.setChecked(false);
                e_tekgunCiftgun = "cift";
            }
        });
        ciftgunChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the listener above for the second box.
                if (ciftgunChkBox.isChecked())
                {
                    ciftgunChkBox.setChecked(true);
                    tekgunChkBox.setChecked(false);
                    e_tekgunCiftgun = "cift";
                }
            }
        });
    }

    /**
     * Returns today as "dd/MM/yyyy" built from the formatted day, month number and year.
     */
    private String getCurrentDayAsString()
    {
        Calendar calc = Calendar.getInstance();
        Date date = calc.getTime();

        CharSequence day_string_formatted  = android.text.format.DateFormat.format("EEEE", date);    // full_day_string
        CharSequence date_formatted        = android.text.format.DateFormat.format("dd", date);
        CharSequence month_string_formatted= android.text.format.DateFormat.format("MMM", date);
        CharSequence month_number_formatted= android.text.format.DateFormat.format("MM", date);
        CharSequence year_formatted        = android.text.format.DateFormat.format("yyyy", date);

        return date_formatted + "/" + month_number_formatted + "/" + year_formatted;
    }
    /**
     * Takes the milliseconds modulo a day into hours and minutes, then reformats through "HH:mm"
     * to add leading zeros. For example, 45000000 gives "12:30" and 25200000 gives "7:0", which
     * becomes "07:00". Returns null if the parse fails.
     */
    private String getAlarmTimeAsString(long alarmCalmaVakti)
    {
        String alarmTime = null;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Seconds are computed but not used in the result.
        int seconds = (int) (alarmCalmaVakti / 1000) % 60 ;
        int minutes = (int) ((alarmCalmaVakti / (1000*60)) % 60);
        int hours   = (int) ((alarmCalmaVakti / (1000*60*60)) % 24);

        String timeAsString = String.valueOf(hours) + ":" + String.valueOf(minutes);
        try
        {
            alarmTime = formatter.format(formatter.parse(timeAsString));
        }
        catch (Exception e) {}
        return alarmTime;
    }
    /**
     * Needs an "H:mm" style string with a colon. For example, "07:30" gives 7*3600000 + 30*60000 =
     * 27000000.
     */
    private long convertOnlyTimeToLong(String timeAsString)
    {
        long timeLong = 0;

        String[] parts = timeAsString.split(":");
        String hoursAsString = parts[0];
        String minutesAsString = parts[1];

        timeLong = Long.parseLong(hoursAsString) * 3600000 + Long.parseLong(minutesAsString) * 60000;

        return timeLong;
    }
    /**
     * Formats the value as an epoch instant in the default time zone, not as an offset from
     * midnight.
     */
    private String getOnlyTimeFromAlarmCalmaVakti(long alarmCalmaVakti)
    {
        String alarmTime = null;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date(alarmCalmaVakti);

        try
        {
            alarmTime = formatter.format(date);
        }
        catch (Exception e) {}
        return alarmTime;
    }
    /**
     * Same as above, with the date pattern used by getDate.
     */
    private String getOnlyDateFromAlarmCalmaVakti(long alarmCalmaVakti)
    {
        String alarmTime = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date(alarmCalmaVakti);

        try
        {
            alarmTime = formatter.format(date);
        }
        catch (Exception e) {}
        return alarmTime;
    }
    /**
     * Returns [day, 0-based month, year]; if parsing fails, the array stays [0, 0, 0].
     */
    private int[] getDate(String alarmOnlyDate)
    {
        int[] dayMonthYear = new int[3];
        int day, month, year;

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date;
        try
        {
            date = formatter.parse(alarmOnlyDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day   = calendar.get(Calendar.DATE);
            month = calendar.get(Calendar.MONTH);
            year  = calendar.get(Calendar.YEAR);

            dayMonthYear[0] = day;
            dayMonthYear[1] = month;
            dayMonthYear[2] = year;
        }
        catch (ParseException e) {}
        return dayMonthYear;
    }
    /**
     * Returns [hour, minute] in 24-hour form; if parsing fails, the array stays [0, 0].
     */
    private int[] getTime(String alarmOnlyTime)
    {
        int[] hourMinute = new int[2];
        int hour, minute;

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date;
        try
        {
            date = formatter.parse(alarmOnlyTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            hour  = calendar.get(Calendar.HOUR_OF_DAY);
            minute= calendar.get(Calendar.MINUTE);

            hourMinute[0] = hour;
            hourMinute[1] = minute;
        }
        catch (ParseException e) {}
        return hourMinute;
    }
    /**
     * Set true in onPrepared, and set false on completion or on a toggle stop; onPause and
     * onDestroy use it to decide whether to stop mp.
     */
    private boolean playing = false;
    public void playMedia(String alarmSound, ImageView playSoundBtn)
    {
        try
        {
            // The part before "#" is either a content URI or a file base name.
            String alarm_sound_nameonly = alarmSound.split("#")[0];

            // Content URIs are played directly; other names map to
            // <filesDir>/DefaultSounds/<name>.mp3.
            if (alarmSound.contains("content:"))
            {
                // A second press while playing stops and frees the player and returns without
                // starting a new one.
                if (playing)
                {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }
                mp = MediaPlayer.create(getContext(), Uri.parse(alarm_sound_nameonly));
                mp.setLooping(false);
            }
            else
            {
                String dir_path = getContext().getFilesDir().getAbsolutePath() + "/DefaultSounds/";
                File file = new File(dir_path + alarm_sound_nameonly + ".mp3");
                Uri dirPathUri = Uri.fromFile(file);
                if (playing)
                {
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }
                mp = MediaPlayer.create(getContext(), dirPathUri);
                mp.setLooping(false);
            }

            // playing becomes true only from this callback, and any exception in the whole method
            // is only logged.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer magicalPlayer) {
                    magicalPlayer.start();
                    playing = true;
                }
            });

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer magicalPlayer) {
                    Log.e("ÇIKTI", "Alarm Sureleri Custom Dialog Media Finished: 4");
                    // Frees the finished player and resets the icon, so the next press starts a
                    // new preview.
                    magicalPlayer.release();
                    playing = false;
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                }
            });
        }
        catch (Exception e) { Log.e("ÇIKTI", "EXCEPT"); }

    }
    private void showToast(String message)
    {
        // Shown at the top of the screen, offset 400 pixels down.
        MainActivity.showToast(message, Gravity.TOP, 0, 400);
    }


    /**
     * Inner, non-static class, so it writes this dialog's sound field and label directly.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null) return;

            if (intent.getAction().equals("ALARM_SOUND_SELECTION_RETURN"))
            {
                // The extra replaces the sound used by preview and save, and must contain "#" for
                // the split below.
                f_alarmSoundName = intent.getStringExtra("soundName");
                String[] parts1 = f_alarmSoundName.split("#");
                String fileName = parts1[1];
                selectedAlarmSoundTv.setText(fileName);
            }
        }
    }
}
