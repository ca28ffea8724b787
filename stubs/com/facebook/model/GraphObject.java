// Stand-in for the Facebook SDK (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.facebook.model;

public interface GraphObject {
	Object getProperty(String propertyName);
}
