/*
 * Plays a staged, animated logo intro. Once the logo has settled, it loads images, the database
 * and settings read from the code.dat asset, then switches to the main menu. The constructor
 * decrypts a bundled byte string into Data.Magame and calls init, which builds every logo sprite
 * at positions chosen by GUIManager.STYLE_SCREEN. Each update call moves a state machine in
 * step_show_logo through stages 0 to 6. The stages flip the isdraw and isAction flags that control
 * what paintLogo draws and what moves. Stage 6 runs load once, counts down TimeShowLogo, changes
 * the page and destroys the logo sprites.
 */
package braveNia.game.Pages.GamePages;

import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.Crypto;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.Database;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Static;

public class SplashScreen extends Page {

	public Object Ninja;
	public Object Circle;
	public Object Circle_Small;
	public Object[] PhiTieu;

	/**
	 * stMob slides in from the left edge and stT from the right edge to their saved x in stage 5;
	 * stStudio only appears, in stage 6.
	 */
	public Object stMob, stT, stStudio;

	/**
	 * Ticks left before leaving the page; -1 means the countdown has not started, 50 is set on
	 * entering stage 6.
	 */
	public int TimeShowLogo;
	
	/**
	 * Index of the next PhiTieu to reveal in stage 1.
	 */
	public int index_phitieu;
	/**
	 * Tick counter shared by stages 1 and 2; starting at 1 makes the first stage-1 tick reveal a
	 * PhiTieu at once.
	 */
	public int count_delay_step;

	/**
	 * Current intro stage, 0 to 6.
	 */
	public int step_show_logo;
	/**
	 * Guards load so it runs only on the first stage-6 tick after init.
	 */
	public boolean isLoad;

