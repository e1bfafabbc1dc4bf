package com.pad.android.xappad;

import android.content.Context;

/** Stand-in for the LeadBolt notification ad controller: it loads and posts no notification. */
public class AdController {

	public AdController(Context context, String sectionId) {
	}

	public void loadNotification() {
	}
}
