/*
 * Receives the opened document stream, or null when the pick or open fails.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

import java.io.InputStream;

public interface FileReadCallback {

    void onFileRead(InputStream inputStream, FileOperationRequest request);
}
