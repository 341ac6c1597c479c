/*
 * Click handler for a row's checkbox in edit mode. It flips the view's selected state, adds or
 * removes the bound model in the adapter's shared selection list, and then reports the new
 * selection count to the adapter's listener.
 */
package com.quasavel.platform.adapter;

import android.view.View;

import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.WatchFaceModel;

final class CheckClickListener implements View.OnClickListener {
    final WatchFaceAdapter adapter;
    final WatchFaceAdapter.WatchFaceViewHolder holder;
    final WatchFaceModel model;
    final int position;

    CheckClickListener(WatchFaceAdapter adapter, WatchFaceAdapter.WatchFaceViewHolder holder, WatchFaceModel model, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The view's selected flag, which getView restores from the selection list on each bind,
        // decides the direction of the toggle.
        boolean isChecked = !holder.checkButton.isSelected();
        holder.checkButton.setSelected(isChecked);

        if (isChecked) {
            adapter.selectedModels.add(model);
        } else {
            // ArrayList.remove uses equals and drops only the first matching entry.
            adapter.selectedModels.remove(model);
        }

        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(adapter.selectedModels.size());
        }

        SLog.v(WatchFaceAdapter.TAG, "delete check clicked position: " + position);
    }
}
