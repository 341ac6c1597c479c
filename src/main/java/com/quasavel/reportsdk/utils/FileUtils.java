/*
 * Declares compression kinds and file kinds, where each file kind carries a fixed int code (image
 * 0, zip 1, apk 2); the private constructor keeps the class from being instantiated.
 */
package com.quasavel.reportsdk.utils;

import android.annotation.SuppressLint;

/**
 * Util for file operations.
 */
@SuppressLint("NewApi")
public final class FileUtils {

    private static final String logTag = FileUtils.class.getSimpleName();

    public enum ZipType {
        ZIP,
        GZIP,
        NONE
    }

    public enum FILE_ENUM{
        FILE_IMAGE(0),
        FILE_ZIP(1),
        FILE_APK(2);

        private int mValue;

        FILE_ENUM(int value){
            this.mValue = value;
        }

        public final int getValue() {
            return mValue;
        }
    }

    private FileUtils() {
    }
}
