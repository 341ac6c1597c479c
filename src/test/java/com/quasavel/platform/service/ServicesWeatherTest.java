/*
 * Robolectric tests for the weather path. A refresh of WatchAlarmService's kind asks a
 * LocalServer, stores the results in shared preferences, broadcasts WEATHER_INFO_CHANGED and puts
 * data items into Wearable.PUT_ITEMS, and WeatherActivity then shows the stored values. Before
 * each test a new server is started, the location manager gets a GPS fix at 39.9, 116.4, and
 * PUT_ITEMS is emptied. After each test the server stops and the default locale is restored. Other
 * tests cover failed refreshes, TicwearWeatherService reading a content provider row, and whether
 * a parsed OwmWeatherInfo can be Java-serialized. The public await is reused by
 * ServicesReportTest.
 */
package com.quasavel.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.manager.WeatherManager;
import com.quasavel.platform.ui.MainActivity;
import com.quasavel.platform.ui.activity.WeatherActivity;
import com.quasavel.platform.util.WeatherAlarmScheduler;
import com.quasavel.weather.manager.openweathermap.OwmWeatherInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * The weather refresh against the local server (Beijing's data) and the location stand-in, and the
 * weather screen showing what it stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesWeatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved when the test instance is built, so stop() can undo the German locale set by one test.
     */
    private final Locale locale = Locale.getDefault();
    private LocalServer server;

    /** Idles the main looper (Volley and the location stand-in answer there) until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition first, then fails with "timed out" after 20 seconds, idles the main
        // looper so callbacks posted there run, and sleeps 20 ms before the next check.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void start() {
        // A new server for every test, stopped again in stop().
        server = LocalServer.start(8765);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        // The coordinates the refresh sends; they appear as 39.900000 in its URLs.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // PUT_ITEMS is static and outlives a test, so it is emptied to make put() find only this
        // test's items.
        Wearable.PUT_ITEMS.clear();
    }

    @After
    public void stop() {
        server.stop();
        Locale.setDefault(locale);
    }

    /** One refresh as the weather alarm starts it; waits until it is over. */
    private void refresh(WeatherAlarmService service) throws InterruptedException {
        // Starts the service the way the alarm does: the refresh action, flags 0, start id 1.
        service.onStartCommand(new Intent(app, WeatherAlarmService.class).setAction("com.quasavel.platform.action.REFRESH_WEATHER"), 0, 1);
        // The refresh is over when the service clears its refreshing flag, whether it succeeded or
        // failed.
        await(() -> !service.refreshing);
    }

    /**
     * Keeps every WEATHER_INFO_CHANGED broadcast in the order it was sent; other actions are
     * skipped.
     */
    private List<Intent> weatherBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.quasavel.platform.action.WEATHER_INFO_CHANGED".equals(i.getAction())) {
                found.add(i);
            }
        }
        return found;
    }

    /**
     * Returns the first put item whose map has the given "type", or null. It iterates while
     * holding the list's lock, so the list is not walked while another holder of that lock changes
     * it.
     */
    private static DataMap put(int type) {
        synchronized (Wearable.PUT_ITEMS) {
            for (DataItem item : Wearable.PUT_ITEMS) {
                if (DataMapItem.fromDataItem(item).getDataMap().getInt("type") == type) {
                    return DataMapItem.fromDataItem(item).getDataMap();
                }
            }
        }
        return null;
    }

    private static WeatherActivity screen(String scale) {
        // The scale extra picks the units the screen shows, "°C" or "°F".
        return Robolectric.buildActivity(WeatherActivity.class, new Intent().putExtra("interaction.key.TEMPERATURE_SCALE", scale)).setup().get();
    }

    private static String text(WeatherActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshStoresBroadcastsAndPutsTheWeatherThenTheScreenShowsIt() throws Exception {
        // Setting up MainActivity must start both the weather refresh and the step counter; the
        // step service is started without an action, which reads as "null" in the list below.
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> started = new ArrayList<>();
        for (Intent i : shadowOf(app).getAllStartedServices()) {
            started.add(i.getComponent().getClassName() + " " + i.getAction());
        }
        assertTrue(started.contains(WeatherAlarmService.class.getName() + " com.quasavel.platform.action.REFRESH_WEATHER"));
        assertTrue(started.contains(StepCountService.class.getName() + " null"));
        Locale.setDefault(Locale.GERMANY); // the URLs still carry 39.900000, not 39,900000
        refresh(Robolectric.setupService(WeatherAlarmService.class));
        assertEquals("21", SharedPreferencesUtils.getString(app, "weather_temp", null));
        assertEquals("0", SharedPreferencesUtils.getString(app, "weather_status", null));
        assertEquals("24", SharedPreferencesUtils.getString(app, "weather_temp_today_max", null));
        assertEquals("15", SharedPreferencesUtils.getString(app, "weather_temp_today_min", null));
        assertEquals("21", weatherBroadcasts().get(0).getStringExtra("weather_temp"));
        // Items of types 3 and 5 may be put after the refresh reports it is done, hence the wait.
        await(() -> put(3) != null && put(5) != null);
        assertEquals("21", put(3).getString("weather.temperature"));

        WeatherActivity celsius = screen("°C");
        assertEquals("21", text(celsius, R.id.weather_temp));
        assertEquals("15", text(celsius, R.id.weather_temp_min));
        assertEquals("24", text(celsius, R.id.weather_temp_max));
        ListView list = celsius.findViewById(R.id.listview);
        GridView grid = celsius.findViewById(R.id.gridview);
        // Seven forecast days are listed.
        assertEquals(7, list.getAdapter().getCount());
        // days 2 and 4 are "04d" and "09d": overcast and shower, as for the current weather
        assertEquals(R.drawable.weather_overcast, ((WeatherManager.DayForecast) list.getAdapter().getItem(2)).iconRes);
        assertEquals(R.drawable.weather_shower, ((WeatherManager.DayForecast) list.getAdapter().getItem(4)).iconRes);
        // The grid starts with 4 entries; each click on the container toggles it between 4 and 6.
        assertEquals(4, grid.getAdapter().getCount());
        celsius.findViewById(R.id.container).performClick();
        assertEquals(6, grid.getAdapter().getCount());
        celsius.findViewById(R.id.container).performClick();
        assertEquals(4, grid.getAdapter().getCount());

        WeatherActivity fahrenheit = screen("°F");
        // 15 °C converts exactly to 59 °F (15 × 9 / 5 + 32).
        assertEquals("69", text(fahrenheit, R.id.weather_temp));
        assertEquals("59", text(fahrenheit, R.id.weather_temp_min));

        // the weather alarm MainActivity sets: every 30 minutes, the next one counted from the last refresh
        WeatherAlarmScheduler.startWeatherAlarm(app, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // 1800000 ms is 30 × 60 × 1000, half an hour.
        assertEquals(1800000, alarm.interval);
        // Earlier than a full interval from now, because the last refresh happened earlier in this
        // test.
        assertTrue(alarm.triggerAtTime < SystemClock.elapsedRealtime() + 1800000);
    }

    @Test
    public void neitherTheServerDownNorAFailedRefreshStopsLaterRefreshes() throws Exception {
        // Before any refresh has stored data, the screen shows "N/A".
        assertEquals("N/A", text(screen("°C"), R.id.weather_temp_min));
        WeatherAlarmService service = Robolectric.setupService(WeatherAlarmService.class);
        // a refresh that throws: the manifest's "Platform" meta-data is missing
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        Bundle meta = info.metaData;
        info.metaData = null;
        refresh(service);
        info.metaData = meta;

        // With the server answering 503, the refresh stores nothing and sends no broadcast.
        server.setFailure(503);
        refresh(service);
        assertNull(SharedPreferencesUtils.getString(app, "weather_temp", null));
        assertTrue(weatherBroadcasts().isEmpty());

        // Setting 0 turns the failure off. The same service instance must then refresh normally
        // and broadcast exactly once.
        server.setFailure(0);
        refresh(service);
        assertEquals("21", SharedPreferencesUtils.getString(app, "weather_temp", null));
        assertEquals(1, weatherBroadcasts().size());
    }

    @Test
    public void ticwearRowWithoutWeatherTextIsStoredAsClear() {
        // the provider's row before its first sync: temperatures, no weather text
        String[] row = {"23", "27", "18", null};
        // A one-row cursor: moveToFirst always succeeds, column names map to positions in the row
        // (-1 when unknown), and close does nothing.
        shadowOf(app.getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return Arrays.asList("temp", "maxtemp", "mintemp", "weather").indexOf(column);
            }

            @Override
            public String getString(int column) {
                return row[column];
            }

            @Override
            public void close() {
            }
        });
        // start only records a service start. The test builds that service from the recorded
        // intent, and create alone is enough for the row to be stored.
        TicwearWeatherService.start(app);
        Robolectric.buildService(TicwearWeatherService.class, shadowOf(app).getNextStartedService()).create();
        assertEquals("23", SharedPreferencesUtils.getString(app, "weather_temp", null));
        // A null weather text is stored as status "0", the same status the server refresh stores
        // for this data.
        assertEquals("0", SharedPreferencesUtils.getString(app, "weather_status", null));
    }

    @Test
    public void theParsedCurrentWeatherSerializes() throws Exception {
        // Built from the app's string resources, with the same coordinates as the GPS fix.
        URL url = new URL(app.getString(R.string.owm_base_url) + "data/2.5/weather?lat=39.9&lon=116.4&units=metric&APPID=" + app.getString(R.string.owm_app_id));
        try (InputStream in = url.openStream()) {
            OwmWeatherInfo info = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), OwmWeatherInfo.class);
            // The test passes if writeObject throws nothing; a field whose type is not
            // Serializable would make it throw NotSerializableException.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
        }
    }
}
