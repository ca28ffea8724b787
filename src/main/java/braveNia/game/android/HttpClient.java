/*
 * Opens an HTTP connection to a URL with a 30-second connect timeout and returns its response
 * stream, keeping the connection in conn so close or disconnect can end it.
 */
package braveNia.game.android;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient {
	public static final int CONNECTION_TIME_OUT  = 30000;
	HttpURLConnection conn;
	public InputStream getInputStream(String url) throws IOException, SocketTimeoutException{
		URL urlConnect;
    	urlConnect = new URL(url);
    	// Each call replaces conn, so close and disconnect reach only the most recent connection.
    	conn = (HttpURLConnection)urlConnect.openConnection();
    	//time out of connection = CONNECTION_TIME_OUT
    	conn.setConnectTimeout(CONNECTION_TIME_OUT);
    	//connect
    	conn.connect();
    	return conn.getInputStream();		
	}

	public void close() {
		disconnect();
		conn = null;
	}
    public void disconnect() {
		if(conn != null)
			conn.disconnect();
	}
	
}
