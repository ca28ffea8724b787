package braveNia.game.Pages.Util;

import java.util.Vector;

import braveNia.game.android.Graphics;

// Image fonts (VFont: a strip of glyphs, its char map and widths); WhiteFont draws the debug overlay.
public class MyFonts {
	public static VFont WhiteFont;

	public static int getHeight(VFont f) {
		return f.ch;
	}

	public static int getWidthOf(VFont f, String st) {
		int w = 0;
		for (int i = 0; i < st.length(); i++) {
			int c = f.stMap.indexOf(st.charAt(i));
			w += c < 0 ? f.cw[0] : f.cw[c];
		}
		return w;
	}

	// breaks st into lines no wider than w, at spaces where it can
	public static String[] splitStrInLine(VFont f, String st, int w) {
		Vector lines = new Vector();
		String line = "";
		String[] words = StaticObj.split(st, " ");
		for (int i = 0; i < words.length; i++) {
			String next = line.equals("") ? words[i] : line + " " + words[i];
			if (getWidthOf(f, next) > w && !line.equals("")) {
				lines.addElement(line);
				next = words[i];
			}
			line = next;
		}
		lines.addElement(line);
		String[] res = new String[lines.size()];
		lines.copyInto(res);
		return res;
	}

	// draws st from the glyph strip with gap pixels between glyphs, clipped to the width w
	public static void drawString(Graphics g, int gap, String st, int x, int y, int anchor, int w) {
		VFont f = WhiteFont;
		int left = x;
		for (int i = 0; i < st.length() && x - left < w; i++) {
			int c = f.stMap.indexOf(st.charAt(i));
			if (c >= 0) {
				// glyph c starts where the map's first c glyphs end
				g.drawRegion(f.imgFont, getWidthOf(f, f.stMap.substring(0, c)), 0, f.cw[c], f.ch, 0, x, y, anchor);
				x += f.cw[c] + gap;
			} else
				x += f.cw[0] + gap;
		}
	}
}
