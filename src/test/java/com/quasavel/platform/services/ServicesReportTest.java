/*
 * Tests that click statistics and the daily using-settings report go through ReportDispatcher's
 * event database to the LocalServer's report endpoint, and that the daily report alarm is set for
 * 20:00. Each check polls server.reports() and the database with ServicesWeatherTest.await, which
 * idles the main looper. A new server runs for each test, and the default time zone is restored
 * afterwards.
 */
package com.quasavel.platform.services;

import static com.quasavel.platform.service.ServicesWeatherTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.service.ReportAlarmService;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.util.ReportAlarmScheduler;
import com.quasavel.reportsdk.dispatch.ReportDispatcher;
import com.quasavel.reportsdk.utils.StatDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

import localserver.LocalServer;

/** Click statistics and the daily report, posted to the local server's report part. */
@RunWith(RobolectricTestRunner.class)
public class ServicesReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved so stop() can undo the zone change made by the schedule test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private LocalServer server;

    @Before
    public void start() {
        server = LocalServer.start(8765);
    }

    @After
    public void stop() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    private static StatDatabase db() {
        return ReportDispatcher.getEventDb();
    }

    @Test
    public void clicksAndTheSettingsInUseAreStoredThenUploaded() throws Exception {
        StatReporter.report(9);
        // The click counts as sent only once the server has it and its event row has been removed.
        await(() -> server.reports().size() == 1 && db().queryEvents().isEmpty());
        assertEquals("click", server.reports().get(0).subPath);

        // the face in use and its functions, as the settings plugin stores them
        SharedPreferencesUtils.setString(app, WatchFaceManager.getInstance().getUsingPackageName() + "array_using_functions", "6;2");
        // A single start command runs the report once.
        Robolectric.buildService(ReportAlarmService.class).create().startCommand(0, 1);
        // the per-event row goes after the post
        await(() -> server.reports().size() == 2 && db().queryEvents().isEmpty()
                && db().queryRecords("UsingSettingsEvent").isEmpty());
        assertEquals("using_settings", server.reports().get(1).subPath);
    }

    @Test
    public void aFailedUploadKeepsItsRowUntilTheServerTakesIt() throws Exception {
        // With every post failing, the click's record moves into the event queue: one pending
        // event, no ClickEvent record left, and nothing received.
        server.setFailure(500);
        StatReporter.report(12);
        await(() -> db().queryEvents().size() == 1 && db().queryRecords("ClickEvent").isEmpty());
        assertTrue(server.reports().isEmpty());

        server.setFailure(0);
        // Retries the pending row now that the server accepts posts.
        ReportDispatcher.requestUpload();
        await(() -> server.reports().size() == 1 && db().queryEvents().isEmpty());
    }

    @Test
    public void theDailyReportIsSetForTheNext2000AndEveryDayAfter() {
        // a zone where it is now 21:xx
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (21 - utcHour + 36) % 24 - 12)));
        long now = System.currentTimeMillis();
        ReportAlarmScheduler.scheduleReportAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // At 21:xx local time the next 20:00 is tomorrow, so the trigger falls within the coming
        // day.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares seconds since midnight with 72000, so the trigger must be exactly 20:00:00.
        assertEquals(20 * 3600, at.get(Calendar.HOUR_OF_DAY) * 3600 + at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND));
    }
}
