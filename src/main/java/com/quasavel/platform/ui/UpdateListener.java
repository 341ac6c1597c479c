package com.quasavel.platform.ui;

import com.quasavel.platform.adapter.WatchFaceGridAdapter;

/**
 * Forwards grid item clicks to onGridItemClick with the same position.
 */
final class UpdateListener implements WatchFaceGridAdapter.GridItemClickListener {
    final WatchFaceListFragment fragment;

    UpdateListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.onGridItemClick(position);
    }
}
