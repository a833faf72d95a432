/*
 * Creates or edits one note in a dialog, as free text or as a checklist with an open and a done
 * list, and stores it through NotlarDbHelper. The caller sets the public fields and
 * tarihComesFromCalendar before showing it. onCreate opens the helpers, registers the receiver and
 * loads categories, and onCreateView wires the views and fills the note_* fields with defaults or
 * from getData. Both lists are fields shared by the two adapters, which move items between them
 * and write edits back by position. saveNote serialises, inserts or updates, broadcasts and
 * dismisses, and onDestroy runs it if no save happened.
 */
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
import android.os.Build;
import android.os.Bundle;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.z_custom_views.LinedEditText;

/**
 * The public fields are the input contract: callers assign them on the instance before showing it,
 * since nothing is read from an arguments bundle.
 */
public class B_DialogNewNoteEditNoteOcr extends DialogFragment {
    /**
     * Millisecond timestamp string that a caller can preset as a new note's date. When it is
     * non-empty it becomes note_unique_name and seeds the day label and the picker. It is static,
     * so saveNote and onDestroy reset it to empty to keep it from reaching the next dialog.
     */
    public static String tarihComesFromCalendar = "";
    Spinner kategoriSpinner;
    /**
     * Raw category rows in the form id&name. After onCreate, the row whose id equals
     * note_kategori_id sits at index 0.
     */
    List<String> kategoriList;
    private String dateString;
    private TextView checkedNotesOpenBtn;
    private EditText titleEditText;
    private DatePickerDialog datePickerDialog;
    private DatePicker takvimDatePicker;
    private LinearLayout listeOgesiEkleBtn;
    private ImageView increaseFontBtn, decreaseFontBtn, shareBtn, lockUnlockBtn, tarihOpenDialogBtn;
    private ImageView spinnerOpenBtn, openAlarmScreenBtn;
    private ImageView cancelBtn, okeyBtn;
    private TextView tarihMiniTv;
    private RecyclerView unCheckedRecyclerView, checkedRecyclerView;
    private NestedScrollView mainEditTextParentScrollView, checkNotesParentScrollView;
    private RelativeLayout parentLayout;
    private FrameLayout setAlarmLayout;
    private LinedEditText mainNoteEditText;
    private ImageAdapter imageAdapter;
    private UnCheckedRvAdapter unCheckedRvAdapter;
    private CheckedRvAdapter checkedRvAdapter;
    /**
     * Working copies of the checklist: open items in display order, and done items with the newest
     * first. The adapters index these fields directly, and saveNote serialises them in this order.
     */
    private List<String> unCheckedNotesList, checkedNotesList;
    /**
     * Note ids passed to notDbHelper.deleteFromDb when the user confirms deletion while saving in
     * birlestirmeActive mode. The caller must set this list in that mode.
     */
    public List<String> birlestirmeSilinecekNotlarList;
    /**
     * Copied into note_siralama_no for a new note.
     */
    public String noteOrderNumber;
    /**
     * idNumber selects the row for getData and updateDb. noteClickReferans must be "new_note" or
     * "edit_note" for onCreateView to fill the note and for saveNote to write.
     * clickedFragmentReferans "openedFromCalendar" selects the calendar result broadcast.
     * noteTypeReferans picks a new note's starting editor.
     */
    public String idNumber = "", noteClickReferans = "", clickedFragmentReferans = "", noteTypeReferans = "";
    /**
     * The note_* fields mirror the database columns and are passed in this order to insertToDb and
     * updateDb. note_unique_name is a millisecond timestamp string that also serves as the note's
     * shown date.
     */
    private String note_unique_name = "0", note_change_date = "0", note_title = "", note_parola = "", note_yedek_alan = "";
    public String note_kategori_name = "",note_kategori_id="", note_siralama_no= "0";
    /**
     * note_sifre is "true" or "false" and drives the lock icon. note_renk must name a color
     * resource, because it is looked up with getIdentifier and the result is passed to
     * ContextCompat.getColor, which throws for id 0.
     */
    private String note_sifre = "false", note_renk = "notes_grey", note_favorites = "false";
    /**
     * The alarm fields use "0" as their no-alarm value. A note_alarm_unique_name of "0" makes the
     * alarm button open the alarm screen in newAlarm mode.
     */
    private String note_alarm_tekrar = "0", note_alarm_enabled = "false", note_alarm_unique_name = "0", note_alarm_vakti = "0", note_alarm_cinsi = "notification";
    private String note_archived = "";
    /**
     * note_type is "normalEditText" or "checkList". It selects the visible editor, the share text
     * and the serialisation path in saveNote.
     */
    private String note_type = "normalEditText", note_main_text = "";
    /**
     * Set to "setEdildi" when the alarm screen returns an enabled alarm; saveNote then re-arms the
     * alarms and clears it.
     */
    private String alarmSetReferans = "";
    /**
     * In birlestirmeActive mode, a new note is prefilled with birlestirilmisNoteDatas, with its
     * stored prefixes stripped, and saving asks whether to delete the notes in
     * birlestirmeSilinecekNotlarList.
     */
    public String birlestirmeReferans = "", birlestirilmisNoteDatas = "";
    /**
     * Text size in pixels, shared by the main editor and every open row. It is loaded from
     * preferences in onCreate and written back on each font button press.
     */
    private float _editTextSize = 40;
    /**
     * Set true by the save and cancel paths so onDestroy does not save again.
     */
    private boolean note_saved = false;
    /**
     * oldLineCount is captured before each edit and compared with lineCount after it. lineHeight
     * keeps the last height read while the note had more than 10 lines, and stays 0 before that.
     */
    private int lineHeight = 0, lineCount = 0, oldLineCount = 0;
    private GridView colorPaletGridVw;
    private ImageView openColorPaletBtn;
    /**
     * Characters blocked in the main editor. They include the "#", "~" and "&" that the stored
     * note, alarm parameter and category formats use as separators. Newline is allowed here
     * because the text is split into lines on save.
     */
    private String characters =  "{[]}~#|$&*";
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning "" drops the inserted text and returning null keeps it. A single typed "#"
            // arrives as source "#", which occurs in characters, so nothing is inserted; a source
            // such as "ab" is not found and is kept.
            if (source != null && characters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * Same rule as filter with newline added, so the title stays on one line.
     */
    private String charac =  "{[]}~#|$&*\n";
    private InputFilter filterTitleEditText = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source != null && charac.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * Checklist rows also block newline, because each item must stay on one line in the
     * newline-separated save format.
     */
    private String character =  "{[]}~#|$&*\n";
    private InputFilter filterRv = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source != null && character.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    private String saveRef = "saved";
    /**
     * Adapter positions recorded by the touch and focus handlers. checkBoxItemPos is the row whose
     * checkbox was pressed, and editTextItemPos is the row whose text gets written back.
     */
    private int checkBoxItemPos = 0, editTextItemPos = 0;
    /**
     * Gate for writing row text into unCheckedNotesList. It is set on focus gain, on touch-up, or
     * by text longer than two characters, and cleared on focus loss, on a move or drag, and on a
     * mode switch.
     */
    private boolean editingActive = false;
    /**
     * Previous scroll offset of the checklist scroll view. The scroll listener records it, and a
     * tapped row scrolls back to it.
     */
    private int y = 0;
    /**
     * Position in checkedNotesList recorded when a done item's checkbox is pressed; it is read
     * when that item is unchecked.
     */
    int itemPosChecked = 0;
    private BroadcastReceiver localBroadCastReceiver;
    private ImageView lensBtn;

    private SQLiteDatabase myDatabase;
    NotlarDbHelper notDbHelper;
    KategoriDbHelper kategoriDbHelper;
    List<StringWithTag> newKategoriList;

    /**
     * Writes false under the YedeklemeKapatAc preference key each time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",false);
    }
    /**
     * Resets the static date, saves a note that no button saved, then closes the helpers and
     * database and unregisters the receiver. saveNote runs before the close calls, so the helper
     * it creates and assigns to notDbHelper is the one closed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tarihComesFromCalendar = "";
        //Eğer not butonla kaydedilmemişse, ekran kapanırken kaydedilir.
        if (!note_saved){
            saveNote();
        }
        okeyBtn.setEnabled(false);
        //--------Database objeleri kapatılır----------------------
        if (kategoriDbHelper!=null){
            kategoriDbHelper.close();
        }
        if (notDbHelper!=null){
            notDbHelper.close();
        }
        if (myDatabase!=null){
            myDatabase.close();
        }
        // LocalBroadcastManager keeps one instance per process, so unregistering through the
        // activity reaches the receiver registered through getContext() in onCreate.
        LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).unregisterReceiver(localBroadCastReceiver);
    }
    /**
     * Registers the receiver for the alarm and password results, opens both helpers, loads the
     * text size and turns the category rows into StringWithTag spinner items. For its category to
     * move to the front, note_kategori_id must already be set by the caller, because getData only
     * runs later, in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadCastReceiver = new LocalBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ALARM_SCREENS_RETURN_OKEY");
        intentFilter.addAction("ALARM_SCREENS_RETURN_CANCEL");
        intentFilter.addAction("PAROLA_SCREEN_RETURN");

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver,intentFilter);
        notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
        kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);
        _editTextSize  = PreferencesSaveRead.readFloatsFromSharedPrefs(getContext(),"_editTextSize");
        //--------------------------------------------------------------------------------------
        kategoriList = new ArrayList<>();
        // Replaces the empty list just created with the helper's rows, each expected as "id&name".
        kategoriList = kategoriDbHelper.getAllKategorilerToList(myDatabase);

        //Burada, önceden seçilmiş olan kategori, en başta geliyor.
        for (int i = 0; i <kategoriList.size() ; i++) {
            // Example: with rows ["3&Home", "7&Work"] and note_kategori_id "7", the second row is
            // removed and reinserted at index 0, giving ["7&Work", "3&Home"]. break stops after
            // the first match, so the shifted indices are never read.
            String kategId = kategoriList.get(i).split("&")[0];
            if (kategId.equals(note_kategori_id)){
                String kategAdi = kategoriList.get(i);
                kategoriList.remove(i);
                kategoriList.add(0,kategAdi);
                break;
            }
        }
//spinner---------------------------------------------------------------------
        newKategoriList = new ArrayList<StringWithTag>();
        for (int i = 0; i <kategoriList.size() ; i++) {
            String[] kategArr = kategoriList.get(i).split("&");
            // The name part becomes the spinner text and the id part the tag. A row without "&"
            // throws ArrayIndexOutOfBoundsException at kategArr[1], and any text after a second
            // "&" is dropped.
            newKategoriList.add(new StringWithTag(kategArr[1], kategArr[0]));

        }
    }

    /**
     * Finds the views and installs the listeners, then fills the note state according to
     * noteClickReferans. Only after that are the lock icon, date label and mode button label set,
     * because they read that state. The external-app prompt and the back-key handling come last.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.x_dlg_notes_new_note, container, false);

        parentLayout = root.findViewById(R.id.notes_new_note_parent_lyt);
        colorPaletGridVw = root.findViewById(R.id.notes_color_palet);
        openColorPaletBtn = root.findViewById(R.id.notes_open_color_palet_btn);
        mainEditTextParentScrollView = root.findViewById(R.id.notes_main_edittext_scroll_view);
        mainNoteEditText = root.findViewById(R.id.notes_new_note_main_edit_text);
        // The size is applied in raw pixels (COMPLEX_UNIT_PX), so the stored preference value is
        // used without density scaling.
        mainNoteEditText.setFilters(new InputFilter[]{filter});
        mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
        openAlarmScreenBtn = root.findViewById(R.id.notes_new_note_new_alarm);
        increaseFontBtn = root.findViewById(R.id.notes_new_note_font_increase);
        decreaseFontBtn = root.findViewById(R.id.notes_new_note_font_decrease);
        shareBtn = root.findViewById(R.id.notes_new_note_share);
        lockUnlockBtn = root.findViewById(R.id.notes_new_note_lock_unlock);
        tarihOpenDialogBtn = root.findViewById(R.id.notes_new_notes_tarih_btn);
        tarihMiniTv = root.findViewById(R.id.notes_new_notes_tarih_mini_tv);
        setAlarmLayout = root.findViewById(R.id.new_note_alarm_lyt);
        titleEditText = root.findViewById(R.id.notes_new_note_title_edit_text);
        titleEditText.setFilters(new InputFilter[]{filterTitleEditText});
        listeOgesiEkleBtn = root.findViewById(R.id.new_rv_note_parent_lyt);
        lensBtn = root.findViewById(R.id.notes_new_note_googl_lens);
        cancelBtn = root.findViewById(R.id.notes_new_notes_cancel_btn);
        okeyBtn = root.findViewById(R.id.notes_new_notes_okey_btn);
        unCheckedRecyclerView = root.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        checkedRecyclerView = root.findViewById(R.id.notes_new_note_completed_note_rv);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainNoteEditText.setNestedScrollingEnabled(false);
        }
        mainNoteEditText.requestFocus();
        mainNoteEditText.onWindowFocusChanged(true);

        // Keeps the newest lines in view while typing. beforeTextChanged stores the old line
        // count, and afterTextChanged scrolls the parent scroll view when the count differs.
        mainNoteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldLineCount = mainNoteEditText.getLineCount();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //Aşağıdaki kod, satır sayısı değiştikçe scroll olayının gerçekleşmesi için.------------------------
                lineCount = mainNoteEditText.getLineCount();
                // Example: going from 12 to 15 lines with a lineHeight of 50 scrolls 50 px for the
                // change plus 150 px for the three-line jump, 200 px in all. At 10 lines or fewer
                // the first scroll is skipped and lineHeight is not refreshed.
                if (lineCount !=oldLineCount){
                    if (lineCount>10) {
                        lineHeight = mainNoteEditText.getLineHeight();
                        mainEditTextParentScrollView.scrollBy(0, lineHeight);
                    }

                    if (lineCount!=oldLineCount && lineCount-oldLineCount>1){
                        int toParja = lineCount-oldLineCount;
                        mainEditTextParentScrollView.scrollBy(0, lineHeight * toParja);
                    }
                }
            }
        });
//--------------tablar için------------------------------------
        checkedNotesOpenBtn = root.findViewById(R.id.note_checked_note_btn_tv);
        checkNotesParentScrollView = root.findViewById(R.id.notes_new_note_rv_parent_layout);
        //set data and list adapter
        unCheckedNotesList = new ArrayList<>();
        checkedNotesList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            unCheckedRecyclerView.setNestedScrollingEnabled(false);
            checkedRecyclerView.setNestedScrollingEnabled(false);
            unCheckedRecyclerView.setHasFixedSize(false);
            checkedRecyclerView.setHasFixedSize(false);
        }
        //--------------------------------------------------------------------------------------
        LinearLayoutManager checkedLayoutManager = null;
        CustomLinearLayoutManager unCheckedLayoutManager = null;
        unCheckedLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        checkedLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        // onBindViewHolder calls this for every bind at position 0. It highlights that row, sets
        // the list hint, shows the row's delete button and focuses it, which is how a freshly
        // added empty item gets the caret. Other rebinds of row 0, such as after a font change,
        // run it too.
        unCheckedRvAdapter = new UnCheckedRvAdapter(new GetCurrentRvHolder() {
            @Override
            public void holder(UnCheckedViewHolder holder) {
                if (holder.getAdapterPosition()==0) {
                    holder.noteTextEditTx.setBackground(getResources().getDrawable(R.drawable.back_notes_selc_rv_item_));
                    holder.noteTextEditTx.setHint(MainActivity.getMainActivity().getResources().getString(R.string.notes_new_checked_list_note_hint));
                    holder.deleteItemBtn.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.noteTextEditTx.requestFocus();
                }
            }
        });
        checkedRvAdapter = new CheckedRvAdapter();
        unCheckedRecyclerView.setLayoutManager(unCheckedLayoutManager);
        checkedRecyclerView.setLayoutManager(checkedLayoutManager);
        unCheckedRecyclerView.setAdapter(unCheckedRvAdapter);
        checkedRecyclerView.setAdapter(checkedRvAdapter);
//----------------RV dragg hadle-------------------------------------
        ItemTouchHelper.Callback callback = new ItemMoveCallback(unCheckedRvAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(unCheckedRecyclerView);
//---------------------------------------------------------------------
        checkNotesParentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Every matching branch stores oldScrollY, so y becomes the offset before the latest
            // scroll step, unless scrollY equals oldScrollY and neither edge test matches. A row's
            // ACTION_UP handler scrolls back to y.
            @Override
            public void onScrollChange(NestedScrollView scrlView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY > oldScrollY){
                    y = oldScrollY;
                }
                if(scrollY < oldScrollY){
                    y = oldScrollY;
                }

                if(scrollY == 0) {
                    y = oldScrollY;
                }

                if (scrollY == ( scrlView.getMeasuredHeight() - scrlView.getChildAt(0).getMeasuredHeight() ) ){
                    y = oldScrollY;
                }
            }
        });


        listeOgesiEkleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveRef stays "notSaved" until the new item's text is written, or an item is
                // deleted or checked. Until then another empty item cannot be added.
                if (saveRef.equals("notSaved")) {
                    showToast(getResources().getString(R.string.notes_save_warning));
                } else {
                    saveRef = "notSaved";
                    // Both branches put the empty item at index 0, the top of the open list.
                    // notifyItemInserted(0) binds it at position 0, which triggers the
                    // highlight-and-focus callback.
                    if(unCheckedNotesList.size() == 0){
                        unCheckedNotesList.add("");
                    }else{
                        unCheckedNotesList.add(0,"");
                    }
                    unCheckedRvAdapter.notifyItemInserted(0);
                    unCheckedRecyclerView.scrollToPosition(0);
                    // The RecyclerView has nested scrolling off inside checkNotesParentScrollView,
                    // so the outer view is also scrolled to the top to bring the new row into
                    // view.
                    checkNotesParentScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
//---------KATEGORİ SPİNNER----------------------------------
        kategoriSpinner = root.findViewById(R.id.notes_new_note_spinner);
        // ArrayAdapter shows each StringWithTag through its toString, which is the category name.
        ArrayAdapter<StringWithTag> adapter = new ArrayAdapter<>(getContext(), R.layout.z_spinner_item_lyt, newKategoriList);
        kategoriSpinner.setAdapter(adapter);

        kategoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get select item
                StringWithTag sp = (StringWithTag) parent.getItemAtPosition(position);
                // A selection writes both the name and the id; saveNote stores them and sends them
                // with NOTE_SCREEN_RETURN_OKEY.
                note_kategori_name = sp.string;
                note_kategori_id = sp.tag.toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerOpenBtn = root.findViewById(R.id.notes_new_note_spinner_btn);
        spinnerOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kategoriSpinner.performClick();
            }
        });
//----------------------------------------------------------
        imageAdapter = new ImageAdapter(getContext());
        colorPaletGridVw.setAdapter(imageAdapter);
        // Toggles the color palette; a color click in ImageAdapter hides it again.
        openColorPaletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (colorPaletGridVw.getVisibility() == View.GONE) {
                    colorPaletGridVw.setVisibility(View.VISIBLE);
                }else{
                    colorPaletGridVw.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the alarm panel. Opening it hides the keyboard and puts a
        // C_DialogNotesAddAlarmFragment into new_note_alarm_lyt; closing it removes that fragment.
        // The receiver's alarm result branches close the panel the same way.
        openAlarmScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setAlarmLayout.getVisibility() == View.GONE) {
                    setAlarmLayout.setVisibility(View.VISIBLE);
                    //Bu kod, açık klavyeyi kapatmak için.
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
//----------------------------------------------------------------------
//Buraya gelecek parametreler: uniqueName, alarm cinsi, tekrar, tarih ve enable-disable
                    if (!stringNullOrEmpty(note_alarm_unique_name) && note_alarm_unique_name.equals("0")) {
                        // "0" means there is no alarm yet, so the fragment opens in newAlarm mode.
                        // Any other value, including null or "", takes the editAlarm branch.
                        C_DialogNotesAddAlarmFragment not_alarm_nthng_frag2 = new C_DialogNotesAddAlarmFragment();
                        not_alarm_nthng_frag2.alarmClickReferans = "newAlarm";
                        not_alarm_nthng_frag2.note_renk = note_renk;
                        FragmentManager fm = getChildFragmentManager();
                        FragmentTransaction fx = fm.beginTransaction().setCustomAnimations(R.anim.slide_down_alm,0
                                ,0, R.anim.slide_down_alm).show(not_alarm_nthng_frag2);

                        // replace removes any fragment already in that container, so only one
                        // alarm fragment is shown there at a time.
                        fx.replace(R.id.new_note_alarm_lyt, not_alarm_nthng_frag2);
                        fx.commit();
                    } else {
                        C_DialogNotesAddAlarmFragment not_alarm_nthng_frag3 = new C_DialogNotesAddAlarmFragment();
                        not_alarm_nthng_frag3.alarmClickReferans = "editAlarm";
                        // The current alarm is passed as one "~"-joined string in the order unique
                        // name, kind, repeat, time, enabled, for example
                        // "1234~notification~0~5678~true".
                        not_alarm_nthng_frag3.paramsFromEditing = note_alarm_unique_name + "~" +
                                note_alarm_cinsi + "~" + note_alarm_tekrar + "~" + note_alarm_vakti
                                + "~" + note_alarm_enabled;
                        not_alarm_nthng_frag3.note_renk = note_renk;
                        FragmentManager fm = getChildFragmentManager();
                        FragmentTransaction fx = fm.beginTransaction().setCustomAnimations(R.anim.slide_down_alm,0
                                ,0, R.anim.slide_down_alm).show(not_alarm_nthng_frag3);

                        fx.replace(R.id.new_note_alarm_lyt, not_alarm_nthng_frag3);
                        fx.commit();
                    }

                } else {
                    setAlarmLayout.setVisibility(View.GONE);
                    FragmentManager fm = getChildFragmentManager();
                    C_DialogNotesAddAlarmFragment not_alarm_nthng_frag = (C_DialogNotesAddAlarmFragment) fm.findFragmentById(R.id.new_note_alarm_lyt);
                    if (not_alarm_nthng_frag != null) fm.beginTransaction().remove(not_alarm_nthng_frag).commit();
                }
            }
        });
        increaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press adds 2 px, so 40 becomes 42. Free text is resized directly. In
                // checklist mode notifyDataSetChanged rebinds every open row, and onBindViewHolder
                // applies the new size. The value is saved for later dialogs.
                _editTextSize = _editTextSize + 2;
                if (note_type.equals("normalEditText")) {
                    mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
                } else if (note_type.equals("checkList")) {
                    unCheckedRvAdapter.notifyDataSetChanged();
                }
                PreferencesSaveRead.saveFloatsToPref(getContext(),"_editTextSize",_editTextSize);
            }
        });

        // Mirror of the increase button, subtracting 2 px per press, so 40 becomes 38.
        decreaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {_editTextSize = _editTextSize - 2;
                if (note_type.equals("normalEditText")) {
                    mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
                } else if (note_type.equals("checkList")) {
                    unCheckedRvAdapter.notifyDataSetChanged();
                }
                PreferencesSaveRead.saveFloatsToPref(getContext(),"_editTextSize",_editTextSize);
            }
        });

        // Shares the note as plain text through the system chooser. A checklist becomes dash lines
        // with the open items first, and checked state is not marked: open [a, b] and done [c, d]
        // give "- a\n- b\n- c\n- d".
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBodyText = "";
                if (note_type.equals("normalEditText")) {
                    shareBodyText = mainNoteEditText.getText().toString();

                } else if (note_type.equals("checkList")) {
                    // The first item gets "- " plus, when more follow, the separator for the next
                    // item. Middle items add their own trailing separator, and the last item gets
                    // none.
                    for (int i = 0; i < unCheckedNotesList.size(); i++) {
                        if (i == 0) {
                            shareBodyText = shareBodyText + "- " + unCheckedNotesList.get(i);
                            if (unCheckedNotesList.size() > 1) shareBodyText = shareBodyText + "\n- ";
                        } else {
                            if (i == unCheckedNotesList.size() - 1) {
                                shareBodyText = shareBodyText + unCheckedNotesList.get(i);
                            } else {
                                shareBodyText = shareBodyText + unCheckedNotesList.get(i) + "\n- ";
                            }
                        }
                    }
                    // Done items are appended after the open ones, starting with "\n- ". With no
                    // open items the text therefore begins with a newline: done [c] gives "\n- c".
                    for (int i = 0; i < checkedNotesList.size(); i++) {
                        if (i == 0) {
                            if (i == checkedNotesList.size() - 1) {
                                shareBodyText = shareBodyText + "\n- " + checkedNotesList.get(i);
                            } else {
                                shareBodyText = shareBodyText + "\n- " + checkedNotesList.get(i) + "\n- ";
                            }
                        } else {
                            if (i == checkedNotesList.size() - 1) {
                                shareBodyText = shareBodyText + checkedNotesList.get(i);
                            } else {
                                shareBodyText = shareBodyText + checkedNotesList.get(i) + "\n- ";
                            }
                        }
                    }
                }
                //Body
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, " "));
            }
        });

        // Cancel sets note_saved first so onDestroy does not store the edits, then broadcasts
        // NOTE_SCREEN_RETURN_CANCEL and dismisses.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                note_saved = true;
                Intent intent = new Intent();
                intent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                dismiss();
            }
        });
        //*********************************OKEY BUTONU***********************************************************
        okeyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A title is required. An empty one only shows the hint toast and leaves the
                // dialog open with nothing saved.
                if (stringNullOrEmpty(titleEditText.getText().toString())) {
                    showToast(getContext().getResources().getString(R.string.notes_new_note_title_hint));
                } else {
                    // note_saved stops onDestroy from saving a second time, and disabling the
                    // button blocks a repeated tap while the dialog is still shown.
                    note_saved = true;
                    okeyBtn.setEnabled(false);
                    // In birlestirmeActive mode the user is asked whether to delete the source
                    // notes. Either answer saves the new note; a yes first deletes each id in
                    // birlestirmeSilinecekNotlarList.
                    if (birlestirmeReferans.equals("birlestirmeActive")){
                        YesNoDialog myYesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean yes_no_bool) {
                                if (yes_no_bool) {
                                    for (int i = 0; i <birlestirmeSilinecekNotlarList.size() ; i++) {
                                        notDbHelper.deleteFromDb(myDatabase,birlestirmeSilinecekNotlarList.get(i));
                                    }
                                    saveNote();
                                }else{
                                    saveNote();
                                }
                            }
                        });
                        myYesNoDialog.titleString = getContext().getResources().getString(R.string.notes_birlestir_delete_warning);
                        myYesNoDialog.setCancelable(false);
                        myYesNoDialog.btnCancelText = getResources().getString(R.string.yes_no_no_btn_text);
                        myYesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(),"YESNODIALOG");
                    }else{
                        saveNote();
                    }
                }
            }
        });
        // New note: the date is the calendar-supplied timestamp or the current time, the change
        // date starts equal to it, and the other fields get their no-value defaults.
        if (noteClickReferans.equals("new_note")) {
            // In birlestirmeActive mode, the note starts as free text with a title from a resource
            // string. It holds the passed text with its "unChecked#i~" and "checked#i~" prefixes
            // removed.
            if (birlestirmeReferans.equals("birlestirmeActive")){
                if (stringNullOrEmpty(tarihComesFromCalendar)) {
                    note_unique_name = String.valueOf(System.currentTimeMillis());
                } else {
                    note_unique_name = tarihComesFromCalendar;
                }
                note_siralama_no = noteOrderNumber;
                note_change_date = note_unique_name;
                note_title = getResources().getString(R.string.notes_birlestirilmis_not_name);
                titleEditText.setText(note_title);
                note_kategori_name = "";
                note_kategori_id = "";
                note_sifre = "false";
                note_renk = "notes_grey";
                note_alarm_unique_name = "0";
                note_alarm_cinsi = "notification";
                note_alarm_tekrar = "0";
                note_alarm_vakti = "0";
                note_archived = "";
                // note_parola is copied from the database so the lock button can tell whether a
                // password exists.
                note_parola = notDbHelper.getCurrentParolaFromDb(myDatabase);
                note_yedek_alan = "";
                note_favorites = "false";
                note_alarm_enabled = "false";
                note_type = "normalEditText";
                note_main_text = birlestirilmisNoteDatas;
                note_main_text = removeFormatDatabaseAnaMetinForEditTextScreen(note_main_text);
                mainNoteEditText.setText(note_main_text);
                //---------------------------------------
                int resId = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
                // The color name in note_renk is resolved to a resource id and painted on the root
                // layout.
                parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));

            }else{
                if (stringNullOrEmpty(tarihComesFromCalendar)) {
                    note_unique_name = String.valueOf(System.currentTimeMillis());
                } else {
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
                // noteTypeReferans chooses which editor is visible. Any other value leaves
                // note_type at "normalEditText" and the layout's own visibility settings.
                if (noteTypeReferans.equals("normalEditText")) {
                    note_type = "normalEditText";
                    checkNotesParentScrollView.setVisibility(View.GONE);
                    listeOgesiEkleBtn.setVisibility(View.GONE);
                    mainEditTextParentScrollView.setVisibility(View.VISIBLE);
                } else if (noteTypeReferans.equals("checkList")) {
                    note_type = "checkList";
                    checkNotesParentScrollView.setVisibility(View.VISIBLE);
                    listeOgesiEkleBtn.setVisibility(View.VISIBLE);
                    mainEditTextParentScrollView.setVisibility(View.GONE);
                }
                note_main_text = "";
                //---------------------------------------
                int resId = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
                parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
            }
        } else if (noteClickReferans.equals("edit_note")) {
            // Edit: getData fills the note_* fields from row idNumber. The stored text is then
            // shown either as plain lines or split into the two lists, depending on the loaded
            // note_type.
            getData(idNumber);
            if (note_type.equals("normalEditText")) {
                checkNotesParentScrollView.setVisibility(View.GONE);
                listeOgesiEkleBtn.setVisibility(View.GONE);
                mainEditTextParentScrollView.setVisibility(View.VISIBLE);
                titleEditText.setText(note_title);
                note_main_text = removeFormatDatabaseAnaMetinForEditTextScreen(note_main_text);
                mainNoteEditText.setText(note_main_text);
            } else if (note_type.equals("checkList")) {
                checkNotesParentScrollView.setVisibility(View.VISIBLE);
                listeOgesiEkleBtn.setVisibility(View.VISIBLE);
                mainEditTextParentScrollView.setVisibility(View.GONE);
                titleEditText.setText(note_title);
                // Replacing the list fields works because both adapters read unCheckedNotesList
                // and checkedNotesList on every call. The notifyDataSetChanged calls then show the
                // loaded items.
                removeFormatDatabaseAnaMetinForListScreen();
                unCheckedRvAdapter.notifyDataSetChanged();
                checkedRvAdapter.notifyDataSetChanged();
            }
            int resId = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
            parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
        }
        // The lock icon reflects note_sifre. Other values, including null from the database, leave
        // the layout's icon.
        if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("false")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_acik);
        } else if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_kapali);
        }
        // Without a stored note_parola the lock cannot be toggled, and the password prompt opens
        // instead. With one, each tap flips note_sifre and its icon.
        lockUnlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stringNullOrEmpty(note_parola)) {
                    openSifreScreen();
                } else {
                    if (note_sifre.equals("false")) {
                        lockUnlockBtn.setImageResource(R.drawable.kilit_kapali);
                        note_sifre = "true";
                    } else {
                        lockUnlockBtn.setImageResource(R.drawable.kilit_acik);
                        note_sifre = "false";
                    }
                }
            }
        });
        //-----------------TARİH VE SAAT SEÇME İLE İLGİLİ----------------------------------------
        if (!stringNullOrEmpty(tarihComesFromCalendar)) {
            DateTimeConverters.showDateAsString(Long.parseLong(tarihComesFromCalendar));
        } else {
            DateTimeConverters.showDateAsString(Long.parseLong(note_unique_name));
        }
        // The picker's start date comes from the calendar timestamp if present, otherwise from
        // note_unique_name. Either must be a numeric millisecond string, since Long.parseLong
        // throws NumberFormatException otherwise.
        long dbDate = 0;
        if (!stringNullOrEmpty(tarihComesFromCalendar)) {
            dbDate = Long.parseLong(tarihComesFromCalendar);
        } else {
            dbDate = Long.parseLong(note_unique_name);
        }
        Calendar c = Calendar.getInstance();
        Date d = new Date(dbDate);
        c.setTime(d);
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        // The small label shows only the day of the month, for example 7.
        tarihMiniTv.setText(String.valueOf(mDay));
        // Blinks the day label once when the dialog opens; anim2's end callback replays the same
        // animation.
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim);
        tarihMiniTv.startAnimation(anim);
        Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);

        anim2.setAnimationListener(new Animation.AnimationListener() {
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
                // The picker opens on mYear, mMonth and mDay computed above, not on a date chosen
                // earlier in this dialog, because those final values are never updated.
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int yr, int monthOfYear, int dayOfMonth) {
                        takvimDatePicker = datePicker;
                        // monthOfYear is zero-based, so it is shifted by one for display: day 7
                        // with month index 2 gives "07/03/" followed by the four-digit year.
                        dateString = String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, yr);
                        tarihMiniTv.setText(String.valueOf(dayOfMonth));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(calendar.getTime());
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        int second = calendar.get(Calendar.SECOND);
                        // GregorianCalendar takes the zero-based month as given. The time of day
                        // comes from the current clock, so the chosen day becomes a full
                        // millisecond timestamp in note_unique_name.
                        GregorianCalendar gregorianCalendar = new GregorianCalendar(yr, monthOfYear, dayOfMonth, hour, minute, second);
                        long millis = gregorianCalendar.getTimeInMillis();
                        note_unique_name = String.valueOf(millis);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        //****************************************************************************************************************
        checkedNotesOpenBtn.setOnClickListener(new View.OnClickListener() {
            // Switches between free text and checklist. Text to list happens at once: each editor
            // line becomes an open item and the done list is emptied. List to text asks first, and
            // the checked state is lost.
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (checkNotesParentScrollView.getVisibility() == View.GONE) {
                    checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_plain_note_text));
                    checkNotesParentScrollView.setVisibility(View.VISIBLE);
                    listeOgesiEkleBtn.setVisibility(View.VISIBLE);
                    note_type = "checkList";
                    editingActive = false;
                    // An empty editor leaves both lists as they are. split keeps inner empty lines
                    // but drops trailing ones, so "a\n\nb\n\n" gives [a, "", b].
                    if (mainNoteEditText.getText() != null && mainNoteEditText.getText().toString().length() > 0) {
                        int charCount = mainNoteEditText.getText().toString().length();
                        String gelenString = mainNoteEditText.getText().toString().substring(0, charCount);
                        unCheckedNotesList = new ArrayList<>(Arrays.asList(gelenString.split("\n")));
                        checkedNotesList = new ArrayList<>();

                        unCheckedRvAdapter.notifyDataSetChanged();
                    }
                    titleEditText.requestFocus();
                    mainEditTextParentScrollView.setVisibility(View.GONE);
                } else {
                    YesNoDialog myYesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean yes_no_bool) {
                            if (yes_no_bool) {
                                checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_task_note_text));
                                checkNotesParentScrollView.setVisibility(View.GONE);
                                listeOgesiEkleBtn.setVisibility(View.GONE);
                                note_type = "normalEditText";
                                mainEditTextParentScrollView.setVisibility(View.VISIBLE);
                                editingActive = false;
                                // Open items come first, then done items, each followed by "\n":
                                // open [a] and done [b] give "a\nb\n".
                                String editTextTexti = "";
                                if (unCheckedNotesList.size() > 0) {
                                    for (int i = 0; i < unCheckedNotesList.size(); i++) {
                                        editTextTexti = editTextTexti + unCheckedNotesList.get(i) + "\n";
                                    }
                                }
                                if (checkedNotesList.size() > 0) {
                                    for (int i = 0; i < checkedNotesList.size(); i++) {
                                        editTextTexti = editTextTexti + checkedNotesList.get(i) + "\n";
                                    }
                                }
                                mainNoteEditText.setText(editTextTexti);
                                mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
                            }
                        }
                    });
                    myYesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_change_from_edittext_to_list_text);
                    myYesNoDialog.setCancelable(false);
                    myYesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(),"YESNODIALOG");
                }
            }
        });
        // The button label names the mode the user can switch to, matching the starting note_type.
        if (note_type.equals("checkList")) {
            checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_plain_note_text));
        } else {
            checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_task_note_text));
        }

        // Launches the external app by its package name. getLaunchIntentForPackage returns null
        // when that package is not installed or has no launch activity, and the warning toast is
        // shown instead.
        lensBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchIntent = MainActivity.getMainActivity().getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                } else {
                    showToast(getContext().getResources().getString(R.string.main_menu_sub_menu_lens_notes_warning));
                }
            }
        });
//----------------------------------------------------------
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // While the preference "_lensHelpShowAgain" is false, a help dialog given that key as
        // dialogReferans comes first, and the app is launched when it closes with either answer.
        // Otherwise the app is launched straight away each time this view is created.
        boolean lensHelpShowAgainBool = sharedPreferences.getBoolean("_lensHelpShowAgain",false);
if (!lensHelpShowAgainBool){

        TamamDialogDoNotShowAgain myDialog = new TamamDialogDoNotShowAgain(new TamamDialogDoNotShowAgain.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean yes_no_bool) {
                Intent launchIntent = MainActivity.getMainActivity().getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                } else {
                    showToast(getContext().getResources().getString(R.string.main_menu_sub_menu_lens_notes_warning));
                }
            }
        });
        myDialog.titleString = getString(R.string.main_menu_sub_menu_lens_help_descrp);
        myDialog.dialogReferans = "_lensHelpShowAgain";
        myDialog.setCancelable(false);
        myDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        myDialog.show(getChildFragmentManager(), "tmmDlg");
//----------------------------------------------------------

    }else{

    Intent launchIntent = MainActivity.getMainActivity().getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                } else {
                    showToast(getContext().getResources().getString(R.string.main_menu_sub_menu_lens_notes_warning));
                }
}

        // getDialog() is non-null only when this fragment is shown as a dialog. Back is handled on
        // key-up. With an empty title it shows the hint and returns true, so the dialog stays
        // open. With a title it runs the same save path as the okey button. All other keys, and
        // back key-down, return false for default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                Log.i("ÇIKTI", "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (stringNullOrEmpty(titleEditText.getText().toString())) {
                        showToast(getContext().getResources().getString(R.string.notes_new_note_title_hint));
                    } else {
                        note_saved = true;
                        okeyBtn.setEnabled(false);
                        if (birlestirmeReferans.equals("birlestirmeActive")){
                            YesNoDialog myYesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                @Override
                                public void onFinishYesNoDialog(boolean yes_no_bool) {
                                    if (yes_no_bool) {
                                        for (int i = 0; i <birlestirmeSilinecekNotlarList.size() ; i++) {
                                            notDbHelper.deleteFromDb(myDatabase,birlestirmeSilinecekNotlarList.get(i));
                                        }
                                        saveNote();
                                    }else{
                                        saveNote();
                                    }
                                }
                            });
                            myYesNoDialog.titleString = getContext().getResources().getString(R.string.notes_birlestir_delete_warning);
                            myYesNoDialog.setCancelable(false);
                            myYesNoDialog.btnCancelText = getResources().getString(R.string.yes_no_no_btn_text);
                            myYesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(),"YESNODIALOG");
                        }else{
                            saveNote();
                        }
                        return true;
                    }
                    return true; // Capture onKey
                }
                return false; // Don't capture
            }
        });
        return  root;
    }
/**
 * Copies the row with this id into the note_* fields, reading each column by name. The stored text
 * passes through deControl, while saveNote applies enControl before writing. Any exception, such
 * as from a missing row or column, is caught and leaves the remaining fields as they were, for
 * example note_unique_name stays "0".
 */
public void getData(String id) {
        try {
            Cursor dataCursor = notDbHelper.getSingleNoteDataFromDb(myDatabase,id);
            note_unique_name = dataCursor.getString(dataCursor.getColumnIndex("note_unique_name"));
            note_siralama_no = dataCursor.getString(dataCursor.getColumnIndex("note_siralama_no"));
            note_change_date = dataCursor.getString(dataCursor.getColumnIndex("note_change_date"));
            note_title = dataCursor.getString(dataCursor.getColumnIndex("note_title"));
            note_kategori_id = dataCursor.getString(dataCursor.getColumnIndex("note_kategori_id"));
            note_kategori_name = dataCursor.getString(dataCursor.getColumnIndex("note_kategori_name"));
            note_sifre = dataCursor.getString(dataCursor.getColumnIndex("note_sifre"));
            note_renk = dataCursor.getString(dataCursor.getColumnIndex("note_renk"));
            note_alarm_unique_name = dataCursor.getString(dataCursor.getColumnIndex("note_alarm_unique_name"));
            note_alarm_cinsi = dataCursor.getString(dataCursor.getColumnIndex("note_alarm_cinsi"));
            note_alarm_tekrar = dataCursor.getString(dataCursor.getColumnIndex("note_alarm_tekrar"));
            note_alarm_vakti = dataCursor.getString(dataCursor.getColumnIndex("note_alarm_vakti"));
            note_archived = dataCursor.getString(dataCursor.getColumnIndex("note_archived"));
            note_parola = dataCursor.getString(dataCursor.getColumnIndex("note_parola"));
            note_yedek_alan = dataCursor.getString(dataCursor.getColumnIndex("note_yedek_alan"));
            note_favorites = dataCursor.getString(dataCursor.getColumnIndex("note_favorites"));
            note_alarm_enabled = dataCursor.getString(dataCursor.getColumnIndex("note_alarm_enabled"));
            note_type = dataCursor.getString(dataCursor.getColumnIndex("note_type"));
            note_main_text = dataCursor.getString(dataCursor.getColumnIndex("note_main_text"));
            note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);
            if (!dataCursor.isClosed()) {
                dataCursor.close();
            }
        } catch (Exception e) {}

    }

