/*
 * Stores, reads and deletes rows of the mreel_history_offline_setting table on a Room database,
 * one row per MReelHistoryOfflineSetting. The constructor builds three adapters that hold the
 * insert, delete-by-id and update SQL and bind an entity's eight fields to it in a fixed column
 * order; the entity-based write methods pass through those adapters. The query methods each
 * prepare their own SQL, bind arguments, look up result columns by name and map each row back into
 * an entity, closing the statement in a finally block. RxJava methods go through RxRoom and
 * suspend methods through DBUtil.performSuspending, with reads marked read-only and writes wrapped
 * in a transaction. The database and the three adapters are the only shared state, and they are
 * set once in the constructor.
 */
package com.lanvalin.official.mreel.database.history;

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

/**
 * Rx methods return lazy Completable or Single objects, so their SQL runs only when subscribed,
 * and again on each new subscription. Suspend methods take a Continuation and run their SQL as
 * part of the suspend call itself.
 */
@SuppressWarnings(value = "unchecked")
public final class MReelHistoryOfflineSettingDao_Impl implements MReelHistoryOfflineSettingDao {
  /**
   * Source of the connection handed to every lambda below; each RxRoom and DBUtil call takes it to
   * open a connection and, for writes, a transaction.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and both insertSuspend overloads, so any change to its SQL or binding affects
   * all three.
   */
  private final EntityInsertAdapter<MReelHistoryOfflineSetting> __insertAdapterOfMReelHistoryOfflineSetting;

  /**
   * Matches rows by id alone, so the other fields of a passed entity have no effect on which row
   * is removed.
   */
  private final EntityDeleteOrUpdateAdapter<MReelHistoryOfflineSetting> __deleteAdapterOfMReelHistoryOfflineSetting;

  /**
   * Rewrites every column of the row whose id equals the entity's id; used by update and
   * updateSuspend.
   */
  private final EntityDeleteOrUpdateAdapter<MReelHistoryOfflineSetting> __updateAdapterOfMReelHistoryOfflineSetting;

