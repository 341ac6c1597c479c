/*
 * Lets a script drop every bitmap held by the watch face's resources in one call. It takes no
 * arguments and returns nothing to the script.
 */
package com.quasavel.lua.function.bitmap;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class ClearAllBitmapsFunction extends ContextFunction {

    public ClearAllBitmapsFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "clearAllBitmaps"; }

    @Override
    public final int execute() {
        context.getResources().clearBitmaps();
        return 0;
    }
}
