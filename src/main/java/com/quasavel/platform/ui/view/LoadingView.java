/*
 * Shows the loading drawable with a purple fill that rises through its opaque pixels and repeats
 * every second. onMeasure loads the drawable and sizes the view to it exactly. onDraw lazily
 * builds a solid purple bitmap of the same size, then draws the drawable and, in an offscreen
 * layer, the purple bitmap shifted down by offsetY. startLoading runs a ValueAnimator whose
 * LoadingUpdateListener moves offsetY and triggers a redraw; stopLoading ends it.
 */
package com.quasavel.platform.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quasavel.platform.awchina.R;

/**
 * 加载动画View；
 */
public class LoadingView extends ImageView {

    private Bitmap sourceBitmap;
    private Bitmap iconBitmap;
    int bitmapWidth;
    int bitmapHeight;
    float offsetY;  //由动画监听器更新，并触发重绘，用于移动纯色层的纵向位置；
    private Paint paint;
    private ValueAnimator animator;
    private boolean initialized;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void startLoading() {
        if (animator == null) {
            // Runs from 1 to 0 over one second and repeats forever. The colour layer slides
            // up from one bitmap height below to the top.
            animator = ValueAnimator.ofFloat(1, 0);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.addUpdateListener(new LoadingUpdateListener(this));

            animator.start();
        } else if (!animator.isStarted()) {
            animator = ValueAnimator.ofFloat(1, 0);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.addUpdateListener(new LoadingUpdateListener(this));

            animator.start();
        }
    }

    public final void stopLoading() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen holding the view is gone, so the endless animator stops with it.
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Built on the first draw, which comes after measuring, so bitmapWidth and bitmapHeight
        // are already set.
        if (!initialized) {
            initialized = true;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            //创建一个与图片同尺寸的纯色位图；
            iconBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(iconBitmap);
            c.drawColor(getResources().getColor(R.color.purple));
        }

        // The layer lets SRC_ATOP combine only with the drawable, not with whatever lies behind
        // the view.
        int layer = canvas.saveLayer(0, 0, bitmapWidth, bitmapHeight, null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        // SRC_ATOP keeps the destination's alpha, so purple appears only over the drawable's
        // non-transparent pixels. With a 100-pixel-high drawable and offsetY = 50, the lower half
        // is purple.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        //dx=0,dy=offsetY，实现纯色位图的移动，只在原图不透明处显示；
        canvas.drawBitmap(iconBitmap, 0, offsetY, paint);

        // Cleared so the next frame draws the drawable with normal blending.
        paint.setXfermode(null);

        canvas.restoreToCount(layer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawable is reloaded on every measure pass, and the incoming specs are ignored.
        sourceBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.loading)).getBitmap();
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        int modeWidth = MeasureSpec.makeMeasureSpec(bitmapWidth, MeasureSpec.EXACTLY);
        int modeHeight = MeasureSpec.makeMeasureSpec(bitmapHeight, MeasureSpec.EXACTLY);

        super.onMeasure(modeWidth, modeHeight);
    }
}
