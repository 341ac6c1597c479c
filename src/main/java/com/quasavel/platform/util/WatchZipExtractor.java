/*
 * Unpacks a face's watch.zip into its watch directory, using WatchFacePaths for both locations and
 * FileUtils for directory creation and extraction. It returns true only after FileUtils.unzip
 * returns without an IOException. An empty magicId, an unresolvable storage root or a failed mkdir
 * end it early with false.
 */
package com.quasavel.platform.util;

import android.text.TextUtils;

import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.SLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class WatchZipExtractor {
    /**
     * 解压watch.zip
     *
     * @param magicId 表盘的magicId
     */
    public static boolean unzipWatchZip(String magicId){

        boolean unZipSuccess = false;

        if(TextUtils.isEmpty(magicId)){
            return unZipSuccess;
        }

        String zipPath = WatchFacePaths.resolveWatchFacePath(magicId + "/watch.zip");
        if(TextUtils.isEmpty(zipPath)){
            return unZipSuccess;
        }

        // 解压后的目标目录
        String destDirPath = WatchFacePaths.resolveWatchFacePath(magicId + "/watch");
        if(TextUtils.isEmpty(destDirPath)){
            return unZipSuccess;
        }

        // The destination must exist before extraction starts; if forceMkdir reports failure,
        // nothing is read.
        if(!FileUtils.forceMkdir(destDirPath)){
            return unZipSuccess;
        }

        try{
            // 执行解压
            InputStream fis = new FileInputStream(zipPath);
            FileUtils.unzip(fis, destDirPath);
            unZipSuccess = true;

        }catch(FileNotFoundException e){
            // A missing zip and an extraction error are logged alike and both leave the result
            // false.
            SLog.e("MobileZipUtils", "unzip watch.zip error ", e);
        }catch(IOException e){
            SLog.e("MobileZipUtils", "unzip watch.zip error ", e);
        }

        return unZipSuccess;
    }
}
