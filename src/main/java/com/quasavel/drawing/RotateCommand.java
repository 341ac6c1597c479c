package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Rotate the canvas <br>
 * <b>public void rotate(rotate, px, py)</b>
 */
public final class RotateCommand extends ContextFunction {
    /**
     * Create a new {@code RotateCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public RotateCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "rotate";
    }

    @Override
    public int execute() {
        float rotate = (float) L.toNumber(2);// 旋转角度
        float px = (float) L.toNumber(3);// pivot x
        float py = (float) L.toNumber(4);// pivot y

        final Canvas canvas = context.getCanvas();
        // Degrees, with positive values turning clockwise around (px, py). The rotation lasts
        // until a matching restore.
        canvas.rotate(rotate, px, py);
        return 0;
    }
}
