/*
 * Animated sprite with position, saved position, grid cell and a separate collision box. Frames
 * are held in imgObject and count_frame: either call create_Number_of_Image and then
 * load_frame_image once per frame, or hand over a ready array with loadImage. Loop advances
 * index_frame over time. The draw methods, getWidth and getHeight all read the current frame, and
 * skip it or return -1 when there is no valid frame. CheckVaCham compares the check boxes, not the
 * image bounds.
 */
package braveNia.game.Pages.Object;

import java.io.IOException;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

//------------------------------------------------
public class Object
{
	// animation :
	public Image[] imgObject; // list Frame
	public int index_frame = 0;
	/**
	 * Counts the frames loaded so far, so it is also the next free slot for load_frame_image.
	 */
	public int count_frame = 0; // number frame of image (start = 0)

	// param in X
	public double sp_x;
	// param in Y
	public double sp_y;

	// ---------------

	public int ID;
	public int _Sprite = -1;

	public int count_delay = 0; // dem so lan delay
	public int max_count_delay = 0;

	public int Frame_Start;
	public int Frame_End;

	public boolean isdraw = true;

	public int speed;
	
	public int huongdichuyen;
	public int Align;
	public boolean isAction = false;
	public int Alpha;
	
	public int dong,cot;			//vi tri vector hien tai
	public int d_save,c_save;				//vi tri vector luu
	public int goto_dong, goto_cot;
	public int phamvidichuyen;
	public int h_check, w_check;
	// position
	public double x, y;
	public double x_save, y_save;
	public double x_check, y_check;			// toa do check

	public int time_delay;
	public int step;
	public int max_step;
	
	public Object()
	{

	}

	public Object(double X, double Y)
	{
		set_position(X, Y);
		save_position(X, Y);
	}

	/**
	 * The collision box starts at the same point as the sprite, with the given size.
	 */
	public Object(double X, double Y, int W, int H)
	{
		set_position(X, Y);
		save_position(X, Y);
		set_size_check(W,H);
		set_position_check(X,Y);
	}

	public void reset()
	{
		index_frame = 0;
		count_delay = 0;
		
		isAction = false;
	}
	
	/**
	 * Must run before load_frame_image, which writes into this array; n is the most frames it can
	 * hold.
	 */
	public void create_Number_of_Image(int n)
	{
		imgObject = new Image[n];
	}

	public void load_frame_image(String path)
	{
		try
		{
			// Fills slots in order; loading more than n frames overruns the array.
			imgObject[count_frame++] = Image.createImage(path);
		}
		catch (IOException e)
		{

			e.printStackTrace();
		}
	}

	public void load_frame_image(Image img)
	{
		imgObject[count_frame++] = img;

	}

	public void loadImage(Image[] _i)
	{
		imgObject = _i;
		// Every entry of the passed array counts as a frame, so its length is the frame count.
		count_frame = imgObject.length;
	}
	
	public void setVector(int d, int c)
	{
		dong = d;
		cot = c;
	}

	public void saveVector(int _d, int _c)
	{
		d_save = _d;
		c_save = _c;
	}
	
	public void setGotoVector(int _d, int _c)
	{
		goto_dong = _d;
		goto_cot = _c;
	}
	
	public void update()
	{

	}
	
	
	/**
	 * Waits _time_delay_for_next_step calls, then moves one frame each time count_delay passes
	 * _max_count_delay. With arguments (2, 3), three calls only raise time_delay, and after that
	 * the frame changes every third call. Wrapping back to frame 0 clears time_delay, so the pause
	 * repeats on every cycle.
	 */
	public void Loop( int _max_count_delay,int _time_delay_for_next_step)
	{

		if(time_delay < _time_delay_for_next_step)
		{
			time_delay++;
		}
		else
		{
			count_delay++;
			if (count_delay > _max_count_delay)
			{
				count_delay = 0;
				index_frame++;

				if (index_frame >= count_frame)
				{
					index_frame = 0;
					time_delay = 0;
				}
			}
		}
	}

	// kiem tra va cham giua hai doi tuong
	public boolean CheckVaCham(Object A, Object B)
	{
		// Uses each object's check box, with positions cut to int, not the sprite's drawn
		// position.
		return StaticObj.isColLeftTop((int) A.x_check,(int)A.y_check,A.w_check,A.h_check, (int) B.x_check, (int) B.y_check, B.w_check, B.h_check);
	}

