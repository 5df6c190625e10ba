/*
 * Stand-in for the RevMob ad SDK, which no registry serves: no ad network is reached, only the
 * members that the app calls.
 */
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.Fullscreen;

public class RevMob {

	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public Fullscreen createFullscreen(Activity activity) {
		return new Fullscreen(activity);
	}
}
