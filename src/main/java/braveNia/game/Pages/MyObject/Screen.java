/*
 * Runs one play field: a row of obstacles spaced width_a_jump apart, a chased character (chuot), a
 * chaser (meo), a scrolling map, water images and lists of effects. The constructor lays out the
 * first obstacles and puts both characters on them. Each update() call then animates effects,
 * moves the characters and obstacles, drops old obstacles, resolves collisions in XuLy_VaCham,
 * tops up the obstacle row and recentres the camera on chuot. Both characters keep an index into
 * vatcan, so any removal from vatcan must shift those indexes. paint() draws three layers:
 * background and upper water in screen space, world objects under the camera shift, then lower
 * water and effects.
 */
package braveNia.game.Pages.MyObject;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Screen {

    public Tom meo;
    public Jerry chuot;
    /**
     * vatcan holds VatCan objects in left-to-right order, each placed width_a_jump past the one
     * before it. The two HieuUng lists hold frame animations that are removed once their last
     * frame has played. BongBongNuoc holds BongBong objects that are removed once isdraw turns
     * false.
     */
    public Vector vatcan, BongBongNuoc, HieuUngTeXuongNuoc, HieuUngBayChuot;
    public Image imgNuocTren, imgNuocDuoi;
    /**
     * Static, so every Screen shares them and each new Screen overwrites them. width_a_jump is the
     * horizontal gap between neighbouring obstacles. y_mat_nuoc is the screen y of the top of the
     * lower water strip.
     */
    public static int width_a_jump, y_mat_nuoc;
    public Map map;
    public Camera camera;
    /**
     * Lowest number of obstacles kept in vatcan, about three screen widths of them.
     */
    public int min_so_luong_vat_can;

    public Screen() {
        // Images must load first, because y_mat_nuoc below is computed from the height of
        // imgNuocDuoi.
        loadImg();
        width_a_jump = GUIManager.STYLE_SCREEN == 0 ? 50 : 100;
        y_mat_nuoc = GUIManager.HEIGHT - imgNuocDuoi.getHeight();
        // Example: WIDTH 480 with STYLE_SCREEN 0 gives 480 * 3 / 50 = 28, with integer division
        // dropping the .8.
        min_so_luong_vat_can = GUIManager.WIDTH * 3 / width_a_jump;
        map = new Map();
        BongBongNuoc = new Vector();
        HieuUngTeXuongNuoc = new Vector();
        HieuUngBayChuot = new Vector();
        vatcan = new Vector();
        // Three fixed ID 2 obstacles sit at x 0, w and 2w. This gives khoi_tao_vat_can an element
        // at i - 1 to place the next one from, and gives check_id_khoi_tao_vat_can earlier
        // elements to inspect.
        for (int i = 0; i < 3; i++) {
            VatCan _tmp_vatcan = new VatCan(2);
            _tmp_vatcan.setVitri(i * width_a_jump);
            vatcan.addElement(_tmp_vatcan);
        }
        // Fills vatcan up to min_so_luong_vat_can before the characters are placed.
        khoi_tao_vat_can();


        // chuot starts on obstacle 2. Its action is started and its y is set straight to y_save,
        // so it begins in that state rather than animating into it.
        int _tmp_index_vatcan = 2;
        ((VatCan) vatcan.elementAt(_tmp_index_vatcan)).isAction = true;
        ((VatCan) vatcan.elementAt(_tmp_index_vatcan)).CaiDat_HupXuong();
        ((VatCan) vatcan.elementAt(_tmp_index_vatcan)).y = ((VatCan) vatcan.elementAt(_tmp_index_vatcan)).y_save;
        ((VatCan) vatcan.elementAt(_tmp_index_vatcan)).set_Position_Check_Again();

        chuot = new Jerry();
        chuot.index_vatcan = _tmp_index_vatcan; //object tam.
        // Puts chuot at the obstacle's x, 20 or 40 px below its y_check depending on STYLE_SCREEN,
        // and stores that as the saved position.
        chuot.set_position(((VatCan) vatcan.elementAt(chuot.index_vatcan)).x, ((VatCan) vatcan.elementAt(chuot.index_vatcan)).y_check + (GUIManager.STYLE_SCREEN == 0 ? 20 : 40));
        chuot.save_position(chuot.x, chuot.y);
        // goto_x equal to x means no horizontal move is pending. sp_y starts at the acceleration
        // value a_y.
        chuot.goto_x = chuot.x;
        chuot.sp_y = chuot.a_y;
        chuot.set_Position_Check_Again();

        // meo starts on obstacle 0, two jumps behind chuot, and is set up the same way.
        meo = new Tom();
        meo.index_vatcan = 0;
        meo.set_position(((VatCan) vatcan.elementAt(meo.index_vatcan)).x, ((VatCan) vatcan.elementAt(meo.index_vatcan)).y_check + (GUIManager.STYLE_SCREEN == 0 ? 20 : 40));
        meo.save_position(meo.x, meo.y);
        meo.goto_x = meo.x;
        meo.sp_y = meo.a_y;
        meo.set_Position_Check_Again();

        camera = new Camera();
    }

    /**
     * On failure the exception is only printed, and both image fields keep their previous value.
     */
    public void loadImg() {
        try {
            imgNuocTren = Image.createImage("/map/nuoc_tren.png");
            imgNuocDuoi = Image.createImage("/map/nuoc_duoi.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The effect animations run on every call. All movement, collision handling and obstacle
     * upkeep run only while chuot.isEnd is false.
     */
    public void update() {
        int i, j;

        //hieu ung te xuong nuoc cua Jerry
        if (HieuUngTeXuongNuoc != null && HieuUngTeXuongNuoc.size() > 0) {
            for (i = 0; i < HieuUngTeXuongNuoc.size(); i++) {
                if (HieuUngTeXuongNuoc.elementAt(i) != null) {
                    ((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).count_delay++;
                    // The delay is reset to 0 and then incremented, so the test passes on every
                    // call and these splash frames advance once per update.
                    if (((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).count_delay > 0) {
                        ((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).count_delay = 0;
                        ((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).index_frame++;
                        if (((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).index_frame >= ((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).count_frame) {
                            // Removal shifts later elements down, so i-- revisits the same slot
                            // and the next effect is not skipped.
                            HieuUngTeXuongNuoc.removeElementAt(i);
                            i--;
                        }
                    }
                }
            }
        }

        //hieu ung bay chuot cua Jerry
        if (HieuUngBayChuot != null && HieuUngBayChuot.size() > 0) {
            for (i = 0; i < HieuUngBayChuot.size(); i++) {
                if (HieuUngBayChuot.elementAt(i) != null) {
                    ((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).count_delay++;
                    // Advances one frame per three calls: count_delay goes 1, 2, 3, and only on 3
                    // does the frame step and the count reset.
                    if (((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).count_delay > 2) {
                        ((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).count_delay = 0;
                        ((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).index_frame++;
                        if (((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).index_frame >= ((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).count_frame) {
                            HieuUngBayChuot.removeElementAt(i);
                            i--;
                        }
                    }
                }
            }
        }


        //update cac thong so
        if (!chuot.isEnd) {
            // Order: map first, then chuot, then meo, so the collision pass below sees positions
            // from this frame.
            map.update();

            chuot.update();
            meo.update();

            //bong bong nuoc
            if (BongBongNuoc != null && BongBongNuoc.size() > 0) {
                for (j = 0; j < BongBongNuoc.size(); j++) {
                    if (BongBongNuoc.elementAt(j) != null) {
                        ((BongBong) BongBongNuoc.elementAt(j)).update();
                        // A bubble leaves the list as soon as it reports isdraw false after its
                        // own update.
                        if (!((BongBong) BongBongNuoc.elementAt(j)).isdraw) {
                            BongBongNuoc.removeElementAt(j);
                            j--;
                        }
                    }
                }
            }

            //cap nhat update voi vat can
            if (vatcan != null && vatcan.size() > 0) {
                for (j = 0; j < vatcan.size(); j++) {
                    if (vatcan.elementAt(j) != null) {
                        ((VatCan) vatcan.elementAt(j)).update();
                        // Drops an obstacle whose screen x (x + camera.x) is more than one screen
                        // width left of the view, but only if it lies before meo's obstacle.
                        // Example: WIDTH 480, camera.x -1200, obstacle x 200 gives -1000 < -480.
                        // Both character indexes are decremented so they still name the same
                        // obstacle.
                        if (((VatCan) vatcan.elementAt(j)).x + camera.x < -GUIManager.WIDTH && j < meo.index_vatcan) {
                            meo.index_vatcan--;
                            chuot.index_vatcan--;
                            //xoa vat can da ra khoi man hinh
                            vatcan.removeElementAt(j);
                            j--;
                        }
                    }
                }
            }//end vong lap cap nhat cac

            //xu ly va cham Jerry & Tom vs Vat can
            XuLy_VaCham();
            khoi_tao_vat_can();
            // While chuot is still in the left half of the screen, the map scroll is held at 0.
            if (chuot.x < GUIManager.WIDTH / 2) {
                map.x = 0;
            }
            // Keeps chuot centred. Example: chuot.x 700 and WIDTH 480 give camera.x -460, so chuot
            // is drawn at screen x 240.
            camera.setCamera((int) -(chuot.x - GUIManager.WIDTH / 2), 0);
        }//xu ly.

    }

    /**
     * Below the minimum count, it appends obstacles in a loop until the count is reached.
     * Otherwise it appends one obstacle, or one pair, only when the last obstacle's screen x is at
     * or left of the right edge.
     */
    public void khoi_tao_vat_can() {
        int i, _tmp_id, _tyle;
        if (vatcan != null && vatcan.size() < min_so_luong_vat_can) {
            for (i = vatcan.size(); i < min_so_luong_vat_can; i++) {
                // The ID depends on GamePlay.score. Above 70, a roll of at least 95 picks 6, a
                // roll of 90 to 94 picks 5, and any other roll picks getRandom(1, 5). Above 20, a
                // roll of at least 95 picks 5, and anything lower picks getRandom(1, 4). Otherwise
                // the ID is getRandom(1, 4).
                if (GamePlay.score > 70) {
                    _tyle = StaticObj.getRandom(1, 100);
                    if (_tyle >= 95) {
                        //5% uu tien xet xuat hien thung tren thung
                        _tmp_id = 6;
                    } else if (_tyle >= 90) {
                        //5% thung go
                        _tmp_id = 5;
                    } else {
                        _tmp_id = StaticObj.getRandom(1, 5);
                    }
                } else if (GamePlay.score > 20) {
                    //5% thung go
                    if (StaticObj.getRandom(1, 100) >= 95) {
                        _tmp_id = 5;
                    } else {
                        _tmp_id = StaticObj.getRandom(1, 4);
                    }
                } else {
                    _tmp_id = StaticObj.getRandom(1, 4);
                }

                // May replace an ID of 1 or 3 with 2, based on the obstacles before index i.
                _tmp_id = check_id_khoi_tao_vat_can(i, _tmp_id);
                VatCan _tmp_vatcan = new VatCan(_tmp_id);
                // Example: width_a_jump 50 and a previous obstacle at x 100 put the new one at
                // 150.
                _tmp_vatcan.setVitri((int) (((VatCan) vatcan.elementAt(i - 1)).x + width_a_jump));
                vatcan.addElement(_tmp_vatcan);
                // ID 6 always gets a second obstacle right after it, ID 2 or 4 on a coin flip. ID
                // 5 always gets an ID 2 after it. The extra i++ counts that element, so a pair
                // added in the last slot leaves one more than the minimum.
                if (_tmp_id == 6) {
                    if (StaticObj.getRandom(1, 2) == 1) {
                        _tmp_id = 2;
                    } else {
                        _tmp_id = 4;
                    }
                    VatCan _tmp_vatcan1 = new VatCan(_tmp_id);
                    _tmp_vatcan1.setVitri((int) (((VatCan) vatcan.elementAt(i)).x + width_a_jump));
                    vatcan.addElement(_tmp_vatcan1);
                    i++;
                } else if (_tmp_id == 5) {
                    VatCan _tmp_vatcan1 = new VatCan(2);
                    _tmp_vatcan1.setVitri((int) (((VatCan) vatcan.elementAt(i)).x + width_a_jump));
                    vatcan.addElement(_tmp_vatcan1);
                    i++;
                }
            }
        } else {
            // Runs once the last obstacle's screen position has scrolled to within the screen
            // width.
            if (vatcan != null && vatcan.size() > 0 && ((VatCan) vatcan.elementAt(vatcan.size() - 1)).x + camera.x <= GUIManager.WIDTH) {
                if (GamePlay.score > 70) {
                    _tyle = StaticObj.getRandom(1, 100);
                    if (_tyle >= 95) {
                        //5% uu tien xet xuat hien thung tren thung
                        _tmp_id = 6;
                    } else if (_tyle >= 90) {
                        //5% thung go
                        _tmp_id = 5;
                    } else {
                        _tmp_id = StaticObj.getRandom(1, 5);
                    }
                } else if (GamePlay.score > 20) {
                    //5% thung go
                    if (StaticObj.getRandom(1, 100) >= 95) {
                        _tmp_id = 5;
                    } else {
                        _tmp_id = StaticObj.getRandom(1, 4);
                    }
                } else {
                    _tmp_id = StaticObj.getRandom(1, 4);
                }

                // vatcan.size() is the index the new obstacle will take, so the check looks at the
                // same neighbours as in the fill loop.
                _tmp_id = check_id_khoi_tao_vat_can(vatcan.size(), _tmp_id);
                VatCan _tmp_vatcan = new VatCan(_tmp_id);
                _tmp_vatcan.setVitri((int) (((VatCan) vatcan.elementAt(vatcan.size() - 1)).x + width_a_jump));
                vatcan.addElement(_tmp_vatcan);
                if (_tmp_id == 6) {
                    if (StaticObj.getRandom(1, 2) == 1) {
                        _tmp_id = 2;
                    } else {
                        _tmp_id = 4;
                    }
                    VatCan _tmp_vatcan1 = new VatCan(_tmp_id);
                    // After addElement, the last element is the obstacle just added, so its
                    // partner goes one jump further right.
                    _tmp_vatcan1.setVitri((int) (((VatCan) vatcan.elementAt(vatcan.size() - 1)).x + width_a_jump));
                    vatcan.addElement(_tmp_vatcan1);
                } else if (_tmp_id == 5) {
                    VatCan _tmp_vatcan1 = new VatCan(2);
                    _tmp_vatcan1.setVitri((int) (((VatCan) vatcan.elementAt(vatcan.size() - 1)).x + width_a_jump));
                    vatcan.addElement(_tmp_vatcan1);
                }
            }
        }
    }

    /**
     * Only IDs 1 and 3 can change. Each becomes 2 when the previous obstacle has CoTheDungDuoc
     * false, or when the one three back is ID 6 and the one four back has CoTheDungDuoc false.
     * Index - 4 is read only when index - 3 holds ID 6. Other IDs come back unchanged.
     */
    public int check_id_khoi_tao_vat_can(int _index_vatcan, int _id) {
        if (_id == 6) {
            //thung tren thung
        } else if (_id == 2 || _id == 4) {
            //thung the, thung chim
        } else if (_id == 1 || _id == 3) {
            //thung ngua, thung nhun
            if (!((VatCan) vatcan.elementAt(_index_vatcan - 1)).CoTheDungDuoc) {
                _id = 2;
            } else if (((VatCan) vatcan.elementAt(_index_vatcan - 3)).ID == 6 && !((VatCan) vatcan.elementAt(_index_vatcan - 4)).CoTheDungDuoc) {
                _id = 2;
            }
        }
        return _id;
    }

    /**
     * Tests chuot against each obstacle and stops at the first landing it handles. Then, only if
     * meo.isAction, tests meo against standable obstacles. Last, it checks whether meo catches
     * chuot.
     */
    public void XuLy_VaCham() {
        int i;
        if (vatcan != null && vatcan.size() > 0) {
            if (!chuot.Chet) {
                for (i = 0; i < vatcan.size(); i++) {
                    if (vatcan.elementAt(i) != null) {
                        if (StaticObj.CheckVaCham(chuot, ((VatCan) vatcan.elementAt(i)))) {
                            // While chuot is jumping upward (sp_y < 0), the break ends chuot's
                            // obstacle checks for this frame, even for obstacles later in the
                            // list.
                            if (chuot.Nhay && chuot.sp_y < 0) {
                                //khong cho thua nhan va cham khi dang nay len
                                break;
                            }
                            if (((VatCan) vatcan.elementAt(i)).CoTheDungDuoc) {
                                // ID 6 starts the bounce on both the obstacle and chuot, only once
                                // per bounce because of the Nhun test.
                                if (((VatCan) vatcan.elementAt(i)).ID == 6) {
                                    //chu y: ta chi cai dat nhun voi Jerry trong mot truong hop khi xuong 1 thung khac.
                                    if (((VatCan) vatcan.elementAt(i)).CoTheNhun && !((VatCan) vatcan.elementAt(i)).Nhun) {
                                        ((VatCan) vatcan.elementAt(i)).CaiDat_Nhun();
                                        chuot.CaiDat_Nhun();
                                    }
                                } else if (((VatCan) vatcan.elementAt(i)).ID == 5) {
                                    //thung go
                                    if (!chuot.BiGaiDam) {
                                        chuot.CaiDat_BiGaiDam();
                                        CaiDat_DiChuyen(1); //nay tien len mat
                                    }
                                } else if (((VatCan) vatcan.elementAt(i)).ID == 4) {
                                    //thung the
                                    if (((VatCan) vatcan.elementAt(i)).count_delay == -1) {
                                        //het sap be, tuc luc nay. Jerry se bi bay.
                                        ((VatCan) vatcan.elementAt(i)).CaiDat_BayChuot();
                                    } else if (((VatCan) vatcan.elementAt(i)).SapBay) {
                                        //chuot se cho minh chuan bi bay
                                        chuot.CaiDat_SapBay();
                                    }
                                }
                                // IDs 4 and 5 are never put into action here.
                                if (!((VatCan) vatcan.elementAt(i)).isAction) {
                                    if (((VatCan) vatcan.elementAt(i)).ID != 4 && ((VatCan) vatcan.elementAt(i)).ID != 5) {
                                        ((VatCan) vatcan.elementAt(i)).isAction = true;
                                        ((VatCan) vatcan.elementAt(i)).CaiDat_HupXuong();
                                    }
                                }
                                // A bouncing or BiGaiDam chuot keeps its current state instead of
                                // standing still.
                                if (!chuot.Nhun && !chuot.BiGaiDam) {
                                    chuot.CaiDat_DungYen();
                                    chuot.CoTheNhay = true;
                                }
                                chuot.index_vatcan = i;
                                // Normally chuot snaps onto y_check with sp_y reset. A BiGaiDam
                                // chuot that is falling instead sits 10 px below y_check and
                                // bounces: first sp_y -8, then -6, then a third landing snaps it
                                // to y_check. With STYLE_SCREEN not 0, every value doubles (20 px,
                                // -16, -12).
                                if (!chuot.BiGaiDam) {
                                    chuot.sp_y = chuot.a_y;
                                    chuot.set_position(chuot.goto_x, ((VatCan) vatcan.elementAt(i)).y_check);
                                } else if (chuot.sp_y > 0) {
                                    if (GUIManager.STYLE_SCREEN == 0) {
                                        chuot.set_position(chuot.goto_x, ((VatCan) vatcan.elementAt(i)).y_check + 10);
                                        if (chuot.step_bonus == 0) {
                                            chuot.sp_y = -8.0;
                                            chuot.step_bonus = 1;
                                        } else if (chuot.step_bonus == 1) {
                                            chuot.step_bonus = 2;
                                            chuot.sp_y = -6.0;
                                        } else if (chuot.step_bonus == 2) {
                                            chuot.step_bonus = 3;
                                            chuot.set_position(chuot.goto_x, ((VatCan) vatcan.elementAt(i)).y_check);
                                        }
                                    } else {
                                        chuot.set_position(chuot.goto_x, ((VatCan) vatcan.elementAt(i)).y_check + 20);
                                        if (chuot.step_bonus == 0) {
                                            chuot.sp_y = -16.0;
                                            chuot.step_bonus = 1;
                                        } else if (chuot.step_bonus == 1) {
                                            chuot.step_bonus = 2;
                                            chuot.sp_y = -12.0;
                                        } else if (chuot.step_bonus == 2) {
                                            chuot.step_bonus = 3;
                                            chuot.set_position(chuot.goto_x, ((VatCan) vatcan.elementAt(i)).y_check);
                                        }
                                    }
                                }
                                chuot.set_Position_Check_Again();
                                // Only the first standable obstacle in list order that chuot
                                // overlaps is handled.
                                break;
                            } else if (((VatCan) vatcan.elementAt(i)).CoTheChim) {
                                if (!((VatCan) vatcan.elementAt(i)).ChimXuong) {
                                    ((VatCan) vatcan.elementAt(i)).CaiDat_ChimXuongNuoc();
                                }
                                chuot.index_frame = 6; //dang bi chim trong nuoc...
                                chuot.DungTrenThungCarton = true;
                                chuot.index_vatcan = i;
                                chuot.set_position(chuot.goto_x, ((VatCan) vatcan.elementAt(i)).y_check + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20));
                                chuot.set_Position_Check_Again();
                                // When chuot's top edge (y - height / 2) reaches the water line,
                                // chuot dies. The obstacle then takes chuot's vertical speed and
                                // acceleration.
                                if (chuot.y - chuot.height / 2 >= y_mat_nuoc) {
                                    chuot.CaiDat_ChetChim();
                                    ((VatCan) vatcan.elementAt(i)).sp_y = chuot.sp_y;
                                    ((VatCan) vatcan.elementAt(i)).a_y = chuot.a_y;
                                }
                            }
                        }
                    }
                }//end vong lap xu ly Jerry
            }

            //xu ly va cham Tom vs Vat can
            if (meo.isAction) {
                // Only standable obstacles are tested for meo. Sinking ones are ignored.
                for (i = 0; i < vatcan.size(); i++) {
                    if (vatcan.elementAt(i) != null) {
                        if (((VatCan) vatcan.elementAt(i)).CoTheDungDuoc) {
                            if (StaticObj.CheckVaCham(meo, ((VatCan) vatcan.elementAt(i)))) {
                                // Skips meo's landing while it is rising, or while it is still
                                // more than 10 or 20 px from goto_x. Either break ends meo's
                                // checks for this frame.
                                if (meo.Nhay && meo.sp_y < 0) {
                                    //khong xet va cham khi Tom dang nhay len
                                    break;
                                } else if (meo.Nhay && Math.abs(meo.x - meo.goto_x) > (GUIManager.STYLE_SCREEN == 0 ? 10 : 20)) {
                                    //khong xet va cham khi Tom chua toi gan vi tri dich
                                    break;
                                }
                                if (!((VatCan) vatcan.elementAt(i)).isAction) {
                                    if (((VatCan) vatcan.elementAt(i)).ID != 4 && ((VatCan) vatcan.elementAt(i)).ID != 5) {
                                        ((VatCan) vatcan.elementAt(i)).isAction = true;
                                        ((VatCan) vatcan.elementAt(i)).CaiDat_HupXuong();
                                    }
                                }
                                meo.index_vatcan = i;
                                // A meo in its catching state keeps that state instead of being
                                // set to stand still.
                                if (!meo.BatChuot) {
                                    meo.CaiDat_DungYen();
                                }
                                meo.sp_y = meo.a_y;
                                // meo is placed 10 or 20 px below y_check, after a reset of sp_y
                                // to a_y.
                                meo.set_position(meo.goto_x, ((VatCan) vatcan.elementAt(i)).y_check + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20));
                                meo.set_Position_Check_Again();
                                break;
                            }
                        }
                    }
                }//end vong lap kiem tra tom'>vat can
            }//end if xet tom

        }
        if (!chuot.Chet) {
            // A catch needs meo standing still (DungYen) and overlapping a living chuot. Both
            // sides then switch state together.
            if (meo.DungYen && StaticObj.CheckVaCham(meo, chuot)) { // meo bat chuot
                chuot.CaiDat_BiTomBat();
                meo.CaiDat_BatChuot();
            }
        }
    }

    /**
     * Does nothing when chuot is dead, jumping or on a sinking obstacle, or when it is bouncing
     * and asked for fewer than 3 steps. Otherwise it queues a delay and the step count for meo as
     * strings. It makes chuot jump (unless BiGaiDam), releases the obstacle chuot is leaving, and
     * scrolls the map.
     */
    public void CaiDat_DiChuyen(int _sobuoc) {
        if (chuot.Nhun && _sobuoc < 3 || chuot.Chet || chuot.Nhay || chuot.Chet || chuot.DungTrenThungCarton) {
            //cac truong hop khong di chuyen dc
        } else {
            if (chuot.Nhun) {
                // The delay is "3" while bouncing or BiGaiDam. In every other case it is
                // meo.max_time_delay.
                meo.TimeNhay.addElement("3");
            } else if (chuot.BiGaiDam) {
                meo.TimeNhay.addElement("3");
            } else {
                meo.TimeNhay.addElement("" + meo.max_time_delay);
            }
            if (!chuot.BiGaiDam) {
                chuot.CaiDat_Nhay(_sobuoc);
            }
            // An obstacle that can throw chuot is marked with count_delay -1, which XuLy_VaCham
            // reads on contact. Any other obstacle is taken out of action and starts floating back
            // up.
            if (((VatCan) vatcan.elementAt(chuot.index_vatcan)).CoTheBayChuot) {
                ((VatCan) vatcan.elementAt(chuot.index_vatcan)).count_delay = -1;
            } else {
                ((VatCan) vatcan.elementAt(chuot.index_vatcan)).isAction = false;
                ((VatCan) vatcan.elementAt(chuot.index_vatcan)).CaiDat_TroiLen();
            }
            map.CaiDat_DiChuyen(_sobuoc, chuot.max_step);
            meo.SoBuocNhay.addElement("" + _sobuoc);
        }
    }

    /**
     * Returns the first index whose x equals _x exactly. Returns -1 for no match or an empty list.
     */
    public int getIndexVatCan(int _x) {
        if (vatcan != null && vatcan.size() > 0) {
            for (int i = 0; i < vatcan.size(); i++) {
                if (vatcan.elementAt(i) != null && ((VatCan) vatcan.elementAt(i)).x == _x) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Layer order matters: each later layer is drawn over the earlier ones.
     */
    public void paint(Graphics g) {
        paint_layer_1(g);
        paint_layer_2(g);
        paint_layer_3(g);
    }

    public void paint_layer_1(Graphics g) {
        map.paint(g);
        //ve mat nuoc
        int i;
        // WIDTH / tile width + 1 tiles cover the right edge. Example: WIDTH 480 and a tile width
        // of 100 give 5 tiles, spanning 0 to 500. The tiles are bottom-anchored at y_mat_nuoc and
        // are not shifted by the camera.
        for (i = 0; i < GUIManager.WIDTH / imgNuocTren.getWidth() + 1; i++) {
            g.drawImage(imgNuocTren, i * imgNuocTren.getWidth(), GUIManager.HEIGHT - imgNuocDuoi.getHeight(), StaticObj.ANCHOR_LEFT_BOTTOM);
        }
    }

    public void paint_layer_2(Graphics g) {
        // Everything up to the reset below is drawn in world space. Obstacles go first, then meo,
        // chuot and bubbles, each over the one before.
        g.translate((int) camera.x, (int) camera.y);

        int i;
        //ve vat can
        if (vatcan != null && vatcan.size() > 0) {
            for (i = 0; i < vatcan.size(); i++) {
                if (vatcan.elementAt(i) != null) {
                    ((VatCan) vatcan.elementAt(i)).paint(g);
                }
            }
        }
        //ve meo + chuot
        meo.paint(g);
        chuot.paint(g);
         //bong bong nuoc
        if (BongBongNuoc != null && BongBongNuoc.size() > 0) {
            for (i = 0; i < BongBongNuoc.size(); i++) {
                if (BongBongNuoc.elementAt(i) != null) {
                    ((BongBong) BongBongNuoc.elementAt(i)).paint(g);
                }
            }
        }

        // Subtracting the current translation brings it back to zero, whatever the translation was
        // before the call.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public void paint_layer_3(Graphics g) {
        //ve mat nuoc
        int i;

        // The lower water strip is drawn in screen space with its bottom at HEIGHT, over the
        // characters.
        for (i = 0; i < GUIManager.WIDTH / imgNuocDuoi.getWidth() + 1; i++) {
            g.drawImage(imgNuocDuoi, i * imgNuocDuoi.getWidth(), GUIManager.HEIGHT, StaticObj.ANCHOR_LEFT_BOTTOM);
        }

        // Waves, splashes and fly effects are drawn in world space. The splash and fly effects sit
        // inside the vatcan check, so they are drawn only while vatcan is non-empty.
        g.translate((int) camera.x, (int) camera.y);

        //song nuoc ben canh cac object
        if (vatcan != null && vatcan.size() > 0) {
            for (i = 0; i < vatcan.size(); i++) {
                if (vatcan.elementAt(i) != null) {
                    ((VatCan) vatcan.elementAt(i)).paint_HieuUngSongNuoc(g);
                }
            }

            //Te xuong nuoc Jerry
            if (HieuUngTeXuongNuoc != null && HieuUngTeXuongNuoc.size() > 0) {
                for (i = 0; i < HieuUngTeXuongNuoc.size(); i++) {
                    if (HieuUngTeXuongNuoc.elementAt(i) != null) {
                        ((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).drawImage(g, ((braveNia.game.Pages.Object.Object) HieuUngTeXuongNuoc.elementAt(i)).Align);
                    }
                }
            }

            //hieu ung bay chuot
            if (HieuUngBayChuot != null && HieuUngBayChuot.size() > 0) {
                for (i = 0; i < HieuUngBayChuot.size(); i++) {
                    if (HieuUngBayChuot.elementAt(i) != null) {
                        ((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).drawImage(g, ((braveNia.game.Pages.Object.Object) HieuUngBayChuot.elementAt(i)).Align);
                    }
                }
            }
        }

        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public void destroy() {
    }
}
