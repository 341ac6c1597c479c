/*
 * Opens the system Settings screen via ACTION_SETTINGS, launched from the detail activity so it
 * opens on top of it.
 */
package com.quasavel.platform.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class DetailSettingsClickListener implements View.OnClickListener {

	final DetailActivity activity;

	DetailSettingsClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
}
