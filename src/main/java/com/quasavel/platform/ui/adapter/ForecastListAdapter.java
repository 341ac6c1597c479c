/*
 * BaseAdapter that binds a caller-owned list of DayForecast to views inflated from a layout chosen
 * at construction. The public constructor uses the list row, and the package-private one lets
 * ForecastGridAdapter pass its grid cell. getView fills the day, date, icon and temperature views
 * by id on every call.
 */
package com.quasavel.platform.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.manager.WeatherManager;

import java.util.List;

/**
 * One row per forecast day: day name, date, icon and min/max temperature. The list is the
 * caller's, so notifyDataSetChanged shows its changes.
 */
@SuppressLint("InflateParams")
public class ForecastListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<WeatherManager.DayForecast> items;
    private final int layoutRes;

    public ForecastListAdapter(Context context, List<WeatherManager.DayForecast> items) {
        this(context, items, R.layout.item_forecast_list);
    }

    ForecastListAdapter(Context context, List<WeatherManager.DayForecast> items, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        // Kept by reference, so getCount and getView always see the caller's current list.
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated without a parent, hence the lint suppression, so the layout root's own
            // layout params are not applied; a recycled view is reused as it is.
            view = inflater.inflate(layoutRes, null);
        }
        // Every view is set on each call because a recycled row still shows its previous day.
        // Example: minTemp -3 and maxTemp 5 show as "-3°/5°".
        WeatherManager.DayForecast forecast = items.get(position);
        ((TextView) view.findViewById(R.id.forecast_day)).setText(forecast.dayName);
        ((TextView) view.findViewById(R.id.forecast_date)).setText(forecast.dateLabel);
        ((ImageView) view.findViewById(R.id.forecast_icon)).setImageResource(forecast.iconRes);
        ((TextView) view.findViewById(R.id.forecast_temp)).setText(forecast.minTemp + "°/" + forecast.maxTemp + "°");
        return view;
    }
}
