// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb;

public enum Permission {
	USER_PHOTOS(Type.READ), EMAIL(Type.READ), PUBLISH_ACTION(Type.PUBLISH);

	public enum Type {
		READ, PUBLISH
	}

	public final Type type;

	Permission(Type type) {
		this.type = type;
	}
}
