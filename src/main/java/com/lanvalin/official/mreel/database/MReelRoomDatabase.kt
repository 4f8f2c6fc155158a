/*
 * Builds and holds one Room database shared by the MReel, IMZ100, NewX and Wakasagi tables, and
 * offers two size helpers. Callers get the database through getDatabase, which builds it on first
 * use and caches it. getDatabaseSize reads the on-disk file of that cached database.
 * getNoUploadedFileSize instead reads not-uploaded counts through DAOs held by a repository. It
 * sums five of them into a byte estimate delivered on the main thread.
 */
package com.lanvalin.official.mreel.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanvalin.official.imz100.database.alert.IMZ100Alert
import com.lanvalin.official.imz100.database.alert.IMZ100AlertDao
import com.lanvalin.official.imz100.database.setting.IMZ100Setting
import com.lanvalin.official.imz100.database.setting.IMZ100SettingDao
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingDao
import com.lanvalin.official.mreel.database.information.MReelInformation
import com.lanvalin.official.mreel.database.information.MReelInformationDao
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.mreel.database.sensor.MReelSensor
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingDao
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.newx.database.alert.NewXAlert
import com.lanvalin.official.newx.database.alert.NewXAlertDao
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.newx.database.cast.NewXCastDataDao
import com.lanvalin.official.newx.database.fishing.NewXFishing
import com.lanvalin.official.newx.database.fishing.NewXFishingDao
import com.lanvalin.official.newx.database.setting.NewXSetting
import com.lanvalin.official.newx.database.setting.NewXSettingDao
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingDao
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each entity listed here becomes a table in the same file. Any schema change needs
 * DATABASE_VERSION raised. Because autoMigrations is empty and buildDatabase enables destructive
 * fallback, such a raise without a written migration drops and recreates every table, so all
 * stored rows are lost.
 */
@Database(
    entities = [
        MReelSensor::class,
        MReelInformation::class,
        MReelHistoryOfflineSetting::class,
        MReelUserOfflineSetting::class,
        IMZ100Alert::class,
        IMZ100Setting::class,
        NewXAlert::class,
        NewXSetting::class,
        NewXFishing::class,
        NewXCastData::class,
        WakasagiSensor::class,
        WakasagiHistoryOfflineSetting::class,
        WakasagiUserOfflineSetting::class
               ],
    version = MReelRoomDatabase.DATABASE_VERSION,
    autoMigrations = []
)
/**
 * The abstract DAO getters are implemented by the class Room generates for this database. Callers
 * reach each table only through the DAO returned here.
 */
abstract class MReelRoomDatabase : RoomDatabase() {

    /**
     * @brief リールのセンサーデータアクセッサ
     * @details リールのセンサーデータアクセッサ
     */
    abstract fun reelSensorDao(): MReelSensorDao

    /**
     * @brief リールの情報アクセッサ
     * @details リールの情報アクセッサ
     */
    abstract fun reelInformationDao(): MReelInformationDao

    /**
     * @brief リールの釣行履歴記録設定アクセッサ
     * @details リールの釣行履歴記録設定アクセッサ
     */
    abstract fun historyOfflineSettingDao(): MReelHistoryOfflineSettingDao

    /**
     * @brief スマートフォンの通知設定アクセッサ
     * @details スマートフォンの通知設定アクセッサ
     */
    abstract fun userOfflineSettingDao(): MReelUserOfflineSettingDao

    /**
     * @brief IMZ100のアラーム設定アクセッサ
     * @details IMZ100のアラーム設定アクセッサ
     */
    abstract fun imz100AlertDao(): IMZ100AlertDao

    /**
     * @brief IMZ100の設定アクセッサ
     * @details IMZ100の設定アクセッサ
     */
    abstract fun imz100SettingDao(): IMZ100SettingDao

    /**
     * @brief NewXのアラーム設定アクセッサ
     * @details NewXのアラーム設定アクセッサ
     */
    abstract fun newXAlertDao(): NewXAlertDao

    /**
     * @brief NewXの設定アクセッサ
     * @details NewXの設定アクセッサ
     */
    abstract fun newXSettingDao(): NewXSettingDao

    /**
     * @brief NewXのフィッシングアクセッサ
     * @details NewXのフィッシングアクセッサ
     */
    abstract fun newXFishingDao(): NewXFishingDao

    /**
     * @brief NewXのキャストデータアクセッサ
     * @details NewXのキャストデータアクセッサ
     */
    abstract fun newXCastDataDao(): NewXCastDataDao

    // MARK: - Wakasagi

    /**
     * @brief Wakasagiのセンサーデータアクセッサ
     * @details Wakasagiのセンサーデータアクセッサ
     */
    abstract fun wakasagiSensorDao(): WakasagiSensorDao

