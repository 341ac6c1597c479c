/*
 * Hosts one Lua script: the constructor builds resource, property and flag stores, opens a Lua
 * state, registers Java function objects into the global tables System, Graphics, Animation,
 * Context and Cache plus global import and log functions, then runs Main.lua from the given
 * directory. Each registered object is constructed with this engine and can reach its canvas,
 * paint, size, time, caches and Lua state through the getters. Setters take size, context, time
 * and an invalidator from the caller; getTickInterval asks the script for its redraw period and
 * draw runs the script's onDraw against the given canvas. Animations are kept by id and call back
 * into Lua per frame and on lifecycle events; release cancels them, closes Lua and empties the
 * caches.
 */
package com.quasavel.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.Time;

import com.quasavel.lua.function.activity.RegisterTapCommandListenerFunction;
import com.quasavel.lua.function.activity.StartActivityByActionFunction;
import com.quasavel.lua.function.activity.StartActivityFunction;
import com.quasavel.lua.function.animation.GetInterpolationFunction;
import com.quasavel.lua.function.animation.StartAnimationFunction;
import com.quasavel.lua.function.animation.StopAnimationFunction;
import com.quasavel.lua.function.bitmap.ClearAllBitmapsFunction;
import com.quasavel.lua.function.bitmap.ClearBitmapFunction;
import com.quasavel.lua.function.bitmap.ClearColorBitmapFunction;
import com.quasavel.lua.function.bitmap.ClearFontFunction;
import com.quasavel.drawing.DrawArcCommand;
import com.quasavel.drawing.DrawBitmapCommand;
import com.quasavel.drawing.DrawCircleCommand;
import com.quasavel.drawing.DrawColorBitmapCommand;
import com.quasavel.drawing.DrawColorCommand;
import com.quasavel.drawing.DrawLineCommand;
import com.quasavel.drawing.DrawOvalCommand;
import com.quasavel.drawing.DrawPointCommand;
import com.quasavel.drawing.DrawRectCommand;
import com.quasavel.drawing.DrawRoundRectCommand;
import com.quasavel.drawing.DrawTextCommand;
import com.quasavel.drawing.InvalidateCommand;
import com.quasavel.drawing.RestoreCommand;
import com.quasavel.drawing.RotateCommand;
import com.quasavel.drawing.SaveCommand;
import com.quasavel.drawing.SaveLayerCommand;
import com.quasavel.drawing.ScaleCommand;
import com.quasavel.drawing.SkewCommand;
import com.quasavel.drawing.TranslateCommand;
import com.quasavel.lua.function.script.ImportFunction;
import com.quasavel.lua.function.script.LogFunction;
import com.quasavel.lua.function.system.AlarmClockFunction;
import com.quasavel.lua.function.system.EngineVersionFunction;
import com.quasavel.lua.function.system.HasFeatureFunction;
import com.quasavel.lua.function.system.LuaPathFunction;
import com.quasavel.lua.function.system.PropertyFunction;
import com.quasavel.lua.function.system.RandomFunction;
import com.quasavel.lua.function.system.SizeFunction;
import com.quasavel.lua.function.system.TimeFunction;
import com.quasavel.util.DebugFlags;
import com.quasavel.util.InterpolatedAnimator;
import com.quasavel.util.LuaHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

/**
 * Runs a Lua watch face script and exposes the drawing state to it.
 */
public class LuaWatchface {

    /**
     * Set through setInvalidator; invalidate() forwards to it and does nothing while none is set.
     */
    public interface Invalidator {

        /**
         * Invalidates the widget
         */
        void doInvalidate();

    }

    /**
     * Tap listener registered with addCallback; onTapCommand passes each tap's coordinates to
     * every registered listener in registration order.
     */
    public interface Callback {
        void onTapCommand(int x, int y);
    }

    /**
     * Log tag.
     */
    static final String TAG = LuaWatchface.class.getSimpleName();

    /**
     * Package-private so LuaAnimationCallback and LuaAnimationUpdater read it as owner.luaState;
     * every Lua call shares this single state, and release sets it to null.
     */
    LuaState luaState;
    // variables
    private long tickInterval = -1; // in millis
    /**
     * Null until setTime is called; getTime returns the same object that was last set.
     */
    private Time time;
    private int width;
    private int height;
    private Canvas canvas;
    private Context context;
    // caches
    private ResourceCache resources;
    private PropertyStore properties;
    private FlagMap flags;
    private ImportFunction importFunction;

