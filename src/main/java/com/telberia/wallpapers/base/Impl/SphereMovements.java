/*
 * Moves and spins the jPCT sphere each frame from accelerometer tilt and touch input.
 * executeMovements is the per-frame entry: it reads the sphere's world-space center and runs the
 * bouncing physics in move only when the state is not fixed. It then applies touch and inertial
 * spin, optional automatic spin, and a slow background roll. Velocity persists across frames in
 * speedv, and the public touch fields are reset to zero once applied.
 */
package com.telberia.wallpapers.base.Impl;

import com.threed.jpct.SimpleVector;

public class SphereMovements {
	private SphereRenderer r = null;
	private SimpleVector center;
	private SimpleVector future;
	public float touchTurn = 0;
	public float touchTurnUp = 0;
	public boolean touchClick=false;
	public float xpos = -1;
	public float ypos = -1;
	public float xspeed = 0;
	public float yspeed = 0;
	public float prevdx = 0;
	public float prevdy = 0;
	// Sensor parameters
	private SimpleVector gravity = new SimpleVector(0, 0, 0);
	/**
	 * Velocity carried between frames; each move adds gravity and finger input, then the bounce
	 * reaction.
	 */
	private SimpleVector speedv = new SimpleVector(0, 0, 0);
	private SimpleVector finger = new SimpleVector(0, 0, 0);
	private final SimpleVector upVector = new SimpleVector(0, 0,
			MainConstants.MOV_FINGER_UP_FORCE);
	private SimpleVector reaction = new SimpleVector(0, 0, 0);

	public SphereMovements(SphereRenderer renderer) {
		r = renderer;
	}

	private void move() {
		// Get vector from accelerometer
		if (r.sensor != null) {
			float accx = r.sensor.axisX * MainConstants.MOV_ACC_SCALE;
			float accy = r.sensor.axisY * MainConstants.MOV_ACC_SCALE;

			// Scaled tilt is clamped to ±0.3, e.g. axisX 1.5 gives 0.5, clamped to 0.3; without a
			// sensor, gravity keeps its last value.
			if (accx > MainConstants.MOV_GRAVITY_MAX)
				accx = MainConstants.MOV_GRAVITY_MAX;
			else if (accx < -MainConstants.MOV_GRAVITY_MAX)
				accx = -MainConstants.MOV_GRAVITY_MAX;
			if (accy > MainConstants.MOV_GRAVITY_MAX)
				accy = MainConstants.MOV_GRAVITY_MAX;
			else if (accy < -MainConstants.MOV_GRAVITY_MAX)
				accy = -MainConstants.MOV_GRAVITY_MAX;

			gravity.set(accx, accy, MainConstants.MOV_GRAVITY_Z);
		}

		// convert to speed and change with our stored speed
		speedv = speedv.calcAdd(gravity);

		// Get vector from touch event
		finger.set(-touchTurn, -touchTurnUp, 0);
		finger.scalarMul(MainConstants.MOV_FINGER_FACTOR);
		speedv = speedv.calcAdd(finger);
		if (touchClick) {
			touchClick=false;
			// A click is a one-shot z impulse of -4.5 that also cancels spin inertia.
			speedv = speedv.calcAdd(upVector);
			// Stop xy rotation
			xspeed=0;yspeed=0;
		}

		// Move sphere taquing care with limits
		future = center.calcAdd(speedv);
		reaction.set(0, 0, 0);
		// Check z limits
		if (future.z > 0) {
			// Fast crossings above z = 0 bounce: the reverse speed goes into reaction and z speed
			// becomes -future.z*0.2. Slow ones are damped and snapped so the sphere stops exactly
			// at z = 0. Example: center.z -1 and speedv.z 3 give future.z 2, a bounce, speedv.z
			// -0.4, then plus 0.6*-3 gives -2.2 for the next frame.
			if (speedv.z > gravity.z * 2) {
				reaction.set(reaction.x, reaction.y, -speedv.z);
				speedv.set(speedv.x, speedv.y, 0 - future.z
						* MainConstants.MOV_REACTION_REDUCE);
			} else
				speedv.set(speedv.x * 0.98f, speedv.y * 0.98f, -center.z);
		}
		// Check x limits
		if (future.x > r.state.bounds.x) {
			// Same bounce rule on x against ±bounds.x; the slow branch sets the speed so the
			// sphere lands exactly on the bound.
			if (speedv.x > gravity.x * 2) {
				reaction.set(-speedv.x, reaction.y, reaction.z);
				speedv.set(-(future.x - r.state.bounds.x)
						* MainConstants.MOV_REACTION_REDUCE, speedv.y, speedv.z);
			} else
				speedv.set(r.state.bounds.x - center.x, speedv.y, speedv.z);
		} else if (future.x < -r.state.bounds.x) {
			if (speedv.x < -gravity.x * 2) {
				reaction.set(-speedv.x, reaction.y, reaction.z);
				speedv.set(-(future.x + r.state.bounds.x)
						* MainConstants.MOV_REACTION_REDUCE, speedv.y, speedv.z);
			} else
				speedv.set(-r.state.bounds.x - center.x, speedv.y, speedv.z);
		}
		// Check y limits
		if (future.y > r.state.bounds.y) {
			if (speedv.y > gravity.y * 2) {
				reaction.set(reaction.x, -speedv.y, reaction.z);
				speedv.set(speedv.x, -(future.y - r.state.bounds.y)
						* MainConstants.MOV_REACTION_REDUCE, speedv.z);
			} else
				speedv.set(speedv.x, r.state.bounds.y - center.y, speedv.z);
		} else if (future.y < -r.state.bounds.y) {
			if (speedv.y < -gravity.y * 2) {
				reaction.set(reaction.x, -speedv.y, reaction.z);
				speedv.set(speedv.x, -(future.y + r.state.bounds.y)
						* MainConstants.MOV_REACTION_REDUCE, speedv.z);
			} else
				speedv.set(speedv.x, -r.state.bounds.y - center.y, speedv.z);
		}

		// Make safe rotations
		r.state.sphere.rotateX(-(speedv.y / 10));
		r.state.sphere.rotateY(-(speedv.x / 10));

		// Make safe translations
		r.state.sphere.translate(speedv);
		// Reaction is added after translating, so a bounce only changes the next frame's velocity.
		reaction.scalarMul(MainConstants.MOV_REACTION_FORCE);
		speedv = speedv.calcAdd(reaction);

	}

