/*
 * Throttles animator update callbacks to the owner's frameRate. The first two updates are always
 * delivered and are used to measure the system frame interval. The requested interval is then
 * rounded down to a whole multiple of that interval. After that, a frame is passed on only when
 * enough play time has gone by since the last delivered frame or the duration has been reached.
 * All timing state lives on the owner, so every wrapper of one owner shares it.
 */
package com.quasavel.util;

import android.animation.ValueAnimator;

final class UpdateListenerWrapper implements ValueAnimator.AnimatorUpdateListener {
		private final ValueAnimator.AnimatorUpdateListener listener;
		final InterpolatedAnimator owner;
		
		UpdateListenerWrapper(InterpolatedAnimator owner, ValueAnimator.AnimatorUpdateListener l) {
			this.owner = owner;
			listener = l;
		}
		
		@Override
		public final void onAnimationUpdate(ValueAnimator animation) {
		    boolean showFrame = true;
		    // A zero frameRate, whether set by the caller or by the calibration below, delivers
		    // every update.
		    if (owner.frameRate != 0) {
		        long CurrentPlayTime = animation.getCurrentPlayTime();
		        long Duration = animation.getDuration();
		        long RepeatCount = animation.getRepeatCount();
		        
		        if (owner.customFrameDelay == 0) {// first and second frame
		            if(owner.firstFrameTime == 0) {
		                String message = "1st frame, mFirstFrameTime:" + owner.firstFrameTime;
		                DebugFlags.checkDebugFlagB();		                
		                owner.firstFrameTime = CurrentPlayTime; 								
		                listener.onAnimationUpdate(animation);
		                return;
		            } else if (owner.firstFrameTime > 0 && owner.secondFrameTime == 0) {
		                owner.secondFrameTime = CurrentPlayTime;		                
		                owner.systemFrameDelay = owner.secondFrameTime - owner.firstFrameTime;		                
		                // Integer division: 24 fps gives 1000/24 = 41 ms.
		                owner.customFrameDelay = 1000/owner.frameRate;		   
		                String message = "2nd frame, mFirstFrameTime:" + owner.firstFrameTime
		                        + ";mSecondFrameTime:" + owner.secondFrameTime
		                        + ";mSystemFrameDelayTime:" + owner.systemFrameDelay
		                        + ";mCustomFrameDelayTime:" + owner.customFrameDelay;
		                DebugFlags.checkDebugFlagB();		                 
		                if (owner.systemFrameDelay > 0) {
		                    // Rounds down to a whole number of system frames so delivered frames
		                    // line up with real ones; 41 ms with 16 ms frames becomes 2*16 = 32
		                    // ms.
		                    owner.customFrameDelay = (owner.customFrameDelay/owner.systemFrameDelay)*owner.systemFrameDelay;		                    
		                }
		                // the requested rate is not slower than the system rate: stop limiting
		                if (owner.customFrameDelay <= owner.systemFrameDelay) {
		                   owner.frameRate = 0;
		                   owner.customFrameDelay = 0;
		                   listener.onAnimationUpdate(animation);
		                   return;
		                }		                
		            }
		        }// end first and second frame

		        // For repeating animations, when play time lies between one and two system frame
		        // intervals, lastFrameTime is cleared so the gap check starts over.
		        if ((RepeatCount == ValueAnimator.INFINITE || RepeatCount > 1) &&
               (owner.systemFrameDelay) > 0 &&
		            (CurrentPlayTime >= owner.systemFrameDelay) &&
               (CurrentPlayTime <= 2*(owner.systemFrameDelay))) {		           
		                owner.lastFrameTime = 0;
               }

               // With customFrameDelay 32 and the last frame shown at 64, an update at 80 is
               // dropped and one at 96 is shown; reaching the duration always shows the frame.
               if ((CurrentPlayTime - owner.lastFrameTime) >= owner.customFrameDelay ||
               CurrentPlayTime >= Duration) {                 
		                owner.lastFrameTime = CurrentPlayTime;		            
		            showFrame = true;
		        } else {		       
		            showFrame = false;
		        }
		    }// end checking frame rate	 	 

		    if (showFrame) {
               listener.onAnimationUpdate(animation);
          }
		}
	}
