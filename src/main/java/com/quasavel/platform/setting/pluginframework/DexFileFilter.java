/*
 * Accepts only file names ending in ".dex"; PluginManager passes it to listFiles to pick the files
 * it deletes from a plugin's optimized-dex directory.
 */
package com.quasavel.platform.setting.pluginframework;

import java.io.File;
import java.io.FilenameFilter;

final class DexFileFilter implements FilenameFilter {
    final PluginManager manager;

    DexFileFilter(PluginManager manager) {
        this.manager = manager;
    }

    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".dex");
    }
}
