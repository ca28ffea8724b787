/*
 * Plays a page-change transition: black covers the screen except a window around a title image
 * while the title's frames step down to 0 and back up to the last frame. When the frames finish,
 * it runs a page-loading action. One shared instance lives in Instance. InitChangePageAtPosition
 * places the window, initState supplies the action and starts the run, and update is called each
 * frame. Update steps through the delays and frames, then hands load to Command. After the action
 * has run, the next update destroys the instance.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

public class EffectNextLv {

	public static EffectNextLv Instance;
	public int time_delay = 0;
	public int time_delay_to_Show = 0;
	public boolean isLoadPageFinish = false;
	public int iState = 0;
	public Action action;

	public boolean isAction = false;
	public boolean isClose = false;
	public boolean isOpen = false;
	public braveNia.game.Pages.Object.Object Title;
	public int x_screen = 0;
	public int y_screen = 0;
	public int w_screen = 0;
	public int h_screen = 0;

	public EffectNextLv() {
		Title = new braveNia.game.Pages.Object.Object();
		Title.loadImage(StaticImage.imgEffectChangePage);
		Title.isdraw = false;
		// The black mask leaves a window twice the frame's width and height, matching the four
		// copies of the frame that paint draws around the title point.
		w_screen = Title.imgObject[Title.index_frame].getWidth() * 2;
		h_screen = Title.imgObject[Title.index_frame].getHeight() * 2;
		loadImg();
		Instance = this;
	}

	public void loadImg() {

	}

	public static EffectNextLv getInstance() {
		if(Instance == null) {
			Instance = new EffectNextLv();
		}
		return Instance;
	}

	/**
	 * Starts at frame 1, so opening takes two frame steps: 1 to 0, then below 0, which clamps to 0
	 * and switches to closing. Nothing is painted for the first 5 updates.
	 */
	public void InitChangePageAtPosition(int _x, int _y) {
		x_screen = _x;
		y_screen = _y;
		Title.set_position(x_screen, y_screen);
		Title.index_frame = 1;
		Title.isdraw = true;
		isOpen = true;
		time_delay_to_Show = 5;
	}

	/**
	 * Nothing animates until this is called, because update returns while isAction is false. The
	 * first 10 updates after this call only wait.
	 */
	public void initState(int _iState, Action _action) {
		iState = _iState;
		action = _action;
		isAction = true;
		time_delay = 10;
		if (GUIManager.isPlaySound)
			StaticSound.stopAll();
	}

	/**
	 * Checks run in a fixed order: show delay, finished load, isAction, start delay, then one
	 * frame step each time count_delay passes 0.
	 */
	public void update() {
		if (time_delay_to_Show > 0) {
			time_delay_to_Show --;
			return;
		}
		if (isLoadPageFinish) {
			destroy();
			return;
		}
		if (!isAction)
			return;
		if (time_delay > 0) {
			time_delay --;
			return;
		}
		if (!isOpen && !isClose)
			return;
		Title.count_delay++;
		if (Title.count_delay > 0) {
			Title.count_delay = 0;
			if (isOpen) {
				Title.index_frame--;
				if (Title.index_frame < 0) {
					Title.index_frame = 0;
					isClose = true;
					isOpen = false;
				}
			}
			else
				if (isClose) {
					Title.index_frame ++;
					if (Title.index_frame >= Title.count_frame) {
						Title.index_frame = 0;
						isClose = false;
						isOpen = false;
						Title.isdraw = false;
						isAction = false;
						// Load is handed to Command only when Command is not already running an
						// action.
						if (!Command.getInstance().isAction)
							Command.getInstance().initCommand(new Action() {

								@Override
								public void perform() {
									EffectNextLv.this.load();
								}
							});
					}
				}
		}
	}

	/**
	 * Runs the action only after the closing frames have finished, and only once. iState 0 runs
	 * nothing. Setting isLoadPageFinish afterwards makes the next update destroy the instance.
	 */
	public void load() {
		if (isAction)
			return;
		if (isLoadPageFinish)
			return;
		if (iState == 0)
			return;
		isLoadPageFinish = false;
		action.perform();
		isLoadPageFinish = true;
	}

	public void paint(Graphics g) {
		if (time_delay_to_Show > 0)
			return;
		paintScreen(g);
		if (Title.isdraw) {
			Title.drawImage(g, StaticObj.ANCHOR_RIGHT_BOTTOM);
			Title.drawRegion(g, 5, StaticObj.ANCHOR_LEFT_BOTTOM);
			Title.drawRegion(g, 3, StaticObj.ANCHOR_LEFT_TOP);
			Title.drawRegion(g, 6, StaticObj.ANCHOR_RIGHT_TOP);
		}
	}

	public void paintScreen(Graphics g) {
		if (!Title.isdraw){
			g.setColor(0);
			g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
		}
		else {
			g.setColor(0);
			// Four black strips surround the window centred on the title. With Title.x 160 and
			// w_screen 100, the left strip is 111 pixels wide and the right one starts at x 209,
			// so each strip overlaps the window edge by one pixel.
			g.fillRect(0, 0, (int)(Title.x - w_screen/2) + 1, GUIManager.HEIGHT);
			g.fillRect(0, 0, GUIManager.WIDTH, (int)(Title.y - h_screen/2) + 1);
			g.fillRect((int)(Title.x + w_screen/2 - 1), 0, (int)(GUIManager.WIDTH - Title.x + w_screen/2 + 1), GUIManager.HEIGHT);
			g.fillRect(0, (int)(Title.y + h_screen/2 - 1), GUIManager.WIDTH, (int)(GUIManager.HEIGHT - Title.y + h_screen/2 + 1));
		}
	}

	/**
	 * Clearing Instance makes getInstance build a new effect. This object must not be updated or
	 * painted afterwards, because Title is gone.
	 */
	public void destroy() {
		Title = null;
		Instance = null;
	}
}
