/*
 * Builds the app's two-button yes/no dialogs, which run a given action on the positive answer.
 */
package com.hs.birds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's dialogs
 */
public class DialogCommandWrapper {

	/**
	 * The positive button runs the action; the negative one only closes the dialog
	 */
	public static AlertDialog createConfirmationDialog(Context context, String title,
			String positiveLabel, String negativeLabel, final Runnable positiveAction) {
		// The dialog is returned unshown, so the caller decides when to call show().
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						positiveAction.run();
					}
				})
				.setNegativeButton(negativeLabel, null)
				.create();
	}
}
