/*
 * Click handler for a row's action button: it reports the bound position to the adapter's
 * listener, and when no listener is set it only logs.
 */
package com.quasavel.platform.adapter;

import android.view.View;

import com.quasavel.platform.common.util.SLog;

final class ButtonClickListener implements View.OnClickListener {
    final WatchFaceAdapter adapter;
    final int position;

    ButtonClickListener(WatchFaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) adapter.listener.onButtonClick(position);
        SLog.v(WatchFaceAdapter.TAG, "watchfaceitem button click " + position);
    }
}
