/*
 * Holds one animation step: the frame modules of a frame, plus an offset and a flag that apply to
 * all of them, and how many ticks the step stays on screen.
 */
package braveNia.game.Pages.autogt;

import braveNia.game.android.Graphics;

public class CAnimFrame implements Cloneable {
	public int time;
	private int tick = 0;
	public int ox;
	public int oy;
	public int flag;
	public CFrameModule[] frameModules;
	private int totalFM;
	
	public CAnimFrame(CFrame frame, int time, int ox, int oy, int flag) {
		this.time = time;
		this.ox = ox;
		this.oy = oy;
		this.flag = flag;

		frameModules = frame.frameModules;
		totalFM = frameModules.length;
	}
	
	public boolean tick() {
		// With time 2 the counter reaches 3 on the third call, so a frame lasts time+1 ticks
		// before it reports true and resets.
		if (++tick > time) {
			tick = 0;
			return true;
		}
		return false;
	}
	
	public void render(int x, int y, Graphics g) {
		for (int i = 0; i < totalFM; i++) {
			frameModules[i].render(x, y, ox, oy, flag, g);
		}
	}
	public void renderMirror(int x, int y, Graphics g) {
		// Toggling FLAG_FLIP_X and negating ox mirrors the whole frame about the draw point.
		int flagMirror = flag^CSpriteManager.FLAG_FLIP_X;
		for (int i = 0; i < totalFM; i++) {
			frameModules[i].render(x, y, -ox, oy, flagMirror, g);
		}
	}
	
	public void reset() {
		tick = 0;
	}

	@Override
	public CAnimFrame clone() {
		try {
			return (CAnimFrame) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

}
