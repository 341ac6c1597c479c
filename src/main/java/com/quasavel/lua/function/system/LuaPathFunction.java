/*
 * Registered as getLuaPath. It reads two integer bounds and pushes a random number chosen by the
 * same rules as RandomFunction. It then pushes the watch face's base path.
 */
package com.quasavel.lua.function.system;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

public final class LuaPathFunction extends ContextFunction {
	public LuaPathFunction(LuaWatchface context) {
		super(context);
	}
	
	@Override
	public final String name() {
		return "getLuaPath";
	}
	
	@Override
	public final int execute() {
		int min = L.toInteger(2);
		int max = L.toInteger(3);
				
		// Missing arguments convert to 0, so a call with no bounds lands here and yields a double
		// in [0, 1).
		if(min <=0 && max <=0) {
			double result = Math.random();
			L.pushNumber(result);
		}
		else if(min > 0 && max <= 0) {
			// min 5 gives an integer from 1 to 5.
			double result = Math.floor((min*Math.random()+1));
			L.pushInteger((int)result);
		}
		else if(min > 0 && max > 0 && max > min) {
			// min 3, max 7 gives an integer from 3 to 7 inclusive.
			double result = Math.floor(((max-min+1)*Math.random()+min));
			L.pushInteger((int)result);
		}
		else {
			double result = Math.random();
			L.pushNumber(result);
		}
		L.pushString(context.getBasePath());
				
		return 1;		
	}
}
