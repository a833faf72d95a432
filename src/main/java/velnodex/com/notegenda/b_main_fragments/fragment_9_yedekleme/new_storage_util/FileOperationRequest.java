/*
 * Holds one pending read or write for FileUtils: the source stream for writes, the directory and
 * file names, the callback that matches its type, and an id. The id yields the intent request code
 * under which FileUtils stores the request and later matches the picker result back to it.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_9_yedekleme.new_storage_util;

import java.io.InputStream;

public class FileOperationRequest {

    /**
     * Shared by every instance and advanced once per construction, so the first request gets id 1,
     * the next 2, and so on.
     */
    private static int COUNTER = 1;

    private final InputStream inputStream;
    private final String directoryPath;
    private final String fileName;
    private final FileOperationRequestType requestType;
    private final FileWriteCallback fileWriteCallback;
    private final FileReadCallback fileReadCallback;
    private final int requestId;

    /**
     * Read request: the source stream and the write callback are left null.
     */
    public FileOperationRequest(String directoryPath, String fileName, FileReadCallback callback) {
        this(null, directoryPath, fileName, FileOperationRequestType.READ, null, callback);
    }

    /**
     * Write request: the read callback is left null, and the stream holds the content later copied
     * into the chosen document.
     */
    public FileOperationRequest(InputStream inputStream, String directoryPath, String fileName, FileWriteCallback callback) {
        this(inputStream, directoryPath, fileName, FileOperationRequestType.WRITE, callback, null);
    }

    public FileOperationRequest(InputStream inputStream, String directoryPath, String fileName, FileOperationRequestType requestType, FileWriteCallback fileWriteCallback, FileReadCallback fileReadCallback){
        this.inputStream = inputStream;
        this.directoryPath = directoryPath;
        this.fileName = fileName;
        this.requestType = requestType;
        this.fileWriteCallback = fileWriteCallback;
        this.fileReadCallback = fileReadCallback;

        requestId = COUNTER++;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public String getFileName() {
        return fileName;
    }

    public FileOperationRequestType getRequestType() {
        return requestType;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * Scales the id by 7, so id 1 gives 7 and id 3 gives 21, and distinct ids give distinct codes.
     */
    public int getIntentRequestCode() {
        return requestId * 7;
    }

    public FileWriteCallback getFileWriteCallback() {
        return fileWriteCallback;
    }

    public FileReadCallback getFileReadCallback() {
        return fileReadCallback;
    }
}
