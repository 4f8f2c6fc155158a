/*
 * Drives a reel device over NFC: start() enables reader mode, CustomReaderCallback stores each
 * discovered tag in reelTagMgr and releases the CountDownLatch an operation is waiting on, and the
 * operations then connect, select the application and read or write data areas. Offsets, sizes and
 * layouts come from data maps supplied by ReelDataMapStore; bin2dic and
 * ReelNumericalValueConverter turn bytes into float dictionaries, and convertValueToUInt with
 * dic2bin go the other way. When shipping parameters are available, a passcode from
 * ReelPasscodeStore is verified before the application is selected. Each operation blocks its
 * caller, waiting up to 2 seconds per attempt for up to 31 attempts, and reports failures as
 * ReelError.
 */
package jp.co.garrolia.sdk.ereel

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Vibrator
import android.util.Log

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER200
import jp.co.garrolia.sdk.ereel.reel_data_map.ReelDataMapER500BLE
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon2

// NFCを使ってREELを操作します。
class ReelNfc(context: Context, activity: Activity, passcodeStore: ReelPasscodeStore, mapStore: ReelDataMapStore) {
    /**
     * Passed to both stores and used to look up the NFC system service in start().
     */
    private val context: Context
    private val passcodeStore: ReelPasscodeStore
    private val mapStore: ReelDataMapStore
    /**
     * Needed by enableReaderMode and disableReaderMode, and for looking up the vibrator service.
     */
    private val activity: Activity
    private var nfcadapter: NfcAdapter? = null
    private var nfcmanager: NfcManager? = null
    // ReaderCallbackのオブジェクト
    private var callback: CustomReaderCallback? = null
    // 待ち受けさせるタイマー
    private var countDownLatch: CountDownLatch? = null
    // タグを処理するためのオブジェクト
    private var reelTagMgr: ReelNfcSessionManager? = null

    /**
     * Holds the ReelReprogramming of the latest reprogramming() call so stopReprogramming() can
     * reach it while reprogramming() is blocked inside it; it is not cleared when that run ends.
     */
    private var reprogramming: ReelReprogramming? = null

    /**
     * Only copies the constructor arguments into the fields; no NFC work starts until start() is
     * called.
     */
    init {
        this.context = context
        this.passcodeStore = passcodeStore
        this.mapStore = mapStore
        this.activity = activity
    }

