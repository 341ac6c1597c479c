/*
 * Relays an animator's start, end, cancel and repeat events to the global Lua functions
 * onAnimationStart, onAnimationEnd, onAnimationCancel and onAnimationRepeat, each called with the
 * animation id as its only argument. All four methods share the owner's Lua state through its
 * package-private luaState field and follow one pattern: push the function, push the id, make a
 * protected call, and on failure pop the error message so the stack stays balanced.
 * LuaWatchface.startAnimation attaches a new instance to every animator it creates.
 */
package com.quasavel.render;

import com.quasavel.util.DebugFlags;
import com.quasavel.util.InterpolatedAnimator;

import org.keplerproject.luajava.LuaState;

/**
 * Forwards animation lifecycle events to the Lua script.
 */
final class LuaAnimationCallback implements InterpolatedAnimator.Listener {

    /**
     * The engine whose Lua state receives the calls; once its release has set luaState to null,
     * any event reaching here throws inside the try and is only printed.
     */
    final LuaWatchface owner;

    LuaAnimationCallback(LuaWatchface owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(String id) {
        try {
            // If the script defines no global of this name, nil is pushed and the protected call
            // below returns a nonzero status instead of throwing, so a missing handler is
            // tolerated.
            owner.luaState.getField(LuaState.LUA_GLOBALSINDEX, "onAnimationStart");
            owner.luaState.pushString(id);
            // One argument, no results kept, no error handler; on success the function and the id
            // are both popped.
            int status = owner.luaState.pcall(1, 0, 0);
            String debugMessage = "handleOnAnimationLuaCallback isCallOk:" + status;
            DebugFlags.checkDebugFlagB();

            // error
            if (status != 0) {
                // On failure Lua leaves one error message on top of the stack; reading and popping
                // it keeps repeated events from piling up stack entries.
                String errInfo = owner.luaState.toString(-1);
                owner.luaState.pop(1);
                debugMessage = "handleOnAnimationLuaCallback lua error:" + errInfo;
                DebugFlags.checkDebugFlagB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEnd(String id) {
        try {
            // Same sequence as onStart, calling onAnimationEnd instead.
            owner.luaState.getField(LuaState.LUA_GLOBALSINDEX, "onAnimationEnd");
            owner.luaState.pushString(id);
            int status = owner.luaState.pcall(1, 0, 0);
            String debugMessage = "handleOnAnimationLuaCallback isCallOk:" + status;
            DebugFlags.checkDebugFlagB();

            // error
            if (status != 0) {
                String errInfo = owner.luaState.toString(-1);
                owner.luaState.pop(1);
                debugMessage = "handleOnAnimationLuaCallback lua error:" + errInfo;
                DebugFlags.checkDebugFlagB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCancel(String id) {
        try {
            owner.luaState.getField(LuaState.LUA_GLOBALSINDEX, "onAnimationCancel");
            owner.luaState.pushString(id);
            int status = owner.luaState.pcall(1, 0, 0);
            String debugMessage = "handleOnAnimationLuaCallback isCallOk:" + status;
            DebugFlags.checkDebugFlagB();

            // error
            if (status != 0) {
                String errInfo = owner.luaState.toString(-1);
                owner.luaState.pop(1);
                debugMessage = "handleOnAnimationLuaCallback lua error:" + errInfo;
                DebugFlags.checkDebugFlagB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRepeat(String id) {
        try {
            owner.luaState.getField(LuaState.LUA_GLOBALSINDEX, "onAnimationRepeat");
            owner.luaState.pushString(id);
            int status = owner.luaState.pcall(1, 0, 0);
            String debugMessage = "handleOnAnimationLuaCallback isCallOk:" + status;
            DebugFlags.checkDebugFlagB();

            // error
            if (status != 0) {
                String errInfo = owner.luaState.toString(-1);
                owner.luaState.pop(1);
                debugMessage = "handleOnAnimationLuaCallback lua error:" + errInfo;
                DebugFlags.checkDebugFlagB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
