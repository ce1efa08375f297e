package com.soldenia.common.byh.db;

import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * The stored push messages: each has a business type (e.g. "311" a registration) and a read
 * status (0 unread, 1 read).
 */
public class PushDao {
    static final String TABLE = "push_message";
    static final String COLUMN_BUS_TYPE = "bus_type";
    static final String COLUMN_READ_STATUS = "read_status";

    private final SQLiteOpenHelper mHelper;

    PushDao(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    /** Gives every push message of busType the read status; answers how many changed. */
    public int readAllPush(int readStatus, String busType) {
        SQLiteStatement update = mHelper.getWritableDatabase().compileStatement(
                "UPDATE " + TABLE + " SET " + COLUMN_READ_STATUS + " = ? WHERE "
                        + COLUMN_BUS_TYPE + " = ? AND " + COLUMN_READ_STATUS + " != ?");
        try {
            update.bindLong(1, readStatus);
            update.bindString(2, busType);
            update.bindLong(3, readStatus);
            return update.executeUpdateDelete();
        } finally {
            update.close();
        }
    }
}
