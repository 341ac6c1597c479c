/*
 * Keeps the CommonHeaderActivity given at construction and reads its listener field on each click,
 * so a listener assigned after this object was built is still seen.
 */
package com.quasavel.platform.ui;

import android.view.View;

/**
 * Click listener bound to a CommonHeaderActivity that reads its listener field on each click.
 */
final class HeaderTitleClickListener implements View.OnClickListener {
    final CommonHeaderActivity headerActivity;

    HeaderTitleClickListener(CommonHeaderActivity activity) {
        headerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (headerActivity.listener != null) {
            CommonHeaderActivity.HeaderListener listener = headerActivity.listener;
        }
    }
}
