/*
 * A process-wide singleton that caches, per plugin package, a DexClassLoader and a
 * PluginResources. getClassLoader reuses a loader while the versionCode matches. Otherwise it
 * clears the inflater constructor cache and the package's optimized-dex files, then builds a new
 * loader. getPluginResources keys resources by APK path, package name and versionCode, and it
 * drops a package's previous entry when that key changes. clear() empties all four maps and the
 * inflater cache.
 */
package com.quasavel.platform.setting.pluginframework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginManager {
    private static PluginManager instance;
    static final String TAG = PluginManager.class.getSimpleName();
    /**
     * classLoaders and packageInfos are both keyed by package name and are written together in
     * getClassLoader.
     */
    private Map<String, ClassLoader> classLoaders = new HashMap();
    /**
     * Maps a package name to its current resourcesCache key, so an outdated entry for the same
     * package can be found and removed.
     */
    private Map<String, String> packageKeys = new HashMap();
    private Map<String, PackageInfo> packageInfos = new HashMap();
    private Map<String, PluginResources> resourcesCache = new HashMap();

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes only .dex files that sit directly in fileDir. A null directory or a null listing
     * does nothing, and failed deletes are ignored.
     */
    private void clearDexFiles(File fileDir) {
        if (fileDir != null) {
            File[] file = fileDir.listFiles(new DexFileFilter(this));
            if (file != null) {
                for (int j = 0; j < file.length; j++) {
                    file[j].delete();
                }
            }
        }
    }

    // Removes cached view constructors from LayoutInflater's private static map via reflection.
    public static void clearLayoutInflaterCache() {
        // Keys are view class names. Those starting with com.quasavel.platform.setting are
        // removed, but if none match, the whole map is cleared. Any reflection failure is printed
        // and ignored.
        try {
            Field sConstructorMapField = LayoutInflater.class.getDeclaredField("sConstructorMap");
            sConstructorMapField.setAccessible(true);
            HashMap sConstructorMap = (HashMap) sConstructorMapField.get(null);
            List<String> removeKeys;
            if (sConstructorMap != null) {
                removeKeys = new ArrayList();
                // Keys are collected first and removed after the loop, since removing inside the
                // entrySet loop would throw ConcurrentModificationException.
                for (Map.Entry entry : (Set<Map.Entry>) sConstructorMap.entrySet()) {
                    if (((String) entry.getKey()).startsWith("com.quasavel.platform.setting")) {
                        removeKeys.add((String) entry.getKey());
                    }
                }
                if (!removeKeys.isEmpty()) {
                    for (String key : removeKeys) {
                        sConstructorMap.remove(key);
                    }
                    return;
                }
                sConstructorMap.clear();
                return;
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: APK "/d/p.apk", package "a.b" and version 3 give the key "0:/d/p.apk:a.b:3". A
     * later call with version 4 makes a new key, removes the version-3 entry and builds a fresh
     * PluginResources. classLoader is used only when an entry is created.
     */
    final PluginResources getPluginResources(Context context, String apkPath, PackageInfo packageInfo, ClassLoader classLoader) {
        String packageKey = String.format("%s:%s:%s:%s", 0, apkPath, packageInfo.packageName, packageInfo.versionCode);
        String oldPackageKey = this.packageKeys.get(packageInfo.packageName);
        if (!(oldPackageKey == null || oldPackageKey.equals(packageKey))) {
            this.resourcesCache.remove(oldPackageKey);
        }
        PluginResources pluginResources = this.resourcesCache.get(packageKey);
        if (pluginResources == null) {
            pluginResources = new PluginResources(context, apkPath, classLoader);
            this.resourcesCache.put(packageKey, pluginResources);
            this.packageKeys.put(packageInfo.packageName, packageKey);
        }
        return pluginResources;
    }

    /**
     * The cached loader is returned when the package was seen and its stored versionCode is equal,
     * or when no info is stored. On a version change, the constructor cache is cleared so
     * constructors of the old classes are not reused. The directory optDexFile/packageName is
     * created if missing and emptied of .dex files before the new loader writes there.
     */
    public final ClassLoader getClassLoader(PackageInfo packageInfo, String apkPath, String optDexFile, String libraryPath, ClassLoader parent) {
        File optimizedFile = new File(optDexFile, packageInfo.packageName);
        ClassLoader cacheClassLoader = this.classLoaders.get(packageInfo.packageName);
        if (cacheClassLoader != null) {
            PackageInfo oldPackageInfo = this.packageInfos.get(packageInfo.packageName);
            if (oldPackageInfo == null || oldPackageInfo.versionCode == packageInfo.versionCode) {
                return cacheClassLoader;
            }
            clearLayoutInflaterCache();
        }
        if (!optimizedFile.exists()) {
            optimizedFile.mkdirs();
        }
        clearDexFiles(optimizedFile);
        // The new loader and its PackageInfo replace any cached ones for this package.
        ClassLoader classLoader = new DexClassLoader(apkPath, optimizedFile.getAbsolutePath(), libraryPath, parent);
        this.classLoaders.put(packageInfo.packageName, classLoader);
        this.packageInfos.put(packageInfo.packageName, packageInfo);
        return classLoader;
    }

    /**
     * After this, the next getClassLoader and getPluginResources calls build fresh loaders and
     * resources.
     */
    public final void clear() {
        this.classLoaders.clear();
        this.packageInfos.clear();
        this.resourcesCache.clear();
        this.packageKeys.clear();
        clearLayoutInflaterCache();
    }
}
