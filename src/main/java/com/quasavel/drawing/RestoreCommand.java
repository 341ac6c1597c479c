package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Restore the state <br>
 * <b>public void restore()</b>
 */
public final class RestoreCommand extends ContextFunction {
    /**
     * Create a new {@code RestoreCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public RestoreCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "restore";
    }

    @Override
    public int execute() {
        Canvas canvas = context.getCanvas();
        // Pops the latest save or saveLayer, undoing transforms and clips made since. Calling it
        // without a matching save throws IllegalStateException.
        canvas.restore();
        return 0;
    }
}
