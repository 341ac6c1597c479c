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
        // Arguments at 2 to 7 are name, duration, fps, interpolator name, start value and end
        // value. The numbers are read as integers.
        String name = L.toString(2);
        int duration = L.toInteger(3);
        int fps = L.toInteger(4);
        String interpolator = L.toString(5);
        int startVal = L.toInteger(6);
        int endVal = L.toInteger(7);
        context.startAnimation(name,duration,fps,interpolator,startVal,endVal);
        // Nothing is pushed, so the script gets no result.
        return 0;
    }
}
