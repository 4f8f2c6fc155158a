/*
 * Stores and reads per-tackle reel setting rows in the SQLite table wakasagi_user_offline_setting
 * through Room, offering each operation either as an RxJava Completable or Single or as a
 * suspending call driven by a Kotlin Continuation. The constructor builds three entity adapters
 * once, and they hold the insert, delete-by-id and update SQL along with their parameter binding;
 * the query methods prepare their own statements instead. Every write runs on the shared
 * RoomDatabase as a non-read-only transaction, and every read runs read-only without one. Rows are
 * mapped to WakasagiUserOfflineSetting by column name, and each column other than id is checked
 * for SQL NULL before it is read.
 */
package com.lanvalin.official.wakasagi.database.user;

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
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements WakasagiUserOfflineSettingDao; its only state is the final fields set in the
 * constructor, so nothing about the object changes between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WakasagiUserOfflineSettingDao_Impl implements WakasagiUserOfflineSettingDao {
  // Database that every operation goes through; all reads and writes of this DAO share it.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement and copies all eight entity properties into its
  // placeholders; insert and both insertSuspend overloads use it.
  private final EntityInsertAdapter<WakasagiUserOfflineSetting> __insertAdapterOfWakasagiUserOfflineSetting;

  // Matches rows on id alone, so the other properties of a passed entity have no effect on which
  // row is removed.
  private final EntityDeleteOrUpdateAdapter<WakasagiUserOfflineSetting> __deleteAdapterOfWakasagiUserOfflineSetting;

  // Rewrites every column of the row whose id equals the entity's id; update and updateSuspend
  // share it.
  private final EntityDeleteOrUpdateAdapter<WakasagiUserOfflineSetting> __updateAdapterOfWakasagiUserOfflineSetting;

  // Only builds the adapters and runs no SQL, so each statement is prepared later on the
  // connection that a call receives.
  public WakasagiUserOfflineSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWakasagiUserOfflineSetting = new EntityInsertAdapter<WakasagiUserOfflineSetting>() {
      @Override
      protected @NonNull String createQuery() {
        // With INSERT OR IGNORE, a row that would break a constraint, such as an id already
        // present, is skipped without an error, so insert never overwrites an existing row.
        // nullif(?, 0) turns an id of 0 into NULL. When id is the table's integer primary key, an
        // entity with id 0 lets SQLite pick the key, while any other id is stored as given.
        return "INSERT OR IGNORE INTO `wakasagi_user_offline_setting` (`id`,`cognitoId`,`tackleId`,`createdAt`,`uploadedAt`,`reelSetting`,`reelInfo`,`reelMaijin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Placeholder indices follow the column list in createQuery: 1 id, 2 cognitoId, 3 tackleId,
      // 4 createdAt, 5 uploadedAt, and 6 to 8 the three reel blobs. Reordering the columns there
      // means renumbering here.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final WakasagiUserOfflineSetting entity) {
        // id is a primitive long and is bound without a null check; a value of 0 reaches the
        // nullif in the SQL and becomes NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable property is bound with bindNull when it is null, so a Java null becomes
        // SQL NULL instead of being handed to bindText or bindBlob.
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
        // createdAt and uploadedAt are held as strings and stored as TEXT, so their format is
        // whatever the caller put in the entity; nothing here parses or checks them.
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
        // The three reel properties are byte arrays stored as BLOB values and written exactly as
        // given, with no conversion.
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
        if (entity.getReelMaijin() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReelMaijin());
        }
      }
    };
    this.__deleteAdapterOfWakasagiUserOfflineSetting = new EntityDeleteOrUpdateAdapter<WakasagiUserOfflineSetting>() {
      @Override
      protected @NonNull String createQuery() {
        // Only the id placeholder is bound. Rows with other matching fields but a different id are
        // left alone, and an id with no row deletes nothing.
        return "DELETE FROM `wakasagi_user_offline_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final WakasagiUserOfflineSetting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWakasagiUserOfflineSetting = new EntityDeleteOrUpdateAdapter<WakasagiUserOfflineSetting>() {
      @Override
      protected @NonNull String createQuery() {
        // With UPDATE OR REPLACE, if the new values collide with a uniqueness constraint held by
        // another row, SQLite deletes that other row instead of failing the update. An entity
        // whose id matches no row changes nothing and adds no row.
        return "UPDATE OR REPLACE `wakasagi_user_offline_setting` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`uploadedAt` = ?,`reelSetting` = ?,`reelInfo` = ?,`reelMaijin` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final WakasagiUserOfflineSetting entity) {
        // Placeholders 1 to 8 set the new values in column order, with the same null handling as
        // the insert adapter.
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
        if (entity.getReelMaijin() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReelMaijin());
        }
        // Placeholder 9 is the WHERE id and is bound from the same getter as placeholder 1, so the
        // id column is set to its own value and the row keeps its key; for example, an entity with
        // id 7 rewrites row 7 and no other.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  // Inserts all the given entities in one write transaction once the returned Completable is
  // subscribed. Each row is either inserted or skipped under OR IGNORE, and a skipped row does not
  // make the Completable fail.
  @Override
  public Completable insert(@NonNull final WakasagiUserOfflineSetting... entity) {
    // Checks the array at call time, so a null array fails at once with NullPointerException
    // instead of when the Completable runs.
    Objects.requireNonNull(entity);
    // The flags mark the work as not read-only and as run inside a transaction, so if an error
    // ends a multi-entity insert partway, the rows already written are rolled back with it.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfWakasagiUserOfflineSetting.insert(_connection, entity);
      // Unit.INSTANCE is only the value the block has to return; the Completable carries no
      // result.
      return Unit.INSTANCE;
    });
  }

  // Suspending single insert: performSuspending runs the insert in a write transaction and resumes
  // $completion with the row id that insertAndReturnId gives back.
  @Override
  public Object insertSuspend(final WakasagiUserOfflineSetting entity,
      final Continuation<? super Long> $completion) {
    Objects.requireNonNull(entity);
    return DBUtil.performSuspending(__db, false, true, (_connection) -> __insertAdapterOfWakasagiUserOfflineSetting.insertAndReturnId(_connection, entity), $completion);
  }

  // Array form of insertSuspend: the entities go in within one transaction, and the coroutine
  // resumes with the List of ids from insertAndReturnIdsList.
  @Override
  public Object insertSuspend(@NonNull final WakasagiUserOfflineSetting[] entity,
      final Continuation<? super List<Long>> $completion) {
    Objects.requireNonNull(entity);
    return DBUtil.performSuspending(__db, false, true, (_connection) -> __insertAdapterOfWakasagiUserOfflineSetting.insertAndReturnIdsList(_connection, entity), $completion);
  }

  // Deletes each entity's row by id in one transaction. An entity whose id has no row is passed
  // over, and the Completable does not report how many rows were removed.
  @Override
  public Completable delete(@NonNull final WakasagiUserOfflineSetting... entity) {
    Objects.requireNonNull(entity);
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfWakasagiUserOfflineSetting.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Applies the update adapter to each entity in one transaction. The row count that
  // handleMultiple returns is discarded, so an entity with no matching row completes silently.
  @Override
  public Completable update(@NonNull final WakasagiUserOfflineSetting... entity) {
    Objects.requireNonNull(entity);
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfWakasagiUserOfflineSetting.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Runs the same update as update, but the count from handleMultiple becomes the Integer result;
  // for example, three entities of which only two ids exist resume with 2.
  @Override
  public Object updateSuspend(@NonNull final WakasagiUserOfflineSetting[] entity,
      final Continuation<? super Integer> $completion) {
    Objects.requireNonNull(entity);
    return DBUtil.performSuspending(__db, false, true, (_connection) -> __updateAdapterOfWakasagiUserOfflineSetting.handleMultiple(_connection, entity), $completion);
  }

  // Reads every row of the table into a list. The query has no ORDER BY, so the order is whatever
  // SQLite returns, and an empty table gives an empty list.
  @Override
  public Single<List<WakasagiUserOfflineSetting>> getAll() {
    final String _sql = "SELECT * FROM wakasagi_user_offline_setting";
    // Runs read-only and outside a transaction; the query executes only when the Single is
    // subscribed.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // The statement is prepared on the connection the lambda receives and closed in the finally
      // block, so it is released even when a column lookup or a row mapping throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop. A missing column
        // throws, and the mapping does not depend on the order in which SELECT * returns columns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelMaijin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelMaijin");
        final List<WakasagiUserOfflineSetting> _result = new ArrayList<WakasagiUserOfflineSetting>();
        // Each step() call moves to the next row and returns false after the last one, which ends
        // the loop.
        while (_stmt.step()) {
          final WakasagiUserOfflineSetting _item;
          final long _tmpId;
          // id is read directly. Every other column is tested with isNull first, so SQL NULL
          // becomes a Java null instead of being read as text or a blob.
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
          final byte[] _tmpReelMaijin;
          if (_stmt.isNull(_columnIndexOfReelMaijin)) {
            _tmpReelMaijin = null;
          } else {
            _tmpReelMaijin = _stmt.getBlob(_columnIndexOfReelMaijin);
          }
          // The constructor takes the values in table column order: id, cognitoId, tackleId,
          // createdAt, uploadedAt, then the three reel blobs.
          _item = new WakasagiUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelMaijin);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the rows for one tackleId. A null argument is bound as SQL NULL, and tackleId = NULL is
  // never true in SQL, so null returns an empty list even when some rows have a NULL tackleId.
  @Override
  public Single<List<WakasagiUserOfflineSetting>> getAll(final String tackleId) {
    final String _sql = "SELECT * FROM wakasagi_user_offline_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder numbering starts at 1, not 0; this query has one placeholder.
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
        final int _columnIndexOfReelMaijin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelMaijin");
        final List<WakasagiUserOfflineSetting> _result = new ArrayList<WakasagiUserOfflineSetting>();
        while (_stmt.step()) {
          final WakasagiUserOfflineSetting _item;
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
          final byte[] _tmpReelMaijin;
          if (_stmt.isNull(_columnIndexOfReelMaijin)) {
            _tmpReelMaijin = null;
          } else {
            _tmpReelMaijin = _stmt.getBlob(_columnIndexOfReelMaijin);
          }
          _item = new WakasagiUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelMaijin);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts every row in the table. count(*) always produces exactly one row, so an empty table
  // gives 0.
  @Override
  public Single<Long> getAllCount() {
    final String _sql = "SELECT count(*) FROM wakasagi_user_offline_setting";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          // Index 0 is the only result column, which holds the count.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the rows for one tackleId. A null argument matches no row and gives 0, because tackleId
  // = NULL is never true.
  @Override
  public Single<Long> getAllCount(final String tackleId) {
    final String _sql = "SELECT count(*) FROM wakasagi_user_offline_setting WHERE tackleId = ?";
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
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fetches the row whose id equals identity. Only the first step() is used, so at most one row is
  // mapped.
  @Override
  public Single<WakasagiUserOfflineSetting> get(final long identity) {
    final String _sql = "SELECT * FROM wakasagi_user_offline_setting WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, identity);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelInfo");
        final int _columnIndexOfReelMaijin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelMaijin");
        final WakasagiUserOfflineSetting _result;
        // A single step() decides the outcome: true maps the current row, and false leaves _result
        // null.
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
          final byte[] _tmpReelMaijin;
          if (_stmt.isNull(_columnIndexOfReelMaijin)) {
            _tmpReelMaijin = null;
          } else {
            _tmpReelMaijin = _stmt.getBlob(_columnIndexOfReelMaijin);
          }
          _result = new WakasagiUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelMaijin);
        } else {
          // No row has this id. A Single cannot succeed with null, so the subscriber receives an
          // error instead of a value.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row with the given tackleId. Several rows can share a tackleId and there is
  // no ORDER BY, so SQLite decides which one comes first; getAll(tackleId) returns all of them.
  @Override
  public Single<WakasagiUserOfflineSetting> get(final String tackleId) {
    final String _sql = "SELECT * FROM wakasagi_user_offline_setting WHERE tackleId = ?";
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
        final int _columnIndexOfReelMaijin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelMaijin");
        final WakasagiUserOfflineSetting _result;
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
          final byte[] _tmpReelMaijin;
          if (_stmt.isNull(_columnIndexOfReelMaijin)) {
            _tmpReelMaijin = null;
          } else {
            _tmpReelMaijin = _stmt.getBlob(_columnIndexOfReelMaijin);
          }
          _result = new WakasagiUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelMaijin);
        } else {
          // Both a null argument and an unknown tackleId end up here, and the Single then errors
          // as it does in get(long).
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Requires both tackleId and cognitoId to match. The arguments are bound by position, tackleId
  // to 1 and cognitoId to 2, following the order of the placeholders, and a null for either one
  // matches no row.
  @Override
  public Single<WakasagiUserOfflineSetting> get(final String tackleId, final String cognitoId) {
    final String _sql = "SELECT * FROM wakasagi_user_offline_setting WHERE tackleId = ? AND cognitoId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // The index is set explicitly to 2 for the second placeholder; binding cognitoId to 1
        // would overwrite tackleId.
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
        final int _columnIndexOfReelMaijin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelMaijin");
        final WakasagiUserOfflineSetting _result;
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
          final byte[] _tmpReelMaijin;
          if (_stmt.isNull(_columnIndexOfReelMaijin)) {
            _tmpReelMaijin = null;
          } else {
            _tmpReelMaijin = _stmt.getBlob(_columnIndexOfReelMaijin);
          }
          _result = new WakasagiUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelMaijin);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending counterpart of get(String), with the same query and mapping. A missing row resumes
  // $completion with null instead of an error, so callers must handle null.
  @Override
  public Object getSuspend(final String tackleId,
      final Continuation<? super WakasagiUserOfflineSetting> $completion) {
    final String _sql = "SELECT * FROM wakasagi_user_offline_setting WHERE tackleId = ?";
    // Read-only and outside a transaction, like the Rx reads.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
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
        final int _columnIndexOfReelMaijin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelMaijin");
        final WakasagiUserOfflineSetting _result;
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
          final byte[] _tmpReelMaijin;
          if (_stmt.isNull(_columnIndexOfReelMaijin)) {
            _tmpReelMaijin = null;
          } else {
            _tmpReelMaijin = _stmt.getBlob(_columnIndexOfReelMaijin);
          }
          _result = new WakasagiUserOfflineSetting(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelInfo,_tmpReelMaijin);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every row for one tackleId in a write transaction. A null argument deletes nothing,
  // because tackleId = NULL is never true.
  @Override
  public Completable delete(final String tackleId) {
    final String _sql = "DELETE FROM wakasagi_user_offline_setting WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // One step() executes the DELETE; the statement returns no rows, so its boolean result is
        // not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empties the table by deleting every row; the Completable completes the same way whether the
  // table had rows or not.
  @Override
  public Completable clear() {
    final String _sql = "DELETE FROM wakasagi_user_offline_setting";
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

  // Suspending form of delete(String), with the same SQL and the same null behaviour, resuming
  // with Unit when the delete is done.
  @Override
  public Object suspendDelete(final String tackleId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM wakasagi_user_offline_setting WHERE tackleId = ?";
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

  // Deletes the rows of any cognitoId other than the given one, and the IS NOT NULL test keeps
  // rows whose cognitoId is NULL. For example, with rows for "a", "b" and NULL, passing "a"
  // deletes only the "b" row. Passing null deletes nothing, because cognitoId != NULL is never
  // true.
  @Override
  public Completable deleteOtherUser(final String cognitoId) {
    final String _sql = "DELETE FROM wakasagi_user_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  // Suspending form of deleteOtherUser, with the same filter, the same example outcomes and the
  // same null behaviour.
  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM wakasagi_user_offline_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  // Moves rows from localTackleId to tackleId. Placeholder 1 is the new value in SET and
  // placeholder 2 the old value in WHERE, so swapping the arguments reverses the direction. Every
  // row under the old id moves; for example, three rows under localTackleId all change. A null
  // localTackleId matches nothing, and a null tackleId sets the column to NULL on the rows that
  // match.
  @Override
  public Completable updateTackleId(final String tackleId, final String localTackleId) {
    final String _sql = "UPDATE wakasagi_user_offline_setting SET tackleId = ? WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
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
    });
  }

  // Suspending form of updateTackleId, with the same binding order and the same null cases,
  // resuming with Unit once the UPDATE has run.
  @Override
  public Object suspendUpdateTackleId(final String tackleId, final String localTackleId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE wakasagi_user_offline_setting SET tackleId = ? WHERE tackleId = ?";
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

  // Returns an empty list because every column maps to a long, String or byte[] directly through
  // bind and get calls, so no type converter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
