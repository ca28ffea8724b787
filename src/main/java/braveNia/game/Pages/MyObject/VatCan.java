/*
 * Builds the floating objects on the water line Screen.y_mat_nuoc. The constructor's ID chooses
 * the image, the hit box and the capability flags. ID_Disable instead gives an invisible, inactive
 * object with no ripple list. Each update steps the ripple effects, then runs one motion mode:
 * rising (TroiLen), sinking under weight (HupXuong), accelerating down (ChimXuong), or bobbing
 * around the saved y. The CaiDat_ methods switch modes by setting a speed and a target through
 * save_position. The XuLy_ methods move toward that target and hand over to a bobbing setup when
 * they arrive. Tom drives the sinking and rising, and the trap ID arms itself after a delay.
 */
package braveNia.game.Pages.MyObject;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

public class VatCan extends braveNia.game.Pages.Object.Object {
	public static final int ID_Disable = 1;
	public static final int ID_ThungGo = ID_Disable + 1;
	public static final int ID_ThungCarton = ID_Disable + 2;
	public static final int ID_BayChuot = ID_Disable + 3;
	public static final int ID_CayXuongRong = ID_Disable + 4;
	public static final int ID_BongBong = ID_Disable + 5;

	public boolean HupXuong;
	public boolean ChimXuong;
	public boolean TroiLen;
	public boolean Nhun;
	public boolean SapBay;
	/**
	 * Bob centre with nothing on top; the loaded centre below it sits 5 px lower on style 0 (23
	 * versus 18 above the water) and 10 px lower on style 1.
	 */
	public double y_save_luc_binh_thuong;
	public double y_save_luc_co_vat_nang;
	public double y_save_baychuot;
	public double y_save_Cay_Xuong_Rong;
	
	public Vector HieuUngSongNuoc;
	public double bien_do_noi;
	public double a_y;
	public double a_x;

	public boolean CoTheDungDuoc;
	public boolean CoTheChim;
	public boolean CoTheBayChuot;
	public boolean CoTheNhun;

	public boolean TangHinh;

	public VatCan(int ID) {
		if (ID == ID_Disable) {
			this.isdraw = false;
			this.isAction = false;

			this.TangHinh = true;
		} else {
			this.ID = ID;
			this.index_frame = 0;
			this.count_frame = 0;
			this._Sprite = -1;
			this.count_delay = 0;
			this.max_count_delay = 0;

			// Init
			this.isdraw = true;
			this.isAction = false;

			set_size_check((GUIManager.STYLE_SCREEN == 0) ? 34 : 68,
					(GUIManager.STYLE_SCREEN == 0) ? 30 : 60);
			switch (this.ID) {
			case ID_ThungGo: {
				this.CoTheDungDuoc = true;
				create_Number_of_Image(1);
				load_frame_image(StaticImage.imgThungGo);
				break;
			}

			case ID_ThungCarton: {
				this.CoTheChim = true;
				loadImage(StaticImage.imgThungCarton);
				break;
			}

			case ID_BayChuot: {
				this.CoTheDungDuoc = true;
				this.CoTheBayChuot = true;

				// A count_delay of -1 keeps the trap from counting in update until CaiDat_BayChuot
				// sets it to 0.
				this.count_delay = -1;
				this.max_count_delay = 10;
				loadImage(StaticImage.imgBayChuot);
				break;
			}

			case ID_CayXuongRong: {
				this.CoTheDungDuoc = true;
				this.CoTheNhun = true;

				create_Number_of_Image(1);
				load_frame_image(StaticImage.imgCayXuongRong);

				set_size_check((GUIManager.STYLE_SCREEN == 0) ? 20 : 40,
						(GUIManager.STYLE_SCREEN == 0) ? 40 : 80);

				break;
			}

			case ID_BongBong: {
				this.CoTheDungDuoc = true;
				this.CoTheNhun = true;

				loadImage(StaticImage.imgBong);
				set_size_check((GUIManager.STYLE_SCREEN == 0) ? 34 : 68,
						(GUIManager.STYLE_SCREEN == 0) ? 22 : 44);
				break;
			}
			}

			this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 0.4 : 0.8;
			this.bien_do_noi = (GUIManager.STYLE_SCREEN == 0) ? 1.5 : 3;

			set_size();
			this.y_save_luc_binh_thuong = Screen.y_mat_nuoc
					- ((GUIManager.STYLE_SCREEN == 0) ? 23 : 46);
			this.y_save_luc_co_vat_nang = Screen.y_mat_nuoc
					- ((GUIManager.STYLE_SCREEN == 0) ? 18 : 36);

			// The trap rests so that its first frame's bottom sits 2 or 4 px below the water line.
			this.y_save_baychuot = (Screen.y_mat_nuoc - StaticImage.imgBayChuot[0].getHeight())
					+ ((GUIManager.STYLE_SCREEN == 0) ? 2 : 4);

			this.y_save_Cay_Xuong_Rong = Screen.y_mat_nuoc
					- ((GUIManager.STYLE_SCREEN == 0) ? 45 : 90);

			this.HieuUngSongNuoc = new Vector();
		}
	}

