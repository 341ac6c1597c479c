package com.quasavel.platform.ui;

import android.view.View;

final class HeaderActionClickListener implements View.OnClickListener {
    final CommonHeaderActivity headerActivity;

    HeaderActionClickListener(CommonHeaderActivity activity) {
        headerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no header listener the click is ignored; otherwise it goes to onRightButtonClick.
        if (headerActivity.listener != null) {
            headerActivity.listener.onRightButtonClick();
        }
    }
}