    // Noneを読み取る場合に使用
    fun getParams(): Dictionary {
        // Counting from 30 down to 0 gives 31 attempts; with a 2-second wait each, a caller can
        // block for about 62 seconds plus transfer time before the last error is thrown.
        var tryCnt = 30
        var rethrowableError: Exception? = null
        while(tryCnt >= 0) {
            try{
                // タグ発見まで2秒間待ち受け
                countDownLatch = CountDownLatch(1)
                // await returns when onTagDiscovered counts down or after 2 seconds; its boolean
                // result is ignored, so a timeout is detected only through the reelTagMgr check
                // below.
                countDownLatch!!.await(2, TimeUnit.SECONDS)
                // reelTagMgr is only assigned in onTagDiscovered and never reset here, so this
                // check fails only when no tag has been seen since this object was created; after
                // that, a timed-out wait goes on to connect() with the last tag.
                if (reelTagMgr == null) {
                    Log.d("REEL SDK","Discovery Timeout")
                    throw ReelError(ReelErrorType.Error_NFC, "NFC not found error", null)
                }
                // The connection is opened before any APDU is sent; a failure here is caught below
                // and counts as one attempt.
                reelTagMgr!!.connect()
                // アプリケーションを選択
                reelTagMgr!!.selectAPDU()

                val reelDataMapER200 = ReelDataMapER200()
                val reelDataMapER500 = ReelDataMapER500BLE()
                val reelDataShippingSetting200 = reelDataMapER200.dataShippingSetting()
                val reelDataShippingSetting500 = reelDataMapER500.dataShippingSetting()

                // The bytes are read with the ER200 offset and size and parsed with the ER200
                // layout only to get ModelName. For newer models the same bytes are parsed again
                // with the ER500BLE layout. ER500BLE's own offset and size are never used here.
                // toString().toShort() accepts an offset stored as either Int or Short. A value
                // outside -32768..32767 throws NumberFormatException, which is reported as the
                // generic "NFC Error" and retried.
                val offset = reelDataShippingSetting200.definition["offset"].toString().toShort()
                // The cast needs size to be stored as Int; any other type throws
                // ClassCastException, which is reported as the generic NFC Error and retried.
                val size = reelDataShippingSetting200.definition["size"] as Int

                // One read in RF mode at the ER200 offset; the same bytes feed both parsings
                // below, so no second read is made for newer models.
                val byteArray = reelTagMgr!!.readAPDU(ReelNfcSessionManager.ReelNfcAccessMode.RF_MODE, offset, size)

                val dic = reelDataShippingSetting200.bin2dic(byteArray)
                // A missing or non-String ModelName throws here and is retried like any NFC
                // failure.
                val modelName = dic["ModelName"] as String

                // データ変換
                val reelData: Dictionary

                // Names listed in modelNamesAfter26y select the ER500BLE layout with its keys and
                // types; every other name, including unknown ones, keeps the ER200 layout.
                if (EReelModelName.modelNamesAfter26y.contains(modelName)) {
                    val dic = reelDataShippingSetting500.bin2dic(byteArray)
                    reelData = mutableMapOf<String, Any>("params" to ReelNumericalValueConverter.convertValueToFloat(dic), "keys" to reelDataShippingSetting500.keys, "types" to reelDataShippingSetting500.types)
                } else {
                    val dic = reelDataShippingSetting200.bin2dic(byteArray)
                    reelData = mutableMapOf<String, Any>("params" to ReelNumericalValueConverter.convertValueToFloat(dic), "keys" to reelDataShippingSetting200.keys, "types" to reelDataShippingSetting200.types)
                }
                // NFCを閉じる
                reelTagMgr?.close()
                // 完了
                return reelData
            } catch (error: NoSuchPasscodeException) {
                // A missing passcode ends the call at once, with no further attempts, as
                // Error_Reel carrying the exception's message or an empty string.
                throw ReelError(ReelErrorType.Error_Reel, error.message ?: "" , null)
            } catch (error: Exception) {
                Log.d("REEL SDK", error.toString())
                reelTagMgr?.close()
                // Only the latest failure is kept: a ReelError passes through unchanged, a
                // ReelDataManagerError becomes Error_Data with its invalid items, and anything
                // else collapses to Error_NFC "NFC Error".
                rethrowableError = if (error is ReelError) {
                    error
                } else if (error is ReelDataManagerError) {
                    ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
                }else {
                    ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
                }

                // callback is null before start() or after stop(); setting tryCnt to -1 makes it
                // -2 after the decrement, so the loop ends after this single attempt.
                if(callback == null){
                    // コールバックがnullの場合はループを抜ける
                    tryCnt = -1;
                }
            }
            tryCnt -= 1
        }
        // Reached only after every attempt failed, since success returns from inside the loop, so
        // the catch block has always set rethrowableError.
        throw rethrowableError!!;
    }
    /**
     * A Kotlin property named params would compile to a JVM getter getParams(), clashing with the
     * no-argument getParams() above; JvmName renames it to paramsValue. Each read of the property
     * runs the whole blocking NFC read.
     */
    @get:JvmName("paramsValue")
    val params: Dictionary get() = getParams()
    // すべてのデータ読み取りの場合に使用
    fun getParams(dataType: ReelDataType, commonData: ReelNfcCommon? = null): Dictionary {
        // The All and Common requests expand into fixed lists of single areas, read in this order
        // within one session; any other type is read on its own.
        val areaTypes = when (dataType) {
            ReelDataType.Reel_AllMapInformation -> mutableListOf(
                ReelDataType.Reel_ShippingData, 
                ReelDataType.Reel_SoftverData,
                ReelDataType.Reel_ModuleData,
                ReelDataType.Reel_RegistName,
                ReelDataType.Reel_LogData,
                ReelDataType.Reel_TemporaryData,
                ReelDataType.Reel_SettingData,
                ReelDataType.Reel_RepairHistoryData,
                ReelDataType.Reel_LineInputHistoryData)
            ReelDataType.Reel_CommonMapInformation -> mutableListOf(
                ReelDataType.Reel_ShippingData, 
                ReelDataType.Reel_SoftverData,
                ReelDataType.Reel_ModuleData)
            else -> mutableListOf(dataType)
        }
        var tryCnt = 30
        // Declared outside the retry loop: in composite mode, entries written before a failed
        // attempt stay in the map and are overwritten under the same labels when a later attempt
        // succeeds.
        var reelData: Dictionary = mutableMapOf<String, Any>()
        var rethrowableError: Exception? = null
        outer@ while(tryCnt >= 0) {
            val reelMap: ReelDataMap
            try{
                // タグ発見まで2秒間待ち受け
                countDownLatch = CountDownLatch(1)
                countDownLatch!!.await(2, TimeUnit.SECONDS)

                if (reelTagMgr == null) {
                    Log.d("REEL SDK","Discovery Timeout")
                    throw ReelError(ReelErrorType.Error_NFC, "NFC not found error", null)
                }
                reelTagMgr!!.connect()
                // Verification happens only when commonData carries shipping parameters; with
                // commonData null the areas are read without verifyAPDU.
                val shippingParams = commonData?.shippingData?.params
                if(shippingParams != null) {
                    // passcodeの取得
                    var passcode = passcodeStore.fetch(context, shippingParams)
                    reelTagMgr!!.verifyAPDU(passcode)
                }
                // アプリケーションを選択
                reelTagMgr!!.selectAPDU()
                // The store chooses the data map from commonData, which may be null here, so
                // offsets and layouts follow the model that commonData describes.
                reelMap = mapStore.fetch(context, commonData)
                for(areaType in areaTypes){
                    val reelDataCommand :ReelDataManager
                    // Every ReelDataType is listed so that reelDataCommand is definitely assigned;
                    // adding an enum entry requires a branch here or the code stops compiling.
                    when(areaType){
                        ReelDataType.Reel_AllMapInformation -> reelDataCommand = reelMap.dataAllMapInformation()
                        ReelDataType.Reel_CommonMapInformation -> reelDataCommand = reelMap.dataCommonMapInformation()
                        ReelDataType.Reel_ShippingData -> reelDataCommand = reelMap.dataShippingSetting()
                        ReelDataType.Reel_SoftverData -> reelDataCommand = reelMap.dataSoftwareVersion()
                        ReelDataType.Reel_ModuleData -> reelDataCommand = reelMap.dataModuleModel()
                        ReelDataType.Reel_RegistName -> reelDataCommand = reelMap.dataRegistName()
                        ReelDataType.Reel_LogData -> reelDataCommand = reelMap.dataStatusOfUse()
                        ReelDataType.Reel_TemporaryData -> reelDataCommand = reelMap.dataTemporary()
                        ReelDataType.Reel_SettingData -> reelDataCommand = reelMap.dataUserSetting()
                        ReelDataType.Reel_RepairHistoryData -> reelDataCommand = reelMap.dataRepairHistory()
                        ReelDataType.Reel_LineInputHistoryData -> reelDataCommand = reelMap.dataInputLineHistory()
                        ReelDataType.Reel_NoRequestData -> {reelDataCommand = reelMap.dataNoRequestCommand()}
                        ReelDataType.Reel_InputLineLengthData -> {reelDataCommand = reelMap.dataSetLineLengthCommand()}
                        ReelDataType.Reel_FactoryResetData -> {reelDataCommand = reelMap.dataResetSettingCommand()}
                    }
                    // Each area is read separately with its own offset and size, so a composite
                    // request sends one readAPDU per area.
                    val offset = reelDataCommand.definition["offset"].toString().toShort()
                    val size = reelDataCommand.definition["size"] as Int

                    val byteArray = reelTagMgr!!.readAPDU(ReelNfcSessionManager.ReelNfcAccessMode.RF_MODE, offset, size)
                    // データ変換
                    val rawParams = reelDataCommand.bin2dic(byteArray)
                    // floatに実数値へ変換
                    val params = ReelNumericalValueConverter.convertValueToFloat(rawParams)

                    // For composite requests each area goes under its getLabel name as a
                    // params/keys/types map; for a single type reelData is replaced by that map
                    // directly.
                    if(dataType == ReelDataType.Reel_CommonMapInformation || dataType == ReelDataType.Reel_AllMapInformation){
                        var label = getLabel(areaType)
                        reelData[label] = mapOf<String, Any>("params" to params, "keys" to reelDataCommand.keys, "types" to reelDataCommand.types)
                    } else {
                        reelData = mutableMapOf<String, Any>("params" to params, "keys" to reelDataCommand.keys, "types" to reelDataCommand.types)
                    }
                }
                // NFCを閉じる
                reelTagMgr?.close()
                // 完了
                rethrowableError = null
                break@outer
            } catch (error: NoSuchPasscodeException) {
                // The session is closed and the call ends without retry; the missing passcode is
                // reported as Error_Reel with the exception's message or an empty string.
                reelTagMgr?.close()
                throw ReelError(ReelErrorType.Error_Reel, error.message ?: "" , null)
            } catch (error: Exception) {
                Log.d("REEL SDK", error.toString())
                reelTagMgr?.close()
                rethrowableError = if (error is ReelError) {
                    error
                } else if (error is ReelDataManagerError) {
                    ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
                }else {
                    ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
                }

                // As in the no-argument getParams, a null callback ends the loop after this
                // attempt.
                if(callback == null){
                    // コールバックがnullの場合はループを抜ける
                    tryCnt = -1;
                }
            }
            tryCnt -= 1
        }
        if(rethrowableError != null){
            throw rethrowableError
        }
        return reelData
    }

