/*
 * Shows an about page whose titled sections scroll upward inside a fixed window and start again
 * from the bottom once all the text has passed. StaticMessage.langue 0 selects the first text set;
 * any other value selects the second. The section bodies are wrapped to the window width once in
 * init. The back soft key or key 20 returns to the main menu, and a tap outside the commands
 * pauses or resumes the scrolling.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class GioiThieu extends Page {
	public Image imgbg, imgNamePage;
	public String[][] strVN;
	public String[][] strEN;
	public String str[][];

	public int inX = 0, inY = 0, inW, inH, curT;
	public boolean isPause = false;
	public String[][] sPart = null;

	public GioiThieu() {
		init();
	}

	@Override
	public void init() {
		super.init();
		// Each row is {heading, body}; the body may span several lines separated by newlines.
		strVN = new String[][] {
				{ "Doremon Copters", "Version 1.0" },
				{ "A. Giới thiệu",
						"- Thể loại: Trí tuệ, vui nhộn.\n" + 
						"- Lứa tuổi: từ 6-30 tuổi\n" + 
						"- Mục đích: luyện khả năng quan sát và sự khéo léo của người chơi." },
				{ "D. Thực hiện",
						" Lập trình: Nguyễn Văn An.\n" + 
						" Đồ họa: Lê Minh Hoa.\n" } };
		strEN = new String[][] {
				{ "Doremon Copters", "Version 1.0" },
				{ "A. Introduction",
						"- Game Style: Highscore.\n" + 
								"- Age: from 6-30 years old\n"},
				{ "Team",
						" Coder: Nguyễn Văn An.\n" + 
								" Graphic: Lê Minh Hoa.\n" } };
		if (StaticMessage.langue == 0)
			str = strVN;
		else
			str = strEN;

		// Scrolling starts with the first heading at the middle of the screen.
		curT = GUIManager.HEIGHT / 2;
		isPause = false;

		// sPart[i] holds the wrapped lines of str[i][1], so it must be rebuilt whenever str is
		// replaced.
		sPart = new String[str.length][];
		for (int i = 0; i < sPart.length; i++) {
			sPart[i] = StaticObj.bmf_bold.splitStrInLine(str[i][1], GUIManager.WIDTH - ((GUIManager.STYLE_SCREEN == 0) ? 40 : 80));
		}

		// Sets the text window: on style 0 it is x 20, y 50, width WIDTH-40, height HEIGHT-90;
		// every value is doubled otherwise.
		inX = (GUIManager.STYLE_SCREEN == 0) ? 20 : 40;
		inY = (GUIManager.STYLE_SCREEN == 0) ? 50 : 100;
		inW = GUIManager.WIDTH - ((GUIManager.STYLE_SCREEN == 0) ? 40 : 80);
		inH = GUIManager.HEIGHT - ((GUIManager.STYLE_SCREEN == 0) ? 90 : 180);
	}

	@Override
	public void loadImg() {
		try {
			imgbg = StaticImage.imgBgOthers;
			imgNamePage = StaticObj.loadImgText("stTieuDeGioiThieu");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sizeChanged() {

	}

	@Override
	public void initCommand() {
		// Replaces Control.leftSoftKey with a back button that returns to the main menu.
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK],
				null, new Action() {
					public void perform() {
						StaticObj.PrintOut("Ve Menu");
						GameMain.getInstance().changePage(STATE.MAINMENU);

					}
				});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch,StaticObj.dy_touch);
	}

	@Override
	public void update() {

	}

	@Override
	public void updateKeyPressed(boolean[] keypressed,boolean[] keyHold, int currencurrentAscii) {
		if(keypressed[20]) {
			if(!Control.paintDlg && !Control.paintMenu){
				GameMain.getInstance().changePage(STATE.MAINMENU);
			}
			Key.keyPressed[20] = false; 
			return;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// A tap outside the commands pauses or resumes the scrolling
		if (!Control.pointerPressed(x, y))
			isPause = !isPause;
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
		// The background is drawn four times around the screen centre: unchanged to the upper
		// left, and with MIDP transforms 2 (mirror), 3 (rotate 180) and 1 (mirror plus rotate 180)
		// into the upper-right, lower-right and lower-left quarters.
		g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_RIGHT_BOTTOM);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 2,
				GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				StaticObj.ANCHOR_LEFT_BOTTOM);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 3,
				GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				StaticObj.ANCHOR_LEFT_TOP);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 1,
				GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2,
				StaticObj.ANCHOR_RIGHT_TOP);
		g.drawImage(imgNamePage, GUIManager.WIDTH / 2, 5, StaticObj.ANCHOR_HCENTER_TOP);
	}

	@Override
	public void paintMain(Graphics g) {
		if (str != null) {
			// ty steps one line height per line. A line is drawn only when ty lies strictly
			// between inY and inY+inH minus one line height, so lines near the window edges are
			// skipped rather than cut off.
			int ty = curT;
			for (int i = 0; i < str.length; i++) {
				if (ty > inY
						&& ty < inY + inH
								- StaticObj.bmf_bold.getHeight())
					StaticObj.drawStringBold(g, str[i][0], inX, ty, 0,
							0x66cc, -1);
				ty += StaticObj.bmf_bold.getHeight();
				for (int j = 0; j < sPart[i].length; j++) {
					if (ty > inY
							&& ty < inY
									+ inH
									- StaticObj.bmf_bold
											.getHeight())
						StaticObj.drawStringBold(g, sPart[i][j], inX, ty, 0,
								0xffffff, -1);
					ty += StaticObj.bmf_bold.getHeight();
				}

				// An empty line height separates one section from the next.
				ty += StaticObj.bmf_bold.getHeight();
			}

			// Scroll upwards and restart from the bottom once all text has passed
			if (!isPause) {
				// ty ends one step past the final blank line. With a line height of 20 and
				// sections of 1, 2 and 2 body lines, the text spans 3+4+4 = 11 lines, or 220 px,
				// so it resets once curT drops below inY - 220; otherwise it moves up 1 px per
				// paint.
				if (ty < inY)
					curT = inY + inH
							- StaticObj.bmf_bold.getHeight();
				else
					curT--;
			}

		}

		// Painted last so the back button stays above the scrolling text.
		Control.paintCommand(g);
	}

	@Override
	public void destroy() {

	}

}
