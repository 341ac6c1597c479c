/*
 * Turns each animated value, which runs from 1 to 0, into a downward pixel offset for LoadingView
 * and asks the view to redraw.
 */
package com.quasavel.platform.ui.view;

import android.animation.ValueAnimator;

/**
 * LoadingView的动画监听器，通过offsetY值的改变来实现图层移动和重新绘制；
 */
final class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView view;

    LoadingUpdateListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.offsetY = (Float) animation.getAnimatedValue() * view.bitmapHeight;
        view.invalidate();
    }
}
