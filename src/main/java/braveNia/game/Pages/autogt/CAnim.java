/*
 * Plays a list of animation frames in a loop. tick advances the current frame's timer and moves to
 * the next frame when that frame's time is up, wrapping to the first frame after the last. render
 * draws whichever frame is current, either at the stored x and y or at a given position.
 */
package braveNia.game.Pages.autogt;

import braveNia.game.android.Graphics;

public class CAnim {
	public String id;
	public CAnimFrame[] animFrame;
	private int iAnim;
	private CAnimFrame curFrame;
	public int x;
	public int y;
	
	public CAnim(String id, CAnimFrame[] animFrame) {
		this.id = id;
		this.animFrame = animFrame;
		iAnim = 0;
		curFrame = animFrame[iAnim];
	}
	public void reset() {
		iAnim = 0;
		for (int i = animFrame.length; --i >= 0; animFrame[i].reset());
		curFrame = animFrame[iAnim];
		
	}
	public int getindex(){
		return iAnim;
	}
	/**
	 * Returns true only on the tick that wraps from the last frame back to index 0, which marks
	 * one full cycle.
	 */
	public boolean tick() {
		if (curFrame.tick()) {
			iAnim++;
			if (iAnim >= animFrame.length) {
				iAnim = 0;
				curFrame = animFrame[iAnim];
				return true;
			}
			else {
				curFrame = animFrame[iAnim];
			}
		}
		return false;
	}
	
	public void render(Graphics g) {
		curFrame.render(x, y, g);
	}
	
	public void render(int x, int y, Graphics g) {
		curFrame.render(x, y, g);
	}
	
	@Override
	public CAnim clone() {
		CAnimFrame[] frames = new CAnimFrame[animFrame.length];
		for (int i = 0; i < frames.length; i++)
			frames[i] = animFrame[i].clone();
		CAnim ani = new CAnim(id, frames);
		ani.x = x;
		ani.y = y;
		ani.iAnim = iAnim;
		// curFrame points into the copied array, so the clone's frame timers advance apart from
		// the original's.
		ani.curFrame = frames[iAnim];
		return ani;
	}

}
