/*
 * Maps the name screen's header buttons. The right button sends the edited name to the profile
 * manager, shows a loading dialog and reports code 44; the left button closes the screen and
 * reports code 43.
 */
package com.quasavel.platform.ui;

import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.usercenter.managers.UserProfileManager;

final class UserNameHeaderListener implements CommonHeaderActivity.HeaderListener {
    final UserNameActivity activity;

    UserNameHeaderListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightButtonClick() {
        // The name is sent exactly as typed, with no trimming; the text watcher keeps this button
        // disabled while the field is empty.
        String name = activity.nameEdit.getText().toString();
        UserProfileManager.getInstance().updateProfile(name);
        // UserNameModifyCallback dismisses this dialog on both success and failure.
        activity.showLoadingDialog();
        StatReporter.report(44);
    }

    @Override
    public final void onLeftButtonClick() {
        // The back button leaves without saving.
        activity.finish();
        StatReporter.report(43);
    }
}
