package braveNia.game.android;

import android.graphics.Paint;

// The text paint shared by RGBFont and Graphics.drawStringStore/setFont.
public class Font {
	public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
