/*
 * Measures and draws text with one shared anti-aliased Paint sized to RGBFont.FONT_MEDIUM.
 */
package braveNia.game.Pages.Util;

import android.graphics.Paint;

import braveNia.game.Core.RGBFont;
import braveNia.game.android.Graphics;

// Text in the device's system font, for TextField; align 0 = left, 1 = centre, 2 = right.
public class SystemFont {
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static {
		paint.setTextSize(RGBFont.FONT_MEDIUM);
	}

	public static int getWidth(String st) {
		return (int) paint.measureText(st);
	}

	public static int getHeight() {
		// With a null argument this returns the font's recommended line spacing in pixels.
		return paint.getFontMetricsInt(null);
	}

	public static void drawString(Graphics g, String st, int x, int y, int align, int color) {
		// Copies the shared paint's settings into the Graphics paint before the colour is set.
		g.p.set(paint);
		g.setColor(color);
		// y is the top of the text, and x is its left edge, centre or right edge depending on
		// align.
		g.drawString(st, x, y, Graphics.TOP | (align == 2 ? Graphics.RIGHT : align == 1 ? Graphics.HCENTER : Graphics.LEFT));
	}
}
