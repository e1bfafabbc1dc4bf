/*
 * Turns touch input into rotation values on the renderer's physics object. Each drag step sets the
 * turn amounts from the finger's offset since the previous event, and lifting the finger hands the
 * last step on as speed. Taps raise a click flag. setRenderer must be called before the first
 * touch, because onTouchEvent reads myRenderer.
 */
package com.telberia.wallpapers.base.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.Impl.SphereRenderer;

public class MyOnTouchEvent {
	
	GestureDetector gestureDetector;
	private SphereRenderer myRenderer = null;
	
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			myRenderer.physics.touchClick = true;
			return true;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
		
	}
	
	public void setRenderer(SphereRenderer rend) {
		myRenderer = rend;
	}
	
	public MyOnTouchEvent(Context context) {
		gestureDetector = new GestureDetector(context, new MyGestureListener());
	}

	public boolean onTouchEvent(MotionEvent me) {
		float xd, yd;

		// The offsets are taken before xpos and ypos are updated, so they measure from the
		// previous event's point.
		xd = me.getX() - myRenderer.physics.xpos;
		yd = me.getY() - myRenderer.physics.ypos;
		
		gestureDetector.onTouchEvent(me);

		if (me.getAction()==MotionEvent.ACTION_DOWN) {
			myRenderer.physics.xpos = me.getX();
			myRenderer.physics.ypos = me.getY();
		} else if (me.getAction() == MotionEvent.ACTION_UP) {
			myRenderer.physics.xpos = -1;
			myRenderer.physics.ypos = -1;
			// The last drag step becomes the release speed, so the sphere keeps turning after the
			// finger lifts.
			myRenderer.physics.xspeed = myRenderer.physics.prevdx;
			myRenderer.physics.yspeed = myRenderer.physics.prevdy;
			myRenderer.physics.touchTurn = 0;
			myRenderer.physics.touchTurnUp = 0;
		} else if (me.getAction() == MotionEvent.ACTION_MOVE) {
			myRenderer.physics.xpos = me.getX();
			myRenderer.physics.ypos = me.getY();
			
			// For example, moving from x=200 to x=250 gives xd=50 and touchTurn=-0.5.
			myRenderer.physics.touchTurn = xd / -100f;
			myRenderer.physics.touchTurnUp = yd / -100f;
			myRenderer.physics.prevdx = myRenderer.physics.touchTurn;
			myRenderer.physics.prevdy = myRenderer.physics.touchTurnUp;
		}

		try {
			// Pauses the calling thread for 10 ms on every touch event.
			Thread.sleep(10);
		} catch (Exception e) {
		}

		return true;
	}

}
