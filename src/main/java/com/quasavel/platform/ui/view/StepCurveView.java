/*
 * Draws a seven-day step curve. setStepCounts maps the counts to curveY and builds two bitmaps,
 * the curve stroke and a translucent fill under it. onDraw recomputes every metric from scale,
 * builds any bitmap still missing, clips a vertical colour gradient to the stroke, lays the fill
 * over it and adds a dot and arrow at today's point plus weekday labels. Bitmaps can only be built
 * once the first onDraw has set ready and the size, so counts set earlier are first drawn then,
 * and later sets reuse the metrics of the last draw.
 */
package com.quasavel.platform.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.quasavel.platform.awchina.R;

import java.util.List;

public class StepCurveView extends View {
	private static final String TAG = StepCurveView.class.getSimpleName();


    private static final int[] GRADIENT_COLORS = {0xff5aff00, 0xfffff900, 0xfffe0000};
    private static final float[] GRADIENT_POSITIONS = {2 / 9f, 5 / 9f, 1f};
    private static String[] DAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static String TODAY_LABEL = "Today";

	public enum WEEKDAY {SUN, MON, TUE, WED, THU, FRI, SAT}

	private int viewWidth;
	private int viewHeight;

	private int offsetY = 30;
	private int fillHeight;
	private int chartWidth;
	private int dayStep;
	private int originX;
	private int strokeWidth;
	private int dotRadius;

	private int gradientHeight;
	private int arrowGap;
	private int labelY;
	private int textSize;
	/**
	 * Set by onMeasure to at least 1; every pixel metric is a base value times this.
	 */
	private int scale = 1;



	private Bitmap strokeBitmap;
	private Bitmap gradientBitmap;
	private Bitmap arrowBitmap;
	private Bitmap maskBitmap;


	private Paint textPaint;
	private Paint bitmapPaint;
	private Paint dotPaint;


	private int stepGoal = 10000;
	private WEEKDAY today = WEEKDAY.MON;

	private List<Integer> stepCounts;
	/**
	 * One y per day: 30 at the goal and 90 at zero steps, not multiplied by scale; the drawing
	 * multiplies them by scale like the other metrics.
	 */
	private int[] curveY = new int[7];

	private Path curvePath;

	/**
	 * False until the first onDraw; createStrokeBitmap returns null before then, while the size is
	 * still unknown.
	 */
	private boolean ready;

    private Context context;

	public StepCurveView(Context context) {
		this(context, null);
	}

	public StepCurveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StepCurveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private Bitmap createStrokeBitmap() {
		Bitmap bitmap = null;
		if (ready && viewWidth > 0 && viewHeight > 0) {
			bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setColor(Color.GREEN);

			// calculate the curve path with bezier curve
			Path path = new Path();
			path.moveTo(0, curveY[0] * scale);
			path.lineTo(originX, curveY[0] * scale);
			for (int i = 1; i < curveY.length; i++) {
				int startX = originX + (i - 1) * dayStep;
				int startY = curveY[i - 1] * scale;
				int endX = originX  + i * dayStep;
				int endY = curveY[i] * scale;
				// Each day span is split into two quadratic segments that meet at its midpoint.
				// Each control point sits 5 * scale px in from an end, with y moved by half the
				// rise times 5 * scale / chartWidth. At scale 1 a span runs from x 64 to 96 and
				// meets at x 80.
				path.quadTo(startX + scale * 5, startY + (endY - startY) * 0.5f * (scale * 5 * 1f / chartWidth), (endX - startX) / 2 + startX, (endY - startY) / 2 + startY);
				path.quadTo(endX - scale * 5, endY - (endY - startY) * 0.5f * (scale * 5 * 1f / chartWidth), endX, endY);
			}
			path.lineTo(viewWidth, curveY[6] * scale);

			// The offset only moves this bitmap's drawing; curvePath keeps untranslated
			// coordinates, so the fill bitmap is later drawn at offsetY to line up.
			canvas.translate(0, offsetY);
			canvas.drawPath(path, paint);
			curvePath = path;

			// After the stroke is drawn, the same path is closed down to the bottom and back up
			// the left side, so curvePath now outlines the area under the curve for the fill.
			path.lineTo(viewWidth, viewHeight);
			path.lineTo(0, viewHeight);
			path.lineTo(0, curveY[0] * scale);
		}
		return bitmap;
	}

	private Bitmap createMaskBitmap() {
		// Needs curvePath and a nonzero size; both callers check curvePath, which is set only
		// together with a built stroke bitmap. The area path is painted opaque, then the gradient
		// is drawn over it with SRC_IN inside a layer, so the gradient survives only under the
		// curve.
		Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);

