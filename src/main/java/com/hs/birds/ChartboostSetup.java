/*
 * Starts the Chartboost SDK for an activity and keeps the returned instance in a package-visible
 * static field, which each call replaces.
 */
package com.hs.birds;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

/**
 * ChartboostSetup class used to initialize Chartboost
 */
public class ChartboostSetup {

	static Chartboost chartboost;

	/**
	 * This method is used to initialize Chartboost
	 * @param activity
	 * @return Chartboost
	 */
	public static Chartboost init(Activity activity) {
		chartboost = Chartboost.start(activity, "YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE");
		return chartboost;
	}
}
