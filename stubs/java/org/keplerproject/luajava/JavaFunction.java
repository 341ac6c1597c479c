/* Stand-in for LuaJava's JavaFunction: a Java function that Lua can call. */
package org.keplerproject.luajava;

public abstract class JavaFunction {

    protected LuaState L;

    public JavaFunction(LuaState L) {
        this.L = L;
    }

    public abstract int execute();

    /**
     * Declares no LuaException, unlike LuaJava's register.
     */
    public void register(String name) {
        synchronized (L) {
            L.pushJavaFunction(this);
            L.setGlobal(name);
        }
    }
}
