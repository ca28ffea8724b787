/*
 * Static helpers shared by the game's pages. They cover drawing (two-tone framed boxes, outlined
 * text through two RGBFont instances, digit strips, a tiled shadow), collision and geometry tests
 * for boxes, circles, segments, lines and angles, small numeric and random helpers, a grid path
 * search, and sharing an image through an Android chooser. The methods hold no per-call state but
 * read shared statics: GUIManager's screen size, start time and test flag, the COLOR table row
 * picked by COLOR_THEME, the two static fonts and one shared Random. The line helpers treat Line
 * as y = a*x + b and build on ccw and on each other.
 */
package braveNia.game.Pages.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Object.Line;
import braveNia.game.Pages.Object.Point;
import braveNia.game.Pages.Object.Segment;
import braveNia.game.android.CBase;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class StaticObj {

    /**
     * Builds a plain record of the current time, GUIManager.startTime, score and Data.level, then
     * "|name|score", and encrypts its bytes with a Crypto keyed by getKey(). For example, name
     * "Ann" and score 50 give "<now>,<start>,50,<level>|Ann|50" before encryption.
     */
    public static String makeKey(String name, int score) {
        String strFake = System.currentTimeMillis() + "," + GUIManager.startTime + ","
                + score + "," + Data.level;
        strFake = strFake + "|" + name + "|" + score;
        // getKey() returns null when its decryption throws, and in that case this getBytes() call
        // throws a NullPointerException.
        Crypto tea = new Crypto(getKey().getBytes());
        byte[] original = strFake.getBytes();
        // cipherText contains the encrypted data
        byte[] cipherText;
        cipherText = tea.encrypt(original);
        // The encrypted bytes are turned back into text with the platform default charset.
        String res = new String(cipherText);
        return res;
    }

    /**
     * Decrypts the UTF-8 bytes of a fixed literal with a default Crypto and decodes the result as
     * UTF-8. Any exception is printed and null is returned instead.
     */
    public static String getKey() {
        try {
            byte[] val = null;
            Crypto crypto = new Crypto();
            String encryptedData = "AAAAEEIhLFAPdN0ogCDcVUJ/w9A=";
            val = crypto.decrypt(encryptedData.getBytes("UTF-8"));
            return new String(val, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the time as H:M:S - day:month:year through PrintOut, so it only appears in test mode.
     * Fields are not zero-padded, so 9:05:03 prints as "9:5:3".
     */
    public static void getTime() {
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        c.setTime(d);
        // Calendar months are zero-based, hence the +1.
        String time = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE)
                + ":" + c.get(Calendar.SECOND) + " - " + c.get(Calendar.DATE)
                + ":" + (c.get(Calendar.MONTH) + 1) + ":" + c.get(Calendar.YEAR);
        PrintOut("CurrenTime " + time + " -- " + d.toString());
    }

    /**
     * Picks the image under a folder named by StaticMessage.langue, so each language has its own
     * text images. Any load failure is swallowed and null is returned, so callers must handle
     * null.
     */
    public static Image loadImgText(String _nameImg) {
        Image _img = null;
        try {
            _img = Image.createImage("/text/" + StaticMessage.langue + "/" + _nameImg
                    + ".png");
        } catch (Exception e) {
        }
        return _img;
    }

    /**
     * Prints only while GUIManager.TestMode is true, with a ">>> " prefix.
     */
    public static void PrintOut(String st) {
        if (GUIManager.TestMode)
            System.out.println(">>> " + st);
    }

    /**
     * Splits on the literal separator (not a regex) and keeps empty pieces. For example,
     * split("a,,b", ",") gives {"a", "", "b"}, "a," gives {"a", ""}, and text without the
     * separator gives a one-element array.
     */
    public static String[] split(String original, String separator) {
        Vector nodes = new Vector();

        // Parse nodes into vector
        int index = original.indexOf(separator);
        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }
        // Get the last node
        nodes.addElement(original);

        // Create split string array
        String[] result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);
            }
            return result;
        }
        return result;
    }

    /**
     * Fills the inset area with color2, then paints its upper half with color1. For h = 20, color2
     * covers 17 rows and color1 the first 8 of them ((20 >> 1) - 2).
     */
    public static void fillRectange(Graphics g, int x, int y, int w, int h,
                                    int color1, int color2) {
        g.setColor(color2);
        g.fillRect(x + 2, y + 2, w - 3, h - 3);
        g.setColor(color1);
        g.fillRect(x + 2, y + 2, w - 3, (h >> 1) - 2);
    }

    /**
     * Draws a one-pixel outline with cut corners: each edge is shortened by two pixels at both
     * ends, and a single pixel at each corner joins them diagonally.
     */
    public static void drawRoundRect(Graphics g, int x, int y, int w, int h,
                                     int color) {
        g.setColor(color);
        // The increments make the outline span x..x+w and y..y+h inclusive. For example, x = 0 and
        // w = 10 put the right edge in column 10.
        w++;
        h++;
        g.fillRect(x + 2, y, w - 4, 1);
        g.fillRect(x + 2, y + h - 1, w - 4, 1);
        g.fillRect(x, y + 2, 1, h - 4);
        g.fillRect(x + w - 1, y + 2, 1, h - 4);
        g.fillRect(x + 1, y + 1, 1, 1);
        g.fillRect(x + 1, y + h - 2, 1, 1);
        g.fillRect(x + w - 2, y + 1, 1, 1);
        g.fillRect(x + w - 2, y + h - 2, 1, 1);
    }

    /**
     * The row comes from COLOR_THEME (0..4) and the column i must be 0..2.
     */
    public static int getColor(int i) {
        return COLOR[COLOR_THEME][i];
    }

    public static int getColorFocus(int i) {
        return COLOR_FOCUS[i];
    }

    /**
     * Grows a prefix one character at a time until its MyFonts width reaches w, then keeps the
     * characters before index i-1 and appends "...". For "Hello", if "Hel" (i = 2) is the first
     * prefix to reach w, the result is "H...". Text that never reaches w is returned unchanged,
     * and null becomes "".
     */
    public static String cutString(VFont f, String st, int w) {
        if (st == null)
            st = "";
        else if (st.equals(""))
            st = "";
        else {
            String stSplit = "";
            for (int i = 0; i < st.length(); i++) {
                stSplit += st.charAt(i);
                if (MyFonts.getWidthOf(f, stSplit) >= w) {
                    // Math.max keeps the end index at zero when the very first character already
                    // reaches w.
                    st = stSplit.substring(0, Math.max(0, i - 1)) + "...";
                    return st;
                }
            }
        }
        return st;
    }

    /**
     * Same truncation as the VFont overload, but measures with RGBFont.stringWidth.
     */
    public static String cutString(RGBFont f, String st, int w) {
        if (st == null)
            st = "";
        else if (st.equals(""))
            st = "";
        else {
            String stSplit = "";
            for (int i = 0; i < st.length(); i++) {
                stSplit += st.charAt(i);
                if (f.stringWidth(stSplit) >= w) {
                    st = stSplit.substring(0, Math.max(0, i - 1)) + "...";
                    return st;
                }
            }
        }
        return st;
    }

    /**
     * Resets the clip to the whole screen, then tiles imgShadow from the top-left corner. The +1
     * on each axis covers any remainder: a 480-pixel width with 100-pixel tiles draws 5 columns
     * spanning 500 pixels.
     */
    public static void drawShadow(Graphics g) {
        g.setClip(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
        int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
        int h_num_pieces = GUIManager.HEIGHT / StaticImage.imgShadow.getHeight() + 1;
        for (int i = 0; i < w_num_pieces; i++)
            for (int j = 0; j < h_num_pieces; j++)
                g.drawImage(StaticImage.imgShadow, (StaticImage.imgShadow.getWidth()) * i,
                        (StaticImage.imgShadow.getHeight()) * j,
                        ANCHOR_LEFT_TOP);
    }

    /**
     * Maps a touch in the bottom strip of height HIGHT_TEXT_FIELD to a soft key by screen thirds.
     * With WIDTH 480, x 0..159 gives LEFT, 160..319 gives CENTER and 320 or more gives RIGHT.
     * Touches above the strip return -1, which differs from all three key constants.
     */
    public static int selectSoftKey(int x, int y) {
        int yy = GUIManager.HEIGHT - HIGHT_TEXT_FIELD;
        if ((y >= yy) && (y <= GUIManager.HEIGHT)) {
            if ((x >= 0) && (x < GUIManager.WIDTH / 3))
                return LEFT;
            if ((x >= GUIManager.WIDTH / 3) && (x < GUIManager.WIDTH * 2 / 3))
                return CENTER;
            if ((x >= GUIManager.WIDTH * 2 / 3)) {
                return RIGHT;
            }
        }
        return -1;
    }


    /**
     * Scales the wrapped bitmap with filtering through Bitmap.createScaledBitmap and wraps the
     * result in a new Image. The log line prints regardless of TestMode.
     */
    public static Image resizeImage(Image oldIm, int newW, int newH) {
        System.out.println("START RESIZE");
        Bitmap bb = Bitmap.createScaledBitmap(oldIm.bmp, newW, newH, true);
        return new Image(bb);
    }

    /**
     * Forward-maps each source pixel around the pivot (cx, cy) by theta degrees into a square
     * canvas of side 2*dr+1, where dr is the pivot's distance from the image origin. Offsetting by
     * dr places the pivot at the canvas centre. For cx = cy = 10, dr ≈ 14.14 and the canvas is 29
     * pixels wide. Canvas cells that no source pixel reaches stay 0.
     */
    public static Image rotateImage(Image imgSource, int cx, int cy, double theta) {

        // Angles within 0.1 degree of a multiple of 360 return the source itself. The remainder
        // keeps the sign of theta, so abs also catches values like -720.
        if (Math.abs(theta % 360) < 0.1) {
            return imgSource;
        } else {
            int w1 = imgSource.getWidth();
            int h1 = imgSource.getHeight();
            int[] srcMap = new int[w1 * h1];
            imgSource.getRGB(srcMap, 0, w1, 0, 0, w1, h1);

            int dx = cx, dy = cy;
            double dr = Math.sqrt(dx * dx + dy * dy);
            int wh2 = (int) (2 * dr + 1);
            int[] destMap = new int[wh2 * wh2];

            double radian = (theta * Math.PI) / 180;


            for (int i = 0; i < w1; i++) {
                for (int j = 0; j < h1; j++) {
                    // Standard rotation of the offset (i-cx, j-cy) by the angle, shifted by dr in
                    // both axes.
                    int destX = (int) (dr + (i - cx) * Math.cos(radian) + (j - cy) * Math.sin(radian));
                    int destY = (int) (dr + (j - cy) * Math.cos(radian) - (i - cx) * Math.sin(radian));

                    destMap[destY * wh2 + destX] = srcMap[j * w1 + i];
                    // Each pixel is also written one column to the right, which fills gaps left by
                    // the truncation in the forward mapping.
                    if (destX + 1 < wh2)
                        destMap[destY * wh2 + destX + 1] = srcMap[j * w1 + i];

                }
            }

            imgSource = Image.createRGBImage(destMap, wh2, wh2, true);
            return imgSource;
        }
    }

    public static int dy_touch = 0;
    public static int dx_touch = 0;

    /**
     * Draws the two-tone fill, then an outline inset by one pixel on every side.
     */
    public static void paintKhung(Graphics g, int _x, int _y, int _w, int _h, int color_tren,
                                  int color_duoi, int color_vien) {

        fillRectange(g, _x, _y, _w, _h, color_tren, color_duoi);
        drawRoundRect(g, _x + 1, _y + 1, _w - 2, _h - 2, color_vien);
    }

    /**
     * imgN is treated as a strip of ten equal-width glyphs, one per digit 0-9, so glyph width is
     * the image width divided by 10. Negative numbers draw nothing.
     */
    public static void drawNumber(Graphics g, Image imgN,
                                  int number, int _xAlign, int _yAlign, int align) {

        int _w = imgN.getWidth() / 10;
        int _h = imgN.getHeight();

        if (number < 0)
            return;

        char[] arr = (number + "").toCharArray();
        int l = arr.length;
        int x = 0;

        // align: 0 = from the left, 1 = from the right, 2 = centered
        switch (align) {
            case 0:

                x = _xAlign;

                break;
            case 1:

                x = _xAlign - l * _w + _w;

                break;
            case 2:
                x = _xAlign - l * _w / 2 + _w / 2;
                break;
        }
        for (int i = 0; i < l; i++) {

            // Each character is a decimal digit, so acc selects source column acc*_w in the strip.
            int acc = Integer.parseInt(arr[i] + "");

            switch (align) {

                case 0:
                    g.drawRegion(imgN, acc * _w, 0, _w, _h, 0, x, _yAlign, ANCHOR_LEFT_TOP);
                    break;
                case 1:
                    g.drawRegion(imgN, acc * _w, 0, _w, _h, 0, x, _yAlign, ANCHOR_RIGHT_TOP);
                    break;
                case 2:
                    g.drawRegion(imgN, acc * _w, 0, _w, _h, 0, x, _yAlign, ANCHOR_HCENTER_TOP);
                    break;
            }
            x += _w;
        }
    }

    /**
     * Returns the vertical speed that keeps motion along the line A->B for the given horizontal
     * speed. vx = 2 with A(0,0) and B(10,5) gives 1.0. The arithmetic is float, so xA == xB yields
     * infinity or NaN rather than an exception.
     */
    public static float getVyA(float vxAStart, int xA, int yA, int xB, int yB) {
        return vxAStart * (yB - yA) / (xB - xA);
    }

    /**
     * Boxes are given by their centres. They overlap when the centre distance on each axis is at
     * most half the summed sizes, floored by >> 1, so touching counts.
     */
    public static boolean isColCenter(int xoA, int yoA, int wA, int hA,
                                      int xoB, int yoB, int wB, int hB) {
        return (((xoB > xoA) ? ((xoB - xoA)) : (xoA - xoB)) <= ((wB + wA) >> 1))
                && (((yoB > yoA) ? ((yoB - yoA)) : (yoA - yoB)) <= ((hB + hA) >> 1));
    }

    /**
     * Boxes are given by their top-left corners. The comparisons are inclusive, so A(0,0,10,10)
     * and B(10,0,10,10), which only share an edge, still collide.
     */
    public static boolean isColLeftTop(int xATop, int yATop, int wA, int hA,
                                       int xBTop, int yBTop, int wB, int hB) {
        return (((xATop <= xBTop + wB) && (xATop + wA >= xBTop)) && (((yATop <= yBTop + hB) && (yATop + hA >= yBTop))));
    }

    /**
     * Compares the objects' x_check/y_check/w_check/h_check boxes as top-left rectangles,
     * truncating the positions to int.
     */
    public static boolean CheckVaCham(braveNia.game.Pages.Object.Object A, braveNia.game.Pages.Object.Object B) {

        return isColLeftTop((int) A.x_check, (int) A.y_check,
                A.w_check, A.h_check, (int) B.x_check, (int) B.y_check, B.w_check,
                B.h_check);
    }

    public static Random rd = new Random();

    /**
     * Returns a value in [from, to] inclusive, reseeding the shared Random from the clock and its
     * own next value on each call. getRandom(1, 6) maps nextInt(6), i.e. 0..5, to 1..6. to must be
     * at least from, or nextInt throws IllegalArgumentException.
     */
    public static int getRandom(int from, int to) {
        if (from != to) {
            rd.setSeed(System.currentTimeMillis() + rd.nextInt());
            from = from + rd.nextInt(to + 1 - from);
        }
        return from;
    }

    /**
     * The Vector holds decimal strings. The method draws random indexes 0..size-1 until the parsed
     * element is not _except. An empty Vector gives -1, and a single element gives 0 without being
     * checked.
     */
    public static int getRamdomVitri(Vector _A, int _except) {

        int _tmp;

        if (_A.size() == 0)
            _tmp = -1;
        else if (_A.size() == 1)
            _tmp = 0;
        else {
            do {
                _tmp = getRandom(1, _A.size()) - 1;

            } while (Integer.parseInt((String) _A.elementAt(_tmp)) == _except);
        }
        return _tmp;
    }

    /**
     * Removes only the first element whose parsed value equals _except, mutating and returning the
     * same Vector. Vectors of size 0 or 1 give null instead.
     */
    public static Vector getRamdomExceptNumber(Vector _A, int _except) {
        if (_A.size() == 0)
            return _A = null;
        else if (_A.size() == 1)
            return _A = null;
        for (int i = 0; i < _A.size(); i++) {
            if (Integer.parseInt((String) _A.elementAt(i)) == _except) {
                _A.removeElementAt(i);
                return _A;
            }
        }
        return _A;
    }

    /**
     * Euclidean distance truncated to int, e.g. (0,0) to (3,4) gives 5.
     */
    public static int khoangcach(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /**
     * Circles collide when the truncated centre distance is at most r1 + r2, so touching counts.
     */
    public static boolean isVaChamHinhTron(int x1, int y1, int r1, int x2,
                                           int y2, int r2) {
        return khoangcach(x1, y1, x2, y2) <= r1 + r2;
    }

    /**
     * Returns, in degrees from 0 to 180, the angle between the normal of A1->A2 and the normal of
     * a horizontal reference vector. That is the same as the angle between A1->A2 and the
     * horizontal. For A1(0,0) and A2(0,5) the normals are (5,0) and (0,-20), the dot product is 0,
     * and the result is 90.
     */
    private static double get_Alpha(double Xa_1, double Ya_1, double Xa_2,
                                    double Ya_2) {
        // normal of the vector A1 -> A2
        double uA = Xa_2 - Xa_1;
        double uB = Ya_2 - Ya_1;
        double nA = uB;
        double nB = -uA;

        // normal of a horizontal reference vector of length 20
        double uA_ = 20 + Xa_1 - Xa_1;
        double uB_ = Ya_1 - Ya_1;
        double nA_ = uB_;
        double nB_ = -uA_;

        return acos((nA * nA_ + nB * nB_)
                / (Math.sqrt(nA * nA + nB * nB) * Math.sqrt(nA_ * nA_ + nB_ * nB_)));
    }

    /**
     * Solves sin(x) = a by Newton's method starting at x = a, then returns (π/2 - x) converted to
     * degrees, which is arccos(a) in degrees. For a = 0, x stays 0 and the result is 90.
     */
    private static double acos(double a) {
        double x = a;
        do {
            x -= (Math.sin(x) - a) / Math.cos(x);
        } while (Math.abs(Math.sin(x) - a) > 1e-7);
        return -1.0 * (x - Math.PI / 2.0) * 180.0 / Math.PI;

    }

    /**
     * Direction of B seen from A in degrees, in [0, 360), with angles growing toward larger y.
     * A(0,0) to B(0,-5) gives 360-90 = 270. Equal y gives 0 when B is to the right and 180 when it
     * is to the left. Identical points give 0.
     */
    public static double Goc_2_Diem(double _xA, double _yA, double _xB,
                                    double _yB) {
        double tmp = 0;
        if (_yB < _yA) {
            tmp = 360 - get_Alpha(_xA, _yA, _xB, _yB);
        } else if (_yB > _yA) {
            tmp = get_Alpha(_xA, _yA, _xB, _yB);
        } else if (_yB == _yA) {
            if (_xB > _xA) {
                tmp = 0;
            } else if (_xB < _xA) {
                tmp = 180;
            }
        }
        return tmp;
    }

    /**
     * Rounds to n decimals by scaling by 10^n, adding 0.5 and truncating to int. 3.14159 with n =
     * 2 becomes 314.659, then 314, then 3.14. Truncation is toward zero, so -1.236 gives -1.23.
     */
    public static double cutDouble(double value, int n) {
        long p = 1;
        for (int i = 0; i < n; i++) {
            p *= 10;
        }
        return (((int) (p * value + .5))) / (double) p;
    }

    /**
     * A colorboder of -1 means no outline. Otherwise the text is drawn four times, shifted one
     * pixel left, right, up and down in the border colour, and the main colour goes last so it
     * sits on top.
     */
    public static void drawString(Graphics g, String st, int x, int y,
                                  int align, int color, int colorboder) {
        if (colorboder != -1) {
            bmf_normal.drawString(g, st, x + 1, y, align, colorboder);
            bmf_normal.drawString(g, st, x - 1, y, align, colorboder);
            bmf_normal.drawString(g, st, x, y + 1, align, colorboder);
            bmf_normal.drawString(g, st, x, y - 1, align, colorboder);
        }
        bmf_normal.drawString(g, st, x, y, align, color);
    }

    /**
     * Same outline technique as drawString, using the bold font.
     */
    public static void drawStringBold(Graphics g, String st, int x, int y,
                                      int align, int color, int colorboder) {
        if (colorboder != -1) {
            bmf_bold.drawString(g, st, x + 1, y, align, colorboder);
            bmf_bold.drawString(g, st, x - 1, y, align, colorboder);
            bmf_bold.drawString(g, st, x, y + 1, align, colorboder);
            bmf_bold.drawString(g, st, x, y - 1, align, colorboder);
        }
        bmf_bold.drawString(g, st, x, y, align, color);
    }

    public static int getHeightFont(boolean isBold) {
        return isBold ? bmf_bold.getHeight() : bmf_normal.getHeight();
    }

    /**
     * Line wrapping is delegated to whichever static font the flag selects.
     */
    public static String[] splitStrInLine(String src, int lineWidth, boolean isBold){
        return isBold ? bmf_bold.splitStrInLine(src, lineWidth) : bmf_normal.splitStrInLine(src, lineWidth);
    }

    // orientation of second relative to the directed line origin -> first
    private static int ccw(Point origin, Point first, Point second) {
        // Returns 1 when the cross product Dx1*Dy2 - Dy1*Dx2 is positive and -1 when it is
        // negative. For collinear points it returns -1 if second lies on the opposite side of
        // origin from first, 0 if it lies no farther than first, and 1 if it lies beyond first.
        double Dx1 = first.x - origin.x;
        double Dy1 = first.y - origin.y;
        double Dx2 = second.x - origin.x;
        double Dy2 = second.y - origin.y;

        return ((Dx1 * Dy2) > (Dy1 * Dx2)) ? 1 : ((Dx1 * Dy2) < (Dy1 * Dx2)) ? -1
                : (Dx1 * Dy2 == Dy1 * Dx2) ? !((Dx1 * Dx2 < 0) ||
                (Dy1 * Dy2 < 0)) ? ((Dx1 * Dx1 + Dy1 * Dy1) >= (Dx2 * Dx2 + Dy2
                * Dy2)) ? 0 : 1 : -1 : 1;
    }

    /**
     * Segments intersect when neither one has both endpoints strictly on the same side of the
     * other's line, i.e. both ccw products are <= 0. The 0 results let touching and collinear
     * overlap count. For (0,0)-(2,2) against (0,2)-(2,0), both products are -1.
     */
    public static boolean KiemTra_HaiDoanThang_CatNhau(Segment A, Segment B) {
        Point M = new Point();
        M.setPosition(A.x0, A.y0);
        Point N = new Point();
        N.setPosition(A.x1, A.y1);
        Point P = new Point();
        P.setPosition(B.x0, B.y0);
        Point Q = new Point();
        Q.setPosition(B.x1, B.y1);
        return ((ccw(P, Q, M) * ccw(P, Q, N)) <= 0)
                && ((ccw(M, N, P) * ccw(M, N, Q)) <= 0);
    }

    /**
     * Segment is passed where a Line is expected, so it is a Line subtype. The result is true when
     * the point where both infinite lines cross lies on B, tested by checking the segment from A's
     * start point to that crossing point against B. Equal slopes return false without computing
     * the crossing.
     */
    public static boolean KiemTra_DuongThang_DoanThang_CatNhau(Line A,
                                                               Segment B) {
        if (KiemTra_HaiDuongThang_CatNhau(A, B)) {
            Point p = ToaDo_GiaoDiem_HaiDuongThang(A, B);
            Segment _tmp_A = new Segment(A.x0, A.y0, p.x, p.y);
            if (KiemTra_HaiDoanThang_CatNhau(_tmp_A, B)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lines are y = a*x + b, so two lines cross exactly when their slopes differ. This is an exact
     * double comparison.
     */
    public static boolean KiemTra_HaiDuongThang_CatNhau(Line A, Line B) {
        return (A.a != B.a);
    }

    /**
     * Slopes whose product is exactly -1, such as 2 and -0.5.
     */
    public static boolean KiemTra_HaiDuongThang_VuongGoc(Line A, Line B) {
        return ((A.a * B.a) == -1);
    }

    public static boolean KiemTra_HaiDuongThang_TrungNhau(Line A, Line B) {
        return ((A.a == B.a) && (A.b == B.b));
    }

    public static boolean KiemTra_HaiDuongThang_SongSong(Line A, Line B) {
        return ((A.a == B.a) && (A.b != B.b));
    }

    /**
     * Solves a1*x + b1 = a2*x + b2. For y = x and y = -x + 4, x = (4-0)/(1-(-1)) = 2 and y = 2.
     * Equal slopes divide by zero and give infinity or NaN, so check KiemTra_HaiDuongThang_CatNhau
     * first.
     */
    public static Point ToaDo_GiaoDiem_HaiDuongThang(Line A, Line B) {
        Point p = new Point();

        double tmpx = (B.b - A.b) / (A.a - B.a);
        double tmpy = (A.a * tmpx) + A.b;
        p.setPosition(tmpx, tmpy);
        return p;
    }


    /**
     * Greatest common divisor by repeated subtraction. (12,18) steps through (12,6), (6,6) and
     * (6,0), returning 6. A zero argument returns the other argument.
     */
    public static int UCLN(int a, int b) {

        if (a == 0)
            return b;
        if (b == 0)
            return a;

        while (b != 0) {
            if (a > b)
                a -= b;
            else
                b -= a;
        }
        return a;
    }

    /**
     * Least common multiple as a*b/gcd, e.g. 4 and 6 give 24/2 = 12.
     */
    public static int BCNN(int a, int b) {
        return (a * b) / UCLN(a, b);
    }

    /**
     * In-place exchange sort: after pass i, index i holds the smallest (ascending) or largest
     * remaining value. The same array is returned, so {3,1,2} ascending becomes {1,2,3}.
     */
    public static int[] sapxep(int[] A, boolean tangdan) {
        for (int i = 0; i < A.length - 1; i++)
            for (int j = i + 1; j < A.length; j++)
                if (tangdan) {
                    if (A[j] < A[i]) {
                        int _tmp = A[j];
                        A[j] = A[i];
                        A[i] = _tmp;
                    }
                } else {
                    if (A[j] > A[i]) {
                        int _tmp = A[j];
                        A[j] = A[i];
                        A[i] = _tmp;
                    }
                }
        return A;
    }

    /**
     * Each anchor value is one horizontal flag (1, 4 or 8) plus one vertical flag (2, 16 or 32).
     * For example, 20 = 4 + 16 for left-top.
     */
    public static final int ANCHOR_HCENTER_BOTTOM = 33;
    public static final int ANCHOR_HCENTER_TOP = 17;
    public static final int ANCHOR_HCENTER_VCENTER = 3;
    public static final int ANCHOR_LEFT_BOTTOM = 36;
    public static final int ANCHOR_LEFT_TOP = 20;
    public static final int ANCHOR_LEFT_VCENTER = 6;
    public static final int ANCHOR_RIGHT_BOTTOM = 40;
    public static final int ANCHOR_RIGHT_TOP = 24;
    public static final int ANCHOR_RIGHT_VCENTER = 10;
    /**
     * Returned by selectSoftKey.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    /**
     * Not final; these start at 0 until assigned. selectSoftKey reads HIGHT_TEXT_FIELD.
     */
    public static int HIGHT_SOFT_KEY;
    public static int HIGHT_TEXT_FIELD;
    public static int HIGHT_TAB;
    public static final int MAX_TAB = 3;
    /**
     * One-character separators built from control characters 20 to 23, suitable for split().
     */
    public static final String Split20 = "" + (char) 20;
    public static final String Split21 = "" + (char) 21;
    public static final String Split22 = "" + (char) 22;
    public static final String Split23 = "" + (char) 23;

    /**
     * Wave search on a grid. Cells holding 0 are free, and any nonzero cell is never relabelled,
     * so it blocks. The start is labelled 2, and each sweep gives the free four-neighbours of
     * every cell with the current label that label plus one, until the end is labelled. The grid
     * is modified in place. For a 1x3 row of zeros from (0,0) to (0,2), the labels become 2, 3, 4
     * and the path is (0,2), (0,1), (0,0).
     */
    public static Vector DuongDiNganNhat(int[][] A, int d_start, int c_start,
                                         int d_end, int c_end) {
        PrintOut("Tim Duong Di ... ");
        Vector DuongDi = new Vector();
        int ID_start = 2;
        A[d_start][c_start] = ID_start;

        boolean flag = false;
        int _id = ID_start;
        do {
            flag = false;
            for (int i = 0; i < A.length; i++) {
                for (int j = 0; j < A[i].length; j++) {
                    if (A[i][j] == _id) {
                        int m, n;

                        m = i + 1;
                        n = j + 1;

                        if (m < A.length && A[m][j] == 0) {
                            flag = true;
                            A[m][j] = _id + 1;
                        }
                        if (n < A[i].length && A[i][n] == 0) {
                            flag = true;
                            A[i][n] = _id + 1;
                        }

                        m = i - 1;
                        n = j - 1;
                        if (m >= 0 && A[m][j] == 0) {
                            flag = true;
                            A[m][j] = _id + 1;
                        }
                        if (n >= 0 && A[i][n] == 0) {
                            flag = true;
                            A[i][n] = _id + 1;
                        }
                    }
                }
            }
            // A sweep that labels nothing means the end cannot be reached.
            if (!flag)
                break;
            _id++;
        } while (A[d_end][c_end] == 0);

        // An unreachable end yields an empty Vector.
        if (A[d_end][c_end] == 0)
            return DuongDi;

        Vector DuongDi2 = new Vector();
        Point p = new Point();
        p.setViTri(d_end, c_end);
        PrintOut(d_end + " - " + c_end);
        DuongDi2.addElement(p.getMe());
        int _d = d_end;
        int _c = c_end;
        // Backtracks from the end, each step moving to a neighbour labelled one less, trying
        // right, left, up and down in that order. The path therefore runs from the end to the
        // start, both included.
        _id = A[d_end][c_end];
        while (true) {
            if (_c + 1 < A[_d].length && A[_d][_c + 1] == _id - 1) {
                p.setViTri(_d, _c + 1);
                PrintOut(_d + " - " + (_c + 1));
                DuongDi2.addElement(p.getMe());
                _c = _c + 1;
                _id = _id - 1;
            } else if (_c - 1 >= 0 && A[_d][_c - 1] == _id - 1) {
                p.setViTri(_d, _c - 1);
                PrintOut(_d + " - " + (_c - 1));
                DuongDi2.addElement(p.getMe());
                _c = _c - 1;
                _id = _id - 1;
            } else if (_d - 1 >= 0 && A[_d - 1][_c] == _id - 1) {
                p.setViTri(_d - 1, _c);
                PrintOut((_d - 1) + " - " + _c);
                DuongDi2.addElement(p.getMe());
                _d = _d - 1;
                _id = _id - 1;
            } else if (_d + 1 < A.length && A[_d + 1][_c] == _id - 1) {
                p.setViTri(_d + 1, _c);
                PrintOut((_d + 1) + " - " + _c);
                DuongDi2.addElement(p.getMe());
                _d = _d + 1;
                _id = _id - 1;
            }
            if (_d == d_start && _c == c_start)
                break;
        }

        // Dumps the path rows and columns, visible only in test mode.
        if (DuongDi2 != null && DuongDi2.size() > 0) {
            for (int k = 0; k < DuongDi2.size(); k++) {
                if (DuongDi2.elementAt(k) != null) {
                    PrintOut(((Point) DuongDi2.elementAt(k)).dong + " - "
                            + ((Point) DuongDi2.elementAt(k)).cot);
                }
            }
        }
        return DuongDi2;
    }

    /**
     * Selects the COLOR row; valid values are 0..4.
     */
    public static int COLOR_THEME = 3;

    /**
     * Focus colours do not depend on COLOR_THEME.
     */
    public static final int[] COLOR_FOCUS = {0xd4ffd4, 0xb2feb2, 0x00cc00};

    public static final int[][] COLOR = {

            {0xa0dbf2, 0x55bbe5, 0x2ea5d5}, // xanh
            {0xa5abff, 0x5c65ff, 0x3640e9}, // xanh ngoc
            {0xe7adf4, 0xd36ce9, 0xb83bd3}, // tim
            {0xffe0a2, 0xffd38b, 0xffc672}, // cam
            {0xa0f2cc, 0x55e5a3, 0x27ba76}//xanh chuoi

    };


    /**
     * Display names for the COLOR rows, in the same order.
     */
    public static final String[] themes = {

            "Xanh", "Xanh ngọc", "Tím", "Cam", "Xanh chuối"

    };

    public static RGBFont bmf_normal = new RGBFont("times.ttf", 1);
    public static RGBFont bmf_bold = new RGBFont("timesbd.ttf", 0);

    public static void postImageOnToWall(String appName, String title, String text,
                                         Image _img) {

        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/*");
            List<ResolveInfo> resInfo = CBase.ins.getPackageManager()
                    .queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(
                            android.content.Intent.ACTION_SEND);
                    targetedShare.setType("image/*");

                    if (info.activityInfo.packageName.toLowerCase().contains(
                            appName)
                            || info.activityInfo.name.toLowerCase().contains(
                            appName)) {

                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, title);
                        targetedShare.putExtra(Intent.EXTRA_TEXT,
                                text);
                        targetedShare.putExtra(Intent.EXTRA_STREAM,
                                getImageUri(CBase.ins, _img.bmp));

                        targetedShare.setPackage(info.activityInfo.packageName);

                        targetedShareIntents.add(targetedShare);
                    }
                }
                Intent chooserIntent = Intent.createChooser(
                        targetedShareIntents.remove(0), "Select app to share");

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        targetedShareIntents
                                .toArray(new Parcelable[targetedShareIntents.size()]));

                CBase.ins.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the bitmap in the device's MediaStore image collection with the title "Title" and
     * parses the returned location string as the Uri.
     */
    private static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(
                inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
