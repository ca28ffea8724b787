package braveNia.game.android;

import android.content.Context;
import android.os.Vibrator;

/**
 * Stands in for a display: getDisplay lazily makes one shared instance and ignores its argument,
 * setCurrent hands the canvas to Implement and refocuses Static.view, and vibrate uses the system
 * vibrator.
 */
public class DisplayJ2ME {
	public DisplayJ2ME() {
		_ins = this;
	}

	private static DisplayJ2ME _ins = null;

	public static DisplayJ2ME getDisplay(MIDlet ins) {
		if (_ins == null) {
			_ins = new DisplayJ2ME();
		}
		return _ins;
	}

	public void setCurrent(CanvasJ2ME canvas) {
		Implement.instance.setCanvas(canvas);
		Static.view.setFocusable(true);
	}

	public void vibrate(int miliseconds) {
		((Vibrator) Static.App.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(miliseconds);
	}
}
