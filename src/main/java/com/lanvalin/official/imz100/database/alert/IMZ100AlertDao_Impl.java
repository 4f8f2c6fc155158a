/*
 * Stores, updates, reads and removes alert rows in the imz100_alert table, exposing each operation
 * either as an RxJava Completable or Single or as a Kotlin suspend call. The constructor builds
 * three statement adapters over the shared database handle. The insert, update and delete methods
 * hand entities to those adapters, and every write runs inside a transaction. The read and the two
 * filtered deletes prepare their own SQL on the connection and close the statement in finally.
 * Rows whose uploadedAt is 0 are read back as pending, and whole groups of rows are cleared by
 * tackleId or by cognitoId.
 */
package com.lanvalin.official.imz100.database.alert;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class IMZ100AlertDao_Impl implements IMZ100AlertDao {
  // Database handle used by every adapter call and query below; each operation gets its connection
  // through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by all three insert methods, so the bind order below
  // applies to each of them.
  private final EntityInsertAdapter<IMZ100Alert> __insertAdapterOfIMZ100Alert;

  private final EntityDeleteOrUpdateAdapter<IMZ100Alert> __deleteAdapterOfIMZ100Alert;

  // Shared by update and updateSuspend; its statement finds the row by the entity's current id.
  private final EntityDeleteOrUpdateAdapter<IMZ100Alert> __updateAdapterOfIMZ100Alert;

  public IMZ100AlertDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIMZ100Alert = new EntityInsertAdapter<IMZ100Alert>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so the table assigns a new row id, while any other id
        // is inserted as given. For example, id 7 is stored as 7, but if a row with id 7 already
        // exists, OR IGNORE skips the insert without raising an error.
        return "INSERT OR IGNORE INTO `imz100_alert` (`id`,`tackleId`,`cognitoId`,`createdAt`,`uploadedAt`,`alertReceiveFormatVer`,`battery`,`error`,`logFull`,`temperatureWarning`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IMZ100Alert entity) {
        // Indexes 1 to 10 follow the column list of the INSERT string; reordering either side
        // would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // Each nullable field is checked first and bound as SQL NULL when absent, while the
        // primitive fields uploadedAt, alertReceiveFormatVer and battery are bound directly.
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
        statement.bindLong(7, entity.getBattery());
        // error, logFull and temperatureWarning are boxed and may be null; when present they are
        // widened to long for binding.
        if (entity.getError() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getError());
        }
        if (entity.getLogFull() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLogFull());
        }
        if (entity.getTemperatureWarning() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTemperatureWarning());
        }
      }
    };
    this.__deleteAdapterOfIMZ100Alert = new EntityDeleteOrUpdateAdapter<IMZ100Alert>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id decides which row goes, so the other fields of the passed alert are ignored,
        // and an id with no row deletes nothing.
        return "DELETE FROM `imz100_alert` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IMZ100Alert entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfIMZ100Alert = new EntityDeleteOrUpdateAdapter<IMZ100Alert>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by the entity's id (parameter 11), and all ten columns are rewritten.
        // If a new value collides with a uniqueness constraint on another row, OR REPLACE removes
        // that other row instead of failing.
        return "UPDATE OR REPLACE `imz100_alert` SET `id` = ?,`tackleId` = ?,`cognitoId` = ?,`createdAt` = ?,`uploadedAt` = ?,`alertReceiveFormatVer` = ?,`battery` = ?,`error` = ?,`logFull` = ?,`temperatureWarning` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IMZ100Alert entity) {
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
        statement.bindLong(7, entity.getBattery());
        if (entity.getError() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getError());
        }
        if (entity.getLogFull() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLogFull());
        }
        if (entity.getTemperatureWarning() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTemperatureWarning());
        }
        // Binding the same id here and as parameter 1 keeps the row's key unchanged by the update.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  @Override
  @NonNull
  public Completable insert(@NonNull final IMZ100Alert... entity) {
    // getClass on a null array throws NullPointerException at once, before any deferred database
    // work is set up.
    entity.getClass();
    // false marks the work as a write and true runs it in a transaction, so a batch of several
    // alerts is committed together or rolled back together if a step throws.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfIMZ100Alert.insert(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @Nullable
  public Object insertSuspend(@NonNull final IMZ100Alert entity,
      @NonNull final Continuation<? super Long> $completion) {
    entity.getClass();
    // The result is the new row id; when OR IGNORE skips the row, the adapter reports -1 instead.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfIMZ100Alert.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  @Override
  @Nullable
  public Object insertSuspend(@NonNull final IMZ100Alert[] entity,
      @NonNull final Continuation<? super List<Long>> $completion) {
    entity.getClass();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Yields one id per array element, in array order, with -1 for each skipped element.
      return __insertAdapterOfIMZ100Alert.insertAndReturnIdsList(_connection, entity);
    }, $completion);
  }

  @Override
  @NonNull
  public Completable delete(@NonNull final IMZ100Alert... entity) {
    entity.getClass();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per alert, all within the one transaction.
      __deleteAdapterOfIMZ100Alert.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public Completable update(@NonNull final IMZ100Alert... entity) {
    entity.getClass();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfIMZ100Alert.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  @Override
  @Nullable
  public Object updateSuspend(@NonNull final IMZ100Alert[] entity,
      @NonNull final Continuation<? super Integer> $completion) {
    entity.getClass();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The Integer result is the total number of rows changed across all alerts; an alert whose
      // id has no row adds 0.
      return __updateAdapterOfIMZ100Alert.handleMultiple(_connection, entity);
    }, $completion);
  }

  @Override
  @NonNull
  public Single<List<IMZ100Alert>> getNotUploaded() {
    // An uploadedAt of 0 marks a row that is still pending, and ordering by id returns the lowest
    // id first.
    final String _sql = "SELECT * FROM imz100_alert WHERE uploadedAt = 0 ORDER BY id ASC";
    // true, false means read-only and without a transaction, since this only selects.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column index is looked up by name once, before the loop; a missing column throws
        // rather than reading the wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "battery");
        final int _columnIndexOfError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error");
        final int _columnIndexOfLogFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logFull");
        final int _columnIndexOfTemperatureWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperatureWarning");
        // When no row is pending, the loop never runs and the Single succeeds with an empty list.
        final List<IMZ100Alert> _result = new ArrayList<IMZ100Alert>();
        while (_stmt.step()) {
          final IMZ100Alert _item;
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
          final int _tmpUploadedAt;
          // The stored long is narrowed to int, so a value outside int range would wrap.
          _tmpUploadedAt = (int) (_stmt.getLong(_columnIndexOfUploadedAt));
          final long _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = _stmt.getLong(_columnIndexOfAlertReceiveFormatVer);
          final short _tmpBattery;
          // Narrowing to short keeps only the low 16 bits: a stored 70000 reads back as 4464, and
          // 40000 as -25536. The same applies to error, logFull and temperatureWarning.
          _tmpBattery = (short) (_stmt.getLong(_columnIndexOfBattery));
          final Short _tmpError;
          if (_stmt.isNull(_columnIndexOfError)) {
            _tmpError = null;
          } else {
            _tmpError = (short) (_stmt.getLong(_columnIndexOfError));
          }
          final Short _tmpLogFull;
          if (_stmt.isNull(_columnIndexOfLogFull)) {
            _tmpLogFull = null;
          } else {
            _tmpLogFull = (short) (_stmt.getLong(_columnIndexOfLogFull));
          }
          final Short _tmpTemperatureWarning;
          if (_stmt.isNull(_columnIndexOfTemperatureWarning)) {
            _tmpTemperatureWarning = null;
          } else {
            _tmpTemperatureWarning = (short) (_stmt.getLong(_columnIndexOfTemperatureWarning));
          }
          // Arguments are passed by position in column order, so any change to the entity
          // constructor's parameter order must be mirrored here.
          _item = new IMZ100Alert(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpUploadedAt,_tmpAlertReceiveFormatVer,_tmpBattery,_tmpError,_tmpLogFull,_tmpTemperatureWarning);
          _result.add(_item);
        }
        return _result;
      } finally {
        // finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  @Override
  @Nullable
  public Object suspendDelete(@NonNull final String tackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    // A null tackleId is bound as SQL NULL, and since "= NULL" is never true, such a call deletes
    // nothing.
    final String _sql = "DELETE FROM imz100_alert WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A single step runs the DELETE; no rows come back.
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
    // Removes rows tagged with a different cognitoId but keeps untagged rows. For example, with
    // rows tagged "a", "b" and NULL, passing "a" deletes only the "b" row.
    final String _sql = "DELETE FROM imz100_alert WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null argument, "!= NULL" is never true, so nothing is deleted.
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
    // No type converters are needed, because every field maps directly to a long, text or NULL.
    return Collections.emptyList();
  }
}
