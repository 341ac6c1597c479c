package com.quasavel.platform.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.util.Comparator;

/**
 * The arguments are passed to Long.compare in swapped order, so newer files sort first, giving
 * descending lastModified.
 */
final class ModifiedTimeComparator implements Comparator {
    @Override
    @SuppressLint("NewApi")
    public final int compare(Object obj, Object obj1) {
        File file = (File) obj;
        File file1 = (File) obj1;
        return Long.compare(file1.lastModified(), file.lastModified());
    }
}
