/*
 * Stores and reads rows of the wakasagi_reel_sensor SQLite table through Room, implementing
 * WakasagiSensorDao over one RoomDatabase. The constructor builds three statement adapters over
 * the shared database handle: an insert that skips conflicting rows, a delete by id, and an update
 * by id that replaces on conflict. The entity-level insert, delete and update methods all route
 * through those adapters. Every other method writes its own SQL, binds arguments by position,
 * steps the statement and maps columns into WakasagiSensor, WakasagiMinimalSensorData,
 * SensorExistsYearMonth or DateWithTackleIds objects, closing the statement in a finally block.
 * Reads run read-only and writes inside a transaction, exposed either as RxJava Single or
 * Completable values that run when subscribed, or as Kotlin suspend calls that take a
 * Continuation.
 */
package com.lanvalin.official.wakasagi.database.sensor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.lanvalin.official.mreel.database.sensor.MReelSensorDao.Companion.DateWithTackleIds;
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao.Companion.SensorExistsYearMonth;
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao.Companion.WakasagiMinimalSensorData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements WakasagiSensorDao over one RoomDatabase and holds only final fields set in the
 * constructor, so each call prepares and closes its own statement instead of sharing one.
 */
@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class WakasagiSensorDao_Impl implements WakasagiSensorDao {
  // Database handle passed to every RxRoom and DBUtil call; those helpers obtain the connection
  // that each lambda receives as _connection.
  private final RoomDatabase __db;

  // Shared by insert and both insertSuspend overloads, so all three use the same INSERT OR IGNORE
  // text and the same column binding order.
  private final EntityInsertAdapter<WakasagiSensor> __insertAdapterOfWakasagiSensor;

  // Deletes by primary key only; delete and deleteList both use it, and every field of the passed
  // entity other than id is ignored.
  private final EntityDeleteOrUpdateAdapter<WakasagiSensor> __deleteAdapterOfWakasagiSensor;

  // Used by update and updateSuspend; rewrites every column of the row whose id matches the
  // entity's id.
  private final EntityDeleteOrUpdateAdapter<WakasagiSensor> __updateAdapterOfWakasagiSensor;

  // Builds the adapters once. Their SQL text and bind calls must stay in step with the
  // WakasagiSensor columns, because placeholders are filled by position, not by name.
  public WakasagiSensorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds ten values in the column order written in the INSERT text, from id through the name,
    // date and upload fields to the sensor blob.
    this.__insertAdapterOfWakasagiSensor = new EntityInsertAdapter<WakasagiSensor>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that breaks a primary key or uniqueness constraint be skipped
        // without an error, so a batch carries on past duplicates. nullif(?, 0) turns an id of 0
        // into NULL, which for an integer primary key lets SQLite assign the next row id; a
        // nonzero id is stored as given.
        return "INSERT OR IGNORE INTO `wakasagi_reel_sensor` (`id`,`cognitoId`,`tackleId`,`createdAt`,`createdAtYear`,`createdAtMonth`,`createdAtDay`,`createdAtHour`,`uploaded`,`sensor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WakasagiSensor entity) {
        // The raw id is bound here; the nullif in the SQL, not this code, decides whether 0
        // becomes NULL.
        statement.bindLong(1, entity.getId());
        // Nullable text and blob fields are checked one by one, and NULL is bound explicitly when
        // the getter returns null rather than handing null to bindText or bindBlob.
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
        // createdAt and the split year, month, day and hour fields are bound as independent
        // values. Nothing here checks that the parts agree with createdAt, so callers must fill
        // them consistently for both kinds of date filter below to select the same rows.
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getCreatedAtYear());
        statement.bindLong(6, entity.getCreatedAtMonth());
        statement.bindLong(7, entity.getCreatedAtDay());
        statement.bindLong(8, entity.getCreatedAtHour());
        // uploaded is widened to a long for binding; the readers narrow it back with a byte cast.
        statement.bindLong(9, entity.getUploaded());
        if (entity.getSensor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getSensor());
        }
      }
    };
    // Matches rows by id alone, so deleting an entity removes whichever stored row has that id,
    // even when its other fields differ.
    this.__deleteAdapterOfWakasagiSensor = new EntityDeleteOrUpdateAdapter<WakasagiSensor>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `wakasagi_reel_sensor` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WakasagiSensor entity) {
        // Only parameter 1 exists in the DELETE text, so nothing else of the entity is bound.
        statement.bindLong(1, entity.getId());
      }
    };
    // Binds eleven values: the ten column values in the same order as the insert, then the
    // entity's id again for the WHERE clause.
    this.__updateAdapterOfWakasagiSensor = new EntityDeleteOrUpdateAdapter<WakasagiSensor>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that if the new values collide with a uniqueness constraint held by
        // another row, SQLite deletes that other row and completes the update instead of failing.
        // id is set to the value it is matched on, so the key itself does not change.
        return "UPDATE OR REPLACE `wakasagi_reel_sensor` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`createdAtYear` = ?,`createdAtMonth` = ?,`createdAtDay` = ?,`createdAtHour` = ?,`uploaded` = ?,`sensor` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final WakasagiSensor entity) {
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
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getCreatedAtYear());
        statement.bindLong(6, entity.getCreatedAtMonth());
        statement.bindLong(7, entity.getCreatedAtDay());
        statement.bindLong(8, entity.getCreatedAtHour());
        statement.bindLong(9, entity.getUploaded());
        if (entity.getSensor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getSensor());
        }
        // Parameter 11 feeds WHERE `id` = ?, so an entity whose id is not stored updates no row
        // and adds zero to the changed count.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  // Runs as a write inside a transaction when the Completable is subscribed. Every entity goes
  // through the insert adapter in that one transaction, so an error other than an ignored conflict
  // rolls back the whole batch.
  @Override
  public Completable insert(final WakasagiSensor... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfWakasagiSensor.insert(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Suspend form for one entity; the Long result is the new row id, and Room's insert adapter
  // reports -1 when OR IGNORE skipped the row.
  @Override
  public Object insertSuspend(final WakasagiSensor entity,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfWakasagiSensor.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  // Array form returns one id per entity in argument order, with -1 for each skipped row; three
  // entities where only the second conflicts give a list shaped like [n, -1, m].
  @Override
  public Object insertSuspend(final WakasagiSensor[] entity,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfWakasagiSensor.insertAndReturnIdsList(_connection, entity);
    }, $completion);
  }

  // handleMultiple runs the delete statement once per entity within the same transaction; an id
  // with no stored row simply removes nothing.
  @Override
  public Completable delete(final WakasagiSensor... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfWakasagiSensor.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Same adapter, flags and behaviour as delete(WakasagiSensor...), taking its entities under a
  // different parameter name.
  @Override
  public Completable deleteList(final WakasagiSensor... items) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfWakasagiSensor.handleMultiple(_connection, items);
      return Unit.INSTANCE;
    });
  }

  // Updates each entity by id in one transaction; this Completable discards the changed-row count
  // that updateSuspend returns.
  @Override
  public Completable update(final WakasagiSensor... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfWakasagiSensor.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Returns the sum of rows changed across all entities; updating two stored entities and one
  // unknown id yields 2.
  @Override
  public Object updateSuspend(final WakasagiSensor[] entity,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __updateAdapterOfWakasagiSensor.handleMultiple(_connection, entity);
    }, $completion);
  }

  // Counts rows whose tackleId is in the list and whose split date fields equal the given year,
  // month and day. The SQL is assembled per call because the IN list needs one placeholder per id.
  @Override
  public Single<Integer> getExistingCount(final List<String> tackleIds, final int year,
      final int month, final int day) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // COUNT(tackleId) counts only rows with a non-null tackleId, which the IN filter already
    // requires.
    _stringBuilder.append("SELECT COUNT(tackleId) FROM wakasagi_reel_sensor WHERE tackleId IN (");
    final int _inputSize = tackleIds.size();
    // appendPlaceholders writes one ? per list element separated by commas, so three ids give IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND createdAtYear = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND createdAtMonth = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND createdAtDay = ");
    _stringBuilder.append("?");
    // The SQL text is fixed here, before the Single exists, while the ids are bound later inside
    // the lambda; the caller must not change the list's size until the Single has run, or the
    // bound count disagrees with the placeholders.
    final String _sql = _stringBuilder.toString();
    // createSingle runs the block read-only and outside a transaction, and only once the Single is
    // subscribed.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        var _argIndex = 1;
        for (String _item : tackleIds) {
          // A null element binds NULL, which never equals a stored tackleId, so it adds nothing to
          // the count.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The three date parameters come straight after the ids: with two ids, year is parameter
        // 3, month 4 and day 5.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, year);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, month);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, day);
        final Integer _result;
        // An aggregate without GROUP BY yields exactly one row, so step() finds it even when
        // nothing matches and the result is 0 rather than no row.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            // The long count is narrowed to int, which is exact for any count below 2^31.
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws, before
        // the error reaches the subscriber.
        _stmt.close();
      }
    });
  }

  // Returns every row stored under one tackleId in whatever order SQLite yields, since the query
  // has no ORDER BY. A null tackleId matches nothing, because tackleId = NULL is never true, and
  // gives an empty list.
  @Override
  public Single<List<WakasagiSensor>> getAll(final String tackleId) {
    final String _sql = "SELECT * FROM wakasagi_reel_sensor WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        // Column positions are resolved by name once, before the row loop, because SELECT * leaves
        // their order to the table definition; getColumnIndexOrThrow fails on a missing column
        // instead of reading the wrong one.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final List<WakasagiSensor> _result = new ArrayList<WakasagiSensor>();
        // Each step() advances one row and returns false after the last, so no match leaves the
        // list empty rather than null.
        while (_stmt.step()) {
          final WakasagiSensor _item;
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          // The date parts are read as long and cast to int, keeping the low 32 bits of each
          // stored value.
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          // The byte cast keeps only the low 8 bits of uploaded, so stored 0 and 1 read back
          // unchanged.
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          // A NULL sensor becomes a null array; a zero-length blob is not NULL and goes through
          // getBlob.
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          // The constructor arguments follow the same column order as the insert adapter's bind
          // calls.
          _item = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts all rows regardless of tackleId or upload state; COUNT(*) always yields one row, so an
  // empty table gives 0.
  @Override
  public Single<Long> getAllCount() {
    final String _sql = "SELECT count(*) FROM wakasagi_reel_sensor";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Counts rows for one tackleId; as with getAll, a null tackleId counts 0 because equality with
  // NULL never holds.
  @Override
  public Single<Long> getAllCount(final String tackleId) {
    final String _sql = "SELECT count(*) FROM wakasagi_reel_sensor WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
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

  // Looks up one row by primary key. When no row has that id the block returns null, and since an
  // RxJava Single cannot carry null, the subscriber receives an error instead of a value.
  @Override
  public Single<WakasagiSensor> get(final long identity) {
    final String _sql = "SELECT * FROM wakasagi_reel_sensor WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, identity);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final WakasagiSensor _result;
        // Only the first row is read; a primary key lookup has at most one.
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns only the first row step() yields for the tackleId. The query has no ORDER BY, so when
  // several rows share the tackleId it does not fix which one comes back; no row gives the same
  // Single error as get(long).
  @Override
  public Single<WakasagiSensor> get(final String tackleId) {
    final String _sql = "SELECT * FROM wakasagi_reel_sensor WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final WakasagiSensor _result;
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns rows of every tackleId, oldest createdAt first, up to limit rows; SQLite treats a
  // negative LIMIT as no limit, and LIMIT 0 yields an empty list.
  @Override
  public Single<List<WakasagiSensor>> getLimit(final int limit) {
    final String _sql = "SELECT * FROM wakasagi_reel_sensor ORDER BY createdAt ASC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The limit is bound as a parameter, so the SQL text stays the same across calls.
        _stmt.bindLong(1, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final List<WakasagiSensor> _result = new ArrayList<WakasagiSensor>();
        while (_stmt.step()) {
          final WakasagiSensor _item;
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads only createdAt and sensor for one tackleId, highest id first rather than latest
  // createdAt; the two orders differ whenever ids do not rise with timestamps.
  @Override
  public Single<List<WakasagiMinimalSensorData>> getLatestWithLimit(final String tackleId,
      final int limit) {
    final String _sql = "SELECT createdAt, sensor FROM wakasagi_reel_sensor WHERE tackleId = ? ORDER BY id DESC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, limit);
        final List<WakasagiMinimalSensorData> _result = new ArrayList<WakasagiMinimalSensorData>();
        while (_stmt.step()) {
          final WakasagiMinimalSensorData _item;
          final long _tmpCreatedAt;
          // Columns are read by position because the select list fixes createdAt at 0 and sensor
          // at 1.
          _tmpCreatedAt = _stmt.getLong(0);
          final byte[] _tmpSensor;
          if (_stmt.isNull(1)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(1);
          }
          _item = new WakasagiSensorDao.Companion.WakasagiMinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns up to limit rows of one tackleId that still have uploaded = 0, lowest id first. A
  // caller that marks a returned batch uploaded gets the following rows on its next call.
  @Override
  public Single<List<WakasagiSensor>> getNotUploaded(final String tackleId, final int limit) {
    // Rows with any uploaded value other than 0, not only 1, are left out here.
    final String _sql = "SELECT * FROM wakasagi_reel_sensor WHERE tackleId = ? AND uploaded = 0 ORDER BY id ASC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final List<WakasagiSensor> _result = new ArrayList<WakasagiSensor>();
        while (_stmt.step()) {
          final WakasagiSensor _item;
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs no SQL of its own: it calls the default body declared on WakasagiSensorDao and passes
  // this instance, so any DAO calls in that body run through the methods of this class.
  @Override
  public Single<List<WakasagiSensor>> getNotUploadedOldestDays3upload(final String tackleId,
      final int limit) {
    return WakasagiSensorDao.DefaultImpls.getNotUploadedOldestDays3upload(WakasagiSensorDao_Impl.this, tackleId, limit);
  }

  // Counts not-uploaded rows across all tackleIds; the ORDER BY does not change a single count
  // row.
  @Override
  public Single<Long> getNotUploadedCount() {
    final String _sql = "SELECT count(*) FROM wakasagi_reel_sensor WHERE uploaded = 0 ORDER BY id ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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

  // Picks the not-uploaded row of one tackleId with the largest createdAt. It relies on the SQLite
  // rule that bare columns beside a lone MAX() take their values from the row holding that
  // maximum; with tied timestamps one of the tied rows is returned.
  @Override
  public Single<WakasagiSensor> getLatest(final String tackleId) {
    // The outer select lists the ten entity columns and drops the extra MAX(createdAt) column, so
    // positions 0 to 9 are read directly.
    final String _sql = "SELECT `id`, `cognitoId`, `tackleId`, `createdAt`, `createdAtYear`, `createdAtMonth`, `createdAtDay`, `createdAtHour`, `uploaded`, `sensor` FROM (SELECT *, MAX(createdAt) FROM wakasagi_reel_sensor WHERE tackleId = ? AND uploaded = 0)";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        final WakasagiSensor _result;
        // The aggregate subquery returns one row even when no row matches, with every column NULL.
        // Testing id at position 0 for NULL turns that case into a null result, which the Single
        // then reports as an error.
        if (_stmt.step() && !_stmt.isNull(0)) {
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpCognitoId;
          if (_stmt.isNull(1)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(1);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(2)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(2);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(3);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(4));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(5));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(6));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(7));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(8));
          final byte[] _tmpSensor;
          if (_stmt.isNull(9)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(9);
          }
          _result = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspend read of createdAt and sensor for one tackleId in a time window, oldest first. BETWEEN
  // includes both ends, so a window of 100 to 199 takes rows at 100 and at 199.
  @Override
  public Object getTheDay(final String tackleId, final long startOfDayUnix, final long endOfDayUnix,
      final Continuation<? super List<WakasagiMinimalSensorData>> $completion) {
    final String _sql = "SELECT createdAt, sensor FROM wakasagi_reel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
    // performSuspending runs the block read-only, outside a transaction, and resumes $completion
    // with the list.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, startOfDayUnix);
        _stmt.bindLong(3, endOfDayUnix);
        final List<WakasagiMinimalSensorData> _result = new ArrayList<WakasagiMinimalSensorData>();
        while (_stmt.step()) {
          final WakasagiMinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(0);
          final byte[] _tmpSensor;
          if (_stmt.isNull(1)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(1);
          }
          _item = new WakasagiSensorDao.Companion.WakasagiMinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Same window as getTheDay but newest first and capped at limit, so a limit of 10 gives the ten
  // latest samples of the window in descending time.
  @Override
  public Object getTheDayLimitDesc(final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix, final int limit,
      final Continuation<? super List<WakasagiMinimalSensorData>> $completion) {
    final String _sql = "SELECT createdAt, sensor FROM wakasagi_reel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, startOfDayUnix);
        _stmt.bindLong(3, endOfDayUnix);
        _stmt.bindLong(4, limit);
        final List<WakasagiMinimalSensorData> _result = new ArrayList<WakasagiMinimalSensorData>();
        while (_stmt.step()) {
          final WakasagiMinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(0);
          final byte[] _tmpSensor;
          if (_stmt.isNull(1)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(1);
          }
          _item = new WakasagiSensorDao.Companion.WakasagiMinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Same window capped at limit but oldest first, so it returns the first limit samples of the
  // window.
  @Override
  public Object getTheDayLimitAsc(final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix, final int limit,
      final Continuation<? super List<WakasagiMinimalSensorData>> $completion) {
    final String _sql = "SELECT createdAt, sensor FROM wakasagi_reel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt LIMIT ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, startOfDayUnix);
        _stmt.bindLong(3, endOfDayUnix);
        _stmt.bindLong(4, limit);
        final List<WakasagiMinimalSensorData> _result = new ArrayList<WakasagiMinimalSensorData>();
        while (_stmt.step()) {
          final WakasagiMinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(0);
          final byte[] _tmpSensor;
          if (_stmt.isNull(1)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(1);
          }
          _item = new WakasagiSensorDao.Companion.WakasagiMinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts rows of one tackleId whose createdAt lies in the inclusive window. The trailing ORDER
  // BY has no effect on the single count row, and the value is narrowed to int.
  @Override
  public Object getTheDayCount(final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM wakasagi_reel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, startOfDayUnix);
        _stmt.bindLong(3, endOfDayUnix);
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Lists each year and month that has rows for any of the tackleIds, newest month first, with the
  // earliest and latest createdAt inside each.
  @Override
  public Object getDistinctYearMonths(final List<String> tackleIds,
      final Continuation<? super List<SensorExistsYearMonth>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // GROUP BY already yields one row per year and month pair, so DISTINCT removes nothing more;
    // MIN and MAX are taken within each group.
    _stringBuilder.append("SELECT DISTINCT createdAtYear AS year, createdAtMonth AS month, MIN(createdAt) AS minCreatedAt, MAX(createdAt) AS maxCreatedAt FROM wakasagi_reel_sensor WHERE tackleId IN (");
    // The placeholder count comes from the list size here, before the block runs, so the list must
    // keep its size until the suspend call finishes.
    StringUtil.appendPlaceholders(_stringBuilder, tackleIds.size());
    _stringBuilder.append(") GROUP BY year, month ORDER BY year DESC, month DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Only the ids are bound, because the query has no other parameters, so numbering runs
        // from 1 to the list size.
        var _argIndex = 1;
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<SensorExistsYearMonth> _result = new ArrayList<SensorExistsYearMonth>();
        while (_stmt.step()) {
          final SensorExistsYearMonth _item_1;
          final int _tmpYear;
          // Grouped values come back by position in select order: year, month, then the minimum
          // and maximum timestamps.
          _tmpYear = (int) (_stmt.getLong(0));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(1));
          final long _tmpMinCreatedAt;
          _tmpMinCreatedAt = _stmt.getLong(2);
          final long _tmpMaxCreatedAt;
          _tmpMaxCreatedAt = _stmt.getLong(3);
          _item_1 = new SensorExistsYearMonth(_tmpYear,_tmpMonth,_tmpMinCreatedAt,_tmpMaxCreatedAt);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Groups the rows in an inclusive createdAt range by year, month and day. Each day returns its
  // first and last timestamps and the distinct tackleIds seen that day, joined into one string.
  @Override
  public Single<List<DateWithTackleIds>> getYearMonthDayTackleIds(final long startOfMonthUnix,
      final long endOfMonthUnix) {
    // GROUP_CONCAT joins with a comma by default, skips NULL tackleIds, and gives NULL when every
    // tackleId in the group is NULL. The query has no ORDER BY, so neither the order of days nor
    // the order of ids inside the string is fixed.
    final String _sql = "SELECT createdAtYear AS year, createdAtMonth AS month, createdAtDay AS day, MIN(createdAt) AS minCreatedAt, MAX(createdAt) AS maxCreatedAt, GROUP_CONCAT(DISTINCT tackleId) AS tackleIdsStr FROM wakasagi_reel_sensor WHERE createdAt >= ? AND createdAt <= ? GROUP BY year, month, day";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, startOfMonthUnix);
        _stmt.bindLong(2, endOfMonthUnix);
        final List<DateWithTackleIds> _result = new ArrayList<DateWithTackleIds>();
        while (_stmt.step()) {
          final DateWithTackleIds _item;
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(0));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(1));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(2));
          final long _tmpMinCreatedAt;
          _tmpMinCreatedAt = _stmt.getLong(3);
          final long _tmpMaxCreatedAt;
          _tmpMaxCreatedAt = _stmt.getLong(4);
          final String _tmpTackleIdsStr;
          // tackleIdsStr is the only column mapped as nullable here; it is NULL for a day whose
          // rows all lack a tackleId.
          if (_stmt.isNull(5)) {
            _tmpTackleIdsStr = null;
          } else {
            _tmpTackleIdsStr = _stmt.getText(5);
          }
          _item = new DateWithTackleIds(_tmpYear,_tmpMonth,_tmpDay,_tmpMinCreatedAt,_tmpMaxCreatedAt,_tmpTackleIdsStr);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Earliest row of one tackleId inside the inclusive window, found with ascending createdAt and
  // LIMIT 1; an empty window gives null, which the Single reports as an error.
  @Override
  public Single<WakasagiSensor> getOldestDataForTheDay(final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix) {
    final String _sql = "SELECT * FROM wakasagi_reel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt ASC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, startOfDayUnix);
        _stmt.bindLong(3, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final WakasagiSensor _result;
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Latest row of one tackleId inside the inclusive window, found with descending createdAt and
  // LIMIT 1; with equal timestamps the query does not fix which tied row wins.
  @Override
  public Single<WakasagiSensor> getLatestDataForTheDay(final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix) {
    final String _sql = "SELECT * FROM wakasagi_reel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.bindLong(2, startOfDayUnix);
        _stmt.bindLong(3, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final WakasagiSensor _result;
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
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new WakasagiSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of one tackleId in a write transaction when subscribed; a null tackleId
  // deletes nothing, because tackleId = NULL never holds.
  @Override
  public Completable delete(final String tackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor WHERE tackleId = ?");
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        // One step() executes the DELETE; its return value carries no result and is ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes rows of every tackleId whose createdAt lies in the inclusive range, so 100 to 199
  // removes rows at both 100 and 199; a start above the end matches nothing.
  @Override
  public Completable deleteDataBetweenTimes(final long startUnixTime, final long endUnixTime) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor WHERE createdAt BETWEEN ? AND ?");
      try {
        _stmt.bindLong(1, startUnixTime);
        _stmt.bindLong(2, endUnixTime);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empties the table, removing rows of every tackleId and upload state.
  @Override
  public Completable clear() {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor");
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspend twin of delete(String), with the same null behaviour and transaction flags.
  @Override
  public Object suspendDelete(final String tackleId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor WHERE tackleId = ?");
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Keeps rows whose cognitoId equals the given one and rows with no cognitoId, and deletes the
  // rest. Binding null makes cognitoId != NULL unknown for every row, so nothing is deleted.
  @Override
  public Completable deleteOtherUser(final String cognitoId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor WHERE cognitoId IS NOT NULL AND cognitoId != ?");
      try {
        if (cognitoId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, cognitoId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspend twin of deleteOtherUser with the same matching rules.
  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor WHERE cognitoId IS NOT NULL AND cognitoId != ?");
      try {
        if (cognitoId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, cognitoId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Relabels rows: the first argument is the new value and the second the value matched, so ("T1",
  // "L1") turns every L1 row into a T1 row. A null localTackleId matches nothing, while a null
  // tackleId clears the column on the matched rows.
  @Override
  public Completable updateTackleId(final String tackleId, final String localTackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // The SET value is parameter 1 and the WHERE value parameter 2, so swapping the arguments at
      // a call site reverses the move.
      final SQLiteStatement _stmt = _connection.prepare("UPDATE wakasagi_reel_sensor SET tackleId = ? WHERE tackleId = ?");
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        if (localTackleId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, localTackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspend twin of updateTackleId with the same argument order.
  @Override
  public Object suspendUpdateTackleId(final String tackleId, final String localTackleId,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("UPDATE wakasagi_reel_sensor SET tackleId = ? WHERE tackleId = ?");
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        if (localTackleId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, localTackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes only rows of the tackleId marked uploaded = 1; rows still at 0, or holding any other
  // value, are kept.
  @Override
  public Completable deleteUploaded(final String tackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wakasagi_reel_sensor WHERE tackleId = ? AND uploaded = 1");
      try {
        if (tackleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, tackleId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes the rows of all listed tackleIds whose createdAt lies in the inclusive window, in one
  // transaction when subscribed.
  @Override
  public Completable deleteTheDay(final List<String> tackleIds, final long startOfDayUnix,
      final long endOfDayUnix) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM wakasagi_reel_sensor WHERE tackleId IN (");
    final int _inputSize = tackleIds.size();
    // One placeholder per id, so two ids give IN (?,?), and the window bounds then become
    // parameters 3 and 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND createdAt BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        var _argIndex = 1;
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The bounds are numbered from the list size rather than taken from the loop counter,
        // which places them right after the last id whatever the loop left in _argIndex.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Every column is bound and read as a long, text or blob directly, so no type converter classes
  // are needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
