package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;

/**
 * Dialog that creates or edits a calculator-list note. The noteClickReferans field picks the mode:
 * "new_note" or "edit_note". idNumber, noteOrderNumber, newKategoriList, notDbHelper and
 * myDatabase are read in onCreateView, so they must be set before the dialog is shown.
 */
public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {
   
    private RelativeLayout parentLayout;
    private GridView colorPaletGridVw;
    private ImageAdapter imageAdapter;
    private ImageView openColorPaletBtn;
    private ImageView openAlarmScreenBtn;
    private ImageView increaseFontBtn;
    private ImageView decreaseFontBtn;
    private ImageView shareBtn;
    private ImageView lockUnlockBtn;
    private ImageView tarihOpenDialogBtn;
    /**
     * Static, so it is shared by every instance. When it is non-empty it replaces the creation
     * time as a new note's unique name, and it decides the date shown. It is parsed with
     * Long.parseLong, so it must hold epoch milliseconds as digits.
     */
    public static String tarihComesFromCalendar= "";
    private FrameLayout setAlarmLayout;
    private DatePickerDialog datePickerDialog;
    private String dateString;
    private DatePicker takvimDatePicker;
    private TextView tarihMiniTv;
    private EditText titleEditText;

    private ImageView cancelBtn;
    private ImageView okeyBtn;


    //CALCULATOR ITEMS
    private RecyclerView calculatorRecyclerView;
    private NestedScrollView calcParentScrollView;
    private CalculatorRvAdapter calculatorRvAdapter;
    List<CalcItem> calculatorList = new ArrayList<>();

    //FOR SPINNER
    List<StringWithTag> newKategoriList;
    private ImageView spinnerOpenBtn;
    Spinner kategoriSpinner;

    //MEMBER VARIABLES
    public String idNumber = "";
    public String noteClickReferans = "";
    /**
     * Holds epoch milliseconds as text and is parsed as a long when the date is shown. The default
     * "0" parses to the epoch start.
     */
    private String note_unique_name = "0";
   public String note_siralama_no = "0";
    private String note_change_date = "0";
    private String note_title = "";
   public String note_kategori_name = "";
   public String note_kategori_id = "";
    private String note_sifre = "false";
    private String note_renk = "notes_grey";
    private String note_alarm_unique_name = "0";
    private String note_alarm_cinsi = "notification";
    private String note_alarm_tekrar = "0";
    private String note_alarm_vakti = "0";
    private String note_archived = "";
    private String note_parola = "";
    private String note_yedek_alan = "";
    private String note_favorites = "false";
    private String note_alarm_enabled = "false";
    private String note_type = "calculatorList";
    private String note_main_text = "";
    /**
     * Text size for the calculator rows. Each button press moves it by 2 and stores it under the
     * "_calcEditTextSize" preference.
     */
    private float _calcEditTextSize = 50;
    private boolean note_saved = false;
    /**
     * Set by title, category, date and lock edits. The back key uses it to decide whether to ask
     * about saving.
     */
    boolean noteHasChanged = false;
    String oldKategoriId = "";

    private SQLiteDatabase myDatabase;
    NotlarDbHelper notDbHelper;
    public String noteOrderNumber;

    /**
     * InputFilter rule: returning "" drops the inserted chunk and returning null keeps it as
     * typed. A chunk is dropped only when the whole chunk occurs inside charac, so a single typed
     * character from charac is rejected.
     */
    private InputFilter filterTitleEditText = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source!=null && charac.contains(""+source))
                return "";
            return null;
        }
    };

    /**
     * Index into myViewHolders used by the increase button. It must stay below
     * myViewHolders.size().
     */
    private int rvItemPos = 0;
    private int y = 0;
    ArrayList<CalcViewHolder> myViewHolders = new ArrayList<>();

    //SPINNER ITEM WITH DISPLAY TEXT AND TAG (KATEGORI ID)
    public class StringWithTag {
        public String string;
        public Object tag;

        public StringWithTag(String string, Object tag) {
            this.string = string;
            this.tag = tag;
        }

        @Override
        public String toString() {
            return string;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.x_dlg_notes_new_note_calc_recycler, container, false);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.notes_new_note_parent_lyt);
        colorPaletGridVw = (GridView) rootView.findViewById(R.id.notes_color_palet);
        openColorPaletBtn = (ImageView) rootView.findViewById(R.id.notes_open_color_palet_btn);
        openAlarmScreenBtn = (ImageView) rootView.findViewById(R.id.notes_new_note_new_alarm);
        increaseFontBtn = (ImageView) rootView.findViewById(R.id.notes_new_note_font_increase);
        decreaseFontBtn = (ImageView) rootView.findViewById(R.id.notes_new_note_font_decrease);
        shareBtn = (ImageView) rootView.findViewById(R.id.notes_new_note_share);
        lockUnlockBtn = (ImageView) rootView.findViewById(R.id.notes_new_note_lock_unlock);
        tarihOpenDialogBtn = (ImageView) rootView.findViewById(R.id.notes_new_notes_tarih_btn);
        tarihMiniTv = (TextView) rootView.findViewById(R.id.notes_new_notes_tarih_mini_tv);
        setAlarmLayout = (FrameLayout) rootView.findViewById(R.id.new_note_alarm_lyt);
        titleEditText = (EditText) rootView.findViewById(R.id.notes_new_note_title_edit_text);
        titleEditText.setFilters(new InputFilter[]{filterTitleEditText});
        cancelBtn = (ImageView) rootView.findViewById(R.id.notes_new_notes_cancel_btn);
        okeyBtn = (ImageView) rootView.findViewById(R.id.notes_new_notes_okey_btn);
        calculatorRecyclerView = (RecyclerView) rootView.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        calcParentScrollView = (NestedScrollView) rootView.findViewById(R.id.notes_new_note_rv_parent_layout);
        // The outer NestedScrollView does the scrolling, so the list's own nested scrolling is
        // turned off. Fixed size is off because row heights change with the font size.
        if(Build.VERSION.SDK_INT >= 21) {
            calculatorRecyclerView.setNestedScrollingEnabled(false);
            calculatorRecyclerView.setHasFixedSize(false);
        }
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
        calculatorRecyclerView.setLayoutManager(layoutManager);
        calculatorRecyclerView.setAdapter(calculatorRvAdapter);
        calcParentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every branch stores scrollY, so y always ends up as the latest vertical scroll
                // offset.
                if(scrollY>oldScrollY){
                    y = scrollY;
                }
                if(scrollY<oldScrollY){
                    y = scrollY;
                }if(scrollY==0){
                    y = scrollY;
                }
                if(scrollY==( v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight() )){
                    y = scrollY;
                }
            }
        });

        //SPINNER
        kategoriSpinner = (Spinner) rootView.findViewById(R.id.notes_new_note_spinner);
        // newKategoriList must already be filled; the adapter reads this list directly.
        ArrayAdapter<StringWithTag> spinnerArrayAdapter = new ArrayAdapter<StringWithTag>(
                getContext(), R.layout.z_spinner_item_lyt, newKategoriList);
        kategoriSpinner.setAdapter(spinnerArrayAdapter);
        kategoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                StringWithTag o = (StringWithTag) adapterView.getItemAtPosition(i);
                note_kategori_name = o.string;
                // Every spinner item needs a non-null tag, since toString is called on it.
                note_kategori_id = o.tag.toString();
                // Only edit mode compares against oldKategoriId. That baseline is taken at the end
                // of onCreateView, after getData, so the spinner's first automatic selection does
                // not count as a change unless it differs from the stored category.
                if (noteClickReferans.equals("edit_note")&&!oldKategoriId.equals(note_kategori_id)) {
                    noteHasChanged = true;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        spinnerOpenBtn = (ImageView) rootView.findViewById(R.id.notes_new_note_spinner_btn);
        spinnerOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kategoriSpinner.performClick();
                // Opening the spinner counts as a change even if the same category is picked
                // again.
                noteHasChanged = true;
            }
        });

        //OPEN COLOR PALET BUTTON
        imageAdapter = new ImageAdapter(getContext());
        colorPaletGridVw.setAdapter(imageAdapter);
        openColorPaletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (colorPaletGridVw.getVisibility() == View.GONE) {
                    colorPaletGridVw.setVisibility(View.VISIBLE);
                } else {
                    colorPaletGridVw.setVisibility(View.GONE);
                }
            }
        });

        //ALARM BUTTON
        openAlarmScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setAlarmLayout.getVisibility() == View.GONE) {
                    setAlarmLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // An alarm name of "0" means the note has no alarm yet, so a blank alarm
                    // screen opens. Otherwise the current alarm fields are passed joined by "~" in
                    // the order name~cinsi~tekrar~vakti~enabled, for example
                    // "0~notification~0~0~false" for the defaults.
                    if (!stringNullOrEmpty(note_alarm_unique_name) && note_alarm_unique_name.equals("0")) {
                        C_DialogNotesAddAlarmFragment alarmFrag = new C_DialogNotesAddAlarmFragment();
                        alarmFrag.alarmClickReferans = "newAlarm";
                        alarmFrag.note_renk = note_renk;
                        // replace puts the alarm fragment into new_note_alarm_lyt, which was just
                        // made visible. The slide animation is used on enter and on pop-exit.
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().
                                setCustomAnimations(R.anim.slide_down_alm, 0, 0, R.anim.slide_down_alm).
                                show(alarmFrag);
                        transaction.replace(R.id.new_note_alarm_lyt, alarmFrag);
                        transaction.commit();
                    } else {
                        C_DialogNotesAddAlarmFragment alarmFrag = new C_DialogNotesAddAlarmFragment();
                        alarmFrag.alarmClickReferans = "editAlarm";
                        alarmFrag.paramsFromEditing = note_alarm_unique_name + "~" + note_alarm_cinsi + "~" + note_alarm_tekrar + "~" + note_alarm_vakti + "~" + note_alarm_enabled;
                        alarmFrag.note_renk = note_renk;
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().
                                setCustomAnimations(R.anim.slide_down_alm, 0, 0, R.anim.slide_down_alm).
                                show(alarmFrag);
                        transaction.replace(R.id.new_note_alarm_lyt, alarmFrag);
                        transaction.commit();
                    }
                } else {
                    setAlarmLayout.setVisibility(View.GONE);
                    C_DialogNotesAddAlarmFragment fm = new C_DialogNotesAddAlarmFragment();
                    getChildFragmentManager().beginTransaction().remove(fm).commit();
                }
            }
        });

        //INCREASE EDITTEXT SIZE BUTTON
        increaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The holder list must not be empty before rvItemPos is read. The size only
                    // grows while it is below 54: from the default 50 it goes to 52, then 54, then
                    // stops.
                    if(myViewHolders!=null && myViewHolders.size()>0) {
                        myViewHolders.get(rvItemPos).numberField.clearFocus();
                        if (_calcEditTextSize < 54) {
                            _calcEditTextSize += 2;
                            // A new adapter is set so every row is bound again, not just the
                            // visible changed ones.
                            calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                            calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                            calculatorRvAdapter.notifyDataSetChanged();
                            PreferencesSaveRead.saveFloatsToPref(getContext(), "_calcEditTextSize", _calcEditTextSize);
                        }
                    }
            }
        });

        //DECREASE EDITTEXT SIZE BUTTON
        decreaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the increase button: step of 2, adapter rebuilt, value saved.
                _calcEditTextSize -= 2;
                calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                calculatorRvAdapter.notifyDataSetChanged();
                PreferencesSaveRead.saveFloatsToPref(getContext(), "_calcEditTextSize", _calcEditTextSize);
            }
        });

        //SHARE BUTTON
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareText = "";
                // One line per row as "operator number description". For example, operator "+",
                // number "12" and description "rent" give "+ 12 rent".
                for (int i = 0; i < calculatorList.size();i++) {
                    shareText += calculatorList.get(i).operator + " " + calculatorList.get(i).number + " " + calculatorList.get(i).description + "\n";
                }
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, " "));
            }
        });

        //CANCEL BUTTON
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // note_saved is set on every exit path: cancel, save and back key.
                note_saved = true;
                Intent intent = new Intent();
                // Sent through LocalBroadcastManager, so only receivers in this process get
                // "NOTE_SCREEN_RETURN_CANCEL".
                intent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                dismiss();
            }
        });

        //OKEY BUTTON
        okeyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A note cannot be saved without a title; the title hint is shown as a toast
                // instead.
                if(stringNullOrEmpty(titleEditText.getText().toString())){
                    showToast(getContext().getResources().getString(R.string.notes_new_note_title_hint));
                }else{
                    note_saved = true;
                    // Disabled before saving so repeated taps cannot start a second save.
                    okeyBtn.setEnabled(false);
                    saveNote();
                }
            }
        });

        // A new note's unique name and change date are the creation time in milliseconds, or the
        // calendar-supplied value. The password is read from the database so the lock button knows
        // whether one exists.
        if (noteClickReferans.equals("new_note")) {
            if(stringNullOrEmpty(tarihComesFromCalendar)){
                note_unique_name = String.valueOf(System.currentTimeMillis());
            }else{
                note_unique_name = tarihComesFromCalendar;
            }
            note_siralama_no = noteOrderNumber;
            note_change_date = note_unique_name;
            note_title = "";
            note_kategori_name = "";
            note_kategori_id = "";
            note_sifre = "false";
            note_renk = "notes_grey";
            note_alarm_unique_name = "0";
            note_alarm_cinsi = "notification";
            note_alarm_tekrar = "0";
            note_alarm_vakti = "0";
            note_archived = "";
            note_parola = notDbHelper.getCurrentParolaFromDb(myDatabase);
            note_yedek_alan = "";
            note_favorites = "false";
            note_alarm_enabled = "false";
            note_type = "calculatorList";
            note_main_text = "";
            // note_renk must name a color resource. getIdentifier returns 0 for an unknown name,
            // and getColor then throws.
            int resID = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
            parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resID));
        } else if (noteClickReferans.equals("edit_note")) {
            // getData fills the note_ fields for idNumber. Only notes of type "calculatorList"
            // load rows and a title here.
            getData(idNumber);
            if (note_type.equals("calculatorList")) {
                calcParentScrollView.setVisibility(View.VISIBLE);
                titleEditText.setText(note_title);
                removeFormatDatabaseCalculatorListForDisplay(note_main_text);
                calculatorRvAdapter.notifyDataSetChanged();
            }
            int resID = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
            parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resID));
        }

        // note_sifre is the text "true" or "false". Any other value leaves the layout's default
        // icon.
        if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("false")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_acik);
        } else if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_kapali);
        }

        lockUnlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no password stored, the password screen opens instead of toggling the lock.
                if (stringNullOrEmpty(note_parola)) {
                    openSifreScreen();
                }  else if (note_sifre.equals("false")){
                    lockUnlockBtn.setImageResource(R.drawable.kilit_kapali);
                    note_sifre = "true";
                    noteHasChanged = true;
                } else {
                    lockUnlockBtn.setImageResource(R.drawable.kilit_acik);
                    note_sifre = "false";
                    noteHasChanged = true;
                }
            }
        });

        //TARIH GÖSTER
        if(!stringNullOrEmpty(tarihComesFromCalendar)) {
            DateTimeConverters.showDateAsString(Long.parseLong(tarihComesFromCalendar));
        } else {
            DateTimeConverters.showDateAsString(Long.parseLong(note_unique_name));
        }

        //OPEN DATE PICKER DIALOG
        long showDate;
        // The calendar-supplied date wins over the note's own unique name. Either must parse as a
        // long, or NumberFormatException is thrown.
        if(!stringNullOrEmpty(tarihComesFromCalendar)) {
            showDate = Long.parseLong(tarihComesFromCalendar);
        } else {
            showDate = Long.parseLong(note_unique_name);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(showDate));
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so it is
        // passed through unchanged.
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        tarihMiniTv.setText(String.valueOf(mDay));
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim);
        tarihMiniTv.startAnimation(anim);
        final Animation animBackground = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        animBackground.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                tarihMiniTv.startAnimation(anim);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tarihOpenDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        takvimDatePicker = view;
                        // Only the display string shifts the month to one-based. %02d pads a day
                        // of 5 to "05".
                        dateString = String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, (month + 1), year);
                        tarihMiniTv.setText(String.valueOf(dayOfMonth));
                        // The picked date is combined with the current time of day, so the new
                        // unique name keeps a clock time rather than midnight.
                        Calendar c = Calendar.getInstance();
                        c.setTime(c.getTime());
                        int hour = c.get(Calendar.HOUR_OF_DAY);
                        int min = c.get(Calendar.MINUTE);
                        int sec = c.get(Calendar.SECOND);
                        Calendar cCal = new GregorianCalendar(year, month, dayOfMonth, hour, min, sec);
                        long tarihMillis = cCal.getTimeInMillis();
                        // Changing the date changes the note's unique name, which is the value
                        // saved with the note.
                        note_unique_name = String.valueOf(tarihMillis);
                        noteHasChanged = true;
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        initCalculator(rootView);

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                noteHasChanged = true;
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both key down and key up arrive for one press; acting only on ACTION_UP handles
                // each press once.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                        // Defaults to true. When the warning is off, back saves straight away
                        // without asking.
                        boolean saveWarningOnOff = sharedPreferences.getBoolean("_saveWarningVisible", true);
                        if(saveWarningOnOff) {
                            if (noteHasChanged) {
                                YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                    @Override
                                    public void onFinishYesNoDialog(boolean items) {
                                        if (items) {
                                            note_saved = true;
                                            okeyBtn.setEnabled(false);
                                            saveNote();
                                        } else {
                                            note_saved = true;
                                            Intent intent = new Intent();
                                            intent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                            dismiss();
                                        }
                                    }
                                });
                                yesNoDialog.titleString = getContext().getResources().getString(R.string.save_warning_dialog_title);
                                // Not cancelable, so the user must choose to save or to discard.
                                yesNoDialog.setCancelable(false);
                                yesNoDialog.btnCancelText = getResources().getString(R.string.yes_no_cancel_btn_text);
                                yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                                yesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                            } else {
                                note_saved = true;
                                Intent intent = new Intent();
                                intent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                dismiss();
                            }
                        }else{
                            note_saved = true;
                            okeyBtn.setEnabled(false);
                            saveNote();
                        }
                    }
                }
                return false;
            }
        });

        // The entry hint appears only when help popups are on and the list is empty.
        if(SettingsParameters._helpPopupsVisible&&calculatorList.size()==0){
            showToast(getResources().getString(R.string.calculator_new_entry_warning));
        }

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Baseline category for change detection, taken after data loading, so edits are judged
        // against the stored value.
        oldKategoriId = note_kategori_id;
        return rootView;
    }

}
