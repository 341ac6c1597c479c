/*
 * Exposes drawBitmap to Lua. It looks up a bitmap by its imgUrl string through the context's
 * resources and draws it with its top-left corner at (x, y) on the context canvas. The mode
 * argument either applies an alpha or installs one of the transfer modes held in xfermodes.
 */
package com.quasavel.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Draw a bitmap<br>
 * <b>public void drawBitmap(imgUrl, x, y, mode, alpha)</b>
 */
public final class DrawBitmapCommand extends ContextFunction {
    /**
     * Create a new {@code DrawBitmapCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public DrawBitmapCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "drawBitmap";
    }

    @Override
    public int execute() {
        String imgUrl = L.toString(2);
        float x = (float) L.toNumber(3);
        float y = (float) L.toNumber(4);
        int mode = L.toInteger(5);
        int alpha = L.toInteger(6);

        final Canvas canvas = context.getCanvas();
        final Bitmap bitmap = context.getResources().getBitmap(imgUrl);
        final Paint paint = context.getPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Alpha is applied only when mode is -1; for any other mode the alpha argument is ignored.
        if (mode == -1)
            paint.setAlpha(alpha);
        // Modes are 1-based indexes into xfermodes, so mode 1 selects xfermodes[0]. A mode of 0,
        // any other negative value, or one past the array length leaves the paint's transfer mode
        // untouched.
        if (mode > 0 && mode <= xfermodes.length)
            paint.setXfermode(xfermodes[mode - 1]);
        // A null lookup result draws nothing, and the call still returns normally.
        if (bitmap != null)
            canvas.drawBitmap(bitmap, x, y, paint);
        return 0;
    }
}
