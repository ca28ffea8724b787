// Stand-in for Simple Facebook (a sign-in service that cannot be had here): only what FacebookAPI calls, no network.
// It keeps the logged-in state and answers each call through its listener as a successful local call.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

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

	public void login(OnLoginListener listener) {
		login = true;
		listener.onLogin();
	}

	public void logout(OnLogoutListener listener) {
		login = false;
		listener.onLogout();
	}

	private String nextId() {
		return configuration.appId + "_" + (++lastId);
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		listener.onComplete(nextId());
	}

	public void publish(Score score, OnPublishListener listener) {
		listener.onComplete(nextId());
	}

	public void invite(String message, OnInviteListener listener, String data) {
		listener.onComplete(new ArrayList<String>(), nextId());
	}

	public void sendRequest(String title, String message, String data, OnRequestListener listener) {
		listener.onComplete(new ArrayList<String>(), nextId());
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
