package com.lanvalin.official.newx.model.entity

/**
 * JSON要素のデコードエラー
 */
sealed class NewXJsonElementDecodingException(cause: Throwable?) : Exception(cause) {
    /**
     * 指定された要素が無かった場合
     */
    class DataNotFound(val type: Class<*>) : NewXJsonElementDecodingException(null)
    /**
     * JSON.decodeToでエラー
     */
    class JsonDecode(val exception: Throwable) : NewXJsonElementDecodingException(exception)
}
