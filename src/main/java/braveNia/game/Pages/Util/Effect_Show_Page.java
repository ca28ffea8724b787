/*
 * Slides a page's drawing offset for two kinds of transition. initInfo picks one of four slide
 * styles and the page size. initEffectChangeState then starts one of two runs. A show-page run
 * brings the offset from a full page size away to 0, with a small overshoot and bounce. A
 * change-state run moves the offset away in six equal steps and then runs the given action. update
 * advances the run one step per frame, and translate and ResetTranslate wrap the page's drawing
 * with the current offset. Only one run is active at a time, because _Command stays set until the
 * run ends.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.android.Graphics;

public class Effect_Show_Page {

    public static final int KIEU_TRUOT_QUA_PHAI = 0;
    public static final int KIEU_TRUOT_QUA_TRAI = 1;
    public static final int KIEU_TRUOT_LEN_TREN = 2;
    public static final int KIEU_TRUOT_XUONG_DUOI = 3;
    /**
     * _Command holds the kind of run in progress. _Command_Unknown means idle and is the only
     * state in which a new run is accepted.
     */
    public static final int _Command_Unknown = 0;
    public static final int _Command_Show_Page = 1;
    public static final int _Command_ChangeState = 2;
    public int _Command = _Command_Unknown;
    /**
     * Empty default, so action is never null before the first run.
     */
    private Action action = new Action() {

        @Override
        public void perform() {
        }
    };
    /**
     * Stays -1 until initInfo succeeds. The dispatchers called from update do nothing for any
     * value other than the four styles.
     */
    private int KIEU_TRUOT = -1;
    private int _x_translate = 0;
    private int _y_translate = 0;
    /**
     * Pixels moved per update. _step_translate is the current phase of a show run or the remaining
     * count of a change-state run, and -1 stops both kinds.
     */
    private int _sp_translate = 0;
    private int _step_translate = 0;
    /**
     * Stays true until initInfo accepts a size. While true, initEffectChangeState returns early
     * and update only logs.
     */
    private boolean isInitError = true;

    public void initInfo(int _style, int _wInfo, int _hInfo) {
        // unknown styles are accepted without a size check
        if (_style == KIEU_TRUOT_QUA_PHAI || _style == KIEU_TRUOT_QUA_TRAI) {
            // A horizontal style needs a width other than -1, and a vertical style needs a height
            // other than -1. A rejected call changes nothing, so earlier settings remain.
            if (_wInfo == -1) {
                return;
            }
        } else if (_style == KIEU_TRUOT_LEN_TREN || _style == KIEU_TRUOT_XUONG_DUOI) {
            if (_hInfo == -1) {
                return;
            }
        }
        KIEU_TRUOT = _style;
        _w_translate = _wInfo;
        _h_translate = _hInfo;
        isInitError = false;
    }

    /**
     * Returns without effect if initInfo has not succeeded, the kind is neither run, the action is
     * null, or a run is in progress. Both offsets are reset to 0 before the style's start values
     * are set.
     */
    public void initEffectChangeState(int _c, Action _action) {
        if (isInitError == true) {
            return;
        }
        if (_c != _Command_Show_Page && _c != _Command_ChangeState) {
            return;
        }
        if (_action == null) {
            return;
        }
        if (_Command != _Command_Unknown) {
            return;
        }
        _Command = _c;
        action = _action;
        _x_translate = 0;
        _y_translate = 0;
        if (_Command == _Command_Show_Page) {
            // A show run starts one full page size away, on the side opposite its overshoot, and
            // moves a fifth of the page size per update.
            if (KIEU_TRUOT == KIEU_TRUOT_QUA_TRAI) {
                _x_translate = _w_translate;
                _sp_translate = _w_translate / 5;
                _step_translate = 0;
            } else if (KIEU_TRUOT == KIEU_TRUOT_QUA_PHAI) {
                _x_translate = 0 - _w_translate;
                _sp_translate = _w_translate / 5;
                _step_translate = 0;
            } else if (KIEU_TRUOT == KIEU_TRUOT_LEN_TREN) {
                _y_translate = _h_translate;
                _sp_translate = _h_translate / 5;
                _step_translate = 0;
            } else if (KIEU_TRUOT == KIEU_TRUOT_XUONG_DUOI) {
                _y_translate = 0 - _h_translate;
                _sp_translate = _h_translate / 5;
                _step_translate = 0;
            }
        } else if (_Command == _Command_ChangeState) {
            // A change-state run always starts from offset 0 and moves a fifth of the page size
            // per step. The count of 5 runs down to -1, which gives six moves.
            if (KIEU_TRUOT == KIEU_TRUOT_QUA_TRAI) {
                _step_translate = 5;
                _x_translate = 0;
                _sp_translate = _w_translate / _step_translate;
            } else if (KIEU_TRUOT == KIEU_TRUOT_QUA_PHAI) {
                _step_translate = 5;
                _x_translate = 0;
                _sp_translate = _w_translate / _step_translate;
            } else if (KIEU_TRUOT == KIEU_TRUOT_LEN_TREN) {
                _step_translate = 5;
                _y_translate = 0;
                _sp_translate = _h_translate / _step_translate;
            } else if (KIEU_TRUOT == KIEU_TRUOT_XUONG_DUOI) {
                _step_translate = 5;
                _y_translate = 0;
                _sp_translate = _h_translate / _step_translate;
            }
        }
    }

    public void update() {
        if (isInitError == true) {
            StaticObj.PrintOut("Loi Init Effect_Show");
        } else {
            if (_Command == _Command_Show_Page) {
                XuLy_Command_Show_Page();
            } else if (_Command == _Command_ChangeState) {
                XuLy_Command_ChangeState();
            }
        }
    }
    /**
     * Page width and height from initInfo, used as slide distances.
     */
    private int _w_translate;
    private int _h_translate;

    private void XuLy_Command_Show_Page() {
        if (KIEU_TRUOT == KIEU_TRUOT_QUA_PHAI) {
            Xuly_Show_Page_Truot_Qua_Phai();
        } else if (KIEU_TRUOT == KIEU_TRUOT_QUA_TRAI) {
            Xuly_Show_Page_Truot_Qua_Trai();
        } else if (KIEU_TRUOT == KIEU_TRUOT_LEN_TREN) {
            Xuly_Show_Page_Truot_Len_Tren();
        } else if (KIEU_TRUOT == KIEU_TRUOT_XUONG_DUOI) {
            Xuly_Show_Page_Truot_Xuong_Duoi();
        }
    }

    /**
     * Three phases: move at the start speed until past w/12, then back at half that distance until
     * -(w/24), then forward by exactly that distance to 0, which ends the run. With w 240, the
     * offset goes from -240 in steps of 48 to 48, which clamps to 20. It then steps back by 10 to
     * -10, and one step of 10 reaches 0.
     */
    private void Xuly_Show_Page_Truot_Qua_Phai() {
        if (_step_translate < 0) {
            return;
        }
        if (_step_translate == 0) {
            _x_translate += _sp_translate;
            if (_x_translate >= _w_translate / 12) {
                _x_translate = _w_translate / 12;
                _step_translate++;
                _sp_translate = Math.abs(_x_translate) / 2;
            }
        } else if (_step_translate == 1) {
            _x_translate -= _sp_translate;
            if (_x_translate <= -(_w_translate / 24)) {
                _x_translate = -(_w_translate / 24);
                _step_translate++;
                _sp_translate = Math.abs(_x_translate) / 1;
            }
        } else if (_step_translate == 2) {
            _x_translate += _sp_translate;
            if (_x_translate <= 0) {
                _x_translate = 0;
                _step_translate++;
                _Command = _Command_Unknown;
            }
        } else {
            // Any phase beyond 2 also stops the run.
            _step_translate = -1;
            _Command = _Command_Unknown;
        }
    }

    /**
     * Mirror of the right-hand case: starts at +w, moves negative until -(w/12), bounces to w/24,
     * then returns to 0. With w 240, the bounce limits are -20 and 10.
     */
    private void Xuly_Show_Page_Truot_Qua_Trai() {
        if (_step_translate < 0) {
            return;
        }
        if (_step_translate == 0) {
            _x_translate -= _sp_translate;
            if (_x_translate <= -(_w_translate / 12)) {
                _x_translate = -(_w_translate / 12);
                _step_translate++;
                _sp_translate = Math.abs(_x_translate) / 2;
            }
        } else if (_step_translate == 1) {
            _x_translate += _sp_translate;
            if (_x_translate >= _w_translate / 24) {
                _x_translate = _w_translate / 24;
                _step_translate++;
                _sp_translate = Math.abs(_x_translate) / 1;
            }
        } else if (_step_translate == 2) {
            _x_translate -= _sp_translate;
            if (_x_translate <= 0) {
                _x_translate = 0;
                _step_translate++;
                _Command = _Command_Unknown;
            }
        } else {
            _step_translate = -1;
            _Command = _Command_Unknown;
        }
    }

    /**
     * Vertical form of the left-hand case, using the height: from +h past -(h/12), back to h/24,
     * then to 0.
     */
    private void Xuly_Show_Page_Truot_Len_Tren() {
        if (_step_translate < 0) {
            return;
        }
        if (_step_translate == 0) {
            _y_translate -= _sp_translate;
            if (_y_translate <= -(_h_translate / 12)) {
                _y_translate = -(_h_translate / 12);
                _step_translate++;
                _sp_translate = Math.abs(_y_translate) / 2;
            }
        } else if (_step_translate == 1) {
            _y_translate += _sp_translate;
            if (_y_translate >= _h_translate / 24) {
                _y_translate = _h_translate / 24;
                _step_translate++;
                _sp_translate = Math.abs(_y_translate) / 1;
            }
        } else if (_step_translate == 2) {
            _y_translate -= _sp_translate;
            if (_y_translate <= 0) {
                _y_translate = 0;
                _step_translate++;
                _Command = _Command_Unknown;
            }
        } else {
            _step_translate = -1;
            _Command = _Command_Unknown;
        }
    }

    /**
     * Vertical form of the right-hand case: from -h past h/12, back to -(h/24), then to 0. The
     * last phase's <= test holds because its step size equals the distance left, so one step lands
     * exactly on 0.
     */
    private void Xuly_Show_Page_Truot_Xuong_Duoi() {
        if (_step_translate < 0) {
            return;
        }
        if (_step_translate == 0) {
            _y_translate += _sp_translate;
            if (_y_translate >= _h_translate / 12) {
                _y_translate = _h_translate / 12;
                _step_translate++;
                _sp_translate = Math.abs(_y_translate) / 2;
            }
        } else if (_step_translate == 1) {
            _y_translate -= _sp_translate;
            if (_y_translate <= -(_h_translate / 24)) {
                _y_translate = -(_h_translate / 24);
                _step_translate++;
                _sp_translate = Math.abs(_y_translate) / 1;
            }
        } else if (_step_translate == 2) {
            _y_translate += _sp_translate;
            if (_y_translate <= 0) {
                _y_translate = 0;
                _step_translate++;
                _Command = _Command_Unknown;
            }
        } else {
            _step_translate = -1;
            _Command = _Command_Unknown;
        }
    }

    private void XuLy_Command_ChangeState() {
        if (KIEU_TRUOT == KIEU_TRUOT_QUA_PHAI) {
            Xuly_Change_State_Truot_Qua_Phai();
        } else if (KIEU_TRUOT == KIEU_TRUOT_QUA_TRAI) {
            Xuly_Change_State_Truot_Qua_Trai();
        } else if (KIEU_TRUOT == KIEU_TRUOT_LEN_TREN) {
            Xuly_Change_State_Truot_Len_Tren();
        } else if (KIEU_TRUOT == KIEU_TRUOT_XUONG_DUOI) {
            Xuly_Change_State_Truot_Xuong_Duoi();
        }
    }

    /**
     * Each update moves the offset by _sp_translate and lowers the count. The action runs in the
     * update that takes the count below 0. _Command is cleared first, so the action may start a
     * new run. With w 240, the offset grows 48 per update, and the action fires on the sixth
     * update with the offset at 288.
     */
    private void Xuly_Change_State_Truot_Qua_Trai() {
        if (_step_translate < 0) {
            return;
        }
        _step_translate--;
        _x_translate += _sp_translate;
        if (_step_translate < 0) {
            _Command = _Command_Unknown;
            action.perform();
        }
    }

    /**
     * Same countdown as the left-hand case, but the offset moves negative.
     */
    private void Xuly_Change_State_Truot_Qua_Phai() {
        if (_step_translate < 0) {
            return;
        }
        _step_translate--;
        _x_translate -= _sp_translate;
        if (_step_translate < 0) {
            _Command = _Command_Unknown;
            action.perform();
        }
    }

    /**
     * Vertical countdown moving the offset toward negative y, the opposite of the travel in this
     * style's show run.
     */
    private void Xuly_Change_State_Truot_Xuong_Duoi() {
        if (_step_translate < 0) {
            return;
        }
        _step_translate--;
        _y_translate -= _sp_translate;
        if (_step_translate < 0) {
            _Command = _Command_Unknown;
            action.perform();
        }
    }

    /**
     * Vertical countdown moving the offset toward positive y.
     */
    private void Xuly_Change_State_Truot_Len_Tren() {
        if (_step_translate < 0) {
            return;
        }
        _step_translate--;
        _y_translate += _sp_translate;
        if (_step_translate < 0) {
            _Command = _Command_Unknown;
            action.perform();
        }
    }

    /**
     * Must be paired with ResetTranslate around the page's drawing, with no update in between. The
     * reset negates the offsets as they stand at that moment.
     */
    public void translate(Graphics g) {
        g.translate(_x_translate, _y_translate);
    }

    public void ResetTranslate(Graphics g) {
        g.translate(-_x_translate, -_y_translate);
    }
}
