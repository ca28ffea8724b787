/*
 * Bridges the Android activity to a game canvas. It stores the activity and view in Static and
 * forwards lifecycle, key, touch and resize calls to the CanvasJ2ME given to setCanvas. It also
 * drives a frame loop: a Handler message runs update, which steps the canvas and invalidates the
 * view, and paint then draws the frame and schedules the next update. setCanvas must come before
 * start or any event, since each of these uses can.
 */
package braveNia.game.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

public class Implement {
	public static Implement instance = null;
	public Display display;
	private MIDlet mid = null;
	private CanvasJ2ME can = null;
	private Graphics graphics = null;
	private RefreshHandler mRedrawHandler = new RefreshHandler();
	final int MOVE_DELAY = 40;
	int cnt = 0;
	
	
	public Implement(Activity app, HorizontalScrollView view) {
		
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		// Image, Manager and RecordStore read resources and preferences through Static.App, which
		// is set here.
		instance = this;
		Static.App = app; 
		Static.view = view;
	}
	
	long timeNow = 0, tupdate = 0, tpost = 0;
	
	public void update(){
		timeNow = System.currentTimeMillis();
		
		can.run();
		
		tupdate = System.currentTimeMillis();
		
		Static.view.postInvalidate();

		tpost = System.currentTimeMillis();
	}
	
	public void setCanvas(CanvasJ2ME cv) {
		can = cv;
	}
	
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			update();
		}
		
		public void sleep(long delayMillis) {
			// Removing any pending message keeps at most one update scheduled.
			removeMessages(0);
	    	sendMessageDelayed(obtainMessage(0), delayMillis);
	    }
	};
	
	// Start application
	public void _startApp(MIDlet midlet) {		
		mid = midlet;
		start();
	}
	
	/*** APPLICATION's METHODS ***/
	public void start(){
		try {
			mid.startApp(); 
			can.showNotify();
			
			// Starts the loop; every later update is scheduled from paint.
			mRedrawHandler.sleep(1);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
	
	public void destroy(){
		try {
			mid.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
	
	public void pause(){			
		mid.pauseApp();
		can.hideNotify();
	}
	
	/** ROUTING EVENT KEY TO CANVAS */
	public void keyDown(int keyCode){ 
		can.keyPressed(keyCode);
	}
	
	public void keyUp(int keyCode){ 
		can.keyReleased(keyCode); 
	}
	
	public void keyRepeated(int keyCode){ 
		can.keyRepeated(keyCode); 
	}
	/** 
	 * 
	 * ROUTING TOUCH EVENT
	 */ 
	public void pointerDragged(int x, int y){
		can.pointerDragged(x, y);
	}
	
	public void pointerPressed(int x, int y){ 
		can.pointerPressed(x, y);
	}
	
	public void pointerReleased(int x, int y){
		can.pointerReleased(x, y);
	}
	
	/**
	 CHANGE SIZEOF CANVAS
	 */ 
	public void resize(int width, int height){
		can.sizeChanged(width, height);
	}
	long tend = 0, tdelay = 0, twait = 0;
	
	public void paint(Canvas canvas){ 
		
		twait = System.currentTimeMillis();
		
		// Wrapped once around the first canvas and reused for later frames.
		if(graphics == null )
			graphics = new Graphics(canvas);
		
		graphics.resetTranslate();
		
		can.paint(graphics);
	
		tend = System.currentTimeMillis();
				
		// Example: update started at 1000 ms and paint ended at 1025, so the next update waits 15
		// ms; ending at 1050 gives -10 and an immediate update.
		tdelay = MOVE_DELAY-(tend - timeNow);
		if(tdelay <= 0){
			mRedrawHandler.sleep(0);
		}
		else{
			mRedrawHandler.sleep(tdelay);
		}
	}
}
