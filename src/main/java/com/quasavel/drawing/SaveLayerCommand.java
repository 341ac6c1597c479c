package com.quasavel.drawing;

import android.graphics.Canvas;
import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

/**
 * Create a new layer drawing<br>
 * <b>public void saveLayer(left, top, right, bottom)</b>
 */
public final class SaveLayerCommand extends ContextFunction {
    /**
     * Create a new {@code SaveLayerCommand} instance.
     *
     * @param context LuaWatchface object
     */
    public SaveLayerCommand(LuaWatchface context) {
        super(context);
    }

    @Override
    public String name() {
        return "saveLayer";
    }

    @Override
    public int execute() {
        float left = (float) L.toNumber(2);
        float top = (float) L.toNumber(3);
        float right = (float) L.toNumber(4);
        float bottom = (float) L.toNumber(5);
        Canvas canvas = context.getCanvas();
        // Later drawing goes to an offscreen buffer limited to these bounds and is composited back
        // on restore. The null paint composites it unchanged, and the save count is returned to
        // the script.
        int saveLevel = canvas.saveLayer(left, top, right, bottom, null,
                Canvas.ALL_SAVE_FLAG);
        L.pushInteger(saveLevel);
        return 1;
    }
}
