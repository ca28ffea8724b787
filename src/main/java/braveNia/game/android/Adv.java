/*
 * Creates a top-aligned AdMob banner and adds it to the shared Static.view. It also holds a
 * private check that asks the high-score server whether an ad should play and records a positive
 * answer in isplay.
 */
package braveNia.game.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.Data;

public class Adv extends LinearLayout {

	private AdView adView;

	private String Key = "";
	/**
	 * Set to true by loadAdv when the server sends a non-empty body that does not start with "R:";
	 * nothing in this class resets it.
	 */
	public static boolean isplay = false;

	public Adv(Context context, String Key) {
		super(context);
		this.Key = Key;
	}

	public void LoadAdv() {
		try {
			// Create the adView.
			adView = new AdView((Activity) getContext());
			adView.setAdSize(AdSize.BANNER);

			adView.setAdUnitId(Key);

			RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The ALIGN_PARENT_TOP rule takes effect only if Static.view lays out its children as
			// a RelativeLayout.
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			adView.setLayoutParams(adViewParams);

			// When the user taps through to another app, the banner is removed, hidden and
			// destroyed, so it does not return until LoadAdv runs again.
			adView.setAdListener(new AdListener() {

				@Override
				public void onAdLeftApplication() {
					Static.view.removeView(adView);
					adView.setVisibility(View.GONE);
					adView.destroy();
				}

			});

			// Add the adView to it.
			Static.view.addView(adView);
			// Initiate a generic request to load it with an ad.
			AdRequest ads = new AdRequest.Builder().build();


			adView.loadAd(ads);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean loadAdv() {
		boolean hasadv = false;
		// The request goes to the gameadv controller on Data.domain through the
		// Connector/HttpConnection wrapper rather than through the Android HTTP stack.
		String s = "http://" + Data.domain + "/highscore/?ctrl=gameadv";
		HttpConnection conn = null;
		try {
			conn = (HttpConnection) Connector.open(s, Connector.READ);
			String IMEI = GUIManager.getIMEI();
			// The User-Agent carries the game id from Data.Magame and the device IMEI, joined as
			// "Android;<game>-2.0-<IMEI>;play".
			conn.setRequestProperty("User-Agent", "Android;"
					+ Data.Magame + "-2.0-" + IMEI + ";play");
			if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
				ByteArrayOutputStream bStr = new ByteArrayOutputStream();
				InputStream iStrm = conn.openInputStream();
				int r;
				while ((r = iStrm.read()) != -1) {
					bStr.write(r);
				}
				byte[] data = bStr.toByteArray();
				String str = new String(data);
				System.out.println(" str *" + str + "*");
				// A body that is empty or starts with "R:" means no ad, so hasadv stays false.
				if (str.startsWith("R:") || str.equals("")) {
					hasadv = false;
				} else {
					hasadv = true;
					isplay = true;
				}
				bStr.close();
				iStrm.close();
			}
		} catch (SecurityException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			// Every exception above is swallowed, so any failure returns false, and the connection
			// is still closed here.
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return hasadv;
	}
}
