/*
 * Reads a named string property for Lua. It forwards the name and the caller's default string to
 * getStringProperty on the owner's watch face, then pushes that string back.
 */
package com.quasavel.lua.function.system;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

final class GetPropertyFunction extends JavaFunction {
		final PropertyFunction owner;

		GetPropertyFunction(PropertyFunction owner, LuaState L) {
			super(L);
			this.owner = owner;
		}
		
		@Override
		public final int execute() {
			String name = L.toString(2);
			String defaultValue = L.toString(3);

			L.pushString(owner.context.getStringProperty(name, defaultValue));
			return 1;
		}
	}
