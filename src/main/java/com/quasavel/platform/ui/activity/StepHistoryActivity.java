/*
 * Shows a seven-day step chart with today's figures. refreshData pulls the counts for today and
 * the six days before it from the StepManager singleton and hands them, with the goal, to the
 * curve view. It then fills the clock, count, distance and goal texts, stores the goal for today
 * and rebinds the record list. onCreate finds every view before the first refreshData, since that
 * method writes to them, and only then registers the scroll and step-data listeners; onDestroy
 * unregisters the step-data listener.
 */
package com.quasavel.platform.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.StringUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.manager.StepManager;
import com.quasavel.platform.manager.model.StepRecord;
import com.quasavel.platform.ui.adapter.StepRecordAdapter;
import com.quasavel.platform.ui.view.MyListView;
import com.quasavel.platform.ui.view.MyScrollView;
import com.quasavel.platform.ui.view.StepCurveView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StepHistoryActivity extends Activity {
    private static final String TAG = StepHistoryActivity.class.getSimpleName();

	private Time time;
	private StepCurveView curveView;
	private TextView clockView;
	private TextView stepCountView;
	private TextView distanceView;
	private TextView targetView;
	private MyListView listView;

	private List<StepRecord> records;
	private StepRecordAdapter adapter;

	View downArrow;
	private MyScrollView scrollView;

	
	/**
	 * Re-runs the whole refresh on each step update; it is registered in onCreate and removed
	 * again in onDestroy.
	 */
	private StepManager.StepDataListener stepDataListener = new StepManager.StepDataListener() {
		@Override
		public void onStepDataUpdate() {
			SLog.d(TAG, "StepManager.StepDataListener onStepDataUpdate");

			refreshData();
		}
	};

	private MyScrollView.OnScrollListener scrollListener = new MyScrollView.OnScrollListener() {
		@Override
		public void onScroll(int scrollY, int oldScrollY) {
			final boolean top = scrollY == 0;
			// The arrow shows only at scroll offset 0, the very top.
			downArrow.setVisibility(top ? View.VISIBLE : View.INVISIBLE);
		}

	};

	final void refreshData() {
		List<Integer> stepCounts = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		Date dayDate = new Date();
		for (int i = 0; i < 7; i++) {
			// The calendar is reset to now on every pass, so each offset is taken from today and
			// not added to the previous one.
			calendar.setTime(dayDate);
			// The offset i - 6 runs from -6 to 0, so index 0 holds six days ago and index 6 holds
			// today.
			calendar.add(Calendar.DAY_OF_MONTH, i - 7 + 1);
			String date = StringUtils.getFormatDate(calendar.getTime());
			int stepCount = StepManager.getInstance().getStepCount(date);
			stepCounts.add(stepCount);
			SLog.d(TAG, "date:" + date + " " + stepCount);
		}

		int stepGoal = getStepGoal();

		curveView.setStepGoal(stepGoal);
		curveView.setStepCounts(stepCounts);

		time = new Time();
		time.setToNow();
		StepCurveView.WEEKDAY weekday = StepCurveView.WEEKDAY.values()[time.weekDay];//WEEKDAY is declared in Time.weekDay order
		curveView.setToday(weekday);
		curveView.invalidate();


		clockView.setText(String.format("%02d:%02d", time.hour, time.minute));

		Integer step = stepCounts.get(6);
		stepCountView.setText(step.toString());
		targetView.setText("" + stepGoal);

		String distanceFormat = getResources().getString(R.string.format_distance);
		// 0.75 per step: 8000 steps give 6000.0, which the format resource turns into text.
		float distance = 0.75f * step;
		String format = String.format(distanceFormat, distance);
		distanceView.setText(format);

		String today = StringUtils.getToday();

		// The goal in effect is saved under today's key on every refresh.
		StepManager.getInstance().saveStepGoal(today, stepGoal);

		records = StepManager.getInstance().getRecords();
		// A fresh adapter is built from the reread records on each refresh rather than updating
		// the old one.
		adapter = new StepRecordAdapter(this, records, stepGoal);
		listView.setAdapter(adapter);
	}

	/**
	 * Starts from the StepManager default and takes the intent extra instead when it parses as an
	 * integer; an unparsable extra keeps the default. Any result of zero or below, from either
	 * source, becomes 10000, so an extra of "-5" gives 10000.
	 */
	private int getStepGoal() {
		int stepGoal = StepManager.getInstance().getDefaultStepGoal();
		String stepGoalString = getIntent().getStringExtra("interaction.key.step_goal");
		if (!TextUtils.isEmpty(stepGoalString)) {
			try {
				stepGoal = Integer.valueOf(stepGoalString);
			} catch (NumberFormatException e) {
				SLog.e(TAG, "");
			}
		}
		if (stepGoal <= 0) {
			stepGoal = 10000;
		}
		return stepGoal;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_step);

		curveView = (StepCurveView) findViewById(R.id.step_curve);
		clockView = (TextView) findViewById(R.id.clock);
		stepCountView = (TextView) findViewById(R.id.step_count);
		distanceView = (TextView) findViewById(R.id.distance);
		targetView = (TextView) findViewById(R.id.target);
		listView = (MyListView) findViewById(R.id.listview);
		downArrow = findViewById(R.id.down_arrow);
		scrollView = (MyScrollView) findViewById(R.id.scrollview);
		refreshData();

		scrollView.setScrollListener(scrollListener);
		StepManager.getInstance().addStepDataListener(stepDataListener);
	}

	@Override
	protected void onDestroy() {
		StepManager.getInstance().removeStepDataListener(stepDataListener);
		super.onDestroy();
	}

}
