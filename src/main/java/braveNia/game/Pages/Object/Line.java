package braveNia.game.Pages.Object;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

//----------------------- Line ----------------------- 

public class Line
{
	// y = ax + b --- a = slope, b = intercept
	public double a;
	public double b;

	public double x0, y0, x1, y1;
	public double x0_draw, y0_draw, x1_draw, y1_draw;

	public Line(double _a, double _b)
	{
		// y = ax + b --- a = slope, b = intercept
		a = _a;
		b = _b;

		StaticObj.PrintOut("y = " + a + "x +" + b);

		// Draw ends span from screen row 0 to GUIManager.HEIGHT.
		SetToaDoVe_x0(0);
		SetToaDoVe_x1(GUIManager.HEIGHT);
	}
	
	public Line(double _x0, double _y0, double _x1, double _y1)
	{
		x0 = _x0;
		y0 = _y0;
		x1 = _x1;
		y1 = _y1;
		
		setPTDuongThang(x0,y0,x1,y1);
		SetToaDoVe_x0(0);
		SetToaDoVe_x1(GUIManager.HEIGHT);
	}

	/**
	 * Solves a*x0 + b = y0 and a*x1 + b = y1 by elimination. Needs x0 and x1 nonzero and
	 * different, or a and b become infinite or NaN. Example (1,3),(2,5): heso 0.5, b = 1, a = 2.
	 */
	public void setPTDuongThang(double _x0, double _y0, double _x1, double _y1)
	{
		double a1, b1, c1, a2, b2, c2, heso;

		a1 = _x0;
		b1 = 1;
		c1 = _y0;
		
		a2 = _x1;
		b2 = 1;
		c2 = _y1;

		// find slope (He so goc)
		// nhan he so de lay trong dong 1 a1 va a2

		heso = a1 / a2;

		a2 = (a2 * heso) - a1; // trừ đi cho a1 -> cho thành 0
		b2 = (b2 * heso) - b1;
		c2 = (c2 * heso) - c1;

		// lay dong 2
		heso = b2;
		b2 = b2 /heso;
		c2 = c2 /heso;

		// tru nhau
		heso = b2;
		a1 = (a1 * heso) - a2;
		b1 = (b1 * heso) - b2;
		c1 = (c1 * heso) - c2;

		// lay dong 1 de lay PT duong thang
		heso = a1;
		a1 = a1 /heso;
		b1 = b1 /heso;
		c1 = c1/heso;
		
		a = c1;
		b = c2;
		
		StaticObj.PrintOut("y = " + a + "x +" + b);
	}

	public void SetToaDo(double _x0, double _x1)
	{
		x0 = _x0;
		x1 = _x1;

		y0 = a * x0 + b;
		y1 = a * x1 + b;
	}

	public void SetToaDoVe_y0(double _x0)
	{
		x0_draw = _x0;
		y0_draw = a * x0_draw + b;
	}

	/**
	 * Draw end lies where the line crosses height _y0; a horizontal line (a = 0) gives an infinite
	 * x.
	 */
	public void SetToaDoVe_x0(double _y0)
	{
		y0_draw = _y0;
		x0_draw = (y0_draw - b) / a;
	}

	public void SetToaDoVe_y1(double _x1)
	{
		x1_draw = _x1;
		y1_draw = a * x1_draw + b;
	}

	public void SetToaDoVe_x1(double _y1)
	{
		y1_draw = _y1;
		x1_draw = (y1_draw - b) / a;
	}

	public void paint(Graphics g)
	{
		g.setColor(0xffffff);
		g.drawLine((int) x0_draw, (int) y0_draw, (int) x1_draw, (int) y1_draw);

		g.setColor(0);
		g.fillRect((int) x0 - 2, (int) y0 - 2, 5, 5);
		g.fillRect((int) x1 - 2, (int) y1 - 2, 5, 5);
	}

}
