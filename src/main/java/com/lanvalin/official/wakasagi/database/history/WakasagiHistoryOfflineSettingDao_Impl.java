/*
 * Reads and writes rows of the wakasagi_history_offline_setting table through Room, offering each
 * operation as an RxJava Completable or Single and, for some, as a Kotlin suspend call that takes
 * a Continuation. Whole-entity writes go through three adapters built once in the constructor,
 * which bind an entity's ten fields by position into fixed INSERT, DELETE and UPDATE statements.
 * The other methods prepare their own SQL, bind their arguments, step the statement and close it
 * in a finally block. Every write runs as a non-read-only transaction and every read runs
 * read-only without one. Reads rebuild entities by finding each column by name and passing the ten
 * values, in table order, to the entity's constructor.
 */
package com.lanvalin.official.wakasagi.database.history;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WakasagiHistoryOfflineSettingDao_Impl implements WakasagiHistoryOfflineSettingDao {
  // Database every operation runs against; RxRoom and DBUtil take it to get a connection and, for
  // writes, to open a transaction on that connection.
  private final RoomDatabase __db;

  // Shared by insert and both insertSuspend overloads, so all three follow the same OR IGNORE and
  // nullif rules.
  private final EntityInsertAdapter<WakasagiHistoryOfflineSetting> __insertAdapterOfWakasagiHistoryOfflineSetting;

  // Shared by delete and deleteList, which therefore behave the same.
  private final EntityDeleteOrUpdateAdapter<WakasagiHistoryOfflineSetting> __deleteAdapterOfWakasagiHistoryOfflineSetting;

  // Shared by update and updateSuspend; only the shape of their return value differs.
  private final EntityDeleteOrUpdateAdapter<WakasagiHistoryOfflineSetting> __updateAdapterOfWakasagiHistoryOfflineSetting;

  // Only stores the database and builds the three adapters. No statement is prepared or run here,
  // so creating the DAO does not touch the database.
  public WakasagiHistoryOfflineSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Inserts all ten columns. Under OR IGNORE a row that breaks a constraint, such as an id
    // already in use, is skipped without an error, so callers are not told that it was dropped.
    this.__insertAdapterOfWakasagiHistoryOfflineSetting = new EntityInsertAdapter<WakasagiHistoryOfflineSetting>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 does not
        // claim key 0 and the table's own rule for a NULL key applies; any other id, say 7, is
        // inserted as 7, and is skipped by OR IGNORE if a row with 7 already exists.
        return "INSERT OR IGNORE INTO `wakasagi_history_offline_setting` (`id`,`cognitoId`,`tackleId`,`createdAt`,`fishingDay`,`fishingCatchAts`,`fishing`,`uploadedAt`,`updatedAt`,`resetAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WakasagiHistoryOfflineSetting entity) {
        // Positions 1 to 10 follow the column list in createQuery one for one, so adding, removing
        // or reordering a column means changing the query and this method together.
        statement.bindLong(1, entity.getId());
        // The text and blob bind calls take non-null values, so each nullable field is sent as SQL
        // NULL when it is absent.
        if (entity.getCognitoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCognitoId());
        }
        if (entity.getTackleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTackleId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCreatedAt());
        }
        if (entity.getFishingDay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFishingDay());
        }
        // fishingCatchAts and fishing are stored as raw byte arrays; their contents are not read
        // or checked here.
        if (entity.getFishingCatchAts() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getFishingCatchAts());
        }
        if (entity.getFishing() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getFishing());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUploadedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdatedAt());
        }
        // resetAt, like id, is a primitive long and so is always bound as a number, never as NULL.
        statement.bindLong(10, entity.getResetAt());
      }
    };
    // Deletes by id alone; the other fields of the passed entity play no part, and an entity whose
    // id has no row deletes nothing without any error.
    this.__deleteAdapterOfWakasagiHistoryOfflineSetting = new EntityDeleteOrUpdateAdapter<WakasagiHistoryOfflineSetting>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `wakasagi_history_offline_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WakasagiHistoryOfflineSetting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Rewrites every column of the row found by id. With UPDATE OR REPLACE, if the new values
    // clash with a uniqueness constraint held by another row, SQLite deletes that other row
    // instead of failing the update.
    this.__updateAdapterOfWakasagiHistoryOfflineSetting = new EntityDeleteOrUpdateAdapter<WakasagiHistoryOfflineSetting>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `wakasagi_history_offline_setting` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`fishingDay` = ?,`fishingCatchAts` = ?,`fishing` = ?,`uploadedAt` = ?,`updatedAt` = ?,`resetAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WakasagiHistoryOfflineSetting entity) {
        // The id goes both into SET (position 1) and into WHERE (position 11), so the key never
        // changes: an entity with id 7 rewrites only the other nine columns of row 7.
        statement.bindLong(1, entity.getId());
        if (entity.getCognitoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCognitoId());
        }
        if (entity.getTackleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTackleId());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCreatedAt());
        }
        if (entity.getFishingDay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFishingDay());
        }
        if (entity.getFishingCatchAts() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getFishingCatchAts());
        }
        if (entity.getFishing() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getFishing());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUploadedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUpdatedAt());
        }
        statement.bindLong(10, entity.getResetAt());
        // Must equal position 1 for the row to be found by its own key.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  // Inserts every entity in the varargs once the Completable is subscribed. Clashing entities are
  // dropped by OR IGNORE while the rest are still written.
  @Override
  public Completable insert(final WakasagiHistoryOfflineSetting... entity) {
    // false, true means writable and inside one transaction, so if a statement throws, the inserts
    // already made in this call are rolled back together.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfWakasagiHistoryOfflineSetting.insert(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Inserts one entity and hands back its row id through the continuation. The Object return type
  // is how a Kotlin suspend function looks when called from Java.
  @Override
  public Object insertSuspend(final WakasagiHistoryOfflineSetting entity,
      final Continuation<? super Long> $completion) {
    // Same writable-transaction flags as the Rx insert, but run as a coroutine rather than on
    // subscription.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfWakasagiHistoryOfflineSetting.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  // Array form of insertSuspend: the ids come back as a List in the same order as the entities in
  // the array.
  @Override
  public Object insertSuspend(final WakasagiHistoryOfflineSetting[] entity,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfWakasagiHistoryOfflineSetting.insertAndReturnIdsList(_connection, entity);
    }, $completion);
  }

  // Deletes each given entity by its id inside one transaction; entities without a stored row are
  // passed over quietly.
  @Override
  public Completable delete(final WakasagiHistoryOfflineSetting... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfWakasagiHistoryOfflineSetting.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Same adapter, flags and result as delete above; only the parameter name differs.
  @Override
  public Completable deleteList(final WakasagiHistoryOfflineSetting... items) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfWakasagiHistoryOfflineSetting.handleMultiple(_connection, items);
      return Unit.INSTANCE;
    });
  }

  // Rewrites each entity's row by id inside one transaction and reports only completion or error;
  // entities with no matching row change nothing.
  @Override
  public Completable update(final WakasagiHistoryOfflineSetting... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfWakasagiHistoryOfflineSetting.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Unlike update, returns how many rows the statements changed, summed over the array: updating
  // three entities of which one has no stored row gives 2.
  @Override
  public Object updateSuspend(final WakasagiHistoryOfflineSetting[] entity,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __updateAdapterOfWakasagiHistoryOfflineSetting.handleMultiple(_connection, entity);
    }, $completion);
  }

  // Reads every row into a new list. An empty table gives an empty list rather than an error, and
  // with no ORDER BY the row order is whatever SQLite returns.
  @Override
  public Single<List<WakasagiHistoryOfflineSetting>> getAll() {
    final String _sql = "SELECT * FROM wakasagi_history_offline_setting";
    // true, false means read-only and outside a transaction, since this query only reads.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are found by name once, before stepping, so the column order of SELECT
        // * does not matter; a column missing from the table throws here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishingCatchAts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingCatchAts");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfResetAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetAt");
        // Filled row by row below and handed back as the Single's value.
        final List<WakasagiHistoryOfflineSetting> _result = new ArrayList<WakasagiHistoryOfflineSetting>();
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final WakasagiHistoryOfflineSetting _item;
          final long _tmpId;
          // id is read with getLong and no NULL check, so a NULL in that column would come back as
          // 0.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          // Each nullable column is tested with isNull first, so SQL NULL becomes Java null rather
          // than a read from an absent value.
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          // Blob columns get the same NULL test before being read as byte arrays.
          final byte[] _tmpFishingCatchAts;
          if (_stmt.isNull(_columnIndexOfFishingCatchAts)) {
            _tmpFishingCatchAts = null;
          } else {
            _tmpFishingCatchAts = _stmt.getBlob(_columnIndexOfFishingCatchAts);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final long _tmpResetAt;
          _tmpResetAt = _stmt.getLong(_columnIndexOfResetAt);
          // Arguments follow the table's column order; this has to stay in line with the entity
          // constructor's parameter order.
          _item = new WakasagiHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishingCatchAts,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt,_tmpResetAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a column lookup or a read throws.
        _stmt.close();
      }
    });
  }

  // Same row mapping as getAll, but only for one tackleId. Binding null makes the condition
  // tackleId = NULL, which SQL never treats as true, so a null argument gives an empty list and
  // does not return rows whose tackleId is NULL.
  @Override
  public Single<List<WakasagiHistoryOfflineSetting>> getAll(final String tackleId) {
    final String _sql = "SELECT * FROM wakasagi_history_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The filter is bound before the column lookups; preparing the statement already fixes the
        // result columns, so this order has no effect on the lookups.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishingCatchAts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingCatchAts");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfResetAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetAt");
        final List<WakasagiHistoryOfflineSetting> _result = new ArrayList<WakasagiHistoryOfflineSetting>();
        while (_stmt.step()) {
          final WakasagiHistoryOfflineSetting _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final byte[] _tmpFishingCatchAts;
          if (_stmt.isNull(_columnIndexOfFishingCatchAts)) {
            _tmpFishingCatchAts = null;
          } else {
            _tmpFishingCatchAts = _stmt.getBlob(_columnIndexOfFishingCatchAts);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final long _tmpResetAt;
          _tmpResetAt = _stmt.getLong(_columnIndexOfResetAt);
          _item = new WakasagiHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishingCatchAts,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt,_tmpResetAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts every row in the table. count(*) always produces exactly one row, so an empty table
  // yields 0 here.
  @Override
  public Single<Long> getAllCount() {
    final String _sql = "SELECT count(*) FROM wakasagi_history_offline_setting";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        // The first step reads the single aggregate row.
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the rows of one tackleId in one read-only pass; a null tackleId counts 0, since
  // tackleId = NULL matches no row.
  @Override
  public Single<Long> getAllCount(final String tackleId) {
    final String _sql = "SELECT count(*) FROM wakasagi_history_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row by id. If none matches, the lambda returns null, and because an RxJava Single
  // cannot carry null, subscribers get an error instead of a value for a missing id.
  @Override
  public Single<WakasagiHistoryOfflineSetting> get(final long identity) {
    final String _sql = "SELECT * FROM wakasagi_history_offline_setting WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // identity is a primitive long, so unlike the text arguments it needs no null branch.
        _stmt.bindLong(_argIndex, identity);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishingCatchAts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingCatchAts");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfResetAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetAt");
        final WakasagiHistoryOfflineSetting _result;
        // step() is called at most once: the first matching row, if any, becomes the result.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final byte[] _tmpFishingCatchAts;
          if (_stmt.isNull(_columnIndexOfFishingCatchAts)) {
            _tmpFishingCatchAts = null;
          } else {
            _tmpFishingCatchAts = _stmt.getBlob(_columnIndexOfFishingCatchAts);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final long _tmpResetAt;
          _tmpResetAt = _stmt.getLong(_columnIndexOfResetAt);
          _result = new WakasagiHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishingCatchAts,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt,_tmpResetAt);
        } else {
          // Reached when the id matches no row.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row whose tackleId and fishingDay both match. If several rows share that
  // pair, which one comes first is not fixed, as the query has no ORDER BY. A null for either
  // argument matches nothing, so the Single then errors as in get(identity).
  @Override
  public Single<WakasagiHistoryOfflineSetting> get(final String tackleId, final String fishingDay) {
    final String _sql = "SELECT * FROM wakasagi_history_offline_setting WHERE tackleId = ? AND fishingDay = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // _argIndex is set to each placeholder's position: tackleId binds to 1 and fishingDay to
        // 2.
        _argIndex = 2;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishingCatchAts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingCatchAts");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfResetAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetAt");
        final WakasagiHistoryOfflineSetting _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final byte[] _tmpFishingCatchAts;
          if (_stmt.isNull(_columnIndexOfFishingCatchAts)) {
            _tmpFishingCatchAts = null;
          } else {
            _tmpFishingCatchAts = _stmt.getBlob(_columnIndexOfFishingCatchAts);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final long _tmpResetAt;
          _tmpResetAt = _stmt.getLong(_columnIndexOfResetAt);
          _result = new WakasagiHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishingCatchAts,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt,_tmpResetAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine form of get(tackleId, fishingDay), with the same query and mapping. Here no Single
  // is involved, so a missing row reaches the caller as a plain null through the continuation.
  @Override
  public Object getSuspend(final String tackleId, final String fishingDay,
      final Continuation<? super WakasagiHistoryOfflineSetting> $completion) {
    final String _sql = "SELECT * FROM wakasagi_history_offline_setting WHERE tackleId = ? AND fishingDay = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishingCatchAts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingCatchAts");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfResetAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetAt");
        final WakasagiHistoryOfflineSetting _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final byte[] _tmpFishingCatchAts;
          if (_stmt.isNull(_columnIndexOfFishingCatchAts)) {
            _tmpFishingCatchAts = null;
          } else {
            _tmpFishingCatchAts = _stmt.getBlob(_columnIndexOfFishingCatchAts);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final long _tmpResetAt;
          _tmpResetAt = _stmt.getLong(_columnIndexOfResetAt);
          _result = new WakasagiHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishingCatchAts,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt,_tmpResetAt);
        } else {
          // With no match this null is the value the coroutine resumes with.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Finds one row for tackleId whose fishingDay falls in a half-open range and whose uploadedAt is
  // exactly the empty text. Rows with a NULL uploadedAt do not match, since NULL = '' is never
  // true. Only the first matching row is read.
  @Override
  public Single<WakasagiHistoryOfflineSetting> getNotUploaded(final String tackleId,
      final String startDate, final String endDate) {
    // With startDate S and endDate E, a row whose fishingDay equals S is included and one whose
    // fishingDay equals E is not. A null for any of the three arguments makes its comparison
    // unknown, so no row matches and the Single errors.
    final String _sql = "SELECT * FROM wakasagi_history_offline_setting WHERE tackleId = ? AND fishingDay >= ? AND fishingDay < ? AND uploadedAt = ''";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // startDate binds to position 2 and endDate to position 3, matching the order of the
        // comparisons in the query.
        _argIndex = 2;
        if (startDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, endDate);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishingCatchAts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingCatchAts");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final int _columnIndexOfResetAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetAt");
        final WakasagiHistoryOfflineSetting _result;
        // Only this one step is taken, so further matching rows are never read.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final byte[] _tmpFishingCatchAts;
          if (_stmt.isNull(_columnIndexOfFishingCatchAts)) {
            _tmpFishingCatchAts = null;
          } else {
            _tmpFishingCatchAts = _stmt.getBlob(_columnIndexOfFishingCatchAts);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final long _tmpResetAt;
          _tmpResetAt = _stmt.getLong(_columnIndexOfResetAt);
          _result = new WakasagiHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishingCatchAts,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt,_tmpResetAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts rows of every tackleId whose uploadedAt is exactly the empty text; the single aggregate
  // row holds 0 when none match.
  @Override
  public Single<Long> getNotUploadedCount() {
    final String _sql = "SELECT count(*) FROM wakasagi_history_offline_setting WHERE uploadedAt = '' ORDER BY id ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row for one tackleId inside one transaction. A null tackleId deletes nothing,
  // since tackleId = NULL is never true.
  @Override
  public Completable delete(final String tackleId) {
    final String _sql = "DELETE FROM wakasagi_history_offline_setting WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // step() runs the DELETE; a write returns no rows, so its result is not read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes all rows of the table inside one transaction; the table itself stays in place.
  @Override
  public Completable clear() {
    final String _sql = "DELETE FROM wakasagi_history_offline_setting";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine counterpart of delete(tackleId), with the same SQL and the same null rule, resuming
  // with Unit once the delete is done.
  @Override
  public Object suspendDelete(final String tackleId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM wakasagi_history_offline_setting WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Keeps rows whose cognitoId is NULL or equal to the argument and deletes all others. Example:
  // with rows holding cognitoId A, B and NULL, passing A deletes only the B row. Passing null
  // deletes nothing, since cognitoId != NULL is never true.
  @Override
  public Completable deleteOtherUser(final String cognitoId) {
    // The IS NOT NULL test is what spares rows with a NULL cognitoId; without it they would still
    // survive, as NULL != ? is never true, but the test makes that explicit.
    final String _sql = "DELETE FROM wakasagi_history_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine counterpart of deleteOtherUser, with the same SQL and the same rules for NULL rows
  // and a null argument.
  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM wakasagi_history_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Changes tackleId on every row that has the old value: the first parameter is the new value and
  // the second the one to replace. Example: updateTackleId(T, L) turns every row with tackleId L
  // into T. A null localTackleId matches no row, and a null tackleId would set the matched rows to
  // NULL.
  @Override
  public Completable updateTackleId(final String tackleId, final String localTackleId) {
    // Parameter 1 feeds SET and parameter 2 feeds WHERE, so swapping the two arguments renames in
    // the opposite direction.
    final String _sql = "UPDATE wakasagi_history_offline_setting SET tackleId = ? WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // localTackleId selects the rows and is bound second to match the WHERE placeholder.
        _argIndex = 2;
        if (localTackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, localTackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine counterpart of updateTackleId with the same argument order and null rules.
  @Override
  public Object suspendUpdateTackleId(final String tackleId, final String localTackleId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE wakasagi_history_offline_setting SET tackleId = ? WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        if (localTackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, localTackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes rows of one fishingDay across several tackleIds at once. The SQL is built when the
  // method is called, with one placeholder per list element, but the values are bound later when
  // the Completable runs, so the list must keep its size in between. Example: three tackleIds give
  // IN (?,?,?) AND fishingDay = ?, with fishingDay at position 4.
  @Override
  public Completable deleteByFishingDay(final List<String> tackleIds, final String fishingDay) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM wakasagi_history_offline_setting WHERE tackleId IN (");
    // A null list throws here, at call time, before any Completable exists.
    final int _inputSize = tackleIds.size();
    // Appends _inputSize question marks separated by commas. An empty list gives IN (), which
    // SQLite evaluates as false, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND fishingDay = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Values are bound in list order starting at position 1; a null element binds NULL, and so
        // matches no row.
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The fishingDay position comes from the size taken at call time rather than from the loop
        // counter, so it lands right after the last list placeholder.
        _argIndex = 1 + _inputSize;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes rows whose createdAt, turned by strftime('%s') into whole seconds since the Unix
  // epoch, lies in the inclusive range. Example: start 100 and end 200 delete rows whose converted
  // createdAt is 100, 150 or 200, but not 201. A createdAt that SQLite's date functions cannot
  // read, or a NULL one, converts to NULL, and that row is kept.
  @Override
  public Completable deleteDataBetweenTimes(final long startUnixTime, final long endUnixTime) {
    // The CAST makes the strftime text compare as a number, so 99 sorts below 100 rather than
    // after it as text would.
    final String _sql = "DELETE FROM wakasagi_history_offline_setting WHERE CAST(strftime('%s', createdAt) AS INTEGER) BETWEEN ? AND ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Both bounds are bound as integers to match the integer cast on the left side of BETWEEN.
        _stmt.bindLong(_argIndex, startUnixTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endUnixTime);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column maps to a String, long or byte[] that SQLite stores
  // directly, so this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
