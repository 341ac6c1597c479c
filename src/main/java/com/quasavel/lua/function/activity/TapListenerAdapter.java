package com.quasavel.lua.function.activity;

import com.quasavel.render.LuaWatchface;

import org.keplerproject.luajava.LuaException;

/**
 * Links watchface callbacks back to the function that registered them, through owner.
 */
final class TapListenerAdapter implements LuaWatchface.Callback {

    final RegisterTapCommandListenerFunction owner;

    TapListenerAdapter(RegisterTapCommandListenerFunction owner) {
        this.owner = owner;
    }

    /** Calls the script's listener with the tap position; a script error is dropped. */
    @Override
    public void onTapCommand(int x, int y) {
        try {
            owner.callback.call(new Object[] {x, y});
        } catch (LuaException e) {
            e.printStackTrace();
        }
    }
}
