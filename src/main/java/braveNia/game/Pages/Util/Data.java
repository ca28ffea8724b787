/*
 * Holds game-wide settings and network score data as static fields shared across the program.
 */
package braveNia.game.Pages.Util;

public class Data {
	public static short isNewGame = 0;
	public static String GAME_NAME = "TAJ";



	// thong so mang
	public static String[] top_names;
	public static double[] top_scores;
	public static final short numTop = 10;
	public static double total_score;
	public static double best_score;
	public static String domain = "203.0.113.10";

	public static short level;
	public static String Partner = "";
	public static String Magame = "";
	public static String Version = "1.0";
	public static short modePlaySound;

}
