package com.quasavel.platform.apply;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.quasavel.platform.PlatformApplication;
import com.quasavel.platform.common.model.SimpleForecastWeatherInfo;
import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.common.util.SerializableUtils;
import com.quasavel.platform.util.WatchFacePaths;
import com.quasavel.weather.WeatherForecast;
import com.quasavel.weather.WeatherInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * sending data to wear in a separate thread.
 */
public class WearDataSender {
    
    /**
     * singleton
     */
    private WearDataSender() {
    }

    static final String TAG = WearDataSender.class.getSimpleName();

    /**
     * thread to run the google api client connecting & data transmitting.
     */
    HandlerThread thread;

    /**
     * Handler is used to communicate between threads
     */
    volatile Handler handler;

    /**
     * Uses the application context, so this singleton holds on to no activity.
     */
    private Context context = PlatformApplication.getAppContext();

    /**
     * Built once; connecting happens later on the background thread, before each send.
     */
    private GoogleApiClient apiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();

    public static WearDataSender getInstance() {
        return WearDataSenderHolder.instance;
    }

    /**
     * send data via google api.
     */
    private void sendRequest(PutDataRequest request) {
        // wait for handler
        waitForHandler();
        // interrupted before the handler was published: nothing is sent
        if (handler == null) {
            return;
        }
        // send data
        Message message = Message.obtain(handler, 1);
        // The handler acts only on what 1, and the PutDataRequest travels in obj.
        message.obj = request;
        handler.sendMessage(message);
    }

