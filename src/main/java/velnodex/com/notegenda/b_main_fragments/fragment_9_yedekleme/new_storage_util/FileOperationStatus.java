/*
 * Two status values, for failing to create a directory or a file.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

public enum FileOperationStatus {

    CAN_NOT_CREATE_DIRECTORY,
    CAN_NOT_CREATE_FIlE
}
