package cc.coach.bodyplus.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

/**
 * Like SQLiteOpenHelper, but the database file lives at a chosen path (the training folders on
 * external storage) instead of the app's databases folder. dbName may be a full path; a relative
 * name is placed inside filePath. The folder is created on first open. Versioning works as in
 * SQLiteOpenHelper: onCreate for a new file, onUpgrade when the stored version is lower.
 */
public abstract class ToSDCardSQLiteOpenHelper {
    private final Context mContext;
    private final String mFilePath;
    private final String mName;
    private final SQLiteDatabase.CursorFactory mFactory;
    private final int mNewVersion;

    private SQLiteDatabase mDatabase;
    private boolean mIsInitializing;

    public ToSDCardSQLiteOpenHelper(Context context, String filePath, String dbName,
                                    SQLiteDatabase.CursorFactory factory, int version) {
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        mContext = context;
        mFilePath = filePath;
        mName = dbName;
        mFactory = factory;
        mNewVersion = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
            return mDatabase;
        }
        if (mIsInitializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }
        SQLiteDatabase db = null;
        mIsInitializing = true;
        try {
            db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(), mFactory);
            int version = db.getVersion();
            if (version != mNewVersion) {
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, version, mNewVersion);
                    }
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            onOpen(db);
            if (mDatabase != null && mDatabase.isOpen()) {
                mDatabase.close();
            }
            mDatabase = db;
            return db;
        } finally {
            mIsInitializing = false;
            if (db != null && db != mDatabase) {
                db.close();
            }
        }
    }

    /**
     * The writable database when it can be opened, else the file opened read-only.
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase;
        }
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            File file = getDatabaseFile();
            mDatabase = SQLiteDatabase.openDatabase(file.getPath(), mFactory, SQLiteDatabase.OPEN_READONLY);
            onOpen(mDatabase);
            return mDatabase;
        }
    }

    public synchronized void close() {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    private File getDatabaseFile() {
        File file = new File(mName);
        if (!file.isAbsolute()) {
            file = new File(mFilePath, mName);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }
}
