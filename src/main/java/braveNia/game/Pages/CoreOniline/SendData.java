/*
 * Static holder for a login send call taking a user name and password.
 */
package braveNia.game.Pages.CoreOniline;

public class SendData {
	public static void onLogin(String username,String pass){
	}
}