    private static boolean stringNullOrEmpty(String dataString) {
        return  (dataString == null || dataString.isEmpty());
    }
    /**
     * Reads the title from the editor, serialises the body according to note_type, encodes it with
     * enControl, then inserts a new row or updates row idNumber. A new note keeps the change date
     * set in onCreateView, while an edit gets the current time. With any other noteClickReferans
     * nothing is written, but the result broadcast is still sent.
     */
    private void saveNote() {
        // Cleared first so a later dialog does not reuse this calendar date.
        tarihComesFromCalendar = "";
        if (noteClickReferans.equals("new_note")) {
            note_title = titleEditText.getText().toString();
            if (note_type.equals("normalEditText")) {
                note_main_text = formatEditTextAnaMetinForSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            } else if (note_type.equals("checkList")) {
                note_main_text = formatCheckedUncheckedListBeforeSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            }
            // A fresh helper is assigned on each save; onDestroy closes whichever helper is
            // current.
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
            notDbHelper.insertToDb(myDatabase,note_unique_name,note_siralama_no,note_change_date,note_title,note_kategori_id,note_kategori_name,note_sifre,note_renk,note_alarm_unique_name,note_alarm_cinsi
                    ,note_alarm_tekrar,note_alarm_vakti,note_archived,note_parola,note_yedek_alan,note_favorites,note_alarm_enabled,note_type,note_main_text);

        } else if (noteClickReferans.equals("edit_note")) {
            note_title = titleEditText.getText().toString();
            if (note_type.equals("normalEditText")) {
                note_main_text = formatEditTextAnaMetinForSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            } else if (note_type.equals("checkList")) {
                note_main_text = formatCheckedUncheckedListBeforeSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            }
            //Not değiştiriliyorsa, değişiklik tarihi de güncellenir.
            note_change_date = String.valueOf(System.currentTimeMillis());
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
            notDbHelper.updateDb(myDatabase, idNumber,note_unique_name,note_siralama_no,note_change_date,note_title,note_kategori_id,note_kategori_name,note_sifre,note_renk,note_alarm_unique_name,note_alarm_cinsi
                    ,note_alarm_tekrar,note_alarm_vakti,note_archived,note_parola,note_yedek_alan,note_favorites,note_alarm_enabled,note_type,note_main_text);
        }
        // Alarms are re-armed for a new or edited note only when the alarm screen returned with
        // the alarm enabled. The flag is cleared so a later save does not re-arm them again.
        if (alarmSetReferans.equals("setEdildi")) {
            C_SetNotesAlarms myAlarmSets = new C_SetNotesAlarms();
            myAlarmSets.setAllAlarms(getContext());
            alarmSetReferans = "";
        }
        //Takvimden açıldıysa takvime, değilse not listesine sonuç bildirilir.
        if (clickedFragmentReferans.equals("openedFromCalendar")) {
            // A calendar caller gets the note's date timestamp; other callers get the category id
            // and name.
            Intent intent = new Intent();
            intent.setAction("NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR");
            intent.putExtra("note_unique_name", note_unique_name);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        else{
                        Intent intent = new Intent();
            intent.setAction("NOTE_SCREEN_RETURN_OKEY");
            intent.putExtra("note_kategori_id", note_kategori_id);
            intent.putExtra("note_kategori_name", note_kategori_name);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        // onDestroy saves an unsaved note after the state is saved, where dismiss() would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Splits the stored text into lines and sorts them by prefix. Lines containing "unChecked#" go
     * to the open list, other lines containing "checked#" go to the done list, and lines with
     * neither are dropped. The test is case-sensitive, so "unChecked#" does not contain
     * "checked#". Example: "unChecked#0~milk\nchecked#0~eggs\n" gives open [milk] and done [eggs].
     */
    private void removeFormatDatabaseAnaMetinForListScreen() {
        unCheckedNotesList = new ArrayList<>();
        checkedNotesList = new ArrayList<>();
        List<String> items = new ArrayList<String>(Arrays.asList(note_main_text.split("\n")));
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).contains("unChecked#")) {
                // The pattern strips a prefix whose index has one to five digits, so indices 0 to
                // 99999 are removed. replaceAll removes every matching occurrence in the line, not
                // just the leading one.
                unCheckedNotesList.add(items.get(i).replaceAll("unChecked[#]\\d{1,5}[~]", ""));
            } else if (items.get(i).contains("checked#")) {
                checkedNotesList.add(items.get(i).replaceAll("checked[#]\\d{1,5}[~]", ""));
            }
        }
    }

