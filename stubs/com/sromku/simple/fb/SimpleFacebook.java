// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
// It keeps the logged-in state and answers each call through its listener as a successful local call,
// later on the main thread, as the real library does once Facebook has answered.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnRequestListener;

import java.util.ArrayList;

public class SimpleFacebook {
	private static SimpleFacebook instance;
	private static SimpleFacebookConfiguration configuration;
	private boolean login;
	private int lastId;

	public static void setConfiguration(SimpleFacebookConfiguration conf) {
		configuration = conf;
	}

	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null)
			instance = new SimpleFacebook();
		return instance;
	}

	public boolean isLogin() {
		return login;
	}

	private static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/**
	 * Unlike the library, which shows Facebook's login, this logs in at once with no dialog.
	 * isLogin turns true only once the posted task runs.
	 */
	public void login(final OnLoginListener listener) {
		later(new Runnable() {
			public void run() {
				login = true;
				listener.onLogin();
			}
		});
	}

	public void logout(final OnLogoutListener listener) {
		later(new Runnable() {
			public void run() {
				login = false;
				listener.onLogout();
			}
		});
	}

	/**
	 * Ids are made locally from the configured app id and a counter, so the first call gives
	 * appId_1. Facebook would return its own ids instead.
	 */
	private String nextId() {
		return configuration.appId + "_" + (++lastId);
	}

	private void published(final OnPublishListener listener) {
		final String id = nextId();
		later(new Runnable() {
			public void run() {
				listener.onComplete(id);
			}
		});
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		published(listener);
	}

	public void publish(Score score, OnPublishListener listener) {
		published(listener);
	}

	public void invite(String message, final OnInviteListener listener, String data) {
		final String id = nextId();
		later(new Runnable() {
			public void run() {
				listener.onComplete(new ArrayList<String>(), id);
			}
		});
	}

	public void sendRequest(String title, String message, String data, final OnRequestListener listener) {
		final String id = nextId();
		later(new Runnable() {
			public void run() {
				listener.onComplete(new ArrayList<String>(), id);
			}
		});
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
