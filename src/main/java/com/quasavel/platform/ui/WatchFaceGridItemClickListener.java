/*
 * Item click listener for the watch face grid. It counts the tap and, if the fragment is active,
 * looks up the face at the tapped position in WatchFaceManager's list for the fragment's source.
 * It then opens that face's detail through the host MainActivity.
 */
package com.quasavel.platform.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quasavel.platform.apply.WatchFaceManager;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.stat.StatReporter;

import java.util.List;

final class WatchFaceGridItemClickListener implements AdapterView.OnItemClickListener {
    final WatchFaceListFragment fragment;

    WatchFaceGridItemClickListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reported before the active check, so every tap is counted.
        StatReporter.report(15);
        if (fragment.isFragmentActive()) { 
            // The list is reread at click time and may differ from what the grid drew.
            List<WatchFaceModel> models = WatchFaceManager.getInstance().getSourceWatchFaces(fragment.source.toString());
            // A position past the current list end is ignored.
            if (position < models.size()) {
                WatchFaceModel watchFaceModel = models.get(position);
                MainActivity activity = (MainActivity) fragment.getActivity();
                activity.openWatchFaceDetail(watchFaceModel);
            }
        }
    }
}
