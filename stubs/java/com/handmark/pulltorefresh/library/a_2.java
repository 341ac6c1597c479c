/* Stand-in for Android-PullToRefresh's ILoadingLayout (shrunk name a_2): the drawable and labels of the pull header. */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface a_2 {
    /** setLoadingDrawable */
    void a(Drawable drawable);

    /** setPullLabel */
    void a(String label);

    /** setRefreshingLabel */
    void b(String label);

    /** setReleaseLabel */
    void c(String label);
}
