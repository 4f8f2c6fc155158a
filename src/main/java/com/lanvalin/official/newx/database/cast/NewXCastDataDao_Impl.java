/*
 * Stores and reads cast records in the `newx_cast` table of a Room database, implementing the
 * NewXCastDataDao interface. Three entity adapters, built once in the constructor, turn
 * NewXCastData objects into bound INSERT, DELETE and UPDATE statements. The query methods prepare
 * SQL, bind their arguments, and map each result row back into a NewXCastData or into a small
 * per-month or per-day summary record. Every method hands its work to RxRoom (Completable or
 * Single) or to DBUtil (blocking or suspending), passing the shared database plus read-only and
 * transaction flags. Writes always run inside a transaction; reads never do.
 */
package com.lanvalin.official.newx.database.cast;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method pairs one SQL string with a lambda that receives a connection. Besides the
 * database, the only state is the three adapters. They are created once, so every write of a given
 * kind reuses the same statement text and binding order.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NewXCastDataDao_Impl implements NewXCastDataDao {
  // Shared by every method. It is passed to RxRoom or DBUtil, which supply a connection with the
  // requested read-only and transaction flags and run the lambda on it; no method uses a
  // connection outside such a lambda.
  private final RoomDatabase __db;

  // Serves insert and both insertSuspend overloads; holds the INSERT OR IGNORE text and the
  // 17-slot binding for one NewXCastData.
  private final EntityInsertAdapter<NewXCastData> __insertAdapterOfNewXCastData;

  // Serves delete only. Rows are matched by id alone, so the entity's other fields have no effect
  // on which row is removed.
  private final EntityDeleteOrUpdateAdapter<NewXCastData> __deleteAdapterOfNewXCastData;

  // Serves update and updateSuspend; rewrites all 17 columns of the row whose id equals the
  // entity's id.
  private final EntityDeleteOrUpdateAdapter<NewXCastData> __updateAdapterOfNewXCastData;

  // Builds the three adapters up front. Later calls only pass entities and a connection to them,
  // so the SQL and slot order for each kind of write live in one place.
  public NewXCastDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNewXCastData = new EntityInsertAdapter<NewXCastData>() {
      @Override
      protected String createQuery() {
        // The column order here fixes the slot numbers used by bind below: id is slot 1 and
        // baseInfo is slot 17. nullif(?, 0) turns a bound id of 0 into NULL, which lets the
        // database supply the key when id is its integer primary key; a nonzero id is stored as
        // given. OR IGNORE skips, without raising an error, a row that hits a uniqueness or
        // primary key conflict, such as an id already present, so the caller still sees success.
        return "INSERT OR IGNORE INTO `newx_cast` (`id`,`cognitoId`,`createdAt`,`createdAtYear`,`createdAtMonth`,`createdAtDay`,`createdAtCast`,`createdAtBefore`,`tackleId`,`uploadedAt`,`flyingDistance`,`sensor`,`lineSetting`,`brakeSetting`,`castOnlyData`,`castBeforeOnlyData`,`baseInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXCastData entity) {
        // Slot 1 always receives the raw id, including 0; the nullif in the SQL, not this method,
        // decides whether 0 becomes NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable text or blob field gets an explicit bindNull branch, because bindText and
        // bindBlob need a value; a null field becomes SQL NULL in the row.
        if (entity.getCognitoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCognitoId());
        }
        // createdAt and the year, month and day parts are bound without a null check, so every row
        // written here has numbers in them. A year of 0 is stored as 0, and
        // getYearMonthDayTackleIds later leaves such rows out.
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getCreatedAtYear());
        statement.bindLong(5, entity.getCreatedAtMonth());
        statement.bindLong(6, entity.getCreatedAtDay());
        // The text fields in slots 7 to 10 follow the same null-to-NULL pattern; their strings are
        // stored as given, with no parsing or validation.
        if (entity.getCreatedAtCast() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreatedAtCast());
        }
        if (entity.getCreatedAtBefore() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCreatedAtBefore());
        }
        if (entity.getTackleId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTackleId());
        }
        // Leaving uploadedAt null is what marks a row as pending: getNotUploaded and
        // getNotUploaded_sync select exactly the rows where this column IS NULL.
        if (entity.getUploadedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getUploadedAt());
        }
        // flyingDistance is bound as a double with no null branch, so every row written by this
        // class carries a numeric distance.
        statement.bindDouble(11, entity.getFlyingDistance());
        // The six byte-array fields, slots 12 to 17, are stored as opaque blobs. This class never
        // inspects their contents; it only passes them through on write and on read.
        if (entity.getSensor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, entity.getSensor());
        }
        if (entity.getLineSetting() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getLineSetting());
        }
        if (entity.getBrakeSetting() == null) {
          statement.bindNull(14);
        } else {
          statement.bindBlob(14, entity.getBrakeSetting());
        }
        if (entity.getCastOnlyData() == null) {
          statement.bindNull(15);
        } else {
          statement.bindBlob(15, entity.getCastOnlyData());
        }
        if (entity.getCastBeforeOnlyData() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, entity.getCastBeforeOnlyData());
        }
        // baseInfo fills the last slot, 17, matching the seventeenth placeholder. Adding a column
        // means changing the insert column list, this method, the update adapter and every row
        // mapping below together.
        if (entity.getBaseInfo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, entity.getBaseInfo());
        }
      }
    };
    // Deletes by id only. An entity that was never inserted, or whose id differs from the stored
    // row, removes nothing and raises no error.
    this.__deleteAdapterOfNewXCastData = new EntityDeleteOrUpdateAdapter<NewXCastData>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `newx_cast` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXCastData entity) {
        // The sole slot is the entity's id. An entity still carrying id 0 matches only a row whose
        // stored id is literally 0.
        statement.bindLong(1, entity.getId());
      }
    };
    // Rewrites a whole row in one statement. The entity must carry the id of the row to change,
    // because that id is used both as the new value and as the lookup key.
    this.__updateAdapterOfNewXCastData = new EntityDeleteOrUpdateAdapter<NewXCastData>() {
      @Override
      protected String createQuery() {
        // Slots 1 to 17 mirror the insert column order, and slot 18 is the WHERE id. With OR
        // REPLACE, if the new values break a uniqueness constraint, the rows already holding the
        // clashing values are deleted and the update then proceeds instead of failing.
        return "UPDATE OR REPLACE `newx_cast` SET `id` = ?,`cognitoId` = ?,`createdAt` = ?,`createdAtYear` = ?,`createdAtMonth` = ?,`createdAtDay` = ?,`createdAtCast` = ?,`createdAtBefore` = ?,`tackleId` = ?,`uploadedAt` = ?,`flyingDistance` = ?,`sensor` = ?,`lineSetting` = ?,`brakeSetting` = ?,`castOnlyData` = ?,`castBeforeOnlyData` = ?,`baseInfo` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXCastData entity) {
        // Slot 1 sets id to the entity's own id, the same value slot 18 searches for, so a normal
        // update leaves the key unchanged.
        statement.bindLong(1, entity.getId());
        if (entity.getCognitoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCognitoId());
        }
        statement.bindLong(3, entity.getCreatedAt());
        statement.bindLong(4, entity.getCreatedAtYear());
        statement.bindLong(5, entity.getCreatedAtMonth());
        statement.bindLong(6, entity.getCreatedAtDay());
        if (entity.getCreatedAtCast() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreatedAtCast());
        }
        if (entity.getCreatedAtBefore() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCreatedAtBefore());
        }
        if (entity.getTackleId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTackleId());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getUploadedAt());
        }
        statement.bindDouble(11, entity.getFlyingDistance());
        if (entity.getSensor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, entity.getSensor());
        }
        if (entity.getLineSetting() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getLineSetting());
        }
        if (entity.getBrakeSetting() == null) {
          statement.bindNull(14);
        } else {
          statement.bindBlob(14, entity.getBrakeSetting());
        }
        if (entity.getCastOnlyData() == null) {
          statement.bindNull(15);
        } else {
          statement.bindBlob(15, entity.getCastOnlyData());
        }
        if (entity.getCastBeforeOnlyData() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, entity.getCastBeforeOnlyData());
        }
        if (entity.getBaseInfo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, entity.getBaseInfo());
        }
        // Slot 18 feeds the WHERE clause; an entity whose id is absent from the table updates zero
        // rows and raises no error.
        statement.bindLong(18, entity.getId());
      }
    };
  }

  // Returns a Completable whose insert runs only when it is subscribed to. All entities in the
  // array go in one write transaction, so an exception partway through rolls back the rows already
  // inserted. Rows skipped by OR IGNORE do not count as failures.
  @Override
  public Completable insert(final NewXCastData... data) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // The adapter binds and executes the insert once per array element, in array order, on the
      // one connection of this transaction.
      __insertAdapterOfNewXCastData.insert(_connection, data);
      // Unit.INSTANCE satisfies the lambda's return type; the Completable itself carries no value,
      // only completion or error.
      return Unit.INSTANCE;
    });
  }

  // Suspending single insert. The Object return follows the Kotlin suspend convention: it is
  // either the result or a suspension marker, and the final Long, the row id from the insert,
  // arrives through $completion.
  @Override
  public Object insertSuspend(final NewXCastData data,
      final Continuation<? super Long> $completion) {
    // Same flags as insert (writable, in a transaction), but run through the coroutine path
    // instead of RxJava.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfNewXCastData.insertAndReturnId(_connection, data);
    }, $completion);
  }

  // Array overload: returns one id per input entity in input order, so position i of the list
  // answers for data[i].
  @Override
  public Object insertSuspend(final NewXCastData[] data,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfNewXCastData.insertAndReturnIdsList(_connection, data);
    }, $completion);
  }

  // Deletes each entity by id inside one write transaction; whole batch commits or none of it
  // does.
  @Override
  public Completable delete(final NewXCastData... data) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // handleMultiple returns the number of changed rows, but that count is not passed on;
      // subscribers only learn about completion or error.
      __deleteAdapterOfNewXCastData.handleMultiple(_connection, data);
      return Unit.INSTANCE;
    });
  }

  // Rewrites each entity's row inside one write transaction. As with delete, the changed-row count
  // is dropped and only completion or error reaches the subscriber.
  @Override
  public Completable update(final NewXCastData... data) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfNewXCastData.handleMultiple(_connection, data);
      return Unit.INSTANCE;
    });
  }

  // Returns, through $completion, the total number of rows the updates changed, summed over the
  // array. Example: updating three entities when only two of their ids exist in the table yields
  // 2.
  @Override
  public Object updateSuspend(final NewXCastData[] data,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __updateAdapterOfNewXCastData.handleMultiple(_connection, data);
    }, $completion);
  }

  // Looks up one row by id and blocks the calling thread until the query finishes; returns null
  // when no row has that id.
  @Override
  public NewXCastData getById(final long id) {
    // LIMIT 1 stops the scan at the first matching row, so at most one entity is ever built.
    final String _sql = "SELECT * FROM newx_cast WHERE id = ? LIMIT 1";
    // Runs read-only and outside a transaction; whatever the lambda returns becomes this method's
    // return value directly.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // The statement is closed in the finally block whether mapping succeeds or throws, so no
      // prepared statement outlives the call.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the id argument to the single placeholder before the first step.
        _stmt.bindLong(_argIndex, id);
        // Column positions are resolved by name once, before any row is read.
        // getColumnIndexOrThrow fails the whole call if SELECT * no longer yields one of these
        // columns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        final NewXCastData _result;
        // step() returns true only when a row was produced; because of LIMIT 1 at most one row is
        // read here.
        if (_stmt.step()) {
          final long _tmpId;
          // id is read without a null check because the local is a plain long; a NULL id would
          // read as 0.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          // Text columns are tested with isNull first so that SQL NULL becomes a Java null instead
          // of being read as text.
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          // The year is read as a long and narrowed to int; a stored value outside the int range
          // would wrap. Month and day below are narrowed the same way.
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          // getDouble reads flyingDistance; a NULL there would read as 0.0, but the adapters above
          // always bind a number.
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            // A blob column comes back as a byte array, or as null when the column is NULL,
            // mirroring the bindNull branches on write.
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          // Constructor arguments follow the same order as the insert column list, from id through
          // baseInfo; reordering either side silently swaps fields of matching type.
          _result = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
        } else {
          // No row for that id: the caller receives null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits every row not yet uploaded, as a Single whose query runs on subscription. With no
  // matching rows it emits an empty list rather than an error, because the result list is always
  // created.
  @Override
  public Single<List<NewXCastData>> getNotUploaded() {
    // Ascending id order returns pending rows in the order their ids were assigned.
    final String _sql = "SELECT * FROM newx_cast WHERE uploadedAt IS NULL ORDER BY id ASC";
    // Read-only and outside a transaction, the same flags every query in this class uses.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        // The list is allocated before the loop, so zero rows still yield an empty, non-null list.
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        // Each step advances one row, and the column indices cached above are reused for every
        // row.
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          // Rows are appended in result order, so the list keeps the ascending id order from the
          // SQL.
          _result.add(_item);
        }
        // The lambda returns only after the list is complete; the finally block closes the
        // statement before the Single emits.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending twin of getNotUploaded, with identical SQL and row mapping; the list is delivered
  // through $completion instead of a Single. Keep the two in step so both paths report the same
  // pending rows.
  @Override
  public Object getNotUploaded_sync(final Continuation<? super List<NewXCastData>> $completion) {
    final String _sql = "SELECT * FROM newx_cast WHERE uploadedAt IS NULL ORDER BY id ASC";
    // Same read-only, non-transaction flags as the RxJava version.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          _result.add(_item);
        }
        // As in the RxJava version, no matches produce an empty list, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Summarises, for each calendar year and month, the rows whose tackleId is in the given list.
  // Each result holds the year, the month, and the smallest and largest createdAt within that
  // month, delivered through $completion.
  @Override
  public Object getDistinctYearMonths(final List<String> tackleIds,
      final Continuation<? super List<SensorExistsYearMonth>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The year and month aliases are what GROUP BY and ORDER BY below refer to; MIN and MAX are
    // taken within each year-month group.
    _stringBuilder.append("SELECT DISTINCT createdAtYear AS year, createdAtMonth AS month, MIN(createdAt) AS minCreatedAt, MAX(createdAt) AS maxCreatedAt FROM newx_cast WHERE tackleId IN (");
    final int _inputSize = tackleIds.size();
    // Appends one comma-separated ? per list element, so the SQL text depends on the list size and
    // is rebuilt on every call; with three tackle ids the clause reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting year then month, both descending, puts the latest month first. Example: groups for
    // months 3 and 1 of one year and month 12 of the year before come out as month 3, month 1,
    // then month 12 of the earlier year.
    _stringBuilder.append(") GROUP BY year, month ORDER BY year DESC, month DESC");
    final String _sql = _stringBuilder.toString();
    // The SQL text is fixed here, before the lambda runs, so the list must keep the same size
    // until the query binds it or the placeholder count and bound values will disagree.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds list elements in iteration order to slots 1 to n, matching the placeholders. A
        // null element binds NULL, which IN never treats as equal, so it matches no row.
        for (String _item : tackleIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Columns are read by position, 0 to 3, because the select list order is fixed by the SQL
        // above.
        final List<SensorExistsYearMonth> _result = new ArrayList<SensorExistsYearMonth>();
        while (_stmt.step()) {
          final SensorExistsYearMonth _item_1;
          final int _tmpYear;
          _tmpYear = (int) (_stmt.getLong(0));
          final int _tmpMonth;
          _tmpMonth = (int) (_stmt.getLong(1));
          final long _tmpCreatedAt;
          // _tmpCreatedAt holds column 2, the group's MIN(createdAt); _tmpCreatedAt_1 below holds
          // column 3, the MAX.
          _tmpCreatedAt = _stmt.getLong(2);
          final long _tmpCreatedAt_1;
          _tmpCreatedAt_1 = _stmt.getLong(3);
          // Argument order is year, month, minimum createdAt, maximum createdAt.
          _item_1 = new SensorExistsYearMonth(_tmpYear,_tmpMonth,_tmpCreatedAt,_tmpCreatedAt_1);
          _result.add(_item_1);
        }
        // An empty list means none of the given tackle ids has any rows.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Builds a per-day calendar for one time range: one DateWithTackleIds per year, month and day
  // that has rows with createdAt inside the bounds, carrying that day's first and last createdAt
  // and the distinct tackle ids seen.
  @Override
  public Single<List<DateWithTackleIds>> getYearMonthDayTackleIds(final long startOfMonthUnix,
      final long endOfMonthUnix) {
    // Both bounds are inclusive. createdAtYear != 0 leaves out rows whose year part is 0 even when
    // their createdAt is in range. GROUP_CONCAT(DISTINCT tackleId) joins each day's distinct
    // non-null tackle ids with commas: a day with rows tagged A, A and B yields a string holding A
    // and B once each, in an order SQL does not promise. With no ORDER BY, the days also arrive in
    // no guaranteed order.
    final String _sql = "SELECT createdAtYear AS year, createdAtMonth AS month, createdAtDay AS day, MIN(createdAt) AS minCreatedAt, MAX(createdAt) AS maxCreatedAt, GROUP_CONCAT(DISTINCT tackleId) AS tackleIdsStr FROM newx_cast WHERE createdAt >= ? AND createdAt <= ? AND createdAtYear != 0 GROUP BY year, month, day";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Slot 1 is the lower createdAt bound and slot 2 the upper. Both are compared with the
        // same createdAt column, so they must use the same unit as the stored values.
        _stmt.bindLong(_argIndex, startOfMonthUnix);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endOfMonthUnix);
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
          // tackleIdsStr is null when every row of that day has a NULL tackleId, since
          // GROUP_CONCAT skips NULLs and returns NULL for an all-NULL group.
          if (_stmt.isNull(5)) {
            _tmpTackleIdsStr = null;
          } else {
            _tmpTackleIdsStr = _stmt.getText(5);
          }
          // Record argument order: year, month, day, minimum createdAt, maximum createdAt, joined
          // tackle ids.
          _item = new DateWithTackleIds(_tmpYear,_tmpMonth,_tmpDay,_tmpMinCreatedAt,_tmpMaxCreatedAt,_tmpTackleIdsStr);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns one tackle's rows whose createdAt lies within the inclusive range, newest first,
  // delivered through the coroutine continuation.
  @Override
  public Object getCastDataForTheDay(final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix,
      final Continuation<? super List<NewXCastData>> $completion) {
    // DESC puts the latest createdAt first, unlike getTheDay and suspendGetTheDay, which sort
    // ascending.
    final String _sql = "SELECT * FROM newx_cast WHERE tackleId = ? AND createdAt >= ? AND createdAt <= ? ORDER BY createdAt DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tackleId binds NULL, and tackleId = NULL is never true in SQL, so such a call
        // returns an empty list rather than rows lacking a tackle id.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // Slots 2 and 3 hold the inclusive bounds in that order; if start is greater than end, no
        // row can satisfy both tests and the list is empty.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        // An empty range or an unknown tackle gives an empty list, not null.
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every row in the inclusive createdAt range regardless of tackle, oldest first, through
  // the continuation. The two-argument getTheDay runs the same SQL for RxJava callers.
  @Override
  public Object suspendGetTheDay(final long startOfDayUnix, final long endOfDayUnix,
      final Continuation<? super List<NewXCastData>> $completion) {
    // BETWEEN ? AND ? includes both ends, the same test as >= and <=. ORDER BY without a direction
    // sorts ascending.
    final String _sql = "SELECT * FROM newx_cast WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Slot 1 is the start and slot 2 the end; for example, binding 100 and 200 returns rows
        // with createdAt 100, 150 and 200 but not 201.
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // RxJava per-tackle day lookup. It filters like getCastDataForTheDay but returns rows oldest
  // first as a Single whose query runs on subscription.
  @Override
  public Single<List<NewXCastData>> getTheDay(final String tackleId, final long startOfDayUnix,
      final long endOfDayUnix) {
    // BETWEEN plus the tackle filter; as elsewhere, a null tackleId matches no row.
    final String _sql = "SELECT * FROM newx_cast WHERE tackleId = ? AND createdAt BETWEEN ? AND ? ORDER BY createdAt";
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
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Overload without a tackle filter: every row in the inclusive range, ascending by createdAt, as
  // a Single. The SQL is the same as suspendGetTheDay.
  @Override
  public Single<List<NewXCastData>> getTheDay(final long startOfDayUnix, final long endOfDayUnix) {
    final String _sql = "SELECT * FROM newx_cast WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startOfDayUnix);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endOfDayUnix);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns all rows of one tackle through the continuation. With no ORDER BY, the row order is
  // whatever SQLite produces and should not be relied on.
  @Override
  public Object suspendGetByTackleId(final String tackleId,
      final Continuation<? super List<NewXCastData>> $completion) {
    final String _sql = "SELECT * FROM newx_cast WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tackleId binds NULL, so the equality test matches nothing and the list comes back
        // empty.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfCreatedAtYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtYear");
        final int _columnIndexOfCreatedAtMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtMonth");
        final int _columnIndexOfCreatedAtDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtDay");
        final int _columnIndexOfCreatedAtCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtCast");
        final int _columnIndexOfCreatedAtBefore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtBefore");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFlyingDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flyingDistance");
        final int _columnIndexOfSensor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sensor");
        final int _columnIndexOfLineSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lineSetting");
        final int _columnIndexOfBrakeSetting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brakeSetting");
        final int _columnIndexOfCastOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castOnlyData");
        final int _columnIndexOfCastBeforeOnlyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "castBeforeOnlyData");
        final int _columnIndexOfBaseInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseInfo");
        final List<NewXCastData> _result = new ArrayList<NewXCastData>();
        while (_stmt.step()) {
          final NewXCastData _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpCognitoId;
          if (_stmt.isNull(_columnIndexOfCognitoId)) {
            _tmpCognitoId = null;
          } else {
            _tmpCognitoId = _stmt.getText(_columnIndexOfCognitoId);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final int _tmpCreatedAtYear;
          _tmpCreatedAtYear = (int) (_stmt.getLong(_columnIndexOfCreatedAtYear));
          final int _tmpCreatedAtMonth;
          _tmpCreatedAtMonth = (int) (_stmt.getLong(_columnIndexOfCreatedAtMonth));
          final int _tmpCreatedAtDay;
          _tmpCreatedAtDay = (int) (_stmt.getLong(_columnIndexOfCreatedAtDay));
          final String _tmpCreatedAtCast;
          if (_stmt.isNull(_columnIndexOfCreatedAtCast)) {
            _tmpCreatedAtCast = null;
          } else {
            _tmpCreatedAtCast = _stmt.getText(_columnIndexOfCreatedAtCast);
          }
          final String _tmpCreatedAtBefore;
          if (_stmt.isNull(_columnIndexOfCreatedAtBefore)) {
            _tmpCreatedAtBefore = null;
          } else {
            _tmpCreatedAtBefore = _stmt.getText(_columnIndexOfCreatedAtBefore);
          }
          final String _tmpTackleId;
          if (_stmt.isNull(_columnIndexOfTackleId)) {
            _tmpTackleId = null;
          } else {
            _tmpTackleId = _stmt.getText(_columnIndexOfTackleId);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final double _tmpFlyingDistance;
          _tmpFlyingDistance = _stmt.getDouble(_columnIndexOfFlyingDistance);
          final byte[] _tmpSensor;
          if (_stmt.isNull(_columnIndexOfSensor)) {
            _tmpSensor = null;
          } else {
            _tmpSensor = _stmt.getBlob(_columnIndexOfSensor);
          }
          final byte[] _tmpLineSetting;
          if (_stmt.isNull(_columnIndexOfLineSetting)) {
            _tmpLineSetting = null;
          } else {
            _tmpLineSetting = _stmt.getBlob(_columnIndexOfLineSetting);
          }
          final byte[] _tmpBrakeSetting;
          if (_stmt.isNull(_columnIndexOfBrakeSetting)) {
            _tmpBrakeSetting = null;
          } else {
            _tmpBrakeSetting = _stmt.getBlob(_columnIndexOfBrakeSetting);
          }
          final byte[] _tmpCastOnlyData;
          if (_stmt.isNull(_columnIndexOfCastOnlyData)) {
            _tmpCastOnlyData = null;
          } else {
            _tmpCastOnlyData = _stmt.getBlob(_columnIndexOfCastOnlyData);
          }
          final byte[] _tmpCastBeforeOnlyData;
          if (_stmt.isNull(_columnIndexOfCastBeforeOnlyData)) {
            _tmpCastBeforeOnlyData = null;
          } else {
            _tmpCastBeforeOnlyData = _stmt.getBlob(_columnIndexOfCastBeforeOnlyData);
          }
          final byte[] _tmpBaseInfo;
          if (_stmt.isNull(_columnIndexOfBaseInfo)) {
            _tmpBaseInfo = null;
          } else {
            _tmpBaseInfo = _stmt.getBlob(_columnIndexOfBaseInfo);
          }
          _item = new NewXCastData(_tmpId,_tmpCognitoId,_tmpCreatedAt,_tmpCreatedAtYear,_tmpCreatedAtMonth,_tmpCreatedAtDay,_tmpCreatedAtCast,_tmpCreatedAtBefore,_tmpTackleId,_tmpUploadedAt,_tmpFlyingDistance,_tmpSensor,_tmpLineSetting,_tmpBrakeSetting,_tmpCastOnlyData,_tmpCastBeforeOnlyData,_tmpBaseInfo);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every row for one tackle inside a write transaction; the number of removed rows is not
  // reported back.
  @Override
  public Object suspendDelete(final String tackleId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM newx_cast WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding NULL here deletes nothing, because tackleId = NULL is never true.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // One step runs the DELETE to completion; a DELETE yields no result rows, so nothing is
        // iterated.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes rows owned by any cognitoId other than the one given, keeping rows that have none,
  // inside a write transaction.
  @Override
  public Object suspendDeleteOtherUser(final String cognitoId,
      final Continuation<? super Unit> $completion) {
    // Rows with a NULL cognitoId survive because of the IS NOT NULL test. Example: with rows
    // tagged X, Y and NULL, a call with X deletes only the Y row. If the argument itself is null,
    // cognitoId != NULL is never true, so nothing is deleted.
    final String _sql = "DELETE FROM newx_cast WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cognitoId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cognitoId);
        }
        // Executes the DELETE once; the lambda returns Unit because the suspend signature expects
        // no value.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list: every column maps directly onto a long, int, double, String or byte[]
  // statement call, so this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
