/*
 * Keeps all button and dialog state in static fields: three soft keys, a list of other buttons,
 * and one modal dialog that is a text popup or a loading spinner. paintCommand draws them. The
 * three pointer methods form one gesture: a press marks the touched button's background as active,
 * dragging outside its box cancels it, and releasing runs the action of the first button still
 * active. While paintDlg is set, only the dialog's buttons take touches. Buttons without a
 * background image never respond. updateShowDialog must be called each frame so that timed info
 * dialogs slide away and reset.
 */
package braveNia.game.Pages.CoreGame;

import java.util.Vector;

import braveNia.game.Pages.autogt.CAnim;
import braveNia.game.Pages.autogt.CSpriteManager;
import braveNia.game.android.Graphics;

public class Control {
	/**
	 * Extra buttons beyond the soft keys. They are painted in index order, and the first hit in
	 * that order wins.
	 */
	public static Vector<Button> OthersCommand;
	public static Button leftSoftKey;
	public static Button centerSoftKey;
	public static Button rightSoftKey;
	public static Button leftMenuCommand;
	public static Button rightMenuCommand;
	/**
	 * While true, the soft keys are neither painted nor covered by the no-dialog paint path.
	 */
	public static boolean paintMenu;
	
	/**
	 * Clears every button slot and the dialog in one call. OthersCommand becomes an empty list,
	 * not null.
	 */
	public static void resetCommand() {
		DlgRightCommand = null;
		DlgCenterCommand = null;
		DlgLeftCommand = null;
		rightSoftKey = null;
		centerSoftKey = null;
		leftSoftKey = null;
		resetOtherCommands();
		resetMenu();
		resetDlg();
	}
	
	public static void resetOtherCommands() {
		OthersCommand = new Vector<Button>();
	}
	public static void resetMenu() {
		paintMenu = false;
		rightMenuCommand = null;
		leftMenuCommand = null;
	}
	public static void sizeChanged() {
	}

	public static void paintComandSoftKey(Graphics g) {
		if (leftSoftKey != null)
			leftSoftKey.paint(g);
		if (centerSoftKey != null)
			centerSoftKey.paint(g);
		if (rightSoftKey != null)
			rightSoftKey.paint(g);
	}

	public static void paintOtherComand(Graphics g) {
		// Null entries in the list are skipped.
		if (OthersCommand != null && OthersCommand.size() > 0) {
			for(int i=0; i<OthersCommand.size(); i++){
				if(OthersCommand.elementAt(i)!=null)
					OthersCommand.elementAt(i).paint(g);
			}
		}

	}

	// dialog
		public static int wInfoDlg, hInfoDlg;
		public static String[] stDlgInfo;
		public static int xInfoDlg, yInfoDlg;
		public static int AlignDlg;
		public static int widthDlg, heightDlg;
		public static int xDlg, yDlg;
		public static int num_w_piece_popup,num_h_piece_popup;
		public static CAnim imgLoading;
		public static boolean isWait;
		public static boolean paintDlg;

		/**
		 * -1 keeps the dialog up until something resets it. A positive value counts down one per
		 * updateShowDialog call. 0 starts the slide-out.
		 */
		public static int timeshowDlg = 0;
		/**
		 * Downward offset applied while a timed dialog slides off screen.
		 */
		public static int tmp_y_dialog;
		public static Button DlgLeftCommand;
		public static Button DlgRightCommand;
		public static Button DlgCenterCommand;

