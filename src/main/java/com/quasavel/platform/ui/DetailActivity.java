/*
 * Shows one watch face, found by the package name in the intent through WatchFaceManager: title,
 * description, author, download count, a pager of video and image pages, and one action button.
 * The button's label and effect follow the face's status. Detail data is first read from a file
 * cached under "detail" plus the package name and shown at once, then requested again from
 * ApiClient. A changed result is written back to the file and passed to the Handler as message 7.
 * The manager listener is attached only between onResume and onPause, and a connectivity receiver
 * between onCreate and onDestroy. Static helpers take the activity as a parameter so the separate
 * callback classes can drive it.
 */
package com.quasavel.platform.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.adapter.ViewPagerAdapter;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.NetworkUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.ScreenUtils;
import com.quasavel.platform.apply.ActivityStack;
import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.model.WatchFaceDetailModel;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.ui.dialog.ImagePreviewDialog;
import com.quasavel.platform.ui.view.AnimationImageView;
import com.quasavel.platform.ui.view.LoadingView;
import com.quasavel.platform.util.ImageUtils;
import com.quasavel.platform.util.PluginSettingLauncher;
import com.quasavel.platform.util.WatchFacePaths;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class DetailActivity extends BaseActivity {
    static final String TAG = DetailActivity.class.getSimpleName();

    private View startIcon;
    WatchFaceModel watchFace;
    private TextView titleView;
    TextView descriptionView;
    /**
     * Number of dots added after the applying text in refreshActionButton; for example, 2 shows
     * R.string.applying followed by "..".
     */
    int applyingDots;
    Button detailButton;
    private View applyButton;
    private TextView buttonText;
    private ProgressBar progressBar;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    LinearLayout pageIndicator;
    private View loadingLayout;
    View contentView;
    View errorView;
    private LoadingView loadingIndicator;
    private TextView errorTip;
    private Button errorAction;
    WatchFaceDetailModel detail;
    private AnimationImageView pendingView;
    private View shareButton;
    private TextView authorView;
    private TextView downloadTimesView;
    private DisplayImageOptions displayOptions;
    ImagePreviewDialog galleryDialog;
    SwipeBackLayout swipeBackLayout;
    /**
     * Gets message 3 with toast text in obj, message 7 with a new WatchFaceDetailModel in obj, and
     * message 8, which is posted 700 ms after the applying state is drawn.
     */
    Handler handler = new DetailMessageHandler(this);
    /**
     * Registered for CONNECTIVITY_ACTION at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    private void showDownloadTimes(int count) {
        String downloadTimesFormat = getResources().getString(R.string.download_times_format);
        // The count fills the format resource; the view shows only what was last passed here.
        downloadTimesView.setText(String.format(downloadTimesFormat, count));
    }

    /**
     * Swaps the content for the error panel and also stops the loading panel. With showAction, the
     * button reads retry and is bound to DetailLoadClickListener; without it, the button is
     * removed from layout.
     */
    final void showError(int msgId, boolean showAction) {
        errorTip.setText(msgId);
        if (showAction) {
            errorAction.setText(R.string.retry);
            errorAction.setVisibility(View.VISIBLE);
            errorAction.setOnClickListener(new DetailLoadClickListener(this));
        } else {
            errorAction.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        hideLoading();
    }


    private void startShare(Intent shareIntent) {
        // If no app can handle the intent, no chooser opens and the share is dropped without a
        // message.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent,
                    getResources().getString(R.string.share_to)));
        }
    }


    private void applyWatchFace(final WatchFaceModel item) {
        // While another apply is running, a second one is not started. Message 3 carries the toast
        // text, read from the application context's resources, to the handler.
        if (WatchFaceManager.getInstance().isApplying()) {
            Message msg = handler.obtainMessage(3);
            String toastMsg = PlatformApplication.getAppContext()
                    .getResources().getString(R.string.applying_toast);
            msg.obj = toastMsg;
            handler.sendMessage(msg);
            return;
        }
        WatchFaceManager.getInstance().applyWatchFace(item);
    }

    static void shareImage(DetailActivity activity, Uri uri, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startShare(intent);
    }

    // caches a newly loaded detail and hands it to the handler while the activity is visible
    static void onDetailLoaded(DetailActivity activity, WatchFaceDetailModel model, String packageName) {
        SLog.d(TAG, "request watchface detail sucess");
        if (model != null) {
            // Equal to the model already shown, the result is ignored, so nothing is written or
            // redrawn.
            if (model.equals(activity.detail)) {
                SLog.v(TAG, "watch face detail model no update");
            } else {
                // The cache is written even when the activity is stopped, so the next onCreate can
                // show this model at once.
                FileUtils.writeObject(activity, "detail" + packageName, 0, model);
                // A stopped activity skips the handler message; it only gets the new model from
                // the cache on a later create.
                if (!activity.stopped) {
                    Message msg = activity.handler.obtainMessage(7);
                    msg.obj = model;
                    activity.handler.sendMessage(msg);
                }
                SLog.v(TAG, "watch face detail model : " + model.toString());
            }
        } else if (!activity.hasDetail()) {
            activity.showLoadError();
        }
    }

    static void shareText(DetailActivity activity, String text) {
        // Text-only counterpart of shareImage: a text/plain ACTION_SEND with just the text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startShare(intent);
    }


    /**
     * All images share one banner page, set in a horizontal row.
     */
    private void addBannerImages(List<View> pages) {
        View banner = LayoutInflater.from(this).inflate(R.layout.detail_banner, null);
        LinearLayout container = (LinearLayout) banner.findViewById(R.id.image_container);

        for (String url : detail.imageUrls) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Every image except the last gets the end margin. With three URLs, the first two get
            // the margin and the third gets 0.
            if (detail.imageUrls.indexOf(url) < detail.imageUrls.size() - 1) {
                lp.setMarginEnd((int) getResources().getDimension(R.dimen.detail_banner_image_margin_end));
            } else {
                lp.setMarginEnd(0);
            }
            ImageLoader.getInstance().displayImage(url, image, displayOptions);
            container.addView(image, lp);
            image.setOnClickListener(new ImageClickListener(this, url));
        }

        // The row is at least as wide as the screen, so a single image still fills the page.
        container.setMinimumWidth(ScreenUtils.getWidth(this));
        pages.add(banner);
    }

    // opens the image preview unless it is already showing
    static void showImagePreview(DetailActivity activity, int index) {
        // A dismissed or never-created dialog is replaced by a new one holding the current
        // detail's image list, opened at index. While one is showing, the call does nothing.
        if (activity.galleryDialog == null || !activity.galleryDialog.isShowing()) {
            activity.galleryDialog = new ImagePreviewDialog(activity);
            activity.galleryDialog.setImageUrls(activity.detail.imageUrls);
            activity.galleryDialog.showPage(index);
        }
    }


    /**
     * Maps watchFace.status to the button label, the progress bar and the pending animation.
     * Statuses without a case keep the download label.
     */
    final void refreshActionButton() {
        String buttonTextString = getResources().getString(R.string.download);
        getResources().getColor(R.color.watchface_item_btn_text);
        boolean showStartIcon = false;

        int progress = 0;
        boolean showProgress = false;
        boolean showAnim = false;

        switch (watchFace.status) {
            case NOT_DOWNLOADED:
                break;
            case SETABLE:
                buttonTextString = getResources().getString(R.string.settings);
                break;
            case DOWNLOADED:
                buttonTextString = getResources().getString(R.string.apply);
                break;
            case DOWNLOADING:
                progress = watchFace.downloadProgress;
                // With downloadProgress 42, the label reads "42%" and the bar is set to 42.
                buttonTextString = String.format("%d%%", progress);
                progressBar.setProgress(progress);
                showProgress = true;
                break;
            case APPLYING:
                String waiting = getResources().getString(R.string.applying);
                for (int i = 0; i < applyingDots; i++) {
                    waiting += ".";
                }
                buttonTextString = waiting;
                // Each time the applying state is drawn, message 8 is posted again 700 ms later.
                handler.sendEmptyMessageDelayed(8, 700);
                break;
            case APPLYED:
                buttonTextString = getResources().getString(R.string.applied);
                break;
            case PENDING:
                // Pending shows no text; only the animated view is shown.
                buttonTextString = "";
                showAnim = true;
                break;
            case PAUSED:
                buttonTextString = getResources().getString(R.string.continue_text);
                break;
            case NEED_UPDATE:
                buttonTextString = getResources().getString(R.string.update);
                break;
            default:
                break;

        }
        buttonText.setText(buttonTextString);


        startIcon.setVisibility(showStartIcon ? View.VISIBLE : View.GONE);

        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);

        // The animation starts only for PENDING; in every other state it is hidden and stopped.
        if (showAnim) {
            pendingView.startLoading();
            pendingView.setVisibility(View.VISIBLE);
        } else {
            pendingView.setVisibility(View.GONE);
            pendingView.stopLoading();
        }
    }


    /**
     * Does nothing for a missing face and shows only an error for an unpublished one. Otherwise it
     * asks ApiClient for the detail and onDetailLoaded handles the answer.
     */
    final void requestData() {
        if (watchFace == null) {
            return;
        }
        if (watchFace.isUnpublished()) {
            showError(R.string.has_unpublished, false);
            return;
        }

        if (!NetworkUtils.isNetworkUseable(this)) {
            SLog.v(TAG, "requestData no network");
            // Offline with nothing cached, it shows a network error whose button is bound to
            // DetailSettingsClickListener. Offline with a cached detail, it still sends the
            // request.
            if (detail == null) {
                hideLoading();
                errorTip.setText(R.string.network_disconnected);
                errorAction.setText(R.string.go_setting);
                errorAction.setVisibility(View.VISIBLE);
                errorAction.setOnClickListener(new DetailSettingsClickListener(this));

                errorView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);

                hideLoading();
                return;
            }
        }

        // The loading panel appears only when nothing is shown yet, so refreshing cached content
        // causes no flicker.
        if (detail == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingIndicator.startLoading();

            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }

        final String packageName = watchFace.packageName;
        // Both callbacks are built around this activity; the success callback also gets the
        // package name so the result can be cached under it.
        ApiClient.getInstance().requestWatchfaceDetail(packageName,
                new DetailResponseListener(this, packageName), new DetailErrorListener(this));
    }

    @SuppressLint("InflateParams")
    final void populateDetail() {
        if (detail == null) {
            return;
        }

        // An empty displayName keeps the title already shown.
        if (!TextUtils.isEmpty(detail.displayName)) {
            titleView.setText(detail.displayName);
        }

        detailButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(detail.description)) {
            descriptionView.setText(detail.description);

            // Posted so DescriptionLayoutRunnable runs after the new text has been laid out.
            descriptionView.post(new DescriptionLayoutRunnable(this));
        }

        authorView.setText(detail.author);

        showDownloadTimes(detail.downloadCount);

        List<View> pages = new ArrayList<>();
        int count = 0;

        // A video page is added only when both the video URL and its still-image URL are set, and
        // it always comes before the banner.
        if (!TextUtils.isEmpty(detail.videoUrl) && !TextUtils.isEmpty(detail.videoStaticUrl)) {
            View video = LayoutInflater.from(this).inflate(R.layout.video, null);
            ImageView image = (ImageView) video.findViewById(R.id.video_static);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(detail.videoStaticUrl, image,
                    displayOptions, new DetailImageDisplayListener(this, image));
            video.findViewById(R.id.video_layout).setOnClickListener(new VideoClickListener(this));
            pages.add(video);
            count++;

        }

        if (detail.imageUrls != null && detail.imageUrls.size() > 0) {
            addBannerImages(pages);
            count++;
        }

        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.removeAllViews();
        // Dots appear only with more than one page, with the first one enabled. Video plus images
        // gives two dots; images alone give none.
        if (count > 1) {
            ViewGroup.LayoutParams lp;
            for (int i = 0; i < count; i++) {
                View dot = LayoutInflater.from(this).inflate(R.layout.dot, null);
                dot.setEnabled(i == 0);
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pageIndicator.addView(dot, lp);
            }
        }
    }

    final void hideLoading() {
        loadingIndicator.stopLoading();
        loadingLayout.setVisibility(View.GONE);
    }


    /**
     * Load errors always offer retry.
     */
    final void showLoadError() {
        showError(R.string.data_load_error, true);
    }

    // runs the action that fits the current state of the watch face
    static void onActionButtonClick(DetailActivity activity) {
        String packageName = activity.watchFace.packageName;
        switch (activity.watchFace.status) {
            case NOT_DOWNLOADED:
                // Each branch reports its own fixed code to StatReporter before acting.
                StatReporter.report(16);
                ActivityStack.getInstance().checkAndDownload(packageName);
                // The count is raised and shown again locally right away.
                if (activity.detail != null) {
                    activity.detail.downloadCount++;
                    activity.showDownloadTimes(activity.detail.downloadCount);
                }
                break;
            case DOWNLOADING:
                StatReporter.report(17);
                WatchFaceManager.getInstance().pauseDownload(packageName);
                break;
            case PAUSED:
                StatReporter.report(18);
                WatchFaceManager.getInstance().resumeDownload(packageName);
                break;
            case NEED_UPDATE:
                StatReporter.report(25);
                // An update that is already ready is applied directly instead of downloading
                // again.
                if (WatchFaceManager.getInstance().isUpdateReady(activity.watchFace)) {
                    activity.applyWatchFace(activity.watchFace);
                    break;
                }
                ActivityStack.getInstance().checkAndDownload(activity.watchFace.packageName);
                break;
            case DOWNLOADED:
                StatReporter.report(19);
                activity.applyWatchFace(activity.watchFace);
                break;
            case SETABLE: {
                String watchName = activity.watchFace.packageName;
                SLog.v(TAG, "watchName " + watchName);
                String settingApkPath = WatchFacePaths.resolveWatchFacePath(watchName + "/setting.apk");
                // The settings host starts only when both the setting.apk path and the watch path
                // resolve to non-empty strings; otherwise the click does nothing.
                if (!TextUtils.isEmpty(settingApkPath)) {
                    String watchPath = WatchFacePaths.resolveWatchFacePath(watchName + "/watch");
                    if (!TextUtils.isEmpty(watchPath)) {
                        StatReporter.report(20);
                        PluginSettingLauncher.startSettingHostActivity(activity, watchName, settingApkPath, watchPath);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    static void showUnpublished(DetailActivity activity) {
        activity.showError(R.string.has_unpublished, false);
    }

    private View.OnClickListener backClickListener = new DetailCloseClickListener(this);

    private View.OnClickListener detailClickListener = new DescriptionExpandClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new DetailPageChangeListener(this);
    private View.OnClickListener shareClickListener = new ShareClickListener(this);

    public final boolean hasDetail() {
        return detail != null;
    }

    /**
     * Attached in onResume and removed in onPause, so status callbacks arrive only while the
     * activity is in the foreground.
     */
    private WatchFaceManager.WatchFaceListener downloadListener = new DetailDownloadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        String packageName = getIntent().getExtras().getString("key_watchface_package_name");
        // Null for a package the manager does not know, which the checks below handle.
        watchFace = WatchFaceManager.getInstance().getWatchFace(packageName);

        titleView = (TextView) findViewById(R.id.text_title);
        descriptionView = (TextView) findViewById(R.id.text_detail);
        detailButton = (Button) findViewById(R.id.button_detail);
        applyButton = findViewById(R.id.button_apply);
        buttonText = (TextView) findViewById(R.id.button_text);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        startIcon = findViewById(R.id.start_icon);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (LinearLayout) findViewById(R.id.page_indicator);
        loadingLayout = findViewById(R.id.loading);
        contentView = findViewById(R.id.content);
        errorView = findViewById(R.id.error);
        loadingIndicator = (LoadingView) findViewById(R.id.loading_view);
        errorTip = (TextView) findViewById(R.id.error_tip);
        errorAction = (Button) findViewById(R.id.error_action_button);
        pendingView = (AnimationImageView) findViewById(R.id.pending);
        shareButton = findViewById(R.id.share);
        authorView = (TextView) findViewById(R.id.author_name);
        downloadTimesView = (TextView) findViewById(R.id.download_times);
        // BaseActivity.onCreate turns swipe-back off, so it is turned on again here and limited to
        // the left edge.
        setSwipeBackEnable(true);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        View banner = findViewById(R.id.banner);
        // Posted so the adjuster runs once the banner has a measured size.
        banner.post(new BannerHeightAdjuster(this, banner));

        View scrollView = findViewById(R.id.scrollview);

        scrollView.post(new ViewBoundsReporter(this, scrollView));

        findViewById(R.id.back).setOnClickListener(backClickListener);
        applyButton.setOnClickListener(new DetailActionClickListener(this));
        detailButton.setOnClickListener(detailClickListener);
        descriptionView.setOnClickListener(detailClickListener);

        displayOptions = ImageUtils.createLargeDisplayOptions();

        viewPager.setOnPageChangeListener(pageChangeListener);

        shareButton.setOnClickListener(shareClickListener);

        if (watchFace == null) {
            // a package the manager does not know has nothing to show or act on
            showError(R.string.data_load_error, false);
            applyButton.setVisibility(View.GONE);
        } else if (watchFace.isUnpublished()) {
            showError(R.string.has_unpublished, false);

        } else {
            // A cached detail is shown before the network request, so the screen fills without
            // waiting.
            detail = (WatchFaceDetailModel) FileUtils.readObject(this,
                    "detail" + watchFace.packageName);
            if (detail != null) {
                populateDetail();
            }
            requestData();
        }

        // refreshActionButton reads watchFace.status and needs a non-null face.
        if (watchFace != null) {
            refreshActionButton();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; leaving it out would leak the receiver.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Counterpart of addListener in onResume.
        WatchFaceManager.getInstance().removeListener(downloadListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WatchFaceManager.getInstance().addListener(downloadListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
