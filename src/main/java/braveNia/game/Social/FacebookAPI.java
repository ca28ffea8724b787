/*
 * Wraps the SimpleFacebook library so game code can log in and out, share feed posts, post scores
 * and images, invite friends and send requests. Each operation first checks the login state. When
 * logged out, it calls logIn with an Action that calls the same operation again, so the work
 * resumes from onLogin. Each kind of operation keeps one pending Action field, which its listener
 * runs on success and clears on failure. A request id read from the launching intent is held until
 * the first login, when its data is fetched and shown in a toast.
 */
package braveNia.game.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Score;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.listeners.OnRequestListener;
import com.sromku.simple.fb.utils.Utils;

import quavafen.vn.TomCatchJer.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.CBase;
import braveNia.game.android.Image;

public class FacebookAPI {
	public String TAG="FACEBOOK";
	/**
	 * SimpleFacebook instance 
	 */
	SimpleFacebook mSimpleFacebook;
	
	/**
	 * The id of the request sent from the user
	 */
	private String requestId;
	
	/**
	 * Constructor
	 * @param activity
	 */
	public FacebookAPI(Activity activity){
		
		// create simplefacebook configuration
		Log.i(TAG, "HashKey: "+Utils.getHashKey(activity));
		// The requested permissions are photo access, email and publishing; the publish permission
		// is there because the feed and score posts below are made through this session.
		Permission[] permissions = new Permission[] {
	            Permission.USER_PHOTOS,
	            Permission.EMAIL,
	            Permission.PUBLISH_ACTION
	        };
		// The app id and namespace come from string resources. The configuration is set globally
		// before getInstance so that the instance is built with it.
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
        .setAppId(activity.getResources().getString(R.string.app_id))
        .setNamespace(activity.getResources().getString(R.string.namespace))
        .setPermissions(permissions)
        .build();

		// set created configuration
		SimpleFacebook.setConfiguration(configuration);
		
		// get instance of facebook
		mSimpleFacebook = SimpleFacebook.getInstance(activity);
		
		// Get the request from intent
		Uri intentUri = activity.getIntent().getData();
		
        // Only read the request id if the intent carries data
        if(intentUri != null){
	        // Get the requestid
	        String requestIdParam = intentUri.getQueryParameter("request_ids");
			// Without a request_ids query parameter, requestId stays null and setWhenLogin later
			// fetches nothing.
			if (requestIdParam != null)
			{
				// Only the first id of a comma-separated list is kept: "111,222" gives requestId
				// "111", and a value with no comma is kept whole.
				String[] requestIdParamArray = requestIdParam.split(",");
				requestId = requestIdParamArray[0];
				Log.i(TAG, "Request id: " + requestId);	
			}
        }
        // Assigning Ins here means getInstance returns the most recently constructed object, even
        // one an activity built directly with new.
        Ins = this;
	}
	
	public static FacebookAPI Ins;
	/**
	 * Builds the shared instance lazily from CBase.ins when none exists yet. CBase.ins must
	 * already be set, because the constructor reads its resources and intent.
	 */
	public static FacebookAPI getInstance(){
		if(Ins == null){
			Ins = new FacebookAPI(CBase.ins);
		}
		return Ins;
	}
	
	/**
	 * Facebook login listener
	 */
	OnLoginListener onLoginListener = new OnLoginListener() {
		
		@Override
		public void onFail(String reason) {
			// Clearing the pending Action abandons any operation that triggered this login; the
			// caller has to start it again.
			Log.d(TAG, "Logged in fail");
			System.out.println(">>>>>>>>>>>>>> fail");
			action_Login= null;
		}
		
		@Override
		public void onException(Throwable throwable) {
		}
		
		@Override
		public void onThinking() {
		}
		
		@Override
		public void onLogin() {
			Log.d(TAG, "Logged in");
			System.out.println(">>>>>>>>>>>>>> login");
			
			// The pending Action runs before setWhenLogin and is then cleared. A retried operation
			// such as Share, called from inside it, now finds the session logged in, so it
			// publishes instead of starting another login.
			if (action_Login != null)
			{
				action_Login.perform();
				action_Login = null;
			}
			
			setWhenLogin();
		}
		
		@Override
		public void onNotAcceptingPermissions(Permission.Type type) {
			// This case only logs. action_Login stays set, so it still runs if a later login
			// succeeds.
			Log.d(TAG, String.format("You didn't accept %s permissions", type.name()));
		}
	};
	
