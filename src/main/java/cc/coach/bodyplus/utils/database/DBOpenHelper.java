/*
 * Opens a SQLite database at a caller-given path and name through ToSDCardSQLiteOpenHelper at
 * schema version 5, creating four tables when they are missing.
 */
package cc.coach.bodyplus.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBOpenHelper extends ToSDCardSQLiteOpenHelper {
    public static final String DIR = "bodyplus";
    private static final String NAME = "bodydata.db";
    private static final int VERSION = 5;


    public DBOpenHelper(Context context, String FilePath, String dbName) {
        super(context, FilePath, dbName, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running this on an existing database only adds
        // missing tables.
        db.execSQL("create TABLE IF NOT EXISTS tb_hrAndBr_data(dataID integer primary key AUTOINCREMENT,itemID integer,dateTime text,value integer,type text)");
        db.execSQL("create TABLE IF NOT EXISTS tb_free_log_data(dataID integer primary key AUTOINCREMENT,dateTime INT,freeType text,describe INT,value text)");
        //用于存储手环采集到的 bph  hr rate数据
        db.execSQL("create TABLE IF NOT EXISTS tb_bpHrBr_data(id integer primary key AUTOINCREMENT,hrRate integer,brRate integer)");
        //用于存储运动休息的标记信息
        db.execSQL("create TABLE IF NOT EXISTS tb_bpOperation_data(id integer primary key AUTOINCREMENT,stamp integer,offsets text,type integer,descs text,rssi integer,extends text)");
    }

    /**
     * An upgrade re-runs onCreate: tables already present keep their old columns and rows, and
     * only absent tables are created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
