// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.listeners;

public interface OnErrorListener {
	void onFail(String reason);

	void onException(Throwable throwable);
}
