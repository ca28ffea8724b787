/*
 * The player character, run as a state machine. Each CaiDat_ method clears every state flag
 * through reset_status and sets its own, and update runs the matching XuLy_ handler every frame.
 * After the handler, update applies gravity and re-places the check box. Jumps and the BiGaiDam
 * state work out a step count from vertical speed and gravity, so sideways motion ends on goto_x.
 * Every entry method except CaiDat_Nhun refuses to run once Chet is set. Each death state counts
 * time_delay past max_time_delay, then sets isEnd and calls GamePlay's endgame(false).
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

public class Jerry extends Object{

    /**
     * Frames counted down after a jump's steps finish, before the landing state is chosen. With 0
     * the landing state is chosen at once, and CaiDat_Nhay sets 4 for a TangHinh obstacle.
     */
    public int step_bonus;
    /**
     * Set when a death state finishes. From then on update does nothing.
     */
    public boolean isEnd;

    /**
     * Each jump moves the landing target forward. The sum reduces to goto_x plus the jump width
     * times the step count, so the target stays on the jump grid even if x has drifted.
     */
    public double goto_x;
    public double goto_y;
    /**
     * a_y_save keeps the gravity set at construction, so XuLy_BiGaiDam can put it back after
     * changing it.
     */
    public double a_y, a_y_save;
    public double a_x, a_x_save;

    public boolean Nhay;
    public boolean BiGaiDam;
    public boolean Nhun;
    public boolean BiBat;
    public boolean ChetDoSapBay;
    public boolean ChetChim;
    public boolean DungTrenThungCarton;
    public boolean DungYen;

    public Jerry(){
        index_frame = 0;
        count_frame = 0;
        _Sprite = -1;
        count_delay = 0;
        max_count_delay = 0;

        loadImg();

        set_size();
        // Screen style 0 uses half-size values. Any other style doubles the check box and the
        // gravity.
        if(GUIManager.STYLE_SCREEN==0) {
            set_size_check(30, 40);
            a_y = 4;
        }else {
            set_size_check(60,80);
            a_y = 8;
        }
        a_y_save = a_y;
        a_x = 0;
        a_x_save = a_x;

        max_time_delay = 0;
        isdraw = true;
        isAction = false;

        Chet = false;
        CoTheChet = false;
        CoTheNhay = false;
        CoTheRotXuongNuoc = false;

        // Chet is already false here, so CaiDat_DungYen's guard passes and the character starts in
        // the DungYen state.
        reset_status();
        CaiDat_DungYen();
    }

    /**
     * Any loading exception is ignored, so building the object goes ahead without its image.
     */
    public void loadImg(){
        try {
            loadImage(StaticImage.imgJerry);
        }catch (Exception e){

        }
    }

    public void reset_status(){
        BiGaiDam = false;
        Nhun = false;
        BiBat = false;
        ChetDoSapBay = false;
        ChetChim = false;
        Nhay = false;
        DungYen = false;
    }

    @Override
    public void update() {
        // Only the first flag that is set gets handled, and reset_status keeps just one set at a
        // time. Gravity and the check-box update run every frame in every state.
        if (!isEnd) {
            if (DungYen)
                XuLy_DungYen();
            else if (Nhay)
                XuLy_Nhay();
            else if (ChetChim)
                XuLy_ChetChim();
            else if (ChetDoSapBay)
                XuLy_SapBay();
            else if (BiBat)
                XuLy_BiTomBat();
            else if(Nhun)
                XuLy_Nhun();
            else if (BiGaiDam)
                XuLy_BiGaiDam();

            XuLy_LucHut();
            set_Position_Check_Again();
        }
    }

    public void set_Position_Check_Again() {
        // The check box is anchored bottom-centre on x,y, which matches the BOTTOM|HCENTER
        // drawing.
        set_position_check(x-w_check/2, y-h_check);
    }

    public void XuLy_LucHut(){
        y += sp_y;
        sp_y += a_y;
    }

    public void CaiDat_Nhun(){
        if(!Nhun) {
            reset_status();
            Nhun = true;
            index_frame = 0;
        }
    }

    public void XuLy_Nhun(){
        index_frame = 0;
    }

    public void CaiDat_BiGaiDam(){
        if(Chet)return;
        if(!BiGaiDam) {
            reset_status();
            BiGaiDam = true;
            index_frame = 7;
            count_delay = 0;
            max_count_delay = 1;
            step = 0;
            // Example for style 0: sp_y is -10 and a_y is 1.5, giving 10/1.5*2+1 = 14.33, so
            // max_step is 14. sp_x divides by the unrounded 14.33, which leaves a small gap that
            // the snap to goto_x closes.
            sp_y = - (GUIManager.STYLE_SCREEN==0? 10 : 20);
            a_y = (GUIManager.STYLE_SCREEN==0? 1.5 : 3.0);
            max_step = (int) ((Math.abs(sp_y) / a_y) * 2 + 1);
            sp_x = (Screen.width_a_jump) /  ((Math.abs(sp_y) / a_y) * 2 + 1);
            double _tmp_x = goto_x - x;
            goto_x = x + Screen.width_a_jump + _tmp_x;
            step_bonus = 0;
        }
    }
    public void XuLy_BiGaiDam() {

        // Frame 7 shows while rising. While falling the frame switches between 7 and 8 every
        // second tick.
        if (sp_y < 0)
            index_frame = 7;
        else {
            count_delay++;
            if (count_delay > max_count_delay) {
                count_delay = 0;
                index_frame++;
                if (index_frame > 8)
                    index_frame = 7;
            }
        }
        if(step<max_step){
            x += sp_x;
            sp_x += a_x;
            step++;
        }
        // After the last step x snaps to the target to remove rounding drift.
        if(step>=max_step)
            x = goto_x;
        if(step_bonus==3){
            CaiDat_DungYen();
            a_y = a_y_save;
            x = goto_x;
        }
    }

    public void CaiDat_DungYen(){
        if(Chet)return;
        if(!DungYen) {
            reset_status();
            DungYen = true;
            index_frame = 0;
        }

    }

    public void XuLy_DungYen(){
        index_frame = 0;
    }

    public boolean CoTheNhay;
    public boolean CoTheRotXuongNuoc;
    public int index_vatcan;
    /**
     * Example for style 0 with the starting a_y of 4: 15/4*2+1 = 8.5, so max_step is 8. sp_x
     * covers the width times _sobuoc over 8.5, and the final snap adds the rest. The calculation
     * uses whatever a_y currently is.
     */
    public void CaiDat_Nhay(int _sobuoc){
        if(Chet)return;
        if(!Nhay) {
            // Plays the Sou_Jump clips in turn, wrapping back to the first after the last one.
            if(GUIManager.isPlaySound) {
                StaticSound.Sou_Jump[StaticSound.index_sou_jump].play();
                StaticSound.index_sou_jump++;
                if(StaticSound.index_sou_jump>=StaticSound.Sou_Jump.length)
                    StaticSound.index_sou_jump=0;
            }

            reset_status();
            Nhay = true;
            index_frame = 1;
            step = 0;

            sp_y = - (GUIManager.STYLE_SCREEN==0 ? 15 : 30);
            max_step = (int) ((Math.abs(sp_y) / a_y) * 2 + 1);
            sp_x = (Screen.width_a_jump * _sobuoc) /  ((Math.abs(sp_y) / a_y) * 2 + 1);
            double _tmp_x = goto_x - x;
            goto_x = x + Screen.width_a_jump*_sobuoc + _tmp_x;

            step_bonus = 0;

            // Looks up the obstacle under the landing x, where -1 means there is none. A TangHinh
            // obstacle sets both flags and adds four extra frames before the death state starts.
            int _tmp_index = GamePlay.getInstance().screen.getIndexVatCan((int)goto_x);
            if (_tmp_index != -1) {
                if (((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).TangHinh) {
                    CoTheRotXuongNuoc = true;
                    CoTheChet = true;
                    step_bonus = 4;
                } else if (((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(_tmp_index)).CoTheChim) {
                    CoTheChet = true;
                }
            }
        }
    }

    public void XuLy_Nhay(){

        // The frame follows vertical speed. For example -15 shows 1, -3 shows 2 (or 4 when falling
        // toward the water), and 9 shows 3 (or 5).
        if(Math.abs(sp_y)<5){
            if(CoTheRotXuongNuoc && sp_y>0)
                index_frame = 4;
            else
                index_frame = 2;
        }else if(sp_y<0){
            index_frame = 1;
        }else if(sp_y>0){
            if(CoTheRotXuongNuoc)
                index_frame = 5;
            else
                index_frame = 3;
        }

        if(step<max_step){
            x += sp_x;
            sp_x += a_x;
            step++;
        }
        // Once the steps end, x is snapped each frame while step_bonus counts down. After that,
        // the jump ends in either the ChetChim or the DungYen state.
        if(step>=max_step){
            step_bonus--;
            if(step_bonus<=0){
                if(CoTheRotXuongNuoc){
                    // A splash is added only when the list exists and is empty, which keeps
                    // splashes from stacking. It sits at the water line plus 4 or 8 and is drawn
                    // bottom-centred.
                    if(GamePlay.getInstance().screen.HieuUngTeXuongNuoc !=null &&
                            GamePlay.getInstance().screen.HieuUngTeXuongNuoc.size()==0){
                        GamePlay.getInstance().screen.HieuUngTeXuongNuoc.removeAllElements();
                        
                        Object _tmp_hieuung = new Object(x, (Screen.y_mat_nuoc + (GUIManager.STYLE_SCREEN==0?4 : 8)));
                        _tmp_hieuung.loadImage(StaticImage.imgCotNuoc);
                        _tmp_hieuung.Align = Graphics.BOTTOM|Graphics.HCENTER;
                        GamePlay.getInstance().screen.HieuUngTeXuongNuoc.addElement(_tmp_hieuung);
                    }
                    CaiDat_ChetChim();
                }else
                    CaiDat_DungYen();
            }
            x = goto_x;
        }
    }

    public boolean Chet,CoTheChet;
    public int max_time_delay;
    /**
     * A speed of 0 with light gravity gives a slow sink. XuLy_ChetChim ends the game after 61
     * frames.
     */
    public void CaiDat_ChetChim(){
        if(Chet || ChetChim)return;
        if(GUIManager.isPlaySound)
            StaticSound.Sou_RotXuongNuoc.play();
        reset_status();
        Chet = true;
        ChetChim = true;
        index_frame = 6;
        count_delay = 0;
        max_count_delay = 1;
        sp_y = 0;
        a_y = (GUIManager.STYLE_SCREEN==0? 0.4 : 0.8);
        time_delay = 0;
        max_time_delay = 60;
    }

    public void XuLy_ChetChim(){
        index_frame = 6;
        // Every second frame a bubble is spawned near the head. This happens while the top is
        // above the screen bottom and the middle is at or below the water line.
        if((y-height<GUIManager.HEIGHT) && (y-height/2>=Screen.y_mat_nuoc)) {
            count_delay++;
            if(count_delay>max_count_delay){
                count_delay = 0;
                BongBong _tmp_bongbong = new BongBong(x+(GUIManager.STYLE_SCREEN==0?8 : 16), y-(GUIManager.STYLE_SCREEN==0?24 : 48));
                GamePlay.getInstance().screen.BongBongNuoc.addElement(_tmp_bongbong);
            }
        }
        time_delay++;
        if(time_delay>max_time_delay){
            isEnd = true;
            GamePlay.getInstance().endgame(false);
        }
    }

    /**
     * The character is hidden at once, and XuLy_SapBay ends the game after 21 frames.
     */
    public void CaiDat_SapBay(){
        if(Chet || ChetDoSapBay)return;
        if(GUIManager.isPlaySound)
            StaticSound.Sou_BayChuot.play();
        reset_status();
        Chet = true;
        ChetDoSapBay = true;
        isdraw = false;
        index_frame = 0;
        time_delay = 0;
        max_time_delay = 20;
    }

    public void XuLy_SapBay(){
        index_frame = 0;
        time_delay++;
        if(time_delay>max_time_delay){
            isEnd = true;
            GamePlay.getInstance().endgame(false);
        }
    }

    /**
     * Same timing and hiding as CaiDat_SapBay, but it plays no sound.
     */
    public void CaiDat_BiTomBat(){
        if(Chet || BiBat)return;
        reset_status();
        BiBat = true;
        Chet = true;

        time_delay = 0;
        max_time_delay = 20;
        isdraw = false;
    }

    public void XuLy_BiTomBat() {
        time_delay++;
        if (time_delay > max_time_delay) {
            isEnd = true;
            GamePlay.getInstance().endgame(false);
        }
    }

    /**
     * Drawn bottom-centred, so x,y marks the feet.
     */
    public void paint(Graphics g) {
        drawImage(g, Graphics.BOTTOM | Graphics.HCENTER);
    }
    @Override
    public void destroy() {
        super.destroy();
    }
}
