/*
 * Stores share trackers in the SQLite table trackers_table through Room and reads them back as a
 * stream. Each write wraps its statement in a transaction and runs it through Room's coroutine
 * support, so callers suspend instead of blocking. A tracker's nested User is split into seven
 * columns on write and rebuilt on read; a null user is written as NULL in all seven columns. Reads
 * come from a Flow that Room runs again after each change to trackers_table, so inserts, updates
 * and deletes made here reach collectors with no extra call.
 */
package com.veltemex.app.data.persistance;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltemex.app.data.model.api.ShareTracker;
import com.veltemex.app.data.model.api.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MembersDao_Impl implements MembersDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the begin,
   * success and end transaction calls each write uses.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the upsert once and binds each tracker into it on every insert.
   */
  private final EntityInsertionAdapter<ShareTracker> __insertionAdapterOfShareTracker;

  private final EntityDeletionOrUpdateAdapter<ShareTracker> __updateAdapterOfShareTracker;

  /**
   * One compiled DELETE shared across calls; every acquire must be paired with a release so the
   * next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTracker;

  public MembersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareTracker = new EntityInsertionAdapter<ShareTracker>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ShareTracker value) {
        // Parameter indexes follow the column order in createQuery: 1 is id, 2 is code, and so on
        // up to 14 for trackerId. Reordering either side without the other shifts every value into
        // the wrong column.
        statement.bindLong(1, value.getId());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the read path turns any
        // non-zero value back into true.
        _tmp = value.getConfirmed() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindString(5, value.getCreatedAt());
        statement.bindString(6, value.getTracker());
        statement.bindString(7, value.getLastPosition());
        final User _tmpUser = value.getUser();
        // A missing user writes NULL into all seven user columns, which is exactly the condition
        // getAllTrackers checks before it returns a null user.
        if (_tmpUser != null) {
          statement.bindLong(8, _tmpUser.getUserId());
          statement.bindString(9, _tmpUser.getUserName());
          statement.bindString(10, _tmpUser.getFirstName());
          statement.bindString(11, _tmpUser.getLastName());
          statement.bindString(12, _tmpUser.getEmail());
          // Avatar is the one user field that may be null, so it alone gets a null check here.
          if (_tmpUser.getAvatar() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpUser.getAvatar());
          }
          statement.bindLong(14, _tmpUser.getTrackerId());
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites the row with the same id, as the DAO's REPLACE strategy asks.
        return "INSERT OR REPLACE INTO `trackers_table` (`id`,`code`,`confirmed`,`enabled`,`createdAt`,`tracker`,`lastPosition`,`userId`,`userName`,`firstName`,`lastName`,`email`,`avatar`,`trackerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfShareTracker = new EntityDeletionOrUpdateAdapter<ShareTracker>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ShareTracker value) {
        statement.bindLong(1, value.getId());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        final int _tmp;
        _tmp = value.getConfirmed() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindString(5, value.getCreatedAt());
        statement.bindString(6, value.getTracker());
        statement.bindString(7, value.getLastPosition());
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          statement.bindLong(8, _tmpUser.getUserId());
          statement.bindString(9, _tmpUser.getUserName());
          statement.bindString(10, _tmpUser.getFirstName());
          statement.bindString(11, _tmpUser.getLastName());
          statement.bindString(12, _tmpUser.getEmail());
          if (_tmpUser.getAvatar() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpUser.getAvatar());
          }
          statement.bindLong(14, _tmpUser.getTrackerId());
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
        // Parameter 15 feeds the WHERE clause, so the row changed is the one whose id matches this
        // tracker; if no row has that id, nothing changes and no error is raised.
        statement.bindLong(15, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an error instead of
        // replacing the clashing row.
        return "UPDATE OR ABORT `trackers_table` SET `id` = ?,`code` = ?,`confirmed` = ?,`enabled` = ?,`createdAt` = ?,`tracker` = ?,`lastPosition` = ?,`userId` = ?,`userName` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`avatar` = ?,`trackerId` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteTracker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trackers_table WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertTracker(final ShareTracker shareTracker,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the Callable as a transactional write, off the caller's thread;
    // the suspend function resumes with Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction; if insert throws, the finally
        // block ends the transaction without it and the row is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShareTracker.insert(shareTracker);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateTracker(final ShareTracker shareTracker,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE and returns the number of changed rows, which is not used here.
          __updateAdapterOfShareTracker.handle(shareTracker);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteTracker(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction opens; the single placeholder is index 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTracker.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          // The outer finally releases the shared statement even when the delete or the
          // transaction throws, so it is never left held.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTracker.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ShareTracker>> getAllTrackers() {
    final String _sql = "SELECT * FROM trackers_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query runs without a transaction; Room watches the listed table
    // and, after each change to trackers_table, calls call again and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"trackers_table"}, new Callable<List<ShareTracker>>() {
      @Override
      public List<ShareTracker> call() throws Exception {
        // The cursor is closed in finally on each run, while the query object lives as long as the
        // Flow and is released in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the order SELECT * returns them in does
          // not matter; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTracker = CursorUtil.getColumnIndexOrThrow(_cursor, "tracker");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackerId");
          // The list is sized to the row count up front, so an empty table yields an empty list,
          // never null.
          final List<ShareTracker> _result = new ArrayList<ShareTracker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShareTracker _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final boolean _tmpConfirmed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConfirmed);
            _tmpConfirmed = _tmp != 0;
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpTracker;
            _tmpTracker = _cursor.getString(_cursorIndexOfTracker);
            final String _tmpLastPosition;
            _tmpLastPosition = _cursor.getString(_cursorIndexOfLastPosition);
            final User _tmpUser;
            // A User is null only when all seven user columns are NULL; if even one holds a value,
            // a User is built from all seven.
            if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfTrackerId)) {
              _tmpUser = null;
            } else {
              final int _tmpUserId;
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
              final String _tmpUserName;
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final int _tmpTrackerId;
              _tmpTrackerId = _cursor.getInt(_cursorIndexOfTrackerId);
              _tmpUser = new User(_tmpUserId,_tmpUserName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAvatar,_tmpTrackerId);
            }
            // The constructor takes user before lastPosition, which differs from the column order
            // used when binding.
            _item = new ShareTracker(_tmpId,_tmpCode,_tmpConfirmed,_tmpEnabled,_tmpCreatedAt,_tmpTracker,_tmpUser,_tmpLastPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage collected, because the
        // Flow may run it many times.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are listed, because every column here maps straight to an int, a boolean or
   * a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
