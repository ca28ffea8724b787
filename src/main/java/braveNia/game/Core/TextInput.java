/*
 * Edits a single line of text, taking either multi-tap digit keys (0–9 cycle through letter
 * groups) or direct character codes from a QWERTY keyboard. updateKeyPressed routes each key to
 * keyPressedAny, keyPressedNumeric or keyPressedAscii. Those methods splice the text at caretPos,
 * then setPasswordTest rebuilds the masked copy and setOffset scrolls so the caret stays visible.
 * update must be called once per frame: it counts down the multi-tap window, re-hides the last
 * password character and drives the caret blink that paint reads. The focused instance is
 * published in the static me, and its mode is pushed to VirtualKEY.ins.
 */
package braveNia.game.Core;

import braveNia.game.android.Graphics;

public class TextInput {
    /*
     * Const int
     */

    private final int MAX_TIME_TO_CONFIRM_KEY = 14;
    private final int CARET_HEIGHT = 2;
    private final int CARET_WIDTH = 6;
    /**
     * Caret blink half-period in update calls: paint shows the caret while counter / 5 is even, so
     * it is 5 frames on and 5 frames off.
     */
    private final int CARET_SHOWING_TIME = 5;
    private final int spaceX = 7;
    /**
     * Frames the caret is forced visible after a LEFT or RIGHT move, counted down by update.
     */
    private final int MAX_SHOW_CARET_COUNER = 10;
    /*
     * Key
     * 
     */
    private String[] print = null;
    /**
     * Multi-tap table indexed by digit key: each press of the same key steps to the next character
     * of its string, e.g. key 2 gives a, b, c, 2, then a again.
     */
    private String[] printabc = { " 0", ".,?!\"1-()@/:*+<=>;_$%&", "abc2", "def3", "ghi4",
	    "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    private String[] printABC = { " 0", ".,?!\"1-()@/:*+<=>;_$%&", "ABC2", "DEF3", "GHI4",
	    "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9" };
    /**
     * Labels drawn at the right of the field; iMode indexes them, and 2 means digit-only entry.
     */
    private String[] mode = { "abc", "ABC", "123" };
    private int iMode = 0;
    /**
     * inputType to restore when leaving numeric mode 2 for a letter mode.
     */
    private int inputTypeBak = 0;
    /*
     * Text
     * 
     */
    private String text = "";
    private boolean isPassword = false;
    /**
     * Same length as text, all asterisks except possibly the character before the caret while
     * keyInActiveState is positive.
     */
    private String passwordText = "";
    /**
     * Whichever of text or passwordText was last chosen for drawing; setOffset and updateTouch
     * measure this string.
     */
    private String paintedText = "";
    /*
     * UI and Value
     * 
     */
    private int caretPos = 0; // Text have lengh 'textLength', so caretPos =>
    // [0, textLength]
    private int counter = 0;
    private int maxTextLenght = 255;
    private int offsetX = 0;
    /**
     * Digit key of the character still open for multi-tap; the negative values assigned elsewhere
     * never equal a key 0–9, so the next digit starts a new character.
     */
    private int lastKey = -1983;
    private int keyInActiveState = 0;
    private int indexOfActiveChar = 0;
    private int showCaretCounter = MAX_SHOW_CARET_COUNER;
    /*
     * public param
     */
    public int inputType = 0;
    public boolean isTypeNumeric = false;
    public int height = 0;
    public int width = 0;
    public int x = 0;
    public int y = 0;
    public int color = 0;
    public boolean isFocused = false;
    public boolean isqwerty = false;
    /**
     * Last field that called setFocus.
     */
    public static TextInput me = null;
    public static final int INPUT_TYPE_ANY = 0;
    public static final int INPUT_TYPE_NUMERIC = 1;
    public static final int INPUT_TYPE_PASSWORD = 2;

