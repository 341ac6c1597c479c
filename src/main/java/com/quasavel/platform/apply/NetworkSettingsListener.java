package com.quasavel.platform.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quasavel.platform.ui.dialog.MessageDialog;

/**
 * which is called on the dialog that is shown when the network is not available,
 * clicking on the dialog, the settings page will be shown, while
 * the dialog content vanishes.
 */
final class NetworkSettingsListener implements View.OnClickListener {
    final ActivityStack activityStack;
    final Activity activity;
    final MessageDialog dialog;

    NetworkSettingsListener(ActivityStack activityStack, Activity activity, MessageDialog dialog) {
        this.activityStack = activityStack;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK opens the system settings screen in its own task rather than on
        // this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The dialog is dismissed after Settings starts, so it is gone when the user returns.
        dialog.dismiss();
    }
}
