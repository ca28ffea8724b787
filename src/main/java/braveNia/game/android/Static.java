/*
 * Holds process-wide state that Implement sets, the activity and the scrolling view, plus helpers
 * that read from the activity: full-screen setup, translation of Android key codes, the app
 * version name and raw resource streams.
 */
package braveNia.game.android;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import java.io.InputStream;

public class Static {
	public static Activity App = null;
	public static HorizontalScrollView view = null;
	public static void windowFullScreen(Activity activity)
	{
		if(activity!=null){
			
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature only takes effect before the activity sets its content view.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}
	
	public static int convertKey(int keyAndroid) {
		// Unmapped keys, the volume keys included, return 0.
		int ret = 0;
		
		switch (keyAndroid) {
			// Direction, select, menu, back and clear keys become negative codes; digits, star and
			// pound become their ASCII characters.
			case KeyEvent.KEYCODE_DPAD_UP:
				ret = -1;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				ret = -3;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				ret = -4;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				ret = -2;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				ret = -5;
				break;			
			
			case KeyEvent.KEYCODE_MENU:
				ret = -6;
				break;
			case KeyEvent.KEYCODE_BACK:
				ret = -7;
				break;
			case KeyEvent.KEYCODE_CLEAR:
				ret = -8;
				break;
			
			case KeyEvent.KEYCODE_0: 
				ret = '0';
				break;
			case KeyEvent.KEYCODE_1:
				ret = '1';
				break;
			case KeyEvent.KEYCODE_2:
				ret = '2';
				break;
			case KeyEvent.KEYCODE_3:
				ret = '3';
				break;
			case KeyEvent.KEYCODE_4:
				ret = '4';
				break;
			case KeyEvent.KEYCODE_5: 
				ret = '5';
			break;
			case KeyEvent.KEYCODE_6:
				ret = '6';
			break;
			case KeyEvent.KEYCODE_7: 
				ret = '7';
			break;
			case KeyEvent.KEYCODE_8:
				ret = '8';
			break;
			case KeyEvent.KEYCODE_9:
				ret = '9';
			break;
			
			case KeyEvent.KEYCODE_STAR:
				ret = '*';
			break;
			case KeyEvent.KEYCODE_POUND: 
				ret = '#';
			break;
			
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			
		}
		
		if(keyAndroid >= KeyEvent.KEYCODE_A && keyAndroid <= KeyEvent.KEYCODE_Z){
			// Letters map to upper-case ASCII: KEYCODE_C gives 'C', which is 67.
			ret = keyAndroid-KeyEvent.KEYCODE_A + 'A';
		}
		
		return ret;
	}
	
	public static String getSoftwareVersion(){
		String _rtVal = "1.0";		
		try {
			PackageInfo packageInfo = App.getPackageManager().getPackageInfo(App.getPackageName(), 0);
			_rtVal = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {	}
		return _rtVal;
	}
	
	public static InputStream getResourceAsStream(String sRes) {
		InputStream in = null;
		int i = sRes.lastIndexOf('/');
		int e = sRes.lastIndexOf('.');
		if (e <= 0)
			e = sRes.length();
		if (e - i <= 1)
			return null;
		
		// Uses the same name extraction as Image.createImageAtDrawable but looks the name up among
		// raw resources; the stream is returned open.
		String name =  sRes.substring(i+1, e);		
		int id = Static.App.getResources().getIdentifier(name, "raw", Static.App.getPackageName());
		if (id != 0){
			in = Static.App.getResources().openRawResource(id);				
		}
		return in;
	}
}
