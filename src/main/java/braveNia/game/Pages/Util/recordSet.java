/*
 * Stores string arrays in named record stores. The array form of saveRMS deletes the store and
 * writes each entry under its index, loadRMS reads indices 0 to size-1 back, and the
 * three-argument saveRMS overwrites one entry in place.
 */
package braveNia.game.Pages.Util;

import braveNia.game.android.RecordStore;

public class recordSet {


	public static String[] loadRMS(String filename, int size) {
		String[] rc = new String[size];
		try {
			RecordStore rec = RecordStore.openRecordStore(filename);
			for (int i = 0; i < rc.length; i++) {
				rc[i] = rec.getRecord(i);
				// One missing record makes the whole load fail, so callers get null rather than a
				// partly filled array.
				if (rc[i] == null) {
					rec.closeRecordStore();
					return null;
				}
				System.out.println("load " + rc[i]);
			}
			rec.closeRecordStore();
			return rc;
		} catch (Exception e) {
			System.out.println("Loi LOad record set");
			e.printStackTrace();
		}
		return null;
	}

	public static void saveRMS(String filename, String[] rc) {
		try {
			// Deleting first drops any records past this array's length that a longer earlier save
			// left behind.
			clearRecordBoard(filename);
			RecordStore rec = RecordStore.openRecordStore(filename);
			for (int i = 0; i < rc.length; i++) {
				rec.addRecord(rc[i], i);
				System.out.println("save " + i + " " + rc[i]);
			}
			rec.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Loi Save record set");
		}
	}

	public static void saveRMS(String filename, String rc, int id) {
		try {
			RecordStore rec = RecordStore.openRecordStore(filename);
			rec.setRecord(rc, id);
			System.out.println("edit " + id + " " + rc);
			rec.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Loi Save record set");
		}
	}

	public static void clearRecordBoard(String recordName) {
		try {
			RecordStore.deleteRecordStore(recordName);
		} catch (Exception e) {
			System.out.println("Khong ton tai rcst");
		}
	}
}