		/**
		 * The wait branch loads the loading sprite only once, keeps its first animation, and
		 * leaves stDlgInfo as it was. The text branch needs a non-null st. It sizes the popup from
		 * whole tiles: the width uses as many tile-4 widths as fit in two thirds of the screen,
		 * plus tiles 0 and 1.
		 */
		public static void initDlg(String[] st, boolean _isWait) {

			if (_isWait) {
				isWait = true;
				if (imgLoading == null) {
					CSpriteManager CSprite = new CSpriteManager();
					CSprite.init("/Sprite/loading.sprite");
					imgLoading = CSprite.anims[0];
					CSprite.destroy();
				}
			} else {
				isWait = false;
				stDlgInfo = st;
				num_w_piece_popup = GUIManager.WIDTH*2/3/(braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[4].getWidth());
				widthDlg = num_w_piece_popup*braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[4].getWidth() + 
						braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[0].getWidth() + 
						braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[1].getWidth();
				xDlg =  (GUIManager.WIDTH >> 1) - widthDlg / 2;
				if (st.length > 1) {
					// Line pitch is font height plus 10, minus the gap after the last line. With 3
					// lines and a font height of 20, that is 3 * 30 - 10 = 80. With a tile height
					// of 32, 80 / 32 = 2 remainder 16, so the count is rounded up to 3 tiles.
					hInfoDlg = st.length * (braveNia.game.Pages.Util.StaticObj.getHeightFont(true) + 10)
							- 10;
					num_h_piece_popup = hInfoDlg/braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[3].getHeight();
					if(hInfoDlg%braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[3].getHeight()!=0)
						num_h_piece_popup++;
					heightDlg = num_h_piece_popup*braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[3].getHeight() + 
							braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[0].getHeight() +
							braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[2].getHeight();
				} else {
					// A single line, or an empty array, reserves exactly one font height.
					hInfoDlg = braveNia.game.Pages.Util.StaticObj.getHeightFont(true);
					num_h_piece_popup = hInfoDlg/braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[3].getHeight();
					if(hInfoDlg%braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[3].getHeight()!=0)
						num_h_piece_popup++;
					heightDlg = num_h_piece_popup*braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[3].getHeight() + 
							braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[0].getHeight() +
							braveNia.game.Pages.Util.StaticImage.imgPopup_Style_1[2].getHeight();
				}
				yDlg =  (GUIManager.HEIGHT >> 1) - heightDlg / 2;
				braveNia.game.Pages.Util.PopUp.getInstance().initPopUp(xDlg, yDlg, widthDlg, heightDlg, 1, true);
				// The text block is centred on the screen, and xInfoDlg is the horizontal centre
				// that each line is drawn against.
				xInfoDlg = (GUIManager.WIDTH >> 1);
				yInfoDlg =  (GUIManager.HEIGHT/2) - (hInfoDlg >> 1);
				AlignDlg = 2;
			}
		}

		/**
		 * The dialog stays until reset. The text is wrapped to two thirds of the screen width,
		 * less a margin of 50 or 100 that depends on STYLE_SCREEN.
		 */
		public static void showDlg(String info, Button left, Button right,
				Button center) {
			paintDlg = true;
			timeshowDlg = -1;
			tmp_y_dialog = 0;
			initDlg(braveNia.game.Pages.Util.StaticObj.splitStrInLine(info, GUIManager.WIDTH*2/3
					- ((GUIManager.STYLE_SCREEN == 0) ? 50 : 100), true), false);
			DlgLeftCommand = left;
			DlgRightCommand = right;
			DlgCenterCommand = center;
		}

		/**
		 * Shows the spinner with no buttons, so touches are not consumed until the dialog is
		 * reset.
		 */
		public static void showWaittingDlg() {
			paintDlg = true;
			timeshowDlg = -1;
			tmp_y_dialog = 0;
			String[] st = null;
			initDlg(st, true);
			DlgLeftCommand = null;
			DlgRightCommand = null;
			DlgCenterCommand = null;
		}

		/**
		 * The message shows for 30 updates, then updateShowDialog slides it away. It has no
		 * buttons.
		 */
		public static void showInfo(String info) {
			paintDlg = true;
			timeshowDlg = 30;
			tmp_y_dialog = 0;
			String[] st = braveNia.game.Pages.Util.StaticObj.splitStrInLine(info, GUIManager.WIDTH*2/3
					- ((GUIManager.STYLE_SCREEN == 0) ? 50 : 100), false);
			initDlg(st, false);
			DlgLeftCommand = null;
			DlgRightCommand = null;
			DlgCenterCommand = null;
		}

		/**
		 * Sets timeshowDlg to -1, which also stops updateShowDialog from sliding anything.
		 */
		public static void resetDlg() {
			stDlgInfo = null;
			paintDlg  = false;
			isWait = false;
			timeshowDlg = -1;
			tmp_y_dialog = 0;
			DlgLeftCommand = null;
			DlgRightCommand = null;
			DlgCenterCommand = null;
		}

		public static void paintComandDlg(Graphics g) {
			if (DlgLeftCommand != null)
				DlgLeftCommand.paint(g);
			if (DlgCenterCommand != null)
				DlgCenterCommand.paint(g);
			if (DlgRightCommand != null)
				DlgRightCommand.paint(g);
		}

