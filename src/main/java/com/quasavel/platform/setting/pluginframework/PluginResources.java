/*
 * Builds, for one plugin APK, an AssetManager filled through the reflected hidden addAssetPath, a
 * Resources over it using the host's display metrics and configuration, and a Theme with a base
 * style applied. A reflection failure caught in the constructor is printed, and the fields set
 * after it stay null, so the getters can then return null.
 */
package com.quasavel.platform.setting.pluginframework;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PluginResources {
    private static final String TAG = PluginResources.class.getSimpleName();
    private String apkPath;
    private AssetManager assets;
    private Resources resources;
    private Resources.Theme theme;
    private int themeResId;

    public PluginResources(Context context, String apkPath, ClassLoader classLoader) {
        try {
            this.apkPath = apkPath;
            this.assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.setAccessible(true);
            addAssetPath.invoke(this.assets, apkPath);
            // Display metrics and configuration are read once from the given context, at
            // construction.
            this.resources = new Resources(this.assets, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
            this.theme = this.resources.newTheme();
            // themeResId is set to 0 just before the check, so the lookup below always runs.
            this.themeResId = 0;
            if (this.themeResId == 0) {
                // Resolved through the given class loader; resolveResourceId yields -1 if that
                // fails, and the public id of the same style is used then.
                this.themeResId = resolveResourceId(classLoader, "com.android.internal.R.style.Theme");
                if (this.themeResId == -1) {
                    this.themeResId = android.R.style.Theme;
                }
            }
            this.theme.applyStyle(this.themeResId, true);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        } catch (InvocationTargetException e5) {
            e5.printStackTrace();
        }
    }

    // Resolves a resource name like "pkg.R.type.name" to its id by reading the field of pkg.R$type.
    private static int resolveResourceId(ClassLoader classLoader, String styleResCode) {
        try {
            // Example: for "com.android.internal.R.style.Theme", indexOf(".R.") + 2 ends the
            // prefix after "R", giving "com.android.internal.R". The last dot gives the field
            // "Theme", and the last segment of "com.android.internal.R.style" is "style". The
            // static int field Theme of com.android.internal.R$style is read.
            String rClassName = styleResCode.substring(0, styleResCode.indexOf(".R.") + 2);
            int dotIndex = styleResCode.lastIndexOf(".");
            String fieldName = styleResCode.substring(dotIndex + 1, styleResCode.length());
            String preString = styleResCode.substring(0, dotIndex);
            return classLoader.loadClass(rClassName + "$" + preString.substring(preString.lastIndexOf(".") + 1, preString.length())).getDeclaredField(fieldName).getInt(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final String getApkPath() {
        return this.apkPath;
    }

    public final AssetManager getAssets() {
        return this.assets;
    }

    public final Resources getResources() {
        return this.resources;
    }

    public final Resources.Theme getTheme() {
        return this.theme;
    }
}
