package com.quasavel.platform.ui;

import android.view.View;

/**
 * Click listener bound to a CommonHeaderActivity that reads its listener field on each click.
 */
final class HeaderActionCheckListener implements View.OnClickListener {
    final CommonHeaderActivity headerActivity;

    HeaderActionCheckListener(CommonHeaderActivity activity) {
        headerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (headerActivity.listener != null) {
            CommonHeaderActivity.HeaderListener listener = headerActivity.listener;
        }
    }
}