		// update dialog
		public static void updateShowDialog() {
			// Only a positive count ticks down, so an untimed dialog at -1 is never touched here.
			if (timeshowDlg > 0) {
				timeshowDlg--;
				if (timeshowDlg <= 0) {
					timeshowDlg = 0;
				}
			}

			if (timeshowDlg == 0) {
				// Each call moves the dialog down by one eighth of the screen. For example, with
				// HEIGHT 320 it moves 40 per call, so after 8 calls it reaches 320 and is reset.
				tmp_y_dialog += (GUIManager.HEIGHT >> 3);
				if (tmp_y_dialog >= GUIManager.HEIGHT) {
					resetDlg();
					try {
						// The pause blocks the calling thread for 100 ms after the dialog closes.
						Thread.sleep(100);
						Thread.yield();
					} catch (Exception e) {
					}
				}
			}
		}
		public static void paintDialog(Graphics g) {
			if (!isWait) {
				if (stDlgInfo != null) {
					// Only timed dialogs are shifted, and the translation is undone afterwards so
					// later drawing is not offset.
					if (timeshowDlg >= 0)
						g.translate(0, tmp_y_dialog);
					braveNia.game.Pages.Util.PopUp.getInstance().paint(g);
					// Uses the same pitch that initDlg used to compute hInfoDlg, so the lines fill
					// the reserved height.
					int hh = braveNia.game.Pages.Util.StaticObj.getHeightFont(true) + 10;
					for (int i = 0; i < stDlgInfo.length; i++) {
						braveNia.game.Pages.Util.StaticObj.drawStringBold(g, stDlgInfo[i], xInfoDlg,
								yInfoDlg + i * hh, AlignDlg, 0xffffff, 0);
					}
					if (timeshowDlg >= 0)
						g.translate(0, -tmp_y_dialog);
				}
			} else {
				paintWaiting(g);
			}
		}

		public static void paintWaiting(Graphics g) {
			braveNia.game.Pages.Util.StaticObj.drawShadow(g);
			// imgLoading is set only by initDlg in wait mode, so this path relies on
			// showWaittingDlg having run.
			imgLoading.render((GUIManager.WIDTH >> 1), (GUIManager.HEIGHT >> 1), g);
		}

		public static void paintCommand(Graphics g) {
			// Other buttons are drawn first, so an open dialog's shade covers them. Soft keys are
			// drawn only when there is neither a dialog nor a menu.
			paintOtherComand(g);
			if (paintDlg) {
				braveNia.game.Pages.Util.StaticObj.drawShadow(g);
				paintDialog(g);
				paintComandDlg(g);
			}else{
				 if(!paintMenu){
					paintComandSoftKey(g);
				 }
			}
		}
		/**
		 * The flags can only suppress parts. paintDlg still picks the branch, so an open dialog
		 * hides the soft keys even when _isPaintDlg is false.
		 */
		public static void paintCommand(Graphics g,boolean _isPaintOtherCommand,
				boolean _isPaintDlg,boolean _isPaintMenu,boolean _isPaintSoftkey) {
			if (_isPaintOtherCommand) {
				paintOtherComand(g);
			}
			if (paintDlg) {
				if(_isPaintDlg){
					braveNia.game.Pages.Util.StaticObj.drawShadow(g);
					paintDialog(g);
					paintComandDlg(g);
				}
			}else{
				 if(!paintMenu){
					 if(_isPaintSoftkey)
						 paintComandSoftKey(g);
				 }
			}
		}
	
