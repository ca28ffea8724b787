/*
 * Keeps a short rolling log of text lines and paints it as an overlay: the screen is tiled with a
 * shadow image, then the newest lines are drawn at the bottom with older ones stacked above.
 */
package braveNia.game.Pages.Util;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class DEBUG {
	public static Image imgShadow = null;
	static {
		try {
			imgShadow = Image.createImage("/others/shadow.png");
		} catch (Exception e) {
		}
		
	}

	public static Vector listCMD = new Vector();
	public static int maxList = 7;
	public static int mode = 0; // mode 0 : tu cach le, mode 1, mode 2,

	public static void addBug(String st) {

		// Drops the oldest line first so the list keeps the newest maxList entries.
		if (listCMD.size() == maxList) {
			listCMD.removeElementAt(0);
		}

		listCMD.addElement(st);
	}

	public static void paintDebug(Graphics g) {
		int yy = GUIManager.HEIGHT - MyFonts.getHeight(MyFonts.WhiteFont) - 3;
		g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		// The +1 adds a tile to cover the partial strip at the right and bottom edges.
		for (int i = 0; i < (GUIManager.WIDTH / imgShadow.getWidth()+1); i++) {
			for (int j = 0; j < (GUIManager.HEIGHT / imgShadow.getHeight()+1); j++) {
				g.drawImage(imgShadow, i * imgShadow.getWidth(),
						j * imgShadow.getHeight(), StaticObj.ANCHOR_LEFT_TOP);
			}
		}
		for (int i = listCMD.size() - 1; i >= 0; i--) {
			String[] st = MyFonts.splitStrInLine(MyFonts.WhiteFont,
					listCMD.elementAt(i).toString(), GUIManager.WIDTH-20);
			// Each entry is wrapped first, and yy moves up by its line count times line height
			// plus 3.
			yy -= st.length * ((MyFonts.getHeight(MyFonts.WhiteFont) + 3));
			for (int j = st.length - 1; j >= 0; j--) {
				MyFonts.drawString(g, 3, st[j], 5, yy + j * (MyFonts.getHeight(MyFonts.WhiteFont) + 3),
						0, GUIManager.WIDTH-20);
			}
		}
	}
}
