/*
 * Checked exception that Implement catches and prints around startApp and destroyApp.
 */
package braveNia.game.android;

public class MIDletStateChangeException extends Exception {

	private static final long serialVersionUID = 1L;
}