    /**
     * Blocks the caller until WearSyncThread publishes the handler and calls notifyAll under the
     * same lock. On interrupt the flag is restored and the wait ends early, possibly without a
     * handler.
     */
    private synchronized void waitForHandler() {
        // A loop rather than a single wait, because wait can return spuriously or be woken before
        // handler is set.
        while (handler == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * sends the string values of the bundle to wear.
     */
    final void sendBundle(Bundle data) {
        SLog.v(TAG, "try to send data to wear");
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/mobile2wear");
        // put message type into data map, this will be extracted on the wear side.
        dataMapRequest.getDataMap().putInt("type", Constants.TYPE_SYNC_MOBILE_SETTINGS);
        // Values are read with getString, so callers put only strings, as sendCurrentWeather does.
        for (String key : data.keySet()) {
            String value = data.getString(key);
            dataMapRequest.getDataMap().putString(key, value.toString());
        }
        // A fresh timestamp makes each request differ from the previous one, so the data layer
        // treats it as a change even when every other field repeats.
        dataMapRequest.getDataMap().putString("timestamp", "" + System.currentTimeMillis());
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
        sendRequest(putDataRequest);
    }

    public final void sendForecast(WeatherForecast forecast) {
        SimpleForecastWeatherInfo simpleForecastWeatherInfo = new SimpleForecastWeatherInfo();
        // Each day is copied into a plain serializable form; the whole list goes as one byte array
        // under type 5.
        for (WeatherForecast.DayForecast day:forecast.days) {
            SimpleForecastWeatherInfo.DayWeatherInfo dayInfo = new SimpleForecastWeatherInfo.DayWeatherInfo();
            dayInfo.dt = day.timestamp;
            dayInfo.maxTemp = day.maxTemp;
            dayInfo.minTemp = day.minTemp;
            dayInfo.statusIndex = day.statusIndex;
            dayInfo.statusText = day.statusText;
            simpleForecastWeatherInfo.list.add(dayInfo);
        }
        // Also kept as the cache the weather screen reads.
        FileUtils.writeObject(PlatformApplication.getAppContext(), "savedForecastWeather", Context.MODE_PRIVATE, simpleForecastWeatherInfo);
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/mobile2wear");
        // put message type into data map, this will be extracted on the wear side.
        dataMapRequest.getDataMap().putInt("type", Constants.TYPE_SYNC_FORECAST_WEATHER_INFO);
        dataMapRequest.getDataMap().putByteArray("forecast_weather", SerializableUtils.serializeBytes(simpleForecastWeatherInfo));
        dataMapRequest.getDataMap().putString("timestamp", "" + System.currentTimeMillis());
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
        sendRequest(putDataRequest);
    }

    public final void sendCurrentWeather(WeatherInfo info) {
        Bundle data = new Bundle();
        // The "" + prefix turns each numeric field into a string, as sendBundle requires.
        data.putString("weather.status", "" + info.statusIndex);
        data.putString("weather.temperature", "" + info.currentTemp);
        data.putString("weather.temperature.max", "" + info.maxTemp);
        data.putString("weather.temperature.min", "" + info.minTemp);
        this.sendBundle(data);
    }

    /**
     * tell wear side to sync lua watchface package zip file.
     */
    final void syncWatchFacePackage(String packageZipPath, String watchPackageName, int watchPackageVersion) {
        SLog.v(TAG, "try to sync lua watchface package to wear zip file ->" + packageZipPath);
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/mobile2wear");
        // put message type into data map, this will be extracted on the wear side.
        dataMapRequest.getDataMap().putInt("type", Constants.TYPE_SYNC_WATCH_ZIP);
        dataMapRequest.getDataMap().putString("using_watch_packagename", watchPackageName);
        dataMapRequest.getDataMap().putInt("using_watch_face_version", watchPackageVersion);
        // Here timestamp is a long, while sendBundle and sendForecast put it as a string.
        dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
        Asset asset = createAssetFromFile(packageZipPath);
        // an unreadable zip is not sent, so the apply fails on its timeout
        if (asset == null) {
            return;
        }
        dataMapRequest.getDataMap().putAsset("zip", asset);
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
        sendRequest(putDataRequest);

    }

    final void syncImage(String imageRelativePath, String imageName, String imageKey) {
        // Images resolve under the res directory of the package currently in use, so they must
        // belong to that package.
        File resDir = WatchFacePaths.getWatchResDir(WatchFaceManager.getInstance().getUsingPackageName());
        if (resDir == null) {
            SLog.w(TAG, "the lua-res directory of current package is missed on mobile end.");
            return;
        }
        File dir;
        // A null or empty relative path means the image sits directly in the res directory.
        if (imageRelativePath == null || imageRelativePath.isEmpty()) {
            dir = resDir;
        } else {
            dir = new File(resDir, imageRelativePath);
        }
        File file =  new File(dir, imageName);
        SLog.v(TAG, "try to sync lua watchface package to wear zip file ->" + file.getAbsolutePath());
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/mobile2wear");
        // put message type into data map, wear will use this type to distinguish it.
        dataMapRequest.getDataMap().putInt("type", Constants.TYPE_SYNC_WATCH_IMAGES);
        dataMapRequest.getDataMap().putString("mobile2wear_image_name", imageName);
        // The relative path is sent as given, possibly null or empty, so wear can rebuild the same
        // location.
        dataMapRequest.getDataMap().putString("mobile2wear_image_path", imageRelativePath);
        dataMapRequest.getDataMap().putString("mobile2wear_image_key", imageKey);
        dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
        Asset asset = createAssetFromFile(file.getAbsolutePath());
        if (asset == null) {
            return;
        }
        dataMapRequest.getDataMap().putAsset("mobile2wear_image_asset", asset);
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
        sendRequest(putDataRequest);
    }

    /**
     * Reads the whole file into memory in 16 KB chunks. If opening or reading fails, the error is
     * printed and null is returned, so no empty or truncated asset is sent.
     */
    private static Asset createAssetFromFile(String filePath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fileIn = null;

        try {
            fileIn = new FileInputStream(filePath);
            byte[] buffer = new byte[16384];

            int byteRead;
            while ((byteRead = fileIn.read(buffer, 0, 16384)) != -1) {
                bos.write(buffer, 0, byteRead);
            }
        } catch (FileNotFoundException fie) {
            fie.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed in finally so the stream is released whether or not reading succeeded.
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return Asset.createFromBytes(bos.toByteArray());
    }

    /**
     * starts the background thread that sends data to wear.
     */
    public final void start() {
        // The handler is created on this thread once its looper is ready; sends made before then
        // block in waitForHandler.
        thread = new WearSyncThread(this, "DataManagerThread");
        thread.start();
    }

    public final void stop() {
        // quit drops pending messages, so requests still queued are never sent.
        thread.quit();
        if (apiClient.isConnected() || apiClient.isConnecting()) {
            apiClient.disconnect();
        }
    }

    /**
     * request wear to send info/capability back
     */
    public final void requestWearInfo() {
        SLog.d(TAG, "request wear to send wear info back  to phone");
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/mobile2wear");
        // put message type into data map, this will be extracted on the wear side.
        dataMapRequest.getDataMap().putInt("type", Constants.TYPE_SYNC_WEAR_INFO);
        dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
        sendRequest(putDataRequest);
    }

    public final void requestSync() {
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/mobile2wear");
        // put message type into data map, this will be extracted on the wear side.
        dataMapRequest.getDataMap().putInt("type", Constants.TYPE_REQUEST_WEATHER_INFO);
        dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
        PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
        sendRequest(putDataRequest);
    }

    /**
     * singleton in nature, lazy initialization
     */
    private static final class WearDataSenderHolder {
        /**
         * The holder is initialized on the first getInstance call, so creation is lazy and made
         * thread-safe by class initialization.
         */
        private static WearDataSender instance = new WearDataSender();
    }

    /**
     * handler on the background thread to communicate with google services.
     */
    final class WearMessageHandler extends Handler {
        public WearMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Messages with any other what are ignored.
            if (msg.what == 1) {
                PutDataRequest request = (PutDataRequest) msg.obj;
                // checks connection state
                int connectAttemptCount = 0;
                final int MAX_CONNECT_ATTEMPT_COUNT = 5;
                boolean connected;
                // Up to 5 blocking connects of 10 seconds each, so one send can hold this thread
                // for about 50 seconds before it gives up.
                while (true) {
                    if (!apiClient.isConnected()) {
                        long t = System.currentTimeMillis();
                        SLog.v(TAG, "start blocking connect google play service count:" + connectAttemptCount);
                        ConnectionResult result = apiClient.blockingConnect(
                                10 * 1000, TimeUnit.MILLISECONDS);
                        SLog.d(TAG, "google api connect result: " + result.toString());
                        long dt = System.currentTimeMillis() - t;
                        // Whole seconds, truncated: 9,800 ms logs as 9s.
                        SLog.v(TAG, "end blocking connect google play service. consumed time:" + dt / 1000 + "s");
                        connected = result.isSuccess();
                    } else {
                        connected = true;
                    }
                    if (connected) {
                        break;
                    } else {
                        connectAttemptCount += 1;
                        if (connectAttemptCount >= MAX_CONNECT_ATTEMPT_COUNT) {
                            break;
                        }
                    }
                }
                if (!connected) {
                    // failed - log it and drop the item
                    SLog.e(TAG, "can not connect google play service. so send data to wear failed.");
                    return;
                }
                // publish the item
                PendingResult pendingRequest = Wearable.DataApi.putDataItem(apiClient, request);
                // The callback only logs the status; no retry follows a failed put.
                pendingRequest.setResultCallback(new SendResultCallback(WearDataSender.this));
            }
        }
    }
}
