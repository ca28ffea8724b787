package braveNia.game.Pages.Util;

import android.util.Log;

import braveNia.game.android.Manager;
import braveNia.game.android.MediaException;
import braveNia.game.android.Player;
import braveNia.game.android.VolumeControl;

/**
 * Wraps one Player per sound file. The player is created on demand and released by stop.
 */
public final class CSound {
	public static final byte LOOP_FOREVER = -1; // NOTE: forever is -1, not 0
	private Player player;
	private short loop;
	private byte volume;
	private String path;

	/**
	 * Khoi tao am thanh.
	 * 
	 * @param path
	 *            duong dan cua file nhac.
	 * @param loop
	 *            <code>LOOP_FOREVER</code> de lap mai. Neu
	 *            <code>loop > 0</code> thi am thanh se lap <code>loop </code> lan.
	 * @param volume
	 *            Mot gia tri trong khoi doan [0, 100].
	 */
	public CSound(String path, int loop, int volume) {
		this.path = path;
		// Any loop below -1 becomes LOOP_FOREVER. Volume is clamped to [0, 100], so 150 becomes
		// 100 and -5 becomes 0.
		this.loop = loop >= -1 ? (short) loop : LOOP_FOREVER;
		this.volume = volume < 0 ? 0 : (volume > 100 ? 100 : (byte) volume);
	}

	/**
	 * Khoi tao am thanh.
	 * 
	 * @param path
	 *            duong dan cua file nhac.
	 * @param loop
	 *            <code>LOOP_FOREVER</code> de lap mai. Neu
	 *            <code>loop > 0</code> thi am thanh se lap <code>loop </code> lan.
	 * @param volume
	 *            Mot gia tri trong khoi doan [0, 100].
	 * @param load
	 *            Neu <code>true</code> am thanh se duoc nap ngay lap tuc.
	 */
	public CSound(String path, int loop, int volume, boolean load) {
		this(path, loop, volume);
		if (load)
			load();
	}

	/**
	 * Phat am thanh.
	 */
	public final void play() {
		/* Neu player chua tao thi nap truoc roi choi. */
		if (player == null) {
			// If loading fails before a player is created, player stays null and play does
			// nothing.
			this.load();
		}
		try {
			if (player != null)
				player.start();
		} catch (MediaException e) {
			System.out.println("Loi play am thanh!");
			Log.v("THAI", "LOI PLAY AM THANH");
			e.printStackTrace();
		}

	}

	/**
	 * Nap, khoi tao am thanh.
	 */
	public final void load() {
		/* Neu da khoi tao thi huy di khoi tao lai */
		if (player != null)
			stop();

		try {
			// The type comes from the text after the last dot. Other extensions pass "" as the
			// type.
			String sEx = path.substring(path.lastIndexOf('.') + 1,
					path.length());
			String sTypeSound = "";
			if (sEx.equals("wav")) {
				sTypeSound = "audio/x-wav";
			} else if (sEx.equals("mp3")) {
				sTypeSound = "audio/mpeg";
			} else if (sEx.equals("mid")) {
				sTypeSound = "audio/midi";
			}

			player = Manager.createPlayer(path, sTypeSound);
			// Realize runs before prefetch, and each step is skipped when the player already
			// reports that state.
			if (player.getState() != Player.REALIZED) {
				player.realize();
			}
			if (player.getState() != Player.PREFETCHED) {
				player.prefetch();
			}
			VolumeControl volumeControl = player
					.getControl("VolumeControl");
			volumeControl.setLevel(volume);
			player.setLoopCount(loop);

		} catch (Exception e) {
			System.out.println("Loi load am thanh!");
		}
	}

	/**
	 * Dung nhac, neu muon tiep tuc thi goi <code>load()</code>
	 */
	public final void stop() {
		// Stopping also closes and drops the player, so the next play reloads from path.
		try {
			if (player != null) {
				player.stop();
				player.close();
				player = null;
				System.gc();
			}
		} catch (Exception e) {
			System.out.println("Loi stop am thanh!");
		}
	}

	/**
	 * Dung va huy bo am thanh.
	 */
	public final void destroy() {
		// With path null, a later load fails inside its try, so play does nothing.
		stop();
		path = null;
	}
}
