/*
 * A single-line text box that takes phone-keypad multi-tap, qwerty and virtual-keyboard input,
 * keeps a caret and a horizontal scroll offset, and paints itself. updateKeyPressed routes each
 * key: printable qwerty keys and numeric digits go to keyPressedAscii for a direct insert, while
 * keypad digits in the other input types go to keyPressedAny, which cycles through a key's letters
 * from print. paint calls update once per frame, and when keyInActiveState counts down to zero the
 * pending letter is fixed and lastKey is reset. Each edit calls setPasswordTest and setOffset to
 * rebuild the masked text and the scroll. inputType, mode and isqwerty are static, so every
 * instance shares them.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

public class TextField {
	public static boolean isqwerty;
	public int x;
	public int y;
	public int height;
	public int width;
	public boolean isFocus;
	private static final int MAX_SHOW_CARET_COUNER = 10;
	public int holdKey = 0;
	private static final int TEXT_GAP_X = 20;
	/**
	 * Indexed by typeXpeed; the number of frames a multi-tap letter stays replaceable by pressing
	 * the same key again.
	 */
	private static final int MAX_TIME_TO_CONFIRM_KEY[] = new int[] { 12, 12, 12, 12, 12, 12, 12 };
	/**
	 * Indexed by keyCode - '0'. Index 10 is reached through code 58 (mapped from '*') and index 11
	 * through 59. Mode 3 uses the last character of an entry, so "abc2" gives '2'.
	 */
	private static String print[] = new String[] { " 0", ".,?!_1\"/@$-():*+<=>;%&~#%^&*{}[];'/1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9", "*", "#" };
	private static int vendorDevice = 2;
	public static int inputType = 0;
	public static final int INPUT_TYPE_ANY = 0;
	public static final int INPUT_TYPE_NUMERIC = 1;
	public static final int INPUT_TYPE_PASSWORD = 2;
	public static int changeModeKey = 11;
	private static final int CARET_WIDTH = 2;
	private static final int CARET_HEIGHT = 32;
	private static final int CARET_SHOWING_TIME = 3;
	public static int mode = 0;
	public static final int FPT = 3;
	/**
	 * Indexed by mode and drawn at the right edge; setOffset and the clip in paint reserve its
	 * width.
	 */
	public static final String modeNotify[] = new String[] { "abc", "Abc", "ABC", "123" };
	private String text = "";
	private String passwordText = "";
	private String paintedText = "";
	public int caretPos = 0;
	private int counter = 0;
	private int maxTextLenght = 255;
	private int offsetX = 0;
	/**
	 * -1983 is the idle value restored by update. -1984 is set after navigation keys or a '-' to
	 * '_' swap, and it stops keyPressedAny from dropping mode 1 to mode 0.
	 */
	private int lastKey = -1983;
	/**
	 * Frames left before the pending multi-tap letter is confirmed; while above zero, a password
	 * field shows the character before the caret.
	 */
	private int keyInActiveState = 0;
	private int indexOfActiveChar = 0;
	/**
	 * Frames during which the caret is drawn solid after a left or right move.
	 */
	private int showCaretCounter = MAX_SHOW_CARET_COUNER;

	public boolean isGame;
	public static final int NOKIA=0;
	public static final int MOTO=1;
	public static final int ORTHER=2;

	public boolean changTextBox = true;

	public TextField() {
		this.text = "";
		init();
	}

	public TextField(int x, int y, int h, int w, boolean isFocus) {
		this.x= x;
		this.y = y;
		height = h;
		width = w;
		this.isFocus = isFocus;
	}
	public boolean isMove = true;

	/**
	 * Assigns the static inputType, so the type applies to all fields. Numeric input forces mode
	 * 3, and the caret starts at the end of the text.
	 */
	public TextField(String text, int aMaxLenght, int iputType) {
		this.text = text;
		this.maxTextLenght = aMaxLenght;
		this.inputType = iputType;
		
		if (inputType == TextField.INPUT_TYPE_NUMERIC) {
			mode = 3;
		}
		setPasswordTest();
		init();
		setOffset();
		caretPos = text.length();
	}

	private void init() {
		height = 20;
	}
	public void setBound(int x1,int y1,int w1,int h1){
		x = x1;
		y = y1;
		width = w1;
		height = h1;
	}
	
	public void setSize(int w1,int h1){
		width = w1;
		height = h1;
	}
	public int getWidth() {
		return width;
	}
	public int[] getPosition(){
		int temp[] = {
				x,y
		};
		return temp;
	}
	public void setPosition(int x,int y){
		this.x = x;
		this.y = y;
	}
	public void paintFocus(Graphics g) {
	}
	/**
	 * Moves the caret to the character under a touch inside the box, measured with the bold or
	 * normal bitmap font depending on screen width.
	 */
	public void updateTouch(int xTouch1,int yTouch1){
		if(paintedText==null)return;
		if (xTouch1 < x ||xTouch1 > x +width||
				yTouch1 < y ||yTouch1 > y +height) {
			return;
		}
		int wT=xTouch1-x-offsetX-CARET_WIDTH-1;
		int i;
		if(GUIManager.WIDTH>240)
			i=StaticObj.bmf_bold.stringPosFix(paintedText, wT);
		else
			i=StaticObj.bmf_normal.stringPosFix(paintedText, wT);		
		// Clamps the index to 0..length, so a touch left of the text or past its end puts the
		// caret at that edge.
		if(i<0)
			caretPos=0;
		else if(i>=paintedText.length())
			caretPos=paintedText.length();
		else
			caretPos=i;
		setOffset();
	}
	
	/**
	 * Deletes the character before the caret (backspace); it does nothing when the caret is at 0.
	 */
	public void clear() {
		if(caretPos>0	&& text.length()>0){
			text = text.substring(0, caretPos - 1) + text.substring(caretPos, text.length());
			caretPos--;
			setOffset();
			setPasswordTest();
			holdKey=0;
		}
	}

	/**
	 * Scrolls the text so the caret stays inside the box, clear of the mode label. offsetX is the
	 * shift applied to the text and ends at 0 or below.
	 */
	public void setOffset() {
		if (inputType == INPUT_TYPE_PASSWORD) {
			paintedText = passwordText;
		} else {
			paintedText = text;
		}
		// The text is scrolled left but its end now leaves room, so pull it back to the right.
		if (offsetX < 0 && SystemFont.getWidth(paintedText) + offsetX < width- TEXT_GAP_X-CARET_WIDTH-1) {
			offsetX = width- SystemFont.getWidth(paintedText);
		}
		// Caret left of the box: scroll so it sits TEXT_GAP_X*2 = 40 px in. For example, a prefix
		// width of 100 with offsetX -120 gives -20, so offsetX becomes -100+40 = -60.
		if (offsetX + SystemFont.getWidth(paintedText.substring(0, caretPos)) <= 0) {
			offsetX = -SystemFont.getWidth(paintedText.substring(0, caretPos));
			offsetX += TEXT_GAP_X * 2;
		} else if (offsetX + SystemFont.getWidth(paintedText.substring(0, caretPos)) >= width
				- SystemFont.getWidth(modeNotify[mode]) - CARET_WIDTH) {
			// Caret would reach the mode label: place it TEXT_GAP_X left of the label's edge.
			offsetX = width - CARET_WIDTH - SystemFont.getWidth(modeNotify[mode]) - SystemFont.getWidth(paintedText.substring(0, caretPos))- TEXT_GAP_X;
		}
		if (offsetX > 0) {
			offsetX = 0;
		}
	}

	/**
	 * Inserts keyCode as a character at the caret and advances the caret; it is ignored when the
	 * text is at maxTextLenght or the key is '#'.
	 */
	private void keyPressedAscii(int keyCode) {
		if (text.length() < maxTextLenght && keyCode!='#') {
			String ttext = text.substring(0, caretPos) + (char) keyCode;
			if (caretPos < text.length()) {
				ttext = ttext + text.substring(caretPos, text.length());
			}
			text = ttext;
			caretPos++;
			setPasswordTest();
			setOffset();

		}
	}

	/**
	 * Multi-tap input. Pressing '2' inserts 'a'; pressing '2' again before update resets lastKey
	 * replaces it with 'b', then 'c', then '2', then wraps around.
	 */
	private void keyPressedAny(int keyCode) {
		if (keyCode == lastKey) {
			indexOfActiveChar = (indexOfActiveChar + 1) % (print[keyCode
					- '0'].length());
			char c = print[keyCode - '0'].charAt(indexOfActiveChar);
			if (mode == 0) {
				c = Character.toLowerCase(c);
			} else if (mode == 1) {
				c = Character.toUpperCase(c);
			} else if (mode == 2) {
				c = Character.toUpperCase(c);
			} else {
				// Mode 3 always takes the digit at the end of the entry, whatever the tap count.
				c = print[keyCode - '0'].charAt(print[keyCode - '0'].length() - 1);
			}
			// Overwrites the character before the caret; the caret does not move.
			String ttext = text.substring(0, caretPos - 1) + c;
			if (caretPos < text.length()) {
				ttext = ttext + text.substring(caretPos, text.length());
			}
			text = ttext;
			keyInActiveState = MAX_TIME_TO_CONFIRM_KEY[typeXpeed];
			setPasswordTest();
		} else {
			
			if (text.length() < maxTextLenght) {
				// Mode 1 drops to mode 0 before the insert unless lastKey holds the -1984 marker.
				if (mode == 1 && lastKey != -1984) {
					mode = 0;
				}
				indexOfActiveChar = 0;
				char c = print[keyCode - '0'].charAt(indexOfActiveChar);
				if (mode == 0) {
					c = Character.toLowerCase(c);
				} else if (mode == 1) {
					c = Character.toUpperCase(c);
				} else if (mode == 2) {
					c = Character.toUpperCase(c);
				} else {
					c = print[keyCode - '0'].charAt(print[keyCode - '0'].length() - 1);
				}
				String ttext = text.substring(0, caretPos) + c;
				if (caretPos < text.length()) {
					ttext = ttext + text.substring(caretPos, text.length());
				}
				text = ttext;
				keyInActiveState = MAX_TIME_TO_CONFIRM_KEY[typeXpeed];
				caretPos++;
				setPasswordTest();
				setOffset();
			} else {
				// At maximum length nothing is inserted and lastKey keeps its old value.
				return;
			}
			
		}
		lastKey = keyCode;

	}

	/**
	 * Returns false when the key was consumed. It returns true for unrecognised keys, for left or
	 * right at the text edge, and after a caught exception.
	 */
	public boolean updateKeyPressed(int keyCode) {
		try {
			if (inputType != INPUT_TYPE_PASSWORD) {
				StaticObj.PrintOut("haha "+keyCode);
			}
			 
			holdKey = 0;
	
			 
			// A letter from a physical keyboard switches the shared isqwerty flag on; nothing here
			// switches it off.
			if (keyCode >= 'A' && keyCode <= 'z'&&!VirtualKEY.isVSendKey && !VirtualKEY.isVirtualKeyBoard)
			{
				isqwerty = true;
			 
				typingModeAreaWidth = 0;

			}
			if (isqwerty||(VirtualKEY.isVSendKey&&VirtualKEY.style==1)) {
				if(!VirtualKEY.isVSendKey ){
					// A second consecutive '-', arriving while keyInActiveState is below the
					// limit, replaces the '-' before the caret with '_'.
					if(keyCode=='-'){
						if (keyCode== lastKey && keyInActiveState < MAX_TIME_TO_CONFIRM_KEY[typeXpeed])
						{
							text = text.substring(0, caretPos - 1) + "_" + text.substring(caretPos);
							paintedText = text;
							setPasswordTest();
							setOffset();
							lastKey = -1984;
							return false;
						}else{
							lastKey = '-';
						}
					}
				}
				 
				VirtualKEY.isVSendKey = false;
				// In qwerty or virtual style 1, every code from space upward is handled here and
				// consumed.
				if (keyCode >= ' ') {
					if (inputType == INPUT_TYPE_NUMERIC) {
						// With vendorDevice 3, letter keys are mapped to digits for numeric
						// fields.
						if (vendorDevice == 3) {
							switch (keyCode) {
							case 'W':
							case 'w':
								keyCode = '1';
								break;
							case 'E':
							case 'e':
								keyCode = '2';
								break;
							case 'R':
							case 'r':
								keyCode = '3';
								break;
							case 'S':
							case 's':
								keyCode = '4';
								break;
							case 'D':
							case 'd':
								keyCode = '5';
								break;
							case 'F':
							case 'f':
								keyCode = '6';
								break;
							case 'Z':
							case 'z':
								keyCode = '7';
								break;
							case 'X':
							case 'x':
								keyCode = '8';
								break;
							case 'C':
							case 'c':
								keyCode = '9';
								break;
							}
						}
						if (keyCode >= '0' && keyCode <= '9') {
						System.out.println(">>>>>>>>>>>>>>>1");
							keyPressedAscii(keyCode);
						}
					} else {
						if(inputType==INPUT_TYPE_PASSWORD){
							// Keeps the just-typed character visible in the masked text for the
							// confirm time.
							keyInActiveState=MAX_TIME_TO_CONFIRM_KEY[typeXpeed];
						}
						keyPressedAscii(keyCode);
					}
					return false;
				}
			}

			// Cycles mode 0 to 3 and back to 0; numeric fields stay pinned at mode 3.
			if (keyCode==changeModeKey) {
				mode++;
				if (mode > TextField.FPT) {
					mode = 0;
				}
				if (inputType == INPUT_TYPE_NUMERIC) {
					mode = TextField.FPT;
				}
				// Set to 1 so that the next update resets lastKey.
				keyInActiveState = 1;
				lastKey = keyCode;
				return false;
			}
			if(keyCode=='*'){
				// maps to the "*" entry of print
				keyCode=58;
			}
			if(keyCode=='#'){
				return false;
			}
			if (keyCode==32) {
				keyPressedAscii(keyCode);
				return false;
			}

			// Codes 48 to 59 are '0' to '9' plus the two extra print entries.
			if (keyCode > 47 && keyCode <= 59) {
				if (inputType == INPUT_TYPE_ANY || inputType == INPUT_TYPE_PASSWORD) {
					keyPressedAny(keyCode);
				} else if (inputType == INPUT_TYPE_NUMERIC) {
					keyPressedAscii(keyCode);
					keyInActiveState = 1;
				}
			} else {
				// Any other key ends a multi-tap sequence.
				indexOfActiveChar = 0;
				lastKey = -1984;
				if (keyCode == 14) { // left
					if (caretPos > 0) {
						caretPos--;
						setOffset();
						showCaretCounter = MAX_SHOW_CARET_COUNER;
						return false;
					}
				} else if (keyCode == 15) { // right
					if (caretPos < text.length()) {
						caretPos++;
						setOffset();
						showCaretCounter = MAX_SHOW_CARET_COUNER;
						return false;
					}
				} else {
					if (keyCode == 19) { // clear
						clear();
						return false;
					}
					lastKey = keyCode;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	public static void changeMode(int m) {
		mode = m;
		if (inputType == INPUT_TYPE_NUMERIC) {
			mode = TextField.FPT;
		}
	}

	/**
	 * Each call advances the blink and confirm counters through update before drawing.
	 */
	public void paint(Graphics g) {
		update();
		if (inputType == INPUT_TYPE_PASSWORD) {
			paintedText = passwordText;
		} else {
			paintedText = text;
		}
	
		g.setColor(0x000000);
		g.fillRect(x, y, width, height);
		SystemFont.drawString(g, modeNotify[mode],x + width- 1, y + 2, 2, 0xffffff);
		g.setColor(0xffffff);
		g.drawRect(x,y,width,height);
		// Clips the text so it stays out of the mode label, with the top edge no higher than
		// HIGHT_TEXT_FIELD+1.
		g.setClip(x, y>StaticObj.HIGHT_TEXT_FIELD+1?y:StaticObj.HIGHT_TEXT_FIELD+1,
				width - SystemFont.getWidth(modeNotify[mode]) - CARET_WIDTH-1, height);
		if (paintedText == null)
			paintedText = "";
		SystemFont.drawString(g, paintedText, offsetX + x+3,
				 y + (height - SystemFont.getHeight()) / 2, 0, 0xffffff);

		// The caret is solid while a letter is pending or after a move; otherwise it blinks, 3
		// frames on and 3 off.
		if ( keyInActiveState > 0 ||
				showCaretCounter > 0 ||
				(counter / TextField.FPT) % 2 == 0) {
			g.setColor(0x0000ff);
			g.fillRect(offsetX + x+3
					+ SystemFont.getWidth(paintedText.substring(0, caretPos)) - CARET_WIDTH,
					y + (height - CARET_HEIGHT) / 2, CARET_WIDTH,
					CARET_HEIGHT);
		}
		// Restores the full-screen clip for later drawing.
		g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}
	int typeXpeed=0;
	int typingModeAreaWidth=0;
	/**
	 * Called on each frame a key is held; left and right repeat on every fourth call.
	 */
	public void keyHold(int keyCode) {
		
		holdKey++;
		if (keyCode == 19 || keyCode == 18) {
			int i=holdKey % (TextField.FPT * 7);
			 
		}else	if (	keyCode == 15) {
			if(holdKey % 4==0){
				 updateKeyPressed(keyCode);
			}
		} else if (keyCode == 14) {
			if(holdKey % 4==0){
				 updateKeyPressed(keyCode);
			}
		}
	}

	/**
	 * Masks the text with '*', revealing the character before the caret while keyInActiveState is
	 * above zero. For example, "abc" with the caret at 3 gives "**c".
	 */
	private void setPasswordTest() {
		if (inputType == INPUT_TYPE_PASSWORD) {
			passwordText = "";
			for (int i = 0; i < text.length(); i++) {
				passwordText += "*";
			}
			if (keyInActiveState > 0 && caretPos > 0) {
				passwordText = passwordText.substring(0, caretPos - 1) + text.charAt(caretPos - 1) + passwordText.substring(caretPos, passwordText.length());
			}
			return;
		}

	}

	/**
	 * Per-frame tick. When the countdown reaches zero, the next press of the same key starts a new
	 * letter.
	 */
	public void update() {
		counter++;
		if (keyInActiveState > 0) {
			keyInActiveState--;
			if (keyInActiveState == 0) {
				indexOfActiveChar = 0;
				lastKey = -1983;
				setPasswordTest();
			}
		}
		if (showCaretCounter > 0) {
			showCaretCounter--;
		}
	}

	/**
	 * Resets only the text and the caret.
	 */
	public void clearText() {
		text = "";
		caretPos = 0;
	}

	public String getText() {
		String txtTemp=text;
		return txtTemp;
	}

	public void setText(String s) {
		text = s;
	}

	public int getMaxTextLenght() {
		return maxTextLenght;
	}

	public void setMaxTextLenght(int maxTextLenght) {
		this.maxTextLenght = maxTextLenght;
	}

	public int getIputType() {
		return inputType;
	}

	public void setIputType(int iputType) {
		inputType = iputType;
	}

	/**
	 * Returns the shared HIGHT_TEXT_FIELD constant, not the height field.
	 */
	public int getHeight() {
		return StaticObj.HIGHT_TEXT_FIELD;
	}
	

}
