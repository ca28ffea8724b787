/*
 * Acts as the game's canvas: at construction it picks the message language from the default
 * locale, fixes the logical screen size and zoom factors in GUIManager, and in game mode 2 reads a
 * partner code and starts the online connection. update and paint delegate to the current page or
 * the IGP overlay, with Loading or EffectNextLv drawn on top. Key and pointer events are forwarded
 * the same way unless an SMS is sending, a loading screen or level effect is up, or Control is
 * waiting. A second thread, started by showNotify and stopped through isRun by hideNotify or
 * close, ticks commands, dialogs and the wait spinner every limitTime ms.
 */
package braveNia.game.Pages.GMain;

import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Core.GLives;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.CoreOniline.OnlineManager;
import braveNia.game.Pages.CoreOniline.Socket;
import braveNia.game.Pages.IGP_Page.IGP;
import braveNia.game.Pages.Util.DEBUG;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.EffectNextLv;
import braveNia.game.Pages.Util.Loading;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.CanvasJ2ME;
import braveNia.game.android.Graphics;
import braveNia.game.android.Static;

public class GCanvas extends CanvasJ2ME {

	public static GCanvas instance;
	public volatile boolean isRun;
	public Thread Thread_2;
	/**
	 * Minimum period in milliseconds of each Thread_2 tick.
	 */
	public long limitTime = 50;
	public GLives glives;
	//Constructor
	public GCanvas() {
		// langue becomes 0 only when the default locale's display language is exactly the
		// Vietnamese name below; every other language gives 1.
		java.util.Locale currentloc = java.util.Locale.getDefault();
		String displayLang = currentloc.getDisplayLanguage();
		if(displayLang.equals("Tiếng Việt")){
			StaticMessage.langue=0;
		}
		else{
			StaticMessage.langue=1;
		}
		initScreen();
		// Partner is read before initConnect; a failed read is ignored and leaves Socket.Partner
		// unchanged.
		if (GUIManager.GAMEMODE	 == 2) {
			try {
				Socket.Partner = readDatConfig();
			} catch (Exception e) {
			}
			OnlineManager.initConnect();
		}
		instance = this;
		GameMain.getInstance().changePage(STATE.SPLASH_SCREEN);
	}
	public void initScreen() {
		setFullScreenMode(true);
		GUIManager.beginW = getWidth();
		GUIManager.beginH = getHeight();
		// With scaling on, the game draws to a fixed logical size and the zoom factors convert
		// between it and the physical size. A 480x320 screen falls in this first band: logical
		// 400x240, zoomInX 1.2, zoomInY about 1.333, zoomOutX about 0.833, zoomOutY 0.75.
		if (GUIManager.isScaleScreen) {
			// A zero size cannot be scaled yet; the flag makes sizeChanged or run measure again
			// later.
			if (GUIManager.beginW == 0 || GUIManager.beginH == 0) {
				GUIManager.scaleScreenError = true;
			} else if (GUIManager.beginW >= 400
					&& GUIManager.beginH >= 240
					&& GUIManager.beginW < 800
					&& GUIManager.beginH < 480) {
				GUIManager.STYLE_SCREEN = 0;
				GUIManager.WIDTH = 400;
				GUIManager.HEIGHT = 240;
				GUIManager.zoomInX = (float) GUIManager.beginW
						/ GUIManager.WIDTH;
				GUIManager.zoomInY = (float) GUIManager.beginH
						/ GUIManager.HEIGHT;
				GUIManager.zoomOutX = (float) GUIManager.WIDTH
						/ GUIManager.beginW;
				GUIManager.zoomOutY = (float) GUIManager.HEIGHT
						/ GUIManager.beginH;
			} else if (GUIManager.beginW >= 800
					&& GUIManager.beginH >= 480) {
				// Both sides must reach 800x480; a 1280x720 screen gives zoomInX 1.6 and zoomInY
				// 1.5.
				GUIManager.STYLE_SCREEN = 1;
				GUIManager.WIDTH = 800;
				GUIManager.HEIGHT = 480;
				GUIManager.zoomInX = (float) GUIManager.beginW
						/ GUIManager.WIDTH;
				GUIManager.zoomInY = (float) GUIManager.beginH
						/ GUIManager.HEIGHT;
				GUIManager.zoomOutX = (float) GUIManager.WIDTH
						/ GUIManager.beginW;
				GUIManager.zoomOutY = (float) GUIManager.HEIGHT
						/ GUIManager.beginH;
			} else {
				// Sizes outside both bands, such as 320x240 or 900x400, keep the physical size as
				// the logical size with every zoom factor at 1.
				GUIManager.STYLE_SCREEN = 0;
				GUIManager.WIDTH = GUIManager.beginW;
				GUIManager.HEIGHT = GUIManager.beginH;
				GUIManager.zoomInX = 1f;
				GUIManager.zoomInY = 1f;
				GUIManager.zoomOutX = 1f;
				GUIManager.zoomOutY = 1f;
			}

		} else {
			// Without scaling the zoom factors are left untouched and the logical size equals the
			// physical one.
			GUIManager.STYLE_SCREEN = 2;
			GUIManager.WIDTH = GUIManager.beginW;
			GUIManager.HEIGHT = GUIManager.beginH;
		}
		GUIManager.onceInit();
	}