	public void drawImage(Graphics g, int _align)
	{
		if (isdraw)
		{
			if (imgObject != null && (index_frame < count_frame) && imgObject[index_frame] != null)
			{
				g.drawImage(imgObject[index_frame], (int) x, (int) y, _align);
			}
			
			// ve doi tuong check
			if (GUIManager.TestMode)
			{
				g.setColor(0);
				g.drawRect((int) x_check, (int) y_check, w_check, h_check);
			}

		}
	}

	public void drawImage(Graphics g, int _x, int _y, int _align)
	{
		if (isdraw && imgObject != null && (index_frame < count_frame) && imgObject[index_frame] != null)
		{
			g.drawImage(imgObject[index_frame], _x, _y, _align);
		}
	}

	public void drawRegion(Graphics g, int _style, int _align)
	{
		if (isdraw)
		{
			if (imgObject != null && (index_frame < count_frame) && imgObject[index_frame] != null)
			{
				g.drawRegion(imgObject[index_frame], 0, 0, imgObject[index_frame].getWidth(), imgObject[index_frame].getHeight(), _style, (int) x, (int) y,
						_align);
			}
			
			// ve doi tuong check
			if (GUIManager.TestMode)
			{
				g.setColor(0);
				g.drawRect((int) x_check, (int) y_check, w_check, h_check);
			}
		}
	}

	public void drawRegion(Graphics g, int _x, int _y, int _style, int _align)
	{
		if (isdraw && imgObject != null && (index_frame < count_frame) && imgObject[index_frame] != null)
		{
			g.drawRegion(imgObject[index_frame], 0, 0, imgObject[index_frame].getWidth(), imgObject[index_frame].getHeight(), _style, _x, _y,
					_align);
		}
	}

	/**
	 * Uses the given angle, not the stored Alpha, and moves by speed pixels per call. For 0
	 * degrees and speed 4, x gains 4 and y stays the same.
	 */
	public void di_chuyen_theo_goc_alpha(int _alpha)
	{
		 double deg = _alpha;
		 double rad = Math.toRadians(deg);
		 double v = speed;
		 double vx = v * Math.cos(rad);
		 double vy = v * Math.sin(rad);
		
		 x = x + vx;
		 y = y + vy;
	}
	
	public void setAlpha(int _alpha, int sp)
	{
		Alpha = _alpha;
		speed = sp;
	}
	// ------------------------------------------------

	public void save_position(double X, double Y)
	{
		x_save = X;
		y_save = Y;
	}

	public void save_size(int W, int H)
	{
		width_save = W;
		height_save = H;
	}

	public int width;
	public int height;
	public int width_save;
	public int height_save;
	

	// ---------------

	public void set_size()
	{
		width = getWidth();
		height = getHeight();
	}

	public void set_size(int W, int H)
	{
		width = W;
		height = H;
	}

	public void set_size_check(int W, int H)
	{
		w_check = W;
		h_check = H;
	}
	// ---------------

	public void set_position(double X, double Y)
	{
		x = X;
		y = Y;
	}
	
	public void set_position_check(double X, double Y)
	{
		x_check = X;
		y_check = Y;
	}
	// ---------------

	public int getWidth()
	{
		// Takes the size from the current frame, so the value can change as the animation moves
		// on.
		if (imgObject != null && (index_frame < count_frame) && imgObject[index_frame] != null)
		{
			if (this.width != imgObject[index_frame].getWidth())
			{
				this.width = imgObject[index_frame].getWidth();
			}

			return this.width;
		}
		// With no frame to measure, -1 is returned, and set_size() then stores -1.
		return -1;
	}

	public int getHeight()
	{
		if (imgObject != null && (index_frame < count_frame) && imgObject[index_frame] != null)
		{
			if (this.height != imgObject[index_frame].getHeight())
			{
				this.height = imgObject[index_frame].getHeight();
			}
			return this.height;
		}
		return -1;
	}

	/**
	 * After this call the draw methods draw nothing, because imgObject is null.
	 */
	public void destroy()
	{
		for (int i = 0; i < count_frame; i++)
		{
			imgObject[i] = null;
		}
		imgObject = null;
	}
	
}