    // graphics
    private Paint paint;

    // callbacks
    private List<Callback> callbacks = new ArrayList<Callback>();
    /**
     * Holds at most one animator per id: startAnimation replaces an entry with the same id and
     * stopAnimation removes it.
     */
    private Map<String, InterpolatedAnimator> animations;

    // view invalidator
    private Invalidator invalidator;

    // paths
    private String basePath;
    private String luaFile;

    // resources path
    private String resDir;

    /**
     * Creates engine.
     */
    public LuaWatchface(String absoluteDir) {
        basePath = absoluteDir;
        // For absoluteDir "/data/face" the script is "/data/face/Main.lua" and resources load from
        // "/data/face/res".
        luaFile = basePath + File.separator + "Main.lua";
        resDir = basePath + File.separator + "res";

        // init cache
        resources = new ResourceCache(resDir);

        // init animation cache
        animations = new HashMap<String, InterpolatedAnimator>();

        // init graphics
        paint = new Paint();

        // init properties
        properties = new PropertyStore();
        flags = new FlagMap();

        /*********************** 初始化Lua环境，作为桥梁连接所有对象  START *************************/
        DebugFlags.checkDebugFlagB();

        // A LuaException anywhere below stops setup at that point: later tables are not registered
        // and Main.lua is not run, but the object is still constructed.
        try {
            luaState = LuaStateFactory.newLuaState();
            luaState.openLibs();// 在新创建的LuaState中初始化标准库

            // init system table
            LuaHelper.createGlobalTable(luaState, "System");
            // Each block's pushToTable calls run while that block's table is in use, and the
            // pop(1) ending the block removes one stack entry so the next block starts from the
            // same stack depth.
            new EngineVersionFunction(this).pushToTable();
            new TimeFunction(this).pushToTable();
            new SizeFunction(this).pushToTable();
            new PropertyFunction(this).pushToTable();
            new HasFeatureFunction(this).pushToTable();
            new RandomFunction(this).pushToTable();
            new AlarmClockFunction(this).pushToTable();
            new LuaPathFunction(this).pushToTable();
            luaState.pop(1);

            // init graphics table
            LuaHelper.createGlobalTable(luaState, "Graphics");
            new DrawArcCommand(this).pushToTable();
            new DrawBitmapCommand(this).pushToTable();
            new DrawCircleCommand(this).pushToTable();
            new DrawColorCommand(this).pushToTable();
            new DrawColorBitmapCommand(this).pushToTable();
            new DrawLineCommand(this).pushToTable();
            new DrawOvalCommand(this).pushToTable();
            new DrawPointCommand(this).pushToTable();
            new DrawRectCommand(this).pushToTable();
            new DrawRoundRectCommand(this).pushToTable();
            new DrawTextCommand(this).pushToTable();
            new InvalidateCommand(this).pushToTable();
            new RestoreCommand(this).pushToTable();
            new RotateCommand(this).pushToTable();
            new SaveCommand(this).pushToTable();
            new SaveLayerCommand(this).pushToTable();
            new ScaleCommand(this).pushToTable();
            new SkewCommand(this).pushToTable();
            new TranslateCommand(this).pushToTable();
            luaState.pop(1);

            // init animation table
            LuaHelper.createGlobalTable(luaState, "Animation");
            new StartAnimationFunction(this).pushToTable();
            new StopAnimationFunction(this).pushToTable();
            new GetInterpolationFunction(this).pushToTable();
            luaState.pop(1);

            // init context table
            LuaHelper.createGlobalTable(luaState, "Context");
            new StartActivityFunction(this).pushToTable();
            new StartActivityByActionFunction(this).pushToTable();
            new RegisterTapCommandListenerFunction(this).pushToTable();
            luaState.pop(1);

            // register global script functions
            importFunction = new ImportFunction(this);
            // Kept in a field, unlike the other function objects, so release can clear its cache.
            importFunction.registerFunction();
            new LogFunction(this).registerFunction();

            // init cache table
            LuaHelper.createGlobalTable(luaState, "Cache");
            new ClearBitmapFunction(this).pushToTable();
            new ClearColorBitmapFunction(this).pushToTable();
            new ClearAllBitmapsFunction(this).pushToTable();
            new ClearFontFunction(this).pushToTable();
            luaState.pop(1);

            // run lua file
            String debugMessage = "initLuaState mLuaFile:" + luaFile;
            DebugFlags.checkDebugFlagB();
            String str = LuaHelper.readFile(new File(luaFile));
            debugMessage = "initLuaState str:\n" + str;
            DebugFlags.checkDebugFlag();
            // TextUtils.isEmpty covers both a null and an empty result; then no script runs and
            // every later call to a script function gets a nonzero pcall status.
            if (!TextUtils.isEmpty(str)) {
                // Running the chunk defines the script's globals such as onDraw and
                // getTickInterval; on a nonzero result only the globals set before the error
                // exist.
                int ret = luaState.LdoString(str);
                debugMessage = "initLuaState ret:" + ret;
                DebugFlags.checkDebugFlagB();
            }
        } catch (LuaException e) {
            e.printStackTrace();
        }
        /*********************** 初始化Lua环境，作为桥梁连接所有对象 END *************************/

    }

