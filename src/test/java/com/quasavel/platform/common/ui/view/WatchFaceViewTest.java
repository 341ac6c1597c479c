/*
 * Robolectric tests that render a Lua watch face through WatchFaceView into a 100-pixel bitmap,
 * then read single pixels to check what the script did. Each test writes a face folder holding
 * Main.lua and res/dot.png. It attaches the view to an activity and idles the main looper so the
 * face is loaded, then draws. Most scripts define ok() and append GREEN_IF, so a green centre
 * pixel means every check in ok() passed and red means one failed. Native graphics mode is used so
 * Canvas drawing and PNG encoding produce real pixels.
 */
package com.quasavel.platform.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import com.quasavel.render.LuaWatchface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.keplerproject.luajava.LuaState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceViewTest {

    /**
     * The edge of every drawn frame, and twice the dot's edge, so the dot fills one quadrant when
     * drawn at (w / 2, h / 2).
     */
    private static final int SIZE = 100;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes Main.lua and res/dot.png (a solid square of the given colour) into a new face folder. */
    private File face(String script, int dotColor) throws Exception {
        // Each call gets a new folder from the rule, so faces never share files between calls or
        // tests.
        File dir = folder.newFolder();
        Files.write(new File(dir, "Main.lua").toPath(), script.getBytes(StandardCharsets.UTF_8));
        writeDot(dir, dotColor);
        return dir;
    }

    private void writeDot(File dir, int color) throws Exception {
        File res = new File(dir, "res");
        // When res already exists, as when a test rewrites the dot, mkdirs just returns false and
        // the PNG below is overwritten.
        res.mkdirs();
        // A 50 x 50 dot drawn at (50, 50) covers pixels 50 to 99 on both axes, which is why (75,
        // 75) reads its colour.
        Bitmap dot = Bitmap.createBitmap(SIZE / 2, SIZE / 2, Bitmap.Config.ARGB_8888);
        dot.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(res, "dot.png"))) {
            // PNG is lossless, so the colour read back after drawing is exactly the erased one;
            // the quality argument does not affect PNG.
            dot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The directory is set before the view joins a window, so attaching is what loads the script.
     */
    private WatchFaceView attach(File dir) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WatchFaceView view = new WatchFaceView(activity);
        view.setWatchFaceDir(dir.getAbsolutePath());
        return attach(activity, view);
    }

    private WatchFaceView attach(Activity activity, WatchFaceView view) {
        activity.setContentView(view);
        // Runs whatever attaching posted to the main thread before the test draws or reads the
        // view; the engine field read by reflection later is already set by then.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Draws onto an offscreen bitmap instead of the window, so each call renders exactly one frame
     * through the script's onDraw.
     */
    private Bitmap draw(WatchFaceView view) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Fills the whole frame green when the script's ok() returns true and red otherwise; tests
     * sample the centre pixel (50, 50).
     */
    private static final String GREEN_IF = "function onDraw()\n"
            + "  if ok() then Graphics.drawColor('#00FF00') else Graphics.drawColor('#FF0000') end\n"
            + "end\n";

    @Test
    public void drawsTheFaceThroughTheScriptEachTick() throws Exception {
        // The red rectangle covers the top-left quadrant, the dot the bottom-right one, and only
        // the black fill shows in the top-right.
        File dir = face("function getTickInterval() return 50 end\n"
                + "function onDraw()\n"
                + "  local w, h = System.getSize()\n"
                + "  if System.getProperty('clear', '') == '1' then Cache.clearBitmap('dot.png') end\n"
                + "  Graphics.drawColor('#000000')\n"
                + "  Graphics.drawRect(0, 0, w / 2, h / 2, '#FF0000', 0, 1)\n"
                + "  Graphics.drawBitmap('dot.png', w / 2, h / 2, 0, 255)\n"
                + "end\n", Color.BLUE);
        WatchFaceView view = attach(dir);
        // The view holds the value returned by the script's getTickInterval once attached.
        assertEquals(50, view.mTickInterval);

        Bitmap frame = draw(view);
        // (10, 10) lies in the red rectangle, (75, 75) in the dot and (75, 10) in the top-right
        // quadrant, where only the black fill is drawn.
        assertEquals(Color.RED, frame.getPixel(10, 10));
        assertEquals(Color.BLUE, frame.getPixel(75, 75));
        assertEquals(Color.BLACK, frame.getPixel(75, 10));

        // The cached bitmap is kept until the script drops it through the Cache table.
        writeDot(dir, Color.YELLOW);
        assertEquals(Color.BLUE, draw(view).getPixel(75, 75));
        // The next onDraw sees 'clear' as '1' and drops the cached dot before drawBitmap, so the
        // file is read again and the yellow version shows.
        view.setProperty("clear", "1");
        assertEquals(Color.YELLOW, draw(view).getPixel(75, 75));
    }

    @Test
    public void hostPropertiesReachTheScript() throws Exception {
        // ok() passes only when every kind of host value arrives: the step count set before
        // attaching, the weather status set after, and values the script never receives from this
        // test (device type, weather provider, the weather feature, moon phase).
        File dir = face("function ok()\n"
                + "  local hour, minute, second = System.getTime()\n"
                + "  return System.getIntProperty('sensor.step.today_count', 0) == 1234\n"
                + "    and System.getProperty('weather.status', '') == 'sunny'\n"
                + "    and System.getProperty('hw.device_type', '') == 'phone'\n"
                + "    and System.getProperty('weather.provider', '') ~= ''\n"
                + "    and System.hasFeature('support_weather')\n"
                + "    and System.getIntProperty('os.moon_phase', -1) >= 0\n"
                + "    and hour == 10 and minute == 10 and second == 30\n"
                + "end\n" + GREEN_IF, Color.BLUE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WatchFaceView view = new WatchFaceView(activity);
        view.setWatchFaceDir(dir.getAbsolutePath());
        // Set before the engine exists: handed to it when the view is attached.
        view.setProperty("sensor.step.today_count", "1234");
        // The script's check of hour 10, minute 10 and second 30 relies on this fixed time.
        view.setFixedTime(true);
        attach(activity, view);
        // Set after attaching, so it reaches the running engine directly, unlike the step count
        // handed over at attach time.
        view.setProperties(java.util.Collections.singletonMap("weather.status", "sunny"));

        assertEquals(Color.GREEN, draw(view).getPixel(50, 50));
    }

    @Test
    public void animationCallsItsUpdateFunctionAndEndCallback() throws Exception {
        // The globals survive between draws. The first ok() starts a 100 ms animation 'spin' whose
        // update function is named 'step'. ok() turns true only after step has seen fraction 1 and
        // onAnimationEnd has received the id.
        File dir = face("last = -1\n"
                + "ended = ''\n"
                + "started = false\n"
                + "function step(fraction, ms) last = fraction end\n"
                + "function onAnimationEnd(id) ended = id end\n"
                + "function ok()\n"
                + "  if not started then started = true; Animation.startAnimation('spin', 100, 0, 'step', 0, 0) end\n"
                + "  return last == 1 and ended == 'spin'\n"
                + "end\n" + GREEN_IF, Color.BLUE);
        WatchFaceView view = attach(dir);
        // This first frame only starts the animation, so last is still -1 and the frame is red.
        assertEquals(Color.RED, draw(view).getPixel(50, 50));

        // Moving the main looper clock one second on, well past the 100 ms duration, runs every
        // animation step and then the end callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.GREEN, draw(view).getPixel(50, 50));
    }

    @Test
    public void scriptStartsAnActivityWithExtrasAndLogs() throws Exception {
        // Everything happens in onDraw, so a single draw triggers both the activity start and the
        // log line.
        File dir = face("function onDraw()\n"
                + "  Context.startActivity('com.example.Target', {city = 'Paris', days = 3})\n"
                + "  Log.i('face', 'hello')\n"
                + "end\n", Color.BLUE);
        draw(attach(dir));
        // Log.i from Lua lands in the Android log under the script's tag, at INFO, with no
        // throwable.
        assertEquals(new ShadowLog.LogItem(Log.INFO, "face", "hello", null), ShadowLog.getLogsForTag("face").get(0));

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.Target", intent.getComponent().getClassName());
        assertEquals("Paris", intent.getStringExtra("city"));
        // The Lua number 3 arrives as the string "3", so table values are passed on as string
        // extras.
        assertEquals("3", intent.getStringExtra("days"));
        // Only the NEW_TASK bit is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void tapOnThePreviewCallsTheScriptListener() throws Exception {
        // The listener is registered at load time from top-level code, not from a callback.
        File dir = face("tapX = -1\n"
                + "Context.registerTapCommandListener(function(x, y) tapX = x end)\n"
                + "function ok() return tapX == 30 end\n" + GREEN_IF, Color.BLUE);
        WatchFaceView view = attach(dir);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (30, 40), 50 ms apart, form the tap; the listener gets x = 30, so
        // ok() passes.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 30, 40, 0));

        assertEquals(Color.GREEN, draw(view).getPixel(50, 50));
    }

    @Test
    public void scriptErrorsAndMissingImportsLeaveTheViewRunning() throws Exception {
        // Loading must survive an import of a missing module, which leaves missing as nil. ok()
        // raises an error on odd frames, and drawColorBitmap is given a file that is not there.
        // Frames 1 and 3 fail, and the fourth draw (frames = 4) passes, so the final frame is
        // green.
        File dir = face("missing = import('no/such/module')\n"
                + "frames = 0\n"
                + "function ok()\n"
                + "  frames = frames + 1\n"
                + "  if frames % 2 == 1 then error('boom') end\n"
                + "  Graphics.drawColorBitmap('no-such.png', '#FF0000', 0, 0, 0)\n"
                + "  return missing == nil\n"
                + "end\n" + GREEN_IF, Color.BLUE);
        WatchFaceView view = attach(dir);
        // Errors in the first and third of these draws must not stop later draws from running the
        // script.
        for (int i = 0; i < 3; i++) {
            draw(view);
        }
        assertEquals(Color.GREEN, draw(view).getPixel(50, 50));
    }

    @Test
    public void reattachedViewDrawsAFreshEngine() throws Exception {
        // Moving the view to another activity detaches and reattaches it; the green frame
        // afterwards shows the script still runs after the move.
        File dir = face("function ok() return true end\n" + GREEN_IF, Color.BLUE);
        WatchFaceView view = attach(dir);
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ((android.view.ViewGroup) view.getParent()).removeView(view);
        attach(other, view);

        assertEquals(Color.GREEN, draw(view).getPixel(50, 50));
    }

    @Test
    public void failingHandlersLeaveTheLuaStackAsItWas() throws Exception {
        // onDraw always raises an error, and the animation it starts names an update function that
        // does not exist, so both draws and animation steps fail inside Lua.
        File dir = face("started = false\n"
                + "function onDraw()\n"
                + "  if not started then started = true; Animation.startAnimation('spin', 100, 0, 'noSuchStep', 0, 0) end\n"
                + "  error('boom')\n"
                + "end\n", Color.BLUE);
        WatchFaceView view = attach(dir);
        // Reads the private field by name, so renaming mWatchFaceEngine breaks this test.
        Field engine = WatchFaceView.class.getDeclaredField("mWatchFaceEngine");
        engine.setAccessible(true);
        LuaState lua = ((LuaWatchface) engine.get(view)).getLuaState();
        // The stack height before any handler runs; failing draws and failing animation callbacks
        // must each pop whatever they pushed, so the height is unchanged at the end.
        int top = lua.getTop();
        draw(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(view);

        assertEquals(top, lua.getTop());
    }
}
