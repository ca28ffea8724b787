/*
 * Defines one on-screen button: copies of a background and an icon image object, a hit rectangle,
 * and the action to run. The constructor builds the images. RegisTouch must run before paint or
 * any hit test, because it places the images and computes x, y, width and height. paint then draws
 * the rest or pressed look from the background's isAction flag, which Control sets and clears on
 * touch.
 */
package braveNia.game.Pages.CoreGame;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class Button {
	public braveNia.game.Pages.Object.Object bgIcon;
	public braveNia.game.Pages.Object.Object imgIcon = null;
	public int x, y, width, height;
	public int x_icon, y_icon;
	public int keyPressed = -1;
	public Action action;
	public int dx, dy;

	/**
	 * Each non-null source gets a new image object at the origin with the same image count, loaded
	 * from the source's images. The source objects are not kept.
	 */
	public Button(braveNia.game.Pages.Object.Object _bgIcon,
			braveNia.game.Pages.Object.Object _icon, Action _action) {
		action = _action;
		if (_icon != null) {
			imgIcon = new braveNia.game.Pages.Object.Object(0,0);
			imgIcon.create_Number_of_Image(_icon.imgObject.length);
			for (int i = 0; i < imgIcon.imgObject.length; i++) {
				imgIcon.loadImage(_icon.imgObject);
			}
			imgIcon.set_size();
		}
		if (_bgIcon != null) {
			bgIcon = new braveNia.game.Pages.Object.Object(0,0);
			bgIcon.create_Number_of_Image(_bgIcon.imgObject.length);
			for (int i = 0; i < bgIcon.imgObject.length; i++) {
				bgIcon.loadImage(_bgIcon.imgObject);
			}
			bgIcon.set_size();
		}
	}

	public void RegisKeyPress(int _k) {
		keyPressed = _k;
	}

	/**
	 * Negative arguments are placement codes. A width or height of -1 takes the frame's size. x of
	 * -1 is the left edge, -2 is centred and -3 is the right edge. y of -1 is the bottom edge. For
	 * example, with WIDTH 480, a frame width of 100 and _x -2, x = 240 - 50 = 190.
	 */
	public void RegisTouch(int _x, int _y, int _w, int _h) {
		// a button without a background is placed by its icon
		braveNia.game.Pages.Object.Object frame = (bgIcon != null) ? bgIcon : imgIcon;
		if (_w == -1)
			width = frame.width;
		else
			width = _w;
		if (_h == -1)
			height = frame.height;
		else
			height = _h;
		if (_x == -1)
			x = 0;
		else if (_x == -2)
			x = GUIManager.WIDTH / 2 - width / 2;
		else if (_x == -3)
			x = GUIManager.WIDTH - width;
		else
			x = _x;
		if (_y == -1)
			y = GUIManager.HEIGHT - height;
		else
			y = _y;
		if (bgIcon != null) {
			bgIcon.isAction = false;
			bgIcon.index_frame = 0;
			// Images are drawn centred on their position, so the stored position is the
			// rectangle's centre. save_position records the rest spot that paint returns to.
			bgIcon.set_position(x+bgIcon.width/2, y+bgIcon.height/2);
			bgIcon.set_position_check(bgIcon.x, bgIcon.y);
			bgIcon.save_position(bgIcon.x, bgIcon.y);
		}
		if (imgIcon != null) {
			imgIcon.isAction = false;
			imgIcon.index_frame = 0;
			if (bgIcon != null)
				imgIcon.set_position(bgIcon.x, bgIcon.y);
			else
				imgIcon.set_position(x+imgIcon.width/2, y+imgIcon.height/2);
			imgIcon.save_position(imgIcon.x, imgIcon.y);
		}
		// An explicit size re-centres the hit box on the frame's centre. For example, a frame 80
		// wide at x 100 has its centre at 140, and _w 120 gives x = 140 - 60 = 80.
		if (_w != -1)
			x = (int) (frame.x - width / 2);
		if (_h != -1)
			y = (int) (frame.y - height / 2);
		x_icon = (int) frame.x;
		y_icon = (int) frame.y;
	}

	/**
	 * Stores the offset that paint adds to the saved positions while the button is pressed.
	 */
	public void caidat_nutlun(int _dx, int _dy) {
		dx = _dx;
		dy = _dy;
	}

	public void paint(Graphics g) {
		if (bgIcon != null) {
			// When pressed, the button is drawn at its saved spot plus dx, dy, and frame 1 is used
			// if one exists. When not pressed, it snaps back to frame 0 at the saved spot.
			if (bgIcon.isAction) {
				bgIcon.x = bgIcon.x_save + dx;
				bgIcon.y = bgIcon.y_save + dy;
				if (bgIcon.count_frame > 1)
					bgIcon.index_frame = 1;
			} else {
				bgIcon.x = bgIcon.x_save;
				bgIcon.y = bgIcon.y_save;
				bgIcon.index_frame = 0;
			}
			bgIcon.drawImage(g, StaticObj.ANCHOR_HCENTER_VCENTER);
		}

		if (imgIcon != null) {
			// The icon copies the background's pressed state, so a button with only an icon never
			// shows as pressed.
			imgIcon.isAction = bgIcon != null && bgIcon.isAction;
			if (imgIcon.isAction) {
				imgIcon.x = imgIcon.x_save + dx;
				imgIcon.y = imgIcon.y_save + dy;
				if (imgIcon.count_frame > 1)
					imgIcon.index_frame = 1;
			} else {
				imgIcon.x = imgIcon.x_save;
				imgIcon.y = imgIcon.y_save;
				imgIcon.index_frame = 0;
			}
			imgIcon.drawImage(g, StaticObj.ANCHOR_HCENTER_VCENTER);
		}
		// In test mode, the hit rectangle is outlined so it can be checked against the images.
		if (GUIManager.TestMode) {
			g.setColor(0x000000);
			g.drawRect(x, y, width, height);
		}

	}

}
