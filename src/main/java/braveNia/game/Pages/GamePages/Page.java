/*
 * Base page that the game's screens extend: it fixes the load order of images and commands and
 * draws each frame in layers. init clears isLoadFinished, loads images, resets and rebuilds
 * commands, then sets the flag, and paint draws nothing until it is set. paint draws an optional
 * snapshot of the previous page, then the background, the main content and the debug overlay.
 * Every layer has its own try block, so a failure in one is logged and the rest still draw.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.DEBUG;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Page {
    public Image imgPrePage = null;
    public Page prePage = null;
    public int state;
    public boolean isLoadFinished;

    public void init() {
        isLoadFinished = false;
        loadImg();
        // Commands are cleared before the subclass builds its own so no buttons linger from the
        // last page.
        Control.resetCommand();
        initCommand();
        isLoadFinished = true;
    }

    public void initCommand() {
    }

    public void loadImg() {

    }

    public void sizeChanged() {

    }

    public void update() {

    }

    /**
     * Does nothing when prePage is null; otherwise it renders prePage into a screen-sized image,
     * optionally shaded, for paint to draw behind this page.
     */
    public void initBgPrePage(boolean isInitShadow, boolean isInitCommandPrePage) {

        if (prePage != null) {
            Control.resetCommand();
            if (isInitCommandPrePage) {
                // Optionally rebuilds the previous page's commands first; this page's initCommand
                // runs last.
                prePage.initCommand();
            }
            imgPrePage = Image.createImage(GUIManager.WIDTH, GUIManager.HEIGHT);
            Graphics gg = imgPrePage.getGraphics();
            if (prePage != null) {
                prePage.paint(gg);
                if (isInitShadow) StaticObj.drawShadow(gg);
            } else {
                gg.setColor(0x000000);
                gg.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
            }
            this.initCommand();
        }

    }

    public void initAgain() {

    }

    public void paint(Graphics g) {
        if (isLoadFinished) {
            try {
                if (imgPrePage != null) {
                    g.drawImage(imgPrePage, 0, 0, StaticObj.ANCHOR_LEFT_TOP);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are logged with the current state and debug mode so the faulty page can
                // be traced.
                DEBUG.addBug("--- Loi Paint BG Prepage trang " + STATE.currentState + " - " + DEBUG.mode + " ---");
                DEBUG.addBug(e.toString());
            }
            try {
                paintBackground(g);
            } catch (Exception e) {
                e.printStackTrace();
                DEBUG.addBug("--- Loi Paint BG trang " + STATE.currentState + " - " + DEBUG.mode + " ---");
                DEBUG.addBug(e.toString());
            }
            try {
                paintMain(g);
            } catch (Exception e) {
                e.printStackTrace();
                DEBUG.addBug("--- Loi Paint Main trang " + STATE.currentState + " - " + DEBUG.mode + " ---");
                DEBUG.addBug(e.toString());
            }
            try {
                // Errors in the debug overlay are swallowed without logging.
                if (GUIManager.debug) {
                    DEBUG.paintDebug(g);
                }
            } catch (Exception e) {
            }
        }
    }

    public void paintBackground(Graphics g) {

    }

    public void paintMain(Graphics g) {

    }

    public void updateKeyPressed(boolean[] keypress, boolean[] keyHold, int currencurrentAscii) {

    }

    public void pointerPressed(int x, int y) {

    }

    public void pointerDragged(int x, int y) {

    }

    public void pointerReleased(int x, int y) {

    }

    public void destroy() {

    }

    public Page() {
    }
}
