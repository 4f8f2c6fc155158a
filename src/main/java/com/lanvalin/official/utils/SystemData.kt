/*
 * Keeps one process-wide DataEntity stored through FileUtils under a fixed file name: the first
 * getInstance(context) loads it or starts a new one, and save writes it back.
 */
package com.lanvalin.official.utils

import android.content.Context
import com.lanvalin.official.entity.DataEntity
import java.io.Serializable

class SystemData private constructor(var context: Context) : Serializable {
    private val FILENAME = "com.lanvalin.official.SystemData"

    var dataEntity: DataEntity

    init {
        val data = FileUtils.loadSerializable(context, FILENAME)
        if (data != null) {
            // Throws ClassCastException if the file holds some other type.
            dataEntity = data as DataEntity
        }else{
            dataEntity = DataEntity()
        }
    }

    /**
     * システム情報をファイル出力します。
     */
    fun save(){
        dataEntity?.let {
            FileUtils.saveSerializable(context, dataEntity, FILENAME)
        }
    }

    /**
     * Only the Context from the first getInstance call is kept; later contexts are ignored.
     */
    companion object : SingletonHolder<SystemData, Context>(::SystemData)
}
