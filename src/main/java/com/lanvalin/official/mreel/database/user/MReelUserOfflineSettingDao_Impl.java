/*
 * Maps rows of the mreel_user_offline_setting table to and from MReelUserOfflineSetting objects,
 * holding id, cognitoId, tackleId, two text timestamps and four byte-array columns. Three
 * statement adapters are built once in the constructor and shared by the batch insert, delete and
 * update methods. The query methods each prepare, bind, step and close their own SQLite statement
 * inside a block handed to RxRoom or DBUtil. RxJava methods return a Single or Completable that
 * runs its block on subscription, while the suspend variants run the same kind of block through a
 * Kotlin coroutine continuation. Writes run inside a transaction; reads run read-only and outside
 * one.
 */
package com.lanvalin.official.mreel.database.user;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access object for the user offline setting table; each public method is an override of
 * MReelUserOfflineSettingDao, so a change to a query here must keep the interface contract and the
 * entity's nine columns in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MReelUserOfflineSettingDao_Impl implements MReelUserOfflineSettingDao {
  // Database every block runs against; RxRoom and DBUtil take a connection from it for each call,
  // so this object keeps no connection of its own.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR IGNORE statement used by insert and both insertSuspend methods.
  private final EntityInsertAdapter<MReelUserOfflineSetting> __insertAdapterOfMReelUserOfflineSetting;

  // Binds only the id, so a delete removes the row whose primary key matches the entity, whatever
  // its other fields hold.
  private final EntityDeleteOrUpdateAdapter<MReelUserOfflineSetting> __deleteAdapterOfMReelUserOfflineSetting;

  // Rewrites every column of the row whose id matches the entity; shared by update and
  // updateSuspend.
  private final EntityDeleteOrUpdateAdapter<MReelUserOfflineSetting> __updateAdapterOfMReelUserOfflineSetting;

  // The adapters only hold SQL text and binding rules, so building them here does not touch the
  // database; statements are prepared later from whatever connection each call receives.
  public MReelUserOfflineSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMReelUserOfflineSetting = new EntityInsertAdapter<MReelUserOfflineSetting>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and leaves any other id as it is, so an entity
        // built with id 0 lets SQLite choose the id while id 7 is stored as 7; OR IGNORE skips a
        // row that breaks a constraint instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `mreel_user_offline_setting` (`id`,`cognitoId`,`tackleId`,`createdAt`,`uploadedAt`,`reelSetting`,`reelInfo`,`reelSpool`,`reelWearable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelUserOfflineSetting entity) {
        // Parameters are 1-based and follow the column list of the query: 1 id, 2 cognitoId, 3
        // tackleId, 4 createdAt, 5 uploadedAt, 6 to 9 the byte-array columns; reordering the
        // columns means renumbering every bind below.
        statement.bindLong(1, entity.getId());
        // Each nullable field is bound as SQL NULL when absent, since the text and blob binders
        // are given a value only when one is present.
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
        if (entity.getUploadedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUploadedAt());
        }
        if (entity.getReelSetting() == null) {
          statement.bindNull(6);
        } else {
          // Byte arrays are stored as raw blobs with no conversion, which is why no type
          // converters are needed for this entity.
          statement.bindBlob(6, entity.getReelSetting());
        }
        if (entity.getReelInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getReelInfo());
        }
        if (entity.getReelSpool() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReelSpool());
        }
        if (entity.getReelWearable() == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, entity.getReelWearable());
        }
      }
    };
    // Delete adapter for the varargs delete; rows are matched by id only.
    this.__deleteAdapterOfMReelUserOfflineSetting = new EntityDeleteOrUpdateAdapter<MReelUserOfflineSetting>() {
      @Override
      protected String createQuery() {
        // A matching id that no longer exists deletes nothing and raises no error.
        return "DELETE FROM `mreel_user_offline_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelUserOfflineSetting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter for the varargs update and updateSuspend.
    this.__updateAdapterOfMReelUserOfflineSetting = new EntityDeleteOrUpdateAdapter<MReelUserOfflineSetting>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with a uniqueness constraint on another
        // row, SQLite removes that other row rather than failing the update.
        return "UPDATE OR REPLACE `mreel_user_offline_setting` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`uploadedAt` = ?,`reelSetting` = ?,`reelInfo` = ?,`reelSpool` = ?,`reelWearable` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelUserOfflineSetting entity) {
        // Binds 1 to 9 set the new column values in the same order as the insert adapter.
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
        if (entity.getUploadedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUploadedAt());
        }
        if (entity.getReelSetting() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getReelSetting());
        }
        if (entity.getReelInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getReelInfo());
        }
        if (entity.getReelSpool() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReelSpool());
        }
        if (entity.getReelWearable() == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, entity.getReelWearable());
        }
        // The id is bound a second time for the WHERE clause; because both come from getId(), an
        // update never moves a row to a new id, and an entity whose id has no row updates nothing.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  // Inserts any number of entities in one transaction; a row skipped by OR IGNORE still lets the
  // Completable complete normally.
  @Override
  public Completable insert(final MReelUserOfflineSetting... entity) {
    // The false and true arguments mark the block as a write that runs inside a transaction, so a
    // failure partway through the array rolls back the rows already inserted in this call.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __insertAdapterOfMReelUserOfflineSetting.insert(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Coroutine form for one entity; the Long result is the row id SQLite assigned or kept.
  @Override
  public Object insertSuspend(final MReelUserOfflineSetting entity,
      final Continuation<? super Long> $completion) {
    // With OR IGNORE, Room reports an insert that was skipped as -1 rather than throwing, so
    // callers must check for that value.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> __insertAdapterOfMReelUserOfflineSetting.insertAndReturnId(__connection, entity), $completion);
  }

  // Coroutine form for an array; the returned list has one id per entity, in array order, with -1
  // for each skipped row.
  @Override
  public Object insertSuspend(final MReelUserOfflineSetting[] entity,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__connection) -> __insertAdapterOfMReelUserOfflineSetting.insertAndReturnIdsList(__connection, entity), $completion);
  }

  // Deletes each given entity by id inside one transaction; an empty array completes without
  // changing anything.
  @Override
  public Completable delete(final MReelUserOfflineSetting... entity) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      // handleMultiple runs the prepared delete once per entity on the same connection.
      __deleteAdapterOfMReelUserOfflineSetting.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Rewrites each given entity's row in one transaction, so either all rows in the array change or
  // none do.
  @Override
  public Completable update(final MReelUserOfflineSetting... entity) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __updateAdapterOfMReelUserOfflineSetting.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Coroutine form of update; the Integer result is the total number of rows changed across the
  // array.
  @Override
  public Object updateSuspend(final MReelUserOfflineSetting[] entity,
      final Continuation<? super Integer> $completion) {
    // handleMultiple sums the change counts, so entities whose id has no row add 0; for example
    // three entities of which two exist give 2.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> __updateAdapterOfMReelUserOfflineSetting.handleMultiple(__connection, entity), $completion);
  }

  // Returns every row in the table; with no ORDER BY the order is whatever SQLite yields.
  @Override
  public Single<List<MReelUserOfflineSetting>> getAll() {
    final String _sql = "SELECT * FROM mreel_user_offline_setting";
    // The true and false arguments mark the read as read-only and outside a transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
        // the Single if a column is absent from the result, for instance after a schema change
        // that drops it.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final int _columnIndexOfReelWearable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelWearable");
        // An empty table yields an empty list, never null.
        final List<MReelUserOfflineSetting> _result = new ArrayList<MReelUserOfflineSetting>();
        // Each step() advances to the next row and returns false once the rows run out, ending the
        // loop.
        while (_stmt.step()) {
          final MReelUserOfflineSetting _item;
          final long _tmpId;
          // id is read as a primitive long, so the entity's id is never null.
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
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpReelSetting;
          if (_stmt.isNull(_columnIndexOfReelSetting)) {
            _tmpReelSetting = null;
          } else {
            _tmpReelSetting = _stmt.getBlob(_columnIndexOfReelSetting);
          }
          final byte[] _tmpReelInfo;
          if (_stmt.isNull(_columnIndexOfReelInfo)) {
            _tmpReelInfo = null;
          } else {
            _tmpReelInfo = _stmt.getBlob(_columnIndexOfReelInfo);
          }
          final byte[] _tmpReelSpool;
          if (_stmt.isNull(_columnIndexOfReelSpool)) {
            _tmpReelSpool = null;
          } else {
            _tmpReelSpool = _stmt.getBlob(_columnIndexOfReelSpool);
          }
          final byte[] _tmpReelWearable;
          if (_stmt.isNull(_columnIndexOfReelWearable)) {
            _tmpReelWearable = null;
          } else {
            _tmpReelWearable = _stmt.getBlob(_columnIndexOfReelWearable);
          }
          // Constructor arguments follow the table's column order; the entity constructor must
          // keep that same order.
          _item = new MReelUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelSpool,_tmpReelWearable);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  // Same mapping as getAll() but filtered on tackleId; no match gives an empty list.
  @Override
  public Single<List<MReelUserOfflineSetting>> getAll(final String tackleId) {
    final String _sql = "SELECT * FROM mreel_user_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding null makes the filter tackleId = NULL, which SQL never treats as true, so a null
        // argument matches no rows rather than rows whose tackleId is NULL.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final int _columnIndexOfReelWearable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelWearable");
        final List<MReelUserOfflineSetting> _result = new ArrayList<MReelUserOfflineSetting>();
        while (_stmt.step()) {
          final MReelUserOfflineSetting _item;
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
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpReelSetting;
          if (_stmt.isNull(_columnIndexOfReelSetting)) {
            _tmpReelSetting = null;
          } else {
            _tmpReelSetting = _stmt.getBlob(_columnIndexOfReelSetting);
          }
          final byte[] _tmpReelInfo;
          if (_stmt.isNull(_columnIndexOfReelInfo)) {
            _tmpReelInfo = null;
          } else {
            _tmpReelInfo = _stmt.getBlob(_columnIndexOfReelInfo);
          }
          final byte[] _tmpReelSpool;
          if (_stmt.isNull(_columnIndexOfReelSpool)) {
            _tmpReelSpool = null;
          } else {
            _tmpReelSpool = _stmt.getBlob(_columnIndexOfReelSpool);
          }
          final byte[] _tmpReelWearable;
          if (_stmt.isNull(_columnIndexOfReelWearable)) {
            _tmpReelWearable = null;
          } else {
            _tmpReelWearable = _stmt.getBlob(_columnIndexOfReelWearable);
          }
          _item = new MReelUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelSpool,_tmpReelWearable);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts every row in the table.
  @Override
  public Single<Long> getAllCount() {
    // count(*) always produces exactly one row, so an empty table gives 0 rather than no result.
    final String _sql = "SELECT count(*) FROM mreel_user_offline_setting";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The else branch and the isNull check keep the block from failing if the statement yields
        // no row or a NULL value; here the count is read from column 0 of the single row.
        if (_stmt.step()) {
          Long _result;
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
          return _result;
        } else {
          return null;
        }
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts rows whose tackleId equals the argument; as with getAll(tackleId), a null argument
  // matches nothing and yields 0.
  @Override
  public Single<Long> getAllCount(final String tackleId) {
    final String _sql = "SELECT count(*) FROM mreel_user_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        if (_stmt.step()) {
          Long _result;
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
          return _result;
        } else {
          return null;
        }
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one row by its id.
  @Override
  public Single<MReelUserOfflineSetting> get(final long id) {
    final String _sql = "SELECT * FROM mreel_user_offline_setting WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound as a long, so no null handling is needed for this parameter.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final int _columnIndexOfReelWearable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelWearable");
        final MReelUserOfflineSetting _result;
        // Only the first row is read; since id selects at most one row, a missing id leaves the
        // result null.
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
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpReelSetting;
          if (_stmt.isNull(_columnIndexOfReelSetting)) {
            _tmpReelSetting = null;
          } else {
            _tmpReelSetting = _stmt.getBlob(_columnIndexOfReelSetting);
          }
          final byte[] _tmpReelInfo;
          if (_stmt.isNull(_columnIndexOfReelInfo)) {
            _tmpReelInfo = null;
          } else {
            _tmpReelInfo = _stmt.getBlob(_columnIndexOfReelInfo);
          }
          final byte[] _tmpReelSpool;
          if (_stmt.isNull(_columnIndexOfReelSpool)) {
            _tmpReelSpool = null;
          } else {
            _tmpReelSpool = _stmt.getBlob(_columnIndexOfReelSpool);
          }
          final byte[] _tmpReelWearable;
          if (_stmt.isNull(_columnIndexOfReelWearable)) {
            _tmpReelWearable = null;
          } else {
            _tmpReelWearable = _stmt.getBlob(_columnIndexOfReelWearable);
          }
          _result = new MReelUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelSpool,_tmpReelWearable);
        } else {
          // With no matching row the block yields null instead of an entity.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns at most one row for the tackleId; if several rows share it, only the first one SQLite
  // returns is mapped and the rest are ignored, with no ORDER BY to fix which.
  @Override
  public Single<MReelUserOfflineSetting> get(final String tackleId) {
    final String _sql = "SELECT * FROM mreel_user_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final int _columnIndexOfReelWearable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelWearable");
        final MReelUserOfflineSetting _result;
        // A single step() reads just the first matching row.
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
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpReelSetting;
          if (_stmt.isNull(_columnIndexOfReelSetting)) {
            _tmpReelSetting = null;
          } else {
            _tmpReelSetting = _stmt.getBlob(_columnIndexOfReelSetting);
          }
          final byte[] _tmpReelInfo;
          if (_stmt.isNull(_columnIndexOfReelInfo)) {
            _tmpReelInfo = null;
          } else {
            _tmpReelInfo = _stmt.getBlob(_columnIndexOfReelInfo);
          }
          final byte[] _tmpReelSpool;
          if (_stmt.isNull(_columnIndexOfReelSpool)) {
            _tmpReelSpool = null;
          } else {
            _tmpReelSpool = _stmt.getBlob(_columnIndexOfReelSpool);
          }
          final byte[] _tmpReelWearable;
          if (_stmt.isNull(_columnIndexOfReelWearable)) {
            _tmpReelWearable = null;
          } else {
            _tmpReelWearable = _stmt.getBlob(_columnIndexOfReelWearable);
          }
          _result = new MReelUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelSpool,_tmpReelWearable);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up a row by both tackleId and cognitoId; a null in either argument binds NULL, and an
  // equality test against NULL is never true, so no row is found.
  @Override
  public Single<MReelUserOfflineSetting> get(final String tackleId, final String cognitoId) {
    final String _sql = "SELECT * FROM mreel_user_offline_setting WHERE tackleId = ? AND cognitoId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // The index is set explicitly to 2 so the second placeholder, cognitoId, is bound in the
        // order the SQL lists them.
        _argIndex = 2;
        if (cognitoId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final int _columnIndexOfReelWearable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelWearable");
        final MReelUserOfflineSetting _result;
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
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpReelSetting;
          if (_stmt.isNull(_columnIndexOfReelSetting)) {
            _tmpReelSetting = null;
          } else {
            _tmpReelSetting = _stmt.getBlob(_columnIndexOfReelSetting);
          }
          final byte[] _tmpReelInfo;
          if (_stmt.isNull(_columnIndexOfReelInfo)) {
            _tmpReelInfo = null;
          } else {
            _tmpReelInfo = _stmt.getBlob(_columnIndexOfReelInfo);
          }
          final byte[] _tmpReelSpool;
          if (_stmt.isNull(_columnIndexOfReelSpool)) {
            _tmpReelSpool = null;
          } else {
            _tmpReelSpool = _stmt.getBlob(_columnIndexOfReelSpool);
          }
          final byte[] _tmpReelWearable;
          if (_stmt.isNull(_columnIndexOfReelWearable)) {
            _tmpReelWearable = null;
          } else {
            _tmpReelWearable = _stmt.getBlob(_columnIndexOfReelWearable);
          }
          _result = new MReelUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelSpool,_tmpReelWearable);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row with the given tackleId in one write transaction; a tackleId with no rows,
  // or null, removes nothing.
  @Override
  public Completable delete(final String tackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_user_offline_setting WHERE tackleId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // One step() runs the DELETE to completion; it returns no rows, so its result is not
        // checked.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in the table in one transaction, leaving the table itself in place.
  @Override
  public Completable clear() {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_user_offline_setting";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine twin of delete(String) with the same SQL, binding and null behaviour.
  @Override
  public Object suspendDelete(final String tackleId, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_user_offline_setting WHERE tackleId = ?";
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

  // Removes rows that belong to a cognitoId other than the given one while keeping rows whose
  // cognitoId is NULL; for rows with cognitoId A, B and NULL, calling with A deletes only B.
  @Override
  public Completable deleteOtherUser(final String cognitoId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // The IS NOT NULL test states the rule of keeping NULL rows, since a NULL cognitoId compared
      // with != yields NULL and that row is never deleted anyway.
      final String _sql = "DELETE FROM mreel_user_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument makes cognitoId != NULL evaluate to NULL for every row, so nothing is
        // deleted at all rather than every row with a set cognitoId.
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

  // Coroutine twin of deleteOtherUser, with the same SQL, the same kept NULL rows and the same
  // no-op on a null argument.
  @Override
  public Object suspendDeleteOtherUser(final String cognitoId, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_user_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  // Renames a tackleId on all rows that carry localTackleId; for example rows with tackleId L1
  // become T9 when called with T9 and L1.
  @Override
  public Completable updateTackleId(final String tackleId, final String localTackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // The first placeholder is the new value and the second the old one, matching the parameter
      // order of the method; swapping the binds would rename in the opposite direction.
      final String _sql = "UPDATE mreel_user_offline_setting SET tackleId = ? WHERE tackleId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null new tackleId sets the column to NULL on the matched rows, while a null
        // localTackleId matches no rows and changes nothing.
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
    });
  }

  // Coroutine twin of updateTackleId, with the same parameter order and null handling.
  @Override
  public Object suspendUpdateTackleId(final String tackleId, final String localTackleId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE mreel_user_offline_setting SET tackleId = ? WHERE tackleId = ?";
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

  // Room calls this to learn which type converters the DAO needs; the list is empty because every
  // column maps directly to a long, String or byte array.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
