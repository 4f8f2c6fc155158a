/*
 * Holds one tackle from the MyTackles GraphQL result as a Serializable model with Gson names. Most
 * fields are copied from the query object when it is built. updatedAtLocalStorage instead comes
 * from the bonded device stored on the phone, and two paths are filled in by the init block.
 * Construction runs in source order: the copied fields first, then the device lookup, then init.
 * Without a context, the local-storage value and the firmware path stay empty.
 */
package com.lanvalin.official.entity

import android.content.Context
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Deprecated(
    message = """
        本モデルは現時点では、表示されることのない CastDataDetailsFragment でのみ使用している。
        CastDataDetailsFragment を表示することになったときは NewXMyTackleEntity に移行し、本モデルは削除すること。
    """,
    replaceWith = ReplaceWith("NewXMyTackleEntity")
)
data class MyTackle(
    val myTackle: MyTacklesQuery.MyTackle,
    val context: Context? = null,
    val reelImageUrl: String = ""
) : Serializable {

    @SerializedName("productName")
    val productName: String = myTackle.product().name()
    @SerializedName("tackleId")
    val tackleId: String = myTackle.tackleId()
    @SerializedName("tackleCode")
    val tackleCode: String = myTackle.tackleCode()
    @SerializedName("tackleName")
    val tackleName: String? = myTackle.tackleName()
    @SerializedName("serialNumber")
    val serialNumber: String = myTackle.serialNumber()
    @SerializedName("purchaseStoreName")
    val purchaseStoreName: String? = myTackle.purchaseStoreName()
    @SerializedName("purchaseDate")
    val purchaseDate: String? = myTackle.purchaseDate()
    @SerializedName("firmwareVersion")
    val firmwareVersion: String? = myTackle.firmwareVersion()
    @SerializedName("latestFirmwareVersion")
    val latestFirmwareVersion: String? = myTackle.latestFirmwareVersion()
    @SerializedName("lineFormatVersion")
    val lineFormatVersion: Int? = myTackle.lineFormatVersion()
    @SerializedName("brakeFormatVersion")
    val brakeFormatVersion: Int? = myTackle.brakeFormatVersion()
    @SerializedName("deviceFormatVersion")
    val deviceFormatVersion: Int? = myTackle.deviceFormatVersion()
    @SerializedName("updatedAt")
    val updatedAt: String = myTackle.updatedAt()
    /**
     * Reads tackleId while the object is being built, so it must stay declared below tackleId or
     * it would look up a null id.
     */
    @SerializedName("updatedAtLocalStorage")
    val updatedAtLocalStorage: String = setUpdatedAtLocalStorage()


    /**
     * These start empty. The init block further down fills them, and it runs after these
     * initializers, so its values are kept.
     */
    var reelImageS3FilePath: String = ""
    var firmwareFilePath: String = ""

    /**
     * Gives an empty string when there is no context, and also when no bonded device matches
     * tackleId.
     */
    private fun setUpdatedAtLocalStorage(): String {
        return context?.let {
            val deviceStorage = BleDeviceLocalStorage(it)
            val device = deviceStorage.getBondedDevice(tackleId)

            // 端末情報がない場合は空を返す
            device?.formattedUpdatedAt ?: ""
        } ?: ""
    }

    /**
     * Parses the product's image field as JSON into ImageUrl and keeps its myTackleImage value as
     * the reel image path.
     */
    private fun getImageS3FilePath(){
        val gson = Gson()
        val image = myTackle.product().image()
        val imageUrl = gson.fromJson(image, ImageUrl::class.java)
        reelImageS3FilePath = imageUrl.myTackleImage

    }

    /**
     * For example, filesDir /data/files and serial AB12 give /data/files/AB12firmware.bin. With no
     * context, the path stays empty.
     */
    private fun firmwareFilePathFromSerial() {
        this.context?.let { context ->
            firmwareFilePath = context.filesDir.toString() + "/" + serialNumber + "firmware.bin"
        }
    }

    init {
        getImageS3FilePath()
        firmwareFilePathFromSerial()
    }

}
