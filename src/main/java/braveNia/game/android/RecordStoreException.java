/*
 * Checked exception declared by RecordStore's openRecordStore overloads.
 */
package braveNia.game.android;

public class RecordStoreException extends Exception {
	
}
