/*
 * Runs the step, compass and weather services under Robolectric and checks what they publish.
 * Sensor readings go through the shadow sensor manager to each service's listener, and every send
 * idles the main looper so callbacks and screen updates land before the asserts. Each test starts
 * its service the way the app does, then builds it from the intent the shadow application
 * recorded. The provider class below answers both weather and step queries from static fields that
 * the test sets first. The default time zone is changed to move the date and is put back after
 * every test.
 */
package com.quasavel.platform.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.common.util.StringUtils;
import com.quasavel.platform.manager.DataChangeManager;
import com.quasavel.platform.manager.StepManager;
import com.quasavel.platform.manager.WeatherManager;
import com.quasavel.platform.service.CompassService;
import com.quasavel.platform.service.StepCountService;
import com.quasavel.platform.service.TicwearStepCountService;
import com.quasavel.platform.service.TicwearWeatherService;
import com.quasavel.platform.ui.activity.StepHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Steps, the compass and Ticwear's weather and steps, fed by sensor shadows and stand-in providers. */
@RunWith(RobolectricTestRunner.class)
public class ServicesSensorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Sensors added through this shadow are the ones a service finds when it looks up a type; a
     * type never added is not found.
     */
    private final ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
    /**
     * Captured before any test changes the default zone, so that restoreZone has the original to
     * put back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Ticwear's weather (temp, maxtemp, mintemp, weather) and steps providers. */
    public static final class TicwearProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the instance, so the test sets these before the
         * service's first query. The row is returned as given, so its order must match the
         * projection the caller asks for: temp, maxtemp, mintemp, weather.
         */
        static Object[] weather;
        static int steps;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A query with a projection is treated as the weather query and gets the weather row;
            // a null projection gets a single steps column. Both authorities share this class, so
            // the row depends only on the projection, never on the URI.
            MatrixCursor c = new MatrixCursor(projection != null ? projection : new String[] {"steps"});
            c.addRow(projection != null ? weather : new Object[] {steps});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void restoreZone() {
        // TimeZone.setDefault is process-wide, so a zone left at GMT+12 would shift the date in
        // every later test.
        TimeZone.setDefault(zone);
    }

    private Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        // Each test adds its sensors before building the service, so they are already registered
        // when the service asks for them.
        sensors.addSensor(s);
        return s;
    }

    private void send(Sensor s, float... values) {
        // Delivers one reading to every listener registered for that sensor. Idling the main
        // looper then runs whatever the listener posted.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(values).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(StepHistoryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsAreCountedPerDayAndShownLiveAcrossADayRollover() {
        // Moving from GMT-12 to GMT+12 later puts the local date a day ahead without touching the
        // clock.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
        Sensor counter = sensor(Sensor.TYPE_STEP_COUNTER);
        StepCountService.start(app);
        // start only records an intent; building from getNextStartedService and calling create
        // runs the service from that intent.
        Robolectric.buildService(StepCountService.class, shadowOf(app).getNextStartedService()).create();
        send(counter, 1000); // the counter's steps since boot: only the start
        // 1500 - 1000 = 500 steps today.
        send(counter, 1500);
        // The goal arrives as a string extra and is shown as given.
        StepHistoryActivity screen = Robolectric.buildActivity(StepHistoryActivity.class,
                new Intent().putExtra("interaction.key.step_goal", "8000")).setup().get();
        assertEquals("500", text(screen, R.id.step_count));
        // 500 steps are shown as 375 m, which is 0.75 m a step.
        assertEquals("375 m", text(screen, R.id.distance));
        assertEquals("8000", text(screen, R.id.target));
        // The open screen follows live: 1700 - 1000 = 700, without being rebuilt.
        send(counter, 1700);
        assertEquals("700", text(screen, R.id.step_count));

        // the date moves on (24 hours east): the new day starts at 0, yesterday keeps its steps
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00"));
        // The zone has already moved when the broadcast arrives, so the service sees a new date
        // and starts a new day.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(screen, R.id.step_count));
        // 1800 is 100 over the last reading, so today stands at 100.
        send(counter, 1800);
        send(counter, 40); // a reboot restarts the counter
        // A reading below the last one counts as a restart, and all 40 steps are added: 100 + 40 =
        // 140.
        assertEquals("140", text(screen, R.id.step_count));
        // One row for yesterday and one for today.
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());

        // the curve keeps its height on a watch narrower than 320 px
        View curve = screen.findViewById(R.id.step_curve);
        // Exactly 280 wide, with the height left for the view to choose.
        curve.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(180, curve.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAScreenTwiceAsWideTheCurveScalesWithTheChart() {
        // No steps are sent in this test, so today's value is zero.
        StepHistoryActivity screen = Robolectric.buildActivity(StepHistoryActivity.class).setup().get();
        View curve = screen.findViewById(R.id.step_curve);
        curve.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        curve.layout(0, 0, 640, curve.getMeasuredHeight());
        // The bitmap uses the height the view chose at 640 wide, so the pixel probed below lies
        // inside it.
        Bitmap drawn = Bitmap.createBitmap(640, curve.getHeight(), Bitmap.Config.ARGB_8888);
        curve.draw(new Canvas(drawn));
        // no steps today: today's dot is at the chart's foot, (64 + 192) * 2 across and (30 + 90) * 2 down
        assertEquals(Color.WHITE, drawn.getPixel(512, 240));
    }

    @Test
    public void compassGivesTheAzimuthFromAccelerometerAndMagnetometer() {
        Sensor gravity = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Stays NaN until the first callback, so a listener that never fires fails the assert. The
        // array lets the lambda write the value.
        float[] azimuth = {Float.NaN};
        // Set statically before start, so it is in place when the first reading arrives.
        CompassService.setOrientationListener(a -> azimuth[0] = a);
        CompassService.start(app);
        Robolectric.buildService(CompassService.class, shadowOf(app).getNextStartedService()).create();
        send(gravity, 0, 0, 9.81f); // lying flat
        send(magnetic, 0, 22, -40); // north ahead
        // Azimuth is in degrees and is checked to within half a degree.
        assertEquals(0, azimuth[0], 0.5f);
        send(magnetic, 22, 0, -40); // north to the right: facing west
        assertEquals(-90, azimuth[0], 0.5f);
    }

    @Test
    public void ticwearWeatherAndStepsComeFromItsProviders() {
        // Both authorities are served by the same class; the static fields below decide what each
        // one returns.
        ShadowContentResolver.registerProviderInternal("com.mobvoi.provider.weather", new TicwearProvider());
        ShadowContentResolver.registerProviderInternal("com.mobvoi.ticwear.steps", new TicwearProvider());
        // Columns in the provider's order: temp, maxtemp, mintemp, then the weather text.
        TicwearProvider.weather = new Object[] {"23", "27", "18", "雷阵雨"};
        TicwearProvider.steps = 4321;
        List<String> told = new ArrayList<>();
        // Each listener records a name, so both the order and the count of notifications can be
        // checked.
        DataChangeManager.DataChangeListener dataListener = (type, data) -> told.add(type.name());
        WeatherManager.WeatherListener weatherListener = () -> told.add("weather manager");
        DataChangeManager.getInstance().addListener(dataListener);
        WeatherManager.getInstance().addWeatherListener(weatherListener);

        TicwearWeatherService.start(app);
        Robolectric.buildService(TicwearWeatherService.class, shadowOf(app).getNextStartedService()).create();
        // Stored as temp, status, today's max and today's min. The status is a code the service
        // derives from the weather text, not the text itself.
        assertEquals(Arrays.asList("23", "7", "27", "18"), weather());
        // The data-change listener is told before the weather manager's listener, and each is told
        // once.
        assertEquals(Arrays.asList("WEATHER", "weather manager"), told);
        // its observer reads the provider again on a change
        TicwearProvider.weather = new Object[] {"-2", "1", "-5", "小雪"};
        // A change on the provider's base URI reaches the service's observer; idling lets it run.
        app.getContentResolver().notifyChange(Uri.parse("content://com.mobvoi.provider.weather"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // A different weather text gives a different stored code.
        assertEquals(Arrays.asList("-2", "9", "1", "-5"), weather());
        // The managers are singletons that outlive the test, so the listeners are removed here.
        DataChangeManager.getInstance().removeListener(dataListener);
        WeatherManager.getInstance().removeWeatherListener(weatherListener);

        TicwearStepCountService.start(app);
        Robolectric.buildService(TicwearStepCountService.class, shadowOf(app).getNextStartedService()).create();
        // The step service copies the provider's count into StepManager under today's key.
        assertEquals(4321, StepManager.getInstance().getStepCount(StringUtils.getToday()));
    }

    /** The current weather as the refresh stores it and the weather screen reads it. */
    private List<String> weather() {
        List<String> v = new ArrayList<>();
        for (String key : new String[] {"weather_temp", "weather_status", "weather_temp_today_max", "weather_temp_today_min"}) {
            // The null default makes a key the refresh never wrote show up as null in the
            // comparison.
            v.add(SharedPreferencesUtils.getString(app, key, null));
        }
        return v;
    }
}
