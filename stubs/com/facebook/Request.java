// Stand-in for the Facebook SDK (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
// Without the Graph API a request completes with an error, on the main thread, as the SDK's callbacks do.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.callback = callback;
	}

	public static void executeBatchAsync(Request... requests) {
		for (final Request r : requests)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					r.callback.onCompleted(new Response(null, new FacebookRequestError("no Graph API here")));
				}
			});
	}
}
