/*
 * Checked exception declared by Player's prefetch, realize, start, stop and close.
 */
package braveNia.game.android;

public class MediaException extends Exception {
}
