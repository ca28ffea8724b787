/*
 * Stores the game's scores, names, new-game flag, best score and sound mode as one encrypted
 * string in a record store named after the game. saveDataBase joins the Data fields into five
 * '|'-separated parts, encrypts the result with Crypto and writes it. loadDataBase reads, decrypts
 * and splits the string back into Data. Any failure while loading falls back to resetAllDataBase,
 * which restores the defaults and saves them at once.
 */
package braveNia.game.Pages.Util;

public class Database {

	public static final String RS_DATA_GAME = "RS_" + Data.GAME_NAME;

	public static void loadDataBase() {		
		try {
			// Only the first entry is used. A missing record or a failed decryption throws, which
			// ends in the reset in the catch block.
			String[] dataEncoded = recordSet.loadRMS(RS_DATA_GAME, 1);
			String[] data = {new String(new Crypto().decrypt((dataEncoded[0]).getBytes("UTF-8")), "UTF-8")};				
			if (data == null) {
				StaticObj.PrintOut("Tao recordSet moi");
				resetAllDataBase();				
			}
			else {
				StaticObj.PrintOut("Load recordSet ...");		
				// 0: top scores | 1: top names | 2: new game flag | 3: best score | 4: sound mode
				String[] _data_info = StaticObj.split(data[0], "|");
				for (int i = 0; i < _data_info.length; i++)
					StaticObj.PrintOut(_data_info[i]);
				if (_data_info[0] == null || _data_info[0].equals("")) {}
				else {
					// top scores
					StaticObj.PrintOut("Load top score ");
					Data.top_scores = new double[Data.numTop];
					String[] _tmp_top_scores = StaticObj.split(_data_info[0], ",");
					if (_tmp_top_scores != null) {
						// The list is taken only when its length matches Data.numTop. Otherwise
						// every entry becomes -1, so 4 stored scores with numTop 5 load as five -1
						// values.
						if (_tmp_top_scores.length == Data.numTop) {
							for (int i = 0; i < Data.numTop; i++)
								Data.top_scores[i] = Double.parseDouble(_tmp_top_scores[i]);
						}
						else {
							for (int i = 0; i < Data.numTop; i++) {
								Data.top_scores[i] = -1;
							}	
						}
					}
					else {
						for (int i = 0; i < Data.numTop; i++)
							Data.top_scores[i] = -1;
					}	
				}
				if (_data_info[1] == null || _data_info[1].equals("")){}
				else {
					// top_name
					StaticObj.PrintOut("Load top name ");
					Data.top_names = new String[Data.numTop];
					String[] _tmp_top_names = StaticObj.split(_data_info[1], ",");
					if (_tmp_top_names != null) {
						if (_tmp_top_names.length == Data.numTop) {
							for (int i = 0; i < Data.numTop; i++)
								Data.top_names[i] = _tmp_top_names[i];
						}
						else {
							for (int i = 0; i < Data.numTop; i++)
								Data.top_names[i] = "";		
						}
					}
					else {
						for (int i = 0; i < Data.numTop; i++)
							Data.top_names[i] = "";		
					}
				}
				if (_data_info[2] == null || _data_info[2].equals(""))
					;
				else {
					StaticObj.PrintOut("Load Flag Choi moi ");
					Data.isNewGame = Short.parseShort(_data_info[2]);
				}
				if (_data_info[3] == null || _data_info[3].equals(""))
					;
				else {
					StaticObj.PrintOut("Load Diem Cao Nhat ");
					Data.best_score = Double.parseDouble(_data_info[3]);
				}
				if (_data_info[4] == null || _data_info[4].equals(""))
					;
				else {
					StaticObj.PrintOut("Load \u00e2m thanh");
					Data.modePlaySound = Short.parseShort(_data_info[4]);
				}	
			}
		}
		catch(Exception e) {
			// Values already parsed from earlier parts are overwritten here, because the reset
			// sets every field.
			StaticObj.PrintOut("Co loi ... Tao recordSet moi");
			resetAllDataBase();
		}
	}

	/**
	 * Defaults are every top score -1, every name empty, new-game flag 0, best score 0 and sound
	 * mode 1. Saving right away replaces a missing or unreadable record.
	 */
	public static void resetAllDataBase() {
		Data.top_scores = new double[Data.numTop];
		for (int i = 0; i< Data.top_scores.length; i++) {
			Data.top_scores[i] = -1;
		}
		Data.top_names = new String[Data.numTop];
		for (int i = 0; i < Data.top_names.length; i++) {
			Data.top_names[i] = "";
		}
		Data.isNewGame = 0;
		Data.best_score = 0;
		Data.modePlaySound = 1;
		saveDataBase();
	}

	/**
	 * Requires top_scores and top_names to be non-null. With numTop 3 and the defaults, the plain
	 * text is -1.0,-1.0,-1.0|,,|0|0.0|1. Names must not contain ',' or '|': a ',' changes the name
	 * count on reload, which blanks every name, and a '|' shifts the later parts.
	 */
	public static void saveDataBase() {
		// 0: top scores | 1: top names | 2: new game flag | 3: best score | 4: sound mode
		String[] data = {""};
		for (int i = 0; i < Data.top_scores.length; i++) {
			data[0] += Data.top_scores[i];
			if (i < Data.top_scores.length - 1)
				data[0] += ",";
		}
		data[0] += "|";
		for (int i = 0; i < Data.top_names.length; i++) {
			data[0] += Data.top_names[i];
			if (i < Data.top_names.length - 1)
				data[0] += ",";
		}
		data[0] += "|";	
		data[0] += Data.isNewGame;
		data[0] += "|";
		data[0] += Data.best_score;
		data[0] += "|";
		data[0] += Data.modePlaySound;
		String[] dataEncoded = {new String(new Crypto().encrypt(data[0].getBytes()))};
		recordSet.saveRMS(RS_DATA_GAME, dataEncoded);
	}
}
