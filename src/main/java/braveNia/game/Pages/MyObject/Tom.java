/*
 * Builds an enemy that stays hidden until it has waited just over 30 ticks, then appears on top of
 * the obstacle at index_vatcan, pushing that obstacle down. It runs one of three exclusive states,
 * DungYen, Nhay and BatChuot, each with a CaiDat_ method that switches to it once and an XuLy_
 * method that runs it every tick. While in DungYen it pops queued jumps from SoBuocNhay and
 * TimeNhay, which are consumed together as a pair. Gravity is applied after the state handler on
 * every tick, and the hit box is re-anchored last.
 */
package braveNia.game.Pages.MyObject;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class Tom extends braveNia.game.Pages.Object.Object {
	public int time_delay;
	public int max_time_delay;
	/**
	 * Queue of jump lengths stored as strings and parsed when used. Each entry is paired with the
	 * entry at the same index in TimeNhay, the number of ticks to wait before that jump.
	 */
	public Vector SoBuocNhay;
	public Vector TimeNhay;

	// Calc
	public double goto_x;
	public double goto_y;

	public boolean DungYen;
	public boolean BatChuot;
	public boolean Nhay;
	public int index_vatcan;
	public double a_y;
	public double a_x;

	public Tom() {
		this.index_frame = 0;
		this.count_frame = 0;
		this._Sprite = -1;
		this.count_delay = 0;
		this.max_count_delay = 0;

		// Init
		loadImg();
		set_size();
		// The larger screen style doubles the hit box and the gravity, so a jump takes the same
		// number of ticks on both styles.
		if (GUIManager.STYLE_SCREEN == 0) {
			set_size_check(30, 40);
			this.a_y = 2.5;
		} else {
			set_size_check(60, 80);
			this.a_y = 5;
		}
		this.a_x = 0;
		this.isdraw = false;
		this.isAction = false;

		// reset_status clears DungYen first, so CaiDat_DungYen's guard lets it enter the standing
		// state.
		reset_status();
		CaiDat_DungYen();
		this.time_delay = 0;
		this.max_time_delay = 5;
		// Starts with two one-step jumps, each fired on the tick after time_delay passes 5, which
		// is the sixth tick.
		this.SoBuocNhay = new Vector();
		this.SoBuocNhay.addElement("1");
		this.SoBuocNhay.addElement("1");
		this.TimeNhay = new Vector();
		this.TimeNhay.addElement("" + max_time_delay);
		this.TimeNhay.addElement("" + max_time_delay);
	}

	public void loadImg() {
		try {
			loadImage(StaticImage.imgTom);
		} catch (Exception e) {
		}
	}

	public void reset_status() {
		this.BatChuot = false;
		this.Nhay = false;
		this.DungYen = false;
	}

	// UPDATE -------------------------------------------------------------------
	public void update() {
		// Until activated, count_delay counts hidden ticks; activation happens on the 31st tick.
		// The obstacle is reset to its saved y and made to sink, and this object is placed on its
		// hit box top plus 10 or 20.
		if (!this.isAction) {
			this.count_delay++;
			if (this.count_delay > 30) {
				this.count_delay = 0;

				this.isAction = true;
				this.isdraw = true;

				((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).isAction = true;
				((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).CaiDat_HupXuong();
				((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).y = ((VatCan) GamePlay
						.getInstance().screen.vatcan.elementAt(this.index_vatcan)).y_save;
				((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).set_Position_Check_Again();

				set_position(((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).x,
						((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).y_check
								+ ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20));
			}
			// Returns only on ticks that did not activate, so the activating tick already runs the
			// state logic.
			if (!this.isAction)
				return;
		}

		if (this.DungYen)
			XuLy_DungYen();
		else if (this.Nhay)
			XuLy_Nhay();
		else if (this.BatChuot)
			XuLy_BatChuot();

		XuLy_LucHut();
		set_Position_Check_Again();
	}

	public void set_Position_Check_Again() {
		// Centres the hit box on x with its bottom at y, matching the bottom-centre anchor used by
		// paint.
		set_position_check(this.x - this.w_check / 2, this.y - this.h_check);
	}

	public void XuLy_LucHut() {
		this.y = this.y + this.sp_y;
		this.sp_y = this.sp_y + this.a_y;
	}

	// --- DUNG YEN
	public void CaiDat_DungYen() {
		if (!this.DungYen) {
			reset_status();

			this.DungYen = true;
			this.index_frame = 0;
		}
	}

	/**
	 * Waits while the mouse is dead or standing on a carton, since no time_delay advance happens
	 * then. When the front delay is exceeded it jumps, releases the obstacle unless it is a trap,
	 * and drops the used pair from both queues. With an empty queue the object stands still for
	 * good.
	 */
	public void XuLy_DungYen() {
		this.index_frame = 0;
		if (this.SoBuocNhay.size() > 0) {
			if (GamePlay.getInstance().screen.chuot.Chet || GamePlay.getInstance().screen.chuot.DungTrenThungCarton)
				return;

			this.time_delay++;
			if (this.time_delay > Integer.parseInt((String) this.TimeNhay.elementAt(0))) {
				this.time_delay = 0;
				CaiDat_Nhay(Integer.parseInt((String) SoBuocNhay.elementAt(0)));

				if (((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).ID != VatCan.ID_BayChuot) {
					((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).isAction = false;
					((VatCan) GamePlay.getInstance().screen.vatcan.elementAt(this.index_vatcan)).CaiDat_TroiLen();
				}
				this.SoBuocNhay.removeElementAt(0);
				this.TimeNhay.removeElementAt(0);
			}
		} else {
			this.time_delay = 0;
		}
	}

	// --- NHAY
	public void CaiDat_Nhay(int soBuoc) {
		if (!this.Nhay) {
			reset_status();

			this.Nhay = true;
			this.index_frame = 1;
			this.count_delay = 0;
			this.max_count_delay = 1;
			this.step = 0;

			// Example for style 0: sp_y -10 and a_y 2.5 give 10/2.5*2+1 = 9 steps, so sp_x is
			// width_a_jump*soBuoc/9. After 9 steps it covers the full jump width.
			this.sp_y = -((GUIManager.STYLE_SCREEN == 0) ? 10 : 20);
			this.max_step = (int) (Math.abs(this.sp_y) / this.a_y * 2 + 1);
			this.sp_x = Screen.width_a_jump * soBuoc / (Math.abs(this.sp_y) / this.a_y * 2 + 1);

			this.goto_x = this.x + Screen.width_a_jump * soBuoc;
		}
	}

	/**
	 * On the way up it shows frame 1, then frame 2 once count_delay passes 1; on the way down it
	 * shows frame 3. When step reaches max_step, x is snapped to goto_x to remove the remainder
	 * from the division, and it returns to standing.
	 */
	public void XuLy_Nhay() {
		if (this.sp_y < 0) {
			this.count_delay++;
			if (this.count_delay > this.max_count_delay)
				this.index_frame = 2;
		} else if (this.sp_y > 0)
			this.index_frame = 3;

		this.x = this.x + this.sp_x;
		this.sp_x = this.sp_x + this.a_x;

		this.step++;
		if (this.step >= this.max_step) {
			this.x = this.goto_x;
			CaiDat_DungYen();
		}
	}

	// --- BAT CHUOT
	public void CaiDat_BatChuot() {
		if (!this.BatChuot) {
			reset_status();

			this.BatChuot = true;
			this.index_frame = 4;
		}
	}

	public void XuLy_BatChuot() {
		this.index_frame = 4;
	}

	// PAINT --------------------------------------------------------------------
	public void paint(Graphics g) {
		drawImage(g, StaticObj.ANCHOR_HCENTER_BOTTOM);
	}

	// KET THUC ---------------------------------------------------------------
	public void destroy() {
		super.destroy();
	}
}
