/*
 * Holds a bitmap font: glyph image, character map string, per-character widths and one character
 * height.
 */
package braveNia.game.Pages.Util;

import braveNia.game.android.Image;

public class VFont {
	public Image imgFont;
	public String stMap = "";
	public int[] cw;
	public int ch;

	public VFont(Image imgFont, String stMap, int[] cw , int ch) {
		this.imgFont = imgFont;
		this.stMap = stMap;
		this.cw = cw;
		this.ch=ch;
	}

}