  /**
   * Only stores the database and builds the adapters; no SQL is prepared or run until a method's
   * result is subscribed or suspended on.
   */
  public MReelHistoryOfflineSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMReelHistoryOfflineSetting = new EntityInsertAdapter<MReelHistoryOfflineSetting>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a key chosen by
        // SQLite for a rowid key, while any other id is stored as given. INSERT OR IGNORE skips a
        // row that breaks a constraint, such as an id already present, instead of raising an
        // error.
        return "INSERT OR IGNORE INTO `mreel_history_offline_setting` (`id`,`cognitoId`,`tackleId`,`createdAt`,`fishingDay`,`fishing`,`uploadedAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelHistoryOfflineSetting entity) {
        // Positions 1 to 8 must follow the column order in createQuery; adding a column means
        // changing both together. id is a primitive long and needs no null check.
        statement.bindLong(1, entity.getId());
        // Each nullable field is bound as SQL NULL when null, because bindText and bindBlob take a
        // non-null value.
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
        if (entity.getFishing() == null) {
          statement.bindNull(6);
        } else {
          // fishing is the only field stored as a blob; all other fields besides id are bound as
          // text.
          statement.bindBlob(6, entity.getFishing());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUploadedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUpdatedAt());
        }
      }
    };
    this.__deleteAdapterOfMReelHistoryOfflineSetting = new EntityDeleteOrUpdateAdapter<MReelHistoryOfflineSetting>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `mreel_history_offline_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelHistoryOfflineSetting entity) {
        // Only the key is bound; an entity whose id matches no row deletes nothing and raises no
        // error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfMReelHistoryOfflineSetting = new EntityDeleteOrUpdateAdapter<MReelHistoryOfflineSetting>() {
      @Override
      protected String createQuery() {
        // id is set to the same value it is matched on, so the key never changes. OR REPLACE makes
        // SQLite delete another row that would break a uniqueness constraint instead of failing
        // the update.
        return "UPDATE OR REPLACE `mreel_history_offline_setting` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`fishingDay` = ?,`fishing` = ?,`uploadedAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelHistoryOfflineSetting entity) {
        // Positions 1 to 8 repeat the insert adapter's order; position 9 below feeds the WHERE
        // clause.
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
        if (entity.getFishing() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getFishing());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUploadedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUpdatedAt());
        }
        // Same id as position 1; an entity whose id has no row changes nothing.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Completable insert(final MReelHistoryOfflineSetting... entity) {
    // Flags false, true mean a writable connection inside a transaction, so all entities in the
    // varargs are inserted together: if the block throws, the transaction is rolled back and none
    // remain. Rows skipped by OR IGNORE do not throw and do not undo the others.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
          __insertAdapterOfMReelHistoryOfflineSetting.insert(_connection, entity);
          return Unit.INSTANCE;
        });
  }

  @Override
  public Object insertSuspend(final MReelHistoryOfflineSetting entity,
      final Continuation<? super Long> $completion) {
    // Runs the same insert in a write transaction and hands the new row id back to the coroutine.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfMReelHistoryOfflineSetting.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  @Override
  public Object insertSuspend(final MReelHistoryOfflineSetting[] entity,
      final Continuation<? super List<Long>> $completion) {
    // Returns one id per entity, in the order the array holds them.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfMReelHistoryOfflineSetting.insertAndReturnIdsList(_connection, entity);
    }, $completion);
  }

  @Override
  public Completable delete(final MReelHistoryOfflineSetting... entity) {
    // Deletes each entity by id within one transaction; the count of removed rows is discarded by
    // the Completable.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
          __deleteAdapterOfMReelHistoryOfflineSetting.handleMultiple(_connection, entity);
          return Unit.INSTANCE;
        });
  }

  @Override
  public Completable deleteList(
      final MReelHistoryOfflineSetting... items) {
    // Same adapter, flags and SQL as delete, so both methods behave the same for the same
    // entities.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
          __deleteAdapterOfMReelHistoryOfflineSetting.handleMultiple(_connection, items);
          return Unit.INSTANCE;
        });
  }

  @Override
  public Completable update(final MReelHistoryOfflineSetting... entity) {
    // handleMultiple runs the update once per entity in the same transaction; the changed-row
    // count is dropped.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
          __updateAdapterOfMReelHistoryOfflineSetting.handleMultiple(_connection, entity);
          return Unit.INSTANCE;
        });
  }

  @Override
  public Object updateSuspend(final MReelHistoryOfflineSetting[] entity,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the total rows changed, summed over the entities: three entities of which two ids
      // exist give 2.
      return __updateAdapterOfMReelHistoryOfflineSetting.handleMultiple(_connection, entity);
    }, $completion);
  }

  @Override
  public Single<List<MReelHistoryOfflineSetting>> getAll() {
    // No WHERE or ORDER BY, so every row is returned in the order SQLite yields it.
    final String _sql = "SELECT * FROM mreel_history_offline_setting";
    // Flags true, false mean a read-only connection without a transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // The statement belongs to this lambda and is closed in the finally block, also when mapping
      // a row throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop; a column missing from the
        // table throws here instead of reading the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        // Stays empty when the table is empty, so the Single emits an empty list rather than
        // nothing.
        final List<MReelHistoryOfflineSetting> _result = new ArrayList<MReelHistoryOfflineSetting>();
        // step moves to the next row and returns false after the last one, ending the loop.
        while (_stmt.step()) {
          final MReelHistoryOfflineSetting _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          // isNull is checked before reading so that SQL NULL becomes Java null for each nullable
          // field.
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
          // Arguments are passed in the column order id, cognitoId, tackleId, createdAt,
          // fishingDay, fishing, uploadedAt, updatedAt, which must match the entity's constructor.
          _item = new MReelHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Only the statement is closed here; the connection is handled by RxRoom.
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<MReelHistoryOfflineSetting>> getAll(final String tackleId) {
    // A null tackleId is bound as NULL, and tackleId = NULL is never true in SQL, so that call
    // yields an empty list, not rows with a NULL tackleId.
    final String _sql = "SELECT * FROM mreel_history_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The query's single parameter is at position 1.
        int _argIndex = 1;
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
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final List<MReelHistoryOfflineSetting> _result = new ArrayList<MReelHistoryOfflineSetting>();
        while (_stmt.step()) {
          final MReelHistoryOfflineSetting _item;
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
          _item = new MReelHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt);
          _result.add(_item);
        }
        // Can be empty when no row has the given tackleId.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Long> getAllCount() {
    // count(*) always produces exactly one row, so an empty table gives 0 rather than no row.
    final String _sql = "SELECT count(*) FROM mreel_history_offline_setting";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        // Read by position 0 since the query returns one unnamed column.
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
        // Boxed Long; for these count queries the value is 0 or more.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Long> getAllCount(final String tackleId) {
    // As in getAll(tackleId), a null tackleId matches no row and the count is 0.
    final String _sql = "SELECT count(*) FROM mreel_history_offline_setting WHERE tackleId = ?";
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

  @Override
  public Single<MReelHistoryOfflineSetting> get(final long identity) {
    // Looks up one row by its key.
    final String _sql = "SELECT * FROM mreel_history_offline_setting WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // identity is a primitive long, so there is no null branch.
        _stmt.bindLong(_argIndex, identity);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final MReelHistoryOfflineSetting _result;
        // At most the first row is mapped; any further matching row is not read.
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
          _result = new MReelHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt);
        } else {
          // A null result from createSingle reaches subscribers as an EmptyResultSetException
          // error, not as a null value.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<MReelHistoryOfflineSetting> get(final String tackleId, final String fishingDay) {
    // Both filters must match; with no ORDER BY, when several rows share the tackleId and
    // fishingDay, which one is returned is not fixed by the query.
    final String _sql = "SELECT * FROM mreel_history_offline_setting WHERE tackleId = ? AND fishingDay = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // fishingDay fills the second placeholder.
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
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final MReelHistoryOfflineSetting _result;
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
          _result = new MReelHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt);
        } else {
          // No match ends in the Single's empty-result error, as in get(identity).
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getSuspend(final String tackleId, final String fishingDay,
      final Continuation<? super MReelHistoryOfflineSetting> $completion) {
    // Same query and mapping as get(tackleId, fishingDay), run as a suspend call instead of a
    // Single.
    final String _sql = "SELECT * FROM mreel_history_offline_setting WHERE tackleId = ? AND fishingDay = ?";
    // Read-only without a transaction, as in the Rx reads.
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
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final MReelHistoryOfflineSetting _result;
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
          _result = new MReelHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt);
        } else {
          // Here a missing row is handed to the coroutine as null, unlike the Rx variant, which
          // signals an error.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Single<MReelHistoryOfflineSetting> getNotUploaded(final String tackleId,
      final String startDate, final String endDate) {
    // Picks rows for one tackleId whose fishingDay lies in the half-open range [startDate,
    // endDate) and whose uploadedAt equals the empty string. The bounds are bound as text, so the
    // range follows text ordering and holds as a range only when fishingDay values share one
    // fixed-width format. A NULL uploadedAt never equals the empty string, so such rows are not
    // selected.
    final String _sql = "SELECT * FROM mreel_history_offline_setting WHERE tackleId = ? AND fishingDay >= ? AND fishingDay < ? AND uploadedAt = ''";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // startDate fills position 2, the inclusive lower bound.
        _argIndex = 2;
        if (startDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, startDate);
        }
        // endDate fills position 3, the exclusive upper bound; a null bound makes the comparison
        // never true, so nothing matches.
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
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final MReelHistoryOfflineSetting _result;
        // Only the first matching row is mapped, even when several days in the range qualify.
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
          _result = new MReelHistoryOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpFishingDay,_tmpFishing,_tmpUploadedAt,_tmpUpdatedAt);
        } else {
          // No qualifying row ends the Single with an empty-result error.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Long> getNotUploadedCount() {
    // Counts rows whose uploadedAt equals the empty string across every tackleId; rows with NULL
    // uploadedAt are not counted.
    final String _sql = "SELECT count(*) FROM mreel_history_offline_setting WHERE uploadedAt = '' ORDER BY id ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        // The count query returns one row, so this branch is taken for an empty table too, giving
        // 0.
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

  @Override
  public Completable delete(final String tackleId) {
    // Removes every row of one tackleId; a null tackleId matches nothing, so nothing is deleted.
    final String _sql = "DELETE FROM mreel_history_offline_setting WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A DELETE returns no rows, so one step runs it in full; the result is not checked.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable clear() {
    // Removes every row of the table in one write transaction.
    final String _sql = "DELETE FROM mreel_history_offline_setting";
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

  @Override
  public Object suspendDelete(final String tackleId,
      final Continuation<? super Unit> $completion) {
    // Same DELETE as delete(tackleId), run as a suspend call in a write transaction.
    final String _sql = "DELETE FROM mreel_history_offline_setting WHERE tackleId = ?";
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

  @Override
  public Completable deleteOtherUser(final String cognitoId) {
    // Deletes rows whose cognitoId is set and differs from the given one; rows with NULL cognitoId
    // are kept. With rows for A, B and NULL, passing A removes only the B row. A null argument
    // makes != NULL never true, so nothing is deleted.
    final String _sql = "DELETE FROM mreel_history_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoId == null) {
          // Bound as NULL when absent, which makes the call delete nothing.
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

  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      final Continuation<? super Unit> $completion) {
    // Same DELETE as deleteOtherUser, run as a suspend call.
    final String _sql = "DELETE FROM mreel_history_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  @Override
  public Completable updateTackleId(final String tackleId, final String localTackleId) {
    // Moves every row from one tackleId to another: the first argument is the new value, the
    // second the value being replaced. updateTackleId("T9", "L1") turns every L1 row into a T9
    // row.
    final String _sql = "UPDATE mreel_history_offline_setting SET tackleId = ? WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // New tackleId for the SET clause; null makes the matched rows' tackleId NULL.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        // Old tackleId for the WHERE clause; null matches no row, so nothing changes.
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

  @Override
  public Object suspendUpdateTackleId(final String tackleId, final String localTackleId,
      final Continuation<? super Unit> $completion) {
    // Same UPDATE as updateTackleId, run as a suspend call in a write transaction.
    final String _sql = "UPDATE mreel_history_offline_setting SET tackleId = ? WHERE tackleId = ?";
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

  @Override
  public Completable deleteByFishingDay(final List<String> tackleIds, final String fishingDay) {
    // The SQL text is built when the method is called, not when the Completable is subscribed,
    // because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM mreel_history_offline_setting WHERE tackleId IN (");
    // The size is read now but the list is read again for binding at subscribe time, so it must
    // keep the same size until then. A null list throws a NullPointerException here.
    final int _inputSize = tackleIds.size();
    // Writes one ? per element, separated by commas: two tackleIds give DELETE ... WHERE tackleId
    // IN (?,?) AND fishingDay = ?. An empty list gives IN (), which SQLite treats as matching no
    // row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND fishingDay = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the elements at positions 1 to n in list order; a null element is bound as NULL
        // and matches no row.
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // fishingDay takes the position after the list: with two tackleIds it is bound at position
        // 3.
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

  @Override
  public Completable deleteDataBetweenTimes(final long startUnixTime, final long endUnixTime) {
    // strftime('%s', createdAt) converts the createdAt text to Unix seconds, and BETWEEN includes
    // both ends, so start 100 and end 200 delete rows whose createdAt converts to 100 through 200.
    // A createdAt that SQLite cannot parse yields NULL and is never deleted; times without an
    // offset are read as UTC.
    final String _sql = "DELETE FROM mreel_history_offline_setting WHERE CAST(strftime('%s', createdAt) AS INTEGER) BETWEEN ? AND ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Both bounds are whole seconds; a start greater than the end matches no row.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps directly to long, String or byte[].
    return Collections.emptyList();
  }
}