    // すべてのデータ読み取りの場合に使用(Pramas版)
    fun getParams(dataType: ReelDataType, commonData: ReelNfcCommon2? = null): Dictionary {
        val areaTypes = when (dataType) {
            ReelDataType.Reel_AllMapInformation -> mutableListOf(
                ReelDataType.Reel_ShippingData,
                ReelDataType.Reel_SoftverData,
                ReelDataType.Reel_ModuleData,
                ReelDataType.Reel_RegistName,
                ReelDataType.Reel_LogData,
                ReelDataType.Reel_TemporaryData,
                ReelDataType.Reel_SettingData,
                ReelDataType.Reel_RepairHistoryData,
                ReelDataType.Reel_LineInputHistoryData)
            ReelDataType.Reel_CommonMapInformation -> mutableListOf(
                ReelDataType.Reel_ShippingData,
                ReelDataType.Reel_SoftverData,
                ReelDataType.Reel_ModuleData)
            else -> mutableListOf(dataType)
        }
        var tryCnt = 30
        var reelData: Dictionary = mutableMapOf<String, Any>()
        var rethrowableError: Exception? = null
        outer@ while(tryCnt >= 0) {
            val reelMap: ReelDataMap2
            try{
                // タグ発見まで2秒間待ち受け
                countDownLatch = CountDownLatch(1)
                countDownLatch!!.await(2, TimeUnit.SECONDS)

                if (reelTagMgr == null) {
                    Log.d("REEL SDK","Discovery Timeout")
                    throw ReelError(ReelErrorType.Error_NFC, "NFC not found error", null)
                }

                reelTagMgr!!.connect()
                val shippingParams = commonData?.shippingData?.params
                if(shippingParams != null) {
                    // passcodeの取得
                    var passcode = passcodeStore.fetch(context, shippingParams)
                    reelTagMgr!!.verifyAPDU(passcode)
                }
                // アプリケーションを選択
                reelTagMgr!!.selectAPDU()
                // For a ReelNfcCommon2 the store returns a ReelDataMap2, whose area accessors have
                // the same names as those used in the other overload.
                reelMap = mapStore.fetch(context, commonData)
                for(areaType in areaTypes){
                    val reelDataCommand :ReelDataManager
                    when(areaType){
                        ReelDataType.Reel_AllMapInformation -> reelDataCommand = reelMap.dataAllMapInformation()
                        ReelDataType.Reel_CommonMapInformation -> reelDataCommand = reelMap.dataCommonMapInformation()
                        ReelDataType.Reel_ShippingData -> reelDataCommand = reelMap.dataShippingSetting()
                        ReelDataType.Reel_SoftverData -> reelDataCommand = reelMap.dataSoftwareVersion()
                        ReelDataType.Reel_ModuleData -> reelDataCommand = reelMap.dataModuleModel()
                        ReelDataType.Reel_RegistName -> reelDataCommand = reelMap.dataRegistName()
                        ReelDataType.Reel_LogData -> reelDataCommand = reelMap.dataStatusOfUse()
                        ReelDataType.Reel_TemporaryData -> reelDataCommand = reelMap.dataTemporary()
                        ReelDataType.Reel_SettingData -> reelDataCommand = reelMap.dataUserSetting()
                        ReelDataType.Reel_RepairHistoryData -> reelDataCommand = reelMap.dataRepairHistory()
                        ReelDataType.Reel_LineInputHistoryData -> reelDataCommand = reelMap.dataInputLineHistory()
                        ReelDataType.Reel_NoRequestData -> {reelDataCommand = reelMap.dataNoRequestCommand()}
                        ReelDataType.Reel_InputLineLengthData -> {reelDataCommand = reelMap.dataSetLineLengthCommand()}
                        ReelDataType.Reel_FactoryResetData -> {reelDataCommand = reelMap.dataResetSettingCommand()}
                    }
                    val offset = reelDataCommand.definition["offset"].toString().toShort()
                    val size = reelDataCommand.definition["size"] as Int

                    val byteArray = reelTagMgr!!.readAPDU(ReelNfcSessionManager.ReelNfcAccessMode.RF_MODE, offset, size)
                    // データ変換
                    val rawParams = reelDataCommand.bin2dic(byteArray)
                    // floatに実数値へ変換
                    val params = ReelNumericalValueConverter.convertValueToFloat(rawParams)

                    if(dataType == ReelDataType.Reel_CommonMapInformation || dataType == ReelDataType.Reel_AllMapInformation){
                        var label = getLabel(areaType)
                        reelData[label] = mapOf<String, Any>("params" to params, "keys" to reelDataCommand.keys, "types" to reelDataCommand.types)
                    } else {
                        reelData = mutableMapOf<String, Any>("params" to params, "keys" to reelDataCommand.keys, "types" to reelDataCommand.types)
                    }
                }
                // NFCを閉じる
                reelTagMgr?.close()
                // 完了
                rethrowableError = null
                break@outer
            } catch (error: NoSuchPasscodeException) {
                reelTagMgr?.close()
                throw ReelError(ReelErrorType.Error_Reel, error.message ?: "" , null)
            } catch (error: Exception) {
                Log.d("REEL SDK", error.toString())
                reelTagMgr?.close()
                rethrowableError = if (error is ReelError) {
                    error
                } else if (error is ReelDataManagerError) {
                    ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
                }else {
                    ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
                }

                if(callback == null){
                    // コールバックがnullの場合はループを抜ける
                    tryCnt = -1;
                }
            }
            tryCnt -= 1
        }
        if(rethrowableError != null){
            throw rethrowableError
        }
        return reelData
    }
    // ShippingData以外を設定
    fun setParams(dataType: ReelDataType, dic: Map<String, Any>, commonData: ReelNfcCommon) {
        // ShippingData and AllMapInformation are refused before any NFC wait; CommonMapInformation
        // is refused later by the else branch of the when, after the tag has been connected.
        if (dataType == ReelDataType.Reel_ShippingData) {
            throw ReelError(ReelErrorType.Error_Data, "Type Error.", null)
        }
        if (dataType == ReelDataType.Reel_AllMapInformation) {
            throw ReelError(ReelErrorType.Error_Data, "Type Error.", null)
        }
        // This loop only waits for a tag and connects; nothing after connect() is retried.
        var tryCnt = 30
        var rethrowableError: Exception? = null

        loop@ while(tryCnt >= 0) {

            try{

                // タグ発見まで2秒間待ち受け
                countDownLatch = CountDownLatch(1)
                countDownLatch!!.await(2, TimeUnit.SECONDS)
                if (reelTagMgr == null) {
                    Log.d("REEL SDK","Discovery Timeout1")
                    throw ReelError(ReelErrorType.Error_NFC, "NFC not found error", null)
                }

                reelTagMgr!!.connect()
                // Success leaves the loop with the session still open for the write below.
                break@loop
            } catch (error: Exception) {
                Log.d("REEL SDK", error.toString())
                reelTagMgr?.close()
                rethrowableError = if (error is ReelError) {
                    error
                } else if (error is ReelDataManagerError) {
                    ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
                }else {
                    ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
                }

                // Unlike getParams, this breaks out directly; with a callback present it keeps
                // trying until tryCnt drops below 0.
                if(callback == null){
                    // コールバックがnullの場合はループを抜ける
                    break@loop;
                }
            }
            tryCnt -= 1
        }
        // Failure is judged from the session state: if the loop ended with no connected tag, the
        // last recorded error is thrown.
        if(reelTagMgr == null || !reelTagMgr!!.isConnected){
            throw rethrowableError!!
        }
        
        try{
            // A null shippingData throws NullPointerException here, which the catch below reports
            // as Error_NFC "NFC Error".
            val shippingData = commonData.shippingData!!
            var passcode = passcodeStore.fetch(context, shippingData.params)
            // Writes always verify the passcode, whereas reads do so only when shipping parameters
            // are present; in both, verification precedes selectAPDU.
            reelTagMgr!!.verifyAPDU(passcode)
            reelTagMgr!!.selectAPDU()


            val reelMap : ReelDataMap = mapStore.fetch(context, commonData)
            
            var reelDataCommand: ReelDataManager

            // No branch handles ShippingData, AllMapInformation or CommonMapInformation;
            // CommonMapInformation, the only one not rejected earlier, reaches else and fails as
            // Error_Data.
            when(dataType){
                ReelDataType.Reel_SoftverData -> reelDataCommand = reelMap.dataSoftwareVersion()
                ReelDataType.Reel_ModuleData -> reelDataCommand = reelMap.dataModuleModel()
                ReelDataType.Reel_RegistName -> reelDataCommand = reelMap.dataRegistName()
                ReelDataType.Reel_LogData -> reelDataCommand = reelMap.dataStatusOfUse()
                ReelDataType.Reel_TemporaryData -> reelDataCommand = reelMap.dataTemporary()
                ReelDataType.Reel_SettingData -> reelDataCommand = reelMap.dataUserSetting()
                ReelDataType.Reel_RepairHistoryData -> reelDataCommand = reelMap.dataRepairHistory()
                ReelDataType.Reel_LineInputHistoryData -> reelDataCommand = reelMap.dataInputLineHistory()
                ReelDataType.Reel_NoRequestData -> {reelDataCommand = reelMap.dataNoRequestCommand()}
                ReelDataType.Reel_InputLineLengthData -> {reelDataCommand = reelMap.dataSetLineLengthCommand()}
                ReelDataType.Reel_FactoryResetData -> {reelDataCommand = reelMap.dataResetSettingCommand()}
                else -> throw ReelError(ReelErrorType.Error_Data, "Type Error.", null)
            }

            // Values go through convertValueToUInt before dic2bin, the reverse of the float
            // conversion used on reads; a ReelDataManagerError raised by these steps becomes
            // Error_Data with its invalid items.
            val dicData = ReelNumericalValueConverter.convertValueToUInt(dic)
            var byteArray = reelDataCommand.dic2bin(dicData)
            // Only the offset comes from the definition; the number of bytes written is the length
            // of the array produced by dic2bin.
            val offset = reelDataCommand.definition["offset"].toString().toShort()

            reelTagMgr!!.writeAPDU(ReelNfcSessionManager.ReelNfcAccessMode.RF_MODE, offset, byteArray);



            // NFCを閉じる
            reelTagMgr?.close()
        } catch (error: Exception) {
            Log.d("REEL SDK","ここでエラー:"+error.stackTraceToString())
            Log.d("REEL SDK", error.toString())
            reelTagMgr?.close()
            // Nothing is retried once connected: the first failure here is rethrown after the
            // session is closed.
            if (error is ReelError) {
                throw error
            }else if(error is ReelDataManagerError){
                throw ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
            }else {
                throw ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
            }
        } 
    }

