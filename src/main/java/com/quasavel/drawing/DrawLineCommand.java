/*
 * Exposes drawLine to Lua. It draws one straight segment between two points on the context canvas,
 * using the given width and colour.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Draw a line<br>
 * <b>public void drawLine(startX, startY, stopX, stopY, strokeSize, color)</b>
 */
public final class DrawLineCommand extends ContextFunction {
    /**
     * Create a new {@code DrawLineCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawLineCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawLine";
    }

    @Override
    public int execute() {
        float startX = (float) L.toNumber(2);
        float startY = (float) L.toNumber(3);
        float stopX = (float) L.toNumber(4);
        float stopY = (float) L.toNumber(5);
        float strokeSize = (float) L.toNumber(6);
        String color = L.toString(7);

        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);
        // Only width and colour are set. Canvas.drawLine ignores the paint's style, so this method
        // leaves the style alone.
        paint.setStrokeWidth(strokeSize);
        // The colour string must parse with Color.parseColor; an unreadable value throws before
        // anything is drawn.
        paint.setColor(Color.parseColor(color));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        return 0;
    }
}
