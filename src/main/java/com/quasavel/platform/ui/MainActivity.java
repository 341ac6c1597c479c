/*
 * Hosts the main screen: a ViewPager of featured and contributed watch face lists, plus a
 * user-center fragment only on the android-wear platform. Tab clicks move the pager, and
 * MainPageChangeListener updates the tab highlight. onCreate builds the views, starts
 * DataListenerService, WeatherAlarmService and StepCountService, schedules alarms, counts launches
 * to decide on a ReviewDialog and requests a report upload. A connectivity receiver is registered
 * in onResume and unregistered in onPause. Banner clicks are routed by the banner's type to a
 * detail page, a VIEW intent for its URL or an installed app.
 */
package com.quasavel.platform.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.apply.WearDataSender;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.ApkUtils;
import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.model.BannerImageModel;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.service.DataListenerService;
import com.quasavel.platform.service.WeatherAlarmService;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.service.StepCountService;
import com.quasavel.platform.service.TicwearStepCountService;
import com.quasavel.platform.service.TicwearWeatherService;
import com.quasavel.platform.ui.dialog.ReviewDialog;
import com.quasavel.platform.ui.dialog.WebViewDialog;
import com.quasavel.platform.util.ReportAlarmScheduler;
import com.quasavel.platform.util.WeatherAlarmScheduler;
import com.quasavel.reportsdk.dispatch.ReportDispatcher;

/**
* Main activity.
*/
public class MainActivity extends BaseActivity {
    static final String TAG = MainActivity.class.getSimpleName();
    private ReviewDialog rewardDialog;
    private WebViewDialog aboutDialog;
    WatchFaceListFragment featuredFragment, contributedFragment;
    UserCenterFragment mineFragment;
    /**
     * Package-private so FeaturedTabClickListener can move the pager and MainPageChangeListener
     * can restyle the icons and texts below.
     */
    ViewPager viewPager;
    ImageView featuredIcon, contributedIcon, mineIcon;
    TextView featuredText, contributedText, mineText;
    private View tabLayout, featuredTab, contributedTab;
    private View mineTab;
    /**
     * Overwritten in onCreate from the platform, so the initial true holds only until then; when
     * false, no UserCenterFragment is created and mineFragment stays null.
     */
    boolean mineTabEnabled = true;

    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts between
     * those two calls.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    public final void setTabVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    public final void onBannerClick(BannerImageModel model) {
        // A null model or empty type does nothing; any other type string besides detail, external
        // and apk only reports statistic 9 and logs.
        if (model != null && !TextUtils.isEmpty(model.type)) {
            StatReporter.report(9);
            if (model.type.equals("detail")) {
                // A detail banner opens the page only if WatchFaceManager already knows the
                // package; an unknown package is dropped without a message.
                if (!TextUtils.isEmpty(model.packageName)) {
                    String packageName = model.packageName;
                    WatchFaceModel watchFace = WatchFaceManager.getInstance().getWatchFace(packageName);
                    if (watchFace != null) {
                        try {
                            openWatchFaceDetail(watchFace);
                        } catch (Exception e) {
                            // Failing to open the detail page is ignored.
                        }
                    }
                }
            } else if (model.type.equals("external")) {
                if (!TextUtils.isEmpty(model.url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        SLog.v(TAG, e.toString());
                    }
                }
            } else if (model.type.equals("apk")) {
                // Launching the installed app comes first; if the package name is empty or not
                // installed, the banner URL is viewed instead, when present.
                if (!TextUtils.isEmpty(model.packageName) &&
                    ApkUtils.checkApkExist(this, model.packageName)) {
                    startActivity(getPackageManager().getLaunchIntentForPackage(model.packageName));
                } else if (!TextUtils.isEmpty(model.url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        SLog.v(TAG, e.toString());
                    }
                }
            }

            SLog.v(TAG, "banner image onClick" + model.packageName);
        }
    }

