package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Skewing function <br>
 * <b>public void skew (sx, sy)</b>
 */
public final class SkewCommand extends ContextFunction {
    /**
     * Create a new {@code SkewCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public SkewCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "skew";
    }

    @Override
    public int execute() {
        float sx = (float) L.toNumber(2);// 倾斜比例
        float sy = (float) L.toNumber(3);// 倾斜比例

        final Canvas canvas = context.getCanvas();
        // Maps x to x + sx*y and y to y + sy*x, so sx=0.5 moves (0,100) to (50,100). It lasts
        // until restore.
        canvas.skew(sx, sy);
        return 0;
    }
}
