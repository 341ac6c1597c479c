/*
 * Gathers device and app identifying data: accounts, hardware identifiers and addresses, battery
 * and screen state, USB vendor and product IDs, app version and install channel, and a UTC
 * timestamp. Each method reads straight from a system service, the package data or a sysfs file
 * under /sys/class/android_usb/android0 and returns a string or number. Three static fields keep
 * the version name, channel and version code between calls. The sysfs and address helpers return
 * an empty string when their file or address is missing.
 */
package com.quasavel.platform.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 手机相关信息获取工具类
 */
public final class PhoneUtils {

    private static final String TAG = PhoneUtils.class.getSimpleName();

    /**
     * 获取所有账号信息
     */
    public static String getAccounts(Context context) {
        Account[] accounts = AccountManager.get(context).getAccounts();
        StringBuilder sb = new StringBuilder();
        for (Account mAccount : accounts) {
            // Each account becomes "name:type;", so two accounts give "a:t1;b:t2;" and none gives
            // an empty string.
            sb.append(String.format("%s:%s;", mAccount.name, mAccount.type));
        }
        return sb.toString();
    }

    public static String getAdbSn() {
        String adbSn = "";

        File fileSerial = new File(SERIAL_FILE);
        if (fileSerial.exists()) {
            // A null read leaves adbSn empty, so the system property below is used instead.
            String text = FileUtils.readFileToString(fileSerial);
            if (text != null) {
                // replaceAll takes a regex, and \n matches the newline character, so the trailing
                // newline of a sysfs file is removed; carriage returns are kept.
                adbSn = text.replaceAll("\\n", "");
            }
        }

        //为空就取系统序列号
        if (TextUtils.isEmpty(adbSn)) {
            adbSn = SystemProperties.get("ro.serialno");
        }
        return adbSn;
    }

    /**
     * 获取ANDROIDID
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);
    }

    private static String sAppVersionName;

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName(Context context) {
        // Cached for the process once non-empty; a failed lookup leaves it null, so the next call
        // tries again.
        if (TextUtils.isEmpty(sAppVersionName)) {
            try {
                sAppVersionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sAppVersionName;
    }

    private static final IntentFilter BATTERY_CHANGED_INTENT_FILTER = new IntentFilter(
        Intent.ACTION_BATTERY_CHANGED);

    /**
     * 获取 手机电池电量
     */
    public static int getBatteryLevel(Context context) {
        // Registering a null receiver for a sticky broadcast only returns the last battery Intent;
        // nothing stays registered, so no unregister is needed.
        Intent batteryStatus = context.registerReceiver(null,
            BATTERY_CHANGED_INTENT_FILTER);

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int level_percent = 0;
        // Guards against missing extras (-1) and a zero scale, which both return 0. Level 45 on
        // scale 60 gives 4500 / 60.0 = 75.
        if (level >= 0 && scale > 0) {
            level_percent = (int) ((level * 100) / (double) scale);
        }

        return level_percent;
    }

    /**
     * 获取蓝牙地址
     */
    public static String getBluetoothAddress(Context context) {
        String bluetoothAddress = "";
        BluetoothAdapter bMgr = BluetoothAdapter.getDefaultAdapter();
        String address = bMgr.getAddress();
        if (address != null) {
            // Strips colon, dot and dash separators and lowercases, so AA:BB:CC:00:11:22 becomes
            // aabbcc001122.
            bluetoothAddress = address.trim()
                .replace(":", "")
                .replace(".", "")
                .replace("-", "").toLowerCase();

        }
        return bluetoothAddress;
    }

    private static String sChannel;

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return sChannel;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Same string-then-int lookup as MiscUtils.getChannel, which keeps its own
                // separate cache; this one also logs the result.
                sChannel = appInfo.metaData.getString("InstallChannel");
                if (sChannel == null) {
                    int cd = appInfo.metaData.getInt("InstallChannel");
                    sChannel = cd + "";
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SLog.i(TAG, "channel:" + sChannel);
        return sChannel;
    }

    /**
     * 获取设备标识码
     */
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取wifi mac地址
     */
    public static String getMacAddress(Context context) {
        String macAddrss;
        WifiManager cm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = cm.getConnectionInfo();
        String address = info.getMacAddress();
        // Same normalization as getBluetoothAddress; a null address gives the empty string.
        if (address != null) {
            macAddrss = address.trim()
                .replace(":", "")
                .replace(".", "")
                .replace("-", "").toLowerCase();

        } else {
            macAddrss = "";
        }
        return macAddrss;
    }

    /**
     * 获取产品分辨率
     *
     * @param context
     * @return 分辨率对象
     */
    public static ResolutionInfo getResolution(Context context) {
        // A fresh snapshot on each call; width and height follow the current orientation, so they
        // swap on rotation.
        ResolutionInfo resolutionInfo = new ResolutionInfo();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        resolutionInfo.width = dm.widthPixels;
        resolutionInfo.height = dm.heightPixels;
        resolutionInfo.densityDpi = dm.densityDpi;
        return resolutionInfo;
    }

    private static int sVersionCode;

    /**
     * 获取versionCode
     */
    public static int getVersionCode(Context context) {
        // A null Context returns the last value read, which is 0 before any successful read.
        if (context == null) {
            return sVersionCode;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            sVersionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sVersionCode;
    }

    /**
     * 获取分辨率信息类
     */

    public static class ResolutionInfo {
        public int width;
        public int height;
        public int densityDpi;

        @Override
        public String toString() {
            // Omits densityDpi and uses an uppercase X, for example 1080X1920.
            return width + "X" + height;
        }
    }

    /**
     * 获取产品号信息
     */

    private static final String VID_FILE = "/sys/class/android_usb/android0/idVendor";
    /**
     * Referenced by getAdbSn above; as a compile-time constant, its later declaration does not
     * matter.
     */
    private static final String SERIAL_FILE = "/sys/class/android_usb/android0/iSerial";
    private static final String PID_FILE = "/sys/class/android_usb/android0/idProduct";
    private static final String SYS_ANDROID_DIR = "/sys/class/android_usb/android0/";

    public static String getVid() {
        String vid = "";

        File fileSerial = new File(VID_FILE);
        if (fileSerial.exists()) {
            String text = FileUtils.readFileToString(fileSerial);
            if (text != null) {
                // Same newline stripping as getAdbSn but with no fallback, so a missing or
                // unreadable file gives the empty string.
                vid = text.replaceAll("\\n", "");
            }
        }

        return vid;

    }

    public static String getPid() {
        String pid = "";

        File fileSerial = new File(PID_FILE);
        if (fileSerial.exists()) {
            String text = FileUtils.readFileToString(fileSerial);
            if (text != null) {
                // Mirrors getVid for the product ID file.
                pid = text.replaceAll("\\n", "");
            }
        }

        return pid;

    }

    public static String getNowDateTimeString() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        sdf.setTimeZone(timeZone);
        // Output is UTC to the second, with no zone suffix or milliseconds, in the form
        // yyyy-MM-ddTHH:mm:ss.
        String date = sdf.format(new Date());
        return date;

    }

}
