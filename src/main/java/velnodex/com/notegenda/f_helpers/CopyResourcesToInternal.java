package velnodex.com.notegenda.f_helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

/*
* ASSETS VE RAW DOSYALARINI İNTERNAL KLASÖRLERE KOPYALAYAN SINIF.
*/
public class CopyResourcesToInternal {
    /*
    * "#" İLE AYRILAN İLK KISIM RAW KLASÖRÜNDEKİ RESOURCE ADIDIR.
    * */
    public static String[] _mp3FilesList = {"bibip" + "#" + "Bibip"};

    /*
    * BURADA İNTERNAL KLASÖRDE SİMPLE DATABASELARIN OLDUĞU KLASÖRE VERİLERİ KOPYALIYORUZ.1.YÖNTEM.
    * */
    public static void copyAllFileInAssetsToInternal(Context context, String sourceDirectoryName) {
        /*
        * KLASÖR YOKSA OLUŞTURULUR.
        * */
        try {
            // All asset files go into filesDir/DefaultFiles; if that folder cannot be created, the
            // method stops before listing assets.
            File dir = new File(context.getFilesDir() + "/" + "DefaultFiles");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e("ÇIKTI", "DATABASELER İÇİN İNTERNAL KLASÖR OLUŞTURULAMADI");
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            /*
            BURADA BELİRTİLEN KLASÖR İÇİNDEKİ BUTÜN DOSYALAR BULUNUR.
            * */
            String[] assetsDosyaIsimleri = context.getAssets().list(sourceDirectoryName);
            String newFolderName = "DefaultFiles";
            String internalFolderPath = context.getFilesDir() + "/" + newFolderName;
            File internalFolder = new File(internalFolderPath);
            // This is checked again because an exception above is only printed; without the folder
            // every copy would fail.
            if (!internalFolder.exists() || !internalFolder.isDirectory()) return;
            /*
            * ASSETS KLASÖRÜ BOŞSA İŞLEM YAPILMAZ.
            * */
            if (assetsDosyaIsimleri != null && assetsDosyaIsimleri.length > 0) {
                /*
                *  BURADA SONUÇTA ELİMİZDE SIRAYLA DOSYA ADLARI VE UZANTILARIYLA VAR.
                *  SADECE UZANTISI OLAN DOSYALAR KOPYALANIR.
                * */
                for (int k = 0; k < assetsDosyaIsimleri.length; k++) {
                    // Only names with a dot after the first character are copied: "Sureler.txt" is
                    // copied, while ".x" and names without a dot are skipped. An IOException on
                    // any file ends the loop, so later files are not copied.
                    if ((assetsDosyaIsimleri[k].lastIndexOf(".") > 0)) {
                        fileCopyToInternalFromAssets(context, sourceDirectoryName.isEmpty() ? assetsDosyaIsimleri[k]
                                : sourceDirectoryName + "/" + assetsDosyaIsimleri[k], internalFolderPath);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("DOSYA KOPYALAMA HATASI", e.getMessage());
        }
    }

    /**
     * Opens the asset by filename and writes it to targetPath under its base name, replacing any existing
     * file. Both streams close even if the copy fails.
     */
    private static void fileCopyToInternalFromAssets(Context context, String filename, String aktarilacakTargetPath) throws IOException {
        AssetManager assetManager = context.getAssets();
        InputStream in;          //BURASI ASSETSDAKİ DOSYAYI OKUYACAK.
        OutputStream out;           //BURADA OKUDUĞUMUZ DOSYAYI İNTERNALE KOPYALAYACAĞIZ.
        in = assetManager.open(filename);
        String outPathAndExtension = aktarilacakTargetPath + File.separatorChar + filename.substring(filename.lastIndexOf('/') + 1);
        out = new FileOutputStream(outPathAndExtension);
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    //    >>>>>>>>>>>>>>>>>>>*******<<<<<<<<<<<<<<<<*************>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    //    BURADA İNTERNAL EN KOPYALAMA İŞLEMLERİ
    // --------- internal e kopyalama işlemleri-------------------------------2.YÖNTEM.-------------------------

    public static void rawdanMp3leriKopyala(Context _mContext) {
        // Only the part of each entry before "#" is used. It is both the raw resource name and the
        // output name, so "bibip" becomes DefaultSounds/bibip.mp3.
        String[] izinVerilmeyenSilmeList;
        int sayac = 0;
        int mp3SesleriSayisi = _mp3FilesList.length;
        izinVerilmeyenSilmeList = new String[mp3SesleriSayisi];
        while (sayac < _mp3FilesList.length) {
            izinVerilmeyenSilmeList[sayac] = _mp3FilesList[sayac].split("#")[0];
            sayac++;
        }
        try {
            File dir = new File(_mContext.getFilesDir() + "/" + "DefaultSounds");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception ex) {//if any error occurs
        }
        int j = 0;
        while (j < mp3SesleriSayisi) {
            try {
                String path = _mContext.getFilesDir() + "/DefaultSounds";
                File f = new File(path);
                if (f.mkdirs() || f.isDirectory()) {
                    final String outPathAndExtension = izinVerilmeyenSilmeList[j] + ".mp3";
                    String inputPath_Name = izinVerilmeyenSilmeList[j];
                    // The raw resource id is resolved by name through MainActivity, so
                    // getMainActivity() must be non-null here.
                    int resid = MainActivity.getMainActivity().getResources().getIdentifier(inputPath_Name, "raw",
                            MainActivity.getMainActivity().getPackageName());
                    rawdanInternaleKopyala(resid, path + File.separator + outPathAndExtension);
                }
            } catch (IOException e) {
                // An IOException skips only this file; the loop goes on with the next entry.
                e.printStackTrace();
            }
            j++;
        }
    }


    /**
     * Overwrites toPlace with the raw resource's bytes in 1024-byte chunks; both streams close
     * even on failure.
     */
    private static void rawdanInternaleKopyala(int resid, String toPlace) throws IOException {
        Resources resourcers = MainActivity.getMainActivity().getResources();

        InputStream in = resourcers.openRawResource(resid);         //BURASI RAW KLASÖRÜNDEKİ DOSYAYI OKUYACAK.
        OutputStream out;               //BURADA OKUDUĞUMUZ DOSYAYI İNTERNALE KOPYALAYACAĞIZ.
        out = new FileOutputStream(toPlace);
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