    // ShippingData以外を設定 (Pramas版) 
    fun setParams(dataType: ReelDataType, dic: Map<String, Any>, commonData: ReelNfcCommon2) {
        // Same checks and flow as the ReelNfcCommon overload, with ReelNfcCommon2 and a
        // ReelDataMap2 from the store.
        if (dataType == ReelDataType.Reel_ShippingData) {
            throw ReelError(ReelErrorType.Error_Data, "Type Error.", null)
        }
        if (dataType == ReelDataType.Reel_AllMapInformation) {
            throw ReelError(ReelErrorType.Error_Data, "Type Error.", null)
        }
        var tryCnt = 30
        var rethrowableError: Exception? = null

        loop@ while(tryCnt >= 0) {

            try{

                // タグ発見まで2秒間待ち受け
                countDownLatch = CountDownLatch(1)
                countDownLatch!!.await(2, TimeUnit.SECONDS)
                if (reelTagMgr == null) {
                    Log.d("REEL SDK","Discovery Timeout1")
                    throw ReelError(ReelErrorType.Error_NFC, "NFC not found error", null)
                }

                reelTagMgr!!.connect()
                break@loop
            } catch (error: Exception) {
                Log.d("REEL SDK", error.toString())
                reelTagMgr?.close()
                rethrowableError = if (error is ReelError) {
                    error
                } else if (error is ReelDataManagerError) {
                    ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
                }else {
                    ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
                }

                if(callback == null){
                    // コールバックがnullの場合はループを抜ける
                    break@loop;
                }
            }
            tryCnt -= 1
        }
        if(reelTagMgr == null || !reelTagMgr!!.isConnected){
            throw rethrowableError!!
        }

        try{
            val shippingData = commonData.shippingData!!
            var passcode = passcodeStore.fetch(context, shippingData.params)
            reelTagMgr!!.verifyAPDU(passcode)
            reelTagMgr!!.selectAPDU()


            val reelMap : ReelDataMap2 = mapStore.fetch(context, commonData)

            var reelDataCommand: ReelDataManager

            when(dataType){
                ReelDataType.Reel_SoftverData -> reelDataCommand = reelMap.dataSoftwareVersion()
                ReelDataType.Reel_ModuleData -> reelDataCommand = reelMap.dataModuleModel()
                ReelDataType.Reel_RegistName -> reelDataCommand = reelMap.dataRegistName()
                ReelDataType.Reel_LogData -> reelDataCommand = reelMap.dataStatusOfUse()
                ReelDataType.Reel_TemporaryData -> reelDataCommand = reelMap.dataTemporary()
                ReelDataType.Reel_SettingData -> reelDataCommand = reelMap.dataUserSetting()
                ReelDataType.Reel_RepairHistoryData -> reelDataCommand = reelMap.dataRepairHistory()
                ReelDataType.Reel_LineInputHistoryData -> reelDataCommand = reelMap.dataInputLineHistory()
                ReelDataType.Reel_NoRequestData -> {reelDataCommand = reelMap.dataNoRequestCommand()}
                ReelDataType.Reel_InputLineLengthData -> {reelDataCommand = reelMap.dataSetLineLengthCommand()}
                ReelDataType.Reel_FactoryResetData -> {reelDataCommand = reelMap.dataResetSettingCommand()}
                else -> throw ReelError(ReelErrorType.Error_Data, "Type Error.", null)
            }

            val dicData = ReelNumericalValueConverter.convertValueToUInt(dic)
            var byteArray = reelDataCommand.dic2bin(dicData)
            val offset = reelDataCommand.definition["offset"].toString().toShort()

            reelTagMgr!!.writeAPDU(ReelNfcSessionManager.ReelNfcAccessMode.RF_MODE, offset, byteArray);



            // NFCを閉じる
            reelTagMgr?.close()
        } catch (error: Exception) {
            Log.d("REEL SDK","ここでエラー:"+error.stackTraceToString())
            Log.d("REEL SDK", error.toString())
            reelTagMgr?.close()
            if (error is ReelError) {
                throw error
            }else if(error is ReelDataManagerError){
                throw ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
            }else {
                throw ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
            }
        }
    }

