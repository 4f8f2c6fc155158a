/*
 * Says whether a response needs a sequence, the same one each time, or none.
 */
package com.lanvalin.official.newx.model.ble

enum class NewXPayloadResponseType {
    ///
    /// シーケンスを必要とする
    ///
    Required,

    ///
    /// 同一のシーケンス番号を毎回返す
    ///
    RequiredEachTime,

    ///
    /// シーケンスを必要としない
    ///
    NotRequired;
}
