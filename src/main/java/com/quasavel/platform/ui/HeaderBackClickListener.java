/*
 * Back button handling: a header listener, when set, replaces the default through
 * onLeftButtonClick; otherwise the activity finishes.
 */
package com.quasavel.platform.ui;

import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {
    final CommonHeaderActivity headerActivity;

    HeaderBackClickListener(CommonHeaderActivity activity) {
        headerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (headerActivity.listener != null) {
            headerActivity.listener.onLeftButtonClick();
        } else {
            headerActivity.finish();
        }
    }
}
