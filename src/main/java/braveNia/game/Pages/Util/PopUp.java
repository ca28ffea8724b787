/*
 * Draws a framed popup box from an eight-piece image set: four corner pieces, edge pieces repeated
 * along each side, and a solid fill inside. initPopUp sets the box and picks the style, and paint
 * draws it, restoring the caller's clip at the end.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class PopUp 
{
	public static PopUp Instance;
	
	public int x, y, width, height, style, color;
	public Image[] imgPiecePopUp;
	public int num_w_piece_popup, num_h_piece_popup;
	public int w_piece, h_piece;
	
	public static PopUp getInstance()
	{
		if (Instance == null)
			Instance = new PopUp();
		return  Instance;
	}
	
	public PopUp()
	{
		style = -1;
	}
	
	/**
	 * Images are swapped only when the style changes, and the piece size comes from piece 0; only
	 * when getInstance is true does this object become the shared Instance.
	 */
	public void initPopUp(int _x, int _y, int _w, int _h, int _style, boolean getInstance)
	{
		x = _x;
		y = _y;
		width = _w;
		height = _h;
		try
		{
			if (_style != style)
			{
				style = _style;
				if (style == 1)
				{
					color = 0xFFD275;
					imgPiecePopUp = StaticImage.imgPopup_Style_1;
					w_piece = imgPiecePopUp[0].getWidth();
					h_piece = imgPiecePopUp[0].getHeight();
				} else
				if (style == 2)
				{
					color = 0xFE7957;
					imgPiecePopUp = StaticImage.imgPopup_Style_2;
					w_piece = imgPiecePopUp[0].getWidth();
					h_piece = imgPiecePopUp[0].getHeight();
				}
			} 
		} catch (Exception e) {}
		// Needs nonzero piece sizes, so a style with loaded images must have been set before, or
		// this division throws. Example: width 200 and 20 px pieces give (200-40)/20+1 = 9 top and
		// bottom tiles, and the clip in paint cuts the last one.
		num_w_piece_popup = (width - w_piece * 2) / w_piece + 1;
		num_h_piece_popup = (height - h_piece * 2) / h_piece + 1;
		if (getInstance)
			Instance = this;
	}
	
	public void paint(Graphics g)
	{
		try
		{
			// The caller's clip is saved here and set back after the edges are drawn.
			int _xClip, _yClip, _wClip, _hClip;
			_xClip = g.getClipX();
			_yClip = g.getClipY();
			_wClip = g.getClipWidth();
			_hClip = g.getClipHeight();
			if (color == -1)
			{
				g.setClip(x + w_piece, y + h_piece, width - w_piece * 2, height - h_piece * 2);
				for (int i = 0; i < width / w_piece + 1; i++)
				{
					for (int j = 0; j < height / h_piece + 1; j++)
					{
						g.drawImage(imgPiecePopUp[8], x + w_piece + w_piece * i, y + h_piece + h_piece * j, StaticObj.ANCHOR_LEFT_TOP);
					}
				}
				g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
			} else 
			{
				g.setColor(color);
				g.fillRect(x + w_piece , y + h_piece , width - w_piece * 2, height - h_piece * 2);
			}
			g.drawImage(imgPiecePopUp[0], x, y,StaticObj.ANCHOR_LEFT_TOP);
			g.drawImage(imgPiecePopUp[1], x + width - w_piece, y,StaticObj.ANCHOR_LEFT_TOP);
			g.drawImage(imgPiecePopUp[2], x, y + height - h_piece,StaticObj.ANCHOR_LEFT_TOP);
			g.drawImage(imgPiecePopUp[6], x + width - w_piece, y + height - h_piece,StaticObj.ANCHOR_LEFT_TOP);
			// The top and bottom edges (pieces 4 and 5) are clipped to the span between the
			// corners, so the last tile does not cover a corner; the sides use pieces 3 and 7 in
			// the same way.
			g.setClip(x + w_piece, y, width - w_piece * 2, height);
			for (int i = 0; i < num_w_piece_popup; i++) 
			{
				g.drawImage(imgPiecePopUp[4], x + w_piece + w_piece * i, y,StaticObj.ANCHOR_LEFT_TOP);
				g.drawImage(imgPiecePopUp[5], x + w_piece + w_piece * i, y + height - h_piece,StaticObj.ANCHOR_LEFT_TOP);
			}
			g.setClip(x, y + h_piece, width, height - h_piece * 2);
			for (int i = 0; i < num_h_piece_popup; i++) 
			{
				g.drawImage(imgPiecePopUp[3], x, y + h_piece + h_piece * i,StaticObj.ANCHOR_LEFT_TOP);
				g.drawImage(imgPiecePopUp[7], x + width - w_piece, y + h_piece + h_piece * i,StaticObj.ANCHOR_LEFT_TOP);
			}
			g.setClip(_xClip, _yClip, _wClip, _hClip);
		} catch (Exception e) 
		{
			e.printStackTrace();
			DEBUG.addBug("--- Loi paint PopUp "+DEBUG.mode+" ---");
			DEBUG.addBug(e.toString());
		}
	}
}
