/*
 * BaseAdapter that shows a caller-owned list of StepRecord as rows with the date, the step count
 * and the percent of the goal reached. The goal passed in is the fallback for records without one.
 * Rows are inflated from item_step_record and fully rebound on each getView.
 */
package com.quasavel.platform.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.manager.model.StepRecord;

import java.util.List;

/**
 * One row per day with steps: date, steps, and the share of that day's goal (the given goal when
 * the day has none).
 */
@SuppressLint("InflateParams")
public final class StepRecordAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<StepRecord> records;
    private final int goal;

    public StepRecordAdapter(Context context, List<StepRecord> records, int goal) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.goal = goal;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_step_record, null);
        }
        StepRecord record = records.get(position);
        // A record goal of 0 or below means none was saved, so the adapter's goal is used.
        // Example: 7500 steps against 10000 shows "75%". Integer division truncates, so 9999 of
        // 10000 shows "99%", and steps above the goal give more than 100%.
        int dayGoal = record.goal > 0 ? record.goal : goal;
        ((TextView) view.findViewById(R.id.record_date)).setText(record.date);
        ((TextView) view.findViewById(R.id.record_steps)).setText("" + record.steps);
        ((TextView) view.findViewById(R.id.record_goal)).setText(record.steps * 100 / dayGoal + "%");
        return view;
    }
}
