/* Stand-in for LuaJava's LuaException; unchecked here, as the engine's callers declare no throws. */
package org.keplerproject.luajava;

public class LuaException extends RuntimeException {

    /**
     * LuaJava's also takes an Exception.
     */
    public LuaException(String message) {
        super(message);
    }
}
