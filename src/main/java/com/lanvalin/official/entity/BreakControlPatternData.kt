/*
 * Holds one break control pattern: a format version, two support values, twelve 16-bit pattern
 * slots (B1–B5, T1–T4, X1–X3) and two single-byte trailing codes. The companion builds an instance
 * from one of three sources: a raw byte record read field by field in declaration order, the
 * decrypted brake setting of a NewXCastData, or the pattern inside a RelatedDataSet. Every path
 * fills the same fields, so patternList returns the twelve slots in one fixed order whatever the
 * source. Serializable lets instances be passed as serialized objects.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.newx.utils.toUInt
import com.lanvalin.official.newx.utils.toUShort
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.nio.ByteBuffer

/**
 * cr and lf carry no SerializedName, so Gson falls back to their property names as JSON keys.
 */
data class BreakControlPatternData(
    @SerializedName("formatVersion") val formatVersion: UInt,
    @SerializedName("supportBreakActionMode") val supportBreakActionMode: UShort,
    @SerializedName("supportBreakId") val supportBreakId: UShort,
    @SerializedName("B1") val B1: UShort,
    @SerializedName("B2") val B2: UShort,
    @SerializedName("B3") val B3: UShort,
    @SerializedName("B4") val B4: UShort,
    @SerializedName("B5") val B5: UShort,
    @SerializedName("T1") val T1: UShort,
    @SerializedName("T2") val T2: UShort,
    @SerializedName("T3") val T3: UShort,
    @SerializedName("T4") val T4: UShort,
    @SerializedName("X1") val X1: UShort,
    @SerializedName("X2") val X2: UShort,
    @SerializedName("X3") val X3: UShort,
    val cr: UByte,
    val lf: UByte,
) : Serializable {

    companion object {

        /**
         * Reads a fixed 34-byte layout: 4 bytes for formatVersion, then 2 bytes for each of the 14
         * UShort fields in declaration order, then one byte each for cr and lf. Input shorter than
         * 34 bytes makes ByteBuffer.get throw BufferUnderflowException, and bytes past 34 are
         * ignored. Byte order comes from the toUInt and toUShort helpers, not from the buffer.
         */
        fun createFromData(data: ByteArray): BreakControlPatternData {
            // The buffer starts at position 0 and each get advances it, so the order of reads
            // below is the field layout.
            val buffer = ByteBuffer.wrap(data)

            val formatVersionRawData = ByteArray(4); buffer.get(formatVersionRawData)
            val formatVersion: UInt = formatVersionRawData.toUInt()

            val supportBreakActionModeRawData = ByteArray(2); buffer.get(supportBreakActionModeRawData)
            val supportBreakActionMode: UShort = supportBreakActionModeRawData.toUShort()

            val supportBreakIdRawData = ByteArray(2); buffer.get(supportBreakIdRawData)
            val supportBreakId: UShort = supportBreakIdRawData.toUShort()

            // B1 sits at offset 8, and each following slot is 2 bytes further on, ending with X3
            // at offsets 30–31.
            val B1RawData = ByteArray(2); buffer.get(B1RawData)
            val B1: UShort = B1RawData.toUShort()

            val B2RawData = ByteArray(2); buffer.get(B2RawData)
            val B2: UShort = B2RawData.toUShort()

            val B3RawData = ByteArray(2); buffer.get(B3RawData)
            val B3: UShort = B3RawData.toUShort()

            val B4RawData = ByteArray(2); buffer.get(B4RawData)
            val B4: UShort = B4RawData.toUShort()

            val B5RawData = ByteArray(2); buffer.get(B5RawData)
            val B5: UShort = B5RawData.toUShort()

            val T1RawData = ByteArray(2); buffer.get(T1RawData)
            val T1: UShort = T1RawData.toUShort()

            val T2RawData = ByteArray(2); buffer.get(T2RawData)
            val T2: UShort = T2RawData.toUShort()

            val T3RawData = ByteArray(2); buffer.get(T3RawData)
            val T3: UShort = T3RawData.toUShort()

            val T4RawData = ByteArray(2); buffer.get(T4RawData)
            val T4: UShort = T4RawData.toUShort()

            val X1RawData = ByteArray(2); buffer.get(X1RawData)
            val X1: UShort = X1RawData.toUShort()

            val X2RawData = ByteArray(2); buffer.get(X2RawData)
            val X2: UShort = X2RawData.toUShort()

            val X3RawData = ByteArray(2); buffer.get(X3RawData)
            val X3: UShort = X3RawData.toUShort()

            // These are offsets 32 and 33, read as unsigned, so a byte of -1 gives 255.
            val crCode = buffer.get().toUByte()
            val lfCode = buffer.get().toUByte()

            return BreakControlPatternData(
                    formatVersion = formatVersion,
                    supportBreakActionMode = supportBreakActionMode,
                    supportBreakId = supportBreakId,
                    B1 = B1, B2 = B2, B3 = B3, B4 = B4, B5 = B5, T1 = T1, T2 = T2, T3 = T3, T4 = T4,
                    X1 = X1, X2 = X2, X3 = X3, cr = crCode, lf = lfCode
            )
        }

        /**
         * Returns null when the cast data has no decrypted brake setting or that setting has no
         * break control pattern; otherwise it copies every field unchanged.
         */
        fun createFromNewXCastData(newXCastData: NewXCastData): BreakControlPatternData? {
            val decryptBrakeSetting = newXCastData.decryptBrakeSetting ?: return null
            val castBreakControlPattern = decryptBrakeSetting.castBreakControlPattern ?: return null
            return BreakControlPatternData(
                    formatVersion = castBreakControlPattern.formatVersion,
                    supportBreakActionMode = castBreakControlPattern.supportBreakActionMode,
                    supportBreakId = castBreakControlPattern.supportBreakId,
                    B1 = castBreakControlPattern.B1,
                    B2 = castBreakControlPattern.B2,
                    B3 = castBreakControlPattern.B3,
                    B4 = castBreakControlPattern.B4,
                    B5 = castBreakControlPattern.B5,
                    T1 = castBreakControlPattern.T1,
                    T2 = castBreakControlPattern.T2,
                    T3 = castBreakControlPattern.T3,
                    T4 = castBreakControlPattern.T4,
                    X1 = castBreakControlPattern.X1,
                    X2 = castBreakControlPattern.X2,
                    X3 = castBreakControlPattern.X3,
                    cr = castBreakControlPattern.cr,
                    lf = castBreakControlPattern.lf
            )
        }

        /**
         * Maps the pattern's list by index: entries 0–4 go to B1–B5, 5–8 to T1–T4 and 9–11 to
         * X1–X3, and any index past the list's end gives 0. Each value, like executionMode, goes
         * through toShort and then toUShort, keeping its low 16 bits, so -1 becomes 65535.
         * supportBreakActionMode is always 1, and cr and lf are always 0 on this path.
         */
        fun createFromRelatedDataSet(relatedDataSet: RelatedDataSet): BreakControlPatternData {
            val pattern = relatedDataSet.data.pattern
            return BreakControlPatternData(
                formatVersion = pattern.version.toUInt(),
                supportBreakActionMode = 1.toUShort(),
                supportBreakId = pattern.executionMode.toShort().toUShort(),
                B1 = pattern.data.getOrNull(0)?.toShort()?.toUShort() ?: 0u,
                B2 = pattern.data.getOrNull(1)?.toShort()?.toUShort() ?: 0u,
                B3 = pattern.data.getOrNull(2)?.toShort()?.toUShort() ?: 0u,
                B4 = pattern.data.getOrNull(3)?.toShort()?.toUShort() ?: 0u,
                B5 = pattern.data.getOrNull(4)?.toShort()?.toUShort() ?: 0u,
                T1 = pattern.data.getOrNull(5)?.toShort()?.toUShort() ?: 0u,
                T2 = pattern.data.getOrNull(6)?.toShort()?.toUShort() ?: 0u,
                T3 = pattern.data.getOrNull(7)?.toShort()?.toUShort() ?: 0u,
                T4 = pattern.data.getOrNull(8)?.toShort()?.toUShort() ?: 0u,
                X1 = pattern.data.getOrNull(9)?.toShort()?.toUShort() ?: 0u,
                X2 = pattern.data.getOrNull(10)?.toShort()?.toUShort() ?: 0u,
                X3 = pattern.data.getOrNull(11)?.toShort()?.toUShort() ?: 0u,
                cr = 0u,
                lf = 0u
            )
        }
    }

    /**
     * Builds a new array on each access, holding the twelve slots in B1…X3 order, each widened to
     * an Int in 0..65535.
     */
    val patternList: Array<Int>
        get() = listOf(
            B1, B2, B3, B4, B5, T1, T2, T3, T4, X1, X2, X3
        ).map { it.toInt() }.toTypedArray()

}
