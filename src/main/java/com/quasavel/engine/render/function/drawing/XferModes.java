/*
 * Builds one PorterDuffXfermode per PorterDuff.Mode when the class loads, so the index of a mode's
 * ordinal picks a shared transfer mode and no new one is allocated per use.
 */
package com.quasavel.engine.render.function.drawing;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

/**
 * One transfer mode per PorterDuff.Mode, in the enum's declaration order.
 */
public final class XferModes {
    public static final Xfermode[] modes;

    static {
        PorterDuff.Mode[] values = PorterDuff.Mode.values();
        modes = new Xfermode[values.length];
        for (int i = 0; i < values.length; i++) {
            modes[i] = new PorterDuffXfermode(values[i]);
        }
    }

    private XferModes() {
    }
}
