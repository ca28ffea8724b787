package braveNia.game.Core;

import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.IGP_Page.Mask;
import braveNia.game.android.Graphics;

/**
 * Game cycle hub that routes keys, touches, resizes, paint and update to currSlide. The most
 * recently constructed instance is kept in ins, which KEY reads.
 */
public class GLives {

	public static int ScreenWidth;
	public static int ScreenHeight;

	// device specific properties
	public static int vendorDevice = VENDOR.UNKNOWN;
	public static boolean isTouchable = false;
	public static boolean isQwerty = false;

	// Game Cycle
	public static GLives ins = null;
	public boolean isGameKey = true;
	public Slide currSlide = null;

	// Font
	public RGBFont bmf_normal = null;
	public RGBFont bmf_bold = null;

	// thread - freeze phone
	private boolean isFrozen = false;

	private long ltimeStart = 0;
	
	public GCanvas canvas;
	
	public GLives( GCanvas canvas ){
		this.canvas = canvas;
		ins = this;
	}
	
	public GLives()
	{
		// visible app component
		ins = this;

		if (bmf_bold != null)
			bmf_bold.m_hasBorder = true;
	}

	/**
	 * Freezing first stops paint and update from reaching the slide while it is being destroyed.
	 */
	public void destroy()
	{
		// pause game
		isFrozen = true;

		// clear touch area
		Touch.destroy();

		// clear memory
		freeMem();

		// System.Exit(0)
		android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
	}

	private void freeMem()
	{
		// order of status clear is important
		if (GLives.ins != null)
		{
			if (GLives.ins.currSlide != null)
			{
				ins.currSlide.destroy();

				System.gc();
			}
		}
	}

	/**
	 * Requires currSlide to be set. Keys and touch areas are cleared before sizing, so input state
	 * from a previous slide is dropped.
	 */
	private void initState()
	{
		// clear current keys
		KEY.resetKeys();
		Touch.releaseTouchArea();

		// analize device specific screensize (vs. canvas)
		// for inside Slide layers
		currSlide.executeInnerSize();
		isGameKey = true;
	}

	/**
	 * Later checks override earlier ones. A null or empty name resets a Motorola result from
	 * keyCode -20 to UNKNOWN, and a name matching none of the vendors keeps whatever value
	 * vendorDevice already had. A "NokiaE61" name forces QWERTY whatever vendor matched.
	 */
	public void init(boolean isTouch, String pname, int keyCode, boolean isQwerty)
	{
		isTouchable = isTouch;
		GLives.isQwerty = isQwerty;
		
		String deviceName = pname;
		if(keyCode == -20){
			vendorDevice = VENDOR.MOTOROLA; 
		}
		if ((deviceName == null) || (deviceName.length() == 0))
		{
			vendorDevice = VENDOR.UNKNOWN;
		}
		else
		{
			if (deviceName.indexOf("Nokia") != -1)
			{
				vendorDevice = VENDOR.NOKIA;
			}
			else if (deviceName.indexOf("Samsung") != -1)
			{
				vendorDevice = VENDOR.SAMSUNG;
			}
			else if (deviceName.indexOf("Sony") != -1)
			{
				vendorDevice = VENDOR.SONY;
			}
			else if (deviceName.indexOf("RIM") != -1)
			{
				vendorDevice = VENDOR.BLACKBERRY;
			}
			else if (deviceName.indexOf("SIE-EL71") != -1)
			{
				vendorDevice = VENDOR.BENQ;
			}
			else if (deviceName.indexOf("MAUI") != -1)
			{
				vendorDevice = VENDOR.FPT;
				
				GLives.isQwerty = true;
			}
		}

		// Nokia Always QWERTY Fullscreen
		if ((deviceName != null) && (deviceName.indexOf("NokiaE61") != -1))
		{
			GLives.isQwerty = true;
			
		}
	}

	public void init(int width, int height)
	{
		ScreenWidth = width;
		ScreenHeight = height;
	}

	/**
	 * Fonts are created only when no slide exists yet, so re-initializing keeps them. The game
	 * stays frozen until the new slide is sized, initialized and registered for touch, in that
	 * order.
	 */
	public void InitializeIGP()
	{

		// clear visible components
		isFrozen = true;

		if (currSlide == null)
		{
			bmf_normal = new RGBFont("times.ttf", 1);
			bmf_bold = new RGBFont("timesbd.ttf", 0);
			bmf_bold.m_hasBorder = true;
		}

		// init new selected Slide ( selected Master)
		currSlide = new Mask();

		// analize key input, screen size, etc.
		initState();

		// new Slide is here!
		currSlide.init();

		// after creating new Slide, register its touch area
		currSlide.registerTouch();

		// init complete, run game
		isFrozen = false;
	}

