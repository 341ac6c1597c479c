package com.quasavel.platform.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

    final WebViewDialog dialog;

    BackKeyListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * True consumes the back key, so the dialog does not close on it; other keys go on to the
     * dialog's views.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return this.dialog.consumeBackKey && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
