/* Stand-in for the Wearable API's DataApi: puts DataItems into the data layer. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface DataApi {
    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    interface DataItemResult extends Result {
        DataItem getDataItem();
    }
}
