/*
 * Shows a loading screen: a percent counter climbs by random steps, and at 100 a callback that
 * calls load is handed to Command, so the action given to initState runs once. When that work
 * returns, black strips covering the screen slide off to the right one after another, and the
 * shared Instance is then cleared.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Command;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

public class Loading 
{

	public static Loading Instance;
	private int iState;
	public Action action;
	private int Percent;
	private int count_delay;
	public boolean startLoading;
	public boolean isLoadPageFinish;
	private braveNia.game.Pages.Object.Object[] piece_screen;
	private int index_piece_screen;
	
	public Loading()
	{
		iState = 0;
		Percent = -1;
		count_delay = 0;
		startLoading = false;
		isLoadPageFinish = false;
		
		loadImg();
		
		// With WIDTH 480 this makes 49 strips, each 48 px wide; paintScreen draws each strip from
		// x minus width, so strip i starts at 48*i and strip 0 covers 0 to 48.
		piece_screen = new braveNia.game.Pages.Object.Object[GUIManager.WIDTH / 10 + 1];
		for (int i = 0; i < piece_screen.length; i++) 
		{
			piece_screen[i] = new braveNia.game.Pages.Object.Object(GUIManager.WIDTH / 10 + GUIManager.WIDTH * i / 10, 0.0);
			piece_screen[i].set_size(GUIManager.WIDTH / 10, GUIManager.HEIGHT);
			piece_screen[i].sp_x = 6;
		}
		index_piece_screen = piece_screen.length - 1;
		
		Instance = this;
	}
	
	public void loadImg()
	{
		
		
	}
	
	public static Loading getInstance()
	{
		if (Instance == null)
			Instance = new Loading();
		return Instance;
	}
	
	/**
	 * Must run before the counter reaches 100, because load returns at once while iState is still
	 * 0; it also restarts the counter at 0.
	 */
	public void initState(int _iState, Action _action)
	{
		iState = _iState;
		Percent = 0;
		count_delay = 0;
		
		action = _action;
		if (GUIManager.isPlaySound)
			StaticSound.stopAll();
	}
	
	public void update()
	{
		if (isLoadPageFinish)
		{
			// Strips start moving from the last index down, one per frame, so strip 0 moves last
			// and its exit past the right edge ends the screen.
			if (index_piece_screen >= 0)
			{
				piece_screen[index_piece_screen].isAction = true;
				index_piece_screen--;
			}
			for (int i = 0; i < piece_screen.length; i++) 
			{
				if (piece_screen[i].isAction)
				{
					piece_screen[i].x += piece_screen[i].sp_x;
					// Speed grows by 2 each frame, giving steps of 6, 8, 10 px, while the strip
					// narrows by 1 px.
					piece_screen[i].sp_x += 2;
					piece_screen[i].width--;
				}
			}
			if (piece_screen[0].isAction && piece_screen[0].x > GUIManager.WIDTH)
			{
				destroy();
			} 
		} else
		updatePercent();
	}
	
	/**
	 * tang ngau nhien 1-10 % moi lan delay
	 */
	public void updatePercent()
	{
		count_delay++;
		// The counter advances only on every second call.
		if (count_delay > 1)
		{
			count_delay = 0;
			Percent += StaticObj.getRandom(1, 10);
			if (Percent >= 100)
			{
				Percent = 100;
				if (!startLoading)
				{
					// If Command is busy, the request is retried on a later call; startLoading
					// keeps it from being made twice.
					if (!Command.getInstance().isAction)
					{
						startLoading = true;
						Command.getInstance().initCommand(new Action()
						{
							public void perform()
							{
								Loading.this.load();
							}
						});
					}
				}
			}
		}
	}
	
	public void load()
	{
		if (!startLoading || isLoadPageFinish || iState == 0)
			return;
		
		isLoadPageFinish = false;
		action.perform();
		isLoadPageFinish = true;
	}
	
	public void paint(Graphics g)
	{
		paintScreen(g);
		if (!isLoadPageFinish)
		StaticObj.drawStringBold(g, (StaticMessage.langue ==  StaticMessage.VietNamese ? "Đang tải " : "Now Loading ") + Percent + "%", GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2 - StaticObj.bmf_bold.getHeight() / 2 , 2, 0xffffff, -1);
	}
	
	public void paintScreen(Graphics g)
	{
		g.setColor(0);
		for (int i = 0; i < piece_screen.length; i++) 
		{
			g.fillRect((int)(piece_screen[i].x - piece_screen[i].width), (int)piece_screen[i].y, piece_screen[i].width, piece_screen[i].height);
		}
	}
	
	public void destroy()
	{
		Instance = null;	
	}
}
