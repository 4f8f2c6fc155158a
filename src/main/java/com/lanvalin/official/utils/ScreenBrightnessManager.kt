/*
 * Temporarily takes over the device-wide screen brightness while a NewXActivity is attached, then
 * puts the user's settings back. initialize snapshots the current system brightness and
 * auto-brightness mode and keeps the activity as the Context for all writes.
 * delaySwitchShouldKeepBrightnessAndFull applies the snapshot brightness in manual mode and, after
 * 5000 ms, dims to a low table value through offSettingScreenBrightness. clearActivity writes both
 * snapshots back. Every write is skipped while the WRITE_SETTINGS grant is missing, and
 * shouldKeepBrightness decides whether the dim step runs.
 */
package com.lanvalin.official.utils

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.activity.NewXActivity
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ScreenBrightnessManager {
    /**
     * Brightness steps on the 0–255 scale that setSystemBrightness clamps to; only the first entry
     * and index 2 (value 4) are read here.
     */
    private val brightnessValueTbl = intArrayOf(1, 2, 4, 9, 14, 22, 34, 53, 89, 150, 255)
    /**
     * One backing field reached three ways; the JvmName annotations give the property accessors
     * distinct JVM names so they don't clash with the explicit isShowPopUp() and setShowPopUp()
     * functions or the showPopUp alias.
     */
    @get:JvmName("showPopUpValue")
    @set:JvmName("showPopUpValue")
    var isShowPopUp: Boolean = false

    // The other forms callers use for the same flag.
    fun isShowPopUp() = isShowPopUp

    fun setShowPopUp(value: Boolean) {
        isShowPopUp = value
    }

    @get:JvmName("showPopUpAlias")
    @set:JvmName("showPopUpAlias")
    var showPopUp: Boolean
        get() = isShowPopUp
        set(value) {
            isShowPopUp = value
        }

    /**
     * Set in initialize and cleared in clearActivity; every settings write uses it as the Context,
     * so the public brightness calls do nothing while it is null.
     */
    private var activity: NewXActivity? = null
    private var userSettingBrightness = 0.0f
    /**
     * Snapshot from initialize; it is -1 when the setting could not be read, which
     * setSystemBrightness then clamps to 0.
     */
    private var systemBrightness = 0
    private var autoBrightnessEnabled = 0

    /**
     * Starts true, so offSettingScreenBrightness does nothing until the delayed job clears it.
     */
    private var shouldKeepBrightness = true
    val isshouldKeepBrightness: Boolean
        get() = shouldKeepBrightness

    private var delayJob: Job? = null

    fun initialize(activity: NewXActivity) {
        this.activity = activity
        userSettingBrightness = activity.window.attributes.screenBrightness
        systemBrightness = getSystemBrightness(activity)
        autoBrightnessEnabled = getAutoBrightnessEnabled(activity)
        // Only shows a prompt and opens no settings screen, so the writes below stay no-ops until
        // the user grants access.
        requestWriteSettingsPermission(activity)
    }

    /**
     * 画面の輝度を初期化時のシステム輝度にする
     */
    fun fullSettingScreenBrightness(isKeep: Boolean = false) {
        activity?.let { context ->
            setAutoBrightnessEnabled(context, 0)
            setSystemBrightness(context, systemBrightness)
            // With isKeep, any pending dim job is cancelled and the flag is set to true, so a
            // later offSettingScreenBrightness call is a no-op; without isKeep the flag is left
            // unchanged.
            if(isKeep) {
                delayJob?.let{
                    delayJob!!.cancel()
                }
                shouldKeepBrightness = isKeep
            }
        }
    }

    private fun requestWriteSettingsPermission(context: Context) {
        if (!Settings.System.canWrite(context)) {
            Toast.makeText(context, "システム設定の変更を許可してください", Toast.LENGTH_LONG).show()
        }
    }

    private fun getSystemBrightness(context: Context): Int {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            Logger.e(e.toString())
            -1
        }
    }

    private fun getAutoBrightnessEnabled(context: Context): Int {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            Logger.e(e.toString())
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        }
    }

    private fun setAutoBrightnessEnabled(context: Context, mode: Int) {
        if (Settings.System.canWrite(context)) {
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode)
        }
    }

    private fun setSystemBrightness(context: Context, brightness: Int) {
        if (Settings.System.canWrite(context)) {
            // Keeps the value in the setting's 0–255 range, so the -1 read fallback becomes 0 and
            // 300 becomes 255.
            val boundedBrightness = brightness.coerceIn(0, 255)
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, boundedBrightness)
        }
    }

    /**
     * 画面の輝度をデフォルトにする
     */
    fun offSettingScreenBrightness() {
        if (!shouldKeepBrightness) {
            // The dim target is 4; a snapshot at or below it, such as 3, goes to 1 instead, so
            // dimming never raises the level.
            val ledDefaultBrightnessValue = brightnessValueTbl[2]

            activity?.let { context ->
                setAutoBrightnessEnabled(context, 0)

                if (systemBrightness <= ledDefaultBrightnessValue) {
                    setSystemBrightness(context, brightnessValueTbl.first())
                } else {
                    setSystemBrightness(context, ledDefaultBrightnessValue)
                }
            }
        }
    }

    /**
     * Cancels any earlier countdown first, so repeated calls restart the 5000 ms wait instead of
     * stacking jobs.
     */
    fun delaySwitchShouldKeepBrightnessAndFull() {
        delayJob?.cancel()


        fullSettingScreenBrightness(true)
        // The job runs in the activity's lifecycleScope, so it ends when that activity is
        // destroyed; with no activity, delayJob stays null.
        delayJob = activity?.lifecycleScope?.let { scope ->
            scope.launch {
                    delay(5000)
                    // Must come before offSettingScreenBrightness, which returns without dimming
                    // while the flag is true.
                    shouldKeepBrightness = false
                    offSettingScreenBrightness()
                }

        }
    }

    /**
     * Restores both snapshots while the activity can still act as the Context, then cancels the
     * countdown and drops the reference.
     */
    fun clearActivity() {
        activity?.let { currentActivity ->
            setSystemBrightness(currentActivity, systemBrightness)
            // 自動輝度調整設定を元に戻す
            setAutoBrightnessEnabled(currentActivity, autoBrightnessEnabled)
        }
        delayJob?.cancel()
        activity = null
    }


}
