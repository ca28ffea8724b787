/*
 * Holds global pointer state and turns a press and release into a fling speed in dx and dy.
 * pointerReleased treats ptime as a count of ticks since the press, each worth 50. The drag flag
 * is then set or cleared from tap size and isPass.
 */
package braveNia.game.Pages.CoreGame;

public class Touch {
	public static boolean isPointerPressed = false;
	public static boolean isPointerReleased = false;
	public static boolean isPointerDragged = false;
	public static boolean isPass = false;
	public static long ptime = -1;
	public static double dx, dy;	
	public static int x_save_start;
	public static int y_save_start;
	public static int x_start;
	public static int y_start;
	public static int x_end;
	public static int y_end;

	public static void pointerDragged(int x, int y) {
		isPointerDragged = true;
		x_end 			= x;
		y_end 			= y;
	}

	public static void pointerPressed(int x, int y) {
		isPointerPressed = true;
		isPointerReleased = false;
		x_save_start = x;
		y_save_start = y;
		x_start 			= x;
		y_start 			= y;
		x_end 			= x;
		y_end 			= y;
		ptime = 0;
	}
	
	public static void pointerReleased(int x, int y) {
		isPointerPressed = false;
		isPointerReleased = true;
		// Only releases where tmp_time is under 250 (ptime 1 to 4) give a speed. Integer division
		// makes 500/tmp_time 10, 5, 3 or 2. Example: ptime 2 gives 100, so 500/100 = 5, and a
		// release 40 above the press gives dy = 40*5 = 200. The sign is press minus release.
		int _tmpdy = y - y_start;
		int _tmpdx = x - x_start;
		long tmp_time = ptime * 50;
		if(tmp_time > 0 && tmp_time < 250){
			if(Math.abs(_tmpdy) > 1) dy = ((y_start - y) * (500 / tmp_time));
			else dy = 0;
			if(Math.abs(_tmpdx) > 1) dx = ((x_start - x) * (500 / tmp_time));
			else dx = 0;
		}
		else{
			dx = 0;
			dy = 0;
		}
		
		// x_end and y_end hold the last drag point, not the release point. A quick tap that moved
		// under 30 on each axis clears the drag flag when isPass is set; with isPass false the
		// flag is forced on instead.
		if(tmp_time < 250 && (Math.abs(x_end - x_save_start) < 30 && Math.abs(y_end - y_save_start) < 30) && isPass ){//vuot qua -> phai chay duoc
			isPointerDragged = false;
		}
		if(!isPass){//khong vuot qua -> phai lap lai su kien dragg
			isPointerDragged = true;
		}
	}

	/**
	 * Leaves isPass true, which pointerReleased reads.
	 */
	public static void resetPointer() {
		isPointerPressed = false;
		isPointerReleased = false;
		isPointerDragged = false;
		isPass = true;
		ptime = -1;
	}
}
