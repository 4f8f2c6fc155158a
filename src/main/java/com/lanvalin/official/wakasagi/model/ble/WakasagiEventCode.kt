/*
 * Defines this device's BLE event codes as enum entries, each with its 16-bit code and an
 * isAppRequest flag, plus a reverse lookup from a raw code.
 */
package com.lanvalin.official.wakasagi.model.ble

import com.lanvalin.official.mreel.model.ble.request.BleEventCodeProtocol

enum class WakasagiEventCode(override val code: Short, override val isAppRequest: Boolean) :
    BleEventCodeProtocol {
    /**
     * Literals above 0x7FFF wrap when narrowed to Short, so 0x81FF is stored as -32257, and
     * lookups compare these signed values.
     */
    TRANSITION_SPECIAL_RECEPTION_MODE(0x81FF.toShort(), true),
    MAIN_UNIT_INFORMATION_SPECIAL(0x8100.toShort(), true),
    MASTER_INVITATION_SETTINGS(0x0151.toShort(), true),
    MASTER_INVITATION_SETTINGS_REQUEST(0x0051.toShort(), true),
    MASTER_INVITATION_SETTINGS_SEND(0x0951.toShort(), false),
    MASTER_INVITATION_ENABLE_SETTINGS(0x0152.toShort(), true),
    MASTER_INVITATION_ENABLE_SETTINGS_REQUEST(0x0052.toShort(), true),
    MASTER_INVITATION_ENABLE_SETTINGS_SEND(0x0952.toShort(), false),
    PLAY_SETTINGS_SOUND(0x0350.toShort(), true);

    companion object {
        fun from(code: Short): WakasagiEventCode? {
            // A linear scan over all entries, returning null for a code no entry holds.
            return entries.firstOrNull { it.code == code }
        }
    }
}
