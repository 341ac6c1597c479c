/*
 * Lets a script set the function that receives tap positions, by wrapping it in an adapter that
 * the face calls back.
 */
package com.quasavel.lua.function.activity;

import org.keplerproject.luajava.LuaObject;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public class RegisterTapCommandListenerFunction extends ContextFunction {

    private static final String TAG = RegisterTapCommandListenerFunction.class.getSimpleName();

    LuaObject callback;

    public RegisterTapCommandListenerFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "registerTapCommandListener"; }

    @Override
    public int execute() {
        // Index 1 holds the called function itself, so the script's first argument is at index 2.
        callback = L.getLuaObject(2);
        context.clearCallbacks();
        context.addCallback(new TapListenerAdapter(this));
        return 0;
    }
}