		// create the mask
		Bitmap mask = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);

		Paint maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setDither(true);
		maskPaint.setStyle(Paint.Style.FILL);
		maskCanvas.drawPath(curvePath, maskPaint);

		// create the gradient
		Bitmap gradient = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		Canvas gradientCanvas = new Canvas(gradient);

		Paint gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setDither(true);
		gradientPaint.setStyle(Paint.Style.FILL);
		gradientPaint.setShader(new LinearGradient(0, 0, 0, viewHeight, 0x475aff00, 0x005aff00, Shader.TileMode.CLAMP));
		gradientCanvas.drawRect(0, 0, viewWidth, viewHeight, gradientPaint);

		int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, paint);

		canvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(gradient, 0, 0, paint);
		paint.setXfermode(null);

		canvas.restoreToCount(count);

		return bitmap;
	}

	public final void setStepGoal(int goal) {
		// Zero or negative goals become 10000, so setStepCounts never divides by zero.
		stepGoal = goal > 0 ? goal : 10000;
	}

	public final void setToday(WEEKDAY day) {
		today = day;
	}

	public final void setStepCounts(List<Integer> counts) {
		stepCounts = counts;
		// Null or fewer than seven counts leave curveY and the bitmaps as they were, though the
		// list is still stored.
		if (stepCounts != null && stepCounts.size() >= 7) {

			for (int i = 0; i < 7; i++) {
				// the goal maps to y = 30, zero steps to y = 90
				float rateY = 60.0f / stepGoal;
				// With goal 10000, 5000 steps give 5000 * 0.006 + 30 = 60. Counts above the goal
				// rise above 30 and reach the clamp at 0 from 1.5 times the goal.
				int y = (int) ((stepGoal - stepCounts.get(i)) * rateY + 30.0f);

				curveY[i] = Math.max(y, 0);
			}

			// Before the first draw this yields null and curvePath stays unset, so onDraw builds
			// both later.
			strokeBitmap = createStrokeBitmap();
			if (curvePath != null) {
				maskBitmap = createMaskBitmap();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!ready) {
			ready = true;
		}

		// Metrics are recomputed from scale on each draw; chartWidth is six day steps, so today
		// sits at originX + chartWidth, 64 + 192 = 256 at scale 1.
		viewWidth = getWidth();
		viewHeight = getHeight();
		offsetY = scale * 30;
		fillHeight = scale * 30;
		chartWidth = scale * 6 * 32;
		dayStep = scale * 32;
		originX = scale * 64;

		strokeWidth = scale * 6;
		gradientHeight = scale * 90;
		dotRadius = scale * 4;
		arrowGap = scale * 6;
		labelY = scale * 105;
		textSize = scale * 12;


		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);

		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setDither(true);
		dotPaint.setColor(0xffffffff);
		dotPaint.setStyle(Paint.Style.FILL);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setColor(0x4dffffff);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Builds the bitmaps that were missed when counts were set before the first draw; with no
		// counts set at all, the curve uses curveY's initial values.
		if (strokeBitmap == null) {
			strokeBitmap = createStrokeBitmap();
		}
		if(gradientBitmap == null) {
			gradientBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			Canvas gradientCanvas = new Canvas(gradientBitmap);
			Paint gradientPaint = new Paint();
			gradientPaint.setAntiAlias(true);
			gradientPaint.setDither(true);
			gradientPaint.setStyle(Paint.Style.FILL);
			// The gradient covers gradientHeight plus the stroke width, 96 px at scale 1, and is
			// built only while the field is null.
			gradientPaint.setShader(new LinearGradient(0, 0, 0, gradientHeight + strokeWidth, GRADIENT_COLORS, GRADIENT_POSITIONS, Shader.TileMode.CLAMP));
			gradientCanvas.drawRect(0, 0, viewWidth, gradientHeight + strokeWidth, gradientPaint);
		}
		if (maskBitmap == null && curvePath != null) {
			maskBitmap = createMaskBitmap();
		}

		if (arrowBitmap == null) {
            float rate = scale;
            // The arrow resource is scaled by scale when that is not 1, and is kept after the
            // first draw.
            Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.up_arrow)).getBitmap();
            if (rate != 1) {
                int scaledWidth = (int) (bitmap.getWidth() * rate);
                int scaledHeight = (int) (bitmap.getHeight() * rate);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            }
			arrowBitmap = bitmap;
		}

		// Nothing is drawn while the stroke bitmap could not be built, as at zero width or height.
		if (strokeBitmap != null) {
			int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, bitmapPaint);

			// crop the gradient bitmap with stroke bitmap
			canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
			// SRC_IN keeps gradient pixels only where the stroke is, so the line's colour follows
			// its height.
			bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(gradientBitmap, 0, offsetY, bitmapPaint);
			bitmapPaint.setXfermode(null);

			canvas.restoreToCount(count);

			if (maskBitmap != null) {
				canvas.drawBitmap(maskBitmap, 0, offsetY, bitmapPaint);
			}

			// draw the dot,arrow and texts
			canvas.translate(0, offsetY);
			canvas.drawCircle(originX + chartWidth, curveY[6] * scale, dotRadius, dotPaint);
			// The arrow is centred on today's x and sits arrowGap above the dot's centre.
			canvas.drawBitmap(arrowBitmap, originX + chartWidth - arrowBitmap.getWidth() / 2, curveY[6] * scale - arrowGap - arrowBitmap.getHeight(), bitmapPaint);

			// idx advances before use, so the first label is the weekday after today's, which is
			// also six days ago. With today WED the labels read Thu, Fri, Sat, Sun, Mon, Tue,
			// Today.
			int idx = today.ordinal();
			for (int i = 0; i < 7; i++) {
				idx++;
				if (idx >= 7) {
					idx = 0;
				}
				String text = i == 6 ? TODAY_LABEL : DAY_NAMES[idx];
				canvas.drawText(text, originX + i * dayStep, labelY, textPaint);
			}
			canvas.translate(0, -offsetY);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer division of the width by 320, at least 1. For example, 640 px gives 2 and 280 px
		// gives 1. Height is then fixed at exactly 180 * scale.
		int viewTotalWidth = (int) (1f * width / 320);
		scale = Math.max(1, viewTotalWidth);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(180 * scale, MeasureSpec.EXACTLY));
	}
}
