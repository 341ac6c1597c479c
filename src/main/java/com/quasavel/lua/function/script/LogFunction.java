/*
 * Publishes a global Log table whose fields v, d, i, w and e each take a tag and a message and
 * write them to the Android log at the matching level.
 */
package com.quasavel.lua.function.script;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class LogFunction extends ContextFunction {

    public LogFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "Log"; }

    //取一个Log表,作为Log-Level和对应function的集合
    //同时将Log表作为Global
    @Override
    public final void registerFunction() {
        L.newTable();//lua-Log Table
        // setGlobal consumes the copy, which leaves the original table on the stack for the fields
        // below.
        L.pushValue(-1);//copy lua-Log Table
        L.setGlobal("Log");
        L.pushString("v");
        LogVerboseFunction v = new LogVerboseFunction(this,L);
        L.pushJavaFunction(v);
        // The key and the function sit above the table, which puts the table at -3; setTable pops
        // both of them.
        L.setTable(-3);
        L.pushString("d");
        LogDebugFunction d = new LogDebugFunction(this,L);
        L.pushJavaFunction(d);
        L.setTable(-3);
        L.pushString("i");
        LogInfoFunction i = new LogInfoFunction(this,L);
        L.pushJavaFunction(i);
        L.setTable(-3);
        L.pushString("w");
        LogWarnFunction w = new LogWarnFunction(this,L);
        L.pushJavaFunction(w);
        L.setTable(-3);
        L.pushString("e");
        LogErrorFunction e = new LogErrorFunction(this,L);
        L.pushJavaFunction(e);
        L.setTable(-3);
        L.pop(1);
    }

    /**
     * Registration installs a table, not this function, so scripts calling Log's fields never
     * reach this body.
     */
    @Override
    public final int execute() {
        return 0;
    }
}
