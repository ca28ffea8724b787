/*
 * Walks a RecordStore's records in ascending id order, skipping ids that hold no record.
 */
package braveNia.game.android;

public class RecordEnumeration {
	private RecordStore rs = null;
	private int index = 0;
	private int iReal = 0;
	public RecordEnumeration(RecordStore r)	{
		rs = r;
	}
	
	public boolean hasNextElement(){
		return iReal < rs.getNumRecords();
	}
	
	public byte[] nextRecord(){
		byte[] arr;
		
		// Ids start at 1: with records 1 and 3 stored, the second call skips 2 and returns record
		// 3.
		index++;
		arr = rs._getRecord(index);
			
		// skip ids that hold no record
		while ((arr == null) && (index < rs.getRecordIdEnd()))
		{
			index++;
			arr = rs._getRecord(index);
		}
		if (arr != null)
			iReal++;
		return arr;
	}
}
