package com.quasavel.drawing;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Invalidates the canvas<br>
 * <b>public void invalidate()</b>
 */
public final class InvalidateCommand extends ContextFunction {
    /**
     * Create a new {@code InvalidateCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public InvalidateCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "invalidate";
    }

    @Override
    public int execute() {
        // Delegates to the watchface context. It returns 0 because no values are pushed back to
        // the script.
        context.invalidate();
        return 0;
    }
}
