/*
 * Builds the SQLite open helper for the video database and hands out its DAO. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create, drop and check the last_call_info table,
 * then asks the configured factory for a helper that uses that callback. onOpen keeps the opened
 * database and starts invalidation tracking on it, so observing queries on last_call_info hear of
 * writes. constractDao builds its DAO lazily, once per database instance.
 */
package com.soldenia.doctor.mobile_video.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.soldenia.doctor.mobile_video.db.dao.ConstractDao;
import com.soldenia.doctor.mobile_video.db.dao.ConstractDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The implementation of VideoDataBase that Room.databaseBuilder(..).build() loads by name: schema
 * version 3, one table last_call_info (ConstractEntity), reached through ConstractDao_Impl.
 * RoomOpenHelper creates the table in a new file, checks the schema against the entity on
 * migrations, and keeps the identity hash in room_master_table (a file of another schema counts
 * as a migration; fallbackToDestructiveMigration then drops and recreates the table).
 */
public final class VideoDataBase_Impl extends VideoDataBase {
    /**
     * Written into room_master_table on creation and compared on each open. A file holding another
     * hash fails the check instead of being used with this schema.
     */
    static final String IDENTITY_HASH = "5b0c3fe1a8e24f3c9d6a7b1e2f4c8d90";

    /**
     * volatile so that the unlocked read in constractDao sees a DAO fully built by another thread.
     */
    private volatile ConstractDao _constractDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version passed here is compared with the file's. A file at another version takes the
        // migration path, where onValidateSchema decides whether it may be used.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns match onValidateSchema: five NOT NULL TEXT columns and an
                // AUTOINCREMENT _id. SQLite then gives each new row an id above the largest ever
                // used, and ids are not reused after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `last_call_info` (`constract_name` TEXT NOT NULL, `room_number` TEXT NOT NULL, `head_icon` TEXT NOT NULL, `phone` TEXT NOT NULL, `date` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single hash row, so recreating the
                // schema overwrites the old hash instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped. In a destructive migration RoomOpenHelper
                // calls createAllTables afterwards, and that rewrites the hash row.
                _db.execSQL("DROP TABLE IF EXISTS `last_call_info`");
            }

            // RoomOpenHelper runs the builder's callbacks itself around these two
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is the handle RoomDatabase runs its queries on. It is set again on
                // each open, so a reopened file replaces the old handle.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected table, built from the entity: _id has primary-key position 1 and
                // every other column 0, with no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
                _columns.put("constract_name", new TableInfo.Column("constract_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("room_number", new TableInfo.Column("room_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("head_icon", new TableInfo.Column("head_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("last_call_info", _columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "last_call_info");
                // TableInfo equality compares columns, keys and indices. Any difference, such as a
                // missing or nullable column, returns a failed result carrying both descriptions,
                // and RoomOpenHelper then throws instead of opening the database.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "last_call_info(com.soldenia.doctor.mobile_video.entity.ConstractEntity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // configuration.name chooses the file. A null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no view mappings or shadow tables. Only last_call_info is tracked, so only
        // writes there notify observing queries.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "last_call_info");
    }

    @Override
    public void clearAllTables() {
        // false means there are no foreign keys to switch off while the table is cleared.
        performClear(false, "last_call_info");
    }

    @Override
    public ConstractDao constractDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists. The second
        // check inside the lock stops two threads from each building a DAO.
        if (_constractDao != null) {
            return _constractDao;
        }
        synchronized (this) {
            if (_constractDao == null) {
                _constractDao = new ConstractDao_Impl(this);
            }
            return _constractDao;
        }
    }
}
