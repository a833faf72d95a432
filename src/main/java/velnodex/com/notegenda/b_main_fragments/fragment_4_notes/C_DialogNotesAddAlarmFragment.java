/*
 * Edits the settings of one note alarm (date, time, repeat interval, on/off state) and hands the
 * result back through local broadcasts. The caller sets alarmClickReferans, and paramsFromEditing
 * for "editAlarm" or "copyAlarm", before the view is created. onCreateView fills the alarm fields
 * from defaults, from the calendar value or from the "~"-separated string, and initOtherViews
 * splits alarmCalmaVakti into the m* fields and the date and time TextViews. The picker dialogs
 * write only into those TextViews, and OK parses them back into epoch millis before broadcasting.
 * playMedia, onPause and onDestroy share the MediaPlayer field and the playing flag.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import java.util.TimeZone;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.SoundSelectionDlgFragment;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;

/**
 * Results leave this fragment only as local broadcasts, ALARM_SCREENS_RETURN_OKEY with string
 * extras or ALARM_SCREENS_RETURN_CANCEL with none.
 */
public class C_DialogNotesAddAlarmFragment extends Fragment {

    /**
     * selectedTarihTv (dd/MM/yyyy) and selectedSaatTv (HH:mm) are what prepareParametersForSave
     * reads on OK, so their text formats must stay parseable by "dd/MM/yyyy HH:mm".
     */
    private TextView selectedTarihTv, selectedSaatTv, selectedAlarmSoundTv, okBtn, cancelBtn;
    private DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    private DatePicker datePicker;
    TimePicker timePicker;
    private LinearLayout openTarihLayout, openSaatLayout;
    private ImageView openTarihBtn, openSaatBtn, playSoundBtn;
    private LinearLayout selectSoundBtn;
    private FrameLayout calmaSuresiLayout, ertelemeKezLayout, ertelemePeriodLayout;
    private EditText almCalmaSuresiEditText,ertelemeKacKezEditText, ertelemePeriodEditText;
    private LinearLayout selectSesLayout;

    /**
     * Chooses the background drawable in onCreateView; an empty or unknown value gets the same
     * drawable as "notes_pembe".
     */
    public String note_renk ="";
    private String note_tekrar_name, note_tekrar_time;
    /**
     * Each entry's tag holds a repeat interval in milliseconds as a String, and the entry's label
     * is what the spinner shows.
     */
    List<StringWithTag> tekrarSpinnerList;
    private Spinner tekrarSpinner;

    /**
     * The initializer value is kept only in "copyAlarm" mode, so a copied alarm gets a new
     * identity taken from the fragment's creation time.
     */
    private long alarmUniqueName = System.currentTimeMillis();
    /**
     * Must be non-null before onCreateView, because equals is called on it. Values other than the
     * three handled modes leave every alarm field at its default and the TextViews at their layout
     * text.
     */
    public String alarmClickReferans;
    public String paramsFromEditing; /* të dhënat që i marr nën editAlarm case */
    private String alarmCinsi = "notification"; /* [notification - sound] */

    /**
     * Repeat interval in milliseconds, 0 for none. Its decimal string must equal a spinner tag for
     * the spinner to preselect that entry.
     */
    private long noteAlarmTekrar = 0;
    /**
     * 0 means no time was supplied. On OK it is overwritten from the TextViews, and a parse
     * failure there also yields 0.
     */
    private long alarmCalmaVakti = 0; /* Absolute System Time Of Callback's Calling. */

    private boolean alarmEnabled = true;

    private Switch alarmOnOffSwitch;
    LinearLayout parentLayout;

    /* Picked time data */
    private int mYear = 0, mMonth = 0, mDay = 0, mHour = 0, mMinute = 0;
    private boolean isPressed = false;

    /**
     * Created in onCreate, registered on every onResume and unregistered in onDestroy.
     */
    BroadcastReceiver localBroadCastReceiver;

