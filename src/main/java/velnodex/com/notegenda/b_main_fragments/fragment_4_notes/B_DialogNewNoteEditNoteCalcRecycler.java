package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {

    /**
     * This is static, so it outlives any single dialog until onDestroy resets it.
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

    List<CalcItem> calculatorList = new ArrayList<>();

    private Button clearAllBtn;

    NotlarDbHelper notDbHelper;
    KategoriDbHelper kategoriDbHelper;
    private SQLiteDatabase myDatabase;

    public String idNumber = "";
    public String noteClickReferans = "";

    public String clickedFragmentReferans = "";

    public String noteOrderNumber;

    private String note_unique_name = "0";
    public String note_siralama_no = "0";
    private String note_change_date = "0";
    private EditText titleEditText;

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

    private String alarmSetReferans = "";

    private float _calcEditTextSize = 50.0F;
    private boolean note_saved = false;
    boolean noteHasChanged = false;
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
            // A single typed or pasted chunk is dropped only when the whole chunk appears inside
            // the blocked set, so "#" is rejected but "a#" passes. Returning "" discards the input
            // and returning null keeps it unchanged.
            if (source != null && characters.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    /**
     * The newline keeps the title on one line. "&" is also the separator that category entries are
     * split on in onCreate.
     */
    private String charac = "{[]}~#|$&*\n";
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
    private int rvItemPos = 0;
    private int rvFocusPos = 0;
    private boolean editingActive = false;
    private int y = 0;
    ArrayList<CalcViewHolder> myViewHolders = new ArrayList<>();
    int esittirSay = 0;
    String TAG = "ÇIKTI";

    ListIterator<String> iter;

    /*
    Yedekleme ü açıp kapatmak için..
 */
    @Override
    public void onStart() {
        super.onStart();
        // This runs every time the dialog becomes visible and stores false under
        // "YedeklemeKapatAc".
        PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",false);


    }

    @Override
    public void onResume() {

        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is static and shared by every instance, so it is cleared here and a later
        // dialog does not inherit the value.
        tarihComesFromCalendar = "";
        okeyBtn.setEnabled(false);

        if (kategoriDbHelper != null) kategoriDbHelper.close();
        if (notDbHelper != null) notDbHelper.close();
        if(myDatabase != null) myDatabase.close();

        // This is paired with the registration in onCreate and has to run before the fragment goes
        // away.
        LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).unregisterReceiver(localBroadCastReceiver);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localBroadCastReceiver = new LocalBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ALARM_SCREENS_RETURN_OKEY");
        filter.addAction("ALARM_SCREENS_RETURN_CANCEL");
        filter.addAction("PAROLA_SCREEN_RETURN");
        // It listens for the two alarm-screen results and the parola-screen result while the
        // dialog exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(localBroadCastReceiver,filter);

        notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
        kategoriDbHelper = new KategoriDbHelper(getContext(), "notes_kategori_db.db", null, 1);

        // Without a saved value this falls back to 50, the same size the field starts with.
        _calcEditTextSize = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("_calcEditTextSize", 50f);

        kategoriList = new ArrayList<>();
        // The result replaces the empty list created just above.
        kategoriList = kategoriDbHelper.getAllKategorilerToList(myDatabase);

        // Move the note's current category to the top of the list
        for (int i=0;i<kategoriList.size();i++){

            // note_kategori_id is public and starts as "". The matching category only moves to the
            // top if a caller sets the field before onCreate runs.
            if(kategoriList.get(i).split("&")[0].equals(note_kategori_id)){
                String tempStr = kategoriList.get(i);
                kategoriList.remove(i);
                kategoriList.add(0,tempStr);
                break;
            }
        }

        newKategoriList = new ArrayList<>();


        // This order must follow the reordering above so the spinner's first item is the note's
        // category. An entry without "&" would make tempArr[1] throw.
        for (int i=0;i<kategoriList.size();i++){
            String[] tempArr = kategoriList.get(i).split("&");

            // The name is what the spinner shows, and the id rides along as the tag.
            newKategoriList.add(new StringWithTag(tempArr[1],tempArr[0]));
        }

    }
    List<String> kategoriList;
    List<StringWithTag> newKategoriList;

    /**
     * toString returns only the display text, so an adapter that renders items with toString shows
     * the name while tag keeps the id.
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
     * Holds one calculator row. The operator and number fields suppress the soft keyboard on
     * focus, so they are filled from the on-screen calculator buttons. The description field keeps
     * normal keyboard input.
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

            operatorField.setShowSoftInputOnFocus(false);
            numberField.setShowSoftInputOnFocus(false);
        }
    }

    /**
     * One calculator row. The operator, number and description are all kept as strings.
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
     * Treats null and "" the same way.
     */
    private static boolean stringNullOrEmpty(String str) {
        if (str == null || str.isEmpty()) return true;
        return false;
    }

    ListIterator<CalcItem> listIterator;
    private String listPrevOperator;
    private String listNextOperator;

    double toplam = 0.0;
}
