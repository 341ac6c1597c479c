/*
 * Exposes drawText to Lua. execute picks a typeface from an optional font resource and a style
 * number, sets size and horizontal alignment, turns the valign choice into a baseline y using
 * getBaselineOffset, then sets the colour and an optional shadow before drawing one line of text
 * on the context canvas.
 */
package com.quasavel.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Draw Text<br>
 * <b>public void drawText(text, x, y, size, color, gravity, valign, style, typeface, shadowRadius, shadowDx, shadowDy, shadowColor)</b>
 */
public final class DrawTextCommand extends ContextFunction {
    /**
     * Create a new {@code DrawTextCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawTextCommand(LuaWatchface context) {
        super(context);
    }

    /**
     * Half the font's full line height minus its descent, using integer metrics: top=-30 and
     * bottom=8 give 38/2 - 8 = 11. Adding this to y centres the top-to-bottom box of the glyphs on
     * y.
     */
    private static int getBaselineOffset(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return (fm.bottom - fm.top) / 2 - fm.bottom;
    }

    @Override
    public String name() {
        return "drawText";
    }

    @Override
    public int execute() {
        String text = L.toString(2);
        float x = (float) L.toNumber(3);
        float y = (float) L.toNumber(4);
        float size = (float) L.toNumber(5);
        String color = L.toString(6);
        int gravity = L.toInteger(7);
        int valign = L.toInteger(8);
        int style = L.toInteger(9);
        String typefaceUrl = L.toString(10);
        float shadowRadius = (float) L.toNumber(11);
        float shadowDx = (float) L.toNumber(12);
        float shadowDy = (float) L.toNumber(13);
        String shadowColor = L.toString(14);

        final Canvas canvas = context.getCanvas();
        final Paint paint = context.getPaint();

        Typeface typeface = null;
        // The style must be 0 to 3 (NORMAL to BOLD_ITALIC). Any other value leaves typeface null,
        // which clears the paint's typeface. A font that cannot be loaded falls back to the
        // default family in the requested style.
        if (!TextUtils.isEmpty(typefaceUrl)) {
            Typeface font = context.getResources().getTypeface(typefaceUrl);
            if (style >= Typeface.NORMAL && style <= Typeface.BOLD_ITALIC) {
                if (font != null) {
                    typeface = Typeface.create(font, style);
                } else {
                    typeface = Typeface.defaultFromStyle(style);
                }
            }
        } else {
            if (style >= Typeface.NORMAL && style <= Typeface.BOLD_ITALIC) {
                typeface = Typeface.defaultFromStyle(style);
            }
        }
        paint.setTypeface(typeface);

        paint.setAntiAlias(true);
        // The size is set before vertical alignment because getBaselineOffset reads font metrics
        // that depend on it.
        paint.setTextSize(size);
        // Gravity 1 centres the text on x, 2 ends it at x, and any other value starts it at x.
        switch (gravity) { // 水平对齐
            case 1:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            case 2:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
        }

        float yFinal = y;
        // valign 0 or an unknown value treats y as the baseline. 1 centres the glyph box on y. 2
        // moves the baseline down by twice the offset, 22 pixels in the example above.
        switch (valign) { // 垂直对齐
            case 1:
                yFinal = y + getBaselineOffset(paint);
                break;
            case 2:
                yFinal = y + getBaselineOffset(paint) * 2;
                break;
            default:
                break;
        }

        paint.setColor(Color.parseColor(color));
        // A shadow is added only when a shadow colour is given; the colour is parsed, and throws
        // if it is unreadable.
        if (!TextUtils.isEmpty(shadowColor)) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.parseColor(shadowColor));
        }
        canvas.drawText(text, x, yFinal, paint);

        return 0;
    }
}
