package com.quasavel.platform.apply;

import android.view.View;

import com.quasavel.platform.ui.dialog.MessageDialog;

/**
 * which is called when the dialog shows network error prompt,
 * get clicked, the prompt will dismiss.
 */
final class NetworkErrorDismissListener implements View.OnClickListener {
    final ActivityStack activityStack;
    final MessageDialog dialog;

    NetworkErrorDismissListener(ActivityStack activityStack, MessageDialog dialog) {
        this.activityStack = activityStack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click only dismisses the dialog; no retry or other action follows.
        dialog.dismiss();
    }
}
