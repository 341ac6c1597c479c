/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): wraps an activity's content; a drag
 * that starts at a tracked edge (and inside the reported bounds, when some are reported) moves the
 * content aside and finishes the activity once it passes half the width.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    private boolean enabled = true;
    private int edges = EDGE_LEFT;
    private Rect bounds;
    private final int edgeSize;
    private Activity activity;
    private View content;
    private float downX = -1;
    private int side;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    /** EDGE_LEFT and/or EDGE_RIGHT. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** The area a swipe may start in. */
    public void reportBounds(Rect bounds) {
        this.bounds = new Rect(bounds);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            side = (edges & EDGE_LEFT) != 0 && x < edgeSize ? 1 : (edges & EDGE_RIGHT) != 0 && x > getWidth() - edgeSize ? -1 : 0;
            downX = enabled && content != null && side != 0
                    && (bounds == null || bounds.contains((int) x, (int) ev.getY())) ? x : -1;
        }
        return downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && (ev.getX() - downX) * side > edgeSize / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, (ev.getX() - downX) * side);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger directly, and no shadow or scrim is drawn beside
                // it as the library draws.
                content.setTranslationX(dx * side);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                // The activity finishes only when released past half the width, where the
                // library's default threshold is 0.3 of it and a fast fling also counts; a short
                // drag snaps back at once rather than sliding.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 2) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
