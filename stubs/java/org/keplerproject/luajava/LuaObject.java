/* Stand-in for LuaJava's LuaObject: a reference to a Lua value that Java can call. */
package org.keplerproject.luajava;

import org.luaj.vm2.LuaValue;

public class LuaObject {

    private final LuaState L;
    private final LuaValue value;

    LuaObject(LuaState L, LuaValue value) {
        this.L = L;
        this.value = value;
    }

    /** Calls the referenced function with the given arguments; a Lua error becomes a LuaException. */
    public Object call(Object[] args) {
        synchronized (L) {
            try {
                // Returns LuaJ's LuaValue as it is, while LuaJava converts results to Java
                // objects.
                return L.call(value, args).arg1();
            } catch (RuntimeException e) {
                throw new LuaException(e.getMessage());
            }
        }
    }
}
