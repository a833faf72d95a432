/*
 * Reports true once the content is fully copied, and false on cancel or any failure.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

public interface FileWriteCallback {

    void onFileWrite(boolean isFileSavedSuccessfully, FileOperationRequest request);
}
