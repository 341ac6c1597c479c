/*
 * Hosts a LuaWatchface engine built from a directory and keeps it redrawn. After setWatchFaceDir,
 * attaching builds the engine once, sends fixed flags, shape, moon phase and any stored
 * properties, then starts a Handler loop that invalidates and reschedules itself on the engine's
 * tick. Detaching releases the engine and stops the loop. Property setters store values in a map,
 * so they outlive engine rebuilds, and forward them at once when an engine exists.
 */
package com.quasavel.platform.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.MoonPhase;
import com.quasavel.render.LuaWatchface;
import com.quasavel.render.LuaWatchface.Invalidator;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WatchFaceView extends View {
	private static final String TAG = WatchFaceView.class.getSimpleName();
	private static final int MSG_SENCOND_TIME_TICK = 1;
	
	private Map<String, String> mProperties;
	private String mWatchFaceDir;
	private LuaWatchface mWatchFaceEngine;
	private boolean mIsRound = true;
	private Time mTime = new Time();
	private boolean mIsFixedTime;
	private boolean mHasInitWatchFaceEngine = false;
	/**
	 * Redraw period in milliseconds; stays 1000 until initWatchFaceEngine replaces it with the
	 * engine's tick interval.
	 */
	long mTickInterval = 1000;
	
	Handler mHandler = new Handler(){
		@Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        switch (msg.what) {
	        case MSG_SENCOND_TIME_TICK:
	        	invalidate();
	    		long now = System.currentTimeMillis();
	    		// Aligns the next tick to a multiple of the interval: with 1000 ms and the clock
	    		// 250 ms past a second, delay is 750, so redraws land on whole seconds instead of
	    		// drifting.
	    		long delay = mTickInterval - (now % mTickInterval);
	            mHandler.sendEmptyMessageDelayed(MSG_SENCOND_TIME_TICK, delay);
				break;
	        }
	    }  
	};
	
	public WatchFaceView(Context context) {
		this(context, null);
	}
	
	public WatchFaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public WatchFaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mProperties = new HashMap<String, String>();
	}
	
	public void initWatchFaceEngine(){
		// Returns early when already built or when no directory is set, so calling it before
		// setWatchFaceDir leaves the view without an engine until it is called again.
		if(mHasInitWatchFaceEngine || TextUtils.isEmpty(mWatchFaceDir)){
			return;
		}
		if(mWatchFaceEngine != null){
			mWatchFaceEngine.release();
		}
		mWatchFaceEngine = new LuaWatchface(mWatchFaceDir);
		mWatchFaceEngine.setContext(getContext());
		mWatchFaceEngine.setFlag("support_ambient_mode");
		mWatchFaceEngine.setFlag("support_sensor_step");
		mWatchFaceEngine.setFlag("support_weather");
		mWatchFaceEngine.setStringProperty(Constants.PROPERTY_WEATHER_PROVIDER, Constants.WEATHER_PROVIDER);
		mWatchFaceEngine.setStringProperty("hw.device_type", "phone");
		mWatchFaceEngine.setStringProperty("hw.watch_shape_type", mIsRound ? Constants.SHAPE_ROUND : Constants.SHAPE_RECT);
		MoonPhase moonPhase = new MoonPhase(Calendar.getInstance());//读取moon相位属性
		mWatchFaceEngine.setIntProperty(Constants.PROPERTY_MOON_PHASE, moonPhase.getPhaseIndex());
		// Properties the host set before the engine existed.
		for (Map.Entry<String, String> entry : mProperties.entrySet()) {
			mWatchFaceEngine.setStringProperty(entry.getKey(), entry.getValue());
		}
		// The tick loop reads this field on every tick, so the new interval takes effect from the
		// next scheduled redraw.
		mTickInterval = mWatchFaceEngine.getTickInterval();
		mWatchFaceEngine.setInvalidator(new Invalidator() {
			@Override
			public void doInvalidate() {
				invalidate();
			}
		});
		mHasInitWatchFaceEngine = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initWatchFaceEngine();
		// Posts the first tick immediately; each tick then schedules the next one.
		mHandler.sendEmptyMessage(MSG_SENCOND_TIME_TICK);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mWatchFaceEngine != null) {
			mWatchFaceEngine.release();
			// A later attach builds a new engine.
			mWatchFaceEngine = null;
			mHasInitWatchFaceEngine = false;
		}
		// Removing queued ticks ends the self-rescheduling loop; without it the handler would keep
		// invalidating a detached view.
		mHandler.removeMessages(MSG_SENCOND_TIME_TICK);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (mWatchFaceEngine != null) {
			// Fixed-time mode pins the clock to 10:10:30 on today's date every frame; otherwise
			// setTime is not called here.
			if(mIsFixedTime){
				mTime.setToNow();
				mTime.hour = 10;
				mTime.minute = 10;
				mTime.second = 30;
				mWatchFaceEngine.setTime(mTime);
			}
			// Size is sent every frame so the engine follows changes in canvas dimensions.
			mWatchFaceEngine.setSize(canvas.getWidth(), canvas.getHeight());
			mWatchFaceEngine.draw(canvas);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mWatchFaceEngine != null && event.getAction() == MotionEvent.ACTION_UP) {
			mWatchFaceEngine.onTapCommand((int) event.getX(), (int) event.getY());
			invalidate();
		}
		// Returning true whenever an engine exists claims ACTION_DOWN, which Android requires
		// before it delivers the ACTION_UP that triggers the tap.
		return mWatchFaceEngine != null || super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setFixedTime(boolean isFixedTime){
		mIsFixedTime = isFixedTime;
	}
	
	/**
	 * A null map is ignored; entries merge into the stored map, replacing equal keys, and one
	 * invalidate follows the whole batch.
	 */
	public void setProperties(Map<String, String> properties) {
		if (properties == null) {
			return;
		}
		for(Map.Entry<String, String> entry : properties.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			mProperties.put(key, value);
			if (mWatchFaceEngine != null) {
				mWatchFaceEngine.setStringProperty(key, value);
			}
		}
		
		if (mWatchFaceEngine != null) {
			invalidate();
		}
	}
	
	public void setProperty(String key, String value) {
		mProperties.put(key, value);
		if (mWatchFaceEngine != null) {
			mWatchFaceEngine.setStringProperty(key, value);
			invalidate();
		}
	}
	
	public void setWatchFaceDir(String watchFaceDir) {
		mWatchFaceDir = watchFaceDir;
	}
	
	/**
	 * With no engine the computed phase is dropped; the next initWatchFaceEngine computes its own.
	 */
	public void updateMoonPhaseProperty(){
		MoonPhase moonPhase = new MoonPhase(Calendar.getInstance());//读取moon相位属性
		
		if (mWatchFaceEngine != null) {
			mWatchFaceEngine.setIntProperty(Constants.PROPERTY_MOON_PHASE, moonPhase.getPhaseIndex());
			invalidate();
		}
	}

}
