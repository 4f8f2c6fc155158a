/*
 * Stores and reads fishing-reel alert records in the `newx_alert` table through Room, giving
 * RxJava and Kotlin-coroutine entry points over one shared RoomDatabase. The constructor builds
 * three statement adapters for insert, delete and update; each binds an entity's fields in the
 * exact column order of its SQL. Rx methods wrap the work in a Completable or Single, while the
 * suspend methods hand the same kind of block to DBUtil.performSuspending with the caller's
 * Continuation. Boolean flags are written as 1/0 integers and read back as true for any nonzero
 * value, and nullable text fields bind SQL NULL. Writes run on a writable connection inside a
 * transaction; the one query runs read-only without a transaction.
 */
package com.lanvalin.official.newx.database.alert;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NewXAlertDao_Impl implements NewXAlertDao {
  /**
   * Shared by every method; each call opens its connection through it rather than holding one.
   */
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NewXAlert> __insertAdapterOfNewXAlert;

  private final EntityDeleteOrUpdateAdapter<NewXAlert> __deleteAdapterOfNewXAlert;

  private final EntityDeleteOrUpdateAdapter<NewXAlert> __updateAdapterOfNewXAlert;

  public NewXAlertDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE drops a row that breaks a constraint instead of failing the batch, and
    // nullif(?, 0) turns an id of 0 into NULL so the table's key generation assigns one, e.g. id 0
    // is stored under the next free key while id 7 is kept as 7.
    this.__insertAdapterOfNewXAlert = new EntityInsertAdapter<NewXAlert>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `newx_alert` (`id`,`tackleId`,`cognitoId`,`createdAt`,`uploadedAt`,`alertReceiveFormatVer`,`batteryWarning`,`mpuExternalICError`,`logFull`,`temperatureWarning`,`castLogDataFormatError`,`reelClockResetError`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NewXAlert entity) {
        // Bind indexes 1 to 12 must follow the column list in createQuery; reordering either side
        // silently stores values in the wrong columns.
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
        statement.bindLong(5, entity.getUploadedAt());
        statement.bindLong(6, entity.getAlertReceiveFormatVer());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false,
        // matching the nonzero test used when reading.
        final int _tmp = entity.getBatteryWarning() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getMpuExternalICError() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getLogFull() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getTemperatureWarning() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getCastLogDataFormatError() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.getReelClockResetError() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
      }
    };
    // Rows are matched by id alone; every other field of the passed entity is ignored.
    this.__deleteAdapterOfNewXAlert = new EntityDeleteOrUpdateAdapter<NewXAlert>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `newx_alert` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NewXAlert entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // UPDATE OR REPLACE means that if the new values collide with another row on a unique
    // constraint, that other row is removed so the update can proceed.
    this.__updateAdapterOfNewXAlert = new EntityDeleteOrUpdateAdapter<NewXAlert>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `newx_alert` SET `id` = ?,`tackleId` = ?,`cognitoId` = ?,`createdAt` = ?,`uploadedAt` = ?,`alertReceiveFormatVer` = ?,`batteryWarning` = ?,`mpuExternalICError` = ?,`logFull` = ?,`temperatureWarning` = ?,`castLogDataFormatError` = ?,`reelClockResetError` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NewXAlert entity) {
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
        statement.bindLong(5, entity.getUploadedAt());
        statement.bindLong(6, entity.getAlertReceiveFormatVer());
        final int _tmp = entity.getBatteryWarning() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getMpuExternalICError() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getLogFull() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getTemperatureWarning() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getCastLogDataFormatError() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.getReelClockResetError() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        // The 13th parameter is the WHERE key, taken from the same id as parameter 1, so an update
        // never moves a row to a different id.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  @Override
  @NonNull
  public Completable insert(@NonNull final NewXAlert... entity) {
    // The block runs only when the Completable is subscribed; rows skipped by OR IGNORE complete
    // without error.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __insertAdapterOfNewXAlert.insert(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @Nullable
  public Object insertSuspend(@NonNull final NewXAlert data,
      @NonNull final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      // Room reports -1 here when OR IGNORE skipped the row, otherwise the row's key, so callers
      // can tell a skipped insert from a stored one.
      return __insertAdapterOfNewXAlert.insertAndReturnId(__connection, data);
    }, $completion);
  }

  @Override
  @Nullable
  public Object insertSuspend(@NonNull final NewXAlert[] data,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      // Returned ids line up with the input array, one per entity, with -1 in the place of each
      // skipped row.
      return __insertAdapterOfNewXAlert.insertAndReturnIdsList(__connection, data);
    }, $completion);
  }

  @Override
  @NonNull
  public Completable delete(@NonNull final NewXAlert... entity) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      // handleMultiple runs the delete once per entity inside the one transaction; an entity with
      // no matching id changes nothing.
      __deleteAdapterOfNewXAlert.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public Completable update(@NonNull final NewXAlert... entity) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __updateAdapterOfNewXAlert.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @Nullable
  public Object updateSuspend(@NonNull final NewXAlert[] data,
      @NonNull final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      // The result is the total of rows changed across all entities, e.g. three entities of which
      // two ids exist give 2.
      return __updateAdapterOfNewXAlert.handleMultiple(__connection, data);
    }, $completion);
  }

  @Override
  @NonNull
  public Single<List<NewXAlert>> getNotUploaded() {
    // A row counts as not uploaded only while uploadedAt is exactly 0; ascending id returns them
    // oldest first when ids come from key generation.
    final String _sql = "SELECT * FROM newx_alert WHERE uploadedAt = 0 ORDER BY id ASC";
    // Read-only and outside a transaction; the Single emits an empty list when no row matches
    // rather than erroring.
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop, and a missing column throws
        // before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfMpuExternalICError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mpuExternalICError");
        final int _columnIndexOfLogFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logFull");
        final int _columnIndexOfTemperatureWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperatureWarning");
        final int _columnIndexOfCastLogDataFormatError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castLogDataFormatError");
        final int _columnIndexOfReelClockResetError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reelClockResetError");
        final List<NewXAlert> _result = new ArrayList<NewXAlert>();
        // Each step advances one row; the loop ends when step returns false.
        while (_stmt.step()) {
          final NewXAlert _item;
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
          final short _tmpUploadedAt;
          final long _tmp;
          _tmp = _stmt.getLong(_columnIndexOfUploadedAt);
          // The stored value is narrowed to short to fit the entity's constructor, so a value
          // outside -32768..32767 keeps only its low 16 bits, e.g. 70000 becomes 4464.
          _tmpUploadedAt = (short) _tmp;
          final long _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = _stmt.getLong(_columnIndexOfAlertReceiveFormatVer);
          final boolean _tmpBatteryWarning;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBatteryWarning));
          // Any nonzero stored value reads as true, not just 1.
          _tmpBatteryWarning = _tmp_1 != 0;
          final boolean _tmpMpuExternalICError;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfMpuExternalICError));
          _tmpMpuExternalICError = _tmp_2 != 0;
          final boolean _tmpLogFull;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLogFull));
          _tmpLogFull = _tmp_3 != 0;
          final boolean _tmpTemperatureWarning;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfTemperatureWarning));
          _tmpTemperatureWarning = _tmp_4 != 0;
          final boolean _tmpCastLogDataFormatError;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfCastLogDataFormatError));
          _tmpCastLogDataFormatError = _tmp_5 != 0;
          final boolean _tmpReelClockResetError;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfReelClockResetError));
          _tmpReelClockResetError = _tmp_6 != 0;
          // Arguments are positional and must follow the entity constructor's parameter order.
          _item = new NewXAlert(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpUploadedAt,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpMpuExternalICError,_tmpLogFull,_tmpTemperatureWarning,_tmpCastLogDataFormatError,_tmpReelClockResetError);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or mapping throws.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Object suspendDelete(@NonNull final String tackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Removes every alert belonging to one tackle, however many there are.
    final String _sql = "DELETE FROM newx_alert WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tackleId binds NULL, and `tackleId = NULL` is never true in SQL, so that call
        // deletes nothing.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // One step runs the delete; it yields no rows, so the result is not read.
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
    // Deletes alerts of every user except the given one; rows with a NULL cognitoId are kept by
    // the IS NOT NULL test.
    final String _sql = "DELETE FROM newx_alert WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null cognitoId the comparison `cognitoId != NULL` is never true, so no row is
        // deleted at all.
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
    // Every column maps straight to a primitive or String, so no type converters are required.
    return Collections.emptyList();
  }
}
