/*
 * Stand-in for Android-PullToRefresh's PullToRefreshScrollView: a ScrollView that, pulled down
 * while at its top, moves its content down under a header (drawable and label); released past the
 * threshold it stays open and calls the refresh listener until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends ScrollView implements PullToRefreshBase<ScrollView>, ILoadingLayout {
    private final int threshold;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener<ScrollView> listener;
    private Drawable loadingDrawable;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;
    private float downY = -1;
    private int pull;
    private boolean refreshing;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The release distance is a fixed 64 dp; the library uses the height of its header view.
        threshold = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff808080);
    }

    @Override
    public ScrollView getRefreshableView() {
        return this;
    }

    /** The code's no-argument set-up call; this stand-in has nothing more to set up. */
    public void r() {
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return this;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        loadingDrawable = drawable;
    }

    @Override
    public void setPullLabel(String label) {
        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(String label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(String label) {
        releaseLabel = label;
    }

    public void setOnRefreshListener(OnRefreshListener<ScrollView> listener) {
        this.listener = listener;
    }

    /** Opens the header and calls the refresh listener, as a pull released past the threshold does. */
    public void setRefreshing() {
        refreshing = true;
        // The header opens and the listener runs at once; the library scrolls the header in
        // smoothly and calls the listener when that scroll ends.
        setPull(threshold);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        // The header closes at once, where the library scrolls it back smoothly.
        setPull(0);
    }

    private void setPull(int distance) {
        pull = distance;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(distance);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = getScrollY() == 0 && !refreshing ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0 && ev.getY() - downY > touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (downY >= 0 && (pull > 0 || action == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop)) {
            if (action == MotionEvent.ACTION_MOVE) {
                setPull((int) Math.max(0, ev.getY() - downY) / 2);
                return true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                downY = -1;
                if (action == MotionEvent.ACTION_UP && pull >= threshold) {
                    setRefreshing();
                } else {
                    setPull(0);
                }
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pull <= 0) {
            return;
        }
        String label = refreshing ? refreshingLabel : pull >= threshold ? releaseLabel : pullLabel;
        int top = getScrollY();
        if (loadingDrawable != null) {
            int size = (int) paint.getTextSize() * 2;
            int y = top + (pull - size) / 2;
            loadingDrawable.setBounds(size, y, size * 2, y + size);
            loadingDrawable.draw(canvas);
        }
        if (label != null) {
            canvas.drawText(label, getWidth() / 2f, top + pull / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
