package braveNia.game.android;

/**
 * Accepted by enumerateRecords but never consulted.
 */
public class RecordFilter {
}
