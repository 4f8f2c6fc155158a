/*
 * Stores and reads MReelInformation rows in the `mreel_information` SQLite table through Room.
 * Each operation is exposed either as an RxJava Completable or Single, or as a Kotlin suspend call
 * that takes a Continuation. The constructor builds three statement adapters that bind an entity's
 * eight fields into insert, update or delete SQL, and the entity-based writes go through them. The
 * query methods prepare their own SQL, bind arguments, step the rows and map each row to a new
 * MReelInformation. Every write runs inside a transaction on the shared RoomDatabase, every read
 * runs read-only without one, and each statement a method prepares itself is closed in a finally
 * block, even when mapping throws.
 */
package com.lanvalin.official.mreel.database.information;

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

/**
 * Implements MReelInformationDao against one RoomDatabase; the methods share no mutable state
 * beyond the final adapters built once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MReelInformationDao_Impl implements MReelInformationDao {
  // Database that every operation runs against; the Rx and suspend helpers take it to obtain a
  // connection and open transactions.
  private final RoomDatabase __db;

  // Reused for every entity insert; binds all eight columns in table order.
  private final EntityInsertAdapter<MReelInformation> __insertAdapterOfMReelInformation;

  // Reused for entity deletes; only the entity's id is bound, so the other fields of the passed
  // object do not affect which row is removed.
  private final EntityDeleteOrUpdateAdapter<MReelInformation> __deleteAdapterOfMReelInformation;

  // Reused for entity updates; rewrites every column of the row whose id matches the entity's id.
  private final EntityDeleteOrUpdateAdapter<MReelInformation> __updateAdapterOfMReelInformation;

  // Builds the three adapters once, so the SQL text and bind order for entity writes are fixed for
  // the DAO's lifetime.
  public MReelInformationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions in createQuery and the indexes in bind must stay in the same column
    // order, or values land in the wrong columns.
    this.__insertAdapterOfMReelInformation = new EntityInsertAdapter<MReelInformation>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that would break a table constraint be skipped instead of failing
        // the call. nullif(?, 0) sends an id of 0 as NULL, so 0 is never written as an explicit
        // key, while a nonzero id is inserted as given.
        return "INSERT OR IGNORE INTO `mreel_information` (`id`,`cognitoId`,`tackleId`,`createdAt`,`uploaded`,`alertReceiveFormatVer`,`batteryWarning`,`internalError`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelInformation entity) {
        // Index 1 feeds nullif, so an entity whose id is 0 reaches SQL as NULL.
        statement.bindLong(1, entity.getId());
        // The three text fields may be null; each one is bound as SQL NULL rather than as text so
        // the column stays empty.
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
        // The numeric fields are primitives, so they are widened to long and always bound, never
        // as NULL.
        statement.bindLong(5, entity.getUploaded());
        statement.bindLong(6, entity.getAlertReceiveFormatVer());
        statement.bindLong(7, entity.getBatteryWarning());
        statement.bindLong(8, entity.getInternalError());
      }
    };
    // Delete adapter: handleMultiple runs this statement once per entity passed.
    this.__deleteAdapterOfMReelInformation = new EntityDeleteOrUpdateAdapter<MReelInformation>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id alone; an entity whose id has no row deletes nothing, and the call does
        // not fail.
        return "DELETE FROM `mreel_information` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelInformation entity) {
        // The single placeholder is the WHERE id, so the entity's id is the only field that is
        // read.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter: the entity's own id appears both in SET and in WHERE, so it overwrites the
    // row it identifies without moving it to a new key.
    this.__updateAdapterOfMReelInformation = new EntityDeleteOrUpdateAdapter<MReelInformation>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that if the new values collide with a unique constraint on another row,
        // SQLite deletes that conflicting row and the update goes ahead. If no row has the
        // entity's id, nothing changes.
        return "UPDATE OR REPLACE `mreel_information` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`uploaded` = ?,`alertReceiveFormatVer` = ?,`batteryWarning` = ?,`internalError` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelInformation entity) {
        // Indexes 1 to 8 follow the SET list, using the same null handling as the insert adapter.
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
        statement.bindLong(5, entity.getUploaded());
        statement.bindLong(6, entity.getAlertReceiveFormatVer());
        statement.bindLong(7, entity.getBatteryWarning());
        statement.bindLong(8, entity.getInternalError());
        // Index 9 is the WHERE id. It takes the same id as index 1, so the key value is left
        // unchanged.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  // Inserts all passed entities in one write transaction; the work runs when the returned
  // Completable is subscribed, and it completes without reporting the new ids.
  @Override
  @NonNull
  public Completable insert(@NonNull final MReelInformation... entity) {
    // Throws NullPointerException here, at call time, if the array itself is null, before any
    // Completable is built.
    entity.getClass();
    // The flags mark the work as not read-only and wrapped in a transaction, so a failure partway
    // through rolls back the earlier inserts of this call.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __insertAdapterOfMReelInformation.insert(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Suspend variant for one entity; returns the row id reported by insertAndReturnId. The Object
  // return is either that value or Kotlin's suspension marker.
  @Override
  @Nullable
  public Object insertSuspend(@NonNull final MReelInformation entity,
      @NonNull final Continuation<? super Long> $completion) {
    entity.getClass();
    // Same transaction flags as the Rx insert; the lambda's Long becomes the coroutine's result.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      return __insertAdapterOfMReelInformation.insertAndReturnId(__connection, entity);
    }, $completion);
  }

  // Suspend variant for an array; the resulting list holds one id per entity, in the order of the
  // array.
  @Override
  @Nullable
  public Object insertSuspend(@NonNull final MReelInformation[] entity,
      @NonNull final Continuation<? super List<Long>> $completion) {
    entity.getClass();
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      return __insertAdapterOfMReelInformation.insertAndReturnIdsList(__connection, entity);
    }, $completion);
  }

  // Deletes each passed entity by id inside a single transaction; the fields other than id are
  // ignored.
  @Override
  @NonNull
  public Completable delete(@NonNull final MReelInformation... entity) {
    entity.getClass();
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __deleteAdapterOfMReelInformation.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Behaves the same as delete(MReelInformation...), using the same adapter and transaction flags.
  @Override
  @NonNull
  public Completable deleteList(@NonNull final MReelInformation... items) {
    items.getClass();
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __deleteAdapterOfMReelInformation.handleMultiple(__connection, items);
      return Unit.INSTANCE;
    });
  }

  // Overwrites each passed entity's row by id in one transaction; entities with no matching row
  // are skipped without error.
  @Override
  @NonNull
  public Completable update(@NonNull final MReelInformation... entity) {
    entity.getClass();
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __updateAdapterOfMReelInformation.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Suspend update whose Integer result is the value handleMultiple returns for the whole array.
  @Override
  @Nullable
  public Object updateSuspend(@NonNull final MReelInformation[] entity,
      @NonNull final Continuation<? super Integer> $completion) {
    entity.getClass();
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      // The count is taken inside the transaction, so it reflects only this call's statements.
      return __updateAdapterOfMReelInformation.handleMultiple(__connection, entity);
    }, $completion);
  }

  // Reads every row with no ORDER BY, so the order of the list is whatever SQLite steps out. An
  // empty table gives an empty list, not an error.
  @Override
  @NonNull
  public Single<List<MReelInformation>> getAll() {
    final String _sql = "SELECT * FROM mreel_information";
    // The flags run the read as read-only and outside a transaction; the query executes when the
    // Single is subscribed.
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Indexes are resolved by column name once before the loop; a missing column throws before
        // any row is read, which fails the Single.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfInternalError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalError");
        final List<MReelInformation> _result = new ArrayList<MReelInformation>();
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final MReelInformation _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          // The text columns are checked with isNull first so that an SQL NULL becomes a Java null
          // rather than text.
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
          final byte _tmpUploaded;
          // Narrowing casts keep only the low bits: a stored 300 becomes byte 44 (300 − 256), and
          // a stored 70000 cast to short becomes 4464 (70000 − 65536).
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final short _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = (short) (_stmt.getLong(_columnIndexOfAlertReceiveFormatVer));
          final short _tmpBatteryWarning;
          _tmpBatteryWarning = (short) (_stmt.getLong(_columnIndexOfBatteryWarning));
          final short _tmpInternalError;
          _tmpInternalError = (short) (_stmt.getLong(_columnIndexOfInternalError));
          // The constructor arguments follow the table's column order; reordering them would
          // silently swap fields.
          _item = new MReelInformation(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploaded,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpInternalError);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row mapping
        // throws.
        _stmt.close();
      }
    });
  }

  // Filters by exact tackleId; any number of rows may share it, and all of them are returned.
  @Override
  @NonNull
  public Single<List<MReelInformation>> getAll(@NonNull final String tackleId) {
    final String _sql = "SELECT * FROM mreel_information WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tackleId is bound as SQL NULL, and because `tackleId = NULL` is never true in
        // SQL, the list is then empty.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfInternalError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalError");
        final List<MReelInformation> _result = new ArrayList<MReelInformation>();
        while (_stmt.step()) {
          final MReelInformation _item;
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
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final short _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = (short) (_stmt.getLong(_columnIndexOfAlertReceiveFormatVer));
          final short _tmpBatteryWarning;
          _tmpBatteryWarning = (short) (_stmt.getLong(_columnIndexOfBatteryWarning));
          final short _tmpInternalError;
          _tmpInternalError = (short) (_stmt.getLong(_columnIndexOfInternalError));
          _item = new MReelInformation(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploaded,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpInternalError);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // count(*) always yields exactly one non-null row, so an empty table gives 0.
  @Override
  @NonNull
  public Single<Long> getAllCount() {
    final String _sql = "SELECT count(*) FROM mreel_information";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final Long _result;
        // The no-row and NULL branches return null. For a count query the first row holds an
        // integer, so the value read from column 0 is what reaches the Single.
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // Column 0 is read by position because count(*) has no table column name to look up.
            _tmp = (long) (_stmt.getLong(0));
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

  // Counts the rows for one tackleId; a null argument binds NULL and yields 0, since no row
  // compares equal to NULL.
  @Override
  @NonNull
  public Single<Long> getAllCount(@NonNull final String tackleId) {
    final String _sql = "SELECT count(*) FROM mreel_information WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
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
            _tmp = (long) (_stmt.getLong(0));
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

  // Looks up one row by primary key. When no row matches, the lambda returns null, and Room's
  // Single reports that as an error rather than emitting null.
  @Override
  @NonNull
  public Single<MReelInformation> get(final long identity) {
    final String _sql = "SELECT * FROM mreel_information WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, identity);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfInternalError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalError");
        final MReelInformation _result;
        // Only the first stepped row is mapped; the id is the table key, so at most one row can
        // match.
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
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final short _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = (short) (_stmt.getLong(_columnIndexOfAlertReceiveFormatVer));
          final short _tmpBatteryWarning;
          _tmpBatteryWarning = (short) (_stmt.getLong(_columnIndexOfBatteryWarning));
          final short _tmpInternalError;
          _tmpInternalError = (short) (_stmt.getLong(_columnIndexOfInternalError));
          _result = new MReelInformation(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploaded,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpInternalError);
        } else {
          // No matching id leads here; subscribers get the Single's error path, not a null item.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one row for a tackleId. If several rows share it, only the first stepped row is
  // mapped, and with no ORDER BY SQLite does not fix which one that is.
  @Override
  @NonNull
  public Single<MReelInformation> get(@NonNull final String tackleId) {
    final String _sql = "SELECT * FROM mreel_information WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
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
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfInternalError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalError");
        final MReelInformation _result;
        // Further matching rows stay unread; the statement is closed in finally.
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
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final short _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = (short) (_stmt.getLong(_columnIndexOfAlertReceiveFormatVer));
          final short _tmpBatteryWarning;
          _tmpBatteryWarning = (short) (_stmt.getLong(_columnIndexOfBatteryWarning));
          final short _tmpInternalError;
          _tmpInternalError = (short) (_stmt.getLong(_columnIndexOfInternalError));
          _result = new MReelInformation(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploaded,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpInternalError);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns up to limit rows, ordered by createdAt ascending.
  @Override
  @NonNull
  public Single<List<MReelInformation>> getLimit(final int limit) {
    // createdAt is text, so the order is string comparison; it is chronological only while the
    // stored format sorts lexically. Rows with a NULL createdAt sort first in SQLite.
    final String _sql = "SELECT * FROM mreel_information ORDER BY createdAt ASC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // In SQLite, LIMIT 0 returns no rows and a negative LIMIT means no upper bound; for
        // example, limit −1 returns the whole table.
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfInternalError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalError");
        final List<MReelInformation> _result = new ArrayList<MReelInformation>();
        while (_stmt.step()) {
          final MReelInformation _item;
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
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final short _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = (short) (_stmt.getLong(_columnIndexOfAlertReceiveFormatVer));
          final short _tmpBatteryWarning;
          _tmpBatteryWarning = (short) (_stmt.getLong(_columnIndexOfBatteryWarning));
          final short _tmpInternalError;
          _tmpInternalError = (short) (_stmt.getLong(_columnIndexOfInternalError));
          _item = new MReelInformation(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploaded,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpInternalError);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts the rows whose uploaded flag is 0 across every tackleId.
  @Override
  @NonNull
  public Single<Long> getNotUploadedCount() {
    // count(*) returns one row, so the ORDER BY does not change the number returned.
    final String _sql = "SELECT count(*) FROM mreel_information WHERE uploaded = 0 ORDER BY id ASC";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (long) (_stmt.getLong(0));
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

  // Returns the oldest rows by id that are not yet uploaded for one tackleId, at most limit of
  // them. For example, rows with ids 3, 5 and 9 and limit 2 give [3, 5].
  @Override
  @NonNull
  public Single<List<MReelInformation>> getNotUploaded(@NonNull final String tackleId,
      final int limit) {
    // The placeholders bind in order: 1 is tackleId and 2 is LIMIT.
    final String _sql = "SELECT * FROM mreel_information WHERE tackleId = ? AND uploaded = 0 ORDER BY id ASC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // The index is set explicitly for the second placeholder, and it must follow the order of
        // the `?` marks in the SQL.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfAlertReceiveFormatVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertReceiveFormatVer");
        final int _columnIndexOfBatteryWarning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryWarning");
        final int _columnIndexOfInternalError = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "internalError");
        final List<MReelInformation> _result = new ArrayList<MReelInformation>();
        while (_stmt.step()) {
          final MReelInformation _item;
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
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final short _tmpAlertReceiveFormatVer;
          _tmpAlertReceiveFormatVer = (short) (_stmt.getLong(_columnIndexOfAlertReceiveFormatVer));
          final short _tmpBatteryWarning;
          _tmpBatteryWarning = (short) (_stmt.getLong(_columnIndexOfBatteryWarning));
          final short _tmpInternalError;
          _tmpInternalError = (short) (_stmt.getLong(_columnIndexOfInternalError));
          _item = new MReelInformation(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpUploaded,_tmpAlertReceiveFormatVer,_tmpBatteryWarning,_tmpInternalError);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row with this tackleId in one transaction; a null argument binds NULL and
  // deletes nothing.
  @Override
  @NonNull
  public Completable delete(@NonNull final String tackleId) {
    final String _sql = "DELETE FROM mreel_information WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A single step runs the DELETE to completion; there are no result rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row in the table, inside a write transaction.
  @Override
  @NonNull
  public Completable clear() {
    final String _sql = "DELETE FROM mreel_information";
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspend counterpart of delete(String): same SQL, binding and transaction flags, completing
  // with Unit.
  @Override
  @Nullable
  public Object suspendDelete(@NonNull final String tackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM mreel_information WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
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

  // Removes the rows that belong to any cognitoId other than the given one. Rows whose cognitoId
  // is NULL are always kept.
  @Override
  @NonNull
  public Completable deleteOtherUser(@NonNull final String cognitoId) {
    // The IS NOT NULL test spares rows that have no owner; if the argument is null, `!= NULL` is
    // never true, so no row is deleted.
    final String _sql = "DELETE FROM mreel_information WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The argument is bound as text here, so the comparison against stored cognitoId values is
        // a text comparison.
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

  // Suspend counterpart of deleteOtherUser, with identical SQL and null handling.
  @Override
  @Nullable
  public Object suspendDeleteOtherUser(@NonNull final String cognitoId,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM mreel_information WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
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

  // Reassigns rows from localTackleId to tackleId. For example, updateTackleId("A", "L") rewrites
  // every row holding "L" so that it holds "A".
  @Override
  @NonNull
  public Completable updateTackleId(@NonNull final String tackleId,
      @NonNull final String localTackleId) {
    // The first placeholder is the new value and the second is the value being matched, the
    // reverse of the parameter names' reading order in the SQL.
    final String _sql = "UPDATE mreel_information SET tackleId = ? WHERE tackleId = ?";
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A null localTackleId binds NULL, and `tackleId = NULL` matches no row, so nothing is
        // updated.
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

  // Suspend counterpart of updateTackleId, binding the same two arguments in the same order.
  @Override
  @Nullable
  public Object suspendUpdateTackleId(@NonNull final String tackleId,
      @NonNull final String localTackleId, @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE mreel_information SET tackleId = ? WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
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

  // Deletes the rows whose createdAt, read as Unix seconds, lies within the range, including both
  // ends; for example, start 100 and end 200 removes rows at 100 and at 200.
  @Override
  @NonNull
  public Completable deleteDataBetweenTimes(final long startUnixTime, final long endUnixTime) {
    // strftime('%s') parses the createdAt text into epoch seconds. Text it cannot parse, or NULL,
    // gives NULL, and NULL is never BETWEEN two values, so those rows are kept. If start is
    // greater than end, nothing matches.
    final String _sql = "DELETE FROM mreel_information WHERE CAST(strftime('%s', createdAt) AS INTEGER) BETWEEN ? AND ?";
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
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

  // No column needs a type converter, because every field maps straight to integer or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
