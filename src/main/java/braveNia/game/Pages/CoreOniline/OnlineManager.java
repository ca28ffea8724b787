/*
 * Holds the single game socket and its target address. initConnect starts an HTTPConnection that
 * fetches the server list and then calls doConnect. doConnect connects only when there is no
 * connected socket, falling back to serverInfo[0] if no address has been set.
 */
package braveNia.game.Pages.CoreOniline;

import braveNia.game.Pages.Util.StaticObj;

public class OnlineManager {
	public static String address = "";
	public static int port = -1;
	
	public static Socket socket;
	
	public static void initConnect(){
		HTTPConnection http = new HTTPConnection();
		http.setURL("x",1);
		http.doconnect();
	}
	public static void doConnect(){
		if(socket == null || !socket.connected){
			if(OnlineManager.socket == null)
				OnlineManager.socket = new Socket();
			if( OnlineManager.address.equals("")){
				String[] info = StaticObj.split(HTTPConnection.serverInfo[0], ":");
				OnlineManager.address = info[1];
				OnlineManager.port = Integer.parseInt(info[2]);
			}
			socket.connect(OnlineManager.address, OnlineManager.port);
		}
	}
	public static Socket getSocket() {
		return socket;
	}
	
}
