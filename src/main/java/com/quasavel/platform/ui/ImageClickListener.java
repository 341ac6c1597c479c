/*
 * Opens the image preview at the index of this listener's URL in the detail's image list; a URL
 * not in the list gives indexOf -1, which is passed on unchanged.
 */
package com.quasavel.platform.ui;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final DetailActivity activity;
    final String imageUrl;

    ImageClickListener(DetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.showImagePreview(activity, activity.detail.imageUrls.indexOf(imageUrl));
    }
}
