/*
 * Maps a sound path to a raw resource and builds a Player from it, returning null when no resource
 * matches.
 */
package braveNia.game.android;

import java.io.IOException;

public class Manager {
	public static Player createPlayer(String sFile, String sType) throws IOException {
		Player ret = null;
		int resId = 0;
		boolean isSFX = true;
		// These four types play through MediaPlayer; any other type goes to the shared SoundPool.
		if (sType.toLowerCase().equals("audio/midi")
				|| sType.toLowerCase().equals("audio/mpegv")
				|| sType.toLowerCase().equals("audio/mpeg")
				|| sType.toLowerCase().equals("audio/x-wav"))
		{
			isSFX = false;
		} 
		
		int i = sFile.lastIndexOf('/');
		int e = sFile.lastIndexOf('.');
		if (e <= 0)
			e = sFile.length();
		if (e - i <= 1)
			return null;
		
		// "/snd/theme.mid" becomes "theme".
		String name =  sFile.substring(i+1, e);
		resId = Static.App.getResources().getIdentifier(name, "raw", Static.App.getPackageName());
		
		if (resId != 0) {
			ret = new Player(resId, isSFX);
		}
		return ret;
	}
}
