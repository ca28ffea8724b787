/*
 * Shows the end-of-game popup with the current and best scores, three buttons that replay, return
 * to the main menu or open the score-saving page, and a soft key that shares a screenshot. init
 * lays out the score frames from the loaded images and then calls initAgain, which builds the
 * buttons and appends them to Control.OthersCommand. A shared Effect_Show_Page slides the page in,
 * shifts all painting by its offset, and blocks input while its _Command is nonzero. The menu and
 * save buttons switch pages only from the callback handed to its exit effect.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class InEndGame extends Page{

	public String[] stOption = {"Chơi Lại","Về menu","Lưu Điểm"};

	public Image imgBg,imgKhungDiem;
	public int w_khung_diem,h_khung_diem,dy_khung_diem,x_khung_diem,y_start_khung_diem;
	public int x_String_Info,y_start_String_Info,dy_String_Info;
	public Image imgDiem,imgKyLuc,imgNumber;


	public int w_menu,h_menu,dx_menu,x_menu,y_menu;
	public Image _imgGameName;



	//Hieu ung
	public Effect_Show_Page effect_show_page;
	public InEndGame(){
		init();
	}


	public void init(){
		super.init();

		// imgKhungDiem and imgBg must be non-null here. loadImg swallows load errors, so a missing
		// file leaves them null and these calls throw.
		w_khung_diem = imgKhungDiem.getWidth();
		h_khung_diem = imgKhungDiem.getHeight();
		// STYLE_SCREEN 0 selects the small layout. The other layout doubles these values, for
		// example a spacing of 10 versus 20.
		dy_khung_diem = (GUIManager.STYLE_SCREEN == 0) ? 10 : 20;
		x_khung_diem = GUIManager.WIDTH/2;
		y_start_khung_diem = GUIManager.HEIGHT/2-imgBg.getHeight()/2+
				((GUIManager.STYLE_SCREEN == 0) ? 25 : 50 );

		x_String_Info = GUIManager.WIDTH/2-imgBg.getWidth()/2+
				((GUIManager.STYLE_SCREEN != 0) ? 50 : 25 );
		// Labels are drawn anchored at their bottom, so starting at the first frame's bottom edge
		// lines each label up with its frame. dy_String_Info steps to the next frame; for example,
		// a frame height of 40 and a spacing of 10 gives 50.
		y_start_String_Info = y_start_khung_diem+h_khung_diem;
		dy_String_Info = h_khung_diem+dy_khung_diem;


		initAgain();

		effect_show_page = new Effect_Show_Page();
		effect_show_page.initInfo(1,GUIManager.WIDTH,-1);
		// Entry effect with an empty callback, so nothing runs when the page finishes appearing.
		effect_show_page.initEffectChangeState(1, new Action() {
			public void perform() {
			}
		});
	}

	public void initAgain(){
		w_menu =  (GUIManager.STYLE_SCREEN == 0) ? 46 : 90;
		h_menu = (GUIManager.STYLE_SCREEN != 0) ? 90 : 46;
		dx_menu = (GUIManager.STYLE_SCREEN == 0) ? 30 : 60;

		// Centres three buttons and two gaps, whose half-width is 1.5*w_menu + dx_menu. For
		// example, on the small layout with WIDTH 480, the row starts at 240-69-30 = 141 and the
		// next buttons follow at 217 and 293.
		x_menu = GUIManager.WIDTH/2-w_menu*3/2-dx_menu;
		y_menu = GUIManager.HEIGHT/2+ ( (GUIManager.STYLE_SCREEN == 0) ? 35 : 70 );

		// Buttons are appended in stOption order, so the i-th label takes the i-th slot in the
		// row.
		Button _tmpButton = null;
		for(int i = 0;i < stOption.length;i++){
			if(stOption[i].equals("Lưu Điểm") ){
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.SAVE],null,new Action() {
					public void perform() {
						effect_show_page.initEffectChangeState(2, new Action() {
							public void perform() {
								StaticObj.PrintOut("Save Game");
								GameMain.getInstance().changePage(STATE.SAVESCORE);
							}
						});
					}
				});
			}else if(stOption[i].equals("Chơi Lại")){
				// Replay switches page at once, without the exit effect that the other two buttons
				// go through.
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.CONTINUE],null,new Action() {
					public void perform() {
						StaticObj.PrintOut("Choi Lai");
						GameMain.getInstance().changePage(STATE.GAMEPLAY);
					}
				});
			}else if(stOption[i].equals("Về menu")){
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.BACK_TO_MAINMENU],null,new Action() {
					public void perform() {
						effect_show_page.initEffectChangeState(2, new Action() {
							public void perform() {
								StaticObj.PrintOut("Ve Menu");
								GameMain.getInstance().changePage(STATE.MAINMENU);
								if (GUIManager.isPlaySound) {
									StaticSound.Sou_bg_menu.play();
								}
							}
						});
					}
				});
			}

			if(_tmpButton != null){
				// Each touch box is as wide as one step (w_menu+dx_menu), so neighbouring boxes
				// meet edge to edge without overlapping.
				_tmpButton.RegisTouch(x_menu+(w_menu+dx_menu)*i, y_menu, w_menu+ dx_menu, h_menu+ dx_menu);
				_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
				Control.OthersCommand.addElement(_tmpButton);
			}
		}
	}





	/**
	 * Any exception ends the try block and is swallowed, leaving the failing field and every later
	 * one null.
	 */
	public void loadImg(){
		try {
			imgBg = Image.createImage("/endgame/pop_up.png");
			imgKhungDiem = Image.createImage("/endgame/khungdiem.png");
			imgDiem = StaticObj.loadImgText("stDiem");
			imgKyLuc = StaticObj.loadImgText("stKyLuc");
			imgNumber = Image.createImage("/menu/number.png");
			_imgGameName = Image.createImage("/menu/gameName.png");
		} catch (Exception e) {
		}
	}

	public void sizeChanged() {

	}


	public void initCommand() {
		// Renders the page into an offscreen image the size of the screen and stamps the game name
		// over its top centre. The image is then passed to FacebookAPI with an empty caption.
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.SHARE],null,new Action() {
			public void perform() {
				Image _img_screen = Image.createImage(GUIManager.WIDTH,GUIManager.HEIGHT);
				Graphics gg = _img_screen.getGraphics();
				paint(gg);
				gg.drawImage(_imgGameName, GUIManager.WIDTH/2,
						(GUIManager.STYLE_SCREEN == 0) ? 5 : 10,
						Graphics.TOP|Graphics.HCENTER);
				FacebookAPI.getInstance().postImage(_img_screen,"");
			}
		});
		// Anchored at the bottom-left corner with a 5-pixel margin.
		Control.leftSoftKey.RegisTouch(5,
				GUIManager.HEIGHT-5-IconToolBar.bgIcon[IconToolBar.SHARE].height, -1,-1);

		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
	}

	public void update() {
		effect_show_page.update();
	}

	public boolean CanDoCommand(){
		return (effect_show_page._Command == 0);
	}

	public void updateKeyPressed(boolean[] keypressed,boolean[] keyHold,int currencurrentAscii) {
		if(CanDoCommand()){
			// A press on key 20 returns to the main menu through the exit effect, but only when
			// neither a dialog nor a menu is being painted.
			if(keypressed[20]){
				if(!Control.paintDlg && !Control.paintMenu){
					effect_show_page.initEffectChangeState(2, new Action() {
						public void perform() {
							StaticObj.PrintOut("Ve Menu");
							GameMain.getInstance().changePage(STATE.MAINMENU);
							if (GUIManager.isPlaySound) {
								StaticSound.Sou_bg_menu.play();
							}
						}
					});
				}
				// The flag is cleared even when a dialog or menu blocked the action, so one press
				// is consumed only once.
				Key.keyPressed[20] = false;
			}
		}
	}

	public void pointerPressed(int x, int y) {
		if(CanDoCommand()){
			Control.pointerPressed(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if(CanDoCommand()){
			Control.pointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if(CanDoCommand()){
			Control.pointerReleased(x, y);
		}
	}

	public void paintBackground(Graphics g) {

	}

	public void paintMain(Graphics g) {
		// translate shifts drawing by the effect's current offset. The ResetTranslate at the end
		// must pair with it, or later painting stays shifted.
		effect_show_page.translate(g);
		g.drawImage(imgBg, GUIManager.WIDTH/2, GUIManager.HEIGHT/2,Graphics.HCENTER|Graphics.VCENTER);
		// Two frames are stacked one step of h_khung_diem+dy_khung_diem apart: frame 0 holds the
		// current score and frame 1 the best score.
		for(int i = 0 ; i < 2; i++){
			g.drawImage(imgKhungDiem, x_khung_diem, y_start_khung_diem+i*(h_khung_diem+dy_khung_diem), StaticObj.ANCHOR_LEFT_TOP);
		}
		g.drawImage(imgDiem, x_String_Info, y_start_String_Info, StaticObj.ANCHOR_LEFT_BOTTOM);
		// x is the frame's centre, and y centres the digit image's height inside the frame. The
		// score is cast to int before drawing.
		StaticObj.drawNumber(g, imgNumber, (int)Data.total_score, x_khung_diem+w_khung_diem/2,
				(y_start_khung_diem+h_khung_diem/2-imgNumber.getHeight()/2 ), 2);


		g.drawImage(imgKyLuc, x_String_Info, y_start_String_Info+dy_String_Info*1, StaticObj.ANCHOR_LEFT_BOTTOM);
		StaticObj.drawNumber(g, imgNumber, (int)Data.best_score, x_khung_diem+w_khung_diem/2,
				(y_start_khung_diem+(h_khung_diem+dy_khung_diem)*1+h_khung_diem/2-imgNumber.getHeight()/2 ), 2);


		Control.paintCommand(g, true, false, false, true);
		effect_show_page.ResetTranslate(g);
	}

	public void destroy() {

	}

}
