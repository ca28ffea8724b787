/*
 * Connection backed by a plain TCP socket. The constructor connects at once and rethrows failures
 * after printing them, and the open methods hand out the socket's streams, returning null when the
 * socket cannot supply one.
 */
package braveNia.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketConnection implements Connection {
	Socket soc = null;	
	public SocketConnection(String IP, int port) throws IOException {
		try {
			 soc = new Socket(IP, port);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override public DataInputStream openDataInputStream() {
		DataInputStream sInput = null;
		try {
			// Each call wraps the socket's single input stream again, so every returned reader
			// consumes the same bytes.
			sInput = new DataInputStream(soc.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return sInput;
	}
	
	@Override public InputStream openInputStream() {
		InputStream sInput = null;
		try {
			sInput = soc.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return sInput;
	}
	
	@Override public DataOutputStream openDataOutputStream() {
		DataOutputStream sOutput = null;
		try {
			sOutput = new DataOutputStream(soc.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return sOutput;
	}
	
	@Override public OutputStream openOutputStream() {
		OutputStream sOutput = null;
		try {
			sOutput = soc.getOutputStream(); 
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return sOutput;
	}

	@Override public void close() throws IOException {		
		// Closing the socket also closes every stream obtained from it.
		soc.close();
	}
	
}
