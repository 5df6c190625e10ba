/*
 * Receives Amazon in-app purchasing callbacks for MainMenuActivity. When the SDK is ready it asks
 * for the user id and stores it as the current user. On a successful purchase whose request id was
 * recorded as REMOVE_ADDS, it sets that flag in the user's preferences. Both paths then refresh
 * the menu.
 */
package com.hs.birds;

import android.content.SharedPreferences;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;

/**
 * Hears the Amazon store's answers for the main menu: the store's user, and the remove-ads purchase
 */
public class PurchaseObserver implements PurchasingObserver {

	private MainMenuActivity activity;

	public PurchaseObserver(MainMenuActivity activity) {
		this.activity = activity;
	}

	public void onSdkAvailable(boolean isSandboxMode) {
		// Until the user id arrives the current user is not set, so the flag cannot yet be read or
		// stored for this account.
		PurchasingManager.initiateGetUserIdRequest();
	}

	/* the store's user becomes the current user, whose preferences hold the RemoveAds flag */
	public void onGetUserIdResponse(GetUserIdResponse response) {
		if (response.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
			// The id is stored before the refresh, so update reads this user's preferences.
			Utility.setCurrentUser(response.getUserId());
			updateOnUiThread();
		}
	}

	public void onPurchaseResponse(PurchaseResponse response) {
		// Only purchases whose request id was recorded in Utility.requestIds under REMOVE_ADDS
		// count. An unknown id gets null from the map and is ignored.
		if (response.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL
				&& Utility.REMOVE_ADDS.equals(Utility.requestIds.get(response.getRequestId()))) {
			// The preferences file is named after the current user, so the flag belongs to that
			// store account. Mode 0 is private.
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					Utility.getCurrentUser(), 0).edit();
			editor.putBoolean(Utility.REMOVE_ADDS, true);
			editor.commit();
			updateOnUiThread();
		}
	}

	private void updateOnUiThread() {
		// update touches views, so it is posted to the UI thread, whatever thread the store calls
		// back on.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.update();
			}
		});
	}
}
