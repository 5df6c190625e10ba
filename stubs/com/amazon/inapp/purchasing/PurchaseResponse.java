/*
 * Stand-in for the Amazon In-App Purchasing API (version 1), which no registry serves: the
 * store's answer to a purchase request.
 */
package com.amazon.inapp.purchasing;

public class PurchaseResponse {

	public enum PurchaseRequestStatus {
		SUCCESSFUL, FAILED
	}

	private String requestId;
	private PurchaseRequestStatus status;

	PurchaseResponse(String requestId, PurchaseRequestStatus status) {
		this.requestId = requestId;
		this.status = status;
	}

	public String getRequestId() {
		return requestId;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus() {
		return status;
	}
}
