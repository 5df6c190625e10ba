/*
 * Keeps a launch counter in its own private preferences file and shows a three-button rating
 * dialog once the counter reaches five. Rate and No thanks both set a flag that ends the prompts
 * for good. Later puts the counter back to zero, so the count starts over.
 */
package com.hs.birds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, after a few, asks once to rate it on the store
 */
public class AppRater {

	private final static int LAUNCHES_UNTIL_PROMPT = 5;
	private final static String PREFS_NAME = "apprater";
	private final static String LAUNCH_COUNT = "launch_count";
	private final static String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Once the flag is set, later launches return here and the counter is no longer updated.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		// The count is saved before the check, so every launch from the fifth on prompts again
		// until a button is pressed. For example, launches 1 to 4 store 1 to 4 with no dialog, and
		// launch 5 stores 5 and prompts.
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		String appName = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy " + appName
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens this package's store page through a market: link before the flag
						// is saved.
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						/* ask again after as many launches */
						prefs.edit().putInt(LAUNCH_COUNT, 0).commit();
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
