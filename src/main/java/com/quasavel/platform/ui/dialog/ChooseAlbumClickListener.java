/*
 * Click listener for the album button. It dismisses the photo dialog, tells the dialog's listener
 * that the album was chosen, and reports statistic 39.
 */
package com.quasavel.platform.ui.dialog;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class ChooseAlbumClickListener implements View.OnClickListener {

    final SelectPhotoDialog dialog;

    ChooseAlbumClickListener(SelectPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // With no listener set, the click only closes the dialog and reports.
        if (dialog.listener != null) {
            dialog.listener.onPhotoSelected(SelectPhotoDialog.SelectPhotoAction.CHOOSE_FROM_THE_ALBUM);
        }

        StatReporter.report(39);
    }
}
