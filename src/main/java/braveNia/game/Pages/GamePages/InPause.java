/*
 * Shows the pause popup with a title and three buttons: back to the main menu, resume the previous
 * page, and a sound toggle. init builds the centred PopUp before calling initAgain, because the
 * button row is placed from the popup's position and size. An Effect_Show_Page slides the page and
 * gates presses, and page changes run from the callback of its exit effect.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.PopUp;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class InPause extends Page{

	public String[] stMenu = { "Về Menu", "Chơi Tiếp","Âm Thanh" };

	//Hieu ung
	public Effect_Show_Page effect_show_page;

	public Image imgNamePage;
	public int w_option,h_option,dx_option,y_start_option,x_start_option;

	public PopUp popup;
	public int w_popup,h_popup,x_popup,y_popup;

	public InPause(){
		init();
	}

	public void init(){
		super.init();

		// The popup is 266x166 on the small layout and doubled on the other.
		w_popup = (GUIManager.STYLE_SCREEN == 0) ? 266 : 532;
		h_popup = (GUIManager.STYLE_SCREEN == 0) ? 166 : 332;
		x_popup = GUIManager.WIDTH/2-w_popup/2;
		y_popup = GUIManager.HEIGHT/2-h_popup/2;
		popup = new PopUp();
		popup.initPopUp(x_popup, y_popup, w_popup, h_popup, 1, false);



		initAgain();

		effect_show_page = new Effect_Show_Page();
		effect_show_page.initInfo(1,GUIManager.WIDTH,-1);
		effect_show_page.initEffectChangeState(1, new Action() {
			public void perform() {

			}
		});
	}

	public void initAgain(){
		w_option = (GUIManager.STYLE_SCREEN == 0) ? 46 : 90;
		h_option = (GUIManager.STYLE_SCREEN != 0) ? 90 : 46;
		dx_option = (GUIManager.STYLE_SCREEN == 0) ? 15 : 30;
		// The row starts at the popup's vertical centre, and x centres three buttons with two
		// gaps. For example, with popup x 107, width 266, w_option 46 and dx_option 15, the row
		// starts at 107+133-69-15 = 156.
		y_start_option = popup.y+popup.height/2;
		x_start_option = popup.x+popup.width/2-w_option*3/2-dx_option;

		Button _tmpButton = null;
		for (int i = 0; i < stMenu.length; i++) {
			// Captured for the sound callback, which finds its own button by this index in
			// Control.OthersCommand. The lookup only reaches the right button if that list holds
			// this page's buttons from index 0.
			final int _index = i;
			if(stMenu[i].equals("Về Menu")){
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.BACK_TO_MAINMENU], null, new Action() {
					public void perform() {
						effect_show_page.initEffectChangeState(2, new Action() {
							public void perform() {
								GameMain.getInstance().changePage(STATE.MAINMENU);
								if (GUIManager.isPlaySound) {
									StaticSound.Sou_bg_menu.play();
								}
							}
						});

					}
				});
			}else if(stMenu[i].equals("Chơi Tiếp")){
				_tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.CONTINUE], null, new Action() {
					public void perform() {
						effect_show_page.initEffectChangeState(2, new Action() {
							public void perform() {
								// Resume goes back through changePrePage rather than to a fixed
								// state.
								GameMain.getInstance().changePrePage();
							}
						});
					}
				});
			}else if(stMenu[i].equals("Âm Thanh")){
				// The icon is picked from the sound flag at build time, so the button opens
				// showing the current setting.
				_tmpButton = new Button(IconToolBar.bgIcon[(GUIManager.isPlaySound)?IconToolBar.SOUND_ON:IconToolBar.SOUND_OFF], null, new Action() {
							public void perform() {
								// The flag flips at once, with no effect. The icon image is then
								// swapped, and set_size refreshes its dimensions for the new
								// image.
								GUIManager.isPlaySound = !GUIManager.isPlaySound;
								if (GUIManager.isPlaySound) {
									Control.OthersCommand.elementAt(_index).bgIcon.loadImage(IconToolBar.bgIcon[IconToolBar.SOUND_ON].imgObject);
									Control.OthersCommand.elementAt(_index).bgIcon.set_size();

								} else {
									Control.OthersCommand.elementAt(_index).bgIcon.loadImage(IconToolBar.bgIcon[IconToolBar.SOUND_OFF].imgObject);
									Control.OthersCommand.elementAt(_index).bgIcon.set_size();
								}
							}
						});
			}

			if(_tmpButton != null){
				_tmpButton.RegisTouch(x_start_option+(w_option+dx_option)*i, y_start_option, w_option+ dx_option, h_option+ dx_option);
				_tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
				Control.OthersCommand.addElement(_tmpButton);
			}
		}




	}

	public void loadImg(){
		try {
			imgNamePage = StaticObj.loadImgText("stTieuDeTamDung");
		} catch (Exception e) {
		}
	}

	public void sizeChanged() {

	}


	public void initCommand() {
	}

	public void update() {
		effect_show_page.update();
	}

	public boolean CanDoCommand(){
		return (effect_show_page._Command == 0);
	}

	public void updateKeyPressed(boolean[] keypressed,boolean[] keyHold,int currencurrentAscii) {
		if(CanDoCommand()){
			// Key 20 resumes through the exit effect, like the resume button. The key flag is
			// cleared afterwards whether or not a dialog or menu blocked the action.
			if(keypressed[20]){
				if(!Control.paintDlg && !Control.paintMenu){
					effect_show_page.initEffectChangeState(2, new Action() {
						public void perform() {
							GameMain.getInstance().changePrePage();
						}
					});

				}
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
		// Drag and release are forwarded even while an effect runs; only presses are gated by
		// CanDoCommand.
		Control.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		Control.pointerReleased(x, y);
	}

	public void paintBackground(Graphics g) {
	}

	public void paintMain(Graphics g) {
		effect_show_page.translate(g);
		popup.paint(g);
		// The title is centred horizontally over the popup, 15 or 30 pixels below its top edge.
		g.drawImage(imgNamePage, popup.x+popup.width/2, popup.y+((GUIManager.STYLE_SCREEN == 0)?15:30), Graphics.HCENTER|Graphics.TOP);

		Control.paintCommand(g, true, false, false, false);
		effect_show_page.ResetTranslate(g);
	}

	public void destroy() {
	}

}
