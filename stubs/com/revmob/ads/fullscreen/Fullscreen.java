/*
 * Stand-in for the RevMob ad SDK's fullscreen ad, which no registry serves: the ad counts as
 * received as soon as a listener is set, and show() puts up a plain placeholder dialog.
 */
package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.revmob.ads.RevMobAdsListener;

public class Fullscreen {

	private Activity activity;
	private RevMobAdsListener listener;

	public Fullscreen(Activity activity) {
		this.activity = activity;
	}

	public void setRevMobListener(RevMobAdsListener listener) {
		this.listener = listener;
		// Called at once, before this returns, whereas RevMob calls it only after the ad loads.
		listener.onRevMobAdReceived();
	}

	public void show() {
		new AlertDialog.Builder(activity)
				.setTitle("Advertisement")
				.setMessage("RevMob stand-in: a fullscreen ad would show here.")
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onRevMobAdDismiss();
					}
				})
				.show();
	}
}