    /**
     * Strips both prefix kinds but keeps the line breaks, so a stored checklist reads as plain
     * lines with the open items first: "unChecked#0~a\nchecked#0~b\n" becomes "a\nb\n".
     */
    private String removeFormatDatabaseAnaMetinForEditTextScreen(String mainText) {
        mainText = mainText.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");
        return mainText;
    }

    /**
     * Writes every editor line as an open item, numbered from 0: "milk\neggs" becomes
     * "unChecked#0~milk\nunChecked#1~eggs\n". An empty editor gives one empty item,
     * "unChecked#0~\n", and split drops trailing empty lines.
     */
    private String formatEditTextAnaMetinForSave() {
        List<String> items = new ArrayList<String>(Arrays.asList(mainNoteEditText.getText().toString().split("\n")));
        String formatedText = "";
        for (int i = 0; i < items.size(); i++) {
            formatedText = formatedText + "unChecked#" + i + "~" + items.get(i) + "\n";
        }
        return formatedText;
    }

    private void showToast(final String toast) {
        MainActivity.showToast(toast, Gravity.TOP, 0, 400);
    }

    /**
     * Open items are written first and done items after, each list numbered from 0 on its own:
     * open [a, b] and done [c] give "unChecked#0~a\nunChecked#1~b\nchecked#0~c\n". Loading strips
     * the numbers, so line order alone restores each list's order.
     */
    private String formatCheckedUncheckedListBeforeSave() {
        String note_main_text_ = "";
        for (int i = 0; i < unCheckedNotesList.size(); i++) {
            note_main_text_ = note_main_text_ + "unChecked#" + i + "~" + unCheckedNotesList.get(i) + "\n";
        }
        for (int i = 0; i < checkedNotesList.size(); i++) {
            note_main_text_ = note_main_text_ + "checked#" + i + "~" + checkedNotesList.get(i) + "\n";
        }
        return note_main_text_;
    }

