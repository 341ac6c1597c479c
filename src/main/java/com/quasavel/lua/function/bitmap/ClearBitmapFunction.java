/*
 * Removes one named bitmap from the watch face's resources at a script's request.
 */
package com.quasavel.lua.function.bitmap;

import android.text.TextUtils;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class ClearBitmapFunction extends ContextFunction {

    public ClearBitmapFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "clearBitmap"; }

    @Override
    public final int execute() {
        String name = L.toString(2);
        // A nil or empty name skips the removal, so the call has no effect.
        if (!TextUtils.isEmpty(name)) {
            context.getResources().removeBitmap(name);
        }
        return 0;
    }
}
