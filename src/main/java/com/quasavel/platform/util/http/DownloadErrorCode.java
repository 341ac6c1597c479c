/*
 * CANCELED and TIMEOUT are aliases equal to 4 and 2; 6 and 7 fill the gap between PAUSED (5) and
 * FILE_ERROR (8).
 */
package com.quasavel.platform.util.http;

/**
 * The HttpErrorCode numbering under the names the lists use, plus the failures found before the
 * file transfer starts.
 */
public interface DownloadErrorCode extends HttpErrorCode {
    int CANCELED = CANCELLED;
    int TIMEOUT = NETWORK_TIMEOUT;
    /** the server no longer serves the face (404) */
    int UNPUBLISHED = 6;
    int NETWORK_UNAVAILABLE = 7;
}
