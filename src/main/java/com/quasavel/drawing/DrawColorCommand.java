package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Fill the whole canvas with a color<br>
 * <b>public void drawColor(color)</b>
 */
public final class DrawColorCommand extends ContextFunction {
    /**
     * Create a new {@code DrawColorCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawColorCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawColor";
    }

    @Override
    public int execute() {
        // Fills the whole clip, ignoring transforms, using SRC_OVER, so a translucent color blends
        // over earlier drawing. An unreadable color makes parseColor throw.
        String color = L.toString(2);
        final Canvas canvas = context.getCanvas();
        canvas.drawColor(Color.parseColor(color));
        return 0;
    }
}
