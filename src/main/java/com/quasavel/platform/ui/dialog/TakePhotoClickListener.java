/*
 * Click listener for the take-photo button. It dismisses the dialog, tells any registered listener
 * a photo should be taken, and reports statistic 40.
 */
package com.quasavel.platform.ui.dialog;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class TakePhotoClickListener implements View.OnClickListener {

    final SelectPhotoDialog dialog;

    TakePhotoClickListener(SelectPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        if (dialog.listener != null) {
            dialog.listener.onPhotoSelected(SelectPhotoDialog.SelectPhotoAction.TAKE_A_PHOTO);
        }

        StatReporter.report(40);
    }
}
