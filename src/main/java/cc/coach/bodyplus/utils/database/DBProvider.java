/*
 * Opens SQLite databases through a new helper on each call, preferring a writable handle and
 * falling back to a read-only one when the writable open throws; close shuts a handle and frees
 * SQLite memory. All methods are static synchronized on DBProvider, so opens and closes run one at
 * a time. Each returned handle belongs to the caller, who passes it to close.
 */
package cc.coach.bodyplus.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBProvider {

	/**
	 * 创建并打开数据库
	 */
	public static synchronized SQLiteDatabase open(Context context) {
		SQLiteDatabase sdb = null;
		DBHelper dbhelper = new DBHelper(context);
		try {
			sdb = dbhelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			// If the read-only open also throws, that exception leaves this method uncaught.
			if (dbhelper != null) {
				sdb = dbhelper.getReadableDatabase();
			}
		}
		return sdb;
	}


	//创建用户数据表（特定名称，可自选）并打开
	public static synchronized SQLiteDatabase open(Context context, String FilePath, String dbName) {
		SQLiteDatabase sdb = null;
		DBOpenHelper dbhelper = new DBOpenHelper(context, FilePath, dbName);
		try {
			sdb = dbhelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			if (dbhelper != null) {
				sdb = dbhelper.getReadableDatabase();
			}
		}
		return sdb;
	}

	//创建存储文件数据表
	public static synchronized SQLiteDatabase open(Context context,String MovementType, String FilePath, String fileDbName) {
		SQLiteDatabase sdb = null;
		DBOpenHelper dbhelper = new DBOpenHelper(context, FilePath, fileDbName);
		try {
			sdb = dbhelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			if (dbhelper != null) {
				sdb = dbhelper.getReadableDatabase();
			}
		}
		return sdb;
	}



	/**
	 * A null or already closed handle is skipped, and exceptions during closing are printed, not
	 * thrown.
	 */
	public static synchronized void close(SQLiteDatabase sdb) {
		if (sdb != null && sdb.isOpen()) {
			try {
				sdb.close();
				SQLiteDatabase.releaseMemory();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
