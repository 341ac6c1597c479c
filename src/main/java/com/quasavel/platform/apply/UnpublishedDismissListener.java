package com.quasavel.platform.apply;

import android.view.View;

import com.quasavel.platform.ui.dialog.MessageDialog;

/**
 * which is called when the dialog shows a prompt indicating the unpublish status of the watchface,
 * get clicked, the prompt will dismiss.
 */
final class UnpublishedDismissListener implements View.OnClickListener {
    final ActivityStack activityStack;
    final MessageDialog dialog;

    UnpublishedDismissListener(ActivityStack activityStack, MessageDialog dialog) {
        this.activityStack = activityStack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click only dismisses the dialog; the unpublished watch face is left as it is.
        dialog.dismiss();
    }
}
