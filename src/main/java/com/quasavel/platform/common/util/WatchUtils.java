/*
 * Prepares an extracted watch resource under the app's files directory. readyWatchResource copies
 * a raw resource to a zip file when the zip is missing or its MD5 differs from the given one. It
 * then unzips into a destination directory when a copy happened or the extraction is incomplete.
 * The two getters supply the default paths watch/current.zip and watch/current, creating only the
 * shared watch folder.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class WatchUtils {
	private static final String TAG = WatchUtils.class.getSimpleName();

	public static File getCurrentWatchDir(Context context) {
		File result = null;
		File watchDir = new File(context.getFilesDir(), "watch");
		if (!watchDir.exists()) {
			watchDir.mkdirs();
		}
		result = new File(watchDir, "current");
		return result;
	}

	public static File getCurrentWatchZipFile(Context context) {
		File result = null;
		File watchDir = new File(context.getFilesDir(), "watch");
		if (!watchDir.exists()) {
			watchDir.mkdirs();
		}
		result = new File(watchDir, "current.zip");
		return result;
	}

	public static File readyWatchResource(Context context, int resourceId, String md5) {
		File result = null;
		result = getCurrentWatchDir(context);
		File zipFile = getCurrentWatchZipFile(context);
		result = readyWatchResource(context, resourceId, md5, zipFile, result);
		return result;
	}

	public static File readyWatchResource(Context context, int resourceId, String md5, File zipFile, File destination) {
		File result = null;
		boolean needCopy = false;
		boolean needUnZip = false;
		result = destination;
		// A null zip file skips all work and makes the method return null; otherwise the
		// destination is returned whether or not anything changed.
		if (zipFile == null) {
			result = null;
		} else {
			if (!zipFile.exists()) {
				needCopy = true;
			} else {
				// With an empty md5, an existing zip is kept without hashing; the comparison
				// ignores case, so upper- or lower-case hex both match.
				if (!TextUtils.isEmpty(md5)) {
					String zipMd5 = Md5Utils.md5File(zipFile);
					needCopy = !md5.equalsIgnoreCase(zipMd5);
					SLog.v(TAG, "md5:" + md5 + ";zipMd5:" + zipMd5 + ";needCopy:" + needCopy);
				}
			}
			// Main.lua marks a finished extraction, and without it the zip is unpacked again. A
			// fresh copy is always unpacked, so the extraction follows the current zip.
			if (needCopy || !destination.exists() || !destination.isDirectory() || !(new File(destination, "Main.lua")).exists()) {
				needUnZip = true;
			}
			// Copying runs before unzipping so the extraction reads the newly copied zip.
			if (needCopy) {
				FileUtils.forceMkdir(zipFile.getParent());
				FileUtils.copyRawFile(context, resourceId, zipFile);
			}
			if (needUnZip && null != destination) {
				FileUtils.forceMkdir(destination.getAbsolutePath());
				ZipUtils.unzip(zipFile, destination);
			}
			SLog.v(TAG, "needUnZip:" + needUnZip);
		}
		return result;
	}
}