	public void reset_status() {
		this.HupXuong = false;
		this.TroiLen = false;
	}

	// UPDATE -------------------------------------------------------------------
	public void setVitri(int _x) {
		// Picks the rest height by ID and saves it as the bob centre. It then shifts y by a small
		// random amount of either sign and may flip the starting bob direction, so obstacles
		// placed together start at different phases.
		this.x = _x;
		this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 0.4 : 0.8;
		this.bien_do_noi = (GUIManager.STYLE_SCREEN == 0) ? 2 : 4;

		if (this.ID == ID_BayChuot) {
			this.y = this.y_save_baychuot;

			set_size_check((GUIManager.STYLE_SCREEN == 0) ? 34 : 68,
					(GUIManager.STYLE_SCREEN == 0) ? 10 : 20);
			this.bien_do_noi = (GUIManager.STYLE_SCREEN == 0) ? 1 : 2;
			this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 0.3 : 0.6;
		} else if (this.ID == ID_CayXuongRong) {
			this.y = this.y_save_Cay_Xuong_Rong;
		} else {
			this.y = this.y_save_luc_binh_thuong;
		}
		save_position(this.x, this.y);

		int tmp_dy = StaticObj.getRandom(1, 4) - 1;
		if (StaticObj.getRandom(1, 2) == 1)
			tmp_dy = 0 - tmp_dy;
		this.y = this.y + tmp_dy;
		if (StaticObj.getRandom(1, 2) == 1)
			this.sp_y = -(this.sp_y);

		set_position_check(this.x - this.w_check / 2, this.y + this.height / 2 - this.h_check / 2);
	}

	// --- CHIM XUONG NUOC
	public void CaiDat_ChimXuongNuoc() {
		if (!this.ChimXuong) {
			this.ChimXuong = true;
			this.index_frame = 1;

			this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 1.5 : 3;
			this.a_y = (GUIManager.STYLE_SCREEN == 0) ? 1 : 2;
		}
	}

	// --- HUP XUONG
	public void CaiDat_HupXuong() {
		// Sets a downward speed of 2 or 4 toward the loaded height, and replaces any running
		// ripples with a single large one at the water line.
		reset_status();

		this.HupXuong = true;
		this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 2 : 4;

		save_position(this.x, this.y_save_luc_co_vat_nang);

		if (this.HieuUngSongNuoc != null) {
			this.HieuUngSongNuoc.removeAllElements();
			braveNia.game.Pages.Object.Object object = new braveNia.game.Pages.Object.Object(this.x, Screen.y_mat_nuoc);
			object.loadImage(StaticImage.imgSongNuocLon);
			object.Align = 3;
			this.HieuUngSongNuoc.addElement(object);
		}
	}

