/*
 * Pull-to-refresh reloads the watch face list for the current source, keyed by its string form,
 * and the banner from the server. On a failed list request, WatchFaceListErrorListener ends the
 * refresh animation.
 */
package com.quasavel.platform.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final WatchFaceListFragment fragment;

	PullRefreshListener(WatchFaceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadWatchFaceList(fragment.source.toString());
		fragment.loadBannerFromServer();
	}
}
