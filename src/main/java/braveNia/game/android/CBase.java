/*
 * Runs the game as an Android Activity. A nested HorizontalScrollView, CView, forwards touch, key,
 * trackball, resize and draw events to an Implement instance. Lifecycle callbacks pause or start
 * that instance: App.pause on onPause and onStop, and App.start on onRestart, on some onResume
 * paths and on screen-on or unlock broadcasts. A full wake lock is acquired in onResume and
 * released in onPause. Static flags such as isStop, isStart and isGotWH are shared with other game
 * code, and onCreate also loads a banner ad.
 */
package braveNia.game.android;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.Util.EffectNextLv;
import braveNia.game.Pages.Util.Loading;
import braveNia.game.Social.FacebookAPI;

public class CBase extends Activity {
    
    /**
     * Every input and paint call from CView goes through this object, so it must be set before
     * CView receives events; onCreate sets it first thing after super.onCreate.
     */
    public Implement App = null;
    
    private PowerManager.WakeLock wakeLock;

    private class CView extends HorizontalScrollView {
	CBase mainClass = null;

	public CView(Context context) {
	    super(context);
	    mainClass = (CBase) context;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
	    // Trackball motion is ignored, and a press or release becomes a DPAD_CENTER key down or up
	    // with a null KeyEvent.
	    if (event.getAction() != MotionEvent.ACTION_MOVE) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
		    onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, null);
		}
	    }
	    return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    super.onSizeChanged(w, h, oldw, oldh);
	    // Flags that the view has real dimensions before the game is resized to them.
	    isGotWH = true;
	    mainClass.App.resize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    int x = (int) event.getX();
	    int y = (int) event.getY();
	    // Any action other than UP or MOVE, such as DOWN or CANCEL, counts as a press at the
	    // event's coordinates.
	    if (event.getAction() == MotionEvent.ACTION_UP) {
		mainClass.App.pointerReleased(x, y);
	    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		mainClass.App.pointerDragged(x, y);
	    } else {
		mainClass.App.pointerPressed(x, y);
	    }
	    return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The game receives its own key code from Static.convertKey before the scroll view's
	    // default key handling runs.
	    mainClass.App.keyDown(Static.convertKey(keyCode));
	    
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    mainClass.App.keyUp(Static.convertKey(keyCode));

	    return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    // save and restore keep the zoom from carrying over to later drawing on the same canvas.
	    if (GUIManager.isScaleScreen) {
		
		canvas.save();
		canvas.scale(GUIManager.zoomInX, GUIManager.zoomInY);
		super.onDraw(canvas);
		mainClass.App.paint(canvas);
		canvas.restore();
		
	    } else {
		
		super.onDraw(canvas);
		mainClass.App.paint(canvas);
		
	    }
	}

    }

    /**
     * Static handle to the running activity, assigned in onCreate.
     */
    public static CBase ins;
    public static boolean isStart = false;
    /**
     * True from onStop until onRestart or some onResume paths; while it is set, ScreenReceiver
     * ignores broadcasts.
     */
    public static boolean isStop = false;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	ins = this;

	App = new Implement(this, new CView(this));
	// Screen-on and user-present broadcasts let the game start again after the device wakes or is
	// unlocked.
	IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
	filter.addAction(Intent.ACTION_SCREEN_ON);

	mReceiver = new ScreenReceiver();
	this.registerReceiver(mReceiver, filter);
	PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
	// The lock is acquired in onResume and released in onPause, which keeps the wake lock's
	// reference count balanced across the lifecycle.
	wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
		"GLGame");

	Adv ad = new Adv(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	ad.LoadAdv();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	// Activity results are passed to the Facebook helper only when its instance already exists.
	if (FacebookAPI.Ins != null) {
	    FacebookAPI.getInstance().onActivityResult(requestCode, resultCode,
		    data);
	}

	super.onActivityResult(requestCode, resultCode, data);

    }

    public static boolean isGotWH = false;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onDestroy() {
	// Pairs with registerReceiver in onCreate.
	unregisterReceiver(mReceiver);
	super.onDestroy();
    }

    public class ScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	    if (isStop)
		return;
	    KeyguardManager keyguard = (KeyguardManager) context
		    .getSystemService(Context.KEYGUARD_SERVICE);
	    boolean islock = keyguard.inKeyguardRestrictedInputMode();
	    // On screen-on the game starts only if the keyguard is not showing; otherwise it waits for
	    // the user-present broadcast that follows unlocking.
	    if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
		if (islock == false) {
		    App.start();
		}
	    } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
		App.start();
	    }
	}
    }

    /**
     * Starts the MIDlet through Implement, then shows Static.view and makes it focusable so that
     * key events reach CView.
     */
    public void _startMidlet(MIDlet midlet) {
	System.out.println("khoi dong midlet");
	App._startApp(midlet);
	Static.App.setContentView(Static.view);
	Static.view.setFocusable(true);
	isStart = true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
	super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
	super.onPause();
	wakeLock.release();
	System.out.println(" ---> onPause!");
	App.pause();
    }

    @Override
    public void onResume() {
	super.onResume();
	wakeLock.acquire();

	System.out.println(" ---> onResume!");

	// App is restarted here only if the Facebook helper exists or a platform request is pending;
	// otherwise it stays paused until onRestart or ScreenReceiver starts it. The GCanvas thread is
	// restarted on every resume.
	if (FacebookAPI.Ins != null) {
	    FacebookAPI.getInstance().onResume();
	    isStop = false;
	    App.start();
	}
	if (GUIManager.isplatformRequest) {
	    isStop = false;
	    App.start();
	}

	GCanvas.getInstance().isRun = true;
	GCanvas.getInstance().RunThread_2();

    }

    @Override
    protected void onRestart() {
	super.onRestart();
	System.out.println(" ---> onRestart!");
	isStop = false;
	App.start();
    }

    @Override
    protected void onStop() {
	super.onStop();
	System.out.println(" ---> STOP!");
	isStop = true;
	App.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	System.out.println("keycode " + keyCode);
	// Back is swallowed (returns false) while an SMS is sending, loading or the next-level effect
	// is showing, or Control.isWait is set. Otherwise it is turned into game key slot 20 and
	// pushed to the current page, so it never reaches the default Activity handling here.
	if (keyCode == KeyEvent.KEYCODE_BACK) {

	    if (SMSSender.isSending || Loading.Instance != null
		    || EffectNextLv.Instance != null || Control.isWait)
		return false;

	    Key.keyPressed[20] = true;
	    Key.keyHold[20] = true;

	    try {
		if (GameMain.getInstance().currenPage != null) {
		    // Any exception thrown by the page's key handler is ignored.
		    GameMain.getInstance().currenPage.updateKeyPressed(
			    Key.keyPressed, Key.keyHold,
			    Key.currentAsciiKeyPressed);
		}
	    } catch (Exception e) {

	    }

	} else {
	    // Only keys other than Back get the default Activity handling.
	    return super.onKeyDown(keyCode, event);
	}
	return false;
    }

}
