/*
 * Opens the system Settings screen from the watch face list through the fragment's startActivity.
 */
package com.quasavel.platform.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final WatchFaceListFragment fragment;

    SettingsClickListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
