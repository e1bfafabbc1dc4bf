/*
 * Renders the wallpaper scene with jPCT: a textured sphere in front of a star-sky plane, lit by
 * one light, and calls the SphereMovements step on every frame. onSurfaceChanged creates the frame
 * buffer and, on first use, reads settings and builds the world through regenerateWorld. After
 * that, onDrawFrame runs the movement step, draws, and paces frames. Scene objects and settings
 * live in a shared SphereState: readSettings and checkChangeSetting write into it, and the apply
 * helpers rebuild only what changed. The frame buffer must exist before regenerateWorld or
 * applyWorldBounds run, since the world size comes from its dimensions.
 */
package com.telberia.wallpapers.base.Impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.GLWallpaperService;
import com.telberia.wallpapers.base.views.SensorValuesCollector;
import com.telberia.wallpapers.earth.R;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a sphere on the screen and follows the specified trajectory.
 * 
 */
public class SphereRenderer implements GLWallpaperService.Renderer {
	/**
	 * Used to open the sphere asset and load drawables for the textures.
	 */
	private Context context = null;

	/**
	 * Timestamps for frame pacing; startTime is taken at the end of each frame, so the next frame
	 * measures its work from that point.
	 */
	private long endTime;
	private long startTime;

	/**
	 * Shared scene and settings; because it is passed in, a world already stored here is reused
	 * instead of rebuilt.
	 */
	public SphereState state = null;

	/**
	 * Recreated on every surface size change; its width and height drive applyWorldBounds.
	 */
	public FrameBuffer fb = null;
	public SphereMovements physics = null;
	public SensorValuesCollector sensor;

	/**
	 * Frames counted in the current one-second window.
	 */
	private int fps = 0;
	private long time = System.currentTimeMillis();

	// Minimum time per frame in milliseconds
	private int fpsDelay = 16;

	/**
	 * Default application preferences, read by readSettings and checkChangeSetting.
	 */
	public SharedPreferences sp = null;

	/**
	 * Renderer class constructor
	 * 
	 * @param master
	 */
	public SphereRenderer(Context master, SphereState state) {
		context = master;
		this.state = state;
		Log.d("3D", "SphereRenderer Constructor.");
		physics = new SphereMovements(this);
		sp = PreferenceManager.getDefaultSharedPreferences(master
				.getApplicationContext());
	}

