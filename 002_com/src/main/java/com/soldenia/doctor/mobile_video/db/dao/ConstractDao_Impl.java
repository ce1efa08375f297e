/*
 * Room data access for the `last_call_info` table, mapping each row to a `ConstractEntity`. The
 * constructor builds one insert adapter and one update adapter on the shared `RoomDatabase`, and
 * the write methods reuse them. `addCall` and `updateCall` wrap a single transactional write in an
 * RxJava `Single`, so nothing touches the database until it is subscribed. `getCallList` and
 * `getCall` return `Flowable`s that watch the table and re-run their query, rebuilding entities
 * from cursor columns looked up by name. Each query method acquires its pooled statement when
 * called and releases it only when the callable is finalized.
 */
package com.soldenia.doctor.mobile_video.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldenia.doctor.mobile_video.entity.ConstractEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConstractDao_Impl implements ConstractDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO, so the INSERT text and bind logic are reused for every `addCall`.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConstractEntity;

  /**
   * Used only by `updateCall`; it locates rows by primary key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConstractEntity;

  public ConstractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConstractEntity = new EntityInsertionAdapter<ConstractEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a new rowid. For example,
        // `_id` 0 gets an auto id and `_id` 5 is stored as 5. With OR ABORT, a clash on an
        // existing `_id` fails the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `last_call_info`(`_id`,`constract_name`,`room_number`,`head_icon`,`phone`,`date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConstractEntity value) {
        // Bind indexes 1 to 6 must follow the column order in the INSERT text above. Each null
        // string field is bound as SQL NULL rather than skipped.
        stmt.bindLong(1, value.get_id());
        if (value.getConstractName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConstractName());
        }
        if (value.getRoomNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomNumber());
        }
        if (value.getConstractHeadicon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConstractHeadicon());
        }
        if (value.getConstractPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConstractPhone());
        }
        if (value.getCallTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallTime());
        }
      }
    };
    this.__updateAdapterOfConstractEntity = new EntityDeletionOrUpdateAdapter<ConstractEntity>(__db) {
      @Override
      public String createQuery() {
        // `_id` is set to the same value it is matched on, so the key never changes. An entity
        // whose id matches no row updates nothing.
        return "UPDATE OR ABORT `last_call_info` SET `_id` = ?,`constract_name` = ?,`room_number` = ?,`head_icon` = ?,`phone` = ?,`date` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConstractEntity value) {
        stmt.bindLong(1, value.get_id());
        if (value.getConstractName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConstractName());
        }
        if (value.getRoomNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomNumber());
        }
        if (value.getConstractHeadicon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConstractHeadicon());
        }
        if (value.getConstractPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConstractPhone());
        }
        if (value.getCallTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallTime());
        }
        // Index 7 feeds the WHERE clause and repeats the id bound at index 1.
        stmt.bindLong(7, value.get_id());
      }
    };
  }

  @Override
  public Single<Long> addCall(final ConstractEntity entity) {
    // `fromCallable` defers the insert until subscription and runs it on the subscriber's
    // scheduler. Subscribing twice inserts twice.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // `insertAndReturnId` yields the new rowid. If the insert throws,
          // `setTransactionSuccessful` is skipped, `endTransaction` rolls back and the `Single`
          // emits the error.
          long _result = __insertionAdapterOfConstractEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateCall(final ConstractEntity entity) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // `_total` ends as the number of rows changed: 1 when the id matched a row, 0 otherwise.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfConstractEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<ConstractEntity>> getCallList() {
    final String _sql = "SELECT * FROM last_call_info";
    // Zero bind arguments. The same statement serves every re-run of the callable below, so it is
    // not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to `last_call_info` re-runs the callable and emits a fresh list. The `false` flag
    // means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"last_call_info"}, new Callable<List<ConstractEntity>>() {
      @Override
      public List<ConstractEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name, so the order returned by `SELECT *` does not matter. A
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfConstractName = CursorUtil.getColumnIndexOrThrow(_cursor, "constract_name");
          final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
          final int _cursorIndexOfConstractHeadicon = CursorUtil.getColumnIndexOrThrow(_cursor, "head_icon");
          final int _cursorIndexOfConstractPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // The list is presized to the row count, and an empty table yields an empty list rather
          // than null.
          final List<ConstractEntity> _result = new ArrayList<ConstractEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConstractEntity _item;
            _item = new ConstractEntity();
            final int _tmp_id;
            // The id is read back as an int, although the insert binds it as a long.
            _tmp_id = _cursor.getInt(_cursorIndexOfId);
            _item.set_id(_tmp_id);
            final String _tmpConstractName;
            _tmpConstractName = _cursor.getString(_cursorIndexOfConstractName);
            _item.setConstractName(_tmpConstractName);
            final String _tmpRoomNumber;
            _tmpRoomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
            _item.setRoomNumber(_tmpRoomNumber);
            final String _tmpConstractHeadicon;
            _tmpConstractHeadicon = _cursor.getString(_cursorIndexOfConstractHeadicon);
            _item.setConstractHeadicon(_tmpConstractHeadicon);
            final String _tmpConstractPhone;
            _tmpConstractPhone = _cursor.getString(_cursorIndexOfConstractPhone);
            _item.setConstractPhone(_tmpConstractPhone);
            final String _tmpCallTime;
            _tmpCallTime = _cursor.getString(_cursorIndexOfCallTime);
            _item.setCallTime(_tmpCallTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ConstractEntity> getCall(final String phone) {
    final String _sql = "SELECT * FROM last_call_info where phone=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // `phone` is bound once, when `getCall` is called, so every re-emission queries the same
    // number. A null phone binds NULL, and `phone=NULL` matches no row in SQL.
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"last_call_info"}, new Callable<ConstractEntity>() {
      @Override
      public ConstractEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfConstractName = CursorUtil.getColumnIndexOrThrow(_cursor, "constract_name");
          final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
          final int _cursorIndexOfConstractHeadicon = CursorUtil.getColumnIndexOrThrow(_cursor, "head_icon");
          final int _cursorIndexOfConstractPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final ConstractEntity _result;
          // Only the first matching row is read. The query has no ORDER BY, so when several rows
          // share a phone, which one is returned is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new ConstractEntity();
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOfId);
            _result.set_id(_tmp_id);
            final String _tmpConstractName;
            _tmpConstractName = _cursor.getString(_cursorIndexOfConstractName);
            _result.setConstractName(_tmpConstractName);
            final String _tmpRoomNumber;
            _tmpRoomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
            _result.setRoomNumber(_tmpRoomNumber);
            final String _tmpConstractHeadicon;
            _tmpConstractHeadicon = _cursor.getString(_cursorIndexOfConstractHeadicon);
            _result.setConstractHeadicon(_tmpConstractHeadicon);
            final String _tmpConstractPhone;
            _tmpConstractPhone = _cursor.getString(_cursorIndexOfConstractPhone);
            _result.setConstractPhone(_tmpConstractPhone);
            final String _tmpCallTime;
            _tmpCallTime = _cursor.getString(_cursorIndexOfCallTime);
            _result.setCallTime(_tmpCallTime);
          } else {
            // When no row matches the phone, the callable returns null rather than an empty
            // entity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
