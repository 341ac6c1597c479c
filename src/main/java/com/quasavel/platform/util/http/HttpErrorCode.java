/*
 * Constants 0 to 5 and 8, where 0 means success; 6 and 7 are left to DownloadErrorCode so values
 * stay distinct across both interfaces.
 */
package com.quasavel.platform.util.http;

/**
 * Failure codes of a download, handed to WatchFaceListener.onProgress. DownloadErrorCode shares this
 * numbering, so both names compare with the same int.
 */
public interface HttpErrorCode {
    int NONE = 0;
    int NETWORK_ERROR = 1;
    int NETWORK_TIMEOUT = 2;
    int NO_SPACE = 3;
    int CANCELLED = 4;
    int PAUSED = 5;
    /** the file arrived but its md5 does not match, or it does not unzip */
    int FILE_ERROR = 8;
}