	/**
	 * Surface Created Event
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

	}

	/**
	 * Surface Changed Event
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		Log.d("3D", "SphereRenderer onSurfaceChanged() event.");
		if (fb != null) {
			// The old buffer is disposed before a new one replaces it.
			fb.dispose();
		}
		// The frame buffer is rebuilt on every size change, but the scene is built only when it is
		// missing, so a rotation keeps the existing world and settings and only the bounds change.
		fb = new FrameBuffer(gl, w, h);
		if (null == state.world || null == state.sphere) {
			// Settings are read first because regenerateWorld uses cameraLength, texture, hd and
			// trans from the state.
			readSettings();
			regenerateWorld();
		} else applyWorldBounds();
	}

	/**
	 * Delegate to Load the 3D sphere object
	 * 
	 * @return
	 */
	private Object3D GetNewSphere() {
		Object3D sphere = null;
		try {
			// Loads the mesh from the assets at scale 4; on an IOException the stack trace is
			// printed and null is returned.
			sphere = Loader.loadASC(
					context.getAssets().open("sphere.asc"), 4f, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sphere;
	}

	/**
	 * Create all of the stuff in the scene
	 * 
	 */
	public void regenerateWorld() {
		// Nothing is built without a frame buffer, because applyWorldBounds reads its width and
		// height.
		if (null != fb) {
			Log.d("3D", "Regenerate World...");

			state.world = new World();
			state.world.setAmbientLight(50, 50, 50);

			state.sun = new Light(state.world);
			state.sun.setIntensity(250, 250, 250);

			// The model texture must be registered before any object is textured with that name
			// below.
			applyTexture();

			// TextureManager is a singleton, so the sky texture is added once and reused by later
			// rebuilds.
			if (!TextureManager.getInstance().containsTexture("back")) {
				TextureManager.getInstance().addTexture("back",
						new Texture(BitmapHelper.rescale(BitmapHelper.convert(
						context.getResources().getDrawable(
								R.drawable.starts_sky)), 512, 512)));
			}
			state.background = Primitives.getPlane(14, 10);
			state.background.setTexture("back");
			state.background.translate(0f, 0f,35f);
			state.world.addObject(state.background);

			state.sphere = GetNewSphere();
			state.sphere.setTexture("model");

			// Needs state.sphere and state.background set, since it rebuilds the world's object
			// list from them.
			applyTransparency();

			state.sphere.strip();
			state.sphere.build();
			state.sphere.translate(23.64f, 0f, 25f);
			state.world.addObject(state.sphere);

			float d[] = state.sphere.getMesh().getBoundingBox();
			// getBoundingBox gives min and max per axis, so this is half the x extent; a box from
			// -4 to 4 gives a radius of 4.
			state.sphereRadious = Math.abs(d[1] - d[0]) / 2f;

			// Runs after the radius is known, since the bounds subtract it.
			applyWorldBounds();

			Camera cam = state.world.getCamera();
			// The camera sits cameraLength * 3.6 units out; checkChangeSetting moves it by the
			// difference to keep this ratio.
			cam.moveCamera(Camera.CAMERA_MOVEOUT, state.cameraLength * 3.6f);
			cam.setFOVLimits(0.3f, 1.5f);
			cam.setFOV(0.3f);

			SimpleVector sv = new SimpleVector();
			// The light is placed at the sphere's transformed centre minus the constant offsets.
			sv.set(state.sphere.getTransformedCenter());
			sv.x -= MainConstants.LIGHT_X_POSITION;
			sv.y -= MainConstants.LIGHT_Y_POSITION;
			sv.z -= MainConstants.LIGHT_Z_POSITION;
			state.sun.setPosition(sv);

			Log.i("3D", "World created!");
		}
	}

	/**
	 * Redraw and recalculate all positions and movements
	 * 
	 * @param gll
	 */
	@Override
	public void onDrawFrame(GL10 gll) {
		// Movement runs before clearing and drawing, so the frame shows the updated positions.
		physics.executeMovements();

		fb.clear(state.back);
		state.world.renderScene(fb);
		state.world.draw(fb);

		fb.display();

		// FPS Delay
		if (System.currentTimeMillis() - time >= 1000L) {
			fps = 0;
			time = System.currentTimeMillis();
		}
		fps++;
		endTime = System.currentTimeMillis();
		// dt is the time since the previous frame ended; on the first frame startTime is 0, so dt
		// is large and no sleep happens.
		long dt = endTime - startTime;

		// Short frames are padded: with a dt of 10 ms the thread sleeps 6 ms, holding frames near
		// 60 per second.
		if (dt < fpsDelay) {
			try {
				Thread.sleep(fpsDelay - dt);
			} catch (InterruptedException e) {
			}
		}
		startTime = System.currentTimeMillis();
	}

	public void release() {
	}

	public void readSettings() {
		Log.d("3D", "ONLY Read Settings...");
		String color = sp.getString("color", MainConstants.DEFAULT_COLOR);
		String texture = sp.getString("texture", MainConstants.DEFAULT_TEXTURE);
		this.state.back = MainConstants.getColorBack(color);
		this.state.fixed = sp.getBoolean("fixed", MainConstants.DEFAULT_FIXED);
		this.state.turn = sp.getInt("turn", MainConstants.DEFAULT_TURN);
		this.state.trans = sp.getBoolean("transparency", MainConstants.DEFAULT_TRANSPARENCY);
		// Transparency is also forced on when the texture preference name contains "transparent".
		state.trans |= (texture.indexOf("transparent") != -1);
		// A larger zoom value gives a shorter camera distance.
		this.state.cameraLength = MainConstants.SETTINGS_ZOOM_ST
				- sp.getInt("zoom", MainConstants.DEFAULT_ZOOM);
		this.state.hd = sp.getBoolean("hd", MainConstants.DEFAULT_HD);
		this.state.texture = MainConstants.getTexture(texture);
	}

	/**
	 * Read all preferences from SharedPreferences
	 */
	public void checkChangeSetting() {
		if (null != sp) {
			Log.d("3D", "Read Settings...");
			// With no scene yet, only the state is filled in; otherwise each value is compared, so
			// only the changed parts are rebuilt.
			if (null != state.world && null != state.sphere) {
				String color = sp.getString("color", MainConstants.DEFAULT_COLOR);
				String texture = sp.getString("texture", MainConstants.DEFAULT_TEXTURE);
				state.back = MainConstants.getColorBack(color);
				state.fixed = sp.getBoolean("fixed", MainConstants.DEFAULT_FIXED);
				state.turn = sp.getInt("turn", MainConstants.DEFAULT_TURN);
				boolean trans = sp.getBoolean("transparency", MainConstants.DEFAULT_TRANSPARENCY);
				trans |= (texture.indexOf("transparent") != -1);
				int cam = MainConstants.SETTINGS_ZOOM_ST
						- sp.getInt("zoom", MainConstants.DEFAULT_ZOOM);
				boolean hd = sp.getBoolean("hd", MainConstants.DEFAULT_HD);
				int text = MainConstants.getTexture(texture);

				// A new resolution or texture id reloads the model texture under the same name.
				if (hd != state.hd || state.texture != text) {
					Log.d("3D", "Change Texture... from: " + state.texture
							+ ", " + state.hd + ", " + state.trans + " to: "
							+ text + ", " + hd + ", " + trans);
					state.hd = hd;
					state.texture = text;
					applyTexture();
				}
				if (state.trans != trans) {
					Log.d("3D", "Change Transparency...");
					state.trans = trans;
					applyTransparency();
				}
				// cameraLength only ever receives int values from the zoom formula, so the cast
				// compares exactly.
				if (cam != (int) state.cameraLength) {
					Log.d("3D", "Change Camera Lenght...");
					physics.moveToCenter();
					Camera camera = state.world.getCamera();
					Log.i("3D", "Camera MOVEOUT actual: " + state.cameraLength
							+ " zoom: " + cam);
					// Moving by the difference times 3.6 keeps the regenerateWorld ratio: going
					// from 10 to 12 moves the camera out 7.2 more units.
					camera.moveCamera(Camera.CAMERA_MOVEOUT,
							(cam - state.cameraLength) * 3.6f);

					state.cameraLength = cam;
					// Bounds depend on cameraLength, so they are recomputed after it changes.
					applyWorldBounds();
				}
			} else {
				readSettings();
			}
		}
	}

	/**
	 * Apply the custom texture selected by the user
	 */
	private void applyTexture() {
		// Reset the texture
		int wt = 1024;
		// HD uses 1024x512 pixels, otherwise 512x256; both keep a 2:1 ratio.
		int ht = 512;
		if (!state.hd) {
			wt = 512;
			ht = 256;
		}
		Texture texture = new Texture(BitmapHelper.rescale(BitmapHelper.convert(
				context.getResources().getDrawable(state.texture)), wt, ht));
		// Replacing keeps the name, so objects already textured with "model" show the new image.
		if (TextureManager.getInstance().containsTexture("model")) {
			TextureManager.getInstance().replaceTexture("model", texture);
		} else {
			TextureManager.getInstance().addTexture("model", texture);
		}
	}

	/**
	 * Set the model transparency.
	 */
	private void applyTransparency() {
		// Rebuilding the object list drops any clone left from an earlier transparent mode.
		state.world.removeAllObjects();
		state.world.addObject(state.sphere);
		state.world.addObject(state.background);
		if (state.trans) {
			state.world.setAmbientLight(90, 90, 90);
			state.sphere.setTransparency(100);

			// A second copy of the mesh, inverted so its inner faces show, unlit and sort-offset,
			// is seen through the transparent sphere.
			Object3D clone = GetNewSphere();

			clone.setTransparency(100);
			clone.setTexture("model");
			clone.setSortOffset(100f);
			clone.setAdditionalColor(RGBColor.BLACK);
			clone.setLighting(Object3D.LIGHTING_NO_LIGHTS);
			clone.invert();
			clone.strip();
			clone.build();

			// As a child of the sphere, the clone follows its transformations.
			state.sphere.addChild(clone);
			state.world.addObject(clone);
		} else {
			// A negative value turns transparency off in jPCT.
			state.sphere.setTransparency(-1);
		}
	}

	/**
	 * This calculates the bounds of hiting in screen
	 */
	private void applyWorldBounds() {
		int w = fb.getWidth();
		int h = fb.getHeight();
		float OFFSET = 1.9f;
		// The shorter screen side gets cameraLength / 1.9 and the longer side scales by the aspect
		// ratio: 720x1280 with cameraLength 19 gives a width of 10 and a height of about 17.78.
		if (w < h) {
			state.worldWidth = state.cameraLength / OFFSET;
			state.worldHeight = state.worldWidth * ((float) h / (float) w);
		} else {
			state.worldHeight = state.cameraLength / OFFSET;
			state.worldWidth = state.worldHeight * ((float) w / (float) h);
		}
		Log.i("3D", "Frame Buffer size: " + w + " x " + h);
		Log.i("3D", "World size : " + state.worldWidth + " x "
				+ state.worldHeight);
		// Bounds are the world size minus the sphere radius on x and y, with z left at 0.
		state.bounds = new SimpleVector(state.worldWidth - state.sphereRadious,
				state.worldHeight - state.sphereRadious, 0);
	}
}
