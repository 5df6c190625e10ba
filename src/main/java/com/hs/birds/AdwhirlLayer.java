/*
 * Puts an AdWhirl banner into the screen's adwhirl_layout when it is built, and takes it out again
 * in destory. On ad-free installs both fields stay null and no banner is ever added.
 */
package com.hs.birds;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;

/**
 * Shows the AdWhirl banner in the screen's adwhirl_layout unless the app is ad-free
 */
public class AdwhirlLayer {

	private LinearLayout adLayout;
	private AdWhirlLayout adWhirlLayout;

	/**
	 * The activity must already have set its content view, because adwhirl_layout is looked up
	 * with findViewById.
	 */
	public AdwhirlLayer(Activity activity) {
		if (Utility.isAdsFreeVersion(activity) == false) {
			adLayout = (LinearLayout) activity.findViewById(R.id.adwhirl_layout);
			adWhirlLayout = new AdWhirlLayout(activity, activity.getString(R.string.adwhirlid));
			adLayout.addView(adWhirlLayout);
		}
	}

	/* releases the banner */
	public void destory() {
		// The null check also covers ad-free installs, where adLayout was never looked up and
		// would be null.
		if (adWhirlLayout != null) {
			adLayout.removeView(adWhirlLayout);
			adWhirlLayout = null;
		}
	}
}
