/*
 * Minimal MIDlet base whose lifecycle hooks do nothing until overridden; the other calls answer
 * from the Android activity or return fixed values.
 */
package braveNia.game.android;

import android.content.Intent;
import android.net.Uri;

public class MIDlet {
    public String getAppProperty(String s){
    	if (s.equals("MIDlet-Version"))
    		return Static.getSoftwareVersion();
    	else
    		return "";
    };
    
    protected void pauseApp(){};
    protected void startApp() throws MIDletStateChangeException{};
    protected void destroyApp(boolean b) throws MIDletStateChangeException{};
    
    public boolean platformRequest(String _link){
		String url = _link;
		if ( !url.startsWith("http://") && !url.startsWith("https://") )
		    url = "http://" + url;
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		Static.App.startActivity(browserIntent);
		return false;
    }
    public int checkPermission(String permission){ return -1;};
    public void notifyDestroyed(){Static.App.finish(); };
    public void notifyPaused(){};
    public void resumeRequest(){};
}
