/*
 * Draws a ring from eight rotated copies of the loading drawable and shades it with a sweep
 * gradient that turns once every two seconds, which gives a spinning fade. The view is sized
 * exactly to the drawable. startLoading runs an ObjectAnimator that writes maskRotation through
 * its setter, and RotatingUpdateListener redraws each frame so onDraw picks up the new angle;
 * stopLoading cancels a running animator.
 */
package com.quasavel.platform.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.quasavel.platform.awchina.R;

/**
 * 一个旋转的等待加载进度条View；
 */
public class RotatingLoadingView extends View {

    private Bitmap loadingBitmap;
    private Paint paint;
    private float viewWidth;
    private float viewHeight;
    private float centerX;
    private float centerY;
    private ObjectAnimator animator = new ObjectAnimator();
    private float maskRotation;
    private boolean initialized;

    public RotatingLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadingBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.rotating_loading)).getBitmap();
    }

    public final void startLoading() {
        // The field starts as a non-null, unstarted animator, so the first call goes through the
        // isRunning branch; both branches build the same 0 to 360 degree animator.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "maskRotation", 0, 360);

            animator.setDuration(2000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new RotatingUpdateListener(this));

            animator.start();
        } else if (!animator.isRunning()) {
            animator = ObjectAnimator.ofFloat(this, "maskRotation", 0, 360);

            animator.setDuration(2000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new RotatingUpdateListener(this));

            animator.start();
        }
    }

    // The animator sets the "maskRotation" property through this setter.
    public void setMaskRotation(float maskRotation) {
        this.maskRotation = maskRotation;
    }

    public final void stopLoading() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Size, centre and the gradient paint are fixed on the first draw and kept afterwards.
        if (!initialized) {
            initialized = true;
            viewWidth = getWidth();
            viewHeight = getHeight();
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;

            paint = new Paint();
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setAntiAlias(true);

            //创建一个扫描渐变色；
            SweepGradient s = new SweepGradient(centerX, centerY, 0x10FFFFFF, Color.WHITE);
            //使用该渐变色作为画笔的填充色；
            paint.setShader(s);
        }

        //在离屏图层上绘制，再合成到画布；
        int layer = canvas.saveLayer(0, 0, viewWidth, viewHeight, paint, Canvas.ALL_SAVE_FLAG);

        //将图片每次旋转45度绘制8次，组成一圈；
        canvas.save();
        // Each copy is rotated a further 45 degrees about the view centre, so eight copies close
        // the circle.
        for (int i = 0; i < 8; i++) {
            canvas.drawBitmap(loadingBitmap, 0, 0, paint);
            canvas.rotate(45, centerX, centerY);
        }
        canvas.restore();

        canvas.save();
        // Turning the gradient circle by maskRotation moves its bright end around the ring.
        canvas.rotate(maskRotation, centerX, centerY);
        // SRC_IN keeps the gradient only where ring pixels were drawn and takes their alpha, so
        // the ring fades from near-transparent to white around the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A radius of half the width reaches the view's left and right edges.
        canvas.drawCircle(centerX, centerY, viewWidth / 2, paint);
        // Cleared so the next frame's ring copies draw with normal blending.
        paint.setXfermode(null);
        canvas.restore();

        canvas.restoreToCount(layer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawable is loaded in the constructor, so the view takes its exact size.
        if (loadingBitmap != null) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(loadingBitmap.getWidth(), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(loadingBitmap.getHeight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