	/**
	 * Hit tests include the box edges and are checked in the order left, centre, right. The first
	 * match marks its background as active, clears Touch.isPass and returns true. With a dialog
	 * open, soft keys and other buttons are never tested.
	 */
	public static boolean pointerPressed(int x, int y) {
		if (paintDlg) {
			if (DlgLeftCommand != null &&DlgLeftCommand.bgIcon != null
				&& (y >= DlgLeftCommand.y && y <= DlgLeftCommand.y
					+ DlgLeftCommand.height && x >= DlgLeftCommand.x && x <= DlgLeftCommand.x
					+ DlgLeftCommand.width)) {
					DlgLeftCommand.bgIcon.isAction = true;
					Touch.isPass = false;
					return true;
				}else if (DlgCenterCommand != null && DlgCenterCommand.bgIcon != null
					&& (y >= DlgCenterCommand.y && y <= DlgCenterCommand.y
					+ DlgCenterCommand.height && x >= DlgCenterCommand.x && x <= DlgCenterCommand.x
					+ DlgCenterCommand.width)) {
					DlgCenterCommand.bgIcon.isAction = true;
					Touch.isPass = false;
					return true;
				}else if (DlgRightCommand != null && DlgRightCommand.bgIcon != null
					&& (y >= DlgRightCommand.y && y <= DlgRightCommand.y
					+ DlgRightCommand.height && x >= DlgRightCommand.x && x <= DlgRightCommand.x
					+ DlgRightCommand.width)) {
					DlgRightCommand.bgIcon.isAction = true;
					Touch.isPass = false;
					return true;
				}
				return false;
		} else {
			// Soft keys take priority over the other buttons when boxes overlap.
			if (leftSoftKey != null && leftSoftKey.bgIcon != null
					&& (y >= leftSoftKey.y && y <= leftSoftKey.y
							+ leftSoftKey.height && x >= leftSoftKey.x && x <= leftSoftKey.x
							+ leftSoftKey.width)) {
				leftSoftKey.bgIcon.isAction = true;
				Touch.isPass = false;
				return true;
			}
			if (centerSoftKey != null && centerSoftKey.bgIcon != null
					&& (y >= centerSoftKey.y && y <= centerSoftKey.y
							+ centerSoftKey.height && x >= centerSoftKey.x && x <= centerSoftKey.x
							+ centerSoftKey.width)) {
				centerSoftKey.bgIcon.isAction = true;
				Touch.isPass = false;
				return true;
			}
			if (rightSoftKey != null && rightSoftKey.bgIcon != null
					&& (y >= rightSoftKey.y && y <= rightSoftKey.y
							+ rightSoftKey.height && x >= rightSoftKey.x && x <= rightSoftKey.x
							+ rightSoftKey.width)) {
				rightSoftKey.bgIcon.isAction = true;
				Touch.isPass = false;
				return true;
			}
			if (OthersCommand != null && OthersCommand.size() > 0) {
				for(int i=0; i<OthersCommand.size(); i++){
					if(OthersCommand.elementAt(i)!=null)
						if (OthersCommand.elementAt(i).bgIcon != null
							&& (y >= OthersCommand.elementAt(i).y && y <= (OthersCommand.elementAt(i).y
									+ OthersCommand.elementAt(i).height)
							&& x >= OthersCommand.elementAt(i).x && x <= (OthersCommand.elementAt(i).x
									+ OthersCommand.elementAt(i).width))) {
							OthersCommand.elementAt(i).bgIcon.isAction = true;
							Touch.isPass = false;
							return true;
						}
				}
			}
		}
		return false;
	}

