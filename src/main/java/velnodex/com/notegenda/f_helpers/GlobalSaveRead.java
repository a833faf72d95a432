/*
 * Reads, writes, deletes and copies files, mostly under the app's internal files directory. Lists
 * are written joined by "\r\n" and read back with readLine, which splits on either line ending, so
 * a list of single-line strings comes back unchanged. getDigerMetinlerText parses "*"-separated
 * lines and resolves the codes it finds through sureNameAl and DefaultFiles/Sureler.txt. Most
 * methods swallow failures and return null or do nothing, while the two single-file copies throw
 * so the caller sees the error.
 */
package velnodex.com.notegenda.f_helpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/*
* DOSYA OKUMA, YAZMA VE KOPYALAMA İŞLEMLERİNİN OLDUĞU SINIF
* */
public class GlobalSaveRead {
    private static boolean stringNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The name is appended to the files directory path, so it may include subfolders, as
     * sureNameAl's "/DefaultFiles/Sureler.txt" does. Returns null if the file is missing or
     * unreadable, and an empty list for an empty file.
     */
    public static List<String> readFileFromInternalStorageToList(Context context, String dosyaAdi) {
        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + dosyaAdi);
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            List<String> itemList = new ArrayList<>();
            String nextTime;

            while ((nextTime = bufferedReader.readLine()) != null) {
                itemList.add(nextTime);
            }
            bufferedReader.close();
            fileReader.close();
            return itemList;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Lines are rejoined with "\n" and no trailing newline, so "a\r\nb\r\n" comes back as "a\nb".
     * openFileInput takes a plain file name, not a path, and the bytes are decoded with the
     * platform default charset.
     */
    public static String readFileFromInternalStorageToString(Context context, String dosyaAdi) {
        try {
            FileInputStream fis = context.openFileInput(dosyaAdi);
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            try {
            StringBuffer stringBuffer = new StringBuffer();
            List<String> itemList = new ArrayList<>();
            String nextItem;

            while ((nextItem = bufferedReader.readLine()) != null) {
                itemList.add(nextItem);
            }
            for (int i = 0; i < itemList.size(); i++) {
                if (i == itemList.size() - 1) {
                    stringBuffer.append(itemList.get(i));
                } else
                    stringBuffer.append(itemList.get(i) + "\n");
            }
            return stringBuffer.toString();
            } finally {
                bufferedReader.close();
            }
        } catch (IOException e) {

        }
        return null;
    }