	/**
	 * Once y reaches the saved loaded height it switches to the smaller-amplitude loaded bob.
	 * TroiLen below mirrors this upward, toward the unloaded height.
	 */
	public void XuLy_HupXuong() {
		this.y = this.y + this.sp_y;
		if (this.y >= this.y_save) {
			reset_status();
			CaiDat_Noi_Khi_Co_Vat_Nang();
		}
	}

	// --- TROI LEN
	public void CaiDat_TroiLen() {
		reset_status();

		this.TroiLen = true;
		this.sp_y = -((GUIManager.STYLE_SCREEN == 0) ? 2 : 4);

		save_position(this.x, this.y_save_luc_binh_thuong);
	}

	public void XuLy_TroiLen() {
		this.y = this.y + this.sp_y;
		if (this.y <= this.y_save) {
			reset_status();
			CaiDat_Noi_BinhThuong();
		}
	}

	// --- NOI
	public void CaiDat_Noi_BinhThuong() {
		this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 0.4 : 0.8;
		this.bien_do_noi = (GUIManager.STYLE_SCREEN == 0) ? 2 : 4;

		save_position(this.x, this.y_save_luc_binh_thuong);
	}

	public void CaiDat_Noi_Khi_Co_Vat_Nang() {
		this.sp_y = (GUIManager.STYLE_SCREEN == 0) ? 0.4 : 0.8;
		this.bien_do_noi = (GUIManager.STYLE_SCREEN == 0) ? 1.5 : 3;

		save_position(this.x, this.y_save_luc_co_vat_nang);
	}

	// --- BAY CHUOT
	public void CaiDat_BayChuot() {
		this.count_delay = 0;
		this.max_count_delay = 10;
	}

	// --- NHUN
	public void CaiDat_Nhun() {
		if (!this.Nhun) {
			this.Nhun = true;
			this.index_frame = 0;
			this.count_delay = 0;
			this.max_count_delay = 0;
		}
	}

	/**
	 * With max_count_delay 0 the frame advances every tick. On frame 2 it lifts the mouse by 20 or
	 * 40 and calls CaiDat_DiChuyen(3). After the last frame it returns to frame 0 and ends the
	 * bounce.
	 */
	public void XuLy_Nhun() {
		this.count_delay++;
		if (this.count_delay > this.max_count_delay) {
			this.count_delay = 0;
			this.index_frame++;

			if (this.index_frame == 2) {
				GamePlay.getInstance().screen.chuot.y = GamePlay.getInstance().screen.chuot.y
						- ((GUIManager.STYLE_SCREEN == 0) ? 20 : 40);
				GamePlay.getInstance().screen.CaiDat_DiChuyen(3);
			}

			if (this.index_frame >= this.count_frame) {
				this.index_frame = 0;
				this.Nhun = false;
			}
		}
	}

