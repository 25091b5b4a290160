/*
 * Implements the Room database for settings_table and trackers_table and hands out their DAOs.
 * createOpenHelper wraps a delegate that creates, drops and validates the schema at version 2 and
 * records the identity hash. On open, the delegate stores the connection and starts the
 * invalidation tracker, which watches both tables. clearAllTables works through the same open
 * helper, and each DAO is built once with this database object as its owner and lock.
 */
package com.veltemex.app.data.persistance;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocationDatabase_Impl extends LocationDatabase {
  /**
   * Both DAO fields are volatile so that the unsynchronized null check in the getters sees a fully
   * constructed object published by another thread.
   */
  private volatile MembersDao _membersDao;

  private volatile SettingsDao _settingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares the version 2 given here, and the hash stored in room_master_table,
    // with the two strings at the end of this call to decide whether the file's schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the TableInfo entries in
        // onValidateSchema column for column. For example, userSharingCode and avatar lack NOT
        // NULL here and are marked not-null false there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`id` INTEGER NOT NULL, `onBoardingPassed` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userFirstName` TEXT NOT NULL, `userLastName` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `userToken` TEXT NOT NULL, `userSharingCode` TEXT, `userTrackerId` INTEGER NOT NULL, `userHasSubscription` INTEGER NOT NULL, `avatar` TEXT, `userLoggedIn` INTEGER NOT NULL, `shareMyLocation` INTEGER NOT NULL, `lastLatitude` REAL NOT NULL, `lastLongitude` REAL NOT NULL, `cameraZoom` REAL NOT NULL, `userPremiumFeature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `trackers_table` (`id` INTEGER NOT NULL, `code` TEXT, `confirmed` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `tracker` TEXT NOT NULL, `lastPosition` TEXT NOT NULL, `userId` INTEGER, `userName` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `avatar` TEXT, `trackerId` INTEGER, PRIMARY KEY(`id`))");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running table creation again
        // overwrites the hash rather than duplicating it. The string written equals the first hash
        // passed to RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fc776247feb6ec103d0fd205b66fad6')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing on a partially created schema. Registered
        // callbacks are told through onDestructiveMigration only after both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `settings_table`");
        db.execSQL("DROP TABLE IF EXISTS `trackers_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so any
        // query a callback makes already goes through change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before a migration runs; createAllTables makes no FTS
        // tables, which is also why the shadow-table map in createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Each column is given as name, SQL type, not-null flag, primary-key position and default.
        // Only id has position 1, which makes it the sole key, and no column has a default. The
        // capacity 18 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsSettingsTable = new HashMap<String, TableInfo.Column>(18);
        _columnsSettingsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("onBoardingPassed", new TableInfo.Column("onBoardingPassed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userFirstName", new TableInfo.Column("userFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userLastName", new TableInfo.Column("userLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userSharingCode", new TableInfo.Column("userSharingCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userTrackerId", new TableInfo.Column("userTrackerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userHasSubscription", new TableInfo.Column("userHasSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userLoggedIn", new TableInfo.Column("userLoggedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("shareMyLocation", new TableInfo.Column("shareMyLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("lastLatitude", new TableInfo.Column("lastLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("lastLongitude", new TableInfo.Column("lastLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("cameraZoom", new TableInfo.Column("cameraZoom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userPremiumFeature", new TableInfo.Column("userPremiumFeature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsTable = new TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable);
        // TableInfo.read inspects the table as it exists in the file. Any difference in columns,
        // foreign keys or indices makes equals fail, and the result then carries both descriptions
        // so the mismatch can be diagnosed.
        final TableInfo _existingSettingsTable = TableInfo.read(db, "settings_table");
        // A settings mismatch returns at once, so trackers_table is checked only when
        // settings_table passes.
        if (!_infoSettingsTable.equals(_existingSettingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_table(com.veltemex.app.data.model.Settings).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable);
        }
        // trackers_table expects 14 columns and no foreign keys or indices. code, userId,
        // userName, firstName, lastName, email, avatar and trackerId are nullable, matching the
        // create statement.
        final HashMap<String, TableInfo.Column> _columnsTrackersTable = new HashMap<String, TableInfo.Column>(14);
        _columnsTrackersTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("tracker", new TableInfo.Column("tracker", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("lastPosition", new TableInfo.Column("lastPosition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackersTable.put("trackerId", new TableInfo.Column("trackerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackersTable = new TableInfo("trackers_table", _columnsTrackersTable, _foreignKeysTrackersTable, _indicesTrackersTable);
        final TableInfo _existingTrackersTable = TableInfo.read(db, "trackers_table");
        if (!_infoTrackersTable.equals(_existingTrackersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trackers_table(com.veltemex.app.data.model.api.ShareTracker).\n"
                  + " Expected:\n" + _infoTrackersTable + "\n"
                  + " Found:\n" + _existingTrackersTable);
        }
        // This line is reached only when both tables equal their expected descriptions, so the
        // result is valid and carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5fc776247feb6ec103d0fd205b66fad6", "8999a77bc69686ce37347a7a073fb6a1");
    // The configuration reuses the caller's context and file name and attaches the RoomOpenHelper
    // callback; the factory from the Room configuration decides which SQLite helper backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views exist. Observers are notified only for
    // writes to the two listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings_table","trackers_table");
  }

  @Override
  public void clearAllTables() {
    // The main-thread assertion comes first, so a call from the UI thread fails before the
    // writable database is opened. Both DELETE statements then commit together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `settings_table`");
      _db.execSQL("DELETE FROM `trackers_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failed delete still closes the transaction. The
      // full WAL checkpoint then moves logged changes into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when the caller is already inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the two DAO interfaces to the converter classes its implementation reports;
    // Room uses this to match converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MembersDao.class, MembersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared here, so this method and
    // getAutoMigrations return fresh empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MembersDao locationsDao() {
    // The fast path returns the cached DAO without locking. Inside the lock the field is tested
    // again, so if two threads both saw null, only the first creates MembersDao_Impl and the
    // second returns that same object.
    if (_membersDao != null) {
      return _membersDao;
    } else {
      synchronized(this) {
        if(_membersDao == null) {
          _membersDao = new MembersDao_Impl(this);
        }
        return _membersDao;
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    // Follows the same pattern as locationsDao and uses the same lock, so at most one
    // SettingsDao_Impl is created per database object.
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }
}