	/** Logout listener */
	OnLogoutListener onLogoutListener = new OnLogoutListener() {
		
		@Override
		public void onFail(String reason) {
			
			action_LogOut = null;
		}
		
		@Override
		public void onException(Throwable throwable) {
		}
		
		@Override
		public void onThinking() {
		}
		
		@Override
		public void onLogout() {
			Log.d(TAG, "You are logged out");
			
			// setWhenLogout runs before the logout Action, the reverse of the order used on login.
			setWhenLogout();
			
			if (action_LogOut != null)
			{
				action_LogOut.perform();
				action_LogOut = null;
			}
		}
	};
	
	/**
	 * Ket qua share (thanh cong / that bai)
	 */
	OnPublishListener onPublishListener_Share = new OnPublishListener(){

		@Override
		public void onComplete(String postId) {
			// Toast texts come from StaticMessage arrays indexed by the current language index
			// StaticMessage.langue.
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.SHARE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Published successfully. The new post id = " + postId);
			if (action_Share != null)
			{
				action_Share.perform();
				action_Share = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(),  StaticMessage.SHARE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Published failed");
			// On failure the Action is dropped without ever running.
			action_Share = null;
		}
    };
    
    /**
	 * Ket qua post hinh (thanh cong / that bai)
	 */
	OnPublishListener onPublishListener_Post_Photo = new OnPublishListener(){

		@Override
		public void onComplete(String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_IMAGE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Image successfully. The new post id = " + postId);
			if (action_PosImage != null)
			{
				action_PosImage.perform();
				action_PosImage = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(),  StaticMessage.POST_IMAGE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Share Image failed");
			action_PosImage = null;
		}
    };
    
    /**
	 * Ket qua post diem (thanh cong / that bai)
	 */
	OnPublishListener onPublishListener_Post_Score = new OnPublishListener(){

		@Override
		public void onComplete(String postId) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.POST_SCORE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Score successfully. The new post id = " + postId);
			if (action_PostScore != null)
			{
				action_PostScore.perform();
				action_PostScore = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(),  StaticMessage.POST_SCORE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Post Score failed");
			action_PostScore = null;
		}
    };
    
    /**
	 * Ket qua moi ban be (thanh cong / that bai / huy)
	 */
	OnInviteListener onInviteListener = new OnInviteListener(){

		@Override
		public void onException(Throwable throwable) {
			
		}

		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Toast.makeText( CBase.ins.getApplicationContext(), StaticMessage.INVATE_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Invitation was sent to " + invitedFriends.size() + " users with request id " + requestId);
			if (action_Invate != null)
			{
				action_Invate.perform();
				action_Invate = null;
			}
		}

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(), StaticMessage.INVATE_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Send Request failed");
			action_Invate = null;
		}

		@Override
		public void onCancel() {
			Log.d(TAG, "Canceled the dialog");
			// Cancelling the dialog drops the pending Action just as a failure does, but shows no
			// toast.
			action_Invate = null;
		}
		
    };
    
    /**
	 * Ket qua gui yeu cau (thanh cong / that bai / huy)
	 */
	OnRequestListener onRequestListener = new OnRequestListener(){

		@Override
		public void onFail(String reason) {
			Toast.makeText(CBase.ins.getApplicationContext(),  StaticMessage.SEND_REQUEST_FAIL[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Gui yeu cau that bai!");
			action_SendRequest = null;
		}

		@Override
		public void onException(Throwable throwable) {
			// This case only logs. action_SendRequest stays set until the next completion, failure
			// or cancel.
			Log.d(TAG, "Loi send request " + throwable.toString());
		}

		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Toast.makeText( CBase.ins.getApplicationContext(), StaticMessage.SEND_REQUEST_SUCESS[StaticMessage.langue], Toast.LENGTH_SHORT).show();
			Log.d(TAG, "Gui yeu cau thanh cong!");
			if (action_SendRequest != null)
			{
				action_SendRequest.perform();
				action_SendRequest = null;
			}
		}

		@Override
		public void onCancel() {
			action_SendRequest = null;
		}
    }; 
	
	public void setWhenLogout() {}
	
	/**
	 * Uses the intent's request id once: it is nulled after the fetch starts, so later logins do
	 * not show the same request again.
	 */
	public void setWhenLogin(){
		// Get the request data
		if(requestId != null){
			getRequestData(requestId);
			requestId = null;
		}
	}
	
	/**
	 * Action dang Login
	 */
	public Action action_Login;
	/**
	 * Action dang Logout
	 */
	public Action action_LogOut;
	
	
	/**
	 * goi la login FB
	 * @param _action
	 */
	public void logIn(Action _action)
	{
		// When a session is already open, this does nothing and _action is never performed.
		if(!mSimpleFacebook.isLogin())
		{
			mSimpleFacebook.login(onLoginListener);
			// Only one login Action is held. A second logIn before the first login finishes
			// replaces it, and the first caller's operation is not retried.
			action_Login = _action;
		}
	}
	
	/**
	 * goi la Logout FB
	 * @param _action
	 */
	public void logOut(Action _action)
	{
		// Logging out while already logged out does nothing, and _action is not run.
		if(mSimpleFacebook.isLogin())
		{
			mSimpleFacebook.logout(onLogoutListener);
			action_LogOut = _action;
		}

	}


	/**
	 * 
	 * @param _action
	 */
	public void LoginAgain(Action _action)
	{
		// Behaves the same as logIn.
		if(!mSimpleFacebook.isLogin())
		{
			mSimpleFacebook.login(onLoginListener);
			action_Login = _action;
	
		}	
	}
	
	
	//-------------------------------------------------------------------------
	//====================Share========================
	/**
	 * Action dang Post
	 */
	public Action action_Share;
	
	/**
	 * 
	 * @param _message
	 * @param _name
	 * @param _caption
	 * @param _description
	 * @param _imageUrl
	 * @param _link
	 * @param _action
	 */
	public void Share(final String _message,final String  _name,final String  _caption,final String  _description,final String  _imageUrl,final String  _link,final Action _action)
	{
		if(!mSimpleFacebook.isLogin())
		{
			// The retry Action captures every argument, which is why they are final. It calls
			// Share again after onLogin, and by then the logged-in branch publishes.
			logIn(new Action()
			{
				public void perform() 
				{
					Share(_message, _name, _caption, _description, _imageUrl, _link, _action);
				}
			});
			
		}
		else
		{
			try 
			{
				Feed feed = new Feed.Builder()
				  .setMessage(_message)
				  .setName(_name)
				  .setCaption(_caption)
				  .setDescription(_description)
				  .setPicture(_imageUrl)
				  .setLink(_link)
				  .build();
				mSimpleFacebook.publish(feed, true, onPublishListener_Share);
				
				// The Action is stored only after publish returns, so onPublishListener_Share can
				// run it on success. If building or publishing throws, it is never stored.
				action_Share = _action;
				
			}catch (Exception e) {
				// Exceptions are only printed, and the caller gets no callback.
				e.printStackTrace();
			}
		}
	}
	
	//====================Post Hinh========================
	
	/**
	 * Action dang Post
	 */
	public Action action_PosImage;
	/**
	 * 
	 * @param _img
	 * @param _message
	 */
	public void postImage(Image _img,final String _message)
	{
		if(!mSimpleFacebook.isLogin())
		{
			logIn(new Action()
			{
				@Override
				public void perform() 
				{
					// After login the same image and message are passed again; _img is captured as
					// an effectively final parameter.
					postImage(_img, _message);
				}
			});
		}
		else
		{
			try 
			{
				
				// Posting is delegated to StaticObj.postImageOnToWall with the "facebook" channel
				// name and a fixed title. An empty message is replaced by a default download text,
				// and a null message throws at length() and lands in the catch below.
				StaticObj.postImageOnToWall("facebook","Tom And Jerry Jumping",_message.length() > 0 ? _message : "Download game https://play.google.com/store/apps/details?id=quavafen.vn.TomAndJerry", _img);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//====================Post Score========================
	/**
	 * Action dang Post
	 */
	public Action action_PostScore;
	
	/**
	 * 
	 * @param _score
	 * @param _action
	 */
	public void postScore(final int  _score, final Action _action)
	{
		if(!mSimpleFacebook.isLogin())
		{
			logIn(new Action()
			{
				public void perform() 
				{
					postScore(_score, _action);
				}
			});
			
		}
		else
		{
			
			try 
			{
				// The score is the plain int given by the caller, published through the library's
				// score entity.
				Score score = new Score.Builder()
								.setScore(_score)
								.build();
				
				mSimpleFacebook.publish(score, onPublishListener_Post_Score);
				
				// Stored after publish so onPublishListener_Post_Score can run it on success and
				// drop it on failure.
				action_PostScore = _action;
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//====================Invate========================
	/**
	 * Action Invate
	 */
	public Action action_Invate;
	
	/**
	 * 
	 * @param _message
	 * @param _action
	 */
	public void invateFriends(final String _message,final Action _action)
	{
		if(!mSimpleFacebook.isLogin())
		{
			logIn(new Action()
			{
				public void perform() 
				{
					invateFriends(_message, _action);
				}
			});
			
		}
		else
		{
			
			try 
			{
				
				// Invites go through the library's dialog with onInviteListener. Success, failure
				// and cancel all clear action_Invate, and only success runs it.
				mSimpleFacebook.invite(_message, onInviteListener, null);
				action_Invate = _action;
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}	
		
	}
	

	//====================Gui yeu cau========================
	/**
	 * Action yeu cau
	 */
	 public Action action_SendRequest;
	
	 /**
	 * 
	 * @param _title
	 * @param _message
	 * @param _idData
	 * @param _action
	 */
	public void sendReQuest(final String _title,final String _message,final int  _idData,final Action _action)
	{
		if(!mSimpleFacebook.isLogin())
		{
			logIn(new Action()
			{
				public void perform() 
				{
					sendReQuest(_title, _message, _idData,_action);

				}
			});
			
		}
		else
		{
			
			try 
			{
				// The payload is JSON with the id as a string under "noidung": _idData 7 gives
				// {"noidung":"7"}, the same key getRequestData reads back.
				String data = "{\"noidung\":\""+_idData+ "\"}";
				mSimpleFacebook.sendRequest(_title, _message, data, onRequestListener);
				action_SendRequest = _action;
				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}	
		
	}
	
	
	/**
	 * Loads the incoming request and shows its sender and content in a toast
	 * @param inRequestId
	 */
	private void getRequestData(String inRequestId){

	    // A Graph GET of the request id on the active session, with no parameters.
	    // executeBatchAsync runs it off the caller's thread, and the callback builds the toast
	    // text.
	    Request request = new Request(
	        Session.getActiveSession(), 
	        inRequestId, 
	        null, 
	        HttpMethod.GET, 
	        new Request.Callback() { 			
					public void onCompleted(Response response) {	
						GraphObject go = response.getGraphObject();
						FacebookRequestError error = response.getError();
						
						String message =  "Incoming request";
				
						if (go != null && go.getProperty("data") != null) {
								// The message is set to the error text before parsing, so a
								// JSONException from unparsable data, a missing "noidung" key or a
								// missing sender name leaves that error text instead of the
								// default.
								message =  "Error getting request info";
								try {

									JSONObject json_obj_noidung = new JSONObject((String) go
											.getProperty("data"));
									String _noidung = json_obj_noidung.getString("noidung");
									String _name = ((JSONObject) go.getProperty("from")).getString("name");
									
									// For example, a sender name "X" and noidung "7" give "X sent
									// you a gift", a blank line, then the content label followed
									// by 7.
									message = _name + " sent you a gift";
									message = message + "\n\n"+ "Nội dung: "+_noidung;
								} catch (JSONException e) {}
								
						} else if (error != null) {
								// Used when no data came back but the response carries an error.
								// When neither applies, the toast shows the default "Incoming
								// request".
								message =  "Error getting request info";
						}
					
						// Show the message
						Toast.makeText(CBase.ins.getApplicationContext(), message, Toast.LENGTH_LONG).show();
					}
	        });
	    Request.executeBatchAsync(request);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Forwards the result to the library with CBase.ins as the activity. Login and dialog
		// flows started above finish through this call, so the hosting activity has to invoke it.
		mSimpleFacebook.onActivityResult(CBase.ins, requestCode, resultCode, data);
	}
	

	public void onResume() {
		// Fetches the library instance again for CBase.ins, replacing the one obtained in the
		// constructor.
		mSimpleFacebook = SimpleFacebook.getInstance(CBase.ins);
	}
}
