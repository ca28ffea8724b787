/*
 * Holds the game's sound clips as static fields and controls the background track. loadSound
 * creates each clip only while its field is null, and destroy stops and drops them. The switch,
 * stopAll and resume methods act on the background clip according to GUIManager.isPlaySound and
 * STATE.currentState.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;

public class StaticSound 
{
	public static CSound Sou_bg_menu;
	public static CSound[] Sou_Jump;
	public static CSound Sou_EndGame;
	public static CSound Sou_RotXuongNuoc;
	public static CSound Sou_BayChuot;
	
	public static int index_sou_jump = 0;

	
	public static void loadSound()
	{
		try
		{
			if (Sou_bg_menu == null)
			{
				Sou_bg_menu = new CSound("/menu.mp3", -1, 100, true);
			}
			if (Sou_Jump == null)
			{
				Sou_Jump = new CSound[2];
				Sou_Jump[0] = new CSound("/jump_0.wav", 1, 100, true);
				Sou_Jump[1] = new CSound("/jump_1.wav", 1, 100, true);
			}
			if (Sou_EndGame == null)
			{
				Sou_EndGame = new CSound("/gameover.mp3", 1, 100, true);
			}
			if (Sou_RotXuongNuoc == null)
			{
				Sou_RotXuongNuoc = new CSound("/rotxuongnuoc.wav", 1, 100, true);
			}
			if (Sou_BayChuot == null)
			{
				Sou_BayChuot = new CSound("/baychuot.wav", 1, 100, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi load âm thanh "+DEBUG.mode+" ---");
			DEBUG.addBug(e.toString());
		}
	}
	
	public static void destroy()
	{
		// Turning the flag off first makes stopAll and resume do nothing after release.
		GUIManager.isPlaySound = false;
		if (Sou_bg_menu != null)
		{
			Sou_bg_menu.stop();
			Sou_bg_menu = null;
		}
		if (Sou_Jump != null)
		{
			Sou_Jump[0].stop();
			Sou_Jump[1].stop();
			Sou_Jump = null;
		}
		if (Sou_EndGame != null)
		{
			Sou_EndGame.stop();
			Sou_EndGame = null;
		}
		if (Sou_RotXuongNuoc != null)
		{
			Sou_RotXuongNuoc.stop();
			Sou_RotXuongNuoc = null;
		}
		if (Sou_BayChuot != null)
		{
			Sou_BayChuot.stop();
			Sou_BayChuot = null;
		}
	}
	
	/**
	 * Needs loadSound to have run, since Sou_bg_menu is used without a null check; turning sound
	 * on starts the background only outside gameplay.
	 */
	public static void Switch_ON_OFF_SoundBG()
	{
		GUIManager.isPlaySound = !GUIManager.isPlaySound;
		
		if (GUIManager.isPlaySound)
		{
			if (STATE.currentState != STATE.GAMEPLAY)
			Sou_bg_menu.play();
		} else Sou_bg_menu.stop();
	}
	
	public static void stopAll()
	{
		if (!GUIManager.isPlaySound)
			return ;
		// Only the background and end-game clips are stopped; the jump clips and other effect
		// clips keep playing.
		if (Sou_bg_menu != null) Sou_bg_menu.stop();
		if (Sou_EndGame != null) Sou_EndGame.stop();
	}
	
	public static void resume()
	{
		if (!GUIManager.isPlaySound)
			return ;
		// The pause, save-score, IGP and end-game states silence the background; every other state
		// except gameplay starts it again.
		if (STATE.currentState == STATE.PAUSE || STATE.currentState == STATE.SAVESCORE || STATE.currentState == STATE.IGP || STATE.currentState == STATE.ENDGAME )
		{
			Sou_bg_menu.stop();
		}else 
		{
			if (STATE.currentState != STATE.GAMEPLAY)
			Sou_bg_menu.play();
		}
	}
}
