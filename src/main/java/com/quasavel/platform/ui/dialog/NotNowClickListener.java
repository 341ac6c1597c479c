/*
 * Click listener for the not-now button. It dismisses the review dialog and reports statistic 8.
 */
package com.quasavel.platform.ui.dialog;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class NotNowClickListener implements View.OnClickListener {

    final ReviewDialog dialog;

    NotNowClickListener(ReviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View arg0) {
        dialog.dismiss();
        StatReporter.report(8);
    }
}
