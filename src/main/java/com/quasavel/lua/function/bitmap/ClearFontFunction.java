/*
 * Removes one named typeface from the watch face's resources at a script's request.
 */
package com.quasavel.lua.function.bitmap;

import android.text.TextUtils;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class ClearFontFunction extends ContextFunction {

    public ClearFontFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "clearFont"; }

    @Override
    public final int execute() {
        String name = L.toString(2);
        // A nil or empty name skips the removal and leaves all typefaces in place.
        if (!TextUtils.isEmpty(name)) {
            context.getResources().removeTypeface(name);
        }
        return 0;
    }
}
