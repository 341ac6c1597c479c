/*
 * Empties the name field and reports statistic code 45. The text watcher then sees empty text, so
 * it hides this button and disables saving.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

final class UserNameClearClickListener implements View.OnClickListener {
    final UserNameActivity activity;

    UserNameClearClickListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.nameEdit.setText("");
        StatReporter.report(45);
    }
}
