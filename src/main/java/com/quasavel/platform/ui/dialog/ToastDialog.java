/*
 * Non-cancelable dialog styled as a toast that shows a single line of text.
 */
package com.quasavel.platform.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;

public final class ToastDialog extends Dialog {

    private TextView messageView;

    public ToastDialog(Context context) {
        super(context, R.style.ToastDialog);

        setContentView(R.layout.dialog_toast);
        messageView = (TextView) findViewById(R.id.tv_content);

        // Back presses and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false);
    }

    /**
     * Only sets the text. The caller still has to call show.
     */
    public final void showDeleting() {
        messageView.setText(R.string.deleting);
    }
}
