/*
 * Empty placeholder type; enumerateRecords accepts it but never reads it.
 */
package braveNia.game.android;

public class RecordComparator {
}
