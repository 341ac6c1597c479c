/*
 * Hooks the action button to the static DetailActivity.onActionButtonClick, which needs the
 * activity passed in explicitly.
 */
package com.quasavel.platform.ui;

import android.view.View;

/**
 * Forwards the action button click to onActionButtonClick.
 */
final class DetailActionClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailActionClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.onActionButtonClick(activity);
    }
}
