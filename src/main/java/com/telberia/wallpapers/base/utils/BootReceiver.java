/*
 * On any received broadcast, creates an ad controller with the given context and notification app
 * id and asks it to load a notification.
 */
package com.telberia.wallpapers.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "AD_NOTIFICATION_APP_ID");
		mycontroller.loadNotification();
	}
}
