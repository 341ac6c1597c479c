/*
 * Click listener that moves the web view one page back in its history. The web client installs it
 * on the dialog's left title button whenever back history exists.
 */
package com.quasavel.platform.ui.dialog;

import android.view.View;
import android.webkit.WebView;

final class GoBackClickListener implements View.OnClickListener {

    final WebViewDialog.MyWebViewClient webClient;
    final WebView webView;

    GoBackClickListener(WebViewDialog.MyWebViewClient webClient, WebView webView) {
        this.webClient = webClient;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        webView.goBack();
    }
}
