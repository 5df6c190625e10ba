package com.hs.birds;

import android.app.Activity;

import com.revmob.RevMob;

/**
 * RevMobSetup class used to initialize revMob
 */
public class RevMobSetup {
	
	static RevMob revMob;
	/**
	 * This method is used to initialize RevMob
	 * @param activity
	 * @return RevMob
	 */
	public static RevMob init(Activity activity) {
		// Chooses the app id by the Google Play flag; the started instance is also kept in the
		// static field.
		if (Constants.isGooglePlay) {
			revMob = RevMob.start(activity, "YOUR_REVMOB_APP_ID_GOOGLE_PLAY");
		} else {
			revMob = RevMob.start(activity, "YOUR_REVMOB_APP_ID");
		}
		return revMob;
	}
}
