package com.quasavel.platform.apply;

import android.view.View;

import com.quasavel.platform.ui.dialog.MessageDialog;

/**
 * which is called when the dialog shows the no sd card prompt,
 * get clicked, the prompt will dismiss.
 */
final class NoSdCardDismissListener implements View.OnClickListener {
    final ActivityStack activityStack;
    final MessageDialog dialog;

    NoSdCardDismissListener(ActivityStack activityStack, MessageDialog dialog) {
        this.activityStack = activityStack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click only dismisses the dialog; the download is not started or retried.
        dialog.dismiss();
    }
}
