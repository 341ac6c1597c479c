/*
 * Exposes drawOval to Lua. The oval fits the box given by its top-left corner and size, and is
 * filled or outlined in the given colour on the context canvas.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;

/**
 * Draw an oval<br>
 * <b>public void drawOval(x, y, w, h, color, type, strokeSize)</b>
 */
public final class DrawOvalCommand extends ContextFunction {
    /**
     * Create a new {@code DrawOvalCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawOvalCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawOval";
    }

    @Override
    public int execute() {
        float x = (float) L.toNumber(2);
        float y = (float) L.toNumber(3);
        float w = (float) L.toNumber(4);
        float h = (float) L.toNumber(5);
        String color = L.toString(6);
        int type = L.toInteger(7); // 0=fill, 1=stroke
        float strokeSize = (float) L.toNumber(8);

        String msg = "color:" + color +
                ";type:" + type +
                ";strokeSize:" + strokeSize;
        DebugFlags.checkDebugFlag();

        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);
        // The colour is parsed with no empty check, so an unreadable string throws before the
        // canvas is touched.
        paint.setColor(Color.parseColor(color));

        switch (type) { // 0=fill, 1=stroke
            case 0: // fill
                paint.setStyle(Paint.Style.FILL);
                break;
            // Any type except 0, not only 1, selects the outline style with a stroke of strokeSize
            // width.
            default: // stroke
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                break;
        }

        // The box spans (x, y) to (x + w, y + h); x=10, y=20, w=40, h=30 gives RectF(10, 20, 50,
        // 50), a 40 by 30 ellipse.
        RectF rect = new RectF(x, y, x + w, y + h);

        canvas.drawOval(rect, paint);

        return 0;
    }
}
