/*
 * Persists the app's settings record in settings_table through Room, with suspend functions to
 * insert, update and read a single row. Both write adapters bind eighteen columns in one fixed
 * order, storing booleans as 0 or 1 and widening the float camera zoom to double. getSettingsAsync
 * reads the first row and returns null when the table is empty. getOrInsertSettings runs the
 * interface's default logic inside one Room transaction, so whatever reads and writes that logic
 * makes run together and are committed or rolled back together.
 */
package com.veltemex.app.data.persistance;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltemex.app.data.model.Settings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SettingsDao_Impl implements SettingsDao {
  /**
   * Database that both adapters and every query here run against; it also provides the transaction
   * calls the writes use.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the upsert for settings once and binds each Settings value into it.
   */
  private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;

  /**
   * Compiles the UPDATE matched by id and binds each Settings value into it.
   */
  private final EntityDeletionOrUpdateAdapter<Settings> __updateAdapterOfSettings;

  public SettingsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Settings value) {
        // Indexes 1 to 18 follow the column list in createQuery exactly; a change to one must be
        // mirrored in the other or values land in the wrong columns.
        statement.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are bound as 1 for true and 0 for false, and getSettingsAsync reads any
        // non-zero value as true.
        _tmp = value.getOnBoardingPassed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getUserId());
        statement.bindString(4, value.getUserName());
        statement.bindString(5, value.getUserFirstName());
        statement.bindString(6, value.getUserLastName());
        statement.bindString(7, value.getUserEmail());
        statement.bindString(8, value.getUserToken());
        // Sharing code and avatar are the only nullable text fields, so only they bind NULL; the
        // other strings are always bound as text.
        if (value.getUserSharingCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUserSharingCode());
        }
        statement.bindLong(10, value.getUserTrackerId());
        final int _tmp_1;
        _tmp_1 = value.getUserHasSubscription() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (value.getAvatar() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAvatar());
        }
        final int _tmp_2;
        _tmp_2 = value.getUserLoggedIn() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShareMyLocation() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        // Coordinates are bound as doubles and read back with getDouble, so they keep full
        // precision.
        statement.bindDouble(15, value.getLastLatitude());
        statement.bindDouble(16, value.getLastLongitude());
        // The float zoom is widened to double for binding and narrowed back by getFloat on read; a
        // value such as 15.5f comes back unchanged.
        statement.bindDouble(17, (double) value.getCameraZoom());
        statement.bindLong(18, value.getUserPremiumFeature());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites the row with the same id, as the DAO's REPLACE strategy asks.
        return "INSERT OR REPLACE INTO `settings_table` (`id`,`onBoardingPassed`,`userId`,`userName`,`userFirstName`,`userLastName`,`userEmail`,`userToken`,`userSharingCode`,`userTrackerId`,`userHasSubscription`,`avatar`,`userLoggedIn`,`shareMyLocation`,`lastLatitude`,`lastLongitude`,`cameraZoom`,`userPremiumFeature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfSettings = new EntityDeletionOrUpdateAdapter<Settings>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Settings value) {
        // Binding matches the insert adapter for indexes 1 to 18, so a new column must be added in
        // both places.
        statement.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getOnBoardingPassed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getUserId());
        statement.bindString(4, value.getUserName());
        statement.bindString(5, value.getUserFirstName());
        statement.bindString(6, value.getUserLastName());
        statement.bindString(7, value.getUserEmail());
        statement.bindString(8, value.getUserToken());
        if (value.getUserSharingCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUserSharingCode());
        }
        statement.bindLong(10, value.getUserTrackerId());
        final int _tmp_1;
        _tmp_1 = value.getUserHasSubscription() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (value.getAvatar() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getAvatar());
        }
        final int _tmp_2;
        _tmp_2 = value.getUserLoggedIn() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShareMyLocation() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        statement.bindDouble(15, value.getLastLatitude());
        statement.bindDouble(16, value.getLastLongitude());
        statement.bindDouble(17, (double) value.getCameraZoom());
        statement.bindLong(18, value.getUserPremiumFeature());
        // Parameter 19 fills the WHERE clause, so only the row whose id matches this Settings
        // value changes; with no such row the update changes nothing.
        statement.bindLong(19, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an error instead of
        // replacing the clashing row.
        return "UPDATE OR ABORT `settings_table` SET `id` = ?,`onBoardingPassed` = ?,`userId` = ?,`userName` = ?,`userFirstName` = ?,`userLastName` = ?,`userEmail` = ?,`userToken` = ?,`userSharingCode` = ?,`userTrackerId` = ?,`userHasSubscription` = ?,`avatar` = ?,`userLoggedIn` = ?,`shareMyLocation` = ?,`lastLatitude` = ?,`lastLongitude` = ?,`cameraZoom` = ?,`userPremiumFeature` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insertSettings(final Settings settings,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the Callable as a transactional write off the caller's thread;
    // the coroutine resumes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettings.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSettings(final Settings settings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of updated rows, which is not used here, so updating a
          // missing row looks the same to the caller as a successful update.
          __updateAdapterOfSettings.handle(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getOrInsertSettings(final Continuation<? super Settings> continuation) {
    // withTransaction suspends until the default logic finishes and commits its work only if that
    // logic returns without throwing; the lambda passes Room's continuation through so the calls
    // inside join the same transaction.
    return RoomDatabaseKt.withTransaction(__db, c -> SettingsDao.DefaultImpls.getOrInsertSettings(SettingsDao_Impl.this, c), continuation);
  }

  @Override
  public Object getSettingsAsync(final Continuation<? super Settings> continuation) {
    // LIMIT 1 reads a single settings row; with no ORDER BY, SQLite decides which row comes back
    // if the table holds several.
    final String _sql = "SELECT * FROM settings_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // If the calling coroutine is cancelled, Room cancels this signal, which stops a query that is
    // still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Settings>() {
      @Override
      public Settings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name so the SELECT * order does not matter; a missing
          // column throws instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOnBoardingPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "onBoardingPassed");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userFirstName");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userLastName");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
          final int _cursorIndexOfUserSharingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userSharingCode");
          final int _cursorIndexOfUserTrackerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userTrackerId");
          final int _cursorIndexOfUserHasSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "userHasSubscription");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfUserLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "userLoggedIn");
          final int _cursorIndexOfShareMyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "shareMyLocation");
          final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
          final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
          final int _cursorIndexOfCameraZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraZoom");
          final int _cursorIndexOfUserPremiumFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "userPremiumFeature");
          final Settings _result;
          // moveToFirst is false on an empty table, which is how the method comes to return null
          // rather than a default Settings.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpOnBoardingPassed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnBoardingPassed);
            _tmpOnBoardingPassed = _tmp != 0;
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpUserFirstName;
            _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
            final String _tmpUserLastName;
            _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
            final String _tmpUserEmail;
            _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
            final String _tmpUserToken;
            _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
            final String _tmpUserSharingCode;
            // Sharing code and avatar are checked for NULL before reading, matching the only two
            // fields the writers may bind as NULL.
            if (_cursor.isNull(_cursorIndexOfUserSharingCode)) {
              _tmpUserSharingCode = null;
            } else {
              _tmpUserSharingCode = _cursor.getString(_cursorIndexOfUserSharingCode);
            }
            final int _tmpUserTrackerId;
            _tmpUserTrackerId = _cursor.getInt(_cursorIndexOfUserTrackerId);
            final boolean _tmpUserHasSubscription;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserHasSubscription);
            _tmpUserHasSubscription = _tmp_1 != 0;
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final boolean _tmpUserLoggedIn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserLoggedIn);
            _tmpUserLoggedIn = _tmp_2 != 0;
            final boolean _tmpShareMyLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShareMyLocation);
            _tmpShareMyLocation = _tmp_3 != 0;
            final double _tmpLastLatitude;
            _tmpLastLatitude = _cursor.getDouble(_cursorIndexOfLastLatitude);
            final double _tmpLastLongitude;
            _tmpLastLongitude = _cursor.getDouble(_cursorIndexOfLastLongitude);
            final float _tmpCameraZoom;
            // cameraZoom is stored as a double, and getFloat narrows it back to the float the
            // Settings constructor takes.
            _tmpCameraZoom = _cursor.getFloat(_cursorIndexOfCameraZoom);
            final int _tmpUserPremiumFeature;
            _tmpUserPremiumFeature = _cursor.getInt(_cursorIndexOfUserPremiumFeature);
            // Constructor arguments follow the same order as the bound columns, from id through
            // userPremiumFeature.
            _result = new Settings(_tmpId,_tmpOnBoardingPassed,_tmpUserId,_tmpUserName,_tmpUserFirstName,_tmpUserLastName,_tmpUserEmail,_tmpUserToken,_tmpUserSharingCode,_tmpUserTrackerId,_tmpUserHasSubscription,_tmpAvatar,_tmpUserLoggedIn,_tmpShareMyLocation,_tmpLastLatitude,_tmpLastLongitude,_tmpCameraZoom,_tmpUserPremiumFeature);
          } else {
            // A null result tells the caller that no settings row exists yet.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the tracker Flow, this one-shot query releases its pooled statement right after
          // the cursor closes, so each call acquires a fresh one.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are listed, because every column maps straight to a primitive, a boolean or
   * a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
