/*
 * Shows a dialog for creating, editing or copying a one-time alarm, saved as one "~"-joined line
 * in the internal file DailyalarmlistNew.txt. Before the view is created, the caller must set
 * alarmClickReferans to "newAlarm", "editAlarm" or "copyAlarm"; for the last two,
 * paramsFromEditing must also hold the saved line. onCreateView then fills the a_ to j_ fields and
 * the screen from defaults or from that line. Pickers and boxes change only the screen until OK,
 * when prepareParametersForSave reads it back, clamps the durations and builds the line. The OK
 * handler then updates the list, rewrites the file, sets all alarms again through B_SetDailyAlarms
 * and sends a local ALARM_SCREENS_RETURN broadcast, while the chosen sound returns through a local
 * ALARM_SOUND_SELECTION_RETURN broadcast.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import java.util.TimeZone;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.SoundSelectionDlgFragment;
import velnodex.com.notegenda.f_helpers.BlockedCharactersFilter;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.l_set_alarms_notifications.B_SetDailyAlarms;
import velnodex.com.notegenda.z_custom_views.ClearableEditText;

public class G_DialogDailyBirkezAlarm extends DialogFragment {

    /**
     * Created in onCreate, so it exists before onResume registers it.
     */
    BroadcastReceiver localBroadCastReceiver;
    /**
     * Holds every line of DailyalarmlistNew.txt, one alarm per entry; the OK handler changes it in
     * memory and then writes the whole list back.
     */
    List<String> dailyAlarmList;
    /**
     * Chooses the mode: "newAlarm", "editAlarm" or "copyAlarm". It must be set before
     * onCreateView, which calls equals on it, so a null value fails there.
     */
    public String alarmClickReferans;
    /**
     * Holds the saved line of the alarm being edited or copied. It is split on "~" and read at
     * index 0 and at indexes 2 through 8.
     */
    public String paramsFromEditing;
    LinearLayout parentLayout;
    NestedScrollView parentScrollView;
    private TextView okBtn;
    private TextView cancelBtn;
    private ClearableEditText alarmNameEditText;

    private LinearLayout openTarihLayout;
    private ImageView openTarihBtn;
    private DatePicker datePicker;
    private DatePickerDialog datePickerDialog;

    private TextView selectedTarihTv;
    private TextView selectedSaatTv;
    private LinearLayout openSaatLayout;
    private ImageView openSaatBtn;
    TimePicker timePicker;
    TimePickerDialog timePickerDialog;

    private TextView selectedAlarmSoundTv;
    private LinearLayout selectSoundBtn;
    private ImageView playSoundBtn;

    private EditText almCalmaSuresiEditText;
    private EditText ertelemeKacKezEditText;
    private EditText ertelemePeriodEditText;

    /**
     * The ten fields a_ through j_ are, in order, the fields of one saved line.
     * prepareParametersForSave joins them in this order, and the edit and copy branches read them
     * back by the same indexes.
     */
    private long a_alarmUniqueName = System.currentTimeMillis();
    private String b_alarmCinsi = "birkezAlarm";
    private String c_alarmName = "";
    /**
     * Alarm moment in epoch milliseconds. It stays 0 until the screen is read, and
     * convertToDateTimeLong also yields 0 when parsing fails.
     */
    private long d_alarmCalmaVakti = 0;
    private String e_tekgunCiftgun = "paramsYok";
    /**
     * Sound as "path#label": playMedia uses the part before "#" to find the sound, and
     * selectedAlarmSoundTv shows the part after it.
     */
    private String f_alarmSoundName = "bibip#Bibip";
    /**
     * Ring length in milliseconds, edited in whole seconds; the default is 30 s.
     */
    private long g_alarmCalmaSuresi = 30000;
    private int h_alarmErtelemeKez = 10;
    /**
     * Snooze period in milliseconds, edited in whole minutes; the default is 5 minutes.
     */
    private long i_alarmErtelemePeriod = 300000;  // ayrıca period süresi alarm çalma süresinden
                                                  // en az 20 saniye fazla olacak.
    private boolean j_alarmEnabled = true;

    /**
     * Date and time that seed the pickers. mMonth is zero-based as in Calendar, so every shown
     * date text adds 1 to it.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int mHour = 0;
    private int mMinute = 0;
    private MediaPlayer mp;

    /**
     * Set after each preview click to whether a player exists, which picks the play or stop icon.
     */
    private boolean isPressed = false;
    private String characters = "{[]}~#^.|$%&+*!\n";

    // The set includes "~" and "#": the saved line uses "~" between fields, and "#" splits the
    // sound name.
    private InputFilter filter = new BlockedCharactersFilter(characters);

    /**
     * Index of the saved or replaced line, sent with ALARM_SCREENS_RETURN.
     */
    int itemScrollTo = 0;

    private boolean isNullOrEmpty(Collection<?> collection){
        return collection == null || collection.isEmpty();
    }
    private boolean stringNullOrEmpty(String string){
        return string == null || string.isEmpty();
    }

    /**
     * Stops a running preview when the dialog pauses; mp is nulled so the next preview click
     * builds a new player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(playing){
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    /**
     * Only intents with the ALARM_SOUND_SELECTION_RETURN action reach LocalBroadCastReceiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ALARM_SOUND_SELECTION_RETURN");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, intentFilter);
    }

    /**
     * Undoes the registration made in onResume and releases any preview player still playing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(localBroadCastReceiver);
        if(playing){
            mp.stop();
            mp.release();
            mp = null;
            playing = false;
        }
    }

    /**
     * Loads the saved lines once per fragment. If the file is absent the list stays empty, and the
     * first save creates the file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localBroadCastReceiver = new LocalBroadCastReceiver();
        dailyAlarmList = new ArrayList<>();
        if(new File(getContext().getFilesDir().getAbsolutePath() + "/DailyalarmlistNew.txt").exists()){
            dailyAlarmList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "DailyalarmlistNew.txt");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_dlg_daily_new_birkez_alm_lyt, container, false);

        parentLayout = view.findViewById(R.id.daily_new_alm_dlg_parent_layout);
        parentScrollView = view.findViewById(R.id.birkez_alm_parent_scrollview);
        okBtn = view.findViewById(R.id.alarm_sabah_ok_btn);
        cancelBtn = view.findViewById(R.id.alarm_sabah_cancel_btn);

        alarmNameEditText = view.findViewById(R.id.daily_hergun_alarm_name_edit_text);

        openTarihLayout = view.findViewById(R.id.anniv_tarih_parent_lyt);
        openTarihBtn = view.findViewById(R.id.anniv_tarih_btn);
        datePicker = view.findViewById(R.id.anniv_date_picker);
        selectedTarihTv = view.findViewById(R.id.anniv_tarih_tv);
        selectedSaatTv = view.findViewById(R.id.daily_hergun_saat_tv);
        openSaatLayout = view.findViewById(R.id.daily_hergun_saat_parent_lyt);
        openSaatBtn = view.findViewById(R.id.daily_hergun_saat_btn);
        timePicker = view.findViewById(R.id.daily_hergun_time_picker);
        timePicker.setIs24HourView(true);

        selectedAlarmSoundTv = view.findViewById(R.id.daily_hergun_selected_alarm_sound_tv);
        selectSoundBtn = view.findViewById(R.id.daily_hergun_sound_parent_lyt);
        playSoundBtn = view.findViewById(R.id.daily_hergun_alarm_sound_btn);

        almCalmaSuresiEditText = view.findViewById(R.id.daily_hergun_alm_calma_suresi_text);
        ertelemeKacKezEditText = view.findViewById(R.id.daily_hergun_alm_erteleme_kac_kez_text);
        ertelemePeriodEditText = view.findViewById(R.id.daily_hergun_alm_erteleme_period_text);

        //only for Android 5.0 and high
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // getDialog and getWindow are both required non-null, so the fragment must be shown as a
        // dialog, not embedded, or this throws.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setStatusBarColor(ContextCompat.getColor(MainActivity.getMainActivity(), R.color.greenAltBtnBack));

        // A new alarm gets the same values as the field initializers, except that
        // a_alarmUniqueName is read from the clock again, giving the id as of view creation.
        if(alarmClickReferans.equals("newAlarm")){
            a_alarmUniqueName = System.currentTimeMillis();
            b_alarmCinsi = "birkezAlarm";
            c_alarmName = "";
            d_alarmCalmaVakti = 0;
            e_tekgunCiftgun = "paramsYok";
            f_alarmSoundName = "bibip#Bibip";
            g_alarmCalmaSuresi = 30000;
            h_alarmErtelemeKez = 10;
            i_alarmErtelemePeriod = 300000;
            j_alarmEnabled = true;

        }else if(alarmClickReferans.equals("editAlarm")){
            // Expects at least nine "~"-separated fields. Index 1, the kind, is replaced by
            // "birkezAlarm", and index 9 is ignored, so the alarm reopens as enabled.
            String[] paramsArray = paramsFromEditing.split("~");

            a_alarmUniqueName = Long.parseLong(paramsArray[0]);
            b_alarmCinsi = "birkezAlarm";
            c_alarmName = paramsArray[2];
            d_alarmCalmaVakti = Long.parseLong(paramsArray[3]);
            e_tekgunCiftgun = paramsArray[4];
            f_alarmSoundName = paramsArray[5];
            g_alarmCalmaSuresi = Long.parseLong(paramsArray[6]);
            h_alarmErtelemeKez = Integer.parseInt(paramsArray[7]);
            i_alarmErtelemePeriod = Long.parseLong(paramsArray[8]);  // ayrıca period süresi alarm çalma süresinden
            // en az 20 saniye fazla olacak.
            j_alarmEnabled = true;

        }else if(alarmClickReferans.equals("copyAlarm")){
            // Reads the source line the same way as the edit branch; initOtherViews later clears
            // the name, so OK asks for a new one.
            String[] paramsArray = paramsFromEditing.split("~");

            a_alarmUniqueName = Long.parseLong(paramsArray[0]);
            b_alarmCinsi = "birkezAlarm";
            c_alarmName = paramsArray[2];
            d_alarmCalmaVakti = Long.parseLong(paramsArray[3]);
            e_tekgunCiftgun = paramsArray[4];
            f_alarmSoundName = paramsArray[5];
            g_alarmCalmaSuresi = Long.parseLong(paramsArray[6]);
            h_alarmErtelemeKez = Integer.parseInt(paramsArray[7]);
            i_alarmErtelemePeriod = Long.parseLong(paramsArray[8]);  // ayrıca period süresi alarm çalma süresinden
            // en az 20 saniye fazla olacak.
            j_alarmEnabled = true;
        }

        // initOtherViews must run after the branches above, because it shows the fields they just
        // set.
        initOtherViews();
        initOkCancelBtnClickListener();
        initEditText();

        return view;
    }

    private void initOtherViews(){
        // Shows only the label after "#", so f_alarmSoundName must contain "#".
        String s1[] = f_alarmSoundName.split("#");
        selectedAlarmSoundTv.setText(s1[1]);

        // Durations are stored in milliseconds but edited in seconds and minutes: 30000 shows as
        // 30 and 300000 as 5.
        long seconds = g_alarmCalmaSuresi / 1000;
        almCalmaSuresiEditText.setText(String.valueOf(seconds));
        ertelemeKacKezEditText.setText(String.valueOf(h_alarmErtelemeKez));
        long minutes = i_alarmErtelemePeriod / 60000;
        ertelemePeriodEditText.setText(String.valueOf(minutes));

        // A new alarm starts at the current date and minute. Left unchanged, that text parses to
        // the start of the current minute, which at OK is normally already past, so the save is
        // refused until a later time is picked.
        if(alarmClickReferans.equals("newAlarm")){
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));

        }else if(alarmClickReferans.equals("editAlarm")){
            alarmNameEditText.setText(c_alarmName);
            // Splits the stored moment back into hour and minute in the default time zone.
            // getAlarmTimeAsString yields zero-padded "HH:mm", which getTime parses.
            int[] mTime = getTime(getAlarmTimeAsString(d_alarmCalmaVakti));
            mHour = mTime[0];
            mMinute = mTime[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

            // getDate returns day, zero-based month and year, so the shown month adds 1 back.
            int[] mDate = getDate(getOnlyDateFromAlarmCalmaVakti(d_alarmCalmaVakti));
            mDay = mDate[0];
            mMonth = mDate[1];
            mYear = mDate[2];
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));

        }else if(alarmClickReferans.equals("copyAlarm")){
            // The name is cleared on copy, so the empty-name check on OK makes the user type one.
            alarmNameEditText.setText("");
            int[] mTime = getTime(getAlarmTimeAsString(d_alarmCalmaVakti));
            mHour = mTime[0];
            mMinute = mTime[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

            int[] mDate = getDate(getOnlyDateFromAlarmCalmaVakti(d_alarmCalmaVakti));
            mDay = mDate[0];
            mMonth = mDate[1];
            mYear = mDate[2];
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));
        }


        openTarihLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date is kept as the text of selectedTarihTv and in mYear, mMonth and
                // mDay. prepareParametersForSave parses that text as "dd/MM/yyyy", so the layout
                // written here must match it.
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int aYear, int aMonthOfYear, int aDayOfMonth) {
                        datePicker = view;
                        mYear = aYear;
                        mMonth = aMonthOfYear;
                        mDay = aDayOfMonth;
                        selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", aDayOfMonth, aMonthOfYear + 1, aYear));
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Opens the same picker as the row click above. Both must write the same dd/MM/yyyy text
        // that prepareParametersForSave parses.
        openTarihBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int aYear, int aMonthOfYear, int aDayOfMonth) {
                        datePicker = view;
                        mYear = aYear;
                        mMonth = aMonthOfYear;
                        mDay = aDayOfMonth;
                        selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", aDayOfMonth, aMonthOfYear + 1, aYear));

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // The chosen time is written only to selectedSaatTv. mHour and mMinute keep their earlier
        // values, and the save reads the text, not these fields.
        openSaatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int aHour, int aMinute) {
                        timePicker = view;

                        selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", aHour, aMinute));
                    }
                }, mHour, mMinute, true);
                timePickerDialog.show();
            }
        });

        openSaatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int aHour, int aMinute) {
                        timePicker = view;

                        selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", aHour, aMinute));
                    }
                }, mHour, mMinute, true);
                timePickerDialog.show();
            }
        });

        // The choice is not returned here. It arrives later in LocalBroadCastReceiver as an
        // ALARM_SOUND_SELECTION_RETURN broadcast, which updates f_alarmSoundName.
        selectSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundSelectionDlgFragment soundSelectionDlgFragment = new SoundSelectionDlgFragment();
                soundSelectionDlgFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                soundSelectionDlgFragment.show(getFragmentManager(), "SoundSelectionFrg");
            }
        });

        // Acts as a play/stop toggle. playMedia stops and nulls mp if a preview is playing, and
        // otherwise creates a player, so mp != null after the call selects the stop icon and null
        // selects the listen icon.
        playSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(playing){
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                }
                playMedia(f_alarmSoundName, playSoundBtn);
                isPressed = mp != null;
                if(!isPressed){
                    playSoundBtn.setImageResource(R.drawable.soundlistenwhite);
                }else{
                    playSoundBtn.setImageResource(R.drawable.soundstopwhite);
                }
            }
        });

    }

    /**
     * Only the name box gets the blocked-character filter; the number boxes are parsed as typed.
     */
    private void initEditText(){
        alarmNameEditText.setFilters(new InputFilter[]{filter});
    }

    private void initOkCancelBtnClickListener(){
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is refused before any field is overwritten. The view scrolls to
                // the top so the name box is visible when it takes focus.
                if(stringNullOrEmpty(alarmNameEditText.getText().toString())){
                    showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_name_empty_text));
                    parentScrollView.fullScroll(ScrollView.FOCUS_UP);
                    alarmNameEditText.requestFocus();
                    return;
                }

                // prepareParametersForSave also stores the screen values in the fields, so the
                // d_alarmCalmaVakti checked next is the freshly parsed moment. A 0 from a parse
                // failure also fails this check.
                String params = prepareParametersForSave();
                if(d_alarmCalmaVakti < System.currentTimeMillis()){
                    showToast(getContext().getResources().getString(R.string.daily_alarm_alarm_date_not_set_text));
                    return;
                }

                // New and copied lines are appended, so the list scrolls to the last index.
                if(alarmClickReferans.equals("newAlarm")){
                    dailyAlarmList.add(params);
                    itemScrollTo = dailyAlarmList.size() - 1;

                }else if(alarmClickReferans.equals("editAlarm")){
                    // Replaces in place every line whose first field equals the alarm's id,
                    // keeping its position. itemScrollTo ends at the last match, and with no match
                    // the list is saved unchanged.
                    for(int i = 0; i < dailyAlarmList.size(); i++){
                        String[] paramsArray = dailyAlarmList.get(i).split("~");
                        long param0 = Long.parseLong(paramsArray[0]);
                        if(a_alarmUniqueName == param0){
                            dailyAlarmList.remove(i);
                            dailyAlarmList.add(i, params);
                            itemScrollTo = i;
                        }
                    }

                }else if(alarmClickReferans.equals("copyAlarm")){
                    dailyAlarmList.add(params);
                    itemScrollTo = dailyAlarmList.size() - 1;
                }

                // Rewrites the whole list, then asks a new B_SetDailyAlarms to set all alarms
                // again.
                GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "DailyalarmlistNew.txt", dailyAlarmList);
                new B_SetDailyAlarms().setAllAlarms(getContext());

                // Tells the listening alarm screen which row to scroll to.
                Intent intent1 = new Intent();
                intent1.putExtra("itemScrollTo", itemScrollTo);
                intent1.setAction("ALARM_SCREENS_RETURN");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent1);

                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Reads the screen into c_, d_, g_, h_ and i_, clamps the numbers and joins all ten fields
     * with "~". An empty number box keeps the field's current value, which is the default or the
     * loaded line.
     */
    private String prepareParametersForSave(){
        String params = "";

        c_alarmName = alarmNameEditText.getText().toString();

        // Joins the "dd/MM/yyyy" date text and the "HH:mm" time text into the one layout that
        // convertToDateTimeLong parses.
        String strD_alarmCalmaVakti = (selectedTarihTv.getText().toString() + " " + selectedSaatTv.getText().toString());
        d_alarmCalmaVakti = convertToDateTimeLong(strD_alarmCalmaVakti);

        if(!stringNullOrEmpty(almCalmaSuresiEditText.getText().toString())){
            g_alarmCalmaSuresi = Long.parseLong(almCalmaSuresiEditText.getText().toString()) * 1000;
        }
        if(!stringNullOrEmpty(ertelemeKacKezEditText.getText().toString())){
            h_alarmErtelemeKez = Integer.parseInt(ertelemeKacKezEditText.getText().toString());
        }
        if(!stringNullOrEmpty(ertelemePeriodEditText.getText().toString())){
            i_alarmErtelemePeriod = Long.parseLong(ertelemePeriodEditText.getText().toString()) * 60000;
        }

        // The clamps run in order: the snooze period is first held to 2..10 minutes, and only then
        // is the ring time compared with it. For example, a period entry of 1 becomes 60000, which
        // is raised to 120000. A ring entry of 200 becomes 200000, which exceeds 120000 and is cut
        // to 100000. That value is inside 10000..300000, so it is kept. Only a ring time above the
        // period minus 20 s is lowered to the period minus 20 s.
        if(i_alarmErtelemePeriod < 120000){
            i_alarmErtelemePeriod = 120000;  //*** 2 DAKİKA
        }
        if(i_alarmErtelemePeriod > 600000){
            i_alarmErtelemePeriod = 600000;   //*** 10 DAKİKA
        }

        //** alarmCalmaSuresi periodtan en az 20 sn küçük olmalı
        if(g_alarmCalmaSuresi > i_alarmErtelemePeriod - 20000){
            g_alarmCalmaSuresi = i_alarmErtelemePeriod - 20000;
        }

        if(g_alarmCalmaSuresi < 10000){
            g_alarmCalmaSuresi = 10000;   // en az 10 sn
        }
        // With the period at most 600000, the cut above leaves at most 580000, so this cap does
        // the work for large entries: a ring entry of 500 with a period of 10 gives 500000, which
        // is capped to 300000.
        if(g_alarmCalmaSuresi > 300000){
            g_alarmCalmaSuresi = 300000;  // en çok 300 sn
        }
        //** erteleme kac kez en az 1 olmalı, en çok 20
        if(h_alarmErtelemeKez < 1){
            h_alarmErtelemeKez = 1;
        }
        if(h_alarmErtelemeKez > 20){
            h_alarmErtelemeKez = 20;
        }

        // The field order must match the indexes read in onCreateView and by the edit loop, which
        // uses index 0 as the id. A new alarm with defaults gives
        // <id>~birkezAlarm~<name>~<millis>~paramsYok~bibip#Bibip~30000~10~300000~true.
        params = a_alarmUniqueName + "~" + b_alarmCinsi + "~" + c_alarmName + "~" + d_alarmCalmaVakti  + "~"  + e_tekgunCiftgun
                + "~"  + f_alarmSoundName + "~"  + g_alarmCalmaSuresi + "~"  + h_alarmErtelemeKez + "~"  + i_alarmErtelemePeriod
                + "~"  + j_alarmEnabled;

        Log.e("ÇIKTI", "params: " + params);
        return params;
    }

    private String getCurrentDayAsString(){
        Date d = Calendar.getInstance().getTime();
        String dayOfTheWeek = (String) DateFormat.format("EEEE", d);
        String day = (String) DateFormat.format("dd",   d);                   // 20
        String monthString = (String) DateFormat.format("MMM",  d);          // Jun
        String monthNumber = (String) DateFormat.format("MM", d);           // 06
        String year = (String) DateFormat.format("yyyy", d);                // 2013
        String text = "";
        text += day + "/" + monthNumber + "/" + year;
        return text;
    }
    /**
     * Takes hour and minute from the moment in the default time zone, which gives unpadded text
     * such as 7:5. It then parses and formats that with HH:mm to get 07:05. Any exception yields
     * null.
     */
    private String getAlarmTimeAsString(long almCalmaVakti){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String saat = "";
        String dakika = "";
        String text = "";
        try {
            Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            Date date = new Date(almCalmaVakti);
            localCalendar.setTime(date);
            saat = "" + localCalendar.get(Calendar.HOUR_OF_DAY);
            dakika = "" + localCalendar.get(Calendar.MINUTE);

            text = saat + ":" + dakika;
            text = simpleDateFormat.format(simpleDateFormat.parse(text));
        } catch (Exception e) {
            return null;
        }
        return text;
    }

    private long convertToOnlyTimeLong(String saat){
        String[] parts = saat.split(":");
        long sn = 0;
        long par1 = Long.parseLong(parts[0]) * 3600000; //saat
        long par2 = Long.parseLong(parts[1]) * 60000;   //dakika
        sn = par1 + par2;
        return sn;
    }

    private long convertToDateTimeLong(String time){
        // Parses in the default locale and time zone. A ParseException gives 0, which the OK
        // handler treats as a past moment.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        long milliseconds = 0;
        try {
            Date d = simpleDateFormat.parse(time);
            milliseconds = d.getTime();
        } catch (ParseException e) {
            return 0;
        }
        return milliseconds;
    }
    /**
     * Formats the moment's date as dd/MM/yyyy in the default time zone, the layout getDate parses.
     */
    private String getOnlyDateFromAlarmCalmaVakti(long almCalmaVakti){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String text = "";
        Date date = new Date(almCalmaVakti);
        try {
            text = simpleDateFormat.format(date);

        } catch (Exception e) {
            return null;
        }
        return text;
    }

    /**
     * Returns {day, month, year} with a zero-based month, as Calendar gives it: a text with day 05
     * and month 03 yields day 5 and month 2. A ParseException leaves all three at 0.
     */
    private int[] getDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        int gun = 0;
        int ay = 0;
        int yil = 0;
        try {
            Date date = simpleDateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            gun = calendar.get(Calendar.DAY_OF_MONTH);
            ay = calendar.get(Calendar.MONTH);
            yil = calendar.get(Calendar.YEAR);
        } catch (ParseException e) {

        }
        return new int[] {gun,ay, yil};
    }

    /**
     * Returns {hour, minute} from HH:mm text, so 07:05 gives {7, 5}. A ParseException leaves {0,
     * 0}.
     */
    private int[] getTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        int saat = 0;
        int dakika = 0;
        try {
            Date date = simpleDateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            saat = calendar.get(Calendar.HOUR_OF_DAY);
            dakika = calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {

        }
        return new int[] {saat,dakika};
    }

    /**
     * True while a preview is meant to be sounding. The completion listener, onPause, onDestroy
     * and the stop branches set it back to false.
     */
    private boolean playing = false;
    /**
     * Each call either stops the current preview or starts a new one. The part of mediaUri before
     * "#" is a content URI when the string contains "content:". Otherwise it is a file name under
     * DefaultSounds in the app's files directory with ".mp3" added, so bibip#Bibip plays
     * DefaultSounds/bibip.mp3.
     */
    public void playMedia(String mediaUri, ImageView imageView) {
        try {
            String s1[] = mediaUri.split("#");
            String soundPath = s1[0];
            Uri uri = null;
            if(mediaUri.contains("content:")){
                if(playing){
                    imageView.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }else{
                    // MediaPlayer.create returns null when it cannot build the player. The call on
                    // null that follows then lands in the catch, leaving mp null, so the click
                    // handler shows the listen icon.
                    mp = MediaPlayer.create(getContext(), Uri.parse(soundPath));
                    mp.setLooping(false);
                }
            }else{
                String myInternalFilePath = getContext().getFilesDir().getAbsolutePath() + "/DefaultSounds/";
                String fullPathName = myInternalFilePath + soundPath + ".mp3";
                uri = Uri.fromFile(new File(fullPathName));
                if(playing){
                    imageView.setImageResource(R.drawable.soundlistenwhite);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }else{
                    mp = MediaPlayer.create(getContext(), uri);
                    mp.setLooping(false);
                }
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    playing = true;
                }
            });
            // On completion the player is released and the icon reset, so the next click starts a
            // fresh preview.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("ÇIKTI", "Alarm Sureleri Custom Dialog Media Finished: 4");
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
     * Routes every message through MainActivity.showToast, placed at the top of the screen.
     */
    private void showToast(String message){
        MainActivity.showToast(message, Gravity.TOP, 0, 400);
    }


    /**
     * Receives the sound picked in the selection dialog while registered between onResume and
     * onDestroy.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }

            String intentAction = intent.getAction();

            if(intentAction.equals("ALARM_SOUND_SELECTION_RETURN")){
                // The extra must hold a "path#label" string. The label after "#" is shown, and
                // f_alarmSoundName is what the next preview and save use.
                f_alarmSoundName = intent.getStringExtra("soundName");
                String[] s = f_alarmSoundName.split("#");
                String ss= s[1];
                selectedAlarmSoundTv.setText(ss);
            }

        }

    }

}
