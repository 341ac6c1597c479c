/*
 * A ScrollView that reports each new scroll position to a single registered listener before the
 * normal scroll-change handling runs.
 */
package com.quasavel.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 在系统ScrollView基础上增加滚动时通知滚动偏移值；
 */
public class WithScrollChangeListenerScrollView extends ScrollView {

    private ScrollChangeListener listener;

    public WithScrollChangeListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollChangeListener {
        /**
         * 滚动位置变化时回调，参数为当前的横向、纵向滚动位置；
         */
        void onScrolled(int offsetX, int offsetY);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public final void setScrollChangeListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int offsetX, int offsetY, int oldScrollX, int oldScrollY) {
        // Only the new offsets are passed on, and the old ones are dropped.
        if (listener != null) {
            listener.onScrolled(offsetX, offsetY);
        }

        super.onScrollChanged(offsetX, offsetY, oldScrollX, oldScrollY);
    }
}
