package com.quasavel.lua.function.script;

import android.util.Log;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

/**
 * Lua side of Log.w. It writes the message at index 3 to the Android warning log under the tag at
 * index 2.
 */
final class LogWarnFunction extends JavaFunction {
    final LogFunction owner;

    LogWarnFunction(LogFunction owner, LuaState L) {
        super(L);
        this.owner = owner;
    }

    @Override
    public final int execute() {
        String tag = L.toString(2);
        String msg = L.toString(3);
        Log.w(tag, msg);
        return 0;
    }
}
