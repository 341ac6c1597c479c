/*
 * Reports connectivity from the active network as ConnectivityManager gives it, classed as Wi-Fi,
 * mobile or none. It also offers a separate reachability probe that opens a real TCP connection.
 * getNetworkTypeString and isWifiNetwork build on getNetworkType, while isNetworkUseable checks
 * the active network on its own.
 */
package com.quasavel.platform.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络工具类
 */
public class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();

    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType type = NetworkType.NONE;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();

            if ((info != null) && info.isAvailable()) {
                final int networkType = info.getType();
                // Any other transport, such as Ethernet or Bluetooth, falls through and leaves
                // NONE.
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    type = NetworkType.WIFI;
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    type = NetworkType.MOBILE;
                }
            }
        }
        return type;

    }

    public static String getNetworkTypeString(Context context) {
        NetworkType type = getNetworkType(context);
        String str = "none";
        if (type == NetworkType.NONE) {
            str = "none";
        } else if (type == NetworkType.WIFI) {
            str = "wifi";
        } else if (type == NetworkType.MOBILE) {
            str = "mobile";
        }

        return str;

    }

    /**
     * 获取网络可用性
     */
    public static boolean isNetworkUseable(Context context) {
        ConnectivityManager conn = (ConnectivityManager)
            context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isUseable = false;
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();

            // Unlike getNetworkType, any available active network counts here, so an Ethernet link
            // gives true while getNetworkType reports NONE.
            if ((info != null) && info.isAvailable()) {

                isUseable = true;
            }
        }
        SLog.v(TAG, "isNetworkUseable:" + isUseable);
        return isUseable;

    }

    /**
     * 是否是WIFI网络
     */
    public static boolean isWifiNetwork(Context context) {
        boolean isWifi = false;
        NetworkType type = getNetworkType(context);
        if (type == NetworkType.WIFI) {
            isWifi = true;
        }
        return isWifi;

    }

    /**
     * 测试是否真能连接上网络
     */
    public static boolean testOutNetwork() {
        boolean isConnected = false;
        Socket mSocket = null;
        try {
            final String outIp = "115.239.210.26";
            InetSocketAddress ipSocketAddress = new InetSocketAddress(outIp, 80);
            mSocket = new Socket();
            // Blocks for up to 10 seconds, so call this off the main thread; on the main thread
            // Android throws on network use, and the catch turns that into false.
            mSocket.connect(ipSocketAddress, 10000);
            mSocket.getOutputStream();
            // Reached only when connect succeeded, so this is true; any failure skips it and
            // leaves false.
            isConnected = mSocket.isConnected();
        } catch (Exception e) {
            SLog.e(TAG, "Exception", e);
        } finally {
            try {
                if (mSocket != null) {
                    // Close errors are swallowed below, since the result is already decided.
                    mSocket.close();
                }
            } catch (Exception ex) {
            }
        }
        return isConnected;

    }

}
