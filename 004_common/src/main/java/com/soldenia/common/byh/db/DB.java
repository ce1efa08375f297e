package com.soldenia.common.byh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

/**
 * The app's local database of push messages (SQLite), one per application. Its work is disk work:
 * run it off the main thread.
 */
public class DB {
    static final String DB_NAME = "byh_push.db";
    private static final int DB_VERSION = 1;

    private static DB sInstance;

    private final Context mAppContext;
    private final PushDao mPushDao;

    private DB(Context appContext) {
        mAppContext = appContext;
        mPushDao = new PushDao(new Helper(appContext));
    }

    /** The database of the running application (Utils.init must have run). */
    public static synchronized DB getInstance() {
        Context app = Utils.getApp();
        if (sInstance == null || sInstance.mAppContext != app) {
            sInstance = new DB(app);
        }
        return sInstance;
    }

    public PushDao pushDao() {
        return mPushDao;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + PushDao.TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + PushDao.COLUMN_BUS_TYPE + " TEXT NOT NULL, "
                    + "content TEXT, "
                    + PushDao.COLUMN_READ_STATUS + " INTEGER NOT NULL DEFAULT 0, "
                    + "create_time INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
