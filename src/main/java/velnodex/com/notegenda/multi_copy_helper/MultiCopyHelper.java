package velnodex.com.notegenda.multi_copy_helper;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the multi-copy list as a text file in the app's files directory, one entry per line. Line
 * breaks inside an entry are stored as '#'.
 */
public class MultiCopyHelper {
    /**
     * Splits a panel entry "text~flag" at its last '~' only, so a text holding '~' stays whole:
     * "a~b~true" gives ["a~b", "true"].
     */
    public static final String TEXT_FLAG_SPLIT = "~(?=[^~]*$)";

    /**
     * Creates an empty file only when none exists, so an existing file is never truncated. A
     * failure is only logged.
     */
    public static void createMultiCopyFileToTemp(Context context, String multiCopyFileName) {
        File path = new File(context.getFilesDir().toString() + File.separator);
        if (!path.exists()) {
            return;
        }
        File file = new File(path, multiCopyFileName);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    Log.e("ÇIKTI", "MULTI COPY DOSYASI OLUŞTURULAMADI");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes nothing unless the file already exists, so createMultiCopyFileToTemp must run first.
     * Each entry is followed by "\r\n". An entry that still contains line breaks comes back as
     * several entries, so encode it with paragrafBreakleriTemizle first.
     */
    public static void saveMultiCopyFileAsList(Context context, String multiCopyFileName, List multiCopyEditedList) {
        File path = new File(context.getFilesDir().toString());
        File file = new File(path, multiCopyFileName);//yazılacak dosyanın adı, ör. multiCopy.txt
        if (!file.exists()) {
            return;//dosya yoksa yazmadan çık
        }
        try {
            String text = "";
            for (int i = 0; i < multiCopyEditedList.size(); i++) {
                text += multiCopyEditedList.get(i);
                text += "\r\n";
            }

            // Not opened in append mode, so the whole file is replaced. Uses the platform default
            // charset.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);//bu kanal yazma işini yapar
            outputStreamWriter.write(text);
            outputStreamWriter.close();//yazma işlemini kapat
            fileOutputStream.close();//akışı kapat
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always reads "multiCopy.txt", whatever name was used to save. Returns null if the file is
     * missing or reading fails, and an empty list for an empty file. readLine drops the "\r\n".
     */
    public static List<String> readMultiCopyFileToList(Context context) {
        File file = new File(context.getFilesDir() + "/multiCopy.txt");
        List<String> editedMultiCopyList = new ArrayList<String>();

        try {
            FileInputStream fileInputStream = new FileInputStream(file);//dosyayı okumak için bir akış açar
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);//satır satır okumak için
            String receiveString = "";

            while ((receiveString = bufferedReader.readLine()) != null) {
                editedMultiCopyList.add(receiveString);
            }
            bufferedReader.close();
            inputStreamReader.close();
            fileInputStream.close();
            return editedMultiCopyList;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * "a\nb" becomes "a#b", and so do "a\r\nb" and "a\rb", as the file's reader ends a line at
     * each of them. A '#' already in the text comes back as a line break in
     * paragrafBreakleriYenidenYukle.
     */
    public static String paragrafBreakleriTemizle(String bodytext) {
        if (bodytext.contains("\n") || bodytext.contains("\r")) {
            bodytext = bodytext.replace("\r\n", "\n").replace("\r", "\n").replace("\n", "#");//satır sonlarını # ile değiştirir ki dosyaya tek satır yazılsın
        }
        return bodytext;
    }

    /**
     * For single-line display: "a#b" becomes "a b".
     */
    public static String catallariTemizleDuzMetinYap(String bodytext) {
        if (bodytext.contains("#")) {
            bodytext = bodytext.replace("#", " ");//# işaretlerini boşluğa çevirir
        }
        return bodytext;
    }

    public static String paragrafBreakleriYenidenYukle(String bodyText) {
        if (bodyText.contains("#")) {
            bodyText = bodyText.replace("#", "\n");//# işaretlerini yeniden satır sonuna çevirir
        }
        return bodyText;
    }
}
