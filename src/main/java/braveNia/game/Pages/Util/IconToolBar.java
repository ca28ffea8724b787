/*
 * Holds the toolbar icons and the selection animation as shared static state. loadIconToolBar
 * builds a two-frame Object for each slot from numbered image files and takes the first animation
 * of a sprite file. destroyIconToolBar releases them all.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.autogt.CAnim;
import braveNia.game.Pages.autogt.CSpriteManager;

public class IconToolBar {

    /**
     * Each constant is an index into bgIcon, from 0 to 18, matching its 19 slots.
     */
    public static int AGREE = 0;
    public static int DO_NOT_AGREE = 1;
    public static int SOUND_ON = 2;
    public static int SOUND_OFF = 3;
    public static int BACK = 4;
    public static int PAUSE = 5;
    public static int PLAY = 6;
    public static int REPLAY = 7;
    public static int BACK_TO_MAINMENU = 8;
    public static int SAVE = 9;
    public static int DEL_TEXT = 10;
    public static int TUYCHON = 11;
    public static int TURN_OFF = 12;
    public static int SEARCH = 13;
    public static int NHAY_1_BUOC = 14;
    public static int NHAY_2_BUOC = 15;
    public static int CONTINUE = 16;
    public static int FACEBOOK = 17;
    public static int SHARE = 18;
    public static braveNia.game.Pages.Object.Object[] bgIcon = new braveNia.game.Pages.Object.Object[19];
    public static CAnim imgSelect;

    public static void loadIconToolBar() {
        try {
            if (bgIcon == null)
                bgIcon = new braveNia.game.Pages.Object.Object[19];
            for (int i = 0; i < bgIcon.length; i++) {
                bgIcon[i] = new braveNia.game.Pages.Object.Object();
                bgIcon[i].create_Number_of_Image(2);
                for (int j = 0; j < bgIcon[i].imgObject.length; j++) {
                    // Frame j of icon i comes from /icon_toolbar/i_j.png, so icon 3 uses 3_0.png
                    // and 3_1.png.
                    bgIcon[i].load_frame_image("/icon_toolbar/" + i + "_" + j + ".png");
                }
                bgIcon[i].set_size();
            }
            CSpriteManager load = new CSpriteManager();
            load.init("/" + GUIManager.STYLE_SCREEN + "/icon_toolbar/select.sprite");
            imgSelect = load.anims[0];
        } catch (Exception ex) {
            // A failure stops loading at that point. Later slots are left as they were, and
            // imgSelect is unset if the sprite was not reached.
            StaticObj.PrintOut("Loi Load Icon Toolbar");
        }
    }

    /**
     * Requires every slot to be filled. Afterwards bgIcon is null, and loadIconToolBar must run
     * again to recreate the array before the icons are used.
     */
    public static void destroyIconToolBar() {
        for (int i = 0; i < bgIcon.length; i++) {
            bgIcon[i].destroy();
        }
        bgIcon = null;
        imgSelect = null;
    }
}
