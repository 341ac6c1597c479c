/* Stand-in for Android-PullToRefresh's ILoadingLayout: the drawable and labels of the pull header. */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(String label);

    void setRefreshingLabel(String label);

    void setReleaseLabel(String label);
}
