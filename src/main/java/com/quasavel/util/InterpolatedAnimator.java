/*
 * Wraps an integer ValueAnimator with an easing curve and an optional frame-rate cap. The curve is
 * picked by index from a fixed table of eight Android interpolators, and an out-of-range index
 * keeps the animator's default. Added listeners are wrapped so their callbacks carry this
 * animator's name. Update callbacks go through UpdateListenerWrapper, which reads and writes the
 * package-private timing fields below to decide which frames to drop.
 */
package com.quasavel.util;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class InterpolatedAnimator {
	static final String TAG = InterpolatedAnimator.class.getSimpleName();
	/**
	 * Shared by every instance and by the static interpolate method; index 0 is linear, 4 is
	 * bounce and 7 is anticipate-overshoot.
	 */
	private static final TimeInterpolator[] INTERPOLATORS = { new LinearInterpolator(), new AccelerateInterpolator(),
			new DecelerateInterpolator(), new AccelerateDecelerateInterpolator(), new BounceInterpolator(),
			new AnticipateInterpolator(), new OvershootInterpolator(), new AnticipateOvershootInterpolator() };
	// frame rate limiting state
	long firstFrameTime = 0;
    /**
     * Together with firstFrameTime, these hold the play times of the first two updates; zero means
     * a time has not been captured yet.
     */
    long secondFrameTime = 0;
    long lastFrameTime = 0;  // last frame time
    /**
     * The gap between the first two updates, taken as the system's frame interval.
     */
    long systemFrameDelay = 0;
    /**
     * The target interval in milliseconds, derived from frameRate. It stays zero until the second
     * frame, which tells UpdateListenerWrapper that calibration is still running.
     */
    long customFrameDelay = 0;
    /**
     * Zero disables limiting. UpdateListenerWrapper also sets it to zero when the system's frames
     * already come no faster than requested.
     */
    int frameRate = 0;
    String name;
	private ValueAnimator animator;
	private int interpolatorIndex;

	public InterpolatedAnimator(String name, long duration, int repeat, int interpolatorIndex, int frameRate) {
		this.name = name;
		// ofInt(0) animates a single constant value, so only the timing and the fraction change
		// from frame to frame.
		animator = ValueAnimator.ofInt(0);
		animator.setDuration(duration);
		animator.setRepeatCount(repeat);

		this.interpolatorIndex = interpolatorIndex;
		
		this.frameRate = frameRate;
		if (this.interpolatorIndex >= 0 && this.interpolatorIndex < INTERPOLATORS.length) {
			animator.setInterpolator(INTERPOLATORS[this.interpolatorIndex]);
		}
		
	}

	/**
	 * Eases a progress value without an animator. Index 0 returns the input unchanged, and so does
	 * any index outside the table.
	 */
	public static float interpolate(float input, int interpolatorIndex) {
		if (interpolatorIndex >= 0 && interpolatorIndex < INTERPOLATORS.length) {
			return INTERPOLATORS[interpolatorIndex].getInterpolation(input);
		}
		return input;
	}

	public final void cancel() {
		animator.cancel();
	}

	public final void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
		if (listener != null) {
			animator.addUpdateListener(new UpdateListenerWrapper(this, listener));
		}
	}

	public final void addListener(Listener listener) {
		if (listener != null) {
			animator.addListener(new ListenerWrapper(this ,listener));
		}
	}
	
	public final void removeAllUpdateListeners() {
		animator.removeAllUpdateListeners();
	}

	public final void start() {
		animator.start();
	}

	public interface Listener {
		void onStart(String name);

		void onEnd(String name);

		void onCancel(String name);

		void onRepeat(String name);
	}

	
}
