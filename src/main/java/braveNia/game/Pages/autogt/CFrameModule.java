/*
 * Draws one rectangle of a sprite sheet at an offset inside a frame. The source rectangle is
 * scaled by the horizontal and vertical ratios. The anim frame's flag decides where the rectangle
 * lands, and the module flag XORed with it decides whether it is drawn mirrored, so two flips
 * cancel out.
 */
package braveNia.game.Pages.autogt;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class CFrameModule {
	public Image img;
	public int ox;
	public int oy;
	public int w;
	public int h;
	public int xF;
	public int yF;
	public int flag;
	public double ty_le_ngang=1;
	public double ty_le_doc=1;
	public boolean isResize=false;
	public CFrameModule(CModule module, int ox, int oy, double tln, double tld, int flag, boolean _isResize) {
		this.ox = ox;
		this.oy = oy;
		this.flag = flag;
		ty_le_ngang = tln;
		ty_le_doc = tld;
		isResize = _isResize;
		
		img = module.img;
		w = module.w;
		h = module.h;
		xF = module.x;
		yF = module.y;
	}
	
	public void render(int x, int y, int oxAF, int oyAF, int flagAF, Graphics g) {
		int x_oxFM_oxAF = 0;
		int y_oyFM_oyAF = 0;
	
		//xu ly voi anchor tren animFrame
		switch (flagAF) {
			case CSpriteManager.FLAG_NONE:
				x_oxFM_oxAF = ox + x + oxAF;
				y_oyFM_oyAF = oy + y + oyAF;
				break;
			case CSpriteManager.FLAG_FLIP_X:
				// For a flipped frame the module offset is negated and its width subtracted. With
				// x 100, ox 10, oxAF 0 and w 20 the region spans 70 to 90, which mirrors the
				// unflipped span of 110 to 130 about x.
				x_oxFM_oxAF = x - ox+ oxAF - w;
				y_oyFM_oyAF = oy + y + oyAF;
				break;
			}
			
		//xu ly voi anchor tren frameModule
		switch (flag^flagAF) {
			case CSpriteManager.FLAG_NONE:
				g.drawRegion(img, (int)(xF*ty_le_ngang), (int)(yF*ty_le_doc), (int)(w*ty_le_ngang), (int)(h*ty_le_doc), 0, x_oxFM_oxAF, y_oyFM_oyAF, StaticObj.ANCHOR_LEFT_TOP);
				break;
			case CSpriteManager.FLAG_FLIP_X:
				g.drawRegion(img, (int)(xF*ty_le_ngang), (int)(yF*ty_le_doc), (int)(w*ty_le_ngang), (int)(h*ty_le_doc), 2, x_oxFM_oxAF, y_oyFM_oyAF, StaticObj.ANCHOR_LEFT_TOP);
				break;
		}
	}
	
	/* draws the whole image at the module offset */
	public void render(int x_oxAF, int y_oyAF, Graphics g) {
		g.drawImage(img, x_oxAF + ox, y_oyAF + oy, StaticObj.ANCHOR_LEFT_TOP);
	}
	
	
}