    /**
     * Passes only the package name to DetailActivity under key_watchface_package_name; a null
     * model starts nothing.
     */
    public final void openWatchFaceDetail(WatchFaceModel watchFace) {
        if (watchFace != null) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("key_watchface_package_name", watchFace.packageName);
            startActivity(intent);
        }
    }

    /**
     * show about us.
     */
    public final void showAboutDialog() {
        // Builds a fresh dialog unless one is already showing, so repeated taps do not stack
        // dialogs.
        if (aboutDialog == null || !aboutDialog.isShowing()) {
            String platform = MiscUtils.getPlatform(this);
            String url;
            // The ticwear and aw-china platforms get the about_us-zh asset page; every other
            // platform gets the plain about_us page.
            if (platform.equals("ticwear") || platform.equals("aw-china")) {
                url = "file:///android_asset/about/about_us-zh";
            } else {
                url = "file:///android_asset/about/about_us";
            }
            aboutDialog = new WebViewDialog(this);
            aboutDialog.setTitle(R.string.about_us);
            aboutDialog.loadUrl(url);
            aboutDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab);

        featuredIcon = (ImageView) findViewById(R.id.featured_icon);
        contributedIcon = (ImageView) findViewById(R.id.contributed_icon);

        featuredText = (TextView) findViewById(R.id.featured_text);
        contributedText = (TextView) findViewById(R.id.contributed_text);

        featuredTab = findViewById(R.id.featured);
        contributedTab = findViewById(R.id.contributed);

        mineIcon = (ImageView) findViewById(R.id.iv_mine_icon);
        mineText = (TextView) findViewById(R.id.tv_mine);
        mineTab = findViewById(R.id.layout_mine);
        // Only the android-wear platform gets the mine tab; its fragment and click listener are
        // set up only then, and the tab view is hidden otherwise.
        if (MiscUtils.getPlatform(this).equals("android-wear")) {
            mineTabEnabled = true;
        } else {
            mineTabEnabled = false;
        }

        featuredFragment = new WatchFaceListFragment(WatchFaceModel.SOURCE.FEATURED);
        contributedFragment = new WatchFaceListFragment(WatchFaceModel.SOURCE.CONTRUBUTED);
        if (mineTabEnabled)
            mineFragment = new UserCenterFragment();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);

        //set select as default
        featuredIcon.setSelected(true);
        // Highlights the featured tab by hand because the pager starts on page 0 and
        // onPageSelected is not called for that initial page.
        featuredText.setTextColor(getResources().getColor(R.color.purple));
        featuredTab.setOnClickListener(new FeaturedTabClickListener(this));
        contributedTab.setOnClickListener(new ContributedTabClickListener(this));
        if (mineTabEnabled) {
            mineTab.setVisibility(View.VISIBLE);
            mineTab.setOnClickListener(new MineTabClickListener(this));
        } else {
            mineTab.setVisibility(View.GONE);
        }

        startService(new Intent(this, DataListenerService.class));

        // Refresh weather.
        Intent weatherIntent = new Intent(this, WeatherAlarmService.class);
        // The REFRESH_WEATHER action asks WeatherAlarmService for a refresh now, separate from the
        // alarm scheduled next.
        weatherIntent.setAction("com.quasavel.platform.action.REFRESH_WEATHER");
        startService(weatherIntent);

        // Schedule weather alarm too.
        WeatherAlarmScheduler.startWeatherAlarm(this, 0);
        // Steps from the step counter; on Ticwear, steps and weather from its providers.
        StepCountService.start(this);
        // Ticwear devices additionally start their own step and weather services on top of
        // StepCountService.
        if ("ticwear".equals(MiscUtils.getPlatform(this))) {
            TicwearStepCountService.start(this);
            TicwearWeatherService.start(this);
        }

        // Each creation requests wear info and a sync through WearDataSender.
        WearDataSender.getInstance().requestWearInfo();
        WearDataSender.getInstance().requestSync();

        // show reward page
        int usageTimes = SharedPreferencesUtils.getInt(this, "usage_times");
        boolean clickedReward = SharedPreferencesUtils.getBoolean(this, "has_clicked_reward_btn");
        // The launch is counted before the check: a stored count of 19 becomes 20, and 20 % 10 ==
        // 0 shows the ReviewDialog unless the reward button was clicked before; 21 through 29 show
        // nothing.
        usageTimes++;
        SharedPreferencesUtils.setInt(this, "usage_times", usageTimes);
        SLog.v(TAG, "onCreate usageTimes:" + usageTimes);
        if (usageTimes % 10 == 0 &&
            !clickedReward) {
            rewardDialog = new ReviewDialog(this);
            rewardDialog.show();
        }

        // Schedules the report alarm and asks ReportDispatcher to upload now, on every creation.
        ReportAlarmScheduler.scheduleReportAlarm(this);
        ReportDispatcher.requestUpload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, networkFilter);
    }

    /**
     * Field initializers run before onCreate, so this listener exists when onCreate attaches it to
     * the pager even though it is declared last.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);
}
