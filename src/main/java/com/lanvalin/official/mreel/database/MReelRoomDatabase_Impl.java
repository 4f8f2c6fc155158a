/*
 * Builds the SQLite schema for thirteen tables under the mreel, wakasagi, imz100 and newx
 * prefixes, checks an existing file against that schema, and hands out one lazily created DAO per
 * table group. Room calls createOpenDelegate to get the hooks it runs while opening:
 * createAllTables on a new file, onValidateSchema after migrations, and onOpen, which starts the
 * invalidation tracker built by createInvalidationTracker. The same thirteen table names are
 * written out separately in the CREATE and DROP statements, the validation blocks, the tracker
 * list and clearAllTables, so a table added or renamed must change in all five places.
 */
package com.lanvalin.official.mreel.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.lanvalin.official.imz100.database.alert.IMZ100AlertDao;
import com.lanvalin.official.imz100.database.alert.IMZ100AlertDao_Impl;
import com.lanvalin.official.imz100.database.setting.IMZ100SettingDao;
import com.lanvalin.official.imz100.database.setting.IMZ100SettingDao_Impl;
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingDao;
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingDao_Impl;
import com.lanvalin.official.mreel.database.information.MReelInformationDao;
import com.lanvalin.official.mreel.database.information.MReelInformationDao_Impl;
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao;
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao_Impl;
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingDao;
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingDao_Impl;
import com.lanvalin.official.newx.database.alert.NewXAlertDao;
import com.lanvalin.official.newx.database.alert.NewXAlertDao_Impl;
import com.lanvalin.official.newx.database.cast.NewXCastDataDao;
import com.lanvalin.official.newx.database.cast.NewXCastDataDao_Impl;
import com.lanvalin.official.newx.database.fishing.NewXFishingDao;
import com.lanvalin.official.newx.database.fishing.NewXFishingDao_Impl;
import com.lanvalin.official.newx.database.setting.NewXSettingDao;
import com.lanvalin.official.newx.database.setting.NewXSettingDao_Impl;
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao;
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao_Impl;
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao;
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao_Impl;
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingDao;
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It overrides the DAO getters declared by MReelRoomDatabase, plus the
 * schema hooks Room needs to open, check, observe and clear the file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MReelRoomDatabase_Impl extends MReelRoomDatabase {
  // Cached DAO instances, one per DAO interface. Each starts null and is set at most once by its
  // getter inside the synchronized block. volatile makes that write visible to threads that read
  // the field without taking the lock, so the unlocked fast path in each getter sees either null
  // or a fully published reference.
  private volatile MReelSensorDao _mReelSensorDao;

  private volatile MReelUserOfflineSettingDao _mReelUserOfflineSettingDao;

  private volatile MReelHistoryOfflineSettingDao _mReelHistoryOfflineSettingDao;

  private volatile MReelInformationDao _mReelInformationDao;

  private volatile WakasagiSensorDao _wakasagiSensorDao;

  private volatile WakasagiHistoryOfflineSettingDao _wakasagiHistoryOfflineSettingDao;

  private volatile WakasagiUserOfflineSettingDao _wakasagiUserOfflineSettingDao;

  private volatile IMZ100AlertDao _iMZ100AlertDao;

  private volatile IMZ100SettingDao _iMZ100SettingDao;

  private volatile NewXFishingDao _newXFishingDao;

  private volatile NewXAlertDao _newXAlertDao;

  private volatile NewXSettingDao _newXSettingDao;

  private volatile NewXCastDataDao _newXCastDataDao;

  // Returns the delegate Room drives when opening the database file. The delegate keeps no state
  // of its own and calls back into this instance only through internalInitInvalidationTracker in
  // onOpen.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // 8 is the schema version this code expects. Room compares the two hash strings with the
    // identity_hash stored in room_master_table to decide whether an existing file matches this
    // schema. It runs migrations when the file's stored version is lower than 8.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "d4d82604b76750902bc18c06c45398e0", "27cdef7dc3331849548c7c5f47eaa583") {
      // Runs on an empty file, and again after dropAllTables during a destructive rebuild. IF NOT
      // EXISTS on each statement means a table that is already present is left as it is instead of
      // raising an error, so this method neither checks nor alters existing columns; that is left
      // to onValidateSchema.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // id is an AUTOINCREMENT primary key, so SQLite does not hand out the rowid of a deleted
        // row again for this table. The capture time is stored as an INTEGER createdAt and also as
        // separate year, month, day, hour and millisecond columns, all NOT NULL. sensor is a NOT
        // NULL BLOB, so an insert without sensor bytes fails with a constraint error.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mreel_sensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `createdAtYear` INTEGER NOT NULL, `createdAtMonth` INTEGER NOT NULL, `createdAtDay` INTEGER NOT NULL, `createdAtHour` INTEGER NOT NULL, `createdAtMillisecond` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `sensor` BLOB NOT NULL)");
        // Unlike the sensor table, createdAt and uploadedAt are TEXT here. The four reel BLOB
        // columns may be NULL, so a row can hold any subset of them. cognitoId is nullable in all
        // thirteen tables of this schema, while tackleId is NOT NULL here.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mreel_user_offline_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploadedAt` TEXT NOT NULL, `reelSetting` BLOB, `reelInfo` BLOB, `reelSpool` BLOB, `reelWearable` BLOB)");
        // Holds one fishing BLOB per row alongside the TEXT fishingDay, uploadedAt and updatedAt
        // columns. Only cognitoId and fishing may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mreel_history_offline_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `fishingDay` TEXT NOT NULL, `fishing` BLOB, `uploadedAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL)");
        // Every non-key column except cognitoId is NOT NULL, so an insert must supply tackleId,
        // createdAt and the four INTEGER columns after it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mreel_information` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, `alertReceiveFormatVer` INTEGER NOT NULL, `batteryWarning` INTEGER NOT NULL, `internalError` INTEGER NOT NULL)");
        // Same layout as mreel_sensor minus createdAtMillisecond, giving ten columns. The table
        // name is wakasagi_reel_sensor, not the name of the WakasagiSensor entity, so SQL against
        // it must use this exact string.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wakasagi_reel_sensor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `createdAtYear` INTEGER NOT NULL, `createdAtMonth` INTEGER NOT NULL, `createdAtDay` INTEGER NOT NULL, `createdAtHour` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `sensor` BLOB NOT NULL)");
        // Adds fishingCatchAts as a second nullable BLOB next to fishing. It also adds resetAt as
        // a NOT NULL INTEGER, while the other time columns in this table are TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wakasagi_history_offline_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `fishingDay` TEXT NOT NULL, `fishingCatchAts` BLOB, `fishing` BLOB, `uploadedAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `resetAt` INTEGER NOT NULL)");
        // Mirrors mreel_user_offline_setting, except the third reel BLOB is reelMaijin, in place
        // of reelSpool and reelWearable. That gives eight columns instead of nine.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wakasagi_user_offline_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `tackleId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploadedAt` TEXT NOT NULL, `reelSetting` BLOB, `reelInfo` BLOB, `reelMaijin` BLOB)");
        // Here tackleId is nullable and comes before cognitoId, and uploadedAt is an INTEGER
        // rather than TEXT. error, logFull and temperatureWarning may be NULL, while battery may
        // not. Column order in these statements does not affect validation, which matches columns
        // by name.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `imz100_alert` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tackleId` TEXT, `cognitoId` TEXT, `createdAt` TEXT NOT NULL, `uploadedAt` INTEGER NOT NULL, `alertReceiveFormatVer` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `error` INTEGER, `logFull` INTEGER, `temperatureWarning` INTEGER)");
        // Same eight-column shape as newx_setting: tackleId is NOT NULL, createdAt and uploadedAt
        // are TEXT, and the three reel BLOBs are nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `imz100_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tackleId` TEXT NOT NULL, `cognitoId` TEXT, `createdAt` TEXT NOT NULL, `uploadedAt` TEXT NOT NULL, `reelSetting` BLOB, `reelBrake` BLOB, `reelSpool` BLOB)");
        // Every column except the id key is nullable, so a row can be inserted with only some
        // values set. This is the only table where both createdAt and tackleId allow NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `newx_fishing` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tackleId` TEXT, `cognitoId` TEXT, `createdAt` TEXT, `fishingDay` TEXT, `uploadedAt` TEXT, `fishing` BLOB)");
        // Of the eleven non-key columns, only tackleId and cognitoId accept NULL. uploadedAt is an
        // INTEGER, as in imz100_alert. The six warning and error columns are NOT NULL here, unlike
        // the three nullable ones in imz100_alert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `newx_alert` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tackleId` TEXT, `cognitoId` TEXT, `createdAt` TEXT NOT NULL, `uploadedAt` INTEGER NOT NULL, `alertReceiveFormatVer` INTEGER NOT NULL, `batteryWarning` INTEGER NOT NULL, `mpuExternalICError` INTEGER NOT NULL, `logFull` INTEGER NOT NULL, `temperatureWarning` INTEGER NOT NULL, `castLogDataFormatError` INTEGER NOT NULL, `reelClockResetError` INTEGER NOT NULL)");
        // Same column list and constraints as imz100_setting; only the table name differs.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `newx_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tackleId` TEXT NOT NULL, `cognitoId` TEXT, `createdAt` TEXT NOT NULL, `uploadedAt` TEXT NOT NULL, `reelSetting` BLOB, `reelBrake` BLOB, `reelSpool` BLOB)");
        // The widest table, at seventeen columns. createdAt is a NOT NULL INTEGER split into year,
        // month and day, while createdAtCast and createdAtBefore are separate nullable TEXT
        // columns. flyingDistance is the only REAL column in the schema and is NOT NULL, and all
        // six BLOB columns may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `newx_cast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cognitoId` TEXT, `createdAt` INTEGER NOT NULL, `createdAtYear` INTEGER NOT NULL, `createdAtMonth` INTEGER NOT NULL, `createdAtDay` INTEGER NOT NULL, `createdAtCast` TEXT, `createdAtBefore` TEXT, `tackleId` TEXT, `uploadedAt` TEXT, `flyingDistance` REAL NOT NULL, `sensor` BLOB, `lineSetting` BLOB, `brakeSetting` BLOB, `castOnlyData` BLOB, `castBeforeOnlyData` BLOB, `baseInfo` BLOB)");
        // Room's bookkeeping table. dropAllTables does not drop it, so the stored hash survives a
        // destructive rebuild until the next statement rewrites it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps room_master_table at a single row.
        // Running createAllTables again overwrites the hash instead of failing on a duplicate key.
        // The string written must equal the identity hash passed to the delegate above, or the
        // next open would find a hash that does not match this schema.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4d82604b76750902bc18c06c45398e0')");
      }

      // Drops the thirteen entity tables and leaves room_master_table in place. Room uses this for
      // destructive migration and then calls createAllTables to rebuild the tables empty, so all
      // stored rows are lost. IF EXISTS lets it run on a file where some of the tables were never
      // created.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mreel_sensor`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mreel_user_offline_setting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mreel_history_offline_setting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mreel_information`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wakasagi_reel_sensor`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wakasagi_history_offline_setting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wakasagi_user_offline_setting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `imz100_alert`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `imz100_setting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `newx_fishing`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `newx_alert`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `newx_setting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `newx_cast`");
      }

      // Nothing extra runs here once the tables exist.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Sets up invalidation tracking on the connection being opened. This lets the tracker from
      // createInvalidationTracker see writes to the thirteen tables; without it, observable
      // queries would not learn of changes.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Removes any full-text-search sync triggers in the file before migrations run. This schema
      // declares no FTS tables, as the empty shadow-table map in createInvalidationTracker shows,
      // so a file built from it has none to remove.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing runs here once migrations and schema validation are done.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables one after another in a fixed order. For each it builds the expected
      // TableInfo from a column map, reads the live one from the connection and compares the two
      // with equals. The first mismatch returns a failed result at once, so later tables are not
      // checked and only one problem is reported. Example: if a migration leaves newx_cast without
      // baseInfo, the read table has 16 columns against the expected 17. The blocks up to
      // newx_setting pass, and the method returns false naming newx_cast.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The capacity of 11 matches the eleven columns put below. Each TableInfo.Column takes six
        // arguments: the name; the declared type; whether it is NOT NULL; its position in the
        // primary key (1 for id, 0 for columns outside the key); a default value (null, as no
        // column declares DEFAULT); and where the definition came from.
        final Map<String, TableInfo.Column> _columnsMreelSensor = new HashMap<String, TableInfo.Column>(11);
        // id is NOT NULL and the sole key column, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL in createAllTables.
        _columnsMreelSensor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The notNull flag must agree with the CREATE statement. cognitoId has no NOT NULL there,
        // so the flag is false here; changing one without the other makes validation fail on files
        // created by this code.
        _columnsMreelSensor.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("createdAtYear", new TableInfo.Column("createdAtYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("createdAtMonth", new TableInfo.Column("createdAtMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("createdAtDay", new TableInfo.Column("createdAtDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("createdAtHour", new TableInfo.Column("createdAtHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("createdAtMillisecond", new TableInfo.Column("createdAtMillisecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelSensor.put("sensor", new TableInfo.Column("sensor", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys and no indices.
        // TableInfo.equals compares them with what the file reports, so an index or foreign key
        // present in the file but absent here fails the check.
        final Set<TableInfo.ForeignKey> _foreignKeysMreelSensor = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMreelSensor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMreelSensor = new TableInfo("mreel_sensor", _columnsMreelSensor, _foreignKeysMreelSensor, _indicesMreelSensor);
        // Reads the table's actual columns, foreign keys and indices from the open connection. A
        // table missing from the file comes back with no columns, so it never equals the expected
        // one.
        final TableInfo _existingMreelSensor = TableInfo.read(connection, "mreel_sensor");
        if (!_infoMreelSensor.equals(_existingMreelSensor)) {
          // The message gives the table name, then the entity class in parentheses, then the
          // expected and found TableInfo dumps on separate lines. Comparing the two dumps shows
          // which column differs.
          return new RoomOpenDelegate.ValidationResult(false, "mreel_sensor(com.lanvalin.official.mreel.database.sensor.MReelSensor).\n"
                  + " Expected:\n" + _infoMreelSensor + "\n"
                  + " Found:\n" + _existingMreelSensor);
        }
        // Nine columns, all TEXT or BLOB apart from the INTEGER id. The four reel BLOB columns are
        // nullable, so their notNull flag is false.
        final Map<String, TableInfo.Column> _columnsMreelUserOfflineSetting = new HashMap<String, TableInfo.Column>(9);
        _columnsMreelUserOfflineSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("reelSetting", new TableInfo.Column("reelSetting", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("reelInfo", new TableInfo.Column("reelInfo", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("reelSpool", new TableInfo.Column("reelSpool", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelUserOfflineSetting.put("reelWearable", new TableInfo.Column("reelWearable", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMreelUserOfflineSetting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMreelUserOfflineSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMreelUserOfflineSetting = new TableInfo("mreel_user_offline_setting", _columnsMreelUserOfflineSetting, _foreignKeysMreelUserOfflineSetting, _indicesMreelUserOfflineSetting);
        final TableInfo _existingMreelUserOfflineSetting = TableInfo.read(connection, "mreel_user_offline_setting");
        if (!_infoMreelUserOfflineSetting.equals(_existingMreelUserOfflineSetting)) {
          return new RoomOpenDelegate.ValidationResult(false, "mreel_user_offline_setting(com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting).\n"
                  + " Expected:\n" + _infoMreelUserOfflineSetting + "\n"
                  + " Found:\n" + _existingMreelUserOfflineSetting);
        }
        // Eight columns. fishing is the only nullable one besides cognitoId.
        final Map<String, TableInfo.Column> _columnsMreelHistoryOfflineSetting = new HashMap<String, TableInfo.Column>(8);
        _columnsMreelHistoryOfflineSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("fishingDay", new TableInfo.Column("fishingDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("fishing", new TableInfo.Column("fishing", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelHistoryOfflineSetting.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMreelHistoryOfflineSetting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMreelHistoryOfflineSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMreelHistoryOfflineSetting = new TableInfo("mreel_history_offline_setting", _columnsMreelHistoryOfflineSetting, _foreignKeysMreelHistoryOfflineSetting, _indicesMreelHistoryOfflineSetting);
        final TableInfo _existingMreelHistoryOfflineSetting = TableInfo.read(connection, "mreel_history_offline_setting");
        if (!_infoMreelHistoryOfflineSetting.equals(_existingMreelHistoryOfflineSetting)) {
          return new RoomOpenDelegate.ValidationResult(false, "mreel_history_offline_setting(com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting).\n"
                  + " Expected:\n" + _infoMreelHistoryOfflineSetting + "\n"
                  + " Found:\n" + _existingMreelHistoryOfflineSetting);
        }
        // Eight columns. The four INTEGER columns after createdAt are checked as NOT NULL.
        final Map<String, TableInfo.Column> _columnsMreelInformation = new HashMap<String, TableInfo.Column>(8);
        _columnsMreelInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("alertReceiveFormatVer", new TableInfo.Column("alertReceiveFormatVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("batteryWarning", new TableInfo.Column("batteryWarning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMreelInformation.put("internalError", new TableInfo.Column("internalError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMreelInformation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMreelInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMreelInformation = new TableInfo("mreel_information", _columnsMreelInformation, _foreignKeysMreelInformation, _indicesMreelInformation);
        final TableInfo _existingMreelInformation = TableInfo.read(connection, "mreel_information");
        if (!_infoMreelInformation.equals(_existingMreelInformation)) {
          return new RoomOpenDelegate.ValidationResult(false, "mreel_information(com.lanvalin.official.mreel.database.information.MReelInformation).\n"
                  + " Expected:\n" + _infoMreelInformation + "\n"
                  + " Found:\n" + _existingMreelInformation);
        }
        // Ten columns: the mreel_sensor set without createdAtMillisecond. The local names use
        // WakasagiSensor, but the string passed to the TableInfo constructor and to TableInfo.read
        // is wakasagi_reel_sensor, and that string must match createAllTables.
        final Map<String, TableInfo.Column> _columnsWakasagiSensor = new HashMap<String, TableInfo.Column>(10);
        _columnsWakasagiSensor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("createdAtYear", new TableInfo.Column("createdAtYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("createdAtMonth", new TableInfo.Column("createdAtMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("createdAtDay", new TableInfo.Column("createdAtDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("createdAtHour", new TableInfo.Column("createdAtHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiSensor.put("sensor", new TableInfo.Column("sensor", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWakasagiSensor = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWakasagiSensor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWakasagiSensor = new TableInfo("wakasagi_reel_sensor", _columnsWakasagiSensor, _foreignKeysWakasagiSensor, _indicesWakasagiSensor);
        final TableInfo _existingWakasagiSensor = TableInfo.read(connection, "wakasagi_reel_sensor");
        if (!_infoWakasagiSensor.equals(_existingWakasagiSensor)) {
          return new RoomOpenDelegate.ValidationResult(false, "wakasagi_reel_sensor(com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor).\n"
                  + " Expected:\n" + _infoWakasagiSensor + "\n"
                  + " Found:\n" + _existingWakasagiSensor);
        }
        // Ten columns. resetAt is checked as INTEGER NOT NULL and fishingCatchAts as a nullable
        // BLOB, so a file where resetAt was added without NOT NULL fails here.
        final Map<String, TableInfo.Column> _columnsWakasagiHistoryOfflineSetting = new HashMap<String, TableInfo.Column>(10);
        _columnsWakasagiHistoryOfflineSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("fishingDay", new TableInfo.Column("fishingDay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("fishingCatchAts", new TableInfo.Column("fishingCatchAts", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("fishing", new TableInfo.Column("fishing", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiHistoryOfflineSetting.put("resetAt", new TableInfo.Column("resetAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWakasagiHistoryOfflineSetting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWakasagiHistoryOfflineSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWakasagiHistoryOfflineSetting = new TableInfo("wakasagi_history_offline_setting", _columnsWakasagiHistoryOfflineSetting, _foreignKeysWakasagiHistoryOfflineSetting, _indicesWakasagiHistoryOfflineSetting);
        final TableInfo _existingWakasagiHistoryOfflineSetting = TableInfo.read(connection, "wakasagi_history_offline_setting");
        if (!_infoWakasagiHistoryOfflineSetting.equals(_existingWakasagiHistoryOfflineSetting)) {
          return new RoomOpenDelegate.ValidationResult(false, "wakasagi_history_offline_setting(com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting).\n"
                  + " Expected:\n" + _infoWakasagiHistoryOfflineSetting + "\n"
                  + " Found:\n" + _existingWakasagiHistoryOfflineSetting);
        }
        // Eight columns, ending with the nullable reelMaijin BLOB.
        final Map<String, TableInfo.Column> _columnsWakasagiUserOfflineSetting = new HashMap<String, TableInfo.Column>(8);
        _columnsWakasagiUserOfflineSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("reelSetting", new TableInfo.Column("reelSetting", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("reelInfo", new TableInfo.Column("reelInfo", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakasagiUserOfflineSetting.put("reelMaijin", new TableInfo.Column("reelMaijin", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWakasagiUserOfflineSetting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWakasagiUserOfflineSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWakasagiUserOfflineSetting = new TableInfo("wakasagi_user_offline_setting", _columnsWakasagiUserOfflineSetting, _foreignKeysWakasagiUserOfflineSetting, _indicesWakasagiUserOfflineSetting);
        final TableInfo _existingWakasagiUserOfflineSetting = TableInfo.read(connection, "wakasagi_user_offline_setting");
        if (!_infoWakasagiUserOfflineSetting.equals(_existingWakasagiUserOfflineSetting)) {
          return new RoomOpenDelegate.ValidationResult(false, "wakasagi_user_offline_setting(com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting).\n"
                  + " Expected:\n" + _infoWakasagiUserOfflineSetting + "\n"
                  + " Found:\n" + _existingWakasagiUserOfflineSetting);
        }
        // Ten columns. tackleId is nullable here, unlike most tables in this schema. error,
        // logFull and temperatureWarning are the three nullable INTEGER columns, and battery is
        // NOT NULL.
        final Map<String, TableInfo.Column> _columnsIMZ100Alert = new HashMap<String, TableInfo.Column>(10);
        _columnsIMZ100Alert.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("tackleId", new TableInfo.Column("tackleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("uploadedAt", new TableInfo.Column("uploadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("alertReceiveFormatVer", new TableInfo.Column("alertReceiveFormatVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("error", new TableInfo.Column("error", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("logFull", new TableInfo.Column("logFull", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Alert.put("temperatureWarning", new TableInfo.Column("temperatureWarning", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIMZ100Alert = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIMZ100Alert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIMZ100Alert = new TableInfo("imz100_alert", _columnsIMZ100Alert, _foreignKeysIMZ100Alert, _indicesIMZ100Alert);
        final TableInfo _existingIMZ100Alert = TableInfo.read(connection, "imz100_alert");
        if (!_infoIMZ100Alert.equals(_existingIMZ100Alert)) {
          return new RoomOpenDelegate.ValidationResult(false, "imz100_alert(com.lanvalin.official.imz100.database.alert.IMZ100Alert).\n"
                  + " Expected:\n" + _infoIMZ100Alert + "\n"
                  + " Found:\n" + _existingIMZ100Alert);
        }
        // Eight columns, with the same names, types and flags as the newx_setting block; only the
        // table and entity names differ.
        final Map<String, TableInfo.Column> _columnsIMZ100Setting = new HashMap<String, TableInfo.Column>(8);
        _columnsIMZ100Setting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("reelSetting", new TableInfo.Column("reelSetting", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("reelBrake", new TableInfo.Column("reelBrake", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIMZ100Setting.put("reelSpool", new TableInfo.Column("reelSpool", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIMZ100Setting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIMZ100Setting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIMZ100Setting = new TableInfo("imz100_setting", _columnsIMZ100Setting, _foreignKeysIMZ100Setting, _indicesIMZ100Setting);
        final TableInfo _existingIMZ100Setting = TableInfo.read(connection, "imz100_setting");
        if (!_infoIMZ100Setting.equals(_existingIMZ100Setting)) {
          return new RoomOpenDelegate.ValidationResult(false, "imz100_setting(com.lanvalin.official.imz100.database.setting.IMZ100Setting).\n"
                  + " Expected:\n" + _infoIMZ100Setting + "\n"
                  + " Found:\n" + _existingIMZ100Setting);
        }
        // Seven columns, every non-key one nullable. This matches newx_fishing's CREATE statement,
        // where only id carries NOT NULL.
        final Map<String, TableInfo.Column> _columnsNewXFishing = new HashMap<String, TableInfo.Column>(7);
        _columnsNewXFishing.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXFishing.put("tackleId", new TableInfo.Column("tackleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXFishing.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXFishing.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXFishing.put("fishingDay", new TableInfo.Column("fishingDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXFishing.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXFishing.put("fishing", new TableInfo.Column("fishing", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNewXFishing = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNewXFishing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewXFishing = new TableInfo("newx_fishing", _columnsNewXFishing, _foreignKeysNewXFishing, _indicesNewXFishing);
        final TableInfo _existingNewXFishing = TableInfo.read(connection, "newx_fishing");
        if (!_infoNewXFishing.equals(_existingNewXFishing)) {
          return new RoomOpenDelegate.ValidationResult(false, "newx_fishing(com.lanvalin.official.newx.database.fishing.NewXFishing).\n"
                  + " Expected:\n" + _infoNewXFishing + "\n"
                  + " Found:\n" + _existingNewXFishing);
        }
        // Twelve columns. The two identifier columns are nullable, and every other non-key column
        // is NOT NULL, including uploadedAt as an INTEGER.
        final Map<String, TableInfo.Column> _columnsNewXAlert = new HashMap<String, TableInfo.Column>(12);
        _columnsNewXAlert.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("tackleId", new TableInfo.Column("tackleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("uploadedAt", new TableInfo.Column("uploadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("alertReceiveFormatVer", new TableInfo.Column("alertReceiveFormatVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("batteryWarning", new TableInfo.Column("batteryWarning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("mpuExternalICError", new TableInfo.Column("mpuExternalICError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("logFull", new TableInfo.Column("logFull", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("temperatureWarning", new TableInfo.Column("temperatureWarning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("castLogDataFormatError", new TableInfo.Column("castLogDataFormatError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXAlert.put("reelClockResetError", new TableInfo.Column("reelClockResetError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNewXAlert = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNewXAlert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewXAlert = new TableInfo("newx_alert", _columnsNewXAlert, _foreignKeysNewXAlert, _indicesNewXAlert);
        final TableInfo _existingNewXAlert = TableInfo.read(connection, "newx_alert");
        if (!_infoNewXAlert.equals(_existingNewXAlert)) {
          return new RoomOpenDelegate.ValidationResult(false, "newx_alert(com.lanvalin.official.newx.database.alert.NewXAlert).\n"
                  + " Expected:\n" + _infoNewXAlert + "\n"
                  + " Found:\n" + _existingNewXAlert);
        }
        // Eight columns, checked with the same flags as imz100_setting, including tackleId as NOT
        // NULL.
        final Map<String, TableInfo.Column> _columnsNewXSetting = new HashMap<String, TableInfo.Column>(8);
        _columnsNewXSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("tackleId", new TableInfo.Column("tackleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("reelSetting", new TableInfo.Column("reelSetting", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("reelBrake", new TableInfo.Column("reelBrake", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXSetting.put("reelSpool", new TableInfo.Column("reelSpool", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNewXSetting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNewXSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewXSetting = new TableInfo("newx_setting", _columnsNewXSetting, _foreignKeysNewXSetting, _indicesNewXSetting);
        final TableInfo _existingNewXSetting = TableInfo.read(connection, "newx_setting");
        if (!_infoNewXSetting.equals(_existingNewXSetting)) {
          return new RoomOpenDelegate.ValidationResult(false, "newx_setting(com.lanvalin.official.newx.database.setting.NewXSetting).\n"
                  + " Expected:\n" + _infoNewXSetting + "\n"
                  + " Found:\n" + _existingNewXSetting);
        }
        // Seventeen columns. The put order follows the CREATE statement, where tackleId sits after
        // createdAtBefore. Order does not matter for the check, because this map keys columns by
        // name.
        final Map<String, TableInfo.Column> _columnsNewXCast = new HashMap<String, TableInfo.Column>(17);
        _columnsNewXCast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("cognitoId", new TableInfo.Column("cognitoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("createdAtYear", new TableInfo.Column("createdAtYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("createdAtMonth", new TableInfo.Column("createdAtMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("createdAtDay", new TableInfo.Column("createdAtDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("createdAtCast", new TableInfo.Column("createdAtCast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("createdAtBefore", new TableInfo.Column("createdAtBefore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("tackleId", new TableInfo.Column("tackleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("uploadedAt", new TableInfo.Column("uploadedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // flyingDistance is the only REAL column checked in this method, and it must be NOT NULL.
        _columnsNewXCast.put("flyingDistance", new TableInfo.Column("flyingDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("sensor", new TableInfo.Column("sensor", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("lineSetting", new TableInfo.Column("lineSetting", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("brakeSetting", new TableInfo.Column("brakeSetting", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("castOnlyData", new TableInfo.Column("castOnlyData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("castBeforeOnlyData", new TableInfo.Column("castBeforeOnlyData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewXCast.put("baseInfo", new TableInfo.Column("baseInfo", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNewXCast = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNewXCast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewXCast = new TableInfo("newx_cast", _columnsNewXCast, _foreignKeysNewXCast, _indicesNewXCast);
        final TableInfo _existingNewXCast = TableInfo.read(connection, "newx_cast");
        if (!_infoNewXCast.equals(_existingNewXCast)) {
          return new RoomOpenDelegate.ValidationResult(false, "newx_cast(com.lanvalin.official.newx.database.cast.NewXCastData).\n"
                  + " Expected:\n" + _infoNewXCast + "\n"
                  + " Found:\n" + _existingNewXCast);
        }
        // Reached only when all thirteen comparisons match. A true result with a null message lets
        // Room carry on opening the database.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Lists the thirteen tables whose changes are tracked. Both maps are empty because the schema
  // has no FTS shadow tables and no views. A table left off this list cannot be observed for
  // changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "mreel_sensor","mreel_user_offline_setting","mreel_history_offline_setting","mreel_information","wakasagi_reel_sensor","wakasagi_history_offline_setting","wakasagi_user_offline_setting","imz100_alert","imz100_setting","newx_fishing","newx_alert","newx_setting","newx_cast");
  }

  // Deletes every row from the thirteen tables while keeping their definitions and
  // room_master_table. The false argument tells performClear that the schema has no foreign keys,
  // which matches the empty foreign-key sets in onValidateSchema, so foreign-key checks need no
  // handling around the deletes.
  @Override
  public void clearAllTables() {
    super.performClear(false, "mreel_sensor","mreel_user_offline_setting","mreel_history_offline_setting","mreel_information","wakasagi_reel_sensor","wakasagi_history_offline_setting","wakasagi_user_offline_setting","imz100_alert","imz100_setting","newx_fishing","newx_alert","newx_setting","newx_cast");
  }

  // Maps each of the thirteen DAO interfaces to the type-converter classes its implementation
  // reports. Room uses this map to know which converter classes each DAO needs. Each list comes
  // from the DAO's own implementation class, so this method stays the same when a DAO's converters
  // change.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MReelSensorDao.class, MReelSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MReelUserOfflineSettingDao.class, MReelUserOfflineSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MReelHistoryOfflineSettingDao.class, MReelHistoryOfflineSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MReelInformationDao.class, MReelInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WakasagiSensorDao.class, WakasagiSensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WakasagiHistoryOfflineSettingDao.class, WakasagiHistoryOfflineSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WakasagiUserOfflineSettingDao.class, WakasagiUserOfflineSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMZ100AlertDao.class, IMZ100AlertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IMZ100SettingDao.class, IMZ100SettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewXFishingDao.class, NewXFishingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewXAlertDao.class, NewXAlertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewXSettingDao.class, NewXSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewXCastDataDao.class, NewXCastDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty because no auto-migration needs a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so Room has no automatic migrations to apply. Bringing an older file up
  // to version 8 depends on migrations added to the builder, or on a destructive rebuild through
  // dropAllTables and createAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO once it exists;
  // otherwise the thread locks this database and checks again. If two threads arrive while the
  // field is null, the first creates MReelSensorDao_Impl. The second enters the lock after it,
  // finds the field set and returns the same instance. All thirteen getters lock this same object,
  // so first creation of different DAOs is serialized.
  @Override
  public MReelSensorDao reelSensorDao() {
    if (_mReelSensorDao != null) {
      return _mReelSensorDao;
    } else {
      synchronized(this) {
        if(_mReelSensorDao == null) {
          _mReelSensorDao = new MReelSensorDao_Impl(this);
        }
        return _mReelSensorDao;
      }
    }
  }

  // Same double-checked path for MReelUserOfflineSettingDao. The inner null check stops a thread
  // that waited on the lock from replacing the instance another thread has just stored.
  @Override
  public MReelUserOfflineSettingDao userOfflineSettingDao() {
    if (_mReelUserOfflineSettingDao != null) {
      return _mReelUserOfflineSettingDao;
    } else {
      synchronized(this) {
        if(_mReelUserOfflineSettingDao == null) {
          _mReelUserOfflineSettingDao = new MReelUserOfflineSettingDao_Impl(this);
        }
        return _mReelUserOfflineSettingDao;
      }
    }
  }

  // Builds MReelHistoryOfflineSettingDao_Impl on the first call only. Later calls skip the lock
  // entirely, because the volatile field is already non-null.
  @Override
  public MReelHistoryOfflineSettingDao historyOfflineSettingDao() {
    if (_mReelHistoryOfflineSettingDao != null) {
      return _mReelHistoryOfflineSettingDao;
    } else {
      synchronized(this) {
        if(_mReelHistoryOfflineSettingDao == null) {
          _mReelHistoryOfflineSettingDao = new MReelHistoryOfflineSettingDao_Impl(this);
        }
        return _mReelHistoryOfflineSettingDao;
      }
    }
  }

  // Same pattern for the information DAO. The return inside the synchronized block reads the field
  // while the lock is held, so it sees the value written by whichever thread created it.
  @Override
  public MReelInformationDao reelInformationDao() {
    if (_mReelInformationDao != null) {
      return _mReelInformationDao;
    } else {
      synchronized(this) {
        if(_mReelInformationDao == null) {
          _mReelInformationDao = new MReelInformationDao_Impl(this);
        }
        return _mReelInformationDao;
      }
    }
  }

  // The wakasagi sensor DAO is created once, with this database as its argument, and then shared
  // by all callers.
  @Override
  public WakasagiSensorDao wakasagiSensorDao() {
    if (_wakasagiSensorDao != null) {
      return _wakasagiSensorDao;
    } else {
      synchronized(this) {
        if(_wakasagiSensorDao == null) {
          _wakasagiSensorDao = new WakasagiSensorDao_Impl(this);
        }
        return _wakasagiSensorDao;
      }
    }
  }

  // Lazy getter for the wakasagi history DAO. It locks the database object itself, so it waits
  // while another getter is creating its own DAO.
  @Override
  public WakasagiHistoryOfflineSettingDao wakasagiHistoryOfflineSettingDao() {
    if (_wakasagiHistoryOfflineSettingDao != null) {
      return _wakasagiHistoryOfflineSettingDao;
    } else {
      synchronized(this) {
        if(_wakasagiHistoryOfflineSettingDao == null) {
          _wakasagiHistoryOfflineSettingDao = new WakasagiHistoryOfflineSettingDao_Impl(this);
        }
        return _wakasagiHistoryOfflineSettingDao;
      }
    }
  }

  // Returns the single WakasagiUserOfflineSettingDao_Impl, creating it under the lock only if no
  // earlier call has.
  @Override
  public WakasagiUserOfflineSettingDao wakasagiuserOfflineSettingDao() {
    if (_wakasagiUserOfflineSettingDao != null) {
      return _wakasagiUserOfflineSettingDao;
    } else {
      synchronized(this) {
        if(_wakasagiUserOfflineSettingDao == null) {
          _wakasagiUserOfflineSettingDao = new WakasagiUserOfflineSettingDao_Impl(this);
        }
        return _wakasagiUserOfflineSettingDao;
      }
    }
  }

  // IMZ100 alert DAO getter. This class writes the field only inside the lock and never sets it
  // back to null, so once returned, the instance lasts as long as this database object.
  @Override
  public IMZ100AlertDao imz100AlertDao() {
    if (_iMZ100AlertDao != null) {
      return _iMZ100AlertDao;
    } else {
      synchronized(this) {
        if(_iMZ100AlertDao == null) {
          _iMZ100AlertDao = new IMZ100AlertDao_Impl(this);
        }
        return _iMZ100AlertDao;
      }
    }
  }

  // One-time creation for the IMZ100 setting DAO, following the same checks as the getters above.
  @Override
  public IMZ100SettingDao imz100SettingDao() {
    if (_iMZ100SettingDao != null) {
      return _iMZ100SettingDao;
    } else {
      synchronized(this) {
        if(_iMZ100SettingDao == null) {
          _iMZ100SettingDao = new IMZ100SettingDao_Impl(this);
        }
        return _iMZ100SettingDao;
      }
    }
  }

  // Creates NewXFishingDao_Impl on first use and returns the cached instance on every later call.
  @Override
  public NewXFishingDao newXFishingDao() {
    if (_newXFishingDao != null) {
      return _newXFishingDao;
    } else {
      synchronized(this) {
        if(_newXFishingDao == null) {
          _newXFishingDao = new NewXFishingDao_Impl(this);
        }
        return _newXFishingDao;
      }
    }
  }

  // Same lazy, lock-on-this creation for the NewX alert DAO.
  @Override
  public NewXAlertDao newXAlertDao() {
    if (_newXAlertDao != null) {
      return _newXAlertDao;
    } else {
      synchronized(this) {
        if(_newXAlertDao == null) {
          _newXAlertDao = new NewXAlertDao_Impl(this);
        }
        return _newXAlertDao;
      }
    }
  }

  // Lazy getter for the NewX setting DAO. A thread that finds the field already set never takes
  // the lock.
  @Override
  public NewXSettingDao newXSettingDao() {
    if (_newXSettingDao != null) {
      return _newXSettingDao;
    } else {
      synchronized(this) {
        if(_newXSettingDao == null) {
          _newXSettingDao = new NewXSettingDao_Impl(this);
        }
        return _newXSettingDao;
      }
    }
  }

  // Last of the thirteen getters. It creates NewXCastDataDao_Impl once under the shared lock and
  // reuses it afterwards.
  @Override
  public NewXCastDataDao newXCastDataDao() {
    if (_newXCastDataDao != null) {
      return _newXCastDataDao;
    } else {
      synchronized(this) {
        if(_newXCastDataDao == null) {
          _newXCastDataDao = new NewXCastDataDao_Impl(this);
        }
        return _newXCastDataDao;
      }
    }
  }
}
