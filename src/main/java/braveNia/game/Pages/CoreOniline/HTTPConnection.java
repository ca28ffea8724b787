/*
 * Fetches a server list over HTTP on its own thread, then opens the game socket. run requests
 * strURL + param, and if the reply contains '|' splits it into "name:ip:port:flag" entries. It
 * drops empty entries, replaces serverInfo and collects the names whose flag is "1" into
 * listSeverFull. Whether or not the fetch worked, the first entry's address and port go to
 * OnlineManager, which connects a new Socket.
 */
package braveNia.game.Pages.CoreOniline;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Connector;

public class HTTPConnection extends Thread {

	/**
	 * Query parameters are appended directly; setURL(String) replaces this static value for every
	 * instance.
	 */
	public static String strURL			= "http://host.gameserver.example/?";
	public static String Domain = "portal.example";
	public static String IGPDomain = "scores.gameserver.example";
	// entries are "name:ip:port:flag"
	public static String[] serverInfo = new String[]{"Server A:203.0.113.10:4531:0"};
	/**
	 * Holds only the name field of entries whose fourth field is "1".
	 */
	public static Vector listSeverFull = new Vector();
	private String param = "";
	private Thread ConnectionThread = null;
	private boolean isFirstConnect = true;
	private int iTimeOut = 0;
	private final short STATE_LOGIN = 0;
	private final short STATE_IMG_REGISTER = 1;
	/**
	 * Only STATE_LOGIN has a branch in run; STATE_IMG_REGISTER changes only how getHTTPdata
	 * decodes the body.
	 */
	private short state = STATE_LOGIN;
	public HTTPConnection(){
		isFirstConnect = true;
	}
	/**
	 * Example: setURL("x", 1) gives param "s=x&v=1".
	 */
	public void setURL(String game, int version){
		param = "s=" + game + "&v=" + version;
	}
	public void setURL(String url){
		state = STATE_IMG_REGISTER;
		strURL = url;
	}
	/**
	 * Starts a new Thread that wraps this object, so run executes on that thread rather than on
	 * this one.
	 */
	public void doconnect(){
		ConnectionThread = null;
		ConnectionThread = new Thread(this);
		ConnectionThread.start();
	}
	@Override
	public void run(){
		switch(state){
		case STATE_LOGIN:
			
			
			try{
				String data = getHTTPdata(strURL + param);
				 
				// After an exception getHTTPdata returns null, which makes data.equals throw into
				// the catch below.
				if(data.equals("")){
					StaticObj.PrintOut("Ket noi that bai");
				}
				if(!data.equals("")){
					StaticObj.PrintOut(data);
					
					if(data.indexOf("|") >= 0){
						String[] s = StaticObj.split(data,"|");
						int _temp = 0;
						boolean xetlai = false;
						// Counts the parts that are not empty strings; when any are empty, the
						// rest are copied in order into a smaller array.
						for(int i = 0;i<s.length;i++){
							if(!s[i].equals("")) _temp++;
						}
						if(_temp != s.length) xetlai = true;
						if(xetlai){
							String[] t = new String[_temp];
							int _i = 0;
							for(int i = 0;i<s.length;i++){
								if(!s[i].equals("")){
									t[_i] = s[i];
									_i++;
								}
							}
							s = t;
						}
						serverInfo = s;
						StaticObj.PrintOut("data.lenght " + serverInfo.length);
						listSeverFull = new Vector();
						for(int l=0;l<serverInfo.length;l++){
							String[] tmp_info = StaticObj.split(serverInfo[l], ":");
							// Each entry needs at least four ':' fields; otherwise the index
							// throws and the remaining entries are skipped.
							if(tmp_info[3].equals("1")) listSeverFull.addElement(tmp_info[0]);	
						}
					}
					
				}
				
			}catch (Exception e) {
				// Counts failures for this instance. The message appears only when the count
				// reaches 2400 (15*8*20), and never on this instance's first run.
				iTimeOut ++;
				if(iTimeOut >= 15 * 8 * 20 ){
					if(!isFirstConnect)Control.showInfo("Mất kết nối!");
					iTimeOut = 0;
				}
			}
			String[] info = StaticObj.split(serverInfo[0], ":");
			// The fresh Socket is not yet connected, so OnlineManager.doConnect goes on to connect
			// it.
			OnlineManager.socket = new Socket();
			
			OnlineManager.address = info[1];
			OnlineManager.port = Integer.parseInt(info[2]);
			OnlineManager.doConnect();
			isFirstConnect = false;
			
			break;
		}
		
	}
	
	/**
	 * Returns null when opening or reading fails.
	 */
	public byte[] getImgData(){
        byte[] str = null;
        InputStream iStrm = null; 
		try{
			iStrm = Connector.openInputStream(strURL);
			try{
				ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
				  while (true) {
				      int ch = iStrm.read();
				      if (ch == -1) {
				    	  str = bStrm.toByteArray();
				    	  bStrm.close();
				          break;
				      }
				      bStrm.write(ch);
				  }
				
			}finally{
				if(iStrm != null)
				iStrm.close();
			}			
		}catch (Exception e) {
			e.printStackTrace();
		}
	
		return str;
	}
	
	/**
	 * Returns "" when the stream is null and null on an exception. Otherwise it returns the body
	 * decoded as UTF-8 in the login state, or with the platform default charset in the image
	 * state.
	 */
	public String getHTTPdata(String url){
        InputStream iStrm = null; 
        String str = null;
		try{
			iStrm = Connector.openInputStream(url);
			if(iStrm == null) return "";
			try{
				
				ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
				  while (true) {
				      int ch = iStrm.read();
				      if (ch == -1) {
				    	  byte[] data = bStrm.toByteArray();
				    	  switch(state){
				    	  case STATE_LOGIN:				    		   
				    		  str = new String(data,"UTF-8");
				    		  break;
				    	  case STATE_IMG_REGISTER:
				    		  str = new String(data);
				    		  break;
				    	  }
				    	  bStrm.close();
				          break;
				      }
				      bStrm.write(ch);
				  }
				
			}finally{
				if(iStrm != null)
				iStrm.close();
			}			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return str;
	}

}
