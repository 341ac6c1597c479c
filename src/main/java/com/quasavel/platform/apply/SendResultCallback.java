/*
 * Logs the status returned after a data item is put to the wearable data layer; nothing else is
 * done with the result.
 */
package com.quasavel.platform.apply;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.quasavel.platform.common.util.SLog;

/**
 * Callback that logs the status of putting a data item to wear.
 */
final class SendResultCallback implements ResultCallback {
    final WearDataSender sender;

    SendResultCallback(WearDataSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onResult(Result result) {
        // The cast holds because this callback is only set on the result of putDataItem in
        // WearMessageHandler.
        DataApi.DataItemResult itemResult = (DataApi.DataItemResult) result;
        SLog.v(WearDataSender.TAG, "sendDataToWear result: " + itemResult.getStatus());
    }
}
