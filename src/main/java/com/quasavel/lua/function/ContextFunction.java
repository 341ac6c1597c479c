/*
 * Base for Java functions that a watch face's Lua scripts call. Each subclass binds to the face's
 * Lua state, supplies its own name, and is installed either as a global or as a field of a table.
 */
package com.quasavel.lua.function;

import android.graphics.Xfermode;

import com.quasavel.engine.render.function.drawing.XferModes;
import com.quasavel.render.LuaWatchface;

import org.keplerproject.luajava.JavaFunction;

public abstract class ContextFunction extends JavaFunction {
    protected static final Xfermode[] xfermodes = XferModes.modes;
    public LuaWatchface context;
    public ContextFunction(LuaWatchface context) {
        super(context.getLuaState());
        this.context = context;
    }

    public abstract String name();

    @Override
    public int execute() {
        return 0;
    }

    /**
     * Needs a table on top of the stack. It stores this function under name() in that table and
     * leaves only the table on top.
     */
    public void pushToTable() {
        synchronized (L) {
            L.pushString(name()); //name
            L.pushJavaFunction(this);  //name,value
            L.setTable(-3); //context
        }
    }

    public void registerFunction() {
        register(name());
    }
}
