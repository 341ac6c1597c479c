/*
 * ContentObserver whose every change notification, delivered through the Handler given at
 * construction, makes the service reread the step count; selfChange is ignored, so each
 * notification triggers a full refresh.
 */
package com.quasavel.platform.service;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Rereads the Ticwear step count whenever its provider changes.
 */
final class TicwearStepObserver extends ContentObserver {
    private final TicwearStepCountService service;

    TicwearStepObserver(TicwearStepCountService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        service.refreshSteps();
    }
}
