/*
 * Stand-in for the Amazon In-App Purchasing API (version 1), which no registry serves: the
 * observer that hears the store's answers.
 */
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {

	void onSdkAvailable(boolean isSandboxMode);

	void onGetUserIdResponse(GetUserIdResponse response);

	void onPurchaseResponse(PurchaseResponse response);
}
