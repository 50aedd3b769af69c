package cc.coach.bodyplus.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own sensor database (bodydata.db in the databases folder), opened by
 * DBProvider.open(Context). It holds every table Database reads and writes: the upper and lower
 * muscle frames, the per-item heart and breath samples, the free-training log, the
 * heart/breath rate pairs and the operation records.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String NAME = "bodydata.db";
    private static final int VERSION = 5;

    public DBHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create TABLE IF NOT EXISTS tb_muscle_upper_data(dataID integer primary key AUTOINCREMENT,dateTime text,"
                + "ONE integer,TWO integer,THREE integer,FOUR integer,FIVE integer,SIX integer,SEVEN integer,EIGHT integer,"
                + "NINE integer,TEN integer,ELEVEN integer,TWELVE integer,THIRTEEN integer,FOURTEEN integer,FIFTEEN integer)");
        db.execSQL("create TABLE IF NOT EXISTS tb_muscle_lower_data(dataID integer primary key AUTOINCREMENT,dateTime text,"
                + "ONE integer,TWO integer,THREE integer,FOUR integer,FIVE integer,SIX integer,SEVEN integer,EIGHT integer,"
                + "NINE integer,TEN integer,ELEVEN integer,TWELVE integer)");
        db.execSQL("create TABLE IF NOT EXISTS tb_hrAndBr_data(dataID integer primary key AUTOINCREMENT,itemID integer,dateTime text,value integer,type text)");
        db.execSQL("create TABLE IF NOT EXISTS tb_free_log_data(dataID integer primary key AUTOINCREMENT,dateTime INT,freeType text,describe INT,value text)");
        db.execSQL("create TABLE IF NOT EXISTS tb_bpHrBr_data(id integer primary key AUTOINCREMENT,hrRate integer,brRate integer)");
        db.execSQL("create TABLE IF NOT EXISTS tb_bpOperation_data(id integer primary key AUTOINCREMENT,stamp integer,offsets text,type integer,descs text,rssi integer,extends text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
