/*
 * Persists a sequence of values in Android SharedPreferences, each stored under the store name
 * followed by a running index. A static offset acts as a cursor: each read or write uses the key
 * for the current offset and then advances it. Values must therefore be read back in the same
 * order and types as they were written. openRecStore rewinds the cursor and reports whether the
 * saved count is present and consistent with the stored entries; saveRecordStore saves that count
 * and rewinds. Because offset is static, every MRecord instance shares one cursor.
 */
package braveNia.game.Core;

import android.content.Context;
import android.content.SharedPreferences;

import braveNia.game.android.RecordStore;
import braveNia.game.android.Static;

public class MRecord {
	// POS: CurrungPos, StartPos, EndPos
	public static final byte k_P_CURRUNT  = (8);
	public static final byte k_P_START    = (7);
	public static final byte k_P_END      = (9);

	// Result of an action component
	public final byte k_ERROR_UNKNOW = -1;
	public final byte k_ERROR_OUT_OF_BOUND = 0;
	public final byte k_RECORD_STORE_EMPTY = 2;
	public final byte k_SUCCESSFUL  = 3;
	public final byte k_SIZE_CONFLIC = 4;
	private RecordStore recordStore = null;
	private byte[] arrByte = null;
	private String m_REC_STORE = null;
	private int ilen = 0;
	private byte err = k_SUCCESSFUL;
	/**
	 * seek rejects positions at or above this value.
	 */
	public static int k_MAX_SIZE     = 3072;
	private SharedPreferences settings;          
	public static int offset = 0;
	private int maxOffset;
	
	public MRecord(String rcName){
		m_REC_STORE = rcName;
		// Each store gets its own preferences file named rcName plus "_vMe". Keys inside it are
		// rcName followed by a number, or by "num" for the count.
		settings = Static.App.getSharedPreferences(m_REC_STORE+"_vMe", Context.MODE_PRIVATE);
		maxOffset = settings.getInt(m_REC_STORE+"num", 0);
	}


	public void destroy(){
		arrByte = null;
		recordStore = null;
	}
	
	public void writeLong(long value){
		SharedPreferences.Editor editor = settings.edit();
		// For example, name "save" at offset 3 gives key "save3". commit writes each value to
		// storage synchronously before returning.
		editor.putLong(m_REC_STORE+offset, value);
		editor.commit();
		offset++;
	}
	
	public void writeInt(int value){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(m_REC_STORE+offset, value);
		editor.commit();
		offset++;
	} 

	/**
	 * Writes at an explicit index and leaves the cursor where it is.
	 */
	public void writeInt(int value, int pos){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(m_REC_STORE+pos, value);
		editor.commit();
	} 

	public void writeBoolean(boolean value){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(m_REC_STORE+offset, value);
		editor.commit();
		offset++;
	} 
	public void writeString(String str){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(m_REC_STORE+offset, str);
		editor.commit();
		offset++;
	}

	public long readLong(){
		long val = settings.getLong(m_REC_STORE+offset, 0);
		offset++;
		return val;
	}
	
	public int readInt(){
		// A missing key reads as 0 (false or "" in the other readers), and the cursor still
		// advances, so later reads stay aligned. A key stored with another type makes
		// SharedPreferences throw ClassCastException.
		int val = settings.getInt(m_REC_STORE+offset, 0);
		offset++;
		return val;
	}
	
	public boolean readBoolean(){
		boolean val = settings.getBoolean(m_REC_STORE+offset, false);
		offset++;
		return val;
	}


	
	public String readString(){
		String str = settings.getString(m_REC_STORE+offset, "");
		offset++;
		return str;
	}
	// openRecStore() with maximum size, init Recordstore
	public boolean openRecStore(){
		int m_EndID = settings.getInt(m_REC_STORE+"num", -1);
		System.out.println(">> m_EndID="+m_EndID+" Size="+settings.getAll().size());
		err = k_SUCCESSFUL;
		
		// Fails when no count was saved or the count is below the entry total minus 3. For
		// example, a count of 10 with 15 entries fails (10 < 12), while 13 entries pass.
		if ((m_EndID < (settings.getAll().size()-3)) || (m_EndID == -1)){
			System.out.println("ReBuild Record Sore!");
			err = k_ERROR_OUT_OF_BOUND;
		}
		offset = 0;
		return (err != k_ERROR_OUT_OF_BOUND);
	}
	
	public void saveRecordStore(){
		SharedPreferences.Editor editor = settings.edit();
		// Stores the index of the last value written; after five writes offset is 5, so the count
		// saved is 4.
		editor.putInt(m_REC_STORE+"num", offset-1);
		editor.commit();
		offset = 0;
	}

	/**
	 * When the target falls outside 0..k_MAX_SIZE-1, sets the error and leaves offset unchanged.
	 * It returns offset either way, so callers need getError to tell the cases apart. For example,
	 * offset 5 with seek(-2, k_P_CURRUNT) moves to 3.
	 */
	public int seek(int pos, byte state){
		int p = offset;
		if (state == k_P_CURRUNT){
			p = offset + pos;
		}else if (state == k_P_START){
			p = pos;
		}else if (state == k_P_END){
			p =ilen-1+pos;
		} 
		if (p >= k_MAX_SIZE || p <0 ) {			                                             	
			err = k_ERROR_OUT_OF_BOUND;
		}else {
			offset = p;
			err = k_SUCCESSFUL;
		}
		return offset;
	}
	
	public int lenght(){
		return ilen;
	}

	public byte getError(){
		return err;
	}

	private void logDebug(String str){
		System.err.println("Msg: "+str);

	}

	
}
