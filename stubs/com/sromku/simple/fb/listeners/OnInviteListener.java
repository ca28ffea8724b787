// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.listeners;

import java.util.List;

public interface OnInviteListener extends OnErrorListener {
	void onComplete(List<String> invitedFriends, String requestId);

	void onCancel();
}
