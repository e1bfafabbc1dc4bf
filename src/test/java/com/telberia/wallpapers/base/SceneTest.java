package com.telberia.wallpapers.base;

import static com.telberia.wallpapers.base.LauncherTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.Impl.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.views.SphereSurfaceView;
import com.telberia.wallpapers.earth.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import gldevice.GL10Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import javax.microedition.khronos.opengles.GL10;

/** Drives the launcher screen's own renderer the way its GL thread would. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
	private final GL10 gl = GL10Device.create();
	private ActivityController<MainSphereActivity> controller;
	private SphereSurfaceView view;
	private SphereRenderer renderer;
	private SphereState state;

	private void start(int width, int height) throws Exception {
		start(LauncherTest.create(), width, height);
	}

	private void start(ActivityController<MainSphereActivity> created, int width, int height) throws Exception {
		controller = created.start().postCreate(null).resume().visible();
		view = (SphereSurfaceView) controller.get().findViewById(R.id.glSurface);
		renderer = field(view, "myRenderer");
		state = renderer.state;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, width, height);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl);
		}
	}

	private SimpleVector center() {
		SimpleVector center = state.sphere.getCenter();
		center.matMul(state.sphere.getWorldTransformation());
		return center;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static void prefs(String key, Object value) {
		android.content.SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer) editor.putInt(key, (Integer) value);
		else editor.putString(key, (String) value);
		editor.commit();
	}

	@Test
	public void sceneIsBuiltFromTheModelAndTheScreenSize() throws Exception {
		start(480, 800);
		assertEquals(2, state.world.getSize());
		assertTrue(state.world.getObject(state.sphere.getID()) == state.sphere);
		assertTrue(state.world.getObject(state.background.getID()) == state.background);
		assertEquals(8, state.sphere.getMesh().getTriangleCount());
		// The model spans -1..1, scaled by 4.
		assertEquals(4f, state.sphereRadious, 0.001f);
		assertEquals(35f, state.cameraLength, 0f);
		assertEquals(35f / 1.9f, state.worldWidth, 0.001f);
		assertEquals(35f / 1.9f * 800 / 480, state.worldHeight, 0.001f);
		assertEquals(35f / 1.9f - 4, state.bounds.x, 0.001f);
		assertEquals(35f / 1.9f * 800 / 480 - 4, state.bounds.y, 0.001f);
		frames(3);

		// A rotation keeps the world and swaps the bounds.
		Object world = state.world;
		renderer.onSurfaceChanged(gl, 800, 480);
		assertSame(world, state.world);
		assertEquals(35f / 1.9f * 800 / 480 - 4, state.bounds.x, 0.001f);
		assertEquals(35f / 1.9f - 4, state.bounds.y, 0.001f);
		frames(3);
	}

	@Test
	public void dragTurnsTheSphereAndTheSpinDecaysAfterLifting() throws Exception {
		prefs("turn", 0);
		start(480, 800);
		frames(1);
		Matrix before = state.sphere.getRotationMatrix().cloneMatrix();
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 150, 100);
		assertEquals(-0.5f, renderer.physics.touchTurn, 0.0001f);
		frames(1);
		assertFalse(before.equals(state.sphere.getRotationMatrix()));
		touch(MotionEvent.ACTION_MOVE, 170, 100);
		touch(MotionEvent.ACTION_UP, 170, 100);
		assertEquals(-0.2f, renderer.physics.xspeed, 0.0001f);
		float previous = Math.abs(renderer.physics.xspeed);
		for (int i = 0; i < 5; i++) {
			before = state.sphere.getRotationMatrix().cloneMatrix();
			frames(1);
			assertFalse(before.equals(state.sphere.getRotationMatrix()));
			assertTrue(Math.abs(renderer.physics.xspeed) < previous);
			previous = Math.abs(renderer.physics.xspeed);
		}
	}

	@Test
	public void tapPushesTheSphereOnTheNextFrame() throws Exception {
		prefs("fixed", false);
		start(480, 800);
		frames(2);
		float z = center().z;
		touch(MotionEvent.ACTION_DOWN, 200, 200);
		touch(MotionEvent.ACTION_UP, 200, 200);
		assertTrue(renderer.physics.touchClick);
		frames(1);
		assertFalse(renderer.physics.touchClick);
		assertTrue(center().z < z - 4);
	}

	@Test
	public void tiltRollsTheSphereInsideTheBoundsUnlessFixed() throws Exception {
		prefs("fixed", false);
		ActivityController<MainSphereActivity> created = LauncherTest.create();
		SensorManager sensors = (SensorManager) created.get().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowSensors.addSensor(accelerometer);
		start(created, 480, 800);
		assertTrue(shadowSensors.hasListener(renderer.sensor, accelerometer));

		// The device stands upright: gravity pulls toward the lower edge.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 9.8f, 0 }).setTimestamp(1).build());
		frames(1);
		float y = center().y;
		for (int i = 0; i < 30; i++) {
			frames(1);
			SimpleVector c = center();
			assertTrue(Math.abs(c.x) <= state.bounds.x + 0.001f);
			assertTrue(Math.abs(c.y) <= state.bounds.y + 0.001f);
		}
		assertTrue(center().y > y + 5);

		prefs("fixed", true);
		controller.pause().resume();
		frames(2);
		assertEquals(0f, center().x, 0.001f);
		assertEquals(0f, center().y, 0.001f);
	}

	@Test
	public void resumingAppliesChangedSettings() throws Exception {
		start(480, 800);
		Texture model = TextureManager.getInstance().getTexture("model");
		assertEquals(1024, model.getWidth());
		prefs("hd", false);
		prefs("texture", "night");
		controller.pause().resume();
		assertNotSame(model, TextureManager.getInstance().getTexture("model"));
		assertEquals(512, TextureManager.getInstance().getTexture("model").getWidth());
		assertEquals(R.drawable.terra_night, state.texture);

		prefs("texture", "transparent");
		controller.pause().resume();
		assertTrue(state.trans);
		assertEquals(100, state.sphere.getTransparency());
		assertEquals(3, state.world.getSize());

		float cameraZ = state.world.getCamera().getPosition().z;
		prefs("zoom", 27);
		controller.pause().resume();
		assertEquals(45f, state.cameraLength, 0f);
		assertEquals(cameraZ - 36f, state.world.getCamera().getPosition().z, 0.01f);
		assertEquals(45f / 1.9f - 4, state.bounds.x, 0.001f);
		frames(2);
	}
}
