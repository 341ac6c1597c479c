/*
 * Gives Lua a snapshot of the watch face's time in a requested zone as nine integers that the
 * script must unpack by position. One Time object is reused across calls. Each call switches it to
 * the zone, sets it from the context's last recorded time or, failing that, from the clock, and
 * pushes its fields in a fixed order.
 */
package com.quasavel.lua.function.system;

import android.text.TextUtils;
import android.text.format.Time;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

import java.util.TimeZone;

public final class TimeFunction extends ContextFunction {
	private Time time = new Time();

	public TimeFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "getTime";
	}

	@Override
	public final int execute() {
		String requestedTz = L.toString(2);
		// A null or empty zone argument falls back to the device's default zone ID.
		String tz = TextUtils.isEmpty(requestedTz) ? TimeZone.getDefault().getID()
				: requestedTz;

		time.switchTimezone(tz);

		Time lastTime = context.getTime();
		if (lastTime != null) {
			// Going through epoch milliseconds re-expresses the context's instant in this object's
			// zone instead of copying its field values.
			time.set(lastTime.toMillis(true));
		} else {
			time.setToNow();
		}

		long timeMS = System.currentTimeMillis();
		// The millisecond part comes from the wall clock rather than from the stored time; for
		// example, 1700000000123 gives 123.
		timeMS = timeMS % 1000;
		
		L.pushInteger(time.hour); // 0..23
		L.pushInteger(time.minute); // 0..59
		L.pushInteger(time.second); // 0..59

		L.pushInteger(time.year);
		L.pushInteger(time.month); // 0..11
		L.pushInteger(time.yearDay); // 0..365
		L.pushInteger(time.monthDay); // 1-31
		L.pushInteger(time.weekDay); // 0-6, Sunday is 0
		L.pushInteger((int) timeMS); // 0..999
		return 9;
	}
}
