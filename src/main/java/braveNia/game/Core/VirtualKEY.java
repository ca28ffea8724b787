/*
 * Provides an on-screen touch keyboard. setBound sizes the keys to fit a requested area,
 * pre-renders the chosen layout and a soft-key row into an offscreen image, and places that image
 * on screen. paint copies the image, shifted by a slide offset that update advances, and draws the
 * pressed key over it. pointer maps a touch to a key cell or soft-key slot, and pointer_Released
 * turns that into a key code through passKEY and sends it to GLives.ins.onkeyDown or to a soft-key
 * Event. setBound must run before painting or touch handling, because it creates the buffer and
 * sets arrKey, rw and rh.
 */
package braveNia.game.Core;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class VirtualKEY {

	/**
	 * Gap in pixels between keys and around the edges, fixed at 3 by the constructor and used by
	 * all layout and hit-test arithmetic.
	 */
	private final short KEY_DISTANCE; 

	/**
	 * Starting values only; make_BaseKeyBoard recomputes both from the bound area.
	 */
	private int KEY_WIDTH = 21; 
	private int KEY_HEIGHT = 25;
	/**
	 * Points at one of the four label tables, which are edited in place (case, mode and space
	 * labels), so those edits persist across layout switches.
	 */
	private String[][] arrKey;


	/**
	 * Pixel size of the rendered keyboard including the soft-key row; used for placement, blitting
	 * and the touch bounds.
	 */
	public int rw;
    public int rh;

	/**
	 * Layout for style 0. In the last row the first cell is the mode key, the second-to-last is
	 * the space key whose label setCommand(Event, Event) changes, and the last is the case key
	 * that make_BaseKeyBoard fills in.
	 */
	private final String[][] sKey = {{"1","2","3","4","5","6","7","8","9","0"},
									{"q","w","e","r","t","y","u","i","o","p"}, 
									{"a","s","d","f","g","h","j","k","l","<"}, 
									{"!*","z","x","c","v","b","n","m"," ",""}};

	/**
	 * Numpads for styles 2 and 3: "C" sends backspace, ">>" and "<<" send -4 and -3, and the third
	 * cell of the last row switches between the two numpads.
	 */
	private final String[][] sNumFull={{"1","2.abc","3.def",">>"},{"4.ghi","5.jkl","6.mno","<<"},{"7.pqrs","8.tuv","9.wxyz","C"},{"*","0","123",""}};
	private final String[][] sNumLite={{"1","2","3",">>"},{"4","5","6","<<"},{"7","8","9","C"},{"*","0","abc",""}};
	private final String[][] sSbol={{"!","?","_","/","&","%","(",")","-","+"},{"$",".",",","","","","",";",":","="},{"@","","","","","","","","","<"},{"Ab","","","","","","","","",""}};

	/**
	 * 0 = sKey, 1 = sSbol, 2 = sNumFull, 3 = sNumLite.
	 */
	private byte style = 0;
	private boolean isUpperCase = false;

	private boolean bShow = false;

	private int iLeft_Qwerty = 0;
    private int iTop_Qwerty = 43;
    public int w, h;

	public static VirtualKEY ins = null;
	
	/**
	 * Column and row of the key currently pressed, or -1 when none.
	 */
	private int keyPosX = -1, keyPosY = -1;  	
	
	private Image img_buffKeyBoard = null;
		
	private Graphics graphics = null;

	private String[] softKeyLabels = new String[3];
	private Image[] imgSK = new Image[3];
	private Event  leftSoftKeyEvent  = null;
	private Event  rightSoftKeyEvent  = null;
	/**
	 * Pressed soft-key slot (0 left, 1 middle, 2 right), or -1.
	 */
	private int index = -1;
	/**
	 * trans is the vertical offset added when painting; hook is the offset the closing slide runs
	 * to.
	 */
	private int trans=0, hook=0;
	private boolean isOpening = true;
	private boolean isEffect = false;

	/**
	 * Each row is a color scheme: gradient top, body, border, label text. COLOR_THEME picks the
	 * row for idle keys and COLOR_SELECT the row for pressed ones.
	 */
	int[][] COLOR= {{14145495,12829635,13553358,0},
					{10542066,5618661,3057109,0},
					{10857471,6055423,3555561,0},
					{15183348,13855977,12073939,0},
					{16769186,16765835,16762482,0},
					{10547916,5629347,2603638,0},
					{13959124,11730610,52224,0}
				};
	int COLOR_THEME =0;
	int COLOR_SELECT = 2;
	public VirtualKEY() {
		KEY_DISTANCE = 3;		
		ins = this;
	}
	
	public void setBound(int ileft, int itop, int iW, int iH, byte imode)
	{
		w = iW == -1 ? GLives.ScreenWidth : iW;
		h = iH == -1 ? GLives.ScreenHeight : iH;
		if(img_buffKeyBoard != null)
			{
				img_buffKeyBoard=null; 
				System.gc();
			}
		// One pixel larger than the area, because rw and rh each include a trailing pixel.
		img_buffKeyBoard = Image.createImage(w + 1, h + 1);
		graphics = img_buffKeyBoard.getGraphics();
		if(imode>-1) this.style = imode; 
		// Must run before the placement below, since it computes rw and rh.
		make_BaseKeyBoard();
		// -1 centers horizontally (or, for itop, aligns to the bottom edge). Values below -1 are
		// offsets from the right or bottom edge: screen 240, rw 200, ileft -5 gives 35. Other
		// values are absolute.
		iLeft_Qwerty = ileft == -1 ? (GLives.ScreenWidth - rw) >> 1 : (ileft < -1 ? ileft += (GLives.ScreenWidth - rw) : ileft);
		iTop_Qwerty = itop == -1 ? (GLives.ScreenHeight - rh) : (itop < -1 ? itop += (GLives.ScreenHeight - rh) : itop);
	}
	
	public void setCommand(Event left, Event right)
	{
		leftSoftKeyEvent = left;
		rightSoftKeyEvent = right;
		drawCommand();
		// While any soft-key event is set, the space key carries "_", so pressing it sends '_'
		// instead of ' '. The pre-rendered buffer shows the new label only after make_BaseKeyBoard
		// redraws.
		if(rightSoftKeyEvent != null || leftSoftKeyEvent !=null) sKey[sKey.length - 1][sKey[0].length - 2] ="_";
		else sKey[sKey.length - 1][sKey[0].length - 2] =" ";
	}
	
	public void setCommand(String cmdLeft, String cmdMidle, String cmdRight)
	{
		this.softKeyLabels[0] = cmdLeft;
		this.softKeyLabels[1] = cmdMidle;
		this.softKeyLabels[2] = cmdRight;
		drawCommand();
	}
	
	/**
	 * Images take precedence over the text labels when soft keys are drawn.
	 */
	public void setCommand(Image imgL, Image imgM, Image imgR)
	{
		this.imgSK[0] = imgL;
		this.imgSK[1] = imgM;
		this.imgSK[2] = imgR;
		drawCommand();
	}
	
	public void showKeyboard(int ileft, int itop, boolean isEffect)
	{
		// Does nothing on devices without touch.
		if(GLives.isTouchable)
		{
			bShow = true;
			iLeft_Qwerty = ileft == -1 ? (GLives.ScreenWidth - rw) >> 1 : (ileft < -1 ? ileft += (GLives.ScreenWidth - rw) : ileft);
			iTop_Qwerty = itop == -1 ? GLives.ScreenHeight - rh : (itop < -1 ? itop += (GLives.ScreenHeight - rh) : itop);
			if(isEffect)
			{
				isOpening = true;
				this.isEffect = isEffect;
				// Starts the keyboard fully below the screen bottom, so update slides it up to its
				// position.
				trans = GLives.ScreenHeight - iTop_Qwerty;
			}
			else this.isEffect = false;
	    }
	}
	
	/**
	 * With the effect on, this reports false as soon as closing begins, even while the keyboard is
	 * still sliding out.
	 */
	public boolean isShow(){ return isEffect?isOpening:bShow; }
	
	public void hideKeyboard()
	{
		if(isEffect)
		{
			isOpening  = false;
			hook = GLives.ScreenHeight - iTop_Qwerty;
		}else bShow = false;
	}
	
	public void update()
	{
		if(isEffect)
		{
			if(isOpening)
			{
				// Removes about half the remaining offset each frame, e.g. 100, 49, 24, 11, 5, 2,
				// 0; the +2 makes sure it lands on 0.
				if (trans > 0) trans -= (trans+2) >> 1;
			}
			else
			{
				// Moves halfway toward hook each frame. bShow is cleared only after hook is
				// reached, so paint keeps drawing during the slide-out.
				if (trans < hook) trans += (hook - trans +2) >> 1;
				else bShow = false;
			}
		}
	}
	
	public void paint(Graphics g)
	{	
		if(bShow)
		{
			// Only called from here, so the animation advances once per painted frame while shown.
			update();
			if(img_buffKeyBoard != null) g.drawRegion(img_buffKeyBoard, 0,0, rw, rh, 0, iLeft_Qwerty,iTop_Qwerty+ trans, 0);
			if(Touch.isPressed)
			{	
				if(keyPosX != -1 && keyPosY != -1) draw_Key(g, keyPosY, keyPosX, iLeft_Qwerty, iTop_Qwerty, true);
				else if(index != -1) draw_Key(g, index, iLeft_Qwerty, iTop_Qwerty, true);
			}
		}	
	}

	
	/**
	 * Returns false for touches outside the keyboard. True means the touch was consumed, even when
	 * it hits a gap and selects nothing.
	 */
	public boolean pointer(int x, int y)
	{ 
		keyPosX = -1;
		keyPosY = -1;
		index = -1;
		if(isClickOut(x,y)) return false;

		// All four layouts have four rows, so anything below them is the soft-key row, split into
		// a quarter, a half and a quarter. Without a right soft-key event this falls through, ky
		// becomes 4, and nothing is selected.
		if(rightSoftKeyEvent != null && y > iTop_Qwerty + (KEY_HEIGHT + KEY_DISTANCE)*4){
			if(x < (iLeft_Qwerty + (rw >> 2)))  index = 0;//left softkey
			else if(x<(iLeft_Qwerty + (rw >> 2) + (rw >> 1)))  index = 1;//middle softkey
			else index = 2;
		}else{
		
		int kx = (x - iLeft_Qwerty)/(KEY_WIDTH + KEY_DISTANCE);
		// Touches in the gap select nothing: with a pitch of 24 and a width of 21, offset 46 gives
		// kx 1 with remainder 22 > 21.
		if( x - iLeft_Qwerty - ((KEY_WIDTH + KEY_DISTANCE) * kx) > KEY_WIDTH) return true;
		int ky = (y - iTop_Qwerty)/(KEY_HEIGHT + KEY_DISTANCE);
		if( y - iTop_Qwerty - ((KEY_HEIGHT + KEY_DISTANCE) * ky)> KEY_HEIGHT) return true;
		
		if(kx >= 0 && kx < arrKey[0].length && ky >= 0 && ky < arrKey.length)
		{
			keyPosX = kx;
			keyPosY = ky;
		}
		}
		return true;
	}
	
	public boolean  isClickOut(int x, int y)
	{
		if(x < iLeft_Qwerty || x > iLeft_Qwerty + rw || y < iTop_Qwerty || y > iTop_Qwerty + rh) return true;
		return false;
	}

	
	public void pointer_Released(int x, int y)
	{
		if(keyPosX != -1 && keyPosY != -1) 
		{
			// -43 means the keyboard handled the press itself, for example a mode switch.
			int key = passKEY(keyPosY, keyPosX);
			if(key != -43) 
			{
				// Sets isqwerty to match the layout shown (true for styles 0 and 1) for this one
				// key event, then restores the caller's value.
				boolean isqwyerty=TextInput.me.isqwerty;
				TextInput.me.isqwerty = this.style < 2;
				GLives.ins.onkeyDown(key);
				TextInput.me.isqwerty =isqwyerty;
			}
		}
		else if(index != -1)
		{
			if(index == 0) { if(leftSoftKeyEvent != null) leftSoftKeyEvent.action(); }
			else if(index == 1) GLives.ins.onkeyDown(32);
			else if(rightSoftKeyEvent != null) rightSoftKeyEvent.action();
		}
		// Clears the selection so the next paint shows no pressed key.
		keyPosY = -1;
		keyPosX = -1;
		index = -1;
	}
	
	private void make_BaseKeyBoard()
	{
		if (style == 0) arrKey = sKey;
		else if (style == 1) arrKey = sSbol;
		else if (style == 2) arrKey = sNumFull;
		else if (style == 3) arrKey = sNumLite;
		// Example: w 240 with 10 columns gives (240-33)/10 = 20, plus 1 for styles 0 and 1 = 21,
		// so rw = 210+30+1 = 241. The height divides by rows+1 to leave room for the soft-key row:
		// h 150 gives 132/5 = 26 and rh = 5*29+1 = 146.
		KEY_WIDTH = (w - (arrKey[0].length + 1) * KEY_DISTANCE) / arrKey[0].length;
		KEY_HEIGHT = (h - (arrKey.length + 1 + 1) * KEY_DISTANCE) / (arrKey.length + 1);
		if (style <= 1) KEY_WIDTH += 1;
		this.rw = arrKey[0].length * KEY_WIDTH + arrKey[0].length * KEY_DISTANCE + 1;
		this.rh = (arrKey.length + 1) * KEY_HEIGHT + (arrKey.length + 1) * KEY_DISTANCE + 1;
		// The case key's label names the case it switches to.
		if(this.style != 1 && this.style != 3) arrKey[arrKey.length - 1][arrKey[0].length - 1] = isUpperCase ? "ab" : "AB";
		// The numpad toggle's label names the other numpad.
		if(this.style >= 2) arrKey[arrKey.length - 1][arrKey[0].length - 2] = style == 3 ? "Abc" : "123";

		if(img_buffKeyBoard != null)
		{
			graphics.setColor(0xffffff);
			graphics.fillRect(0, 0, w + 1, h + 1);
			for(int j = 0; j < arrKey.length; j++)
			{
				for(int i = 0; i < arrKey[0].length; i++) 
				{
					// Case conversion only happens in sKey and sNumFull; for example "2.abc"
					// becomes "2.ABC".
					if(this.style != 1 && this.style != 3 
						&& arrKey[j][i].length() > 0 
						&& !(j == arrKey.length - 1 && i == arrKey[0].length - 1)//leave the case key's label as is
						&& !(this.style == 2 && arrKey[j][i].charAt(0) == 'C')//leave the numpad clear key as is
						) arrKey[j][i] = isUpperCase ? arrKey[j][i].toUpperCase() : arrKey[j][i].toLowerCase();
					draw_Key(graphics, j, i, 0, 0, false);
				}
			}
			drawCommand();
		}	
	}

	private void drawCommand()
	{
	    if(graphics != null)
		{
			graphics.setColor(0xffffff);
			// Clears the soft-key band before it is redrawn.
			graphics.fillRect(0, arrKey.length * (KEY_HEIGHT + KEY_DISTANCE) + KEY_DISTANCE - 2, rw, KEY_HEIGHT + 2);
			if(rightSoftKeyEvent != null){
				for(int i = 0; i < 3; i++) draw_Key(graphics, i, 0, 0, false);	
			}
			else {
				// Without a right soft-key event, a single wide idle bar fills the row.
				drawKey(graphics, 1, arrKey.length * (KEY_HEIGHT + KEY_DISTANCE) + KEY_DISTANCE - 2, 
				rw-3, KEY_HEIGHT+1, 1, COLOR[COLOR_THEME][0], COLOR[COLOR_THEME][1], COLOR[COLOR_THEME][2]);
		}
	}		
	}
	
	private void draw_Key(Graphics g, int row, int col, int left, int top, boolean press)
	{
		int x = left + KEY_DISTANCE + (KEY_WIDTH + KEY_DISTANCE) * col;
		int y = top + KEY_DISTANCE + (KEY_HEIGHT + KEY_DISTANCE) * row;
		if(press)//pressed key is drawn enlarged
		{
			// A pressed key is drawn as a popup that reaches one key height above the key, with
			// its label in the upper part so the finger does not cover it. Empty cells are only
			// highlighted in place.
			if(arrKey[row][col].length()!=0)
			drawKey(g, x - KEY_DISTANCE - 2, y - KEY_HEIGHT - 2, KEY_WIDTH + KEY_DISTANCE*2+1, KEY_HEIGHT * 2+1, 1, COLOR[COLOR_SELECT][0], COLOR[COLOR_SELECT][1], COLOR[COLOR_SELECT][2]);
			else 	drawKey(g, x - 2, y - 2, KEY_WIDTH + 1, KEY_HEIGHT + 1, 1, COLOR[COLOR_SELECT][0], COLOR[COLOR_SELECT][1], COLOR[COLOR_SELECT][2]);

			StaticObj.drawStringBold (g, arrKey[row][col], x + KEY_WIDTH / 2, y - KEY_HEIGHT +(KEY_HEIGHT - StaticObj.getHeightFont(true)) / 2+1, 2, COLOR[COLOR_SELECT][3], -1);
		}
		else {
			drawKey(g, x - 2, y - 2, KEY_WIDTH + 1, KEY_HEIGHT + 1, 1, COLOR[COLOR_THEME][0], COLOR[COLOR_THEME][1], COLOR[COLOR_THEME][2]);
			StaticObj.drawString (g, arrKey[row][col], x + KEY_WIDTH / 2, y + (KEY_HEIGHT - StaticObj.getHeightFont(true)) / 2, 2, COLOR[COLOR_THEME][3], -1);
		}
	}
	
	private void draw_Key(Graphics g, int index, int left, int top, boolean press)
	{
		// Slots start at 0, rw/4 and 3*rw/4; the middle slot is twice as wide as the others.
		int x = left + KEY_DISTANCE + (index<2?index:3) * (rw >> 2);
		int y = top + KEY_DISTANCE + arrKey.length * (KEY_HEIGHT + KEY_DISTANCE);
		
		int cr=press?COLOR_SELECT:COLOR_THEME;
		int mw = index==1?rw >> 1 : (rw >> 2);
		drawKey(g, x - 2, y - 2, mw-3, KEY_HEIGHT + 1, 1, 
			COLOR[cr][0], COLOR[cr][1], COLOR[cr][2]);
		if(imgSK[index] != null) g.drawImage(imgSK[index], x - 2 + (mw >> 1), y + (KEY_HEIGHT >> 1), StaticObj.ANCHOR_HCENTER_VCENTER);
		else if(softKeyLabels[index] != null) StaticObj.drawString(g, softKeyLabels[index], x - 2 + (mw >> 1), 
							y + ((KEY_HEIGHT )-StaticObj.getHeightFont(true)) /2, 2, press?0xff:0x888888, 0xffffff);
	}
	/**
	 * The outline covers w+1 by h+1 pixels. The body is colorBelow with its top half in
	 * colorAbove. The border lines stop short of the corners, and one diagonal pixel at each
	 * corner rounds them.
	 */
	private void drawKey(Graphics g, int x, int y, int w, int h, int acrConner, int colorAbove, int colorBelow, int colorBorder)
	{
		//bg
		g.setColor(colorBelow);
		g.fillRect(x + 2, y + 2, w - 3, h - 3);
		g.setColor(colorAbove);//gradient
		g.fillRect(x + 2, y + 2, w - 3,(h>>1) -2);	
		
		//border
		g.setColor(colorBorder);
		int width = w + 1,
			height = h + 1;
		
		g.fillRect(x+2,y,width-4,1);//top
		g.fillRect(x+2,y+height-1,width-4,1);//bottom
		
		g.fillRect(x,y+2,1,height-4);//left
		g.fillRect(x+width-1,y+2,1,height-4);//right
		
		g.fillRect(x + 1, y + 1, 1, 1);// top left
		g.fillRect(x + 1, y + height - 2, 1, 1);// bottom left
		g.fillRect(x + width - 2, y + 1, 1, 1);// top right
		g.fillRect(x + width - 2, y + height - 2, 1, 1);// bottom right
	}
	
	/**
	 * Mode 2 only switches the full numpad to the lite one. Modes 0 and 1 set lower or upper case,
	 * turn the lite numpad back into the full one, and rebuild unless the symbols layout is
	 * active. Returns whether a rebuild happened.
	 */
	public boolean changeMode(int inewMode)
	{
		if(inewMode == 2) {
			if(style == 2) { style = 3; make_BaseKeyBoard(); return true; }
		}
		else {
			if(style == 3) style = 2;
			isUpperCase = inewMode == 1;
			if(style != 1) {make_BaseKeyBoard(); return true;}
		}
		
		return false;
	}
	
	// returns -43 when the press is handled by the keyboard itself
	private int passKEY(int row, int col)
	{
		int key = -43;
		// The mode key cycles style 0, 1, 2, then back to 0. From style 3 it wraps to 0 and tells
		// TextInput the current case. Numeric fields ignore it.
		if(row == arrKey.length - 1 && col == 0)//mode
		{
			if(TextInput.me != null && TextInput.me.isTypeNumeric) return -43;
			if(++style >= 3) 
			{
				if(this.style == 4)
				{
					if(TextInput.me != null) TextInput.me.inChangeMode(isUpperCase ? 1 : 0);
					
				}
				style = 0;
			}
			
			make_BaseKeyBoard();
			System.out.println("Extent KeyBoard!");
			return -43;
		}
		else if(arrKey[row][col] == "") return key;
		else if (this.style != 1 && this.style != 3 && row == arrKey.length - 1 && col == arrKey[0].length - 1)//upper/lowercase
		{
			changeMode(isUpperCase ? 0 : 1);
			if(TextInput.me != null) TextInput.me.inChangeMode(isUpperCase ? 1 : 0);
			return -43;
		}
		else if (this.style >= 2)
		{
			// The clear key sends backspace (8).
			if (arrKey[row][col].charAt(0) == 'C') return '\b';
			if(arrKey[row][col].equals(">>")) return -4;
			if(arrKey[row][col].equals("<<")) return -3;
			
			// The numpad toggle: style 2 goes to 3, and style 3 goes back to 2 with the current
			// case.
			if(row == arrKey.length - 1 && col == arrKey[0].length - 2)
			{
				System.out.println("Extent KeyBoard 123-ABC!");
				if(TextInput.me != null && TextInput.me.isTypeNumeric) return -43;
				changeMode(style == 2 ? 2 : (isUpperCase ? 1 : 0));
				if(TextInput.me != null) TextInput.me.inChangeMode(style == 3 ? 2 : (isUpperCase ? 1 : 0));
				return -43;
			}
		}
		else if(row == arrKey.length - 2 && col == arrKey[0].length - 1) return '\b';
		// Other keys send their first character, e.g. "5.jkl" returns '5'.
		return arrKey[row][col].charAt(0);
	}

	public int getWidth()
	{
		return rw;
	}
	
	public int getHeight()
	{
		return rh;
	}

	/**
	 * Clears ins, so later code reaching the keyboard through ins needs a new instance.
	 */
	public void destroy()
	{
		img_buffKeyBoard = null;
		ins = null;
	}

}
