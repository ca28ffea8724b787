// Stand-in for the game's online server (a game server that cannot be had here), on this machine only.
// Its HTTP side answers the server list ("name:ip:port:flag|") that HTTPConnection asks for; its socket
// side sends the session line (command 36), then reads every line through the project's J2MECrypto keyed
// by that session, and can ping the client (command 47) and close the connection.
package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpServer;

import braveNia.game.Pages.Util.J2MECrypto;

public class GameServer {
	public final String session;
	/** Every line the client sent, decrypted. */
	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private final HttpServer http;
	private final ServerSocket game;
	private Socket client;

	public GameServer(String session) throws IOException {
		this.session = session;
		InetAddress local = InetAddress.getLoopbackAddress();
		game = new ServerSocket(0, 1, local);
		http = HttpServer.create(new InetSocketAddress(local, 0), 0);
		http.createContext("/", exchange -> {
			byte[] list = ("Local:" + local.getHostAddress() + ":" + game.getLocalPort() + ":0|").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, list.length);
			exchange.getResponseBody().write(list);
			exchange.close();
		});
		http.start();
		Thread accept = new Thread(this::serve);
		accept.setDaemon(true);
		accept.start();
	}

	/** The address HTTPConnection.strURL points at. */
	public String url() {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/?";
	}

	/** The entry HTTPConnection.serverInfo holds for this server. */
	public String serverInfo() {
		return "Local:" + game.getInetAddress().getHostAddress() + ":" + game.getLocalPort() + ":0";
	}

	private void serve() {
		try {
			client = game.accept();
			send("36\u0014" + session);
			J2MECrypto crypto = new J2MECrypto(session);
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null;)
				received.add(new String(crypto.decrypt(line), "UTF-8"));
		} catch (IOException e) {
			// the connection ended
		}
	}

	private synchronized void send(String line) throws IOException {
		OutputStream out = client.getOutputStream();
		out.write((line + "\n").getBytes("UTF-8"));
		out.flush();
	}

	/** Command 47, encrypted: the client answers it with a pong. */
	public void ping() throws IOException {
		send(new String(new J2MECrypto(session).encrypt("47\u0014ping")));
	}

	public void close() throws IOException {
		if (client != null)
			client.close();
		game.close();
		http.stop(0);
	}
}
