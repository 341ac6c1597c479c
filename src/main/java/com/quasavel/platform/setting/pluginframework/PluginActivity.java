/*
 * Lets a subclass run either on its own or inside a host activity once init() has switched it to
 * plugin mode. In plugin mode the overrides send window and view lookup, fragment and loader
 * managers, system services, content view, activity starts and finish to mHostActivity. The
 * onCreate through onStop callbacks skip the superclass. mHostActivity and mPluginContext stay
 * null until init(), so init() must run before any of these methods in plugin mode. startActivity
 * adds the plugin's APK path and target class to intents aimed at the plugin's own package.
 * onDestroy clears PluginManager's inflater cache.
 */
package com.quasavel.platform.setting.pluginframework;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Runs either as a normal activity or, after init(), as a plugin driven by a host activity. In
 * plugin mode, window, views, navigation and finish go to the host, and assets, resources, theme
 * and layout inflater come from mPluginContext; in normal mode they are the activity's own.
 */
public abstract class PluginActivity extends FragmentActivity {
    private static final String TAG = PluginActivity.class.getSimpleName();
    /**
     * Optional; while it is null, isInQuasavelPlatform reports true.
     */
    protected ExtraFunctions mExtraFunctions;
    protected Activity mHostActivity;
    protected boolean mIsPlugin;
    /**
     * Built from mPluginContext in init(), so layouts it inflates resolve ids against the plugin
     * APK's resources; getLayoutInflater returns it only in plugin mode.
     */
    protected LayoutInflater mLayoutInflater;
    protected PluginContext mPluginContext;

    public interface ExtraFunctions {
        boolean isInPlatform();
    }

    public View findViewById(int id) {
        return this.mIsPlugin ? this.mHostActivity.findViewById(id) : super.findViewById(id);
    }

    public void finish() {
        if (this.mIsPlugin) {
            this.mHostActivity.finish();
        } else {
            super.finish();
        }
    }

    public AssetManager getAssets() {
        return this.mIsPlugin ? this.mPluginContext.getAssets() : super.getAssets();
    }

    /**
     * In plugin mode this returns the host's manager only when the host is a FragmentActivity and
     * null otherwise, so callers must handle null.
     */
    public FragmentManager getFragmentManager() {
        if (!this.mIsPlugin) {
            return super.getFragmentManager();
        }
        if (this.mHostActivity instanceof FragmentActivity) {
            return ((FragmentActivity) this.mHostActivity).getFragmentManager();
        }
        return null;
    }

    public LayoutInflater getLayoutInflater() {
        return this.mIsPlugin ? this.mLayoutInflater : super.getLayoutInflater();
    }

    public Context getPluginContext() {
        return this.mPluginContext;
    }

    public Resources getResources() {
        return this.mIsPlugin ? this.mPluginContext.getResources() : super.getResources();
    }