    /*
     * Constructor
     */
    public TextInput(String text, int maxLen, int inputType) {
	// Numeric fields keep print null and start in mode 2, so only keyPressedNumeric and digit
	// ASCII input reach the text.
	if (inputType != TextInput.INPUT_TYPE_NUMERIC) {
	    this.print = printabc;
	} else {
	    iMode = 2;
	}
	this.isTypeNumeric = iMode == 2;
	this.text = text;
	this.maxTextLenght = maxLen;
	inputTypeBak = inputType;
	this.inputType = inputType;
	// Password fields are handled as INPUT_TYPE_ANY for keys; isPassword alone switches drawing to
	// the masked copy.
	if (inputType == INPUT_TYPE_PASSWORD) {
	    this.inputTypeBak = TextInput.INPUT_TYPE_ANY;
	    this.inputType = TextInput.INPUT_TYPE_ANY;
	    this.isPassword = true;
	    setPasswordTest();
	    paintedText = passwordText;
	}

	// The caret starts after the initial text.
	caretPos = text.length();
    }

    public void setBound(int x, int y, int width, int height, int color) {
	this.x = x;
	this.y = y;
	this.width = width;
	this.height = height;
	this.color = color;
    }

    /**
     * Also syncs the virtual keyboard to this field's current mode when one exists.
     */
    public void setFocus() {
	isFocused = true;
	TextInput.me = this;
	if (VirtualKEY.ins != null) {
	    VirtualKEY.ins.changeMode(iMode);
	}
    }

    /**
     * Backspace: removes the character before the caret, e.g. "abc" with caret 2 becomes "ac" with
     * caret 1; nothing happens at caret 0.
     */
    public void clear() {
	if (caretPos > 0) {
	    if (text.length() > 0) {
		text = text.substring(0, caretPos - 1)
			+ text.substring(caretPos, text.length());
		// The masked copy is cut at the same place so both strings keep the same length.
		if (isPassword) {
		    passwordText = passwordText.substring(0, caretPos - 1)
			    + passwordText.substring(caretPos,
				    passwordText.length());
		}
		caretPos--;
		setOffset();
	    }
	}
    }

    /**
     * clear all text.
     */
    public void clearAll() {
	text = "";
	passwordText = "";
	caretPos = 0;
	// Ends any pending multi-tap so the next digit inserts a new character.
	lastKey = -43;
    }

    /**
     * Set for textOffset and caretOffset
     */
    public void setOffset() {
	if (isPassword) {
	    paintedText = passwordText;
	} else {
	    paintedText = text;
	}
	// Visible text width is the field width minus the left margin, the mode label and a gap of
	// spaceX, e.g. width 100 and label 20 give 100 - 7 - 20 - 7 = 66.
	int w = width - spaceX - GLives.ins.bmf_normal.stringWidth(mode[iMode])
		- spaceX;
	int tw = GLives.ins.bmf_normal.stringWidth(paintedText);
	int cw = GLives.ins.bmf_normal.stringWidth(paintedText
		.substring(0, caretPos));

	// If the text is scrolled left but its end now falls short of the right edge (after a
	// deletion), pull it right so its end meets the edge.
	if (offsetX < 0 && offsetX + tw < w) {
	    offsetX = w - tw;
	}
	// Keeps the caret inside [0, w]: with w 66, the caret at 80 px and offsetX 0, offsetX becomes
	// 66 - 80 = -14, scrolling the text left.
	if (offsetX + cw <= 0) {
	    offsetX = -cw;
	} else if (offsetX + cw >= w) {
	    offsetX = w - cw;
	}
	// Never scrolls right of the start, so short text stays left-aligned.
	if (offsetX > 0) {
	    offsetX = 0;
	}
    }

    /**
     * This function inserts a typed character at the caret.
     * 
     * @param keyCode
     */
    public void keyPressedAscii(int keyCode) {
	try {
	    // Full text refuses the character here, rather than overwriting as keyPressedAny does.
	    if (text.length() < maxTextLenght) {
		String ttext = "" + text.substring(0, caretPos) + (char) keyCode;

		if (caretPos < text.length()) {
		    ttext += text.substring(caretPos, text.length());
		}
		text = ttext;

		caretPos++;
		setPasswordTest();
		setOffset();
	    }
	} catch (Exception e) {
	}
    }

