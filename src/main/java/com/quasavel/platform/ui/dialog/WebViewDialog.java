/*
 * Dialog that shows a web page under a title bar that has a back button and a bottom close button.
 * After each page load, MyWebViewClient sets the title to the page title plus the app version. It
 * shows the back button with a go-back listener when history exists, and hides it otherwise. Links
 * to local files load inside the view, while every other URL is handed to an external activity.
 * Statistic codes are reported for some URL patterns. setTitle resets the bar to a fixed title
 * with no back button.
 */
package com.quasavel.platform.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.ScreenUtils;
import com.quasavel.platform.stat.StatReporter;

public class WebViewDialog extends Dialog {

    private static final String TAG = WebViewDialog.class.getSimpleName();

    private TextView titleView;
    private View leftTitleButton;
    private View bottomButton;
    private WebView webView;

    public WebViewDialog(Context context) {
        super(context, R.style.WebViewDialog);

        setContentView(R.layout.webview_dialog);
        titleView = (TextView) findViewById(R.id.title);
        leftTitleButton = findViewById(R.id.left_title_btn);
        bottomButton = findViewById(R.id.bottom_btn);
        webView = (WebView) findViewById(R.id.web_view);

        setCanceledOnTouchOutside(true);
        bottomButton.setOnClickListener(new DismissClickListener(this));
        webView.setWebViewClient(new MyWebViewClient());
        setOnKeyListener(new BackKeyListener(this));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window takes 91% of the screen width, truncated. A 1080-pixel screen gives (int)
        // 982.8 = 982.
        float percent = 0.91f;
        lp.width = (int) (ScreenUtils.getWidth(context) * percent);
        getWindow().setAttributes(lp);
    }

    private void setTitleMarginLeft(boolean isShowBack) {
        // Requires the title's layout params to be MarginLayoutParams, otherwise the cast throws.
        ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        if (isShowBack) {
            // With the back button shown, the title sits flush against it. Without it, the
            // dimension resource supplies the left margin.
            marginLp.leftMargin = 0;
        } else {
            marginLp.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_title_margin_left);
        }
        titleView.setLayoutParams(marginLp);
    }

    /**
     * Inner class, so it reaches the enclosing dialog's title view and title-bar methods.
     */
    final class MyWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page titled Help with version 2.1 shows as "Help (v2.1)".
            String title = view.getTitle() + " (v" + MiscUtils.getVersionName(getContext()) + ")";
            titleView.setText(title);

            if (view.canGoBack()) {
                setLeftTitleVisible(true);
                setTitleMarginLeft(true);
                // A new go-back listener is installed on every finished page that has history. It
                // replaces the previous one.
                setLeftTitleListener(new GoBackClickListener(this, view));
            } else {
                setLeftTitleVisible(false);
                setTitleMarginLeft(false);
            }

            SLog.v(TAG, "MyWebViewClient onPageFinished url:" + url + ";title:" + title);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            SLog.v(TAG, "MyWebViewClient onPageStarted url:" + url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            SLog.v(TAG, "MyWebViewClient shouldOverrideUrlLoading url:" + url);
            if (url.startsWith("file:///")) {
                view.loadUrl(url);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SLog.e(TAG, "shouldOverrideUrlLoading", e);
                } catch (Exception e) {
                    SLog.e(TAG, "shouldOverrideUrlLoading", e);
                }
            }

            if (url.startsWith("mailto:")) {
                StatReporter.report(2);
            }

            // These are substring tests, so one URL can trigger several reports.
            if (url.contains("weibo")) {
                StatReporter.report(26);
            }

            if (url.contains("google")) {
                StatReporter.report(4);
            }

            if (url.contains("facebook")) {
                StatReporter.report(3);
            }

            // endsWith matches the full asset path, so only these exact local pages count.
            if (url.endsWith("file:///android_asset/html/terms_of_service.html")) {
                StatReporter.report(5);
            }

            if (url.endsWith("file:///android_asset/html/privacy_policy.html")) {
                StatReporter.report(6);
            }

            return true;
        }
    }

    /**
     * A null listener is ignored, leaving the previous listener and visibility unchanged.
     */
    public final void setLeftTitleListener(View.OnClickListener listener) {
        if (listener != null) {
            leftTitleButton.setOnClickListener(listener);
            leftTitleButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final void setLeftTitleVisible(boolean visible) {
        leftTitleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While true, the back key is consumed and the dialog stays open; other keys reach the
     * dialog's views. Defaults to false.
     */
    boolean consumeBackKey;

    /**
     * Sets a fixed title from a resource, hides the back button and restores the title's left
     * margin. A later page load overwrites the title again.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        setLeftTitleVisible(false);
        setTitleMarginLeft(false);
    }
}
