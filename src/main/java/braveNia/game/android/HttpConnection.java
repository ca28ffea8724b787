/*
 * Wraps HttpURLConnection behind the Connection interface. The constructor opens, but does not
 * connect, a connection to the URL; request method and headers must be set before openInputStream,
 * openDataInputStream or openOutputStream, since each of those connects. I/O failures are printed
 * and turned into null streams or a 0 response code, and close disconnects.
 */
package braveNia.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class HttpConnection implements Connection{
	public static final int    HTTP_OK  = 200;
	public static final String POST     = "POST";
	public static final String GET      = "GET";
	public static final int HTTP_NOT_FOUND      = 404;
	public static final int CONNECTION_TIME_OUT = 30000;
	String url = "";
	public HttpURLConnection conn = null;		
	public HttpConnection(){}
	public HttpConnection(String psUrl) 
	{        
		this.url = psUrl;
		URL u;
		try {
			u = new URL(url);
			// If opening fails, conn stays null; setRequestProperty, setRequestMethod,
			// getResponseCode and close check for that.
			conn = (HttpURLConnection)u.openConnection();
		}
		catch(IOException e)
        {
			e.printStackTrace();
            return;
        }         
	}		
	@Override
	public DataInputStream openDataInputStream() {
		DataInputStream res = null;
		try {
			 // Error statuses such as 404 make getInputStream throw, so they also return null
			 // here.
			 conn.setConnectTimeout(CONNECTION_TIME_OUT);
			 conn.connect();
			res = new DataInputStream(conn.getInputStream());
		}catch(IOException e)
		{
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public InputStream openInputStream() {
		InputStream res = null;
		try {
			 conn.setConnectTimeout(CONNECTION_TIME_OUT);
			 conn.connect();
			res = conn.getInputStream();
		}catch(IOException e)
		{
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public DataOutputStream openDataOutputStream() {		
		return null;
	}

	@Override
	public OutputStream openOutputStream() {		
		OutputStream res = null;
		try {
			 conn.setConnectTimeout(CONNECTION_TIME_OUT);
			 // doOutput must be set before connect, otherwise getOutputStream is refused.
			 conn.setDoOutput(true);
			 conn.connect();
			res = conn.getOutputStream();
		}catch(IOException e)
		{
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public void close() throws IOException {
		if(conn != null)
			conn.disconnect();		
	}
	public void setRequestProperty(String key, String value){
		if(conn != null)
			conn.setRequestProperty(key, value);		
	}
	
	/**
	 * Returns 0 when conn is null or reading the status fails; the read connects first if needed.
	 */
	public int getResponseCode() {
		try
		{
			if(conn != null)
				return conn.getResponseCode();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return 0;
		
	}
	public int getHeaderFieldInt(String key,int defaultValue) {		
		return 0;
	}
	
	public int getLength() {
		// Gives -1 when the server sends no usable content length.
		return conn.getContentLength();
	}
	public void setRequestMethod(String method) {
		try
		{
			if(conn != null)
				conn.setRequestMethod(method);
		} catch (ProtocolException e)
		{
			e.printStackTrace();
		}
		
	}	

}
