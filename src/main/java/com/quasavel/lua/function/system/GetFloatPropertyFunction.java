/*
 * Reads a named float property for Lua. It passes the name and the caller's default to the owning
 * PropertyFunction's watch face, then pushes the result as a Lua number.
 */
package com.quasavel.lua.function.system;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

final class GetFloatPropertyFunction extends JavaFunction {
		final PropertyFunction owner;

		GetFloatPropertyFunction(PropertyFunction owner, LuaState L) {
			super(L);
			this.owner = owner;
		}

		@Override
		public final int execute() {
			String name = L.toString(2);
			// Lua numbers are doubles, so the default is narrowed to float here; a missing or
			// non-numeric argument reads as 0.
			float defaultValue = (float) L.toNumber(3);

			L.pushNumber(owner.context.getFloatProperty(name, defaultValue));
			return 1;
		}
	}
