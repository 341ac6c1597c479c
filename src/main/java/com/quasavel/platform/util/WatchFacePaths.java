/*
 * Builds the file paths of the watch-face store and checks what exists there. Everything is
 * resolved under one root: the sdcard sub path plus /QuasaVel/WatchFace. Each face has a
 * subdirectory named by its magicId, holding watch.zip, setting.apk and the unpacked watch
 * directory with Main.lua. When the sdcard path is empty the root is null, and the resolvers pass
 * that on as null, empty or false results instead of throwing.
 */
package com.quasavel.platform.util;

import android.text.TextUtils;

import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.SLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表盘目录下的标准路径解析.
 */
public class WatchFacePaths {
    private static final String logTag = WatchFacePaths.class.getSimpleName();

    /**
     * 表盘文件的根目录
     */
    public static String getWatchFaceRootDir() {

        String rootDirPath = "";
        String sdcardSubPath = FileUtils.getSdcardSubPath(rootDirPath);
        String watchFaceRootDir = "";
        if (!TextUtils.isEmpty(sdcardSubPath)) {
            watchFaceRootDir = sdcardSubPath + "/QuasaVel/WatchFace";
        } else {
            return null;
        }

        return watchFaceRootDir;
    }

    /**
     * 得到表盘目录下的绝对路径
     *
     * @param path 相对于表盘文件目录的相对路径
     */
    public static String resolveWatchFacePath(String path) {
        String watchFaceRootDir = getWatchFaceRootDir();
        if (!TextUtils.isEmpty(watchFaceRootDir)) {
            // The path is joined with one "/" and not cleaned, so "abc/watch" becomes
            // <root>/abc/watch and "/abc" gives a doubled separator.
            return watchFaceRootDir + "/" + path;
        } else {
            return null;
        }
    }

    public static String getWatchZipPath(String magicId) {
        File watchZipFile = getWatchZipFile(magicId);
        if (watchZipFile != null) {
            return watchZipFile.getAbsolutePath();
        }
        // An empty string, not null, signals that no path could be built.
        return "";
    }

    /**
     * 初始化存储的表盘目录
     */
    public static void ensureWatchFaceDirs() {
        String watchFaceRootDir = getWatchFaceRootDir();
        FileUtils.forceMkdir(watchFaceRootDir);
        // 在表盘目录下创建.nomedia文件，避免多媒体目录扫描
        try {
            // A .nomedia file makes the Android media scanner skip the directory. createNewFile
            // returns false without error when the file already exists, so repeated calls are
            // harmless.
            new File(watchFaceRootDir + "/.nomedia").createNewFile();
        } catch (IOException e) {
            SLog.e(logTag, "Can not create .nomedia file");
        }
    }


    /**
     * 获取watch.zip的文件
     *
     * @param magicId 表盘的magicId
     */
    public static File getWatchZipFile(String magicId) {
        if (!TextUtils.isEmpty(magicId)) {
            // The leading "/" doubles the separator in the string; the File constructor normalizes
            // it, so this names the same file that hasWatchZip checks.
            String watchZipPath = resolveWatchFacePath("/" + magicId + "/watch.zip");
            if (!TextUtils.isEmpty(watchZipPath)) {
                return new File(watchZipPath);
            }
        }
        return null;
    }

    /**
     * 获取设置页Apk的文件
     *
     * @param magicId 表盘的magicId
     */
    public static File getSettingApkFile(String magicId) {
        if (!TextUtils.isEmpty(magicId)) {
            // As with watch.zip, the doubled separator is normalized away by File.
            String settingApkPath = resolveWatchFacePath("/" + magicId + "/setting.apk");
            if (!TextUtils.isEmpty(settingApkPath)) {
                return new File(settingApkPath);
            }
        }
        return null;
    }

    /**
     * watch.zip解压后的目录
     *
     * @param magicId 表盘的magicId
     */
    public static File getWatchDir(String magicId) {
        if (!TextUtils.isEmpty(magicId)) {
            // Existence is not checked here, unlike getWatchResDir.
            String watchDir = resolveWatchFacePath(magicId + "/watch");
            if (!TextUtils.isEmpty(watchDir)) {
                return new File(watchDir);
            }
        }
        return null;
    }

    /**
     * watch.zip解压后的资源路径
     */
    public static File getWatchResDir(String magicId) {
        File watchDir = getWatchDir(magicId);
        if (watchDir != null) {
            File resDir = new File(watchDir, "res");
            // Null is returned both for an unresolvable path and for a res directory that is not
            // there.
            if (resDir.exists()) {
                return resDir;
            }
        }
        return null;
    }

    public static boolean hasWatchZip(String magicId) {
        boolean isHasWatchZip = false;

        if (!TextUtils.isEmpty(magicId)) {
            String watchZipPath = resolveWatchFacePath(magicId + "/watch.zip");
            // Gives true only when the root resolves and the file exists; an empty magicId gives
            // false.
            if (!TextUtils.isEmpty(watchZipPath) && new File(watchZipPath).exists()) {
                isHasWatchZip = true;
            }
        }

        return isHasWatchZip;
    }

    /**
     * 是否存在设置页Apk
     */
    public static boolean hasSettingApk(String magicId) {
        boolean isHasSettingApk = false;

        if (!TextUtils.isEmpty(magicId)) {
            String settingAPKPath = resolveWatchFacePath(magicId + "/setting.apk");
            if (!TextUtils.isEmpty(settingAPKPath) && new File(settingAPKPath).exists()) {
                isHasSettingApk = true;
            }
        }

        return isHasSettingApk;
    }

    /**
     * watch.zip是否已成功解压
     */
    public static boolean isValidWatchDir(String magicId) {
        // 是否成功解压watch.zip的依据
        // 1. watch目录存在
        // 2. Main.lua存在
        boolean isValidWatchDir = false;
        // Main.lua is checked only after the watch directory exists, so both must be present for
        // true.
        if (!TextUtils.isEmpty(magicId)) {

            String watchDir = resolveWatchFacePath(magicId + "/watch");
            if (!TextUtils.isEmpty(watchDir) && new File(watchDir).exists()) {
                String mainLuaPath = resolveWatchFacePath(magicId + "/watch/Main.lua");
                if (!TextUtils.isEmpty(mainLuaPath) && new File(mainLuaPath).exists()) {
                    isValidWatchDir = true;
                }
            }
        }

        return isValidWatchDir;
    }

    public static List<String> listWatchFaceDirs(String basePath) {

        List<String> watchFaceMagicIds = new ArrayList<String>();
        File file = new File(basePath);
        // DirectoryFilter keeps subdirectories only. listFiles returns null when basePath is not a
        // readable directory, and the result is then an empty list.
        File[] files = file.listFiles(new DirectoryFilter());
        // 按修改时间从新到旧排序
        if (files != null) {
            // Sorted newest first, so the most recently modified face's magicId ends up at index
            // 0.
            Arrays.sort(files, new ModifiedTimeComparator());
            for (File f : files) {
                watchFaceMagicIds.add(f.getName());
                SLog.d(logTag, "文件修改时间：" + f.lastModified() + " 文件名：" + f.getName());
            }
        }

        return watchFaceMagicIds;

    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // File.length gives 0 for a missing file, so 0 does not tell an empty file from an absent
        // one.
        return file.length();
    }
}
