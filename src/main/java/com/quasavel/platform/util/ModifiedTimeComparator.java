/*
 * Orders files newest first by modification time; the arguments are swapped in Long.compare, which
 * also avoids subtraction overflow.
 */
package com.quasavel.platform.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.util.Comparator;

final class ModifiedTimeComparator implements Comparator<File> {
    @Override
    @SuppressLint("NewApi")
    public final int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
