/*
 * Stand-in for the Amazon In-App Purchasing API (version 1), which no registry serves: no store
 * is reached. Its answers reach the registered observer through its callbacks, posted to the main
 * thread. It knows one local user, and it answers every purchase unpaid; only a test's own call to
 * answerPurchasesPaid makes it answer paid.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class PurchasingManager {

	private static final String LOCAL_USER_ID = "local-user";
	private static PurchasingObserver observer;
	private static boolean purchasesPaid = false;

	private PurchasingManager() {
	}

	public static void registerObserver(PurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
		answer(new Runnable() {
			public void run() {
				// Always reports sandbox mode; the real SDK passes false when the app runs live
				// from the store.
				observer.onSdkAvailable(true);
			}
		});
	}

	public static String initiateGetUserIdRequest() {
		answer(new Runnable() {
			public void run() {
				observer.onGetUserIdResponse(new GetUserIdResponse(
						GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, LOCAL_USER_ID));
			}
		});
		return UUID.randomUUID().toString();
	}

	/**
	 * The sku is ignored, so every item gets the same answer, set by answerPurchasesPaid.
	 */
	public static String initiatePurchaseRequest(String sku) {
		final String requestId = UUID.randomUUID().toString();
		final PurchaseResponse.PurchaseRequestStatus status = purchasesPaid
				? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL
				: PurchaseResponse.PurchaseRequestStatus.FAILED;
		answer(new Runnable() {
			public void run() {
				observer.onPurchaseResponse(new PurchaseResponse(requestId, status));
			}
		});
		return requestId;
	}

	/** For tests alone: true makes the stand-in answer later purchases paid. */
	public static void answerPurchasesPaid(boolean paid) {
		purchasesPaid = paid;
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
