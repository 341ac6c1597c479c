/* Stand-in for LuaJava's LuaStateFactory: a new LuaJ-backed LuaState. */
package org.keplerproject.luajava;

public final class LuaStateFactory {

    private LuaStateFactory() {
    }

    public static LuaState newLuaState() {
        // LuaJava also records each state by index.
        return new LuaState();
    }
}