    /**
     * @brief Wakasagiの釣行履歴記録設定アクセッサ
     * @details Wakasagiの釣行履歴記録設定アクセッサ
     */
    abstract fun wakasagiHistoryOfflineSettingDao(): WakasagiHistoryOfflineSettingDao

    /**
     * @brief Wakasagiのユーザー設定アクセッサ
     * @details Wakasagiのユーザー設定アクセッサ
     */
    abstract fun wakasagiuserOfflineSettingDao(): WakasagiUserOfflineSettingDao

    companion object {


        // 定数宣言 -------------------------------------------------------------
        /**
         * @brief データベース名
         * @details データベース名
         */
        private const val DATABASE_NAME = "mreel.db"

        /**
         * @brief データベースバージョン
         * @details データベースバージョン
         */
        const val DATABASE_VERSION = 8

        /**
         * @brief インスタンス
         * @details インスタンス
         */
        @Volatile
        private var instance: MReelRoomDatabase? = null

        // 関数宣言 -------------------------------------------------------------
        fun getDatabase(context: Context): MReelRoomDatabase {
            // Fast path: once the volatile field is set, callers return it without locking. The
            // @Volatile marker ensures other threads see the fully published instance.
            return instance ?: synchronized(this) {
                // The null check is repeated inside the lock so that two threads racing past the
                // first check do not both build a database. The second thread finds the instance
                // the first one stored.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * @brief データベースのサイズを取得する
         * @details データベースのサイズを取得する
         * @return Long
         */
        fun getDatabaseSize(context: Context): Long {
            // This call builds the database if it does not exist yet, so the size helper also
            // works as the first access.
            val database = getDatabase(context)
            // The file name is taken from the open helper, so the path stays in step with
            // DATABASE_NAME. getDatabasePath resolves it inside the app's database directory.
            val databaseFile = context.getDatabasePath(database.openHelper.databaseName.toString())
            // Only this single file's length is returned. File.length gives 0 when the file does
            // not exist.
            return databaseFile.length()
        }

        /**
         * @brief 未送信ファイルの容量を取得する
         * @details 未送信件数の合計に1件あたり80バイトを掛けて容量を求める
         * @return Observable<Long>
         */
        fun getNoUploadedFileSize(database: MReelLocalStorageRepository): Observable<Long> {
            // The DAOs come from the repository rather than from a database instance. Each count
            // query is subscribed on the IO scheduler and converted to Observable so the five can
            // be zipped.
            val reelSensorDao = database.reelSensorDao
            val reelHistoryOfflineSettingDao = database.historyOfflineSettingDao
            val reelInformationDao = database.reelInformationDao
            val observable1 = reelSensorDao.getNotUploadedCount().subscribeOn(Schedulers.io()).toObservable()
            val observable2 = reelHistoryOfflineSettingDao.getNotUploadedCount().subscribeOn(Schedulers.io()).toObservable()
            val observable3 = reelInformationDao.getNotUploadedCount().subscribeOn(Schedulers.io()).toObservable()

            // Only MReel sensor, history and information counts plus Wakasagi sensor and history
            // counts enter the sum. User settings and the IMZ100 and NewX tables are not counted.
            val wakasagiSensorDao = database.wakasagiSensorDao
            val wakasagiHistoryOfflineSettingDao = database.wakasagiHistoryOfflineSettingDao
            val observable4 = wakasagiSensorDao.getNotUploadedCount().subscribeOn(Schedulers.io()).toObservable()
            val observable5 = wakasagiHistoryOfflineSettingDao.getNotUploadedCount().subscribeOn(Schedulers.io()).toObservable()

            // zip waits for one value from every source before emitting. An error from any source
            // ends the whole stream with that error.
            return Observable.zip(
                observable1, observable2, observable3, observable4, observable5 ) {
                // Example: counts 10, 20, 30, 40 and 50 give a sum of 150. The map below turns
                // that into 150 × 80 = 12000 bytes.
                count1: Long, count2: Long, count3: Long, count4: Long, count5: Long ->
                count1 + count2 + count3 + count4 + count5
            }.observeOn(AndroidSchedulers.mainThread()).map { sum -> val result = sum * 80
                // Integer division floors the megabyte figure. The 12000-byte example logs 0 MB,
                // and only results of 1000000 bytes or more log a non-zero value.
                Logger.d("未送信データ容量：${result / 1000000}MB　/ ${result} byte")
                // Because of observeOn above, this map and the subscriber both run on the Android
                // main thread.
                result
            }
        }

        // MARK: - Private Functions
        private fun buildDatabase(context: Context): MReelRoomDatabase {
            // The application context is used so the cached singleton does not keep whatever
            // shorter-lived Context the first caller passed. Multi-instance invalidation lets
            // other instances opened on the same file see table changes.
            return Room.databaseBuilder(
                context.applicationContext,
                MReelRoomDatabase::class.java,
                DATABASE_NAME
            ).enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigration() // 全テーブルのレコード全件削除
                .build()
        }
    }
}
