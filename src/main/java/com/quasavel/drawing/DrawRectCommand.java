/*
 * Exposes drawRect to Lua. It reads a box, a colour, a style, an optional two-colour linear
 * gradient with optional endpoints, and an optional transfer mode, then sets them on the context's
 * Paint and draws one rectangle on the context canvas. The gradient axis defaults to the box's
 * left edge, running top to bottom, unless all four endpoint arguments are given.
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
import com.quasavel.util.DebugFlags;

/**
 * Draw a rectangle<br>
 * <b>public void drawRect(x, y, w, h, color, type, strokeSize, gradientStartColor, gradientEndColor, startX, startY, stopX, stopY, xfermode)</b>
 */
public final class DrawRectCommand extends ContextFunction {
    /**
     * Create a new {@code DrawRectCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawRectCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawRect";
    }

    @Override
    public int execute() {
        // Arguments are read by position from stack index 2; indexes 11 to 15 are optional.
        float x = (float) L.toNumber(2);
        float y = (float) L.toNumber(3);
        float w = (float) L.toNumber(4);
        float h = (float) L.toNumber(5);
        String color = L.toString(6);
        int type = L.toInteger(7); // 0=fill, 1=stroke, 2=gradient fill, 3=gradient stroke
        float strokeSize = (float) L.toNumber(8);
        String gradientStartColor = L.toString(9);
        String gradientEndColor = L.toString(10);

        // default gradient runs vertically from the top to the bottom edge
        float startX = x;
        float startY = y;
        float stopX = x;
        float stopY = y + h;

        // The endpoints are replaced only when all four are present. If any one is nil or missing,
        // the default vertical axis is kept: x=0, y=10, h=50 gives a gradient from (0, 10) to (0,
        // 60).
        if (!L.isNoneOrNil(11) && !L.isNoneOrNil(12) && !L.isNoneOrNil(13) && !L.isNoneOrNil(14)) {
            startX = (float) L.toNumber(11);
            startY = (float) L.toNumber(12);
            stopX = (float) L.toNumber(13);
            stopY = (float) L.toNumber(14);
        }

        // This is the 1-based transfer mode index applied just before drawing.
        int xfermode = L.toInteger(15);
        String msg = "color:" + color +
                ";type:" + type +
                ";strokeSize:" + strokeSize;
        DebugFlags.checkDebugFlag();

        RectF rect = new RectF(x, y, x + w, y + h);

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
                // Both gradient colours must be non-empty for a shader to be installed; otherwise
                // this call sets none.
                if (!TextUtils.isEmpty(gradientStartColor)
                        && !TextUtils.isEmpty(gradientEndColor)) {
                    // CLAMP extends the end colours past the endpoints. On the default axis,
                    // anything above y gets the start colour and anything below y + h gets the end
                    // colour, which matters for the half of a stroke that lies outside the box.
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
            // Unknown types outline the rectangle, whereas drawArc fills for them.
            default:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                break;
        }

        // The same 1-based rule as drawBitmap applies: xfermode 1 picks xfermodes[0], while 0,
        // negative values or values past the array leave the paint's mode as it is.
        if (xfermode > 0 && xfermode <= xfermodes.length) {
            paint.setXfermode(xfermodes[xfermode - 1]);
        }

        canvas.drawRect(rect, paint);

        // Returns 0, so nothing is handed back to the script.
        return 0;
    }

}
