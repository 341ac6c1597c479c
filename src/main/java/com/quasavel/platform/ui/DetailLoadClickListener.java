/*
 * Retries loading the detail data through requestData on each click.
 */
package com.quasavel.platform.ui;

import android.view.View;

final class DetailLoadClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailLoadClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestData();
    }
}
