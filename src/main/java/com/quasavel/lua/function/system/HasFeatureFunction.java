/*
 * Lets a Lua script ask whether the watch face has a named flag. The string argument goes to
 * hasFlag on the context, and the answer comes back as one Lua boolean.
 */
package com.quasavel.lua.function.system;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class HasFeatureFunction extends ContextFunction {
	public HasFeatureFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "hasFeature";
	}

	@Override
	public final int execute() {
		String flag = L.toString(2);
		L.pushBoolean(context.hasFlag(flag));
		return 1;
	}
}
