/*
 * Exposes a drawArc function to Lua scripts. execute reads the bounding box, angles, colour and
 * style arguments from the Lua stack, sets them on the Paint taken from the watchface context, and
 * draws one arc on the context's Canvas. The type argument picks a solid fill, an outline, or a
 * two-colour sweep gradient drawn with either style.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;

/**
 * Draw an arc<br>
 * <b>public void drawArc(x, y, w, h, startAngle, sweepAngle, useCenter, color, type, strokeSize, gradientStartColor, gradientEndColor)</b>
 */
public final class DrawArcCommand extends ContextFunction {
    /**
     * Create a new {@code DrawArcCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawArcCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawArc";
    }

    @Override
    public int execute() {
        // Arguments are read by position from stack index 2 onward; x, y, w and h give the box of
        // the oval the arc is cut from.
        float x = (float) L.toNumber(2);
        float y = (float) L.toNumber(3);
        float w = (float) L.toNumber(4);
        float h = (float) L.toNumber(5);
        // Angles are in degrees, as Canvas.drawArc takes them: 0 points right (3 o'clock) and a
        // positive sweep turns clockwise.
        float startAngle = (float) L.toNumber(6);
        float sweepAngle = (float) L.toNumber(7);
        // When true, the arc's ends are joined to the oval's centre, which gives a pie wedge
        // instead of an open curve.
        boolean useCenter = L.toBoolean(8);
        String color = L.toString(9);
        int type = L.toInteger(10); // 0=fill, 1=stroke, 2=gradient fill, 3=gradient stroke
        float strokeSize = (float) L.toNumber(11);
        String gradientStartColor = L.toString(12);
        String gradientEndColor = L.toString(13);


        String msg = "color:" + color +
                ";type:" + type +
                ";strokeSize:" + strokeSize +
                ";gradientStartColor:" + gradientStartColor +
                ";gradientEndColor:" + gradientEndColor;
        DebugFlags.checkDebugFlag();

        // The box runs from (x, y) to (x + w, y + h); x=10, y=20, w=100, h=50 gives RectF(10, 20,
        // 110, 70).
        RectF rect = new RectF(x, y, x + w, y + h);
        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);

        // An empty or missing colour keeps the paint's current colour; a non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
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
                // If either gradient colour is empty, this call sets no shader.
                if (!TextUtils.isEmpty(gradientStartColor)
                        && !TextUtils.isEmpty(gradientEndColor)) {
                    // The sweep is centred on the box centre, truncated to whole pixels: x=10,
                    // w=25 gives 22.5, which becomes 22. With null positions the two colours
                    // spread evenly around the full turn starting at 0 degrees, so the visible
                    // blend depends on where the arc lies.
                    paint.setShader(new SweepGradient(
                            (int) (x + w / 2), (int) (y + h / 2),
                            new int[]{Color.parseColor(gradientStartColor), Color.parseColor
                                    (gradientEndColor)},
                            null));
                }
                break;
            case 3:// gradient stroke
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeSize);
                if (!TextUtils.isEmpty(gradientStartColor)
                        && !TextUtils.isEmpty(gradientEndColor)) {
                    paint.setShader(new SweepGradient(
                            (int) (x + w / 2), (int) (y + h / 2),
                            new int[]{Color.parseColor(gradientStartColor), Color.parseColor
                                    (gradientEndColor)},
                            null));
                }
                break;
            // Any type outside 0 to 3 falls back to a solid fill.
            default:
                paint.setStyle(Paint.Style.FILL);
                break;
        }

        canvas.drawArc(rect, startAngle, sweepAngle, useCenter, paint);

        // Returns 0, so nothing is handed back to the script.
        return 0;
    }
}