    /**
     * This function process key press with type = INPUT_TYPE_ANY.
     * 
     * @param keyCode
     */
    public void keyPressedAny(int keyCode) {
	/*
	 * special for caretPos = 0 & lenght = max
	 */
	if (caretPos == 0 && text.length() == maxTextLenght) {
	    // Full text with the caret at the start has no character before the caret to overwrite, so
	    // the key is dropped and multi-tap is reset.
	    lastKey = -43;
	    /*
	     * special for other
	     */
	} else if (keyCode == lastKey) {
	    // Same key again within the window: the character just before the caret is replaced by the
	    // next one in the key's string, e.g. 'a' on key 2 becomes 'b'; the caret stays put and the
	    // window restarts.
	    indexOfActiveChar = (indexOfActiveChar + 1)
		    % print[keyCode].length();
	    String ttext = "" + text.substring(0, caretPos - 1)
		    + print[keyCode].charAt(indexOfActiveChar);
	    if (caretPos < text.length()) {
		ttext += text.substring(caretPos, text.length());
	    }
	    text = ttext;
	    keyInActiveState = MAX_TIME_TO_CONFIRM_KEY;
	    setPasswordTest();
	} else {
	    // New key: its first character is inserted at the caret, or, when the text is already
	    // full, overwrites the character before the caret so the length stays at the limit.
	    if (text.length() <= maxTextLenght) {
		indexOfActiveChar = 0;
		String ttext = ""
			+ text
				.substring(
					0,
					caretPos
						- (text.length() == maxTextLenght ? 1
							: 0))
			+ print[keyCode].charAt(indexOfActiveChar);
		if (caretPos < text.length()) {
		    ttext += text.substring(caretPos, text.length());
		}
		text = ttext;
		keyInActiveState = MAX_TIME_TO_CONFIRM_KEY;
		// Advances past the inserted character; at the limit the caret moves only when it sits
		// just before the last character.
		if ((caretPos < text.length() && text.length() < maxTextLenght)
			|| (text.length() == maxTextLenght && caretPos == text
				.length() - 1)) {
		    caretPos++;
		}
		setPasswordTest();
		setOffset();
	    }
	}
	lastKey = keyCode;
    }

    /**
     * This function process key press with type = INPUT_TYPE_NUMERIC.
     * 
     * @param keyCode
     */
    public void keyPressedNumeric(int keyCode) {
	// Uses the same splice and caret rules as keyPressedAny's new-key case, but appends the digit
	// as its decimal number with no cycling.
	if (text.length() <= maxTextLenght) {
	    String ttext = ""
		    + text
			    .substring(
				    0,
				    caretPos
					    - (text.length() == maxTextLenght ? 1
						    : 0))
		    + keyCode;
	    if (caretPos < text.length()) {
		ttext += text.substring(caretPos, text.length());
	    }
	    text = ttext;
	    keyInActiveState = MAX_TIME_TO_CONFIRM_KEY;
	    if ((caretPos < text.length() && text.length() < maxTextLenght)
		    || (text.length() == maxTextLenght && caretPos == text
			    .length() - 1)) {
		caretPos++;
	    }
	    setPasswordTest();
	    setOffset();
	}
    }

    /**
     * Switches the mode and also tells VirtualKEY.ins, which must be set before this is called.
     */
    public void ChangeMode(int inewMode) {
	inChangeMode(inewMode);
	VirtualKEY.ins.changeMode(inewMode);
    }

    /**
     * Modes 0 and 1 restore the saved inputType and pick the lower- or upper-case table. Mode 2
     * saves the current type and forces numeric input, but only from ANY or password fields. Other
     * values change only iMode.
     */
    public void inChangeMode(int inewMode) {
	if (inewMode == 0) {
	    inputType = inputTypeBak;
	    print = printabc;
	} else if (inewMode == 1) {
	    inputType = inputTypeBak;
	    print = printABC;

	} else if (inewMode == 2) {
	    if (inputType == TextInput.INPUT_TYPE_ANY || isPassword) {
		inputTypeBak = inputType;
		inputType = TextInput.INPUT_TYPE_NUMERIC;
	    }
	}
	iMode = inewMode;
    }

    /**
     * This function moves the caret to the touched position in this text input.
     * 
     * @param x
     * @param y
     */
    public void updateTouch(int x, int y) {

	if (paintedText == null) {
	    return;
	}
	if (x >= this.x && x <= this.x + width && y >= this.y
		&& y <= this.y + height) {
	    // Horizontal touch position measured from the start of the scrolled text; stringPosFix
	    // turns it into a character index, which is clamped here to [0, length].
	    int wT = x - this.x - spaceX - offsetX;
	    int i = GLives.ins.bmf_normal.stringPosFix(paintedText, wT);
	    if (i < 0) {
		caretPos = 0;
	    } else if (i >= paintedText.length()) {
		caretPos = paintedText.length();
	    } else {
		caretPos = i;
	    }
	    // Moving the caret by touch ends any multi-tap in progress.
	    lastKey = -43;
	    setOffset();
	}
    }

