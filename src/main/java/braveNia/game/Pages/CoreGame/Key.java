/*
 * Maps raw device key codes onto 21 fixed slots and keeps two flags per slot: keyPressed for a
 * press and keyHold for a key still down. keyPressed(int) sets both flags and returns the slot.
 * keyReleased clears the slot and recomputes isHoldKey from all hold flags. resetKeyPressed clears
 * only the press flags, so held keys persist until release.
 */
package braveNia.game.Pages.CoreGame;

import braveNia.game.Pages.Util.TextField;

public class Key {
	/**
	 * Slots run 0..20; each index written by keyPressed(int) is below this.
	 */
	public static final int NUMBER_KEY = 21;
	/**
	 * Returned by keyPressed(int) for unmapped codes; never used as an array index.
	 */
	public static final int INVALID_KEY = -2013;
	public static boolean isHoldKey = false;
	public static int currentKeycode;
	//keypress
	public static boolean[] keyPressed = new boolean[NUMBER_KEY];
	
	//keyhold
	public static boolean[] keyHold = new boolean[NUMBER_KEY];
	
	/**
	 * Last code at or above space, or TextField.changeModeKey, kept for text entry;
	 * resetKeyPressed sets it back to 0.
	 */
	public static int currentAsciiKeyPressed = 0;
	
	/**
	 * Returns the slot for keyCode or INVALID_KEY. currentKeycode records the raw code and
	 * isHoldKey turns true even for unmapped codes. Example: '7' (55) gives slot 7, and -5, 10 and
	 * 13 all give slot 16.
	 */
	public static int keyPressed(int keyCode){
		// the '*' key leaves this initial value as its result
		int key = 10;
		currentKeycode = keyCode ;
		isHoldKey = true;
		// Control codes below space are not stored as text unless they equal the change-mode key.
		if(keyCode >= ' ' || keyCode == TextField.changeModeKey)
			currentAsciiKeyPressed = keyCode;
		// device key codes; digits arrive as ASCII '0'..'9'
		switch(keyCode) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			//normal key
				keyPressed[keyCode - '0'] = true;
				keyHold[keyCode - '0'] = true;
				key = keyCode - '0';
				break;
			
			case -39:
			case -2:
				keyPressed[13] = true;
				keyHold[13] = true;
				key = 13;
				break;
			
			case -38:
			case -1:
				keyPressed[12] = true;
				keyHold[12] = true;
				key = 12;
				break;
				
			case -4:
				keyPressed[15] = true;
				keyHold[15] = true;
				key = 15;
				break;
				
			case -3:
				keyPressed[14] = true;
				keyHold[14] = true;
				key = 14;
				break;
				
			case '*':
				keyPressed[10] = true;
				keyHold[10] = true;
				break;
				
			case '#':
				keyPressed[11] = true;
				keyHold[11] = true;
				key = 11;
				break;
				
			case -8:
			case 8:
				keyPressed[19] = true;
				keyHold[19] = true;
				key = 19;
				break;
				
			case -5:
			case 10:
			case 13:
				keyPressed[16] = true;
				keyHold[16] = true;
				key = 16;
				break;
			case -21:
			case -6:
				keyPressed[17] = true;
				keyHold[17] = true;
				key = 17;
				break;
			case -22:
			case -7:
				keyPressed[18] = true;
				keyHold[18] = true;
				key = 18;
				break;
			case -11:
				keyPressed[20] = true;
				keyHold[20] = true;
				key = 20;
				break;
			default:
				key = INVALID_KEY;
		}
		
		return key;
	}
	
	public static void keyRepeated(int keyCode){

	}
	
	/**
	 * Clears the slot that keyPressed(int) maps keyCode to. isHoldKey then stays true only if some
	 * other slot is still held, so releasing one of two held keys leaves it true. Unmapped codes
	 * clear nothing but still recompute the flag.
	 */
	public static void keyReleased(int keyCode){
		switch(keyCode){
			case -39:
			case -2:
				resetKeyAt(13);
				break;
				
			case -38:
			case -1:
				resetKeyAt(12);
				break;
				
			case -4:
				resetKeyAt(15);
				break;
				
			case -3:
				resetKeyAt(14);
				break;
			
			case '*':
				resetKeyAt(10);
				break;
				
			case '#':
				resetKeyAt(11);
				break;
				
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				resetKeyAt(keyCode - '0');
				break;
				
			case -11:
				resetKeyAt(20);
				break;
				
			case -8:
			case 8:
				resetKeyAt(19);
				break;
				
			case -5:
			case 10:
			case 13:
				resetKeyAt(16);
				break;
			case -21:
			case -6:
				resetKeyAt(17);
				break;
			case -22:
			case -7:
				resetKeyAt(18);
				break;
		}
		isHoldKey = false;
		for(int i=0;i<keyHold.length;i++){
			if(keyHold[i])
			{
				isHoldKey = true;
				break;
			}
		}
	}
	
	/**
	 * Clears the press flags and the pending text code; hold flags stay set.
	 */
	public static void resetKeyPressed(){
		for(int i=0;i<NUMBER_KEY;i++){
			keyPressed[i] = false;
		}
		currentAsciiKeyPressed = 0;
	}
	public static void resetKeyHold(){
		for(int i=0;i<NUMBER_KEY;i++){
			keyHold[i] = false;
		}
	}
	/**
	 * key must be 0..20, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void resetKeyAt(int key){
		keyHold[key] = false;
		keyPressed[key] = false;
	}
}
