/*
 * A page that opens the IGP view on the shared GCanvas when it is built, then passes painting,
 * resizing to GUIManager's width and height, and per-frame updates on to that canvas's glives
 * object.
 */
package braveNia.game.Pages.IGP_Page;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.android.Graphics;

public class IGP extends Page{
    public IGP(){
        GCanvas.getInstance().openIGP();
    }

    @Override
    public void paint(Graphics g) {
        GCanvas.getInstance().paintGlives(g);
    }

    @Override
    public void sizeChanged() {
        GCanvas.getInstance().glives.onResize(GUIManager.WIDTH, GUIManager.HEIGHT);
    }

    @Override
    public void update() {
        GCanvas.getInstance().glives.update();
    }

}
