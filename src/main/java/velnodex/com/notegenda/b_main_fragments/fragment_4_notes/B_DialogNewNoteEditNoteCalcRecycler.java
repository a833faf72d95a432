package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;

/**
 * Callers configure the dialog through its public fields before showing it. noteClickReferans
 * ("new_note" or "edit_note") picks defaults versus loading from the database. idNumber names the
 * row to load and update. noteOrderNumber seeds the order of a new note. clickedFragmentReferans
 * picks which result broadcast saveNote sends.
 */
public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {

    /**
     * A millisecond timestamp as text. When it is non-empty it becomes the unique name (and so the
     * date) of a new note and the date shown in the picker. Because it is static it outlives the
     * dialog, so saveNote and onDestroy both reset it to "" to keep the next dialog from
     * inheriting it.
     */
    public static String tarihComesFromCalendar = "";
    public String birlestirmeReferans = "";
    public String birlestirilmisNoteDatas = "";

    private LinearLayout deleteBtn;

    public List<String> birlestirmeSilinecekNotlarList;

    private ImageView lockUnlockBtn;

    private BroadcastReceiver localBroadCastReceiver;

    private RelativeLayout parentLayout;

    private GridView colorPaletGridVw;

    private ImageAdapter imageAdapter;

    private Button nine;

    private Button eight;

    private Button seven;

    private Button six;

    private Button five;

    private Button four;

    private Button three;

    private Button two;

    private Button oneBtn;
    private Button zero;
    private Button noktaValueBtn;
    private Button eksiValueBtn;
    private Button bolmeBtn;
    private Button carpmaBtn;
    private Button cikartmaBtn;
    private Button toplamaBtn;
    private Button yuzdeBtn;
    private LinearLayout esittirBtn;

    private RecyclerView calculatorRecyclerView;

    private CalculatorRvAdapter calculatorRvAdapter;

    /**
     * The rows behind the RecyclerView, in display order. The adapter's onBindViewHolder and
     * getItemCount read this outer field rather than the adapter's own list. That is why replacing
     * the list object in removeFormatDatabaseCalculatorListForDisplay still shows up after a
     * notify.
     */
    List<CalcItem> calculatorList = new ArrayList<>();

    private Button clearAllBtn;

    NotlarDbHelper notDbHelper;
    KategoriDbHelper kategoriDbHelper;
    private SQLiteDatabase myDatabase;

    /**
     * Database row id of the note being edited; getData reads that row and updateDb writes back to
     * it.
     */
    public String idNumber = "";
    /**
     * "new_note" fills in default field values in onCreateView and makes saveNote insert.
     * "edit_note" loads the stored row and makes saveNote update it. Any other value does neither.
     */
    public String noteClickReferans = "";

    /**
     * When it equals "openedFromCalendar", saveNote sends NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR
     * with the note's unique name. Otherwise it sends NOTE_SCREEN_RETURN_OKEY with the category id
     * and name.
     */
    public String clickedFragmentReferans = "";

    /**
     * Copied into note_siralama_no when a new note is set up; it is not read in edit mode.
     */
    public String noteOrderNumber;

    /**
     * Holds the note's timestamp in milliseconds as text. It serves as its identity and as its
     * displayed date, and onCreateView passes it to Long.parseLong. It must therefore hold digits
     * once the new-note or edit branch has run.
     */
    private String note_unique_name = "0";
    public String note_siralama_no = "0";
    private String note_change_date = "0";
    private EditText titleEditText;

    private String note_title = "";
    public String note_kategori_name = "";
    public String note_kategori_id = "";
    /**
     * Lock flag stored as the text "true" or "false". The lock button flips it, and its value
     * picks the lock icon when the view opens.
     */
    private String note_sifre = "false";
    private String note_renk = "notes_grey";
    /**
     * The four alarm fields and note_alarm_enabled are sent to the alarm screen joined by "~", and
     * they are refilled from its OKEY broadcast. A unique name of "0" means the note has no alarm
     * yet.
     */
    private String note_alarm_unique_name = "0";
    private String note_alarm_cinsi = "notification";
    private String note_alarm_tekrar = "0";
    private String note_alarm_vakti = "0";

    private String note_archived = "";

    /**
     * The app password as read from the database. While it is null or empty, the lock button asks
     * to open the password screen instead of toggling note_sifre.
     */
    private String note_parola = "";

    private String note_yedek_alan = "";
    private String note_favorites = "false";
    private String note_alarm_enabled = "false";
    /**
     * Only the value "calculatorList" makes onCreateView parse the stored text into rows and makes
     * saveNote serialize the rows back.
     */
    private String note_type = "calculatorList";
    private String note_main_text = "";

    /**
     * Set to "setEdildi" when the alarm screen returns with the alarm enabled. saveNote then
     * reschedules every alarm through C_SetNotesAlarms and clears the flag.
     */
    private String alarmSetReferans = "";

    /**
     * Text size in raw pixels for all three fields of every row, read from the key
     * "_calcEditTextSize" with 50 as the default. The font buttons change it in steps of 2:
     * growing stops once it reaches 54 (52 to 54 is allowed, 54 is the cap), and shrinking refuses
     * any step that would reach 0, so 2 is the smallest size.
     */
    private float _calcEditTextSize = 50.0F;
    private boolean note_saved = false;
    /**
     * Set by every user edit (title, rows, category, color, lock, date, alarm). The back key reads
     * it to decide whether to ask about saving.
     */
    boolean noteHasChanged = false;
    /**
     * Category id captured at the end of onCreateView. In edit mode a spinner selection counts as
     * a change only when its id differs from this, so the initial automatic selection does not
     * flag the note.
     */
    String oldKategoriId = "";

    private FrameLayout calcMainLayout;
    private NestedScrollView calcParentScrollView;

    private TextView tarihMiniTv;

    private String dateString;

    private DatePickerDialog datePickerDialog;
    Spinner kategoriSpinner;

    private ImageView spinnerOpenBtn;

    private ImageView okeyBtn;
    private ImageView cancelBtn;
    private ImageView shareBtn;

    private ImageView decreaseFontBtn;
    private ImageView increaseFontBtn;

    private ImageView openColorPaletBtn;

    private ImageView openAlarmScreenBtn;

    private DatePicker takvimDatePicker;

    private FrameLayout setAlarmLayout;

    private ImageView tarihOpenDialogBtn;

    // Characters rejected by the input filters below
    private String characters = "";
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && characters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /**
     * Characters blocked in the title. Each keystroke arrives as a single-character source, so any
     * one of these is dropped. A longer pasted chunk is blocked only if the whole chunk appears in
     * this string. Blocking the newline keeps the title on one line.
     */
    private String charac = "{[]}~#|$&*\n";
    /**
     * Returning "" discards the inserted text, and returning null accepts it unchanged.
     */
    private InputFilter filterTitleEditText = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && charac.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    int displayedposition = 0;

    /**
     * Characters blocked in row descriptions. They include "#" and the newline, which
     * formatCalculatorListForSave uses as field and row separators, so a typed description cannot
     * split into extra columns or rows when the note is reloaded.
     */
    private String character = "{[]}~#|$&*\n";
    private InputFilter filterRv = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && character.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    private String saveRef = "saved";
    /**
     * Index of the row the keypad acts on. Tapping a number field sets it, operator and equals
     * buttons move it forward to the row they add, and delete moves it back. It indexes both
     * calculatorList and myViewHolders, so it has to stay within both.
     */
    private int rvItemPos = 0;
    /**
     * Index of the row whose field last gained focus. The description watcher writes into this
     * row, and the focus listeners use it to read the neighbouring operators.
     */
    private int rvFocusPos = 0;
    /**
     * True while a row's number or description field has focus. The touch listener uses it to turn
     * a finger lift into a click, so rvItemPos follows taps on an already focused field.
     */
    private boolean editingActive = false;
    /**
     * Latest vertical offset of the outer scroll view, as recorded by its scroll listener.
     */
    private int y = 0;
    /**
     * Bound holders indexed by row position, maintained in onBindViewHolder; the keypad reaches
     * the current row's number field through myViewHolders.get(rvItemPos).
     */
    ArrayList<CalcViewHolder> myViewHolders = new ArrayList<>();
    /**
     * Set to 1 when the row after the current one already carries a plain operator or "=\t", and
     * to 0 otherwise. The equals button recomputes it on every press and clears it again before
     * returning.
     */
    int esittirSay = 0;
    String TAG = "ÇIKTI";

    ListIterator<String> iter;

    /*
    Yedekleme ü açıp kapatmak için..
 */
    @Override
    public void onStart() {
        // Writes false to the "YedeklemeKapatAc" preference on every start of the dialog,
        // including when it becomes visible again after another screen.
        super.onStart();
        PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",false);


    }

    @Override
    public void onResume() {

        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        tarihComesFromCalendar = "";
        // Disabling OK here stops a late tap from starting another save while the dialog is being
        // torn down.
        okeyBtn.setEnabled(false);

        if (kategoriDbHelper != null) kategoriDbHelper.close();
        if (notDbHelper != null) notDbHelper.close();
        if(myDatabase != null) myDatabase.close();

        // LocalBroadcastManager.getInstance keeps one manager per application, so going through
        // MainActivity reaches the same manager the receiver was registered with in onCreate.
        LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).unregisterReceiver(localBroadCastReceiver);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localBroadCastReceiver = new LocalBroadCastReceiver();
        // The receiver stays registered until onDestroy, so results from the child alarm screen
        // and the password dialog arrive whenever they are sent.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ALARM_SCREENS_RETURN_OKEY");
        filter.addAction("ALARM_SCREENS_RETURN_CANCEL");
        filter.addAction("PAROLA_SCREEN_RETURN");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver,filter);

        notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
        kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);

        // Read before any row is bound, so the first layout already uses the saved size.
        _calcEditTextSize = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("_calcEditTextSize", 50f);

        kategoriList = new ArrayList<>();
        // Each entry has the form "id&name". The code splits on "&" and takes part 0 as the id and
        // part 1 as the label, so for example "7&Work" becomes the label "Work" tagged "7". Every
        // entry must contain an "&", or the split in the loop below fails.
        kategoriList = kategoriDbHelper.getAllKategorilerToList(myDatabase);

        // Move the note's current category to the top of the list
        for (int i=0;i<kategoriList.size();i++){

            if(kategoriList.get(i).split("&")[0].equals(note_kategori_id)){
                String tempStr = kategoriList.get(i);
                kategoriList.remove(i);
                kategoriList.add(0,tempStr);
                break;
            }
        }

        newKategoriList = new ArrayList<>();


        // Wraps each "id&name" entry so that the spinner shows the name while the id travels along
        // as the tag.
        for (int i=0;i<kategoriList.size();i++){
            String[] tempArr = kategoriList.get(i).split("&");

            newKategoriList.add(new StringWithTag(tempArr[1],tempArr[0]));
        }

    }
    List<String> kategoriList;
    List<StringWithTag> newKategoriList;

    /**
     * Spinner item that pairs a visible label with a hidden tag. ArrayAdapter draws each item with
     * toString, which is why toString returns only the label.
     */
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

    /**
     * Holds the three EditTexts of one calculator row and prepares their input behaviour once per
     * created view.
     */
    public class CalcViewHolder extends RecyclerView.ViewHolder{


        LinearLayout parentLayout;
        EditText operatorField;
        EditText numberField;
        EditText descriptionField;


        public CalcViewHolder(@NonNull View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.notes_calc_rv_item_parent_layout);
            operatorField = itemView.findViewById(R.id.notes_calc_operator_edittext);
            numberField = itemView.findViewById(R.id.notes_calc_number_edittext);
            descriptionField = itemView.findViewById(R.id.notes_calc_descrp_edittext);

            // The operator and number fields get their input from the on-screen keypad, so the
            // system keyboard is kept from opening when they take focus. The description field
            // keeps the system keyboard and gets the separator filter.
            operatorField.setShowSoftInputOnFocus(false);
            numberField.setShowSoftInputOnFocus(false);
            descriptionField.setFilters(new InputFilter[]{filterRv});
        }
    }

    /**
     * One calculator row. Operators "+", "-", "*", "/" and "%" are input rows. "=\t" is a result
     * row. "=+", "=-", "=*", "=/" and "=%" are result rows that were continued with a new
     * operation. "\t\t" marks a reset row. Number holds the text shown in the number field,
     * usually the grouped form from getFormatedNumber.
     */
    public class CalcItem {
        String operator = "";
        String number = "";
        String description = "";

        public CalcItem(String oprt,String nmber, String desc){
            this.operator = oprt;
            this.number = nmber;
            this.description = desc;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }


    /**
     * True for null or "" only. A single space counts as non-empty, which matters because the
     * stored format writes " " for empty parts.
     */
    private static boolean stringNullOrEmpty(String str) {
        if (str == null || str.isEmpty()) return true;
        return false;
    }

    /**
     * Set by the row focus listeners. With listIterator(i), previous() returns row i-1 and next()
     * returns row i, so listPrevOperator is the operator of the row above the focused one and
     * listNextOperator is the focused row's own operator. When the first row is focused,
     * listPrevOperator keeps whatever value it had before.
     */
    ListIterator<CalcItem> listIterator;
    private String listPrevOperator;
    private String listNextOperator;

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
        // The RecyclerView sits inside a NestedScrollView. Turning off its own nested scrolling
        // lets the outer view handle all scrolling, and setHasFixedSize(false) lets its height
        // grow with the rows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            calculatorRecyclerView.setNestedScrollingEnabled(false);
            calculatorRecyclerView.setHasFixedSize(false);
        }
        // A LinearLayoutManager subclass whose onLayoutChildren catches IndexOutOfBoundsException,
        // so a layout pass that hits a row index past the end of the list does not stop the
        // dialog.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter is created while calculatorList is still empty. The edit branch below fills
        // the list and notifies this adapter.
        calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
        calculatorRecyclerView.setLayoutManager(layoutManager);
        calculatorRecyclerView.setAdapter(calculatorRvAdapter);
        calcParentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Every branch stores scrollY. The effect is that y follows each change of offset,
                // and also catches the top position and the position where the scroll view's
                // height minus its child's height equals scrollY.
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
        ArrayAdapter<StringWithTag> spinnerArrayAdapter = new ArrayAdapter<StringWithTag>(
                getContext(), R.layout.z_spinner_item_lyt, newKategoriList);
        kategoriSpinner.setAdapter(spinnerArrayAdapter);
        kategoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen item's label and tag become the note's category name and id, which
                // saveNote stores and broadcasts.
                StringWithTag o = (StringWithTag) adapterView.getItemAtPosition(i);
                note_kategori_name = o.string;
                note_kategori_id = o.tag.toString();
                // In new-note mode the first selection is not treated as an edit. In edit mode
                // only a different category id counts as a change.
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
                // Opening the dropdown already counts as a change, even if the same category is
                // picked again.
                kategoriSpinner.performClick();
                noteHasChanged = true;
            }
        });

        //OPEN COLOR PALET BUTTON
        imageAdapter = new ImageAdapter(getContext());
        colorPaletGridVw.setAdapter(imageAdapter);
        openColorPaletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the color palette grid; picking a color in ImageAdapter hides it again.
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
                // The first tap shows the alarm container and loads the alarm fragment into it,
                // and a second tap hides it and removes the fragment. The soft keyboard is hidden
                // first so it does not cover the alarm screen.
                if (setAlarmLayout.getVisibility() == View.GONE) {
                    setAlarmLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // An alarm unique name of "0" means the note has no alarm, so the screen opens
                    // in "newAlarm" mode. Any other value, including null or "", opens it in
                    // "editAlarm" mode with the current values.
                    if (!stringNullOrEmpty(note_alarm_unique_name) && note_alarm_unique_name.equals("0")) {
                        C_DialogNotesAddAlarmFragment alarmFrag = new C_DialogNotesAddAlarmFragment();
                        alarmFrag.alarmClickReferans = "newAlarm";
                        alarmFrag.note_renk = note_renk;
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().
                                setCustomAnimations(R.anim.slide_down_alm, 0, 0, R.anim.slide_down_alm).
                                show(alarmFrag);
                        transaction.replace(R.id.new_note_alarm_lyt, alarmFrag);
                        transaction.commit();
                    } else {
                        C_DialogNotesAddAlarmFragment alarmFrag = new C_DialogNotesAddAlarmFragment();
                        alarmFrag.alarmClickReferans = "editAlarm";
                        // The order name~type~repeat~time~enabled is the layout the alarm screen
                        // receives. With the defaults it reads "0~notification~0~0~false".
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
                    C_DialogNotesAddAlarmFragment fm = (C_DialogNotesAddAlarmFragment) getChildFragmentManager().findFragmentById(R.id.new_note_alarm_lyt);
                    // The fragment may already be gone after an OKEY or CANCEL broadcast, hence
                    // the null check before removing it.
                    if (fm != null) getChildFragmentManager().beginTransaction().remove(fm).commit();
                }
            }
        });

        //INCREASE EDITTEXT SIZE BUTTON
        increaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Acts only once at least one row holder exists. Focus leaves the current
                    // number field before the rebind. A new adapter is then set so that every row
                    // is rebound with the new pixel size, and the size is saved for later dialogs.
                    if(myViewHolders!=null && myViewHolders.size()>0) {
                        myViewHolders.get(rvItemPos).numberField.clearFocus();
                        if (_calcEditTextSize < 54) {
                            _calcEditTextSize += 2;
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
                // The size must stay above zero. Starting from 4, one press gives 2, and at 2
                // further presses return without changing anything.
                if (_calcEditTextSize - 2 <= 0) return;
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
                // Each row becomes "operator number description" followed by a newline. For
                // example the row ("+", "1,250", "rent") gives "+ 1,250 rent". The text is offered
                // to any app that accepts plain text.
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
                // Closes without saving. The cancel broadcast lets the opening screen react to a
                // dismissed note.
                note_saved = true;
                Intent intent = new Intent();
                intent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                dismiss();
            }
        });

        //OKEY BUTTON
        okeyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A note needs a title. An empty title shows the title hint as a toast and keeps
                // the dialog open.
                if(stringNullOrEmpty(titleEditText.getText().toString())){
                    showToast(getContext().getResources().getString(R.string.notes_new_note_title_hint));
                }else{
                    note_saved = true;
                    // The button is disabled before saveNote so a second tap cannot insert or
                    // update the note again while the dialog closes.
                    okeyBtn.setEnabled(false);
                    saveNote();
                }
            }
        });

        if (noteClickReferans.equals("new_note")) {
            // A date handed over from the calendar becomes the note's timestamp. Otherwise the
            // current time in milliseconds is used, and in both cases it also becomes the change
            // date.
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
            // The stored password is read so the lock button knows whether a password already
            // exists.
            note_parola = notDbHelper.getCurrentParolaFromDb(myDatabase);
            note_yedek_alan = "";
            note_favorites = "false";
            note_alarm_enabled = "false";
            note_type = "calculatorList";
            note_main_text = "";
            // The color name is looked up as a color resource of this package and applied as the
            // dialog background.
            int resID = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
            parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resID));
        } else if (noteClickReferans.equals("edit_note")) {
            // getData fills every note field from the stored row. Only calculator notes get their
            // title and rows shown, and the rows are parsed from the decrypted main text.
            getData(idNumber);
            if (note_type.equals("calculatorList")) {
                calcParentScrollView.setVisibility(View.VISIBLE);
                titleEditText.setText(note_title);
                // This replaces calculatorList with a new list, and the notify makes the existing
                // adapter redraw from it.
                removeFormatDatabaseCalculatorListForDisplay(note_main_text);
                calculatorRvAdapter.notifyDataSetChanged();
            }
            int resID = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
            parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resID));
        }

        // Picks the lock icon from the stored flag. A value other than "true" or "false" leaves
        // the layout's default image.
        if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("false")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_acik);
        } else if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_kapali);
        }

        lockUnlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no password set the lock cannot be used, so the user is asked to create one
                // first. The password arrives later through the PAROLA_SCREEN_RETURN broadcast,
                // and only the next tap toggles the lock.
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
        // The date from the calendar takes priority over the note's own timestamp. Both are
        // millisecond values stored as text, and the result seeds the picker's initial year, month
        // and day.
        if(!stringNullOrEmpty(tarihComesFromCalendar)) {
            showDate = Long.parseLong(tarihComesFromCalendar);
        } else {
            showDate = Long.parseLong(note_unique_name);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(showDate));
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The small date badge shows only the day of the month, for example "14" for any time on
        // the 14th.
        tarihMiniTv.setText(String.valueOf(mDay));
        // The badge blinks once when the dialog opens.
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
                // Combines the picked day with the current hour, minute and second, and the result
                // becomes the note's new timestamp.
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        takvimDatePicker = view;
                        // The picker's month is zero-based, so 1 is added only for this text. Day
                        // 5 of month index 2 gives "05/03/" followed by the four-digit year.
                        dateString = String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, (month + 1), year);
                        tarihMiniTv.setText(String.valueOf(dayOfMonth));
                        Calendar c = Calendar.getInstance();
                        c.setTime(c.getTime());
                        int hour = c.get(Calendar.HOUR_OF_DAY);
                        int min = c.get(Calendar.MINUTE);
                        int sec = c.get(Calendar.SECOND);
                        // GregorianCalendar also takes the zero-based month, so the picker's value
                        // is passed unchanged here.
                        Calendar cCal = new GregorianCalendar(year, month, dayOfMonth, hour, min, sec);
                        long tarihMillis = cCal.getTimeInMillis();
                        note_unique_name = String.valueOf(tarihMillis);
                        noteHasChanged = true;
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        initCalculator(rootView);

        // The watcher is added after the edit branch has already set the title, so loading a
        // stored title does not mark the note as changed.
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

        // Handles the back key only on ACTION_UP, so one press acts once. Returning true for both
        // the down and the up event consumes the key, so the dialog closes only through the paths
        // below.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                        // The "_saveWarningVisible" setting defaults to true. When it is on, a
                        // changed note asks whether to save and an unchanged one closes as a
                        // cancel. When it is off, back always saves without asking.
                        boolean saveWarningOnOff = sharedPreferences.getBoolean("_saveWarningVisible", true);
                        if(saveWarningOnOff) {
                            if (noteHasChanged) {
                                YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                    @Override
                                    public void onFinishYesNoDialog(boolean items) {
                                        // Yes saves exactly like the OK button, and No closes like
                                        // the cancel button.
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
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // On a new, still empty note, a hint about adding the first entry is shown if help popups
        // are enabled.
        if(SettingsParameters._helpPopupsVisible&&calculatorList.size()==0){
            showToast(getResources().getString(R.string.calculator_new_entry_warning));
        }

        // The soft keyboard stays hidden when the dialog opens, since the keypad is the main
        // input.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Taken after the edit branch has loaded the stored category, so later spinner selections
        // are compared against the saved one.
        oldKategoriId = note_kategori_id;
        return rootView;
    }

    /**
     * Reads one note through the cursor returned for clickedNoteId and copies each column into the
     * field of the same name. The main text is passed through deControl before use. Any exception
     * is caught and ignored, so fields not yet read keep their earlier values.
     */
    public void getData(String clickedNoteId){
        try {
            Cursor cursor = notDbHelper.getSingleNoteDataFromDb(myDatabase, clickedNoteId);

            note_unique_name = cursor.getString(cursor.getColumnIndex("note_unique_name"));
            note_siralama_no = cursor.getString(cursor.getColumnIndex("note_siralama_no"));
            note_change_date = cursor.getString(cursor.getColumnIndex("note_change_date"));
            note_title = cursor.getString(cursor.getColumnIndex("note_title"));
            note_kategori_id = cursor.getString(cursor.getColumnIndex("note_kategori_id"));
            note_kategori_name = cursor.getString(cursor.getColumnIndex("note_kategori_name"));
            note_sifre = cursor.getString(cursor.getColumnIndex("note_sifre"));
            note_renk = cursor.getString(cursor.getColumnIndex("note_renk"));
            note_alarm_unique_name = cursor.getString(cursor.getColumnIndex("note_alarm_unique_name"));
            note_alarm_cinsi = cursor.getString(cursor.getColumnIndex("note_alarm_cinsi"));
            note_alarm_tekrar = cursor.getString(cursor.getColumnIndex("note_alarm_tekrar"));
            note_alarm_vakti = cursor.getString(cursor.getColumnIndex("note_alarm_vakti"));
            note_archived = cursor.getString(cursor.getColumnIndex("note_archived"));
            note_parola = cursor.getString(cursor.getColumnIndex("note_parola"));
            note_yedek_alan = cursor.getString(cursor.getColumnIndex("note_yedek_alan"));
            note_favorites = cursor.getString(cursor.getColumnIndex("note_favorites"));
            note_alarm_enabled = cursor.getString(cursor.getColumnIndex("note_alarm_enabled"));
            note_type = cursor.getString(cursor.getColumnIndex("note_type"));

            note_main_text = cursor.getString(cursor.getColumnIndex("note_main_text"));
            //Eğer ana metin şifreli ise çözerek değişkene ata
            note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);

            if(!cursor.isClosed()){cursor.close();}

        }catch (Exception e){
        }
    }

    private void saveNote() {

        // The static date is used up once a note is saved, so the next dialog starts without it.
        tarihComesFromCalendar = "";

        if(noteClickReferans.equals("new_note")){
            note_title = titleEditText.getText().toString();

            if(note_type.equals("calculatorList")) {
                // Kaydedilecek hesap makinesini formatla
                note_main_text = formatCalculatorListForSave();

                // Forma göre note_main_text şifrelenecekse şifrele
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            }

            //Yeni Veri eklendi veri tabanına kaydet
            if (notDbHelper != null) notDbHelper.close();
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
            notDbHelper.insertToDb(myDatabase, note_unique_name, note_siralama_no, note_change_date, note_title,
                    note_kategori_id, note_kategori_name, note_sifre, note_renk, note_alarm_unique_name, note_alarm_cinsi,
                    note_alarm_tekrar, note_alarm_vakti, note_archived, note_parola, note_yedek_alan, note_favorites,
                    note_alarm_enabled, note_type, note_main_text);

        }else if(noteClickReferans.equals("edit_note")){
            note_title = titleEditText.getText().toString();

            if(note_type.equals("calculatorList")) {
                // Kaydedilecek hesap makinesini formatla
                note_main_text = formatCalculatorListForSave();

                // Forma göre note_main_text şifrelenecekse şifrele
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            }

            // Only edits refresh the change date. A new note keeps the change date set when it was
            // created.
            note_change_date = String.valueOf(System.currentTimeMillis());

            if (notDbHelper != null) notDbHelper.close();
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);

            // Updates the row with id idNumber, using the same column order as insertToDb but with
            // the id in front.
            notDbHelper.updateDb(myDatabase, idNumber, note_unique_name, note_siralama_no, note_change_date, note_title,
                    note_kategori_id, note_kategori_name, note_sifre, note_renk, note_alarm_unique_name, note_alarm_cinsi,
                    note_alarm_tekrar, note_alarm_vakti, note_archived, note_parola, note_yedek_alan, note_favorites, note_alarm_enabled,
                    note_type, note_main_text);

        }

        // An alarm confirmed as enabled changes scheduled times, so all note alarms are set again
        // after the write.
        if(alarmSetReferans.equals("setEdildi")){
            new C_SetNotesAlarms().setAllAlarms(getContext());  //Onaylandıktan sonra alarmları tekrar ayarla
            alarmSetReferans = "";
        }


        //EĞER MEVCUT FRAGMENT BİLGİLERDE BİLDİRİM DEĞİŞİMİNDEN DOLAYI TEKRAR LİSTEYE YÜKLEMEK İÇİN
        //FRAGMENT NOTELARDAYSA FRAGMENT İÇERİSİNDEKİ LİSTEYE YÜKLET
        if(clickedFragmentReferans.equals("openedFromCalendar")) {
            Intent notifyNoteFragmentBroadcast = new Intent();
            notifyNoteFragmentBroadcast.setAction("NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR");
            notifyNoteFragmentBroadcast.putExtra("note_unique_name", note_unique_name);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(notifyNoteFragmentBroadcast);
        }else{
            Intent notifyNoteFragmentBroadcast = new Intent();
            notifyNoteFragmentBroadcast.setAction("NOTE_SCREEN_RETURN_OKEY");
            notifyNoteFragmentBroadcast.putExtra("note_kategori_id", note_kategori_id);
            notifyNoteFragmentBroadcast.putExtra("note_kategori_name", note_kategori_name);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(notifyNoteFragmentBroadcast);
        }
        dismiss();

    }

    private String formatCalculatorListForSave() {

        String result = "";
        String settingOperatorString, settingNumberString, settingDescriptionString;

        for(int i=0; i<calculatorList.size(); i++){

            // Each row is stored as operator#number#description, empty parts as " "

            if(stringNullOrEmpty(calculatorList.get(i).operator)) {
                settingOperatorString = " ";
            }else {
                settingOperatorString = calculatorList.get(i).operator;
            }
            if(stringNullOrEmpty(calculatorList.get(i).number)) {
                settingNumberString = " ";
            }else {
                settingNumberString = calculatorList.get(i).number;
            }
            if(stringNullOrEmpty(calculatorList.get(i).description)) {
                settingDescriptionString = " ";
            }else {
                settingDescriptionString = calculatorList.get(i).description;
            }

            result += settingOperatorString + "#" + settingNumberString + "#" + settingDescriptionString + "\n";
        }

        return  result;
    }

    private void removeFormatDatabaseCalculatorListForDisplay(String str) {

        calculatorList = new ArrayList<CalcItem>();
        List<String> strListAllLineFormated = new ArrayList<>(Arrays.asList(str.split("\n")));

        String settingOperatorString = " ", settingNumberString = " ", settingDescriptionString = " ";
        String[] strLineArray;

        for(int i=0; i<strListAllLineFormated.size(); i++){
            strLineArray = strListAllLineFormated.get(i).split("#");  // Content of one line

            // A part made of a single space passes the check, so a stored "+# # " line has three
            // parts and takes the third branch.
            if(strLineArray.length == 1 && !stringNullOrEmpty(strLineArray[0])) {
                settingOperatorString = strLineArray[0];
                calculatorList.add(new CalcItem(settingOperatorString, settingNumberString, settingDescriptionString));
            }else if(strLineArray.length == 2 && !stringNullOrEmpty(strLineArray[0]) && !stringNullOrEmpty(strLineArray[1])) {
                settingOperatorString = strLineArray[0];
                settingNumberString = strLineArray[1];
                calculatorList.add(new CalcItem(settingOperatorString, settingNumberString, settingDescriptionString));
            }else if(strLineArray.length == 3 && !stringNullOrEmpty(strLineArray[0]) && !stringNullOrEmpty(strLineArray[1]) && !stringNullOrEmpty(strLineArray[2])) {
                settingOperatorString = strLineArray[0];
                settingNumberString = strLineArray[1];
                settingDescriptionString = strLineArray[2];
                calculatorList.add(new CalcItem(settingOperatorString, settingNumberString, settingDescriptionString));
            }else {
                //Yapıya uygun değilse satır bilgisi okunamıyor ama silinmesini istemiyoruz.
                //En azından kullanıcı fark edip düzeltebilir belki...
                calculatorList.add(new CalcItem(settingOperatorString, settingNumberString, settingDescriptionString));
            }
        }
    }

    private String removeFormatDatabaseAnaMetinForEditTextScreen(String anaMesaj) {
        // Strip the checked/unChecked row markers
        anaMesaj = anaMesaj.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");
        return anaMesaj;
    }

    private void openSifreScreen(){
        //Şifre layoutu açılıyor
        final YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean yesBtnClicked) {
                if(yesBtnClicked) {

                    F_Settings_Dlg_Ortak_Screen notesSifrelemeDlg = new F_Settings_Dlg_Ortak_Screen();
                    notesSifrelemeDlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    notesSifrelemeDlg.ortakLayoutReferans = "sifreMainLayout";
                    notesSifrelemeDlg.screenTitleText = getContext().getResources().getString(R.string.settings_main_sifre_title);
                    notesSifrelemeDlg.setCancelable(false);
                    notesSifrelemeDlg.show(getFragmentManager(), "ArkaplanAlarmDlg");

                }
            }
        });
        yesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_text);
        yesNoDialog.setCancelable(false);
        yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        yesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
    }

    /**
     * Running total. It is reset at the start of each calculationProcess pass and at every reset
     * row.
     */
    double toplam = 0.0;

    private void calculationProcess() {

        if(calculatorList.size() > 1){

            toplam = 0.0;

            for(int i=0; i< calculatorList.size(); i++){

                if(calculatorList.get(i).operator.equals("+")){

                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    // A row with no digits yet, such as a freshly added operator row, leaves the
                    // total unchanged.
                    if(!stringNullOrEmpty(stringForDouble)){ //Eğer stringForDouble boşsa toplama işlemine dahil etme
                        toplam +=  Double.parseDouble(stringForDouble) ;
                    }

                }else if(calculatorList.get(i).operator.equals("-")){

                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    if(!stringNullOrEmpty(stringForDouble)){ //Eğer stringForDouble boşsa toplama işlemine dahil etme
                        toplam -=  Double.parseDouble(stringForDouble) ;
                    }

                }else if(calculatorList.get(i).operator.equals("/")){

                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    if(!stringNullOrEmpty(stringForDouble)){ //Eğer stringForDouble boşsa toplama işlemine dahil etme
                        toplam /=  Double.parseDouble(stringForDouble) ;
                    }

                }else if(calculatorList.get(i).operator.equals("%")){
                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    if(!stringNullOrEmpty(stringForDouble)){ //Eğer stringForDouble boşsa toplama işlemine dahil etme
                        // Percent takes that share of the running total: a total of 200 followed
                        // by a "%" row of 15 gives 200 / 100 * 15 = 30.
                        toplam = (toplam / 100F) * Double.parseDouble(stringForDouble);
                    }

                }else if(calculatorList.get(i).operator.equals("*")){

                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    if(!stringNullOrEmpty(stringForDouble)){ //Eğer stringForDouble boşsa toplama işlemine dahil etme
                        toplam *=  Double.parseDouble(stringForDouble) ;
                    }

                }else if(calculatorList.get(i).operator.equals("=+") || calculatorList.get(i).operator.equals("=-") || calculatorList.get(i).operator.equals("=*") || calculatorList.get(i).operator.equals("=/") || calculatorList.get(i).operator.equals("=%")){

                    //Total number replacing to result row
                    String finalResult = getFormatedNumber(String.valueOf(toplam));
                    calculatorList.get(i).setNumber(finalResult);
                    calculatorRvAdapter.notifyItemChanged(i);

                }else if(calculatorList.get(i).operator.equals("=\t")){

                    // A plain result row takes the grouped total, for example 1234.5 shown as
                    // "1,234.5".
                    String finalResult = getFormatedNumber(String.valueOf(toplam));
                    calculatorList.get(i).setNumber(finalResult);
                    calculatorRvAdapter.notifyItemChanged(i);

                }else if(calculatorList.get(i).operator.equals("\t\t")){
                    //Clear the row and reset the running total
                    calculatorList.get(i).setNumber("");
                    // Rows below a reset row start again from 0 as if they began a new
                    // calculation.
                    toplam = 0.0;
                }

            }

        }

    }

    private void showToast(String toastMesaj) {
        // Shows the message at the top of the screen with a vertical offset of 400.
        MainActivity.showToast(toastMesaj, Gravity.TOP, 0, 400);
    }

    public String getFormatedNumber(String anyString) {

        try {
            if(!anyString.isEmpty()){
                anyString = anyString.replaceAll(",",""); // Remove all "," character
                double enteredNumber = Double.parseDouble(anyString);
                return NumberFormat.getNumberInstance(Locale.US).format(enteredNumber);
            }
        }catch (Exception e) {
        }

        return "0";

    }

    // CALCULATOR BTN LISTENERS
    private void initCalculator(View view) {
        // Binds every keypad button and installs its click listener. Each listener works on the
        // row at rvItemPos and reads the operator fields set by the focus listeners. Operator
        // buttons add a new empty row after the current one and move rvItemPos onto it, digits go
        // into the current number field at its cursor, and result rows refuse digits.
        calcMainLayout = (FrameLayout) view.findViewById(R.id.calculator_lyt);
        clearAllBtn = (Button) view.findViewById(R.id.buttonClearText);
        deleteBtn = (LinearLayout) view.findViewById(R.id.buttonDelete);
        yuzdeBtn = (Button) view.findViewById(R.id.buttonPercentage);
        bolmeBtn = (Button) view.findViewById(R.id.buttonDivide);
        toplamaBtn = (Button) view.findViewById(R.id.buttonAdd);
        cikartmaBtn = (Button) view.findViewById(R.id.buttonSubtraction);
        carpmaBtn = (Button) view.findViewById(R.id.buttonMultiply);
        esittirBtn = (LinearLayout) view.findViewById(R.id.buttonEqual);
        eksiValueBtn = (Button) view.findViewById(R.id.buttonMinusValue);
        oneBtn = (Button) view.findViewById(R.id.button1);
        two = (Button) view.findViewById(R.id.button2);
        three = (Button) view.findViewById(R.id.button3);
        four = (Button) view.findViewById(R.id.button4);
        five = (Button) view.findViewById(R.id.button5);
        six = (Button) view.findViewById(R.id.button6);
        seven = (Button) view.findViewById(R.id.button7);
        eight = (Button) view.findViewById(R.id.button8);
        nine = (Button) view.findViewById(R.id.button9);
        noktaValueBtn = (Button) view.findViewById(R.id.buttonPoint);
        zero = (Button) view.findViewById(R.id.buttonZero);

        esittirBtn.setOnClickListener(new View.OnClickListener() {
            // Turns the current entry into a result. An empty list or an empty number field does
            // nothing. Every branch that adds a row moves rvItemPos to it and recomputes. For rows
            // +5 and -2 with the last row current, a "=\t" row is appended at index 2, rvItemPos
            // becomes 2 and the result shows "3".
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;
                if (myViewHolders.get(rvItemPos).numberField.getText().length() == 0)
                    return;

                // If the row after the current one already has a plain operator or is a result
                // row, no row is added; the adapter is rebuilt and totals are recalculated.
                if (calculatorList.size() > (rvItemPos + 1)
                        && (calculatorList.get(rvItemPos + 1).operator.equals("+") || calculatorList.get(rvItemPos + 1).operator.equals("-")
                        || calculatorList.get(rvItemPos + 1).operator.equals("*") || calculatorList.get(rvItemPos + 1).operator.equals("/")
                        || calculatorList.get(rvItemPos + 1).operator.equals("%") || calculatorList.get(rvItemPos + 1).operator.equals("=\t"))) {
                    esittirSay = 1;
                } else {
                    esittirSay = 0;
                }

                if (esittirSay == 1) {
                    esittirSay = 0;
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    calculationProcess();
                    return;
                } else if (listPrevOperator != null && listPrevOperator.equals("=\t")) {
                    Log.i(TAG, "EŞİTTİR: BURADA 1 " + rvItemPos);
                    calculatorList.get(rvItemPos).setOperator("\t\t");
                    calculatorList.add(new CalcItem("+", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                } else if (listNextOperator != null && !listNextOperator.equals("=\t") && rvItemPos == calculatorList.size() - 1) {
                    Log.i(TAG, "EŞİTTİR: BURADA 2 " + rvItemPos);
                    calculatorList.add(new CalcItem("=\t", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                } else if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.i(TAG, "EŞİTTİR: BURADA 3 " + rvItemPos);

                    calculatorList.add(new CalcItem("\t\t", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                } else {
                    Log.i(TAG, "EŞİTTİR: BURADA 4 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("=\t", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                }
                vibrateWhenClick();
            }
        });

        toplamaBtn.setOnClickListener(new View.OnClickListener() {
            // Adds a "+" row after the current one and recalculates. If the focused row is a
            // result, it first becomes "=+", so its total carries into the new row. For +5 and
            // "=\t" with the result focused, the result row becomes "=+", a "+" row is inserted at
            // index 2 and rvItemPos becomes 2.
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: TOPLAMA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=+");

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("+", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;

                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: TOPLAMA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("+", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: TOPLAMA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("+", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });

        oneBtn.setOnClickListener(new View.OnClickListener() {
            // Enters the digit 1. On the first keypress of an empty note it creates the first row
            // ("+", "1"). After a reset row it appends a new "+" row holding the digit and points
            // rvItemPos at it. Otherwise it types at the cursor of the current number field, whose
            // watcher then stores the formatted value in the row.
            @Override
            public void onClick(View view) {

                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                // Result rows are guarded above, so from here the current row is either missing, a
                // reset row, or an input row.
                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "1", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "1", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "1");
                }
                vibrateWhenClick();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            // On a result row the whole row is removed and totals are recomputed. On an input row
            // one character before the cursor is deleted while more than one character remains,
            // and a row with one or no characters is removed entirely.
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                        || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                        || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%")) {
                    calculatorList.remove(rvItemPos);
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyItemRemoved(rvItemPos);

                    // After removing a row the current position steps back one only when it was
                    // above 1. Removing the row at index 3 leaves rvItemPos at 2, while removing
                    // at index 1 or 0 sets it to 0.
                    if (rvItemPos > 1) { //en azından 2.index kalmış demektir yalnızca 1 değil
                        rvItemPos = rvItemPos - 1;
                        myViewHolders.get(rvItemPos).numberField.requestFocus();
                    } else {
                        rvItemPos = 0;
                    }
                    calculationProcess();
                } else { //sil işlemleri yapılacak
                    if (myViewHolders.get(rvItemPos).numberField.getText().length() > 1) {
                        try {
                            // With the cursor at position 0 the range starts at -1, so the delete
                            // throws; the exception is caught and the text stays as it was.
                            myViewHolders.get(rvItemPos).numberField.getText().delete(myViewHolders.get(rvItemPos).numberField.getSelectionStart() - 1, myViewHolders.get(rvItemPos).numberField.getSelectionStart());
                            myViewHolders.get(rvItemPos).numberField.setSelection(myViewHolders.get(rvItemPos).numberField.getSelectionStart());

                            calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                            calculatorRvAdapter.notifyItemRemoved(rvItemPos);
                            myViewHolders.get(rvItemPos).numberField.requestFocus();
                            calculationProcess();
                        } catch (Exception e) {

                        }
                    } else {
                        //remove item from list
                        calculatorList.remove(rvItemPos);
                        calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                        calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                        calculatorRvAdapter.notifyItemRemoved(rvItemPos);
                        myViewHolders.get(rvItemPos).numberField.setSelection(myViewHolders.get(rvItemPos).numberField.getSelectionStart());

                        if (rvItemPos > 1) { //en azından 2.index kalmış demektir yalnızca 1 değil
                            rvItemPos = rvItemPos - 1;
                            myViewHolders.get(rvItemPos).numberField.requestFocus();
                        } else {
                            rvItemPos = 0;
                        }
                        calculationProcess();
                    }
                }
                vibrateWhenClick();
            }
        });

        cikartmaBtn.setOnClickListener(new View.OnClickListener() {
            // Adds a "-" row, which subtracts its number from the running total, and recalculates.
            // A focused result row becomes "=-" first.
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                // Like the + button, this case inserts the new "-" row right after the current
                // row.
                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=-");

                    calculatorList.add(rvItemPos + 1, new CalcItem("-", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;

                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    // On the last row the new row is appended, so rvItemPos + 1 is its index.
                    calculatorList.add(new CalcItem("-", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("-", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });

        carpmaBtn.setOnClickListener(new View.OnClickListener() {
            // Adds a "*" row, which multiplies the running total by its number, and recalculates.
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=*");

                    // Same as the - button: "=*" marks the current row and the new "*" row goes
                    // right after it.
                    calculatorList.add(rvItemPos + 1, new CalcItem("*", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("*", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("*", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();

            }
        });

        // Adds a decimal point at the cursor. It is skipped for result rows and when the row's
        // field text already contains ".".
        noktaValueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%")
                            || myViewHolders.get(rvItemPos).numberField.getText().toString().contains("."))
                        return; //hiçbirşey yapma, çık basiti

                // A dot is typed only into a number field that already has text, so a number never
                // starts with "."; with an empty list the button only vibrates.
                if (calculatorList.size() > 0 && myViewHolders.get(rvItemPos).numberField.getText().length() > 0)
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), ".");
                vibrateWhenClick();
            }
        });


        eksiValueBtn.setOnClickListener(new View.OnClickListener() {
            // Flips the current row's operator between "+" and "-". Other operators are left as
            // they are. The adapter is rebuilt so the row's red or white coloring follows the new
            // sign. The total is recalculated at the next operator, equals or delete press.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() > 0) {
                    if (calculatorList.get(rvItemPos).operator.equals("+"))
                        calculatorList.get(rvItemPos).setOperator("-");
                    else if (calculatorList.get(rvItemPos).operator.equals("-"))
                        calculatorList.get(rvItemPos).setOperator("+");
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                }

                vibrateWhenClick();
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 2.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "2", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "2", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "2");
                }

                vibrateWhenClick();
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 3.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "3", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "3", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "3");
                }

                vibrateWhenClick();
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 4.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "4", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "4", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "4");
                }

                vibrateWhenClick();
            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 5.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "5", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "5", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "5");
                }
                vibrateWhenClick();
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 6.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "6", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "6", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "6");
                }
                vibrateWhenClick();
            }
        });

        seven.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 7.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "7", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "7", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "7");
                }
                vibrateWhenClick();

            }
        });

        eight.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 8.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "8", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "8", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "8");
                }
                vibrateWhenClick();
            }
        });

        nine.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 9.
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "9", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "9", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "9");
                }
                vibrateWhenClick();
            }
        });

        zero.setOnClickListener(new View.OnClickListener() {
            // Same guards and three cases as the 1 button, entering the digit 0; on an empty note
            // the first row becomes ("+", "0").
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "0", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "0", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "0");
                }
                vibrateWhenClick();
            }
        });

        clearAllBtn.setOnClickListener(new View.OnClickListener() {
            // Empties the existing list in place rather than replacing it. It then shows it
            // through a new adapter and moves the current position back to the first index.
            @Override
            public void onClick(View view) {
                calculatorList.clear();
                calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                rvItemPos = 0;
                vibrateWhenClick();
            }
        });


        yuzdeBtn.setOnClickListener(new View.OnClickListener() {
            // Adds a "%" row and recalculates. The row replaces the running total with that
            // percentage of it, so 200 followed by 15 gives 30. A focused result row becomes "=%"
            // first.
            @Override
            public void onClick(View view) {

                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=%");

                    // "=%" marks the current row, and the new "%" row goes right after the
                    // current row.
                    calculatorList.add(rvItemPos + 1, new CalcItem("%", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("%", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("%", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });

        bolmeBtn.setOnClickListener(new View.OnClickListener() {
            // Adds a "/" row, which divides the running total by its number, and recalculates. A
            // focused result row becomes "=/" first.
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=/");

                    // "=/" marks the current row, and the new "/" row goes right after the
                    // current row.
                    calculatorList.add(rvItemPos + 1, new CalcItem("/", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("/", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("/", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });


    }

    private void vibrateWhenClick() {
        // Gives a 100 millisecond vibration as feedback for each handled keypad press.
        Vibrator vibrator =
                (Vibrator) MainActivity.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    private void removeFormatDatabaseAnaMetinForListScreen() {
    }


    /**
     * RECYCLER VIEW İÇ SINIFLAR
     */


    public class CalculatorRvAdapter extends RecyclerView.Adapter<CalcViewHolder> {
        /**
         * Kept from the constructor; binding and the item count read the outer calculatorList
         * instead.
         */
        List<CalcItem> list;

        public CalculatorRvAdapter(List<CalcItem> list) {
            this.list = list;
        }


        @NonNull
        @Override
        public CalcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the z_calc_rv_item_lyt layout, and the holder's constructor sets up
            // its input behaviour.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_calc_rv_item_lyt, parent, false);
            return new CalcViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CalcViewHolder holder, final int position) {

            // ArrayList.add(index) shifts any later holders one place right, and the last one is
            // dropped once the list is longer than the rows, so it does not grow on every rebind.
            // The rvItemPos lookups in myViewHolders rely on the holder for each row sitting at
            // that row's adapter position.
            myViewHolders.add(position, holder);
            if (myViewHolders.size() > calculatorList.size()) myViewHolders.remove(myViewHolders.size() - 1);

            //Text Size
            holder.operatorField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _calcEditTextSize);
            holder.numberField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _calcEditTextSize);
            holder.descriptionField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _calcEditTextSize);

            //Text
            holder.operatorField.setText(calculatorList.get(position).operator);
            holder.numberField.setText(calculatorList.get(position).number);
            holder.descriptionField.setText(calculatorList.get(position).description);

            //TAG
            holder.numberField.setTag(holder);

            //Text Style
            if (holder.operatorField.getText().toString().contains("=")) {
                holder.operatorField.setTypeface(holder.operatorField.getTypeface(), Typeface.BOLD);
                holder.numberField.setTypeface(holder.numberField.getTypeface(), Typeface.BOLD);
                holder.descriptionField.setTypeface(holder.descriptionField.getTypeface(), Typeface.BOLD);
            } else {
                holder.operatorField.setTypeface(holder.operatorField.getTypeface(), Typeface.NORMAL);
                holder.numberField.setTypeface(holder.numberField.getTypeface(), Typeface.NORMAL);
                holder.descriptionField.setTypeface(holder.descriptionField.getTypeface(), Typeface.NORMAL);
            }

            //Background
            if (position < calculatorList.size() - 1) {
                if (calculatorList.get(position + 1).operator.contains("=")) {
                    holder.numberField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_calc_total_rv_item));
                } else {
                    holder.numberField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_calc_rv_item));
                }
            }

            //Eğer eksi rakkamsa veya operatör eksi ise kırmızı renk
            if (holder.numberField.getText().toString().contains("-") || holder.operatorField.getText().toString().equals("-")) {
                holder.operatorField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightLightRed));
                holder.numberField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightLightRed));
                holder.descriptionField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightLightRed));
            } else {
                holder.operatorField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                holder.numberField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                holder.descriptionField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            }


            /**
             * EDİTTEXT FOCUS DİNLEYİCİLERİ
             */

            //DESCRİPTİON
            holder.descriptionField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {


                    if (!hasFocus) {
                        if(calcMainLayout.getVisibility()==View.GONE){
                            calcMainLayout.setVisibility(View.VISIBLE);
                        }
                        editingActive = false;

                    } else if (hasFocus) {
                        editingActive = true;

                        holder.descriptionField.setSelection(holder.descriptionField.getText().length());
                        rvFocusPos = holder.getAdapterPosition();

                        Log.e(TAG, "rvFocusPos DESCRP: "+ rvFocusPos);

                        if(calcMainLayout.getVisibility()==View.VISIBLE){
                            calcMainLayout.setVisibility(View.GONE);
                        }



                        try {
                            // For rvFocusPos 2, listPrevOperator becomes row 1's operator and
                            // listNextOperator becomes row 2's own operator. A position of -1,
                            // which getAdapterPosition returns when the holder has no position,
                            // makes listIterator throw, and the catch leaves both fields
                            // unchanged.
                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasPrevious()) {
                                listPrevOperator = listIterator.previous().operator;
                                Log.w(TAG, "eşittir DESCRİPTİON: -" + listPrevOperator + "-");
                            }

                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasNext()) {
                                listNextOperator = listIterator.next().operator;
                                Log.w(TAG, "eşittir DESCRİPTİON: -" + listNextOperator + "-");
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });

            // Copies the description text into the row at rvFocusPos on every change and marks the
            // note as changed.
            holder.descriptionField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    final String desText = holder.descriptionField.getText().toString();
                    /*
                     * calculatorList içindeki iteme editTextden olan değer kaydedilir.
                     */
                    calculatorList.get(rvFocusPos).setDescription(desText);

                    noteHasChanged = true;

                }
            });

            //NUMBER
            holder.numberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {

                        editingActive = false;

                    } else if (hasFocus) {

                        editingActive = true;

                        if(calcMainLayout.getVisibility()==View.GONE){
                            calcMainLayout.setVisibility(View.VISIBLE);
                        }

                        holder.numberField.setSelection(holder.numberField.getText().length());
                        rvFocusPos = holder.getAdapterPosition();


                        try {
                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasPrevious()) {
                                listPrevOperator = listIterator.previous().operator;
                            }

                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasNext()) {
                                listNextOperator = listIterator.next().operator;
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });


            //ON CLICK
            holder.numberField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row becomes the one the keypad edits, and any open system
                    // keyboard is closed.
                    rvItemPos = holder.getAdapterPosition();
                    ((InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(holder.numberField.getWindowToken(), 0);

                }
            });

            //On Touch
            holder.numberField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // On a finger lift over a field that already has focus, performClick runs so
                    // the click listener updates rvItemPos. Returning false lets the EditText
                    // still handle the touch, for example to place the cursor.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (editingActive) {

                        }

                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (editingActive) {
                            v.performClick();
                        }
                    }
                    return false;
                }
            });

            //editTEXT Listener
            holder.numberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The watcher detaches itself before replacing the field's text, since replace
                    // fires afterTextChanged again and would otherwise call this method
                    // recursively; it is attached again afterwards.
                    myViewHolders.get(rvItemPos).numberField.removeTextChangedListener(this);


                    final String beforeHashFormat = myViewHolders.get(rvItemPos).numberField.getText().toString();

                    myViewHolders.get(rvItemPos).numberField.getText().replace(0, myViewHolders.get(rvItemPos).numberField.getText().length(), beforeHashFormat);

                    calculatorList.get(rvItemPos).setNumber(getFormatedNumber(beforeHashFormat));

                    myViewHolders.get(rvItemPos).numberField.addTextChangedListener(this);

                    noteHasChanged = true;
                }
            });

        }

        @Override
        public void onViewAttachedToWindow(@NonNull CalcViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            myViewHolders.get(rvItemPos).numberField.requestFocus();
        }


        @Override
        public int getItemCount() {
            return calculatorList.size();
        }

    }

    /**
     * Vertical list manager used for the calculator rows. Scrolling can be switched off in both
     * directions through isScrollEnabled, and layout passes that raise IndexOutOfBoundsException
     * are caught and skipped.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * With false, both scroll checks below report that the list cannot scroll.
         */
        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (java.lang.IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Supplies the color palette grid. Each cell is an ImageView filled with a color resource
     * named in mThumbIds and tagged with that name. Tapping a cell sets the note's color from the
     * tag, repaints the dialog background, hides the grid and marks the note as changed.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Color resource names of this package. The chosen name is stored as note_renk and looked
         * up again by name when the note is opened.
         */
        public String[] mThumbIds = {
                "notes_grey", "notes_grey_1", "notes_grey_2", "notes_grey_3",
                "notes_sari", "notes_koyu_sari",
                "notes_kavun", "notes_kavun_koyu",
                "notes_pembe"
        };

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * One cell per color name, nine in total.
         */
        public int getCount() {
            return mThumbIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                // New cells are 85 by 85 pixels with 8 pixels of padding on each side. A recycled
                // cell is reused and only gets its color, tag and click listener set again.
                imageView.setLayoutParams(new GridView.LayoutParams(85, 85));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }
            // The cell's position picks the name, and the name is resolved to a color resource id
            // of this package.
            int id = getResources().getIdentifier(mThumbIds[position], "color", getContext().getPackageName());
            imageView.setBackgroundColor(ContextCompat.getColor(getContext(), id));
            imageView.setTag(mThumbIds[position]);
            //+++ Renk paletine tıklanınca
            final ImageView finalImageView = imageView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ÇIKTI", "renk: " + finalImageView.getTag().toString());
                    String resource = finalImageView.getTag().toString();
                    int color_id = getResources().getIdentifier(resource, "color", getContext().getPackageName());
                    // Only the name is stored, because both the dialog background and the saved
                    // note resolve the color from that name.
                    note_renk = resource;
                    parentLayout.setBackgroundColor(getResources().getColor(color_id));
                    colorPaletGridVw.setVisibility(View.GONE);
                    noteHasChanged = true;
                }
            });
            return imageView;
        }
    }

    /**
     * Receives results from the alarm screen and the password screen over the local broadcast
     * manager registered in onCreate.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) { return; }
            // The alarm screen confirmed. Its fragment is removed and the alarm extras are copied
            // into the note fields, and the note is marked as changed.
            if (intent.getAction().equals("ALARM_SCREENS_RETURN_OKEY")) {
                setAlarmLayout.setVisibility(View.GONE);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                C_DialogNotesAddAlarmFragment dialogAlarmSet = (C_DialogNotesAddAlarmFragment) fm.findFragmentById(R.id.new_note_alarm_lyt);
                if (dialogAlarmSet != null) ft.remove(dialogAlarmSet).commit();
                //+++ Alarm ile Alakalı veriler
                note_alarm_unique_name = intent.getStringExtra("note_alarm_unique_name");
                note_alarm_cinsi = intent.getStringExtra("note_alarm_cinsi");
                note_alarm_tekrar = intent.getStringExtra("note_alarm_tekrar");
                note_alarm_vakti = intent.getStringExtra("note_alarm_vakti");
                note_alarm_enabled = intent.getStringExtra("note_alarm_enabled");
                // An enabled alarm also moves the note's date to the alarm time and shows its day
                // on the badge. It sets alarmSetReferans so saveNote schedules the alarms again.
                // If the alarm is not enabled, its time, name and repeat are reset to "0", which
                // the alarm button reads as no alarm.
                if(note_alarm_enabled.equals("true")) {
                    note_unique_name = intent.getStringExtra("note_alarm_vakti");
                    long milliZaman = Long.parseLong(note_unique_name);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date(milliZaman));
                    int tarihGunlukInt = cal.get(Calendar.DAY_OF_MONTH);
                    tarihMiniTv.setText(String.valueOf(tarihGunlukInt));
                    showToast(getContext().getResources().getString(R.string.notes_show_note_tarih_changed_warn));
                    alarmSetReferans = "setEdildi";
                } else {
                    note_alarm_vakti = "0"; note_alarm_unique_name = "0"; note_alarm_tekrar = "0";
                    alarmSetReferans = "";
                }
                noteHasChanged = true;
            } else if (intent.getAction().equals("ALARM_SCREENS_RETURN_CANCEL")) {
                // A cancelled alarm screen is only hidden and removed, and the note's alarm fields
                // stay as they were.
                setAlarmLayout.setVisibility(View.GONE);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                C_DialogNotesAddAlarmFragment dialogAlarmSet = (C_DialogNotesAddAlarmFragment) fm.findFragmentById(R.id.new_note_alarm_lyt);
                if (dialogAlarmSet != null) ft.remove(dialogAlarmSet).commit();
            } else if (intent.getAction().equals("PAROLA_SCREEN_RETURN")) {
                Log.w("ÇIKTI", "NOTES ADD EDIT PAROLA REFRESH GELDİ: ");
                // Stores the password set on the password screen, so the next tap on the lock
                // button toggles the lock instead of asking for a password.
                note_parola = intent.getStringExtra("mainParola");
            }
        }
    }
}
