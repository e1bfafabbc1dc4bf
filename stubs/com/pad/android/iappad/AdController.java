package com.pad.android.iappad;

import android.content.Context;

/** Stand-in for the LeadBolt in-app banner controller: it loads and shows no ad. */
public class AdController {

	public AdController(Context context, String sectionId) {
	}

	public void loadAd() {
	}

	public void destroyAd() {
	}
}
