package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Translation function <br>
 * <b>public void translate (dx, dy)</b>
 */
public final class TranslateCommand extends ContextFunction {
    /**
     * Create a new {@code TranslateCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public TranslateCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "translate";
    }

    @Override
    public int execute() {
        float dx = (float) L.toNumber(2);
        float dy = (float) L.toNumber(3);

        final Canvas canvas = context.getCanvas();
        // Offsets accumulate, so two translate(10, 0) calls shift later drawing by 20 until a
        // matching restore.
        canvas.translate(dx, dy);
        return 0;
    }
}
