package com.quasavel.lua.function.animation;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class StartAnimationFunction extends ContextFunction {

    public StartAnimationFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "startAnimation"; }

    @Override
    public final int execute() {
        // Arguments at 2 to 7 are name, duration, repeat count, update function name, interpolator
        // index and frame rate. The numbers are read as integers.
        String name = L.toString(2);
        int duration = L.toInteger(3);
        int repeatCount = L.toInteger(4);
        String updateFunction = L.toString(5);
        int interpolatorIndex = L.toInteger(6);
        int frameRate = L.toInteger(7);
        context.startAnimation(name,duration,repeatCount,updateFunction,interpolatorIndex,frameRate);
        // Nothing is pushed, so the script gets no result.
        return 0;
    }
}
