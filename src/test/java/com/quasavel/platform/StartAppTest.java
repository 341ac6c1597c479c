/*
 * Runs the app under Robolectric against a LocalServer on port 8765 and checks the featured tab
 * end to end. The test reads the featured list straight from the server and builds MainActivity.
 * It polls the main looper until the featured grid holds that many faces and waits a little for
 * covers. It then prints the visible text, renders the window to a PNG and compares the names. The
 * server is started and stopped around each test.
 */
package com.quasavel.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * The start: the local server from stubs/ on port 8765 (the app's api_base_url), then the app as
 * the launcher starts it (the manifest's Application, then MainActivity). Prints the visible text
 * of the screen, saves it as target/start-screen.png and checks the featured tab lists the faces
 * the server served.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    private LocalServer server;

    @Before
    public void startServer() {
        server = LocalServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startsWithTheServedFeaturedFaces() throws Exception {
        // Expected names are read from the server itself, in the order of its "data" array, so
        // changing the stubs changes the expectation too.
        List<String> served = new ArrayList<>();
        try (Reader in = new InputStreamReader(new URL("http://localhost:8765/watchfaces?source=featured").openStream(),
                StandardCharsets.UTF_8)) {
            for (JsonElement face : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                served.add(face.getAsJsonObject().get("display_name").getAsString());
            }
        }

        // setup() drives the activity through create, start, resume and visible, which also lays
        // out its window.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Volley and the image loader answer on their own threads and deliver on the main looper.
        GridView grid = null;
        long listed = 0;
        // Polls every 50 ms for at most 30 s; if the grid never fills, the loop simply ends and
        // the assertions below fail.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The tag that FragmentPagerAdapter gives the fragment at position 0 of the pager with
            // id viewpager.
            Fragment featured = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
            grid = featured == null || featured.getView() == null ? null
                    : (GridView) featured.getView().findViewById(R.id.watchface_list);
            // Only the first moment the count reaches the served count is kept, and the loop
            // leaves 1500 ms after it: a grid filled 4.2 s in ends the loop near 5.7 s.
            if (listed == 0 && grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() >= served.size()) {
                listed = System.currentTimeMillis();
            }
            if (listed != 0 && System.currentTimeMillis() - listed > 1500) {
                break; // the covers had time to load
            }
        }
        // One more idle applies whatever was posted during the last sleep, before the screen is
        // read and drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        List<String> visible = new ArrayList<>();
        collectText(decor, visible);
        System.out.println("Visible text of the screen:\n  " + String.join("\n  ", visible));
        // createBitmap rejects a width or height of 0, so this relies on the layout done by
        // setup(); the native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("buildDir", "target"), "start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());

        assertNotNull("no featured grid", grid);
        List<String> listedNames = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            listedNames.add(((WatchFaceModel) grid.getAdapter().getItem(i)).displayName);
        }
        assertEquals(served, listedNames);
        List<String> shown = new ArrayList<>();
        // Only the grid's current children, the cells actually laid out, are checked, so every
        // served face must fit on screen for this to pass.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(served, shown);
    }

    /** The text of each TextView under view that is shown and inside the window. */
    private static void collectText(View view, List<String> out) {
        // A hidden view, or one with no part inside the window, is skipped together with its whole
        // subtree. The walk is depth-first in child order, which fixes the printed order.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
