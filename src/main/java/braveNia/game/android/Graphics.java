/*
 * Adapts an Android Canvas to an anchor-based drawing API. Callers pass integer coordinates plus
 * anchor flags, and each drawing method adds the running translation (dx, dy), resolves the anchor
 * to a top-left or baseline point, then draws, mostly through the shared Paint p. Color, style and
 * font stay in p between calls, so a method that sets a style or color leaves it for the next one.
 * Clipping is either replaced outright and remembered in clip, or pushed with setClip1 and popped
 * with restoreClip.
 */
package braveNia.game.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import braveNia.game.Pages.Util.StaticObj;

public class Graphics {
	
	private Canvas _canvas = null;
	/**
	 * Holds the last rectangle given to setClip, already translated; it starts as 0,0,0,0, so
	 * getClipWidth and getClipHeight return 0 until setClip runs, and setClip1 never updates it.
	 */
	private Rect clip = null;
	
	/**
	 * Shared paint for the line, shape, text and region methods; its style and color persist, so
	 * fillRect, for example, leaves FILL set until another method changes it.
	 */
	public Paint p = new Paint();
	
	/**
	 * Running translation added to drawing coordinates and to setClip; translate adds to it and
	 * resetTranslate zeroes it.
	 */
	private int dx = 0, dy = 0;
	private Graphics(){}
	
	protected Graphics(Canvas $canvas)
	{
		_canvas = $canvas;
		clip = new Rect(0,0,0,0);
		resetTranslate();	
	}
	
	/**
	 * Anchor bit flags, combined with OR; the methods treat an anchor of 0 as TOP|LEFT, and
	 * BASELINE has no branch, so for text it leaves y as the baseline.
	 */
	public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT    = 4;
    public static final int RIGHT   = 8;
    public static final int TOP     = 16;
    public static final int BOTTOM  = 32;
    public static final int BASELINE = 64;
    public static final int SOLID = 0;
    public static final int DOTTED = 1;

	public void setClip(int $x,int $y,int $w,int $h)
	{
		clip.left = dx + $x;
		clip.top = dy + $y;
		clip.right = dx + $x + $w;
		clip.bottom = dy + $y + $h; 
		// REPLACE discards any earlier clip instead of intersecting with it, so this call can
		// widen the drawable area as well as narrow it.
		_canvas.clipRect(clip, Region.Op.REPLACE);
	}
	 /**
	  * Saves the canvas, then intersects the clip with an untranslated rectangle; each call needs
	  * a matching restoreClip, or the saved state stays on the canvas stack and keeps clipping
	  * later drawing.
	  */
	 public void setClip1(int x, int y, int width, int height) {
   		 _canvas.save(Canvas.ALL_SAVE_FLAG);
    	 _canvas.clipRect(x, y, x + width, y + height);
    }
    
	 public void restoreClip() {
			// Pops one canvas save, undoing the latest setClip1 or any other unmatched save.
			_canvas.restore();
		}	
	public void drawLine(int $x1,int $y1, int $x2,int $y2)
	{
		p.setStyle(Paint.Style.STROKE);
		 _canvas.drawLine(dx + $x1, dy + $y1, dx + $x2, dy + $y2, p);
	}
	
	public void setFont(Font $font)
	{		  
		 // Paint.set copies every attribute of Font.paint into p, color included, so a color set
		 // before setFont is overwritten; the Font argument itself is not read.
		 p.set(Font.paint);		
	}

	public void drawString(String $str,int $x,int $y,int $anchor)
	{
		int newx = $x, newy = $y;
		// Android's ascent is negative, so TOP with ascent -12 and y 10 puts the baseline at 22;
		// HCENTER with text 50 px wide at x 100 starts it at 75, and BOTTOM lifts the baseline by
		// the descent.
		if ($anchor == 0)
			$anchor = TOP | LEFT;
		//horizontal
		if (($anchor & RIGHT) == RIGHT)
			newx -= p.measureText($str);
		else if (($anchor & HCENTER) == HCENTER)
			newx -= (int)p.measureText($str)>>1;
		//vertical
		if (($anchor & TOP) == TOP)
			newy -= p.getFontMetricsInt ().ascent;
		else if((($anchor & BOTTOM) == BOTTOM))
			newy -= p.getFontMetricsInt ().descent;
		else if (($anchor & VCENTER) == VCENTER)
			newy -= (int)p.getTextSize()>>1;
		_canvas.drawText($str, dx + newx, dy + newy, p);
	}
	
