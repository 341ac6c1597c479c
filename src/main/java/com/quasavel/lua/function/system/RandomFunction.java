/*
 * Supplies random to Lua. With no positive bound it returns a double in [0, 1). With only min
 * positive it returns an integer from 1 to min. With min below max it returns an integer from min
 * to max.
 */
package com.quasavel.lua.function.system;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class RandomFunction extends ContextFunction {
	public RandomFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "random";
	}

	@Override
	public final int execute() {
		int min = L.toInteger(2);
		int max = L.toInteger(3);
		if (min <= 0 && max <= 0) {
			L.pushNumber(Math.random());
			return 1;
		}
		double mulRand;
		if (min > 0 && max <= 0) {
			// For example, min 5 scales [0, 1) to [1, 6), which floors to 1 through 5.
			mulRand = Math.floor((min * Math.random() + 1));
			L.pushInteger((int) mulRand);
			return 1;
		}
		if (min > 0 && max > min) {
			// For example, min 3 and max 7 give a width of 5, so 5 times [0, 1) plus 3 floors to 3
			// through 7.
			mulRand = Math.floor(((max - min + 1) * Math.random() + min));
			L.pushInteger((int) mulRand);
			return 1;
		}
		// Reached when min is zero or negative but max is positive, or when both are positive and
		// max is not above min.
		L.pushNumber(Math.random());
		return 1;
	}
}
