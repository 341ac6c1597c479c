/*
 * Reports stat 22, then opens the detail's video URL with ACTION_VIEW. If no app can handle it,
 * ActivityNotFoundException is logged and the click otherwise does nothing. The report sits before
 * the launch, so it is counted even when the launch fails.
 */
package com.quasavel.platform.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.stat.StatReporter;

final class VideoClickListener implements View.OnClickListener {
    final DetailActivity activity;

    VideoClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            StatReporter.report(22);
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(activity.detail.videoUrl)));
        } catch (ActivityNotFoundException ex) {
            SLog.e(DetailActivity.TAG, "setVideoView", ex);
        }
        SLog.v(DetailActivity.TAG, "video onClick");
    }
}
