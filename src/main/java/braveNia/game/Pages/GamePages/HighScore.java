/*
 * Shows a two-tab high-score page: the tab strip scrolls sideways one tab at a time, and the list
 * below it scrolls vertically through fixed-height row frames. init() builds the tab list, reads
 * image sizes, fills the name and score rows for the current tab, then sizes both scroll views and
 * the two arrow touch zones. Tapping an arrow moves indexTab, refills the rows, recentres both
 * scroll views and rebuilds the soft keys through initCommand(). update() advances both scroll
 * cameras each frame, and paintMain() draws inside each view's clip and translation before
 * restoring them.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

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
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class HighScore extends Page {
    // properties object for current page
    public static String _Name[] = { "Lỗi mạng." };
    public static double _Score[] = { 0 };

    // properties object for current page
    public Image imgbg, imgKhung, imgKhungTab, imgNamePage, imgstTab[], imgNextTab[];
    /**
     * topName and topScore are parallel: entry i of each forms row i of the list.
     */
    public Vector ListTab, topName, topScore;
    /**
     * maxList fixes how many row frames are drawn and how tall the vertical scroll content is,
     * whatever the number of names.
     */
    public int maxList = 10, w_Touch_ChangeTab[], h_Touch_ChangeTab[], x_Touch_ChangeTab[], y_Touch_ChangeTab[],
            indexTab;
    public int xNamePage, yNamePage;
    public int xTab, yTab, wTab, hTab, wInfo, hInfo, dx_Tab, dyInfo;
    public int xInfo, yInfo;
    public ScrollScreen_Freedom scroll_Tab, scroll_Info;
    public boolean isFocusInfo;

    public HighScore() {
        init();
    }

    @Override
    public void init() {
        ListTab = new Vector();

        ListTab.addElement("stDiemCuaBan");
        ListTab.addElement("stTopCaoThu");

        // Image fields such as imgKhung, imgKhungTab, imgNamePage and imgNextTab must already be
        // loaded at this point, because their sizes are read right after this call.
        super.init();

        indexTab = 0;
        isFocusInfo = false;

        wInfo = imgKhung.getWidth();
        hInfo = imgKhung.getHeight();

        // indexTab was just set to 0, so the first tab always starts with Data.top_names and
        // Data.top_scores.
        if (indexTab == 0) {
            InitData(Data.top_names, Data.top_scores);
        } else if (indexTab == 1) {
            InitData(_Name, _Score);
        }

        dyInfo = 5;
        xNamePage = GUIManager.WIDTH / 2;
        yNamePage = 5;
        if (ListTab.size() > 1) {

            wTab = imgKhungTab.getWidth();
            hTab = imgKhungTab.getHeight();

            xTab = GUIManager.WIDTH / 2 - wTab / 2;
            yTab = yNamePage + imgNamePage.getHeight() + 5;
            // Gap between neighbouring tabs, doubled when STYLE_SCREEN is non-zero, like the other
            // spacings on this page.
            dx_Tab = GUIManager.STYLE_SCREEN != 0 ? 60 : 30;
            scroll_Tab = new ScrollScreen_Freedom();
            // Needs wTab and dx_Tab to be set first, because the tab content width is computed
            // from them.
            loadCameraTab();

            xInfo = GUIManager.WIDTH >> 1;
            yInfo = yTab + hTab + (GUIManager.STYLE_SCREEN != 0 ? 10 : 5);

            scroll_Info = new ScrollScreen_Freedom();
            scroll_Info.SetStylePaintScroolBar(2);

            loadCameraInfo();
        } else {
            xInfo = GUIManager.WIDTH >> 1;
            yInfo = yNamePage + imgNamePage.getHeight() + (GUIManager.STYLE_SCREEN != 0 ? 10 : 5);

            scroll_Info = new ScrollScreen_Freedom();

            loadCameraInfo();
        }

        // Each arrow has a square touch zone of 30 pixels, or 60 when STYLE_SCREEN is non-zero.
        w_Touch_ChangeTab = new int[] { GUIManager.STYLE_SCREEN != 0 ? 60 : 30, GUIManager.STYLE_SCREEN != 0 ? 60 : 30 };
        h_Touch_ChangeTab = new int[] { GUIManager.STYLE_SCREEN != 0 ? 60 : 30, GUIManager.STYLE_SCREEN != 0 ? 60 : 30 };
        // The left zone ends exactly at the tab's left edge. The right zone starts where the arrow
        // image ends at xTab + wTab + zone width, so the image sits flush with the outer edge of
        // the zone.
        x_Touch_ChangeTab = new int[] { xTab - w_Touch_ChangeTab[0],
                xTab + wTab + w_Touch_ChangeTab[1] - imgNextTab[0].getWidth() };
        // Both arrows are centred vertically on the tab row.
        y_Touch_ChangeTab = new int[] { yTab + hTab / 2 - imgNextTab[0].getHeight() / 2,
                yTab + hTab / 2 - imgNextTab[0].getHeight() / 2 };
    }

    public void loadCameraInfo() {
        // The visible list runs from the first row down to the soft-key bar. On 800x480 and
        // 400x240 screens a fixed bottom margin of 60 or 30 is used instead.
        final int _yLimTop = yInfo;
        int _yLimBottom = GUIManager.HEIGHT - StaticObj.HIGHT_SOFT_KEY;
        if (GUIManager.WIDTH == 800 && GUIManager.HEIGHT == 480) {
            _yLimBottom = GUIManager.HEIGHT - 60;
        } else if (GUIManager.WIDTH == 400 && GUIManager.HEIGHT == 240) {
            _yLimBottom = GUIManager.HEIGHT - 30;
        }
        // Content height counts the gaps between rows but not after the last one. For example,
        // hInfo 40, dyInfo 5 and maxList 10 give 10 * 45 - 5 = 445.
        final int _HScreen = maxList * (hInfo + dyInfo) - dyInfo;
        // Adds the current scroll offset, so calling this again keeps the camera where it is.
        int _yT = yInfo + scroll_Info.y_page;
        int _yBT = -1;
        scroll_Info.setHeightScrollScreen(_yLimTop, _yLimBottom, _yT, _yBT, _HScreen);
    }

    public void loadCameraTab() {
        // The viewport is exactly one tab wide, so only one tab is visible at a time.
        final int _xLimLeft = xTab;
        final int _xLimRight = xTab + wTab;
        // With two tabs, wTab 200 and dx_Tab 30, the strip is 2 * 230 - 30 = 430 pixels wide.
        final int _WScreen = ListTab.size() * (wTab + dx_Tab) - dx_Tab;
        int _xL = xTab + scroll_Tab.x_page;
        int _xR = -1;
        scroll_Tab.setWidthScrollScreen(_xLimLeft, _xLimRight, _xL, _xR, _WScreen);
    }

    /**
     * Rebuilds both row lists from scratch and looks at every name in _topName. Entries with an
     * empty name are skipped along with their score, so the two lists stay aligned, and _topScore
     * must be at least as long as _topName.
     */
    public void InitData(String _topName[], double _topScore[]) {
        topName = new Vector();
        topScore = new Vector();
        for (int i = 0; i < _topName.length; i++) {
            if (_topName[i].equals("")) {
                continue;
            }
            // Names and scores are each trimmed to half the frame width minus a margin, so they
            // fit the left and right halves of a row.
            String _tmp_name = StaticObj.cutString(StaticObj.bmf_bold, _topName[i],
                    wInfo / 2 - (GUIManager.STYLE_SCREEN != 0 ? 30 : 15));
            topName.addElement(_tmp_name);
            // The score is cast to int before it becomes text, so 12.7 is shown as "12".
            String _tmp_score = StaticObj.cutString(StaticObj.bmf_bold, "" + (int) _topScore[i],
                    wInfo / 2 - (GUIManager.STYLE_SCREEN != 0 ? 30 : 15));
            topScore.addElement(_tmp_score);
        }
    }

    @Override
    public void loadImg() {
        try {
            imgbg = StaticImage.imgBgOthers;
            imgNamePage = Image.createImage("/text/" + StaticMessage.langue + "/stTieuDeDiemCao.png");
            imgKhung = Image.createImage("/menu/HighScoreToolBar.png");
            imgKhungTab = Image.createImage("/menu/focus_option.png");
            // Tab label images are loaded only when ListTab exists and has more than one entry,
            // and they are named after the ListTab keys in the current language folder.
            if (ListTab != null && ListTab.size() > 1) {
                imgstTab = new Image[ListTab.size()];
                for (int i = 0; i < imgstTab.length; i++) {
                    imgstTab[i] = Image.createImage(
                            "/text/" + StaticMessage.langue + "/" + (String) ListTab.elementAt(i) + ".png");
                }
            }
            // Index 0 is the arrow shown when a move is possible, and index 1 is the one shown at
            // the end of the range.
            imgNextTab = new Image[2];
            for (int i = 0; i < imgNextTab.length; i++) {
                imgNextTab[i] = Image.createImage("/menu/next_" + i + ".png");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sizeChanged() {

    }

    @Override
    public void initCommand() {
        // init leftsoftkey
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK], null, new Action() {

            @Override
            public void perform() {
                GameMain.getInstance().changePage(STATE.MAINMENU);
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
        Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);

        // The second soft key exists only on tab 1. On tab 0 it is cleared, so initCommand must
        // run again after every tab change.
        if (this.indexTab == 0) {
            Control.rightSoftKey = null;
        } else {
            // init rightsoftkey
            Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.SEARCH], null, new Action() {

                @Override
                public void perform() {
                    // Opens a web page through the midlet's platformRequest, and any exception is
                    // only printed.
                    try {
                        GMidlet.getInstance().platformRequest("https://publisher.example/game-mobile/flappy.htm");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
            Control.rightSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
        }
    }

    @Override
    public void update() {
        if (scroll_Info != null) {
            scroll_Info.updateCamera();
        }
        if (scroll_Tab != null) {
            scroll_Tab.updateCamera();
        }
    }

    @Override
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currencurrentAscii) {

        // Key slot 20 leaves the page only when no dialog or menu is showing. The flag in
        // Key.keyPressed is cleared either way, which consumes the press.
        if (keypressed[20]) {
            if (!Control.paintDlg && !Control.paintMenu) {
                GameMain.getInstance().changePage(STATE.MAINMENU);
            }
            Key.keyPressed[20] = false;
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        // Soft keys get the first chance at the touch. This page reacts only when Control does not
        // handle it and no dialog or menu is open.
        if (!Control.pointerPressed(x, y)) {
            if (Control.paintDlg || Control.paintMenu) {
                return;
            }
            if (x >= x_Touch_ChangeTab[0] && x <= x_Touch_ChangeTab[0] + w_Touch_ChangeTab[0]
                    && y >= y_Touch_ChangeTab[0] && y <= y_Touch_ChangeTab[0] + h_Touch_ChangeTab[0]) {
                indexTab--;
                // At the first tab the index is clamped and the data is not reloaded, but the tab
                // strip is still re-centred below.
                if (indexTab < 0) {
                    indexTab = 0;
                } else {

                    if (indexTab == 0) {
                        InitData(Data.top_names, Data.top_scores);
                    } else if (indexTab == 1) {
                        InitData(_Name, _Score);
                    }

                    // Resets the list so its first row is centred in the visible band between
                    // y_lim_tren and y_lim_duoi.
                    int _indexInfo = 0;
                    scroll_Info.setCorrectPosition(-1,
                            yInfo + (hInfo + dyInfo) * _indexInfo + hInfo / 2, -1,
                            scroll_Info.y_lim_tren + (scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren) / 2);

                    initCommand();
                }
                // Centres tab indexTab in the viewport. Its centre is xTab + wTab/2 + indexTab *
                // (wTab + dx_Tab), which is one tab-plus-gap further right per index.
                scroll_Tab.setCorrectPosition(xTab + wTab / 2 + indexTab * (wTab + dx_Tab), -1,
                        scroll_Tab.x_lim_trai + (scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai) / 2, -1);
            } else if (x >= x_Touch_ChangeTab[1] && x <= x_Touch_ChangeTab[1] + w_Touch_ChangeTab[1]
                    && y >= y_Touch_ChangeTab[1] && y <= y_Touch_ChangeTab[1] + h_Touch_ChangeTab[1]) {
                indexTab++;
                // Mirrors the left arrow, clamping at the last tab without reloading.
                if (indexTab > ListTab.size() - 1) {
                    indexTab = ListTab.size() - 1;
                } else {
                    if (indexTab == 0) {
                        InitData(Data.top_names, Data.top_scores);
                    } else if (indexTab == 1) {
                        InitData(_Name, _Score);
                    }
                    int _indexInfo = 0;
                    scroll_Info.setCorrectPosition(-1,
                            yInfo + (hInfo + dyInfo) * _indexInfo + hInfo / 2, -1,
                            scroll_Info.y_lim_tren + (scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren) / 2);
                    initCommand();
                }
                scroll_Tab.setCorrectPosition(xTab + wTab / 2 + indexTab * (wTab + dx_Tab), -1,
                        scroll_Tab.x_lim_trai + (scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai) / 2, -1);
            } else if (x >= 0 && x <= GUIManager.WIDTH
                    && y >= scroll_Info.y_lim_tren && y <= scroll_Info.y_lim_duoi) {
                isFocusInfo = true;
                scroll_Info.pointerPressed(x, y);
            }

        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (!Control.pointerReleased(x, y)) {
            if (scroll_Info != null && isFocusInfo) {
                // The release reaches the scroll view only after a drag, so a plain tap does not
                // move the list.
                if (Touch.isPointerDragged) {
                    scroll_Info.pointerReleased(x, y);
                }
            }
        }
        // Focus is cleared on every release, including ones Control handled.
        isFocusInfo = false;
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (!Control.pointerDragged(x, y)) {
            if (scroll_Info != null && isFocusInfo) {
                scroll_Info.pointerDragged(x, y);
            }
        }
    }

    @Override
    public void paintBackground(Graphics g) {
        // Fills the screen with a solid colour, then draws imgbg four times around the screen
        // centre, one per quadrant by anchor, each with a different transform code.
        g.setColor(0x330066);
        g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
        g.drawImage(imgbg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, StaticObj.ANCHOR_RIGHT_BOTTOM);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 2, GUIManager.WIDTH / 2,
                GUIManager.HEIGHT / 2, StaticObj.ANCHOR_LEFT_BOTTOM);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 3, GUIManager.WIDTH / 2,
                GUIManager.HEIGHT / 2, StaticObj.ANCHOR_LEFT_TOP);
        g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(), 1, GUIManager.WIDTH / 2,
                GUIManager.HEIGHT / 2, StaticObj.ANCHOR_RIGHT_TOP);
        g.drawImage(imgNamePage, xNamePage, yNamePage, StaticObj.ANCHOR_HCENTER_TOP);
    }

    @Override
    public void paintMain(Graphics g) {
        if (scroll_Tab != null) {
            // Clips to the one-tab viewport and shifts by the scroll offset; the same offset is
            // undone below before the list is drawn.
            g.setClip(scroll_Tab.x_lim_trai, 0, scroll_Tab.x_lim_phai - scroll_Tab.x_lim_trai, GUIManager.HEIGHT);
            g.translate(scroll_Tab.x_page, scroll_Tab.y_page);
        }
        if (ListTab != null && ListTab.size() > 1) {
            for (int i = 0; i < ListTab.size(); i++) {
                g.drawImage(imgKhungTab, xTab + (wTab + dx_Tab) * i, yTab, StaticObj.ANCHOR_LEFT_TOP);
                g.drawImage(imgstTab[i], xTab + (wTab + dx_Tab) * i + wTab / 2, yTab + hTab / 2,
                        StaticObj.ANCHOR_HCENTER_VCENTER);
            }
        }
        if (scroll_Tab != null) {
            g.translate(-scroll_Tab.x_page, -scroll_Tab.y_page);
            g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
        }

        if (scroll_Info != null) {
            g.setClip(0, scroll_Info.y_lim_tren, GUIManager.WIDTH, scroll_Info.y_lim_duoi - scroll_Info.y_lim_tren);
            g.translate(scroll_Info.x_page, scroll_Info.y_page);
        }
        // All maxList frames are drawn even when there are fewer names, so empty rows still show.
        for (int i = 0; i < maxList; i++) {
            g.drawImage(imgKhung, xInfo, yInfo + (hInfo + dyInfo) * i, StaticObj.ANCHOR_HCENTER_TOP);
        }
        // Text rows are placed with the same spacing as the frames and centred vertically in them.
        // The name is drawn from the left inner edge, the score from the right, and a separator in
        // the middle.
        for (int i = 0; i < topName.size(); i++) {
            StaticObj.drawStringBold(g, " - ", xInfo,
                    yInfo + (hInfo + dyInfo) * i + hInfo / 2 - StaticObj.getHeightFont(true) / 2, 2,
                    0x7E1416, -1);
            StaticObj.drawStringBold(g, (String) topName.elementAt(i), xInfo - wInfo / 2 + (GUIManager.STYLE_SCREEN != 0 ? 10 : 5),
                    yInfo + (hInfo + dyInfo) * i + hInfo / 2 - StaticObj.getHeightFont(true) / 2, 0,
                    0x7E1416, -1);
            StaticObj.drawStringBold(g, (String) topScore.elementAt(i), wInfo / 2 + xInfo
                    - (GUIManager.STYLE_SCREEN != 0 ? 10 : 5),
                    yInfo + (hInfo + dyInfo) * i + hInfo / 2 - StaticObj.getHeightFont(true) / 2,
                    1, 0x7E1416, -1);
        }
        if (scroll_Info != null) {
            g.translate(-scroll_Info.x_page, -scroll_Info.y_page);
            g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
        }

        // bar_Info
        if (scroll_Info != null) {
            // Draws the vertical scroll bar 14 pixels from the right edge, outside the list's
            // translation.
            scroll_Info.paint_ScrollBar_doc(g, GUIManager.WIDTH - 14);
        }

        // paint tab_left, tab_right
        if (indexTab > 0) {
            g.drawImage(imgNextTab[0], x_Touch_ChangeTab[0], y_Touch_ChangeTab[0], StaticObj.ANCHOR_LEFT_TOP);
        } else {
            g.drawImage(imgNextTab[1], x_Touch_ChangeTab[0], y_Touch_ChangeTab[0], StaticObj.ANCHOR_LEFT_TOP);
        }
        if (indexTab < ListTab.size() - 1) {
            g.drawRegion(imgNextTab[0], 0, 0, imgNextTab[0].getWidth(), imgNextTab[0].getHeight(), 2,
                    x_Touch_ChangeTab[1], y_Touch_ChangeTab[1], StaticObj.ANCHOR_LEFT_TOP);
        } else {
            g.drawRegion(imgNextTab[1], 0, 0, imgNextTab[1].getWidth(), imgNextTab[1].getHeight(), 2,
                    x_Touch_ChangeTab[1], y_Touch_ChangeTab[1], StaticObj.ANCHOR_LEFT_TOP);
        }
        // Soft keys are painted last, on top of the page.
        Control.paintCommand(g);
    }

    @Override
    public void destroy() {
        imgKhung = null;
        imgNamePage = null;
        // Empties and drops both row lists; init() must run again before this page is painted.
        topName.removeAllElements();
        topName = null;
        topScore.removeAllElements();
        topScore = null;

    }

}
