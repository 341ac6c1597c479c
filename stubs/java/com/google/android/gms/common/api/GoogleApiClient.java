/* Stand-in for Google Play services' GoogleApiClient: connects at once to the in-memory data layer of the stand-in Wearable. */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {
    private volatile boolean connected;

    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // Always succeeds at once, ignoring the timeout, where the real client waits up to it and
        // can fail.
        connected = true;
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<Api>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient();
        }
    }
}
