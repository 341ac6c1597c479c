/*
 * Gives a plugin a themed Context over the host context. Assets, resources, theme and APK path
 * come from a PluginResources obtained through PluginManager's cache, while the class loader and
 * package name come from the constructor arguments.
 */
package com.quasavel.platform.setting.pluginframework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class PluginContext extends ContextThemeWrapper {
    private static final String TAG = PluginContext.class.getSimpleName();
    private ClassLoader classLoader;
    private PackageInfo packageInfo;
    private PluginResources pluginResources;

    public PluginContext(Context context, String apkPath, PackageInfo packageInfo, ClassLoader classLoader) {
        // Theme id 0 is passed on, but getTheme is overridden, so the plugin theme is the one
        // used.
        super(context, 0);
        this.classLoader = classLoader;
        this.packageInfo = packageInfo;
        // Calls with the same APK path, package name and versionCode get the same cached
        // PluginResources, so those contexts share assets, resources and theme.
        this.pluginResources = PluginManager.getInstance().getPluginResources(context, apkPath, packageInfo, classLoader);
    }

    public final String getApkPath() {
        return this.pluginResources.getApkPath();
    }

    public AssetManager getAssets() {
        return this.pluginResources.getAssets();
    }

    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    public String getPackageName() {
        return this.packageInfo.packageName;
    }

    public Resources getResources() {
        return this.pluginResources.getResources();
    }

    public Resources.Theme getTheme() {
        return this.pluginResources.getTheme();
    }
}
