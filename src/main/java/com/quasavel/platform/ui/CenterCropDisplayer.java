package com.quasavel.platform.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * Loaded images are set to CENTER_CROP; the view passed to a must be an ImageView or the cast
 * fails.
 */
final class CenterCropDisplayer implements com.nostra13.universalimageloader.core.d.a_2 {
    final WatchFaceListFragment fragment;

    CenterCropDisplayer(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
