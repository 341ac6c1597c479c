/*
 * Adapts FileUtils.unzip to a boolean result: the zip is opened as a stream and unpacked under
 * dir's path, and any IOException, including a missing zip, is logged and gives false.
 */
package com.quasavel.platform.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ZipUtils {
    private static final String TAG = ZipUtils.class.getSimpleName();

    /**
     * Extracts zip into dir through FileUtils.unzip; false when it fails.
     */
    public static boolean unzip(File zip, File dir) {
        try {
            FileUtils.unzip(new FileInputStream(zip), dir.getPath());
            return true;
        } catch (IOException e) {
            SLog.e(TAG, "unzip " + zip + " failed", e);
            return false;
        }
    }
}
