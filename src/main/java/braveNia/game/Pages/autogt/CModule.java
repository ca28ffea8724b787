/*
 * Records a rectangle x, y, w, h on the image taken from an image entry; frame modules later copy
 * these values.
 */
package braveNia.game.Pages.autogt;

import braveNia.game.android.Image;

public class CModule {
	public String id; 		//chi so trong file (MD-0x1...)
	public Image img;
	public int x;
	public int y;
	public int w;
	public int h;
	
	public CModule(String id, CImageData imgData, int x, int y, int w, int h) {
		this.id = id;
		img = imgData.img;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

}
