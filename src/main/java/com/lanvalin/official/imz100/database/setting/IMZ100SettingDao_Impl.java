/*
 * Keeps rows in the imz100_setting table that hold three byte-array fields (reelSetting, reelBrake
 * and reelSpool) plus text timestamps, keyed by id and looked up by tackleId. The constructor
 * builds insert, delete and update adapters over the shared database handle, and the single-entity
 * write methods hand one entity to an adapter inside a transaction as an RxJava Completable. The
 * lookup returns a Single, and the two filtered deletes run as Kotlin suspend calls. Each of these
 * prepares its own statement and closes it in finally.
 */
package com.lanvalin.official.imz100.database.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IMZ100SettingDao_Impl implements IMZ100SettingDao {
  // Shared by the three adapters and by every query below.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<IMZ100Setting> __insertAdapterOfIMZ100Setting;

  private final EntityDeleteOrUpdateAdapter<IMZ100Setting> __deleteAdapterOfIMZ100Setting;

  private final EntityDeleteOrUpdateAdapter<IMZ100Setting> __updateAdapterOfIMZ100Setting;

  public IMZ100SettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIMZ100Setting = new EntityInsertAdapter<IMZ100Setting>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif maps an id of 0 to NULL so the table assigns a new row id. OR IGNORE makes a
        // conflicting insert, such as an id that already exists, a silent no-op.
        return "INSERT OR IGNORE INTO `imz100_setting` (`id`,`tackleId`,`cognitoId`,`createdAt`,`uploadedAt`,`reelSetting`,`reelBrake`,`reelSpool`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IMZ100Setting entity) {
        // Parameters 1 to 8 follow the column list of the INSERT string. Apart from the id, every
        // field is nullable and bound as SQL NULL when absent.
        statement.bindLong(1, entity.getId());
        if (entity.getTackleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTackleId());
        }
        if (entity.getCognitoId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCognitoId());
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
        // The three byte arrays are written as BLOB values; a null array is stored as NULL, not as
        // an empty blob, and reads back as null.
        if (entity.getReelSetting() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getReelSetting());
        }
        if (entity.getReelBrake() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getReelBrake());
        }
        if (entity.getReelSpool() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReelSpool());
        }
      }
    };
    this.__deleteAdapterOfIMZ100Setting = new EntityDeleteOrUpdateAdapter<IMZ100Setting>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id selects the row, so the other fields of the passed setting do not matter.
        return "DELETE FROM `imz100_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IMZ100Setting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfIMZ100Setting = new EntityDeleteOrUpdateAdapter<IMZ100Setting>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Finds the row by id (parameter 9) and rewrites all eight columns. OR REPLACE removes any
        // other row whose uniqueness constraint the new values would break, instead of failing.
        return "UPDATE OR REPLACE `imz100_setting` SET `id` = ?,`tackleId` = ?,`cognitoId` = ?,`createdAt` = ?,`uploadedAt` = ?,`reelSetting` = ?,`reelBrake` = ?,`reelSpool` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IMZ100Setting entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTackleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTackleId());
        }
        if (entity.getCognitoId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCognitoId());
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
        if (entity.getReelBrake() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getReelBrake());
        }
        if (entity.getReelSpool() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getReelSpool());
        }
        // Reusing the id from parameter 1 keeps the row's key unchanged.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  @NonNull
  public Completable insert(@NonNull final IMZ100Setting entity) {
    // getClass on a null setting throws NullPointerException immediately, before the Completable
    // is built.
    entity.getClass();
    // false, true marks the work as a write and wraps it in a transaction.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfIMZ100Setting.insert(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public Completable delete(@NonNull final IMZ100Setting entity) {
    entity.getClass();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // handle deletes this one entity; a setting whose id has no row changes nothing and raises
      // no error.
      __deleteAdapterOfIMZ100Setting.handle(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public Completable update(@NonNull final IMZ100Setting entity) {
    entity.getClass();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // Rows are matched by id, so a setting with id 0 that was never stored updates nothing.
      __updateAdapterOfIMZ100Setting.handle(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public Single<IMZ100Setting> get(@NonNull final String tackleId) {
    // The query has no ORDER BY, so if several rows share a tackleId, which one comes first is not
    // defined.
    final String _sql = "SELECT * FROM imz100_setting WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tackleId is bound as SQL NULL, which "= ?" never matches, so the lookup finds no
        // row.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelBrake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelBrake");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final IMZ100Setting _result;
        // Only one step is taken, so at most the first matching row is mapped.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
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
          final byte[] _tmpReelBrake;
          if (_stmt.isNull(_columnIndexOfReelBrake)) {
            _tmpReelBrake = null;
          } else {
            _tmpReelBrake = _stmt.getBlob(_columnIndexOfReelBrake);
          }
          final byte[] _tmpReelSpool;
          if (_stmt.isNull(_columnIndexOfReelSpool)) {
            _tmpReelSpool = null;
          } else {
            _tmpReelSpool = _stmt.getBlob(_columnIndexOfReelSpool);
          }
          _result = new IMZ100Setting(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelBrake,_tmpReelSpool);
        } else {
          // With no matching row the result is null, and the Single built by RxRoom signals an
          // error rather than emitting a value.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Object suspendDelete(@NonNull final String tackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Clears every setting row for this tackleId; a null argument binds NULL and matches nothing.
    final String _sql = "DELETE FROM imz100_setting WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // One step runs the DELETE; nothing is read back.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object suspendDeleteOtherUser(@Nullable final String cognitoId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Deletes rows tagged with a different cognitoId and keeps rows whose cognitoId is NULL. For
    // example, with rows tagged "a", "b" and NULL, passing "a" removes only the "b" row.
    final String _sql = "DELETE FROM imz100_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null argument, "!= NULL" never holds, so no row is deleted.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since each field maps to long, text, blob or NULL directly.
    return Collections.emptyList();
  }
}
