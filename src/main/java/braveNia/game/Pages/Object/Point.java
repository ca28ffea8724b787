/*
 * Holds one spot as a grid cell (dong, cot) and as a pixel position, and draws it as a red square.
 */
package braveNia.game.Pages.Object;

import braveNia.game.android.Graphics;

public class Point
{
	public int dong;
	public int cot;
	public double x;
	public double y;

	public void setViTri(int d, int c)
	{
		cot = c;
		dong = d;
	}

	public void setPosition(double _x, double _y)
	{
		 x = _x;
		 y = _y;
	}

	public void paint(Graphics g)
	{
		g.setColor(0xff0000);
		g.fillRect((int) x - 2, (int) y - 2, 5, 5);
	}

	/**
	 * Returns a new Point with the same cell and position.
	 */
	public Point getMe()
	{
		Point me = new Point();
		me.setViTri(dong, cot);
		me.setPosition(x,y);
		return me;
	}

}
