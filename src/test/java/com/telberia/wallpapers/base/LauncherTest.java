package com.telberia.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.ads.AdView;
import com.telberia.wallpapers.base.Impl.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.BootReceiver;
import com.telberia.wallpapers.base.utils.SeekBarPreference;
import com.telberia.wallpapers.base.utils.SphereSettings;
import com.telberia.wallpapers.base.views.SphereSurfaceView;
import com.telberia.wallpapers.earth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** Creates the launcher screen as in a new process, where no earlier instance is the master. */
	static ActivityController<MainSphereActivity> create() throws Exception {
		Field master = MainSphereActivity.class.getDeclaredField("master");
		master.setAccessible(true);
		master.set(null, null);
		return Robolectric.buildActivity(MainSphereActivity.class).create();
	}

	static MainSphereActivity launch() throws Exception {
		return create().start().postCreate(null).resume().visible().get();
	}

	/** Reads a private field that owner's class or one of its superclasses declares. */
	static <T> T field(Object owner, String name) throws Exception {
		Class<?> type = owner.getClass();
		while (java.util.Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
			type = type.getSuperclass();
		}
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		T value = (T) f.get(owner);
		return value;
	}

	@Test
	public void launcherScreenShowsTheSphereAndTheBannerAndWritesDefaults() throws Exception {
		MainSphereActivity activity = launch();
		SphereSurfaceView view = (SphereSurfaceView) activity.findViewById(R.id.glSurface);
		SphereRenderer renderer = field(view, "myRenderer");
		assertSame(activity.state, renderer.state);
		assertSame(field(view, "sensorValuesCollector"), renderer.sensor);
		LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals("advanced", sp.getString("texture", null));
		assertEquals("Black", sp.getString("color", null));
		assertEquals(37, sp.getInt("zoom", 0));
		assertEquals(1, sp.getInt("turn", 0));
		assertTrue(sp.getBoolean("fixed", false));
		assertTrue(sp.getBoolean("hd", false));
	}

	@Test
	public void aRecreatedScreenKeepsTheSceneAndBindsItsRendererToItself() throws Exception {
		ActivityController<MainSphereActivity> controller = create().start().postCreate(null).resume().visible();
		MainSphereActivity first = controller.get();
		controller.recreate();
		MainSphereActivity second = controller.get();
		assertSame(first.state, second.state);
		SphereRenderer renderer = field(second.findViewById(R.id.glSurface), "myRenderer");
		assertSame(second, field(renderer, "context"));
		assertSame(second, field(second, "master"));
		second.finish();
		controller.pause().stop().destroy();
		assertNull(field(second, "master"));
	}

	@Test
	public void optionsMenu() throws Exception {
		MainSphereActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);

		assertTrue(shadow.clickMenuItem(R.id.menuajustes));
		assertEquals(SphereSettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		assertTrue(shadow.clickMenuItem(R.id.menufondo));
		ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.intent.getAction());
		assertFalse(activity.isFinishing());
		shadow.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());

		MainSphereActivity other = launch();
		assertTrue(shadowOf(other).clickMenuItem(R.id.menusalir));
		assertTrue(other.isFinishing());
	}

	@Test
	public void settingsScreenStoresTheZoomThatTheRendererReads() throws Exception {
		// Closed before its layout has run the posted ad set-up.
		Robolectric.buildActivity(SphereSettings.class).create().destroy();
		SphereSettings settings = Robolectric.buildActivity(SphereSettings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		SeekBarPreference zoom = (SeekBarPreference) settings.findPreference("zoom");
		assertNotNull(settings.findPreference("texture"));
		assertEquals(6, settings.getPreferenceScreen().getPreferenceCount());

		LinearLayout item = (LinearLayout) zoom.getView(null, null);
		LinearLayout container = (LinearLayout) item.findViewById(R.id.seekBarPrefBarContainer);
		SeekBar bar = (SeekBar) container.getChildAt(0);
		assertEquals(37, bar.getProgress());
		bar.setProgress(52);

		SphereRenderer renderer = new SphereRenderer(RuntimeEnvironment.getApplication(), new SphereState());
		renderer.readSettings();
		assertEquals(20f, renderer.state.cameraLength, 0f);
	}

	@Test
	public void bootCompletedReachesTheReceiver() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(BootReceiver.class, app.getReceiversForIntent(boot).get(0).getClass());
	}
}
