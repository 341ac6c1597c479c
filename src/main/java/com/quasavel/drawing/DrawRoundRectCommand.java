/*
 * Exposes drawRoundRect to Lua. It reads a box, corner radii, a colour, a style and an optional
 * two-colour linear gradient, sets them on the context's Paint and draws one rounded rectangle on
 * the context canvas. The gradient axis defaults to the box's left edge, running top to bottom,
 * unless all four endpoint arguments are given.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Draw a rounded rectangle<br>
 * <b>public void drawRoundRect(x, y, w, h, rx, ry, color, type, strokeSize, gradientStartColor, gradientEndColor, startX, startY, stopX, stopY)</b>
 */
public final class DrawRoundRectCommand extends ContextFunction {
    /**
     * Create a new {@code DrawRoundRectCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawRoundRectCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawRoundRect";
    }

    @Override
    public int execute() {
        float x = (float) L.toNumber(2);
        float y = (float) L.toNumber(3);
        float w = (float) L.toNumber(4);
        float h = (float) L.toNumber(5);
        // rx and ry are the corner radii along the x and y axes; equal values give circular
        // corners, and 0 for both gives square corners.
        float rx = (float) L.toNumber(6);
        float ry = (float) L.toNumber(7);
        String color = L.toString(8);
        // Type keeps the same meanings as in drawRect, but every argument sits one or two stack
        // slots later because of the two radii.
        int type = L.toInteger(9); // 0=fill, 1=stroke, 2=gradient fill, 3=gradient stroke
        float strokeSize = (float) L.toNumber(10);
        String gradientStartColor = L.toString(11);
        String gradientEndColor = L.toString(12);
        // default gradient runs vertically from the top to the bottom edge
        float startX = x;
        float startY = y;
        float stopX = x;
        float stopY = y + h;
        // The gradient endpoints sit at indexes 13 to 16 and replace the default only when all
        // four are present. With x=5, y=0 and h=40, the default axis runs from (5, 0) to (5, 40).
        if (!L.isNoneOrNil(13) && !L.isNoneOrNil(14) && !L.isNoneOrNil(15) && !L.isNoneOrNil(16)) {
            startX = (float) L.toNumber(13);
            startY = (float) L.toNumber(14);
            stopX = (float) L.toNumber(15);
            stopY = (float) L.toNumber(16);
        }


        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);


        // An empty or missing colour keeps the paint's current colour; a non-empty unreadable
        // string throws.
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(Color.parseColor(color));
        }

        switch (type) { // 0=fill, 1=stroke
            case 0:// fill
                paint.setStyle(Paint.Style.FILL);
                break;
            case 1:// stroke
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                break;
            case 2:// gradient fill
                paint.setStyle(Paint.Style.FILL);
                // Both gradient colours must be non-empty, or this call installs no shader.
                if (!TextUtils.isEmpty(gradientStartColor)
                        && !TextUtils.isEmpty(gradientEndColor)) {
                    // CLAMP holds the end colours beyond the endpoints, so a custom axis shorter
                    // than the box shows flat bands of the start and end colours past it.
                    paint.setShader(new LinearGradient(startX, startY, stopX, stopY,
                            Color.parseColor(gradientStartColor), Color.parseColor(gradientEndColor),
                            Shader.TileMode.CLAMP));
                }
                break;
            case 3:// gradient stroke
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                if (!TextUtils.isEmpty(gradientStartColor)
                        && !TextUtils.isEmpty(gradientEndColor)) {
                    paint.setShader(new LinearGradient(startX, startY, stopX, stopY,
                            Color.parseColor(gradientStartColor), Color.parseColor(gradientEndColor),
                            Shader.TileMode.CLAMP));
                }
                break;
            // Unknown types outline the shape with strokeSize width.
            default:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                break;
        }

        // The box spans (x, y) to (x + w, y + h). Unlike drawRect, this function has no transfer
        // mode argument, so the paint's transfer mode is not set here.
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), rx, ry, paint);

        return 0;
    }
}
