/*
 * Asks RotatingLoadingView to redraw on each animation frame, because setMaskRotation only stores
 * the angle.
 */
package com.quasavel.platform.ui.view;

import android.animation.ValueAnimator;

/**
 * RotatingLoadingView的动画监听器，每帧触发重绘；
 */
final class RotatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RotatingLoadingView view;

    RotatingUpdateListener(RotatingLoadingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
