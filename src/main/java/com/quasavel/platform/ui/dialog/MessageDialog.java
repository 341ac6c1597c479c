/*
 * Alert dialog that shows a message and a single right-hand button, both set by the caller.
 * Tapping outside the dialog closes it.
 */
package com.quasavel.platform.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;

public final class MessageDialog extends Dialog {

    private TextView messageView;
    private Button rightButton;

    public MessageDialog(Context context) {
        super(context, R.style.MyDialog);

        setContentView(R.layout.alert_dialog);
        setCanceledOnTouchOutside(true);
        messageView = (TextView) findViewById(R.id.message);
        rightButton = (Button) findViewById(R.id.right_btn);
    }

    /**
     * stringId is a string resource id, not text. The message stays empty until this is called.
     */
    public final void setMessage(int stringId) {
        messageView.setText(stringId);
    }

    /**
     * The caller's listener alone decides what the click does. It does not dismiss the dialog
     * unless the listener does so.
     */
    public final void setRightButton(int textId, View.OnClickListener listener) {
        rightButton.setText(textId);
        rightButton.setOnClickListener(listener);
    }
}
