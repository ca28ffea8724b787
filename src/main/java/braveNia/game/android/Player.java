/*
 * Plays one raw sound resource in one of two modes chosen at construction. Effects share one
 * static SoundPool and play as streams, while other sounds each own a MediaPlayer. The state field
 * follows the lifecycle calls, and getState also checks whether the MediaPlayer is playing. Volume
 * comes from the VolumeControl and is applied at start or through updateVolume.
 */
package braveNia.game.android;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class Player {
	
	public static final int SP_MAX_STEAMS = 20;
	public static final int SP_STEAM_TYPE = AudioManager.STREAM_MUSIC;
	public static final float SP_SOUND_RATE = 1.0f;
	public static final int UNKNOWN = -1;
	public static final int UNREALIZED = 3;
	public static final int REALIZED = 1;	
	public static final int PREFETCHED = 2;
	public static final int STARTED = 0;
	public static final int CLOSED = 4;
	
	
	/**
	 * Shared by every effect player and created by the first one; mSoundPoolIndexLoad is the
	 * sample id this player loaded into it.
	 */
	private static SoundPool mSoundPool = null;
	private MediaPlayer mSounds = null;
	private int state = UNKNOWN;
	
	private int mSoundPoolIndexLoad = -1;
	private int mStreamId = 0;
	private int nLoopsLeft = 0;
	private boolean isSFX = true;
	private int nLoopCount = 1;
	private VolumeControl volumeControl = new VolumeControl(this);
	
   public int getState(){
	   int ret = STARTED;
	   
	   if (!isSFX) {
		   if (mSounds != null && mSounds.isPlaying())
			   ret = STARTED;
		   else
			   ret = state;
	   } else {
		   // For effects, any state other than CLOSED is reported as STARTED.
		   if (state == CLOSED) { 
			   ret = state;
		   } else {
			   ret = STARTED;
		   }
	   }
	  
	   return ret;
   }
   
   public static void destroySoundPool() {
	}
   
   public Player(int resId, boolean _isSFX) {
	   isSFX = _isSFX;
	   if(isSFX) {
			if (mSoundPool == null) {
				mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, 0);
				mSoundPoolIndexLoad = -1;
			}
			if (mSoundPoolIndexLoad < 0) {
				mSoundPoolIndexLoad = mSoundPool.load(Static.App, resId, 1);
			}
			
	   } else{
			mSounds = MediaPlayer.create(Static.App, resId);
			mSounds.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp){
					// Counts down the requested plays: with nLoopCount 3 the sound restarts twice,
					// so it plays three times.
					if (--nLoopsLeft > 0)
						mp.start();
				}
			});
	   }	   
	  
	   state = UNKNOWN;
   }
   
   public synchronized void prefetch() throws MediaException{
	   if (!isSFX) {
		   try {
			// Errors from prepare are only printed; the state still becomes PREFETCHED.
			mSounds.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	   } 
	   state = PREFETCHED;
   }
   
   public void setLoopCount(int loop) {
	   // 0 is ignored and -1 means loop forever; for effects the loop is set on the current stream
	   // id.
	   if (loop != 0) {
		   if (loop == -1) {
			   if (isSFX) {
				   mSoundPool.setLoop(mStreamId, -1);
			   } else { 
				   if (mSounds != null) {
					   mSounds.setLooping(true);
				   }   
			   }
		   }
		   nLoopCount = loop;
	   }
   }
   
   public void realize() throws MediaException {
	   state = REALIZED;
   }
   
   public void start() throws MediaException {
	   if (isSFX) {
		   float currentVolumeRatio = getVolume();
		   // SoundPool counts extra repeats, so nLoopCount 3 passes 2 (three plays) and a negative
		   // count passes -1 to loop forever.
		   mStreamId = mSoundPool.play(mSoundPoolIndexLoad, currentVolumeRatio, currentVolumeRatio, 0, nLoopCount < 0 ? -1 : nLoopCount - 1, SP_SOUND_RATE);
	   } else {
		   updateVolume();
		   nLoopsLeft = nLoopCount;
		   mSounds.start();
	   }
	   state = STARTED;
   }

   protected void updateVolume() {
	   float currentVolumeRatio = getVolume();
	   if (isSFX) {
		   mSoundPool.setVolume(mStreamId, currentVolumeRatio, currentVolumeRatio);
	   } else {
		   mSounds.setVolume(currentVolumeRatio, currentVolumeRatio);
	   }
   }

   /**
    * The control level is divided by 10, so a level of 5 gives 0.5; muted gives 0.
    */
   private float getVolume() {
	   if (volumeControl.isMuted()) {
		   return 0;
	   } else if (isSFX) {
		   return (float)(volumeControl.getLevel() / 10.0);
	   } else {
		   return (float)(volumeControl.getLevel() / 10.0);
	   }
   }
   
   public VolumeControl getControl(String ctr) {
	   VolumeControl ret = null;
	   if (ctr.equals("VolumeControl")) {
		   ret = volumeControl; 
	   }
	   return ret;
   }
   
   public void stop() throws MediaException {
	   if (isSFX) {
		   mSoundPool.stop(mStreamId);
	   } else { 
		   if (mSounds != null) {
			   // Pauses rather than stops, so a later start resumes from the current position.
			   mSounds.pause();
			   state = PREFETCHED;
		   }
	   }
   }
   
   public void close() throws MediaException {
	   if (isSFX) {
		   // Releases this player's sample from the shared pool; the pool itself stays.
		   mSoundPool.unload(mSoundPoolIndexLoad);
		   mSoundPoolIndexLoad = -1;
	   } else {
		   mSounds.release();
		   mSounds = null;
		   state = CLOSED;
	   }
   }
   
   public void deallocate(){
	   if (!isSFX) {
		   if (mSounds != null) {
			   // Rewinds so that the next start plays from the beginning.
			   mSounds.seekTo(0);
			   state = REALIZED;
		   }
	   }
   }
	
   
}
