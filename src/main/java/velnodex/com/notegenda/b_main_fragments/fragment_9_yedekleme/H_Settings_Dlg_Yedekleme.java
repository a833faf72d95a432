/*
 * Copies the app's two note databases and its alarm list text file out to a folder on external
 * storage, and copies them back from such a folder. Each operation takes two taps. A picker button
 * records its mode in clickReferans and launches FileChooser with request code 291.
 * onActivityResult then stores the returned path in selectedPath and highlights the matching
 * action button. The action button runs allFilesYedekle or allFilesYedektenAl, and both read
 * selectedPath. Restores and backups into an existing backup folder wait for a YesNoDialog answer;
 * the view also loads and saves a reminder day count and an on/off switch in the default
 * SharedPreferences.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.file_chooser.FileChooser;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.A_SettingsFragment;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialog;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

public class H_Settings_Dlg_Yedekleme extends DialogFragment {

    private LinearLayout mainRootLayout;

    /**
     * Read once in onCreateView: only while it still equals "empty" is the TamamDialog notice
     * shown on opening, so a caller that sets any other value before the view is created skips it.
     */
    public String comingScreenReferans = "empty";

    private TextView folderSecBtnTv;
    private TextView fileSecBtnTv;
    private TextView yedektenAlBtnTv;
    private TextView yedekleBtnTv;
    private TextView yedektenAlPathTv;
    private TextView yedeklemePathTv;

    private ImageView helpVidBtn;
    private EditText yedeklemeReminderEditText;
    private Switch yedeklemeReminderSwitch;

    /**
     * Mode of the last picker pressed: "yedekleme" for the folder picker, "yedektenAl" for the
     * file picker, null before either. onActivityResult and both action buttons branch on it.
     */
    private String clickReferans = null;
    /**
     * Path returned by FileChooser. It is reset to null each time a picker is pressed, so an
     * action tapped before the new result arrives finds it empty.
     */
    private String selectedPath = null;
    /**
     * Base name of backup folders. Restore and backup check the chosen path against it.
     */
    private String BACKUP_FOLDER_NAME = "NoteAgendaBackup";
    /**
     * Kept in a field so the YesNoDialog callback in allFilesYedekle can still read the
     * destination after the user answers.
     */
    private String mainDestFolder = "";
    /**
     * Day count kept as text and mirrored to the "_reminderDayAmount" preference.
     */
    private String _reminderDayAmount;
    private boolean _reminderDayOnOff;

    /**
     * True for null or zero length; a string of only spaces counts as non-empty.
     */
    private boolean stringNullOrEmpty(String string) {
        return (string == null || string.isEmpty()) ? true : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the 291 launch that come back with FileChooser.CODE_RESULT are
        // handled; all others just go to super. data is used without a null check, so this result
        // code must carry an Intent.
        if (requestCode == 291 && resultCode == FileChooser.CODE_RESULT) {
            if (data.getStringExtra("fchooser_referans") != null) {
                // "folder" means a path came back; any other non-null value clears the selection,
                // the path labels and both action buttons' backgrounds.
                if (data.getStringExtra("fchooser_referans").equals("folder")) {
                    selectedPath = data.getStringExtra("path");

                    if (!stringNullOrEmpty(clickReferans) && clickReferans.equals("yedekleme")) {
                        // The primary storage prefix is cut off for display, e.g.
                        // "/storage/emulated/0/Docs" shows as "Docs" followed by the
                        // selected-folder label.
                        String yedeklemePath = selectedPath.replace("/storage/emulated/0/", "") + " " + getContext().getResources().getString(R.string.yedekleme_selected_folder_text);

                        // Clearing the other label and swapping the button styles leaves just the
                        // backup button highlighted as the next step.
                        yedektenAlPathTv.setText("");
                        yedeklemePathTv.setText(yedeklemePath);

                        showToast(MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_click_yedekle_warn));
                        yedekleBtnTv.setBackground(MainActivity.getMainActivity().getResources().getDrawable(R.drawable.back_yedekle_btns_active));
                        yedekleBtnTv.setTextColor(ContextCompat.getColor(getContext(), R.color.blackBack));
                        yedektenAlBtnTv.setBackground(MainActivity.getMainActivity().getResources().getDrawable(R.drawable.back_mubr_resmi_btn));
                        yedektenAlBtnTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));

                    } else if (!stringNullOrEmpty(clickReferans) && clickReferans.equals("yedektenAl")) {
                        Log.e("ÇIKTI", "selectedPath: " + selectedPath);
                        String yedektenAlPath = selectedPath.replace("/storage/emulated/0/", "") + " " + getContext().getResources().getString(R.string.yedekleme_selected_folder_text);

                        yedeklemePathTv.setText("");
                        yedektenAlPathTv.setText(yedektenAlPath);

                        showToast(MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_click_yedekten_al_warn));
                        yedektenAlBtnTv.setBackground(MainActivity.getMainActivity().getResources().getDrawable(R.drawable.back_yedekle_btns_active));
                        yedektenAlBtnTv.setTextColor(ContextCompat.getColor(getContext(), R.color.blackBack));
                        yedekleBtnTv.setBackground(MainActivity.getMainActivity().getResources().getDrawable(R.drawable.back_mubr_resmi_btn));
                        yedekleBtnTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    }

                } else {
                    // With selectedPath null, neither action button does any copying until a new
                    // path is picked.
                    selectedPath = null;

                    yedektenAlBtnTv.setBackground(MainActivity.getMainActivity().getResources().getDrawable(R.drawable.back_mubr_resmi_btn));
                    yedekleBtnTv.setBackground(MainActivity.getMainActivity().getResources().getDrawable(R.drawable.back_mubr_resmi_btn));
                    yedektenAlPathTv.setText("");
                    yedeklemePathTv.setText("");
                }
            }
        }

        // Reached for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.x_yedekleme_dlg_fragment, container, false);
        mainRootLayout = (LinearLayout) rootView.findViewById(R.id.yedekleme_parent_layout);

        folderSecBtnTv = rootView.findViewById(R.id.yedekleme_select_folder_btn_tv);
        yedekleBtnTv = rootView.findViewById(R.id.yedekleme_yedekle_btn_tv);
        fileSecBtnTv = rootView.findViewById(R.id.yedekleme_select_file_btn_tv);
        yedektenAlBtnTv = rootView.findViewById(R.id.yedekleme_yedekten_al_btn_tv);
        yedeklemePathTv = rootView.findViewById(R.id.yedekleme_path_tv);
        yedektenAlPathTv = rootView.findViewById(R.id.yedekten_al_path_tv);
        yedeklemeReminderEditText = rootView.findViewById(R.id.yedekleme_reminder_gun_edittext);
        yedeklemeReminderSwitch = rootView.findViewById(R.id.yedekleme_reminder_onoff_chkbox);

        // Both pickers use request code 291, so the mode is stored here before launch and tells
        // onActivityResult which picker the result belongs to.
        folderSecBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedPath = null;
                clickReferans = "yedekleme";

                // Shrinks the tapped view to 90% around a pivot at 80% of its own width and height
                // over 100 ms as tap feedback; the view returns to full size when the animation
                // ends.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, .9f,
                        1, .9f, Animation.RELATIVE_TO_SELF, .8f, Animation.RELATIVE_TO_SELF, .8f);
                scaleAnimation.setDuration(100);
                view.startAnimation(scaleAnimation);

                Intent inToFileChooserAct = new Intent(MainActivity.getMainActivity(), FileChooser.class);
                inToFileChooserAct.putExtra("titleText", getContext().getResources()
                        .getString(R.string.file_chooser_folder_ref));
                // Both pickers send "folder" as yedekleme_referans; only yedekten_al_referans
                // differs between the two launches.
                inToFileChooserAct.putExtra("yedekleme_referans", "folder");
                inToFileChooserAct.putExtra("yedekten_al_referans", "yedekle");

                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(inToFileChooserAct, 291);
            }
        });

        yedekleBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ScaleAnimation scaleAnimation = new ScaleAnimation(1, .9f,
                        1, .9f, Animation.RELATIVE_TO_SELF, .8f, Animation.RELATIVE_TO_SELF, .8f);
                scaleAnimation.setDuration(100);
                view.startAnimation(scaleAnimation);

                // The toast does not end the click; allFilesYedekle itself does nothing while
                // selectedPath is empty.
                if (stringNullOrEmpty(selectedPath)) {
                    showToast(getContext().getResources().getString(R.string.yedekleme_no_selection_warn));
                }

                // Runs only when the last picker was the folder picker, so a path chosen through
                // the file picker cannot start a backup.
                if (!stringNullOrEmpty(clickReferans) && clickReferans.equals("yedekleme")) {
                    allFilesYedekle();
                }
            }
        });

        // Opens the picker for restores; allFilesYedektenAl appends file names to selectedPath, so
        // the restore treats the returned path as a folder.
        fileSecBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedPath = null;
                clickReferans = "yedektenAl";

                ScaleAnimation scaleAnimation = new ScaleAnimation(1, .9f,
                        1, .9f, Animation.RELATIVE_TO_SELF, .8f, Animation.RELATIVE_TO_SELF, .8f);
                scaleAnimation.setDuration(100);
                view.startAnimation(scaleAnimation);

                Intent inToFileChooserAct = new Intent(getContext(), FileChooser.class);
                inToFileChooserAct.putExtra("titleText", getContext().getResources()
                        .getString(R.string.file_chooser_file_ref));
                inToFileChooserAct.putExtra("yedekleme_referans", "folder");
                inToFileChooserAct.putExtra("yedekten_al_referans", "yedekten_al");

                startActivityForResult(inToFileChooserAct, 291);
            }
        });

        yedektenAlBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ScaleAnimation scaleAnimation = new ScaleAnimation(1, .9f,
                        1, .9f, Animation.RELATIVE_TO_SELF, .8f, Animation.RELATIVE_TO_SELF, .8f);
                scaleAnimation.setDuration(100);
                view.startAnimation(scaleAnimation);

                if (stringNullOrEmpty(selectedPath)) {
                    showToast(getContext().getResources().getString(R.string.yedekleme_file_no_selection_warn));
                }

                if (!stringNullOrEmpty(clickReferans) && clickReferans.equals("yedektenAl")) {
                    if (!stringNullOrEmpty(selectedPath)) {
                        String yedektenAlPathShow = selectedPath.replace("/storage/emulated/0/", "");
                        // The path must contain BACKUP_FOLDER_NAME somewhere, as the folders made
                        // by allFilesYedekle do; any other path only shows a warning.
                        if (!yedektenAlPathShow.contains(BACKUP_FOLDER_NAME)) {
                            showToast(MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_folder_name_wrong_warn));
                        } else {
                            yedektenAlPathTv.setText(yedektenAlPathShow);

                            // A restore overwrites the current data, so it waits for Yes in a
                            // dialog that cannot be cancelled; No does nothing.
                            YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                                @Override
                                public void onFinishYesNoDialog(boolean value) {
                                    if (value) {
                                        allFilesYedektenAl();
                                    }

                                }
                            });

                            final String yedektenAlTitleStr = MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_restore_deleting_warn);

                            yesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_restore_deleting_warn);
                            yesNoDialog.setCancelable(false);
                            yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                            // Shown on the activity's fragment manager, not on this dialog's child
                            // manager.
                            yesNoDialog.show(MainActivity.getMainActivity().getSupportFragmentManager(), "yesNoDialog");
                        }
                    }
                }
            }
        });


        // When nothing is stored yet, the day count defaults to "10" and the reminder to off.
        final SharedPreferences defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        _reminderDayAmount = defaultSharedPref.getString("_reminderDayAmount", "10");
        _reminderDayOnOff = defaultSharedPref.getBoolean("_reminderDayOnOff", false);
        // The text is set before the TextWatcher is attached, so loading the stored value neither
        // writes it back nor turns the switch on.
        yedeklemeReminderEditText.setText(_reminderDayAmount);

        yedeklemeReminderEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field saves "7", not the "10" default used on load, while the field
                // itself stays empty. Any non-empty text is saved as typed, with no number check
                // here.
                if (editable.length() > 0) {
                    _reminderDayAmount = editable.toString();
                } else {
                    _reminderDayAmount = "7";
                }

                PreferencesSaveRead.saveStringsToPref(getContext(), "_reminderDayAmount", _reminderDayAmount);

                // Editing the day count turns the reminder on; setChecked fires the switch
                // listener, which saves true.
                if (!yedeklemeReminderSwitch.isChecked()) {
                    yedeklemeReminderSwitch.setChecked(true);
                }
            }
        });

        // The switch is set before its listener is attached, so restoring the saved state does not
        // write the preference again.
        if(_reminderDayOnOff){
            yedeklemeReminderSwitch.setChecked(true);
        } else {
            yedeklemeReminderSwitch.setChecked(false);
        }
        yedeklemeReminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Inside the callback, isChecked already holds the new state, the same value as
                // the b argument.
                if(yedeklemeReminderSwitch.isChecked()){
                    _reminderDayOnOff = true;
                    PreferencesSaveRead.saveBoolsToPref(getContext(), "_reminderDayOnOff", _reminderDayOnOff);
                } else {
                    _reminderDayOnOff = false;
                    PreferencesSaveRead.saveBoolsToPref(getContext(), "_reminderDayOnOff", _reminderDayOnOff);
                }
            }
        });

        // Each time the view is created, 1 is stored under "_reminderAcilisCounter".
        PreferencesSaveRead.saveIntegersPref(getContext(), "_reminderAcilisCounter", 1);

        if(comingScreenReferans.equals("empty")){
            TamamDialog tamamDialog = new TamamDialog(new TamamDialog.YesNoDialogListener() {
                @Override
                public void onFinishYesNoDialog(boolean value) {

                  }
            });
            tamamDialog.titleString = getString(R.string.yedekleme_parola_reminder_warn);
            tamamDialog.setCancelable(false);
            tamamDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            // Uses the child fragment manager, so this notice belongs to this dialog.
            tamamDialog.show(getChildFragmentManager(), "tmmDlg");
        }

        // Cleared each time the view is created.
        A_SettingsFragment.backupScreenVisible = false;
        return rootView;
    }

    /**
     * Copies the backup files in selectedPath over the app's live files with
     * GlobalSaveRead.yedektenAlSingleFile(source, target). notes_db.db is copied with no existence
     * check. The category database and the alarm list are copied only when the backup folder has
     * them; otherwise the current ones stay as they are.
     */
    private void allFilesYedektenAl() {
        if (!stringNullOrEmpty(selectedPath)) {
            File selectedPathFile = new File(selectedPath);
            // If selectedPath no longer exists, the method ends without copying, broadcast or
            // toast.
            if (selectedPathFile.exists()) {
                try {
                    //NoteDatabase
                    File selectedPathFileDB = new File(selectedPath + "/notes_db.db");
                    File dbPath = new File(MainActivity.getMainActivity().getDatabasePath("notes_db.db").toString());
                    GlobalSaveRead.yedektenAlSingleFile(selectedPathFileDB, dbPath);

                    //NoteKategoriDatabase
                    File selectedPathFileKategoriDB = new File(selectedPath + "/notes_kategori_db.db");
                    File dbKategoriPath = new File(MainActivity.getMainActivity().getDatabasePath("notes_kategori_db.db").toString());
                    if (selectedPathFileKategoriDB.exists()) {
                        GlobalSaveRead.yedektenAlSingleFile(selectedPathFileKategoriDB, dbKategoriPath);
                    }

                    //DailyalarmlistNew.txt
                    File selectedDailyalarmFile = new File(selectedPath + "/DailyalarmlistNew.txt");

                    File alarmListTxtMainPath = new File(MainActivity.getMainActivity().getFilesDir().toString() + File.separator + "DailyalarmlistNew.txt");
                    if (selectedDailyalarmFile.exists()) {
                        GlobalSaveRead.yedektenAlSingleFile(selectedDailyalarmFile, alarmListTxtMainPath);
                    }
                } catch (IOException e) {
                    // An IOException skips the remaining copies, the broadcast and the completion
                    // toast below.
                    e.printStackTrace();
                    return;
                }

                //LocalBroadcast announcing the restored database
                Intent inToMainNoteAct = new Intent();
                // Sent only after all copies succeed, so receivers of this action reload only
                // after the live files have been replaced.
                inToMainNoteAct.setAction("OLD_DATABASE_LOADED_FROM_YEDEKLEME");

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(inToMainNoteAct);


                showToast(MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_restore_completed_warn));
            }
        }
    }

    /**
     * Chooses the destination. A path that already contains BACKUP_FOLDER_NAME is written into
     * directly after the user confirms. Any other folder gets a new subfolder named
     * BACKUP_FOLDER_NAME plus a timestamp, written at once without asking.
     */
    private void allFilesYedekle() {
        if (!stringNullOrEmpty(selectedPath)) {
            String yedeklemeFolderShow = selectedPath.replace("/storage/emulated/0/", "");
            if (yedeklemeFolderShow.contains(BACKUP_FOLDER_NAME)) {
                // Rebuilt from the external storage root and the trimmed path; this matches
                // selectedPath only when selectedPath began with the prefix removed above.
                mainDestFolder = Environment.getExternalStorageDirectory() + File.separator + yedeklemeFolderShow;
                YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                    @Override
                    public void onFinishYesNoDialog(boolean value) {
                        if (value) {
                            saveFiles(mainDestFolder);
                        }
                    }
                });
                yesNoDialog.titleString = MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_folder_exist_warn);
                yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                // Shown on the fragment manager that hosts this dialog.
                yesNoDialog.show(getFragmentManager(), "yesNoDlg");
            } else {
                String destFolderName = yedeklemeFolderShow;
                String dateStr = getDateAsString(System.currentTimeMillis());
                // E.g. picking "/storage/emulated/0/Docs" gives the external root plus
                // "/Docs/NoteAgendaBackup " and the getDateAsString text. The timestamp goes down
                // to the minute, so two backups in the same minute share one folder.
                mainDestFolder = Environment.getExternalStorageDirectory() + File.separator + destFolderName + "/" + BACKUP_FOLDER_NAME + " " + dateStr;
                saveFiles(mainDestFolder);
            }
        }
    }

    /**
     * Copies both databases and, if it exists, the alarm list into the given folder; each
     * yedekleSingleFile call gets the folder, the source path and the full target path. An
     * IOException stops the remaining copies and the success toast, and is only printed.
     */
    private void saveFiles(String localMainDestFolder) {
        try {
            //NoteDatabase
            GlobalSaveRead.yedekleSingleFile(localMainDestFolder, getContext().getDatabasePath("notes_db.db").toString(), localMainDestFolder + "/notes_db.db");

            //NoteKategoriDatabase
            GlobalSaveRead.yedekleSingleFile(localMainDestFolder, getContext().getDatabasePath("notes_kategori_db.db").toString(), localMainDestFolder + "/notes_kategori_db.db");

            //DailyalarmlistNew.txt
            String alarmListTxtMainPath = getContext().getFilesDir().toString() + File.separator + "DailyalarmlistNew.txt";
            File alarmListTxtFile = new File(alarmListTxtMainPath);
            if (alarmListTxtFile.exists())
                GlobalSaveRead.yedekleSingleFile(localMainDestFolder, alarmListTxtMainPath, localMainDestFolder + "/DailyalarmlistNew.txt");

            showToast(MainActivity.getMainActivity().getResources().getString(R.string.yedekleme_completed_warn));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getDateAsString(long timeStamp) {
        // Fields are joined by spaces rather than slashes or colons, so the text can be used in a
        // folder name; day, month, hour and minute are two digits and the year is four.
        SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy HH mm", Locale.getDefault());
        String dateText = df.format(new Date(timeStamp));
        return dateText;
    }



    private void showToast(String tmpMsg) {
        // Every message in this dialog goes through here with Gravity.TOP and offsets 0 and 400.
        MainActivity.showToast(tmpMsg, Gravity.TOP, 0, 400);
    }
}
