/*
 * Wraps a sprite sheet image with its index and transparent colour. It loads the image from the
 * assets folder and, when resizing is on, scales its width and height by the given ratios.
 */
package braveNia.game.Pages.autogt;

import java.io.IOException;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Image;

public class CImageData {
	public int index;//chi so
	public Image img; //loaded image
	public int transp; //transparent color
	
	public CImageData(int id, String path, int transp, double tln, double tld, boolean isResize) {
		index = id;
		this.transp = transp;
		try {
			img = Image.createImageAtAssets("/"+path);
			if(isResize) {
				img=StaticObj.resizeImage(img, (int)(img.getWidth()*tln), (int)(img.getHeight()*tld));
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public CImageData(int id, Image img,int transp) {
		index = id;
		this.transp = transp;
		this.img=img;
	}

}
