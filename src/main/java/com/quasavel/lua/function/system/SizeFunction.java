/*
 * Returns the watch face's width and then its height to Lua as two integers, which is why execute
 * reports two results.
 */
package com.quasavel.lua.function.system;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class SizeFunction extends ContextFunction {
	public SizeFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "getSize";
	}

	@Override
	public final int execute() {
		L.pushInteger(context.getWidth());
		L.pushInteger(context.getHeight());
		return 2;
	}
}
