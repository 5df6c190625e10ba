/*
 * Stand-in for the AdWhirl ad SDK's banner, which no registry serves: a plain view that shows
 * where the banner stands, and reaches no ad network.
 */
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdWhirlLayout extends TextView {

	public AdWhirlLayout(Activity activity, String keyAdWhirl) {
		super(activity);
		setText("Ad banner");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}
