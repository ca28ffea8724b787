/*
 * Checks the client's online Socket against a GameServer or a bare loopback ServerSocket: taking
 * the session, encrypting each line with J2MECrypto keyed by the session id, answering a ping,
 * holding back lines until the session starts, and resetting on disconnect. The @Before starts a
 * fresh game with an empty OnlineManager.address and the partner DEMO, which the first line after
 * the session names. The socket lives in OnlineManager's static state, so each test waits for the
 * disconnect before it ends.
 */
package quavafen.vn.TomCatchJer;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import braveNia.game.Pages.CoreOniline.HTTPConnection;
import braveNia.game.Pages.CoreOniline.OnlineManager;
import braveNia.game.Pages.CoreOniline.Socket;
import braveNia.game.Pages.Util.J2MECrypto;
import braveNia.game.android.Connector;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	Game game;

	@Before
	public void start() throws Exception {
		game = Game.start();
		OnlineManager.address = "";
		Socket.Partner = "DEMO";
	}

	@After
	public void close() {
		game.close();
	}

	/**
	 * Polls for up to 200 × 25 ms = 5 s until the socket is closed and its cipher dropped; on
	 * timeout it returns quietly and the next assertion reports the failure.
	 */
	static void waitUntilDisconnected() throws InterruptedException {
		for (int i = 0; i < 200 && (OnlineManager.getSocket().connected || OnlineManager.getSocket().crypto != null); i++)
			Thread.sleep(25);
	}

	/** A loopback port that nothing listens on. */
	static int closedPort() throws IOException {
		// Closing the socket on return frees the port, so a connection to it is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return closed.getLocalPort();
		}
	}

	@Test
	public void theClientTakesTheSessionTalksEncryptedAndAnswersAPing() throws Exception {
		GameServer server = new GameServer("s3ss10n");
		HTTPConnection.strURL = server.url();
		// This entry is named Unused: the connection goes to the GameServer, reached through the
		// list that server.url() serves.
		HTTPConnection.serverInfo = new String[] { "Unused:127.0.0.2:9:0" };
		OnlineManager.initConnect();
		// poll returns null after 10 s, so a client that never sends fails here rather than
		// hanging.
		assertEquals("20\u0014DEMO", server.received.poll(10, SECONDS));
		assertEquals("s3ss10n", OnlineManager.getSocket().sessionID);
		server.ping();
		// The client answers the server's ping with a line that holds its session id.
		assertEquals("26\u0014s3ss10n", server.received.poll(10, SECONDS));

		server.close();
		waitUntilDisconnected();
		// Once the server closes, the connection, the session id and the cipher are all reset.
		assertFalse(OnlineManager.getSocket().connected);
		assertEquals("", OnlineManager.getSocket().sessionID);
		assertNull(OnlineManager.getSocket().crypto);
	}

	@Test
	public void beforeTheSessionLinesArePlainAndOutgoingMessagesWait() throws Exception {
		int closedPort = closedPort();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// no server list: the client keeps its own entry
			HTTPConnection.strURL = "http://127.0.0.1:" + closedPort + "/?";
			HTTPConnection.serverInfo = new String[] { "Local:127.0.0.1:" + server.getLocalPort() + ":0" };
			OnlineManager.initConnect();
			java.net.Socket client = server.accept();
			// Waits until the receive thread exists, meaning the connection is up.
			for (int i = 0; i < 200 && OnlineManager.getSocket().receiveThread == null; i++)
				Thread.sleep(25);
			OnlineManager.getSocket().sendData("5\u0014early");
			Thread.sleep(700);
			// A line sent before the session starts is held back: after 700 ms, no bytes have
			// reached the server.
			assertEquals(0, client.getInputStream().available());

			// The session line is sent in plain text; from then on the client sends the held line
			// first, then the partner line, both encrypted with the key abc.
			client.getOutputStream().write("36\u0014abc\n".getBytes("UTF-8"));
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			J2MECrypto crypto = new J2MECrypto("abc");
			assertEquals("5\u0014early", new String(crypto.decrypt(in.readLine()), "UTF-8"));
			assertEquals("20\u0014DEMO", new String(crypto.decrypt(in.readLine()), "UTF-8"));
			client.close();
			waitUntilDisconnected();
		}
	}

	/**
	 * Accepts one connection, starts session abc, decrypts the first line that comes back and
	 * closes the connection.
	 */
	static String firstLine(ServerSocket server) throws IOException {
		java.net.Socket client = server.accept();
		client.getOutputStream().write("36\u0014abc\n".getBytes("UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
		String line = new String(new J2MECrypto("abc").decrypt(in.readLine()), "UTF-8");
		client.close();
		return line;
	}

	@Test
	public void aMessageSentBeforeConnectingOrAfterADisconnectIsDelivered() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// A new Socket is put into OnlineManager with its host and port set directly; sendData
			// on it connects by itself.
			Socket socket = OnlineManager.socket = new Socket();
			socket.host = "127.0.0.1";
			socket.port = server.getLocalPort();
			socket.sendData("5\u0014first");
			assertEquals("5\u0014first", firstLine(server));
			waitUntilDisconnected();
			Thread.sleep(500); // the interrupted send thread of that connection cleans up once more
			// After a disconnect, the next send connects again and is delivered.
			socket.sendData("5\u0014again");
			assertEquals("5\u0014again", firstLine(server));
			waitUntilDisconnected();
		}
	}

	@Test
	public void aSocketToNoServerFailsToOpen() throws Exception {
		int closedPort = closedPort();
		// Opening a socket to a closed port throws IOException instead of returning a connection.
		assertThrows(IOException.class, () -> Connector.open("socket://127.0.0.1:" + closedPort));
	}
}
