/*
 * Hosts the sphere renderer on an OpenGL surface, sends touches to MyOnTouchEvent and sends
 * accelerometer and magnetic-field readings to one shared SensorValuesCollector. setRenderer links
 * the renderer to both helpers, so it must run before any touch or onResume, since those use
 * myRenderer. Sensors are listened to only between onResume and onPause.
 */
package com.telberia.wallpapers.base.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.Impl.SphereRenderer;
import com.telberia.wallpapers.base.MainSphereActivity;

// View with OpenGL surface to draw the sphere inside
public class SphereSurfaceView extends GLSurfaceView {
	
	private SphereRenderer myRenderer = null; 
	private MyOnTouchEvent myOnTouchEvent = null;
	private SensorManager mSensorManager;
	private SensorValuesCollector sensorValuesCollector;
	
	private boolean gps_enabled=false;
	private boolean network_enabled=false;	

	// Constructor identical to the parent one
	public SphereSurfaceView(Context activity, AttributeSet attrs) {
		super(activity, attrs);
		myOnTouchEvent = new MyOnTouchEvent(activity);
        mSensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
        sensorValuesCollector = new SensorValuesCollector();
	}

	public SphereSurfaceView(Context activity, MainSphereActivity master) {
		super(activity);
		myOnTouchEvent = new MyOnTouchEvent(activity);
        mSensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
        sensorValuesCollector = new SensorValuesCollector();

	}

	@Override
	public void setRenderer(GLSurfaceView.Renderer renderer) {
	    super.setRenderer(renderer);
	    // Any renderer that is not a SphereRenderer throws ClassCastException here, after the
	    // parent has already stored it.
	    myRenderer = (SphereRenderer)renderer;
	    // Gives the renderer the same collector that onResume registers, so it can read the sensor
	    // values.
	    myRenderer.sensor = sensorValuesCollector;
	    myOnTouchEvent.setRenderer(myRenderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return myOnTouchEvent.onTouchEvent(me);
    }

	@Override
	public void onResume() {
	    super.onResume();
        // Both sensors report to the same listener, which must tell their events apart.
        mSensorManager.registerListener(sensorValuesCollector, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(sensorValuesCollector, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        myRenderer.checkChangeSetting();
	}

	@Override
	public void onPause() {
	    super.onPause();
        // Removes the collector from both sensors at once.
        mSensorManager.unregisterListener(sensorValuesCollector);
	}
}
