package com.telberia.wallpapers.base;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;

import com.telberia.wallpapers.base.Impl.MainConstants;
import com.telberia.wallpapers.base.Impl.SphereRenderer;
import com.telberia.wallpapers.base.renderer.SphereState;
import com.telberia.wallpapers.base.utils.SphereSettings;
import com.telberia.wallpapers.base.views.SphereSurfaceView;
import com.telberia.wallpapers.earth.R;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pad.android.iappad.AdController;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class MainSphereActivity extends Activity {
	private static MainSphereActivity master = null;
	private int REQUEST_CODE_WALLPAPER = 66;
	private GLSurfaceView mGLView=null;
	public SphereState state = new SphereState();
	private AdView adMobView = null;
	private AdController adControllerBanner = null;
	private com.pad.android.xappad.AdController adControllerNotification = null;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	 	// A later instance, re-created after the activity is killed, copies every field from
	 	// master before super.onCreate runs. Each instance then becomes master.
	 	if (master != null) {
			copy(master);
		}
		master = this;
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);	    

		// Get the GL view from the layout
		mGLView = (SphereSurfaceView)findViewById(R.id.glSurface);

		// Choose an EGL config with a 16 bit depth buffer
		mGLView.setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser(){
			@Override
			public EGLConfig chooseConfig(EGL10 egl,EGLDisplay display) {
				// Choose A Display Mode That Has A Depth Buffer Of 16 Bits
				int attributes[]= {	EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
			    // Only one config is requested, and the first match is used as-is.
			    EGLConfig[] configs = new EGLConfig[1];
			    int[] result = new int[1];
			    egl.eglChooseConfig(display, attributes, configs, 1, result);
			    return configs[0];
			}
		});
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);

		//Initialize AdMob view
		adMobView = new AdView(this, AdSize.BANNER, MainConstants.ADMOB_PUBLISHER_ID);					    
	    adLayout.addView(adMobView);
	    AdRequest adRequest = new AdRequest();
	    adMobView.loadAd(adRequest);

	    adControllerNotification = new com.pad.android.xappad.AdController(this, MainConstants.LEADBOLT_SECTION_ID_NOTIFICATION);
		adControllerNotification.loadNotification();
	    
		//GLSurfaceView settings
	    // The renderer is bound to this instance and to the state copied from the previous one.
	    SphereRenderer renderer = new SphereRenderer(this, state);
	    mGLView.setRenderer(renderer);
	    
	    
		// With readAgain false, preference defaults are written only once, so values the user has
		// already set are never overwritten.
		PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
	}
	
	@Override
	protected void onPause() {
		// Ideally a game should implement onResume() and onPause()
		// to take appropriate action when the activity looses focus
		super.onPause();
		// The GL view is paused and resumed together with the activity so that its render thread
		// stops while the activity is hidden.
		mGLView.onPause();
		Log.d("3D", "Pause Activity");
	}

	@Override
	protected void onResume() {
		// Ideally a game should implement onResume() and onPause()
		// to take appropriate action when the activity looses focus
		super.onResume();
		mGLView.onResume();
		Log.d("3D", "Resume Activity");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A finished screen is no longer kept as master for a later instance.
		if (master == this && isFinishing()) master = null;
	}

	/**
	 *  This function is used to copy some data between 
	 diferent instances in case this Activity is killed and re-created.
	 * @param src: Original Activity to copy from.
	 * */
	private void copy(Object src) {
	  // Copies every field declared on the source class, including mGLView and state, by
	  // reflection. Any access failure becomes a RuntimeException and aborts onCreate.
	  try{
		  Log.d("3D", "Copying data from master Activity!");
		  Field[] fs = src.getClass().getDeclaredFields();
		  for (Field f : fs) {
		      f.setAccessible(true);
		      f.set(this, f.get(src));
		  }
	  } catch(Exception e) {	  
			throw new RuntimeException(e);
	  }   
	}
	
	protected boolean isFullscreenOpaque() {
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.menufondo:
	    	
	    	//Wallpaper intent
			Intent intent = new Intent();
	        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
	        startActivityForResult(intent, REQUEST_CODE_WALLPAPER);
	        
	    	break;
	    case R.id.menuajustes:
	    	Intent myIntent = new Intent(getApplicationContext(), SphereSettings.class);
	        startActivity(myIntent);
	    	break;
	    case R.id.menusalir:
	    	finish();
	    	break;
	    }
	    
	    return true;
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	     super.onActivityResult(requestCode, resultCode, intent);
	     // Returning from the live wallpaper chooser closes this activity, whatever the result
	     // code.
	     if (requestCode == REQUEST_CODE_WALLPAPER)
	    	 finish();
	 }
}
