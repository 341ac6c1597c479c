/*
 * Plays the loading animation resource on this image view while a load is pending; startLoading
 * adds it and stopLoading removes it. The loading flag makes repeated calls to either method do
 * nothing until the other one is called.
 */
package com.quasavel.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quasavel.platform.awchina.R;

/**
 * 带加载动画效果的ImageView，一般用来做加载效果
 */
public class AnimationImageView extends ImageView {
    /**
     * 加载动画状态
     **/
    private boolean loading;

    private Animation animation;

    public AnimationImageView(Context context) {
        this(context, null);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开启加载动画
     */
    public final void startLoading() {
        if (!loading) {
            if (animation == null) {
                // Loaded once on the first start and reused for every later start.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
            }

            // Clears any animation already set on the view so only the loading one runs.
            this.clearAnimation();

            this.startAnimation(animation);

            loading = true;
        }
    }

    /**
     * 停止动画
     */
    public final void stopLoading() {
        if (loading) {
            clearAnimation();
            loading = false;
        }
    }
}
