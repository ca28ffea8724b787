/*
 * A rising sprite that is given a random upward speed, sideways acceleration and sway limit when
 * it is built. While it is below y_save it moves up and swings left and right. Once it reaches
 * that level it plays through its remaining frames and then turns off drawing.
 */
package braveNia.game.Pages.MyObject;

import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class BongBong extends Object{
    public double a_x,a_y,BienDo;
    public BongBong(double _x, double _y) {
        super(_x, _y);
        y_save = Screen.y_mat_nuoc;
        sp_x = 0;
        sp_y = -1;

        // Each result gives an upward speed from -1 to -0.4. A result outside 1..4 leaves the -1
        // set above.
        int _rd = StaticObj.getRandom(1, 4);
        if(_rd == 1)
            sp_y = -1;
        else if(_rd==2)
            sp_y = -0.8;
        else if(_rd == 3)
            sp_y = -0.6;
        else if(_rd == 4)
            sp_y = -0.4;

        // The sideways acceleration size is 0.2, 0.3 or 0.4. A result outside 1..3 leaves a_x at
        // 0.
        _rd = StaticObj.getRandom(1,3);
        if(_rd==1)
            a_x = 0.2;
        else if(_rd==2)
            a_x = 0.3;
        else if(_rd==3)
            a_x = 0.4;
        // Flipping the sign lets the first swing go either left or right.
        if(StaticObj.getRandom(1,2)==1)
            a_x = 0 - a_x;
        a_y = 0;

        // This is the sway limit around x_save. The 1.2 default stays if the draw falls outside
        // 1..3.
        BienDo = 1.2;
        _rd = StaticObj.getRandom(1,3);
        if(_rd==1)
            BienDo = 1.2;
        else if(_rd==2)
            BienDo = 0.7;
        else if(_rd==3)
            BienDo = 1;

        loadImage(StaticImage.imgBongBong);
    }

    @Override
    public void update() {
        // In screen coordinates y shrinks as the bubble rises, so this branch runs until it
        // reaches y_save. Meanwhile the frame index climbs to 1 and stays there.
        if(y>y_save){
            count_delay++;
            if(count_delay>10){
                count_delay = 0;
                index_frame++;
                if(index_frame>1)
                    index_frame = 1;
            }
            // Position changes by velocity and velocity by acceleration. Because a_x is flipped
            // each time x passes x_save plus or minus BienDo, sp_x swings back and forth and the
            // bubble sways.
            x += sp_x;
            sp_x += a_x;
            if(x>=x_save+BienDo && a_x>0)
                a_x = 0 - a_x;
            else if(x<=x_save-BienDo && a_x<0){
                a_x = 0 - a_x;
                if(BienDo<2.5)
                    BienDo += 0.3;
            }
            y += sp_y;
            sp_y += a_y;
            // Clamping to y_save ends the rise. Resetting count_delay starts the final animation
            // in the else branch from a fresh count.
            if(y<=y_save){
                y = y_save;
                count_delay = 0;
            }
        }else{
            count_delay++;
            // The frame moves on every third tick. After the last frame the bubble rewinds to 0
            // and hides itself.
            if(count_delay>2){
                count_delay = 0;
                index_frame++;
                if(index_frame>count_frame-1){
                    index_frame = 0;
                    isdraw = false;
                }
            }
        }
    }

    public void paint(Graphics g) {
        drawImage(g, Graphics.HCENTER | Graphics.VCENTER);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
