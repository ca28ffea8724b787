/*
 * A Line whose paint joins only its two given endpoints, not the extended line that Line draws.
 */
package braveNia.game.Pages.Object;

import braveNia.game.android.Graphics;

//-----------------------  Segment ---------------------------

public class Segment extends Line
{

	public Segment(double _x0, double _y0, double _x1, double _y1)
	{
		super(_x0, _y0, _x1, _y1);

	}
	
	@Override
	public void paint(Graphics g)
	{
		g.setColor(0xffffff);
		g.drawLine((int)x0,(int) y0 , (int)x1, (int) y1);
	}
}
