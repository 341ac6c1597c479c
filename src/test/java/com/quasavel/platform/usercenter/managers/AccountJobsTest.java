/*
 * Drives the Mine tab and the sign-in, profile, message and avatar screens as a user would, then
 * checks the toasts, dialogs, server data and saved rows that result. Each test starts a local
 * HTTP server and resets the manager singletons, so every test begins as a fresh app start with
 * nobody signed in. signIn sets the account properties and tearDown clears them. Replies come on
 * other threads, so checks go through await, which idles the main looper until a condition holds.
 * rows and get read the saved database and the server directly to confirm what was stored.
 */
package com.quasavel.platform.usercenter.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Profile;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.ui.AvatarEditorActivity;
import com.quasavel.platform.ui.LoginActivity;
import com.quasavel.platform.ui.MainActivity;
import com.quasavel.platform.ui.MessageActivity;
import com.quasavel.platform.ui.UserInfoActivity;
import com.quasavel.platform.ui.UserNameActivity;
import com.quasavel.platform.usercenter.model.UserLoginDatabase;
import com.twitter.sdk.android.Twitter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * The account jobs of the Mine tab as a user drives them, against the local server (stubs/data/account.json:
 * facebook 10001 "Ada" with a purple avatar and three messages, two unread; twitter 20002 "Grace") and the
 * sign-in stand-ins, which sign in the account the stub.* system properties name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Must match the port passed to LocalServer.start and the port the silent socket binds in the
     * slow-server test.
     */
    private static final String BASE = "http://localhost:8765/";
    /**
     * Opaque purple, the centre colour of the server's avatar_1.png; compared through centre().
     */
    private static final int PURPLE = 0xFF7E57C2;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Started for each test and stopped in tearDown, which runs even when a test fails, so the
        // port is free for the next test.
        server = LocalServer.start(8765);
        // The managers are process singletons: a new test is a new app start.
        restart(UserLoginManager.class, UserProfileManager.class, SystemMessageManager.class, UserLoginDatabase.class);
        // The sign-in SDKs keep their sessions in static state too; clearing them stops an earlier
        // test's sign-in from carrying over.
        Profile.setCurrentProfile(null);
        Twitter.getSessionManager().clearActiveSession();
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are process-wide, so both providers' keys are cleared to keep one
        // test's account out of the next.
        for (String p : new String[] {"id", "name", "avatar"}) {
            System.clearProperty("stub.facebook." + p);
            System.clearProperty("stub.twitter." + p);
        }
    }

    @Test
    public void headerOpensLoginWhenSignedOutAndUserInfoWhenSignedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = mine(main).getView().findViewById(R.id.layout_avatar_and_name);
        // While signed out, the header opens LoginActivity.
        header.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn("facebook", "10001", "Ada Facebook", BASE + "files/avatar_1.png");
        // The same header view, not rebuilt, now opens UserInfoActivity, so it must check the
        // login state on each click.
        header.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookSignInSavesTheServerUserAndDownloadsItsAvatar() {
        // The provider's avatar given here is not the one saved: 10001 already exists on the
        // server, so the row takes the server's avatar_1.png.
        LoginActivity login = signIn("facebook", "10001", "Ada Facebook", "https://graph.example/ada.png");
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Status 1 marks the signed-in row.
        assertEquals("[FACEBOOK 10001 Ada " + BASE + "files/avatar_1.png 1]", rows().toString());
        // The avatar downloads on another thread. centre() gives 0 until it arrives, so await
        // keeps polling.
        await(() -> centre(UserLoginManager.getInstance().getAvatar()) == PURPLE);
        // LoginActivity finishes only after a delay; two seconds of main-looper time covers it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownTwitterAccountIsCreatedThenGetsTheProviderAvatar() throws Exception {
        // 30003 is not on the server, so sign-in creates it. The provider avatar points at the
        // purple avatar_1.png.
        signIn("twitter", "30003", "Linus", BASE + "files/avatar_1.png");
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(get("users/30003?oauth_type=twitter").contains("\"nickname\":\"Linus\""));
        // created with the default avatar, then the provider's picture is downloaded and uploaded
        await(() -> get("users/30003?oauth_type=twitter").contains("avatar_4.png"));
        // The upload is stored as avatar_4.png, and its purple centre shows it holds the
        // provider's picture rather than the default.
        String avatar = BASE + "files/avatar_4.png";
        assertEquals(PURPLE, centre(BitmapFactory.decodeStream(new URL(avatar).openStream())));
        // The saved row picks up the new URL after the server does, so it is awaited as well.
        await(() -> rows().toString().equals("[TWITTER 30003 Linus " + avatar + " 1]"));
    }

    @Test
    public void failedAccountCreationClosesTheDialogAndSaysSo() {
        // Creating 30004 on the server fails; sign-in must end without a signed-in user.
        signIn("twitter", "30004", "Grace", "");
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        // The progress dialog is dismissed on failure just as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserLoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void appStartLoadsTheSavedUserAndRefreshesItFromTheServer() throws Exception {
        signIn("facebook", "10001", "Ada", "");
        // Changes the server's copy behind the app's back: a new nickname, plus an avatar sent as
        // the string ImageUtils.bitmapToBase64 makes of a green bitmap.
        post("id=10001&oauth_type=facebook&nickname=Ada+L&avatar=" + Uri.encode(dataUri(0xFF00FF00)));
        // Only the login manager is reset, as at app start; the saved database row stays.
        restart(UserLoginManager.class);
        // Straight after init, the name comes from the saved row, before the server has answered.
        assertEquals("Ada", UserLoginManager.getInstance().getName());
        await(() -> "Ada L".equals(UserLoginManager.getInstance().getName()));
        await(() -> centre(UserLoginManager.getInstance().getAvatar()) == 0xFF00FF00);
        // The refresh updates the one row in place and adds no second row.
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("FACEBOOK 10001 Ada L "));
    }

    @Test
    public void mineShowsTheUserAndUnreadCountAndDropsItsListenerWhenPaused() {
        signIn("facebook", "10001", "Ada", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mine(controller.get()).getView();
        // Two of the three server messages are unread, so the badge shows 2 once they load.
        await(() -> "2".equals(text(mine, R.id.tv_message_num_1)));
        assertEquals("Ada", text(mine, R.id.tv_user_name_1));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_no_download).getVisibility());
        // Pause, resume, pause: the listener is added on resume and removed on pause, so none is
        // left after any number of cycles. listeners is read directly because the test shares the
        // manager's package.
        controller.pause();
        controller.resume();
        controller.pause();
        assertEquals(0, SystemMessageManager.getInstance().listeners.size());
    }

    @Test
    public void messagesShowTheCacheAtOnceThenTheServerList() {
        signIn("facebook", "10001", "Ada", "");
        MessageActivity first = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) first.findViewById(R.id.listview_messages);
        // The server's three messages arrive; the empty-state layout is then hidden.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, first.findViewById(R.id.layout_no_message).getVisibility());
        // With the server failing, a second screen must fill at once, without await, from what the
        // first screen cached.
        server.setFailure(500);
        MessageActivity second = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(3, ((ListView) second.findViewById(R.id.listview_messages)).getAdapter().getCount());
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        signIn("facebook", "10001", "Ada", "");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A red photo; the editor's crop keeps the centre colour.
        Intent editor = takePhoto(info, 0xFFFF0000);
        crop(editor);
        // The server names this upload avatar_3.png, and the row changes once the upload returns.
        await(() -> rows().toString().contains("avatar_3.png"));
        assertEquals(0xFFFF0000, centre(BitmapFactory.decodeStream(new URL(BASE + "files/avatar_3.png").openStream())));
        // The manager's in-memory avatar is replaced too, not only the server's copy.
        assertEquals(0xFFFF0000, centre(UserLoginManager.getInstance().getAvatar()));

        server.setFailure(500);
        // With uploads failing, a blue gallery pick ends in the error toast instead.
        crop(choosePhoto(info, 0xFF0000FF));
        await(() -> "Could not change the avatar".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhotoGoneFromTheGalleryOpensNoEditor() {
        signIn("facebook", "10001", "Ada", "");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Intent gallery = pick(info, new Intent(Intent.ACTION_PICK).setType("image/*"), R.id.btn_choose_from_album);
        // Clears the pick intent, so the check below sees only what the result starts.
        shadowOf(info).clearNextStartedActivities();
        // media/2 carries no path parameter, so MediaStoreProvider returns no row, as for a
        // picture deleted from the gallery.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void nicknameIsSavedOrShownAsTaken() throws Exception {
        signIn("facebook", "10001", "Ada", "");
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        ((TextView) name.findViewById(R.id.edit_name)).setText("Grace");
        name.findViewById(R.id.common_heaader_right_btn).performClick();
        await(() -> text(name, R.id.tv_error).equals("This name is already taken"));
        assertFalse(name.isFinishing());

        ((TextView) name.findViewById(R.id.edit_name)).setText("Ada L");
        name.findViewById(R.id.common_heaader_right_btn).performClick();
        // A free name closes the screen once the server accepts it.
        await(name::isFinishing);
        assertEquals("Name changed", ShadowToast.getTextOfLatestToast());
        // Both the server and the saved row now carry the new name.
        assertTrue(get("users/10001?oauth_type=facebook").contains("\"nickname\":\"Ada L\""));
        assertTrue(rows().get(0).startsWith("FACEBOOK 10001 Ada L "));
    }

    @Test
    public void theLoadingDialogSpinsWhileTheServerIsSlow() throws Exception {
        signIn("facebook", "10001", "Ada", "");
        // Frees the port so a socket that never replies can take it.
        server.stop();
        // the app's server now takes the request and never answers; frames come as the clock moves
        try (ServerSocket silent = new ServerSocket(8765, 50, InetAddress.getLoopbackAddress())) {
            // With the choreographer paused, animation frames run only as the main-looper clock is
            // advanced, so the two drawings can differ only through the idle between them.
            ShadowChoreographer.setPaused(true);
            UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class).setup().get();
            ((TextView) name.findViewById(R.id.edit_name)).setText("Ada L");
            name.findViewById(R.id.common_heaader_right_btn).performClick();
            // 20 ms lets the click send its request and show the loading dialog.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View spinner = ShadowDialog.getLatestDialog().findViewById(R.id.loading_view);
            Bitmap before = drawn(spinner);
            // Half a second of frames; a turning spinner must now draw different pixels.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertFalse("the spinner did not turn", before.sameAs(drawn(spinner)));
        }
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    @Test
    public void signOutClearsTheUserAndSaysSoOnce() throws Exception {
        signIn("facebook", "10001", "Ada", "");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Counted before the tap, so only toasts caused by signing out add to it.
        int toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.btn_logout).performClick();
        // Two seconds lets the delayed finish run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Exactly one more toast: the sign-out message appears once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        // The row stays with status 0; signing out marks it rather than deleting it.
        assertEquals("[FACEBOOK 10001 Ada " + BASE + "files/avatar_1.png 0]", rows().toString());
        assertNull(Profile.getCurrentProfile());
        assertNull(UserLoginManager.getInstance().getId());
        assertEquals("", UserLoginManager.getInstance().getName());

        // The screen restored in a new process, where nobody has signed in: a tap does nothing.
        restart(UserLoginManager.class);
        UserInfoActivity restored = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        restored.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(UserLoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void aboutPageAndHeaderBack() {
        signIn("facebook", "10001", "Ada", "");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.layout_about_us).performClick();
        // About opens a dialog whose WebView loads the bundled about page from the assets.
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("file:///android_asset/about/about_us", shadowOf(web).getLastLoadedUrl());
        // The header's left button closes the screen.
        info.findViewById(R.id.common_heaader_left_btn).performClick();
        assertTrue(info.isFinishing());
    }

    /** Drops the singletons and starts the login manager as PlatformApplication does. */
    private static void restart(Class<?>... singletons) throws Exception {
        // Each class must declare a static field named instance, or getDeclaredField throws.
        // Setting it to null makes the next getInstance build a fresh object.
        for (Class<?> c : singletons) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Runs after the reset, so the new login manager loads any saved user as it would at app
        // start.
        UserLoginManager.getInstance().init();
    }

    /** Signs in from LoginActivity with the stand-in account and waits for the result toast. */
    private LoginActivity signIn(String provider, String id, String name, String avatar) {
        System.setProperty("stub." + provider + ".id", id);
        System.setProperty("stub." + provider + ".name", name);
        System.setProperty("stub." + provider + ".avatar", avatar);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        // Any provider other than facebook taps the Twitter button.
        login.findViewById("facebook".equals(provider) ? R.id.btnFacebookLogin : R.id.btnTwitterLogin).performClick();
        // Waits for any new toast, success or failure, so each test checks which one it was.
        await(() -> ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Shows the Mine tab of main. */
    private static Fragment mine(MainActivity main) {
        // Idling after the tap lets the pager create the page before the lookup.
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; position 2
        // is the Mine page here.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
    }

    /** Takes a photo of one colour from the user info screen; answers the intent that opens the editor. */
    private static Intent takePhoto(UserInfoActivity info, int colour) throws Exception {
        // Marks external storage as mounted before the camera option is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent capture = pick(info, new Intent("android.media.action.IMAGE_CAPTURE"), R.id.btn_take_a_photo);
        // The app gives the camera an output URI in this extra. The test writes the photo to that
        // path itself and answers with no data intent, as a camera that wrote to the output does.
        Uri output = capture.getParcelableExtra("output");
        write(output.getPath(), colour);
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        return editor(info);
    }

    /** Chooses a picture of one colour from the gallery; answers the intent that opens the editor. */
    private static Intent choosePhoto(UserInfoActivity info, int colour) throws Exception {
        Intent gallery = pick(info, new Intent(Intent.ACTION_PICK).setType("image/*"), R.id.btn_choose_from_album);
        // Written to the cache dir and passed as the path query parameter, which
        // MediaStoreProvider returns as the image's data column.
        String path = info.getCacheDir() + "/picked.png";
        write(path, colour);
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1?path=" + Uri.encode(path))));
        return editor(info);
    }

    /** Registers an app and the media store for the intent, taps the avatar and then the dialog's button. */
    private static Intent pick(UserInfoActivity info, Intent intent, int button) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "media.app";
        app.activityInfo.name = "media.app.Pick";
        // Registers an activity that resolves the intent, so the pick has a target.
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(intent, app);
        // Serves the media authority for both the scan call and the image query.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        info.findViewById(R.id.layout_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The intent the dialog button started for a result; it is passed back later through
        // receiveResult.
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    private static void write(String path, int colour) throws Exception {
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect and every pixel keeps the
            // colour.
            solid(colour).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Intent editor(UserInfoActivity info) {
        Intent editor = shadowOf(info).getNextStartedActivity();
        // Fails if the result opened anything other than the avatar editor.
        assertEquals(new ComponentName(info, AvatarEditorActivity.class), editor.getComponent());
        return editor;
    }

    /** Opens the editor and saves the circle. */
    private static void crop(Intent editor) {
        AvatarEditorActivity activity = Robolectric.buildActivity(AvatarEditorActivity.class, editor).setup().get();
        // A device measures a new window more than once (its insets arrive); the clip view sets up on a later pass.
        activity.findViewById(R.id.avatar_clip_view).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_heaader_right_btn).performClick();
        // Saving the crop finishes the editor; callers then await the upload's effects.
        assertTrue(activity.isFinishing());
    }

    private static Bitmap solid(int colour) {
        Bitmap b = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        // A solid fill, so any crop or scaling keeps the centre pixel's colour.
        b.eraseColor(colour);
        return b;
    }

    private static String dataUri(int colour) {
        return com.quasavel.platform.util.ImageUtils.bitmapToBase64(solid(colour));
    }

    private static int centre(Bitmap b) {
        // Null gives 0, which is transparent and never equals the opaque colours compared, so
        // awaits keep polling until an avatar exists.
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static String text(Object root, int id) {
        // Accepts either an activity or a view as the root of the lookup.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The rows of user_login_info in usercenter_db: type, user id, name, avatar URL, status. */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Opens the app's database file read-only, alongside the app's own connection.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("usercenter_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT login_type, user_id, user_name, user_icon_url, login_status FROM user_login_info", null)) {
            while (c.moveToNext()) {
                // One string per row in table order; tests compare the whole list's toString.
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getInt(4));
            }
        }
        return rows;
    }

    private static String get(String path) {
        try (InputStream in = new URL(BASE + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the exception text is returned, so contains checks fail and awaits
            // retry instead of throwing.
            return e.toString();
        }
    }

    private static void post(String form) throws Exception {
        // With setDoOutput the request is a POST. The body is form-encoded by the caller, and only
        // the 200 status is checked.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "users").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /** Idles the main looper until cond holds; Volley and the avatar downloads answer on other threads. */
    private static void await(BooleanSupplier cond) {
        // A 20-second deadline from the first check; a condition that is already true returns at
        // once.
        for (long end = System.currentTimeMillis() + 20000; !cond.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks that background threads have posted, and the short sleep
            // gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than leaving it looping.
                throw new AssertionError(e);
            }
        }
    }

    /** The device's media store: scans the camera's file (Android asks it for a file:// output) and gives a picked image's path. */
    public static final class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns, under EXTRA_STREAM, the file URI of the path given as arg.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return scanned;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A row only for a picture the gallery still holds.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // The path comes from the query parameter that choosePhoto sets.
            if (uri.getQueryParameter("path") != null) {
                c.addRow(new Object[] {uri.getQueryParameter("path")});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
