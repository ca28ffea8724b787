// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener {
	public abstract void onComplete(String postId);

	public abstract void onFail(String reason);
}
