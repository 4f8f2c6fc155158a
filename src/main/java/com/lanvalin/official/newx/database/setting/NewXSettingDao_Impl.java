/*
 * Stores and reads NewXSetting rows in the `newx_setting` table through a RoomDatabase. The
 * constructor builds three statement adapters once, for insert, delete by id and update by id, and
 * insert, delete and update wrap them in RxJava Completables. get reads one row by tackleId into a
 * Single. suspendDelete and suspendDeleteOtherUser remove rows through DBUtil.performSuspending
 * with a Kotlin Continuation. Parameters 1–8 in the insert and update binders must follow the
 * column order of their SQL, while get looks up each column by name.
 */
package com.lanvalin.official.newx.database.setting;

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

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NewXSettingDao_Impl implements NewXSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NewXSetting> __insertAdapterOfNewXSetting;

  private final EntityDeleteOrUpdateAdapter<NewXSetting> __deleteAdapterOfNewXSetting;

  private final EntityDeleteOrUpdateAdapter<NewXSetting> __updateAdapterOfNewXSetting;

  public NewXSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: bind fills the eight placeholders of createQuery in column order.
    this.__insertAdapterOfNewXSetting = new EntityInsertAdapter<NewXSetting>() {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a table constraint, and the insert still
        // completes without error. nullif(?, 0) stores NULL instead of 0, so an entity with id 0
        // is not written with the literal id 0, while id 7 is written as 7.
        return "INSERT OR IGNORE INTO `newx_setting` (`id`,`tackleId`,`cognitoId`,`createdAt`,`uploadedAt`,`reelSetting`,`reelBrake`,`reelSpool`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXSetting entity) {
        // id is a primitive long and is bound directly. The nullable text fields (2–5) and
        // byte-array fields (6–8) get an explicit bindNull when absent, because bindText and
        // bindBlob take a value.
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
      }
    };
    // Delete adapter: it matches on id alone, so the other fields of the passed entity have no
    // effect.
    this.__deleteAdapterOfNewXSetting = new EntityDeleteOrUpdateAdapter<NewXSetting>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `newx_setting` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXSetting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNewXSetting = new EntityDeleteOrUpdateAdapter<NewXSetting>() {
      @Override
      protected String createQuery() {
        // UPDATE OR REPLACE removes any other row that conflicts with the new values and then
        // applies the update. The same id is both set and matched, so the key does not change, and
        // an entity whose id matches no row changes nothing.
        return "UPDATE OR REPLACE `newx_setting` SET `id` = ?,`tackleId` = ?,`cognitoId` = ?,`createdAt` = ?,`uploadedAt` = ?,`reelSetting` = ?,`reelBrake` = ?,`reelSpool` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXSetting entity) {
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
        // Parameter 9 is the WHERE id, bound after the eight SET values.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Completable insert(final NewXSetting entity) {
    // A null entity throws here at call time, before any Completable exists, so the error is not
    // delivered to a subscriber.
    if (entity == null) {
      throw new NullPointerException();
    }
    // The flags passed here are false (not read-only) and true (in a transaction), for a write.
    // The lambda must return a value, so Unit.INSTANCE stands for no result.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __insertAdapterOfNewXSetting.insert(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable delete(final NewXSetting entity) {
    if (entity == null) {
      throw new NullPointerException();
    }
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      // handle binds the id and runs the delete statement built above.
      __deleteAdapterOfNewXSetting.handle(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable update(final NewXSetting entity) {
    if (entity == null) {
      throw new NullPointerException();
    }
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __updateAdapterOfNewXSetting.handle(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<NewXSetting> get(final String tackleId) {
    final String _sql = "SELECT * FROM newx_setting WHERE tackleId = ?";
    // The flags are the reverse of the writes: read-only, with no transaction.
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tackleId binds NULL, and `tackleId = NULL` is never true in SQL, so a null
        // argument finds no row.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // Columns are found by name in the `SELECT *` result, and any missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfReelSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSetting");
        final int _columnIndexOfReelBrake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelBrake");
        final int _columnIndexOfReelSpool = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelSpool");
        final NewXSetting _result;
        // Only the first row is read. The query has no ORDER BY, so when several rows share a
        // tackleId the SQL does not fix which one is returned.
        if (_stmt.step()) {
          final long _tmpId;
          // id is read without a null check because the entity holds it as a primitive long.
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
          _result = new NewXSetting(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpUploadedAt,_tmpReelSetting,_tmpReelBrake,_tmpReelSpool);
        } else {
          // With no matching row the result is null, which an RxJava Single cannot emit as a
          // value.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when binding or reading
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object suspendDelete(final String tackleId,
      final Continuation<? super Unit> $completion) {
    // Deletes every row with this tackleId, not just one. A null argument deletes nothing, for the
    // same `= NULL` reason as in get.
    final String _sql = "DELETE FROM newx_setting WHERE tackleId = ?";
    // Returns Object as a suspending call does: either the result or the coroutine suspension
    // marker.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A single step runs the DELETE, which returns no rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      final Continuation<? super Unit> $completion) {
    // Keeps rows whose cognitoId is NULL or equal to the argument. For example, with rows holding
    // "a", "b" and NULL, calling with "a" deletes only the "b" row. A null argument makes
    // `cognitoId != NULL` NULL for every row, so nothing is deleted.
    final String _sql = "DELETE FROM newx_setting WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: every column maps directly to long, String or byte[], so no type
    // converter is needed.
    return Collections.emptyList();
  }
}
