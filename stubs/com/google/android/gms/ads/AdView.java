// Stand-in for Google Mobile Ads (an ad service that cannot be had here): only what Adv calls; no ad is fetched or shown.
// A real, empty Android view: no ad arrives, so it stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String unitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing here, while the real AdView starts fetching an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
