// Stand-in for the Facebook SDK (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.facebook;

public class Session {
	private static Session active;

	public static Session getActiveSession() {
		return active;
	}

	public static void setActiveSession(Session session) {
		active = session;
	}
}