    /**
     * Asks whether to set up a password and, on yes, opens the settings dialog on its password
     * layout. note_parola changes only when a PAROLA_SCREEN_RETURN broadcast reaches
     * LocalBroadCastReceiver.
     */
    private void openSifreScreen() {

        YesNoDialog myYesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean yes_no_bool) {
                if (yes_no_bool) {
                    F_Settings_Dlg_Ortak_Screen myDialogS = new F_Settings_Dlg_Ortak_Screen();
                    myDialogS.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    myDialogS.ortakLayoutReferans = "sifreMainLayout";
                    myDialogS.screenTitleText = getContext().getResources().getString(R.string.settings_main_sifre_title);
                    // SHOW
                    myDialogS.setCancelable(false);
                    // getFragmentManager() is the manager this dialog was added to, so the
                    // password screen opens beside this dialog rather than as its child.
                    myDialogS.show(getFragmentManager(), "ArkaplanAlarmDlg");
                }
            }
        });
        myYesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_text);
        myYesNoDialog.setCancelable(false);
        myYesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(),"YESNODIALOG");
    }



//ItemTouchHelper.Callback implementation to give us the drag and drop functionality
    public static class ItemMoveCallback extends ItemTouchHelper.Callback {

        /**
         * ItemMoveCallback turns ItemTouchHelper events into calls on an ItemTouchHelperInterface,
         * allowing vertical long-press drags and no swipes. mInterface receives each move step
         * plus the start and end of every drag.
         */
        private ItemTouchHelperInterface mInterface;

        public ItemMoveCallback(ItemTouchHelperInterface rvInterface) {
            this.mInterface = rvInterface;
        }

        /**
         * Up and down drags with swipe flags 0, so rows can be reordered but not swiped away.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);

        }

        /**
         * Each drag step reports the two current adapter positions. Returning true tells
         * ItemTouchHelper the move was applied, so the drag continues from the new position.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            // Notify the adapter of the move
            mInterface.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;

        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // no op
        }

        /**
         * A long press anywhere on a row starts the drag, not only a press on the drag handle
         * image.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        /**
         * Only non-idle states are reported here; the end of a drag reaches the interface through
         * clearView.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                // Let the view holder know that this item is being moved or dragged
                mInterface.onRowSelected(viewHolder);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            // Tell the view holder it's time to restore the idle state
            mInterface.onRowClear(viewHolder);

        }

        /**
         * Implemented by UnCheckedRvAdapter; onRowMoved must reorder the backing list to match
         * what the RecyclerView shows.
         */
        public interface ItemTouchHelperInterface {
            void onRowSelected(RecyclerView.ViewHolder viewHolder);

            void onRowClear(RecyclerView.ViewHolder viewHolder);

            void onRowMoved(int fromPosition, int toPosition);
        }
    }

    /**
     * Grid of color cells for the palette. Each cell's color, tag and click result come from the
     * resource name at its position.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Names of color resources. The chosen one is stored as note_renk and resolved by name, so
         * each entry must exist as a color resource.
         */
        public String[] mThumbIds = {
                "notes_grey", "notes_grey_1", "notes_grey_2", "notes_grey_3",
                "notes_sari", "notes_koyu_sari", "notes_kavun", "notes_kavun_koyu",
                "notes_pembe"
        };


        public ImageAdapter(Context c) {
            this.mContext = c;
        }


        public int getCount() {
            return mThumbIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ImageView imageView;

            // A recycled view keeps its size and padding, so only new views are configured, at 85
            // by 85 px with 8 px padding.
            if (convertView == null) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }
            // getIdentifier resolves the name at this position to a color id in this app's
            // package.
            int note2Color = getResources().getIdentifier(mThumbIds[position], "color",
                    getContext().getPackageName());
            imageView.setBackgroundColor(ContextCompat.getColor(getContext(), note2Color));

            // The tag carries the color name to the click handler, which sets note_renk, repaints
            // the note and hides the palette; saveNote writes note_renk with the note.
            imageView.setTag(mThumbIds[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("ÇIKTI", "renk: " + imageView.getTag().toString());
                    String colorTag = imageView.getTag().toString();
                    int colorResId = getResources().getIdentifier(colorTag, "color", getContext().getPackageName());
                    note_renk = colorTag;
                    /*Bu klik olayı içinde tıkladığımız her imgn arka plan rengi
                    notun arka plan rengi olarak atanıyor
                     */
                    parentLayout.setBackgroundColor(getResources().getColor(colorResId));
                    colorPaletGridVw.setVisibility(View.GONE);
                }
            });
            return imageView;
        }
    }
    /**
     * Row of the open list. Each row filters its text with filterRv and starts with its delete
     * button hidden. itemTextWatcher holds the row's current watcher so the next bind can remove
     * it.
     */
    public class UnCheckedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        CheckBox checkBox;
        EditText noteTextEditTx;
        TextWatcher itemTextWatcher;
        ImageView deleteItemBtn;
        ImageView dragBtn;

        public UnCheckedViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.notes_tabs_parent_layout);
            checkBox = itemView.findViewById(R.id.notes_checked_notes_checkbox);
            noteTextEditTx = itemView.findViewById(R.id.notes_checked_notes_main_text_view);
            deleteItemBtn = itemView.findViewById(R.id.notes_checked_notes_delete_img_vw);
            dragBtn = itemView.findViewById(R.id.notes_checked_notes_drag_img);
            noteTextEditTx.setFilters(new InputFilter[]{filterRv});
            deleteItemBtn.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adapter for unCheckedNotesList. Each bind rewires the row's listeners for that holder,
     * writes edits back at editTextItemPos, moves checked items to checkedNotesList, and applies
     * drag moves to the list.
     */
    public class UnCheckedRvAdapter extends RecyclerView.Adapter<UnCheckedViewHolder> implements ItemMoveCallback.ItemTouchHelperInterface{
        GetCurrentRvHolder getCurrentRvHolder;
        @Override
        public UnCheckedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //here we tell the RecyclerView how to make our view Hoder, in this case from out layout xml file
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_notes_checked_rv_item_lyt, parent, false);
            return new UnCheckedViewHolder(view);
        }
        public UnCheckedRvAdapter(GetCurrentRvHolder inter) {
            this.getCurrentRvHolder = inter;
        }

        /**
         * Binds one open item. The previous watcher is removed before setText, so filling a
         * recycled row with this position's text does not write into the list, and watchers do not
         * pile up on the same view.
         */
        @Override
        public void onBindViewHolder(@NonNull final UnCheckedViewHolder holder, final int position) {
            //here we tell the recycler view what to put in the views in our view holder at a specific position in the list
            if (holder.itemTextWatcher != null) holder.noteTextEditTx.removeTextChangedListener(holder.itemTextWatcher);
            holder.noteTextEditTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
            holder.noteTextEditTx.setText(unCheckedNotesList.get(position));
            holder.noteTextEditTx.setTag(position);
            holder.checkBox.setTag(position);
            // The box is reset to unchecked before the new change listener is attached. A leftover
            // listener acts only on true, so the reset moves nothing.
            holder.checkBox.setChecked(false);
            holder.deleteItemBtn.setVisibility(View.INVISIBLE);
            holder.deleteItemBtn.setTag(position);


            // Focus gain makes this row the target of text writes; focus loss restores the idle
            // look and stops writes.
            holder.noteTextEditTx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        holder.deleteItemBtn.setVisibility(View.INVISIBLE);
                        holder.noteTextEditTx.setBackground(null);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        editingActive = false;
                    } else if (hasFocus) {
                        editingActive = true;
                        editTextItemPos = holder.getAdapterPosition();
                        Log.e("ÇIKTI", "editingActive: " + editingActive);
                    }
                }
            });
            // A tap highlights the row and shows its delete button.
            holder.noteTextEditTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.noteTextEditTx.setBackground(getResources().getDrawable(R.drawable.back_notes_selc_rv_item_));
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.deleteItemBtn.setVisibility(View.VISIBLE);
                }
            });
            // Returns false so the EditText still handles the touch itself.
            holder.noteTextEditTx.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // A move means the finger is scrolling or dragging, so the highlight is
                        // removed and writes stop.
                        case MotionEvent.ACTION_MOVE:
                            holder.deleteItemBtn.setVisibility(View.INVISIBLE);
                            holder.noteTextEditTx.setBackground(null);
                            editingActive = false;
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // The current adapter position is recorded here when this row has the
                            // focus, as a scroll or drag starting on another row leaves the typing
                            // where it is. afterTextChanged writes to this index, not to the
                            // bind-time position.
                            if (v.hasFocus()) editTextItemPos = holder.getAdapterPosition();
                            break;
                        // Touch-up turns writes back on, scrolls back to the offset recorded in y,
                        // then moves 250 px further down.
                        case MotionEvent.ACTION_UP:
                            editingActive = true;
                            v.performClick();
                            Log.w("ÇIKTI", "y: " + (y+450));
                            checkNotesParentScrollView.scrollTo(0,y);
                            checkNotesParentScrollView.scrollBy(0,250);
                            break;
                    }
                    return false;
                }
            });

            // itemTextWatcher is assigned in the same call, so the next bind of this holder can
            // remove this watcher.
            holder.noteTextEditTx.addTextChangedListener(holder.itemTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A change that leaves more than two characters turns writes back on, for
                    // example after ACTION_MOVE cleared them while the row kept focus.
                    // afterTextChanged runs after this, so it then writes.
                    if (s.length() > 2) {
                        editingActive = true;
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Newlines are stored as spaces, so an item cannot break the one-line-per-item
                    // save format: "a\nb" is written as "a b".
                    String formatedText = s.toString();
                    if (s.toString().contains("\n"))
                        formatedText = s.toString().replaceAll("\\n", " ");
                    // The list is written only while editingActive is true. Focus loss, dragging
                    // and mode switches set it to false, so text changes from those paths are not
                    // written back. The write goes to editTextItemPos, which was recorded on focus
                    // or on a touch of the focused row. Setting saveRef back to "saved" allows the
                    // next empty item to be added.
                    if (editingActive) {
                        // Replacing at the same index keeps the list size and every other position
                        // unchanged.
                        unCheckedNotesList.remove(editTextItemPos);
                        unCheckedNotesList.add(editTextItemPos, formatedText);
                        saveRef = "saved";
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });

            holder.checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The press records which row's box is being checked, because the
                            // change listener reads checkBoxItemPos rather than a position of its
                            // own. Focusing the row's text and hiding the keyboard also happen
                            // before the check takes effect.
                            checkBoxItemPos = holder.getAdapterPosition();
                            holder.noteTextEditTx.requestFocus();
                            //burada, listede checbox tıklanırken, açık olan klavyeyi kapatıyoruz.
                            InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            assert imm != null;
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            break;
                    }
                    return false;
                }
            });
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // A checked item moves to the top of checkedNotesList and leaves the open
                        // list. Example: with open [a, b, c], checking b at position 1 gives open
                        // [a, c] and puts b first in the done list.
                        String item = unCheckedNotesList.get(checkBoxItemPos);
                        checkedNotesList.add(0, item);
                        checkedRvAdapter.notifyDataSetChanged();
                        // Clearing focus on row 0 runs its focus-loss handler, which sets
                        // editingActive to false before the item is removed.
                        if (checkBoxItemPos == 0) {
                            holder.noteTextEditTx.clearFocus();
                        }
                        unCheckedNotesList.remove(checkBoxItemPos);
                        // Setting saveRef to "saved" lets the add button create a new empty item
                        // again.
                        saveRef = "saved";
                        unCheckedRvAdapter.notifyItemRemoved(checkBoxItemPos);
                        Log.w("ÇIKTI","CHKBOX editingActive: "+ editingActive);
                    }
                }
            });

            holder.deleteItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current adapter position is used instead of the bind-time position,
                    // because earlier removals shift rows without rebinding them.
                    int itemPos = holder.getAdapterPosition();
                    if (itemPos == 0) {
                        holder.noteTextEditTx.clearFocus();
                    }
                    unCheckedNotesList.remove(itemPos);
                    saveRef = "saved";
                    unCheckedRvAdapter.notifyItemRemoved(itemPos);

                    //burada, listede çarpı işareti tıklanırken, açık olan klavyeyi kapatıyoruz.
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });
            // Pressing the drag handle stops writes, hides the keyboard and returns the row to its
            // idle look before ItemTouchHelper's long-press drag can begin. Returning false lets
            // the touch continue to other handlers.
            holder.dragBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            editingActive = false;
                            //burada, listede dragBtn tıklanırken, açık olan klavyeyi kapatıyoruz.
                            InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            assert imm != null;
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            holder.deleteItemBtn.setVisibility(View.INVISIBLE);
                            holder.checkBox.setVisibility(View.VISIBLE);
                            holder.noteTextEditTx.clearFocus();
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return false;
                }
            });

            // Every row's background is cleared, then the position-0 callback re-highlights the
            // top row. The callback must run after this reset, or its highlight would be wiped.
            holder.noteTextEditTx.setBackground(null);
            if (position==0) {
                getCurrentRvHolder.holder(holder);
            }
        }

        @Override
        public int getItemCount() {
            //returns however many notes there are in the list
            return unCheckedNotesList.size();
        }

        /**
         * Moves the item by adjacent swaps, shifting the rows in between: [a, b, c, d] moved from
         * 0 to 2 becomes [b, a, c, d], then [b, c, a, d]. From 2 to 0 the swaps run downward.
         * notifyItemMoved then animates the single row.
         */
        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(unCheckedNotesList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(unCheckedNotesList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onRowSelected(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void onRowClear(RecyclerView.ViewHolder viewHolder) {

        }

    }
    /**
     * Callback handed to UnCheckedRvAdapter; it receives the holder each time position 0 is bound.
     */
    public interface GetCurrentRvHolder {
        public void holder(UnCheckedViewHolder holder);
    }

    /**
     * Spinner item pairing a category name with its id. toString returns the name, which
     * ArrayAdapter displays, and the selection listener reads tag as the id.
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
//---------------------------------------------------------------------
public class CustomLinearLayoutManager extends LinearLayoutManager {
    // When false, canScrollVertically() and canScrollHorizontally() return false.
    public boolean isScrollEnabled = true;

    /**
     * LinearLayoutManager whose scrolling can be switched off through isScrollEnabled. Both list
     * managers are built with this three-argument constructor, vertical and not reversed.
     */
    public CustomLinearLayoutManager(Context context, int verticalDirectionSorunYok, boolean b) {
        super(context, verticalDirectionSorunYok, b);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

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

    /**
     * An IndexOutOfBoundsException from a layout pass is caught and ignored, so that pass stops
     * early instead of crashing. Other exceptions still propagate.
     */
    @Override
    public void onLayoutChildren (RecyclerView.Recycler recycler,
                                  RecyclerView.State state){
        try {
            super.onLayoutChildren(recycler, state);

        } catch (IndexOutOfBoundsException e) {

        }
    }
}
//#########################################################################
public class CheckedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row of the done list, built from the same item layout as the open rows: text disabled and
     * grey, box checked, drag handle hidden and delete button shown.
     */
    LinearLayout parentLayout;
    CheckBox checkBox;
    EditText noteItemTextTv;
    ImageView deleteItemBtn;
    ImageView dragBtn;

    public CheckedViewHolder(View itemView) {
        super(itemView);
        parentLayout = itemView.findViewById(R.id.notes_tabs_parent_layout);
        checkBox = itemView.findViewById(R.id.notes_checked_notes_checkbox);
        noteItemTextTv = itemView.findViewById(R.id.notes_checked_notes_main_text_view);
        deleteItemBtn = itemView.findViewById(R.id.notes_checked_notes_delete_img_vw);
        dragBtn = itemView.findViewById(R.id.notes_checked_notes_drag_img);
        noteItemTextTv.setEnabled(false);
        checkBox.setChecked(true);
        dragBtn.setVisibility(View.INVISIBLE);
        checkBox.setVisibility(View.VISIBLE);
        deleteItemBtn.setVisibility(View.VISIBLE);
        noteItemTextTv.setTextColor(getResources().getColor(R.color.colorLightGrey));
    }
}

/**
 * Adapter for checkedNotesList. Unchecking a row moves its item back to the top of the open list,
 * and the delete button removes it.
 */
public class CheckedRvAdapter extends RecyclerView.Adapter<CheckedViewHolder> {

    @Override
    public CheckedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_notes_checked_rv_item_lyt, parent, false);
        return new CheckedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckedViewHolder holder, final int position) {
        holder.parentLayout.setTag(position);
        // The box is set to true before the new change listener is attached. A leftover listener
        // ignores true, so rebinding moves nothing.
        holder.noteItemTextTv.setText(checkedNotesList.get(position));

        //We set the checkBox to true as this is the completedNotes RV an all its items should be checked
        holder.checkBox.setChecked(true);
        // The press records the row in itemPosChecked, which the change listener reads when the
        // box is unchecked.
        holder.checkBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        itemPosChecked = holder.getAdapterPosition();
                        break;
                }
                return false;
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // It is checked
                } else {
                    // it it unchecked
                    String item = checkedNotesList.get(itemPosChecked);
                    // Example: with done [c, d], unchecking d at position 1 puts d first in the
                    // open list and leaves done [c]. The insert into the open list is announced at
                    // 0, and the removal from the done list at itemPosChecked.
                    unCheckedNotesList.add(0, item);
                    unCheckedRvAdapter.notifyItemInserted(0);
                    checkedNotesList.remove(itemPosChecked);
                    notifyItemRemoved(itemPosChecked);
                    checkNotesParentScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    // Requesting and then clearing focus on the title takes focus away from any
                    // list row, so that row's focus-loss handler stops text writes.
                    titleEditText.requestFocus();
                    titleEditText.clearFocus();
                }
            }
        });
        holder.deleteItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current adapter position is used, because earlier removals shift rows
                // without rebinding them.
                int itemPos = holder.getAdapterPosition();
                checkedNotesList.remove(itemPos);
                notifyItemRemoved(itemPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        //returns however many actions there are in the list
        return checkedNotesList.size();
    }
}

    /**
     * Receives the local broadcasts registered in onCreate: the alarm screen's confirm and cancel
     * results, and the password return.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent==null){
                return;
            }else{
                // Both alarm branches close the panel and remove the alarm fragment, the same way
                // the alarm button closes it.
                if (intent.getAction().equals("ALARM_SCREENS_RETURN_OKEY")){
                    setAlarmLayout.setVisibility(View.GONE);
                    FragmentManager fm = getChildFragmentManager();
                    C_DialogNotesAddAlarmFragment not_alarm_nthng_frag = (C_DialogNotesAddAlarmFragment) fm.findFragmentById(R.id.new_note_alarm_lyt);
                    if (not_alarm_nthng_frag != null) fm.beginTransaction().remove(not_alarm_nthng_frag).commit();
                    // Only an enabled alarm's time replaces the note's own date (note_unique_name).
                    // Long.parseLong below requires the "note_alarm_vakti" extra to be a numeric
                    // millisecond string.
                    note_alarm_unique_name = intent.getStringExtra("note_alarm_unique_name");
                    note_alarm_cinsi = intent.getStringExtra("note_alarm_cinsi");
                    note_alarm_tekrar = intent.getStringExtra("note_alarm_tekrar");
                    note_alarm_vakti = intent.getStringExtra("note_alarm_vakti");
                    note_alarm_enabled = intent.getStringExtra("note_alarm_enabled");
                    // The sender must include note_alarm_enabled, since equals is called on it.
                    // When enabled, the alarm time becomes the note's date and the day label is
                    // updated. When disabled, time, id and repeat return to "0", so the next alarm
                    // button press opens newAlarm mode.
                    if (note_alarm_enabled.equals("true")) {
                        note_unique_name = intent.getStringExtra("note_alarm_vakti");
                        long dbDate = Long.parseLong(note_unique_name);
                        Calendar c = Calendar.getInstance();
                        Date d = new Date(dbDate);
                        c.setTime(d);
                        final int mDay = c.get(Calendar.DAY_OF_MONTH);
                        tarihMiniTv.setText(String.valueOf(mDay));
                        showToast(getContext().getResources().getString(R.string.notes_show_note_tarih_changed_warn));
                        alarmSetReferans = "setEdildi";
                    } else {
                        note_alarm_vakti = "0";
                        note_alarm_unique_name = "0";
                        note_alarm_tekrar = "0";
                        alarmSetReferans = "";
                    }
                }
                else if(intent.getAction().equals("ALARM_SCREENS_RETURN_CANCEL")){
                    setAlarmLayout.setVisibility(View.GONE);
                    FragmentManager fm = getChildFragmentManager();
                    C_DialogNotesAddAlarmFragment not_alarm_nthng_frag = (C_DialogNotesAddAlarmFragment) fm.findFragmentById(R.id.new_note_alarm_lyt);
                    if (not_alarm_nthng_frag != null) fm.beginTransaction().remove(not_alarm_nthng_frag).commit();
                }
                else if (intent.getAction().equals("PAROLA_SCREEN_RETURN")){
                    Log.w("ÇIKTI","NOTES ADD EDIT PAROLA REFRESH GELDİ: ");
                    // The new password is kept in note_parola and saved with the note; after this
                    // the lock button toggles note_sifre directly.
                    String parola = intent.getStringExtra("mainParola");
                    note_parola = parola;
                }
            }
        }
    }
}
