/*
 * Hosts a settings screen loaded from a separate APK. The intent gives the APK path and class
 * name. onCreate builds a class loader through PluginManager, creates that class as a
 * PluginActivity and calls init with this host, then setIntent, then onCreate. After that,
 * onActivityResult and the host's lifecycle callbacks are passed to the plugin whenever
 * pluginActivity is non-null. startActivity sends intents that name a plugin class back to this
 * host class.
 */
package com.quasavel.platform.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.setting.pluginframework.PluginActivity;
import com.quasavel.platform.setting.pluginframework.PluginManager;

public class HostSettingActivity extends FragmentActivity {

    private static final String TAG = HostSettingActivity.class.getSimpleName();
    private String pluginApkPath;
    private String pluginActivityClassName;
    private PluginActivity pluginActivity;
    private boolean isReady = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pluginActivity != null) {
            pluginActivity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start time for the cost logged at the end of onCreate.
        long currentTime = System.currentTimeMillis();
        SLog.v(TAG, "onCreate ");
        super.onCreate(savedInstanceState);
        Intent settingIntent = this.getIntent();
        if (null != settingIntent) {
            pluginApkPath = settingIntent
                    .getStringExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_APK_PATH");
            pluginActivityClassName = settingIntent
                    .getStringExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_ACTIIVTY_CLASS_NAME");
        }
        SLog.d(TAG, "mPluginApkPath:" + pluginApkPath
                + ";mPluginActivityClassName:" + pluginActivityClassName);

        // Without both extras, no plugin is loaded, and every forwarding method skips its call.
        if (!TextUtils.isEmpty(pluginApkPath)
                && !TextUtils.isEmpty(pluginActivityClassName)) {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageArchiveInfo(pluginApkPath,
                            PackageManager.GET_ACTIVITIES);
            // getDir returns the app-private "odex" directory, creating it if needed. Its path
            // goes to PluginManager with the package info, APK path and the host's own class
            // loader.
            String odexPath = getDir("odex", MODE_PRIVATE)
                    .getAbsolutePath();
            ClassLoader pluginClassLoader = PluginManager.getInstance()
                    .getClassLoader(packageInfo, pluginApkPath, odexPath,
                            "", this.getClassLoader());

            try {
                Class<?> pluginClass = pluginClassLoader
                        .loadClass(pluginActivityClassName);
                // A class that is not a PluginActivity fails the cast with ClassCastException,
                // caught below.
                pluginActivity = (PluginActivity) pluginClass.newInstance();
                // 调用插件Activity初始化的init方法
                pluginActivity
                        .init(this, pluginApkPath, packageInfo, pluginClassLoader);
                // 设置intent
                pluginActivity.setIntent(settingIntent);
                // 调用插件Activity的onCreate初始化方法启动插件Activity
                pluginActivity.onCreate(savedInstanceState);

            } catch (ClassNotFoundException e) {
                // Failures in loading or creating the class happen before pluginActivity is
                // assigned, so it stays null.
                SLog.e(TAG, "start setting apk", e);
            } catch (InstantiationException e) {
                SLog.e(TAG, "start setting apk", e);
            } catch (IllegalAccessException e) {
                SLog.e(TAG, "start setting apk", e);
            } catch (ClassCastException e) {
                SLog.e(TAG, "start setting apk", e);
            } catch (Exception e) {
                // a plugin that failed in init or onCreate gets no further lifecycle calls
                SLog.e(TAG, "start setting apk", e);
                pluginActivity = null;
            }
        }
        SLog.v(TAG, "onCreate end cost:" + (System.currentTimeMillis() - currentTime));
    }

    @Override
    public void onDestroy() {
        SLog.v(TAG, "onDestroy");
        // The host finishes its own teardown before the plugin gets onDestroy.
        super.onDestroy();
        if (pluginActivity != null) {
            SLog.v(TAG, "mPluginActivity onDestroy");
            pluginActivity.onDestroy();
        }
    }

    @Override
    public void onPause() {
        SLog.v(TAG, "onPause");
        super.onPause();
        if (pluginActivity != null) {
            pluginActivity.onPause();
        }
    }

    @Override
    public void onResume() {
        SLog.v(TAG, "onResume");
        super.onResume();
        if (pluginActivity != null) {
            pluginActivity.onResume();
        }
    }

    @Override
    public void onStart() {
        SLog.v(TAG, "onStart");
        super.onStart();
        if (pluginActivity != null) {
            pluginActivity.onStart();
        }
    }

    @Override
    public void onStop() {
        SLog.v(TAG, "onStop");
        super.onStop();
        if (pluginActivity != null) {
            pluginActivity.onStop();
        }
    }

    @Override
    public void startActivity(Intent inIntent) {
        // Intents naming a plugin class are copied and pointed at HostSettingActivity, so a new
        // host instance is started for them. That host loads the plugin only if the copied intent
        // also carries the APK path extra.
        String activityName = inIntent
                .getStringExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_ACTIIVTY_CLASS_NAME");
        if (!TextUtils.isEmpty(activityName)) {
            Intent settingIntent = new Intent(inIntent);
            settingIntent.setComponent(new ComponentName(this,
                    HostSettingActivity.class));
            super.startActivity(settingIntent);
        } else {
            // Intents without the plugin class extra are started unchanged.
            super.startActivity(inIntent);
        }
    }
}
