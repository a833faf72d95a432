package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.l_set_alarms_notifications.C_SetNotesAlarms;

/**
 * Dialog for creating or editing a note whose body is a calculator list, with rows of operator,
 * number and description that are saved as one text field.
 */
public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {

    List<CalcItem> calculatorList = new ArrayList<CalcItem>();
    private CalculatorRvAdapter calculatorRvAdapter;

    /**
     * Static, so it is shared by every instance; saveNote clears it.
     */
    public static String tarihComesFromCalendar = "";

    NotlarDbHelper notDbHelper;
    private SQLiteDatabase myDatabase;
    private EditText titleEditText;

    public String idNumber = "", noteClickReferans = "", clickedFragmentReferans = "";

    public String note_siralama_no = "0", note_kategori_name = "", note_kategori_id = "";

    private  String note_unique_name ="0", note_change_date = "0", note_title = "",
            note_sifre = "false", note_parola = "",
            note_renk = "notes_grey", note_alarm_unique_name = "0", note_alarm_cinsi = "notification", note_alarm_tekrar = "0",
            note_alarm_vakti = "0", note_yedek_alan = "", note_favorites = "false", note_archived = "",
            note_alarm_enabled = "false", note_type = "calculatorList", note_main_text = "";

    private String alarmSetReferans = "";

    /**
     * One calculator row. Any of its fields may be empty, and formatCalculatorListForSave writes
     * an empty field as a single space.
     */
    public class CalcItem {            // CalcItem is used to create an object that it includes calculator list(calculatorList) items

        String operator = "";
        String number = "";

        public CalcItem(String operator, String number, String description) {
            this.operator = operator;
            this.number = number;
            this.description = description;
        }

        String description = "";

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
     * Loads every column of one note into the fields. Any exception is swallowed, so the fields
     * keep their earlier or default values.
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

            // The cursor is closed only when every read above succeeded.
            if(!cursor.isClosed()){cursor.close();}

        }catch (Exception e){
        }
    }

    /**
     * A "new_note" reference inserts the note and an "edit_note" reference updates the row
     * idNumber. Any other value writes nothing, but the broadcast and dismiss below still run.
     */
    private void saveNote() {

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

            // Only an edit refreshes the change date. A new note is inserted with whatever
            // note_change_date already holds.
            note_change_date = String.valueOf(System.currentTimeMillis());

            notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);

            notDbHelper.updateDb(myDatabase, idNumber, note_unique_name, note_siralama_no, note_change_date, note_title,
                    note_kategori_id, note_kategori_name, note_sifre, note_renk, note_alarm_unique_name, note_alarm_cinsi,
                    note_alarm_tekrar, note_alarm_vakti, note_archived, note_parola, note_yedek_alan, note_favorites, note_alarm_enabled,
                    note_type, note_main_text);

            // Alarms are re-registered only when the flag was set. The flag is then cleared so the
            // next save does not repeat it.
            if(alarmSetReferans.equals("setEdildi")){
                new C_SetNotesAlarms().setAllAlarms(getContext());  //Onaylandıktan sonra alarmları tekrar ayarla
                alarmSetReferans = "";
            }

        }


        //EĞER MEVCUT FRAGMENT BİLGİLERDE BİLDİRİM DEĞİŞİMİNDEN DOLAYI TEKRAR LİSTEYE YÜKLEMEK İÇİN
        //FRAGMENT NOTELARDAYSA FRAGMENT İÇERİSİNDEKİ LİSTEYE YÜKLET
        if(clickedFragmentReferans.equals("openedFromCalendar")) {
            // A calendar caller gets the note's unique name. Any other caller gets the category id
            // and name to reload its list.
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
        // Dismiss only after the broadcast has been sent.
        dismiss();

    }

    /**
     * Serializes the list one row per line. For example, ("+", "12", "") becomes "+# 12# \n"
     * without the space after the first "#", i.e. "+#12# \n". The space keeps the trailing field
     * from being dropped by split. A '#' or newline inside a field adds extra splits when the text
     * is read back.
     */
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

    /**
     * Rebuilds calculatorList from the stored text. split drops trailing empty strings, so "a#b#"
     * yields two parts, not three.
     */
    private void removeFormatDatabaseCalculatorListForDisplay(String str) {

        calculatorList = new ArrayList<CalcItem>();
        List<String> strListAllLineFormated = new ArrayList<>(Arrays.asList(str.split("\n")));

        // These are declared outside the loop. Any part a line does not supply keeps the value
        // from the previous row, or a space for the first row.
        String settingOperatorString = " ", settingNumberString = " ", settingDescriptionString = " ";
        String[] strLineArray;

        for(int i=0; i<strListAllLineFormated.size(); i++){
            strLineArray = strListAllLineFormated.get(i).split("#");  // Content of one line

            // An empty input still produces one line, and that line becomes a row of three spaces.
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

    /**
     * Removes markers such as "checked#12~" or "unChecked#3~", with 1 to 5 digits between "#" and
     * "~".
     */
    private String removeFormatDatabaseAnaMetinForEditTextScreen(String anaMesaj) {
        // Strip the checked/unChecked row markers
        anaMesaj = anaMesaj.replaceAll("unChecked[#]\\d{1,5}[~]|checked[#]\\d{1,5}[~]", "");
        return anaMesaj;
    }

    /**
     * Asks yes/no first. Only "yes" opens the password settings screen, and neither dialog can be
     * cancelled.
     */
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
     * Running total for calculationProcess. It keeps its value between calls but is reset at the
     * start of each full pass.
     */
    double toplam = 0.0;

    /**
     * Runs top to bottom over the list, applying each row to the running total. Nothing is
     * computed when the list has one row or none.
     */
    private void calculationProcess() {

        if(calculatorList.size() > 1){

            toplam = 0.0;

            for(int i=0; i< calculatorList.size(); i++){

                if(calculatorList.get(i).operator.equals("+")){

                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    // The strip keeps only digits and dots, so "1,234.5" gives 1234.5 and "-5"
                    // gives 5. A row with no digits is skipped.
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
                        // Dividing by 0 gives Infinity or NaN under double arithmetic, not an
                        // exception.
                        toplam /=  Double.parseDouble(stringForDouble) ;
                    }

                }else if(calculatorList.get(i).operator.equals("%")){
                    // Matematiksel muameleye tabii tutulacak sayı metnini sadece Double verisine uygun rakamlar içerecek şeklinde ayıklıyoruz (nokta ve nokta sırası bozulmayacak)
                    String stringForDouble = calculatorList.get(i).number.replaceAll("[^\\d.]", ""); //Sadece Rakam ve "." verilerini al

                    if(!stringNullOrEmpty(stringForDouble)){ //Eğer stringForDouble boşsa toplama işlemine dahil etme
                        // Replaces the total with that percent of it. For example, a total of 200
                        // and "%15" gives (200 / 100) * 15 = 30.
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
                    // Result rows show the total so far but do not reset it. Later rows keep
                    // adding to the same total.
                    calculatorList.get(i).setNumber(finalResult);
                    calculatorRvAdapter.notifyItemChanged(i);

                }else if(calculatorList.get(i).operator.equals("=\t")){

                    String finalResult = getFormatedNumber(String.valueOf(toplam));
                    calculatorList.get(i).setNumber(finalResult);
                    calculatorRvAdapter.notifyItemChanged(i);

                }else if(calculatorList.get(i).operator.equals("\t\t")){
                    //Clear the row and reset the running total
                    calculatorList.get(i).setNumber("");
                    // Starts a new block. Rows after this one are summed from zero.
                    toplam = 0.0;
                }

            }

        }

    }

    private void showToast(String toastMesaj) {
        // Toast at the top of the screen, offset 400 vertically.
        MainActivity.showToast(toastMesaj, Gravity.TOP, 0, 400);
    }

    /**
     * Formats a number with US grouping. Commas are removed before parsing, so already formatted
     * text can be passed back in. For example, "1234567.891" gives "1,234,567.891" and "1234.5678"
     * gives "1,234.568", using the default of at most 3 fraction digits.
     */
    public String getFormatedNumber(String anyString) {

        try {
            if(!anyString.isEmpty()){
                anyString = anyString.replaceAll(",",""); // Remove all "," character
                double enteredNumber = Double.parseDouble(anyString);
                return NumberFormat.getNumberInstance(Locale.US).format(enteredNumber);
            }
        }catch (Exception e) {
        }

        // Both empty input and unparsable input end up here as "0".
        return "0";

    }

}
