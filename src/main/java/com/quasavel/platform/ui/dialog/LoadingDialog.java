/*
 * Modal loading dialog whose spinner runs only while the dialog is shown.
 */
package com.quasavel.platform.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.ui.view.RotatingLoadingView;

public final class LoadingDialog extends Dialog {

    private RotatingLoadingView loadingView;

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);

        setContentView(R.layout.dialog_loading);
        loadingView = (RotatingLoadingView) findViewById(R.id.loading_view);
	}

    @Override
    public final void dismiss() {
        // Stops the rotation before the window goes away, so the animation does not keep running
        // on a hidden view.
        loadingView.stopLoading();
        super.dismiss();
    }

    @Override
    public final void show() {
        // The window is shown first, then the animation starts on the now-attached view.
        super.show();
        loadingView.startLoading();
    }
}
