/*
 * Shows a reel's stored function settings as selectable buttons and seek bars, lets the user edit
 * them, and passes the edited values to the send screen. onViewCreated first attaches every
 * button, seek bar and picker listener. It then loads the stored shipping data, model config and
 * setting data from Settings and replays them through performClick and progress changes, so the
 * listeners that handle user taps also build the first screen. The views' selection and progress
 * are the only working state, and reelSettingFromCurrentState reads them back into a newly parsed
 * SettingDataParams when the complete button is tapped. Some groups depend on each other: fukase
 * mode on forces the sub counter to its inverse option and the winding timer off, and the timer on
 * turns fukase mode off.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar

import com.lanvalin.official.R
import com.lanvalin.official.activity.ReelSendActivity
import com.lanvalin.official.databinding.FragmentReelSettingEr300cBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.NumberPickerDialog

import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.SettingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

/**
 * Acts as the listener for each seek bar it owns and for each number picker it opens, so
 * onProgressChanged and onDataSet tell the sources apart by comparing views or by resolving the
 * dialog's type.
 */
class ReelSettingER300CFragment : BaseFragment(), SeekBar.OnSeekBarChangeListener, NumberPickerDialog.NumberPickerDialogListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentReelSettingEr300cBinding? = null
    /**
     * Throws while _binding is null, so any callback that runs after onDestroyView must not read
     * it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, so it runs once per fragment instance and not again when only the view
        // is recreated.
        AnalyticsHelper.Companion.ERScreen.sendScreenName("機能設定")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReelSettingEr300cBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {

        // Listeners must be attached before setupWithCurrentValue runs, because loading uses
        // performClick to set selections, overlays and texts. In the other order those clicks
        // would change nothing.
        setupClickListener()
        setupWithCurrentValue()
    }

    override fun onDestroyView() = super.onDestroyView().also {
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    /* Setup */

    private fun setupClickListener() {
        // カウンタ表示設定
        val subCounterButtons = View.OnClickListener { v ->
            binding.subCounterOffButton.isSelected = v == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = v == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = v == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = v == binding.subCounterWindingRemainingButton
        }
        // The four sub counter buttons share one listener that acts as a radio group: only the
        // clicked view ends up selected, and reelSettingFromCurrentState later maps the selected
        // one to a number from 0 to 3.
        binding.subCounterOffButton.setOnClickListener(subCounterButtons)
        binding.subCounterInverseButton.setOnClickListener(subCounterButtons)
        binding.subCounterWindingSpeedButton.setOnClickListener(subCounterButtons)
        binding.subCounterWindingRemainingButton.setOnClickListener(subCounterButtons)
        // The overlay covers the sub counter options while fukase mode is on. Tapping it asks
        // whether to turn fukase mode off, and the positive button clicks the fukase off button,
        // whose listener then hides this overlay.
        binding.subCounterLayout.overlayView.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.reel_setting_sub_counter_notice))
                .setNegativeButton("キャンセル") { _, _ ->
                    // DO NOTHING
                }
                .setPositiveButton("ＯＦＦにする") { _, _ ->
                    binding.fukaseModeOffButton.performClick()
                }
                .create()
                .show()
        }

        // 巻取り運動設定
        val windingModeButtons = View.OnClickListener { v ->
            binding.windingModeShortButton.isSelected = v == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected = v == binding.windingModePauseButton
            binding.windingModeJiggingButton.isSelected = v == binding.windingModeJiggingButton
            binding.windingModeOffButton.isSelected = v == binding.windingModeOffButton

            // Only the short mode enables the short winding bar. Any other mode disables it and
            // shows the overlay over its layout.
            binding.shortWindingSeekBar.isEnabled = v == binding.windingModeShortButton
            binding.shortWindingLayout.showsOverlayView = binding.shortWindingSeekBar.isEnabled.not()
            // The length bar's enabled flag, true only in jigging mode, is copied to the speed,
            // interval and range bars and also drives the pattern overlay, so all four bars are
            // enabled or disabled together.
            binding.jiggingLengthSeekBar.isEnabled = v == binding.windingModeJiggingButton
            binding.jiggingSpeedSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingIntervalSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingRangeSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingPatternLayout.showsOverlayView = binding.jiggingLengthSeekBar.isEnabled.not()
        }
        binding.windingModeShortButton.setOnClickListener(windingModeButtons)
        binding.windingModePauseButton.setOnClickListener(windingModeButtons)
        binding.windingModeJiggingButton.setOnClickListener(windingModeButtons)
        binding.windingModeOffButton.setOnClickListener(windingModeButtons)
        // Registered so that progress changes rewrite the button label in onProgressChanged.
        binding.shortWindingSeekBar.setOnSeekBarChangeListener(this)
        binding.shortWindingButton.setOnClickListener {
            // Opens a picker seeded with the button's current text. type carries the seek bar's
            // resource name so onDataSet can find the bar again. The max of 31 matches
            // onProgressChanged, which shows 31 as the high-speed label instead of a number.
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = binding.shortWindingSeekBar.min,
                max = 31,
                minText = "",
                maxText = getString(R.string.reel_setting_line_speed_hi),
                scale = 1f,
                unit = "",
                type = resources.getResourceName(binding.shortWindingSeekBar.id),
            ).apply {
                // The picked value comes back to this fragment through onDataSet.
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // ジギング設定
        val jiggingPatternButtons = View.OnClickListener { v ->
            binding.jiggingPattern1Button.isSelected = v == binding.jiggingPattern1Button
            binding.jiggingPattern2Button.isSelected = v == binding.jiggingPattern2Button
            binding.jiggingPattern3Button.isSelected = v == binding.jiggingPattern3Button
            binding.jiggingPatternRButton.isSelected = v == binding.jiggingPatternRButton

            // Pattern R falls to the else branch and gets its own image.
            binding.jiggingImageView.setImageResource(
                when (v) {
                    binding.jiggingPattern1Button -> R.drawable.reel_setting_jigging_1
                    binding.jiggingPattern2Button -> R.drawable.reel_setting_jigging_2
                    binding.jiggingPattern3Button -> R.drawable.reel_setting_jigging_3
                    else -> R.drawable.reel_setting_jigging_r
                }
            )

            binding.jiggingPatternTextView.text = when (v) {
                binding.jiggingPattern1Button -> String.format("(%s)", getString(R.string.reel_setting_jigging_pattern_1_button))
                binding.jiggingPattern2Button -> String.format("(%s)", getString(R.string.reel_setting_jigging_pattern_2_button))
                binding.jiggingPattern3Button -> String.format("(%s)", getString(R.string.reel_setting_jigging_pattern_3_button))
                binding.jiggingPatternRButton -> String.format("(%s)", getString(R.string.reel_setting_jigging_pattern_r_button))
                else -> ""
            }

            // Moves the guideline that positions the length label for each pattern; R takes the
            // else value, the same 0.57 as pattern 2.
            binding.jiggingLengthBottomGuideline.setGuidelinePercent(
                when (v) {
                    binding.jiggingPattern1Button -> 0.45f
                    binding.jiggingPattern2Button -> 0.57f
                    binding.jiggingPattern3Button -> 0.61f
                    else -> 0.57f
                }
            )
        }
        binding.jiggingPattern1Button.setOnClickListener(jiggingPatternButtons)
        binding.jiggingPattern2Button.setOnClickListener(jiggingPatternButtons)
        binding.jiggingPattern3Button.setOnClickListener(jiggingPatternButtons)
        binding.jiggingPatternRButton.setOnClickListener(jiggingPatternButtons)
        binding.jiggingLengthSeekBar.setOnSeekBarChangeListener(this)
        binding.jiggingLengthButton.setOnClickListener {
            // 0x01 to 0x64 is 1 to 100 in progress steps. With scale 0.1 this matches
            // onProgressChanged, which shows progress 25 as 2.5 followed by the length unit.
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = 0x01,
                max = 0x64,
                minText = "",
                maxText = "",
                scale = 0.1f,
                unit = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.jiggingLengthSeekBar.id),
            ).apply {
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.jiggingSpeedSeekBar.setOnSeekBarChangeListener(this)
        binding.jiggingSpeedButton.setOnClickListener {
            // Range 0 to 31, where 31 is shown as the high-speed label, the same as the short
            // winding picker.
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = 0,
                max = 31,
                minText = "",
                maxText = getString(R.string.reel_setting_line_speed_hi),
                scale = 1f,
                unit = "",
                type = resources.getResourceName(binding.jiggingSpeedSeekBar.id),
            ).apply {
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.jiggingIntervalSeekBar.setOnSeekBarChangeListener(this)
        binding.jiggingIntervalButton.setOnClickListener {
            // 0x3e7 is 999, so the interval can be picked from 1 to 999 with the seconds unit.
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = 0x01,
                max = 0x3e7,
                minText = "",
                maxText = "",
                scale = 1f,
                unit = getString(R.string.reel_setting_timer_second_unit),
                type = resources.getResourceName(binding.jiggingIntervalSeekBar.id),
            ).apply {
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.jiggingRangeSeekBar.setOnSeekBarChangeListener(this)
        binding.jiggingRangeButton.setOnClickListener {
            // 0 is shown as the switch-off text, matching the range label in onProgressChanged,
            // which writes that text instead of "0" plus the unit.
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = 0,
                max = 999,
                minText = getString(R.string.reel_setting_switch_off),
                maxText = "",
                scale = 1f,
                unit = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.jiggingRangeSeekBar.id),
            ).apply {
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // 頭上アラート
        val alarmButtons = View.OnClickListener { v ->
            binding.alarmOnButton.isSelected = v == binding.alarmOnButton
            binding.alarmOffButton.isSelected = v == binding.alarmOffButton
        }
        // Alarm, fixed speed, fall assist, bite alarm and fukase click are each a two-button
        // on/off group. Saving writes 1 only when the on button is selected, and loading selects
        // on only for a stored 1.
        binding.alarmOnButton.setOnClickListener(alarmButtons)
        binding.alarmOffButton.setOnClickListener(alarmButtons)

        // 定速巻取
        val constSpeedButtons = View.OnClickListener { v ->
            binding.fixedSpeedWindingOnButton.isSelected = v == binding.fixedSpeedWindingOnButton
            binding.fixedSpeedWindingOffButton.isSelected = v == binding.fixedSpeedWindingOffButton
        }
        binding.fixedSpeedWindingOnButton.setOnClickListener(constSpeedButtons)
        binding.fixedSpeedWindingOffButton.setOnClickListener(constSpeedButtons)

        // フォールアシスト
        val fallAssistButtons = View.OnClickListener { v ->
            binding.fallAssistOnButton.isSelected = v == binding.fallAssistOnButton
            binding.fallAssistOffButton.isSelected = v == binding.fallAssistOffButton
        }
        binding.fallAssistOnButton.setOnClickListener(fallAssistButtons)
        binding.fallAssistOffButton.setOnClickListener(fallAssistButtons)

        // 巻取タイマー設定
        val windingTimerButtons = View.OnClickListener { v ->
            binding.windingTimerOnButton.isSelected = v == binding.windingTimerOnButton
            binding.windingTimerOffButton.isSelected = v == binding.windingTimerOffButton

            // The timer bar is enabled and its overlay hidden only while on is selected.
            binding.windingTimerSeekBar.isEnabled = binding.windingTimerOnButton.isSelected
            binding.windingTimerLayout.showsOverlayView = binding.windingTimerOffButton.isSelected

            // Turning the timer on turns fukase mode off, and the fukase listener does the
            // reverse. Neither listener clicks the other when switching to off, so the pair cannot
            // loop. Example: tapping timer on while fukase is on clicks fukase off, whose listener
            // only updates its own buttons, the sub counter overlay and the pattern layout height.
            if (binding.windingTimerOnButton.isSelected) {
                binding.fukaseModeOffButton.performClick()
                // Progress 5 shows 5 followed by the minute unit. Off shows a dash, and saving
                // writes 0 for off.
                binding.windingTimerButton.text = String.format("%d%s", binding.windingTimerSeekBar.progress, getString(R.string.reel_setting_timer_minute_unit))
            } else {
                binding.windingTimerButton.text = "-"
            }
        }
        binding.windingTimerOnButton.setOnClickListener(windingTimerButtons)
        binding.windingTimerOffButton.setOnClickListener(windingTimerButtons)
        binding.windingTimerSeekBar.setOnSeekBarChangeListener(this)
        binding.windingTimerButton.setOnClickListener {
            // 0x01 to 0x63 is 1 to 99 minutes. A stored 0 means off, as the komaseTimer handling
            // in both the load and save paths shows.
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = 0x01,
                max = 0x63,
                minText = "",
                maxText = "",
                scale = 1f,
                unit = getString(R.string.reel_setting_timer_minute_unit),
                type = resources.getResourceName(binding.windingTimerSeekBar.id),
            ).apply {
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // フカセモード
        val fukaseModeButtons = View.OnClickListener { v ->
            binding.fukaseModeOnButton.isSelected = v == binding.fukaseModeOnButton
            binding.fukaseModeOffButton.isSelected = v == binding.fukaseModeOffButton

            // Sub counter choices stay covered while fukase mode is on, so they can only be
            // changed through the overlay dialog.
            binding.subCounterLayout.showsOverlayView = binding.fukaseModeOnButton.isSelected
            if (binding.fukaseModeOnButton.isSelected) {
                // These clicks go through the normal listeners, so selections, overlays and labels
                // update as if tapped. The sub counter becomes inverse whatever was chosen before.
                binding.subCounterInverseButton.performClick()
                binding.windingTimerOffButton.performClick()
            }

            val layoutParams = binding.fukaseModePatternLayout.layoutParams
            // The pattern layout collapses to zero height when fukase mode is off and wraps its
            // content when on.
            layoutParams.height = when (binding.fukaseModeOnButton.isSelected)  {
                true -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> 0
            }
            // Reassigning layoutParams makes the view request a new layout; changing the height
            // field alone would not be applied.
            binding.fukaseModePatternLayout.layoutParams = layoutParams
        }
        binding.fukaseModeOnButton.setOnClickListener(fukaseModeButtons)
        binding.fukaseModeOffButton.setOnClickListener(fukaseModeButtons)

        // 活性アラーム設定
        val fukaseAlarmButtons = View.OnClickListener { v ->
            binding.biteAlarmOnButton.isSelected = v == binding.biteAlarmOnButton
            binding.biteAlarmOffButton.isSelected = v == binding.biteAlarmOffButton
        }
        binding.biteAlarmOnButton.setOnClickListener(fukaseAlarmButtons)
        binding.biteAlarmOffButton.setOnClickListener(fukaseAlarmButtons)

        // 活性アラーム感度設定
        binding.biteSensitivitySeekBar.setOnSeekBarChangeListener(this)
        // Sensitivity can be picked from 1 to 10 (0x0a) and is shown as a plain number.
        binding.biteSensitivityButton.setOnClickListener {
            NumberPickerDialog.newInstance(
                current = (it as Button).text.toString(),
                min = 0x01,
                max = 0x0a,
                minText = "",
                maxText = "",
                scale = 1f,
                unit = "",
                type = resources.getResourceName(binding.biteSensitivitySeekBar.id),
            ).apply {
                setListener(this@ReelSettingER300CFragment)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // フカセクリック
        val fukaseClickButtons = View.OnClickListener { v ->
            binding.fukaseClickOnButton.isSelected = v == binding.fukaseClickOnButton
            binding.fukaseClickOffButton.isSelected = v == binding.fukaseClickOffButton
        }
        binding.fukaseClickOnButton.setOnClickListener(fukaseClickButtons)
        binding.fukaseClickOffButton.setOnClickListener(fukaseClickButtons)

        // 完了
        binding.completeButton.setOnClickListener {
            // Leaves without opening the send screen when no entity is returned.
            val entity = reelSettingFromCurrentState() ?: return@setOnClickListener
            val intent = Intent(context, ReelSendActivity::class.java)
            // Passes the built settings to ReelSendActivity as an extra together with the type
            // value.
            intent.putExtra("type", 3)
            intent.putExtra("entity", entity)
            startActivity(intent)
        }

        // TOP
        binding.topButton.setOnClickListener {
            // Finishes the hosting activity rather than popping this fragment; if the fragment is
            // detached, activity is null and nothing happens.
            activity?.finish()
        }
    }

    private fun setupWithCurrentValue() {

        // 現在の設定値をもとに初期値を設定する
        val gson = Utils.getUIntGson()
        // Parsed with the Gson from Utils.getUIntGson, because the setting fields are unsigned
        // types.
        val shippingData = gson.fromJson(
            Settings.getReelShippingData(requireContext()).reelShippingData,
            ShippingDataParams2::class.java
        )
        val modelCode = shippingData.modelName.trim()
        // The trimmed model name and the value built from the three serial fields must both equal
        // one model config entry.
        val unCode = shippingData.serialNo0 + shippingData.serialNo1 + shippingData.serialNo2

        val modelConfig = gson.fromJson(
            Settings.getReelModelConfig(requireContext()).reelModelConfig,
            ReelModelConfigEntity::class.java
        )
        // first throws NoSuchElementException when no entry matches, so setup fails for a reel
        // missing from the stored model config.
        val modelData = modelConfig.model_data.first {
            modelCode == it.model_attribute.model_code && unCode == it.model_attribute.un_code
        }

        val reelData = gson.fromJson(
            Settings.getReelSettingData(requireContext()).reelSettingData,
            SettingDataParams::class.java
        )

        // Shows the matched model's display name at the top of the screen.
        binding.modelText.text = modelData.model_attribute.name

        // Values 0 to 3 select a button. Any other value leaves all four unselected, and saving
        // then writes 0 through the else branch: a stored 7 is sent back as 0.
        when (reelData.subCounterDisp) {
            0u -> binding.subCounterOffButton.performClick()
            1u -> binding.subCounterInverseButton.performClick()
            2u -> binding.subCounterWindingSpeedButton.performClick()
            3u -> binding.subCounterWindingRemainingButton.performClick()
        }

        // The mode click only changes enabled flags and overlays, so the bar progress values can
        // safely be set after it.
        when (reelData.pickUpJigging) {
            0u -> binding.windingModeShortButton.performClick()
            1u -> binding.windingModePauseButton.performClick()
            2u -> binding.windingModeJiggingButton.performClick()
            3u -> binding.windingModeOffButton.performClick()
        }
        binding.shortWindingSeekBar.progress = reelData.pickUpOutput.toInt()
        // setProgress notifies the listener only when the value actually changes. Calling
        // onProgressChanged directly fills the label even when the stored value equals the bar's
        // current progress, which would otherwise leave the button text unset.
        onProgressChanged(binding.shortWindingSeekBar, binding.shortWindingSeekBar.progress, false)

        when (reelData.jiggingPattern) {
            0u -> binding.jiggingPattern1Button.performClick()
            1u -> binding.jiggingPattern2Button.performClick()
            2u -> binding.jiggingPattern3Button.performClick()
            3u -> binding.jiggingPatternRButton.performClick()
        }
        // The stored length is a float that is scaled by 10 and truncated into progress: 2.5 gives
        // 25, and saving multiplies by 0.1 again.
        binding.jiggingLengthSeekBar.progress = (reelData.jiggingLength * 10).toInt()
        onProgressChanged(binding.jiggingLengthSeekBar, binding.jiggingLengthSeekBar.progress, false)
        binding.jiggingSpeedSeekBar.progress = reelData.jiggingSpeed.toInt()
        onProgressChanged(binding.jiggingSpeedSeekBar, binding.jiggingSpeedSeekBar.progress, false)
        binding.jiggingIntervalSeekBar.progress = reelData.jiggingInterval.toInt()
        onProgressChanged(binding.jiggingIntervalSeekBar, binding.jiggingIntervalSeekBar.progress, false)
        binding.jiggingRangeSeekBar.progress = reelData.jiggingRange.toInt()
        onProgressChanged(binding.jiggingRangeSeekBar, binding.jiggingRangeSeekBar.progress, false)

        // Progress is set before the on/off click so the on listener writes the loaded minutes
        // into the label. A stored 0 selects off, and the label becomes a dash.
        binding.windingTimerSeekBar.progress = reelData.komaseTimer.toInt()
        onProgressChanged(binding.windingTimerSeekBar, binding.windingTimerSeekBar.progress, false)
        // Selecting on here also clicks fukase off. Fukase mode is applied further down, so when
        // both are stored as on, fukase on wins and turns the timer back off.
        if (reelData.komaseTimer > 0u) binding.windingTimerOnButton.performClick() else binding.windingTimerOffButton.performClick()

        when (reelData.alarm) {
            1u -> binding.alarmOnButton.performClick()
            else -> binding.alarmOffButton.performClick()
        }

        when (reelData.constSpeed) {
            1u -> binding.fixedSpeedWindingOnButton.performClick()
            else -> binding.fixedSpeedWindingOffButton.performClick()
        }

        when (reelData.fallAssist) {
            1u -> binding.fallAssistOnButton.performClick()
            else -> binding.fallAssistOffButton.performClick()
        }

        when (reelData.fukaseMode) {
            // Fukase on overrides what was loaded above: the sub counter is forced to inverse and
            // the timer to off.
            1u -> binding.fukaseModeOnButton.performClick()
            else -> binding.fukaseModeOffButton.performClick()
        }

        when (reelData.fukaseAlarm) {
            1u -> binding.biteAlarmOnButton.performClick()
            else -> binding.biteAlarmOffButton.performClick()
        }

        binding.biteSensitivitySeekBar.progress = reelData.fukaseSens.toInt()
        // Called directly for the same reason as the short winding bar above.
        onProgressChanged(binding.biteSensitivitySeekBar, binding.biteSensitivitySeekBar.progress, false)

        when (reelData.fukaseClick) {
            1u -> binding.fukaseClickOnButton.performClick()
            else -> binding.fukaseClickOffButton.performClick()
        }
    }

    /**
     * Builds the result by parsing the stored setting data again and overwriting only the fields
     * this screen controls. Any other fields keep their stored values.
     */
    private fun reelSettingFromCurrentState(): SettingDataParams? {
        val gson = Utils.getUIntGson()
        val shippingData = gson.fromJson(
            Settings.getReelShippingData(requireContext()).reelShippingData,
            ShippingDataParams2::class.java
        )
        val modelCode = shippingData.modelName.trim()
        val unCode = shippingData.serialNo0 + shippingData.serialNo1 + shippingData.serialNo2

        // Throws when the connected reel is not in the model config
        val modelConfig = gson.fromJson(
            Settings.getReelModelConfig(requireContext()).reelModelConfig,
            ReelModelConfigEntity::class.java
        )
        // The matched entry itself is not used in this method.
        modelConfig.model_data.first {
            modelCode == it.model_attribute.model_code && unCode == it.model_attribute.un_code
        }

        val reelData = gson.fromJson(
            Settings.getReelSettingData(requireContext()).reelSettingData,
            SettingDataParams::class.java
        )

        // Falls back to 0 when no button in the group is selected.
        reelData.subCounterDisp = when {
            binding.subCounterOffButton.isSelected -> 0u
            binding.subCounterInverseButton.isSelected -> 1u
            binding.subCounterWindingSpeedButton.isSelected -> 2u
            binding.subCounterWindingRemainingButton.isSelected -> 3u
            else -> 0u
        }

        reelData.pickUpJigging = when {
            binding.windingModeShortButton.isSelected -> 0u
            binding.windingModePauseButton.isSelected -> 1u
            binding.windingModeJiggingButton.isSelected -> 2u
            binding.windingModeOffButton.isSelected -> 3u
            else -> 0u
        }
        reelData.pickUpOutput = binding.shortWindingSeekBar.progress.toUInt()

        reelData.jiggingPattern = when {
            binding.jiggingPattern1Button.isSelected -> 0u
            binding.jiggingPattern2Button.isSelected -> 1u
            binding.jiggingPattern3Button.isSelected -> 2u
            binding.jiggingPatternRButton.isSelected -> 3u
            else -> 0u
        }
        // Progress 25 gives about 2.5. Float multiplication by 0.1 is not always exact.
        reelData.jiggingLength = binding.jiggingLengthSeekBar.progress * 0.1f
        reelData.jiggingSpeed = binding.jiggingSpeedSeekBar.progress.toUInt()
        reelData.jiggingInterval = binding.jiggingIntervalSeekBar.progress.toUInt()
        reelData.jiggingRange = binding.jiggingRangeSeekBar.progress.toUInt()

        reelData.alarm = if (binding.alarmOnButton.isSelected) 1u else 0u
        reelData.constSpeed = if (binding.fixedSpeedWindingOnButton.isSelected) 1u else 0u
        reelData.fallAssist = if (binding.fallAssistOnButton.isSelected) 1u else 0u
        // Off writes 0 whatever the bar shows, and on writes the bar progress. This matches the
        // load path, which treats any value above 0 as on.
        reelData.komaseTimer = if (binding.windingTimerOffButton.isSelected) 0u else binding.windingTimerSeekBar.progress.toUInt()
        reelData.fukaseMode = if (binding.fukaseModeOnButton.isSelected) 1u else 0u

        reelData.fukaseAlarm = if (binding.biteAlarmOnButton.isSelected) 1u else 0u
        // Written straight from progress, so the saved value is the number shown on the button.
        reelData.fukaseSens = binding.biteSensitivitySeekBar.progress.toUInt()
        reelData.fukaseClick = if (binding.fukaseClickOnButton.isSelected) 1u else 0u

        return reelData
    }

    /**
     * Enlarges or restores the label container next to a jigging bar; the other bars have no
     * branch and do nothing here. Length and speed pivot on the bottom-right corner, interval
     * pivots near the top-left, and range sets only pivotX.
     */
    private fun onDetectTrackingTouch(seekBar: SeekBar, scale: Float = 1f) {
        if (seekBar == binding.jiggingLengthSeekBar) binding.jiggingLengthTextView.parent.let {
            (it as ViewGroup).pivotX = it.width.toFloat()
            it.pivotY = it.height.toFloat()
            // Each change animates over 100 ms to the given scale, starting from the current
            // scale.
            it.animate().setDuration(100).scaleX(scale).scaleY(scale)
        }
        if (seekBar == binding.jiggingSpeedSeekBar) binding.jiggingSpeedTextView.parent.let {
            (it as ViewGroup).pivotX = it.width.toFloat()
            it.pivotY = it.height.toFloat()
            it.animate().setDuration(100).scaleX(scale).scaleY(scale)
        }
        if (seekBar == binding.jiggingIntervalSeekBar) binding.jiggingIntervalTextView.parent.let {
            (it as ViewGroup).pivotX = 0.2f
            it.pivotY = 0f
            it.animate().setDuration(100).scaleX(scale).scaleY(scale)
        }
        if (seekBar == binding.jiggingRangeSeekBar) binding.jiggingRangeTextView.parent.let {
            (it as ViewGroup).pivotX = it.width.toFloat()
            it.animate().setDuration(100).scaleX(scale).scaleY(scale)
        }
    }

    /* SeekBar.OnSeekBarChangeListener */

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Grows the label to 110% while the thumb is held; onStopTrackingTouch restores the
        // default scale of 1.
        onDetectTrackingTouch(seekBar, 1.1f)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar)
    }

    /**
     * Runs both from the seek bars and from setupWithCurrentValue. fromUser is never read, so both
     * paths render the same text.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar == binding.shortWindingSeekBar) {
            // 31 is shown as the high-speed label; any lower value is shown as its number.
            binding.shortWindingButton.text = if (progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
        }
        if (seekBar == binding.jiggingLengthSeekBar) {
            // Progress 25 gives 2.5 plus the unit. The same text goes to the button and, under a
            // bold label, at 1.2 times size to the text view.
            val text = String.format("%.1f%s", progress * 0.1f, getString(R.string.reel_line_length_unit))
            binding.jiggingLengthButton.text = text
            binding.jiggingLengthTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_jigging_length_label), StyleSpan(Typeface.BOLD), 17)
                .append("\n$text", RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.jiggingSpeedSeekBar) {
            // Unlike the other labels, speed sits on the same line as its label, joined by a space
            // instead of a newline.
            val text = if (progress != 31) progress.toString() else getString(R.string.reel_setting_line_speed_hi)
            binding.jiggingSpeedButton.text = text
            binding.jiggingSpeedTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_jigging_speed_label), StyleSpan(Typeface.BOLD), 17)
                .append(" $text", RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.jiggingIntervalSeekBar) {
            val text = String.format("%d%s", progress, getString(R.string.reel_setting_timer_second_unit))
            binding.jiggingIntervalButton.text = text
            binding.jiggingIntervalTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_jigging_interval_label), StyleSpan(Typeface.BOLD), 17)
                .append("\n$text", RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.jiggingRangeSeekBar) {
            // Progress 0 shows the switch-off text; any other value is shown with the length unit.
            val text = if (progress != 0) String.format("%d%s", progress, getString(R.string.reel_line_length_unit)) else getString(R.string.reel_setting_switch_off)
            binding.jiggingRangeButton.text = text
            binding.jiggingRangeTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_jigging_range_label), StyleSpan(Typeface.BOLD), 17)
                .append("\n$text", RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.windingTimerSeekBar) {
            binding.windingTimerButton.text = String.format("%d%s", progress, getString(R.string.reel_setting_timer_minute_unit))
        }
        if (seekBar == binding.biteSensitivitySeekBar) {
            // Sensitivity is shown as a bare number with no unit.
            binding.biteSensitivityButton.text = progress.toString()
        }
    }

    /* NumberPickerDialog.NumberPickerDialogListener */

    override fun onDataSet(dialog: NumberPickerDialog, result: Int) {
        // dialog.type holds the name produced by getResourceName when the picker was opened, and
        // it is turned back into the view id here.
        val id = resources.getIdentifier(dialog.type, "id", dialog.context?.packageName)
        // Searches the fragment's current view, so nothing happens if the view has already been
        // destroyed.
        val seekBar = view?.findViewById<SeekBar>(id)
        // A SeekBar clamps the value to its range, and a change fires onProgressChanged, so the
        // button label follows the picked value.
        seekBar?.progress = result
    }
}