    /**
     * Process key pressed on Keypad on this text input.
     * 
     * @param keyCode
     * @return false : not process this event. true : this event has been
     *         processed.
     */
    public boolean updateKeyPressed(int keyCode) {

	boolean handled = true;

	System.out.println("TextInput Key=" + keyCode);

	if (keyCode == KEY.POUND) {
	    System.out.println("Mode=" + mode[iMode]);

	    // POUND cycles abc → ABC → 123 → abc, except in fields created numeric, and discards any
	    // pending ASCII code.
	    if (isTypeNumeric == false) {
		iMode = iMode + 1;
		if (iMode >= mode.length) {
		    iMode = 0;
		}
		ChangeMode(iMode);
		KEY.AsciiKeyPressed = 0;
	    }

	} else if (keyCode == KEY.STAR) {
	    KEY.AsciiKeyPressed = 0;

	} else {
	    // A keypad-invalid code that carries an ASCII character marks the device as having a
	    // QWERTY keyboard; the flag then stays set.
	    if (keyCode == KEY.INVALID_KEY && KEY.AsciiKeyPressed != 0) {
		isqwerty = true;
	    }

	    if (isqwerty) {
		// A '-' right after another '-' (lastKey still '-') replaces the previous character with
		// '_' while keyInActiveState is below MAX_TIME_TO_CONFIRM_KEY; lastKey then changes, so a
		// third '-' is typed normally.
		if (KEY.AsciiKeyPressed == '-') {
		    if (KEY.AsciiKeyPressed == lastKey
			    && keyInActiveState < MAX_TIME_TO_CONFIRM_KEY) {
			text = text.substring(0, caretPos - 1) + '_' + text.substring(caretPos);
			paintedText = text;
			setPasswordTest();
			setOffset();
			lastKey = -1984;
			return handled;
		    }
		    lastKey = '-';
		}
		// Codes below 32 (control characters) fall through to the keypad handling below.
		if (KEY.AsciiKeyPressed >= 32) {
		    // Keeps a just-typed password character visible for MAX_TIME_TO_CONFIRM_KEY updates.
		    if (isPassword) {
			keyInActiveState = MAX_TIME_TO_CONFIRM_KEY;
		    }
		    // In numeric mode only '0'–'9' are inserted; other printable codes are still reported
		    // as handled but stay in KEY.AsciiKeyPressed.
		    if (inputType == TextInput.INPUT_TYPE_NUMERIC) {
			if (inputType == TextInput.INPUT_TYPE_NUMERIC) {
			    if (KEY.AsciiKeyPressed >= '0'
				    && KEY.AsciiKeyPressed <= '9') {
				keyPressedAscii(KEY.AsciiKeyPressed);
				KEY.AsciiKeyPressed = 0;
			    }
			    return handled;
			}
		    } else {

			// Letter modes force the case of the typed character before inserting it.
			if (iMode == 0) {
			    KEY.AsciiKeyPressed = ("" + (char) KEY.AsciiKeyPressed)
				    .toLowerCase().charAt(0);

			} else if (iMode == 1) {
			    KEY.AsciiKeyPressed = ("" + (char) KEY.AsciiKeyPressed)
				    .toUpperCase().charAt(0);

			}
			keyPressedAscii(KEY.AsciiKeyPressed);
			KEY.AsciiKeyPressed = 0;
		    }
		    return handled;
		}
	    }

	    // Unfocused fields report keypad keys as unhandled.
	    if (isFocused == false) {
		handled = false;
	    } else if (keyCode >= 0 && keyCode <= 9) {
		if (inputType == TextInput.INPUT_TYPE_ANY) {

		    keyPressedAny(keyCode);
		} else if (inputType == TextInput.INPUT_TYPE_NUMERIC) {
		    keyPressedNumeric(keyCode);
		}
	    } else if (keyCode == KEY.OK || keyCode == KEY.LEFT_SOFTKEY) {
		handled = false;
	    } else if (keyCode == KEY.UP || keyCode == KEY.DOWN) {
		isFocused = false;
		handled = false;
	    } else {
		// Any other key closes the pending multi-tap before the caret moves or a character is
		// deleted.
		indexOfActiveChar = 0;
		lastKey = -43;
		if (keyCode == KEY.LEFT) {
		    if (caretPos > 0) {
			caretPos--;
			setOffset();
			showCaretCounter = MAX_SHOW_CARET_COUNER;
		    }
		} else if (keyCode == KEY.RIGHT) {
		    if (caretPos < text.length()) {
			caretPos++;
			setOffset();
			showCaretCounter = MAX_SHOW_CARET_COUNER;
		    }
		} else if (keyCode == KEY.CLEAR || keyCode == KEY.RIGHT_SOFTKEY) {
		    clear();
		} else {
		    // Unrecognized keys are remembered in lastKey.
		    lastKey = keyCode;
		}
	    }
	}
	return handled;
    }