	public SplashScreen() {
		try {
			// On any exception the trace is printed, Data.Magame keeps its previous value and init
			// still runs.
			Crypto mycrypto = new Crypto();
			byte[] rawkey = "AAAAAshMw6vK8+pz".getBytes("UTF-8");
			byte[] maGameRaw = rawkey;
			
			// giai ma
			byte[] decrypte = mycrypto.decrypt(maGameRaw);
			String magameDecrypte = new String(decrypte, "UTF-8");
			Data.Magame = magameDecrypte;
						
			System.out.println("Ma game: " + Data.Magame);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		init();
	}

	@Override
	public void init() {
		isLoad = true;
		super.init();
		initShowLogo();
	}

	private void initShowLogo() {
		// save_position stores the resting target and set_position the start; the Ninja starts
		// below the screen, for example at y = HEIGHT + height, and rises toward HEIGHT/2 + 27 in
		// layout 0.
		step_show_logo = 0;
		TimeShowLogo = -1;

		Ninja = new Object();
		Ninja.create_Number_of_Image(4);
		for (int i = 0; i < Ninja.imgObject.length; i++) {
			Ninja.load_frame_image("/logo/ninja_" + i + ".png");
		}
		// Only layouts 0 and 1 set positions, with layout 1 using roughly doubled offsets; any
		// other value leaves them unset.
		if (GUIManager.STYLE_SCREEN == 0) {
			Ninja.set_size();
			Ninja.save_position(GUIManager.WIDTH / 2 - 1,
					GUIManager.HEIGHT / 2 + 27);
			Ninja.set_position(GUIManager.WIDTH / 2 - 1, GUIManager.HEIGHT
					+ Ninja.height);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Ninja.set_size();
			Ninja.save_position(GUIManager.WIDTH / 2 - 6,
					GUIManager.HEIGHT / 2 + 40);
			Ninja.set_position(GUIManager.WIDTH / 2 - 6, GUIManager.HEIGHT
					+ Ninja.height);
		}
		// With count_delay compared by '>', the Ninja frame advances every third tick.
		Ninja.max_count_delay = 2;
		// Initial rise speed; stage 3 adds 5 to it every tick, so the rise accelerates.
		Ninja.sp_y = GUIManager.HEIGHT / 20;
		Ninja.isAction = false;
		Ninja.isdraw = false;

		Circle = new Object();
		// Layout 1 has 7 circle frames and layout 0 has 4; the loop loads circle_0 up to the last
		// index.
		if (GUIManager.STYLE_SCREEN == 0) {
			Circle.create_Number_of_Image(4);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Circle.create_Number_of_Image(7);
		}
		for (int i = 0; i < Circle.imgObject.length; i++) {
			Circle.load_frame_image("/logo/circle_" + i + ".png");
		}
		// Zero delay means stage 4 shows a new circle frame on every tick.
		Circle.max_count_delay = 0;
		Circle.isdraw = false;

		Circle_Small = new Object();
		Circle_Small.create_Number_of_Image(1);
		Circle_Small.load_frame_image("/logo/circle_small.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			// Circle_Small starts above the top edge and falls to its saved y in stage 0.
			Circle_Small.set_position(GUIManager.WIDTH / 2 + 37, -28);
			Circle_Small.save_position(GUIManager.WIDTH / 2 + 37,
					GUIManager.HEIGHT / 2 - 8);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			Circle_Small.set_position(GUIManager.WIDTH / 2 + 74, -50);
			Circle_Small.save_position(GUIManager.WIDTH / 2 + 74,
					GUIManager.HEIGHT / 2 - 23);
		}
		Circle_Small.sp_y = GUIManager.HEIGHT / 40;

		// Three stacked sprites spaced 14 px apart, or 28 px in layout 1; layout 0 gives y =
		// HEIGHT/2 - 26, -12 and +2.
		PhiTieu = new Object[3];
		for (int i = 0; i < PhiTieu.length; i++) {
			PhiTieu[i] = new Object();
			PhiTieu[i].create_Number_of_Image(1);
			PhiTieu[i].load_frame_image("/logo/phitieu.png");
			if (GUIManager.STYLE_SCREEN == 0) {
				PhiTieu[i].set_position(GUIManager.WIDTH / 2 + 37,
						GUIManager.HEIGHT / 2 - 26 + i * 14);
			} else if (GUIManager.STYLE_SCREEN == 1) {
				PhiTieu[i].set_position(GUIManager.WIDTH / 2 + 74,
						GUIManager.HEIGHT / 2 - 52 + i * 28);	
			}
			PhiTieu[i].isdraw = false;
			// _Sprite is passed to drawRegion as the draw transform, so each copy is drawn with a
			// different one.
			if (i == 0) {
				PhiTieu[i]._Sprite = 0;
			} else if (i == 1) {
				PhiTieu[i]._Sprite = 2;
			} else if (i == 2) {
				PhiTieu[i]._Sprite = 4;
			}
		}
		index_phitieu = 0;
		count_delay_step = 1;

		stMob = new Object();
		stMob.create_Number_of_Image(1);
		stMob.load_frame_image("/logo/mob.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			stMob.save_position(GUIManager.WIDTH / 2 + 27,
					GUIManager.HEIGHT / 2 + 19);
			// Starts at the left edge; stT starts at x = WIDTH.
			stMob.set_position(0, GUIManager.HEIGHT / 2 + 19);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			stMob.save_position(GUIManager.WIDTH / 2 + 54,
					GUIManager.HEIGHT / 2 + 38);
			stMob.set_position(0, GUIManager.HEIGHT / 2 + 38);
		}
		stMob.sp_y = GUIManager.WIDTH / 40;
		stMob.isdraw = false;

		stT = new Object();
		stT.create_Number_of_Image(1);
		stT.load_frame_image("/logo/t.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			stT.save_position(GUIManager.WIDTH / 2 + 51,
					GUIManager.HEIGHT / 2 + 19);
			stT.set_position(GUIManager.WIDTH, GUIManager.HEIGHT / 2 + 19);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			stT.save_position(GUIManager.WIDTH / 2 + 95,
					GUIManager.HEIGHT / 2 + 36);
			stT.set_position(GUIManager.WIDTH, GUIManager.HEIGHT / 2 + 36);
		}
		stT.sp_y = GUIManager.WIDTH / 40;
		stT.isdraw = false;

