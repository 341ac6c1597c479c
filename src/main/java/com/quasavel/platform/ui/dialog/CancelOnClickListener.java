/*
 * Click listener that cancels the image preview dialog. It is set on every page image, so tapping
 * a picture closes the preview.
 */
package com.quasavel.platform.ui.dialog;

import android.view.View;

final class CancelOnClickListener implements View.OnClickListener {

    final ImagePreviewDialog dialog;

    CancelOnClickListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View arg0) {
        dialog.cancel();
    }

}
