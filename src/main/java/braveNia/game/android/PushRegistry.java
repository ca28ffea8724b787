/*
 * Stub registry: listing connections returns null and registering does nothing.
 */
package braveNia.game.android;

public class PushRegistry {
     
     public static String[] listConnections(boolean flag){return null;};
     public static void registerConnection(java.lang.String connection, java.lang.String MIDlet, java.lang.String filter){};
     
}
