/*
 * Wraps an Android Bitmap behind a small image API. Static factories build the bitmap from a size,
 * a pixel array, a file, a byte array, a drawable or an asset, and return null instead of an Image
 * when decoding fails. Instances give the size, read pixels and build a Graphics on demand that
 * draws only onto mutable bitmaps.
 */
package braveNia.game.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Pages.CoreGame.GUIManager;

public class Image {
	public Bitmap bmp = null;
	/**
	 * Built on the first getGraphics call and reused afterwards.
	 */
	private Graphics graphics = null;
	
	public Image(Bitmap bm){
		bmp = bm; 
	}
	public static Image createImage(int w, int h) {
        Bitmap tmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (tmp != null){
        	return new Image(tmp);
        }
        return null;
    }
	public static Image createImageFromFile(String filePath){
    	Bitmap tmp = BitmapFactory.decodeFile(filePath);
    	if (tmp != null)
    		return new Image(tmp);
    	return null;
    }
	/**
	 * processAlpha picks ARGB_8888, which keeps alpha; otherwise RGB_565 is used, which has no
	 * alpha channel.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height,boolean processAlpha){
		Bitmap tmp = Bitmap.createBitmap(rgb, width, height, processAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		 
		if (tmp != null)
    		return new Image(tmp);
    	return null;
    }
	public static Image createImage(byte[] data, int offset, int length) throws IOException {
		Bitmap tmp = BitmapFactory.decodeByteArray(data, offset, length);
          
        if (tmp != null){
        	return new Image(tmp);
        }
        return null;
    }
	public static Image createImage(byte[] data, int x, int y, int w, int h) throws IOException {
		Bitmap tmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		tmp = Bitmap.createBitmap(tmp, x, y, w, h);
         
        if (tmp != null){
        	return new Image(tmp);
        }
        return null;
    }
	
	public static Image createImageAtDrawable(String sRes) throws IOException {
		Image img = null;
		Bitmap tmp = null;
		// Reduces the path to a bare file name: "/img/hero.png" gives i=4, e=9 and name "hero",
		// which is looked up as a drawable; e<=0 covers names without a dot, and e-i<=1 rejects an
		// empty name.
		int i = sRes.lastIndexOf('/');
		int e = sRes.lastIndexOf('.');
		if (e <= 0)
			e = sRes.length();
		if (e - i <= 1)
			return null;
		String name =  sRes.substring(i+1, e);		
		int id = Static.App.getResources().getIdentifier(name, "drawable", Static.App.getPackageName());
		if (id != 0){
			tmp = BitmapFactory.decodeResource(Static.App.getResources(), id);
			if (tmp != null){
				img = new Image(tmp);
			}
    	}	
		return img;
	}
	
	/**
	 * substring(1) drops the leading character, so "/ui/bg.png" opens asset "ui/bg.png"; a failure
	 * to open or decode ends as null.
	 */
	public static Image createImageAtAssets(String sRes) throws IOException {
		Bitmap tmp = null;
		InputStream in = null;
	    try {
	      in = Static.App.getAssets().open(sRes.substring(1));
	      tmp = BitmapFactory.decodeStream(in);
    	} catch (IOException e) {
    	} finally {
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException e) {
    			}
    		}
    	}
    	if (tmp != null){
    		return new Image(tmp);
    	}
    	return null;
	}
	
	public static Image createImage(String stpart) throws IOException {
		Bitmap tmp = null;
		// Adding "/" and then stripping it leaves the asset path as the style prefix followed by
		// stpart.
		String sRes = ("/"+GUIManager.STYLE_SCREEN+stpart).substring(1);
		InputStream in = null;
	    try {
	      in = Static.App.getAssets().open(sRes);
	      tmp = BitmapFactory.decodeStream(in);
    	} catch (IOException e) {
    	} finally {
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException e) {
    			}
    		}
    	}
    	if (tmp != null){
    		return new Image(tmp);
    	}
    	return null;
	}
	
	public int getWidth(){
		return bmp.getWidth();
	}
	
	public int getHeight(){
		return bmp.getHeight();
	}
	
	public Graphics getGraphics(){	 	
		// Stays null for an immutable bitmap, since a Canvas can only be built on a mutable one.
		if(graphics == null && bmp.isMutable()){	 		
			graphics = new Graphics(new Canvas(bmp));	 
		}	 
		return graphics;	 
	}
	
	/**
	 * ibegin is the first index written in data and s_iWline is the row stride.
	 */
	public void getRGB(int[] data, int ibegin, int s_iWline, int x,int y,int s_iWcanvas,int s_iHcanvas) {
		bmp.getPixels(data, ibegin, s_iWline, x, y, s_iWcanvas, s_iHcanvas);
	}
	
	
}
