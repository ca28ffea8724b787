package braveNia.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Connector {
	/** Read access mode. */
	public static final int READ = 1;

	public static Connection open(String name, int mode) throws IOException {
		return open(name);
	}

	public static Connection open(String name, int mode, boolean timeouts) throws IOException {
		return open(name);
	}

	public static DataInputStream openDataInputStream(String name) throws IOException {
		Connection cn = open(name);
		return cn.openDataInputStream();
	}

	public static DataOutputStream openDataOutputStream(String name) throws IOException {
		Connection cn = open(name);
		return cn.openDataOutputStream();
	}

	public static InputStream openInputStream(String name) throws IOException {
		Connection cn = open(name);
		return cn.openInputStream();
	}

	public static OutputStream openOutputStream(String name) throws IOException {
		Connection cn = open(name);
		return cn.openOutputStream();
	}

	public static Connection open(String url) throws IOException {
		Connection connection = null; // ket qua

		String s = url.toLowerCase();

		// A URL without "://" has no scheme and yields null.
		int iSpl = s.indexOf("://"); // cat protocols
		if (iSpl != -1) {
			int iDot = s.lastIndexOf(':'); // lay port

			String protocols = s.substring(0, iSpl).trim();
			if (protocols.equals("socket")) { // socket sd: url--> socket://host.ip:port
				if ((iDot - (iSpl + 3)) > 0 && ((iDot + 1) < s.length())) { // co port
					String host = s.substring((iSpl + 3), iDot);
					String port = s.substring(iDot + 1).trim();
					// A non-numeric port makes Integer.parseInt throw NumberFormatException, which
					// is not caught here.
					connection = new SocketConnection(host, Integer.parseInt(port));
				}
			} else if (protocols.equals("http"))
				connection = new HttpConnection(url); // HttpConnection
			else if (protocols.equals("udp") || protocols.equals("comm")) { // UdpConnection & CommConnection
				// UDP and COMM are not supported
			} else if (protocols.equals("sms")) { // SmsConnection
				// SMS is not supported
			}
		}
		return connection;
	}
}
