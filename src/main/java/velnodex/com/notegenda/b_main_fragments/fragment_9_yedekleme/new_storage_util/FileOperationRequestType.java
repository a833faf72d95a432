/*
 * Chooses which callback and stream path FileUtils takes for a request.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

public enum FileOperationRequestType {

    READ,
    WRITE
}
