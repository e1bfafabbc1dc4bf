/*
 * Shows the preference screen from the preferences XML inside a custom layout, starts a banner ad
 * once the layout's queue runs, and destroys the ad when the activity ends.
 */
package com.telberia.wallpapers.base.utils;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;

import com.telberia.wallpapers.earth.R;
import com.pad.android.iappad.AdController;

public class SphereSettings extends PreferenceActivity {

	private AdController adControllerBanner = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.settings);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.prefsLayout);
		// Posting defers ad creation until after onCreate returns, so the content view is already
		// set when the ad loads.
		mainLayout.post(new Runnable() {
			@Override
			public void run() {
				adControllerBanner = new AdController(SphereSettings.this,
						"AD_BANNER_APP_ID");
				adControllerBanner.loadAd();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// adControllerBanner is assigned only inside the posted runnable, which may not have run.
		if (adControllerBanner != null) adControllerBanner.destroyAd();
		super.onDestroy();
	}
}
