/*
 * Reads a named integer property for Lua. It passes the name and the caller's default to the
 * owner's watch face context, then pushes the integer it returns.
 */
package com.quasavel.lua.function.system;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

final class GetIntPropertyFunction extends JavaFunction {
		final PropertyFunction owner;

		GetIntPropertyFunction(PropertyFunction owner, LuaState L) {
			super(L);
			this.owner = owner;
		}

		@Override
		public final int execute() {
			String name = L.toString(2);
			// A missing or non-numeric default argument converts to 0.
			int defaultValue = L.toInteger(3);

			L.pushInteger(owner.context.getIntProperty(name, defaultValue));
			return 1;
		}
	}
