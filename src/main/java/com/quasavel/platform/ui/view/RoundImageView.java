/*
 * Draws the normal ImageView content clipped to a circle whose diameter is the canvas width,
 * centred on the canvas.
 */
package com.quasavel.platform.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView{

	private Paint paint;
	private boolean initialized;
	
	public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
         super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
         super(context, attrs, defStyle, defStyleRes);
     }

    @SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
    	// The paint is made once and reused for the layer, the circle and the image.
    	if(!initialized){
    		initialized = true;
    		paint = new Paint();
    		paint.setColor(Color.BLACK);
    		paint.setAntiAlias(true);
    	}
		// The content is first rendered into a canvas-sized bitmap, allocated again on every draw,
		// so it can be blended as a single source.
		Bitmap img = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas nc = new Canvas(img);
		super.onDraw(nc);
		
		int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
		canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, canvas.getWidth()/2, paint);
		// SRC_IN keeps image pixels only where the circle was drawn in the layer; for a view 200
		// wide and 300 high, the circle has radius 100 at (100, 150).
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(img, 0, 0 , paint);
		// Cleared so the next draw's circle uses normal blending.
		paint.setXfermode(null);
		canvas.restoreToCount(sc);
	}
}
