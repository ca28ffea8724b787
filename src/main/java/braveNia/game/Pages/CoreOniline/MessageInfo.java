/*
 * Pairs a received command code, kept as text, with its payload.
 */
package braveNia.game.Pages.CoreOniline;

public class MessageInfo {
	public String data;
	public String idCmd;
	public MessageInfo(String id,String data) {
		this.data = data;
		idCmd = id;
	}
	public void display(){
	}
}
