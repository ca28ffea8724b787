/*
 * Draws and measures text with a TrueType face loaded from assets, at one of two sizes chosen by
 * iType: 0 selects FONT_MEDIUM and any other value FONT_SMALL. drawString and stringWidth
 * configure the static Font.paint with typeface, color and size before drawing or measuring.
 * stringWidth is the base of the fitting helpers. stringPosFix counts how many leading characters
 * fit a width, stringFix and stringFixEtc truncate using that count, and splitStrInLine wraps text
 * into lines at spaces and newlines.
 */
package braveNia.game.Core;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Vector;

import braveNia.game.android.Font;
import braveNia.game.android.Graphics;
import braveNia.game.android.Static;

public class RGBFont
{

	double zoom;
	public int m_iFontHeight = 0; // Font's height
	public int m_iFontColor = 0xFF000000; // Font color
	public int m_iBorderColor = 0xFF000000; // Border color
	public boolean m_hasBorder = true;
	// Private variables

	private int m_iTotalChars = 0;
	private char[] m_aEnumChars = null;
	private int[] m_aiFontImageData = null;
	private byte[] m_bFontWidth = null;
	private byte[][] m_abFontPackData = null;
	private int m_iBitPerPixel = 1;
	private int m_iBitToShift = 0;
	private int m_iBitAND = 0;
	private int m_iBitToCheckBorder = 0;
	private int m_iScale = 0;
	int defWid = 480;
	int defHei = 320;
	public Typeface typefont;
	public int iType;
	public static int FONT_MEDIUM = 18;
	public static int FONT_SMALL = 13;
	public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RGBFont()
	{}
	
	public RGBFont( String strPackageName, int type )
	{
		// The file must exist in the assets "font/" folder; Typeface.createFromAsset throws when
		// it cannot load it.
		typefont = android.graphics.Typeface.createFromAsset(Static.App.getAssets(), "font/" + strPackageName);
		iType = type;
		System.out.println("font medium :"+ FONT_MEDIUM + " font small :" + FONT_SMALL);
		
	}
	
	public void SetColor(int iNewColor)
	{
		// Forces full alpha, so 0x00FF00 becomes 0xFF00FF00.
		m_iFontColor = 0xFF000000 | iNewColor;
	}

	public void SetBorderColor(int iNewColor)
	{
		m_hasBorder = true;
		m_iBorderColor = 0xFF000000 | iNewColor;
	}
	
	public void SetBorderHidden()
	{
		m_hasBorder = false;
	}

	public int GetColor()
	{
		return m_iFontColor;
	}

	public int getHeight(){
		return iType == 0 ? FONT_MEDIUM : FONT_SMALL;
	}
	public void drawString(Graphics g, String st, int startX, int startY, int align, int color, int bordercolor, boolean setborder)
	{
		SetColor(color);
		int x = startX;
		int y = startY;
		// align 0 anchors left, 1 anchors RIGHT, and any other value centers. TOP is always added,
		// so y is the top of the text.
		int anh = Graphics.HCENTER;
		if (align == 0)
		{
			anh = 0;
		}
		else if (align == 1)
		{
			anh = Graphics.RIGHT;
		}
		int i = anh | Graphics.TOP;

		Font.paint.setTypeface(typefont);
		Font.paint.setColor(m_iFontColor);
		if(iType == 0)
		{
			Font.paint.setTextSize(FONT_MEDIUM);
		}
		else
		{
			Font.paint.setTextSize(FONT_SMALL);
		}
		
		// Also rewrites m_hasBorder and m_iBorderColor, so the most recent call's border choice is
		// what those fields hold.
		if(setborder)
		{
			SetBorderColor(bordercolor);
			g.drawStringStore(st, x, y, i);
		}
		else
		{
			SetBorderHidden();
			g.drawString(st, x, y, i);
		}
			
	}

	public int stringWidth(String st){
		Font.paint.setTextSize(iType == 0 ? FONT_MEDIUM : FONT_SMALL);
		Font.paint.setTypeface(typefont);
		Font.paint.setColor(m_iFontColor);
		Font.paint.setAntiAlias(true);
		// measureText returns a float; the cast truncates it to whole pixels.
		return (int) Font.paint.measureText(st);
	}

	public String stringFix(String st, int width){
		int i = stringPosFix(st, width);
		// The result is a flag digit followed by the fitted prefix: "1" when the text was cut, "0"
		// when it all fits. "0" alone means nothing fits. For example, "Hello" with room for 3
		// characters gives "1Hel".
		if (i == 0)return "0";
		return (i<st.length()?"1":"0") + st.substring(0, i);
	}

	public String stringFixEtc(String st, int width){
		int i = stringPosFix(st, width);
		if (i == 0) st= "";
		else if (i<st.length()){
			// Drops three fitted characters to make room for the ellipsis; if i is 8, the result
			// is the first 5 characters plus "...". Prefixes of 3 or fewer characters are cut
			// without an ellipsis.
			if (i>3) 	st= st.substring(0, i-3)+"...";
			else st = st.substring(0, i);
		}
		return st;
	}

	public int stringPosFix(String st, int width){
		String s = "";
		int i = 0;
		int len = 0;
		// Remeasures the whole prefix after each added character. The character that reaches or
		// passes width is still counted, so with widths 4, 8 and 12 against width 10 it returns 3.
		while(i<st.length() && len<width){
			char c = st.charAt(i);
			s = s+c;
			len = stringWidth(s);
			i++;
		}
		return i;
	}
	public String[] splitStrInLine(String src, int lineWidth){
		// Null or empty input returns null rather than an empty array.
		if (src == null || src.length() == 0) return null;
		
		Vector<String> list = new Vector<String>();
		int srclen = src.length(), start = 0, end = 0;
		String tem = "";
		while (true){
			// Grows the line one character at a time until it reaches lineWidth, meets a newline,
			// or runs out of text.
			while (stringWidth(tem) < lineWidth && src.charAt(end) != '\n'){
				tem += src.charAt(end);
				end++;
				if (end == srclen){
					break;
				}
			}
			// Removes the character that overflowed the width, but keeps at least one character so
			// the loop always makes progress.
			if (stringWidth(tem) > lineWidth && end - start > 1) end--;
			
			// When the break lands inside a word, backs up to a point where a space follows a
			// non-space. If no such point exists, the hard break is kept.
			if (end < srclen && src.charAt(end) != ' ' && src.charAt(end) != '\n'){
				int endAnyway = end;
				for (; end != start; end--){
					if (src.charAt(end - 1) != ' ' && src.charAt(end) == ' '){
						break;
					}
				}
				
				if (end == start) end = endAnyway;
			}
			
			list.addElement(src.substring(start, end));
			
			if (end == srclen) break;
			
			// Skips the newline and any leading spaces, so the next line does not start with them.
			start = src.charAt(end) == '\n' ? end + 1 : end;
			while (start < srclen && src.charAt(start) == ' ') start++;
			if (start == srclen) break;
			end = start;
			tem = "";
		}
		
		String[] strs = new String[list.size()];
		for (int i = 0; i < list.size(); i++) strs[i] = list.elementAt(i);
		return strs;
	}
	
	public void drawString(Graphics g, String name, int x, int y, int align, int pointcolor)
	{
		// Draws with the border on and border color 0xFF, which SetBorderColor turns into opaque
		// 0xFF0000FF.
		drawString(g, name, x, y, align, pointcolor, 0xFF,true);
	}
}