	private void touchRotation() {
		// In fixed mode this pulls the sphere back to x = y = 0 every frame.
		if (r.state.fixed) r.state.sphere.translate(-center.x, -center.y, 0);
		// Spin inertia decays by 10% per frame; a pending touch turn replaces it for that frame
		// and is then cleared.
		xspeed = xspeed * .9f;
		yspeed = yspeed * .9f;
		if (touchTurn != 0) {
			r.state.sphere.rotateY(touchTurn);
			touchTurn = 0;
		} else r.state.sphere.rotateY(xspeed);
		if (touchTurnUp != 0) {
			r.state.sphere.rotateX(touchTurnUp);
			touchTurnUp = 0;
		} else r.state.sphere.rotateX(yspeed);
	}

	/** Rotacion automatica de la esfera */
	public void automaticRotation() {
		float xRot = r.state.turn * MainConstants.MOV_TURN_X;
		float yRot = r.state.turn * MainConstants.MOV_TURN_Y;
		// Pushes spin toward turn/180 in tenths, e.g. turn 1 adds about 0.00056 while xspeed is
		// below 0.0056.
		if (xspeed < xRot) xspeed += xRot / 10;
		if (yspeed < yRot) yspeed += yRot / 10;
	}

	public void executeMovements() {
		// Get center
		center = r.state.sphere.getCenter();
		if (center != null) center.matMul(r.state.sphere.getWorldTransformation());

		// If not fixed
		if (!r.state.fixed) move();
		// Rotations for any cases
		touchRotation();
		if (r.state.turn > 0) automaticRotation();
		backRotation();
	}

	/** Rotacion del fondo */
	public void backRotation() {
		float zRot = MainConstants.MOV_TURN_Z;
		// The background turns 0.001 about z every frame, whether or not the sphere is fixed.
		r.state.background.rotateZ(zRot);
	}

	public void moveToCenter() {
		center = r.state.sphere.getCenter();
		if (center != null) center.matMul(r.state.sphere.getWorldTransformation());
		// Centers the sphere in x and y while keeping its depth.
		r.state.sphere.translate(-center.x,-center.y, 0);
	}
}
