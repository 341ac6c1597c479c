/*
 * Adapts Android's AnimatorListener to InterpolatedAnimator.Listener. Each start, end, cancel and
 * repeat event is forwarded with the owning animator's name in place of the Animator object, so
 * one listener can tell several named animations apart.
 */
package com.quasavel.util;

import android.animation.Animator;

final class ListenerWrapper implements Animator.AnimatorListener {
		private final InterpolatedAnimator.Listener listener;
		/**
		 * The owner's name is read at each callback, so a name changed later on the owner shows up
		 * in later events.
		 */
		final InterpolatedAnimator owner;
		
		ListenerWrapper(InterpolatedAnimator owner, InterpolatedAnimator.Listener l) {
			this.owner = owner;
			listener = l;
		}

		@Override
		public final void onAnimationCancel(Animator animator) {			
			listener.onCancel(owner.name);
		}

		@Override
		public final void onAnimationEnd(Animator animator) {			
			listener.onEnd(owner.name);
		}

		@Override
		public final void onAnimationRepeat(Animator animator) {							
			listener.onRepeat(owner.name);
		}

		@Override
		public final void onAnimationStart(Animator animator) {
			listener.onStart(owner.name);
		}
	}