    /*
    * DOSYADA İLK ALANI ARANAN OLAN SATIRI BULUP METNİNİ VE ANAHTARINI DÖNDÜRÜR.
    * */
    public static String[] getDigerMetinlerText(Context context, String dosyaYolu, String aranan) {
        // Takes a full path, and the first line whose key equals aranan is used. For the line
        // "12*3.7*hello" and aranan "12", the result is {the name of code 3 followed by ".7:
        // hello", "12"}; for "12*0.5*hello" it is {"hello", "12"}.
        String nextItem;
        try {
            File file = new File(dosyaYolu);
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            try {
            while ((nextItem = bufferedReader.readLine()) != null) {
                String[] splitedItem = nextItem.split("\\*");
                if (aranan.equals(splitedItem[0])) {
                    String sureAdiArray = splitedItem[1].split("\\.")[0];
                    if (!sureAdiArray.equals("0")) {
                        String surenMetniArray = splitedItem[1].split("\\.")[1];
                        String sureAdi = sureNameAl(context, sureAdiArray) + "." + surenMetniArray;
                        return new String[]{sureAdi + ": " + splitedItem[2], splitedItem[0]};
                    } else {
                        return new String[]{splitedItem[2], splitedItem[0]};
                    }
                }
            }
            return null;
            } finally {
                bufferedReader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Lines in Sureler.txt are "key*name", and the first matching name is returned. A missing file
     * leaves the list empty, so the result is null, as it also is when nothing matches or any
     * exception is thrown.
     */
    public static String sureNameAl(Context context, String value) {
        try {
            List<String> itemList = new ArrayList<>();
            File file = new File(context.getFilesDir() + "/DefaultFiles/Sureler.txt");
            if (file.exists()) {
                itemList = readFileFromInternalStorageToList(context, "/DefaultFiles/Sureler.txt");
            }
            for (int i = 0; i < itemList.size(); i++) {
                String[] splitedItem = itemList.get(i).split("\\*");
                if (splitedItem[0].equals(value)) {
                    return splitedItem[1];
                }
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The path is relative to the files directory, and whether the delete succeeded is not
     * reported.
     */
    public static void deleteFileFromInternalStorage(Context context, String _filePath) {
        File dosya = context.getFilesDir();
        File file = new File(dosya, _filePath);
        file.delete();
    }

    /**
     * Items become text through string concatenation, so each uses its toString and a null item
     * becomes "null". The file is replaced, not appended to, and an empty list writes an empty
     * file.
     */
    public static void saveFileToInternalStorageAsList(Context context, String dosyaAdi, List listItem) {
        FileOutputStream outputStream;
        try {
            String str = "";
            for (int i = 0; i < listItem.size(); i++) {
                if (i == listItem.size() - 1) {
                    str += listItem.get(i);
                } else
                    str += listItem.get(i) + "\r\n";
            }
            outputStream = context.openFileOutput(dosyaAdi, Context.MODE_PRIVATE);
            outputStream.write(str.getBytes());
            outputStream.close();
        } catch (Exception e) {

        }
    }

    public static void saveFileToInternalStorageAsString(Context context, String dosyaAdi, String stringText) {
        FileOutputStream outputStream;
        try {
            outputStream = context.openFileOutput(dosyaAdi, Context.MODE_PRIVATE);
            outputStream.write(stringText.getBytes());
            outputStream.close();
        } catch (Exception e) {

        }
    }

    /*
    * ESKİ KONUMDAKİ DOSYAYI YENİ KONUMA KOPYALIYOR.
    * */

    public static void dbFileYedekle(File oldLocation, File newLocation) {
        // Copies the whole file with FileChannel.transferFrom from position 0 and replaces
        // newLocation. Any failure is ignored, so the caller gets no sign of a partial or missing
        // copy.
        try {
            FileChannel src = new FileInputStream(oldLocation).getChannel();
            FileChannel dst = new FileOutputStream(newLocation).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
        } catch (Exception e) {
        }

    }

    public static void dbFileYedektenAl(File oldLocation, File newLocation) {
        try {
            FileChannel src = new FileInputStream(oldLocation).getChannel();
            FileChannel dst = new FileOutputStream(newLocation).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
        } catch (Exception e) {
        }
    }

    /**
     * This copy throws on failure, and the nested finally blocks close the output and then the
     * input even when the copy stops part way.
     */
    public static void yedektenAlSingleFile(File oldLocation, File newLocation) throws FileNotFoundException, IOException {
        InputStream in = new FileInputStream(oldLocation);
        try {
        OutputStream out;

        out = new FileOutputStream(newLocation);
        try {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        } finally {
        out.close();
        }
        } finally {
        in.close();
        }
    }

    /**
     * Only the last level of keepPath is created, and if that fails the method throws without
     * copying, so the caller shows no success. newFilePath is used as given, not joined to
     * keepPath.
     */
    public static void yedekleSingleFile(String keepPath, String oldLocation, String newFilePath) throws IOException {
        File dir = new File(keepPath);
        boolean successPath = (dir.exists()) || dir.mkdir() ;
        if(!successPath) throw new IOException("Folder not created: " + keepPath);
        File oldLocationFile = new File(oldLocation);
        InputStream in = new FileInputStream(oldLocationFile);
        try {
        OutputStream out;
        out = new FileOutputStream(newFilePath);
        try {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        out.flush();
        } finally {
        out.close();
        }
        } finally {
        in.close();
        }
    }
}
