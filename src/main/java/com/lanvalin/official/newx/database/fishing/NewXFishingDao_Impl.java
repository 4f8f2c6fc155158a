/*
 * Stores and reads NewXFishing records in the SQLite table newx_fishing through a Room database
 * handle. The constructor builds three statement adapters: one for insert, one for delete by id
 * and one for update by id. The write methods hand those adapters a connection, either inside an
 * RxJava Completable or a coroutine suspending call. The read and bulk-delete methods prepare
 * their own SQL, bind arguments by position, copy the columns into NewXFishing objects, and close
 * the statement in a finally block. Every write runs with read-only false and transaction true,
 * and every read runs with read-only true and transaction false.
 */
package com.lanvalin.official.newx.database.fishing;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewXFishingDao_Impl implements NewXFishingDao {
  // The database every method runs against. Each operation gets its connection from it through
  // RxRoom or DBUtil rather than keeping a connection of its own.
  private final RoomDatabase __db;

  // Reusable insert logic, built once in the constructor and shared by insert and both
  // insertSuspend overloads. Those three methods therefore always use the same conflict rule.
  private final EntityInsertAdapter<NewXFishing> __insertAdapterOfNewXFishing;

  // Deletes one row per entity, matched only by the entity's id. The other fields of a passed
  // entity play no part in which row is removed.
  private final EntityDeleteOrUpdateAdapter<NewXFishing> __deleteAdapterOfNewXFishing;

  // Rewrites every column of the row whose id equals the entity's id. It is shared by update and
  // updateSuspend.
  private final EntityDeleteOrUpdateAdapter<NewXFishing> __updateAdapterOfNewXFishing;

  // Only stores the database and builds the adapters. No SQL runs here, so constructing the DAO
  // does not touch the database file.
  public NewXFishingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds the seven entity fields to the seven placeholders in column order. A null
    // String or byte array field becomes SQL NULL instead of failing.
    this.__insertAdapterOfNewXFishing = new EntityInsertAdapter<NewXFishing>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL for the id when getId() is 0, while any other value is kept, for
        // example 5 stays 5. OR IGNORE makes SQLite skip a row that breaks a table constraint
        // instead of failing the whole statement.
        return "INSERT OR IGNORE INTO `newx_fishing` (`id`,`tackleId`,`cognitoId`,`createdAt`,`fishingDay`,`uploadedAt`,`fishing`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Parameter positions start at 1 and follow the column list above: id, tackleId, cognitoId,
      // createdAt, fishingDay, uploadedAt, fishing.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXFishing entity) {
        // The id is a primitive long, so it needs no null check. The 0 case is handled by nullif
        // in the SQL.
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
        if (entity.getFishingDay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFishingDay());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUploadedAt());
        }
        if (entity.getFishing() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getFishing());
        }
      }
    };
    // Because the WHERE clause uses only id, an entity whose id matches no row deletes nothing,
    // and no error is raised.
    this.__deleteAdapterOfNewXFishing = new EntityDeleteOrUpdateAdapter<NewXFishing>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Has a single placeholder, so bind fills only position 1.
        return "DELETE FROM `newx_fishing` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXFishing entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The update adapter binds eight values: the seven new column values, then the id again for
    // the WHERE clause.
    this.__updateAdapterOfNewXFishing = new EntityDeleteOrUpdateAdapter<NewXFishing>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint, SQLite deletes
        // the conflicting rows before it applies the update.
        return "UPDATE OR REPLACE `newx_fishing` SET `id` = ?,`tackleId` = ?,`cognitoId` = ?,`createdAt` = ?,`fishingDay` = ?,`uploadedAt` = ?,`fishing` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NewXFishing entity) {
        // Position 1 sets the id column to the value it already matches through position 8, so the
        // row keeps its key.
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
        if (entity.getFishingDay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getFishingDay());
        }
        if (entity.getUploadedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUploadedAt());
        }
        if (entity.getFishing() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getFishing());
        }
        // Position 8 picks the row to change. If no row has this id, the statement changes
        // nothing.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Returns a deferred Completable. The insert runs when it is subscribed, on a writable
  // connection inside a transaction.
  @Override
  @NonNull
  public Completable insert(@NonNull final NewXFishing... entity) {
    // Rejects a null array at call time, before any deferred work is scheduled, so the failure
    // shows up at the caller.
    Objects.requireNonNull(entity);
    // The lambda returns Unit because createCompletable expects a value-producing block; the
    // Completable discards that value.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      __insertAdapterOfNewXFishing.insert(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // The Java view of a suspend function. The return value is either the result or the coroutine
  // suspension marker, and the row id reaches the caller through the Continuation.
  @Override
  @Nullable
  public Object insertSuspend(@NonNull final NewXFishing entity,
      @NonNull final Continuation<? super Long> $completion) {
    Objects.requireNonNull(entity);
    // insertAndReturnId reports the id SQLite gave the new row, which includes a key assigned when
    // nullif turned an id of 0 into NULL.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> __insertAdapterOfNewXFishing.insertAndReturnId(__connection, entity), $completion);
  }

  // Array overload that resumes with one id per entity, in the order the entities were passed.
  @Override
  @Nullable
  public Object insertSuspend(@NonNull final NewXFishing[] entity,
      @NonNull final Continuation<? super List<Long>> $completion) {
    Objects.requireNonNull(entity);
    // All entities are inserted by one call within a single transaction.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> __insertAdapterOfNewXFishing.insertAndReturnIdsList(__connection, entity), $completion);
  }

  // Like insert, the work is deferred until the Completable is subscribed, and each entity is
  // deleted by its id.
  @Override
  @NonNull
  public Completable delete(@NonNull final NewXFishing... entity) {
    Objects.requireNonNull(entity);
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      // handleMultiple runs the delete statement once per entity. Its count of changed rows is
      // thrown away here.
      __deleteAdapterOfNewXFishing.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Each entity overwrites the row sharing its id, using the OR REPLACE rule of the update
  // adapter.
  @Override
  @NonNull
  public Completable update(@NonNull final NewXFishing... entity) {
    Objects.requireNonNull(entity);
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      // The changed-row count returned by handleMultiple is dropped, so the Completable only
      // signals completion or error.
      __updateAdapterOfNewXFishing.handleMultiple(__connection, entity);
      return Unit.INSTANCE;
    });
  }

  // Unlike update, this resumes the caller with the number of rows handleMultiple changed. For
  // example, three entities of which only two ids exist give 2.
  @Override
  @Nullable
  public Object updateSuspend(@NonNull final NewXFishing[] entity,
      @NonNull final Continuation<? super Integer> $completion) {
    Objects.requireNonNull(entity);
    // Room's adapter adds up the rows changed by each entity's update to produce the count.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> __updateAdapterOfNewXFishing.handleMultiple(__connection, entity), $completion);
  }

  // Looks up the record for one tackle on one day. If several rows match, only the first row the
  // query yields is mapped.
  @Override
  @NonNull
  public Single<NewXFishing> get(@NonNull final String tackleId,
      @NonNull final String fishingDay) {
    // A NULL tackleId bound here never matches, because tackleId = NULL is never true in SQL. Rows
    // without a tackle are reached through get(fishingDay) instead.
    final String _sql = "SELECT * FROM newx_fishing WHERE tackleId = ? AND fishingDay = ?";
    // Read path: read-only true, no transaction. The block is run by the Single when it is
    // subscribed.
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameters are annotated @NonNull, but the code still binds NULL instead of failing
        // if a null slips through.
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        // Columns are found by name, so the order of columns in SELECT * does not matter. A
        // missing column throws instead of reading the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final NewXFishing _result;
        // A single step reads at most one row. When it returns false the result stays null, and
        // that null then reaches createSingle, although an RxJava Single cannot emit a null item.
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
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          // Each nullable column was checked with isNull before reading, so a NULL text or blob
          // column becomes a null field instead of a value read from an empty column.
          _result = new NewXFishing(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpFishingDay,_tmpUploadedAt,_tmpFishing);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds the day's record that has no tackle. The IS NULL test is required because tackleId =
  // NULL would never match.
  @Override
  @NonNull
  public Single<NewXFishing> get(@NonNull final String fishingDay) {
    // With an input of "2" for fishingDay, this matches only rows where fishingDay is "2" and
    // tackleId is NULL. A row with the same day and any tackleId is skipped.
    final String _sql = "SELECT * FROM newx_fishing WHERE fishingDay = ? AND tackleId IS NULL";
    return RxRoom.createSingle(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final NewXFishing _result;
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
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          _result = new NewXFishing(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpFishingDay,_tmpUploadedAt,_tmpFishing);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending version of get(tackleId, fishingDay). It resumes with the first matching record, or
  // with null when no row matches.
  @Override
  @Nullable
  public Object getSuspend(@NonNull final String tackleId, @NonNull final String fishingDay,
      @NonNull final Continuation<? super NewXFishing> $completion) {
    // Same SQL as the Single version, so the same NULL-never-matches rule applies to tackleId.
    final String _sql = "SELECT * FROM newx_fishing WHERE tackleId = ? AND fishingDay = ?";
    // Here a null result is a valid outcome that the caller receives, unlike in the Single form.
    return DBUtil.performSuspending(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        _argIndex = 2;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final NewXFishing _result;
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
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          _result = new NewXFishing(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpFishingDay,_tmpUploadedAt,_tmpFishing);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Unlike get(fishingDay), this SQL has no tackleId IS NULL filter. It resumes with the first row
  // for the day whatever its tackle, and with no ORDER BY the choice among several rows is left to
  // SQLite.
  @Override
  @Nullable
  public Object getSuspend(@NonNull final String fishingDay,
      @NonNull final Continuation<? super NewXFishing> $completion) {
    // Uses the same SQL as getListSuspend, but only the first row is read.
    final String _sql = "SELECT * FROM newx_fishing WHERE fishingDay = ?";
    return DBUtil.performSuspending(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        final NewXFishing _result;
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
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          _result = new NewXFishing(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpFishingDay,_tmpUploadedAt,_tmpFishing);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every record for the given day, including rows with and without a tackle.
  @Override
  @Nullable
  public Object getListSuspend(@NonNull final String fishingDay,
      @NonNull final Continuation<? super List<NewXFishing>> $completion) {
    final String _sql = "SELECT * FROM newx_fishing WHERE fishingDay = ?";
    return DBUtil.performSuspending(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (fishingDay == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, fishingDay);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTackleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tackleId");
        final int _columnIndexOfCognitoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cognitoId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfFishingDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishingDay");
        final int _columnIndexOfUploadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadedAt");
        final int _columnIndexOfFishing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fishing");
        // The list starts empty, so a day with no rows gives an empty list instead of null.
        final List<NewXFishing> _result = new ArrayList<NewXFishing>();
        // Steps through all result rows and builds one NewXFishing per row, adding them in the
        // order SQLite returns them.
        while (_stmt.step()) {
          final NewXFishing _item;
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
          final String _tmpFishingDay;
          if (_stmt.isNull(_columnIndexOfFishingDay)) {
            _tmpFishingDay = null;
          } else {
            _tmpFishingDay = _stmt.getText(_columnIndexOfFishingDay);
          }
          final String _tmpUploadedAt;
          if (_stmt.isNull(_columnIndexOfUploadedAt)) {
            _tmpUploadedAt = null;
          } else {
            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt);
          }
          final byte[] _tmpFishing;
          if (_stmt.isNull(_columnIndexOfFishing)) {
            _tmpFishing = null;
          } else {
            _tmpFishing = _stmt.getBlob(_columnIndexOfFishing);
          }
          _item = new NewXFishing(_tmpId,_tmpTackleId,_tmpCognitoId,_tmpCreatedAt,_tmpFishingDay,_tmpUploadedAt,_tmpFishing);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every row for the given tackle, across all days.
  @Override
  @Nullable
  public Object suspendDelete(@NonNull final String tackleId,
      @NonNull final Continuation<? super Unit> $completion) {
    // A NULL argument matches no row, for the same reason as in the lookups, so nothing is
    // deleted.
    final String _sql = "DELETE FROM newx_fishing WHERE tackleId = ?";
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tackleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tackleId);
        }
        // A single step runs the DELETE to completion. The statement returns no rows to iterate.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Keeps the rows that belong to the given user and the rows with no user.
  @Override
  @Nullable
  public Object suspendDeleteOtherUser(@NonNull final String cognitoId,
      @NonNull final Continuation<? super Unit> $completion) {
    // Example: with rows whose cognitoId is "a", "b" and NULL, passing "a" deletes only the "b"
    // row. Passing NULL deletes nothing, because cognitoId != NULL is never true.
    final String _sql = "DELETE FROM newx_fishing WHERE cognitoId IS NOT NULL AND cognitoId != ?";
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The null branch only matters if a null gets past the annotation; as explained above, it
        // then deletes no rows.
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

  // Deletes every row whose fishingDay is in the given list, in one statement.
  @Override
  @Nullable
  public Object suspendDeleteByFishingDay(@NonNull final List<String> fishingDays,
      @NonNull final Continuation<? super Unit> $completion) {
    // The SQL is built when the method is called, not when the block runs. The list's size at call
    // time fixes how many placeholders there are.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM newx_fishing WHERE fishingDay IN (");
    final int _inputSize = fishingDays.size();
    // Writes one ? per list element, separated by commas. For example, three days produce IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // An empty list produces IN (), which SQLite treats as always false, so no rows are deleted.
    final String _sql = _stringBuilder.toString();
    // The binding loop below must fill exactly as many positions as placeholders were written. The
    // list therefore has to keep its size until this block runs.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the elements in iteration order starting at position 1. A null element binds NULL
        // and matches no row.
        for (String _item : fishingDays) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // One step runs the whole delete for every listed day at once.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports the type converter classes this DAO depends on.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a SQLite long, text or blob, so no type
    // conversion is needed.
    return Collections.emptyList();
  }
}
