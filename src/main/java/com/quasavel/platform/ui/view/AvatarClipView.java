/*
 * Lets the user pan and pinch-zoom a bitmap behind a fixed circular crop window, and exports the
 * circle as a 240x240 bitmap. onMeasure fits the image once per view size, scaling it up until its
 * shorter side spans the circle and then centring it. onTouchEvent edits the shared matrix and
 * clamps it so the image keeps covering the circle. onDraw darkens everything outside the circle,
 * and getClippedBitmap hides that overlay while it takes a snapshot of the view.
 */
package com.quasavel.platform.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class AvatarClipView extends ImageView {

    /**
     * Crop circle radius in view pixels; it stays 0 until a measure pass sees a non-zero size.
     */
    private float radius;

    private RectF viewRect;
    private Paint maskPaint;
    private Paint borderPaint;
    private Paint clearPaint;
    private boolean capturing = false;
    int touchMode = 0;

    private PointF downPoint = new PointF();

    private Bitmap avatarBitmap;
    // The view size the image was last fitted to.
    private int fittedWidth;
    private int fittedHeight;

    public AvatarClipView(Context context) {
        super(context);
        initPaints();
    }

    public AvatarClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AvatarClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        this.matrix = new Matrix();
        this.savedMatrix = new Matrix();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0x5F000000);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT with an opaque colour erases the destination wherever the circle is drawn, which
        // punches a clear hole in the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint.setColor(0xFFFFFFFF);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4f);
    }

    /***
     * 生成头像Bitmap
     */
    public final Bitmap getClippedBitmap() {
        Bitmap bitmap;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        invalidate();
        // Set before the drawing cache is built so the captured image holds only the picture,
        // without the mask or the border.
        capturing = true;
        setDrawingCacheEnabled(true);
        bitmap = getDrawingCache().copy(getDrawingCache().getConfig(), false);
        setDrawingCacheEnabled(false);
        //输出标准大小头像240*240
        Bitmap newBitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Maps the circle's diameter 2r to 240 pixels; for example, r = 240 gives a scale of 0.5.
        float scale = 120 / radius;
        canvas.save();
        canvas.scale(scale, scale);
        // Shifts the snapshot so the view centre lands at (radius, radius), which the scale turns
        // into (120, 120). With a 720-wide view and r = 240, centre x 360 becomes 240, then 120
        // after scaling.
        canvas.drawBitmap(bitmap, null,
                new RectF(-bitmap.getWidth() / 2 + radius, -getHeight() / 2 + radius,
                        bitmap.getWidth() - bitmap.getWidth() / 2 + radius, getHeight() - getHeight() / 2 + radius), paint);
        canvas.restore();
        capturing = false;
        return newBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (capturing) {
            return;
        }
        if (viewRect == null || viewRect.isEmpty())
            viewRect = new RectF(0, 0, getWidth(), getHeight());
        // The mask and the hole are composed in an offscreen layer so DST_OUT erases only the
        // mask, not the image that super.onDraw drew below it.
        int c = canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(viewRect, maskPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, clearPaint);
        canvas.restoreToCount(c);
        // The white ring is drawn after the layer is restored, so the hole does not erase it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                radius, borderPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getWidth();
        int height = this.getHeight();
        // Uses the size from the last layout, not the one being measured. On the first pass both
        // are 0 and nothing is set up. A later pass at the same size keeps the user's pan and zoom.
        if (width != 0 && height != 0 && (width != fittedWidth || height != fittedHeight)) {
            fittedWidth = width;
            fittedHeight = height;
            if (width < height) {
                // A 720x1080 view gives radius 240, so the circle spans 480 pixels.
                radius = width * 0.33333334f;
            } else {
                radius = height * 0.33333334f;
            }

            //处理头像Bitmap被压缩的代码；
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
            // getDrawable must return a BitmapDrawable for the cast above to succeed; a null
            // drawable keeps the previous avatarBitmap.
            if (bitmapDrawable != null) {
                avatarBitmap = bitmapDrawable.getBitmap();
            }
            // The MATRIX scale type makes the ImageView draw through the matrix set below instead
            // of its own fitting.
            this.setScaleType(ImageView.ScaleType.MATRIX);

            setImageBitmap(avatarBitmap);
            float fitImageScaleSize = -1;
            if (this.avatarBitmap.getWidth() > this.avatarBitmap.getHeight()) {
                fitImageScaleSize = this.avatarBitmap.getHeight();
            } else {
                fitImageScaleSize = this.avatarBitmap.getWidth();
            }

            // Example: a 300x400 bitmap has a shorter side of 300, which is below the 480
            // diameter, so it is scaled by 1.6 to 480x640.
            if (fitImageScaleSize >= (radius * 2)) {
                //不处理，让图片具体填充效果来显示；
            } else {
                //处理等比缩放以使图片纵向和横向都能填充满整个视图；
                float scale = (radius * 2) / fitImageScaleSize;
                matrix.setScale(scale, scale);
                this.setImageMatrix(matrix);
            }

            Matrix m = new Matrix();
            m.set(matrix);
            //计算图片边界加入view后在view中的位置；
            RectF rectF = new RectF(0, 0, this.avatarBitmap.getWidth(), this.avatarBitmap.getHeight());
            m.mapRect(rectF);
            float h;
            float w;
            float deltaX = 0, deltaY = 0;
            //纵向边界处理；
            h = rectF.height();
            // An image shorter than the view is centred; a taller one is pulled flush to the top
            // or bottom edge if a gap shows. For the 480x640 example in a 1080-high view, deltaY =
            // (1080 - 640) / 2 = 220.
            if (h < this.getHeight()) {
                deltaY = (this.getHeight() - h) / 2 - rectF.top;
            } else if (rectF.top > 0) {
                deltaY = -rectF.top;
            } else if (rectF.bottom < this.getHeight()) {
                deltaY = this.getHeight() - rectF.bottom;
            }
            //横向边界处理；
            w = rectF.width();
            if (w < this.getWidth()) {//如果图片的宽度小于视图宽度；
                // For the same example, deltaX = (720 - 480) / 2 = 120.
                deltaX = (this.getWidth() - w) / 2 - rectF.left;
            } else if (rectF.left > 0) {//处理图片左边上不能存在空隙的问题；
                deltaX = -rectF.left;
            } else if (rectF.right < this.getWidth()) {
                deltaX = this.getWidth() - rectF.right;
            }
            matrix.postTranslate(deltaX, deltaY);
            this.setImageMatrix(matrix);
        }
    }

    /**
     * 单指拖动、双指缩放图片，并限制图片始终覆盖裁剪区域；
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every gesture works from the savedMatrix captured when it started, so each move applies
        // the total offset or scale since the fingers went down rather than adding to the previous
        // move.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                savedMatrix.set(matrix);
                downPoint.set(event.getX(), event.getY());
                break;
            // A second finger switches to pinch mode; the starting distance and the midpoint
            // between the two fingers become the reference for the ratio and the zoom pivot.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                savedMatrix.set(matrix);
                startDistance = spacing(event);
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                } else if (touchMode == 2) {
                    float newDist = spacing(event);
                    float scale = newDist / startDistance;
                    matrix.set(savedMatrix);
                    matrix.getValues(tempMatrixValues);
                    // Limits the total x scale to between 0.3 and 5; for example, a saved scale of
                    // 2 and a finger ratio of 3 would give 6, so scale becomes 2.5 and the result
                    // is 5.
                    if (tempMatrixValues[Matrix.MSCALE_X] * scale > 5f) {//最大只能放大5倍
                        scale = 5f / tempMatrixValues[Matrix.MSCALE_X];
                    } else if (tempMatrixValues[Matrix.MSCALE_X] * scale < 0.3f) {
                        scale = 0.3f / tempMatrixValues[Matrix.MSCALE_X];
                    }
                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                }
                Matrix m = this.matrix;
                if (m != null) {
                    m.getValues(tempMatrixValues);
                    //缩放比例不能小于让图片短边填满裁剪圆的比例；
                    float shorterSide = -1;
                    if (this.avatarBitmap.getWidth() < this.avatarBitmap.getHeight()) {
                        shorterSide = this.avatarBitmap.getWidth();
                    } else {
                        shorterSide = this.avatarBitmap.getHeight();
                    }
                    // This floor wins over the 0.3 pinch limit whenever it is larger.
                    if (tempMatrixValues[Matrix.MSCALE_X] < ((radius * 2) / shorterSide) || tempMatrixValues[Matrix.MSCALE_Y] < ((radius * 2) / shorterSide)) {
                        tempMatrixValues[Matrix.MSCALE_X] = ((radius * 2) / shorterSide);
                        tempMatrixValues[Matrix.MSCALE_Y] = ((radius * 2) / shorterSide);
                    }
                    // 图片左边界、上边界调整不能超过裁剪框
                    if (tempMatrixValues[Matrix.MTRANS_X] > ((getWidth() / 2) - radius)) {
                        // The image's left edge, MTRANS_X, may not move right of the circle's left
                        // edge at centre x minus radius; the top edge is limited the same way
                        // below.
                        tempMatrixValues[Matrix.MTRANS_X] = ((getWidth() / 2) - radius);
                    }
                    if (tempMatrixValues[Matrix.MTRANS_Y] > ((getHeight() / 2) - radius)) {
                        tempMatrixValues[Matrix.MTRANS_Y] = ((getHeight() / 2) - radius);
                    }
                    // 图片缩放后边界根据缩放尺度位置重新计算
                    if (tempMatrixValues[Matrix.MTRANS_X] < ((-this.avatarBitmap.getWidth()) * tempMatrixValues[Matrix.MSCALE_X]) + ((getWidth() / 2) + radius)) {
                        tempMatrixValues[Matrix.MTRANS_X] = ((-this.avatarBitmap.getWidth()) * tempMatrixValues[Matrix.MSCALE_X]) + ((getWidth() / 2) + radius);
                    }
                    if (tempMatrixValues[Matrix.MTRANS_Y] < ((-this.avatarBitmap.getHeight()) * tempMatrixValues[Matrix.MSCALE_Y]) + ((getHeight() / 2) + radius)) {
                        tempMatrixValues[Matrix.MTRANS_Y] = ((-this.avatarBitmap.getHeight()) * tempMatrixValues[Matrix.MSCALE_Y]) + ((getHeight() / 2) + radius);
                    }
                    m.setValues(tempMatrixValues);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture, so the remaining finger does not
                // drag the image.
                touchMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
            default:
                break;
        }
        // Returning true consumes the whole gesture so later move and up events keep arriving.
        this.setImageMatrix(matrix);
        return true;
    }

    Matrix matrix;
    Matrix savedMatrix;
    private PointF midPoint = new PointF();
    private float startDistance = 1.f;
    float[] tempMatrixValues = new float[9];

    /**
     * 计算两指间距；
     */
    @SuppressLint("FloatMath")
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
