/*
 * Runs a play session. It holds a Screen, sends update, paint and destroy to it, and draws the
 * score and the touch commands over it. initCommand registers three buttons in
 * Control.OthersCommand: jump one step, jump two steps, and pause. Each accepted jump adds a point
 * unless the character ends up dead. endgame stores the score, raises the best score if needed,
 * switches to the ENDGAME sub-page and plays the end sound. init also stores this object as the
 * static Instance.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.MyObject.Screen;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class GamePlay extends Page {
	public static GamePlay Instance;
	public Screen screen;
	/**
	 * These are static, so they are shared by every GamePlay object; init resets them to level 1
	 * and score 0.
	 */
	public static int score, level;

	public int _Command;
	public int _Command_Unknown = 0;
	public int _Command_ChangeNextPage = 1;
	
	public Image imgNumber;
	
	public boolean isWin, isLose;
	
	public GamePlay() {
		init();
		
	}

	public void init() {
		super.init();
		
		isLose = false;
		isWin = false;
		
		_Command = _Command_Unknown;
		level = 1;
		score = 0;
		screen = new Screen();
		Instance = this;
	}

	public static GamePlay getInstance() {

		if (Instance == null) {
			Instance = new GamePlay();
		}
		return Instance;
	}

	@Override
	public void loadImg() {
		try{
			imgNumber = Image.createImage("/menu/number.png");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sizeChanged() {

	}

	@Override
	public void initCommand() {
		Button _tmpButton = null;
		// Jump one step
		_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.NHAY_1_BUOC], null, new Action() {
			public void perform() {
				if(screen != null) {
					// A jump is taken only when every one of these character flags is in the
					// required state. CoTheNhay is then cleared, so later presses do nothing until
					// something sets it true again.
					if (screen.chuot.CoTheNhay && screen.chuot.DungYen && !screen.chuot.Nhun && !screen.chuot.BiGaiDam && !screen.chuot.Nhay &&!screen.chuot.CoTheChet) {
						screen.CaiDat_DiChuyen(1);
						// Chet is read after the move is set up, so a move that kills the
						// character earns no point.
						if(!screen.chuot.Chet)
							score ++;
						screen.chuot.CoTheNhay = false;
					}
				}
			}
		});
		// Anchored 10 px in from the bottom-left corner, with a touch area three times the icon's
		// width and height.
		_tmpButton.RegisTouch(10, GUIManager.HEIGHT - 10 - _tmpButton.bgIcon.height, _tmpButton.bgIcon.width * 3, _tmpButton.bgIcon.height * 3);
		_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(_tmpButton);
		
		
		// Jump two steps
		_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.NHAY_2_BUOC], null, new Action() {
			public void perform() {
				if(screen != null) {
					if (screen.chuot.CoTheNhay && screen.chuot.DungYen && !screen.chuot.Nhun && !screen.chuot.BiGaiDam && !screen.chuot.Nhay &&!screen.chuot.CoTheChet) {
						screen.CaiDat_DiChuyen(2);
						if(!screen.chuot.Chet)
							score ++;
						screen.chuot.CoTheNhay = false;
					}
				}
			}
		});
		// Same touch area size as the first button, mirrored to the bottom-right corner.
		_tmpButton.RegisTouch(GUIManager.WIDTH - 10 - _tmpButton.bgIcon.width, GUIManager.HEIGHT - 10 - _tmpButton.bgIcon.height, _tmpButton.bgIcon.width * 3, _tmpButton.bgIcon.height * 3);
		_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(_tmpButton);
		
		_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.PAUSE], null, new Action() {
			public void perform() {
				StaticObj.PrintOut("PAUSE");
				GameMain.getInstance().changeSubPage(STATE.PAUSE, true, true, false);
				if(GUIManager.isPlaySound) {
					StaticSound.stopAll();
				}
			}
		});
		// Placed flush with the top-right corner; the -1 sizes are passed to RegisTouch unchanged.
		_tmpButton.RegisTouch(GUIManager.WIDTH - _tmpButton.bgIcon.width, 0, -1, -1);
		_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
		Control.OthersCommand.addElement(_tmpButton);
		
	}

	@Override
	public void update() {
		screen.update();
	}
	
	/**
	 * Both branches set _Command to ChangeNextPage, so one of the checks below runs in the same
	 * call. The first check that matches resets _Command, which stops the other from also
	 * switching pages.
	 */
	public void endgame(boolean _iswin) {
		if(_iswin) {
			isWin = true;
			_Command = _Command_ChangeNextPage;
		} else {
			isLose = true;
			_Command = _Command_ChangeNextPage;
		}
		
		if(isWin && _Command == _Command_ChangeNextPage) {
			_Command = _Command_Unknown;
			updateDataBase();
			GameMain.getInstance().changeSubPage(STATE.ENDGAME, true, false, false);
			if(GUIManager.isPlaySound) {
				StaticSound.Sou_EndGame.play();
			}
		}
		if(isLose && _Command == _Command_ChangeNextPage) {
			_Command = _Command_Unknown;
			updateDataBase();
			GameMain.getInstance().changeSubPage(STATE.ENDGAME, true, false, false);
			if(GUIManager.isPlaySound) {
				StaticSound.Sou_EndGame.play();
			}
		}
	}
	
	
	/**
	 * Copies the score to Data.total_score and raises Data.best_score only when it is beaten; a
	 * tie leaves it unchanged.
	 */
	public void updateDataBase() {
		Data.total_score = score;
		if(Data.best_score < Data.total_score)
			Data.best_score = Data.total_score;
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed,boolean[] keyHold, int currencurrentAscii) {
		// Key 20 pauses just like the pause button. The key is consumed even when a dialog or menu
		// blocks the pause.
		if(keypressed[20]) {
			if(!Control.paintDlg && !Control.paintMenu){
				StaticObj.PrintOut("PAUSE");
				GameMain.getInstance().changeSubPage(STATE.PAUSE, true, true, false);
				if(GUIManager.isPlaySound) {
					StaticSound.stopAll();
				}
			}
			Key.keyPressed[20] = false; 
			return;
		}

	}

	@Override
	public void pointerPressed(int x, int y) {
		Control.pointerPressed(x, y);
	}
	
	@Override
	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	@Override
	public void paintBackground(Graphics g) {

	}

	@Override
	public void paintMain(Graphics g) {
		screen.paint(g);
		
		//print score
		StaticObj.drawNumber(g, imgNumber, score, GUIManager.WIDTH/2, 10, 2);
		
		// Commands are painted after the screen and score, so the buttons appear on top.
		Control.paintCommand(g);
	}

	public void destroy() {
		screen.destroy();
	}
}
