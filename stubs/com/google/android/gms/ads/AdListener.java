// Stand-in for Google Mobile Ads (an ad service that cannot be had here): only what Adv calls; no ad is fetched or shown.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLeftApplication() {
	}
}
