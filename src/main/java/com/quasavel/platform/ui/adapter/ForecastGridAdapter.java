/*
 * Reuses all of ForecastListAdapter's binding with the grid cell layout, which must hold the same
 * four view ids as the list row.
 */
package com.quasavel.platform.ui.adapter;

import android.content.Context;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.manager.WeatherManager;

import java.util.List;

/**
 * The forecast days as grid cells; same fields as the list rows.
 */
public class ForecastGridAdapter extends ForecastListAdapter {

    public ForecastGridAdapter(Context context, List<WeatherManager.DayForecast> items) {
        super(context, items, R.layout.item_forecast_grid);
    }
}
