/*
 * Expands the detail description on click. The line limit is lifted to Integer.MAX_VALUE so all
 * text shows, and bottom padding comes from a dimension resource. The expand button is then hidden
 * because it has nothing more to reveal.
 */
package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.stat.StatReporter;

final class DescriptionExpandClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DescriptionExpandClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatReporter.report(23);
        activity.descriptionView.setMaxLines(Integer.MAX_VALUE);
        activity.descriptionView.setPadding(0, 0, 0,
                (int) activity.getResources().getDimension(R.dimen.detail_description_detail_pendding_bottom));
        activity.detailButton.setVisibility(View.GONE);
    }
}
