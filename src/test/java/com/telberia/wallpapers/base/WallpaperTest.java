package com.telberia.wallpapers.base;

import static com.telberia.wallpapers.base.LauncherTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.telberia.wallpapers.base.Impl.SphereRenderer;
import com.telberia.wallpapers.earth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void engineRunsWithItsOwnStateSensorsAndTouches() throws Exception {
		MainWallpaperService service = Robolectric.setupService(MainWallpaperService.class);
		ShadowSensorManager sensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);

		WallpaperService.Engine engine = service.onCreateEngine();
		SphereRenderer renderer = field(engine, "myRenderer");
		engine.onVisibilityChanged(true);
		assertTrue(sensors.hasListener(renderer.sensor, accelerometer));
		assertTrue(sensors.hasListener(renderer.sensor, magnetic));
		assertEquals(35f, renderer.state.cameraLength, 0f);
		assertEquals(R.drawable.terra, renderer.state.texture);
		assertTrue(renderer.state.fixed);
		engine.onVisibilityChanged(false);
		assertFalse(sensors.hasListener(renderer.sensor));

		int flags = field(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertEquals(10f, renderer.physics.xpos, 0f);

		WallpaperService.Engine other = service.onCreateEngine();
		assertNotSame(renderer.state, ((SphereRenderer) field(other, "myRenderer")).state);

		Thread glThread = field(engine, "mGLThread");
		assertTrue(glThread.isAlive());
		engine.onDestroy();
		assertFalse(glThread.isAlive());
		other.onDestroy();
	}
}
