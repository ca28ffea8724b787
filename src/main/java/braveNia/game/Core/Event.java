/*
 * Single-method callback contract; implementers put the work to run in action().
 */
package braveNia.game.Core;

public interface Event {

	public void action();
}