    // プログラム変更処理
    fun reprogramming(callback: (percentComplete: Int) -> Unit, data: ByteArray, commonData: ReelNfcCommon){
        // This connect loop has no callback check, so it always runs up to 31 attempts, even when
        // callback is null.
        var tryCnt = 30
        var rethrowableError: Exception? = null

        loop@ while(tryCnt >= 0) {
            try{

                // タグ発見まで2秒間待ち受け
                countDownLatch = CountDownLatch(1)
                countDownLatch!!.await(2, TimeUnit.SECONDS)
                if (reelTagMgr == null) {
                    Log.d("REEL SDK","Discovery Timeout1")
                    throw ReelError(ReelErrorType.Error_NFC, "NFC not found error", null)
                }

                reelTagMgr!!.connect()
                break@loop
            } catch (error: Exception) {
                Log.d("REEL SDK", error.toString())
                reelTagMgr?.close()
                rethrowableError = if (error is ReelError) {
                    error
                } else if (error is ReelDataManagerError) {
                    ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
                }else {
                    ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
                }
            }
            tryCnt -= 1
        }
        // As in setParams, the outcome is judged from the session state before the last error is
        // thrown.
        if(reelTagMgr == null || !reelTagMgr!!.isConnected){
            throw rethrowableError!!
        }

        try {
            val shippingData = commonData.shippingData!!
            var passcode = passcodeStore.fetch(context, shippingData.params)
            reelTagMgr!!.verifyAPDU(passcode)
            reelTagMgr!!.selectAPDU()

            // Stored in the field so stopReprogramming() can reach this run; each call replaces
            // the previous instance.
            reprogramming = ReelReprogramming(data)
            // Here callback is the progress parameter, which shadows the reader callback field; it
            // is handed to ReelReprogramming together with the open, verified and selected
            // session.
            reprogramming!!.reprogramming(callback, reelTagMgr!!)

            // NFCを閉じる
            reelTagMgr?.close()
        } catch (error: Exception) {
            Log.d("REEL SDK", error.toString())
            reelTagMgr?.close()
            if (error is ReelError) {
                throw error
            } else if (error is ReelDataManagerError) {
                throw ReelError(ReelErrorType.Error_Data, error.msg, error.invalidItems)
            }else {
                throw ReelError(ReelErrorType.Error_NFC, "NFC Error", null)
            }
        }
    }
    /**
     * Does nothing if reprogramming() has never been called; otherwise it calls stop() on the most
     * recent ReelReprogramming, even if that run has already finished.
     */
    fun stopReprogramming() {
        reprogramming?.stop()
    }

