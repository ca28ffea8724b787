/*
 * Callback interface: a button or a queued command calls perform when it fires.
 */
package braveNia.game.Pages.CoreGame;

public interface Action {

	void perform();
}
