/*
 * Lets the user pick a document through the system picker to save data into or load data from, and
 * reports the outcome through callbacks. saveToFile and readFromFile wrap their arguments in a
 * FileOperationRequest. They launch ACTION_CREATE_DOCUMENT or ACTION_OPEN_DOCUMENT through the
 * listener and keep the request in a map under its intent request code. The host must forward its
 * activity results to onActivityResult, which looks the request up by code. For a write it copies
 * the request's stream into the picked document, for a read it opens the document for the read
 * callback, and then it drops the entry. Every failure path ends in sendUnsuccessfulCallback.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.YedeklemeDlgFragmForScope;

public class FileUtils {

    /**
     * Pending requests keyed by intent request code; an entry lives from launch until
     * onActivityResult handles that code.
     */
    private final HashMap<Integer, FileOperationRequest> requestMap;
    private final LaunchActivityForResultListener launchActivityForResultListener;
    /**
     * Used for the ContentResolver that opens picked documents and for the toast's string
     * resource.
     */
    private final Context context;

    public FileUtils(Context context, LaunchActivityForResultListener launchActivityForResultListener) {
        this.requestMap = new HashMap<>();
        this.context = context;
        this.launchActivityForResultListener = launchActivityForResultListener;
    }
    /********************************************************************************************************************/
    public void saveToFile(InputStream inputStream, String directoryPath, String fileName, FileWriteCallback callback) {
        // The picker only receives fileName, as the suggested title; the stored request keeps the
        // stream until the user has chosen a target.
        FileOperationRequest request = new FileOperationRequest(inputStream, directoryPath, fileName, callback);

        // Both SDK branches launch the same ACTION_CREATE_DOCUMENT picker and store the request
        // under its intent request code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // ANDROID 9 VE DAHA EVVELKİLER
            Log.w("ÇIKTI", "10 DAN EVVEL: ");
            Intent intent_write = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent_write.addCategory(Intent.CATEGORY_OPENABLE);
            intent_write.putExtra(Intent.EXTRA_TITLE, fileName);
            intent_write.setType("*/*");
            launchActivityForResultListener.startActivityForResult(intent_write, request.getIntentRequestCode());
            requestMap.put(request.getIntentRequestCode(), request);
        }
        else{                                 //ANDROID 10 VE SONRASI
            Log.w("ÇIKTI", "10 VE SONRASI: ");
            Intent in = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            in.putExtra(Intent.EXTRA_TITLE, fileName);
            in.setType("*/*");
            launchActivityForResultListener.startActivityForResult(in, request.getIntentRequestCode());
            requestMap.put(request.getIntentRequestCode(), request);
        }
    }
    /********************************************************************************************************************/
    public void readFromFile(String directoryPath, String fileName, FileReadCallback callback){
        // The request's stream stays null; the picked document's stream is opened only once the
        // result arrives.
        FileOperationRequest request = new FileOperationRequest(directoryPath, fileName, callback);

        // As in saveToFile, both branches do the same work; ACTION_OPEN_DOCUMENT lets the user
        // choose an existing document rather than create one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // ANDROID 9 VE DAHA EVVELKİLER
            Log.w("ÇIKTI", "10 DAN EVVEL: ");
            Intent in = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            in.putExtra(Intent.EXTRA_TITLE, fileName);
            in.setType("*/*");
            launchActivityForResultListener.startActivityForResult(in, request.getIntentRequestCode());
            requestMap.put(request.getIntentRequestCode(), request);
        }
        else{                                 //ANDROID 10 VE SONRASI
            Log.w("ÇIKTI", "10 VE SONRASI: ");
            Intent in = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            in.putExtra(Intent.EXTRA_TITLE, fileName);
            in.setType("*/*");
            launchActivityForResultListener.startActivityForResult(in, request.getIntentRequestCode());
            requestMap.put(request.getIntentRequestCode(), request);
        }
    }

    /********************************************************************************************************************/
    // Bu sınıfı çağıran aktivitenin onActivityResult metodunda çağrılmalıdır.
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // Scans the keys for requestCode; a code with no pending request matches nothing and is
        // ignored.
        for (int requestId : requestMap.keySet()) {
            if (requestId == requestCode) {
                FileOperationRequest request = requestMap.get(requestCode);
                // A cancelled picker, a missing result Intent or a missing Uri all end in the
                // failure callback for the request's type.
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        // Writes copy the request's stream into the picked document; reads hand
                        // the opened document stream to the read callback.
                        if (request.getRequestType() == FileOperationRequestType.WRITE) {
                            // The write callback sets tempZipFileSaved to the write's result.
                            executeWriteOperation(request, uri);
                            //GOSTERİLEN TOAST MESAJLARDA İŞLETENLER İÇİN
                            if (YedeklemeDlgFragmForScope.tempZipFileSaved){
                                // Runs only after executeWriteOperation has returned, so the flag
                                // already holds this write's outcome; the reset below keeps a
                                // later write from reusing it.
                                MainActivity.showToast(
                                        context.getResources().getString(R.string.yedekleme_completed_warn),
                                        Gravity.TOP, 0, 100
                                );
                                YedeklemeDlgFragmForScope.tempZipFileSaved = false;//DİREKT KAPATSIN DİYE
                            }
                        } else {
                            executeReadOperation(request, uri);
                        }
                    } else {
                        sendUnsuccessfulCallback(request);
                    }
                } else {
                    sendUnsuccessfulCallback(request);
                }
                // Removing the entry means each code is handled once. Breaking right after stops
                // the loop over the key set that was just changed, which would otherwise raise
                // ConcurrentModificationException on the next step.
                requestMap.remove(requestCode);
                break;
            }
        }
    }

    /**
     * Failure path for every operation: a write callback gets false and a read callback gets a
     * null stream. The callback for the request's type must be non-null, or this throws
     * NullPointerException.
     */
    private void sendUnsuccessfulCallback(FileOperationRequest request) {
        if (request.getRequestType() == FileOperationRequestType.WRITE) {
            request.getFileWriteCallback().onFileWrite(false, request);
        } else {
            request.getFileReadCallback().onFileRead(null, request);
        }
    }

    /**
     * Opens the file for overwrite, since append is false; a file that cannot be opened sends the
     * failure callback, and otherwise the stream overload does the copy.
     */
    private void executeWriteOperation(FileOperationRequest request, File file) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            executeWriteOperation(request, fileOutputStream);
        } catch (FileNotFoundException ignored) {
            sendUnsuccessfulCallback(request);
        }
    }

    private void executeWriteOperation(FileOperationRequest request, Uri uri) {
        // Opens the stream through the ContentResolver for the picked Uri, and a failure to open
        // it sends the failure callback here. Copy errors are caught and reported inside the
        // stream overload.
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
            executeWriteOperation(request, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            sendUnsuccessfulCallback(request);
        }
    }

    private void executeWriteOperation(FileOperationRequest request, OutputStream outputStream) {
        // The copy runs to the end of the input before the success callback is called; both
        // streams are closed when the block exits, whichever way it exits.
        try (outputStream;
             InputStream inputStream = request.getInputStream()
        ) {
            copy(inputStream, outputStream);
            request.getFileWriteCallback().onFileWrite(true, request);
        } catch (Exception e) {
            e.printStackTrace();
            sendUnsuccessfulCallback(request);
        }
    }

    private void executeReadOperation(FileOperationRequest request, File file) {
        try {
            // Opens the file as the source stream; if that fails, the read callback gets null
            // instead.
            FileInputStream fileInputStream = new FileInputStream(file);
            executeReadOperation(request, fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
            sendUnsuccessfulCallback(request);
        }
    }

    private void executeReadOperation(FileOperationRequest request, Uri uri) {
        try {
            // The stream is not closed here, so the read callback owns it and must close it; a Uri
            // that cannot be opened sends a null-stream callback.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            executeReadOperation(request, inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            sendUnsuccessfulCallback(request);
        }
    }

    private void executeReadOperation(FileOperationRequest request, InputStream inputStream) {
        try {
            // An exception thrown from the read callback is caught and passed to
            // sendUnsuccessfulCallback, which calls the read callback again with a null stream.
            request.getFileReadCallback().onFileRead(inputStream, request);
        } catch (Exception e) {
            e.printStackTrace();
            sendUnsuccessfulCallback(request);
        }
    }

    private void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 8 KB chunks until read returns -1 at end of stream; 20,000 bytes become writes
        // of 8192, 8192 and 3616. Neither stream is flushed or closed here.
        byte[] buffer = new byte[8 * 1024];
        int len;
        while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
        }
    }

}
