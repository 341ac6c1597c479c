/*
 * Started service that reports which settings functions the current watch face uses. On each start
 * with an intent, it reads a ';'-separated function list stored in preferences under the face's
 * package name joined with "array_using_functions", and enqueues a UsingSettingsEvent with the
 * split list on ReportDispatcher. An empty or missing list reports nothing. The service cannot be
 * bound.
 */
package com.quasavel.platform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.stat.event.UsingSettingsEvent;
import com.quasavel.reportsdk.dispatch.ReportDispatcher;

public class ReportAlarmService extends Service {
	
	/**
	 * Uses WeatherAlarmService's class name, so this service logs under that tag.
	 */
	private static final String logTag = WeatherAlarmService.class.getSimpleName();
	
	private volatile boolean running = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		 return null;
	}
	
	@Override
	public void onCreate() {
		SLog.v(logTag, "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		SLog.v(logTag, "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SLog.v(logTag, "onStartCommand");
		// A null intent, which the platform passes when it restarts a sticky service, skips the
		// report.
		if (intent != null) {
			// The key is the package name with the suffix appended directly, e.g.
			// "com.example.face" gives "com.example.facearray_using_functions"; the "" default
			// means no report.
			final String functionNames = SharedPreferencesUtils.getString(PlatformApplication.getAppContext(), WatchFaceManager.getInstance().getUsingPackageName() + "array_using_functions", "");
			SLog.i("ReportController", "functionName: " + functionNames);
			if (!TextUtils.isEmpty(functionNames)) {
				String packageName = WatchFaceManager.getInstance().getUsingPackageName();
				// String.split drops trailing empty strings, so "a;b;" gives ["a", "b"].
				final String[] functions = functionNames.split(";");
				ReportDispatcher.enqueueEvent(new UsingSettingsEvent(packageName, functions));
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
