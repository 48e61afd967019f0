/*
 * Stores and reads Stat records through Room. The insertion adapter fills seven columns from a
 * Stat, two shared no-argument statements do bulk update or delete work, and two queries read rows
 * or a single count. Two more methods build a statement at run time, with one placeholder for each
 * id. All SQL text comes from StringTransformUtils.transformString, so which table and columns
 * each statement touches is not visible here. Every write runs in its own transaction, which is
 * ended on both the success and the failure path. Each method first calls
 * assertNotSuspendingTransaction.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The insertion adapter and the two shared statements are built once, in the constructor. They are
 * then reused by every call on this instance.
 */
public final class StatDaoImpl implements StatDao {
    /**
     * The database that every statement runs against. Its transactions wrap each write method.
     */
    private final RoomDatabase __db;

    /**
     * Produces the insert statement from createQuery and fills it through bind. The seven
     * positions in bind must match the placeholders in that SQL.
     */
    private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

    /**
     * Acquired and released only by deleteUploaded.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Acquired and released only by resetUploadFlags.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only wires up the statement holders. Room compiles their SQL later, on first use.
     */
    public StatDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
            @Override
            public String createQuery() {
                // The insert SQL is produced at run time. It must contain exactly the seven
                // placeholders that bind fills, in the same order.
                String queryResult = StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return queryResult;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Stat value) {
                // Binding order is id, sessionId, eventName, content, statCacheTime, uploadEnable,
                // uploadSuccess. Changing this order silently writes values into the wrong
                // columns. Null strings go through bindNull, because Android's bindString rejects
                // a null value.
                stmt.bindLong(1, value.id);
                if (value.sessionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.content);
                }
                stmt.bindLong(5, value.statCacheTime);
                // Booleans are stored as integers, true as 1 and false as 0. queryPendingStats
                // turns them back into booleans with a != 0 test.
                final int tmp = value.uploadEnable ? 1 : 0;
                stmt.bindLong(6, tmp);
                final int tmp_1 = value.uploadSuccess ? 1 : 0;
                stmt.bindLong(7, tmp_1);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringTransformUtils.transformString("");
                // The shared statement's SQL takes no bound arguments, since deleteUploaded only
                // executes it.
                String queryResult = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return queryResult;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringTransformUtils.transformString("");
                String queryResult = StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return queryResult;
            }
        };
    }

    @Override
    public void insert(Stat stat) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the insert did not throw. On a Throwable,
        // endTransaction runs without it, so the insert is rolled back, and the error is rethrown.
        // Either way endTransaction runs exactly once.
        __db.beginTransaction();
        try {
            __insertionAdapterOfStat.insert(stat);
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            for (int i = 0; i < 10; i++) {}
            throw e;
        }
        __db.endTransaction();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void deleteUploaded() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after it ends, on
        // both paths. This lets the next call reuse the cached compiled statement.
        final SupportSQLiteStatement stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned by executeUpdateDelete is discarded. Callers cannot
            // tell how many rows changed.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfClear.release(stmt);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfClear.release(stmt);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void resetUploadFlags() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transact, release pattern as deleteUploaded, but on the other shared
        // statement.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfDeleteAll.release(stmt);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public List<Stat> queryPendingStats() {
        StringTransformUtils.transformString("");
        // Query SQL with no bound arguments, which is why _argCount is 0.
        final String sql = StringTransformUtils.transformString("");
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, _argCount);
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is read directly, not copied first. The null means the
        // query takes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<Stat> _result;
        try {
            // Column indices are looked up by name once, before the loop. If the result lacks a
            // column, getColumnIndexOrThrow throws, and the catch closes the cursor and releases
            // the query.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringTransformUtils.transformString(""));
            // The list is pre-sized to the row count. An empty result gives an empty list, never
            // null.
            _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                // id is read with getInt even though bind writes it with bindLong.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.sessionId = null;
                } else {
                    _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.eventName = null;
                } else {
                    _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
                // Any nonzero stored value counts as true, for example 1 gives true and 0 gives
                // false.
                _item.uploadEnable = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _item.uploadSuccess = _tmp_1 != 0;
                _result.add(_item);
            }
        } catch (Throwable e) {
            // The cursor is closed and the pooled query released before the error is rethrown, so
            // neither leaks on failure.
            _cursor.close();
            _statement.release();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        _cursor.close();
        // release returns the RoomSQLiteQuery to Room's pool. _statement must not be used after
        // this point.
        _statement.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return _result;
    }

    @Override
    public int countNotUploaded() {
        StringTransformUtils.transformString("");
        final String _sql = StringTransformUtils.transformString("");
        // Stays 0 when the query returns no rows.
        int _result = 0;
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // Only the first column of the first row is read. For example, a one-row result
                // holding 5 returns 5.
                _result = _cursor.getInt(0);
            }
        } catch (Throwable e) {
            _cursor.close();
            _statement.release();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        _cursor.close();
        _statement.release();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return _result;
    }

    @Override
    public void markAsUploading(final List<String> ids) {
        __db.assertNotSuspendingTransaction();
        // The SQL is assembled on each call as a prefix, then ids.size() comma-separated
        // placeholders, then a suffix. For three ids the middle part is "?,?,?". An empty list
        // adds no placeholders.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringTransformUtils.transformString(""));
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(StringTransformUtils.transformString(""));
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the placeholder count changes with the list size. No
        // shared statement is acquired or released here.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite positions start at 1. Each id, null included, takes the next position in list
        // order, so the count matches the placeholders appended above.
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Binding happens before the transaction starts, so only the execution itself sits inside
        // it. The transaction is ended on both paths.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        __db.endTransaction();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void markAsUploaded(final List<String> ids) {
        __db.assertNotSuspendingTransaction();
        // Built the same way as in markAsUploading. Only the run-time prefix and suffix text
        // differ.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringTransformUtils.transformString(""));
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(StringTransformUtils.transformString(""));
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the number of placeholders follows ids.size().
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Same single-transaction pattern: setTransactionSuccessful runs only if
        // executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        __db.endTransaction();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports that this DAO needs no type converters by returning Collections.emptyList, an
     * immutable empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        final List<Class<?>> tmp = Collections.emptyList();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tmp;
    }
}
