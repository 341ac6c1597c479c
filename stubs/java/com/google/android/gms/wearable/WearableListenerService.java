/*
 * Stand-in for the Wearable API's WearableListenerService: a plain Service whose callbacks a
 * caller (a test, in place of the watch) invokes directly with items it builds.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    /** No data-layer service binds it here; callers invoke the callbacks below. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
