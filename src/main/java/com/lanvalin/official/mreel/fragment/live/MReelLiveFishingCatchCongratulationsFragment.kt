/*
 * Shows a non-cancelable congratulations dialog that gives the catch time as local HH:mm:ss and
 * lets the user stop it from appearing again for the running app version. The companion's show
 * builds the fragment through the AutoBundle builder, raises displayingFlag and shows it only when
 * the version name saved in Settings differs from the current one. onCreate binds fishingCatchAt
 * and marks a pop-up as showing in ScreenBrightnessManager. The close and back buttons both clear
 * displayingFlag, dismiss, schedule the brightness switch and clear that mark; the back button
 * first saves the version when the check button is selected.
 */
package com.lanvalin.official.mreel.fragment.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentMreelLiveFishingCatchCongratulationsBinding
import com.lanvalin.official.mreel.utils.windowFullFill
import com.lanvalin.official.utils.ScreenBrightnessManager
import com.lanvalin.official.utils.Settings
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class MReelLiveFishingCatchCongratulationsFragment : DialogFragment() {
    /**
     * Catch time in epoch seconds, copied from the arguments by AutoBundle.bind in onCreate; it
     * reads 0 before that.
     */
    @AutoBundleField
    var fishingCatchAt: Int = 0

    private var _binding: FragmentMreelLiveFishingCatchCongratulationsBinding? = null

    /**
     * Usable only between onCreateView and onDestroyView, because _binding is null outside that
     * span and the !! throws.
     */
    private val binding
        get() = _binding!!

    /**
     * Formatted in the device's default zone, so in a UTC zone a value of 3600 gives 01:00:00.
     */
    private val fishingCatchAtFormatted: String
        get() {
            val instant = Instant.ofEpochSecond(fishingCatchAt.toLong())
            val localDateTime = instant.atZone(ZoneId.systemDefault())
            val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
            return formatter.format(localDateTime)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated builds the message, or the text would show the time for 0
        // instead of the bundled value.
        AutoBundle.bind(this)

        ScreenBrightnessManager.isShowPopUp = true
        // Back presses and outside touches don't close the dialog, so the close and back buttons
        // are the only ways out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMreelLiveFishingCatchCongratulationsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            displayingFlag = false

            dismiss()

            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            ScreenBrightnessManager.isShowPopUp = false
        }

        binding.messageTextView.text =
            getString(R.string.mreel_live_fishing_catch_congratulations, fishingCatchAtFormatted)
        binding.checkButton.setOnClickListener {
            // The selected state is what the back button reads to decide whether to save the
            // version.
            binding.checkButton.isSelected = !binding.checkButton.isSelected
        }
        binding.backButton.setOnClickListener {
            // Saving the current versionName makes show skip this dialog until the version
            // changes; without a context the click returns before dismissing anything.
            if (binding.checkButton.isSelected) {
                context?.let {
                    val version = it.packageManager.getPackageInfo(it.packageName, 0).versionName
                    Settings.setFishingCatchCongratulationsCheckedVersion(it, version ?: "")
                } ?: return@setOnClickListener
            }

            displayingFlag = false

            dismiss()

            ScreenBrightnessManager.delaySwitchShouldKeepBrightnessAndFull()
            ScreenBrightnessManager.isShowPopUp = false
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Called in onStart, once the dialog's window exists.
        windowFullFill()
    }

    companion object {
        /**
         * show sets this to true even when the version check skips the dialog; the buttons,
         * initDisplayingFlag and closeDialog set it back to false.
         */
        internal var displayingFlag = false

        /**
         * Keep the fragment from the latest show so closeDialog can dismiss it.
         */
        private lateinit var builder: MReelLiveFishingCatchCongratulationsFragmentAutoBundle.Builder
        private lateinit var fragment: MReelLiveFishingCatchCongratulationsFragment

        fun show(context: Context?, manager: FragmentManager, fishingCatchAt: Int) {
            context ?: return

            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            val checkedVersion = Settings.getFishingCatchCongratulationsCheckedVersion(context)

            builder = MReelLiveFishingCatchCongratulationsFragmentAutoBundle.builder(fishingCatchAt)
            fragment = builder.build()

            displayingFlag = true
            // showNow adds the fragment synchronously instead of queueing the transaction.
            if (checkedVersion != version) {
                fragment.showNow(manager, "MReelLiveFishingCatchCongratulationsFragment")
            }
        }

        fun initDisplayingFlag() {
            displayingFlag = false
        }

        fun getDisplayingFlag(): Boolean {
            return displayingFlag
        }

        /**
         * Before any show, reading the lateinit fragment throws; that and any failure from dismiss
         * are caught and only logged.
         */
        fun closeDialog() {
            displayingFlag = false
            try {
                fragment.dismiss()
            } catch (e: Exception) {
                Logger.d("error e:$e")
            }
        }
    }
}