	public void update() {
		if (this.HieuUngSongNuoc != null && this.HieuUngSongNuoc.size() > 0) {
			// Each ripple advances one frame every 4 ticks and is removed after its last frame.
			// The j-- keeps the loop from skipping the element that shifts into the removed slot.
			for (int j = 0; j < this.HieuUngSongNuoc.size(); j++) {
				if (this.HieuUngSongNuoc.elementAt(j) != null) {
					((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(j)).count_delay++;
					if (((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(j)).count_delay > 3) {
						((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(j)).count_delay = 0;
						((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(j)).index_frame++;
						if (((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(j)).index_frame >= ((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc
								.elementAt(j)).count_frame) {
							this.HieuUngSongNuoc.removeElementAt(j);
							j--;
						}
					}
				}
			}
		}

		if (this.TroiLen) {
			XuLy_TroiLen();
		} else if (this.HupXuong) {
			XuLy_HupXuong();
		} else if (this.ChimXuong) {
			this.y = this.y + this.sp_y;
			this.sp_y = this.sp_y + this.a_y;
		} else {
			// Bobbing reverses the speed once y has moved bien_do_noi past the saved centre. For
			// example, on style 0 the speed 0.4 with amplitude 2 turns after about 5 ticks from
			// the centre.
			if (this.Nhun)
				XuLy_Nhun();

			this.y = this.y + this.sp_y;
			if ((this.sp_y < 0 && this.y_save - this.y >= this.bien_do_noi)
					|| (this.sp_y > 0 && this.y - this.y_save >= this.bien_do_noi))
				this.sp_y = -sp_y;
		}

		if (this.CoTheBayChuot) {
			if (!this.SapBay) {
				// The trap arms on the tick after count_delay passes max_count_delay and switches
				// to frame 1. y is moved by the height difference of the two frames so the bottom
				// stays put under the top anchor. The bob centre is re-based on the new frame, and
				// a snap effect is added to the screen's list.
				if (this.count_delay >= 0) {
					this.count_delay++;
					if (this.count_delay > this.max_count_delay) {
						this.index_frame = 1;
						this.SapBay = true;
						this.y = this.y + StaticImage.imgBayChuot[0].getHeight()
								- StaticImage.imgBayChuot[1].getHeight();

						this.y_save = (Screen.y_mat_nuoc - StaticImage.imgBayChuot[1].getHeight());
						
						braveNia.game.Pages.Object.Object sapBay = new braveNia.game.Pages.Object.Object(this.x
								- ((GUIManager.STYLE_SCREEN == 0) ? 5 : 10),
								this.y + ((GUIManager.STYLE_SCREEN == 0) ? 10 : 20));
						sapBay.loadImage(StaticImage.imgEffBayChuot);
						sapBay.Align = 3;

						GamePlay.getInstance().screen.HieuUngBayChuot.addElement(sapBay);
					}
				}
			}
		}

		// Starts a small ripple when the object moves down past its centre, but only if no ripple
		// is already playing.
		if (!this.ChimXuong && this.y >= this.y_save && this.sp_y > 0) {
			if (this.HieuUngSongNuoc != null && this.HieuUngSongNuoc.size() == 0) {
				braveNia.game.Pages.Object.Object object = new braveNia.game.Pages.Object.Object(this.x,
						Screen.y_mat_nuoc);
				object.loadImage(StaticImage.imgSongNuocNho);
				object.Align = 3;
				this.HieuUngSongNuoc.addElement(object);
			}
		}

		set_Position_Check_Again();
		// Frame 1 of the bubble is drawn lower, so its hit box is lowered by 9 or 18 after the
		// usual placement.
		if (this.ID == ID_BongBong && this.index_frame == 1) {
			this.y_check = this.y_check + ((GUIManager.STYLE_SCREEN == 0) ? 9 : 18);
		}
	}

	public void set_Position_Check_Again() {
		// The hit box is centred on the image's vertical middle; the trap's box sits a further 5
		// or 10 px lower.
		if (this.ID == ID_BayChuot) {
			set_position_check(this.x - this.w_check / 2,
					this.y + this.height / 2 - this.h_check / 2
							+ ((GUIManager.STYLE_SCREEN == 0) ? 5 : 10));
		} else {
			set_position_check(this.x - this.w_check / 2, this.y + this.height / 2 - this.h_check / 2);
		}
	}

	// PAINT --------------------------------------------------------------------
	public void paint(Graphics g) {
		drawImage(g, StaticObj.ANCHOR_HCENTER_TOP);
	}

	public void paint_HieuUngSongNuoc(Graphics g) {
		if (this.HieuUngSongNuoc != null && this.HieuUngSongNuoc.size() > 0) {
			for (int index = 0; index < this.HieuUngSongNuoc.size(); index++) {
				if (this.HieuUngSongNuoc.elementAt(index) != null) {
					((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(index))
							.drawImage(g, ((braveNia.game.Pages.Object.Object) this.HieuUngSongNuoc.elementAt(index)).Align);
				}
			}
		}
	}

	// KET THUC ---------------------------------------------------------------
	public void destroy() {
		super.destroy();
	}
}
