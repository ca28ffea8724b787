package braveNia.game.android;

public class VolumeControl
{
	private int vol;
	private Player player;
	
	public VolumeControl(Player p)
	{
		vol = 0;
		player = null;
		player = p;
	}
	
	public int setLevel(int level)
	{
		vol = level;
		player.updateVolume();
		return level;
	}
	
	public int getLevel()
	{
		return vol;
	}
	
	public void setMute(boolean b)
	{
		vol = 0;
	}
	
	public boolean isMuted()
	{
		return vol == 0;
	}
}
