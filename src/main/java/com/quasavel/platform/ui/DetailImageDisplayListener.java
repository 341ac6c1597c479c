package com.quasavel.platform.ui;

import android.view.View;
import android.widget.ImageView;

final class DetailImageDisplayListener implements com.nostra13.universalimageloader.core.d.a_2 {

	final DetailActivity activity;
	final ImageView imageView;

	DetailImageDisplayListener(DetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void a(View view) {
		// Sets the imageView captured at construction, not the view passed in, to FIT_CENTER.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
