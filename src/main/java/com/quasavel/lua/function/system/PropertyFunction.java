/*
 * Installs four property getters, for string, int, float and boolean values, into the Lua table on
 * top of the stack, in place of a single function. Each getter is given this object as its owner,
 * so all four reach the same watch face context. execute itself pushes nothing.
 */
package com.quasavel.lua.function.system;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class PropertyFunction extends ContextFunction {
	public PropertyFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "getProperty";
	}

	@Override
	public final void pushToTable() {
		// Locking on the shared LuaState keeps these push and setTable pairs from interleaving
		// with other users of the stack. Each setTable(-3) stores the key and the function into
		// the table just below them and pops both, which leaves the table on top again.
		synchronized (L) {
			// getProperty
			L.pushString("getProperty");
			L.pushJavaFunction(new GetPropertyFunction(this, L));
			L.setTable(-3);
			// getIntProperty
			L.pushString("getIntProperty");
			L.pushJavaFunction(new GetIntPropertyFunction(this, L));
			L.setTable(-3);
			// getFloatProperty
			L.pushString("getFloatProperty");
			L.pushJavaFunction(new GetFloatPropertyFunction(this, L));
			L.setTable(-3);
			// getBooleanProperty
			L.pushString("getBooleanProperty");
			L.pushJavaFunction(new GetBooleanPropertyFunction(this, L));
			L.setTable(-3);
		}
	}

	@Override
	public final int execute() {
		return 0;
	}
}
