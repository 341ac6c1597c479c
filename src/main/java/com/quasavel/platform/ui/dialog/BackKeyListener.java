package com.quasavel.platform.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

    final WebViewDialog dialog;

    BackKeyListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * True consumes the key and stops the dialog's default handling, including closing on back.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return this.dialog.consumeBackKey;
    }
}
