/*
 * A scrolling background. CaiDat_DiChuyen sets a speed and a frame limit, and update moves x and
 * wraps it by the image width. paint draws the screen-sized window, splitting it in two where it
 * crosses the image's right edge.
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Map {
    public Image imgMap;
    public int wMap, hMap;

    public double x = 0, y = 0;
    public double sp_x, sp_y;
    public int step, max_step;

    public Map() {
        try {
            imgMap = Image.createImage("/map/bg.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        wMap = GUIManager.WIDTH;
        hMap = GUIManager.HEIGHT;
    }

    public void update() {
        // The test includes equality, so the map moves for max_step + 1 frames. For example,
        // max_step 10 moves it 11 times.
        if(step<=max_step){
            x+=sp_x;
            step++;
        }
        if (x >= imgMap.getWidth()) {
            x -= imgMap.getWidth();
        }
    }

    public void CaiDat_DiChuyen(int _sobuoc,int _max_step){
        step = 0;
        max_step = _max_step;
        // The speed is 0.4, or 0.8 on the larger style, per step.
        sp_x = (GUIManager.STYLE_SCREEN==0? 0.4 : 0.8) * _sobuoc;
    }

    public void paint(Graphics g) {
        if(x<=imgMap.getWidth()-wMap) {
            g.drawRegion(imgMap, (int) x, 0, wMap, hMap, 0, 0, 0, Graphics.TOP | Graphics.LEFT);
        }else{
            // The tail of the image from x to its edge is drawn on the left. The image's start is
            // then drawn right-anchored at the screen width to fill the rest.
            g.drawRegion(imgMap, (int) x, 0, (int)(imgMap.getWidth()-x), hMap, 0,0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawRegion(imgMap, 0, 0, (int)(GUIManager.WIDTH+1-(imgMap.getWidth()-x)), hMap, 0,GUIManager.WIDTH, 0,Graphics.TOP|Graphics.RIGHT);
        }
    }
}
