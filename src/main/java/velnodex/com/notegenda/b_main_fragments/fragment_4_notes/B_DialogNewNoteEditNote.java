/*
 * Provides the dialog for creating or editing one note, either as free text or as a checklist
 * split into unchecked and checked items, and stores it through NotlarDbHelper. The caller fills
 * the public fields (noteClickReferans, idNumber, noteTypeReferans, noteOrderNumber, the
 * birlestirme fields and the others) before showing it, because onCreate and onCreateView read
 * them once. onCreate loads the categories and the copy-bag list. onCreateView wires every control
 * and fills the note_* fields either with defaults or through getData. While the dialog is open,
 * edits collect in those fields and the two item lists, and noteHasChanged decides whether the
 * Back key asks before leaving. saveNote writes everything as "unChecked#i~" / "checked#i~" lines,
 * inserts or updates the row, broadcasts the result locally and dismisses; the alarm and password
 * screens report back through LocalBroadCastReceiver.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.text.util.Linkify;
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
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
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
import velnodex.com.notegenda.c_dialog_fragments.TamamDialog;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.f_helpers.LinkPreview;
import velnodex.com.notegenda.f_helpers.MyMovementMethod;
import velnodex.com.notegenda.h_interfaces.AsyncTaskInterfaceLinkPreview;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyHelper;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyItemMoveHelper;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;
import velnodex.com.notegenda.web_browser.WebBrowser;
import velnodex.com.notegenda.z_custom_views.LinedEditText;

public class B_DialogNewNoteEditNote extends DialogFragment {
    
    private LinearLayout listeOgesiEkleBtn, copyBtn, multiCopyBtn, closeMenuBtn;
    private ImageView spinnerOpenBtn, okeyBtn, cancelBtn,
            openColorPaletBtn, lockUnlockBtn, openAlarmScreenBtn, decreaseFontBtn, shareBtn, tarihOpenDialogBtn,
            copyBagBtn, increaseFontBtn, lensBtn;
    ImageView openBrowserBtn;
    private DatePickerDialog datePickerDialog;
    private DatePicker takvimDatePicker;
    private Spinner kategoriSpinner;
    private SQLiteDatabase myDatabase;
    private FrameLayout setAlarmLayout;
    private EditText titleEditText;
    private LinedEditText mainNoteEditText;
    private BroadcastReceiver localBroadCastReceiver;
    private RecyclerView unCheckedRecyclerView, checkedRecyclerView;
    private UnCheckedRvAdapter unCheckedRvAdapter;
    private CheckedRvAdapter checkedRvAdapter;
    private List<String> unCheckedNotesList, checkedNotesList;
    private TextView checkedNotesOpenBtn, tarihMiniTv;
    private NestedScrollView checkNotesParentScrollView, mainEditTextParentScrollView;
    private GridView colorPaletGridVw;
    private ImageAdapter imageAdapter;
    private RelativeLayout parentLayout, popupMenuFrmLyt;
    //parametreler
    public String idNumber = "";
    public String noteOrderNumber;
    public String noteClickReferans = "";
    public String clickedFragmentReferans = "";
    public String noteTypeReferans = "";
    /**
     * Milliseconds as a decimal string that serves as the note's date. It is parsed with
     * Long.parseLong for the date label and picker, and it is replaced by the date picker, a
     * calendar date or an enabled alarm's time. Each new-note branch overwrites the "0" default;
     * an edited note reads it from its row.
     */
    private String note_unique_name = "0";
    public String note_siralama_no = "0";
    private String note_change_date = "0";
    private String note_title = "";
    public String note_kategori_name = "";
    public String note_kategori_id = "";
    private String note_sifre = "false";
    /**
     * Name of a color resource, resolved with getIdentifier(..., "color", ...) for the dialog
     * background; ImageAdapter replaces it with one of its mThumbIds names.
     */
    private String note_renk = "notes_grey";
    /**
     * The alarm fields hold "0" while no alarm is set. The alarm button opens the alarm screen in
     * "newAlarm" mode exactly when note_alarm_unique_name is "0", otherwise in "editAlarm" mode
     * with these values.
     */
    private String note_alarm_unique_name = "0";
    private String note_alarm_cinsi = "notification";
    private String note_alarm_tekrar = "0";
    private String note_alarm_vakti = "0";
    private String note_archived = "";
    private String note_parola = "";
    private String note_yedek_alan = "";
    private String note_favorites = "false";
    private String note_alarm_enabled = "false";
    /**
     * Either "normalEditText" or "checkList". It decides which views are visible and how font
     * changes, sharing, pasting, the Enter key and saving treat the content. The mode switch can
     * change it while the dialog is open.
     */
    private String note_type = "normalEditText";
    /**
     * Between load and save this holds the stored form with line prefixes; onCreateView strips
     * them before the text or the lists are shown.
     */
    private String note_main_text = "";
    /**
     * Becomes "setEdildi" only when an enabled alarm returns from the alarm screen; saveNote then
     * reschedules all note alarms and resets it.
     */
    private String alarmSetReferans = "";
    /**
     * When birlestirmeReferans is "birlestirmeActive", a new note opens prefilled with
     * birlestirilmisNoteDatas, and saving offers to delete every id in
     * birlestirmeSilinecekNotlarList.
     */
    public String birlestirmeReferans = "";
    public List<String> birlestirmeSilinecekNotlarList;
    public String birlestirilmisNoteDatas = "";
    /**
     * Text size in pixels, used for the main text and every checklist row and persisted under
     * "_editTextSize"; 50 applies only while that preference is missing.
     */
    private float _editTextSize = 50;
    private boolean note_saved = false;
    /**
     * oldUnCheckedListSize and oldCheckedListSize record the list sizes right after an edited
     * checklist loads, so the Back key can count an added or removed item as a change. lineHeight,
     * lineCount and oldLineCount belong to the auto-scroll text watcher.
     */
    private int oldUnCheckedListSize = 0, oldCheckedListSize =0, lineHeight = 0, lineCount=0, oldLineCount=0;


    /**
     * Static, so it outlives a single dialog. A non-empty value (milliseconds as a string) becomes
     * the new note's date. saveNote and onDestroy reset it to "" so a later dialog does not pick
     * it up.
     */
    public static String tarihComesFromCalendar = "";
    @Override
    public void onStart() {
        super.onStart();
        PreferencesSaveRead.saveBoolsToPref(getContext(), "YedeklemeKapatAc", false);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        tarihComesFromCalendar = "";
        okeyBtn.setEnabled(false);
        if (kategoriDbHelper!=null) kategoriDbHelper.close();
        if (notDbHelper!=null) notDbHelper.close();
        if (myDatabase!=null) myDatabase.close();
        LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).unregisterReceiver(localBroadCastReceiver);
        // clipChangedListener stays null if onCreateView never ran, and then there is nothing to
        // remove.
        if (clipChangedListener != null)
            ((ClipboardManager) MainActivity.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipChangedListener);
    }

    String linkTitle = "";
    private String clipBoardText = "";
    /**
     * Added to the system clipboard in onCreateView and removed in onDestroy.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;
    int displayWidth =0;
    /**
     * Snapshot of the main text split at the caret, refreshed by the accessibility delegate on
     * each selection change. The copy-bag paste inserts between the two halves when getCursorPos
     * is above 0.
     */
    String textBeforeCursorPos = "";
    String textAfterCursorPos = "";
    int getCursorPos=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //......................................LOCAL BROATCAST.........................................//
      //.. local broadcast ınitialization happens here
        localBroadCastReceiver = new LocalBroadCastReceiver();
        //manual broadcast message receivers are initialization here
        IntentFilter filter = new IntentFilter();
        filter.addAction("ALARM_SCREENS_RETURN_OKEY");
        filter.addAction("ALARM_SCREENS_RETURN_CANCEL");
        filter.addAction("PAROLA_SCREEN_RETURN");
        
        // Registered for the alarm screen's OK and cancel and for the password screen's return,
        // and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, filter);
        //....................................LOCAL BROATCAST.........................................//

        notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
        kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);
        
        // A size stored by an earlier font change replaces the 50 px default.
        _editTextSize = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("_editTextSize", 50);
        
        //Kategorileri okuyup adlarını yazıyoruz
        kategoriList = new ArrayList<>();
        // Each entry has the form "<id>&<name>" and is split on "&" in the loops below.
        kategoriList = kategoriDbHelper.getAllKategorilerToList(myDatabase);
        ///tıkladıgımı kategori adını baştaki pozisyona alalım
        for (int i = 0; i < kategoriList.size(); i++) {
            String[] parts = kategoriList.get(i).split("&");
            if (parts[0].equals(note_kategori_id)) {
                String a = kategoriList.get(i);
                kategoriList.remove(i);
                kategoriList.add(0, a);
                break;
            }
        }
        // Each "<id>&<name>" becomes a StringWithTag whose text is the name and whose tag is the
        // id; for example "4&Work" gives text "Work" and tag "4".
        newKategoriList = new ArrayList<>();
        for (int a = 0; a < kategoriList.size(); a++) {
            String[] parts2 = kategoriList.get(a).split("&");
            newKategoriList.add(new StringWithTag(parts2[1], parts2[0]));
        }

        // The shared copy list is reloaded from multiCopy.txt when the file exists; otherwise it
        // starts empty.
        MainActivity.multiCopyList = new ArrayList<>();
        if (new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {
            MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
        }

        // cloneOfCopyBagList mirrors the shared list for the panel, and the "~false" suffix starts
        // every row unselected.
        cloneOfCopyBagList = new ArrayList<>();
        if (MainActivity.multiCopyList != null) {
            for (int i = 0; i < MainActivity.multiCopyList.size(); i++) {
                cloneOfCopyBagList.add(MainActivity.multiCopyList.get(i) + "~false");
            }
        }
    }
    
    KategoriDbHelper kategoriDbHelper;
    NotlarDbHelper notDbHelper;
    /**
     * kategoriList keeps the raw "<id>&<name>" strings; newKategoriList is the form the spinner
     * adapter shows.
     */
    List<String> kategoriList;
    List<StringWithTag> newKategoriList;
    
    /**
     * Inflates the layout, finds the views and attaches every listener, then fills the note fields
     * for a new or edited note and shows the matching mode. The watchers on the title and the main
     * text that set noteHasChanged are added only after the fields are filled, so loading text
     * does not count as an edit.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_dlg_notes_new_note, container, false);
        parentLayout = view.findViewById(R.id.notes_new_note_parent_lyt);
        
        colorPaletGridVw = view.findViewById(R.id.notes_color_palet);
        openColorPaletBtn = view.findViewById(R.id.notes_open_color_palet_btn);
        mainEditTextParentScrollView = view.findViewById(R.id.notes_main_edittext_scroll_view);
        mainNoteEditText = view.findViewById(R.id.notes_new_note_main_edit_text);
        // Blocks the characters listed in characters, among them the "#" and "~" of the stored
        // line prefixes, from the main text.
        mainNoteEditText.setFilters(new InputFilter[]{filter});
        mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
        openAlarmScreenBtn = view.findViewById(R.id.notes_new_note_new_alarm);
        increaseFontBtn = view.findViewById(R.id.notes_new_note_font_increase);
        decreaseFontBtn = view.findViewById(R.id.notes_new_note_font_decrease);
        shareBtn = view.findViewById(R.id.notes_new_note_share);
        lockUnlockBtn = view.findViewById(R.id.notes_new_note_lock_unlock);
        tarihOpenDialogBtn = view.findViewById(R.id.notes_new_notes_tarih_btn);
        tarihMiniTv = view.findViewById(R.id.notes_new_notes_tarih_mini_tv);
        setAlarmLayout = view.findViewById(R.id.new_note_alarm_lyt);
        titleEditText = view.findViewById(R.id.notes_new_note_title_edit_text);
        // The title filter also refuses a line break on its own, so Enter cannot add a line to the
        // title.
        titleEditText.setFilters(new InputFilter[]{filterTitleEditText});
        
        listeOgesiEkleBtn = view.findViewById(R.id.new_rv_note_parent_lyt);
        
        lensBtn = view.findViewById(R.id.notes_new_note_googl_lens);
        
        cancelBtn = view.findViewById(R.id.notes_new_notes_cancel_btn);
        okeyBtn = view.findViewById(R.id.notes_new_notes_okey_btn);
        
        unCheckedRecyclerView = view.findViewById(R.id.notes_new_note_uncompleted_note_rv);
        checkedRecyclerView = view.findViewById(R.id.notes_new_note_completed_note_rv);

        //-----------------------------------LINK  POPUP PANELİ--------------------------------//
        openBrowserBtn = view.findViewById(R.id.notes_new_note_web_browser);
        popupMenuFrmLyt = view.findViewById(R.id.notlar_popup_menu_frm_layout);
        copyBtn = view.findViewById(R.id.lnr_lyt_prg_copy);
        multiCopyBtn = view.findViewById(R.id.lnr_lyt_multi_copy);
        closeMenuBtn = view.findViewById(R.id.lnr_lyt_close);
        //-----------------------------------LINK  POPUP PANELİ--------------------------------//
        
        //-----------------------------------MULTI CPY PANELİ--------------------------------//
        copyBagParentLayout = view.findViewById(R.id.notes_multi_copy_parent_layout);
        copyBagBtn = view.findViewById(R.id.notes_copy_bag_btn);
        copyBagPanelCloseBtn = view.findViewById(R.id.multi_copy_close_btn);
        copyBagPASTE_BTN = view.findViewById(R.id.multi_copy_paste_btn);
        copyBagDeleteAfterPasteChkBox = view.findViewById(R.id.multi_copy_delete_or_not_chkbox);
        copyBagRecyclerView = view.findViewById(R.id.multi_copy_recycler_view);
        
        // The copy-bag list is a vertical RecyclerView whose drag gestures come from an
        // ItemTouchHelper built on MultiCopyItemMoveHelper, with copyBagRVAdapter as its
        // interface.
        LinearLayoutManager llManager = new LinearLayoutManager(MainActivity.getMainActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        copyBagRVAdapter = new CopyBagRecyclerViewAdapter();
        copyBagRecyclerView.setLayoutManager(llManager);
        copyBagRecyclerView.setAdapter(copyBagRVAdapter);
        ItemTouchHelper.Callback callback = new MultiCopyItemMoveHelper(copyBagRVAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(copyBagRecyclerView);
        //-----------------------------------MULTI CPY PANELİ--------------------------------//
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mainNoteEditText.setNestedScrollingEnabled(false);
        mainNoteEditText.setLinksClickable(true);
        // Links are matched by the auto-link mask as the text changes and once now for the text
        // already present; MyMovementMethod is installed as the movement method for them.
        mainNoteEditText.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
        mainNoteEditText.setMovementMethod(MyMovementMethod.getInstance());
        Linkify.addLinks(mainNoteEditText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
        mainNoteEditText.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.colorTurkuaz));
        mainNoteEditText.requestFocus();
        
        // Keeps new lines in view and restyles links after every edit. beforeTextChanged records
        // the line count so that afterTextChanged can compare it with the new count.
        mainNoteEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldLineCount = mainNoteEditText.getLineCount();
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            public void afterTextChanged(Editable s) {
                lineCount = mainNoteEditText.getLineCount();
                // Once the text has more than 10 lines, any change in line count scrolls down by
                // one line height. lineHeight is assigned only here, so it stays 0 until the text
                // first goes past 10 lines.
                if (lineCount != oldLineCount) {
                    if (lineCount > 10) {
                        lineHeight = mainNoteEditText.getLineHeight();
                        mainEditTextParentScrollView.scrollBy(0, lineHeight);
                    }
                }
                // A jump of more than one line adds more scrolling. For example, a paste that
                // takes the text from 12 to 15 lines scrolls lineHeight × 3 on top of the single
                // line above. While lineHeight is still 0 this adds nothing.
                if (lineCount != oldLineCount){
                    if (lineCount - oldLineCount > 1){
                        int xy = lineCount - oldLineCount;
                        mainEditTextParentScrollView.scrollBy(0, lineHeight*xy);
                    }
                }
                // Runs Linkify on the edited text and covers each URLSpan found with a
                // UrlSpanNoUnderline over the same range, so links are drawn bold and without
                // underline.
                Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
                URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
                for (URLSpan span : spans) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    s.setSpan(new UrlSpanNoUnderline(span), start, end, 0);
                }
            }
        });

        
        openBrowserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // browserOpen stops clipboard changes made while the browser is open from popping up
              // the copy menu here; a touch on the note text clears it again.
              browserOpen=true;

                if (copyBagParentLayout.getVisibility() == View.VISIBLE) {
                    copyBagParentLayout.setVisibility(View.GONE);
                }

                if (popupMenuFrmLyt.getVisibility() == View.VISIBLE){
                    popupMenuFrmLyt.setVisibility(View.GONE);
                }
                WebBrowser webBrowser = new WebBrowser();
                webBrowser.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Style_Settings_DialogFragment_White);
                webBrowser.searchText = "";
                webBrowser.setCancelable(true);
                webBrowser.show(MainActivity.getMainActivity().getSupportFragmentManager(), "vers_6");
            }
        });
        checkedNotesOpenBtn = view.findViewById(R.id.note_checked_note_btn_tv);
        checkNotesParentScrollView = view.findViewById(R.id.notes_new_note_rv_parent_layout);

        unCheckedNotesList = new ArrayList<>();
        checkedNotesList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            unCheckedRecyclerView.setNestedScrollingEnabled(false);
            checkedRecyclerView.setNestedScrollingEnabled(false);
            unCheckedRecyclerView.setHasFixedSize(false);
            checkedRecyclerView.setHasFixedSize(false);
        }
        
        // Both lists use CustomLinearLayoutManager, which swallows IndexOutOfBoundsException
        // raised during layout.
        CustomLinearLayoutManager uncheckedLM = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        CustomLinearLayoutManager checkedLM = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        
        // The callback is called from onBindViewHolder for position 0. The extra
        // getAdapterPosition check limits it to a holder that really is at the top. It highlights
        // that row, shows its hint, delete button and checkbox, and focuses it, so a blank row
        // just inserted at index 0 is ready for typing.
        unCheckedRvAdapter = new UnCheckedRvAdapter(new GetCurrentRvHolder() {
            @Override
            public void holder(final UnCheckedViewHolder holder) {
                if (holder.getAdapterPosition() == 0) {
                    holder.noteTextEditTx.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_notes_selc_rv_item_));
                    holder.noteTextEditTx.setHint(MainActivity.getMainActivity().getResources().getString(R.string.notes_new_checked_list_note_hint));
                    holder.deleteItemBtn.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.noteTextEditTx.requestFocus();
                }
            }
        });
        checkedRvAdapter = new CheckedRvAdapter();
        
        
        unCheckedRecyclerView.setLayoutManager(uncheckedLM);
        checkedRecyclerView.setLayoutManager(checkedLM);
        
        unCheckedRecyclerView.setAdapter(unCheckedRvAdapter);
        checkedRecyclerView.setAdapter(checkedRvAdapter);
        
        // Long-press drag reorders unchecked items through ItemMoveCallback; the checked list has
        // no touch helper.
        ItemTouchHelper.Callback callback2 = new ItemMoveCallback(unCheckedRvAdapter);
        ItemTouchHelper touchHelper2 = new ItemTouchHelper(callback2);
        touchHelper2.attachToRecyclerView(unCheckedRecyclerView);
        
        // Records the previous offset in y whenever the scroll moved, reached the top, or reached
        // the measured height minus the content height.
        checkNotesParentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY  > oldScrollY) {
                    y = oldScrollY;
                }
                if (scrollY  < oldScrollY) {
                    y = oldScrollY;
                }
                if (scrollY  == 0) {
                    y = oldScrollY;
                }
                if (scrollY  == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
                    y = oldScrollY;
                }
            }
        });

        // Adds a blank row at the top of the unchecked list. While a blank row is pending (saveRef
        // "notSaved"), another one is refused with a warning. saveRef goes back to "saved" when
        // text is written into a row or when a row is checked or deleted.
        listeOgesiEkleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saveRef.equals("notSaved")) {
                    showToast(getResources().getString(R.string.notes_save_warning));
                }
                else {
                    saveRef = "notSaved";
                    // Both branches insert at index 0; on an empty list, add("") lands at that
                    // same index.
                    if (unCheckedNotesList.size() == 0) {
                        unCheckedNotesList.add("");
                    } else {
                        unCheckedNotesList.add(0, "");
                    }
                    // Binding the new row at position 0 triggers the GetCurrentRvHolder callback,
                    // which highlights and focuses it; the keyboard is hidden afterwards.
                    unCheckedRvAdapter.notifyItemInserted(0);
                    unCheckedRecyclerView.scrollToPosition(0);
                    checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        kategoriSpinner = view.findViewById(R.id.notes_new_note_spinner);
        ArrayAdapter kategoriSpinArrayAdpt = new ArrayAdapter(getContext(), R.layout.z_spinner_item_lyt, newKategoriList);
        kategoriSpinner.setAdapter(kategoriSpinArrayAdpt);

        // Android also calls this for the spinner's initial selection, so the category fields
        // follow the spinner's current item from the start. In edit mode, an id that differs from
        // oldKategoriId, taken once loading has finished, marks the note as changed.
        kategoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StringWithTag var = (StringWithTag) parent.getItemAtPosition(position);
                note_kategori_name = var.string;
                note_kategori_id = var.tag.toString();
                if (noteClickReferans.equals("edit_note"))
                    if (!oldKategoriId.equals(note_kategori_id)) noteHasChanged = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerOpenBtn = view.findViewById(R.id.notes_new_note_spinner_btn);
        spinnerOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kategoriSpinner.performClick();
                // Opening the category list counts as a change even when the same category is
                // chosen again.
                noteHasChanged=true;
            }
        });

        imageAdapter = new ImageAdapter(getContext());
        colorPaletGridVw.setAdapter(imageAdapter);
        // Tapping the palette button shows or hides the color grid; choosing a swatch also hides
        // it.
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

        // Toggles the alarm area. Opening it hides the keyboard and puts a
        // C_DialogNotesAddAlarmFragment into new_note_alarm_lyt as a child fragment. Closing it
        // removes that fragment. The alarm screen's own OK and cancel arrive later as local
        // broadcasts.
        openAlarmScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setAlarmLayout.getVisibility() == View.GONE) {
                    setAlarmLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (!stringNullOrEmpty(note_alarm_unique_name) && note_alarm_unique_name.equals("0")) {
                        C_DialogNotesAddAlarmFragment addNotesAlarmFragment = new C_DialogNotesAddAlarmFragment();
                        addNotesAlarmFragment.alarmClickReferans = "newAlarm";
                        addNotesAlarmFragment.note_renk = note_renk;

                        FragmentTransaction tr = B_DialogNewNoteEditNote.this.getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_down_alm, 0, 0, R.anim.slide_down_alm);
                        tr.show(addNotesAlarmFragment);
                        tr.replace(R.id.new_note_alarm_lyt, addNotesAlarmFragment);
                        tr.commit();
                    } else {
                        C_DialogNotesAddAlarmFragment addNotesAlarmFragment = new C_DialogNotesAddAlarmFragment();
                        addNotesAlarmFragment.alarmClickReferans = "editAlarm";
                        // paramsFromEditing joins five alarm fields with "~" in this order: unique
                        // name, cinsi, tekrar, vakti, enabled.
                        addNotesAlarmFragment.paramsFromEditing = note_alarm_unique_name + "~" + note_alarm_cinsi + "~" + note_alarm_tekrar + "~" + note_alarm_vakti + "~" + note_alarm_enabled;
                        addNotesAlarmFragment.note_renk = note_renk;

                        FragmentTransaction tr = B_DialogNewNoteEditNote.this.getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_down_alm, 0, 0, R.anim.slide_down_alm);
                        tr.show(addNotesAlarmFragment);
                        tr.replace(R.id.new_note_alarm_lyt, addNotesAlarmFragment);
                        tr.commit();
                    }
                } else {
                    setAlarmLayout.setVisibility(View.GONE);
                    removeAlarmFragment();
                }
            }
        });

        // Each tap adds 2 px, for example 50 → 52, and stores the new size. A checklist has no
        // single text field, so its rows are rebound and read _editTextSize in onBindViewHolder.
        increaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _editTextSize += 2;
                if (note_type.equals("normalEditText")) {
                    mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
                } else if (note_type.equals("checkList")) {
                    unCheckedRvAdapter.notifyDataSetChanged();
                }
                PreferencesSaveRead.saveFloatsToPref(getContext(), "_editTextSize", _editTextSize);
            }
        });

        decreaseFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap removes 2 px, for example 50 → 48, and the new size is applied and
                // stored the same way as for increasing.
                _editTextSize -= 2;
                if (note_type.equals("normalEditText")) {
                    mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
                } else if (note_type.equals("checkList")) {
                    unCheckedRvAdapter.notifyDataSetChanged();
                }
                PreferencesSaveRead.saveFloatsToPref(getContext(), "_editTextSize", _editTextSize);

            }
        });

        // Sends the note as plain text through the system chooser. Free text is sent exactly as
        // typed. A checklist becomes one "- " line per item, with unchecked items first and
        // checked items after.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String ttc = "";
                if (note_type.equals("normalEditText")) {
                    ttc = mainNoteEditText.getText().toString();
                } else if (note_type.equals("checkList")) {
                    // The "- " for each later item is written by the item before it. Example:
                    // unchecked ["a","b"] first gives "- a\n- " and then "- a\n- b"; a checked
                    // ["c"] then appends "\n- c", ending in "- a\n- b\n- c". A single unchecked
                    // item gives just "- a".
                    for (int i = 0; i < unCheckedNotesList.size(); i++) {
                        if (i == 0) {
                            ttc = ttc + "- " + unCheckedNotesList.get(i);
                            if (unCheckedNotesList.size() > 1) ttc = ttc + "\n" + "- ";
                        } else {
                            if (i == unCheckedNotesList.size() - 1) {
                                ttc = ttc + unCheckedNotesList.get(i);
                            }
                            else {
                                ttc = ttc + unCheckedNotesList.get(i) + "\n" + "- ";
                            }
                        }
                    }
                    // Each checked block starts with "\n" to leave the unchecked block, so a
                    // checklist with no unchecked items produces text that begins with a line
                    // break.
                    for (int x = 0; x < checkedNotesList.size(); x++) {
                        if (x == 0) {
                            if (x == checkedNotesList.size() - 1) {
                                ttc = ttc + "\n" + "- " + checkedNotesList.get(x);
                            } else {
                                ttc = ttc + "\n" + "- " + checkedNotesList.get(x) + "\n" + "- ";}
                        } else {
                            if (x == checkedNotesList.size() - 1) {
                                ttc = ttc + checkedNotesList.get(x);
                            } else {
                                ttc = ttc + checkedNotesList.get(x) + "\n" + "- ";
                            }
                        }
                    }
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, ttc);
                startActivity(Intent.createChooser(sendIntent, " "));
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancelling leaves the database untouched, sends NOTE_SCREEN_RETURN_CANCEL so the
                // opener knows nothing was saved, and dismisses.
                note_saved = true;
                Intent localIntent = new Intent();
                localIntent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
                dismiss();
            }
        });

        okeyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //not başlığı boş olamaz
                if (stringNullOrEmpty(titleEditText.getText().toString())) {
                    showToast(getContext().getResources().getString(R.string.notes_new_note_title_hint));
                } else {
                    note_saved = true;
                    okeyBtn.setEnabled(false);
                    // For a merged note the user is asked about the source notes. Both answers
                    // save, but "yes" first deletes every id in birlestirmeSilinecekNotlarList.
                    if (birlestirmeReferans.equals("birlestirmeActive")) {
                        YesNoDialog yesNoDlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean result) {
                                if (result) {
                                    for (int i = 0; i < birlestirmeSilinecekNotlarList.size(); i++) {
                                        notDbHelper.deleteFromDb(myDatabase, birlestirmeSilinecekNotlarList.get(i));
                                    }
                                    saveNote();
                                } else {
                                    saveNote();
                                }
                            }
                        });
                        yesNoDlg.titleString = getContext().getResources().getString(R.string.notes_birlestir_delete_warning);
                        yesNoDlg.setCancelable(false);
                        yesNoDlg.btnCancelText = getResources().getString(R.string.yes_no_no_btn_text);
                        yesNoDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        yesNoDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                    } else saveNote();
                }
            }
        });
//......................................DÜZELT NOT - YENİ NOT için...........................//
        if (noteClickReferans.equals("new_note")) {
//             NOTLARI BİRLEŞTİRME FRAGMENTINDAN GELİYOR İSE
            if (birlestirmeReferans.equals("birlestirmeActive")) {

                // A date handed over from the calendar becomes the new note's date; otherwise the
                // current time in milliseconds is used. note_change_date starts with the same
                // value.
                if (stringNullOrEmpty(tarihComesFromCalendar)) {
                    note_unique_name = String.valueOf(System.currentTimeMillis());
                }else note_unique_name = tarihComesFromCalendar;

                // The ordering number comes from the caller through noteOrderNumber.
                note_siralama_no = noteOrderNumber;
                note_change_date = note_unique_name;
                note_title = getResources().getString(R.string.notes_birlestirilmis_not_name);
                titleEditText.setText(note_title);
                note_kategori_name = "";
                note_kategori_id = "";
                note_sifre = "false";
                note_renk = "notes_grey";
                note_alarm_unique_name = "0";
                note_alarm_cinsi =  "notification";
                note_alarm_tekrar = "0";
                note_alarm_vakti = "0";
                note_archived = "";
                // The password is read from the database, so when one already exists the lock
                // button toggles directly instead of offering the password screen.
                note_parola = notDbHelper.getCurrentParolaFromDb(myDatabase);
                note_yedek_alan = "";
                note_favorites = "false";
                note_alarm_enabled = "false";
                // Merged content opens as free text whatever noteTypeReferans holds.
                note_type = "normalEditText";

                // The merged content goes through the same prefix stripping as stored text before
                // it is shown.
                note_main_text = birlestirilmisNoteDatas;
                note_main_text = removeFormatDatabaseAnaMetinForEditTextScreen(note_main_text);
                mainNoteEditText.setText(note_main_text);

                // getIdentifier turns the color name, here "notes_grey", into a resource id for
                // the background.
                int resId = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
                parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));

            } else {
                if (stringNullOrEmpty(tarihComesFromCalendar)) {
                    note_unique_name = String.valueOf(System.currentTimeMillis());
                }else note_unique_name = tarihComesFromCalendar;
                note_siralama_no = noteOrderNumber;
                note_change_date = note_unique_name;
                note_title = "";
                note_kategori_name = "";
                note_kategori_id = "";
                note_sifre = "false";
                note_renk = "notes_grey";
                note_alarm_unique_name = "0";
                note_alarm_cinsi =  "notification";
                note_alarm_tekrar = "0";
                note_alarm_vakti = "0";
                note_archived = "";
                note_parola = notDbHelper.getCurrentParolaFromDb(myDatabase);
                note_yedek_alan = "";
                note_favorites = "false";
                note_alarm_enabled = "false";

                // noteTypeReferans picks the starting mode. A checklist shows the list area and
                // the add button, hides the text area and hides the lens button.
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
                    lensBtn.setVisibility(View.INVISIBLE);
                }
                note_main_text = "";



                int resId = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
                parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
            }
        }

//........................................DÜZENLE NOT.................................................//
        else if (noteClickReferans.equals("edit_note")) {
            
            // getData copies every column of the row with this id into the note_* fields; if
            // reading fails, the fields keep their previous values.
            getData(idNumber);

            if (note_type.equals("normalEditText")) {
                checkNotesParentScrollView.setVisibility(View.GONE);
                listeOgesiEkleBtn.setVisibility(View.GONE);
                mainEditTextParentScrollView.setVisibility(View.VISIBLE);

                titleEditText.setText(note_title);
                // Stored lines look like "unChecked#0~milk\n"; removing the prefixes leaves
                // "milk\n". noteInitialLength records the length after this load.
                note_main_text = removeFormatDatabaseAnaMetinForEditTextScreen(note_main_text);
                mainNoteEditText.setText(note_main_text);
                noteInitialLength = mainNoteEditText.length();

            } else if (note_type.equals("checkList")) {
                checkNotesParentScrollView.setVisibility(View.VISIBLE);
                listeOgesiEkleBtn.setVisibility(View.VISIBLE);
                mainEditTextParentScrollView.setVisibility(View.GONE);

                titleEditText.setText(note_title);
                // Splits the stored text back into the two item lists. Their sizes are recorded so
                // the Back key notices an added or removed item even when noteHasChanged is false.
                removeFormatDatabaseAnaMetinForListScreen();
                unCheckedRvAdapter.notifyDataSetChanged();
                checkedRvAdapter.notifyDataSetChanged();
                oldUnCheckedListSize = unCheckedNotesList.size();
                oldCheckedListSize = checkedNotesList.size();
            }

            int resId = getResources().getIdentifier(note_renk, "color", getContext().getPackageName());
            parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
        }

        // The lock icon follows note_sifre: "false" shows it open, "true" shows it closed, and any
        // other value keeps the layout's icon.
        if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("false")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_acik);

        } else if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
            lockUnlockBtn.setImageResource(R.drawable.kilit_kapali);
        }
        // Without a password, the password screen is offered instead of toggling. Its result
        // reaches note_parola through PAROLA_SCREEN_RETURN, and only a later tap locks the note.
        // With a password, each tap flips note_sifre between "true" and "false" and marks a
        // change.
        lockUnlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //şifre daha önce belirlenmemiş ise
                if (stringNullOrEmpty(note_parola)) {
                    openSifreScreen();
                } else if (note_sifre.equals("false")) {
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

        //not tarih alarmı
        if (!stringNullOrEmpty(tarihComesFromCalendar)) {
            DateTimeConverters.showDateAsString(Long.parseLong(tarihComesFromCalendar));
        }else {
            DateTimeConverters.showDateAsString(Long.parseLong(note_unique_name));
        }
        
        // The start date is the calendar date when one was handed over, else note_unique_name;
        // Long.parseLong needs either one to be a plain decimal millisecond string.
        long alarmVaktiMili;
        if (!stringNullOrEmpty(tarihComesFromCalendar)) {
            alarmVaktiMili = Long.parseLong(tarihComesFromCalendar);
        } else {
            alarmVaktiMili = Long.parseLong(note_unique_name);
        }
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so mMonth is
        // passed to it unchanged.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(alarmVaktiMili));
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        // The small date label shows only the day of the month and blinks once through blink_anim.
        tarihMiniTv.setText(String.valueOf(mDay));
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim);
        tarihMiniTv.startAnimation(anim);
        final Animation animBtn = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        animBtn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                tarihMiniTv.startAnimation(anim);
            }

            public void onAnimationRepeat(Animation animation) {
            }

        });

        // The picker opens on mYear/mMonth/mDay. A chosen date is combined with the current hour,
        // minute and second into a new note_unique_name in milliseconds, and the label shows the
        // new day.
        tarihOpenDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(
                        getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                takvimDatePicker = datePicker;
                                // The month is zero-based, so month + 1 prints month 0 as "01";
                                // dateString reads day/month/year with zero padding.
                                dateString = String.format(Locale.getDefault(), "%02d/%02d/%04d", dayOfMonth, month + 1, year);
                                tarihMiniTv.setText(String.valueOf(dayOfMonth));

                                // mevcut saat değerleri
                                Date ed = Calendar.getInstance().getTime();
                                Calendar uiCal = Calendar.getInstance();
                                uiCal.setTime(ed);
                                int hours = uiCal.get(Calendar.HOUR_OF_DAY);
                                int minutes = uiCal.get(Calendar.MINUTE);
                                int saniye = uiCal.get(Calendar.SECOND);
                                long milis = new GregorianCalendar(year, month, dayOfMonth, hours, minutes, saniye).getTimeInMillis();

                                note_unique_name = String.valueOf(milis);

                                noteHasChanged=true;
                            }
                        },
                        mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });



        // Switches between free text and a checklist. Going to a checklist, each text line becomes
        // an unchecked item and the checked list is emptied; for example "a\nb" gives ["a","b"],
        // and String.split drops trailing empty lines. Going back to text asks first.
        checkedNotesOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (checkNotesParentScrollView.getVisibility() == View.GONE) {
                    checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_plain_note_text));
                    checkNotesParentScrollView.setVisibility(View.VISIBLE);
                    listeOgesiEkleBtn.setVisibility(View.VISIBLE);
                    lensBtn.setVisibility(View.INVISIBLE);
                    note_type = "checkList";
                    editingActive = false;
                    // An empty text leaves the current lists as they are and does not mark a
                    // change.
                    if (mainNoteEditText.getText() != null && mainNoteEditText.getText().toString().length() > 0) {
                        int a = mainNoteEditText.getText().toString().length();
                        String b = mainNoteEditText.getText().toString().substring(0, a);

                        // The adapter reads unCheckedNotesList on every call, so assigning a new
                        // list and calling notifyDataSetChanged is enough to show it.
                        unCheckedNotesList = new ArrayList<>(Arrays.asList(b.split("\n")));
                        checkedNotesList = new ArrayList<>();
                        unCheckedRvAdapter.notifyDataSetChanged();
                        noteHasChanged=true;
                    }
                    titleEditText.requestFocus();
                    mainEditTextParentScrollView.setVisibility(View.GONE);
                } else {
                    YesNoDialog yndlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean result) {
                            if (result) {
                                checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_task_note_text));
                                checkNotesParentScrollView.setVisibility(View.GONE);
                                listeOgesiEkleBtn.setVisibility(View.GONE);
                                lensBtn.setVisibility(View.VISIBLE);
                                note_type = "normalEditText";
                                mainEditTextParentScrollView.setVisibility(View.VISIBLE);
                                editingActive = false;
                                // Every unchecked item and then every checked item is written on
                                // its own line, for example unchecked ["a"] and checked ["b"] give
                                // "a\nb\n"; free text keeps no checked state.
                                String textToMainEdittext = "";
                                if (unCheckedNotesList.size() > 0) {
                                    for (int i = 0; i < unCheckedNotesList.size(); i++) {
                                        String a = unCheckedNotesList.get(i);
                                        textToMainEdittext = textToMainEdittext + a + "\n";
                                    }
                                }
                                if (checkedNotesList.size() > 0) {
                                    for (int i = 0; i < checkedNotesList.size(); i++) {
                                        String a = checkedNotesList.get(i);
                                        textToMainEdittext = textToMainEdittext + a + "\n";
                                    }
                                }
                                mainNoteEditText.setText(textToMainEdittext);
                                mainNoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
                                noteHasChanged=true;
                            }
                        }
                    });
                    yndlg.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_change_from_edittext_to_list_text);
                    yndlg.setCancelable(false);
                    yndlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    yndlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                }
            }
        });
        // The mode button's label names the other mode, so it reads differently for a checklist
        // and for free text.
        if (note_type.equals("checkList")) {
            checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_plain_note_text));
        } else {
            checkedNotesOpenBtn.setText(getResources().getString(R.string.notes_new_alarm_task_note_text));
        }

        lensBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the lens app through its launch intent when it is installed. Otherwise a
                // notice is shown, and confirming it opens the store details page through a
                // market: URI.
                Intent intent2 = MainActivity.getMainActivity().getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");
                if (intent2 != null) startActivity(intent2);
                else {
                    TamamDialog tamamDlg = new TamamDialog(new TamamDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean result) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.google.ar.lens"));// gets you directly to the app
                            startActivity(intent);
                        }
                    });
                    tamamDlg.titleString = getString(R.string.main_menu_sub_menu_lens_notes_warning);
                    tamamDlg.setCancelable(false);
                    tamamDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    tamamDlg.show(getChildFragmentManager(), "tmmDlg");
                }
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // In checklist mode, Enter works like the add-item button and is consumed. When
                // the title has focus, the blank row is still added to the list, but the insert is
                // not announced to the adapter and focus stays in the title. In free-text mode,
                // Enter falls through to the text field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (note_type.equals("checkList")) {
                        unCheckedRecyclerView.clearFocus();
                        if (saveRef.equals("notSaved")) {
                            showToast(getResources().getString(R.string.notes_save_warning));
                            return false;
                        } else {
                            saveRef = "notSaved";
                            if (unCheckedNotesList.size() == 0) {
                                unCheckedNotesList.add("");
                            } else {
                                unCheckedNotesList.add(0, "");
                            }

                            if (!titleEditText.hasFocus()) {
                                unCheckedRvAdapter.notifyItemInserted(0);
                                unCheckedRecyclerView.scrollToPosition(0);
                                checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                                // findViewHolderForAdapterPosition returns null when row 0 is not
                                // laid out yet, and then focusing is skipped.
                                UnCheckedViewHolder topHolder = (UnCheckedViewHolder) unCheckedRecyclerView.findViewHolderForAdapterPosition(0);
                                if (topHolder != null) topHolder.noteTextEditTx.requestFocus();
                            }
                            return true;
                        }
                    }
                }

                else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // With the "_saveWarningVisible" preference on (the default), Back asks
                    // whether to save when something changed; with it off, Back saves directly.
                    boolean _saveWarningVisible = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("_saveWarningVisible", true);
                    if (_saveWarningVisible) {
                        // An open copy-bag panel takes the Back press and only closes.
                        if (copyBagParentLayout.getVisibility() == View.VISIBLE) {
                            copyBagParentLayout.setVisibility(View.GONE);
                            return true;
                        }

                        // Free text counts as changed only through noteHasChanged. A checklist
                        // also counts when either list's size differs from the sizes recorded
                        // after loading; for example, 3 loaded unchecked items with one deleted
                        // give 2 ≠ 3.
                        boolean infoHasChanged = false;
                        if (note_type.equals("normalEditText")) {
                           infoHasChanged  = noteHasChanged;
                        } else if (note_type.equals("checkList")) {
                            if (noteHasChanged || oldUnCheckedListSize != unCheckedNotesList.size() || oldCheckedListSize != checkedNotesList.size())
                                infoHasChanged  = true;
                        }
                        // Merged content longer than one character always counts as a change, so a
                        // merge is never dropped without asking.
                        if (birlestirilmisNoteDatas.length() > 1) infoHasChanged = true;
                        if (infoHasChanged) {
                            // "Yes" saves, going through the merge question when merging. The
                            // other answer discards the edits, sends NOTE_SCREEN_RETURN_CANCEL and
                            // dismisses.
                            YesNoDialog yndlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                @Override
                                public void onFinishYesNoDialog(boolean result) {
                                    if (result) {
                                        note_saved = true;
                                        if (birlestirmeReferans.equals("birlestirmeActive")) {
                                            YesNoDialog yesNoDlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                                @Override
                                                public void onFinishYesNoDialog(boolean result) {
                                                    if (result) {
                                                        for (int i = 0; i < birlestirmeSilinecekNotlarList.size(); i++) {
                                                            notDbHelper.deleteFromDb(myDatabase, birlestirmeSilinecekNotlarList.get(i));
                                                        }
                                                        saveNote();
                                                    } else {
                                                        saveNote();
                                                    }
                                                }
                                            });
                                            yesNoDlg.titleString = getContext().getResources().getString(R.string.notes_birlestir_delete_warning);
                                            yesNoDlg.setCancelable(false);
                                            yesNoDlg.btnCancelText = getResources().getString(R.string.yes_no_cancel_btn_text);
                                            yesNoDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                                            yesNoDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                                        } else {
                                            saveNote();
                                        }
                                    } else {
                                        // BURASI ÖNEMLİ İPTALE BASINCA DOĞRUDAN ÇIKSIN
                                        note_saved = true;
                                        // iptal
                                        // iptal sinyalini gönderelim
                                        Intent localIntent = new Intent();
                                        localIntent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
                                        dismiss();
                                    }
                                }
                            });
                            yndlg.titleString = getContext().getResources().getString(R.string.save_warning_dialog_title);
                            yndlg.setCancelable(false);
                            yndlg.btnCancelText = getResources().getString(R.string.yes_no_cancel_btn_text);
                            yndlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                            yndlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                        } else {
                            // Nothing changed, so the dialog closes as a cancel without asking.
                            note_saved = true;
                            Intent localIntent = new Intent();
                            localIntent.setAction("NOTE_SCREEN_RETURN_CANCEL");
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
                            dismiss();
                        }
                    }
                    else {
                        // With the warning off, an open copy-bag panel still takes Back first;
                        // otherwise the note is saved even when nothing changed.
                        if (copyBagParentLayout.getVisibility() == View.VISIBLE) {
                            copyBagParentLayout.setVisibility(View.GONE);
                            return true;
                        }
                        note_saved = true;
                        // kaydetme uyarısı kapalıysa doğrudan kaydediliyor
                        if (birlestirmeReferans.equals("birlestirmeActive")) {
                            YesNoDialog yesNoDlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                @Override
                                public void onFinishYesNoDialog(boolean result) {
                                    if (result) {
                                        for (int i = 0; i < birlestirmeSilinecekNotlarList.size(); i++) {
                                            notDbHelper.deleteFromDb(myDatabase, birlestirmeSilinecekNotlarList.get(i));
                                        }
                                        saveNote();
                                    } else {
                                        saveNote();
                                    }
                                }
                            });
                            yesNoDlg.titleString = getContext().getResources().getString(R.string.notes_birlestir_delete_warning);
                            yesNoDlg.setCancelable(false);
                            yesNoDlg.btnCancelText = getResources().getString(R.string.yes_no_no_btn_text);
                            yesNoDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                            yesNoDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                        } else {
                            saveNote();
                        }
                    }
                    // Every Back key-up is consumed here, so the dialog never closes through the
                    // default back handling.
                    return true;
                }
                // Other keys, and Enter in free-text mode, go on to normal handling.
                return false;
            }
        });
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The lens help appears each time the dialog opens until the "_lensUyariDoNotShowAgain"
        // preference is true; the key is handed to the dialog through dialogReferans.
        boolean _lensUyariDoNotShowAgain = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("_lensUyariDoNotShowAgain", false);
        if (!_lensUyariDoNotShowAgain) {
            TamamDialogDoNotShowAgain tamamDlg = new TamamDialogDoNotShowAgain(new TamamDialogDoNotShowAgain.YesNoDialogListener() {
                @Override
                public void onFinishYesNoDialog(boolean result) {

                }
            });
            tamamDlg.titleString = getString(R.string.main_menu_sub_menu_lens_help_descrp);
            tamamDlg.dialogReferans = "_lensUyariDoNotShowAgain";
            tamamDlg.setCancelable(false);
            tamamDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            tamamDlg.show(getChildFragmentManager(), "tmmDlg");
        }


        //Başka uygulamalardan paylaşılan içerik
        if (!stringNullOrEmpty(MainActivity.sharedContentRef)) {
            // Content shared from another app arrives in MainActivity.sharedContent and is flagged
            // by sharedContentRef "intentGeldi". LinkPreview runs on it. Its callback adds a
            // non-null result in front of the content, as a text block "result\ncontent" or as a
            // new top item "result content"; a null result adds just the content. Both statics are
            // then cleared so the content is inserted once.
            if (MainActivity.sharedContentRef.equals("intentGeldi")) {
                if (note_type.equals("normalEditText")) {

                    try {
                        new LinkPreview(new AsyncTaskInterfaceLinkPreview() {
                            @Override
                            public String interfaceTaskResultData(String result) {
                                if (result != null) {
                                    if (mainNoteEditText.getText().length() > 0) {
                                        mainNoteEditText.setText(mainNoteEditText.getText() + "\n" + result + "\n" + MainActivity.sharedContent);
                                    } else {
                                        mainNoteEditText.setText(result + "\n" + MainActivity.sharedContent);
                                    }
                                } else {
                                    if (mainNoteEditText.getText().length() > 0) {
                                        mainNoteEditText.setText(mainNoteEditText.getText() + "\n" + MainActivity.sharedContent);
                                    }else mainNoteEditText.setText(MainActivity.sharedContent);
                                }
                                // A final line break, with the caret moved to the end, leaves the
                                // cursor on a new line after the shared content.
                                mainNoteEditText.setText(mainNoteEditText.getText() + "\n");
                                mainNoteEditText.setSelection(mainNoteEditText.getText().length());
                                MainActivity.sharedContentRef = "";
                                MainActivity.sharedContent = "";
                                return null;
                                }
                        }).execute(MainActivity.sharedContent);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else if (note_type.equals("checkList")) {

                    try {
                        new LinkPreview(new AsyncTaskInterfaceLinkPreview() {
                            @Override
                            public String interfaceTaskResultData(String result) {
                                if (result != null) {
                                    if (unCheckedNotesList.size() == 0) {
                                        unCheckedNotesList.add(0, result + " " +MainActivity.sharedContent);
                                    } else {
                                        unCheckedNotesList.add(0, result + " " +MainActivity.sharedContent);
                                    }
                                    unCheckedRvAdapter.notifyItemInserted(0);
                                    unCheckedRecyclerView.scrollToPosition(0);
                                    checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                                } else {
                                    if (unCheckedNotesList.size() == 0) {
                                        unCheckedNotesList.add(0, MainActivity.sharedContent);
                                    } else {
                                        unCheckedNotesList.add(0, MainActivity.sharedContent);
                                    }
                                    unCheckedRvAdapter.notifyItemInserted(0);
                                    unCheckedRecyclerView.scrollToPosition(0);
                                    checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                                }
                                MainActivity.sharedContentRef = "";
                                MainActivity.sharedContent = "";
                                return null;
                            }
                        }).execute(MainActivity.sharedContent);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
/////////////////////////
        ///MULTI COPY PANELİ
        ////////////////////////
        _deleteAfterPaste = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("_deleteAfterPaste", true);

        copyBagDeleteAfterPasteChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                     @Override
                                                                     public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                                         if (b) {
                                                                             PreferencesSaveRead.saveBoolsToPref(getContext(), "_deleteAfterPaste", true);
                                                                             _deleteAfterPaste = true;
                                                                         } else {
                                                                             PreferencesSaveRead.saveBoolsToPref(getContext(), "_deleteAfterPaste", false);
                                                                             _deleteAfterPaste = false;
                                                                         }
                                                                     }
                                                                 }
        );
        // When the panel is already open, tapping only shows a toast. Opening it reloads the
        // shared list from multiCopy.txt and rebuilds cloneOfCopyBagList with every entry
        // unselected, so selections from an earlier opening are not kept.
        copyBagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (copyBagParentLayout.getVisibility() == View.VISIBLE) {
                    MainActivity.showToast(getResources().getString(R.string.multi_copy_panel_open_text), Gravity.TOP, 0, 300);
                } else {
                    //link popup açıksa
                    if (popupMenuFrmLyt.getVisibility() == View.VISIBLE)
                        popupMenuFrmLyt.setVisibility(View.GONE);

                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                    _deleteAfterPaste = sp.getBoolean("_deleteAfterPaste", true);
                    if (_deleteAfterPaste) copyBagDeleteAfterPasteChkBox.setChecked(true);
                    else copyBagDeleteAfterPasteChkBox.setChecked(false);

                    MainActivity.multiCopyList = new ArrayList<>();
                    if (new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {
                        MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
                    }

                    cloneOfCopyBagList = new ArrayList<>();
                    if (MainActivity.multiCopyList != null)
                        for (int i = 0; i < MainActivity.multiCopyList.size(); i++) {
                            cloneOfCopyBagList.add(MainActivity.multiCopyList.get(i) + "~false");
                        }
                    copyBagRVAdapter.notifyDataSetChanged();
                    copyBagParentLayout.setVisibility(View.VISIBLE);
                    copyBagPanelCloseBtn.setVisibility(View.VISIBLE);
                    if (SettingsParameters._helpPopupsVisible)
                        if (cloneOfCopyBagList.size() > 0)
                            MainActivity.showToast(getResources().getString(R.string.multi_copy_drag_descrp_toast), Gravity.TOP, 0, 300);
                }
            }
        });

        // Pastes the selected copy-bag entries. Flags are read from cloneOfCopyBagList only while
        // the RecyclerView shows at least one row; if no entry is selected, a toast is shown and
        // nothing else happens.
        copyBagPASTE_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                copyBagPasteCheckedList = new ArrayList<>();
                copyBagPasteUNCheckedList = new ArrayList<>();
                // recycler view_dan arraylist'e taşıdık
                int childCount = copyBagRecyclerView.getChildCount();
                if (childCount > 0) {
                    for (int a = 0; a < cloneOfCopyBagList.size(); a++) {
                        String[] parts = cloneOfCopyBagList.get(a).split(MultiCopyHelper.TEXT_FLAG_SPLIT);
                        if (parts[1].equals("true")) {
                            copyBagPasteCheckedList.add(parts[0]);
                        } else {
                            copyBagPasteUNCheckedList.add(parts[0]);
                        }
                    }
                }
                if (copyBagPasteCheckedList.size() == 0) {
                    MainActivity.showToast(getResources().getString(R.string.multi_copy_selection_none_text), Gravity.TOP, 0, 300);
                    return;
                }
                if (note_type.equals("normalEditText")) {
                  int getCurPos = 0;
                    StringBuilder sb = new StringBuilder();
                    // With the caret inside the text, the entries go between the two halves, each
                    // on its own line. Example: "abcd" with the caret at 2 and entry "x" builds
                    // "ab\n" + "x\n" (getCurPos = 5) + "cd", giving "ab\nx\ncd". With the caret at
                    // 0, the entries are appended to the whole text.
                    if (getCursorPos > 0) {
                        sb.append(textBeforeCursorPos + "\n");
                        for (int i = 0; i < copyBagPasteCheckedList.size(); i++) {
                            String temiz = MultiCopyHelper.paragrafBreakleriYenidenYukle(copyBagPasteCheckedList.get(i));
                            sb.append(temiz + "\n");
                        }
                        getCurPos = sb.length();
                        sb.append(textAfterCursorPos);
                    } else {
                        sb.append(mainNoteEditText.getText().toString());
                        for (int i = 0; i < copyBagPasteCheckedList.size(); i++) {
                            String temiz = MultiCopyHelper.paragrafBreakleriYenidenYukle(copyBagPasteCheckedList.get(i));
                            sb.append(temiz + "\n");
                        }
                    }
                    // setText replaces the text in one step; the text watchers then restyle links
                    // and mark the change.
                    mainNoteEditText.setText("");
                    mainNoteEditText.setText(sb);
                    //Copy BAG'te seçili olduğu halinde silinecekse
                    if (_deleteAfterPaste) {
                        MainActivity.multiCopyList = copyBagPasteUNCheckedList;
                    }
                    //temizledikten sonra Copy bag listesini (clone list) de güncelliyoruz
                    cloneOfCopyBagList = new ArrayList<>();
                    for (int k = 0; k < copyBagPasteUNCheckedList.size(); k++) {
                        cloneOfCopyBagList.add(copyBagPasteUNCheckedList.get(k) + "~" + "false");
                    }

                    // The file is written only when multiCopy.txt already exists, and it is read
                    // back so MainActivity.multiCopyList matches it. The panel list always keeps
                    // only the unselected entries, but only with _deleteAfterPaste does the shared
                    // list, and so the file, lose the pasted ones.
                    if (new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {
                        MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                        MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
                    }
                    copyBagPasteCheckedList = new ArrayList<>();
                    copyBagPasteUNCheckedList = new ArrayList<>();
                    copyBagRVAdapter.notifyDataSetChanged();

                    // After an insertion at the caret, the caret is placed right after the pasted
                    // block, at 5 in the example above. After an append getCurPos stays 0, so a
                    // non-empty text puts the caret at its start.
                    if (mainNoteEditText.length() > 0 && mainNoteEditText.length() > getCurPos) {
                        mainNoteEditText.setSelection(getCurPos);
                    } else mainNoteEditText.setSelection(mainNoteEditText.getText().length());

                } else if (note_type.equals("checkList")) {
                    // Reversing before inserting each entry at index 0 keeps the selection order.
                    // Example: selected ["x","y"] reversed to ["y","x"] gives "y" at the top, then
                    // "x" above it, so the list starts [x, y].
                    Collections.reverse(copyBagPasteCheckedList);
                    for (int i = 0; i < copyBagPasteCheckedList.size(); i++) {
                        // Each entry passes through MultiCopyHelper.catallariTemizleDuzMetinYap
                        // before becoming a checklist item.
                        String temiz = MultiCopyHelper.catallariTemizleDuzMetinYap(copyBagPasteCheckedList.get(i));

                        unCheckedNotesList.add(0, temiz);
                    }
                    // A single range notification covers all rows that were just added at the top.
                    unCheckedRvAdapter.notifyItemRangeInserted(0, copyBagPasteCheckedList.size());
                    unCheckedRecyclerView.scrollToPosition(0);
                    checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                    //Copy BAG'te seçili olduğu halinde silinecekse
                    if (_deleteAfterPaste) {
                        MainActivity.multiCopyList = copyBagPasteUNCheckedList;
                    }
                    //temizledikten sonra Copy bag listesini (clone list) de güncelliyoruz
                    cloneOfCopyBagList = new ArrayList<>();
                    for (int k = 0; k < copyBagPasteUNCheckedList.size(); k++) {
                        cloneOfCopyBagList.add(copyBagPasteUNCheckedList.get(k) + "~" + "false");
                    }

                    if (new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {

                        MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                        MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
                    }
                    copyBagPasteCheckedList = new ArrayList<>();
                    copyBagPasteUNCheckedList = new ArrayList<>();
                }
                // In both modes a paste closes the panel.
                copyBagParentLayout.setVisibility(View.GONE);
                copyBagPanelCloseBtn.setVisibility(View.GONE);
            }
        });

        copyBagPanelCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing empties both in-memory lists but leaves multiCopy.txt alone; the panel
                // reads the file again the next time it opens.
                if (copyBagParentLayout.getVisibility() == View.VISIBLE) {
                    copyBagParentLayout.setVisibility(View.GONE);
                    copyBagPanelCloseBtn.setVisibility(View.GONE);
                    copyBagRVAdapter.notifyDataSetChanged();

                    cloneOfCopyBagList = new ArrayList<>();
                    MainActivity.multiCopyList = new ArrayList<>();
                }
            }
        });
        
        final ClipboardManager manager = (ClipboardManager) MainActivity.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Each change of the primary clip that carries text, while browserOpen is false, stores
        // the text in clipBoardText. It also shows the copy popup, closing the keyboard and the
        // copy-bag panel. The popup's buttons then work on clipBoardText.
        manager.addPrimaryClipChangedListener(clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                ClipData primaryClip = manager.getPrimaryClip();
                // A missing clip, or a first item with no text, is ignored.
                if (primaryClip == null || primaryClip.getItemAt(0).getText() == null) return;
                String clip = primaryClip.getItemAt(0).getText().toString();
                if (!browserOpen) {
                    clipBoardText = clip;
                    if (popupMenuFrmLyt.getVisibility() == View.GONE) {
                        InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        if (copyBagParentLayout.getVisibility() == View.VISIBLE)
                            copyBagParentLayout.setVisibility(View.GONE);
                        popupMenuFrmLyt.setVisibility(View.VISIBLE);
                        popupMenuFrmLyt.bringToFront();
                    }
                }
            }
        });

        closeMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupMenuFrmLyt.getVisibility() == View.VISIBLE) {
                    popupMenuFrmLyt.setVisibility(View.GONE);
                }
            }
        });
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts clipBoardText back on the clipboard as plain text; when clipBoardText is
                // empty, nothing happens and the popup stays open.
                if (clipBoardText.length() > 0) {
                    ClipboardManager clpman = (ClipboardManager) MainActivity.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ClipBoard", clipBoardText);
                    clpman.setPrimaryClip(clip);
                    if (popupMenuFrmLyt.getVisibility() == View.VISIBLE) {
                        popupMenuFrmLyt.setVisibility(View.GONE);
                    }
                }
            }
        });
        multiCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the remembered clip to the copy bag after
                // MultiCopyHelper.paragrafBreakleriTemizle; the panel applies
                // paragrafBreakleriYenidenYukle when it shows the entry.
                String temiz = MultiCopyHelper.paragrafBreakleriTemizle(clipBoardText);

                // With an existing file, the entry goes to the top of the list read from the file
                // before it is saved. Without one, the entry is appended to the in-memory list,
                // the file is created and then written.
                if (new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {
                    MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
                    MainActivity.multiCopyList.add(0, temiz);
                    MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                } else{
                    MainActivity.multiCopyList.add(temiz);
                    MultiCopyHelper.createMultiCopyFileToTemp(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt");
                    MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                }
                if (SettingsParameters._helpPopupsVisible)
                    MainActivity.showToast(MainActivity.getMainActivity().getResources().getString(R.string.multi_copy_it_is_copied_toast), Gravity.TOP, 0, 300);
                // The in-memory list is emptied afterwards; the panel reloads from the file when
                // it opens.
                MainActivity.multiCopyList.clear();
                if (popupMenuFrmLyt.getVisibility() == View.VISIBLE) {
                    popupMenuFrmLyt.setVisibility(View.GONE);
                }
            }
        });
        //.........................................TEXTVİEWLER TextChangedListener.............................//
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the title marks the note as changed.
                noteHasChanged=true;
            }
        });
        mainNoteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) { noteHasChanged=true; }
        });

        // Uses selection-changed accessibility events as a cursor listener. At each change, the
        // caret index and the text before and after it are stored for the copy-bag paste.
        mainNoteEditText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    getCursorPos = mainNoteEditText.getSelectionStart();
                    textBeforeCursorPos = mainNoteEditText.getText().toString().substring(0, mainNoteEditText.getSelectionStart());
                    textAfterCursorPos = mainNoteEditText.getText().toString().substring(mainNoteEditText.getSelectionStart());
                }
            }
        });

        mainNoteEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch on the text turns the clipboard popup back on, after the browser
                    // switched it off.
                    browserOpen = false;
                }
                return false;
            }
        });
        // Taken last, after getData or the new-note defaults, so the spinner listener compares
        // later choices with the category the note started with.
        oldKategoriId = note_kategori_id;

        return view;
    }
    String oldKategoriId="";

    /**
     * Reads one row through getSingleNoteDataFromDb and copies each column into its note_* field.
     * note_main_text also passes through F_Settings_Dlg_Ortak_Screen.deControl, while saveNote
     * applies enControl before storing. Any exception is swallowed, so a failed read leaves the
     * fields as they were and the cursor is closed only when every read succeeded.
     */
    public void getData(String idNumber){
        Cursor cursor = null;
        try {
            cursor = notDbHelper.getSingleNoteDataFromDb(myDatabase, idNumber);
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
            note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);

            if (!cursor.isClosed()) cursor.close();
        }catch (Exception ignored){}
    }




    /**
     * Writes the note and ends the dialog. The title is read from its field, and the body, free
     * text or the two lists, is turned into stored lines and passed through enControl. A new note
     * is inserted; an edited note is updated by idNumber with note_change_date set to now. The
     * result is then broadcast: NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR with the note's date when it
     * was opened from the calendar, else NOTE_SCREEN_RETURN_OKEY with the category id and name.
     */
    private void saveNote() {
        // Resetting the static calendar date here keeps a later dialog from inheriting it.
        tarihComesFromCalendar = "";
        if (noteClickReferans.equals("new_note")) {
            //insert note db
            note_title = titleEditText.getText().toString();
            if (note_type.equals("normalEditText")) {
                note_main_text = formatEditTextAnaMetinForSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            } else if (note_type.equals("checkList")) {
                note_main_text = formatCheckedUncheckedListBeforeSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            }
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
            notDbHelper.insertToDb(myDatabase, note_unique_name, note_siralama_no, note_change_date, note_title, note_kategori_id, note_kategori_name, note_sifre, note_renk, note_alarm_unique_name, note_alarm_cinsi, note_alarm_tekrar, note_alarm_vakti, note_archived, note_parola, note_yedek_alan, note_favorites, note_alarm_enabled, note_type, note_main_text);

        } else if (noteClickReferans.equals("edit_note")) {

            note_title = titleEditText.getText().toString();
            if (note_type.equals("normalEditText")) {
                note_main_text = formatEditTextAnaMetinForSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            } else if (note_type.equals("checkList")) {
                note_main_text = formatCheckedUncheckedListBeforeSave();
                note_main_text = F_Settings_Dlg_Ortak_Screen.enControl(note_main_text);
            }

            note_change_date = String.valueOf(System.currentTimeMillis());
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
            notDbHelper.updateDb(myDatabase, idNumber, note_unique_name, note_siralama_no, note_change_date, note_title, note_kategori_id, note_kategori_name, note_sifre, note_renk, note_alarm_unique_name, note_alarm_cinsi, note_alarm_tekrar, note_alarm_vakti, note_archived, note_parola, note_yedek_alan, note_favorites, note_alarm_enabled, note_type, note_main_text);
        }//düzenleme işlemi sonu

        // A new or edited note reschedules alarms only after an enabled alarm came back from the
        // alarm screen.
        if (alarmSetReferans.equals("setEdildi")) {
            C_SetNotesAlarms setNotesAlarms = new C_SetNotesAlarms();
            setNotesAlarms.setAllAlarms(getContext());
            alarmSetReferans = "";
        }

        if (clickedFragmentReferans.equals("openedFromCalendar")) {
            Intent localIntent = new Intent();
            localIntent.setAction("NOTE_SCREEN_RETURN_OKEY_FOR_CALENDAR");
            localIntent.putExtra("note_unique_name", note_unique_name);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
        } else {

            Intent localIntent = new Intent();
            localIntent.setAction("NOTE_SCREEN_RETURN_OKEY");
            localIntent.putExtra("note_kategori_id", note_kategori_id);
            localIntent.putExtra("note_kategori_name", note_kategori_name);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
        }



        dismiss();
    }

    /**
     * Removes every "unChecked#N~" and "checked#N~" prefix where N has one to five digits.
     * Example: "unChecked#0~a\nchecked#3~b\n" becomes "a\nb\n".
     */
    private String removeFormatDatabaseAnaMetinForEditTextScreen(String dbAnaMetin_) {
        return dbAnaMetin_.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");
    }

    /**
     * Rebuilds both lists from note_main_text line by line. Lines with "unChecked#" go to
     * unCheckedNotesList and lines with "checked#" go to checkedNotesList, each without its
     * prefix; lines with neither are dropped. The match is case-sensitive, so "unChecked#" lines
     * do not also match "checked#". Items keep their stored order.
     */
    private void removeFormatDatabaseAnaMetinForListScreen() {

        unCheckedNotesList = new ArrayList<>();
        checkedNotesList = new ArrayList<>();

        List<String> mane = new ArrayList<>(Arrays.asList(note_main_text.split("\n")));
        for (int b = 0; b < mane.size(); b++) {
            if (mane.get(b).contains("unChecked#")) {
                unCheckedNotesList.add(mane.get(b).replaceAll("unChecked[#]\\d{1,5}[~]", ""));
            } else if (mane.get(b).contains("checked#")) {
                checkedNotesList.add(mane.get(b).replaceAll("checked[#]\\d{1,5}[~]", ""));
            }
        }
    }

    /**
     * Stores free text as one "unChecked#i~" line per text line, with i counting from 0; for
     * example "a\nb" becomes "unChecked#0~a\nunChecked#1~b\n". split drops trailing empty lines,
     * so "a\n\n" is stored as just "unChecked#0~a\n", and an empty text becomes one
     * "unChecked#0~\n" line.
     */
    private String formatEditTextAnaMetinForSave() {
        List<String> mane = new ArrayList<>(Arrays.asList(mainNoteEditText.getText().toString().split("\n")));
        String anaM = "";
        for (int a = 0; a < mane.size(); a++) {
            anaM = anaM + "unChecked#" + a + "~" + mane.get(a) + "\n";
        }
        return anaM;
    }

    /**
     * Writes unchecked items first and then checked ones, each numbered from 0 within its own
     * list; for example ["a"] and ["b"] become "unChecked#0~a\nchecked#0~b\n". The local
     * note_main_text hides the field, and saveNote assigns the returned string to the field.
     */
    private String formatCheckedUncheckedListBeforeSave() {
        String note_main_text = "";
        for (int i = 0; i < unCheckedNotesList.size(); i++) {
            note_main_text = note_main_text + "unChecked#" + i + "~" + unCheckedNotesList.get(i) + "\n";
        }

        for (int y = 0; y < checkedNotesList.size(); y++) {
            note_main_text = note_main_text + "checked#" + y + "~" + checkedNotesList.get(y) + "\n";
        }
        return note_main_text;
    }

    /**
     * The date the picker shows when it opens, set once in onCreateView from the note's start
     * date.
     */
    private int mYear, mMonth, mDay;
    
    /**
     * Asks whether to set a password and, on yes, opens F_Settings_Dlg_Ortak_Screen in its
     * "sifreMainLayout" form on the manager this dialog belongs to. The outcome comes back only as
     * a PAROLA_SCREEN_RETURN broadcast.
     */
    private void openSifreScreen() {
        YesNoDialog yndlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean result) {
                if (result) {
                    F_Settings_Dlg_Ortak_Screen notesSifreScreen = new F_Settings_Dlg_Ortak_Screen();
                    notesSifreScreen.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    notesSifreScreen.ortakLayoutReferans = "sifreMainLayout";
                    notesSifreScreen.screenTitleText =  getContext().getResources().getString(R.string.settings_main_sifre_title);
                    notesSifreScreen.setCancelable(false);
                    notesSifreScreen.show(B_DialogNewNoteEditNote.this.getFragmentManager(), "ArkaplanAlarmDlg");
                }
            }
        });
        yndlg.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_text);
        yndlg.setCancelable(false);
        yndlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        yndlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
    }

    private String dateString;

    /**
     * Treats null and "" alike, so callers can test fields that a database read may have left
     * null.
     */
    private static boolean stringNullOrEmpty(String checkThis) {
        return checkThis == null || checkThis.isEmpty();
    }

    /**
     * Removes whatever child fragment sits in new_note_alarm_lyt; when the area is empty, nothing
     * happens.
     */
    private void removeAlarmFragment() {
        Fragment alarmFragment = getChildFragmentManager().findFragmentById(R.id.new_note_alarm_lyt);
        if (alarmFragment != null) getChildFragmentManager().beginTransaction().remove(alarmFragment).commit();
    }

    /**
     * Written by the checklist scroll listener with the previous scroll offset.
     */
    private int y = 0;
    
    
    /**
     * Feeds colorPaletGridVw one swatch per mThumbIds entry, 9 color names in grid order. Each
     * swatch's tag is its name; a tap stores that name in note_renk, repaints the dialog
     * background, hides the grid and marks a change.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context c ) {
            mContext = c;
        }

        public int getCount() {
            return mThumbIds.length;
        }

        /**
         * Taps are handled by each swatch's own listener, so getItem and getItemId are not used
         * for lookups and return null and 0.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView thumbView;
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                thumbView = new ImageView(mContext);
                // New swatches are 85×85 px with 8 px padding; recycled views keep those settings
                // and only get a new color and tag.
                thumbView.setLayoutParams(new GridView.LayoutParams(85, 85));
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbView.setPadding(8, 8, 8, 8);
            } else {
                thumbView = (ImageView) convertView;
            }

            int resId = getResources().getIdentifier(mThumbIds[position], "color", getContext().getPackageName());
            thumbView.setBackgroundColor(ContextCompat.getColor(getContext(), resId));
            thumbView.setTag(mThumbIds[position]);

            final ImageView finalThumbView = thumbView;
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ÇIKTI", "renk: " + finalThumbView.getTag().toString());
                    String ss = finalThumbView.getTag().toString();
                    int resId = getResources().getIdentifier(ss, "color", getContext().getPackageName());
                    note_renk = ss;
                    parentLayout.setBackgroundColor(getResources().getColor(resId));
                    colorPaletGridVw.setVisibility(View.GONE);
                    noteHasChanged=true;
                }
            });
            return thumbView;
        }
        
        // color resource names
         public String[] mThumbIds = {
            "notes_grey", "notes_grey_1", "notes_grey_2", "notes_grey_3",
            "notes_sari", "notes_koyu_sari", "notes_kavun",
            "notes_kavun_koyu","notes_pembe"
         };
    }

    /**
     * Every toast from this dialog appears at the top of the screen through
     * MainActivity.showToast.
     */
    private void showToast(String msg) {
        MainActivity.showToast(msg, Gravity.TOP, 0, 400);
    }

    ////////MULTI COPU PANELİNİN HEPSİ////////
    RecyclerView copyBagRecyclerView;
    /**
     * Copy-bag panel state: cloneOfCopyBagList backs the rows, and the two paste lists are rebuilt
     * on each paste.
     */
    CopyBagRecyclerViewAdapter copyBagRVAdapter;
    List<String> copyBagPasteUNCheckedList, copyBagPasteCheckedList;
    FrameLayout copyBagParentLayout;
    ImageView copyBagPanelCloseBtn;
    CheckBox copyBagDeleteAfterPasteChkBox;
    TextView copyBagPASTE_BTN;
    List<String> cloneOfCopyBagList;
    /**
     * Mirrors the "_deleteAfterPaste" preference, default true; when true, pasted entries leave
     * the shared copy list and the file.
     */
    private boolean _deleteAfterPaste;

    /**
     * Adapter for the copy bag panel. It shows cloneOfCopyBagList, whose entries are "<text>~true"
     * or "<text>~false", the flag being the row's selection, so entries are split at their last
     * "~".
     */
    public class CopyBagRecyclerViewAdapter extends RecyclerView.Adapter<MultiCopyViewHolder> implements MultiCopyItemMoveHelper.ItemTouchHelperInterface {

        @Override
        public MultiCopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_multi_copy_rv_item_lyt, parent, false);
            return new MultiCopyViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull final MultiCopyViewHolder holder, final int position) {
            // Binds one row. Its text is the part before the flag, passed through
            // paragrafBreakleriYenidenYukle; the flag is stored in the parent layout's tag and
            // sets the checkbox. onBind is true for the whole bind, so onRowMoved and onRowClear
            // ignore calls made meanwhile.
            onBind = true;
            String[] parts = cloneOfCopyBagList.get(position).split(MultiCopyHelper.TEXT_FLAG_SPLIT);
            String a = MultiCopyHelper.paragrafBreakleriYenidenYukle(parts[0]);
            holder.mainText.setText(a);
            holder.parentLayout.setTag(parts[1]);
            holder.deleteBtn.setTag(position);

            Linkify.addLinks(holder.mainText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            holder.mainText.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.colorTurkuaz));
            holder.mainText.setLinksClickable(false);

            // Deleting removes the same index from cloneOfCopyBagList and
            // MainActivity.multiCopyList, so it depends on both lists being in the same order. The
            // index is the position captured when this row was bound. The file is then rewritten
            // when it exists.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YesNoDialog yndlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean result) {
                            if (result) {
                                cloneOfCopyBagList.remove(position);
                                MainActivity.multiCopyList.remove(position);
                                copyBagRVAdapter.notifyDataSetChanged();
                                if (new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {
                                    MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                                    MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
                                }
                            }
                        }
                    });
                    yndlg.titleString = getContext().getResources().getString(R.string.multi_copy_item_delete);
                    yndlg.setCancelable(false);
                    yndlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    yndlg.show(B_DialogNewNoteEditNote.this.getChildFragmentManager(), "YESNODIALOG");
                }
            });
            
            if (holder.parentLayout.getTag().toString().equals("true")) holder.selectionChkBox.setChecked(true);
            else holder.selectionChkBox.setChecked(false);

            // Rewrites only this entry's flag, keeping everything up to the last "~"; for example
            // "note~false" becomes "note~true".
            holder.selectionChkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.selectionChkBox.isChecked()) {
                        String quest = cloneOfCopyBagList.get(position);
                        String newQuest = quest.substring(0, quest.lastIndexOf("~")) + "~true";
                        cloneOfCopyBagList.remove(position);
                        cloneOfCopyBagList.add(position, newQuest);
                    } else {
                        String quest = cloneOfCopyBagList.get(position);
                        String newQuest = quest.substring(0, quest.lastIndexOf("~")) + "~false";
                        cloneOfCopyBagList.remove(position);
                        cloneOfCopyBagList.add(position, newQuest);
                    }
                }
            });
            onBind = false;
        }
        
        @Override
        public int getItemCount() {
            return cloneOfCopyBagList.size();
        }
        
        @Override
        public void onRowMoved(int fromPosition, int toPosition)
        {
            // Swaps the two positions in cloneOfCopyBagList and moves the row. A move reported
            // during binding is ignored, and any exception is discarded.
            try {
                if (!onBind) {
                    Collections.swap(cloneOfCopyBagList, fromPosition, toPosition);
                    notifyItemMoved(fromPosition, toPosition);
                }
            }catch (Exception ignored){}
        }
        
        @Override
        public void onRowSelected(RecyclerView.ViewHolder myViewHolder)
        {
            // A row being dragged gets the highlighted background until onRowClear restores the
            // normal one.
            myViewHolder.itemView.setBackground(ResourcesCompat.getDrawable(MainActivity.getMainActivity().getResources(), R.drawable.multi_copy_rv_item_highlighted_background, null));
        }
        
        /**
         * When a drag ends, the texts of the reordered panel list, without their "~flag", become
         * the shared list and are written to multiCopy.txt if that file exists, then read back.
         */
        @Override public void onRowClear(RecyclerView.ViewHolder myViewHolder)
        {
            if (!onBind) {
                myViewHolder.itemView.setBackground(ResourcesCompat.getDrawable(MainActivity.getMainActivity().getResources(), R.drawable.back_yes_no_cancel_btn, null));
                notifyDataSetChanged();
                try {
                    MainActivity.multiCopyList = new ArrayList<>();
                    for (String item : cloneOfCopyBagList) MainActivity.multiCopyList.add(item.split(MultiCopyHelper.TEXT_FLAG_SPLIT)[0]);
                    if (new File(MainActivity.getMainActivity().getFilesDir() + "/multiCopy.txt").exists()) {
                        MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity(), "multiCopy.txt", MainActivity.multiCopyList);
                        MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity());
                    }
                }catch (Exception ignored){}
            }
        }
    }

    /**
     * Row views of z_multi_copy_rv_item_lyt; the checkbox holds the selection that the paste
     * button reads through cloneOfCopyBagList.
     */
    public class MultiCopyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        ImageView deleteBtn;
        ImageView dragBtn;
        CheckBox selectionChkBox;
        TextView mainText;

        public MultiCopyViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.z_settings_meal_rv_item_parent_layout);
            dragBtn = itemView.findViewById(R.id.z_settings_meal_rv_item_drag_ImgVw);
            deleteBtn = itemView.findViewById(R.id.z_multi_copy_rv_item_delete_imgvw);
            mainText = itemView.findViewById(R.id.z_settings_meal_rv_item_meal_name_txview);
            selectionChkBox = itemView.findViewById(R.id.z_settings_meal_rv_item_mealler_checkBox);
        }
    }

    ///////MULTI COPY AYARLARI SON////////

    //EditText'e bu karakterlerin girilmesini engeller
    private String characters = "{[]}~#|$&*";
    /**
     * Drops an insertion when the inserted text as a whole occurs inside characters, for example
     * typing "#" or "~" on its own. A paste such as "a#b" is not part of that string and passes
     * unchanged.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && characters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    //Başlıkta ayrıca satır sonu da engellenir
    private String charac = "{[]}~#|$&*\n";
    /**
     * Same rule as filter, with "\n" added to the set, so a line break entered on its own never
     * reaches the title.
     */
    private InputFilter filterTitleEditText =new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && charac.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    private String character = "{[]}~#|$&*";
    /**
     * Applied to every unchecked row by UnCheckedViewHolder, using the same set as the main text.
     */
    private InputFilter filterRv =new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && character.contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * "notSaved" from adding a blank top row until text is written into a row or a row is checked
     * or deleted; while it holds, adding another row only shows a warning.
     */
    private String saveRef = "saved";
    /**
     * checkBoxItemPos is set when an unchecked row's box is touched and read by its check handler;
     * editTextItemPos is the row that the text watcher writes back into.
     */
    private int checkBoxItemPos = 0, editTextItemPos = 0;
    private boolean editingActive = false;


    
    //.......................................NOTES LOCAL BROADCAST RECEIVER ALARM OKEY VE CANCEL KODLARI.......................//
    public class LocalBroadCastReceiver extends BroadcastReceiver {
    
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored; each other broadcast is matched by its action against the
            // three actions registered in onCreate.
            if (intent == null) return;


        // An enabled alarm's time also becomes the note's date (note_unique_name). A disabled alarm
        // resets note_alarm_vakti, note_alarm_unique_name and note_alarm_tekrar to "0"; only an
        // enabled one marks the alarms for rescheduling on save.
        if (intent.getAction().equals("ALARM_SCREENS_RETURN_OKEY")) {
            // Both alarm results first close the alarm area and remove its child fragment.
            setAlarmLayout.setVisibility(View.GONE);
            removeAlarmFragment();
            note_alarm_unique_name = intent.getStringExtra("note_alarm_unique_name");
            note_alarm_cinsi = intent.getStringExtra("note_alarm_cinsi");
            note_alarm_tekrar = intent.getStringExtra("note_alarm_tekrar");
            note_alarm_vakti = intent.getStringExtra("note_alarm_vakti");
            note_alarm_enabled = intent.getStringExtra("note_alarm_enabled");

            if (note_alarm_enabled.equals("true")) {
                note_unique_name = intent.getStringExtra("note_alarm_vakti");
                long millies = Long.parseLong(note_unique_name);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(new Date(millies));
                int day = cal2.get(Calendar.DAY_OF_MONTH);
                tarihMiniTv.setText(String.valueOf(day));
                showToast(getContext().getResources().getString(R.string.notes_show_note_tarih_changed_warn));
                alarmSetReferans = "setEdildi";
            } else {
                note_alarm_vakti = "0";
                note_alarm_unique_name = "0";
                note_alarm_tekrar = "0";
                alarmSetReferans = "";
            }
            noteHasChanged=true;
        } else if (intent.getAction().equals("ALARM_SCREENS_RETURN_CANCEL")) {
            setAlarmLayout.setVisibility(View.GONE);
            removeAlarmFragment();
        } else if (intent.getAction().equals("PAROLA_SCREEN_RETURN")) {
            // The password screen's result; a non-empty value lets the lock button toggle instead
            // of offering the screen again.
            note_parola = intent.getStringExtra("mainParola");
        }
    }
    }
    //.....................................NOTES LOCAL BROADCAST RECEIVER ALARM OKEY VE CANCEL KODLARI.......................//
    
    
    ////////////////////////////CHECKED RECYCLER-VİEW
    public class CheckedRvAdapter extends RecyclerView.Adapter<CheckedViewHolder> {


        @Override
        public CheckedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_notes_checked_rv_item_lyt, parent, false);
            return new CheckedViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull final CheckedViewHolder holder, final int position) {
            // Checked rows show read-only, struck-through text with a ticked box. setChecked(true)
            // can run while a listener from an earlier bind is still attached; that listener acts
            // only on unticking, so re-ticking here changes no list.
            holder.parentLayout.setTag(position);
            holder.noteItemTextTv.setText(checkedNotesList.get(position));
            holder.checkBox.setChecked(true);
            
            holder.checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The row index is captured on touch-down because the change listener
                        // below has no position of its own.
                        itemPosChecked = holder.getAdapterPosition();
                    }
                    return false;
                }
            });
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unticking moves the item to the top of the unchecked list. Example: checked
                    // ["x","y"] with "y" unticked gives unchecked ["y", …] and checked ["x"].
                    if (!b) {
                        String itemTxt = checkedNotesList.get(itemPosChecked);
                        unCheckedNotesList.add(0, itemTxt);
                        unCheckedRvAdapter.notifyItemInserted(0);
                        checkedNotesList.remove(itemPosChecked);
                        notifyItemRemoved(itemPosChecked);

                        checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                        // Focus moves to the title and is cleared at once, which takes it off the
                        // list rows.
                        titleEditText.requestFocus();
                        titleEditText.clearFocus();
                    }
                }
            });

            holder.deleteItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the live adapter position, so a row still deletes its own item after
                    // earlier rows were removed.
                    int adapterPosition = holder.getAdapterPosition();
                    checkedNotesList.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            return checkedNotesList.size();
        }

        
    }
    
    public class CheckedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        CheckBox checkBox;
        EditText noteItemTextTv;
        ImageView deleteItemBtn, dragBtn;

        /**
         * The checked look (disabled, grey, struck through, no drag handle) is set once per
         * holder, because this layout is also used for unchecked rows.
         */
        public CheckedViewHolder(@NonNull View view) {
            super(view);
            parentLayout = view.findViewById(R.id.notes_tabs_parent_layout);
            checkBox = view.findViewById(R.id.notes_checked_notes_checkbox);
            noteItemTextTv = view.findViewById(R.id.notes_checked_notes_main_text_view);
            deleteItemBtn = view.findViewById(R.id.notes_checked_notes_delete_img_vw);
            dragBtn = view.findViewById(R.id.notes_checked_notes_drag_img);

            noteItemTextTv.setEnabled(false);
            checkBox.setChecked(true);
            dragBtn.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            deleteItemBtn.setVisibility(View.VISIBLE);
            noteItemTextTv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorLightLightGrey));
            noteItemTextTv.setPaintFlags(noteItemTextTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
    ////////////////////////////CHECKED RECYCLER-VİEW
    
    
    
    /////////////////////////////UNCHECKED RECYCLER-VİEW //////////////////////
    public class  UnCheckedRvAdapter extends RecyclerView.Adapter<UnCheckedViewHolder> implements ItemMoveCallback.ItemTouchHelperInterface {
        
        /**
         * Called for the row bound at position 0 to highlight and focus it.
         */
        GetCurrentRvHolder getCurrentRvHolder;
        
        
        public UnCheckedRvAdapter(GetCurrentRvHolder getCurrentRvHolderInterface) {
            this.getCurrentRvHolder = getCurrentRvHolderInterface;
        }
        
        @Override
        public UnCheckedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both adapters use z_notes_checked_rv_item_lyt; unchecked rows edit through its
            // LinedEditText.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_notes_checked_rv_item_lyt, parent, false);
            return new UnCheckedViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull final UnCheckedViewHolder holder, int position) {
            // The watcher from an earlier bind is removed first, so the setText below is not
            // written back into the list at another position.
            if (holder.itemTextWatcher != null) holder.noteTextEditTx.removeTextChangedListener(holder.itemTextWatcher);

            // Each bind applies the current _editTextSize, which is how the font buttons reach
            // checklist rows.
            holder.noteTextEditTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, _editTextSize);
            holder.noteTextEditTx.setText(unCheckedNotesList.get(position));
            //not metin Linkify
            holder.noteTextEditTx.setLinksClickable(true);
            holder.noteTextEditTx.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            holder.noteTextEditTx.setMovementMethod(MyMovementMethod.getInstance());
            Linkify.addLinks(holder.noteTextEditTx, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            holder.noteTextEditTx.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.colorTurkuaz));
            
            // Each bind sets the unchecked look: box cleared, delete hidden, and the position
            // stored in the tags.
            holder.noteTextEditTx.setTag(position);
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(false);
            holder.deleteItemBtn.setVisibility(View.INVISIBLE);
            holder.deleteItemBtn.setTag(position);
            
            // Gaining focus makes this row the write-back target; losing focus returns it to its
            // plain look and stops write-back.
            holder.noteTextEditTx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        holder.deleteItemBtn.setVisibility(View.INVISIBLE);
                        holder.noteTextEditTx.setBackground(null);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        editingActive=false;
                    } else if (hasFocus) {
                        editingActive=true;
                        editTextItemPos = holder.getAdapterPosition();
                        Log.e("ÇIKTI", "editingActive: " + editingActive);
                    }
                }
            });
            holder.noteTextEditTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.noteTextEditTx.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_notes_selc_rv_item_));
                    editTextItemPos = holder.getAdapterPosition();
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.deleteItemBtn.setVisibility(View.VISIBLE);

                }
            });
            // The keyboard shows a Done action. In a checklist, Done adds a blank top row under
            // the same saveRef rule as the add button.
            holder.noteTextEditTx.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.noteTextEditTx.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            holder.noteTextEditTx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (note_type.equals("checkList")) {
                            unCheckedRecyclerView.clearFocus();
                            if (saveRef.equals("notSaved")) {
                                showToast(getResources().getString(R.string.notes_save_warning));
                                handled = false;
                            } else {
                                saveRef = "notSaved";
                                if (unCheckedNotesList.size() == 0) {
                                    unCheckedNotesList.add("");
                                } else {
                                    unCheckedNotesList.add(0, "");
                                }
                                unCheckedRvAdapter.notifyItemInserted(0);
                                unCheckedRecyclerView.scrollToPosition(0);
                                checkNotesParentScrollView.fullScroll(View.FOCUS_UP);
                                handled = true;
                            }
                        }
                    }
                    return handled;
                }
            });
            
            holder.noteTextEditTx.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touch-down switches the clipboard popup back on, and a release turns
                    // write-back on. A move, such as a scroll starting on the row, hides the
                    // delete button and stops write-back.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            browserOpen=false;
                            break;
                        case MotionEvent.ACTION_UP:
                            
                            editingActive=true;
                            v.performClick();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            holder.deleteItemBtn.setVisibility(View.INVISIBLE);
                            holder.noteTextEditTx.setBackground(null);
                            editingActive=false;
                            break;
                    }
                    return false;
                }
            });
            
            holder.noteTextEditTx.addTextChangedListener(holder.itemTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Entering text that leaves more than two characters, for example a third
                    // letter, turns write-back on even without a prior touch.
                    if (charSequence.length() > 2) {
                        editingActive = true;
                    }
                }
                
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
                }
                
                @Override
                public void afterTextChanged(Editable editable) {
                    // Text is copied back into the list only while editingActive is true, and
                    // always into editTextItemPos, the row last focused or clicked. Focus, a touch release or
                    // typing past two characters set the flag; losing focus, a move gesture, the
                    // drag handle and mode switches clear it.
                    if (editingActive) {
                        String text = editable.toString();
                        // Line breaks become spaces because each item is stored as one line; an
                        // item containing "\n" would split into two items on reload.
                        text = text.replaceAll("\\n", " ");
                        unCheckedNotesList.remove(editTextItemPos);
                        unCheckedNotesList.add(editTextItemPos, text);
                        saveRef = "saved";
                    }

                    Linkify.addLinks(editable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
                    URLSpan[] spans = editable.getSpans(0, editable.length(), URLSpan.class);
                    for (URLSpan span : spans) {
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        editable.setSpan(new UrlSpanNoUnderline(span), start, end, 0);
                    }
                    // Only edits in a focused row count as changes, so text set by binding does
                    // not.
                    if (holder.noteTextEditTx.hasFocus()) {
                        noteHasChanged = true;
                    }
                }
            });
            
            holder.checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Records the row for the check handler and focuses the row's text, which
                        // through the focus listener also makes it the write-back target; the
                        // keyboard is then hidden.
                        checkBoxItemPos = holder.getAdapterPosition();
                        holder.noteTextEditTx.requestFocus();
                        InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return false;
                }
            });
            // Checking moves the row's item to the top of the checked list. The index is
            // checkBoxItemPos, recorded on this box's touch down, and a moved top row loses focus
            // first. As deleting does, it ends the pending-blank state.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Example: unchecked ["a","b","c"] with row 1 ticked gives checked ["b",
                        // …] and unchecked ["a","c"].
                        String itemTxt = unCheckedNotesList.get(checkBoxItemPos);
                        checkedNotesList.add(0, itemTxt);
                        checkedRvAdapter.notifyDataSetChanged();
                        if (checkBoxItemPos == 0) {
                            holder.noteTextEditTx.clearFocus();
                        }
                        
                        unCheckedNotesList.remove(checkBoxItemPos);
                        saveRef = "saved";
                        notifyItemRemoved(checkBoxItemPos);
                        Log.w("ÇIKTI", "CHKBOX editingActive: " + editingActive);
                    }
                }
            });
            
            // Uses the live adapter position. Focus leaves the top row before removal, so its
            // focus-lost handling runs first.
            holder.deleteItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == 0) {
                        holder.noteTextEditTx.clearFocus();
                    }
                    unCheckedNotesList.remove(adapterPosition);
                    saveRef = "saved";
                    notifyItemRemoved(adapterPosition);
                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });
            
            holder.dragBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                   // Starting a drag from the handle stops write-back, hides the keyboard and
                   // drops focus, so the drag does not edit the row.
                   if (event.getAction() == MotionEvent.ACTION_DOWN) {
                       editingActive=false;
                        InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        holder.deleteItemBtn.setVisibility(View.INVISIBLE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.noteTextEditTx.clearFocus();
                    }
                    return false;
                }
            });
            // Rows start without a background; the position-0 callback then applies the highlight
            // to the top row.
            holder.noteTextEditTx.setBackground(null);
            
            if (position == 0) {
                getCurrentRvHolder.holder(holder);
            }
        }
        
        /**
         * Shifts the item one step at a time with adjacent swaps, which keeps the other items in
         * order. Example: [a,b,c] moved from 0 to 2 becomes [b,a,c] after swap(0,1) and [b,c,a]
         * after swap(1,2).
         */
        @Override
        public void onRowMoved(int fromPosition, int toPosition)
        {
            
            // direction depends where you are moving item
            if (fromPosition < toPosition)
            {
                // moved down
                for(int i = fromPosition; i < toPosition; i++)
                {
                    Collections.swap(unCheckedNotesList, i, i+1);
                }
            } else
            {
                // moved up
                for (int i = fromPosition; i > toPosition; i--)
                {
                    Collections.swap(unCheckedNotesList, i, i-1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
        
        @Override
        public void onRowSelected(RecyclerView.ViewHolder myViewHolder)
        {
        }
        
        @Override public void onRowClear(RecyclerView.ViewHolder myViewHolder)
        {
            // When a drag ends, the note counts as changed even if the order ended up the same.
            noteHasChanged=true;
        }
        
        @Override
        public int getItemCount() {
            return unCheckedNotesList.size();
        }
        
        
    }
    
    /**
     * Callback from UnCheckedRvAdapter.onBindViewHolder for the row bound at position 0.
     */
    public interface GetCurrentRvHolder {
        
        void holder(UnCheckedViewHolder holder);
    }
    
    public class UnCheckedViewHolder extends RecyclerView.ViewHolder {
        
        LinearLayout parentLayout;
        CheckBox checkBox;
        LinedEditText noteTextEditTx;
        /**
         * The watcher attached in the latest bind, kept so the next bind can remove it.
         */
        TextWatcher itemTextWatcher;
        ImageView deleteItemBtn, dragBtn;

        public UnCheckedViewHolder(@NonNull View view) {
            super(view);
            parentLayout = view.findViewById(R.id.notes_tabs_parent_layout);
            checkBox = view.findViewById(R.id.notes_checked_notes_checkbox);
            noteTextEditTx = view.findViewById(R.id.notes_checked_notes_main_text_view);
            deleteItemBtn = view.findViewById(R.id.notes_checked_notes_delete_img_vw);
            dragBtn = view.findViewById(R.id.notes_checked_notes_drag_img);
            noteTextEditTx.setFilters(new InputFilter[]{filterRv});
            deleteItemBtn.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.VISIBLE);

        }
    }
    
    /**
     * ItemTouchHelper callback limited to dragging: vertical moves start on long press and swiping
     * is off. It passes moves with both adapter positions, the start of a drag and the end of a
     * gesture on to its ItemTouchHelperInterface.
     */
    public static class ItemMoveCallback extends ItemTouchHelper.Callback
    {
        
        private ItemTouchHelperInterface mInterface;
        
        public ItemMoveCallback(ItemTouchHelperInterface mInterface)
        {
            this.mInterface = mInterface;
        }
        
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
        {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        
        @Override
        public boolean isLongPressDragEnabled()
        {
            return true;
        }
        
        @Override
        public boolean isItemViewSwipeEnabled()
        {
            return false;
        }
        
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder myViewHolder, RecyclerView.ViewHolder target)
        {
            // Returning true tells ItemTouchHelper the move was applied; the interface has already
            // updated the list and notified the adapter.
            mInterface.onRowMoved(myViewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i)
        {
            // not used
        }
        
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
        {
            // Selection is reported only when a gesture starts, not when the state returns to
            // idle; the end arrives through clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
            {
                mInterface.onRowSelected(viewHolder);
            }
        }
        
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder myViewHolder)
        {
            super.clearView(recyclerView, myViewHolder);
            mInterface.onRowClear(myViewHolder);
        }
        public interface ItemTouchHelperInterface
        {
            void onRowMoved(int fromPosition, int toPosition);
            void onRowSelected(RecyclerView.ViewHolder myViewHolder);
            void onRowClear(RecyclerView.ViewHolder myViewHolder);
        }
        
    }
    
    /**
     * LinearLayoutManager whose scrolling can be switched off through isScrollEnabled, and which
     * swallows IndexOutOfBoundsException from a layout pass instead of letting it escape.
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
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }
    /////////////////////////////UNCHECKED RECYCLER-VİEW //////////////////////
    //Linkleri altı çizgisiz ve kalın gösterir
    public class UrlSpanNoUnderline extends URLSpan {
        /**
         * Keeps only the URL of the span it replaces.
         */
        public UrlSpanNoUnderline(URLSpan span) {
            super(span.getURL());
        }
        
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
        }
    }

    /**
     * Spinner item for a category: ArrayAdapter shows the result of toString, the name, and the id
     * travels in tag.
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
     * True while the copy-bag adapter binds a row; its move and clear callbacks do nothing during
     * that time.
     */
    boolean onBind = false;
    /**
     * Set when the browser opens and cleared by a touch on any note text; while true, clipboard
     * changes are ignored.
     */
    boolean browserOpen=false;
    /**
     * Raised by edits to the title, text or rows and by changes to category, color, lock, date,
     * alarm, order or mode. The Back key reads it to decide whether to ask before leaving.
     */
    boolean noteHasChanged=false;
    int noteInitialLength = 0;
    /**
     * Index of the checked row whose box was last touched; the untick handler removes the item at
     * this index.
     */
    int itemPosChecked = 0;

}
