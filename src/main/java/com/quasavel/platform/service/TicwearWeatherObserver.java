/*
 * ContentObserver that makes the weather service reread the weather on every change notification,
 * delivered through the Handler given at construction; selfChange is ignored, so each notification
 * is a full refresh.
 */
package com.quasavel.platform.service;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Rereads the Ticwear weather whenever its provider changes.
 */
final class TicwearWeatherObserver extends ContentObserver {
    private final TicwearWeatherService service;

    TicwearWeatherObserver(TicwearWeatherService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        service.refreshWeather();
    }
}
