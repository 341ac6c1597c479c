/*
 * Shows one source's watch faces as a grid under an auto-scrolling banner, inside a
 * pull-to-refresh scroll view. onViewCreated binds the views, then loads banners (cache first,
 * then server) and requests the watch face list. Network callbacks and calls that may come from
 * other threads post messages to a WatchFaceListHandler. The handler calls back into
 * refreshBanner, updateWatchFaceAdapter and hideLoading, so view updates run on the handler's
 * thread. The list is owned by WatchFaceManager and read by source key, so the grid adapter and
 * item clicks both read the same manager list. The manager listener is registered only between
 * onResume and onPause.
 */
package com.quasavel.platform.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quasavel.platform.adapter.ViewPagerAdapter;
import com.quasavel.platform.adapter.WatchFaceGridAdapter;
import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.NetworkUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.model.BannerImageModel;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.ui.view.LoadingView;
import com.quasavel.platform.ui.view.MyGridView;
import com.quasavel.platform.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceListFragment extends BaseWatchFaceFragment {
    static final String TAG = WatchFaceListFragment.class.getSimpleName();

    private View aboutView;

    private DisplayImageOptions displayOptions;

    private View errorView;

    private Button errorActionButton;

    private TextView errorTipText;

    private LoadingView loadingIndicator;

    /**
     * Main content. It is hidden while loading or on error, and only the handler's
     * MSG_HIDE_LOADING case makes it visible again.
     */
    View contentView;

    private View loadingLayout;

    /**
     * Row of dots with one dot per banner page, filled only when there are two or more banners.
     */
    ViewGroup pageIndicator;

    private MyGridView watchFaceGrid;

    ViewPager bannerViewPager;

    /**
     * One ImageView per banner page. It is replaced as a whole on each refresh and read by the
     * handler to wrap the auto-advance.
     */
    List<View> pageViews;

    PullToRefreshScrollView pullToRefreshScrollView;

    WatchFaceGridAdapter watchFaceAdapter;

    /**
     * Key for both the manager's list and the banner cache file name.
     */
    WatchFaceModel.SOURCE source;

    /**
     * Built with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; its message codes come from WatchFaceListHandler.
     */
    Handler handler = new WatchFaceListHandler(this);

    /**
     * Kept as a single instance so that removeListener in onPause drops the same object that
     * addListener registered in onResume.
     */
    private WatchFaceActionListener actionListener = new WatchFaceListActionListener(this);

    private ImageLoadingListener displayListener = new CenterCropDisplayer(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageChangeListener(this);

    private WatchFaceGridAdapter.GridItemClickListener itemClickListener = new GridButtonClickListener(this);

    /**
     * Appends one FIT_XY image page per banner to pageViews and starts its image load. With two or
     * more banners it also adds one dot per page and enables only the first, which marks page 0.
     * Callers clear pageViews and pageIndicator first. Example: 3 banners give 3 pages and dots
     * that are enabled, disabled, disabled; 1 banner gives 1 page and no dots.
     */
    private void addBannerViews(int bannerSize, List<BannerImageModel> banners) {
        if (isFragmentActive()) {
            for (int i = 0; i < bannerSize; i++) {
                ImageView imgView = new ImageView(getActivity());
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                pageViews.add(imgView);

                BannerImageModel banner = banners.get(i);

                ImageLoader.getInstance().displayImage(banner.imageUrl, imgView, displayOptions, displayListener);
                imgView.setClickable(true);
                imgView.setOnClickListener(new BannerClickListener(this, banner));
                if (bannerSize > 1) {
                    View dotView = LayoutInflater.from(getActivity()).inflate(R.layout.dot, null);
                    dotView.setEnabled(i == 0);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    pageIndicator.addView(dotView, lp);
                }
            }
        }
    }

    /**
     * Looks up the tapped model by position in the manager's current list for this source. This is
     * the list that updateWatchFaceAdapter hands to the adapter. The model is then passed to
     * handleModelStatus.
     */
    final void onGridItemClick(int position) {
        List<WatchFaceModel> models =
                WatchFaceManager.getInstance().getSourceWatchFaces(source.toString());
        SLog.d(TAG, "onItemClick " + position + "  ");
        handleModelStatus(models.get(position));
    }

    // Shows the banners from the server and caches them for the next start
    final void onBannerResponse(BannerImageModel[] response) {
        // A null or empty reply is only logged, so the banners already on screen stay. Otherwise
        // the array is copied into a list, posted as MSG_REFRESH_BANNER so refreshBanner runs on
        // the handler's thread, and written under the same file name that loadBannerFromCache
        // reads.
        if (response != null && response.length > 0) {
            List<BannerImageModel> banners = new ArrayList<BannerImageModel>();
            StringBuilder builder = new StringBuilder();
            for (BannerImageModel banner : response) {
                banners.add(banner);
                builder.append(banner.toString()).append("; ");
            }
            if (isFragmentActive()) {
                Message message = handler.obtainMessage(WatchFaceListHandler.MSG_REFRESH_BANNER);
                message.obj = banners;
                handler.sendMessage(message);
            }
            if (isFragmentActive()) {
                FileUtils.writeObject(getActivity(), "file_banner_config_" + source.toString(), 0, banners);
            }
            SLog.v(TAG, "bannaer list : " + builder.toString());
        } else {
            SLog.e(TAG, "banner image model list from server is null or empty");
        }
    }

    @SuppressLint("InflateParams")
    void refreshBanner(List<BannerImageModel> banners) {
        SLog.d(TAG, "refreshBanner ");
        if (banners != null && isFragmentActive()) {
            SLog.d(TAG, "refreshBanner 2");
            int bannerSize = banners.size();
            if (bannerSize > 0) {
                handler.removeMessages(WatchFaceListHandler.MSG_NEXT_BANNER);
                if (pageViews != null && pageViews.size() > 0) {
                    for (View view : pageViews) {
                        ImageLoader.getInstance().cancelDisplayTask((ImageView) view);
                    }
                }
                pageViews = new ArrayList<View>();
                pageIndicator.removeAllViews();
                addBannerViews(bannerSize, banners);
                ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
                bannerViewPager.setAdapter(adapter);
                bannerViewPager.setOnPageChangeListener(pageChangeListener);
                handler.sendEmptyMessageDelayed(WatchFaceListHandler.MSG_NEXT_BANNER,
                                                WatchFaceListHandler.NEXT_BANNER_DELAY);
            }
        }
    }

    /**
     * Both listeners carry the key, so the response listener stores the reply under this source's
     * list and compares against it.
     */
    final void loadWatchFaceList(String listKey) {
        ApiClient.getInstance().requestWatchfaceList(listKey,
                                                     new WatchFaceListResponseListener(this, listKey),
                                                     new WatchFaceListErrorListener(this, listKey));
    }

    /**
     * Pushes the manager's current list for this source into the grid. It does nothing until
     * initWatchFaceList has created the adapter.
     */
    final void updateWatchFaceAdapter() {
        if (isFragmentActive() && watchFaceAdapter != null) {
            List<WatchFaceModel> models =
                    WatchFaceManager.getInstance().getSourceWatchFaces(source.toString());
            watchFaceAdapter.setModels(models);
        }
    }

    /**
     * Shows any banners saved by onBannerResponse at once, then asks the server whenever the
     * fragment is active, so a later reply replaces the cached pages.
     */
    final void loadBannerFromCache() {
        if (isFragmentActive()) {
            String bannerCacheFileName = "file_banner_config_" + source.toString();
            List<BannerImageModel> bannersInCache =
                    (List<BannerImageModel>) FileUtils.readObject(getActivity(), bannerCacheFileName);
            if (bannersInCache != null && !bannersInCache.isEmpty()) {
                refreshBanner(bannersInCache);
            }
            loadBannerFromServer();
        }
    }

    final void loadBannerFromServer() {
        ApiClient.getInstance().requestBanner(source.toString(),
                                              new BannerResponseListener(this),
                                              new BannerErrorListener(this));
    }

    /**
     * Does not show contentView; callers that need the content visible do that themselves.
     */
    final void hideLoading() {
        loadingIndicator.stopLoading();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the content with the error view and a retry button wired to RefreshClickListener.
     * It is skipped when isUnavailable() is true.
     */
    final void showLoadError() {
        if (!isUnavailable()) {
            errorTipText.setText(R.string.data_load_error);
            errorActionButton.setVisibility(View.VISIBLE);
            errorActionButton.setText(R.string.retry);
            errorActionButton.setOnClickListener(new RefreshClickListener(this));
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            hideLoading();
        }
    }

    @Override
    protected final void refreshContent() {
        handler.sendEmptyMessage(WatchFaceListHandler.MSG_REFRESH_WATCH_FACE_LIST);
    }

    @Override
    protected final void showMessage(String msg) {
        Message message = handler.obtainMessage(WatchFaceListHandler.MSG_SHOW_MESSAGE);
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Sets up the grid and requests this source's list. A full-screen state is used only when the
     * manager does not report multiple watch faces. Offline, it shows a settings button and
     * returns before any request is made. Online, it shows the spinner and hides the content until
     * MSG_HIDE_LOADING. When faces are already present, the grid shows them at once and the
     * request refreshes them in the background.
     */
    final void initWatchFaceList() {
        if (isFragmentActive()) {
            if (!WatchFaceManager.getInstance().hasMultipleWatchFaces()) {
                if (!NetworkUtils.isNetworkUseable(getActivity())) {
                    hideLoading();
                    errorTipText.setText(R.string.network_disconnected);
                    errorActionButton.setVisibility(View.VISIBLE);
                    errorActionButton.setText(R.string.go_setting);
                    errorActionButton.setOnClickListener(new SettingsClickListener(this));
                    errorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    hideLoading();
                    return;
                }
                loadingLayout.setVisibility(View.VISIBLE);
                loadingIndicator.startLoading();
                contentView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }

            List<WatchFaceModel> models =
                    WatchFaceManager.getInstance().getSourceWatchFaces(source.toString());
            SLog.d(TAG, models.toString());
            watchFaceAdapter = new WatchFaceGridAdapter(watchFaceGrid, models);
            // The stored "shape" preference is read each time the grid is built, so a changed
            // value applies on the next init or retry.
            watchFaceAdapter.setLayoutStyle(SharedPreferencesUtils.getString(getActivity(), "shape"));
            watchFaceAdapter.setOnItemClickListener(itemClickListener);
            watchFaceGrid.setAdapter(watchFaceAdapter);
            watchFaceGrid.setOnItemClickListener(new WatchFaceGridItemClickListener(this));
            loadWatchFaceList(source.toString());
        }
    }

    /**
     * Acts only while the error view is showing, so taps after the screen has recovered do
     * nothing. It hides the error and reruns both banner and list loading, which show the loading
     * or error state again as needed.
     */
    public final void retry() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            loadBannerFromCache();
            initWatchFaceList();
        }
    }

    /**
     * The source chosen here keys the manager's list and the banner cache for the fragment's
     * lifetime.
     */
    public WatchFaceListFragment(WatchFaceModel.SOURCE theSource) {
        if (theSource != null) {
            source = theSource;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_watchface_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        WatchFaceManager.getInstance().removeListener(actionListener);
    }

    @Override
    public void onResume() {
        // Refreshes the grid first so changes made while paused appear, then registers the
        // listener that onPause removed.
        super.onResume();
        updateWatchFaceAdapter();
        WatchFaceManager.getInstance().addListener(actionListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view reference is bound before loadBannerFromCache and initWatchFaceList at the
        // end, because both use these views.
        bannerViewPager = (ViewPager) findChildView(R.id.banner_viewpager);
        loadingLayout = findChildView(R.id.loading);
        contentView = findChildView(R.id.content);
        errorView = findChildView(R.id.error);
        loadingIndicator = (LoadingView) findChildView(R.id.loading_view);
        errorTipText = (TextView) findChildView(R.id.error_tip);
        errorActionButton = (Button) findChildView(R.id.error_action_button_2);
        pageIndicator = (LinearLayout) findChildView(R.id.page_indicator);
        watchFaceGrid = (MyGridView) findChildView(R.id.watchface_list);

        aboutView = findChildView(R.id.about);
        if (isFragmentActive()) {
            String platform = MiscUtils.getPlatform(getActivity());
            // The about entry appears only for the FEATURED source on a platform other than
            // "android-wear".
            if (source == WatchFaceModel.SOURCE.FEATURED && !platform.equals("android-wear")) {
                aboutView.setVisibility(View.VISIBLE);
                aboutView.setOnClickListener(new AboutClickListener(this));
            }
        }

        displayOptions = ImageUtils.createLargeDisplayOptions();

        View banner = findChildView(R.id.banner);
        // Posted so the adjuster runs later from the UI thread's queue rather than inside this
        // call.
        banner.post(new BannerSizeAdjuster(this, banner));

        pullToRefreshScrollView = (PullToRefreshScrollView) findChildView(R.id.pull_to_refresh_scrollview);
        pullToRefreshScrollView.r();
        ILoadingLayout proxy =
                pullToRefreshScrollView.getLoadingLayoutProxy();
        proxy.setLoadingDrawable(getResources()
                    .getDrawable(R.drawable.pull_loading));
        proxy.setPullLabel(getResources()
                    .getString(R.string.pull_to_refresh));
        proxy.setReleaseLabel(getResources()
                    .getString(R.string.release_to_refresh));
        proxy.setRefreshingLabel(getResources()
                    .getString(R.string.pulled_refreshing));
        // A pull goes to PullRefreshListener, and WatchFaceListResponseListener ends the refresh
        // indicator when the reply arrives.
        pullToRefreshScrollView.setOnRefreshListener(new PullRefreshListener(this));
        loadBannerFromCache();
        initWatchFaceList();
    }
}
