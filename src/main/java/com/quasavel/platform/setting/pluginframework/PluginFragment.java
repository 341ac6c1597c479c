/*
 * Base fragment bound at construction to a PluginActivity: it inflates views with that activity's
 * layout inflater and exposes its resources, which come from the plugin APK in plugin mode.
 */
package com.quasavel.platform.setting.pluginframework;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

public abstract class PluginFragment extends Fragment {
    protected PluginActivity mPluginActivity;

    public PluginFragment(PluginActivity pluginActivity) {
        this.mPluginActivity = pluginActivity;
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return this.mPluginActivity.getLayoutInflater();
    }

    public Resources getPluginResources() {
        return this.mPluginActivity.getResources();
    }
}
