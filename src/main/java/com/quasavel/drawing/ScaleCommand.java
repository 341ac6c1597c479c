package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Scaling function <br>
 * <b>public void scale(sx, sy, px, py)</b>
 */
public final class ScaleCommand extends ContextFunction {
    /**
     * Create a new {@code ScaleCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public ScaleCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "scale";
    }

    @Override
    public int execute() {
        float sx = (float) L.toNumber(2);// 横向比例(1.0为原图)
        float sy = (float) L.toNumber(3);// 纵向比例(1.0为原图)
        float px = (float) L.toNumber(4);// pivot x
        float py = (float) L.toNumber(5);// pivot y

        final Canvas canvas = context.getCanvas();
        // The pivot stays fixed: with sx=2 and px=100, x=150 maps to 200. The scale lasts until a
        // matching restore.
        canvas.scale(sx, sy, px, py);
        return 0;
    }
}
