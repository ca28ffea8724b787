/*
 * Emulates a record store on SharedPreferences. Each store is a preferences file named after it,
 * and record n is kept as a string under the key made of the store name plus n. Byte-array calls
 * convert through UTF-8, and the int key "NUM" is read as the end of the id range that
 * RecordEnumeration scans. Most methods reopen the file by name, and most failures are printed or
 * answered with -1, 0 or null instead of thrown.
 */
package braveNia.game.android;

import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;

public class RecordStore {

	/**
	 * Returned as is by listRecordStores, whatever stores exist.
	 */
	private final static String lst[] = {"vMe"};
	private String FILENAME = null;
	private SharedPreferences settings;
	 
	/**
	 * Clears every key in the named preferences file, record keys and NUM alike.
	 */
	public static void deleteRecordStore(String m_rec_store) {
		SharedPreferences settings = Static.App.getSharedPreferences(m_rec_store, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	};
	
	public static RecordStore openRecordStore(String recordStoreName) throws RecordStoreException {
		return new RecordStore(recordStoreName);
	}
	
	/**
	 * Access mode and writability are ignored; every overload opens the store the same way.
	 */
	public static RecordStore openRecordStore(String recordStoreName, int authmode, boolean writable) throws RecordStoreException {
		return RecordStore.openRecordStore(recordStoreName);
	}
	
	public static RecordStore openRecordStore(String recordStoreName, String vendorName, String suiteName) throws RecordStoreException {
		return RecordStore.openRecordStore(recordStoreName);
	}
	
	private RecordStore(String RecordName) {
		this.FILENAME = RecordName;
		settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE);
	}
 
	public void closeRecordStore() {
		
	};
	
	 
	public static String[] listRecordStores(){ return lst; } 
	 
	public RecordEnumeration enumerateRecords(RecordFilter rf, RecordComparator rc, boolean flag) { 
		RecordEnumeration re = new RecordEnumeration(this);
		return re; 
	};
	
	 
	public int getNumRecords() { 
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		// Counts every stored key minus one, floored at 0: three keys give 2 and an empty file
		// gives 0.
		int ii = ((settings.getAll().size())-1);
		if ( ii < 0)
			ii = 0;
		return ii; 
	};
	
	public int getRecordIdEnd() { 
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		// Defaults to 1 when NUM was never written, so an enumeration over an empty store stops at
		// id 1.
		return (settings.getInt("NUM", 1)); 
	};
	
	 
	public int getRecordSize(int recordId){
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		if(settings == null || recordId < 0 || !settings.contains(""+FILENAME+recordId))
		{
			return -1;
		}
		
		String strR = settings.getString(""+FILENAME+recordId, "");
		// The size is the UTF-8 byte length of the stored string, not its character count; -1
		// marks a missing or negative id.
		return (strR.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
	};

	public void deleteRecord(int recordId){
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		if(settings == null || recordId < 0 || !settings.contains(""+FILENAME+recordId))
		{
			return;
		}
		SharedPreferences.Editor editor = settings.edit();
		String key = ""+FILENAME+recordId;
		editor.remove(key);
		editor.commit();
	};
	
	public int getRecord(int recordId, byte[] arrByte, int iOffset) throws Exception{
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		// Unlike the other readers, this one throws for an id below 1 or a missing key.
		if(settings == null || recordId < 1 || !settings.contains(""+FILENAME+recordId))
			throw new Exception("Error: getRecord()");
		
		try {
			String strR = settings.getString(""+FILENAME+recordId, "");
			
			if (strR.equals(""))
				return 0;
			byte[] arrSrc = strR.getBytes("UTF-8");
			// iOffset skips bytes of the stored record and the rest is copied to the start of
			// arrByte: "abcd" with iOffset 1 copies 3 bytes and returns 3.
			if (arrSrc.length <= iOffset)
				return 0;		
			
			int nret = arrSrc.length - iOffset;
			System.arraycopy(arrSrc, iOffset, arrByte, 0, nret);
			
			return nret;
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();;
		}
		return 0;
	};
	
	public byte[] _getRecord(int recordId){
		byte[] arrSrc = null;
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		
		if(settings == null || recordId < 1 || !settings.contains(""+FILENAME+recordId)){
			return arrSrc;
		}
		
		try {
			String strR = settings.getString(""+FILENAME+recordId, "");
			
			// An empty stored string is reported as no record, which lets RecordEnumeration skip
			// it.
			if (strR.equals(""))
				return null;
			arrSrc = strR.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();;
		}
		
		return arrSrc;
	}

	public String getRecord(int recordId) {
		String _rtVal = null;
		try
		{
			_rtVal = settings.getString(""+FILENAME+recordId, "");
			if (_rtVal.equals(""))
				_rtVal = null;			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return _rtVal;
	}
	/**
	 * iOffset is used as the record id, so adding under an existing id overwrites it, exactly as
	 * setRecord(String, int) does.
	 */
	public void addRecord(String str, int iOffset) {
	
		try
		{
			   SharedPreferences.Editor editor = settings.edit();
			   editor.putString(""+FILENAME+iOffset, str);
			   editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setRecord(String str, int iOffset) {
		try
		{
			   SharedPreferences.Editor editor = settings.edit();			   
			   editor.putString(""+FILENAME+iOffset, str);
			   editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setRecord(int recordId, byte[] arrByte, int iOffset, int _len) {
		SharedPreferences settings = Static.App.getSharedPreferences(FILENAME, android.content.Context.MODE_PRIVATE); 
		// Only overwrites an existing record: a missing id, an id below 1 or a slice past the end
		// of the array returns without writing.
		if(arrByte == null || iOffset + _len > arrByte.length || 
				settings == null || recordId < 1 || !settings.contains(""+FILENAME+recordId)){ 
			return;
		}
		try {
			SharedPreferences.Editor editor = settings.edit();			   
			editor.putString(""+FILENAME+recordId, new String( arrByte, iOffset, _len, "UTF-8"));
			editor.commit();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();;
		}
	}
	
	public void destroy(){
	} 
	public String getName(){ return FILENAME; };
}
