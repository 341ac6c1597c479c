/*
 * Stand-in for LuaJava's LuaState (its JNI library cannot be had here): the members the engine
 * calls, run on LuaJ. The stack is a list; a positive index counts from the current frame's
 * base, a negative one from the top.
 */
package org.keplerproject.luajava;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {

    public static final int LUA_GLOBALSINDEX = -10002;

    /**
     * LuaJ's standard libraries are loaded at construction, while a new LuaJava state has none
     * until openLibs.
     */
    private Globals G = JsePlatform.standardGlobals();
    private final List<LuaValue> stack = new ArrayList<LuaValue>();
    private int base;

    LuaState() {
    }

    private int abs(int idx) {
        return idx > 0 ? base + idx - 1 : stack.size() + idx;
    }

    private LuaValue get(int idx) {
        if (idx == LUA_GLOBALSINDEX) {
            return G;
        }
        int i = abs(idx);
        return i >= base && i < stack.size() ? stack.get(i) : LuaValue.NONE;
    }

    private void push(LuaValue v) {
        stack.add(v);
    }

    private LuaValue popValue() {
        return stack.remove(stack.size() - 1);
    }

    private void pushAll(Varargs r, int n) {
        int count = n < 0 ? r.narg() : n;
        for (int i = 1; i <= count; i++) {
            push(r.arg(i));
        }
    }

    /** The Lua 5.1 names that scripts may still use, over LuaJ's Lua 5.2 libraries. */
    public void openLibs() {
        G.set("unpack", G.get("table").get("unpack"));
        G.set("loadstring", G.get("load"));
        G.get("math").set("mod", G.get("math").get("fmod"));
        G.load("math.log10 = function(x) return math.log(x, 10) end "
                + "table.getn = function(t) return #t end").call();
    }

    public void close() {
        stack.clear();
        G = null;
    }

    public void newTable() {
        push(new LuaTable());
    }

    public void pushValue(int idx) {
        push(get(idx));
    }

    public void setGlobal(String name) {
        G.set(name, popValue());
    }

    public void getGlobal(String name) {
        push(G.get(name));
    }

    public void getField(int idx, String key) {
        push(get(idx).get(key));
    }

    public void setTable(int idx) {
        LuaValue t = get(idx);
        LuaValue v = popValue();
        LuaValue k = popValue();
        t.set(k, v);
    }

    /** The number of values in the current frame, as lua_gettop. */
    public int getTop() {
        return stack.size() - base;
    }

    public void pop(int n) {
        for (int i = 0; i < n && stack.size() > base; i++) {
            popValue();
        }
    }

    public void pushString(String s) {
        push(s == null ? LuaValue.NIL : LuaValue.valueOf(s));
    }

    public void pushInteger(int n) {
        push(LuaValue.valueOf(n));
    }

    public void pushNumber(double n) {
        push(LuaValue.valueOf(n));
    }

    public void pushBoolean(boolean b) {
        push(LuaValue.valueOf(b));
    }

    public void pushNil() {
        push(LuaValue.NIL);
    }

    /** Strings and numbers as text; anything else gives null, as lua_tostring does. */
    public String toString(int idx) {
        LuaValue v = get(idx);
        // A number stays a number on the stack, while lua_tostring converts that stack value to a
        // string in place.
        return v.isstring() ? v.tojstring() : null;
    }

    public double toNumber(int idx) {
        LuaValue n = get(idx).tonumber();
        return n.isnil() ? 0 : n.todouble();
    }

    public int toInteger(int idx) {
        return (int) toNumber(idx);
    }

    public boolean toBoolean(int idx) {
        return get(idx).toboolean();
    }

    public boolean isNoneOrNil(int idx) {
        return get(idx).isnil();
    }

    public boolean isTable(int idx) {
        return get(idx).istable();
    }

    /** Pops a key and pushes the next key and value of the table at idx; 0 at the end. */
    public int next(int idx) {
        LuaValue t = get(idx);
        LuaValue k = popValue();
        Varargs kv = t.next(k);
        if (kv.arg1().isnil()) {
            return 0;
        }
        push(kv.arg1());
        push(kv.arg(2));
        return 1;
    }

    /** Calls the function below nargs arguments; 0 with nres results, or 2 with the message. */
    public int pcall(int nargs, int nres, int errfunc) {
        // errfunc is ignored and any failure gives 2, while Lua calls the handler at errfunc and
        // has other error codes.
        LuaValue[] args = new LuaValue[nargs];
        for (int i = nargs - 1; i >= 0; i--) {
            args[i] = popValue();
        }
        LuaValue f = popValue();
        try {
            Varargs r = f.invoke(LuaValue.varargsOf(args));
            for (int i = 1; nres >= 0 && i <= nres; i++) {
                push(r.arg(i));
            }
            if (nres < 0) {
                pushAll(r, -1);
            }
            return 0;
        } catch (RuntimeException e) {
            pushString(String.valueOf(e.getMessage()));
            return 2;
        }
    }

    /** Runs a chunk and leaves all its results on the stack; 0, or an error code with the message. */
    public int LdoString(String chunk) {
        if (chunk == null) {
            pushString("no chunk");
            return 3;
        }
        try {
            // Errors name the chunk Main, while luaL_dostring names it after the source text; a
            // syntax error also gives 2 here rather than Lua's 3.
            pushAll(G.load(chunk, "=Main").invoke(), -1);
            return 0;
        } catch (RuntimeException e) {
            pushString(String.valueOf(e.getMessage()));
            return 2;
        }
    }

    public LuaObject getLuaObject(int idx) {
        return new LuaObject(this, get(idx));
    }

    /** The function sees itself at index 1 and the script's arguments from 2. */
    public void pushJavaFunction(final JavaFunction function) {
        push(new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                int savedBase = base;
                int savedSize = stack.size();
                base = savedSize;
                try {
                    push(this);
                    for (int i = 1; i <= args.narg(); i++) {
                        push(args.arg(i));
                    }
                    int n = function.execute();
                    int top = stack.size();
                    LuaValue[] results = new LuaValue[n];
                    for (int i = 0; i < n; i++) {
                        results[i] = stack.get(top - n + i);
                    }
                    return LuaValue.varargsOf(results);
                } catch (LuaError e) {
                    throw e;
                } catch (RuntimeException e) {
                    throw new LuaError(e);
                } finally {
                    while (stack.size() > savedSize) {
                        popValue();
                    }
                    base = savedBase;
                }
            }
        });
    }

    Varargs call(LuaValue function, Object[] args) {
        LuaValue[] values = new LuaValue[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = org.luaj.vm2.lib.jse.CoerceJavaToLua.coerce(args[i]);
        }
        return function.invoke(LuaValue.varargsOf(values));
    }
}
