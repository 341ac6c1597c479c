/*
 * Exposes drawCircle to Lua. It reads the centre, radius, colour, style and stroke width, sets
 * them on the context's Paint and draws one circle on the context canvas.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;

/**
 * Draw a circle<br>
 * <b>public void drawCircle(x, y, radius, color, type, strokeSize)</b>
 */
public final class DrawCircleCommand extends ContextFunction {
    /**
     * Create a new {@code DrawCircleCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawCircleCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawCircle";
    }

    @Override
    public int execute() {
        float cx = (float) L.toNumber(2);
        float cy = (float) L.toNumber(3);
        float radius = (float) L.toNumber(4);
        String color = L.toString(5);
        int type = L.toInteger(6); // 0=fill, 1=stroke
        float strokeSize = (float) L.toNumber(7);

        String msg = "color:" + color +
                ";type:" + type +
                ";strokeSize:" + strokeSize;
        DebugFlags.checkDebugFlag();

        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);
        // There is no empty check here, unlike drawArc, so the colour must be a string
        // Color.parseColor accepts, such as "#RRGGBB"; anything else throws before drawing.
        paint.setColor(Color.parseColor(color));

        switch (type) {
            case 0: // fill
                paint.setStyle(Paint.Style.FILL);
                break;
            // Every type other than 0 strokes, so 1, 2 or any other value all draw an outline. The
            // outline is strokeSize wide and centred on the circle's edge.
            default: // stroke
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                break;
        }

        canvas.drawCircle(cx, cy, radius, paint);

        return 0;
    }
}
