// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener extends OnErrorListener {
	void onThinking();

	void onLogin();

	void onNotAcceptingPermissions(Permission.Type type);
}
