/*
 * Builds a backup archive of the app's note data when the dialog opens, then lets the user save it
 * through a file picker or pick a backup file to restore. Each view creation first deletes
 * leftover temporary files and asks YedeklemeScopeReadWriteHelper to zip the current data into app
 * storage. The two main buttons hand streams to FileUtils, whose picker results come back through
 * onActivityResult. Backup and restore run only while the preference "YedeklemeKapatAc" is true,
 * and each resets it to false afterwards. Detaching deletes the temporary files again and sends a
 * local broadcast.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util.FileUtils;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;

public class YedeklemeDlgFragmForScope extends DialogFragment{



    /**
     * Prefix of the suggested backup file name; the creation timestamp and ".ntg" are appended in
     * onCreateView.
     */
    String BACKUP_FOLDER_NAME = "NoteAgendaBackup";
    /**
     * Static so YedeklemeScopeReadWriteHelper builds the same path:
     * getFilesDir()/TempZipFileForYedekleme.zip holds the archive that the backup button streams
     * out.
     */
    public static String tempZipFileName="TempZipFileForYedekleme";
    /**
     * getFilesDir()/TempZipFileForExtract.zip receives the picked backup before the helper unzips
     * it.
     */
    public static String tempZipFileNameWillBeExtract ="TempZipFileForExtract";
    public String comingScreenReferans ="empty";


    /**
     * Assigned in onCreateView, so onActivityResult expects the view to have been created first.
     */
    private FileUtils fileUtils;

    /**
     * Set by the saveToFile callback to the boolean that FileUtils reports; not read anywhere in
     * this file.
     */
    public static boolean tempZipFileSaved =false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fileUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        //tempZip File
        String path = getContext().getFilesDir().getAbsolutePath();
        String tempZipFilePath = path+"/"+tempZipFileName+".zip";
        File tempZipFile = new File(tempZipFilePath);
        if (tempZipFile.exists()){
            tempZipFile.delete();
        }
        //tempZip File
        String path22  = getContext().getFilesDir()+ File.separator;
        String tempZipFilePath22 = path22+tempZipFileNameWillBeExtract+".zip";
        File tempZipFile22 = new File(tempZipFilePath22);
        if (tempZipFile22.exists()){
            tempZipFile22.delete();
        }

        //Temp extract folder
        String tempExtractFolder = getContext().getFilesDir().getAbsolutePath()+"/TempExtractFolder";
        File file = new File(tempExtractFolder);
        if (file.exists()){
            YedeklemeScopeReadWriteHelper.deleteDirectoryAndAllContent(file);
        }

        //Eski veri yedekte uygulamaya yüklendiğinde uygulamaya yeni veri gelmesi için
        Intent intent = new Intent();
        intent.setAction("OLD_DATABASE_LOADED_FROM_YEDEKLEME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.x_yedekleme_dlg_frg_for_scope, container,false);

        final TextView yedeklemeYedekleBtn = (TextView)rootView.findViewById(R.id.yedekleme_yedekle_btn_tv);
        final TextView yedeklemeYedektenAlBtn = (TextView)rootView.findViewById(R.id.yedekleme_yedekten_al_btn_tv);
        final TextView eskiYedeklemeYedektenAlBtn = (TextView)rootView.findViewById(R.id.eski_yedekleme_yedekten_al_btn_tv);

        // The method reference lets FileUtils launch its intents from this fragment, so the
        // results return to onActivityResult.
        fileUtils = new FileUtils(requireContext(), this::startActivityForResult);

        // The external storage root is handed to FileUtils only as a directory argument for saving
        // and reading.
        File saveDirectory = new File(Environment.getExternalStorageDirectory(), "");

        // Computed once per view, so every save from this dialog uses the time the view was built;
        // format "dd MM yyyy HH mm" yields a name like "NoteAgendaBackup 05 03 2024 14 07".
        final String fileName = BACKUP_FOLDER_NAME+" "+getDateAsString(System.currentTimeMillis());

        yedeklemeYedekleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Without the flag set, the user is sent to uygulamayiKapaAcUyarisi instead;
                // within this fragment the flag becomes true only when that dialog is confirmed,
                // which also ends the process.
                if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("YedeklemeKapatAc",false)){
                    uygulamayiKapaAcUyarisi();
                    return;
                }


                String path = getContext().getFilesDir().getAbsolutePath();
                String filePath = path+"/"+tempZipFileName+".zip";
                File tempZipFile = new File(filePath);

                FileInputStream fileInputStream = null;

                // If the archive is missing, the exception is only logged and fileInputStream
                // stays null when it is passed to saveToFile.
                try {
                    fileInputStream = new FileInputStream(tempZipFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is cleared before the picker opens, so a single restart permits a
                // single backup attempt even if the save is cancelled.
                PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",false);

                // The callback receives a boolean result and a request id; only the boolean is
                // kept.
                fileUtils.saveToFile(fileInputStream, saveDirectory.getAbsolutePath(), fileName + ".ntg", (data, requestId) -> {
                    tempZipFileSaved = data;
                });


            }
        });

        yedeklemeYedektenAlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("YedeklemeKapatAc",false)){
                    uygulamayiKapaAcUyarisi();
                    return;
                }

                YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                    @Override
                    public void onFinishYesNoDialog(boolean buttonClicked) {

                        // Nothing is read or overwritten unless the user confirms the warning.
                        if (buttonClicked){

                            String extractZipFilePath = getContext().getFilesDir().getAbsolutePath()+"/"+tempZipFileNameWillBeExtract+".zip";

                            // The picked file arrives as an InputStream in data; an empty file
                            // name is passed because the user chooses the file.
                            fileUtils.readFromFile(saveDirectory.getAbsolutePath(), "", (data, requestId) -> {


                                File tempFileFrRestore = new File(extractZipFilePath);
                                try {
                                    // The stream is copied to the private temp zip because the
                                    // helper extracts from that fixed path, not from a stream.
                                    saveInputStreamToFile(data,tempFileFrRestore);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    streamError = true;
                                }


                                // streamError is an instance field that saveInputStreamToFile also
                                // sets, so it is reset here after the failure toast; otherwise the
                                // next restore in this fragment would fail straight away.
                                if (!streamError){
                                    YedeklemeScopeReadWriteHelper.extractFilesFromZipForScope(getContext());
                                }else {
                                    MainActivity.showToast(getResources().getString(R.string.yedekleme_restore_not_completed_warn),Gravity.TOP,0,250);
                                    streamError = false;
                                }
                                // The flag is cleared after both success and failure, so each
                                // restore also needs a fresh restart.
                                PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",false);


                            });


                        }



                    }
                });
                String message = getContext().getResources().getString(R.string.yedekleme_restore_deleting_warn);

                yesNoDialog.titleString = getContext().getResources().getString(R.string.yedekleme_restore_deleting_warn);
                yesNoDialog.setStyle(STYLE_NO_TITLE,R.style.MyDialog);
                yesNoDialog.setCancelable(true);
                yesNoDialog.show(getChildFragmentManager(),"yesNoDialog");



            }
        });

        //Komplet temp dosya ve klasör temizlik
        //tempZip file
        String path = requireContext().getFilesDir().getAbsolutePath();
        // Deleting first makes the new archive start empty instead of having files added to a
        // leftover zip.
        String tempZipFilePath = path+"/"+tempZipFileName+".zip";
        File tempZipFile = new File(tempZipFilePath);
        if (tempZipFile.exists()){
            tempZipFile.delete();
        }
        //tempZip File
        String path22  = requireContext().getFilesDir()+ File.separator;
        String tempZipFilePath22 = path22+tempZipFileNameWillBeExtract+".zip";
        File tempZipFile22 = new File(tempZipFilePath22);
        if (tempZipFile22.exists()){
            tempZipFile22.delete();
        }

        //Temp extract folder
        String tempExtractFolder = getContext().getFilesDir().getAbsolutePath()+"/TempExtractFolder";
        File file = new File(tempExtractFolder);
        if (file.exists()){
            YedeklemeScopeReadWriteHelper.deleteDirectoryAndAllContent(file);
        }


        // Runs on every onCreateView, so the backup reflects the data as it is when the dialog
        // opens.
        YedeklemeScopeReadWriteHelper.addFilesToZipForScope(getContext());


        eskiYedeklemeYedektenAlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 29 on, this button only shows a warning; below it, the same flag gate
                // applies and H_Settings_Dlg_Yedekleme is opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    MainActivity.showToast(getResources().getString(R.string.yedekleme_method_under_ten_warn),Gravity.TOP,0,250);
                }else {

                    if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("YedeklemeKapatAc",false)){
                        uygulamayiKapaAcUyarisi();
                        return;
                    }

                    final H_Settings_Dlg_Yedekleme hSettingsDlgBackground = new H_Settings_Dlg_Yedekleme();
                    hSettingsDlgBackground.setStyle(STYLE_NORMAL, R.style.Style_Settings_DialogFragment_White);
                    hSettingsDlgBackground.setCancelable(true);
                    hSettingsDlgBackground.show(getFragmentManager(), "ArkaplanAlarmDlg");

                }

            }
        });

        return rootView;
    }



    /**
     * Asks the user to allow the operation; confirming sets the flag and then ends the process, so
     * the next launch can do one backup or restore.
     */
    private void uygulamayiKapaAcUyarisi() {
        YesNoDialog yesNoDialog =  new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
            @Override
            public void onFinishYesNoDialog(boolean buttonClicked) {

                if (buttonClicked){
                    PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",true);
                    MainActivity.showToast(getResources().getString(R.string.yedekleme_method_under_ten_willbe_close_warn),Gravity.TOP,0,450);
                    // The 2500 ms delay gives the toast time to show before System.exit(0) ends
                    // the process; the Handler posts to the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    },2500);
                }else {
                    PreferencesSaveRead.saveBoolsToPref(getContext(),"YedeklemeKapatAc",false);
                }

            }
        });

        yesNoDialog.titleString = getString(R.string.yedekleme_method_under_ten_close_warn);
        // Not cancelable, so the user has to choose yes or no.
        yesNoDialog.setCancelable(false);
        yesNoDialog.setStyle(STYLE_NO_TITLE,R.style.MyDialog);
        yesNoDialog.show(getChildFragmentManager(),"tmmDlg");
    }







    //Writes the picked stream into the target file; flags streamError when there is nothing to read
    private boolean streamError = false;
    /**
     * 8192-byte chunks: a 20000-byte stream is written as 8192 + 8192 + 3616 bytes.
     */
    private final int DEFAULT_BUFFER_SIZE = 8192;
    /**
     * The target is opened with append=false, so it is truncated even when the stream is null and
     * the method only sets streamError; try-with-resources closes the output stream on both paths.
     */
    private void saveInputStreamToFile(InputStream inputStream, File targetFile) throws IOException {

        // note that this try statement does not have a catch block
        try (FileOutputStream outStream = new FileOutputStream(targetFile, false)) {
            // note that you do not explicitly flush the outputstream
            if (inputStream != null && inputStream.available() != -1) {
                int read;
                byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                // read returns -1 at end of stream; each pass writes exactly the count just read.
                while ((read = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, read);
                }
            }else {streamError = true;}
        }
    }
    /**
     * Two-digit day, month, 24-hour hour and minute plus a four-digit year, separated by spaces,
     * in the default locale.
     */
    private String getDateAsString(long timeInMillis) {
        SimpleDateFormat format = new SimpleDateFormat("dd MM yyyy HH mm", Locale.getDefault());
        return format.format(new Date(timeInMillis));
    }








}
