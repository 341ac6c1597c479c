/*
 * Accepts directories and rejects null and non-directories; among directory names only "." is
 * rejected, so ".." passes.
 */
package com.quasavel.platform.util;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        if (file == null)
            return false;
        if (file.isDirectory()) {
            return !".".equals(file.getName()) || "..".equals(file.getName());
        }
        return false;
    }

}
