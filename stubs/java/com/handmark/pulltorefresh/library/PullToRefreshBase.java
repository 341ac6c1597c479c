/* Stand-in for Android-PullToRefresh's PullToRefreshBase: a view that holds a refreshable view and tells a listener when pulled. */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> {
    T getRefreshableView();

    interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