		stStudio = new Object();
		stStudio.create_Number_of_Image(1);
		stStudio.load_frame_image("/logo/studio.png");
		if (GUIManager.STYLE_SCREEN == 0) {
			stStudio.set_position(GUIManager.WIDTH / 2 + 37,
					GUIManager.HEIGHT / 2 + 25);
		} else if (GUIManager.STYLE_SCREEN == 1) {
			stStudio
					.set_position(GUIManager.WIDTH / 2 + 74, GUIManager.HEIGHT / 2
							+ 40);
		}
		stStudio.isdraw = false;
	}

	public void loadSMSinfo() {
		String config = readDatConfig();
		getInfoSMS(config);
	}

	/**
	 * Reads the asset with one read sized by available(); on IOException it returns an empty
	 * string.
	 */
	private String readDatConfig() {
		String config = "";
		try {
			InputStream in = Static.App.getAssets().open("code.dat");
			byte[] bbb = new byte[in.available()];
			in.read(bbb, 0, bbb.length);
			config = new String(bbb);
			config = config.trim();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(config);
		return config;
	}

	/**
	 * Sections are split on ':' and fields on '#'; sections after index 3 are ignored. Example
	 * "A#B#C:P:n1,n2#10,20:D#E" sets the three SMS values, Partner P, names n1 and n2 with scores
	 * 10.0 and 20.0, then the gold values. A missing field or bad number throws, which stops
	 * parsing, but sections already read stay applied.
	 */
	private void getInfoSMS(String config) {
		if (!config.equals("") && config != null) {
			try {
				String[] arItem = StaticObj.split(config, ":");
				for (int i = 0; i < arItem.length; i++) {
					String[] itemsub = StaticObj.split(arItem[i], "#");
					switch (i) {
					case 0:
						SMSSender.CUPHAP = itemsub[0];
						SMSSender.DAUSO_LUUDIEM = itemsub[1];
						SMSSender.TIEN_LUU_DIEM = itemsub[2];

						break;

					case 1:
						Data.Partner = itemsub[0];
						break;
					case 2:
						HighScore._Name = StaticObj.split(itemsub[0], ",");
						String[] itemsub1 = StaticObj.split(itemsub[1], ",");
						HighScore._Score = new double[itemsub1.length];
						for (int j = 0; j < itemsub1.length; j++) {
							HighScore._Score[j] = Double.parseDouble(itemsub1[j]);
						}
						break;
					case 3:
						SMSSender.DAUSO_NAP_VANG = itemsub[0];
						SMSSender.TIEN_NAP_VANG = itemsub[1];
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void loadImg() {
	}

	@Override
	public void sizeChanged() {
	}

	@Override
	public void update() {
		updateLogo();
	}

	public void updateLogo() {
		if (step_show_logo == 0) {
			// Stage 0 bounce: each tick, y grows by a fixed 10 (or 20) plus sp_y, and sp_y grows
			// by 2 (or 4).
			Circle_Small.y = Circle_Small.y
					+ (GUIManager.STYLE_SCREEN == 0 ? 10 : 20) + Circle_Small.sp_y;
			Circle_Small.sp_y += (GUIManager.STYLE_SCREEN == 0 ? 2 : 4);
			// On reaching the rest y, it clamps there and reverses speed to -(10 + sp_y), so it
			// bounces. Two consecutive ticks at rest end the stage.
			if (Circle_Small.y >= Circle_Small.y_save) {
				Circle_Small.count_delay++;
				Circle_Small.y = Circle_Small.y_save;
				Circle_Small.sp_y = 0 - (((GUIManager.STYLE_SCREEN == 0 ? 10 : 20))
						+ Circle_Small.sp_y);
			} else {
				Circle_Small.count_delay = 0;
			}
			if (Circle_Small.count_delay >= 2) {
				step_show_logo = 1;
			}
		} else if (step_show_logo == 1) {
			// Reveals one PhiTieu every second tick; after the third, it shows Circle and Ninja
			// with the circle placed on the Ninja.
			count_delay_step++;
			if (count_delay_step > 1) {
				count_delay_step = 0;
				PhiTieu[index_phitieu].isdraw = true;
				index_phitieu++;
				if (index_phitieu >= PhiTieu.length) {
					step_show_logo = 2;
					Circle.isdraw = true;
					Ninja.isdraw = true;
					Circle.set_position(Ninja.x, Ninja.y);
				}
			}
		} else if (step_show_logo == 2) {
			// count_delay_step was reset to 0 at the last reveal, so this pause lasts 7 ticks.
			count_delay_step++;
			if (count_delay_step > 6) {
				step_show_logo = 3;
				Circle.isdraw = true;
				Ninja.isdraw = true;
				Circle.set_position(Ninja.x, Ninja.y);
			}
		} else if (step_show_logo == 3) {
			// The Ninja cycles frames while it rises to 20 px above its rest y, then sinks 0.5 per
			// tick back. At rest it hides itself and the PhiTieu and starts the circle animation.
			if (Ninja.isdraw) {
				Ninja.count_delay++;
				if (Ninja.count_delay > Ninja.max_count_delay) {
					Ninja.count_delay = 0;
					Ninja.index_frame++;
					if (Ninja.index_frame >= Ninja.count_frame) {
						Ninja.index_frame = 0;
					}
				}
				if (!Ninja.isAction) {
					Ninja.y -= Ninja.sp_y;
					Ninja.sp_y += 5;
					if (Ninja.y <= Ninja.y_save - 20) {
						Ninja.y = Ninja.y_save - 20;
						Ninja.isAction = true;
					}
				} else {
					Ninja.y += 0.5;
					if (Ninja.y >= Ninja.y_save) {
						Ninja.y = Ninja.y_save;
						Ninja.isdraw = false;
						for (int i = 0; i < PhiTieu.length; i++) {
							PhiTieu[i].isdraw = false;
						}
						step_show_logo = 4;
						Circle.isAction = true;
					}
				}
				// Keeps the circle centred on the moving Ninja.
				Circle.set_position(Ninja.x, Ninja.y);
			}
		} else if (step_show_logo == 4) {
			// Plays the circle frames once and holds the last frame, then hides Circle_Small and
			// starts both text slides.
			if (Circle.isAction) {
				Circle.count_delay++;
				if (Circle.count_delay > Circle.max_count_delay) {
					Circle.count_delay = 0;
					Circle.index_frame++;
					if (Circle.index_frame >= Circle.count_frame) {
						Circle.index_frame = Circle.count_frame - 1;
						Circle_Small.isdraw = false;
						step_show_logo = 5;
						stMob.isdraw = true;
						stMob.isAction = true;
						stT.isdraw = true;
						stT.isAction = true;
					}
				}
			}
		} else if (step_show_logo == 5) {
			// Both texts accelerate by WIDTH/80 per tick from their existing sp_x and are clamped
			// at their saved x.
			if (stMob.isAction) {
				stMob.x += stMob.sp_x;
				stMob.sp_x += (GUIManager.WIDTH / 80);
				if (stMob.x >= stMob.x_save) {
					stMob.x = stMob.x_save;
					stMob.isAction = false;
				}
			}
			if (stT.isAction) {
				stT.x -= stT.sp_x;
				stT.sp_x += (GUIManager.WIDTH / 80);
				if (stT.x <= stT.x_save) {
					stT.x = stT.x_save;
					stT.isAction = false;
				}
			}
			// The stage ends only when both slides have stopped.
			if (!stMob.isAction && !stT.isAction) {
				step_show_logo = 6;
				TimeShowLogo = 50;
				stStudio.isdraw = true;
			}
		} else if (step_show_logo == 6) {
			// Loading runs while the finished logo is on screen, before the 50-tick hold ends.
			if (isLoad) {
				load();
				isLoad = false;
			}
			if (TimeShowLogo > 0) {
				TimeShowLogo--;
				if (TimeShowLogo <= 0) {
					TimeShowLogo = 0;
					// Switches the page, records the start time, toggles background sound when the
					// sound mode is 1, and frees the sprites last.
					GameMain.getInstance().changePage(STATE.MAINMENU);
					GUIManager.startTime = System.currentTimeMillis();
					if (Data.modePlaySound == 1) {
						StaticSound.Switch_ON_OFF_SoundBG();
					}
					destroyItemLogo();
				}
			}
		}
	}

	/**
	 * Images and database load first; the code.dat settings are applied last, so their HighScore
	 * arrays are the final values.
	 */
	public void load() { // load du lieu
		StaticImage.loadImg();
		Database.loadDataBase();

		loadSMSinfo();
	}

	@Override
	public void destroy() {
	}

	@Override
	public void paintBackground(Graphics g) {
		// Clears the whole screen to black.
		g.setColor(0);
		g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
	}

	@Override
	public void paintMain(Graphics g) {
		// Draws the command bar after the logo so it sits on top.
		paintLogo(g);
		Control.paintCommand(g);
	}

	public void paintLogo(Graphics g) {
		// Draw order sets layering: the Ninja covers the circle and texts, and the studio text is
		// drawn last.
		Circle_Small.drawImage(g, StaticObj.ANCHOR_HCENTER_VCENTER);
		for (int i = 0; i < PhiTieu.length; i++) {
			PhiTieu[i].drawRegion(g, PhiTieu[i]._Sprite, StaticObj.ANCHOR_HCENTER_VCENTER);
		}
		Circle.drawImage(g, StaticObj.ANCHOR_HCENTER_VCENTER);
		stMob.drawImage(g, StaticObj.ANCHOR_RIGHT_BOTTOM);
		stT.drawImage(g, StaticObj.ANCHOR_LEFT_BOTTOM);
		Ninja.drawImage(g, StaticObj.ANCHOR_HCENTER_VCENTER);
		stStudio.drawImage(g, StaticObj.ANCHOR_HCENTER_TOP);
	}

	/**
	 * Called once, right after the page change to the main menu.
	 */
	public void destroyItemLogo() {
		Ninja.destroy();
		Circle.destroy();
		Circle_Small.destroy();
		for (int i = 0; i < PhiTieu.length; i++) {
			PhiTieu[i].destroy();
		}
		stMob.destroy();
		stT.destroy();
		stStudio.destroy();
	}
}
