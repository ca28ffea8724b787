// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
package com.sromku.simple.fb.utils;

import android.content.Context;

public class Utils {
	// the app's key hash; nothing signs this build for Facebook
	public static String getHashKey(Context context) {
		return context.getPackageName();
	}
}