    // リプログラミング中のセッションを破壊
    companion object {
        /**
         * Replaces the unfinished-reprogramming state held by ReelReprogramming with a newly
         * constructed ReelReprogrammingUnfinishedState; it needs no ReelNfc instance.
         */
        fun destroySuspendingReprogramming() {
            ReelReprogramming.setUnfinishedState(ReelReprogrammingUnfinishedState())
        }
    }


    // NFCの監視開始
    fun start(){
        // A new callback object is created on each start(); its non-null value is what lets the
        // read and setParams loops retry.
        callback = CustomReaderCallback()
        // The !! dereferences throw NullPointerException when the NFC service or its default
        // adapter is missing, before reader mode is enabled.
        nfcmanager = context.getSystemService(Context.NFC_SERVICE) as NfcManager?
        nfcadapter = nfcmanager!!.defaultAdapter
        // Reader mode polls only for NFC-A tags and delivers them to onTagDiscovered rather than
        // through intent dispatch; null passes no extras.
        nfcadapter!!.enableReaderMode(
                activity,
                callback,
                NfcAdapter.FLAG_READER_NFC_A,
                null)
    }
    // NFCの監視終了
    fun stop() {
        // disableReaderMode is skipped for a destroyed activity; nfcadapter is still dereferenced,
        // so stop() before start() throws NullPointerException.
        if(!activity.isDestroyed){
            nfcadapter!!.disableReaderMode(activity)
        }
        // Clearing callback makes later getParams and setParams calls stop after one attempt.
        callback = null
    }

    // Tagを発見した時のコールバッククラス
    private inner class CustomReaderCallback : NfcAdapter.ReaderCallback {
        /**
         * Each discovery replaces reelTagMgr with a session over the new tag's IsoDep; IsoDep.get
         * yields null for tags without IsoDep support.
         */
        override fun onTagDiscovered(tag: Tag) {
            // タグを読むオブジェクト
            reelTagMgr = ReelNfcSessionManager(IsoDep.get(tag))
            // カウンターがある場合
            if (countDownLatch != null) {
                // カウンタを0にし、待ち受けをとく
                countDownLatch!!.countDown()
                // countDownLatch stays non-null once the first operation has started, and
                // countDown on a released latch does nothing, so from then on every discovered tag
                // vibrates whether or not an operation is waiting.
                vibrate()
            }
        }
    }

    // バイブ処理
    private fun vibrate(){
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if(vibrator.hasVibrator()){
            // 既存のVibratorがある事を確認すれば OK
            Log.d("ReelDebug","vibrate")
            // The pattern starts at once, vibrates 200 ms, pauses 100 ms and vibrates 200 ms
            // again; -1 means the pattern is not repeated.
            vibrator.vibrate(longArrayOf(0, 200, 100, 200), -1)
        }
    }
}
