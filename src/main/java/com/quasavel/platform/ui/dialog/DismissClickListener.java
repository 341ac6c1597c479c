/*
 * Click listener that dismisses the web view dialog. The dialog installs it on its bottom button.
 */
package com.quasavel.platform.ui.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final WebViewDialog dialog;

    DismissClickListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
