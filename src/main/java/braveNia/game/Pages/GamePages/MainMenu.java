/*
 * Runs the main menu page in two modes kept in the static _iState: a plain background with play,
 * settings and web-link soft keys, and a settings list of text images that scrolls and that the
 * user picks from by touch. Page.init drives loading: loadImg fills images sized from optionMenu,
 * then initCommand builds the soft keys for the current mode, and the constructor's own init then
 * works out the list layout. Switching modes always runs Control.resetCommand followed by
 * initCommand, so the buttons follow _iState. The scroll camera and the focused index are static,
 * so they and the mode carry over to any later MainMenu instance.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.CoreGame.Touch;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.ScrollMe.ScrollScreen_Freedom;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class MainMenu extends Page {
    // Var
    public static int index_menu = 0;
    // Scroll
    public static ScrollScreen_Freedom scroll;
    /*
     * Mô tả trạng thái bên trong game (for lập trình viên hiểu game)
     */
    public static final int _iState_MainMenu = 0,
                            _iState_Setting = 1;
    /**
     * Static, so a new MainMenu opens in whatever mode was last left.
     */
    public static int _iState = _iState_MainMenu;
    // Menu
    public Vector<String> optionMenu;
    public Image[] imgStMenu;
    public int x_start_menu, y_start_menu;
    public int dy_menu, w_menu, h_menu;
    public Image imgFocus,
                 imgTieuDeTuyChon,
                 imgbg,
                 imgbgTuyChon,
                 imgArray,
                 imgSoundOn, imgSoundOff;
    // Game khác
    public boolean hasOtherGames = GUIManager.flagOtherGame;

    public MainMenu() {
        init();
    }


    @Override
    public void init() {
        // The list must be built before super.init(), because loadImg sizes imgStMenu from
        // optionMenu.size(); the "stGameKhac" entry exists only when GUIManager.flagOtherGame was
        // set at construction.
        optionMenu = new Vector<String>();
        optionMenu.addElement("stGioiThieu");
        optionMenu.addElement("stDiemCao");
        optionMenu.addElement("stAmThanh");
        if (hasOtherGames) optionMenu.addElement("stGameKhac");
        super.init();
        // Row size comes from the focus image, so it is read only after super.init() has run
        // loadImg.
        w_menu = imgFocus.getWidth();
        h_menu = imgFocus.getHeight();
        dy_menu = 5;
        x_start_menu = GUIManager.WIDTH >> 1;
        // The list is centred horizontally and its first row sits at 3/7 of the screen height,
        // e.g. 320 * 3 / 7 = 137.
        y_start_menu = (GUIManager.HEIGHT * 3) / 7;

        // Keeps the first row's top edge below the settings title plus 20 pixels: with a 110 px
        // title and h_menu 40, 137 - 20 = 117 < 130, so y_start_menu becomes 130 + 20 = 150.
        if (y_start_menu - h_menu / 2 < imgTieuDeTuyChon.getHeight() + 5 + 15) y_start_menu = imgTieuDeTuyChon.getHeight() + 5 + 15 + h_menu / 2;
        // Scroll
        if (MainMenu.scroll == null) {
            MainMenu.scroll = new ScrollScreen_Freedom();
            // The camera is set up only when the shared scroll is first created; later instances
            // reuse its limits and position.
            loadCamera();

        }
    }

    @Override
    public void loadImg() {
        // A failed load is only printed, leaving the field null; paint then fails, and Page.paint
        // logs that.
        try {
            imgbg = StaticImage.imgBgMainMenu;
            imgbgTuyChon = StaticImage.imgBgOthers;
            imgFocus = Image.createImage("/menu/focus_option.png");
            imgStMenu = new Image[optionMenu.size()];
            for (int i = 0; i < imgStMenu.length; i++) {
                // Each option string is a key for a text image, so imgStMenu[i] lines up with
                // optionMenu index i.
                imgStMenu[i] = StaticObj.loadImgText(optionMenu.elementAt(i));
            }
            imgTieuDeTuyChon = StaticObj.loadImgText("stTieuDeTuyChon");
            imgArray = Image.createImage("/menu/array.png");
            imgSoundOn = Image.createImage("/menu/soundOn.png");
            imgSoundOff = Image.createImage("/menu/soundOff.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Load toạ độ cho Camera
    public void loadCamera() {
        // The visible window starts at the first row's top edge and is three rows tall, e.g. top
        // 117 and bottom 45 * 3 + 117 - 5 = 247 for h_menu 40 and dy_menu 5.
        int _yLimTop = y_start_menu - h_menu / 2;
        int _yLimBottom = (h_menu + dy_menu) * 3 + _yLimTop - dy_menu;
        // The window bottom is stretched down to the soft-key bar when three rows end higher, e.g.
        // to 320 - 40 = 280.
        if (_yLimBottom < GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY) _yLimBottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;
        // Content height counts every row and drops the trailing gap: 4 rows give 4 * 45 - 5 =
        // 175.
        int _HScreen = imgStMenu.length * (h_menu + dy_menu) - dy_menu;
        int _yT = _yLimTop + scroll.y_page;
        int _yBT = -1;
        scroll.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT, _HScreen);
    }

    @Override
    public void sizeChanged() {

    }

    @Override
    public void initCommand() {
        if (_iState == _iState_MainMenu) {
            // Command Main Menu
            // Right command
            Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.PLAY], null, new Action() {

                public void perform() {
                    // A zero Data.isNewGame sends the player to gameplay with the DEMO sub-page
                    // layered on and stops every sound; any other value opens gameplay and stops
                    // only the menu music.
                    if (Data.isNewGame == 0) {
                        // Chơi tiếp
                        GameMain.getInstance().changePage(STATE.GAMEPLAY);
                        GameMain.getInstance().changeSubPage(STATE.DEMO, true, true, false);
                        if (GUIManager.isPlaySound) StaticSound.stopAll();
                    } else {
                        GameMain.getInstance().changePage(STATE.GAMEPLAY);
                        if (GUIManager.isPlaySound) StaticSound.Sou_bg_menu.stop();
                    }
                }
            });
            Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
            Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

            // Left command
            Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.TUYCHON], null, new Action() {

                public void perform() {
                    // Chuyển sang Tuỳ Chỉnh
                    _iState = _iState_Setting;
                    Control.resetCommand();
                    initCommand();
                }

            });
            Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
            Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
            // Other command
            Button _tmpButton = new Button(IconToolBar.bgIcon[IconToolBar.FACEBOOK], null, new Action() {
                @Override
                public void perform() {
                    StaticObj.PrintOut("FB");
                    try {
                        GUIManager.isplatformRequest = true;
                        GMidlet.getInstance().platformRequest("https://m.facebook.com/example.game.page");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The web-link button is registered at the top-right corner: x is the screen width
            // minus its icon width, y is 0.
            _tmpButton.RegisTouch(GUIManager.WIDTH - _tmpButton.bgIcon.getWidth(),
                                  0,
                                  -1,
                                  -1);
            _tmpButton.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
            // This button goes into the extra command list, not a soft-key slot.
            Control.OthersCommand.addElement(_tmpButton);

        } else if (_iState == _iState_Setting) {
            // Command Tuỳ chỉnh
            // Left Command
            Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK], null, new Action() {

                public void perform() {
                    _iState = _iState_MainMenu;
                    Control.resetCommand();
                    initCommand();
                }

            });
            Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
            Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
        }
    }

    @Override
    public void update() {
        if(_iState == _iState_Setting) {
            // Only the settings list scrolls, so the camera is updated only in that mode.
            scroll.updateCamera();

        }
    }

    @Override
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currencurrentAscii) {
        // Key slot 20 either asks to quit from the main menu or returns from settings to the main
        // menu; it is ignored while a dialog or menu is painted.
        if (keypressed[20]) {
            if (!Control.paintDlg && !Control.paintMenu) {
                if (_iState == _iState_MainMenu) {
                    // ASK TO OUT GAME
                    Control.showDlg(StaticMessage.ASK_TO_OUT_GAME[StaticMessage.langue],
                                    new Button(IconToolBar.bgIcon[IconToolBar.AGREE], null, new Action() {

                        public void perform() {
                            Control.resetDlg();
                            GMidlet.getInstance().exit();
                        }
                    }), new Button(IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE], null, new Action() {

                        public void perform() {
                            Control.resetDlg();
                        }

                    }), null);
                    // The dialog buttons are registered after showDlg, which leaves them in
                    // Control.DlgLeftCommand and Control.DlgRightCommand.
                    Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);
                    Control.DlgLeftCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
                    Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
                    Control.DlgRightCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
                } else if (_iState == _iState_Setting) {
                    _iState = _iState_MainMenu;
                    Control.resetCommand();
                    initCommand();
                }
            }
            // The shared pressed flag is cleared after every handling, so one press acts only
            // once.
            Key.keyPressed[20] = false;
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        // Control sees every touch first; the page handles only touches that Control did not take
        // and that fall outside any open dialog or menu.
        if (!Control.pointerPressed(x, y)) {
            if (Control.paintMenu || Control.paintDlg) return;
            if (_iState == _iState_Setting) {
                MainMenu.scroll.pointerPressed(x, y);
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (!Control.pointerDragged(x, y)) {
            if (Control.paintMenu || Control.paintDlg) return;

            if (_iState == _iState_Setting) {
               MainMenu.scroll.pointerDragged(x, y);
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (!Control.pointerReleased(x, y)) {
            if (Control.paintMenu || Control.paintDlg) return;
            if (_iState == _iState_Setting) {
                 // A release counts as a tap only if no drag happened; after a drag the release
                 // goes to the scroller.
                 if (!Touch.isPointerDragged) {
                 // The range check uses unscrolled row positions, but the index below subtracts
                 // the scroll offset, e.g. first row at 200, h_menu 40, dy_menu 5, y_page 0: y =
                 // 230 gives (230 - 180) / 45 = 1.
                 if (y >= y_start_menu - h_menu / 2 && y <= y_start_menu - h_menu / 2 + optionMenu.size() * (h_menu + dy_menu) - dy_menu) {
                 int _index = (y - (y_start_menu - h_menu / 2 + MainMenu.scroll.y_page)) / (h_menu + dy_menu);
                 boolean _flag = false;
                 // A tap below the last row is clamped to it, and _flag keeps that clamped tap
                 // from selecting.
                 if (_index >= optionMenu.size()) {
                 _index = optionMenu.size() - 1;
                 _flag = true;
                 }
                 if (x >= x_start_menu - w_menu / 2 && x <= x_start_menu + w_menu / 2) {
                 // The first tap on a row moves the focus and recentres the camera on it; a second
                 // tap on the focused row selects it.
                 if (MainMenu.index_menu != _index) {
                 MainMenu.index_menu = _index;
                 MainMenu.scroll.setCorrectPosition(-1, y_start_menu + MainMenu.index_menu * (h_menu + dy_menu), -1, MainMenu.scroll.y_lim_tren + (MainMenu.scroll.y_lim_duoi - MainMenu.scroll.y_lim_tren) / 2);
                 } else {
                 if (!_flag) selectMenu(MainMenu.index_menu);
                 }
                 }
                 }
                 } else {
                 MainMenu.scroll.pointerPressed(x, y);
                 }
            }
        }
    }


    /**
     * Options are matched by their key string, so the order of optionMenu can change without
     * breaking this.
     */
    public void selectMenu(int i) {
        if (optionMenu.elementAt(i).equals("stGioiThieu")) {
            // Giới thiệu
            GameMain.getInstance().changePage(STATE.INFO);
        } else if (optionMenu.elementAt(i).equals("stDiemCao")) {
            // Điểm cao
            GameMain.getInstance().changePage(STATE.HIGHSCORE);
        } else if (optionMenu.elementAt(i).equals("stAmThanh")) {
            // Âm Thanh
            StaticObj.PrintOut("Am Thanh");
            StaticSound.Switch_ON_OFF_SoundBG();
        } else if (optionMenu.elementAt(i).equals("stGameKhac")) {
            // Game khác
            StaticObj.PrintOut("Game Khac");
            GameMain.getInstance().changePage(STATE.IGP);
            // On screen style 1 the global medium and small font sizes are set to 13 for the rest
            // of the game when that page opens.
            if (GUIManager.STYLE_SCREEN == 1) {
                // Đổi font cho toàn bộ Game
                RGBFont.FONT_MEDIUM = 13;
                RGBFont.FONT_SMALL = 13;
            }
        } else if (optionMenu.elementAt(i).equals("stThoat")) {
            // Thoát
            StaticObj.PrintOut("Thoat");
            GMidlet.getInstance().exit();
        }
    }

    @Override
    public void paintBackground(Graphics g) {
        if (_iState == _iState_MainMenu) {
            g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_HCENTER_VCENTER);
        } else if (_iState == _iState_Setting) {
            // paint Background
            g.drawImage(imgbgTuyChon, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_RIGHT_BOTTOM);
            // The background is drawn four times, each anchored at a different corner at the
            // screen centre with its own transform value, so the copies meet in the middle and
            // fill the screen.
            g.drawRegion(imgbgTuyChon, 0, 0, imgbgTuyChon.getWidth(), imgbgTuyChon.getHeight(), 2, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_LEFT_BOTTOM);
            g.drawRegion(imgbgTuyChon, 0, 0, imgbgTuyChon.getWidth(), imgbgTuyChon.getHeight(), 3, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_LEFT_TOP);
            g.drawRegion(imgbgTuyChon, 0, 0, imgbgTuyChon.getWidth(), imgbgTuyChon.getHeight(), 1, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_RIGHT_TOP);
            // paint Title
            g.drawImage(imgTieuDeTuyChon, GUIManager.WIDTH / 2, 5, StaticObj.ANCHOR_HCENTER_TOP);
        }
    }

    @Override
    public void paintMain(Graphics g) {
        if (_iState == _iState_Setting) {
            // The list is clipped to the scroll window and shifted by the camera offset, so rows
            // outside the window are cut off.
            g.setClip(0, MainMenu.scroll.y_lim_tren, GUIManager.WIDTH, MainMenu.scroll.y_lim_duoi - MainMenu.scroll.y_lim_tren);
            g.translate(MainMenu.scroll.x_page, MainMenu.scroll.y_page);
            for (int i = 0; i < imgStMenu.length; i++) {
                g.drawImage(imgStMenu[i], x_start_menu, y_start_menu + (h_menu + dy_menu) * i, StaticObj.ANCHOR_HCENTER_VCENTER);
                if (optionMenu.elementAt(i).equals("stAmThanh")) {
                    if (GUIManager.isPlaySound) {
                        // The sound icon sits to the right of the sound row, 79 px on screen style
                        // 0 and 158 px otherwise, and shows the current GUIManager.isPlaySound.
                        g.drawImage(imgSoundOn, x_start_menu + (GUIManager.STYLE_SCREEN == 0 ?79:158), y_start_menu + (h_menu + dy_menu) * i, StaticObj.ANCHOR_HCENTER_VCENTER);
                    } else {
                        g.drawImage(imgSoundOff, x_start_menu + (GUIManager.STYLE_SCREEN == 0 ?79:158), y_start_menu + (h_menu + dy_menu) * i, StaticObj.ANCHOR_HCENTER_VCENTER);
                    }
                }
            }
            g.drawImage(imgFocus, x_start_menu, y_start_menu + MainMenu.index_menu * (h_menu + dy_menu), StaticObj.ANCHOR_HCENTER_VCENTER);
            // Subtracting the current translation brings the origin back to 0,0, then the
            // full-screen clip is restored before the arrows and commands are drawn.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);

            // Arrows appear only when both scroll limits are set, up when content rises above the
            // window top and down when it runs past the bottom.
            if (MainMenu.scroll.y_lim_duoi != -1 && MainMenu.scroll.y_lim_tren != -1) { // Khi có sử dụng cuộn
                if (MainMenu.scroll.y_top < MainMenu.scroll.y_lim_tren) {
                    g.drawRegion(imgArray, 0, 0, imgArray.getWidth(), imgArray.getHeight(), 3, GUIManager.WIDTH >> 1, MainMenu.scroll.y_lim_tren-(GUIManager.STYLE_SCREEN == 0 ? 3 : 6), StaticObj.ANCHOR_HCENTER_BOTTOM);
                }
                if (MainMenu.scroll.y_bottom > MainMenu.scroll.y_lim_duoi) {
                    g.drawImage(imgArray, GUIManager.WIDTH >> 1, MainMenu.scroll.y_lim_duoi+(GUIManager.STYLE_SCREEN == 0 ? 3 : 6), StaticObj.ANCHOR_HCENTER_TOP);
                }
            }
        }
        // Commands are painted in both modes, last, so they sit on top.
        Control.paintCommand(g);
    }

    @Override
    public void destroy() {

    }
}
