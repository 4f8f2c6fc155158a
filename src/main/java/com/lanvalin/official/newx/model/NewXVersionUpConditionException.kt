/*
 * Lists the conditions that block a version update and maps each one to an error code for the
 * error view. Callers catch the sealed type and call getErrorCode. Each fixed condition is a
 * singleton object with no cause, while BleCommunication is a class so that it can carry the
 * underlying communication failure.
 */
package com.lanvalin.official.newx.model

sealed class NewXVersionUpConditionException(cause: Throwable? = null) : Exception(cause) {
    /**
     * Each override narrows the return type to its exact error-code subtype, so a caller holding a
     * concrete case gets the specific code without a cast.
     */
    abstract fun getErrorCode(): NewXErrorViewErrorCode
    object NetworkUnavailable : NewXVersionUpConditionException() {
        override fun getErrorCode(): NewXErrorViewErrorCode.NetworkUnavailable = NewXErrorViewErrorCode.NetworkUnavailable
    }
    object MainUnitRemainingBattery : NewXVersionUpConditionException() {
        override fun getErrorCode(): NewXErrorViewErrorCode.ChargingRequiredForUpdating = NewXErrorViewErrorCode.ChargingRequiredForUpdating
    }
    object MainUnitMpuExternalIcError : NewXVersionUpConditionException() {
        override fun getErrorCode(): NewXErrorViewErrorCode.MainUnitMpuExternalIcErrorForUpdating = NewXErrorViewErrorCode.MainUnitMpuExternalIcErrorForUpdating
    }
    object ReceivingCastingData : NewXVersionUpConditionException() {
        override fun getErrorCode(): NewXErrorViewErrorCode.ReceivingCastingDataFromTackle = NewXErrorViewErrorCode.ReceivingCastingDataFromTackle
    }
    object NotConnectedToTargetTackle: NewXVersionUpConditionException() {
        override fun getErrorCode(): NewXErrorViewErrorCode.NotConnectedToTackle = NewXErrorViewErrorCode.NotConnectedToTackle
    }
    class BleCommunication(cause: Throwable?) : NewXVersionUpConditionException(cause) {
        /**
         * Here cause is the inherited Throwable property, filled from the constructor argument, so
         * the error code carries the same throwable.
         */
        override fun getErrorCode(): NewXErrorViewErrorCode.FailedCommunicatingToTackle = NewXErrorViewErrorCode.FailedCommunicatingToTackle(cause)
    }
}
