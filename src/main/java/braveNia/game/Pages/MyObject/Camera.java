package braveNia.game.Pages.MyObject;

// The view offset of a round: Screen moves it to follow Jerry and translates the drawing by it.
public class Camera {
	public float x, y;

	public void setCamera(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