    /**
     * Properties are stored as strings, so the stored text is parsed here, and an absent name
     * reaches the parser as null together with defaultValue.
     */
    public final float getFloatProperty(String name, float defaultValue) {
        return properties.getFloat(name, defaultValue);
    }

    public final Time getTime() {
        return time;
    }

    /**
     * Width and height stay 0 until the first call.
     */
    public final void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * 调用Lua来绘制
     */
    public final void draw(Canvas canvas) {
        // Stored before onDraw runs so that anything calling getCanvas during the call draws on
        // this canvas; the field keeps this canvas after draw returns.
        this.canvas = canvas;// 声明绘制Canvas

        // After release luaState is null, so the call throws and the catch only prints it.
        try {
            // Lua来绘制
            luaState.getField(LuaState.LUA_GLOBALSINDEX, "onDraw");
            int status = luaState.pcall(0, 0, 0);
            String debugMessage = "onDraw isCallOk:" + status;
            DebugFlags.checkDebugFlagB();

            // error
            if (status != 0) {
                // Popping the error message keeps repeated frames from growing the Lua stack.
                String errInfo = luaState.toString(-1);
                luaState.pop(1);
                debugMessage = "onDraw lua error:" + errInfo;
                DebugFlags.checkDebugFlagB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTime(Time newTime) {
        time = newTime;
    }

    public final void setInvalidator(Invalidator invalidator) {
        this.invalidator = invalidator;
    }

    /**
     * Duplicates are kept, so the same callback added twice runs twice per tap.
     */
    public final void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Hands a tap at (x, y) to every registered callback.
     */
    public final void onTapCommand(int x, int y) {
        // A callback must not call addCallback or clearCallbacks while this loop runs, since the
        // ArrayList iterator would throw ConcurrentModificationException.
        for (Callback callback : callbacks) {
            callback.onTapCommand(x, y);
        }
    }

    public final void setFlag(String name) {
        flags.setFlag(name);
    }

    public final void setIntProperty(String name, int value) {
        properties.setInt(name, value);
    }

    /**
     * 动画执行
     */
    public final void startAnimation(String animationId, long duration, int repeatCount, String updateFunction, int interpolatorIndex, int frameRate) {

        InterpolatedAnimator animator = animations.get(animationId);

        // cancel the old animation first.
        if (animator != null) {
            animator.cancel();
            // Removing the frame listeners stops the replaced animator from calling its Lua update
            // function.
            animator.removeAllUpdateListeners();
        }

        // create the new animation and put it onto the animation map and run it
        animator = new InterpolatedAnimator(animationId, duration, repeatCount, interpolatorIndex, frameRate);
        // put replaces the old entry, so the map keeps only the newest animator for this id.
        animations.put(animationId, animator);
        // updateFunction names the global Lua function called on every frame, not the animation id.
        animator.addUpdateListener(new LuaAnimationUpdater(this, updateFunction));
        // A fresh LuaAnimationCallback per animator forwards its lifecycle events to the script's
        // onAnimationStart, onAnimationEnd, onAnimationCancel and onAnimationRepeat globals.
        animator.addListener(new LuaAnimationCallback(this));
        animator.start();
    }

    public final void setStringProperty(String name, String value) {
        properties.setString(name, value);
    }

    /**
     * Only the text "true", ignoring case, gives true; an absent or empty value gives
     * defaultValue.
     */
    public final boolean getBooleanProperty(String name, boolean defaultValue) {
        return properties.getBoolean(name, defaultValue);
    }

    public final int getIntProperty(String name, int defaultValue) {
        return properties.getInt(name, defaultValue);
    }

    public final Context getContext() {
        return context;
    }

    public final boolean hasFlag(String name) {
        return flags.isFlagSet(name);
    }

    public final String getStringProperty(String name, String defaultValue) {
        return properties.getString(name, defaultValue);
    }

    public final int getWidth() {
        return width;
    }

    /**
     * 结束一个动画
     */
    public final void stopAnimation(String animationId) {
        // An unknown id does nothing; otherwise the animator is cancelled, loses its frame
        // listeners and is dropped from the map, so a later startAnimation with the same id builds
        // a fresh one.
        InterpolatedAnimator animator = animations.get(animationId);

        // cancel the old animation first.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();// we don't need the callback anymore.
            animations.remove(animationId);
        }
    }

    public final int getHeight() {
        return height;
    }

    public final Canvas getCanvas() {
        return canvas;
    }

    /**
     * One Paint is shared by all callers and reset on each call, so a Paint obtained earlier loses
     * its settings as soon as anyone calls this again; configure and use it within one drawing
     * step.
     */
    public final Paint getPaint() {
        // every time it is returned newly cleared.
        paint.reset();
        return paint;
    }

    public final ResourceCache getResources() {
        return resources;
    }

    public final LuaState getLuaState() {
        return luaState;
    }

    public final String getBasePath() {
        return basePath;
    }

    public final void invalidate() {
        if (invalidator != null) {
            invalidator.doInvalidate();
        }
    }

    /**
     * 消耗Engine资源,关闭Lua，清除缓存，清除动画
     */
    public final void release() {

        DebugFlags.checkDebugFlagB();

        // clean animations
        if (!animations.isEmpty()) {

            // clean all animations.
            for (InterpolatedAnimator animator : animations.values()) {
                if (animator != null) {
                    DebugFlags.checkDebugFlagB();
                    animator.cancel();
                }
            }
            // Cleared after the loop, since removing entries while iterating values() would throw
            // ConcurrentModificationException.
            animations.clear();
        }

        // close Lua after the animators, whose cancel callbacks still call into it
        if (luaState != null) {
            luaState.close();
            // Nulled so that later draw or animation events fail inside their try blocks rather
            // than reaching a closed state.
            luaState = null;
        }

        // clean caches
        resources.clearAll();
        // This also drops the hw.* and os.* entries PropertyStore adds in its constructor, so
        // getStringProperty returns defaults afterwards.
        properties.clear();
        flags.clear();
        // Tap callbacks are not touched here; clearCallbacks removes them separately.
        if (importFunction != null) {
            importFunction.clearCache();
        }
    }

    /**
     * 获取刷新频率，毫秒
     */
    public final long getTickInterval() {

        // -1 means the script has not been asked yet; once a value is stored, the script is never
        // asked again, even when that value is the fallback.
        if (tickInterval == -1) {
            try {
                luaState.getField(LuaState.LUA_GLOBALSINDEX, "getTickInterval");
                // Asks for one result, which stays on the stack on success.
                int status = luaState.pcall(0, 1, 0);
                String debugMessage = "getTickInterval isCallOk:" + status;
                DebugFlags.checkDebugFlagB();

                // error
                if (status != 0) {
                    String errInfo = luaState.toString(-1);
                    luaState.pop(1);
                    debugMessage = "getTickInterval lua error:" + errInfo;
                    DebugFlags.checkDebugFlagB();
                } else {
                    // toInteger gives 0 for a non-numeric result, which the check below turns into
                    // the fallback.
                    tickInterval = luaState.toInteger(-1);
                    luaState.pop(1);
                    debugMessage = "getTickInterval mTickInterval:" + tickInterval;
                    DebugFlags.checkDebugFlagB();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Worked cases: a script returning 500 gives 500; returning 0, a negative number or a
            // non-number, or failing the call, gives 1000.
            if (tickInterval <= 0) {
                tickInterval = 1000;// default 1s
            }
        }
        return tickInterval;
    }

    /**
     * Removes every tap callback; release does not do this itself.
     */
    public final void clearCallbacks() {
        callbacks.clear();
    }

}
