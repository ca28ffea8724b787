package quavafen.vn.TomCatchJer;

import android.os.Bundle;

import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.android.CBase;

/**
 * This class is entry point of an application.
 * <p>
 * It shall instantiate and display Main Screen and don't contain
 * much to do for this MIDLet. All the game logic is in other classes.
 */
public class TomAndJerry extends CBase
{

    /**
     * Static, so a recreated activity reuses the same GMidlet instead of building another.
     */
    static GMidlet mid = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( mid == null ){
            mid = new GMidlet();
        }
        _startMidlet(mid);
    }
}
