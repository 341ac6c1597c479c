package com.quasavel.platform.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quasavel.platform.stat.StatReporter;

final class WatchFaceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserCenterFragment fragment;

    WatchFaceItemLongClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Enters edit mode with delete disabled until onSelectionChanged reports at least one
        // selected face.
        fragment.watchFaceAdapter.setEditMode(true);
        fragment.bottomButtonLayout.setVisibility(View.VISIBLE);
        fragment.deleteButton.setEnabled(false);

        if (fragment.isFragmentActive()) {
            ((MainActivity) fragment.getActivity()).setTabVisibility(View.GONE);
        }
        StatReporter.report(32);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
