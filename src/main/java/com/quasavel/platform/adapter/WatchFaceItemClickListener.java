/*
 * Forwards a click on one grid item to the adapter's listener, passing the item position fixed
 * when this listener was created.
 */
package com.quasavel.platform.adapter;

import android.view.View;

import com.quasavel.platform.common.util.SLog;

final class WatchFaceItemClickListener implements View.OnClickListener {
    final WatchFaceGridAdapter adapter;
    final int position;

    WatchFaceItemClickListener(WatchFaceGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set on the adapter, the click is dropped and nothing is logged.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
            SLog.v(WatchFaceGridAdapter.TAG, "watchfaceitem button click " + position);
        }
    }
}
