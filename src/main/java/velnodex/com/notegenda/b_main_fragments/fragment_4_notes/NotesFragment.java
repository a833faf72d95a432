/*
 * Drives the notes screen: it loads notes and categories through two SQLite helpers into string
 * lists and shows them in two RecyclerViews, a category side panel and the main note list.
 * Whenever a button, tab, search, sort choice or returned broadcast picks a new view, the main
 * list is rebuilt. Each record is an '&'-joined string split by index, and each main row re-reads
 * its full note through getData into shared fields before binding. The field notesLoadStatus
 * records which view is showing and steers what a row tap, delete, favorite toggle or editor
 * return reloads. Editor dialogs report back through local broadcasts, which the inner receiver
 * turns into reloads and order renumbering.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.ArchiveDialog;
import velnodex.com.notegenda.c_dialog_fragments.InputDialog;
import velnodex.com.notegenda.c_dialog_fragments.InputSifreDialog;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.c_dialog_fragments.TarihInputDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.DateTimeConverters;
import velnodex.com.notegenda.f_helpers.SearchRegexClass;
import velnodex.com.notegenda.h_interfaces.FragmentStateInterface;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;
import velnodex.com.notegenda.sample_notes.SampleNotes;
import velnodex.com.notegenda.z_custom_views.SideBarControls;
import velnodex.com.notegenda.z_custom_views.SidebarButton;

/**
 * Data loading happens in onCreate and view wiring in onCreateView, and onCreateView reads
 * mainNotesList.size() for the first title, so the lists must already be filled when the view is
 * built. Most state lives in fields shared by the listeners, the adapters and the broadcast
 * receiver rather than being passed between them.
 */
public class NotesFragment extends Fragment {

    /**
     * Static, so every instance and the editor flow share one flag. It is set to true whenever an
     * editor dialog is opened from this screen, and cleared in onResume and by the OKEY and CANCEL
     * broadcasts. The new-note button and the row tap handlers test it so that a second editor is
     * not opened over the first.
     */
    public static boolean dlgIsVisible = false; //burdan bildiğimiz dialog penceresi açık mı anlaşılıyor

    NotlarDbHelper notDbHelper;
    KategoriDbHelper kategoriDbHelper;

    /**
     * Each entry has the form 'id&name&orderNumber'. The tabs adapter binds from it by index, the
     * add and rename flows compare index 1 case-insensitively, and tab reordering writes the
     * positions back to the database as order numbers.
     */
    List<String> kategoriList; //ListViev için gerekli olan ArrayList
    /**
     * Backs the main RecyclerView, so every view change swaps this reference and then calls
     * notifyDataSetChanged. Entries are '&'-joined strings whose index 1 is the note id; binding
     * parses that id as an int and rereads the note, so an entry without a numeric id at index 1
     * cannot be bound.
     */
    List<String> mainNotesList; //ListViev için gerekli olan ArrayList
    /**
     * Snapshot of all notes, taken once in onCreateView.
     */
    List<String> mainNoteListYedek; //ListViev için gerekli olan ArrayList
    /**
     * Keeps the rows of the latest search so the receiver can show them again when the editor
     * returns while notesLoadStatus is notesLoadedToSearch, without running the query again.
     */
    List<String> tempSearchList; //ListViev için gerekli olan ArrayList

    private SQLiteDatabase myNoteDatabase;
    private SQLiteDatabase myKategoriDatabase;

    TabsRvaAdapter tabsRvaAdapter;
    MainNotesRvaAdapter mainNotesRvaAdapter;

    private RelativeLayout tabsRootLayout; //tabs layout root dosyası toplam alan
    private LinearLayout tabsRvParentLyt; //tabs layout for animation
    private RecyclerView tabsRecyclerView; //Adapter için gerekli olan Listview
    private RecyclerView mainNotesRecyclerView; //Adapter için gerekli olan Listview

    private RelativeLayout mainNotesLayout;
    ItemTouchHelper touchHelperMain;
    ItemTouchHelper.Callback callbackMain;

    private SidebarButton tabsShowHideBtn;

    private FrameLayout todayNotesBtn;
    private LinearLayout showAllNotesBottomBtn;
    private LinearLayout showFavoritesBottomBtn;
    private LinearLayout notBirlestirBtn;
    private LinearLayout menuOpenSortBtn;

    private TextView notesTodayMiniTv;

    private RelativeLayout calendarsContainerLayout;
    private LinearLayout openCalendarBtn;

    EditText searchEditText;

    private LinearLayout yeniKategoriEkleBtn;
    private LinearLayout showAllNotesFromKategoriBtn;
    private LinearLayout showArchivedNotesBtn;
    FrameLayout mainMenuSubMenuLayout;

    RelativeLayout ortaBolumParentLayout;

    LinearLayout plainNoteBtn;
    LinearLayout taskNoteBtn;
    LinearLayout calculationNoteBtn;
    LinearLayout ocrNoteBtn;
    ImageView newNoteBtn;

    private RecyclerView menuRecyclerView; //Adapter için gerekli olan Listview
    private FrameLayout menuRvParentLyt;
    private MenuRvAdapter menuRvAdapter;
    private List<String> menuList; //MenuRvAdapter class için Arraylist
    private String btnReferans;

    /**
     * Static so it can be reached from outside the instance. Every view switch writes its label
     * and the row count here, for example a label followed by ' (12)' for twelve rows, while
     * category views put the count before the name.
     */
    public static TextView fragmentTitleTv;
    /**
     * Holds the category-name dialog so its callbacks can reach it; they set nameConflict on it
     * when the typed name already exists, and the add flow dismisses it when the answer is no.
     */
    InputDialog inputDlg = null;
    /**
     * Filled by onFinishGetInputText of the add-category dialog and read by its yes callback, so
     * the dialog has to deliver the text before it reports the answer.
     */
    String inputText = "";
    private FragmentStateInterface fragmentStateInterface;
    private BroadcastReceiver localBroadCastReceiver; //in-app messages
    /**
     * Remembers whether the last editor was opened for 'new_note' or 'edit_note'. On any
     * broadcast, a value of 'new_note' makes the receiver reset the scroll target to the top and
     * the view to all notes, and the value is then cleared.
     */
    private String noteClickRef = "";
    SearchRegexClass sRegex;
    /**
     * Names the view now in the main list: allNotesLoaded, notesLoadedToKategori,
     * archivedNotesLoaded, notesLoadedToFavorites, todayNotesLoaded or notesLoadedToSearch. Row
     * taps, delete, favorite toggles and editor returns branch on it to decide what to open and
     * which query reloads the list, so a new view needs its value handled in all of those places.
     */
    private String notesLoadStatus = "allNotesLoaded";
    /**
     * Set to 'todayListActive' only by the today view and by an editor return to it. While it
     * holds that value rows show two text lines and a day separator; every other view switch
     * resets it to empty.
     */
    private String todayReferans = ""; //todayButton için belirleme yapılacak yerler

    /**
     * The note_* fields are scratch storage: saveSampleNotes fills them per sample before each
     * insert, and getData fills them per row during binding. Their values therefore belong to
     * whichever note was processed last.
     */
    private String note_unique_name;
    private String note_siralama_no;
    private String note_change_date;
    private String note_title;
    private String note_kategori_id;
    private String note_kategori_name; //kategori_id için sıralamada ve diğer yerlerde kullanılacak
    private String note_sifre;
    private String note_renk;
    private String note_alarm_unique_name;
    private String note_alarm_cinsi;
    private String note_alarm_tekrar;
    private String note_alarm_vakti;
    private String note_archived;
    private String note_parola;
    private String note_yedek_alan;
    private String note_favorites;
    private String note_alarm_enabled;
    private String note_type;
    private String note_main_text;

    /**
     * Gates reordering of the main list. The all-notes views turn it on; sorted, category,
     * favorite, searched, combining and today views turn it off, so a drag cannot rewrite the
     * stored order from a partial or resorted list.
     */
    private boolean dragEnable = true;
    private String TAG = "ÇIKTI";
    /**
     * Adapter position of the row whose editor was opened; the OKEY receiver scrolls back to it,
     * and a 'new_note' return sets it to 0.
     */
    private int mainNotesItemScrollTo = 0;
    /**
     * Index of the highlighted category tab. Views that show no single category set it to 5000,
     * which matches no row of any list with fewer than 5001 tabs.
     */
    private int tabsItemScrollTo = 0;
    private int gridAmount = 1;
    /**
     * Alternates between 'left' and 'right' so successive view switches slide the middle area in
     * opposite directions; the all-notes bottom button always uses slide_right and leaves the
     * value at 'right'.
     */
    private String animDir = "right";
    /**
     * Text size for the note body in each row, read from default shared preferences with 13 as the
     * fallback and read again when the FONT_SIZE_ADJUST_SCREEN_RETURN broadcast arrives.
     */
    private int _fontSizeOfMainNotList = 13;
    /**
     * Holds the stored password of the locked note just tapped, after deControl, for comparison
     * with what the user types into the password prompt.
     */
    private String mainParola;

    /**
     * Row to scroll to in the today view. It starts at 0 on each today click, is then set from
     * findTodayGetScrollNumber, and binding also overwrites it with the position of any row whose
     * date is today.
     */
    private int todayScrollToItem = 0;
    /**
     * Equals 'birlestirmeActive' while rows show selection checkboxes for combining notes, and is
     * empty otherwise; most view switches and every broadcast clear it.
     */
    private String birlestirmeReferans = "";
    /**
     * Ids, as strings, of the rows checked while combining is active, in the order they were
     * checked; a new list is created on the click that starts the mode.
     */
    List<String> birlestirmeList;
    /**
     * Concatenated texts of the checked notes after deControl, handed to the new-note editor as
     * its starting content.
     */
    private String birlestirilmisData = "";


    public NotesFragment() {
        // Required empty public constructor
    }

