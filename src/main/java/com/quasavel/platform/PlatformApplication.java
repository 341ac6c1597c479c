/*
 * Application subclass that, once per process, publishes the application context and a random
 * instance id through static getters. It then initializes the stat reporter and the report
 * dispatcher, starts the wear data sender, watch-face manager, API client and login manager
 * singletons, and sets up the image loader with a disk cache. onTerminate stops, clears or cancels
 * those singletons in turn. Both getters return null until onCreate has run, so code that falls
 * back on getAppContext, as the adapters do, depends on the application having been created first.
 */
package com.quasavel.platform;

import android.app.Application;
import android.content.Context;

import com.quasavel.platform.apply.ApiClient;
import com.quasavel.platform.apply.TaskExecutor;
import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.apply.WearDataSender;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.setting.pluginframework.PluginManager;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.quasavel.platform.util.http.HttpManager;
import com.quasavel.reportsdk.dispatch.ReportDispatcher;
import com.quasavel.reportsdk.utils.ByteScrambler;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.UUID;

public class PlatformApplication extends Application {
    private static String logTag = PlatformApplication.class.getSimpleName();

    private static Context appContext = null;
    private static String instanceId = null;

    public static String getInstanceId() {
        return instanceId;
    }

    public static Context getAppContext() {
        return appContext;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // 获取全局的applicationcontext
        appContext = getApplicationContext();
        // A fresh random UUID on every process start; it is held only in memory here and is not
        // persisted.
        instanceId = UUID.randomUUID().toString();

        // 初始化流量埋点
        StatReporter.init(this);

        // 初始化数据分析sdk
        ReportDispatcher.init(appContext);
        // The dispatcher is given its key right after init, before any other singleton starts.
        ReportDispatcher.setKey(ByteScrambler.dataTableA);

        // 启动WearDataSender
        WearDataSender.getInstance().start();

        // 启动WatchFaceManager
        WatchFaceManager.getInstance().init();

        // 启动ApiClient
        ApiClient.getInstance().init();
        
        // 启动UserLoginManager
        UserLoginManager.getInstance().init();

        // 初始化UIL
        if (!ImageLoader.getInstance().isInited()) {
            // Reached only when no loader configuration exists yet; if FileUtils returns no
            // directory, the loader is left uninitialized by this method.
            File imageCacheDir = FileUtils.getImageCacheDir(appContext);
            if (imageCacheDir != null) {
                SLog.v(logTag, "readyImageLoader imageCacheDir:" + imageCacheDir);

                // The cache has no size limit and no reserve directory, and it names each cached
                // file by the MD5 hash of its image URI.
                UnlimitedDiskCache diskCache = new UnlimitedDiskCache(imageCacheDir,
                        null, new Md5FileNameGenerator());

                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                        .diskCache(diskCache)
                        .build();

                ImageLoader.getInstance().init(config);
            }
        }   
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on production
        // devices, so this teardown is not a guaranteed shutdown path.
        super.onTerminate();
        SLog.v(logTag, "Application on terminate");
        // 停止WearDataSender
        WearDataSender.getInstance().stop();
        PluginManager.getInstance().clear();

        // Pending HTTP requests are cancelled while the shared manager instance still exists, and
        // only then is that instance discarded.
        HttpManager.getInstance().cancelAll();
        HttpManager.destroyInstance();
        ApiClient.getInstance().cancelAll();
        // 停止WatchFaceManager
        WatchFaceManager.getInstance().destroy();
        // 停止TaskExecutor
        TaskExecutor.getInstance().shutdown();
    }
}
