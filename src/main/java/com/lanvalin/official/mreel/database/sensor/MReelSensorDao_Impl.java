/*
 * Stores and reads sensor readings in the mreel_sensor table for the MReelSensorDao interface,
 * turning each call into a parameterised SQLite statement run against the shared RoomDatabase.
 * Writes go either through three entity adapters built once in the constructor (insert-or-ignore,
 * delete by id, update-or-replace by id) or through hand-bound DELETE and UPDATE statements, and
 * each write runs in a writable transaction. Reads prepare a statement, bind arguments in
 * placeholder order, step through the rows, map columns into MReelSensor or a small projection
 * record, and close the statement in a finally block. Each operation comes in one of three styles:
 * an RxJava Single or Completable, a coroutine call that takes a Continuation, or one blocking
 * call that returns its list directly.
 */
package com.lanvalin.official.mreel.database.sensor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.lanvalin.official.mreel.database.sensor.MReelSensorDao.Companion.DateWithTackleIds;
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao.Companion.MinimalSensorData;
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao.Companion.SensorExistsYearMonth;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MReelSensorDao_Impl implements MReelSensorDao {
  // Database every operation runs against; RxRoom and DBUtil take it together with each call's
  // read-only and transaction flags to obtain a connection for the lambda.
  private final RoomDatabase __db;

  // Insert adapter shared by insert and both insertSuspend overloads, so all three write the same
  // column values for the same entity and follow the same conflict rule.
  private final EntityInsertAdapter<MReelSensor> __insertAdapterOfMReelSensor;

  // Delete adapter keyed on id alone; the other fields of the passed entities are never read, so
  // an object holding only the right id is enough to remove its row.
  private final EntityDeleteOrUpdateAdapter<MReelSensor> __deleteAdapterOfMReelSensor;

  // Update adapter that rewrites every column of the row whose id equals the entity's id; update
  // and updateSuspend both use it.
  private final EntityDeleteOrUpdateAdapter<MReelSensor> __updateAdapterOfMReelSensor;

  // Builds the three adapters once. Each one only supplies SQL text and a bind routine, and the
  // connection is handed in on every call, so the adapters keep no per-call data between
  // operations.
  public MReelSensorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMReelSensor = new EntityInsertAdapter<MReelSensor>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is stored under a key
        // the database picks, while an entity with id 42 is inserted as 42. OR IGNORE makes a row
        // that would break a constraint, such as a second row with id 42, be skipped without an
        // error. The eleven placeholders must keep the same order as bind indexes 1 to 11 below.
        return "INSERT OR IGNORE INTO `mreel_sensor` (`id`,`cognitoId`,`tackleId`,`createdAt`,`createdAtYear`,`createdAtMonth`,`createdAtDay`,`createdAtHour`,`createdAtMillisecond`,`uploaded`,`sensor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelSensor entity) {
        // The id is bound as a plain long even when it is 0, because the nullif in the SQL does
        // the 0-to-NULL step. It has to stay at index 1 to line up with that first placeholder.
        statement.bindLong(1, entity.getId());
        // Nullable text columns get an explicit bindNull rather than being left alone, so all
        // eleven slots receive a value for every entity and nothing depends on what a slot held
        // before.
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
        // createdAt and the split calendar parts are stored side by side. The adapter never checks
        // that year, month, day, hour and millisecond agree with createdAt, so callers must fill
        // them consistently; otherwise the day and month queries below, which filter on different
        // columns, will disagree.
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getCreatedAtYear());
        statement.bindLong(6, entity.getCreatedAtMonth());
        statement.bindLong(7, entity.getCreatedAtDay());
        statement.bindLong(8, entity.getCreatedAtHour());
        statement.bindLong(9, entity.getCreatedAtMillisecond());
        // uploaded is a byte in the entity and is widened to long here. The queries below test it
        // against 0 for pending rows and 1 for uploaded ones.
        statement.bindLong(10, entity.getUploaded());
        if (entity.getSensor() == null) {
          statement.bindNull(11);
        } else {
          // The sensor payload is written as an opaque blob, byte for byte; a null payload becomes
          // SQL NULL through the branch above.
          statement.bindBlob(11, entity.getSensor());
        }
      }
    };
    this.__deleteAdapterOfMReelSensor = new EntityDeleteOrUpdateAdapter<MReelSensor>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by primary key only, so the statement removes at most one row per
        // entity.
        return "DELETE FROM `mreel_sensor` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelSensor entity) {
        // The id fills the only placeholder.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfMReelSensor = new EntityDeleteOrUpdateAdapter<MReelSensor>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint held by another
        // row, SQLite deletes that other row and the update goes ahead instead of failing. The id
        // appears both in SET and in WHERE, so the row keeps its key. An entity whose id matches
        // no row changes nothing.
        return "UPDATE OR REPLACE `mreel_sensor` SET `id` = ?,`cognitoId` = ?,`tackleId` = ?,`createdAt` = ?,`createdAtYear` = ?,`createdAtMonth` = ?,`createdAtDay` = ?,`createdAtHour` = ?,`createdAtMillisecond` = ?,`uploaded` = ?,`sensor` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MReelSensor entity) {
        // Indexes 1 to 11 follow the same column order as the insert adapter, so an insert and an
        // update of the same entity write identical values.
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
        statement.bindLong(9, entity.getCreatedAtMillisecond());
        statement.bindLong(10, entity.getUploaded());
        if (entity.getSensor() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, entity.getSensor());
        }
        // Index 12 is the WHERE id. It is read from the same getId() as index 1, so this statement
        // can never move a row to a different id.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  // Inserts all given entities in one writable transaction; the two flags mean not read-only and
  // in a transaction. The Completable completes once every entity has been tried, and entities
  // skipped by OR IGNORE still count as success. An exception on any entity rolls the whole batch
  // back.
  @Override
  public Completable insert(@NonNull final MReelSensor... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfMReelSensor.insert(_connection, entity);
      // The lambda has to return a value, so it returns Unit, which the Completable discards.
      return Unit.INSTANCE;
    });
  }

  // Coroutine form of a single insert that resumes with the row id. For an entity with id 0, that
  // is the key the database assigned. By Room's convention, a row skipped by OR IGNORE reports -1
  // instead of an id.
  @Override
  public Object insertSuspend(@NonNull final MReelSensor entity,
      @NonNull final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfMReelSensor.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  // Array form of insertSuspend. It resumes with one id per entity, in the order of the input
  // array, again inside one transaction, so a failure part-way leaves none of the rows stored.
  @Override
  public Object insertSuspend(@NonNull final MReelSensor[] entity,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfMReelSensor.insertAndReturnIdsList(_connection, entity);
    }, $completion);
  }

  // Deletes the row of each given entity by id, all in one writable transaction. Ids with no
  // matching row are skipped without error, and the number of removed rows is not reported.
  @Override
  public Completable delete(@NonNull final MReelSensor... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfMReelSensor.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Uses the same delete adapter and transaction settings as delete, so both calls remove rows
  // identically; only the method name differs.
  @Override
  public Completable deleteList(@NonNull final MReelSensor... items) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfMReelSensor.handleMultiple(_connection, items);
      return Unit.INSTANCE;
    });
  }

  // Rewrites each entity's row through the update-or-replace adapter in one transaction. The
  // Completable reports only success or failure, not how many rows changed.
  @Override
  public Completable update(@NonNull final MReelSensor... entity) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfMReelSensor.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Same update path as update, but resumes with handleMultiple's total of changed rows. For
  // example, three entities of which one id has no row give 2.
  @Override
  public Object updateSuspend(@NonNull final MReelSensor[] entity,
      @NonNull final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __updateAdapterOfMReelSensor.handleMultiple(_connection, entity);
    }, $completion);
  }

  // Counts readings for any of the given tackle ids on one calendar date, matching the stored
  // year, month and day columns rather than createdAt. The SQL is built at call time from the list
  // size, so tackleIds must not be null (size() runs at once) and must keep that size until the
  // Single executes, because values are bound later against the placeholders counted here.
  @Override
  public Single<Integer> getExistingCount(final List<String> tackleIds, final int year,
      final int month, final int day) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // COUNT(tackleId) skips rows whose tackleId is NULL; since IN never matches NULL, the result
    // is the same as counting all matched rows.
    _stringBuilder.append("SELECT COUNT(tackleId) FROM mreel_sensor WHERE tackleId IN (");
    final int _inputSize = tackleIds.size();
    // appendPlaceholders writes one ? per id, separated by commas; for the ids a, b and c the
    // clause becomes IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND createdAtYear = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND createdAtMonth = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND createdAtDay = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The flags true and false run the read as read-only and outside a transaction, as every
    // Single-returning query in this class does.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // List entries take indexes 1 to n in list order. A null entry binds NULL, which never
        // equals a stored tackleId, so it adds nothing to the count.
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The fixed parameters follow the list. With three ids, year is bound at 4, month at 5 and
        // day at 6, which matches the order of the AND clauses appended above.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, year);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, month);
        _argIndex = 3 + _inputSize;
        _stmt.bindLong(_argIndex, day);
        final Integer _result;
        // An aggregate with no GROUP BY yields exactly one row, so this branch gives the count,
        // and 0 when nothing matches. The null branches only guard the mapping.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            // The count is read as long and narrowed to int to fit the Integer result.
            _result = (int) (_stmt.getLong(0));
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

  // Returns every row for one tackle id in whatever order SQLite scans them, since the query has
  // no ORDER BY. With no matches the result is an empty list, not null. A null tackleId binds
  // NULL, which equals nothing, so that case also gives an empty list.
  @Override
  public Single<List<MReelSensor>> getAll(@Nullable final String tackleId) {
    final String _sql = "SELECT * FROM mreel_sensor WHERE tackleId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // SELECT * leaves the column order to the table definition, so each index is looked up by
        // name once, before the row loop. A missing column throws here rather than reading the
        // wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final List<MReelSensor> _result = new ArrayList<MReelSensor>();
        // step() returns false after the last row, which ends the loop. Each pass builds a new
        // MReelSensor from the current row.
        while (_stmt.step()) {
          final MReelSensor _item;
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
          // INTEGER columns come back as long, and the int cast keeps the low 32 bits; calendar
          // parts fit easily within that.
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(_columnIndexOfCreatedAtHour));
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          // The byte cast keeps only the low 8 bits: a stored 1 stays 1, but a stored 256 would
          // read back as 0.
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          // The constructor arguments follow the entity's field order, which is also the adapters'
          // bind order from id to sensor.
          _item = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement on every path, including an exception during
        // mapping, so the prepared statement never outlives the call.
        _stmt.close();
      }
    });
  }

  // Counts every row in the table across all tackles. count(*) always yields one non-null row, so
  // the result is 0 for an empty table.
  @Override
  public Single<Long> getAllCount() {
    final String _sql = "SELECT count(*) FROM mreel_sensor";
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

  // Counts rows for one tackle id. A null id binds NULL and matches nothing, so the count is 0.
  @Override
  public Single<Long> getAllCount(@Nullable final String tackleId) {
    final String _sql = "SELECT count(*) FROM mreel_sensor WHERE tackleId = ?";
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

  // Loads one row by primary key. When no row has that id, _result stays null; RxJava Singles
  // cannot carry null, so the subscriber receives an error instead of a value.
  @Override
  public Single<MReelSensor> get(final long identity) {
    final String _sql = "SELECT * FROM mreel_sensor WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The key is bound as a long at the only placeholder.
        _stmt.bindLong(_argIndex, identity);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final MReelSensor _result;
        // Only the first row is read; because id is the primary key, at most one row can match.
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
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the first row SQLite yields for the tackle id. step() is called once, so any further
  // rows with the same id are ignored, and no ORDER BY decides which one comes first. With no
  // match the result is null, which the Single reports as an error.
  @Override
  public Single<MReelSensor> get(@NonNull final String tackleId) {
    final String _sql = "SELECT * FROM mreel_sensor WHERE tackleId = ?";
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
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final MReelSensor _result;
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
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the oldest readings across all tackles, ordered by createdAt ascending, up to limit
  // rows; for example, limit 100 returns at most 100 rows. In SQLite a negative LIMIT means no
  // upper bound, so a negative value returns every row.
  @Override
  public Single<List<MReelSensor>> getLimit(final int limit) {
    final String _sql = "SELECT * FROM mreel_sensor ORDER BY createdAt ASC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final List<MReelSensor> _result = new ArrayList<MReelSensor>();
        while (_stmt.step()) {
          final MReelSensor _item;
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
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the last limit readings for a tackle, newest first by id, so the order is insertion
  // order rather than createdAt. Only createdAt and the sensor blob are fetched, which keeps the
  // rows small.
  @Override
  public Single<List<MinimalSensorData>> getLatestWithLimit(@NonNull final String tackleId,
      final int limit) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? ORDER BY id DESC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        // The explicit SELECT list fixes the column positions, so the indexes are constants;
        // reordering the SELECT requires changing these two values.
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns up to limit readings for a tackle that still have uploaded = 0, oldest id first, so
  // repeated calls see the same front of the queue until those rows change. Rows with other
  // uploaded values are not included.
  @Override
  public Single<List<MReelSensor>> getNotUploaded(@NonNull final String tackleId,
      final int limit) {
    final String _sql = "SELECT * FROM mreel_sensor WHERE tackleId = ? AND uploaded = 0 ORDER BY id ASC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final List<MReelSensor> _result = new ArrayList<MReelSensor>();
        while (_stmt.step()) {
          final MReelSensor _item;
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
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Counts rows with uploaded = 0 across every tackle in a single aggregate row, read as long.
  @Override
  public Single<Long> getNotUploadedCount() {
    final String _sql = "SELECT count(*) FROM mreel_sensor WHERE uploaded = 0 ORDER BY id ASC";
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

  // Returns the not-yet-uploaded reading with the greatest createdAt for a tackle. It relies on
  // SQLite's rule that when a query has a lone MAX() aggregate, the bare columns of SELECT * come
  // from the row holding that maximum. The outer SELECT drops the extra MAX column, so positions 0
  // to 10 line up with the entity fields.
  @Override
  public Single<MReelSensor> getLatest(@NonNull final String tackleId) {
    final String _sql = "SELECT `id`, `cognitoId`, `tackleId`, `createdAt`, `createdAtYear`, `createdAtMonth`, `createdAtDay`, `createdAtHour`, `createdAtMillisecond`, `uploaded`, `sensor` FROM (SELECT *, MAX(createdAt) FROM mreel_sensor WHERE tackleId = ? AND uploaded = 0)";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final MReelSensor _result;
        // With no matching row, the aggregate still returns one row with every column NULL.
        // Checking id at position 0 turns that case into a null result instead of an entity built
        // from NULLs read as 0.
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
          // Positions 3 to 10 follow the column list of the outer SELECT, not a lookup by name, so
          // that list and these indexes must change together.
          _tmpCreatedAt = _stmt.getLong(3);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(4));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(5));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(6));
          final int _tmpCreatedAtHour;
          _tmpCreatedAtHour = (int) (_stmt.getLong(7));
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(8));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(9));
          final byte[] _tmpSensor;
          if (_stmt.isNull(10)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(10);
          }
          _result = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns createdAt and sensor for a tackle within a time range, in ascending createdAt order.
  // BETWEEN includes both ends: a range from 1000 to 1999 includes rows at 1000 and 1999 but not
  // 2000. The bounds must use the same units as the stored createdAt values.
  @Override
  public Single<List<MinimalSensorData>> getTheDay(@Nullable final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine form of getTheDay with the same SQL and bindings. It runs read-only without a
  // transaction and resumes with the list, which is empty when nothing matches.
  @Override
  public Object getTheDaySuspend(@Nullable final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix,
      @NonNull final Continuation<? super List<MinimalSensorData>> $completion) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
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
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the newest limit readings in the range, newest first. For example, 500 readings in the
  // range with a limit of 10 give the 10 with the largest createdAt.
  @Override
  public Single<List<MinimalSensorData>> getTheDayLimitDesc(@Nullable final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix, final int limit) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same query as getTheDayLimitDesc, but it runs through performBlocking and returns the list
  // directly, so the calling thread waits until the read finishes.
  @Override
  public List<MinimalSensorData> getTheDayLimitDescSuspend(@Nullable final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix, final int limit) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the oldest limit readings in the range, oldest first, since ORDER BY defaults to
  // ascending.
  @Override
  public Single<List<MinimalSensorData>> getTheDayLimitAsc(@Nullable final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix, final int limit) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt LIMIT ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine form of getTheDayLimitAsc with the same SQL, bindings and ascending order.
  @Override
  public Object getTheDayLimitAscSuspend(@Nullable final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix, final int limit,
      @NonNull final Continuation<? super List<MinimalSensorData>> $completion) {
    final String _sql = "SELECT createdAt, sensor FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt LIMIT ?";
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
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfCreatedAt = 0;
        final int _columnIndexOfSensor = 1;
        final List<MinimalSensorData> _result = new ArrayList<MinimalSensorData>();
        while (_stmt.step()) {
          final MinimalSensorData _item;
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _item = new MinimalSensorData(_tmpCreatedAt,_tmpSensor);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts a tackle's readings within the inclusive range. The aggregate yields one row, so a
  // range with no data gives 0, not null.
  @Override
  public Single<Integer> getTheDayCount(@Nullable final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix) {
    final String _sql = "SELECT COUNT(*) FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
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
    });
  }

  // Coroutine form of getTheDayCount. It resumes with the same int count, computed read-only.
  @Override
  public Object getTheDayCountSuspend(@Nullable final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix, @NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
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
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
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

  // Lists each stored year and month that has readings for any of the given tackles, with the
  // earliest and latest createdAt in that month, newest month first. For example, readings in
  // months 3 and 5 of one year produce two entries, month 5 first. As with the other list queries,
  // tackleIds must not be null and must keep its size until the query runs.
  @Override
  public Object getDistinctYearMonths(final List<String> tackleIds,
      @NonNull final Continuation<? super List<SensorExistsYearMonth>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT createdAtYear AS year, createdAtMonth AS month, MIN(createdAt) AS minCreatedAt, MAX(createdAt) AS maxCreatedAt FROM mreel_sensor WHERE tackleId IN (");
    final int _inputSize = tackleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The year and month aliases from the SELECT are reused by GROUP BY and ORDER BY. The fixed
    // column indexes below follow the SELECT order year, month, minCreatedAt, maxCreatedAt.
    _stringBuilder.append(" GROUP BY year, month");
    _stringBuilder.append(" ORDER BY year DESC, month DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The list ids are the only parameters, bound at indexes 1 to n; a null entry binds NULL
        // and matches no rows.
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfYear = 0;
        final int _columnIndexOfMonth = 1;
        final int _columnIndexOfMinCreatedAt = 2;
        final int _columnIndexOfMaxCreatedAt = 3;
        final List<SensorExistsYearMonth> _result = new ArrayList<SensorExistsYearMonth>();
        while (_stmt.step()) {
          final SensorExistsYearMonth _item_1;
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(_columnIndexOfYear));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(_columnIndexOfMonth));
          final long _tmpMinCreatedAt;
          // Each group holds at least one row, and createdAt is always bound as a number on
          // insert, so the MIN and MAX read here are real values.
          _tmpMinCreatedAt = _stmt.getLong(_columnIndexOfMinCreatedAt);
          final long _tmpMaxCreatedAt;
          _tmpMaxCreatedAt = _stmt.getLong(_columnIndexOfMaxCreatedAt);
          _item_1 = new SensorExistsYearMonth(_tmpYear,_tmpMonth,_tmpMinCreatedAt,_tmpMaxCreatedAt);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Builds one entry per stored year, month and day that has readings with createdAt between the
  // two bounds inclusive, across all tackles. Each entry gives the first and last createdAt of
  // that day and the tackles that recorded data. There is no ORDER BY, so entries come in the
  // order SQLite's grouping produces.
  @Override
  public Single<List<DateWithTackleIds>> getYearMonthDayTackleIds(final long startOfMonthUnix,
      final long endOfMonthUnix) {
    // GROUP_CONCAT(DISTINCT tackleId) joins each distinct non-null tackleId of a day with commas;
    // two tackles a and b give "a,b", in no guaranteed order. Rows with a NULL tackleId add
    // nothing, and a day with only such rows yields NULL, which maps to a null string below.
    final String _sql = "SELECT createdAtYear AS year, createdAtMonth AS month, createdAtDay AS day, MIN(createdAt) AS minCreatedAt, MAX(createdAt) AS maxCreatedAt, GROUP_CONCAT(DISTINCT tackleId) AS tackleIdsStr FROM mreel_sensor WHERE createdAt >= ? AND createdAt <= ? GROUP BY year, month, day";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Both bounds are inclusive because the query uses >= and <=.
        _stmt.bindLong(_argIndex, startOfMonthUnix);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endOfMonthUnix);
        final int _columnIndexOfYear = 0;
        final int _columnIndexOfMonth = 1;
        final int _columnIndexOfDay = 2;
        final int _columnIndexOfMinCreatedAt = 3;
        final int _columnIndexOfMaxCreatedAt = 4;
        final int _columnIndexOfTackleIdsStr = 5;
        final List<DateWithTackleIds> _result = new ArrayList<DateWithTackleIds>();
        while (_stmt.step()) {
          final DateWithTackleIds _item;
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(_columnIndexOfYear));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(_columnIndexOfMonth));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final long _tmpMinCreatedAt;
          _tmpMinCreatedAt = _stmt.getLong(_columnIndexOfMinCreatedAt);
          final long _tmpMaxCreatedAt;
          _tmpMaxCreatedAt = _stmt.getLong(_columnIndexOfMaxCreatedAt);
          final String _tmpTackleIdsStr;
          // tackleIdsStr is the only nullable column here; the year, month, day and time columns
          // always hold numbers for a non-empty group.
          if (_stmt.isNull(_columnIndexOfTackleIdsStr)) {
            _tmpTackleIdsStr = null;
          } else {
            _tmpTackleIdsStr = _stmt.getText(_columnIndexOfTackleIdsStr);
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

  // Returns the reading with the smallest createdAt in the inclusive range for a tackle, using
  // ORDER BY ASC LIMIT 1. With no match the result is null, which the Single reports as an error.
  @Override
  public Single<MReelSensor> getOldestDataForTheDay(@Nullable final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix) {
    final String _sql = "SELECT * FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt ASC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final MReelSensor _result;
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
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the reading with the largest createdAt in the inclusive range. The query is the mirror
  // of getOldestDataForTheDay, differing only in DESC.
  @Override
  public Single<MReelSensor> getLatestDataForTheDay(@Nullable final String tackleId,
      final long startOfDayUnix, final long endOfDayUnix) {
    final String _sql = "SELECT * FROM mreel_sensor WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC LIMIT 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtHour = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtHour");
        final int _columnIndexOfCreatedAtMillisecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMillisecond");
        final int _columnIndexOfUploaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploaded");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final MReelSensor _result;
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
          final int _tmpCreatedAtMillisecond;
          _tmpCreatedAtMillisecond = (int) (_stmt.getLong(_columnIndexOfCreatedAtMillisecond));
          final byte _tmpUploaded;
          _tmpUploaded = (byte) (_stmt.getLong(_columnIndexOfUploaded));
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          _result = new MReelSensor(_tmpId,_tmpCognitoId,_tmpTackleId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtHour,_tmpCreatedAtMillisecond,_tmpUploaded,_tmpSensor);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row for one tackle id in a writable transaction. A null id binds NULL and
  // deletes nothing.
  @Override
  public Completable delete(final String tackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // The SQL text is fixed, so it is created inside the lambda and the statement is prepared on
      // the connection of this transaction.
      final String _sql = "DELETE FROM mreel_sensor WHERE tackleId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A single step runs the DELETE; there are no rows to read, so its return value is
        // ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every tackle's readings whose createdAt lies within both bounds inclusive, for example
  // removing rows at exactly startUnixTime and endUnixTime as well.
  @Override
  public Completable deleteDataBetweenTimes(final long startUnixTime, final long endUnixTime) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_sensor WHERE createdAt BETWEEN ? AND ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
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

  // Removes every row of the table, still inside a writable transaction, so a failure leaves the
  // table unchanged.
  @Override
  public Completable clear() {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_sensor";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Coroutine form of delete(tackleId) with the same statement. It resumes with Unit once the rows
  // are gone.
  @Override
  public Object suspendDelete(final String tackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_sensor WHERE tackleId = ?";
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

  // Deletes rows tagged with a cognitoId other than the given one, and keeps rows whose cognitoId
  // equals it or is NULL. Given u1, rows tagged u1 and untagged rows stay, while rows tagged u2
  // are removed. Passing null binds NULL, and != NULL is never true, so nothing is deleted.
  @Override
  public Completable deleteOtherUser(final String cognitoId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_sensor WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  // Coroutine form of deleteOtherUser, with the same SQL and the same NULL behaviour.
  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_sensor WHERE cognitoId IS NOT NULL AND cognitoId != ?";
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

  // Moves all rows from one tackle id to another: the second argument selects the rows and the
  // first becomes their new value. For example, updateTackleId("srv", "loc") relabels every "loc"
  // row as "srv". A null localTackleId matches nothing, while a null tackleId would set the
  // matched rows' tackleId to NULL.
  @Override
  public Completable updateTackleId(final String tackleId, final String localTackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE mreel_sensor SET tackleId = ? WHERE tackleId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // The bind order is the new id at index 1 and the old id at index 2, matching SET before
        // WHERE in the SQL; swapping them would rename in the wrong direction.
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

  // Coroutine form of updateTackleId, with the same argument order and null behaviour.
  @Override
  public Object suspendUpdateTackleId(final String tackleId, final String localTackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE mreel_sensor SET tackleId = ? WHERE tackleId = ?";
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

  // Deletes a tackle's rows whose uploaded flag is exactly 1. Rows with 0 stay in the table for
  // later upload, and rows with any other value also remain.
  @Override
  public Completable deleteUploaded(final String tackleId) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM mreel_sensor WHERE tackleId = ? AND uploaded = 1";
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
    });
  }

  // Deletes readings for any of the listed tackles whose createdAt lies within the inclusive
  // range. The SQL is built at call time, so tackleIds must not be null and must keep its size
  // until the Completable runs.
  @Override
  public Completable deleteTheDay(final List<String> tackleIds, final long startOfDayUnix,
      final long endOfDayUnix) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM mreel_sensor WHERE tackleId IN (");
    final int _inputSize = tackleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND createdAt BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The range bounds follow the list. With two ids, the start is bound at 3 and the end at
        // 4, matching the two trailing placeholders.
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

  // Delegates to the interface's default implementation and passes this DAO, so the queries that
  // body makes run against the methods of this class.
  @Override
  public Single<List<MReelSensor>> getNotUploadedOldestDays3upload(final String tackleId,
      final int limit) {
    return MReelSensorDao.DefaultImpls.getNotUploadedOldestDays3upload(this, tackleId, limit);
  }

  // Returns an empty list because no type converters are needed: every column maps directly to a
  // long, a String or a byte[].
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
