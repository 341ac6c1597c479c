/*
 * Reports whether a package is installed by asking PackageManager for its info; any exception,
 * such as NameNotFoundException for an unknown name, prints a stack trace and gives false.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ApkUtils {
	public static boolean checkApkExist(Context context, String packageName) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, 0);
			if (packageInfo != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
