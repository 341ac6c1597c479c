/* Stand-in for the Wearable API's MessageEvent; the app only receives it. */
package com.google.android.gms.wearable;

public interface MessageEvent {
}
