/*
 * Shows current conditions and a day-by-day forecast. onCreate finds the views, gives gridItems to
 * the grid adapter and listItems to the list adapter, shows the clock and the icon for the stored
 * status, and formats the stored current, minimum and maximum temperatures in the scale the intent
 * asks for. It ends with loadForecast, which rebuilds listItems from a cached forecast starting at
 * today and copies the following days into gridItems. Both lists are changed in place, followed by
 * notifyDataSetChanged. Once loaded is set, taps on the container grow or shrink the grid.
 */
package com.quasavel.platform.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.model.SimpleForecastWeatherInfo;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.StringUtils;
import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.manager.WeatherManager;
import com.quasavel.platform.ui.adapter.ForecastGridAdapter;
import com.quasavel.platform.ui.adapter.ForecastListAdapter;
import com.quasavel.platform.ui.view.MyListView;
import com.quasavel.platform.ui.view.MyScrollView;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends Activity {
    static final String TAG = WeatherActivity.class.getSimpleName();
	/**
	 * Indexed in Time.weekDay order, with Sunday at 0.
	 */
	private static String[] WEEK_DAY_NAMES = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

	private TextView clockView;
	private ImageView iconView;
	private TextView tempView;
	private TextView degreeView;
	private TextView minTempView;
	private TextView maxTempView;
	private GridView gridView;
	private MyListView listView;

	ForecastGridAdapter gridAdapter;
	private ForecastListAdapter listAdapter;

	List<WeatherManager.DayForecast> gridItems = new ArrayList<>();
	private List<WeatherManager.DayForecast> listItems = new ArrayList<>();

	/**
	 * Set only by loadForecast once it has filled the grid; until then the click listener does
	 * nothing.
	 */
	boolean loaded;

	private View container;
	View downArrow;
	private MyScrollView scrollView;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Taps are ignored until loadForecast has built the grid and set loaded.
			if (!loaded) {
				return;
			}

			// The grid is built with the four days after today. When it holds exactly four, a tap
			// appends list entries 5 to 8. When it holds more, a tap removes them again.
			if (gridAdapter.getCount() == 4) {
				// With seven list entries only 5 and 6 exist, so the grid grows to six. A grid
				// below four, as when the forecast had just three days, matches neither branch and
				// a tap changes nothing.
				for (int index = 5; index < listItems.size() && index < 9; index ++) {
					gridItems.add(listItems.get(index));
				}
				gridAdapter.notifyDataSetChanged();
			} else if (gridAdapter.getCount() > 4) {
				// The size is read once because each removal shrinks the list; from eight entries
				// the loop runs four times.
				int size = gridItems.size();
				// Removes the last entry until four are left.
				for (int index = 4; index < size; index ++) {
					gridItems.remove(gridItems.size() - 1);
				}
				gridAdapter.notifyDataSetChanged();
			}
		}
	};

	private MyScrollView.OnScrollListener scrollListener = new MyScrollView.OnScrollListener() {
		@Override
		public void onScroll(int scrollY, int oldScrollY) {
			final boolean top = scrollY == 0;
			downArrow.setVisibility(top ? View.VISIBLE : View.INVISIBLE);
		}

	};

	/**
	 * An empty or unparsable string becomes the Integer.MAX_VALUE sentinel and yields "N/A", as
	 * does a stored value equal to it. Other values go through MiscUtils.c2f when celsius is false
	 * and come back as a plain integer string with no unit.
	 */
	private static String formatTemperature(String temperatureString, boolean celsius) {
		int temperature = Integer.MAX_VALUE;
		if (!TextUtils.isEmpty(temperatureString)) {
			try {
				temperature = Integer.valueOf(temperatureString);
			} catch (NumberFormatException e) {
				// an unparsable value is shown as missing
			}
		}
		if (temperature == Integer.MAX_VALUE) {
			return "N/A";
		} else {
			if (!celsius) {
				temperature = MiscUtils.c2f(temperature);
			}
			return "" + temperature;
		}
	}

	private void loadForecast(Time time, boolean celsius, int iconRes) {

		// When no cached forecast is found or its list is empty, nothing changes and loaded keeps
		// its value.
		SimpleForecastWeatherInfo weatherInfo = (SimpleForecastWeatherInfo)FileUtils.readObject(this, "savedForecastWeather");
		if (weatherInfo != null && weatherInfo.list != null && weatherInfo.list.size() > 0) {
			// Counts whole days from the first entry's dt to now, with 12 hours added so the count
			// rounds to the nearest day. If the first entry is 30 hours old, (30 + 12) / 24 gives
			// 1, so entry 1 is today.
			int todayIndex = (int) ((System.currentTimeMillis()/1000 + 12*3600 - weatherInfo.list.get(0).dt) / (24 * 3600));
			// An index outside the list, as for a cache whose entries all end before today, leaves
			// both lists untouched.
			if (todayIndex >= 0 && todayIndex < weatherInfo.list.size()) {
				int weekDayIndex = time.weekDay;
				listItems.clear();
				for (int index = todayIndex; index < weatherInfo.list.size(); index++) {
					WeatherManager.DayForecast forecast = new WeatherManager.DayForecast();//each forecast represent one day
					SimpleForecastWeatherInfo.DayWeatherInfo dailyInfo = weatherInfo.list.get(index);
					Date date = new Date(dailyInfo.dt * 1000L);
					// Adds the days after today to today's weekday and wraps at 7: for today
					// Friday (5), three days on gives (5 + 3) % 7 = 1, "MON".
					int key = (weekDayIndex + index - todayIndex) % 7;
					forecast.dayName = WEEK_DAY_NAMES[key];
					forecast.dateLabel = (index == todayIndex) ? "today" : StringUtils.getFormatDateMonthAndDay(date);
					// Today's entry takes the current icon from updateWeatherIcon instead of its
					// own forecast status.
					forecast.iconRes = (index == todayIndex) ? iconRes : WeatherManager.getIconRes(dailyInfo.statusIndex);
					// A -1 from the icon lookup falls back to the icon for status 0.
					if (forecast.iconRes == -1) {
						forecast.iconRes = WeatherManager.getIconRes(0);
					}
					// Temperatures are passed through MiscUtils.c2f the same way formatTemperature
					// does when celsius is false.
					forecast.minTemp = celsius ? dailyInfo.minTemp : MiscUtils.c2f(dailyInfo.minTemp);
					forecast.maxTemp = celsius ? dailyInfo.maxTemp : MiscUtils.c2f(dailyInfo.maxTemp);
					listItems.add(forecast);
					SLog.d(TAG, "list " + forecast.dateLabel + " " + dailyInfo.statusIndex);
				}
				listAdapter.notifyDataSetChanged();

				// With two or fewer days from today on, the grid and loaded stay as they were. The
				// grid skips entry 0, today, and takes entries 1 to 4.
				if (listItems.size() > 2) {
					gridItems.clear();//the grid shows up to four days after today
					for (int index = 1; index <=  4 && index < listItems.size(); index ++) {
						gridItems.add(listItems.get(index));
					}
					gridAdapter.notifyDataSetChanged();
					loaded = true;
				}
			}
			SLog.d(TAG, "initData todayIndex " + todayIndex);
		}
	}

	/**
	 * Reads the stored status, defaulting to 0 when it is missing or unparsable, sets the icon and
	 * returns its resource so loadForecast can reuse it for today.
	 */
	private int updateWeatherIcon(){
		String statusString = SharedPreferencesUtils.getString(this, "weather_status", "0");
		int status = 0;
		if (!TextUtils.isEmpty(statusString)) {
			try {
				status = Integer.valueOf(statusString);
			} catch (NumberFormatException e) {
				SLog.e(TAG, "");
			}
		}

		int iconRes = WeatherManager.getIconRes(status);
		iconView.setImageResource(iconRes);
		return iconRes;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_weather);
		clockView = (TextView) findViewById(R.id.clock);
		iconView = (ImageView) findViewById(R.id.weather_icon);
		tempView = (TextView) findViewById(R.id.weather_temp);
		degreeView = (TextView) findViewById(R.id.weather_degree);
		minTempView = (TextView) findViewById(R.id.weather_temp_min);
		maxTempView = (TextView) findViewById(R.id.weather_temp_max);
		gridView = (GridView) findViewById(R.id.gridview);
		listView = (MyListView) findViewById(R.id.listview);
		container = findViewById(R.id.container);
		downArrow = findViewById(R.id.down_arrow);
		scrollView = (MyScrollView) findViewById(R.id.scrollview);
		gridAdapter = new ForecastGridAdapter(this, gridItems);

		gridView.setAdapter(gridAdapter);
		gridView.setEnabled(false);
		gridView.setClickable(false);
		gridView.setLongClickable(false);
		listAdapter = new ForecastListAdapter(this, listItems);
		listView.setAdapter(listAdapter);

		container.setOnClickListener(clickListener);
		scrollView.setScrollListener(scrollListener);

		Time time = new Time();
		time.setToNow();
		clockView.setText(String.format("%02d:%02d", time.hour, time.minute));

		int iconRes = updateWeatherIcon();

		// The keys the weather refresh stores. Missing temperatures default to Integer.MAX_VALUE,
		// which formatTemperature shows as "N/A".
		String tempString = SharedPreferencesUtils.getString(this, "weather_temp", "2147483647");
		String maxTempString = SharedPreferencesUtils.getString(this, "weather_temp_today_max", "2147483647");
		String minTempString = SharedPreferencesUtils.getString(this, "weather_temp_today_min", "2147483647");

		String scale = getIntent().getStringExtra("interaction.key.TEMPERATURE_SCALE");
		// Only an extra exactly equal to "°C" selects celsius; a missing or different value leaves
		// the false default.
		boolean celsius = false;
		if (!TextUtils.isEmpty(scale)) {
			celsius = scale.equals("°C");
		}

		String temp = formatTemperature(tempString, celsius);
		String minTemp = formatTemperature(minTempString, celsius);
		String maxTemp = formatTemperature(maxTempString, celsius);
		if (!temp.equals("N/A")) {
			degreeView.setVisibility(View.VISIBLE);
		} else {
			degreeView.setVisibility(View.GONE);
		}
		tempView.setText(temp);
		minTempView.setText(minTemp);
		maxTempView.setText(maxTemp);

		// Runs after both adapters are set, since it calls notifyDataSetChanged on them, and
		// receives the same time and icon used above.
		loadForecast(time, celsius, iconRes);
	}

}
