/*
 * Exposes drawPoint to Lua. It marks one point at (x, y) on the context canvas, with a size that
 * follows the stroke width.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Draw a point<br>
 * <b>public void drawPoint(x, y, strokeSize, color)</b>
 */
public final class DrawPointCommand extends ContextFunction {
    /**
     * Create a new {@code DrawPointCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawPointCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawPoint";
    }

    @Override
    public int execute() {
        float x = (float) L.toNumber(2);
        float y = (float) L.toNumber(3);
        float strokeSize = (float) L.toNumber(4);
        String color = L.toString(5);

        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);
        // The stroke width sets the point's size. Its shape follows the paint's stroke cap, which
        // this method does not set.
        paint.setStrokeWidth(strokeSize);
        // Color.parseColor throws on an unreadable string, so the point is never drawn in that
        // case.
        paint.setColor(Color.parseColor(color));
        canvas.drawPoint(x, y, paint);
        return 0;
    }
}
