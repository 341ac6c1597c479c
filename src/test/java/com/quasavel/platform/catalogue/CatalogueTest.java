/*
 * Drives the watch-face catalogue end to end under Robolectric. Each test starts real activities
 * or the listener service, lets a local HTTP server on port 8765 answer the list, detail and file
 * requests, and then checks the screens, the WatchFaceManager singleton, the files on external
 * storage and the shared preferences. Loads finish off the main thread, so tests poll with await,
 * which idles the main looper between checks until a condition holds or twenty seconds pass. Items
 * the app sends to the watch collect in Wearable.PUT_ITEMS, and watchSends plays the watch's side
 * by handing a DataMap to a new DataListenerService. setUp wipes downloaded faces, the manager's
 * lists and the sent items so that no test depends on another.
 */
package com.quasavel.platform.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.common.util.WatchUtils;
import com.quasavel.platform.model.WatchFaceModel.Status;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.service.DataListenerService;
import com.quasavel.platform.setting.pluginframework.PluginActivity;
import com.quasavel.platform.ui.DetailActivity;
import com.quasavel.platform.ui.HostSettingActivity;
import com.quasavel.platform.ui.MainActivity;
import com.quasavel.platform.ui.dialog.ImagePreviewDialog;
import com.quasavel.platform.util.WatchFacePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * The catalogue jobs as a user drives them from MainActivity, against the local server and the
 * Wearable stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Package names the local server serves. In these tests the featured grid holds ORBIT, NEON
     * and DIAL, and GARDEN is one of the two faces in the contributed grid.
     */
    static final String ORBIT = "com.example.face.orbit", NEON = "com.example.face.neon",
            DIAL = "com.example.face.dial", GARDEN = "com.example.face.garden", PULSE = "com.example.face.pulse";
    /**
     * The application context every helper uses for preferences, system services and the package
     * manager shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by start, so tearDown can pause, stop and destroy each activity even
     * when a test fails midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private LocalServer server;
    /**
     * The active network saved by setNetwork(false) and put back by setNetwork(true).
     */
    private NetworkInfo network;

    @Before
    public void setUp() {
        // Port 8765 is the one the app's requests and the served helper use. A fresh server per
        // test keeps setFailure, unpublish and putFile from reaching later tests.
        server = LocalServer.start(8765);
        // Mounted storage with many free and available blocks, so downloads pass the storage and
        // space checks unless a test changes these stats.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Removes every face directory and zip an earlier test downloaded.
        FileUtils.deleteDir(WatchFacePaths.getWatchFaceRootDir());
        // Without this, statuses and lists left in the singleton by an earlier test would carry
        // into this one.
        forgetFaces();
        // Drops items sent in earlier tests, so the isEmpty and lastPut checks see only this
        // test's items.
        Wearable.PUT_ITEMS.clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Destroying each started activity unregisters its receivers and stops its work before
            // the next test starts.
            c.pause().stop().destroy();
        }
        // Frees the port for the next test's server.
        server.stop();
    }

    /** The manager outlives a test here (one process runs them all): start each from nothing known. */
    static void forgetFaces() {
        // The same instance serves every test in the process, so it must be emptied rather than
        // replaced.
        WatchFaceManager m = WatchFaceManager.getInstance();
        // Empty arrays clear both source lists, so a grid shows only what this test's load brings.
        m.setServerWatchFaces("featured", new WatchFaceModel[0]);
        m.setServerWatchFaces("contributed", new WatchFaceModel[0]);
        // Removes each served face, so none keeps a downloaded, applied or unpublished status from
        // an earlier test.
        for (String p : new String[] {ORBIT, NEON, DIAL, GARDEN, PULSE}) {
            m.removeWatchFace(p);
        }
    }

    static void idle() {
        // Runs every task on the main looper that is due now. Results that background threads post
        // reach the views only this way.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Twenty-second cap. It is long enough for the fifteen-second apply timeout in
        // anApplyWithNoAnswerFromTheWatchFailsAfterFifteenSeconds.
        long end = System.currentTimeMillis() + 20000;
        // Idles before the first check and again after every sleep, so a callback posted between
        // checks runs before the next look.
        for (idle(); !done.getAsBoolean(); idle()) {
            // With the label "featured grid" a timeout fails as "timed out waiting: featured
            // grid".
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its view pager
        // fragments and views exist on return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    MainActivity startMain() throws InterruptedException {
        // A null intent lets Robolectric build a default launch intent.
        MainActivity a = start(MainActivity.class, null);
        // The featured grid holds three faces once the list arrives. Returning earlier would let
        // tests click cards that do not exist yet.
        await("featured grid", () -> count(grid(a, 0)) == 3);
        return a;
    }

    static View page(MainActivity a, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position. The
        // result is null until that page's fragment has been made.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return f == null ? null : f.getView();
    }

    static GridView grid(MainActivity a, int i) {
        View page = page(a, i);
        return page == null ? null : (GridView) page.findViewById(R.id.watchface_list);
    }

    static int count(GridView grid) {
        // Returns -1 while the page, the grid or its adapter is missing, so await conditions
        // compare false instead of throwing.
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    /** The card of a face in a grid. */
    static View card(GridView grid, String pkg) {
        // Pairs child i with adapter item i. This holds only while the grid's first shown position
        // is 0.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((WatchFaceModel) grid.getAdapter().getItem(i)).packageName.equals(pkg)) {
                return grid.getChildAt(i);
            }
        }
        // Also thrown when the face is in the adapter but its card has not been laid out as a
        // child.
        throw new AssertionError("no card " + pkg);
    }

    static WatchFaceModel face(String pkg) {
        // Reads the live model, so status and progress reflect whatever the manager has recorded
        // at the moment of the call.
        return WatchFaceManager.getInstance().getWatchFace(pkg);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is dismissed. Otherwise returns the
        // text of its R.id.message view.
        return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.message)).getText().toString() : null;
    }

    void setNetwork(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going down saves the current active network before clearing it, and going up puts the
        // saved one back. A test must therefore switch off before switching on, or the network
        // stays null.
        network = up ? network : cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(up ? network : null);
    }

    // Job 1
    @Test
    public void tabsSwitchPagesAndTheReviewPromptComesEveryTenthStart() throws Exception {
        // Seeds the launch counter. With 8 stored, the start below shows no prompt and the next
        // start, the tenth, does.
        SharedPreferencesUtils.setInt(app, "usage_times", 8);
        MainActivity a = startMain();
        assertTrue(ShadowDialog.getLatestDialog() == null);
        ViewPager pager = a.findViewById(R.id.viewpager);
        int[][] tabs = {{R.id.contributed, R.id.contributed_icon}, {R.id.layout_mine, R.id.iv_mine_icon},
                {R.id.featured, R.id.featured_icon}};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i][0]).performClick();
            // The tabs are clicked in the order contributed, mine, featured, so i = 0, 1, 2 expect
            // pages (0+1)%3 = 1, (1+1)%3 = 2 and (2+1)%3 = 0.
            assertEquals((i + 1) % 3, pager.getCurrentItem());
            for (int[] tab : tabs) {
                // Only the clicked tab's icon is selected; the other two are cleared.
                assertEquals(tab == tabs[i], a.findViewById(tab[1]).isSelected());
            }
        }
        // The tenth start, so the review prompt must show.
        MainActivity tenth = start(MainActivity.class, null);
        Dialog review = ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        // "Not now" closes the prompt and opens nothing.
        review.findViewById(R.id.not_now_btn).performClick();
        assertFalse(review.isShowing());
        assertTrue(shadowOf(tenth).getNextStartedActivity() == null);

        // 19 makes the next start the twentieth, which prompts again because the reward button has
        // not been clicked yet.
        SharedPreferencesUtils.setInt(app, "usage_times", 19);
        MainActivity twentieth = start(MainActivity.class, null);
        review = ShadowDialog.getLatestDialog();
        // The reward button stores the clicked flag and opens the store page for this app's own
        // package.
        review.findViewById(R.id.reward_btn).performClick();
        assertFalse(review.isShowing());
        assertTrue(SharedPreferencesUtils.getBoolean(app, "has_clicked_reward_btn"));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(twentieth).getNextStartedActivity().getDataString());
        // Once the reward flag is set, the thirtieth start shows nothing new, so the latest dialog
        // is still the one dismissed above.
        SharedPreferencesUtils.setInt(app, "usage_times", 29);
        start(MainActivity.class, null);
        assertTrue(ShadowDialog.getLatestDialog() == review);
    }

    // Job 2
    @Test
    public void aSourceShowsBannersAndGridAdvancesAndRefreshes() throws Exception {
        MainActivity a = startMain();
        View featured = page(a, 0);
        ViewPager banners = featured.findViewById(R.id.banner_viewpager);
        ViewGroup dots = featured.findViewById(R.id.page_indicator);
        // Two banners come with the featured list, each with one indicator dot, and the first dot
        // starts enabled.
        await("banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled());
        // Advancing the main looper clock ten seconds lets the banner auto-advance run. The pager
        // moves to page 1, and the enabled dot moves with it.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, banners.getCurrentItem());
        assertTrue(!dots.getChildAt(0).isEnabled() && dots.getChildAt(1).isEnabled());
        // The contributed page loads on its own; it must finish before the refresh so the later
        // counts are not mixed up.
        await("contributed grid", () -> count(grid(a, 1)) == 2);

        // With NEON withdrawn, pull-to-refresh reloads the featured list and it drops from three
        // faces to two.
        server.unpublish(NEON);
        ((PullToRefreshScrollView) featured.findViewById(R.id.pull_to_refresh_scrollview)).setRefreshing();
        await("refreshed grid", () -> count(grid(a, 0)) == 2);

        // the next start shows the cached banners while the server fails
        server.setFailure(500);
        // A new main screen still fills the featured banners from the earlier load while every
        // request fails.
        MainActivity next = start(MainActivity.class, null);
        ViewPager cached = page(next, 0).findViewById(R.id.banner_viewpager);
        assertEquals(2, cached.getAdapter().getCount());
    }

    /** The grid holds n served faces and shows them: no spinner in their place. */
    static boolean shown(MainActivity a, int i, int n) {
        View page = page(a, i);
        // Besides the item count, the content view must be visible and the loading spinner gone,
        // so a grid filled behind a spinner does not count.
        return count(grid(a, i)) == n && page.findViewById(R.id.content).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.loading).getVisibility() == View.GONE;
    }

    @Test
    public void theMainScreenMadeAgainShowsTheGrids() throws Exception {
        // The controller is kept outside started because recreate swaps its activity, so it is
        // destroyed by hand below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await("first start", () -> shown(main.get(), 0, 3) && shown(main.get(), 1, 2));
        // recreate runs a configuration change that rebuilds the activity and its pager fragments,
        // and both grids must come back filled.
        main.recreate();
        await("rotated", () -> shown(main.get(), 0, 3) && shown(main.get(), 1, 2));
        main.pause().stop().destroy();
        // A fresh start after the old screen is destroyed must load both grids again too.
        MainActivity reopened = start(MainActivity.class, null);
        await("reopened", () -> shown(reopened, 0, 3) && shown(reopened, 1, 2));
    }

    @Test
    public void aServerErrorShowsTheErrorViewAndRetryReloads() throws Exception {
        // Every request answers 500, so the first featured load ends in the error view.
        server.setFailure(500);
        MainActivity a = start(MainActivity.class, null);
        View featured = page(a, 0);
        TextView button = featured.findViewById(R.id.error_action_button_2);
        await("error view", () -> featured.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.data_load_error),
                ((TextView) featured.findViewById(R.id.error_tip)).getText().toString());
        assertEquals(app.getString(R.string.retry), button.getText().toString());
        // Setting 0 turns failures off. The retry button then reloads, and the error view is
        // hidden again.
        server.setFailure(0);
        button.performClick();
        await("featured grid", () -> count(grid(a, 0)) == 3);
        assertEquals(View.GONE, featured.findViewById(R.id.error).getVisibility());
        assertEquals(View.VISIBLE, featured.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void withNoNetworkTheListsAskForSettingsAndLoadWhenItReturns() throws Exception {
        // With no network, no request is made. The contributed page shows the disconnected tip and
        // a go-to-settings button straight away, without await.
        setNetwork(false);
        MainActivity a = start(MainActivity.class, null);
        View page = page(a, 1);
        assertEquals(app.getString(R.string.network_disconnected),
                ((TextView) page.findViewById(R.id.error_tip)).getText().toString());
        assertEquals(app.getString(R.string.go_setting),
                ((TextView) page.findViewById(R.id.error_action_button_2)).getText().toString());
        setNetwork(true);
        // The connectivity broadcast is what starts the reload; restoring the shadow's network
        // alone does not reach the screen.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("both grids", () -> count(grid(a, 0)) == 3 && count(grid(a, 1)) == 2);
    }

    // Job 3
    @Test
    public void bannersOpenTheDetailTheirUrlOrTheirApp() throws Exception {
        MainActivity a = startMain();
        List<String> opened = new ArrayList<>();
        // Covers both source pages with two banners each. A banner opens either the detail screen
        // for a face or an address with an implicit intent.
        for (int i = 0; i < 2; i++) {
            ViewPager banners = page(a, i).findViewById(R.id.banner_viewpager);
            await("banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
            await("contributed grid", () -> count(grid(a, 1)) == 2);
            for (int j = 0; j < 2; j++) {
                banners.getChildAt(j).performClick();
                Intent intent = shadowOf(a).getNextStartedActivity();
                // Records an explicit intent as its class name plus the face package extra, and an
                // implicit one by its data string.
                opened.add(intent.getComponent() != null ? intent.getComponent().getShortClassName() + " "
                        + intent.getStringExtra("key_watchface_package_name") : intent.getDataString());
            }
        }
        assertEquals(List.of("com.quasavel.platform.ui.DetailActivity " + ORBIT,
                "https://example.com/watchfaces/gallery", "com.quasavel.platform.ui.DetailActivity " + GARDEN,
                "https://example.com/apps/weather.apk"), opened);
        // an installed app is launched instead
        ComponentName weather = new ComponentName("com.example.weather", "com.example.weather.Main");
        // A MAIN/LAUNCHER filter on the added activity makes the package manager report the
        // weather app as installed and launchable.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weather);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weather, launcher);
        ((ViewPager) page(a, 1).findViewById(R.id.banner_viewpager)).getChildAt(1).performClick();
        // The second contributed banner, which opened a download link above, now launches the
        // installed app's activity instead.
        assertEquals(weather, shadowOf(a).getNextStartedActivity().getComponent());
    }

    // Jobs 4, 6 and 7
    @Test
    public void aCardDownloadsThenAppliesTheFaceToTheWatch() throws Exception {
        MainActivity a = startMain();
        GridView grid = grid(a, 0);
        // On a face not yet downloaded, the card's button starts the download.
        card(grid, DIAL).findViewById(R.id.button).performClick();
        await("downloaded", () -> face(DIAL).status == Status.DOWNLOADED);
        // The archive is unpacked into the face's directory, with the script at the top and images
        // under res.
        assertTrue(new File(WatchFacePaths.getWatchDir(DIAL), "Main.lua").exists());
        assertTrue(new File(WatchFacePaths.getWatchDir(DIAL), "res/mark.png").exists());
        assertEquals(100, face(DIAL).downloadProgress);
        // Lets the adapter redraw the card after the status change before its icon is checked.
        idle();
        assertEquals(View.VISIBLE, card(grid, DIAL).findViewById(R.id.button_icon).getVisibility());

        // The same button on a downloaded face applies it. The status turns APPLYING at once,
        // before anything reaches the watch.
        card(grid, DIAL).findViewById(R.id.button).performClick();
        assertEquals(Status.APPLYING, face(DIAL).status);
        idle();
        assertEquals(View.VISIBLE, card(grid, DIAL).findViewById(R.id.pending).getVisibility());
        // Waits for a type 1 item, the apply request; an earlier item of another type would not
        // end the wait.
        await("sent to the watch", () -> !Wearable.PUT_ITEMS.isEmpty() && lastPut().getInt("type") == 1);
        DataMap sent = lastPut();
        assertEquals("/mobile2wear", Wearable.PUT_ITEMS.get(Wearable.PUT_ITEMS.size() - 1).getUri().getPath());
        assertEquals(DIAL, sent.getString("using_watch_packagename"));
        // The archive goes as an Asset whose byte count equals the zip kept on disk.
        assertEquals(new File(WatchFacePaths.getWatchZipPath(DIAL)).length(),
                sent.getAsset("zip").getData().length);

        // The watch answers type 1 with the package it now uses, which completes the apply and
        // shows the success toast.
        watchSends(map(1, "using_watch_packagename", DIAL));
        await("applied", () -> face(DIAL).status == Status.APPLYED);
        assertEquals(app.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
    }

    /** Downloads a face with its card's button, as a user does. */
    static void download(GridView grid, String pkg) throws InterruptedException {
        // Blocks until the manager reports DOWNLOADED, so callers can use the face's files right
        // after.
        card(grid, pkg).findViewById(R.id.button).performClick();
        await("downloaded " + pkg, () -> face(pkg).status == Status.DOWNLOADED);
    }

    static String text(Activity a, int id) {
        // Reads a TextView of the activity as a String; the cast fails if the id is some other
        // kind of view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Job 5
    @Test
    public void theDetailScreenShowsTheServedDetailAndItsActions() throws Exception {
        MainActivity a = startMain();
        GridView grid = grid(a, 0);
        // A grid item tap starts the detail screen. Its intent is captured here and reused below,
        // so the second screen opens the same face.
        grid.performItemClick(card(grid, ORBIT), 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        DetailActivity d = start(DetailActivity.class, open);
        // The title appears once the detail request answers; the author and download count come in
        // the same response.
        await("detail", () -> "Orbit".equals(text(d, R.id.text_title)));
        assertEquals("Mei Lin", text(d, R.id.author_name));
        assertEquals("1280 downloads", text(d, R.id.download_times));
        ViewGroup dots = d.findViewById(R.id.page_indicator);
        // Two preview images give two pager pages and two dots.
        assertEquals(2, ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // The video entry opens the face's video address with an implicit intent.
        d.findViewById(R.id.video_layout).performClick();
        assertEquals("https://example.com/faces/orbit.mp4", shadowOf(d).getNextStartedActivity().getDataString());
        ((ViewGroup) d.findViewById(R.id.image_container)).getChildAt(1).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ImagePreviewDialog && preview.isShowing());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.viewpager)).getCurrentItem());
        preview.dismiss();
        TextView description = d.findViewById(R.id.text_detail);
        // A tap lifts the description's line limit, reported as Integer.MAX_VALUE.
        description.performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());

        ComponentName sharer = new ComponentName("com.example.share", "Share");
        // A matching ACTION_SEND handler lets the share button start a chooser; the share intent
        // itself sits in the chooser's EXTRA_INTENT.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("*/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, send);
        d.findViewById(R.id.share).performClick();
        Intent share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch face Orbit: https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Apply on a face that is not downloaded downloads it first. The button then reads apply,
        // and the shown count rises by one, from 1280 to 1281.
        d.findViewById(R.id.button_apply).performClick();
        await("downloaded", () -> face(ORBIT).status == Status.DOWNLOADED
                && app.getString(R.string.apply).equals(text(d, R.id.button_text)));
        assertEquals("1281 downloads", text(d, R.id.download_times));
        d.findViewById(R.id.back).performClick();
        // The back button finishes the activity.
        assertTrue(d.isFinishing());

        // the cached detail shows while the server fails; a swipe from the left edge closes it
        server.setFailure(500);
        // With requests failing, the same intent shows the detail cached by the earlier load, not
        // an error.
        DetailActivity again = start(DetailActivity.class, open);
        idle();
        assertEquals("Orbit", text(again, R.id.text_title));
        assertEquals(View.VISIBLE, again.findViewById(R.id.content).getVisibility());
        View decor = again.getWindow().getDecorView();
        View scroll = again.findViewById(R.id.scrollview);
        // y is the vertical middle of the scroll view; for example, a top of 100 and a bottom of
        // 500 give 300. w is the window width.
        int y = (scroll.getTop() + scroll.getBottom()) / 2, w = decor.getWidth();
        // The gesture goes down 2 pixels from the left edge, moves to a quarter and then to three
        // quarters of the width, and lifts there. This rightward swipe from the edge closes the
        // screen.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_MOVE, w / 4},
                {MotionEvent.ACTION_MOVE, w * 3 / 4}, {MotionEvent.ACTION_UP, w * 3 / 4}}) {
            // Down time and event time are 0 and the meta state is 0; only the action and the
            // coordinates vary.
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], y, 0));
        }
        assertTrue(again.isFinishing());
    }

    @Test
    public void theDetailSaysAFaceIsUnpublishedAndReloadsAfterAnError() throws Exception {
        MainActivity a = startMain();
        // NEON is withdrawn after the main screen loaded, so the manager still knows the face
        // while its detail request reports it unpublished.
        server.unpublish(NEON);
        DetailActivity gone = start(DetailActivity.class, detailIntent(NEON));
        await("unpublished", () -> app.getString(R.string.has_unpublished).equals(text(gone, R.id.error_tip)));
        // The unpublished tip offers no action button, since retrying cannot help.
        assertEquals(View.GONE, gone.findViewById(R.id.error_action_button).getVisibility());
        // Applying a withdrawn face shows the same message as a dialog.
        gone.findViewById(R.id.button_apply).performClick();
        await("unpublished dialog", () -> app.getString(R.string.has_unpublished).equals(dialogText()));

        server.setFailure(500);
        DetailActivity d = start(DetailActivity.class, detailIntent(DIAL));
        await("error", () -> d.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        // For a load error the action button reads retry. Clicking it after failures stop reloads
        // the detail and hides the error.
        assertEquals(app.getString(R.string.retry), text(d, R.id.error_action_button));
        server.setFailure(0);
        d.findViewById(R.id.error_action_button).performClick();
        await("detail", () -> "Navy Dial".equals(text(d, R.id.text_title)));
        assertEquals(View.GONE, d.findViewById(R.id.error).getVisibility());

        // A detail opened offline shows the disconnected tip straight away, without a request. The
        // connectivity broadcast then makes it load.
        setNetwork(false);
        DetailActivity offline = start(DetailActivity.class, detailIntent(GARDEN));
        assertEquals(app.getString(R.string.network_disconnected), text(offline, R.id.error_tip));
        setNetwork(true);
        offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("detail", () -> "Garden Steps".equals(text(offline, R.id.text_title)));
    }

    Intent detailIntent(String pkg) {
        // DetailActivity reads the face to show from this extra.
        return new Intent(app, DetailActivity.class).putExtra("key_watchface_package_name", pkg);
    }

    // Job 6: the error paths
    @Test
    public void downloadProblemsGiveTheirDialogOrToast() throws Exception {
        MainActivity a = startMain();
        GridView grid = grid(a, 0);
        // The network check comes before any request, so the dialog shows synchronously and needs
        // no await.
        setNetwork(false);
        card(grid, DIAL).findViewById(R.id.button).performClick();
        assertEquals(app.getString(R.string.network_disconnected), dialogText());
        setNetwork(true);
        // Removed storage is refused with its own dialog, before any request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        card(grid, DIAL).findViewById(R.id.button).performClick();
        assertEquals(app.getString(R.string.no_sd_card), dialogText());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Neither refused download changed the face's status.
        assertEquals(Status.NOT_DOWNLOADED, face(DIAL).status);

        // The server reports NEON withdrawn when its download starts. The manager marks the face
        // unpublished and the dialog says so.
        server.unpublish(NEON);
        card(grid, NEON).findViewById(R.id.button).performClick();
        await("unpublished", () -> app.getString(R.string.has_unpublished).equals(dialogText()));
        assertTrue(face(NEON).isUnpublished());

        // Registers 100 blocks with none free or available, so the space check fails. It gives the
        // no-space dialog and the download-failed toast.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        card(grid, DIAL).findViewById(R.id.button).performClick();
        await("no space", () -> app.getString(R.string.no_enough_space).equals(dialogText()));
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        // Clears the last dialog and toast, so the next await matches only the toast from the
        // checksum failure.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowToast.reset();
        // Replaces ORBIT's served archive with four bytes whose md5 cannot match the one given for
        // ORBIT.
        server.putFile(ORBIT + ".zip", new byte[] {'P', 'K', 0, 0});
        card(grid, ORBIT).findViewById(R.id.button).performClick();
        await("md5 mismatch", () -> app.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed checksum leaves the face not downloaded and keeps no zip on disk.
        assertEquals(Status.NOT_DOWNLOADED, face(ORBIT).status);
        assertFalse(WatchFacePaths.hasWatchZip(ORBIT));
    }

    // The file helpers under the downloads, the caches and the built-in face
    @Test
    public void textFilesReadBackWhole() throws Exception {
        File text = new File(app.getFilesDir(), "note.txt");
        // Multi-byte UTF-8 text with a trailing newline, to check that both readers decode as
        // UTF-8 and drop neither the last line nor its newline.
        Files.write(text.toPath(), "表盘 Orbit\n第二行\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("表盘 Orbit\n第二行\n", FileUtils.readFileToString(text));
        assertEquals("表盘 Orbit\n第二行\n", FileUtils.readString(new FileInputStream(text)));
    }

    @Test
    public void theBuiltInFaceIsExtractedAgainWhenItsZipChanges() throws Exception {
        // Nothing has been extracted yet, so looking up an image gives null.
        assertNull(FileUtils.getImageFileInResDir(app, null, "mark.png"));
        // A one-element array lets the anonymous Resources below, which can only capture an
        // effectively final variable, read whatever archive is put in slot 0 later.
        byte[][] bundled = {served(DIAL)};
        Resources base = app.getResources();
        Resources raw = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Returns a new stream over the current archive for any id, so it does not matter
                // which raw id readyWatchResource opens.
                return new ByteArrayInputStream(bundled[0]);
            }
        };
        // Only getResources is replaced, so files are still written to the application's own
        // directories, where the checks below look.
        Context withZip = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return raw;
            }
        };
        // The md5 passed is that of the archive, so this face is taken as the built-in one and
        // extracted.
        WatchUtils.readyWatchResource(withZip, 1, md5(bundled[0]));
        assertTrue(FileUtils.getImageFileInResDir(app, null, "mark.png").exists());
        bundled[0] = served(NEON);
        // A different archive with a new md5 must be extracted again, which brings NEON's
        // glow.png.
        WatchUtils.readyWatchResource(withZip, 1, md5(bundled[0]));
        assertTrue("the new zip is extracted", FileUtils.getImageFileInResDir(app, null, "glow.png").exists());
    }

    static byte[] served(String pkg) throws IOException {
        // Fetches the served archive the way the app downloads it, so its bytes and md5 are what
        // the app would see.
        try (InputStream in = new URL("http://localhost:8765/files/" + pkg + ".zip").openStream()) {
            return in.readAllBytes();
        }
    }

    static String md5(byte[] data) throws Exception {
        // Lowercase hex of the 16-byte digest, 32 characters.
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
    }

    @Test
    public void aPausedDownloadResumesWhereItStopped() throws Exception {
        byte[] zip;
        try (InputStream in = new URL("http://localhost:8765/files/" + DIAL + ".zip").openStream()) {
            zip = in.readAllBytes();
        }
        File part = new File(WatchFacePaths.resolveWatchFacePath(DIAL + "/watch.zip.part"));
        part.getParentFile().mkdirs();
        // Keeps the first half of the archive as the partial file; a zip of 1001 bytes, for
        // example, leaves 500.
        Files.write(part.toPath(), Arrays.copyOf(zip, zip.length / 2));
        MainActivity a = startMain();
        // On start, the partial file makes the manager report PAUSED, and the card shows its start
        // icon.
        assertEquals(Status.PAUSED, face(DIAL).status);
        assertEquals(View.VISIBLE, card(grid(a, 0), DIAL).findViewById(R.id.start_icon).getVisibility());
        download(grid(a, 0), DIAL);
        // Resuming must append the missing half, so the finished zip equals the served one byte
        // for byte.
        assertTrue(Arrays.equals(zip, Files.readAllBytes(WatchFacePaths.getWatchZipFile(DIAL).toPath())));
    }

    // Job 7: no answer from the watch
    @Test
    public void anApplyWithNoAnswerFromTheWatchFailsAfterFifteenSeconds() throws Exception {
        MainActivity a = startMain();
        download(grid(a, 0), NEON);
        card(grid(a, 0), NEON).findViewById(R.id.button).performClick();
        // Marks the click, so the check below can measure how long the app waited for an answer
        // that never comes.
        long applied = System.currentTimeMillis();
        await("sent to the watch", () -> !Wearable.PUT_ITEMS.isEmpty() && lastPut().getInt("type") == 1);
        await("apply failed", () -> app.getString(R.string.apply_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing answers the apply, so the failure toast may only come after the fifteen-second
        // timeout.
        assertTrue(System.currentTimeMillis() - applied >= 15000);
        // A failed apply returns the face to DOWNLOADED, not APPLYING.
        assertEquals(Status.DOWNLOADED, face(NEON).status);
    }

    /** A settings plugin: PluginSettingLauncher's class, loaded through the plugin class loader. */
    public static class SettingsPlugin extends PluginActivity {
        /**
         * Static so the test can read the intent after HostSettingActivity has created the plugin.
         * It is reset before use because one process runs every test.
         */
        static Intent started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the intent that reached the plugin, with the extras the host added.
            started = getIntent();
        }
    }

    // Job 8
    @Test
    public void aFaceWithASettingsPluginOpensItInTheHost() throws Exception {
        SettingsPlugin.started = null;
        MainActivity a = startMain();
        await("contributed grid", () -> count(grid(a, 1)) == 2);
        download(grid(a, 1), GARDEN);
        File apk = WatchFacePaths.getSettingApkFile(GARDEN);
        // Downloading this face also saves its settings APK.
        assertTrue("the download brings the plugin", apk.isFile());
        // Archive info whose metadata MAIN_ACTIVITY names SettingsPlugin; the package manager
        // shadow returns it for the downloaded APK's path.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.example.face.garden.settings";
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.metaData = new Bundle();
        plugin.applicationInfo.metaData.putString("MAIN_ACTIVITY", SettingsPlugin.class.getName());
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), plugin);
        // The saved settings and the step count are what the host must pass on to the plugin as
        // extras.
        SharedPreferencesUtils.setString(app, "setting_key_prefix." + GARDEN, "{\"ring\":\"green\"}");
        SharedPreferencesUtils.setInt(app, "step_count", 4321);
        // A type 4 message with a rect shape and GARDEN in use makes a face that has a plugin
        // SETABLE.
        watchSends(map(4, "shape", "rect", "using_watch_packagename", GARDEN));
        await("settable", () -> face(GARDEN).status == Status.SETABLE);

        // The card of a settable face opens HostSettingActivity instead of applying again.
        card(grid(a, 1), GARDEN).findViewById(R.id.button).performClick();
        Intent host = shadowOf(a).getNextStartedActivity();
        assertEquals(HostSettingActivity.class.getName(), host.getComponent().getClassName());
        // Starting the host loads the plugin class named in the metadata and creates it, which
        // sets started.
        start(HostSettingActivity.class, host);
        assertNotNull("the plugin did not start", SettingsPlugin.started);
        assertEquals("{\"ring\":\"green\"}", SettingsPlugin.started.getStringExtra("saved_settings"));
        assertEquals("4321", SettingsPlugin.started.getStringExtra("sensor.step.today_count"));
        assertEquals("rect", SettingsPlugin.started.getStringExtra("hw.watch_shape_type"));
        assertEquals("80", SettingsPlugin.started.getStringExtra("os.watch_battery_level"));
        assertEquals(WatchFacePaths.getWatchDir(GARDEN).getPath(), SettingsPlugin.started.getStringExtra(
                "com.quasavel.platform.setting.pluginframework.intent.extra.EXTRA_PLUGIN_LUA_PATH"));
    }

    // Job 8: a plugin started as an ordinary activity, as its class allows
    @Test
    public void aSettingsPluginAlsoRunsAsAnOrdinaryActivity() {
        SettingsPlugin plugin = start(SettingsPlugin.class, new Intent(app, SettingsPlugin.class));
        // Inflating a layout shows that the plugin works as a plain activity with its own
        // inflater.
        assertNotNull(plugin.getLayoutInflater().inflate(R.layout.dot, null));
    }

    // Job 5: the detail of a face the manager does not know, and one closed while it loads
    @Test
    public void theDetailOfAnUnknownFaceShowsAnError() throws Exception {
        MainActivity a = startMain();
        DetailActivity d = start(DetailActivity.class, detailIntent("com.example.face.unknown"));
        // An unknown face gives the load error and hides the apply button.
        assertEquals(app.getString(R.string.data_load_error), text(d, R.id.error_tip));
        assertEquals(View.GONE, d.findViewById(R.id.button_apply).getVisibility());
        // Neither a connectivity broadcast nor another face's download clears that error.
        d.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        download(grid(a, 0), DIAL);
        assertEquals(View.VISIBLE, d.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void aDetailClosedWhileLoadingStopsItsLoadingView() throws Exception {
        startMain();
        // Stops the local server so the port is free for the silent socket below.
        server.stop();
        // the app's server now takes the request and never answers; frames come as the clock moves
        try (ServerSocket silent = new ServerSocket(8765, 50, InetAddress.getLoopbackAddress())) {
            // With the choreographer paused, frames come only as the looper clock advances, so any
            // drawing after destroy would show as an invalidation.
            ShadowChoreographer.setPaused(true);
            ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, detailIntent(ORBIT)).setup();
            View loading = c.get().findViewById(R.id.loading_view);
            // 100 ms lets the first frames run, so the loading view is on screen before the close.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(loading.isShown());
            c.pause().stop().destroy();
            // Clears invalidations from before the close, so only later ones count.
            shadowOf(loading).clearWasInvalidated();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse("the closed screen's loading view still animates", shadowOf(loading).wasInvalidated());
        }
    }

    // Job 9
    @Test
    public void watchDataUpdatesTheAppAndItsLists() throws Exception {
        // Creates the listener service directly; no binding is needed to call its callbacks.
        DataListenerService service = Robolectric.buildService(DataListenerService.class).create().get();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        service.onPeerConnected(new Node("watch", "Watch"));
        // Connecting a watch schedules an alarm and sends a type 4 request asking for the watch's
        // info.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        await("info asked", () -> !Wearable.PUT_ITEMS.isEmpty() && lastPut().getInt("type") == 4);
        service.onPeerDisconnected(new Node("watch", "Watch"));
        // Disconnecting broadcasts PEER_DISCONNECTED. A type 3 message stores the step count and
        // battery level and broadcasts MOBILE_SETTINGS_CHANGED.
        watchSends(map(3, "step_count", 1234, "watch_battery_level", 56));
        List<String> actions = new ArrayList<>();
        // Collects the broadcast actions in order; exactly these two must have been sent.
        for (Intent i : shadowOf((Application) app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        assertEquals(List.of("com.quasavel.platform.action.PEER_DISCONNECTED",
                "com.quasavel.platform.action.MOBILE_SETTINGS_CHANGED"), actions);
        assertEquals(1234, SharedPreferencesUtils.getInt(app, "step_count"));
        assertEquals(56, SharedPreferencesUtils.getInt(app, "watch_battery_level"));

        MainActivity a = startMain();
        download(grid(a, 0), ORBIT);
        // A type 4 message naming ORBIT records the shape and marks ORBIT as the face in use, so
        // its status becomes APPLYED.
        watchSends(map(4, "shape", "rect", "using_watch_packagename", ORBIT));
        idle();
        assertEquals("rect", SharedPreferencesUtils.getString(app, "shape"));
        assertEquals(ORBIT, WatchFaceManager.getInstance().getUsingPackageName());
        assertEquals(Status.APPLYED, face(ORBIT).status);
        // A rect shape gives every card the rect background, including DIAL, which was never
        // applied.
        assertEquals(View.VISIBLE, card(grid(a, 0), DIAL).findViewById(R.id.rect_bg).getVisibility());
    }

    // Job 10 and the delete
    @Test
    public void theMineTabListsDownloadedFacesAndDeletesTheSelected() throws Exception {
        MainActivity a = startMain();
        download(grid(a, 0), DIAL);
        download(grid(a, 0), NEON);
        a.findViewById(R.id.layout_mine).performClick();
        View mine = page(a, 2);
        ListView list = mine.findViewById(R.id.listview_downloaded);
        // Waits until both faces are in the adapter and both rows are laid out as children.
        await("listed", () -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        View row = list.getChildAt(0);
        WatchFaceModel first = (WatchFaceModel) list.getAdapter().getItem(0);
        assertEquals(first.displayName, ((TextView) row.findViewById(R.id.tv_watchface_name)).getText().toString());
        assertEquals(first.formatSize(WatchFaceModel.SizeUnit.MB),
                ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(first.formatTimestamp("yyyy-MM-dd HH:mm"),
                ((TextView) row.findViewById(R.id.tv_download_time)).getText().toString());

        // Calls the long-click listener directly with row 0, which enters selection mode.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        View bottom = mine.findViewById(R.id.layout_bottom_btn);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Selection mode shows the delete bar and hides the tab bar; cancel undoes both and hides
        // the check boxes.
        assertEquals(View.GONE, a.findViewById(R.id.tab).getVisibility());
        mine.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_check).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tab).getVisibility());

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // Idles so the rows redraw with their check boxes before one is clicked.
        idle();
        list.getChildAt(0).findViewById(R.id.btn_check).performClick();
        // The delete button counts the checked rows.
        assertEquals("Delete (1)", ((TextView) mine.findViewById(R.id.btn_delete)).getText().toString());
        mine.findViewById(R.id.btn_delete).performClick();
        // Deleting removes the face's directory, returns its status to NOT_DOWNLOADED, closes the
        // dialog and leaves selection mode.
        await("deleted", () -> list.getAdapter().getCount() == 1);
        assertFalse(new File(WatchFacePaths.resolveWatchFacePath(first.packageName)).exists());
        assertEquals(Status.NOT_DOWNLOADED, face(first.packageName).status);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, bottom.getVisibility());
    }

    // Job 11
    @Test
    public void theAboutDialogShowsThePageWithTheVersionAndOpensLinks() throws Exception {
        // Sets "Platform" metadata on this app's own package info before the activity reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("Platform", "ticwear");
        MainActivity a = startMain();
        page(a, 0).findViewById(R.id.about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        WebView web = about.findViewById(R.id.web_view);
        // The shadow WebView records the address loaded but renders nothing.
        assertEquals("file:///android_asset/about/about_us-zh", shadowOf(web).getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow never calls it. After it runs, the
        // dialog title ends with the version.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(((TextView) about.findViewById(R.id.title)).getText().toString().endsWith(" (v1.0)"));
        // A mailto link in the page is sent to another app as an intent, not loaded in the
        // WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:hello@example.com");
        assertEquals("mailto:hello@example.com", shadowOf(a).getNextStartedActivity().getDataString());
    }

    static DataMap map(int type, Object... keyValues) {
        DataMap map = new DataMap();
        // Type comes first; the rest are key/value pairs, e.g. map(3, "step_count", 1234) holds
        // type 3 and step_count 1234.
        map.putInt("type", type);
        for (int i = 0; i < keyValues.length; i += 2) {
            // Integers go in with putInt and everything else is cast to String, so a value of any
            // other type throws ClassCastException, and an odd count of arguments overruns the
            // array.
            if (keyValues[i + 1] instanceof Integer) {
                map.putInt((String) keyValues[i], (Integer) keyValues[i + 1]);
            } else {
                map.putString((String) keyValues[i], (String) keyValues[i + 1]);
            }
        }
        return map;
    }

    static DataMap lastPut() {
        // Decodes the newest item sent to the watch; the list must not be empty.
        return DataMapItem.fromDataItem(Wearable.PUT_ITEMS.get(Wearable.PUT_ITEMS.size() - 1)).getDataMap();
    }

    /** An item the watch sends on /wear2mobile, handed to the app's listener service. */
    static void watchSends(DataMap map) {
        // The path /wear2mobile marks the item as coming from the watch.
        DataItem item = new DataItem(Uri.parse("wear://watch/wear2mobile"), map);
        // Each call builds and creates a new service, so the handling does not depend on state
        // left in an earlier instance.
        Robolectric.buildService(DataListenerService.class).create().get()
                .onDataChanged(new DataEventBuffer(new DataEvent(DataEvent.TYPE_CHANGED, item)));
    }
}
