/*
 * Calls a script-chosen global Lua function on each animation frame, passing the frame's animated
 * fraction and its elapsed play time in milliseconds. LuaWatchface.startAnimation creates one per
 * animation from its updateFunction argument, and the animator invokes onAnimationUpdate once per
 * frame.
 */
package com.quasavel.render;

import android.animation.ValueAnimator;

import com.quasavel.util.DebugFlags;

import org.keplerproject.luajava.LuaState;

/**
 * Calls the named Lua function on every animation frame.
 */
final class LuaAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final String functionName;
    final LuaWatchface owner;

    /**
     * functionName is the updateFunction passed to startAnimation: the global Lua function to call
     * on each frame.
     */
    LuaAnimationUpdater(LuaWatchface owner, String functionName) {
        this.owner = owner;
        this.functionName = functionName;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        // get fraction
        float percentageComplete = animation.getAnimatedFraction();
        long currentTime = animation.getCurrentPlayTime();

        try {
            owner.luaState.getField(LuaState.LUA_GLOBALSINDEX, functionName);
            owner.luaState.pushNumber(percentageComplete);
            // The long play time is narrowed to int, so values above Integer.MAX_VALUE
            // milliseconds, about 24.8 days, would wrap negative.
            owner.luaState.pushInteger((int) currentTime);
            // Two arguments, so the Lua function receives (fraction, playTimeMs); an undefined
            // name gives a nonzero status here rather than an exception.
            int status = owner.luaState.pcall(2, 0, 0);
            String debugMessage = "handleOnAnimationUpdateLuaCallBack isCallOk:" + status;
            DebugFlags.checkDebugFlagB();

            // error
            if (status != 0) {
                String errInfo = owner.luaState.toString(-1);
                owner.luaState.pop(1);
                debugMessage = "handleOnAnimationUpdateLuaCallBack lua error:" + errInfo;
                DebugFlags.checkDebugFlagB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
