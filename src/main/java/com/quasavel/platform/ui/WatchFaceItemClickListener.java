package com.quasavel.platform.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.usercenter.managers.WatchFaceListManager;

final class WatchFaceItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment fragment;

    WatchFaceItemClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.isFragmentActive()) {
            // position indexes the manager's current list, so that list must be in the same order
            // as the rows the adapter was last given.
            final WatchFaceModel model = WatchFaceListManager.getInstance().getWatchFaces().get(position);
            ((MainActivity) fragment.getActivity()).openWatchFaceDetail(model);
        }
    }
}
