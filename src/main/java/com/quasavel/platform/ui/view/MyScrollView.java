/*
 * A ScrollView that reports each scroll change to one optional listener, passing only the new and
 * old vertical offsets.
 */
package com.quasavel.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private OnScrollListener onScrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the listener notified of vertical scroll changes.
	 */
	public final void setScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The listener runs before the base class handles the change.
		if (onScrollListener != null) {
			onScrollListener.onScroll(y, oldy);
		}
		super.onScrollChanged(x, y, oldx, oldy);
	}

	public interface OnScrollListener {
		public void onScroll(int scrollY, int oldScrollY);
	}
}
