/*
 * Generic connection returned by Connector.open, offering close plus raw and data input and output
 * streams.
 */
package braveNia.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Connection {
    public void close() throws IOException;

    public DataInputStream openDataInputStream();

    public DataOutputStream openDataOutputStream();

    public InputStream openInputStream();

    public OutputStream openOutputStream();
}
