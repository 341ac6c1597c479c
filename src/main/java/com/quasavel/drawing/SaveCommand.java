package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Save the state <br>
 * <b>public void save()</b>
 */
public final class SaveCommand extends ContextFunction {
    /**
     * Create a new {@code SaveCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public SaveCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "save";
    }

    @Override
    public int execute() {
        Canvas canvas = context.getCanvas();
        // The save count is pushed so the script receives it, and returning 1 reports that one
        // value was pushed. Pair it with restore.
        int saveLevel = canvas.save();
        L.pushInteger(saveLevel);
        return 1;
    }
}
