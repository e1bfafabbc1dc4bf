/*
 * Runs the sphere scene as an OpenGL live wallpaper. Each engine owns its own SphereState and
 * SphereRenderer and feeds accelerometer and magnetic readings to the renderer through a
 * SensorValuesCollector. It forwards touches to a MyOnTouchEvent bound to the same renderer.
 * Sensors are registered only between onResume and onPause, and the renderer is released when the
 * engine is destroyed.
 */
package com.telberia.wallpapers.base;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.Impl.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.GLWallpaperService;
import com.telberia.wallpapers.base.views.MyOnTouchEvent;
import com.telberia.wallpapers.base.views.SensorValuesCollector;

public class MainWallpaperService extends GLWallpaperService {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// A new engine, with fresh state and renderer, is made for each request.
		return new MyEngine();
	}

	class MyEngine  extends GLEngine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		public SphereState state = new SphereState();
		private MyOnTouchEvent myOnTouchEvent = null;
		private boolean gps_enabled =false;
		private boolean network_enabled=false;						
		private SphereRenderer myRenderer;	
		private final SensorManager mSensorManager;
		private SensorValuesCollector sensorValuesCollector;
		
		
	    public MyEngine() {
	        super();

	        //Initialize renderer's data
	        myRenderer = new SphereRenderer(MainWallpaperService.this, state);

	        setRenderer(myRenderer);
	        // Redraws continuously rather than only on request.
	        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

	      //Initialize Sensors
			mSensorManager=(SensorManager) getSystemService(SENSOR_SERVICE);
			sensorValuesCollector=new SensorValuesCollector();
			// The renderer reads tilt from this collector.
			myRenderer.sensor=sensorValuesCollector;
	        
	        // Initialize on touch event
	        myOnTouchEvent = new MyOnTouchEvent(MainWallpaperService.this);
	        myOnTouchEvent.setRenderer(myRenderer);
	        setTouchEventsEnabled(true);
	    }


	    @Override  
	    public void onDestroy() {  
	    	super.onDestroy();
	    	// The renderer is released once, and the reference is dropped after the engine shuts
	    	// down.
	    	if (myRenderer != null) {                    
	            myRenderer.release();
	    							}
	            myRenderer = null;
	            
	    }
	    @Override
		public void onResume() {
			super.onResume();
			// Both sensors share one collector, so the single unregisterListener call in onPause
			// stops both.
			mSensorManager.registerListener(sensorValuesCollector,
					mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
			
			mSensorManager.registerListener(sensorValuesCollector,
					mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
					SensorManager.SENSOR_DELAY_NORMAL);
			
			myRenderer.checkChangeSetting();
		}

		@Override
		public void onPause() {
			super.onPause();
			mSensorManager.unregisterListener(sensorValuesCollector);
		}
	    
	    @Override
	    public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {			
		
	    }

	    
	    @Override
	    public void onTouchEvent(MotionEvent event) {
	        // Touch handling is delegated to the helper bound to this engine's renderer.
	        myOnTouchEvent.onTouchEvent(event);
	    }



	}

}
