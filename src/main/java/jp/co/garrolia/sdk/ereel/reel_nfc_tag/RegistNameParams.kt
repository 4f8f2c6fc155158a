/*
 * Holds a registered name and its checksum, serialized under the keys ByteSum and NameData.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class RegistNameParams (
    //チェックサム
    @SerializedName("ByteSum")
    var byteSum: UInt = 0u,
    //登録名
    @SerializedName("NameData")
    var nameData: String = "",
){
    fun toMap():Map<String, Any>{
        val gson = Gson()
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // Goes through JSON so the map keys are the serialized names, and Gson reads the numbers
        // back as Double.
        return gson.fromJson(gson.toJson(this), type)
    }
}
