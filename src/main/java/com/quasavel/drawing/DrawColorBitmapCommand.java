package com.quasavel.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Draw a bitmap obtained for the given image and color<br>
 * <b>public void drawColorBitmap(imgUrl, color, x, y, mode)</b>
 */
public final class DrawColorBitmapCommand extends ContextFunction {
    /**
     * Create a new {@code DrawColorBitmapCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawColorBitmapCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawColorBitmap";
    }

    @Override
    public int execute() {
        // Unlike drawBitmap there is no alpha mode. Only modes 1..xfermodes.length are honored,
        // mapping to xfermodes[mode - 1].
        String imgUrl = L.toString(2);
        String color = L.toString(3);
        float x = (float) L.toNumber(4);
        float y = (float) L.toNumber(5);
        int mode = L.toInteger(6);

        final Canvas canvas = context.getCanvas();
        final Bitmap bitmap = context.getResources().getColoredBitmap(imgUrl, color);
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (mode > 0 && mode <= xfermodes.length)
            paint.setXfermode(xfermodes[mode - 1]);
        // A null bitmap for this image and color pair is skipped without error.
        if (bitmap != null)
            canvas.drawBitmap(bitmap, x, y, paint);
        return 0;
    }
}