	public void InitializeEndGame()
	{

	}

	public void startTextInput()
	{
		isGameKey = false;
	}

	/**
	 * Requires currSlide to be set; unlike the touch handlers there is no null guard.
	 */
	public void onkeyDown(int key)
	{
		// convert all keys to game key, only handle key press
		currSlide.onkeyDown(KEY.getKey(key, KEY.EVENT_PRESS));
	}

	public void onkeyUp(int key)
	{
		currSlide.onkeyUp(KEY.getKey(key, KEY.EVENT_RELEASE));
	}

	public void touchDown(int x, int y)
	{
		if (currSlide != null)
		{
			Touch.isPressed = true;

			ltimeStart = System.currentTimeMillis();

			// record x, y coordinates of pointed
			Touch.xDown = x;
			Touch.x = x;
			Touch.yDown = y;
			Touch.y = y;

			Touch.IDdown = Touch.click(x, y);

			// handle pointer event
			currSlide.touchDown(Touch.IDdown, x, y);
		}
	}

	public void touchDrag(int x, int y)
	{
		if (currSlide != null)
		{
			Touch.x = x;
			Touch.y = y;

			currSlide.touchDrag(x, y);
		}
	}

	/**
	 * A click fires when down and up hit the same touch ID. For no area (-1) the pointer must also
	 * move at most 1 pixel per axis: down (10,10), up (12,10) moves 2, so it counts as a drag. The
	 * pointer-release call at the end always runs.
	 */
	public void touchUp(int x, int y)
	{
		if (currSlide != null)
		{
			Touch.isPressed = false;
			Touch.xUp = x;
			Touch.x = x;
			Touch.yUp = y;
			Touch.y = y;

			Touch.IDcurr = Touch.click(x, y);

			int xMinDown = 0, yMinDown = 0;

			xMinDown = x - Touch.xDown;
			if (xMinDown < 0)
			{
				xMinDown = -xMinDown;
			}

			yMinDown = y - Touch.yDown;
			if (yMinDown < 0)
			{
				yMinDown = -yMinDown;
			}

			// how long user hold mouse button
			Touch.holdTime = (int) (System.currentTimeMillis() - ltimeStart);

			// Should consider pointed coordinates same or near?
			// if in single point, do handle click event
			// if in single point, do remove registered point.
			if (Touch.IDcurr == Touch.IDdown
					&& ((Touch.IDcurr != -1) || (Touch.IDcurr == -1 && xMinDown <= 1 && yMinDown <= 1)))
			{
				currSlide.Click(Touch.IDcurr, x, y);
				Touch.IDprev = Touch.IDcurr;
			}
			else
			{
				// na dan da sang drag even
				if (xMinDown > 1 || yMinDown > 1)
				{
					currSlide.touchUp(Touch.IDcurr, x, y, Touch.holdTime, Touch.xDown, Touch.yDown);
				}
			}

			// remove registered point, pointer event
			currSlide.touchUp(Touch.IDcurr, x, y);
		}
	}

	/**
	 * Touch areas are released before the size is recomputed and again before registering, so
	 * areas laid out for the old size are never kept.
	 */
	public void onResize(int newScreenWidth, int newScreenHeight)
	{
		System.out.println("---RESIZE");
		ScreenWidth = newScreenWidth;
		ScreenHeight = newScreenHeight;

		if (currSlide != null)
		{
			// and now, recalculate all the position
			Touch.releaseTouchArea();

			// analize screensize again
			currSlide.executeInnerSize();
			currSlide.onResize();

			Touch.releaseTouchArea();
			currSlide.registerTouch();
		}
	}

	/**
	 * Skipped while frozen, which covers the slide swap in InitializeIGP and destroy.
	 */
	public void paint(Graphics g)
	{
		// make sure frozen off!
		if (!isFrozen)
		{
			currSlide.paint(g);
		}
	}

	public void update()
	{
		// make sure frozen off!
		if (!isFrozen)
		{
			KEY.update();
			currSlide.update();
		}
	}

	public interface VENDOR {
	    // vendorDevice value
	    public static final int UNKNOWN = 0;
	    public static final int NOKIA = 1;
	    public static final int SONY = 2;
	    public static final int BLACKBERRY = 3;
	    public static final int FPT = 4;
	    public static final int MOTOROLA = 5;
	    public static final int BENQ = 6;
	    public static final int SAMSUNG = 7;
	    int F99 = 41;
	}
}
