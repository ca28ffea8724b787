// Stand-in for the Facebook SDK (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.facebook;

public class FacebookRequestError {
	private final String message;

	public FacebookRequestError(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