    /**
     * Same rule as getFragmentManager: in plugin mode it returns the host's support manager, or
     * null when the host is not a FragmentActivity.
     */
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        if (!this.mIsPlugin) {
            return super.getSupportFragmentManager();
        }
        if (this.mHostActivity instanceof FragmentActivity) {
            return ((FragmentActivity) this.mHostActivity).getSupportFragmentManager();
        }
        return null;
    }

    /**
     * Same rule as getFragmentManager: in plugin mode it returns the host's loader manager, or
     * null when the host is not a FragmentActivity.
     */
    public LoaderManager getSupportLoaderManager() {
        if (!this.mIsPlugin) {
            return super.getSupportLoaderManager();
        }
        if (this.mHostActivity instanceof FragmentActivity) {
            return ((FragmentActivity) this.mHostActivity).getSupportLoaderManager();
        }
        return null;
    }

    public Object getSystemService(String name) {
        return this.mIsPlugin ? this.mHostActivity.getSystemService(name) : super.getSystemService(name);
    }

    public Resources.Theme getTheme() {
        return this.mIsPlugin ? this.mPluginContext.getTheme() : super.getTheme();
    }

    public Window getWindow() {
        return this.mIsPlugin ? this.mHostActivity.getWindow() : super.getWindow();
    }

    public WindowManager getWindowManager() {
        return this.mIsPlugin ? this.mHostActivity.getWindowManager() : super.getWindowManager();
    }

    /**
     * mLayoutInflater is built from mPluginContext, and attachBaseContext then makes that context
     * this activity's base, so Context calls not overridden here also go to the plugin context.
     * ContextWrapper.attachBaseContext throws IllegalStateException when a base is already set, so
     * this works only on an instance not yet attached.
     */
    public void init(Activity hostActivity, String apkPath, PackageInfo packageInfo, ClassLoader classLoader) {
        this.mIsPlugin = true;
        this.mHostActivity = hostActivity;
        this.mPluginContext = new PluginContext(hostActivity, apkPath, packageInfo, classLoader);
        this.mLayoutInflater = LayoutInflater.from(this.mPluginContext);
        attachBaseContext(this.mPluginContext);
    }

    public void initAppList(int appPriority) {
    }

    public boolean isInQuasavelPlatform() {
        return this.mExtraFunctions != null ? this.mExtraFunctions.isInPlatform() : true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In plugin mode super.onCreate is not called; onPause, onRestart, onResume, onStart and
     * onStop below follow the same rule.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (!this.mIsPlugin) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * In plugin mode only the LayoutInflater constructor cache is cleared, dropping cached
     * constructors of view classes whose names start with the package prefix; super.onDestroy is
     * not called.
     */
    public void onDestroy() {
        if (this.mIsPlugin) {
            PluginManager.clearLayoutInflaterCache();
            return;
        }
        super.onDestroy();
    }

    public void onPause() {
        if (!this.mIsPlugin) {
            super.onPause();
        }
    }

    public void onRestart() {
        if (!this.mIsPlugin) {
            super.onRestart();
        }
    }

    public void onResume() {
        if (!this.mIsPlugin) {
            super.onResume();
        }
    }

    public void onStart() {
        if (!this.mIsPlugin) {
            super.onStart();
        }
    }

    public void onStop() {
        if (!this.mIsPlugin) {
            super.onStop();
        }
    }

    public void setContentView(int layoutResID) {
        if (this.mIsPlugin) {
            // The layout is inflated with the plugin inflater so its ids resolve in the plugin's
            // resources, and the finished view is handed to the host. With a null root, the
            // layout_ attributes of the top element are not turned into layout params.
            this.mHostActivity.setContentView(getLayoutInflater().inflate(layoutResID, null, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void setExtraFunctions(ExtraFunctions extraFunctions) {
        this.mExtraFunctions = extraFunctions;
    }

    public void showCommentNavigatorDialog() {
    }

    public void showWebViewDialog() {
    }

    /**
     * Example: if mPluginContext's package is "a.b" and the intent targets ComponentName("a.b",
     * "a.b.Second"), the host receives it with the APK-path extra and the class-name extra
     * "a.b.Second". Intents with no component or with another package reach the host unchanged.
     */
    public void startActivity(Intent intent) {
        if (this.mIsPlugin) {
            ComponentName cn = intent.getComponent();
            if (cn != null) {
                String cnPkgName = cn.getPackageName();
                String cnClsName = cn.getClassName();
                String pkgName = this.mPluginContext.getPackageName();
                if (pkgName.equals(cnPkgName)) {
                    intent.putExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_APK_PATH", this.mPluginContext.getApkPath());
                    intent.putExtra("com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_ACTIIVTY_CLASS_NAME", cnClsName);
                }
            }
            this.mHostActivity.startActivity(intent);
            return;
        }
        super.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    /**
     * Both overloads end here; in plugin mode the host starts the activity, so the result is
     * delivered to the host activity.
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.mIsPlugin) {
            this.mHostActivity.startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
