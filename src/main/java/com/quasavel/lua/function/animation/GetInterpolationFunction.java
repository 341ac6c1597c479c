/*
 * Lets a script map an animation's running time to an eased value, using an interpolator chosen by
 * index.
 */
package com.quasavel.lua.function.animation;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.InterpolatedAnimator;

public final class GetInterpolationFunction extends ContextFunction {

    public GetInterpolationFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "getInterpolation"; }

    @Override
    public final int execute() {
        float runningTime = (float)L.toNumber(2);
        int type = L.toInteger(3);
        L.pushNumber(InterpolatedAnimator.interpolate(runningTime,type));
        // Returns 1 because exactly one number, the interpolated value, was pushed for the script.
        return 1;
    }
}
