package com.telberia.wallpapers.base.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the last accelerometer reading in jPCT's axes (x right, y down), so that under gravity
 * the sphere rolls toward the lower edge of the screen. Magnetic readings are ignored.
 */
public class SensorValuesCollector implements SensorEventListener {
	public float axisX = 0;
	public float axisY = 0;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			axisX = -event.values[0];
			axisY = event.values[1];
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
