/*
 * When an image finishes loading, switches the ImageView given at construction to FIT_CENTER so
 * the whole image is visible; the view passed by the loader is not used.
 */
package com.quasavel.platform.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class DetailImageDisplayListener extends SimpleImageLoadingListener {

	final DetailActivity activity;
	final ImageView imageView;

	DetailImageDisplayListener(DetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
