/*
 * Adapter callback that relays the click on a grid item's button to WatchFaceListFragment.
 */
package com.quasavel.platform.ui;

import com.quasavel.platform.adapter.WatchFaceGridAdapter;

/**
 * Forwards clicks on a grid item's button to onGridItemClick with the same position.
 */
final class GridButtonClickListener implements WatchFaceGridAdapter.GridItemClickListener {
    final WatchFaceListFragment fragment;

    GridButtonClickListener(WatchFaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The position is passed unchanged; any range check is left to onGridItemClick.
        fragment.onGridItemClick(position);
    }
}
