/*
 * Lazily created singleton holder; getIntance creates it on first call without locking.
 */
package braveNia.game.Pages.CoreOniline;

public class ManagerCMD {
	private static ManagerCMD intance = null;
	 	public static ManagerCMD getIntance(){
		 if(intance == null){
			 intance = new ManagerCMD();
		 }
		 return intance;
	 }
}