    /**
     * This function draw text view on Graphics g
     * 
     * @param g
     */
    public void paint(Graphics g) {
	// Chooses the masked or plain text on every frame, so drawing follows the latest
	// setPasswordTest.
	if (isPassword) {
	    paintedText = passwordText;
	} else {
	    paintedText = text;
	}

	// The mode label is drawn right-aligned 5 px from the right edge in grey and centred
	// vertically.
	GLives.ins.bmf_normal.drawString(g, mode[iMode], x + width - 5
		- GLives.ins.bmf_normal.stringWidth(mode[iMode]), y
		+ (height - GLives.ins.bmf_normal.getHeight()) / 2, 0, 0x999999, 0, false);
	// The clip keeps the scrolled text out of the left margin and the label area.
	g.setClip(x + spaceX, y + 2,
		width - 15
			- GLives.ins.bmf_normal.stringWidth(mode[iMode]), height - 2);

	GLives.ins.bmf_normal.drawString(g, paintedText, x + spaceX + offsetX, y
		+ (height - GLives.ins.bmf_normal.getHeight()) / 2, 0, color, 0, false);
	// The caret shows while a key is pending or just after a move, and otherwise blinks on
	// counter. It is a CARET_WIDTH by CARET_HEIGHT bar at the bottom edge of the text, placed
	// after the width of the text before the caret.
	if (isFocused && (keyInActiveState > 0 || showCaretCounter > 0 || ((counter / CARET_SHOWING_TIME) % 2) == 0)) {
	    g.setColor(0xff);
	    g.fillRect(x + spaceX
		    + offsetX
		    + GLives.ins.bmf_normal.stringWidth(paintedText.substring(0,
			    caretPos)), y + (height + GLives.ins.bmf_normal.getHeight()) / 2,
		    CARET_WIDTH, CARET_HEIGHT);
	}
	// Restores a full-screen clip for later drawing.
	g.setClip(0, 0, GLives.ScreenWidth, GLives.ScreenHeight);
    }

    /**
     * This function make text write like password view (****)
     */
    private void setPasswordTest() {
	// Rebuilds the mask from scratch, e.g. text "abc" with caret 3 and a key pending gives "**c".
	if (isPassword) {
	    passwordText = "";
	    for (int i = 0; i < text.length(); i++) {
		passwordText = passwordText + "*";
	    }
	    if (keyInActiveState > 0 && caretPos > 0) {
		passwordText = passwordText.substring(0, caretPos - 1)
			+ text.charAt(caretPos - 1)
			+ passwordText.substring(caretPos,
				passwordText.length());
	    }
	}
    }

    /**
     * This function process logic in this text input.
     */
    public void update() {
	counter++;
	if (keyInActiveState > 0) {
	    keyInActiveState--;
	    // When the window closes, the multi-tap character is confirmed and the password mask hides
	    // it again.
	    if (keyInActiveState == 0) {
		indexOfActiveChar = 0;
		lastKey = -43;
		setPasswordTest();
	    }
	}

	if (showCaretCounter > 0) {
	    showCaretCounter--;
	}
    }

    public String getText() {
	return text;
    }

    /**
     * Replaces the text and puts the caret at its end; the scroll offset is recomputed only on the
     * next setOffset call.
     */
    public void setText(String text) {
	this.text = text;
	if (isPassword) {
	    setPasswordTest();
	    paintedText = passwordText;
	}
	caretPos = text.length();
    }
}
