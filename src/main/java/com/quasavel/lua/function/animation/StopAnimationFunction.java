/*
 * Stops a named animation on the watch face when a script asks, with the name taken from the
 * script's first argument.
 */
package com.quasavel.lua.function.animation;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;

public class StopAnimationFunction extends ContextFunction {

    private static final String TAG = StopAnimationFunction.class.getSimpleName();

    public StopAnimationFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "stopAnimation"; }

    @Override
    public int execute() {
        // A nil argument yields a null name, which is passed on to the face unchanged.
        String name = L.toString(2);
        String message = "name:"+name;
        DebugFlags.isLoggable();
        context.stopAnimation(name);
        return 0;
    }
}
