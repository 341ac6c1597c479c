/*
 * Answers getEngineVersion with the fixed integer 5, pushed as the single result without
 * consulting the watch face context.
 */
package com.quasavel.lua.function.system;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class EngineVersionFunction extends ContextFunction {
	public EngineVersionFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "getEngineVersion";
	}

	@Override
	public final int execute() {
		L.pushInteger(5);
		return 1;
	}
}
