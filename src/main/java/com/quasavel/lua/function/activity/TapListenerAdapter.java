package com.quasavel.lua.function.activity;

import com.quasavel.render.LuaWatchface;

/**
 * Links watchface callbacks back to the function that registered them, through owner.
 */
final class TapListenerAdapter implements LuaWatchface.Callback {

    final RegisterTapCommandListenerFunction owner;

    TapListenerAdapter(RegisterTapCommandListenerFunction owner) {
        this.owner = owner;
    }
}