    /**
     * Registration spans onCreate to onDestroy, so broadcasts sent while the fragment is only
     * paused are still delivered to the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        /** stop listening */
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.localBroadCastReceiver);
    }

    /**
     * Closes both helpers and both database handles when the screen leaves the foreground. Many
     * later handlers build a fresh NotlarDbHelper or KategoriDbHelper before they query.
     */
    @Override
    public void onPause() {
        Log.w(TAG, "onPause: NOTES FRAGMENTES");
        if (notDbHelper != null) notDbHelper.close();
        if (kategoriDbHelper != null) kategoriDbHelper.close();
        if (myNoteDatabase != null) myNoteDatabase.close();
        if (myKategoriDatabase != null) myKategoriDatabase.close();
        super.onPause();
    }

    /**
     * Clears the shared dialog flag whenever the fragment comes back, so a missed editor return
     * cannot leave the new-note button and row taps blocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        dlgIsVisible = false;
    }

    /**
     * The host is expected to implement FragmentStateInterface because onCreateView calls
     * onComplete on it; a host that does not leaves the field null, since the ClassCastException
     * is ignored.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //bir önceki fragment durumu kontrol ediliyor
        try {
            fragmentStateInterface = (FragmentStateInterface) context;
        } catch (ClassCastException ignored) {
        }
    }


    /**
     * Runs once per instance before the view exists: it registers for the editor and settings
     * broadcasts, reads the list font size, then loads categories and notes, seeding both
     * databases with samples the first time. onCreateView depends on kategoriList and
     * mainNotesList being ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Diğer Dialog ve Activity/fragment tarafından gönderilen veya gönderişen mesajlar alınıyor
        localBroadCastReceiver = new LocalBroadCastReceiver();
        // These five actions are the only ones the receiver reacts to; it compares getAction
        // against each of them in turn.
        IntentFilter myReceiverIntentFilter = new IntentFilter();
        myReceiverIntentFilter.addAction("NOTE_SCREEN_RETURN_OKEY");
        myReceiverIntentFilter.addAction("NOTE_SCREEN_RETURN_CANCEL");
        myReceiverIntentFilter.addAction("OLD_DATABASE_LOADED_FROM_YEDEKLEME");
        myReceiverIntentFilter.addAction("PAROLA_SCREEN_RETURN");
        myReceiverIntentFilter.addAction("FONT_SIZE_ADJUST_SCREEN_RETURN");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver, myReceiverIntentFilter);


        //kategori örnekleri yükleniyor
        String sample1 = getResources().getString(R.string.notes_kategori_sample1_text);
        String sample2 = getResources().getString(R.string.notes_kategori_sample2_text);
        String sample3 = getResources().getString(R.string.notes_kategori_sample3_text);
        String sample4 = getResources().getString(R.string.notes_kategori_sample4_text);
        String sample5 = getResources().getString(R.string.notes_kategori_sample5_text);

        //Liste yazı boyutu okunuyor
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The default of 13 applies until the font setting has been saved once.
        _fontSizeOfMainNotList = pref.getInt("_fontSizeOfMainNotList", 13);

        //kategori id yükleniyor
        note_kategori_id = PreferencesSaveRead.readStringsFromSharedPrefs(getContext(), "note_kategori_id");
        // The name is forced to the first sample while the id comes from preferences. On a first
        // start this pair is stored as the first category; otherwise it stays until a tab, a new
        // category or an editor return replaces it.
        note_kategori_name = sample1;

        //kategori listesi yükleniyor
        kategoriList = new ArrayList<>();

        //Eğer db daha önce yoksa oluşturulacak
        if (!isDatabaseExist(getContext(), "notes_kategori_db.db")) {
            // The database file is checked before any helper is built for it, so the check tells a
            // first start, which has no file yet, from later starts.
            kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);

            // Seeds four categories: the id from preferences with order 0000, then three fixed ids
            // with orders 0001, 0002 and 0003. The list is then read back from the database so it
            // holds exactly the stored rows.
            kategoriDbHelper.insertToDb(myKategoriDatabase, note_kategori_id, note_kategori_name, "0000");
            kategoriDbHelper.insertToDb(myKategoriDatabase, "3514hbd", sample2, "0001");
            kategoriDbHelper.insertToDb(myKategoriDatabase, "3214dfc", sample3, "0002");
            kategoriDbHelper.insertToDb(myKategoriDatabase, "3444qbc", sample4, "0003");

            kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);

        } else {
            kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);
            kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
        }


        //ana ekranda gösterilecek notlar (note main list)
        //Eğer Database yoksa örnek notlar ilk defa burada kaydediliyor
        if (!isDatabaseExist(getContext(), "notes_db.db")) {
            notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
            mainNotesList = new ArrayList<>();

            saveSampleNotes();

            // notesLoadStatus is initialised to allNotesLoaded and nothing before this changes it,
            // so on creation the full list is the one loaded.
            if (notesLoadStatus.equals("allNotesLoaded")) {
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);
            }

            if (notesLoadStatus.equals("notesLoadedToKategori")) {
                mainNotesList = notDbHelper.getNotesAccordingToKategori(myNoteDatabase, note_kategori_id);
            }

        } else {
            notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
            mainNotesList = new ArrayList<>();

            if (notesLoadStatus.equals("allNotesLoaded")) {
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);
            }

            if (notesLoadStatus.equals("notesLoadedToKategori")) {
                mainNotesList = notDbHelper.getNotesAccordingToKategori(myNoteDatabase, note_kategori_id);
            }

        }

        tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor
    }

    /**
     * Builds the screen: inflates the layout, finds the views, wires every button, creates both
     * adapters with their drag helpers, attaches the search and back-key listeners, and finally
     * tells the host through onComplete that the notes screen is loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vv = inflater.inflate(R.layout.main_frgs_4_notes_fragment, container, false);
        fragmentTitleTv = vv.findViewById(R.id.mubr_frg_title_tv);

        // The first view is always all notes, and the size of the list loaded in onCreate goes
        // into the title.
        notesLoadStatus = "allNotesLoaded";
        fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");

        mainNotesRecyclerView = vv.findViewById(R.id.notes_main_notes_rv);
        newNoteBtn = vv.findViewById(R.id.notes_new_note);
        ortaBolumParentLayout = vv.findViewById(R.id.notes_orta_bolum_parent_layout);
        searchEditText = vv.findViewById(R.id.notes_search_edittext);
        showAllNotesBottomBtn = vv.findViewById(R.id.notes_takvim_tum_notlar_btn);
        showFavoritesBottomBtn = vv.findViewById(R.id.notes_favorileri_getir_btn);
        mainNotesLayout = vv.findViewById(R.id.notes_orta_bolum_lyt);
        openCalendarBtn = vv.findViewById(R.id.notes_takvim_menu_btn);
        calendarsContainerLayout = vv.findViewById(R.id.notes_calendar_monthly_layout);
        notBirlestirBtn = vv.findViewById(R.id.notes_notlar_birlestir_btn);
        todayNotesBtn = vv.findViewById(R.id.notes_today_list_btn);
        notesTodayMiniTv = vv.findViewById(R.id.notes_today_tv);
        menuRecyclerView = vv.findViewById(R.id.notes_menu_rv);
        menuRvParentLyt = vv.findViewById(R.id.notes_siralama_menu_parent_lyt);
        menuOpenSortBtn = vv.findViewById(R.id.notes_siralama_menu_btn);
        // Must follow the lookups of menuRvParentLyt and menuOpenSortBtn just above, because it
        // sets listeners on both.
        initSortMenus();


        tabsRootLayout = vv.findViewById(R.id.notes_tabs_layout);
        tabsRvParentLyt = vv.findViewById(R.id.notes_tabs_rv_parent_lyt);
        tabsShowHideBtn = vv.findViewById(R.id.notes_sidebarHandleButton);
        yeniKategoriEkleBtn = vv.findViewById(R.id.notes_yeni_kategori_ekle_lyt);
        showArchivedNotesBtn = vv.findViewById(R.id.notes_show_all_notes_lyt);
        showAllNotesFromKategoriBtn = vv.findViewById(R.id.kategori_show_all_notes_lyt);
        tabsRecyclerView = vv.findViewById(R.id.notes_tabs_rv);
        mainMenuSubMenuLayout = vv.findViewById(R.id.notes_sub_menu_parent_lyt);
        plainNoteBtn = vv.findViewById(R.id.main_menu_sub_menu_plain_note_btn);
        taskNoteBtn = vv.findViewById(R.id.main_menu_sub_menu_task_note_btn);
        calculationNoteBtn = vv.findViewById(R.id.main_menu_sub_menu_calculation_note_btn);
        ocrNoteBtn = vv.findViewById(R.id.main_menu_sub_menu_ocr_note_btn);

        //Bugünün günü butonda gösteriliyor
        final Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(calendar.getTimeInMillis());
        calendar.setTime(currentDate);
        // Shows the day of the month without padding in the today button, for example '7' on the
        // seventh.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        String todayStr = String.valueOf(today);
        notesTodayMiniTv.setText(todayStr);

        tabsShowHideBtn.setDisplaySize();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabsRvParentLyt.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        MainActivity.getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The category panel is 65 percent of the screen width: on a 1080-pixel-wide display that
        // is (int)(1080 * 0.65) = 702 pixels.
        params.width = (int) (displayMetrics.widthPixels * 0.65F);

        // SideBarControls keeps this parent view and button in static fields; every closeSideBar
        // call and the back-key check read them, so this has to run before any listener fires.
        SideBarControls.setParentView(tabsRootLayout);
        SideBarControls.setSidebarButton(tabsShowHideBtn);
        SideBarControls.setDisplaySize();

        // Tapping the area around the panel closes the panel and hides the soft keyboard, which
        // may still be up from the search box.
        tabsRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SideBarControls.closeSideBar();
                InputMethodManager inputManager = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        //Kategori sekmeleri listesi
        tabsRvaAdapter = new TabsRvaAdapter();
        CustomLinearLayoutManager tabsLinearLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        tabsRecyclerView.setLayoutManager(tabsLinearLayoutManager);
        tabsRecyclerView.setAdapter(tabsRvaAdapter);
        //Touch için Class oluşturuluyor
        ItemTouchHelper.Callback tabsCallback = new ItemMoveCallback(tabsRvaAdapter);
        // Tabs are reordered by long-press drag through ItemMoveCallback; entries move in
        // kategoriList during the drag, and the new order is written to the database when the drag
        // ends, in onRowClear.
        ItemTouchHelper tabsTouchHelper = new ItemTouchHelper(tabsCallback);
        tabsTouchHelper.attachToRecyclerView(tabsRecyclerView);


        //yeni kategori ekleme
        yeniKategoriEkleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a name, rejects it if another category already has it, then stores the
                // new category, makes it the current one and scrolls the tabs to it.
                inputDlg = new InputDialog(new InputDialog.YesNoDialogListener() {
                    @Override
                    public void onFinishYesNoDialog(boolean yes) {
                        if (yes) {
                            int kategori_id;

                            //Önceden aynı isimde dosya varmı kontrol ediliyor
                            if (kategoriList.size() > 0) {
                                // Names compare after lower-casing both sides with the default
                                // locale, so 'Work' and 'work' clash. On a clash the dialog's
                                // nameConflict flag is set and nothing is stored.
                                for (int i = 0; i < kategoriList.size(); i++) {
                                    String[] kategoriOfList = kategoriList.get(i).split("&");
                                    //isme göre aranıyor
                                    String get = kategoriOfList[1].toLowerCase(Locale.getDefault());
                                    String inpKategori = inputText.toLowerCase(Locale.getDefault());

                                    if (get.equals(inpKategori)) {
                                        String msg = getContext().getResources().getString(R.string.notes_kategori_name_conflict_warn);
                                        showToast(msg);
                                        inputDlg.nameConflict = true;
                                        return;
                                    }
                                }
                            }

                            //ID create ediliyor
                            kategori_id = createUniqueIdForKategori(inputText);
                            String orderNumber = "";

                            //Kategori sayısına göre order number da belirleniyor
                            if (kategoriList.size() <= 9) {
                                // The order number is the category count padded to four
                                // characters, which places the new category last: 3 existing
                                // categories give '0003' and 42 give '0042'. With 1000 or more
                                // none of the branches apply and the order number stays empty.
                                orderNumber = "000" + kategoriList.size();    //0001
                            }
                            if (kategoriList.size() >= 10 && kategoriList.size() <= 99) {
                                orderNumber = "00" + kategoriList.size();    //0001
                            }
                            if (kategoriList.size() >= 100 && kategoriList.size() <= 999) {
                                orderNumber = "0" + kategoriList.size();    //0001
                            }

                            //Yeni girilen değerleri List e ekliyoruz ve böylece listede değişikliği güncelliyoruz
                            kategoriList.add(kategori_id + "&" + inputText + "&" + orderNumber);

                            //Yeni bir kategori oluşturulacak veritabanına kayıt yapılacak
                            kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);
                            // The category goes into the in-memory list as well as the database,
                            // so the tabs refresh from the list without rereading the table.
                            kategoriDbHelper.insertToDb(myKategoriDatabase, String.valueOf(kategori_id), inputText, orderNumber);

                            //SharedPef e yeni notun kategori bilgileri yazılıyor
                            note_kategori_id = String.valueOf(kategori_id);
                            note_kategori_name = inputText;

                            // The new category becomes the current one and is saved to
                            // preferences, so the next new note is created in it.
                            PreferencesSaveRead.saveStringsToPref(getContext(), "note_kategori_id", note_kategori_id);
                            PreferencesSaveRead.saveStringsToPref(getContext(), "note_kategori_name", note_kategori_name);

                            // Highlights and scrolls to the last tab, which is the one just added.
                            tabsRvaAdapter.notifyDataSetChanged();
                            if (kategoriList.size() > 0) {
                                tabsItemScrollTo = kategoriList.size() - 1; //son sekmeye kaydırılıyor
                                tabsRecyclerView.scrollToPosition(tabsItemScrollTo);
                            }

                            // Hint toasts appear only while help popups are switched on in the
                            // settings.
                            if (SettingsParameters._helpPopupsVisible) {
                                String msg = getContext().getResources().getString(R.string.notes_drag_text);
                                showToast(msg);
                            }

                        } else {
                            inputDlg.dismiss();
                        }
                    }

                    @Override
                    public void onFinishGetInputText(String inptTxt) {
                        inputText = inptTxt; //EditText kutusuna yazılan text'i getiriyor
                    }
                });

                inputDlg.titleString = MainActivity.getMainActivity().getApplicationContext().getResources().getString(R.string.notes_new_alarm_kategori_input_text);
                inputDlg.setCancelable(false);

                inputDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                inputDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "INPUTDIALOG");
            }
        });

        //Arşivlenen Notları Getir
        showArchivedNotesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayReferans = "";
                birlestirmeReferans = "";
                hideCalendarLayouts();
                mainNotesLayout.setVisibility(View.VISIBLE);

                changeButtonsBackground(showAllNotesBottomBtn);

                notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
                mainNotesList = new ArrayList<>();
                // Switches to the archive: rows now open archive choices when tapped and the row
                // delete button does nothing, because both handlers branch on archivedNotesLoaded.
                notesLoadStatus = "archivedNotesLoaded";
                mainNotesList = notDbHelper.getAllArchivedNotes(myNoteDatabase);

                mainNotesRvaAdapter.notifyDataSetChanged();

                tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor
                tabsRvaAdapter.notifyDataSetChanged();

                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_archived_notes_text) + " (" + mainNotesList.size() + ")");

                SideBarControls.closeSideBar();

                if (SettingsParameters._helpPopupsVisible) {
                    String msg1 = getContext().getResources().getString(R.string.notes_archive_notlar_yuklendi);
                    showToast(msg1);
                }
            }
        });


        //Tüm Notları Getir
        showAllNotesFromKategoriBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to all notes from the category panel: closes the new-note menu, restores
                // the main list, re-enables dragging and clears any tab highlight.
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";
                hideCalendarLayouts();
                mainNotesLayout.setVisibility(View.VISIBLE);

                changeButtonsBackground(showAllNotesBottomBtn);

                // Each press plays the slide opposite to the last one, so repeated presses go
                // left, right, left and so on.
                if (animDir.equals("left")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "right";
                } else if (animDir.equals("right")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "left";
                }
                dragEnable = true;

                notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
                mainNotesList = new ArrayList<>();
                notesLoadStatus = "allNotesLoaded";
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor

                mainNotesRvaAdapter.notifyDataSetChanged();

                tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor
                tabsRvaAdapter.notifyDataSetChanged();

                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");

                SideBarControls.closeSideBar();

                if (SettingsParameters._helpPopupsVisible) {
                    String msg = getContext().getResources().getString(R.string.notes_tum_notlar_yuklendi);
                    showToast(msg);
                }
            }
        });


        // Sets the initial state before the adapters exist: no today or combining mode, main list
        // visible, all-notes button highlighted.
        todayReferans = "";
        birlestirmeReferans = "";
        hideCalendarLayouts();
        mainNotesLayout.setVisibility(View.VISIBLE);
        changeButtonsBackground(showAllNotesBottomBtn);

        // The adapter reads mainNotesList directly rather than holding its own list, so
        // reassigning the field and notifying is enough to change what is shown.
        mainNotesRvaAdapter = new MainNotesRvaAdapter();
        CustomLinearLayoutManager mainNotesLinearLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        mainNotesRecyclerView.setLayoutManager(mainNotesLinearLayoutManager);
        mainNotesRecyclerView.setAdapter(mainNotesRvaAdapter);

        //Touch için Class oluşturuluyor
        callbackMain = new ItemMoveCallback(mainNotesRvaAdapter);
        touchHelperMain = new ItemTouchHelper(callbackMain);
        touchHelperMain.attachToRecyclerView(mainNotesRecyclerView);



        // While no editor is open, each press counts a note click, persists the counter and
        // toggles the menu of note types, closing the sort menu first.
        newNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dlgIsVisible) {
                    // The click counter lives in a static settings field and is written to
                    // preferences on every press, so it survives restarts.
                    SettingsParameters._notClickCounter += 1;
                    PreferencesSaveRead.saveIntegersPref(getContext(), "_notClickCounter", SettingsParameters._notClickCounter);

                    if (menuRvParentLyt.getVisibility() == View.VISIBLE) {
                        menuRvParentLyt.setVisibility(View.GONE);
                    }

                    if (mainMenuSubMenuLayout.getVisibility() == View.GONE) {
                        mainMenuSubMenuLayout.setVisibility(View.VISIBLE);
                    } else {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Opens the editor for a new plain note in the current category. The handlers for the
        // other note types follow the same steps with a different type or dialog class.
        plainNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";

                SideBarControls.closeSideBar();

                //Takvimden gelmiyorsa tarih sıfırlanıyor
                if (calendarsContainerLayout.getVisibility() == View.GONE) {
                    B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
                }

                // A date picked in the calendar is kept only while the calendar is showing;
                // otherwise it was cleared above and is replaced here by the current time in
                // milliseconds, written as a decimal string.
                if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar)) {
                    B_DialogNewNoteEditNote.tarihComesFromCalendar = String.valueOf(System.currentTimeMillis());
                }

                // All editor fields are set before show so the dialog has them when it builds its
                // view. Order number '0000' and 'new_note' mark a fresh note.
                B_DialogNewNoteEditNote dlg = new B_DialogNewNoteEditNote();
                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                dlg.noteClickReferans = "new_note";
                noteClickRef = "new_note";
                dlg.note_kategori_id = note_kategori_id;
                dlg.note_kategori_name = note_kategori_name;
                dlg.noteOrderNumber = "0000";
                dlg.noteTypeReferans = "normalEditText";
                dlg.show(getFragmentManager(), "ArkaplanAlarmDlg");

                SideBarControls.closeSideBar();

                // Blocks further editors until a broadcast or onResume clears the flag.
                dlgIsVisible = true;
            }
        });

        // Same flow as a plain note, but the editor is opened for a checklist and cannot be
        // cancelled by tapping outside.
        taskNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";

                SideBarControls.closeSideBar();

                //Takvimden gelmiyorsa tarih sıfırlanıyor
                if (calendarsContainerLayout.getVisibility() == View.GONE) {
                    B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
                }

                if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar)) {
                    B_DialogNewNoteEditNote.tarihComesFromCalendar = String.valueOf(System.currentTimeMillis());
                }

                B_DialogNewNoteEditNote dlg = new B_DialogNewNoteEditNote();
                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                dlg.noteClickReferans = "new_note";
                noteClickRef = "new_note";
                dlg.note_kategori_id = note_kategori_id;
                dlg.note_kategori_name = note_kategori_name;
                dlg.noteOrderNumber = "0000";
                dlg.noteTypeReferans = "checkList";
                dlg.setCancelable(false);
                dlg.show(getFragmentManager(), "ArkaplanAlarmDlg");

                SideBarControls.closeSideBar();

                dlgIsVisible = true;
            }
        });

        // Calculation notes use their own dialog class, which keeps its own static date field.
        calculationNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";

                SideBarControls.closeSideBar();

                //Takvimden gelmiyorsa tarih sıfırlanıyor
                if (calendarsContainerLayout.getVisibility() == View.GONE) {
                    B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
                }

                if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar)) {
                    B_DialogNewNoteEditNote.tarihComesFromCalendar = String.valueOf(System.currentTimeMillis());
                }

                // Copies the date chosen above into the calculation dialog's static field, since
                // that dialog does not read the one on B_DialogNewNoteEditNote.
                B_DialogNewNoteEditNoteCalcRecycler.tarihComesFromCalendar = B_DialogNewNoteEditNote.tarihComesFromCalendar;
                B_DialogNewNoteEditNoteCalcRecycler dlg = new B_DialogNewNoteEditNoteCalcRecycler();
                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                dlg.noteClickReferans = "new_note";
                noteClickRef = "new_note";
                dlg.note_kategori_id = note_kategori_id;
                dlg.note_kategori_name = note_kategori_name;
                dlg.noteOrderNumber = "0000";
                dlg.setCancelable(false);
                dlg.show(getFragmentManager(), "ArkaplanAlarmDlg");

                SideBarControls.closeSideBar();

                dlgIsVisible = true;
            }
        });


        // Opens the OCR note editor only when the external app is installed; otherwise it offers
        // to open that app's store page.
        ocrNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = MainActivity.getMainActivity().getPackageManager();
                // PackageManager returns null here when the package is not installed or has no
                // launch activity, and that null decides the branch.
                final Intent intent = pm.getLaunchIntentForPackage("com.google.ar.lens");

                if (intent != null) {
                    if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }

                    todayReferans = "";
                    birlestirmeReferans = "";

                    SideBarControls.closeSideBar();

                    //Takvimden gelmiyorsa tarih sıfırlanıyor
                    if (calendarsContainerLayout.getVisibility() == View.GONE) {
                        B_DialogNewNoteEditNote.tarihComesFromCalendar = "";
                    }

                    if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar)) {
                        B_DialogNewNoteEditNote.tarihComesFromCalendar = String.valueOf(System.currentTimeMillis());
                    }

                    // As with calculation notes, the OCR dialog gets the date through its own
                    // static field.
                    B_DialogNewNoteEditNoteOcr.tarihComesFromCalendar = B_DialogNewNoteEditNote.tarihComesFromCalendar;
                    B_DialogNewNoteEditNoteOcr dlg = new B_DialogNewNoteEditNoteOcr();
                    dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    dlg.noteClickReferans = "new_note";
                    noteClickRef = "new_note";
                    dlg.note_kategori_id = note_kategori_id;
                    dlg.note_kategori_name = note_kategori_name;
                    dlg.noteOrderNumber = "0000";
                    dlg.noteTypeReferans = "normalEditText";
                    dlg.setCancelable(false);
                    dlg.show(getFragmentManager(), "ArkaplanAlarmDlg");

                    SideBarControls.closeSideBar();

                    dlgIsVisible = true;


                } else {//OPEN PLAY STORE
                    if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }

                    // The web address is used twice: the part after '=' gives the package id for
                    // the market: scheme, and the full address is the fallback.
                    final String appPackageName = "https://play.google.com/store/apps/details?id=com.google.ar.lens";

                    YesNoDialog yesNoDlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean yes) {
                            if (yes) {
                                // Tries the store app first; when no activity handles market:
                                // links, ActivityNotFoundException sends the user to the web page
                                // instead.
                                try {
                                    String[] separated = appPackageName.split("=");
                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + separated[1])));  //target app package name check into playstore...
                                } catch (ActivityNotFoundException anfe) {
                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName))); //if not found in playstore than open into broswer..
                                }
                            }
                        }
                    });

                    String lensAppTitle = getContext().getResources().getString(R.string.main_menu_sub_menu_lens_notes_warning);

                    yesNoDlg.titleString = getContext().getResources().getString(R.string.main_menu_sub_menu_lens_notes_warning);

                    yesNoDlg.setCancelable(true);
                    yesNoDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    yesNoDlg.show(getChildFragmentManager(), "yesNoDialog");
                }
            }
        });


        sRegex = new SearchRegexClass();
        mainNoteListYedek = notDbHelper.getAllNotes(myNoteDatabase);

        //search edit text change listener
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                // beforeTextChanged receives the old text, so a length of 0 means the first
                // character is being typed. If the main list is hidden at that moment, for example
                // under the calendar, it is shown again so the results are visible.
                if (mainNotesLayout.getVisibility() == View.GONE && s.length() == 0) {

                    todayReferans = "";
                    birlestirmeReferans = "";

                    hideCalendarLayouts();
                    mainNotesLayout.setVisibility(View.VISIBLE);
                    changeButtonsBackground(showAllNotesBottomBtn);

                    SideBarControls.closeSideBar();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // An empty box goes back to all notes, with dragging allowed again.
                if (s.length() == 0) {
                    notesLoadStatus = "allNotesLoaded";

                    dragEnable = true;
                    mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);


                    mainNotesRvaAdapter.notifyDataSetChanged();

                    if (SettingsParameters._helpPopupsVisible) {
                        String msg = getContext().getResources().getString(R.string.notes_tum_notlar_yuklendi);
                        showToast(msg);
                    }
                } else {
                    //Drag İşlemi devre dışı bırakılıyor
                    notesLoadStatus = "notesLoadedToSearch";

                    dragEnable = false;
                    // searchAllNotes then replaces this with the rows the query returns, and only
                    // that result reaches the adapter.
                    mainNotesList = mainNoteListYedek;


                    String convertstr = s.toString();
                    searchAllNotes(convertstr);

                    mainNotesRvaAdapter.notifyDataSetChanged();
                }

            }
        });


        // The root view has to be focusable and focused for its key listener below to receive the
        // back key.
        vv.setFocusableInTouchMode(true);
        vv.setFocusable(true);
        vv.requestFocus();

        //Bu ekranda basılan geri tuşunu algılayıp o an varsa açık olan Sidebar ı kapatıyoruz
        vv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                            mainMenuSubMenuLayout.setVisibility(View.GONE);
                        }

                        // A width above zero is taken to mean the panel is open, so the back press
                        // closes it and is consumed. With the panel closed, false lets the host
                        // handle back as usual.
                        int ss = SideBarControls.parentView.getWidth();
                        if (ss > 0) {
                            SideBarControls.closeSideBar();
                            return true;
                        }
                        return false;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });


        // Shows all notes and scrolls to the first row; unlike the panel's all-notes button it
        // does not alternate the slide direction.
        showAllNotesBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";

                hideCalendarLayouts();
                mainNotesLayout.setVisibility(View.VISIBLE);
                changeButtonsBackground(showAllNotesBottomBtn);

                // Either value of animDir leads to slide_right here, so the direction is reset to
                // 'right'.
                if (animDir.equals("left") || animDir.equals("right")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "right";
                }

                dragEnable = true;

                notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
                mainNotesList = new ArrayList<>();
                notesLoadStatus = "allNotesLoaded";
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor

                mainNotesRvaAdapter.notifyDataSetChanged();

                tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor
                tabsRvaAdapter.notifyDataSetChanged();

                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");

                SideBarControls.closeSideBar();

                if (SettingsParameters._helpPopupsVisible) {
                    String msg = getContext().getResources().getString(R.string.notes_tum_notlar_yuklendi);
                    showToast(msg);
                }

                mainNotesRecyclerView.scrollToPosition(0);
            }
        });


        // Shows favorites with dragging off, since the positions of a subset do not match the
        // stored order.
        showFavoritesBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";

                hideCalendarLayouts();
                mainNotesLayout.setVisibility(View.VISIBLE);
                changeButtonsBackground(showFavoritesBottomBtn);

                if (animDir.equals("left")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "right";
                } else if (animDir.equals("right")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "left";
                }
                dragEnable = false;

                notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
                mainNotesList = new ArrayList<>();
                notesLoadStatus = "notesLoadedToFavorites";

                mainNotesList = notDbHelper.favorileriGetir(myNoteDatabase);

                // With no favorites the title still shows ' (0)' and the handler returns early,
                // leaving the tab highlight and scroll position as they were.
                if (mainNotesList.size() == 0) {
                    if (SettingsParameters._helpPopupsVisible) {
                        String msg = getResources().getString(R.string.notes_show_no_favorite_text);
                        showToast(msg);
                    }

                    mainNotesRvaAdapter.notifyDataSetChanged();

                    fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");

                    SideBarControls.closeSideBar();

                    return;
                } else {
                    mainNotesRvaAdapter.notifyDataSetChanged();
                    fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");

                    SideBarControls.closeSideBar();
                }

                try {
                    tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor
                    tabsRvaAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

                mainNotesRecyclerView.scrollToPosition(0);
            }
        });

        // Replaces the main list with a fresh monthly calendar child fragment, clearing any date
        // chosen earlier so a new one must be picked.
        openCalendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayReferans = "";
                birlestirmeReferans = "";

                // hideCalendarLayouts hides the main list and the calendar together; only the
                // calendar container is made visible again below.
                hideCalendarLayouts();

                B_DialogNewNoteEditNote.tarihComesFromCalendar = "";

                changeButtonsBackground(openCalendarBtn);

                calendarsContainerLayout.setVisibility(View.VISIBLE);

                // replace, not add, so each press shows a new calendar instead of stacking one on
                // the last.
                Z_CalendarMonthlyLayout frg = new Z_CalendarMonthlyLayout();
                FragmentTransaction fragTrans = getChildFragmentManager().beginTransaction();
                fragTrans.replace(R.id.notes_calendar_monthly_layout, frg);
                fragTrans.commit();

                SideBarControls.closeSideBar();

                if (animDir.equals("left")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "right";
                } else if (animDir.equals("right")) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
                    ortaBolumParentLayout.startAnimation(animation);
                    animDir = "left";
                }

            }
        });

        // Drives the combine mode in steps. The first click starts it: a new selection list, a
        // one-time warning and checkboxes on eligible rows. Later clicks check the selection: none
        // ends the mode, one asks for more, and two or more open a new-note editor holding the
        // combined text.
        notBirlestirBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                // Every click first reloads all notes so the checkboxes apply to the full list.
                mainNotesRecyclerView.removeAllViews();
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);
                notesLoadStatus = "allNotesLoaded";
                mainNotesRvaAdapter.notifyDataSetChanged();
                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");

                todayReferans = "";
                // Only a click that starts the mode creates the list and may show the warning;
                // later clicks keep the ids checked so far.
                if (birlestirmeReferans.equals("")) {
                    birlestirmeList = new ArrayList<>();

                    //do not show again kontrol ediliyor
                    boolean doNotShowAgain = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("_notBirlestirmeShowAgain", false);
                    // The warning is skipped once the user has chosen not to see it again; the
                    // same preference key is passed to the dialog as dialogReferans.
                    if (!doNotShowAgain) {
                        //Uyarı Mesajı
                        TamamDialogDoNotShowAgain dlgTamam = new TamamDialogDoNotShowAgain(new TamamDialogDoNotShowAgain.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean yes) {
                            }
                        });

                        String title = getString(R.string.notes_birlestir_warning);
                        dlgTamam.titleString = title;
                        dlgTamam.dialogReferans = "_notBirlestirmeShowAgain";
                        dlgTamam.setCancelable(false);
                        dlgTamam.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        dlgTamam.show(getChildFragmentManager(), "tmmDlg");
                    }
                }

                // No checked rows: the mode ends and the list returns to normal rows without
                // checkboxes.
                if (birlestirmeList.size() == 0 && birlestirmeReferans.equals("birlestirmeActive")) {
                    String msg = getResources().getString(R.string.notes_birlestir_selection_zero_warning);
                    showToast(msg);

                    birlestirmeReferans = "";

                    mainNotesRecyclerView.removeAllViews();
                    mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);
                    notesLoadStatus = "allNotesLoaded";
                    mainNotesRvaAdapter.notifyDataSetChanged();
                    return;
                }

                // One checked row is not enough to combine, so the mode stays active and the user
                // can check more.
                if (birlestirmeList.size() == 1 && birlestirmeReferans.equals("birlestirmeActive")) {
                    String msg = getResources().getString(R.string.notes_birlestir_selection_warning);
                    showToast(msg);
                    return;
                }

                if (birlestirmeList.size() > 1 && birlestirmeReferans.equals("birlestirmeActive")) {
                    if (birlestirmeList.size() > 0) {
                        birlestirilmisData = "";
                        // Texts are joined in the order the rows were checked, with nothing
                        // inserted between them; checking id 12 and then id 7 puts the text of 12
                        // first. Each text goes through deControl before it is appended.
                        for (int i = 0; i < birlestirmeList.size(); i++) {
                            int bb = Integer.parseInt(birlestirmeList.get(i));

                            String result = notDbHelper.getBirlesmisNoteFromDatabaseWithId(myNoteDatabase, bb);
                            birlestirilmisData = birlestirilmisData + F_Settings_Dlg_Ortak_Screen.deControl(result);
                        }

                    }


                    if (stringNullOrEmpty(B_DialogNewNoteEditNote.tarihComesFromCalendar)) {
                        B_DialogNewNoteEditNote.tarihComesFromCalendar = String.valueOf(System.currentTimeMillis());
                    }

                    B_DialogNewNoteEditNote dlg = new B_DialogNewNoteEditNote();
                    dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    dlg.noteClickReferans = "new_note";
                    noteClickRef = "new_note";
                    dlg.note_kategori_id = note_kategori_id;
                    dlg.note_kategori_name = note_kategori_name;
                    dlg.noteOrderNumber = "0000";
                    // The editor receives the combined text together with the checked ids.
                    dlg.birlestirmeReferans = "birlestirmeActive";
                    dlg.birlestirmeSilinecekNotlarList = birlestirmeList;
                    dlg.birlestirilmisNoteDatas = birlestirilmisData;
                    dlg.setCancelable(false);
                    dlg.show(getFragmentManager(), "ArkaplanAlarmDlg");

                    SideBarControls.closeSideBar();

                    // birlestirmeReferans is left active here; the broadcast receiver clears it
                    // when the editor returns.
                    dlgIsVisible = true;

                    return;
                }


                // Reached only on the click that starts the mode, because each branch above
                // requires the mode to be active already.
                birlestirmeReferans = "birlestirmeActive";

                hideCalendarLayouts();
                mainNotesLayout.setVisibility(View.VISIBLE);
                changeButtonsBackground(notBirlestirBtn);

                mainNotesRecyclerView.removeAllViews();
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);
                notesLoadStatus = "allNotesLoaded";
                mainNotesRvaAdapter.notifyDataSetChanged();

            }

        });

        // Shows notes ordered by date with a separator above each day and scrolls to today's
        // entry; dragging is off and the drag handles are hidden in this view.
        todayNotesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                todayScrollToItem = 0;
                birlestirmeReferans = "";

                hideCalendarLayouts();
                mainNotesLayout.setVisibility(View.VISIBLE);
                changeButtonsBackground(todayNotesBtn);

                dragEnable = false;
                todayReferans = "todayListActive";

                mainNotesRecyclerView.removeAllViews();
                mainNotesList = notDbHelper.getNotesAccordingToday(myNoteDatabase);
                notesLoadStatus = "todayNotesLoaded";
                mainNotesRvaAdapter.notifyDataSetChanged();

                //bugüne ait notun sırası bulunuyor
                todayScrollToItem = notDbHelper.findTodayGetScrollNumber(myNoteDatabase);
                // The list starts at the top; the scroll target comes from
                // findTodayGetScrollNumber, and binding may overwrite it with the position of a
                // row dated today before the delayed scroll runs.
                mainNotesRecyclerView.scrollToPosition(0);

                fragmentTitleTv.setText(getContext().getResources().getString(R.string.all_notes_order_by_date) + " (" + mainNotesList.size() + ")");

                //Liste yerleştikten sonra bugünün notuna kaydırılıyor
                //Execute After 200 milisecond
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.w(TAG, "run: " + todayScrollToItem);
                        // The delayed scroll reads todayScrollToItem when it runs, 200 ms later,
                        // so a value written by onBindViewHolder in between is the one used.
                        mainNotesRecyclerView.scrollToPosition(todayScrollToItem);
                    }
                }, 200);

                if (SettingsParameters._helpPopupsVisible) {
                    String msg = getResources().getString(R.string.notes_today_list_loaded);
                    showToast(msg);
                }
            }
        });

        //Fragment yüklendi belirtilecek
        fragmentStateInterface.onComplete("Notes Frg");

        return vv;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Only the six bottom buttons are restyled. The one passed in gets the selected background and
     * the rest get the default; passing null, as a tab click does, resets all six.
     */
    private void changeButtonsBackground(View referans) {
        //Burada bulunduğumuz ekran sadece ekran değişikliklerinde bulunacak butonlar için tanımlandı. Diğerleri tanımlı değil
        //İlk olarak tüm butonlar listeye ekleniyor
        View[] views = new View[]{showAllNotesBottomBtn, showFavoritesBottomBtn, openCalendarBtn, notBirlestirBtn, menuOpenSortBtn, todayNotesBtn};

        //Tüm butonlar default olarak atanıyor, seçili olan seçili arkaplanı alıyor
        for (int i = 0; i < views.length; i++) {
            if (referans != null && referans.equals(views[i])) {
                views[i].setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.back_alt_btns_selected_btn, null));

            } else {
                views[i].setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.back_alt_btns, null));
            }
        }
    }

    /**
     * Hides both the main list and the calendar and closes the sort menu; every caller then makes
     * visible whichever area it wants, so this serves as a reset of the middle area.
     */
    private void hideCalendarLayouts() {
        mainNotesLayout.setVisibility(View.GONE);
        calendarsContainerLayout.setVisibility(View.GONE);

        if (menuRvParentLyt.getVisibility() == View.VISIBLE) {
            menuRvParentLyt.setVisibility(View.GONE);
        }
    }


    //ID yaratmak icin unique bir number buluyoruz
    private int createUniqueIdForKategori(String kategoriName) {
        //Benzersiz bir ID yaratıyoruz
        int charNumbers = 0;
        // Sums the char codes of the name; for 'ab' that is 97 + 98 = 195.
        for (int i = 0; i < kategoriName.length(); i++) {
            int charNumber = kategoriName.charAt(i);
            charNumbers += charNumber;
        }

        // The cast keeps the low 32 bits of the millisecond clock as a signed int, so the id can
        // be negative; the name's sum from above is added to that truncated value.
        return charNumbers + (int) System.currentTimeMillis();
    }


    /**
     * Asks whether to open the password settings and, on yes, opens the shared settings screen in
     * its password layout. Locked notes without a stored password lead here instead of to the
     * password prompt.
     */
    private void openSifreScreen() {
        YesNoDialog yDlg = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean yes) {
                if (yes) {
                    F_Settings_Dlg_Ortak_Screen dlg = new F_Settings_Dlg_Ortak_Screen();
                    dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    dlg.ortakLayoutReferans = "sifreMainLayout";
                    dlg.screenTitleText = getContext().getResources().getString(R.string.settings_main_sifre_title);
                    dlg.setCancelable(false);
                    dlg.show(getFragmentManager(), "ArkaplanAlarmDlg");
                }
            }
        });

        yDlg.titleString = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_text);
        yDlg.setCancelable(false);

        yDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        yDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");

    }


    /**
     * Formats epoch milliseconds as 'dd/MM/yyyy HH:mm' in the default locale and time zone,
     * returning null if formatting throws.
     */
    private String getDateTimeAsString(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        Date netDate = (new Date(timeStamp));
        try {
            return sdf.format(netDate);
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Treats null and the empty string alike.
     */
    private static boolean stringNullOrEmpty(String stringIn) {
        if (stringIn == null) {
            return true;
        }

        return stringIn.isEmpty();
    }


    //Uygulamanın kullanacağı veritabanını kontrol ediyor
    //var ise true döner
    private static boolean isDatabaseExist(Context ctx, String dbName) {
        // Looks for the file in the app's database directory without opening it.
        File dbFile = ctx.getDatabasePath(dbName);
        return dbFile.exists();
    }


    /**
     * Runs a notes search for the typed text and makes the rows it returns the main list; dragging
     * stays off because the rows are a filtered subset.
     */
    private void searchAllNotes(String convertstr) {
        dragEnable = false;
        // turkishRegexOlustur builds the pattern from the typed text, quoting the characters that it
        // does not map, so any typed text compiles.
        String regexStr = sRegex.turkishRegexOlustur(convertstr);

        Pattern pt = Pattern.compile(regexStr);

        tempSearchList = new ArrayList<>();
        // The helper receives the pattern text itself, not a compiled Pattern.
        tempSearchList = notDbHelper.searchAllNotes(myNoteDatabase, regexStr);
        mainNotesList = tempSearchList;

    }

    /**
     * Inserts the sample notes on a first start. The samples come as '&'-joined strings in the
     * device language, each read by index into the note_* fields and written as one row.
     */
    private void saveSampleNotes() {
        String fav;
        List<String> notsList = new ArrayList<>();

        String kategoriSamp1 = getResources().getString(R.string.notes_kategori_sample1_text);
        String kategoriSamp2 = getResources().getString(R.string.notes_kategori_sample2_text);
        String kategoriSamp3 = getResources().getString(R.string.notes_kategori_sample3_text);
        String kategoriSamp4 = getResources().getString(R.string.notes_kategori_sample4_text);
        String kategoriSamp5 = getResources().getString(R.string.notes_kategori_sample5_text);

        // Only the language prefix matters; any language without its own set gets the English
        // samples.
        String deviceLang = getContext().getResources().getConfiguration().locale.getLanguage();

        if (deviceLang.startsWith("tr")) {
            notsList = SampleNotes.loadTurkishSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("de")) {
            notsList = SampleNotes.loadGermanSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("ru")) {
            notsList = SampleNotes.loadRussianSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("en")) {
            notsList = SampleNotes.loadEnglishSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("es")) {
            notsList = SampleNotes.loadSpanishSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("ar")) {
            notsList = SampleNotes.loadArabicSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("hi")) {
            notsList = SampleNotes.loadHindiSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else if (deviceLang.startsWith("it")) {
            notsList = SampleNotes.loadItalianoSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        } else {
            notsList = SampleNotes.loadEnglishSamplesToList(kategoriSamp1, kategoriSamp2, kategoriSamp3, kategoriSamp4, kategoriSamp5);
        }



        for (int k = 0; k < notsList.size(); k ++) {
            String[] sepalastedSample = notsList.get(k).split("&");

            // Unique names are millisecond times that double as creation times. The first two
            // samples get now + k; after that even k get a time one day ahead and odd k one day
            // back. With now = 1000: k = 2 gives 1000 + 86400000 + 2 = 86401002, and k = 3 gives
            // 1000 + 3 - 86400000 = -86398997.
            if (k == 0) {
                note_unique_name = String.valueOf(System.currentTimeMillis() + k);
            } else if (k == 1) {
                note_unique_name = String.valueOf( System.currentTimeMillis() + k);
            } else {
                if (k % 2 == 0) {
                    note_unique_name = String.valueOf(System.currentTimeMillis() + 86400000 + k); //bir gün sonra
                } else {
                    note_unique_name = String.valueOf(System.currentTimeMillis() + k - 86400000); //bir gün önce
                }
            }

            // The order is '0000' followed by k, so k = 3 gives '00003' and k = 12 gives '000012'.
            note_siralama_no = "0000" + k;
            note_change_date = note_unique_name;
            // Sample fields by index: 0 category name, 1 category id, 2 color, 3 favorite flag, 4
            // note type, 5 body text, 6 title.
            note_title = sepalastedSample[6];
            note_kategori_name = sepalastedSample[0];
            note_kategori_id = sepalastedSample[1];
            // Samples start unlocked, unarchived and without an alarm.
            note_sifre = "false";
            note_renk = sepalastedSample[2];
            note_alarm_unique_name = "0";
            note_alarm_cinsi = "notification";
            note_alarm_tekrar = "0";
            note_alarm_vakti = "0";
            note_archived =  "";
            note_parola =  "";
            note_yedek_alan =  "";

            fav = sepalastedSample[3];
            note_favorites = fav;
            note_alarm_enabled = "false";
            note_type = sepalastedSample[4];
            note_main_text = sepalastedSample[5];

            // A new helper is built with the application context for every sample.
            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
            notDbHelper.insertToDb(
                    myNoteDatabase, note_unique_name, note_siralama_no, note_change_date,
                    note_title, note_kategori_id, note_kategori_name, note_sifre, note_renk,
                    note_alarm_unique_name, note_alarm_cinsi, note_alarm_tekrar, note_alarm_vakti,
                    note_archived, note_parola, note_yedek_alan, note_favorites,
                    note_alarm_enabled, note_type, note_main_text
            );
        }
    }

    /**
     * Wires the sort button to open a menu of seven orderings; the menu position chosen decides
     * which query fills the main list, except position 0, which opens a date-range dialog instead.
     */
    private void initSortMenus() {
        // Tapping the dimmed area around the menu closes it.
        menuRvParentLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuRvParentLyt.getVisibility() == View.VISIBLE) {
                    menuRvParentLyt.setVisibility(View.GONE);
                }
            }
        });

        menuOpenSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                todayReferans = "";
                birlestirmeReferans = "";

                changeButtonsBackground(menuOpenSortBtn);

                if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                    mainMenuSubMenuLayout.setVisibility(View.GONE);
                }

                // The button toggles the menu; each opening rebuilds the entries and the adapter.
                if (menuRvParentLyt.getVisibility() == View.GONE) {
                    SideBarControls.closeSideBar();

                    btnReferans = "sort";
                    menuList = new ArrayList<>();

                    // The order of these entries is the contract with clickedItem below: position
                    // 0 is the date range, 1 category, 2 creation, 3 change, 4 alphabetical, 5
                    // alarm and 6 color.
                    menuList.add(getString(R.string.notes_sort_date_range_text));
                    menuList.add(getString(R.string.notes_sort_kategoriye_gore_text));
                    menuList.add(getString(R.string.notes_sort_olusturma_text));
                    menuList.add(getString(R.string.notes_sort_change_text));
                    menuList.add(getString(R.string.notes_sort_alfabetik_text));
                    menuList.add(getString(R.string.notes_sort_alarm_text));
                    menuList.add(getString(R.string.notes_sort_renk_text));

                    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

                    menuRvAdapter = new MenuRvAdapter(menuList, new MenuClickReturn() {
                        @Override
                        public int clickedItem(int clickedNumb) {

                            hideCalendarLayouts();
                            mainNotesLayout.setVisibility(View.VISIBLE);

                            if (animDir.equals("left")) {
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
                                ortaBolumParentLayout.startAnimation(animation);
                                animDir = "right";
                            } else if (animDir.equals("right")) {
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
                                ortaBolumParentLayout.startAnimation(animation);
                                animDir = "left";
                            }

                            // Date range: the dialog delivers 'start&end', which
                            // onFinishGetInputText checks and converts, and the list is replaced
                            // in onFinishYesNoDialog only when no error was flagged.
                            if (clickedNumb == 0) {
                                dragEnable = false;

                                //takvimden gelen tarih sıfırlanıyor
                                B_DialogNewNoteEditNote.tarihComesFromCalendar = "";

                                // onFinishGetInputText has to run before onFinishYesNoDialog,
                                // because the yes branch reads the bounds and the error flag it
                                // sets.
                                TarihInputDialog tarihDlg = new TarihInputDialog(new TarihInputDialog.YesNoDialogListener() {

                                    // These live on the listener, so each dialog starts with no
                                    // range and no error.
                                    long getStartDay = 0;
                                    long getEndDay = 0;

                                    boolean hata = false;

                                    @Override
                                    public void onFinishYesNoDialog(boolean yes) {
                                        // A yes with bad input changes nothing; the list stays as
                                        // it was.
                                        if (yes) {
                                            if (!hata) {
                                                hideCalendarLayouts();
                                                mainNotesLayout.setVisibility(View.VISIBLE);

                                                if (animDir.equals("left")) {
                                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
                                                    ortaBolumParentLayout.startAnimation(animation);
                                                    animDir = "right";
                                                } else if (animDir.equals("right")) {
                                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
                                                    ortaBolumParentLayout.startAnimation(animation);
                                                    animDir = "left";
                                                }
                                                dragEnable = false;
                                                // getNotesBetweenDates takes both bounds as decimal
                                                // millisecond strings.
                                                mainNotesList = notDbHelper.getNotesBetweenDates(myNoteDatabase, String.valueOf(getStartDay), String.valueOf(getEndDay));
                                                mainNotesRvaAdapter.notifyDataSetChanged();
                                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_date_range_text) + " (" + mainNotesList.size() + ")");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinishGetInputText(String inptTxt) {
                                        if (!stringNullOrEmpty(inptTxt)) {
                                            String[] sepalastedSample = inptTxt.split("&");

                                            //birinci yada ikinci tarih formatı hatalı girilebilir
                                            if (sepalastedSample.length > 1) {
                                                // find accepts the pattern anywhere in the field:
                                                // one or two digits, one or two digits and one to
                                                // four digits separated by slashes. Extra text
                                                // around it still passes, and the whole field goes
                                                // to convertToDateTime.
                                                Pattern pattern = Pattern.compile("\\d{1,2}/\\d{1,2}/\\d{1,4}");
                                                Matcher mc = pattern.matcher(sepalastedSample[0]);
                                                if (!mc.find()) {
                                                    hata = true;
                                                    return;
                                                }
                                                mc = pattern.matcher(sepalastedSample[1]);
                                                if (!mc.find()) {
                                                    hata = true;
                                                    return;
                                                }

                                                // The range covers whole days: the start day from
                                                // 00:00 and the end day up to 23:59.
                                                getStartDay = DateTimeConverters.convertToDateTime(sepalastedSample[0] + " " + "00:00");
                                                getEndDay = DateTimeConverters.convertToDateTime(sepalastedSample[1] + " " + "23:59");
                                            } else {
                                                // Input without an '&' separator, or empty input,
                                                // sets the error flag.
                                                hata = true;
                                            }
                                        } else {
                                            hata = true;
                                        }
                                    }
                                });

                                String titleText = MainActivity.getMainActivity().getApplicationContext().getResources().getString(R.string.notes_tarih_input_title_text);
                                tarihDlg.titleString = titleText;
                                tarihDlg.setCancelable(true);
                                tarihDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "INPUTDIALOG");

                                tarihDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                                mainNotesRvaAdapter.notifyDataSetChanged();
                            } else if (clickedNumb == 1) {
                                dragEnable = false;
                                mainNotesList = notDbHelper.sortKategorilereGore(myNoteDatabase);
                                notesLoadStatus = "allNotesLoaded";
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_kategoriye_gore_text) + " (" + mainNotesList.size() + ")");
                            } else if (clickedNumb == 2) {
                                dragEnable = false;
                                mainNotesList = notDbHelper.sortOlusturmaTarihineGore(myNoteDatabase);
                                notesLoadStatus = "allNotesLoaded";
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_olusturma_text) + " (" + mainNotesList.size() + ")");
                            } else if (clickedNumb == 3) {
                                dragEnable = false;
                                mainNotesList = notDbHelper.sortDegistirmeTarihineGore(myNoteDatabase);
                                notesLoadStatus = "allNotesLoaded";
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_change_text) + " (" + mainNotesList.size() + ")");
                            } else if (clickedNumb == 4) {
                                dragEnable = false;
                                mainNotesList = notDbHelper.sortAlfabetikGore(myNoteDatabase);
                                notesLoadStatus = "allNotesLoaded";
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_alfabetik_text) + " (" + mainNotesList.size() + ")");
                            } else if (clickedNumb == 5) {
                                dragEnable = false;
                                mainNotesList = notDbHelper.sortAlarmaGore(myNoteDatabase);
                                notesLoadStatus = "allNotesLoaded";
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_alarm_text) + " (" + mainNotesList.size() + ")");
                            } else if (clickedNumb == 6) {
                                dragEnable = false;
                                mainNotesList = notDbHelper.sortRengeGore(myNoteDatabase);
                                notesLoadStatus = "allNotesLoaded";
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_sort_renk_text) + " (" + mainNotesList.size() + ")");
                            }

                            // Whatever was chosen, the menu closes after the list is refreshed.
                            mainNotesRvaAdapter.notifyDataSetChanged();
                            menuRvParentLyt.setVisibility(View.GONE);

                            return clickedNumb;
                        }
                    });

                    menuRecyclerView.setLayoutManager(linearLayoutManager);
                    menuRecyclerView.setAdapter(menuRvAdapter);

                    menuRvParentLyt.setVisibility(View.VISIBLE);
                } else {
                    menuRvParentLyt.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Routes every toast through MainActivity.showToast with top gravity and the same fixed
     * offsets.
     */
    private void showToast(String message) {
        MainActivity.showToast(message, Gravity.TOP, 0, 400);
    }


    public class MenuViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView menuTextVw;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.notes_menu_parent_layout);
            menuTextVw = itemView.findViewById(R.id.notes_menu_text_view);
        }
    }

    /**
     * Shows the sort menu entries and reports taps by position to the MenuClickReturn given at
     * construction.
     */
    public class MenuRvAdapter extends RecyclerView.Adapter<MenuViewHolder> {

        List<String> list;
        MenuClickReturn menuClickReturn;

        public MenuRvAdapter(List<String> listMenu, MenuClickReturn menuClickReternInt) {
            list = listMenu;
            menuClickReturn = menuClickReternInt;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.z_menu_rv_item_lyt, parent, false);

            return new MenuViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            holder.menuTextVw.setText(list.get(position));

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time; the menu entries are built once
                    // per opening and never reordered.
                    menuClickReturn.clickedItem(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Receives the tapped menu position; the adapter ignores the value returned.
     */
    public interface MenuClickReturn {
        int clickedItem(int clicked);
    }


    /**
     * Turns ItemTouchHelper drag events into the three calls of ItemTouchHelperInterface, so one
     * callback class serves both the tabs and the main list.
     */
    public static class ItemMoveCallback extends ItemTouchHelper.Callback {

        private ItemTouchHelperInterface itemTouchInterface;

        public ItemMoveCallback(ItemTouchHelperInterface itemTouchInterfaceIn) {
            itemTouchInterface = itemTouchInterfaceIn;
        }


        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags are allowed and the swipe flags are 0, so rows can move but not
            // be swiped away.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

            return makeMovementFlags(dragFlags, 0);
        }


        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder source,
                              RecyclerView.ViewHolder target) {

            // Returns true so ItemTouchHelper treats every step as accepted; the adapter decides
            // whether the data moves, and the main list leaves it in place while dragging is off.
            itemTouchInterface.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }


        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }


        /**
         * A long press anywhere on a row starts a drag.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }


        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }


        public interface ItemTouchHelperInterface {
            void onRowMoved(int fromPosition, int toPosition);

            void onRowSelected(RecyclerView.ViewHolder myViewHolder);

            void onRowClear(RecyclerView.ViewHolder myViewHolder);
        }


        /**
         * Any non-idle state, which with swipe disabled means a drag, reports the row as selected.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                itemTouchInterface.onRowSelected(viewHolder);
            }
        }


        /**
         * Called when the drag ends and the row settles; the adapters use it to persist the new
         * order.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            itemTouchInterface.onRowClear(viewHolder);
        }
    }

    public class TabsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout; //Bu parent noteTag i taşüyacak
        TextView noteMainTextTv;
        ImageView deleteBtn;
        ImageView renameBtn;

        public TabsViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.notes_tabs_parent_layout);
            noteMainTextTv = itemView.findViewById(R.id.notes_tabs_main_text_view);
            deleteBtn = itemView.findViewById(R.id.notes_tabs_delete_img_vw);
            renameBtn = itemView.findViewById(R.id.notes_tabs_rename_img_vw);
        }
    }


    /**
     * LinearLayoutManager with a switch to block scrolling, used by all three lists here.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        public boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager (Context context, int orientation, boolean reverseLayout) {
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

        /**
         * An IndexOutOfBoundsException during layout is swallowed, so a layout pass that meets a
         * list whose size changed before the adapter was notified does not crash the screen; that
         * pass is left unfinished.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }

    }


    /**
     * Binds the category tabs from kategoriList and handles tab selection, rename, delete and
     * reordering by drag.
     */
    public class TabsRvaAdapter extends RecyclerView.Adapter<TabsViewHolder> implements ItemMoveCallback.ItemTouchHelperInterface {

        @Override
        public TabsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View tempGridView = inflater.inflate(R.layout.z_notes_tabs_rv_item_lyt, viewGroup, false);

            return new TabsViewHolder(tempGridView);
        }

        @Override
        public void onBindViewHolder(@NonNull TabsViewHolder holder, int position) {
            // The whole record is stored as the row tag and split again in each click handler, so
            // the handlers see the record as it was at bind time.
            String[] sepalastedSample = kategoriList.get(position).split("&");

            holder.parentLayout.setTag(kategoriList.get(position));
            holder.noteMainTextTv.setText(sepalastedSample[1]);

            // Only the tab at tabsItemScrollTo gets the selected background; every other row is
            // reset explicitly, which matters because rows are recycled.
            if (position == tabsItemScrollTo) {
                holder.itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.z_notes_tabs_selc_rv_item_background, null));
            } else {
                holder.itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.z_notes_tabs_rv_item_background, null));
            }


            // Selecting a tab makes that category current, saves it to preferences for new notes,
            // and shows only its notes with dragging off.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] tagSplits = holder.parentLayout.getTag().toString().split("&");

                    note_kategori_id = tagSplits[0];
                    note_kategori_name = tagSplits[1];

                    changeButtonsBackground(null);

                    hideCalendarLayouts();
                    mainNotesLayout.setVisibility(View.VISIBLE);

                    PreferencesSaveRead.saveStringsToPref(getContext(), "note_kategori_id", note_kategori_id);
                    PreferencesSaveRead.saveStringsToPref(getContext(), "note_kategori_name", note_kategori_name);

                    // getAdapterPosition gives the row's current position, which may differ from
                    // the bound position after a drag.
                    tabsItemScrollTo = holder.getAdapterPosition();
                    tabsRvaAdapter.notifyDataSetChanged();

                    dragEnable = false;
                    notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
                    mainNotesList = new ArrayList<>();
                    notesLoadStatus = "notesLoadedToKategori";
                    mainNotesList = notDbHelper.getNotesAccordingToKategori(myNoteDatabase, note_kategori_id);

                    mainNotesRvaAdapter.notifyDataSetChanged();
                    // Category views put the count before the name, for example '(4) Work'.
                    fragmentTitleTv.setText("(" + mainNotesList.size() + ") " + note_kategori_name);

                    SideBarControls.closeSideBar();
                }
            });

            holder.renameBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] tagSplits = holder.parentLayout.getTag().toString().split("&");

                    renameKategori(tagSplits[0], tagSplits[1]);

                    Log.w(TAG, "tagSpl[0]: " + tagSplits[0]);
                }
            });


            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] tagSplits = holder.parentLayout.getTag().toString().split("&");

                    deleteKategori(tagSplits[0], tagSplits[1]);
                }
            });

        }

        @Override
        public int getItemCount() {
            return kategoriList.size();
        }

        /**
         * Moves the entry step by step with adjacent swaps, which shifts the rows in between by
         * one. Moving from 0 to 3 swaps (0,1), (1,2) and (2,3), so A B C D becomes B C D A.
         */
        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(kategoriList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(kategoriList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onRowSelected(RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.z_notes_tabs_selc_rv_item_background, null));
        }

        /**
         * On drop, restores the normal background and rewrites every category's order number from
         * its new list position.
         */
        @Override
        public void onRowClear(RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.z_notes_tabs_rv_item_background, null));

            //Tabs deki Taşınma işlemi tamamlandı, kaydediliyor. Order Number değiştiği için tümünün değişmesi gerekli
            kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);

            //Tüm Order Numbers Kaydediliyor
            String orderNumber = "000";
            // Order numbers are the position padded to four characters: 0 gives '0000', 12 gives
            // '0012' and 345 gives '0345'. At 1000 or more no branch applies and the value from
            // the previous row is written again.
            for (int i = 0; i < kategoriList.size(); i++) {
                String[] sepalastedSample = kategoriList.get(i).split("&"); //Kategori Listesinden alınan veriler ayrılıyor
                String note_kategori_id = sepalastedSample[0]; //note_kategori_id
                String note_kategori_name = sepalastedSample[1]; //note_kategori_name

                //sıralama numarası güncelleniyor. Bu değerler 4 basamaklı olmalı
                if (i <= 9) {
                    orderNumber = "000" + i;
                }
                if (i >= 10 && i <= 99) {
                    orderNumber = "00" + i;
                }
                if (i >= 100 && i <= 999) {
                    orderNumber = "0" + i;
                }

                // Each row is updated by id with its name and new order number, so the table
                // matches the on-screen order.
                kategoriDbHelper.updateDb(myKategoriDatabase, note_kategori_id, note_kategori_name, orderNumber);
            }
        }

        /**
         * Asks for a new name, handing the current one to the dialog through textWillBeChanged,
         * and renames the category in both databases when the name is free.
         */
        private void renameKategori(String kategoriIdney, String textToBeChanged) {
            inputDlg = new InputDialog(new InputDialog.YesNoDialogListener() {
                String inpText = "";

                @Override
                public void onFinishYesNoDialog(boolean yes) {
                    if (yes) {

                        //Önceden aynı isimde dosya varmı kontrol ediliyor
                        if (kategoriList.size() > 0) {
                            for (int i = 0; i < kategoriList.size(); i++) {
                                String[] kategoriOfList = kategoriList.get(i).split("&");
                                // The category being renamed is skipped, so changing only the case
                                // of its own name, such as 'work' to 'Work', is allowed.
                                if (kategoriOfList[0].equals(kategoriIdney)) { //aynı kategori ise geç
                                    continue;
                                }
                                //isme göre arama yapılıyor
                                String get = kategoriOfList[1].toLowerCase(Locale.getDefault());
                                String inpKategori = inpText.toLowerCase(Locale.getDefault());

                                if (get.equals(inpKategori)) {
                                    String msg = getContext().getResources().getString(R.string.notes_kategori_name_conflict_warn);
                                    showToast(msg);
                                    inputDlg.nameConflict = true;
                                    return;
                                }
                            }
                        }

                        // The name is changed in the category table and then in every note of that
                        // category, because notes store the category name next to its id.
                        kategoriDbHelper.renameKategoriDb(myKategoriDatabase, kategoriIdney, inpText);

                        //ListView içindeki objeleri getiriyoruz
                        kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
                        tabsRvaAdapter.notifyDataSetChanged();

                        //Notlar veritabanındaki kategori adı güncelleniyor
                        notDbHelper.updateAfterRenameKategori(myNoteDatabase, kategoriIdney, inpText);

                        // The main list is reloaded as all notes, whatever view was showing.
                        mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                        mainNotesRvaAdapter.notifyDataSetChanged();
                    }
                }


                @Override
                public void onFinishGetInputText(String inptTxt) {
                    inpText = inptTxt;
                }
            });

            inputDlg.titleString = getContext().getResources().getString(R.string.notes_new_alarm_rename_kategori_text);
            inputDlg.setCancelable(false);
            inputDlg.textWillBeChanged = textToBeChanged;
            inputDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            inputDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
        }

        /**
         * Offers two ways out for a category. One button deletes the category and all of its notes
         * after a second confirmation; the other moves its notes to the archive and then deletes
         * the category row.
         */
        private void deleteKategori(String kategoriIdney, String kategoriNameney) {
            ArchiveDialog archiveDlg = new ArchiveDialog(new ArchiveDialog.YesNoDialogListener() {
                @Override
                public void onFinishYesNoDialog(boolean yes) {
                    // yes is the button labelled with the delete text, set as okBtnText below.
                    if (yes) {
                        YesNoDialog yesNoDiag = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean yes) {
                                if (yes) {
                                    //kategori siliniyor, ardından ona ait tüm notlar da silinecek
                                    kategoriDbHelper.deleteFromDb(myKategoriDatabase, kategoriIdney);

                                    //ListView içindeki objeleri getiriyoruz
                                    kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
                                    tabsRvaAdapter.notifyDataSetChanged();

                                    notDbHelper.deleteAllNotesUnderKategori(myNoteDatabase, kategoriIdney); //kategorinin altındaki bağlı notlar silinecek

                                    notesLoadStatus = "allNotesLoaded";

                                    mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                                    mainNotesRvaAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                        String dianlogTitle = "\"" + kategoriNameney + "\" " + getContext().getResources().getString(R.string.notes_delete_kategori_text);

                        yesNoDiag.titleString = dianlogTitle;


                        yesNoDiag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        yesNoDiag.setCancelable(true);
                        yesNoDiag.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");
                    } else {
                        //Bu Kategoriye ait olan tüm notlar archive ye gönderilecek. Ardından Veritabanından Silinecek
                        //1 - kategori id si buna eşit olan notlar arşivleniyor
                        notDbHelper.allNotesUnderKategoriMoveToArchive(myNoteDatabase, kategoriIdney, "archived");
                        // Notes are archived before the category row is removed, so they can be
                        // restored later; restoring recreates a missing category from the id and
                        // name kept on the note.
                        notesLoadStatus = "allNotesLoaded";
                        mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                        mainNotesRvaAdapter.notifyDataSetChanged();

                        //2- Kategori, kategori veritabanından kategori id sine göre silinecek
                        kategoriDbHelper.deleteFromDb(myKategoriDatabase, kategoriIdney);

                        //ListView içindeki objeleri getiriyoruz
                        kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
                        tabsRvaAdapter.notifyDataSetChanged();
                    }
                }
            });

            String dianlogTitle = "\"" + kategoriNameney + "\" " + getContext().getResources().getString(R.string.notes_delete_kategori_archive_text);
            archiveDlg.titleString = dianlogTitle;
            archiveDlg.cancelBtnText = getContext().getResources().getString(R.string.yes_no_cancel_btn_archive_text);
            archiveDlg.okBtnText = getContext().getResources().getString(R.string.yes_no_cancel_btn_delete_text);

            archiveDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            archiveDlg.setCancelable(true);
            archiveDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "ARCHIVEDIALOG");

        }
    }


    /**
     * Holds every view of a main-list row, including the day separator used only in the today view
     * and the checkbox used only while combining.
     */
    public class MainNotesViewHolder extends RecyclerView.ViewHolder {
        LinearLayout todayParentLayout; //Bugün listesinde gün ayırıcısını gösterecek
        TextView todayTv;
        String itemTag;

        LinearLayout parentLayout; //Bu parent noteTag i taşüyacak
        TextView noteMainTextTv;
        ImageView deleteBtn;
        TextView notesTitleTv;
        ImageView alarmImage; //Notun alarm olduğunu belirtecek image
        TextView tarihTv;
        TextView kategoriTv;
        TextView alarmTarihTv;
        ImageView favoritesBtn;
        LinearLayout lockedItemHideLayout;
        ImageView dragBtn;
        CheckBox birlestirCheckBox;

        public MainNotesViewHolder(@NonNull View itemView) {
            super(itemView);

            todayParentLayout = itemView.findViewById(R.id.notes_day_separator_layout);
            todayTv = itemView.findViewById(R.id.notes_today_list_tv);


            parentLayout = itemView.findViewById(R.id.notes_tabs_parent_layout);
            noteMainTextTv = itemView.findViewById(R.id.notes_tabs_main_text_view);
            deleteBtn = itemView.findViewById(R.id.notes_tabs_delete_img_vw);
            notesTitleTv = itemView.findViewById(R.id.notes_tabs_title_text_view);
            alarmImage = itemView.findViewById(R.id.notes_tabs_alarm_img_view);
            tarihTv = itemView.findViewById(R.id.notes_tabs_tarih_text_view);
            kategoriTv = itemView.findViewById(R.id.notes_tabs_kategori_text_view);
            alarmTarihTv = itemView.findViewById(R.id.notes_tabs_alarm_tarih_text_view);
            favoritesBtn = itemView.findViewById(R.id.notes_favorites_img_vw);
            lockedItemHideLayout = itemView.findViewById(R.id.notes_hide_textvielyt);
            dragBtn = itemView.findViewById(R.id.notes_drag_img_vw);
            birlestirCheckBox = itemView.findViewById(R.id.notes_checkbox_birlestir);
            birlestirCheckBox.setChecked(false);

        }
    }


    /**
     * Binds main-list rows by rereading each note through getData, and handles taps on the row,
     * delete, favorite and drag.
     */
    public class MainNotesRvaAdapter extends RecyclerView.Adapter<MainNotesViewHolder> implements ItemMoveCallback.ItemTouchHelperInterface {

        // The bound row's category; the fragment's fields keep the category that the tabs chose.
        private String note_kategori_id, note_kategori_name;

        @Override
        public MainNotesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View tempGridView = inflater.inflate(R.layout.z_notes_main_rv_item_lyt, viewGroup, false);

            return new MainNotesViewHolder(tempGridView);
        }

        /**
         * Reads the note for this position into the shared fields, writes the tags that the click
         * handlers split later, then sets visibility and content according to the current view and
         * the note's flags.
         */
        @Override
        public void onBindViewHolder(@NonNull MainNotesViewHolder holder, int position) {

            String[] sepalastedSample = mainNotesList.get(position).split("&"); //notu okuyoruz ve diziye aktarıyoruz
            // The id must be a plain int string; a value that is not one makes Integer.parseInt
            // throw NumberFormatException here.
            int getNoteIdFromSplitts = Integer.parseInt(sepalastedSample[1]); //Sadece 1. sıradaki değer ID olabilir

            // Every field used below comes from this call, so nothing after it may rely on values
            // left by another row.
            getData(getNoteIdFromSplitts);

            // The drag handle's tag carries the note's alarm time.
            holder.dragBtn.setTag(note_alarm_vakti);

            holder.noteMainTextTv.setTextSize(_fontSizeOfMainNotList);

            // Tag layout is id&note_sifre&kategori id&kategori name&note_parola&note_type, and the
            // click handler reads it back by index. None of these values may contain '&', or every
            // later index shifts.
            holder.parentLayout.setTag(
                    sepalastedSample[1] + "&" + note_sifre + "&" + note_kategori_id +
                            "&" + note_kategori_name + "&" + note_parola + "&" + note_type);
            // The delete button's tag is 'id&title', read back by the delete and archive handlers.
            holder.deleteBtn.setTag(
                    sepalastedSample[1] + "&" + note_title);
            // The favorite button's tag is 'id&flag', so a tap toggles from the value seen at bind
            // time.
            holder.favoritesBtn.setTag(
                    getNoteIdFromSplitts + "&" + note_favorites);
            holder.notesTitleTv.setText(note_title);
            holder.kategoriTv.setText(note_kategori_name);
            // note_unique_name doubles as the creation time in milliseconds and is shown in
            // 'dd/MM/yyyy HH:mm' form.
            String convertedNoteChangeDate = getDateTimeAsString(Long.parseLong(note_unique_name)); //note olusturma tarihi
            holder.tarihTv.setText(convertedNoteChangeDate);

            // Checkboxes appear only while combining is active, and locked or calculation notes
            // never get one, so they cannot be combined.
            if (birlestirmeReferans.equals("birlestirmeActive")) {
                if (note_sifre.equals("true") || note_type.equals("calculatorList")) { //şifreliyse birleştirme işleminden çıkartalım
                    holder.birlestirCheckBox.setVisibility(View.INVISIBLE);
                } else {
                    holder.birlestirCheckBox.setVisibility(View.VISIBLE);
                }
            } else {
                holder.birlestirCheckBox.setVisibility(View.INVISIBLE);
            }

            holder.birlestirCheckBox.setTag(getNoteIdFromSplitts);
            // The old listener is removed before setChecked, because a recycled holder still
            // carries the listener from its previous row and restoring the checked state would
            // otherwise add or remove ids. The state is then restored from birlestirmeList by id.
            holder.birlestirCheckBox.setOnCheckedChangeListener(null);
            holder.birlestirCheckBox.setChecked(birlestirmeList != null && birlestirmeList.contains(String.valueOf(getNoteIdFromSplitts)));
            holder.birlestirCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unchecking removes the first entry equal to the tag and checking appends the
                    // id, so the list keeps the checking order used when texts are joined.
                    if (b == false) {
                        for (int i = 0; i < birlestirmeList.size(); i++) {
                            if (compoundButton.getTag().toString().equals(birlestirmeList.get(i))) {
                                birlestirmeList.remove(i);
                                break;
                            }
                        }
                    } else {
                        birlestirmeList.add(compoundButton.getTag().toString());
                    }

                    for (int i = 0; i < birlestirmeList.size(); i++) {
                        String get = birlestirmeList.get(i);
                        Log.e(TAG, "list: " + get);
                    }
                }
            });


            // Today view rows show two lines of body text; all other views show six.
            if (todayReferans.equals("todayListActive")) {
                holder.noteMainTextTv.setMaxLines(2);
            } else {
                holder.noteMainTextTv.setMaxLines(6);
            }

            //Bugün listesinde gün ayırıcısı gösteriliyor
            if (todayReferans.equals("todayListActive")) {
                // Today rows have three fields: a time in milliseconds at index 0, the id at index
                // 1 and a flag at index 2. When the flag is 'true' a separator is shown above the
                // row; otherwise it is hidden.
                if (sepalastedSample.length == 3) {
                    if (sepalastedSample[2].equals("true")) {

                        // Both times are formatted and parsed back with dd/MM/yyyy, which drops
                        // the time of day, so two times on the same calendar day compare equal. If
                        // the first parse fails, both values stay 0 and the row is labelled as
                        // today.
                        String alarmVaktiStr = DateTimeConverters.showDateAsString(Long.parseLong(sepalastedSample[0]));
                        String todayStr = DateTimeConverters.showDateAsString(System.currentTimeMillis());
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        long alarmNumber = 0L;
                        long todayNumber = 0L;
                        try {
                            alarmNumber = formatter.parse(alarmVaktiStr).getTime();
                            todayNumber = formatter.parse(todayStr).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A row dated today is labelled with the today text and becomes the scroll
                        // target; other days show their date.
                        if (alarmNumber == todayNumber) {
                            todayScrollToItem = position;

                            holder.todayTv.setText(getContext().getResources().getString(R.string.notes_today_text));
                        } else {
                            String convertedDateTimeStamp = DateTimeConverters.showDateAsString(alarmNumber);
                            holder.todayTv.setText(convertedDateTimeStamp);
                        }
                        holder.todayParentLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.todayParentLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.todayParentLayout.setVisibility(View.GONE);
            }


            // Favorites and today views hide the drag handle. Other views with dragging off still
            // show it, and a drag attempt there ends with the toast from onRowClear.
            if (notesLoadStatus.equals("notesLoadedToFavorites") || notesLoadStatus.equals("todayNotesLoaded")) {
                holder.dragBtn.setVisibility(View.INVISIBLE);
            } else {
                holder.dragBtn.setVisibility(View.VISIBLE);
            }


            //alarma bağlı bir not ise, varsa alarm olduğunu belli edecek bir image gösterilecek
            if (stringNullOrEmpty(note_alarm_unique_name) || note_alarm_unique_name.equals("0")) {
                // An alarm name that is empty or '0' means no alarm, so the icon is hidden while
                // its space is kept.
                holder.alarmImage.setVisibility(View.INVISIBLE);
            } else {
                holder.alarmImage.setVisibility(View.VISIBLE);
            }


            //Alarm vakti belli olan notlar için, değer görüntülenecek
            if (!stringNullOrEmpty(note_alarm_vakti) && note_alarm_vakti.equals("0")) {
                holder.alarmTarihTv.setText(""); //Invisible yapınca yazı değiştiği için yeride gidiyor; buna çözüm getiriyoruz
            } else {
                // Any stored alarm time other than '0' is formatted as epoch milliseconds with
                // getDateTimeAsString.
                String convertedAlarmTimeStamp = getDateTimeAsString(Long.parseLong(note_alarm_vakti));

                holder.alarmTarihTv.setText(convertedAlarmTimeStamp);
            }


            //Favori Drawable atanıyor
            if (note_favorites.equals("true")) {
                // The favorite icon is active only for the exact value 'true'; anything else shows
                // the empty icon.
                holder.favoritesBtn.setImageResource(R.drawable.favorite_button_active);
            } else {
                holder.favoritesBtn.setImageResource(R.drawable.favorite_button_ici_bos);
            }


            //Kilitli notları gizleme
            if (!stringNullOrEmpty(note_sifre) && note_sifre.equals("true")) {
                // Locked notes show a cover layout and no body text, so their text never reaches
                // the list.
                holder.lockedItemHideLayout.setVisibility(View.VISIBLE);
                holder.noteMainTextTv.setText("");
            } else {
                holder.lockedItemHideLayout.setVisibility(View.GONE);

                // The body format depends on the note type; a type other than these three leaves
                // the text view as it was.
                if (note_type.equals("normalEditText")) {
                    holder.noteMainTextTv.setText(removeFormatFromAnaMetinForDisplayText(note_main_text));
                } else if (note_type.equals("checkList")) {
                    holder.noteMainTextTv.setText(removeFormatFromAnaMetinForDisplayList(note_main_text));
                } else if (note_type.equals("calculatorList")) {
                    holder.noteMainTextTv.setText(removeFormatDatabaseCalculatorListForDisplay(note_main_text));
                }

                // Clears any mask filter on the TextView's paint so a recycled row shows plain
                // text.
                holder.noteMainTextTv.getPaint().setMaskFilter(null);
            }


            //Uygun Notlar kendi renklerinde görüntülenecek
            if (note_renk.equals("notes_grey")) {
                // Each known color name maps to one of nine row backgrounds; unknown names fall
                // back to the ninth, the same as 'notes_pembe'.
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_1));

            } else if (note_renk.equals("notes_grey_1")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_2));

            } else if (note_renk.equals("notes_grey_2")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_3));

            } else if (note_renk.equals("notes_grey_3")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_4));

            } else if (note_renk.equals("notes_sari")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_5));

            } else if (note_renk.equals("notes_koyu_sari")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_6));

            } else if (note_renk.equals("notes_kavun")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_7));

            } else if (note_renk.equals("notes_kavun_koyu")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_8));

            } else if (note_renk.equals("notes_pembe")) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_9));

            } else {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.z_notes_main_rv_item_background_9));

            }


            //Nota tıklanınca düzenleme ekranı açılıyor, arşivde ise arşiv seçenekleri gösteriliyor
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }

                    SettingsParameters._notClickCounter += 1;
                    PreferencesSaveRead.saveIntegersPref(getContext(), "_notClickCounter", SettingsParameters._notClickCounter);

                    // What a tap does depends on the view. In these five views it opens the
                    // editor, asking for the password first when the note is locked; in the
                    // archive it offers restore or permanent delete.
                    if (notesLoadStatus.equals("allNotesLoaded") ||
                            notesLoadStatus.equals("notesLoadedToKategori") ||
                            notesLoadStatus.equals("notesLoadedToFavorites") ||
                            notesLoadStatus.equals("todayNotesLoaded") ||
                            notesLoadStatus.equals("notesLoadedToSearch")
                    ) {

                        String[] tagSplits = holder.parentLayout.getTag().toString().split("&");

                        //Eğer split boyutu beklenen 5 den küçükse, o zaman şifre bulunamadı demektir
                        if (tagSplits.length < 5) {
                            // String.split drops trailing empty strings, so the tag has fewer than
                            // five parts only when both the password and the type are empty; a
                            // locked note in that state goes to the password settings prompt.
                            if (tagSplits[1].equals("true")) {
                                openSifreScreen();
                                return;
                            }
                        }


                        // A locked note with a stored password asks for it. The stored value goes
                        // through deControl and is compared with the typed text for an exact,
                        // case-sensitive match; a mismatch closes the prompt without opening the
                        // note.
                        if (!stringNullOrEmpty(tagSplits[1]) && tagSplits[1].equals("true")) {
                            if (stringNullOrEmpty(tagSplits[4])) {
                                openSifreScreen();
                                return;
                            }
                            mainParola = tagSplits[4];
                            mainParola = F_Settings_Dlg_Ortak_Screen.deControl(mainParola);

                            InputSifreDialog yDlg = new InputSifreDialog(new InputSifreDialog.YesNoDialogListener() {
                                String input = "";

                                @Override
                                public void onFinishYesNoDialog(boolean yes) {
                                    // The callback relies on onFinishGetInputText having set input
                                    // first; a no answer or a wrong password does nothing.
                                    if (yes && mainParola.equals(input)) {

                                        String[] tagSplitsSub = holder.parentLayout.getTag().toString().split("&");
                                        if (!dlgIsVisible) {
                                            // The note type at tag index 5 picks the editor:
                                            // calculation notes open their own dialog, every other
                                            // type the shared editor.
                                            if (tagSplitsSub[5].equals("calculatorList")) {
                                                B_DialogNewNoteEditNoteCalcRecycler dlg = new B_DialogNewNoteEditNoteCalcRecycler();
                                                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);

                                                dlg.noteClickReferans = "edit_note";
                                                noteClickRef = "edit_note";

                                                dlg.idNumber = tagSplitsSub[0];

                                                dlg.note_kategori_id = tagSplitsSub[2];
                                                dlg.note_kategori_name = tagSplitsSub[3];
                                                dlg.setCancelable(false);
                                                dlg.show(getFragmentManager(), "NoteEditDlg");
                                                // The position is saved so the OKEY broadcast can
                                                // scroll back to this row after the edit.
                                                mainNotesItemScrollTo = holder.getAdapterPosition(); //scroll edilecek itemNumber

                                                dlgIsVisible = true;

                                            } else {
                                                B_DialogNewNoteEditNote dlg = new B_DialogNewNoteEditNote();
                                                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);

                                                dlg.noteClickReferans = "edit_note";
                                                noteClickRef = "edit_note";
                                                dlg.idNumber = tagSplits[0];

                                                dlg.note_kategori_id = tagSplits[2];
                                                dlg.note_kategori_name = tagSplits[3];
                                                dlg.setCancelable(false);
                                                dlg.show(getFragmentManager(), "NoteEditDlg");
                                                mainNotesItemScrollTo = holder.getAdapterPosition(); //scroll edilecek itemNumber

                                                dlgIsVisible = true;
                                            }

                                        }
                                    }
                                }


                                @Override
                                public void onFinishGetInputText(String inptTxt) {
                                    input = inptTxt;
                                }
                            });

                            String titleText = MainActivity.getMainActivity().getResources().getString(R.string.notes_lock_unlock_enter_sifre_text);
                            yDlg.titleString = titleText;
                            yDlg.setCancelable(false);
                            yDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                            yDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");

                            return;
                        }


                        // Unlocked notes open directly, unless another editor is already showing.
                        String[] tagSplitsSub = holder.parentLayout.getTag().toString().split("&");
                        if (!dlgIsVisible) {
                            if (tagSplitsSub[5].equals("calculatorList")) {
                                B_DialogNewNoteEditNoteCalcRecycler dlg = new B_DialogNewNoteEditNoteCalcRecycler();
                                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);

                                dlg.noteClickReferans = "edit_note";
                                noteClickRef = "edit_note";
                                dlg.idNumber = tagSplitsSub[0];

                                dlg.note_kategori_id = tagSplitsSub[2];
                                dlg.note_kategori_name = tagSplitsSub[3];
                                dlg.setCancelable(false);
                                dlg.show(getFragmentManager(), "NoteEditDlg");
                                mainNotesItemScrollTo = holder.getAdapterPosition(); //scroll edilecek itemNumber

                                dlgIsVisible = true;

                            } else {
                                B_DialogNewNoteEditNote dlg = new B_DialogNewNoteEditNote();
                                dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);

                                dlg.noteClickReferans = "edit_note";
                                noteClickRef = "edit_note";
                                dlg.idNumber = tagSplitsSub[0];

                                dlg.note_kategori_id = tagSplitsSub[2];
                                dlg.note_kategori_name = tagSplitsSub[3];
                                dlg.setCancelable(false);
                                dlg.show(getFragmentManager(), "NoteEditDlg");
                                mainNotesItemScrollTo = holder.getAdapterPosition(); //scroll edilecek itemNumber

                                dlgIsVisible = true;
                            }
                        }

                    } else if (notesLoadStatus.equals("archivedNotesLoaded")) {
                        // Archived notes open a choice instead: the cancel-side button restores
                        // the note, the other asks to delete it for good.
                        String[] sepalastedSample = holder.deleteBtn.getTag().toString().split("&");

                        String not_unq_name = sepalastedSample[0]; //Notun tagindeki değerlerin ayrılması
                        String not_titl = sepalastedSample[1];

                        ArchiveDialog archiveDlg = new ArchiveDialog(new ArchiveDialog.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean yes) {
                                // No means restore. The category list is read again from the
                                // database to learn whether the note's category still exists.
                                if (!yes) {
                                    String[] tagSplits = holder.parentLayout.getTag().toString().split("&");

                                    String note_id = tagSplits[0];

                                    kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
                                    boolean found = false;

                                    //Eğer yeni listede ise, yani hala silinmemiş olan bir kategoriden gelmişse
                                    for (int i = 0; i < kategoriList.size(); i++) {
                                        String checkList = kategoriList.get(i); //id ve name içeriyor
                                        // Compares the record's id field with the note's kategori
                                        // id.
                                        if (checkList.split("&")[0].equals(tagSplits[2])) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    //Eğer Kategori Listesinde daha varsa buraya düşecek
                                    if (found) {
                                        todayReferans = "";
                                        birlestirmeReferans = "";

                                        hideCalendarLayouts();
                                        mainNotesLayout.setVisibility(View.VISIBLE);
                                        changeButtonsBackground(showAllNotesBottomBtn);

                                        // The note is restored with an empty archive value and the
                                        // archive list is reloaded, so it leaves this view.
                                        notDbHelper.singleNotGetBackFromArchive(myNoteDatabase, note_id, "");

                                        notesLoadStatus = "archivedNotesLoaded";
                                        mainNotesList = notDbHelper.getAllArchivedNotes(myNoteDatabase);

                                        mainNotesRvaAdapter.notifyDataSetChanged();
                                        fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_archived_notes_text) + " (" + mainNotesList.size() + ")");

                                        if (SettingsParameters._helpPopupsVisible) {
                                            String msg = getContext().getResources().getString(R.string.notes_tum_notlar_getback_from_archive_yuklendi);
                                            showToast(msg);
                                        }

                                        kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
                                        tabsRvaAdapter.notifyDataSetChanged();
                                    } else {
                                        //Eğer kategorisi silinmişse buraya düşecek, kategori yeniden oluşturuluyor
                                        todayReferans = "";
                                        birlestirmeReferans = "";
                                        hideCalendarLayouts();
                                        mainNotesLayout.setVisibility(View.VISIBLE);
                                        changeButtonsBackground(showAllNotesBottomBtn);

                                        // The category was deleted meanwhile, so it is recreated
                                        // with the note's own category id and name and appended
                                        // last, with an order number from the current count, for
                                        // example '0005' with five categories, before the note is
                                        // restored.
                                        String kid = tagSplits[2];
                                        String kname = tagSplits[3];
                                        String orderNumber = "";

                                        //Kategori sayısına göre order number da belirleniyor
                                        if (kategoriList.size() <= 9) {
                                            orderNumber = "000" + kategoriList.size();    //0001
                                        }
                                        if (kategoriList.size() >= 10 && kategoriList.size() <= 99) {
                                            orderNumber = "00" + kategoriList.size();    //0001
                                        }
                                        if (kategoriList.size() >= 100 && kategoriList.size() <= 999) {
                                            orderNumber = "0" + kategoriList.size();    //0001
                                        }


                                        //Yeni girilen değerleri List e ekliyoruz ve böylece listede değişikliği güncelliyoruz
                                        kategoriList.add(kid + "&" + kname + "&" + orderNumber);

                                        //Yeni bir kategori oluşturulacak veritabanına kayıt yapılacak
                                        kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);
                                        kategoriDbHelper.insertToDb(myKategoriDatabase, kid, kname, orderNumber);

                                        // The recreated category is highlighted as the last tab.
                                        tabsItemScrollTo = kategoriList.size() - 1;
                                        tabsRvaAdapter.notifyDataSetChanged();

                                        notDbHelper.singleNotGetBackFromArchive(myNoteDatabase, note_id, "");

                                        notesLoadStatus = "archivedNotesLoaded";
                                        mainNotesList = notDbHelper.getAllArchivedNotes(myNoteDatabase);

                                        mainNotesRvaAdapter.notifyDataSetChanged();
                                        fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_archived_notes_text) + " (" + mainNotesList.size() + ")");

                                        if (SettingsParameters._helpPopupsVisible) {
                                            String msg = getContext().getResources().getString(R.string.notes_tum_notlar_getback_from_archive_yuklendi);
                                            showToast(msg);
                                        }
                                    }
                                } else {
                                    // The other button asks for confirmation and then calls
                                    // deleteNote, which deletes at once in the archive view.
                                    YesNoDialog yesNoDiag = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                        @Override
                                        public void onFinishYesNoDialog(boolean yes) {
                                            if (yes) {
                                                deleteNote(not_unq_name, not_titl);
                                            }
                                        }
                                    });

                                    String dianlogTitle = "\"" + not_titl + "\" " + getContext().getResources().getString(R.string.notes_new_alarm_delete_note_text);

                                    yesNoDiag.titleString = dianlogTitle;


                                    yesNoDiag.setCancelable(false);
                                    yesNoDiag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                                    yesNoDiag.show(MainActivity.getMainActivity().getSupportFragmentManager(),
                                            "YESNODIALOG");
                                }
                            }
                        });

                        String dianlogTitle = "\"" + not_titl + "\" " + getContext().getResources().getString(R.string.notes_getback_to_archive_text);
                        archiveDlg.titleString = dianlogTitle;
                        archiveDlg.cancelBtnText = getContext().getResources().getString(R.string.yes_no_cancel_getback_from_archive_text);
                        archiveDlg.okBtnText = getContext().getResources().getString(R.string.yes_no_cancel_btn_delete_text);

                        archiveDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        archiveDlg.setCancelable(true);
                        archiveDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "ARCHIVEDIALOG");
                    }
                }
            });

            // Delete is inactive in the archive, where the row tap handles deletion.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] sepalastedSample;

                    if (notesLoadStatus.equals("archivedNotesLoaded")) {
                        return;
                    }

                    sepalastedSample = holder.deleteBtn.getTag().toString().split("&"); //Notun tagindeki değerlerin ayrılması

                    // The tag is 'id&title'. A title containing '&' splits into more than two
                    // parts and an empty title into one part; both cases pass an empty title, so
                    // the dialog shows empty quotes.
                    if (sepalastedSample.length == 2) {
                        deleteNote(sepalastedSample[0], sepalastedSample[1]);
                        return;
                    }
                    deleteNote(sepalastedSample[0], "");
                }
            });


            // Toggles the favorite flag in the database from the value in the tag.
            holder.favoritesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] sepalastedSample;
                    sepalastedSample = holder.favoritesBtn.getTag().toString().split("&"); //Notun tagindeki değerlerin ayrılması

                    if (!sepalastedSample[1].equals("true")) {
                        notDbHelper.updateFavoritesField(myNoteDatabase, sepalastedSample[0], "true");
                        showToast(getResources().getString(R.string.notes_show_favorite_added_text));

                    } else {
                        notDbHelper.updateFavoritesField(myNoteDatabase, sepalastedSample[0], "false");
                        // In the all-notes and today views only a toast follows. In any other
                        // view, removing a favorite switches the screen to the favorites list,
                        // even from a category or search view.
                        if (notesLoadStatus.equals("allNotesLoaded") || notesLoadStatus.equals("todayNotesLoaded") ) {
                            showToast(getResources().getString(R.string.notes_show_favorite_removed_text));
                        } else {

                            showToast(getResources().getString(R.string.notes_show_favorite_removed_text));

                            mainNotesList = new ArrayList<>();
                            notesLoadStatus = "notesLoadedToFavorites";
                            mainNotesList = notDbHelper.favorileriGetir(myNoteDatabase);

                            if (mainNotesList.size() == 0) {
                                showToast(getResources().getString(R.string.notes_show_no_favorite_text));

                                mainNotesRvaAdapter.notifyDataSetChanged();

                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");

                                SideBarControls.closeSideBar();

                                return;
                            } else {
                                mainNotesRvaAdapter.notifyDataSetChanged();
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");

                                SideBarControls.closeSideBar();
                            }

                            tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor
                            tabsRvaAdapter.notifyDataSetChanged();

                            fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");
                        }
                    }

                    // Rebinds every row so the icon reflects the new database value.
                    mainNotesRvaAdapter.notifyDataSetChanged();

                }
            });

            holder.dragBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //drag alanını kullanmak gerekir uyarisi veriliyor
                    String msgStr = getResources().getString(R.string.notes_drag_descrption);
                    showToast(msgStr);

                }
            });



            // Every row is drawn at 90 percent opacity.
            holder.parentLayout.setAlpha(0.9f);
        }


        /**
         * Background of the row being dragged, recorded when the drag starts.
         */
        Drawable oldDrawable;
        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            // Moves the entry with adjacent swaps, as the tab adapter does, but only while
            // dragEnable is true; otherwise the list and the rows stay put.
            if (dragEnable == true) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mainNotesList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mainNotesList, i, i - 1);
                    }
                }
                notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onRowSelected(RecyclerView.ViewHolder viewHolder) {
            oldDrawable = viewHolder.itemView.getBackground();
        }

        @Override
        public void onRowClear(RecyclerView.ViewHolder viewHolder) {

            // When a drag ends in a view that allows it, the rows are rebound and, one second
            // later, every note's order number is rewritten from its list position. When dragging
            // is off, the user gets a toast instead.
            if (dragEnable == true) {
                notifyDataSetChanged();

                //Taşınma işlemi tamamlandı, yeni sıralama numaraları gecikmeyle kaydediliyor
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The rewrite runs on the main thread after 1000 ms and reads
                        // mainNotesList as it is at that moment, not as it was when the drag
                        // ended.
                        String orderNumber = "0000";
                        for (int i = 0; i < mainNotesList.size(); i++) {
                            String notUniqueName;
                            String[] sepalastedSample = mainNotesList.get(i).split("&");
                            notUniqueName = sepalastedSample[1];

                            //sıralama numarası güncelleniyor
                            if (i <= 9) {
                                // Positions are padded to five characters: 3 gives '00003', 42
                                // gives '00042', 345 gives '00345' and 1234 gives '01234'. This
                                // width differs from the four-character category order numbers.
                                orderNumber = "0000" + i;
                            }
                            if (i >= 10 && i <= 99) {
                                orderNumber = "000" + i;
                            }
                            if (i >= 100 && i <= 999) {
                                orderNumber = "00" + i;
                            }
                            if (i >= 1000 && i <= 9999) {
                                orderNumber = "0" + i;
                            }
                            notDbHelper.updateNoteSiralamaNumber(myNoteDatabase, notUniqueName, orderNumber);
                        }
                    }
                }, 1000);


            } else {
                {
                    // Reached after any drag in a view with dragging off, since onRowClear runs
                    // whenever a drag ends.
                    String msgStr = getContext().getResources().getString(R.string.notes_drag_impossible_text);
                    showToast(msgStr);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mainNotesList.size();
        }


        /**
         * Joins the first three '#' fields of each line with spaces, right-aligned. Every line
         * must have at least three fields, since indexes 1 and 2 are read without a length check.
         */
        private SpannableStringBuilder removeFormatDatabaseCalculatorListForDisplay1(String myStr) {
            List<String> spaceListInput = new ArrayList<>(Arrays.asList(myStr.split("\n")));
            SpannableStringBuilder builder = new SpannableStringBuilder();

            for (int spc = 0; spc < spaceListInput.size(); spc++) {
                String[] sepalastedSample = spaceListInput.get(spc).split("#");

                SpannableString ss1 = new SpannableString(sepalastedSample[0] + " " + sepalastedSample[1] + " " + sepalastedSample[2] + "\n");
                ss1.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(ss1);
            }

            return builder;
        }


        //not: db daki çok ayraçlı metni displayde text e çevirmek için gerekli metot
        private SpannableStringBuilder removeFormatDatabaseCalculatorListForDisplay(String myStr) {
            // Renders a calculation note line by line as 'num1 operator num2', right-aligned.
            // Fields a line leaves out keep their values from earlier lines: for the lines '5#+#3'
            // and then '7' the output is '5 + 3' and then '7 + 3'.
            SpannableStringBuilder builder = new SpannableStringBuilder();

            //metin satırlara ayrılıyor
            List<String> spaceListInput = new ArrayList<>(Arrays    .asList(myStr.split("\n")));

            String num1 = " ";
            String operator = " ";
            String num2 = " ";

            String resultStr;

            for (int spc = 0; spc < spaceListInput.size(); spc++) {
                String temp = spaceListInput.get(spc);

                String[] sepalastedSample = temp.split("#");

                // String.split drops trailing empty fields, so '5#+#' counts as two fields. A line
                // that fits none of the three shapes, such as an empty line, repeats the values
                // carried from earlier lines.
                if (sepalastedSample.length == 1 && !stringNullOrEmpty(sepalastedSample[0])) {
                    num1 = sepalastedSample[0];
                    resultStr = num1 + " " + operator + " " + num2 +"\n";

                } else if (sepalastedSample.length == 2 && !stringNullOrEmpty(sepalastedSample[0]) && !stringNullOrEmpty(sepalastedSample[1])) {
                    num1 = sepalastedSample[0];
                    operator = sepalastedSample[1];
                    resultStr = num1 + " " + operator + " " + num2 +"\n";

                } else if (sepalastedSample.length == 3
                        && !stringNullOrEmpty(sepalastedSample[0])
                        && !stringNullOrEmpty(sepalastedSample[1])
                        && !stringNullOrEmpty(sepalastedSample[2])
                        ) {
                    num1 = sepalastedSample[0];
                    operator = sepalastedSample[1];
                    num2 = sepalastedSample[2];
                    resultStr = num1 + " " + operator + " " + num2 +"\n";

                } else {
                    resultStr = num1 + " " + operator + " " + num2 +"\n";

                }

                SpannableString ss1 = new SpannableString(resultStr);

                ss1.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(ss1);
            }

            return builder;
        }


        /**
         * Strips the checkbox markers, such as 'checked#12~' or 'unChecked#3~', so a plain note
         * shows only its text; 'unChecked#3~Buy milk' becomes 'Buy milk'.
         */
        private String removeFormatFromAnaMetinForDisplayText(String anaMetin) {
            anaMetin = anaMetin.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");

            return anaMetin;
        }


        /**
         * Renders a checklist body line by line, replacing each marker with an empty or ticked box
         * image. Lines carrying neither marker are left out of the preview.
         */
        private SpannableStringBuilder removeFormatFromAnaMetinForDisplayList(String anaMetin) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            //metin satırlara ayrılıyor
            List<String> spaceListInput = new ArrayList<>(Arrays    .asList(anaMetin.split("\n")));

            for (int i = 0; i < spaceListInput.size(); i++) {

                //Önce unchecked kontrol ediliyor
                Pattern pattern = Pattern.compile("unChecked[#]\\d{1,5}[~]");
                // Matching is case-sensitive, so 'checked' does not occur inside 'unChecked'; a
                // line drawn as unchecked skips the second test through continue.
                Matcher mc = pattern.matcher(spaceListInput.get(i));
                //eğer find fonksiyonu bulduysa checklist te işaretlenmemiş değer demektir
                if (mc.find()) {

                    //varsa yukarıdaki ayraçları atıyoruz
                    String removedCheckedMarked = spaceListInput.get(i).replaceAll("unChecked[#]\\d{1,5}[~]", "");

                    //yeni blank kutusu çiziliyor
                    SpannableString ss1 = new SpannableString( "  " + removedCheckedMarked + "\n");
                    // The line begins with two spaces; the ImageSpan covers the first one, so the
                    // box is drawn there and the second space separates it from the text.
                    Drawable circleDrb1 = ContextCompat.getDrawable(getContext(), R.drawable.kutu);
                    circleDrb1.setBounds(0, 0, circleDrb1.getIntrinsicWidth(), circleDrb1.getIntrinsicHeight());
                    ss1.setSpan(new ImageSpan(circleDrb1, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(ss1);
                    continue;

                }

                pattern = Pattern.compile("checked[#]\\d{1,5}[~]");
                mc = pattern.matcher(spaceListInput.get(i));

                //eğer find fonksiyonu bulduysa checklist te işaretlenmiş değer demektir
                if (mc.find()) {
                    //varsa yukarıdaki ayraçları atıyoruz
                    String removedCheckedMarked = spaceListInput.get(i).replaceAll("checked[#]\\d{1,5}[~]", "");

                    //işaretli kutu çiziliyor
                    SpannableString ss1 = new SpannableString("  " + removedCheckedMarked + "\n");
                    Drawable circleDrb1 = ContextCompat.getDrawable(getContext(), R.drawable.kutu_checked);
                    circleDrb1.setBounds(0, 0, circleDrb1.getIntrinsicWidth(), circleDrb1.getIntrinsicHeight());
                    ss1.setSpan(new ImageSpan(circleDrb1, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.append(ss1);
                }
            }

            return builder;
        }


        //Id si verilen notun değerleri fragment alanlarına okunuyor
        public void getData(int item_row){
            // Reads the row into the note_* fields instead of returning it (the category into the
            // adapter's own pair). Every bind overwrites those fields, so outside onBindViewHolder
            // they hold the last row bound, not the tapped note. Any exception is swallowed, and
            // the fields then keep whatever the previous read left in them.
            try {
                // No moveToFirst is called here, so the helper has to return the cursor already on
                // the note's row. Columns are read by name.
                Cursor res = notDbHelper.getEachNoteFromDatabaseWithId(myNoteDatabase, item_row);

                note_unique_name = res.getString(res.getColumnIndex("note_unique_name"));
                note_siralama_no = res.getString(res.getColumnIndex("note_siralama_no"));
                note_change_date = res.getString(res.getColumnIndex("note_change_date"));
                note_title = res.getString(res.getColumnIndex("note_title"));
                note_kategori_id = res.getString(res.getColumnIndex("note_kategori_id"));
                note_kategori_name = res.getString(res.getColumnIndex("note_kategori_name"));
                note_sifre = res.getString(res.getColumnIndex("note_sifre"));
                note_renk = res.getString(res.getColumnIndex("note_renk"));
                note_alarm_unique_name = res.getString(res.getColumnIndex("note_alarm_unique_name"));
                note_alarm_cinsi = res.getString(res.getColumnIndex("note_alarm_cinsi"));
                note_alarm_tekrar = res.getString(res.getColumnIndex("note_alarm_tekrar"));
                note_alarm_vakti = res.getString(res.getColumnIndex("note_alarm_vakti"));
                note_archived = res.getString(res.getColumnIndex("note_archived"));
                note_parola = res.getString(res.getColumnIndex("note_parola"));
                note_yedek_alan = res.getString(res.getColumnIndex("note_yedek_alan"));
                note_favorites = res.getString(res.getColumnIndex("note_favorites"));
                note_alarm_enabled = res.getString(res.getColumnIndex("note_alarm_enabled"));
                note_type = res.getString(res.getColumnIndex("note_type"));
                note_main_text = res.getString(res.getColumnIndex("note_main_text"));
                // The stored body passes through deControl before display, the same step used on
                // passwords and combined texts.
                note_main_text = F_Settings_Dlg_Ortak_Screen.deControl(note_main_text);

                res.close();
            } catch (Exception error) {
            }
        }


        /**
         * Deletes or archives a note depending on the view. From a live view it offers archive or
         * delete; from the archive it deletes at once; in the search view neither branch applies
         * and nothing happens.
         */
        private void deleteNote(String not_unq_namane, String not_titleSend) {
            if (notesLoadStatus.equals("allNotesLoaded") || notesLoadStatus.equals("notesLoadedToKategori") || notesLoadStatus.equals("notesLoadedToFavorites") || notesLoadStatus.equals("todayNotesLoaded") ) {

                    ArchiveDialog archiveDlg = new ArchiveDialog(new ArchiveDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean yes) {
                            // Delete needs a second confirmation, after which the list is reloaded
                            // for the same view the note was deleted from.
                            if (yes) { //SİLME
                                YesNoDialog yesNoDiag = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                    @Override
                                    public void onFinishYesNoDialog(boolean yes) {
                                        if (yes) {

                                            notDbHelper.deleteFromDb(myNoteDatabase, not_unq_namane);

                                            //ListView içindeki objeleri getiriyoruz
                                            mainNotesList = new ArrayList<>();
                                            if (notesLoadStatus.equals("allNotesLoaded")) {
                                                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");
                                            }
                                            if (notesLoadStatus.equals("notesLoadedToKategori")) {
                                                // The category that the tabs chose.
                                                mainNotesList = notDbHelper.getNotesAccordingToKategori(myNoteDatabase, NotesFragment.this.note_kategori_id);
                                                fragmentTitleTv.setText("(" + mainNotesList.size() + ") " + NotesFragment.this.note_kategori_name);
                                            }
                                            if (notesLoadStatus.equals("notesLoadedToFavorites")) {
                                                mainNotesList = notDbHelper.favorileriGetir(myNoteDatabase);
                                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");
                                            }
                                            if (notesLoadStatus.equals("todayNotesLoaded")) {
                                                mainNotesList = notDbHelper.getNotesAccordingToday(myNoteDatabase);
                                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.all_notes_order_by_date) + " (" + mainNotesList.size() + ")");
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                });

                                String dianlogTitle = "\"" + not_titleSend + "\" " + getContext().getResources().getString(R.string.notes_new_alarm_delete_note_text);

                                yesNoDiag.titleString = dianlogTitle;
                                yesNoDiag.setCancelable(false);
                                yesNoDiag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                                yesNoDiag.show(MainActivity.getMainActivity().getSupportFragmentManager(), "YESNODIALOG");

                            } else { //ARCHİVE
                                // Archiving always lands on the all-notes view, whatever view the
                                // note was in.
                                notDbHelper.singleNotMoveToArchive(myNoteDatabase, not_unq_namane, "archived");

                                notesLoadStatus = "allNotesLoaded";
                                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");
                                notifyDataSetChanged();
                            }
                        }
                    });

                    String dianlogTitle = "\"" + not_titleSend + "\" " + getContext().getResources().getString(R.string.notes_not_to_archive_text);
                    archiveDlg.titleString = dianlogTitle;
                    archiveDlg.cancelBtnText = getContext().getResources().getString(R.string.yes_no_cancel_btn_archive_text);
                    archiveDlg.okBtnText = getContext().getResources().getString(R.string.yes_no_cancel_btn_delete_text);

                    archiveDlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    archiveDlg.setCancelable(true);
                    archiveDlg.show(MainActivity.getMainActivity().getSupportFragmentManager(), "ARCHIVEDIALOG");

            } else if (notesLoadStatus.equals("archivedNotesLoaded")) {
                // In the archive the caller has already asked for confirmation, so the row is
                // deleted without another dialog.
                notDbHelper.deleteFromDb(myNoteDatabase, not_unq_namane);

                mainNotesList = notDbHelper.getAllArchivedNotes(myNoteDatabase);
                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_archived_notes_text) + " (" + mainNotesList.size() + ")");
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Handles returns from the editor and settings screens. Each broadcast first leaves today and
     * combining modes, then reloads the list for the action received.
     */
    public class LocalBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            todayReferans = "";
            birlestirmeReferans = "";

            // A return from a new-note editor always lands at the top of the all-notes view,
            // whatever view was open before.
            if (noteClickRef.equals("new_note")) {
                mainNotesItemScrollTo = 0;
                notesLoadStatus = "allNotesLoaded";
                noteClickRef = "";
            }

            // The null check comes after the resets, so even a null intent ends today and
            // combining modes.
            if (null == intent) {
                return;
            }

            // Editor saved: takes the category the editor reports, renumbers every note from 1,
            // reloads the current view, scrolls back to the edited row and highlights the note's
            // category tab.
            if (intent.getAction().equals("NOTE_SCREEN_RETURN_OKEY")) {
                dlgIsVisible = false;

                hideCalendarLayouts();
                B_DialogNewNoteEditNote.tarihComesFromCalendar = "";

                mainNotesLayout.setVisibility(View.VISIBLE);
                changeButtonsBackground(showAllNotesBottomBtn);

                // The editor sends the saved note's category; it becomes the current category used
                // by the category reload and the tab highlight below.
                note_kategori_id = intent.getStringExtra("note_kategori_id");
                note_kategori_name = intent.getStringExtra("note_kategori_name");

                mainNotesList = new ArrayList<>();
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);

                // Numbers count from 1 here and are five characters wide: position 0 gives
                // '00001', 9 gives '00010' and 99 gives '00100'. The order comes from getAllNotes,
                // so that query's order is written back as the stored order.
                String orderNumber = "0000";
                for (int i = 0; i < mainNotesList.size(); i++) {
                    String notUniqueName;
                    String[] sepalastedSample = mainNotesList.get(i).split("&");
                    notUniqueName = sepalastedSample[1];

                    //sıralama numarası güncelleniyor
                    if (i + 1 <= 9) {
                        orderNumber = "0000" + (i + 1);
                    }
                    if (i + 1 >= 10 && i + 1 <= 99) {
                        orderNumber = "000" + (i + 1);
                    }
                    if (i + 1 >= 100 && i + 1 <= 999) {
                        orderNumber = "00" + (i + 1);
                    }
                    if (i + 1 >= 1000 && i + 1 <= 9999) {
                        orderNumber = "0" + (i + 1);
                    }
                    notDbHelper.updateNoteSiralamaNumber(myNoteDatabase, notUniqueName, orderNumber);
                }

                // Each branch below fills mainNotesList again for the view that was open.
                mainNotesList = new ArrayList<>();
                if (notesLoadStatus.equals("todayNotesLoaded")) {

                    if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }

                    birlestirmeReferans = "";

                    hideCalendarLayouts();
                    mainNotesLayout.setVisibility(View.VISIBLE);
                    changeButtonsBackground(todayNotesBtn);

                    dragEnable = false;
                    todayReferans = "todayListActive";

                    mainNotesList = notDbHelper.getNotesAccordingToday(myNoteDatabase);
                    notesLoadStatus = "todayNotesLoaded";

                    fragmentTitleTv.setText(getContext().getResources().getString(R.string.all_notes_order_by_date) + " (" + mainNotesList.size() + ")");

                } else if (notesLoadStatus.equals("allNotesLoaded")) {
                    if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }

                    todayReferans = "";
                    birlestirmeReferans = "";

                    hideCalendarLayouts();
                    mainNotesLayout.setVisibility(View.VISIBLE);
                    changeButtonsBackground(showAllNotesBottomBtn);

                    dragEnable = true;

                    notDbHelper = new NotlarDbHelper(getContext(), "notes_db.db", null, 1);
                    mainNotesList = new ArrayList<>();
                    notesLoadStatus = "allNotesLoaded";
                    mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor

                    mainNotesRvaAdapter.notifyDataSetChanged();

                    tabsItemScrollTo = 5000; //hiçbir kategori sekmesi seçili gösterilmiyor

                    tabsRvaAdapter.notifyDataSetChanged();

                    fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");
                    SideBarControls.closeSideBar();
                    mainNotesRecyclerView.scrollToPosition(0);

                } else if (notesLoadStatus.equals("notesLoadedToKategori")) {
                    mainNotesList = notDbHelper.getNotesAccordingToKategori(myNoteDatabase, note_kategori_id);

                    fragmentTitleTv.setText("(" + mainNotesList.size() + ") " + note_kategori_name);

                } else if (notesLoadStatus.equals("notesLoadedToFavorites")) {
                    mainNotesList = notDbHelper.favorileriGetir(myNoteDatabase);

                    fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_favorites_text) + " (" + mainNotesList.size() + ")");
                    changeButtonsBackground(showFavoritesBottomBtn);
                } else if (notesLoadStatus.equals("notesLoadedToSearch")) {
                    // Search returns reuse the stored result rows; binding rereads each note by
                    // id, so edited content still shows.
                    mainNotesList = tempSearchList;
                    mainNotesRvaAdapter.notifyDataSetChanged();
                } else {
                    notesLoadStatus = "allNotesLoaded";
                    mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);
                    fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) + " (" + mainNotesList.size() + ")");
                }

                mainNotesRvaAdapter.notifyDataSetChanged();
                // mainNotesItemScrollTo is the tapped row's position after an edit, or 0 after a
                // new note.
                mainNotesRecyclerView.scrollToPosition(mainNotesItemScrollTo);


                // Highlights the tab whose id matches the returned category, taking the last
                // match; with no match the previous highlight stays.
                for (int i = 0; i < kategoriList.size(); i++) {
                    String checkList = kategoriList.get(i); //id ve name içeriyor; sadece id alınacak

                    String[] checkNames = checkList.split("&");

                    if (checkNames[0].equals(note_kategori_id)) {
                        tabsItemScrollTo = i;
                    }
                }
                tabsRvaAdapter.notifyDataSetChanged();

            } else if (intent.getAction().equals("NOTE_SCREEN_RETURN_CANCEL")) {
                // Editor cancelled: nothing was stored, so only the today view reloads and other
                // views just rebind.
                dlgIsVisible = false;

                birlestirmeReferans = "";

                if (notesLoadStatus.equals("todayNotesLoaded")) {

                    if (mainMenuSubMenuLayout.getVisibility() == View.VISIBLE) {
                        mainMenuSubMenuLayout.setVisibility(View.GONE);
                    }

                    todayScrollToItem = 0;
                    birlestirmeReferans = "";

                    hideCalendarLayouts();
                    mainNotesLayout.setVisibility(View.VISIBLE);
                    changeButtonsBackground(todayNotesBtn);

                    dragEnable = false;
                    todayReferans = "todayListActive";

                    mainNotesList = notDbHelper.getNotesAccordingToday(myNoteDatabase);
                    notesLoadStatus = "todayNotesLoaded";
                }


                mainNotesRvaAdapter.notifyDataSetChanged();

            } else if (intent.getAction().equals("OLD_DATABASE_LOADED_FROM_YEDEKLEME")) {

                // Reloads notes and categories from the databases, then schedules C_SetNotesAlarms
                // one second later to set every stored alarm again.
                mainNotesList = new ArrayList<>();
                notesLoadStatus = "allNotesLoaded";
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) +
                        " (" + mainNotesList.size() + ")");
                mainNotesRvaAdapter.notifyDataSetChanged();

                kategoriList = new ArrayList<>();
                kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);
                kategoriList = kategoriDbHelper.getAllKategorilerToList(myKategoriDatabase);
                tabsRvaAdapter.notifyDataSetChanged();

                //Kayıtlı tüm alarmları kur
                //Execute After 1000 milisecond
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The alarm setup runs on the main thread 1000 ms after the reload and
                        // uses the context the fragment has at that moment.
                        C_SetNotesAlarms notAlm = new C_SetNotesAlarms();
                        notAlm.setAllAlarms(getContext());
                    }
                }, 1000);

            } else if (intent.getAction().equals("PAROLA_SCREEN_RETURN")) {
                // After the password screen returns, the list goes back to all notes and every row
                // is rebound.
                mainNotesList = new ArrayList<>();
                notesLoadStatus = "allNotesLoaded";
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) +
                        " (" + mainNotesList.size() + ")");
                mainNotesRvaAdapter.notifyDataSetChanged();

            } else if (intent.getAction().equals("FONT_SIZE_ADJUST_SCREEN_RETURN")) {

                // The font size is read again before the rebind so every row picks up the new size
                // in onBindViewHolder.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
                _fontSizeOfMainNotList = pref.getInt("_fontSizeOfMainNotList", 13);

                mainNotesList = new ArrayList<>();
                notesLoadStatus = "allNotesLoaded";
                mainNotesList = notDbHelper.getAllNotes(myNoteDatabase);       //tüm notlar getiriliyor
                fragmentTitleTv.setText(getContext().getResources().getString(R.string.notes_show_all_notes_text) +
                        " (" + mainNotesList.size() + ")");
                mainNotesRvaAdapter.notifyDataSetChanged();
            }
        }
    }
}
