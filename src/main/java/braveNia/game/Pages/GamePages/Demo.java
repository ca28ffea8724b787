/*
 * Shows a two-row help screen inside a centred popup. Each row has a frame image, an animated icon
 * with a caption image above it, and an illustration to its right. All positions are computed once
 * in init, with offsets doubled when GUIManager.STYLE_SCREEN is not 0. Any tap, or key 20 while no
 * dialog or menu is showing, sets Data.isNewGame to 1 and returns to the previous page.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.PopUp;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Demo extends Page {
	
	public PopUp popup;
	
	
	public int w_khung_info, h_khung_info, dy_khung_info, x_khung_info, y_khung_info;
	public Image imgKhungInfo, imgDemo_1, imgDemo_2, imgStInfo, imgArray;
	
	public int w_popup;
	public int h_popup;
	public int x_popup;
	public int y_popup;
	
	public braveNia.game.Pages.Object.Object IconNhay1Buoc,IconNhay2Buoc;
	public Demo() {
		init();
	}

	@Override
	public void init() {
		super.init();
		// The popup is 300x210 on style 0 and 600x420 otherwise, centred on the screen; with a
		// width of 480 on style 0, x_popup = 240 - 150 = 90.
		w_popup = (GUIManager.STYLE_SCREEN == 0) ? 300 : 600;
		h_popup = (GUIManager.STYLE_SCREEN == 0) ? 210 : 420;
		x_popup = GUIManager.WIDTH / 2 - w_popup / 2;
		y_popup = GUIManager.HEIGHT / 2 - h_popup / 2;
		
		popup = new PopUp();
		popup.initPopUp(x_popup, y_popup, w_popup, h_popup, 1, false);
		
		// imgKhungInfo must already be loaded when init reaches this point, or getWidth fails on
		// null.
		w_khung_info = imgKhungInfo.getWidth();
		h_khung_info = imgKhungInfo.getHeight();
		
		x_khung_info = popup.x + ((GUIManager.STYLE_SCREEN == 0) ? 15 : 30);
		// Places the bottom of the first frame 10 px above the popup's vertical middle, or 20 px
		// when STYLE_SCREEN is not 0.
		y_khung_info = popup.y + popup.height / 2 - h_khung_info - ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20);
		
		dy_khung_info = ((GUIManager.STYLE_SCREEN == 0) ? 20 : 60);
		// The icon sits at the frame's horizontal centre, 7 px above its bottom edge; Align 33 is
		// passed back to drawImage in paintMain.
		IconNhay1Buoc = new braveNia.game.Pages.Object.Object(x_khung_info+w_khung_info/2, y_khung_info+h_khung_info-7);
		IconNhay1Buoc.create_Number_of_Image(2);
		IconNhay1Buoc.load_frame_image("/icon_toolbar/14_0.png");
		IconNhay1Buoc.load_frame_image("/icon_toolbar/14_1.png");
		IconNhay1Buoc.Align = 33;
		IconNhay1Buoc.time_delay = 15;
		
		// The second row is one frame height plus the gap dy_khung_info lower; with a frame height
		// of 50 and a gap of 20, it starts 70 px below the first.
		IconNhay2Buoc = new braveNia.game.Pages.Object.Object(x_khung_info+w_khung_info/2, y_khung_info+(h_khung_info+dy_khung_info)*1+h_khung_info-7);
		IconNhay2Buoc.create_Number_of_Image(2);
		IconNhay2Buoc.load_frame_image("/icon_toolbar/15_0.png");
		IconNhay2Buoc.load_frame_image("/icon_toolbar/15_1.png");
		IconNhay2Buoc.Align = 33;
		IconNhay2Buoc.time_delay = 0;
	}

	@Override
	public void loadImg() {
		try{
			imgKhungInfo = Image.createImage("/demo/khung.png");
			imgDemo_1 = Image.createImage("/demo/nhay_1_o.png");
			imgDemo_2 = Image.createImage("/demo/nhay_2_o.png");
			imgStInfo = Image.createImage("/text/"+StaticMessage.langue+"/stCham.png");
			imgArray = Image.createImage("/demo/array.png");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sizeChanged() {

	}

	@Override
	public void initCommand() {

	}

	@Override
	public void update() {
		IconNhay1Buoc.Loop(2, 30);
		IconNhay2Buoc.Loop(2, 30);
	}

	@Override
	public void updateKeyPressed(boolean[] keypressed,boolean[] keyHold, int currencurrentAscii) {
		// Slot 20 is cleared even while a dialog or menu is open, so the press is consumed and not
		// handled again on the next frame.
		if(keypressed[20]) {
			if(!Control.paintDlg && !Control.paintMenu){
				Data.isNewGame = 1;
				GameMain.getInstance().changePrePage();
			}
			Key.keyPressed[20] = false;
			return;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// The tap is not passed to Control, so a touch anywhere leaves the page.
		Data.isNewGame = 1;
		GameMain.getInstance().changePrePage();
	}

	@Override
	public void pointerReleased(int x, int y) {
	}
	
	@Override
	public void pointerDragged(int x, int y) {
	}
	
	@Override
	public void paintBackground(Graphics g) {
		popup.paint(g);
	}

	@Override
	public void paintMain(Graphics g) {
		for (int i = 0; i < 2; i++) {
			// Frames get an extra 4 px downward shift (8 px when STYLE_SCREEN is not 0), while the
			// icons and illustrations use the unshifted y.
			g.drawImage(imgKhungInfo, x_khung_info, y_khung_info + (h_khung_info+dy_khung_info)*i+((GUIManager.STYLE_SCREEN == 0) ? 4 : 8), StaticObj.ANCHOR_LEFT_TOP);
		}
		
		IconNhay1Buoc.drawImage(g, IconNhay1Buoc.Align);
		IconNhay2Buoc.drawImage(g, IconNhay2Buoc.Align);
		
		// Each caption is centred over its icon, with its bottom at the icon's top edge, raised a
		// further 5 px on style 0.
		g.drawImage(imgStInfo, (int)IconNhay1Buoc.x, (int)(IconNhay1Buoc.y-IconNhay1Buoc.getHeight()-((GUIManager.STYLE_SCREEN == 0)?5:0)), StaticObj.ANCHOR_HCENTER_BOTTOM);
		g.drawImage(imgStInfo, (int)IconNhay2Buoc.x, (int)(IconNhay2Buoc.y-IconNhay2Buoc.getHeight()-((GUIManager.STYLE_SCREEN == 0)?5:0)), StaticObj.ANCHOR_HCENTER_BOTTOM);
		
		// Illustrations sit 2 px (4 px when STYLE_SCREEN is not 0) right of the frame, with their
		// bottom on the frame's unshifted bottom edge.
		g.drawImage(imgDemo_1, x_khung_info+w_khung_info+((GUIManager.STYLE_SCREEN == 0)?2:4), y_khung_info + h_khung_info, StaticObj.ANCHOR_LEFT_BOTTOM);
		g.drawImage(imgDemo_2, x_khung_info+w_khung_info+((GUIManager.STYLE_SCREEN == 0)?2:4), y_khung_info + (h_khung_info+dy_khung_info)*1+h_khung_info, StaticObj.ANCHOR_LEFT_BOTTOM);
	}
	
	@Override
	public void destroy() {
	
	}

}
