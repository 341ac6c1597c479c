/*
 * Keeps daily step counts and goals in preferences under keys made of a constant, "_" and the day,
 * and tells listeners when counts change. Sensor totals arrive through setSensorStepCount, which
 * turns the since-boot count into a daily increment using the last raw total kept in preferences.
 * setStepCount writes the day's value and posts the listener task. A goal saved for one day also
 * becomes the default for days without a goal of their own.
 */
package com.quasavel.platform.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.common.util.StringUtils;
import com.quasavel.platform.manager.model.StepRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 步数管理器。Step counts and goals are kept per day ("yyyy-MM-dd") in the default preferences;
 * listeners are told on the main thread.
 */
public final class StepManager {
    /** Days looked back for the record list. */
    private static final int RECORD_DAYS = 30;

    /**
     * Listener calls are posted here, so they always run on the main thread, whichever thread
     * reported steps.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<StepDataListener> listeners = new CopyOnWriteArrayList<StepDataListener>();

    /**
     * One shared Runnable; each post queues another call with no data, so listeners reread the
     * counts themselves.
     */
    private final Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            for (StepDataListener listener : listeners) {
                listener.onStepDataUpdate();
            }
        }
    };

    private StepManager() {
    }

    /** The application of this process, read on each use. */
    private static Context context() {
        return PlatformApplication.getAppContext();
    }

    public static StepManager getInstance() {
        return InstanceHolder.instance;
    }

    public final int getStepCount(String dayKey) {
        // A day with no stored entry counts 0 steps.
        return SharedPreferencesUtils.getInt(context(), Constants.DATA_STEP_COUNT + "_" + dayKey, 0);
    }

    /**
     * 设置今天的步数。
     */
    public final void setStepCount(int today) {
        // Overwrites the day's count rather than adding to it; setSensorStepCount does the adding.
        SharedPreferencesUtils.setInt(context(), Constants.DATA_STEP_COUNT + "_" + StringUtils.getToday(), today);
        notifyListeners();
    }

    /**
     * The step counter sensor counts since boot: the steps since its previous value are added to
     * today. The first value ever only sets the start; a value below the previous one means a
     * reboot, so all of it is new.
     */
    public final synchronized void setSensorStepCount(int total) {
        // -1 means no sensor value was ever stored.
        int prev = SharedPreferencesUtils.getInt(context(), Constants.DATA_PREV_TODAY_STEP_COUNT, -1);
        // Stored before the sum, so the next call measures from this total even when nothing is
        // added now.
        SharedPreferencesUtils.setInt(context(), Constants.DATA_PREV_TODAY_STEP_COUNT, total);
        // Worked cases: prev 5000 and total 5200 adds 200; after a reboot, prev 5000 and total 120
        // adds 120; on the first call, prev -1, nothing is added.
        int steps = prev < 0 ? 0 : (total < prev ? total : total - prev);
        if (steps > 0) {
            // Steps land on whatever day getToday names at this moment, so steps taken before
            // midnight but reported after it count for the new day.
            setStepCount(getStepCount(StringUtils.getToday()) + steps);
        }
    }

    /**
     * 日期改变：today's key is now another day, so listeners read the new day.
     */
    public final void onDayChanged() {
        notifyListeners();
    }

    public final void saveStepGoal(String dayKey, int goal) {
        SharedPreferencesUtils.setInt(context(), Constants.DATA_STEP_GOAL + "_" + dayKey, goal);
        // The key without a day suffix is the default for days that have no goal of their own,
        // read by getDefaultStepGoal.
        SharedPreferencesUtils.setInt(context(), Constants.DATA_STEP_GOAL, goal);
    }

    /**
     * The goal saved last, or 10000.
     */
    public final int getDefaultStepGoal() {
        return SharedPreferencesUtils.getInt(context(), Constants.DATA_STEP_GOAL, Constants.DEFAULT_STEP_GOAL);
    }

    /**
     * Days of the last RECORD_DAYS with steps, newest first.
     */
    public final List<StepRecord> getRecords() {
        List<StepRecord> records = new ArrayList<StepRecord>();
        Calendar calendar = Calendar.getInstance();
        // Walks back one day per pass starting from today, so i = 2 reads the day before
        // yesterday; days with 0 steps are skipped.
        for (int i = 0; i < RECORD_DAYS; i++) {
            String day = StringUtils.getFormatDate(calendar.getTime());
            int steps = getStepCount(day);
            if (steps > 0) {
                records.add(new StepRecord(day, steps,
                        SharedPreferencesUtils.getInt(context(), Constants.DATA_STEP_GOAL + "_" + day, getDefaultStepGoal())));
            }
            // Calendar.add crosses month and year boundaries, going from the first of a month back
            // to the last day of the previous one.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return records;
    }

    public final void addStepDataListener(StepDataListener listener) {
        // Unlike WatchFaceManager.addListener there is no duplicate check, so a listener added
        // twice gets two calls per update.
        listeners.add(listener);
    }

    public final void removeStepDataListener(StepDataListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        handler.post(notifyTask);
    }

    /**
     * 步数数据监听器。
     */
    public interface StepDataListener {
        void onStepDataUpdate();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance, and class initialisation
     * guarantees that only one is ever built.
     */
    private static final class InstanceHolder {
        private static StepManager instance = new StepManager();
    }
}
