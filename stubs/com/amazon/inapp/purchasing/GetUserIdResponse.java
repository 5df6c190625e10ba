/*
 * Stand-in for the Amazon In-App Purchasing API (version 1), which no registry serves: the
 * store's answer to a user id request.
 */
package com.amazon.inapp.purchasing;

public class GetUserIdResponse {

	public enum GetUserIdRequestStatus {
		SUCCESSFUL, FAILED
	}

	private GetUserIdRequestStatus status;
	private String userId;

	GetUserIdResponse(GetUserIdRequestStatus status, String userId) {
		this.status = status;
		this.userId = userId;
	}

	public GetUserIdRequestStatus getUserIdRequestStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}
}
