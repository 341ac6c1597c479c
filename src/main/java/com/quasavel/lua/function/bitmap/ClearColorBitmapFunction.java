/*
 * Removes from the watch face's resources a bitmap stored for a given name and colour, both read
 * as strings from the script's first two arguments.
 */
package com.quasavel.lua.function.bitmap;

import android.text.TextUtils;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class ClearColorBitmapFunction extends ContextFunction {

    public ClearColorBitmapFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "clearColorBitmap"; }

    @Override
    public final int execute() {
        // A numeric colour argument is converted to its string form here.
        String name = L.toString(2);
        String color = L.toString(3);
        // If the name or colour is missing or empty, the clear is skipped silently.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(color)) {
            context.getResources().removeColoredBitmap(name,color);
        }
        return 0;
    }
}