	/**
	 * Only cancels a press: an active button whose box the pointer has left is cleared, and true
	 * is returned. Dragging back inside does not mark it active again.
	 */
	public static boolean pointerDragged(int x, int y) {
		if (paintDlg) {
			if (DlgLeftCommand != null && DlgLeftCommand.bgIcon != null
					&& (DlgLeftCommand.bgIcon.isAction )
					&& (y < DlgLeftCommand.y
							|| y > (DlgLeftCommand.y + DlgLeftCommand.height)
							|| x < DlgLeftCommand.x || x > (DlgLeftCommand.x
							+ DlgLeftCommand.width))) {
				DlgLeftCommand.bgIcon.isAction = false;
				return true;
			}
			if (DlgCenterCommand != null && DlgCenterCommand.bgIcon != null
					&& (DlgCenterCommand.bgIcon.isAction)
					&& (y < DlgCenterCommand.y
							|| y > (DlgCenterCommand.y + DlgCenterCommand.height)
							|| x < DlgCenterCommand.x || x > (DlgCenterCommand.x
							+ DlgCenterCommand.width))) {
				DlgCenterCommand.bgIcon.isAction = false;
				return true;
			}
			if (DlgRightCommand != null && DlgRightCommand.bgIcon != null
					&& (DlgRightCommand.bgIcon.isAction)
					&& (y < DlgRightCommand.y
							|| y > (DlgRightCommand.y + DlgRightCommand.height)
							|| x < DlgRightCommand.x || x > (DlgRightCommand.x
							+ DlgRightCommand.width))) {
				DlgRightCommand.bgIcon.isAction = false;
				return true;
			}
		} else {
			if (leftSoftKey != null
					&& leftSoftKey.bgIcon != null
					&& (leftSoftKey.bgIcon.isAction )
					&& (y < leftSoftKey.y
							|| y > (leftSoftKey.y + leftSoftKey.height)
							|| x < leftSoftKey.x || x > (leftSoftKey.x + leftSoftKey.width))) {
				leftSoftKey.bgIcon.isAction = false;
				return true;
			}
			if (centerSoftKey != null
					&& centerSoftKey.bgIcon != null
					&& (centerSoftKey.bgIcon.isAction)
					&& (y < centerSoftKey.y
							|| y > (centerSoftKey.y + centerSoftKey.height)
							|| x < centerSoftKey.x || x > (centerSoftKey.x + centerSoftKey.width))) {
				centerSoftKey.bgIcon.isAction = false;
				return true;
			}
			if (rightSoftKey != null
					&& rightSoftKey.bgIcon != null
					&& (rightSoftKey.bgIcon.isAction)
					&& (y < rightSoftKey.y
							|| y > (rightSoftKey.y + rightSoftKey.height)
							|| x < rightSoftKey.x || x > (rightSoftKey.x + rightSoftKey.width))) {
				rightSoftKey.bgIcon.isAction = false;
				return true;
			}
			if (OthersCommand != null && OthersCommand.size() > 0) {
				for(int i=0; i<OthersCommand.size(); i++){
					if(OthersCommand.elementAt(i)!=null)
						if (OthersCommand.elementAt(i).bgIcon != null
								&& (OthersCommand.elementAt(i).bgIcon.isAction)
								&& (y < OthersCommand.elementAt(i).y
										|| y > OthersCommand.elementAt(i).y + OthersCommand.elementAt(i).height
										|| x < OthersCommand.elementAt(i).x || x > OthersCommand.elementAt(i).x
										+ OthersCommand.elementAt(i).width)) {
							OthersCommand.elementAt(i).bgIcon.isAction = false;
							return true;
						}
				}
			}
		}
		return false;
	}

	/**
	 * The coordinates are not checked, because a press that survived dragging already proves the
	 * pointer stayed inside. The flag is cleared before perform, so the button is not left pressed
	 * if the action resets the commands or throws. A button that can be pressed must therefore
	 * have a non-null action.
	 */
	public static boolean pointerReleased(int x, int y) {
		if (paintDlg) {
			if (DlgLeftCommand != null && DlgLeftCommand.bgIcon != null
					&& (DlgLeftCommand.bgIcon.isAction )) {
				DlgLeftCommand.bgIcon.isAction = false;
				DlgLeftCommand.action.perform();
				return true;
			}
			if (DlgCenterCommand != null && DlgCenterCommand.bgIcon != null
					&& (DlgCenterCommand.bgIcon.isAction )) {
				DlgCenterCommand.bgIcon.isAction = false;
				DlgCenterCommand.action.perform();
				return true;
			}
			if (DlgRightCommand != null && DlgRightCommand.bgIcon != null
					&& (DlgRightCommand.bgIcon.isAction )) {
				DlgRightCommand.bgIcon.isAction = false;
				DlgRightCommand.action.perform();
				return true;
			}
		} else {
			if (leftSoftKey != null &&leftSoftKey.bgIcon != null
					&& (leftSoftKey.bgIcon.isAction )) {
				leftSoftKey.bgIcon.isAction = false;
				leftSoftKey.action.perform();
				return true;
			}
			if (centerSoftKey != null &&centerSoftKey.bgIcon != null
					&& (centerSoftKey.bgIcon.isAction )) {
				centerSoftKey.bgIcon.isAction = false;
				centerSoftKey.action.perform();
				return true;
			}
			if (rightSoftKey != null &&rightSoftKey.bgIcon != null
					&& (rightSoftKey.bgIcon.isAction )) {
				rightSoftKey.bgIcon.isAction = false;
				rightSoftKey.action.perform();
				return true;
			}
			if (OthersCommand != null &&OthersCommand.size() > 0) {
				for(int i=0; i<OthersCommand.size(); i++){
					if(OthersCommand.elementAt(i)!=null)
						if (OthersCommand.elementAt(i).bgIcon != null
								&& (OthersCommand.elementAt(i).bgIcon.isAction)) {
							OthersCommand.elementAt(i).bgIcon.isAction = false;
							OthersCommand.elementAt(i).action.perform();
							return true;
						}
				}
			}
		}
		return false;
	}

	
}
