/*
 * Keeps the name screen's controls in step with the field on every edit. Saving and the clear
 * button are on only while the text is non-empty, and any earlier error message is cleared; the
 * before and after hooks do nothing.
 */
package com.quasavel.platform.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class UserNameTextWatcher implements TextWatcher {
    final UserNameActivity activity;

    UserNameTextWatcher(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.setRightEnabled(!TextUtils.isEmpty(s));

        if (TextUtils.isEmpty(s)) {
            activity.cleanButton.setVisibility(View.GONE);
        } else {
            activity.cleanButton.setVisibility(View.VISIBLE);
        }
        // Clearing the error here removes a duplicate-name message as soon as the user changes the
        // text.
        activity.errorText.setText("");
    }
}
