/*
 * Static helpers that pack the note databases and the daily alarm list into a zip in app storage,
 * and put a picked zip's contents back in place. addFilesToZipForScope writes the archive that the
 * backup dialog streams out. extractFilesFromZipForScope expects the dialog to have already copied
 * the picked file to the extract path. It unzips into TempExtractFolder, requires a
 * notes_kategori_db.db entry, copies the files over the live ones, and schedules cleanup. Both
 * methods build paths from MainActivity.getMainActivity(), so that activity must exist.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.progress.ProgressMonitor;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

public class YedeklemeScopeReadWriteHelper {

    public static void addFilesToZipForScope(Context context) {

        try {
            //ZipParameters for compressing files
            ZipParameters zipParameters = new ZipParameters();
            zipParameters.setCompressionMethod(CompressionMethod.DEFLATE);
            zipParameters.setCompressionLevel(CompressionLevel.NORMAL);


            //Setting temp zip file path
            String path = MainActivity.getMainActivity().getFilesDir().getAbsolutePath();
            String filePath = path+"/"+ YedeklemeDlgFragmForScope.tempZipFileName+".zip";

            //Initialization of zip file
            ZipFile zipFile = new ZipFile(filePath);

            // Each of the three sources is added only if it exists, so the archive holds between
            // zero and three entries, stored under their bare file names.
            String notesDbPath = context.getDatabasePath("notes_db.db").getAbsolutePath();

            if (new File(notesDbPath).exists()){
                zipFile.addFile(notesDbPath,zipParameters);
            }
            String katDbPath = context.getDatabasePath("notes_kategori_db.db").getAbsolutePath();
            if (new File(katDbPath).exists()){
                zipFile.addFile(katDbPath,zipParameters);
            }

            String newAlarmPath = context.getFilesDir().toString()+ File.separator+"DailyalarmlistNew.txt";
            if (new File(newAlarmPath).exists()){
                zipFile.addFile(newAlarmPath,zipParameters);
            }


        } catch (ZipException e) {
            e.printStackTrace();
        }

    }

    public static void extractFilesFromZipForScope(Context context) {

        String tempZipFilePath = MainActivity.getMainActivity().getFilesDir()+ File.separator+YedeklemeDlgFragmForScope.tempZipFileNameWillBeExtract+".zip";

        String path = MainActivity.getMainActivity().getFilesDir().getAbsolutePath();
        String tempExtractFolderPath = path+"/TempExtractFolder";
        File tempExtractFolder = new File(tempExtractFolderPath);
        // mkdir creates only the last path level, which is enough because getFilesDir() already
        // exists.
        if (!tempExtractFolder.exists()){
            tempExtractFolder.mkdir();
        }



        try {
            ZipFile zipFile = new ZipFile(tempZipFilePath);
            zipFile.extractAll(tempExtractFolderPath);

            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            // Shows a wait toast on each pass for as long as zip4j reports the extraction as BUSY.
            while (progressMonitor.getState() == ProgressMonitor.State.BUSY){
                MainActivity.showToast(context.getResources().getString(R.string.please_wait_text),Gravity.TOP,0,250);
            }

        } catch (ZipException e) {
            e.printStackTrace();
        }


        // If the folder could not be created, the method returns without any toast.
        if (!tempExtractFolder.exists()){return;}

        //Geri yüklenen(yedekleme.zip dosyasının) gerçekten de yedekleme zip dosyası olup olmadığını kontrol ediyoruz
        File[] files = tempExtractFolder.listFiles();
        boolean rightFile = false;
        // Only top-level names are checked; a name containing notes_kategori_db.db marks the zip
        // as a backup, and otherwise nothing is copied.
        for(int i =0 ; i<files.length;i++){
            if (files[i].getName().contains("notes_kategori_db.db")){
                rightFile = true;
            }

        }
        if (!rightFile){
            MainActivity.showToast(context.getResources().getString(R.string.yedekleme_wrong_zip_file_warn),Gravity.TOP,0,250);
            return;
        }



        try {
            File fileTempExtract = new File(tempExtractFolderPath+"/notes_db.db");
            File fileAppDirectory = new File(context.getDatabasePath("notes_db.db").getAbsolutePath());


            // A database is overwritten only when the app already has a file at that path, whereas
            // the alarm list below is written even if it did not exist yet.
            if (fileTempExtract.exists() && fileAppDirectory.exists()){
                yedeklemeCopySingleFile(fileTempExtract, fileAppDirectory);
            }

            File notFileTempExtract = new File(tempExtractFolderPath+"/notes_kategori_db.db");
            File notFileAppDirectory = new File(context.getDatabasePath("notes_kategori_db.db").getAbsolutePath());

            if (notFileTempExtract.exists() && notFileAppDirectory.exists()){
                yedeklemeCopySingleFile(notFileTempExtract, notFileAppDirectory);
            }

            File alarmFileTempExtract = new File(tempExtractFolderPath+"/DailyalarmlistNew.txt");
            File alarmFileAppDirectory = new File(context.getFilesDir().toString()+ File.separator+"DailyalarmlistNew.txt");
            if (alarmFileTempExtract.exists()){
                yedeklemeCopySingleFile(alarmFileTempExtract, alarmFileAppDirectory);
            }
            //Removes the temp zip and the extract folder shortly after the restore
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //tempZip 2
                    String path22 = MainActivity.getMainActivity().getFilesDir()+ File.separator;
                    String tempZipFilePath22 = path22+YedeklemeDlgFragmForScope.tempZipFileNameWillBeExtract+".zip";
                    File tempZipFile22 = new File(tempZipFilePath22);
                    if (tempZipFile22.exists()){
                        tempZipFile22.delete();
                    }

                    String tempExtractFolder = MainActivity.getMainActivity().getFilesDir().getAbsolutePath()+"/TempExtractFolder";
                    File file = new File(tempExtractFolder);
                    if (file.exists()){
                        YedeklemeScopeReadWriteHelper.deleteDirectoryAndAllContent(file);
                    }

                }
            },500);

        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        MainActivity.showToast(context.getResources().getString(R.string.yedekleme_restore_completed_warn),Gravity.TOP,0,250);

    }

    /**
     * Depth-first: children are deleted before their directory, and the first failure returns
     * false, leaving the rest in place; a plain file is simply deleted.
     */
    public static boolean deleteDirectoryAndAllContent(File dir){
        if (dir.isDirectory()){
            String[] children = dir.list();
            for (int i = 0; i<children.length; i++){
                boolean success = deleteDirectoryAndAllContent(new File(dir, children[i]));
                if (!success){
                    return false;
                }
            }

        }
        return dir.delete();
    }

    /**
     * For a directory, only its direct children are copied into dst, which is created if needed,
     * and each child goes through yedeklemeCopySingleFile; a plain file is copied directly.
     */
    public static void yedeklemeCopyAllFiles(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdirs();
            }

            String list[] = src.list();
            for (int i = 0; i < list.length; i++) {
                File src1 = new File(src, list[i]);
                File dst1 = new File(dst, list[i]);
                yedeklemeCopySingleFile(src1, dst1);
            }
        } else {
            yedeklemeCopySingleFile(src, dst);
        }
    }

    /**
     * Overwrites the target in 1024-byte chunks; the nested finally blocks close the output stream
     * first and the input stream second, even when a read or write throws.
     */
    public static void yedeklemeCopySingleFile(File sourceLocation , File targetLocation) throws FileNotFoundException, IOException {


        InputStream in = new FileInputStream(sourceLocation);
        try {
            OutputStream out = new FileOutputStream(targetLocation);
            try {
                // Copy the bits from input stream to output stream
                int buf;
                byte[] buffer = new byte[1024];
                while ((buf = in.read(buffer)) >0) {
                    out.write(buffer,0, buf);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }


}
