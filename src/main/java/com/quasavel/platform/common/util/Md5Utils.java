/*
 * Hashes a file in 16 KB chunks with the platform MD5 digest, so even a large file is never held
 * in memory whole.
 */
package com.quasavel.platform.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
    private static final String TAG = Md5Utils.class.getSimpleName();

    /**
     * Lower-case hex md5 of the file's bytes; null when the file cannot be read.
     */
    public static String md5File(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte is written as unsigned two-digit hex, so -1 prints as ff and the
                // result is always 32 characters long.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            SLog.e(TAG, "md5 of " + file + " failed", e);
            return null;
        }
    }
}
