/*
 * Groups the frame modules that are drawn together as one frame.
 */
package braveNia.game.Pages.autogt;

public class CFrame {
	public String id;
	public CFrameModule[] frameModules;
	
	public CFrame(String id, CFrameModule[] frameModules) {
		this.id = id;
		this.frameModules = frameModules;
	}

}
