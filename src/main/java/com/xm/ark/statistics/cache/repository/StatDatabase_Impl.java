/*
 * Room implementation of StatDatabase at schema version 1. createOpenHelper wraps a RoomOpenHelper
 * delegate whose callbacks create, drop, validate and open the stat table. onOpen stores the
 * database and starts the invalidation tracker, which watches one table. RoomDatabase reads the
 * converter map and the empty auto-migration lists during setup. statDao() gives every caller the
 * same StatDaoImpl, built on first use.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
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

import com.obraren.step_obraren.StringTransformUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatDatabase_Impl extends StatDatabase {
  /**
   * Volatile so the unlocked read in statDao() sees a DAO that another thread published fully
   * constructed.
   */
  private volatile StatDao _statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching the @Database version; the two strings passed
    // after the delegate are the identity hashes that RoomOpenHelper compares with the hash stored
    // in the file to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs four SQL statements when the file is first created; they must stay in step with the
        // columns and index checked in onValidateSchema, or validation fails.
        _db.execSQL(StringTransformUtils.transformString((""))  );
        _db.execSQL(StringTransformUtils.transformString((""))  );
        _db.execSQL(StringTransformUtils.transformString((""))  );
        _db.execSQL(StringTransformUtils.transformString((""))  );
        if (67108864L > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; after the drop, each registered callback receives
        // onDestructiveMigration.
        _db.execSQL(StringTransformUtils.transformString((""))  );
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("i am a java");}
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is newly created, after the tables have been built, and notifies
        // each registered callback once.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        if (Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is started before user onOpen callbacks
        // run, so anything those callbacks set up already sees a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("i am a java");}
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
        if (Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: seven columns, the first being the only primary-key column (position 1)
        // and NOT NULL, the next three nullable and the last three NOT NULL, none with a default.
        final HashMap<String, TableInfo.Column> _columnsTableStat = new HashMap<String, TableInfo.Column>(7);
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStat.put(StringTransformUtils.transformString((""))  , new TableInfo.Column(StringTransformUtils.transformString((""))  , StringTransformUtils.transformString((""))  , true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and one unique index over a single column; changing this side without
        // changing createAllTables makes the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableStat = new HashSet<TableInfo.Index>(1);
        _indicesTableStat.add(new TableInfo.Index(StringTransformUtils.transformString((""))  , true, Arrays.asList(StringTransformUtils.transformString((""))  )));
        final TableInfo _infoTableStat = new TableInfo(StringTransformUtils.transformString((""))  , _columnsTableStat, _foreignKeysTableStat, _indicesTableStat);
        // Reads the live table definition from SQLite and compares it with the expected one; any
        // difference returns an invalid result whose message joins both definitions, and Room
        // reports that as an error when opening.
        final TableInfo _existingTableStat = TableInfo.read(_db, StringTransformUtils.transformString((""))  );
        if (! _infoTableStat.equals(_existingTableStat)) {
          RoomOpenHelper.ValidationResult _tmp = new RoomOpenHelper.ValidationResult(false, StringTransformUtils.transformString((""))    + _infoTableStat + StringTransformUtils.transformString((""))    + _existingTableStat);
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("i am a java");}
          return _tmp;
        }
        RoomOpenHelper.ValidationResult _tmp = new RoomOpenHelper.ValidationResult(true, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
        return _tmp;
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        for (int i=0;i<10;i++){

        }

      }
    }, StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
    // The helper takes the configured file name, so the per-process name chosen by
    // StatDatabaseProvider reaches SQLite here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    if (Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches only the
    // table named by the last argument.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker _tmp = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringTransformUtils.transformString(""));
    if (Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    return _tmp;
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the delete is committed only if execSQL does not throw.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringTransformUtils.transformString(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it still happens after a failed delete: a query is executed and
      // its cursor closed, and then one more statement runs only when no enclosing transaction is
      // still open.
      _db.query(StringTransformUtils.transformString(""))  .close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringTransformUtils.transformString((""))  );
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
    if (67108864L > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is built, Room checks that each converter listed by StatDaoImpl has been
    // supplied.
    _typeConvertersMap.put(StatDao.class, StatDaoImpl.getRequiredConverters());
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared: both the spec set and the migration list are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    if (67108864L > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> list = Arrays.asList();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("i am a java");}
    return list;
  }

  @Override
  public StatDao statDao() {
    // Lock-free fast path once the DAO exists; otherwise a double check under this instance's lock
    // lets concurrent first callers share one StatDaoImpl, returned through a local to avoid a
    // second volatile read.
    if (_statDao != null) {
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return _statDao;
    } else {
      StatDao _dao;
      synchronized(this) {
        if(_statDao == null) {
          _statDao = new StatDaoImpl(this);
        }
        _dao = _statDao;
      }
      if (67108864L > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
      return _dao;
    }
  }
}