	private String readDatConfig() throws IOException {
		String str = "";
		try {
			// The whole asset is read in one call sized by available(), decoded with the platform
			// default charset and trimmed; on an IOException the empty string is returned.
			InputStream is = Static.App.getAssets().open("code.dat");
			byte[] data = new byte[is.available()];
			is.read(data, 0, data.length);
			is.close();
			str = new String(data);
			str = str.trim();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(str);
		return str;
	}

	public void init() {

	}

	public static GCanvas getInstance() {
		// Creates the canvas on first use; the constructor also stores itself in instance once
		// setup is done.
		if (instance == null) {
			instance = new GCanvas();
		}
		return instance;
	}

	@Override
	public void sizeChanged(int ww, int hh) {
		try {
			// Size changes are ignored once close has run.
			if (!isClose) {
				if (!GUIManager.isScaleScreen) {
					setFullScreenMode(true);
					// Unscaled mode: the first call with unknown sizes only records them.
					// Afterwards isRotate alternates: the first size differing from the recorded
					// one is adopted and sets isRotate, and the next call adopts its size
					// unconditionally and clears it, as with 480x800 followed by 800x480.
					if (GUIManager.beginW == 0 || GUIManager.beginH == 0) {
						GUIManager.beginW = getWidth();
						GUIManager.beginH = getHeight();
						GUIManager.isRotate = false;
					} else {
						if (GUIManager.isRotate) {
							GUIManager.WIDTH = ww;
							GUIManager.HEIGHT = hh;
							GUIManager.isRotate = false;
						} else if (ww != GUIManager.beginW
								|| hh != GUIManager.beginH) {
							GUIManager.WIDTH = ww;
							GUIManager.HEIGHT = hh;
							GUIManager.isRotate = true;
						}
					}
					// Pages and Control are told about the new size only in unscaled mode.
					if (GameMain.getInstance().currenPage != null) {
						GameMain.getInstance().currenPage.sizeChanged();
						Control.sizeChanged();
					}
				} else if (GUIManager.scaleScreenError) {
					// A previous zero measurement is retried here against the logical size already
					// chosen.
					setFullScreenMode(true);
					GUIManager.beginW = getWidth();
					GUIManager.beginH = getHeight();
					if (GUIManager.isScaleScreen) {
						GUIManager.zoomInX = (float) GUIManager.beginW
								/ GUIManager.WIDTH;
						GUIManager.zoomInY = (float) GUIManager.beginH
								/ GUIManager.HEIGHT;
						GUIManager.zoomOutX = (float) GUIManager.WIDTH
								/ GUIManager.beginW;
						GUIManager.zoomOutY = (float) GUIManager.HEIGHT
								/ GUIManager.beginH;
					}
					GUIManager.scaleScreenError = false;
				} else {
					try {
						setFullScreenMode(true);
						GUIManager.beginW = getWidth();
						GUIManager.beginH = getHeight();
						GUIManager.zoomInX = (float) GUIManager.beginW
								/ GUIManager.WIDTH;
						GUIManager.zoomInY = (float) GUIManager.beginH
								/ GUIManager.HEIGHT;
						GUIManager.zoomOutX = (float) GUIManager.WIDTH
								/ GUIManager.beginW;
						GUIManager.zoomOutY = (float) GUIManager.HEIGHT
								/ GUIManager.beginH;
						// Float division by zero gives Infinity rather than throwing, so a zero
						// size is caught only by this explicit check.
						if (GUIManager.beginW == 0 || GUIManager.beginH == 0)
							GUIManager.scaleScreenError = true;

					} catch (Exception e) {
						GUIManager.scaleScreenError = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi Change Size " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}

	}

	public boolean isClose = false;

	public void close() {
		StaticObj.PrintOut("CLOSE");
		// isClose turns sizeChanged into a no-op; clearing isRun ends the Thread_2 loop after its
		// current tick, and nulling Thread_2 lets RunThread_2 create a new one.
		isClose = true;
		isRun = false;
		Thread_2 = null;
	}
	
	public void destroy() {
		StaticObj.PrintOut("Destroy");
		StaticImage.destroy();
		// The sound choice is copied into Data before the database save, then the process is
		// killed and the VM exited.
		if (GUIManager.isPlaySound)
			Data.modePlaySound = 1;
		else
			Data.modePlaySound = 0;
		Database.saveDataBase();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	public synchronized void update() {
		try {
			// update, paint, run and update_thread_2 are synchronized on this canvas, so none of
			// them overlap. In the IGP state only the IGP page is updated.
			if (STATE.currentState == STATE.IGP) {
				((IGP) GameMain.getInstance().currenPage).update();
			} else {
				// A negative Touch.ptime means no count is running; otherwise it advances once per
				// update.
				if (Touch.ptime >= 0)
					Touch.ptime++;
				// Loading takes precedence over EffectNextLv, and the current page keeps updating
				// beneath either overlay.
				if (Loading.Instance != null)
					Loading.Instance.update();
				else if(EffectNextLv.Instance != null)
					EffectNextLv.Instance.update();
				if (GameMain.getInstance().currenPage != null)
					GameMain.getInstance().currenPage.update();
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi Update " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
	}
	
	@Override
	public synchronized void paint(Graphics g) {
		try { 
			// Translation and clip are reset to the logical area each frame; the page is drawn
			// first so the overlay lands on top.
			g.resetTranslate();
			g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
			if (GameMain.getInstance().currenPage != null)
				GameMain.getInstance().currenPage.paint(g);
			if (Loading.Instance != null)
				Loading.Instance.paint(g);
			else if(EffectNextLv.Instance != null)
				EffectNextLv.Instance.paint(g);
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi Paint " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
	}
	
	//IGP
	//Khoi tao platform
	
	public void openIGP() {		
		// GLives is created and initialised once, with pointer support, platform name, FIRE key
		// code, keypad type and logical size; InitializeIGP runs on every call.
		if (glives == null) {
			glives = new GLives(this);
			glives.init(hasPointerEvents(), System.getProperty("microedition.platform"), getKeyCode(FIRE), isQwertyKeyPad());
			glives.init(GUIManager.WIDTH, GUIManager.HEIGHT);
			
		}
		glives.InitializeIGP();
	}
	
	// true when every key code for 'A'..'Z' can be queried
	public boolean isQwertyKeyPad() {
		// Stops at the first letter whose getKeyCode throws.
		for (int i = 'A'; i <= 'Z'; i++)
			try{
				getKeyCode (i);
			}
			catch(Exception e){
				return false;
			}
		return true;
	}
	
	public void paintGlives(Graphics g) {
		if (STATE.currentState == STATE.IGP) {	
			glives.paint(g);
		}					
	}
	
	
	 public void keyPressed(final int keyCode){
	        StaticObj.PrintOut("keyPressed + " + keyCode);
	        try{
				// Keys are dropped while an SMS is sending, a loading screen or level effect is
				// up, or Control is waiting.
				if(!SMSSender.isSending && Loading.Instance == null && EffectNextLv.Instance == null && !Control.isWait ){
					if (STATE.currentState == STATE.IGP){	
						glives.onkeyDown(keyCode);
					}else {
						GUIManager.keyPressed(keyCode);
						// In test mode with debugging allowed, key slot 0 toggles the debug view
						// and is cleared before the page sees the key state.
						if(GUIManager.TestMode && GUIManager.can_debug){
	                    	if(Key.keyPressed[0])
	        					GUIManager.debug =! GUIManager.debug;
	                    	Key.keyPressed[0] = false;
	                    }
						if(GameMain.getInstance().currenPage != null)
							GameMain.getInstance().currenPage.updateKeyPressed(Key.keyPressed, Key.keyHold, Key.currentAsciiKeyPressed);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
				DEBUG.addBug("--- Loi Keypress "+DEBUG.mode+" ---");
				DEBUG.addBug(e.toString());
	        }
	    }
	 
	 @Override
    public void keyReleased(final int keyCode){
    	StaticObj.PrintOut("keyReleased + " + keyCode);
    	try{
			if(!SMSSender.isSending && Loading.Instance == null && EffectNextLv.Instance == null && !Control.isWait ){
				if (STATE.currentState == STATE.IGP){	
					glives.onkeyUp(keyCode);
				}else {
					GUIManager.keyReleased(keyCode);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi KeyReleased "+DEBUG.mode+" ---");
			DEBUG.addBug(e.toString());
        }
    }

	protected void keyRepeated (int keyCode)
	{ 
		StaticObj.PrintOut("keyRepeated + " + keyCode);
	}
	
	protected void pointerPressed(int x, int y) {
		try {
			StaticObj.PrintOut("Pressed x: " + x + " - y: " + y);
			if (!SMSSender.isSending && Loading.Instance == null
					&& EffectNextLv.Instance == null && !Control.isWait) {
				// Physical touch coordinates are mapped to logical ones: with zoomOut 0.833 and
				// 0.75 on a 480x320 screen, a press at (240,160) becomes (200,120).
				if (GUIManager.isScaleScreen) {
					x = (int) (x * GUIManager.zoomOutX);
					y = (int) (y * GUIManager.zoomOutY);
				}
				StaticObj.PrintOut("Pressed x: " + x + " - y: " + y);
				if (STATE.currentState == STATE.IGP) {
					glives.touchDown(x, y);
				} else
				{		
					GUIManager.pointerPressed(x, y);
					// The top-left 50x50 logical square toggles debug in test mode, and the press
					// still reaches the page.
					if(GUIManager.TestMode&& GUIManager.can_debug){
						if (x >= 0 && x <= 50 && y >= 0 && y <= 50) {					
							GUIManager.debug = !GUIManager.debug;			
		                }
	                 }
					if (GameMain.getInstance().currenPage != null)
						GameMain.getInstance().currenPage.pointerPressed(x, y);	
				}
			}
		} catch (Exception e) {			
			e.printStackTrace();
			DEBUG.addBug("--- Loi Pointer Pressed " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());		
		}
	}
	
	@Override
	protected void pointerDragged(int x, int y) {
		try {
			if (!SMSSender.isSending && Loading.Instance == null
					&& EffectNextLv.Instance == null && !Control.isWait) {
				if (GUIManager.isScaleScreen) {
					x = (int) (x * GUIManager.zoomOutX);
					y = (int) (y * GUIManager.zoomOutY);
				}
				StaticObj.PrintOut("Dragged x: " + x + " - y: " + y);
				if (STATE.currentState == STATE.IGP) {
					glives.touchDrag(x, y);
				} else {					
					GUIManager.pointerDragged(x, y);
					if (GameMain.getInstance().currenPage != null)
						GameMain.getInstance().currenPage.pointerDragged(x, y);		
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi Pointer Dragged " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
	}

	protected void pointerReleased(int x, int y) {
		try {
			if (!SMSSender.isSending && Loading.Instance == null
					&& EffectNextLv.Instance == null && !Control.isWait) {
				if (GUIManager.isScaleScreen) {
					x = (int) (x * GUIManager.zoomOutX);
					y = (int) (y * GUIManager.zoomOutY);
				}
				StaticObj.PrintOut("Released x: " + x + " - y: " + y);
				if (STATE.currentState == STATE.IGP) {
					// When GLives has no current slide, a fresh IGP page is installed before the
					// touch-up is delivered.
					if (glives.currSlide == null)
						GameMain.getInstance().currenPage = new IGP();

					glives.touchUp(x, y);
				} else {	
					GUIManager.pointerReleased(x, y);
					if (GameMain.getInstance().currenPage != null)
						GameMain.getInstance().currenPage.pointerReleased(x, y);
					// Pointer state is reset only after GUIManager and the page have both handled
					// the release.
					GUIManager.resetPointer();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi Pointer Released " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
	}

	@Override
	public synchronized void run() {
		try {
			// Retries a failed scaled measurement before updating; if it throws, the error flag
			// stays set so the next run tries again.
			if (GUIManager.scaleScreenError) {
				setFullScreenMode(true);
				GUIManager.beginW = getWidth();
				GUIManager.beginH = getHeight();
				if (GUIManager.isScaleScreen) {
					GUIManager.zoomInX = (float) GUIManager.beginW
							/ GUIManager.WIDTH;
					GUIManager.zoomInY = (float) GUIManager.beginH
							/ GUIManager.HEIGHT;
					GUIManager.zoomOutX = (float) GUIManager.WIDTH
							/ GUIManager.beginW;
					GUIManager.zoomOutY = (float) GUIManager.HEIGHT
							/ GUIManager.beginH;
				}
				GUIManager.scaleScreenError = false;
			}
		} catch (Exception e) {
			try {
				GUIManager.scaleScreenError = true;
			} catch (Exception e2) {
				e2.printStackTrace();
				return;
			}
		}
		try {
			update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	public synchronized void RunThread_2() {
		// Only one Thread_2 exists at a time; close or hideNotify must null it before a new one
		// can start.
		if (Thread_2 == null) {
			Thread_2 = new Thread(new Runnable() {
				public void run() {
					while (isRun) {						
						long time = System.currentTimeMillis();
						try {
							update_thread_2();
						} catch (Exception e) {
							e.printStackTrace();
						}			
						// Yields in a busy loop until limitTime has passed since the tick began: a
						// 10 ms tick waits about 40 ms more, and a tick longer than 50 ms is
						// followed at once by the next.
						while (System.currentTimeMillis() - time < limitTime)							
							Thread.yield();						
					}
				}
			});
			Thread_2.start();
		}
	}
	
	public synchronized void update_thread_2() {
		try {
			// Only one task runs per tick: a pending command first, else the timed dialog, else
			// the wait spinner; only the dialog and spinner branches request a repaint.
			if (Command.Instance != null) {
				if (Command.Instance.isAction)
					Command.Instance.doCommand();
			} else if (Control.paintDlg && Control.timeshowDlg >= 0) {
				Control.updateShowDialog();
				repaint();
				serviceRepaints();
			} else if (Control.isWait) {
				Control.imgLoading.tick();
				repaint();
				serviceRepaints();
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi Update Thread 2 " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
	}
	
	@Override
	protected void showNotify() {
		try {
			StaticObj.PrintOut("showNotify-------------------------------------");						
			// isRun must be true before RunThread_2, or the new thread's loop exits at once.
			isRun = true;		
			RunThread_2();		
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi showNotify " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
		try {
			StaticSound.resume();
		} catch (Exception e) {

		}
		GUIManager.isplatformRequest = false;
	}

	@Override
	protected void hideNotify() {
		try {
			StaticObj.PrintOut("hideNotify------------------------------------");

			// Leaving the screen during gameplay opens the pause sub-page.
			if(STATE.currentState == STATE.GAMEPLAY) {
				GameMain.getInstance().changeSubPage(STATE.PAUSE, true, true, false);
			}
			
			// The old thread finishes its current tick and exits; the next showNotify starts a new
			// one.
			isRun = false;
			Thread_2 = null;
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi hideNotify " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}
		try {
			StaticSound.stopAll();
			System.gc();
		} catch (Exception e) {

		}
	}
}
