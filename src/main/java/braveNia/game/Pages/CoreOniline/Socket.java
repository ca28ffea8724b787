/*
 * Wraps one socket connection with a sender thread and a receiver thread. connect opens the
 * connection on a background thread, trying twice and calling cleanNetwork if both fail. sendData
 * queues text on the sender thread and calls connect when not connected. receiveData answers the
 * session handshake and the ping. cleanNetwork closes everything and clears the flags so connect
 * can run again.
 */
package braveNia.game.Pages.CoreOniline;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Pages.Util.J2MECrypto;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Connector;
import braveNia.game.android.SocketConnection;

public class Socket {
	/**
	 * Sent to the server with CMD_PLATFORM each time a code-36 message arrives.
	 */
	public static String Partner = "";
	
	public String sessionID = "";
	public J2MECrypto crypto = null;

	public DataOutputStream outputStream;
	public InputStream inputStream;
	public SocketConnection sc;
	
	public boolean connected = false;
	/**
	 * Set before the connect thread starts, so another connect call does nothing until
	 * cleanNetwork clears it.
	 */
	private boolean connectSuccess = false;
	
	public String host = "";
	public int port = 0;
	
	public Thread initThread;
	/**
	 * A Thread can be started only once, so after cleanNetwork sets this to null, doConnect or
	 * sendData creates a new one.
	 */
	public ThreadSendData sendThread = new ThreadSendData(); 
	public ThreadReceiveData receiveThread;
	
	/**
	 * Returns before the connection is open; connected turns true later, on the new thread.
	 */
	public void connect(String ip, int p) {
		if(!connected){
			if(!connectSuccess){
				connectSuccess = true;
				sc = null;
				host = ip;
				port = p;
				Thread tmp = new Thread(){
					@Override
					public void run() {
						// one retry before giving up
						try{
							doConnect(host, "" + port);
						} catch (Exception e) {
							try{
								doConnect(host, "" + port);
							} catch (Exception ex) {
								cleanNetwork();
								
							}
						}
					}
				};
				tmp.start();
			}
		}
	}
	
	public Socket(){
		
	}

	private void doConnect(String IP, String p) throws IOException {	
		sc = (SocketConnection)Connector.open("socket://" + IP + ":" + p);
		outputStream = sc.openDataOutputStream();
		inputStream = sc.openInputStream();
		connected = true;

		if (sendThread == null)
			sendThread = new ThreadSendData();
		sendThread.start();
		receiveThread = new ThreadReceiveData();
		receiveThread.start();
		System.gc();
	}
	
	/**
	 * Both flags are reset first so a later connect can start over; each closed stream or
	 * connection field is then set to null.
	 */
	public void cleanNetwork() {
		try{
			connectSuccess = false;
			connected = false;
			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (sc != null) {
				sc.close();
				sc = null;
			}
			
			// Pending messages are dropped before the sender thread is interrupted.
			if(sendThread != null)
				sendThread.removeAllMsg();
			try {
				if(sendThread != null)
					sendThread.interrupt();
			} catch (Exception e) {
			}
			sendThread = null;
			
			try {
				if(receiveThread != null)
					receiveThread.interrupt();
			} catch (Exception e) {
			}
			receiveThread = null;
			
			if (initThread != null && initThread.isAlive()) {
				try {
					initThread.interrupt();
				} catch (Exception e) {
				}
				initThread = null;
			}
			sessionID = "";
			if (crypto != null) {
				crypto = null;
			}
			System.gc();
			resetAllData();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	public void resetAllData() {
		
	}
	
	/**
	 * When not connected, this reconnects to the last host and port and still queues the message
	 * on the sender thread object.
	 */
	public void sendData(String Data) {
		StaticObj.PrintOut("SEND MESSAGE " + Data);
		try {
			if(!connected){
				if (sendThread == null)
					sendThread = new ThreadSendData();
				connect(host, port);
			}
			sendThread.AddMessage(Data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Prefixes the character count and '#'. Example: "abc" becomes "3#abc".
	 */
	public String addLenght(String data){
		return data.length()+"#"+data;
	}
	/**
	 * Keeps everything up to and including the first '#', then skips 33 characters. Example: "5#"
	 * plus 33 characters plus "hello" gives "5#hello". With no '#', p1 is empty and the first 33
	 * characters are dropped; input too short for the skip throws StringIndexOutOfBoundsException.
	 */
	public String removeKey(String data) {
		// drops the 33 characters that follow the length prefix
		String p1 = data.substring(0, data.indexOf("#") + 1);
		String p2 = data.substring(p1.length() + 33, data.length()); 
		data = p1 + p2;
		return data;
	}
	
	public void receiveData(MessageInfo message) throws Exception {
		StaticObj.PrintOut("RECEIVE MESSAGE  ::   " + message.idCmd + "#" + message.data);
		switch (Integer.parseInt(message.idCmd)) {
		case CMDService.CMD_FRIEND_LIST:
			if (!sessionID.equals(message.data)) {
				sessionID = message.data;
				crypto = new J2MECrypto(sessionID);
			}
			sendData(CMDService.CMD_PLATFORM + "\u0014" + Partner);			
			break;

		case CMDService.CMD_AGREE_TO_ADD_FRIEND:
			sendData(CMDService.CMD_SEND_PONG + "\u0014" + sessionID);
			break;
		default :
			break;
		}
	}
}
