/*
 * Copies the step count from the Ticwear steps content provider into StepManager. onCreate
 * registers a content observer on the provider URI, built with this service and a handler, and
 * then reads once. Every later start command reads again.
 */
package com.quasavel.platform.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.manager.StepManager;

/**
 * Ticwear步数获取服务。
 */
public class TicwearStepCountService extends Service {
    private static final String TAG = TicwearStepCountService.class.getSimpleName();
    private static final Uri stepsUri = Uri.parse("content://com.mobvoi.ticwear.steps");
    private ContentResolver resolver;
    private ContentObserver observer;
    /**
     * The handler is created when the service object is built, which happens on the main thread,
     * so the observer's callbacks are posted there.
     */
    private Handler handler = new Handler();

    protected final void refreshSteps() {
        // 从Ticwear内容提供者读取数据
        int steps = 0;
        // A null projection asks for all columns, but only column 0 of the first row is used as
        // the count.
        Cursor cursor = resolver.query(stepsUri, null, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    steps = cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        }

        // A null cursor or an empty result still stores 0, so a failed read overwrites any earlier
        // count.
        StepManager.getInstance().setStepCount(steps);

        SLog.i(TAG, "ticwear 步数改变：" + steps);
    }

    public static void start(final Context context) {
        if (context != null) {
            context.startService(new Intent(context, TicwearStepCountService.class));
            SLog.d(TAG, "startService");
        }
    }

    public static void stop(final Context context) {
        if (context != null) {
            context.stopService(new Intent(context, TicwearStepCountService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SLog.d(TAG, "onCreate");

        // 获取内容提供者监听
        resolver = getContentResolver();
        observer = new TicwearStepObserver(this, handler);
        // notifyForDescendants is true, so changes on any URI under the steps URI also reach the
        // observer.
        resolver.registerContentObserver(stepsUri, true, observer);

        // 获取计步数据
        refreshSteps();
    }

    @Override
    public void onDestroy() {
        // 解除内容提供者监听
        resolver.unregisterContentObserver(observer);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.d(TAG, "onStartCommand");

        // 获取计步数据
        refreshSteps();

        return super.onStartCommand(intent, flags, startId);
    }
}