	public void drawStringStore(String $str,int $x,int $y,int $anchor)
	{
		int newx = $x, newy = $y;
		if ($anchor == 0)
			$anchor = TOP | LEFT;
		// These settings are written into the static Font.paint itself, so they remain for later
		// setFont copies and any other user of Font.paint.
		Font.paint.setStyle(Paint.Style.FILL);
		Font.paint.setStrokeWidth(1);
		Font.paint.setAntiAlias(true);
		
		//horizontal
		if (($anchor & RIGHT) == RIGHT)
			newx -= Font.paint.measureText($str);
		else if (($anchor & HCENTER) == HCENTER)
			newx -= (int)Font.paint.measureText($str)>>1;
		//vertical
		if (($anchor & TOP) == TOP)
			newy -= Font.paint.getFontMetricsInt ().ascent;
		else if((($anchor & BOTTOM) == BOTTOM))
			newy -= Font.paint.getFontMetricsInt ().descent;
		else if (($anchor & VCENTER) == VCENTER)
			newy -= (int)Font.paint.getTextSize()>>1;
		_canvas.drawText($str, dx + newx, dy + newy, Font.paint);
	}
	
	public void drawChar(char $c,int $x,int $y,int $anchor)
	{
		String $str = $c + "";
		drawString($str,$x,$y,$anchor);
	}
	
	public void drawRGB(int[] $rgbData,int $offset,int $scanlength,int $x,int $y,int $width,int $height,boolean $processAlpha)
	{
		if($rgbData == null)
		 throw new NullPointerException();
		// Zero width or height draws nothing and returns before the bounds tests.
		if($width== 0 || $height == 0)
		return;
	    int     arrayLength = $rgbData.length;
	    boolean exception = $width < 0 || $height < 0 ||
	    ($offset < 0 || $offset >= arrayLength);
	    if(!exception)
	    {
	    	// With non-negative scanlength the call is rejected once (height-1)*scanlength + width
	    	// - 1 reaches the array length, e.g. height 3, scanlength 10, width 8 gives 27; a
	    	// negative scanlength passes only when height is 1.
	    	int necessaryLength = ($height-1)*$scanlength;
	    	exception = $scanlength >= 0 ? necessaryLength + $width - 1 >= arrayLength :
	            necessaryLength < 0;
	    }
	    if (exception)
            throw new ArrayIndexOutOfBoundsException();
	    int[] b = new int[$width*$height];
	    // With processAlpha false, OR with 0xFF000000 makes every pixel opaque; with true the
	    // source alpha byte is kept.
	    int a = $processAlpha ? 0 : 0xFF000000;
	    for(int i = 0;i<$height;i++)
	    {
	    	for(int j = 0;j<$width;j++)
	    	{
	    		// Packs row i into b at width ints per row; $offset then steps by scanlength to
	    		// the next source row.
	    		b[i*$width + j] = ($rgbData[$offset + j] | a);
	    	}
	    	$offset += $scanlength;
	    }
	    Image drawIm = Image.createRGBImage(b,$width,$height,true);
	    drawImage(drawIm,$x,$y,TOP|LEFT);
	}
	
	public void drawImage(Image $image, int $x, int $y, int $anchor)
	{
		int newx = $x, newy = $y;
		if ($anchor == 0)
			$anchor = TOP | LEFT;
		//horizontal
		if (($anchor & RIGHT) == RIGHT)
			newx -= $image.getWidth();
		else if (($anchor & HCENTER) == HCENTER)
			newx -= $image.getWidth()>>1;

		//vertical
		if (($anchor & BOTTOM) != 0)
			newy -= $image.getHeight();
		else if (($anchor & VCENTER) == VCENTER)
			newy -= $image.getHeight()>>1;
		if ($image.bmp != null) {
			_canvas.drawBitmap($image.bmp, dx + newx, dy + newy, null);
			
		}
	}

