/*
 * Stand-in for the Chartboost ad SDK, which no registry serves: no ad network is reached, and
 * showMoreApps() puts up a plain placeholder dialog.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class Chartboost {

	private Activity activity;

	private Chartboost(Activity activity) {
		this.activity = activity;
	}

	public static Chartboost start(Activity activity, String appId, String appSignature) {
		return new Chartboost(activity);
	}

	public void showMoreApps() {
		new AlertDialog.Builder(activity)
				.setTitle("More apps")
				.setMessage("Chartboost stand-in: the list of more apps would show here.")
				.setPositiveButton("Close", null)
				.show();
	}
}
