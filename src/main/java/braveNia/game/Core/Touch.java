/*
 * Keeps a static list of rectangular touch areas, each tagged with an ID, and maps a screen point
 * to the ID of the first area that contains it. Areas are added with addTouchArea and removed one
 * at a time by ID or all at once. drawImage and drawMe draw at or outline the registered areas.
 * The static position, ID and hold fields are shared touch state, and resetPos zeroes the
 * coordinates and hold time.
 */
package braveNia.game.Core;

import java.util.Vector;

import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Touch {

    public static final int NOTHING = -1;
    public static int IDcurr = NOTHING;
    public static int IDprev = NOTHING;
    public static int IDdown = NOTHING;
    public static boolean isPressed = false;
    /**
     * Current X
     */
    public static int x;
    /**
     * Current Y
     */
    public static int y;
    /**
     * Saved X when press on screen
     */
    public static int xDown;
    /**
     * Saved Y when press on screen
     */
    public static int yDown;
    /**
     * Saved X when released finger
     */
    public static int xUp;
    /**
     * Saved Y when released finger
     */
    public static int yUp;
    public static int holdTime = 0;
    /**
     * Areas in insertion order; where areas overlap, the earlier one wins in click and the
     * lookups.
     */
    private static Vector vec = new Vector();

    public static void destroy() {
        vec = null;
    }

    public static void resetPos() {
        xDown = yDown = xUp = yUp = x = y = holdTime = 0;
    }

    public static void addTouchArea(int ID, int x, int y, int w, int h) {
        vec.addElement(new Area(ID, x, y, w, h));
    }

    /**
     * Edges are inclusive, so an area of width w accepts w + 1 columns, e.g. x 10 and w 20 match
     * 10 through 30. Returns NOTHING when no area contains the point.
     */
    public static int click(int x, int y) {

        for (int i = 0; i < vec.size(); i++) {
            Area area = (Area) vec.elementAt(i);
            if (x >= area.x && x <= area.x + area.w && y >= area.y && y <= area.y + area.h) {
                return area.ID;
            }
        }
        return NOTHING;
    }

    public static void releaseTouchArea() {
        vec.removeAllElements();
        System.gc();
    }

    /**
     * Removes only the first area with this ID; any duplicates remain.
     */
    public static void removeTouchID(int ID) {
        for (int i = 0; i < vec.size(); i++) {
            Area area = (Area) vec.elementAt(i);
            if (area.ID == ID) {
                vec.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Draws img at the top-left corner of the first area with this ID; nothing is drawn if no area
     * matches.
     */
    public static void drawImage(Graphics g, int ID, Image img) {
        for (int i = 0; i < vec.size(); i++) {
            Area area = (Area) vec.elementAt(i);
            if (area.ID == ID) {
                g.drawImage(img, area.x, area.y, 0);
                break;
            }
        }
    }

    /**
     * Outlines every area in green and labels it with its ID, for checking the touch layout.
     */
    public static void drawMe(Graphics g) {
        for (int i = 0; i < vec.size(); i++) {
            Area area = (Area) vec.elementAt(i);
            g.setColor(0x00ff00);
            g.drawRect(area.x, area.y, area.w, area.h);
            g.drawString(area.ID + "", area.x + 5, area.y + 5, 0);
        }
    }

    private static class Area {

        int ID;
        int x;
        int y;
        int w;
        int h;

        public Area(int ID, int x, int y, int w, int h) {
            this.ID = ID;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }
}