	public void drawRegion(Image $image,int $x_src,int $y_src,int $width,int $height,int $transform,int $x,int $y,int $anchor)
	{
		if($x_src + $width > $image.getWidth() || $y_src + $height>$image.getHeight()
			|| $width < 0 || $height < 0 || $x_src < 0 || $y_src <0)
			throw new IllegalArgumentException("Area out of Image");
		// Rejects drawing an image onto the Graphics that renders into that same image.
		if($image.getGraphics() == this)
			throw new IllegalArgumentException("Image is source and target");
		int width = $width, height = $height;
		int newAnchor = $anchor;
		if ($anchor == 0)
			newAnchor = TOP | LEFT;
		
        // The save here and restore at the end undo the rotate, scale and clipRect below; without
        // them every later draw would stay transformed and clipped.
        _canvas.save();
		switch ($transform) {
		case 0: // none
			if((newAnchor & HCENTER)!=0){
        		$x -= (width >> 1);
        	}else if((newAnchor & RIGHT)!=0){
        		$x -= width;
        	}
        
        	if((newAnchor & VCENTER)!=0){
        		$y -= (height >> 1);
        	}else if((newAnchor & BOTTOM)!=0){
        		$y -= height;
        	}
			
			$x += dx;
			$y += dy;
			break;
		case 5: // rotate 90
			// The canvas turns about the untranslated point (x, y), so anchor and translation
			// offsets are applied in the turned frame: a screen shift (dx, dy) of (5, 3) becomes
			// local x+3, y-5 here.
			_canvas.rotate(90,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & LEFT)!=0){
        		$y -= height;
        	}
			if((newAnchor & VCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & BOTTOM)!=0){
        		$x -= width;
        	}
			$x += dy;
			$y -= dx;
			break;
		case 3: // rotate 180
			_canvas.rotate(180,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & LEFT)!=0){
        		$x -= width;
        	}
			if((newAnchor & VCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & TOP)!=0){
        		$y -= height;
        	}
			// After a 180 degree turn a screen shift (dx, dy) is (-dx, -dy) in the local frame.
			$x -= dx;
			$y -= dy;
			break;
		case 6: // rotate 270
			_canvas.rotate(270,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & RIGHT)!=0){
        		$y -= height;
        	}
			if((newAnchor & VCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & TOP)!=0){
        		$x -= width;
        	}
			$x -= dy;
			$y += dx;
			break;
		case 2: // mirror
			// The horizontal flip about (x, y) reverses local x, so the screen shift dx is
			// subtracted while dy is still added.
			_canvas.scale(-1,1,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & LEFT)!=0){
        		$x -= width;
        	}
			if((newAnchor & VCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & BOTTOM)!=0){
        		$y -= height;
        	}
			$x -= dx;
			$y += dy;
			break;
		case 4: // mirror, rotate 90
			_canvas.scale(-1,1,$x,$y);
			_canvas.rotate(90,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & RIGHT)!=0){
        		$y -= height;
        	}
			if((newAnchor & VCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & BOTTOM)!=0){
        		$x -= width;
        	}
			$x += dy;
			$y += dx;
			break;
		case 1: // mirror, rotate 180
			_canvas.scale(-1,1,$x,$y);
			_canvas.rotate(180,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & RIGHT)!=0){
        		$x -= width;
        	}
			if((newAnchor & VCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & TOP)!=0){
        		$y -= height;
        	}
			$x += dx;
			$y -= dy;
			break;
		case 7: // mirror, rotate 270
			_canvas.scale(-1,1,$x,$y);
			_canvas.rotate(270,$x,$y);
			if((newAnchor & HCENTER)!=0){
				$y -= (height >> 1);
        	}else if((newAnchor & LEFT)!=0){
        		$y -= height;
        	}
			if((newAnchor & VCENTER)!=0){
				$x -= (width >> 1);
        	}else if((newAnchor & TOP)!=0){
        		$x -= width;
        	}
			$x -= dy;
			$y -= dx;
			break;
		}
	
		// Antialiasing is switched on in the shared p and stays on for later draws.
		p.setAntiAlias(true);
		// Clipping to width by height at (x, y) and drawing the whole bitmap shifted by (-x_src,
		// -y_src) shows only the source rectangle, e.g. x_src 16 and width 16 show columns 16 to
		// 31.
		_canvas.clipRect($x, $y, $x + width, $y + height);
		_canvas.drawBitmap($image.bmp, $x - $x_src, $y - $y_src, p);
		_canvas.restore();
	}
	public void drawAndRotateImage(Image $image, int rotateAngle, int $x, int $y, int $anchor)
	{
		int newx = $x, newy = $y;
		if ($anchor == 0)
			$anchor = TOP | LEFT;
		//horizontal
		if (($anchor & RIGHT) == RIGHT)
			newx -= $image.getWidth();
		else if (($anchor & HCENTER) == HCENTER)
			newx -= $image.getWidth()>>1;

		//vertical
		if (($anchor & BOTTOM) != 0)
			newy -= $image.getHeight();
		else if (($anchor & VCENTER) == VCENTER)
			newy -= $image.getHeight()>>1;
		_canvas.save();
		if ($image.bmp != null) {
			// The rotation pivots on the untranslated (x, y) while the bitmap lands at the
			// translated, anchor-adjusted point; save and restore confine the rotation to this
			// draw.
			_canvas.rotate(rotateAngle,$x,$y);
			_canvas.drawBitmap($image.bmp, dx + newx, dy + newy, null);
		}
		_canvas.restore();
	}

	public void drawAndScaleImage(Image $image,int newWidth,int newHeight,int $x,int $y,int $anchor)
	{
		// Resizes on each call; the anchor offsets below use the resized dimensions.
		Image newImage = StaticObj.resizeImage($image, newWidth, newHeight);
		
		int newx = $x, newy = $y;
		if ($anchor == 0)
			$anchor = TOP | LEFT;
		//horizontal
		if (($anchor & RIGHT) == RIGHT)
			newx -= newImage.getWidth();
		else if (($anchor & HCENTER) == HCENTER)
			newx -= newImage.getWidth()>>1;
		//vertical
		if (($anchor & BOTTOM) != 0)
			newy -= newImage.getHeight();
		else if (($anchor & VCENTER) == VCENTER)
			newy -= newImage.getHeight()>>1;
		if (newImage.bmp != null)
			_canvas.drawBitmap(newImage.bmp, dx + newx, dy + newy, null);
	}
	
	
	public void fillColor(int $x,int $y, int $w, int $h,int $color) // $color là 1 int
	{
		// The color goes to p unchanged, so its alpha byte counts (0x00RRGGBB draws nothing
		// visible), and both color and FILL stay on p afterwards.
		p.setColor($color);
		p.setStyle(Paint.Style.FILL);
		_canvas.drawRect(dx + $x,dy + $y, dx+ $x +$w, dy + $y + $h, p);
	}
	
	public void setColor(int $RGB)
	{
		int alpha = 255;
		// Forces alpha to 255: 0x336699 becomes 0xFF336699, and any alpha in the argument is
		// overwritten.
		$RGB = $RGB | (alpha << 24);
		p.setColor($RGB);
	}
	public void setColor(int r, int g, int b) 
	{
		// Components are not masked, so each must be 0 to 255 or its bits spill into the
		// neighboring channel.
		int rgba = r << 16 | g << 8 | b;
		int alpha = 255;
		rgba = rgba | (alpha << 24);
		p.setColor(rgba);
	}
	
	public void drawRect(int $x,int $y, int $w, int $h)
	{		
		p.setStyle(Paint.Style.STROKE);
		
		_canvas.drawRect(dx + $x,dy + $y, dx+ $x +$w, dy + $y + $h, p);
	}
	
	public void fillRect(int $x,int $y,int $w, int $h)
	{
		  p.setStyle(Paint.Style.FILL);
		_canvas.drawRect(dx + $x, dy + $y, dx + $x + $w, dy + $y + $h, p);
	}
	
	public void drawRoundRect(int $x,int $y, int $w, int $h,int $arcWidth,int $arcHeight)
	{
		p.setStyle(Paint.Style.STROKE);
		//android
		RectF rect = new RectF(dx + $x,dy + $y, dx + $x +$w, dy + $y + $h);
		// arcWidth and arcHeight go to Canvas as the x and y corner radii.
		_canvas.drawRoundRect(rect, $arcWidth, $arcHeight, p); 
	}
	
	public void fillRoundRect(int $x,int $y, int $w, int $h,int $arcWidth,int $arcHeight)
	{
		p.setStyle(Paint.Style.FILL);
		//android
		RectF rect = new RectF(dx + $x,dy + $y, dx + $x +$w, dy + $y + $h);
		_canvas.drawRoundRect(rect, $arcWidth, $arcHeight, p);
	}
	
	
	
	public void translate(int $x,int $y)
	{
		// Translations accumulate: translate(10, 0) twice gives dx 20; they shift later setClip
		// calls but not setClip1.
		dx+=$x;
		dy+=$y;
	}
	
	public int getTranslateX()
	{
		return dx;
	}
	
	public int getTranslateY()
	{
		return dy;
	}
	
	public void resetTranslate()
	{
		dx = dy = 0;
	}
	
	public int getClipX()
	{
		// Clip getters report device coordinates, translation included, from the last setClip.
		return clip.left;
	}
	
	public int getClipY()
	{
		return clip.top;
	}
	
	public int getClipWidth()
	{
		return clip.width();
	}
	
	public int getClipHeight()
	{
		return clip.height();
	}	
	
	 public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
	     	p.setStyle(Paint.Style.FILL);
	 	    Path path = new Path();
	 	    // Three vertices close back to the first, so the EVEN_ODD rule fills the whole
	 	    // triangle.
	 	    path.setFillType(Path.FillType.EVEN_ODD);
	 		path.moveTo(dx + x1, dy + y1);
	 		path.lineTo(dx + x2, dy + y2);
	 		path.lineTo(dx + x3, dy + y3);
	 		path.lineTo(dx + x1, dy + y1);
	 		path.close();
	 		_canvas.drawPath(path, p);
	    }
	
}