    @Override
    public void onPause() {
        super.onPause();
        // The playing flag guards mp, which is non-null only while playback is active; stopping
        // here keeps sound from continuing once the fragment leaves the foreground.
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
        IntentFilter filter = new IntentFilter();
        filter.addAction("ALARM_SOUND_SELECTION_RETURN");
        // Only the sound-selection return action is delivered to this receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, filter);
    }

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so the instance already exists when onResume registers it and when onDestroy
        // unregisters it.
        localBroadCastReceiver = new LocalBroadCastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.x_dlg_notes_new_alm_lyt,container,false);

        parentLayout = v.findViewById(R.id.daily_new_alm_dlg_parent_layout);

        okBtn = v.findViewById(R.id.alarm_sabah_ok_btn);
        cancelBtn = v.findViewById(R.id.alarm_sabah_cancel_btn);
        alarmOnOffSwitch = v.findViewById(R.id.notes_alarm_onoff_chkbox);
        openTarihLayout = v.findViewById(R.id.anniv_tarih_parent_lyt);
        openTarihBtn = v.findViewById(R.id.anniv_tarih_btn);
        datePicker = v.findViewById(R.id.anniv_date_picker);
        selectedTarihTv = v.findViewById(R.id.anniv_tarih_tv);
        selectedSaatTv = v.findViewById(R.id.daily_hergun_saat_tv);
        openSaatLayout = v.findViewById(R.id.daily_hergun_saat_parent_lyt);
        openSaatBtn = v.findViewById(R.id.daily_hergun_saat_btn);
        timePicker = v.findViewById(R.id.daily_hergun_time_picker);
        // 24-hour mode matches the "%02d:%02d" text and the HH parsing used on save.
        timePicker.setIs24HourView(true);
        selectedAlarmSoundTv = v.findViewById(R.id.daily_hergun_selected_alarm_sound_tv);
        selectSoundBtn = v.findViewById(R.id.daily_hergun_sound_parent_lyt);
        playSoundBtn = v.findViewById(R.id.daily_hergun_alarm_sound_btn);
        selectSesLayout = v.findViewById(R.id.note_alarm_ses_lyt);
        calmaSuresiLayout = v.findViewById(R.id.note_clm_suresi_lyt);
        ertelemeKezLayout = v.findViewById(R.id.note_alarm_erteleme_lyt);
        ertelemePeriodLayout = v.findViewById(R.id.note_alarm_erteleme_sure_lyt);
        almCalmaSuresiEditText = v.findViewById(R.id.daily_hergun_alm_calma_suresi_text);
        ertelemeKacKezEditText = v.findViewById(R.id.daily_hergun_alm_erteleme_kac_kez_text);
        ertelemePeriodEditText = v.findViewById(R.id.daily_hergun_alm_erteleme_period_text);
        /* Tekrar spinner ini */
        tekrarSpinnerList = new ArrayList<>();
        // Tags are millisecond counts: 0 for no repeat, 86400000 for one day, 604800000 for seven
        // days, 2592000000 for thirty days and 31536000000 for 365 days.
        tekrarSpinnerList.add(new StringWithTag(getString(R.string.notes_alarm_tekrar_yok_text), "0"));
        tekrarSpinnerList.add(new StringWithTag(getString(R.string.notes_alarm_tekrar_gun), "86400000"));
        tekrarSpinnerList.add(new StringWithTag(getString(R.string.notes_alarm_tekrar_hafta), "604800000"));
        // 2592000000 and 31536000000 exceed the int range, which is why the listener parses tags
        // with Long.parseLong.
        tekrarSpinnerList.add(new StringWithTag(getString(R.string.notes_alarm_tekrar_ay), "2592000000"));
        tekrarSpinnerList.add(new StringWithTag(getString(R.string.notes_alarm_tekrar_sene), "31536000000"));

        tekrarSpinner = v.findViewById(R.id.notes_alarm_tekrar_spinner);
        ArrayAdapter<StringWithTag> timeTekrarAdapter = new ArrayAdapter<>(getContext(), R.layout.z_spinner_item_lyt, tekrarSpinnerList);
        tekrarSpinner.setAdapter(timeTekrarAdapter);
        tekrarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the spinner's initial selection, so noteAlarmTekrar is rewritten
                // from whatever item is current once the spinner lays out.
                StringWithTag s = (StringWithTag) parent.getItemAtPosition(position);
                note_tekrar_name = s.string;
                note_tekrar_time = s.tag.toString();
                noteAlarmTekrar = Long.parseLong(note_tekrar_time);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        /* Fund tekrar spinner ini */


        if (alarmClickReferans.equals("newAlarm")) {
            // A fresh id is taken per new alarm. The static tarihComesFromCalendar on
            // B_DialogNewNoteEditNote, when non-empty, is parsed as epoch millis and throws
            // NumberFormatException if it is not numeric.
            alarmUniqueName = System.currentTimeMillis();
            alarmCinsi = "notification";
            if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar))
                alarmCalmaVakti = 0;
            else
                alarmCalmaVakti = Long.parseLong(B_DialogNewNoteEditNote.tarihComesFromCalendar);
            noteAlarmTekrar = 0;
            alarmEnabled = true;
        }
        else if (alarmClickReferans.equals("editAlarm")) {
            // Needs at least five "~"-separated parts, for example "123~sound~0~456~false"; fewer
            // parts throw ArrayIndexOutOfBoundsException and non-numeric numbers throw
            // NumberFormatException.
            String[] params = paramsFromEditing.split("~");
            /*
            * 0 - note_alarm_unique_name
            * 1 - note_alarm_cinsi
            * 2 - note_alarm_tekrar
            * 3 - note_alarm_vakti
            * 4 - note_alarm_enabled
            * */
            alarmUniqueName = Long.parseLong(params[0]);
            alarmCinsi = params[1];
            noteAlarmTekrar = Long.parseLong(params[2]);
            alarmCalmaVakti = Long.parseLong(params[3]);
            alarmEnabled = Boolean.parseBoolean(params[4]);
        }
        else if (alarmClickReferans.equals("copyAlarm")) {
            // Only the sound type, repeat and time are copied, so the copy keeps the initializer
            // id and alarmEnabled stays true; parts 0 and 4 are ignored.
            String[] params = paramsFromEditing.split("~");
            alarmCinsi = params[1];
            noteAlarmTekrar = Long.parseLong(params[2]);
            alarmCalmaVakti = Long.parseLong(params[3]);
        }

        // Preselection compares strings, so noteAlarmTekrar 604800000 matches tag "604800000" at
        // index 2. With no match the spinner stays at index 0.
        if (!tekrarSpinnerList.isEmpty()) {
            for (int i=0; i<tekrarSpinnerList.size(); i++) {
                StringWithTag stw = tekrarSpinnerList.get(i);
                if (stw.tag.toString().equals(String.valueOf(noteAlarmTekrar))) {
                    tekrarSpinner.setSelection(i);
                    break;
                }
            }
        }

        // Only the switch's click listener writes back to alarmEnabled; this programmatic
        // setChecked does not change it.
        if (alarmEnabled) {
            alarmOnOffSwitch.setChecked(true);
        }
        else {
            alarmOnOffSwitch.setChecked(false);
        }
        /* Background by note colour */
        if (note_renk.equals("notes_grey")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_1));
        }
        else if (note_renk.equals("notes_grey_1")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_2));
        }
        else if (note_renk.equals("notes_grey_2")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_3));
        }
        else if (note_renk.equals("notes_grey_3")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_4));
        }
        else if (note_renk.equals("notes_sari")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_5));
        }
        else if (note_renk.equals("notes_koyu_sari")) {
                parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_6));
        }
        else if (note_renk.equals("notes_kavun")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_7));
        }
        else if (note_renk.equals("notes_kavun_koyu")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_8));
        }
        else if (note_renk.equals("notes_pembe")) {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_9));
        }
        else {
            parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_9));
        }

        // Must run after the mode block above, since initOtherViews reads alarmCalmaVakti and
        // alarmClickReferans.
        initOtherViews();
        initOkCancelBtnClickListener();
        initSwitchBtn();


        /* Show warning for notification Permission */
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Shown while the preference is false or absent; dialogReferans passes the same key to the
        // dialog.
        if (!prefs.getBoolean("_notificationPermWarningShowAgain", false)) {
            TamamDialogDoNotShowAgain yesNoDialog = new TamamDialogDoNotShowAgain(new TamamDialogDoNotShowAgain.YesNoDialogListener() {
                @Override
                public void onFinishYesNoDialog(boolean yes) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivityForResult(intent, 822);
                }
            });
            yesNoDialog.titleString = getString(R.string.notification_add_alarm_permission_warning);
            yesNoDialog.dialogReferans = "_notificationPermWarningShowAgain";
            yesNoDialog.setCancelable(false);
            yesNoDialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            yesNoDialog.show(getChildFragmentManager(), "tmmDlg");

        }


        return v;
    }

    /**
     * Builds the date and time fields through a string round trip. For example, a local time of
     * 09:05 gives "9:5" from getAlarmTimeAsString, and getTime returns {9, 5}. A date string with
     * month "03" gives mMonth 2, shown back as 03 through mMonth + 1.
     */
    private void initOtherViews() {
        if (alarmClickReferans.equals("newAlarm")) {
            // With no calendar value the current moment is used, split directly from a Calendar
            // instead of through strings.
            if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar)) {
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);


                selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));
                selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));
            }
            else {
                int[] hm = getTime(getAlarmTimeAsString(alarmCalmaVakti));
                mHour = hm[0];
                mMinute = hm[1];
                selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

                int[] dmy = getDate(getOnlyDateFromAlarmCalmaVakti(alarmCalmaVakti));
                mDay = dmy[0];
                mMonth = dmy[1];
                mYear = dmy[2];
                selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));
            }
        }
        else if (alarmClickReferans.equals("editAlarm")){
            int[] hm = getTime(getAlarmTimeAsString(alarmCalmaVakti));
            mHour = hm[0];
            mMinute = hm[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

            int[] dmy = getDate(getOnlyDateFromAlarmCalmaVakti(alarmCalmaVakti));
            mDay = dmy[0];
            mMonth = dmy[1];
            mYear = dmy[2];
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));
        }
        else if (alarmClickReferans.equals("copyAlarm")){
            int[] hm = getTime(getAlarmTimeAsString(alarmCalmaVakti));
            mHour = hm[0];
            mMinute = hm[1];
            selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", mHour, mMinute));

            int[] dmy = getDate(getOnlyDateFromAlarmCalmaVakti(alarmCalmaVakti));
            mDay = dmy[0];
            mMonth = dmy[1];
            mYear = dmy[2];
            selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", mDay, mMonth + 1, mYear));
        }

        /* Open Date Picker Dialog */
        openTarihLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at mYear/mMonth/mDay. Its callback converts the zero-based
                // month to the 1-based dd/MM/yyyy text that prepareParametersForSave parses.
                datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                datePicker = view;
                                selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        // Same behaviour as the layout tap above, so both the row and its icon open the date
        // dialog.
        openTarihBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                datePicker = view;
                                selectedTarihTv.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        /* Open Time Picker Dialog */
        openSaatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at mHour/mMinute in 24-hour mode, and the callback writes zero-padded
                // HH:mm text into selectedSaatTv.
                timePickerDialog = new TimePickerDialog(getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                timePicker = view;
                                selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                            }
                        }, mHour, mMinute, true);
                timePickerDialog.show();

            }
        });

        // Same behaviour as the time row tap above.
        openSaatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerDialog = new TimePickerDialog(getContext(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                timePicker = view;
                                selectedSaatTv.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
                            }
                        }, mHour, mMinute, true);
                timePickerDialog.show();

            }
        });

        selectSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown on the parent fragment manager; its result is expected through the
                // ALARM_SOUND_SELECTION_RETURN broadcast that localBroadCastReceiver listens for.
                SoundSelectionDlgFragment soundSelectionDlgFragment = new SoundSelectionDlgFragment();
                soundSelectionDlgFragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                soundSelectionDlgFragment.show(getFragmentManager(), "SoundSelectionFrg");
            }
        });

        playSoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    private void initOkCancelBtnClickListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the extras are built so that note_alarm_vakti reflects the date
                // and time currently displayed, not the value loaded at open.
                prepareParametersForSave();

                Intent intent = new Intent();
                // Every value is sent as a String, for example "true" and "86400000", so the
                // receiver has to parse them back.
                intent.putExtra("note_alarm_unique_name", String.valueOf(alarmUniqueName));
                intent.putExtra("note_alarm_cinsi", alarmCinsi);
                intent.putExtra("note_alarm_tekrar", String.valueOf(noteAlarmTekrar));
                intent.putExtra("note_alarm_vakti", String.valueOf(alarmCalmaVakti));
                intent.putExtra("note_alarm_enabled", String.valueOf(alarmEnabled));
                intent.setAction("ALARM_SCREENS_RETURN_OKEY");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("ALARM_SCREENS_RETURN_CANCEL");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    private void initSwitchBtn() {
        // A click listener rather than a change listener, so only user taps update alarmEnabled.
        alarmOnOffSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarmOnOffSwitch.isChecked()) {
                    alarmEnabled = true;
                }
                else {
                    alarmEnabled = false;
                }
            }
        });
    }

    /**
     * Returns today's date as dd/MM/yyyy, the same shape selectedTarihTv holds.
     */
    private String getCurrentDayAsString() {
        Date date = Calendar.getInstance().getTime();
        String day_name = (String) DateFormat.format("EEEE", date);
        String day_number_format = (String) DateFormat.format("dd", date);
        String month_name = (String) DateFormat.format("MMM", date);
        String month_number_format = (String) DateFormat.format("MM", date);
        String year_form = (String) DateFormat.format("yyyy", date);

        return day_number_format + "/" + month_number_format + "/" + year_form;
    }

    /**
     * No zero padding is applied, so 07:03 becomes "7:3"; getTime still parses this because the
     * two fields are separated by ':'.
     */
    private String getAlarmTimeAsString(long l) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        c.setTime(new Date(l));
        int mn = c.get(Calendar.MINUTE);
        int hr = c.get(Calendar.HOUR_OF_DAY);
        return hr + ":" + mn;
    }

    /**
     * "07:30" gives 7 × 3600000 + 30 × 60000 = 27000000 ms. Text without ':' throws
     * ArrayIndexOutOfBoundsException.
     */
    private long convertToOnlyTimeLong(String stringDate) {
        String[] s = stringDate.split(":");
        return Long.parseLong(s[0]) * DateUtils.HOUR_IN_MILLIS + Long.parseLong(s[1]) * DateUtils.MINUTE_IN_MILLIS ;
    }

    /**
     * Formats in the default time zone, so 0 gives the epoch day as seen locally. Any formatting
     * exception returns null.
     */
    private String getOnlyDateFromAlarmCalmaVakti(long t2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date(t2);
        String dateInString = null;
        try {
            dateInString = dateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
        return dateInString;
    }

    /**
     * The result depends on the device's default time zone. A ParseException returns 0, the same
     * value used for "no time".
     */
    private long convertToDateTimeLong(String stringDate) {
        // stringDate must be in form : "21/10/2018 05:20"
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        Date date;
        long millis = 0;
        try {
            date = sdf.parse(stringDate);
            millis = date.getTime();
        } catch (ParseException e) {
            millis = 0;
        }
        return millis;
    }

    private boolean isNullOrEmpty(final Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * Used to decide whether the calendar-supplied time string is present.
     */
    private boolean stringNullOrEmpty(String value) {
        return (value == null || value.isEmpty());
    }

    /**
     * Returns {day, zero-based month, year}; a ParseException leaves all three as 0.
     */
    private int[] getDate(String stringDate) {
        // stringDate must be in form : "21/02/2018"
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date;
        int month =0, day =0, year =0;
        try {
            date = sdf.parse(stringDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            day  = calendar.get(Calendar.DATE);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);

        } catch (ParseException e) {
            day = 0;
        }
        int[] dmy = new int[]{day, month, year};
        return dmy;
    }

    /**
     * Returns {hour of day, minute}; a ParseException leaves both as 0.
     */
    private int[] getTime(String stringTime) {
        // stringDate must be in form : "05:20"
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date;
        int hr=0, mn=0;
        try {
            date = sdf.parse(stringTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            hr = calendar.get(Calendar.HOUR_OF_DAY);
            mn = calendar.get(Calendar.MINUTE);
        } catch (ParseException e) {
            mn = 0;
        }
        int[] hm = new int[]{hr, mn};
        return hm;
    }

    private void prepareParametersForSave() {
        // Joins the two displayed texts into "dd/MM/yyyy HH:mm" and parses them as local time, so
        // edited TextViews are the only input to the saved time.
        alarmCalmaVakti = convertToDateTimeLong(selectedTarihTv.getText().toString() + " " + selectedSaatTv.getText().toString());
        Log.e("ÇIKTI", "d_alarmCalmaVakti: " + alarmCalmaVakti);
    }

    /* Alarm Clock Elements */
    public class StringWithTag {
        public String string;
        public Object tag;

        public StringWithTag(String stringPart, Object tagPart) {
            string = stringPart;
            tag = tagPart;
        }
        @Override
        public String toString() {
            return string;
        }
    }

    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored; otherwise the receiver dispatches on the action string.
            if (intent == null) return;

            if (intent.getAction().equals("ALARM_SOUND_SELECTION_RETURN")) {
            }
        }

    }

    /**
     * ringtone is split on "#", and its first part is either a content URI or the base name of an
     * .mp3 under filesDir/DefaultSounds. Each call toggles playback: while playing it stops,
     * releases, resets the icon and returns; otherwise it creates a player for the source. Any
     * exception is caught and only logged.
     */
    public void playMedia(String ringtone, ImageView imageView) {
        try {
            String param1 = ringtone.split("#")[0]; // source key
            if (ringtone.contains("content:")) {
                if (playing) {
                    imageView.setImageResource(R.drawable.soundlistenblack);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                } else {
                    mp = MediaPlayer.create(getContext(), Uri.parse(param1));
                    mp.setLooping(false);
                }
            } else {

                String path = getContext().getFilesDir().getAbsolutePath();
                String mRingtoneFile = param1 + ".mp3";
                path = path + "/DefaultSounds/" + mRingtoneFile;
                Uri uriNotificationSound = Uri.fromFile(new File(path));
                if (playing) {
                    imageView.setImageResource(R.drawable.soundlistenblack);
                    mp.stop();
                    mp.release();
                    mp = null;
                    playing = false;
                    return;
                }
                else {
                    mp = MediaPlayer.create(getContext(), uriNotificationSound);
                    mp.setLooping(false);
                }
            }
            // Starts playback and sets playing, which later calls, onPause and onDestroy use to
            // decide whether to stop mp.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    playing = true;

                }

            });
            // Releases the player and clears playing when playback ends, and restores the icon
            // passed to playMedia.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("ÇIKTI", "Alarm Sureleri Custom Dialog Media Finished: 4");
                    mp.release();
                    playing = false;
                    imageView.setImageResource(R.drawable.soundlistenblack);
                }
            });

        } catch (Exception e) {
            Log.e("ÇIKTI", "EXCEPT");
        }
    }
    /**
     * Shared by playMedia, onPause and onDestroy.
     */
    private MediaPlayer mp;
    private boolean playing = false;


    /**
     * Includes '~' and '#', the separators used in the alarm parameter string and in ringtone
     * strings.
     */
    private String characters = "{[]}~#^.|$%&+*!\n";
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

             // The whole inserted text is tested with contains. Typing "#" matches and is dropped
             // by returning "", while pasting "a#" is not a substring of characters and is kept by
             // returning null.
             if (source != null && characters.contains(("" + source))){
                return "";
            }
            return null;


        }
    };
}
