/*
 * Exposes the device's next scheduled alarm to Lua scripts as a string. On Lollipop and later it
 * asks AlarmManager for the next alarm clock and formats the trigger time with a SimpleDateFormat
 * pattern the caller supplies. On older releases it returns the system's preformatted
 * NEXT_ALARM_FORMATTED setting and ignores the pattern.
 */
package com.quasavel.lua.function.system;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;

import java.sql.Date;
import java.text.SimpleDateFormat;

public final class AlarmClockFunction extends ContextFunction {
	public AlarmClockFunction(LuaWatchface context) {
		super(context);
	}

	@Override
	public final String name() {
		return "getAlarmClock";
	}

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public final int execute() {
		// A null or empty pattern falls back to 24-hour HH:mm:ss, so an alarm at half past seven
		// renders as 07:30:00.
		String format = L.toString(2);
		if (TextUtils.isEmpty(format)) {
			format = "HH:mm:ss";
		}

		Context androidCxt = context.getContext();
		// Lollipop and later report the next alarm through AlarmManager
		String nextAlarm = "";		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			AlarmManager.AlarmClockInfo info = ((AlarmManager)androidCxt.getSystemService(Context.ALARM_SERVICE)).getNextAlarmClock();
			// With no alarm set, info is null and the empty string set above is pushed.
			if (info != null){
				long nextAlarmLong = info.getTriggerTime();
				Date nextAlarmDate = new Date(nextAlarmLong);
				nextAlarm =  new SimpleDateFormat(format).format(nextAlarmDate);			}
		} else {
			nextAlarm = Settings.System.getString(androidCxt.getContentResolver(),  Settings.System.NEXT_ALARM_FORMATTED);
		}
		
		L.pushString(nextAlarm);
		
		String mydebugstring = "nexe alarm clock: " + nextAlarm;		
		
		return 1;
	}
}
