package com.quasavel.platform.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loaded images are set to CENTER_CROP; the view passed to onLoadingComplete must be an ImageView or the cast
 * fails.
 */
final class CenterCropDisplayer extends SimpleImageLoadingListener {
    final WatchFaceListFragment fragment;

    CenterCropDisplayer(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
