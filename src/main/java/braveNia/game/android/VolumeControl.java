package braveNia.game.android;

public class VolumeControl
{
	private int vol;
	private Player player;
	private boolean muted;
	
	public VolumeControl(Player p)
	{
		vol = 0;
		player = null;
		player = p;
	}
	
	public int setLevel(int level)
	{
		vol = level;
		// Stores the level without range checks, then asks the player to refresh its volume;
		// returns the level passed in.
		player.updateVolume();
		return level;
	}
	
	public int getLevel()
	{
		return vol;
	}
	
	public void setMute(boolean b)
	{
		// Muting leaves vol unchanged, and the player refreshes either way.
		muted = b;
		player.updateVolume();
	}
	
	public boolean isMuted()
	{
		return muted;
	}
}
