/*
 * Reads a named boolean property for Lua. It passes the name and the caller's default to the watch
 * face's getBooleanProperty through the owning PropertyFunction, then pushes the boolean result.
 */
package com.quasavel.lua.function.system;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

final class GetBooleanPropertyFunction extends JavaFunction {
		final PropertyFunction owner;

		GetBooleanPropertyFunction(PropertyFunction owner, LuaState L) {
			super(L);
			this.owner = owner;
		}

		@Override
		public final int execute() {
			String name = L.toString(2);
			// A missing third argument reads as false in Lua's boolean conversion, so false
			// becomes the default.
			boolean defaultValue = L.toBoolean(3);

			L.pushBoolean(owner.context.getBooleanProperty(name, defaultValue));
			return 1;
		}
	}
