/*
 * Shows the reel's function settings as groups of mutually exclusive selector buttons and seek
 * bars, fills them from stored JSON, and sends the edited values to ReelSendActivity.
 * onViewCreated first wires every listener and then restores stored values, mostly by calling
 * performClick, so restoring runs through the same handlers a user triggers. Button isSelected
 * flags and seek bar progress are the only record of what has been edited, and
 * reelSettingFromCurrentState reads them back into a SettingDataParams. Numbers can also be
 * entered in a NumberPickerDialog, whose result lands on the matching seek bar in onDataSet. Some
 * rows are hidden or remapped depending on the model's app_alignment string.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanvalin.official.R
import com.lanvalin.official.activity.ReelSendActivity
import com.lanvalin.official.databinding.FragmentReelSettingBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.NumberPickerDialog

import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.SettingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams

/**
 * One object is the change listener for all seven seek bars, told apart by identity in
 * onProgressChanged. It is also the listener for every number picker this screen opens.
 */
class ReelSettingFragment : BaseFragment(), OnSeekBarChangeListener, NumberPickerDialog.NumberPickerDialogListener  {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentReelSettingBinding? = null
    /**
     * Holds the preview sound players created in setupClickListener. Entries are nullable because
     * MediaPlayer.create returns null when it cannot build a player. The list is released and
     * cleared in onDestroyView, so a recreated view builds a fresh set.
     */
    private val mediaPlayers = mutableListOf<MediaPlayer?>()
    /**
     * Throws when read outside the view's lifetime, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the screen name once per fragment creation, not once per view recreation.
        AnalyticsHelper.Companion.ERScreen.sendScreenName("機能設定")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the fragment framework attaches the returned root.
        _binding = FragmentReelSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the restore step drives the UI through performClick, which changes
        // nothing until the click listeners are registered.
        setupClickListener()
        setupWithCurrentValue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every preview player; the ?. skips entries where creation returned null.
        mediaPlayers.forEach { it?.release() }
        mediaPlayers.clear()
        // Dropping the binding lets the old view hierarchy be collected. Any later read of binding
        // throws.
        _binding = null
    }

    /**
     * Registers every handler. Most selector groups act as radio groups: each button's handler
     * sets isSelected on every member of the group to whether that member is the clicked view, so
     * only the clicked button ends up selected. Handlers within a group share an identical body,
     * so a change to one must be repeated in all of them. The drag and depth preview players are
     * also created here, and their handlers capture them.
     */
    private fun setupClickListener() {
        binding.subCounterOffButton.setOnClickListener() {
            binding.subCounterOffButton.isSelected = it == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = it == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = it == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = it == binding.subCounterWindingRemainingButton
        }
        binding.subCounterInverseButton.setOnClickListener() {
            binding.subCounterOffButton.isSelected = it == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = it == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = it == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = it == binding.subCounterWindingRemainingButton
        }
        binding.subCounterWindingSpeedButton.setOnClickListener() {
            binding.subCounterOffButton.isSelected = it == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = it == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = it == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = it == binding.subCounterWindingRemainingButton
        }
        binding.subCounterWindingRemainingButton.setOnClickListener() {
            binding.subCounterOffButton.isSelected = it == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = it == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = it == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = it == binding.subCounterWindingRemainingButton
        }
        // While fukase mode is on, an overlay sits over the sub counter row and catches taps. The
        // dialog explains the restriction. Its positive button turns fukase mode off through
        // performClick, and that handler also removes this overlay.
        binding.subCounterLayout.overlayView.setOnClickListener() {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.reel_setting_sub_counter_notice))
                .setNegativeButton("キャンセル") { _, _ ->
                }
                .setPositiveButton("ＯＦＦにする") { _, _ ->
                    binding.fukaseModeOffButton.performClick()
                }
                .create().show()
        }

        // Mega twin selector; reelSettingFromCurrentState saves it as 1 for automatic and 0
        // otherwise.
        binding.megaTwinAutomaticButton.setOnClickListener() {
            binding.megaTwinAutomaticButton.isSelected = it == binding.megaTwinAutomaticButton
            binding.megaTwinManualButton.isSelected = it == binding.megaTwinManualButton
        }
        binding.megaTwinManualButton.setOnClickListener() {
            binding.megaTwinAutomaticButton.isSelected = it == binding.megaTwinAutomaticButton
            binding.megaTwinManualButton.isSelected = it == binding.megaTwinManualButton
        }

        // Winding mode selector. Besides marking the selection, it enables the short winding seek
        // bar only in short mode and the four jigging seek bars only in jigging mode, and it
        // overlays each section while it is disabled. For example, clicking pause disables all
        // five bars and overlays both sections.
        binding.windingModeShortButton.setOnClickListener() {
            binding.windingModeShortButton.isSelected =
                it == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected =
                it == binding.windingModePauseButton
            binding.windingModeJiggingButton.isSelected =
                it == binding.windingModeJiggingButton
            binding.windingModeOffButton.isSelected = it == binding.windingModeOffButton
            binding.shortWindingSeekBar.isEnabled = it == binding.windingModeShortButton
            binding.shortWindingLayout.setShowsOverlayView(!binding.shortWindingSeekBar.isEnabled)
            binding.jiggingLengthSeekBar.isEnabled = it == binding.windingModeJiggingButton
            // The speed, interval and range bars copy the length bar's enabled state, so the
            // length bar must be assigned first.
            binding.jiggingSpeedSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingIntervalSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingRangeSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingPatternLayout.setShowsOverlayView(!binding.jiggingLengthSeekBar.isEnabled)
        }
        binding.windingModePauseButton.setOnClickListener() {
            binding.windingModeShortButton.isSelected =
                it == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected =
                it == binding.windingModePauseButton
            binding.windingModeJiggingButton.isSelected =
                it == binding.windingModeJiggingButton
            binding.windingModeOffButton.isSelected = it == binding.windingModeOffButton
            binding.shortWindingSeekBar.isEnabled = it == binding.windingModeShortButton
            binding.shortWindingLayout.setShowsOverlayView(!binding.shortWindingSeekBar.isEnabled)
            binding.jiggingLengthSeekBar.isEnabled = it == binding.windingModeJiggingButton
            binding.jiggingSpeedSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingIntervalSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingRangeSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingPatternLayout.setShowsOverlayView(!binding.jiggingLengthSeekBar.isEnabled)
        }
        binding.windingModeJiggingButton.setOnClickListener {
            binding.windingModeShortButton.isSelected =
                it == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected =
                it == binding.windingModePauseButton
            binding.windingModeJiggingButton.isSelected =
                it == binding.windingModeJiggingButton
            binding.windingModeOffButton.isSelected = it == binding.windingModeOffButton
            binding.shortWindingSeekBar.isEnabled = it == binding.windingModeShortButton
            binding.shortWindingLayout.setShowsOverlayView(!binding.shortWindingSeekBar.isEnabled)
            binding.jiggingLengthSeekBar.isEnabled = it == binding.windingModeJiggingButton
            binding.jiggingSpeedSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingIntervalSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingRangeSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingPatternLayout.setShowsOverlayView(!binding.jiggingLengthSeekBar.isEnabled)
        }
        binding.windingModeOffButton.setOnClickListener {
            binding.windingModeShortButton.isSelected =
                it == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected =
                it == binding.windingModePauseButton
            binding.windingModeJiggingButton.isSelected =
                it == binding.windingModeJiggingButton
            binding.windingModeOffButton.isSelected = it == binding.windingModeOffButton
            binding.shortWindingSeekBar.isEnabled = it == binding.windingModeShortButton
            binding.shortWindingLayout.setShowsOverlayView(!binding.shortWindingSeekBar.isEnabled)
            binding.jiggingLengthSeekBar.isEnabled = it == binding.windingModeJiggingButton
            binding.jiggingSpeedSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingIntervalSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingRangeSeekBar.isEnabled = binding.jiggingLengthSeekBar.isEnabled
            binding.jiggingPatternLayout.setShowsOverlayView(!binding.jiggingLengthSeekBar.isEnabled)
        }
        // The short winding value can be set by dragging this bar or through the picker opened by
        // the button below.
        binding.shortWindingSeekBar.setOnSeekBarChangeListener(this)
        // The picker receives the bar's current minimum, 31, the high-speed label, the button's
        // current text and the bar's resource name. onDataSet later resolves dialog.type back to
        // an id to find which bar gets the picked value. The ER300 branch of setupWithCurrentValue
        // lowers this minimum.
        binding.shortWindingButton.setOnClickListener() {
            val progress = binding.shortWindingSeekBar.min
            val text = (it as Button).text.toString()
            val high = getString(R.string.reel_setting_line_speed_hi)
            // getResourceName returns the package-qualified id name, which getIdentifier in
            // onDataSet can turn back into the view id.
            val resId = resources.getResourceName(binding.shortWindingSeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 31, "", high, 1f, "", resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }

        // Jigging pattern selector. Besides marking the selection, it swaps the illustration, the
        // caption under it and the guideline that bounds the length label. For example, pattern 3
        // shows reel_setting_jigging_3, a caption of its label in parentheses, and moves the
        // guideline to 0.61.
        binding.jiggingPattern1Button.setOnClickListener {
            binding.jiggingPattern1Button.isSelected = it == binding.jiggingPattern1Button
            binding.jiggingPattern2Button.isSelected = it == binding.jiggingPattern2Button
            binding.jiggingPattern3Button.isSelected = it == binding.jiggingPattern3Button
            binding.jiggingPatternRButton.isSelected = it == binding.jiggingPatternRButton
            binding.jiggingImageView.setImageResource(if (it == binding.jiggingPattern1Button) R.drawable.reel_setting_jigging_1
            else if (it == binding.jiggingPattern2Button) R.drawable.reel_setting_jigging_2
            else if (it == binding.jiggingPattern3Button) R.drawable.reel_setting_jigging_3
            else R.drawable.reel_setting_jigging_r)
            // Each caption wraps the pattern's label string in parentheses. Only the R caption is
            // drawn inverted, with a white background and black text across its whole length.
            binding.jiggingPatternTextView.text = if (it == binding.jiggingPattern1Button) "(" + getString(R.string.reel_setting_jigging_pattern_1_button) + ")"
            else if (it == binding.jiggingPattern2Button) "(" + getString(R.string.reel_setting_jigging_pattern_2_button) + ")"
            else if (it == binding.jiggingPattern3Button) "(" + getString(R.string.reel_setting_jigging_pattern_3_button) + ")"
            else if (it == binding.jiggingPatternRButton) SpannableStringBuilder().append(SpannableString("(" + getString(R.string.reel_setting_jigging_pattern_r_button) + ")").apply {
                setSpan(BackgroundColorSpan(Color.WHITE), 0, length, 0)
                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
            })
            else ""
            // Guideline fraction for each pattern: 1 → 0.45, 2 → 0.57, 3 → 0.61, R → 0.57.
            binding.jiggingLengthBottomGuideline.setGuidelinePercent(if (it == binding.jiggingPattern1Button) 0.45f
            else if (it == binding.jiggingPattern2Button) 0.57f
            else if (it == binding.jiggingPattern3Button) 0.61f
            else 0.57f)
        }
        binding.jiggingPattern2Button.setOnClickListener {
            binding.jiggingPattern1Button.isSelected = it == binding.jiggingPattern1Button
            binding.jiggingPattern2Button.isSelected = it == binding.jiggingPattern2Button
            binding.jiggingPattern3Button.isSelected = it == binding.jiggingPattern3Button
            binding.jiggingPatternRButton.isSelected = it == binding.jiggingPatternRButton
            binding.jiggingImageView.setImageResource(if (it == binding.jiggingPattern1Button) R.drawable.reel_setting_jigging_1
            else if (it == binding.jiggingPattern2Button) R.drawable.reel_setting_jigging_2
            else if (it == binding.jiggingPattern3Button) R.drawable.reel_setting_jigging_3
            else R.drawable.reel_setting_jigging_r)
            binding.jiggingPatternTextView.text = if (it == binding.jiggingPattern1Button) "(" + getString(R.string.reel_setting_jigging_pattern_1_button) + ")"
            else if (it == binding.jiggingPattern2Button) "(" + getString(R.string.reel_setting_jigging_pattern_2_button) + ")"
            else if (it == binding.jiggingPattern3Button) "(" + getString(R.string.reel_setting_jigging_pattern_3_button) + ")"
            else if (it == binding.jiggingPatternRButton) SpannableStringBuilder().append(SpannableString("(" + getString(R.string.reel_setting_jigging_pattern_r_button) + ")").apply {
                setSpan(BackgroundColorSpan(Color.WHITE), 0, length, 0)
                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
            })
            else ""
            binding.jiggingLengthBottomGuideline.setGuidelinePercent(if (it == binding.jiggingPattern1Button) 0.45f
            else if (it == binding.jiggingPattern2Button) 0.57f
            else if (it == binding.jiggingPattern3Button) 0.61f
            else 0.57f)
        }
        binding.jiggingPattern3Button.setOnClickListener {
            binding.jiggingPattern1Button.isSelected = it == binding.jiggingPattern1Button
            binding.jiggingPattern2Button.isSelected = it == binding.jiggingPattern2Button
            binding.jiggingPattern3Button.isSelected = it == binding.jiggingPattern3Button
            binding.jiggingPatternRButton.isSelected = it == binding.jiggingPatternRButton
            binding.jiggingImageView.setImageResource(if (it == binding.jiggingPattern1Button) R.drawable.reel_setting_jigging_1
            else if (it == binding.jiggingPattern2Button) R.drawable.reel_setting_jigging_2
            else if (it == binding.jiggingPattern3Button) R.drawable.reel_setting_jigging_3
            else R.drawable.reel_setting_jigging_r)
            binding.jiggingPatternTextView.text = if (it == binding.jiggingPattern1Button) "(" + getString(R.string.reel_setting_jigging_pattern_1_button) + ")"
            else if (it == binding.jiggingPattern2Button) "(" + getString(R.string.reel_setting_jigging_pattern_2_button) + ")"
            else if (it == binding.jiggingPattern3Button) "(" + getString(R.string.reel_setting_jigging_pattern_3_button) + ")"
            else if (it == binding.jiggingPatternRButton) SpannableStringBuilder().append(SpannableString("(" + getString(R.string.reel_setting_jigging_pattern_r_button) + ")").apply {
                setSpan(BackgroundColorSpan(Color.WHITE), 0, length, 0)
                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
            })
            else ""
            binding.jiggingLengthBottomGuideline.setGuidelinePercent(if (it == binding.jiggingPattern1Button) 0.45f
            else if (it == binding.jiggingPattern2Button) 0.57f
            else if (it == binding.jiggingPattern3Button) 0.61f
            else 0.57f)
        }
        binding.jiggingPatternRButton.setOnClickListener {
            binding.jiggingPattern1Button.isSelected = it == binding.jiggingPattern1Button
            binding.jiggingPattern2Button.isSelected = it == binding.jiggingPattern2Button
            binding.jiggingPattern3Button.isSelected = it == binding.jiggingPattern3Button
            binding.jiggingPatternRButton.isSelected = it == binding.jiggingPatternRButton
            binding.jiggingImageView.setImageResource(if (it == binding.jiggingPattern1Button) R.drawable.reel_setting_jigging_1
            else if (it == binding.jiggingPattern2Button) R.drawable.reel_setting_jigging_2
            else if (it == binding.jiggingPattern3Button) R.drawable.reel_setting_jigging_3
            else R.drawable.reel_setting_jigging_r)
            binding.jiggingPatternTextView.text = if (it == binding.jiggingPattern1Button) "(" + getString(R.string.reel_setting_jigging_pattern_1_button) + ")"
            else if (it == binding.jiggingPattern2Button) "(" + getString(R.string.reel_setting_jigging_pattern_2_button) + ")"
            else if (it == binding.jiggingPattern3Button) "(" + getString(R.string.reel_setting_jigging_pattern_3_button) + ")"
            else if (it == binding.jiggingPatternRButton) SpannableStringBuilder().append(SpannableString("(" + getString(R.string.reel_setting_jigging_pattern_r_button) + ")").apply {
                setSpan(BackgroundColorSpan(Color.WHITE), 0, length, 0)
                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
            })
            else ""
            binding.jiggingLengthBottomGuideline.setGuidelinePercent(if (it == binding.jiggingPattern1Button) 0.45f
            else if (it == binding.jiggingPattern2Button) 0.57f
            else if (it == binding.jiggingPattern3Button) 0.61f
            else 0.57f)
        }
        binding.jiggingLengthSeekBar.setOnSeekBarChangeListener(this)
        // Passes 0.1 together with the length unit. The length bar holds tenths, so progress 25 is
        // shown as 2.5 in onProgressChanged.
        binding.jiggingLengthButton.setOnClickListener() {
            val progress = 1
            val text = (it as Button).text.toString()
            val unit = getString(R.string.reel_line_length_unit)
            val resId = resources.getResourceName(binding.jiggingLengthSeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 100, "", "", 0.1f, unit, resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.jiggingSpeedSeekBar.setOnSeekBarChangeListener(this)
        // Speed passes the same 31 and high-speed label as short winding, matching
        // onProgressChanged, where 31 reads as the high-speed text for both bars.
        binding.jiggingSpeedButton.setOnClickListener() {
            val progress = 0
            val text = (it as Button).text.toString()
            val high = getString(R.string.reel_setting_line_speed_hi)
            val resId = resources.getResourceName(binding.jiggingSpeedSeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 31, "", high, 1f, "", resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.jiggingIntervalSeekBar.setOnSeekBarChangeListener(this)
        binding.jiggingIntervalButton.setOnClickListener() {
            val progress = 1
            val text = (it as Button).text.toString()
            val unit = getString(R.string.reel_setting_timer_second_unit)
            val resId = resources.getResourceName(binding.jiggingIntervalSeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 999, "", "", 1f, unit, resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.jiggingRangeSeekBar.setOnSeekBarChangeListener(this)
        // Range also passes the switch-off string; onProgressChanged shows that same string when
        // progress is 0.
        binding.jiggingRangeButton.setOnClickListener() {
            val progress = 0
            val text = (it as Button).text.toString()
            val low = getString(R.string.reel_setting_switch_off)
            val unit = getString(R.string.reel_line_length_unit)
            val resId = resources.getResourceName(binding.jiggingRangeSeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 999, low, "", 1f, unit, resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }

        // Alarm selector, saved as 1 for on and 0 for off.
        binding.alarmOnButton.setOnClickListener() {
            binding.alarmOnButton.isSelected = it == binding.alarmOnButton
            binding.alarmOffButton.isSelected = it == binding.alarmOffButton
        }
        binding.alarmOffButton.setOnClickListener() {
            binding.alarmOnButton.isSelected = it == binding.alarmOnButton
            binding.alarmOffButton.isSelected = it == binding.alarmOffButton
        }

        // While off is selected, the drag sound row is overlaid. The chosen sound button keeps its
        // selection, but saving ignores it because off is tested first there.
        binding.dragSoundOnButton.setOnClickListener() {
            binding.dragSoundOnButton.isSelected = it == binding.dragSoundOnButton
            binding.dragSoundOffButton.isSelected = it == binding.dragSoundOffButton
            binding.dragSoundLayout.setShowsOverlayView(binding.dragSoundOffButton.isSelected)
        }
        binding.dragSoundOffButton.setOnClickListener() {
            binding.dragSoundOnButton.isSelected = it == binding.dragSoundOnButton
            binding.dragSoundOffButton.isSelected = it == binding.dragSoundOffButton
            binding.dragSoundLayout.setShowsOverlayView(binding.dragSoundOffButton.isSelected)
        }
        // These players are created every time the view is set up and added to mediaPlayers so
        // that onDestroyView releases them. The handlers below capture these local references.
        val dragSound1Player = MediaPlayer.create(context, R.raw.sound_drag_1_1)
        val dragSound2Player = MediaPlayer.create(context, R.raw.sound_drag_2_1)
        val dragSound3Player = MediaPlayer.create(context, R.raw.sound_drag_3_1)
        mediaPlayers.addAll(listOf<MediaPlayer?>(dragSound1Player, dragSound2Player, dragSound3Player))
        // Choosing a drag sound also plays its preview once. Restoring sets isSelected directly
        // instead of clicking, so opening the screen plays no sound.
        binding.dragSound1Button.setOnClickListener() {
            binding.dragSound1Button.isSelected = it == binding.dragSound1Button
            binding.dragSound2Button.isSelected = it == binding.dragSound2Button
            binding.dragSound3Button.isSelected = it == binding.dragSound3Button
            if (binding.dragSound1Button.isSelected) dragSound1Player.start()
            if (binding.dragSound2Button.isSelected) dragSound2Player.start()
            if (binding.dragSound3Button.isSelected) dragSound3Player.start()
        }
        binding.dragSound2Button.setOnClickListener() {
            binding.dragSound1Button.isSelected = it == binding.dragSound1Button
            binding.dragSound2Button.isSelected = it == binding.dragSound2Button
            binding.dragSound3Button.isSelected = it == binding.dragSound3Button
            if (binding.dragSound1Button.isSelected) dragSound1Player.start()
            if (binding.dragSound2Button.isSelected) dragSound2Player.start()
            if (binding.dragSound3Button.isSelected) dragSound3Player.start()
        }
        binding.dragSound3Button.setOnClickListener() {
            binding.dragSound1Button.isSelected = it == binding.dragSound1Button
            binding.dragSound2Button.isSelected = it == binding.dragSound2Button
            binding.dragSound3Button.isSelected = it == binding.dragSound3Button
            if (binding.dragSound1Button.isSelected) dragSound1Player.start()
            if (binding.dragSound2Button.isSelected) dragSound2Player.start()
            if (binding.dragSound3Button.isSelected) dragSound3Player.start()
        }

        // Depth alarm switch. Off overlays the level rows, and the level selections stay as they
        // were.
        binding.depthAlarmOnButton.setOnClickListener() {
            binding.depthAlarmOnButton.isSelected = it == binding.depthAlarmOnButton
            binding.depthAlarmOffButton.isSelected = it == binding.depthAlarmOffButton
            binding.depthAlarmLayout.setShowsOverlayView(binding.depthAlarmOffButton.isSelected)
        }
        binding.depthAlarmOffButton.setOnClickListener() {
            binding.depthAlarmOnButton.isSelected = it == binding.depthAlarmOnButton
            binding.depthAlarmOffButton.isSelected = it == binding.depthAlarmOffButton
            binding.depthAlarmLayout.setShowsOverlayView(binding.depthAlarmOffButton.isSelected)
        }
        // These three players serve both the fall row and the rise row: level 1 plays the fl1
        // sound, level 2 the fl3 sound, level 3 the fl5 sound, and level 0 plays nothing.
        val depthAlarmFl1Player = MediaPlayer.create(context, R.raw.sound_debs_fl1)
        val depthAlarmFl3Player = MediaPlayer.create(context, R.raw.sound_debs_fl3)
        val depthAlarmFl5Player = MediaPlayer.create(context, R.raw.sound_debs_fl5)
        mediaPlayers.addAll(listOf<MediaPlayer?>(depthAlarmFl1Player, depthAlarmFl3Player, depthAlarmFl5Player))
        // Fall level selector for levels 0 to 3, saved as depthFallAlarm. For example, clicking
        // level 2 selects only that button and plays depthAlarmFl3Player.
        binding.depthAlarmFl0Button.setOnClickListener() {
            binding.depthAlarmFl0Button.isSelected = it == binding.depthAlarmFl0Button
            binding.depthAlarmFl1Button.isSelected = it == binding.depthAlarmFl1Button
            binding.depthAlarmFl2Button.isSelected = it == binding.depthAlarmFl2Button
            binding.depthAlarmFl3Button.isSelected = it == binding.depthAlarmFl3Button
            if (binding.depthAlarmFl1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmFl2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmFl3Button.isSelected) depthAlarmFl5Player.start()
        }
        binding.depthAlarmFl1Button.setOnClickListener() {
            binding.depthAlarmFl0Button.isSelected = it == binding.depthAlarmFl0Button
            binding.depthAlarmFl1Button.isSelected = it == binding.depthAlarmFl1Button
            binding.depthAlarmFl2Button.isSelected = it == binding.depthAlarmFl2Button
            binding.depthAlarmFl3Button.isSelected = it == binding.depthAlarmFl3Button
            if (binding.depthAlarmFl1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmFl2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmFl3Button.isSelected) depthAlarmFl5Player.start()
        }
        binding.depthAlarmFl2Button.setOnClickListener() {
            binding.depthAlarmFl0Button.isSelected = it == binding.depthAlarmFl0Button
            binding.depthAlarmFl1Button.isSelected = it == binding.depthAlarmFl1Button
            binding.depthAlarmFl2Button.isSelected = it == binding.depthAlarmFl2Button
            binding.depthAlarmFl3Button.isSelected = it == binding.depthAlarmFl3Button
            if (binding.depthAlarmFl1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmFl2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmFl3Button.isSelected) depthAlarmFl5Player.start()
        }
        binding.depthAlarmFl3Button.setOnClickListener() {
            binding.depthAlarmFl0Button.isSelected = it == binding.depthAlarmFl0Button
            binding.depthAlarmFl1Button.isSelected = it == binding.depthAlarmFl1Button
            binding.depthAlarmFl2Button.isSelected = it == binding.depthAlarmFl2Button
            binding.depthAlarmFl3Button.isSelected = it == binding.depthAlarmFl3Button
            if (binding.depthAlarmFl1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmFl2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmFl3Button.isSelected) depthAlarmFl5Player.start()
        }
        // Rise level selector. It has the same shape as the fall row, shares its players and is
        // saved as depthUpAlarm.
        binding.depthAlarmUp0Button.setOnClickListener() {
            binding.depthAlarmUp0Button.isSelected = it == binding.depthAlarmUp0Button
            binding.depthAlarmUp1Button.isSelected = it == binding.depthAlarmUp1Button
            binding.depthAlarmUp2Button.isSelected = it == binding.depthAlarmUp2Button
            binding.depthAlarmUp3Button.isSelected = it == binding.depthAlarmUp3Button
            if (binding.depthAlarmUp1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmUp2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmUp3Button.isSelected) depthAlarmFl5Player.start()
        }
        binding.depthAlarmUp1Button.setOnClickListener() {
            binding.depthAlarmUp0Button.isSelected = it == binding.depthAlarmUp0Button
            binding.depthAlarmUp1Button.isSelected = it == binding.depthAlarmUp1Button
            binding.depthAlarmUp2Button.isSelected = it == binding.depthAlarmUp2Button
            binding.depthAlarmUp3Button.isSelected = it == binding.depthAlarmUp3Button
            if (binding.depthAlarmUp1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmUp2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmUp3Button.isSelected) depthAlarmFl5Player.start()
        }
        binding.depthAlarmUp2Button.setOnClickListener() {
            binding.depthAlarmUp0Button.isSelected = it == binding.depthAlarmUp0Button
            binding.depthAlarmUp1Button.isSelected = it == binding.depthAlarmUp1Button
            binding.depthAlarmUp2Button.isSelected = it == binding.depthAlarmUp2Button
            binding.depthAlarmUp3Button.isSelected = it == binding.depthAlarmUp3Button
            if (binding.depthAlarmUp1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmUp2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmUp3Button.isSelected) depthAlarmFl5Player.start()
        }
        binding.depthAlarmUp3Button.setOnClickListener() {
            binding.depthAlarmUp0Button.isSelected = it == binding.depthAlarmUp0Button
            binding.depthAlarmUp1Button.isSelected = it == binding.depthAlarmUp1Button
            binding.depthAlarmUp2Button.isSelected = it == binding.depthAlarmUp2Button
            binding.depthAlarmUp3Button.isSelected = it == binding.depthAlarmUp3Button
            if (binding.depthAlarmUp1Button.isSelected) depthAlarmFl1Player.start()
            if (binding.depthAlarmUp2Button.isSelected) depthAlarmFl3Player.start()
            if (binding.depthAlarmUp3Button.isSelected) depthAlarmFl5Player.start()
        }

        // Fixed speed winding selector, saved as 1 for on and 0 for off.
        binding.fixedSpeedWindingOnButton.setOnClickListener() {
            binding.fixedSpeedWindingOnButton.isSelected = it == binding.fixedSpeedWindingOnButton
            binding.fixedSpeedWindingOffButton.isSelected = it == binding.fixedSpeedWindingOffButton
        }
        binding.fixedSpeedWindingOffButton.setOnClickListener() {
            binding.fixedSpeedWindingOnButton.isSelected = it == binding.fixedSpeedWindingOnButton
            binding.fixedSpeedWindingOffButton.isSelected = it == binding.fixedSpeedWindingOffButton
        }

        // Winding timer switch. On enables the seek bar, turns fukase mode off and writes the
        // bar's minutes onto the button. Off disables the bar, overlays the row and shows "-".
        // Because the text comes from the bar's progress, restoring sets the timer progress before
        // clicking here.
        binding.windingTimerOnButton.setOnClickListener() {
            binding.windingTimerOnButton.isSelected = it == binding.windingTimerOnButton
            binding.windingTimerOffButton.isSelected = it == binding.windingTimerOffButton
            binding.windingTimerSeekBar.isEnabled = binding.windingTimerOnButton.isSelected
            binding.windingTimerLayout.setShowsOverlayView(binding.windingTimerOffButton.isSelected)
            if (binding.windingTimerOnButton.isSelected) {
                // The winding timer and fukase mode exclude each other. The fukase-on handler
                // clicks the timer off in turn, and neither off handler clicks back, so the pair
                // cannot loop.
                binding.fukaseModeOffButton.performClick()
                binding.windingTimerButton.text = String.format("%d%s", binding.windingTimerSeekBar.progress, getString(R.string.reel_setting_timer_minute_unit))
            } else {
                binding.windingTimerButton.text = "-"
            }
        }
        binding.windingTimerOffButton.setOnClickListener() {
            binding.windingTimerOnButton.isSelected = it == binding.windingTimerOnButton
            binding.windingTimerOffButton.isSelected = it == binding.windingTimerOffButton
            binding.windingTimerSeekBar.isEnabled = binding.windingTimerOnButton.isSelected
            binding.windingTimerLayout.setShowsOverlayView(binding.windingTimerOffButton.isSelected)
            if (binding.windingTimerOnButton.isSelected) {
                binding.fukaseModeOffButton.performClick()
                binding.windingTimerButton.text = String.format("%d%s", binding.windingTimerSeekBar.progress, getString(R.string.reel_setting_timer_minute_unit))
            } else {
                binding.windingTimerButton.text = "-"
            }
        }
        binding.windingTimerSeekBar.setOnSeekBarChangeListener(this)
        // The timer picker passes 1, 99 and the minute unit. The picked value reaches the button
        // through onDataSet and onProgressChanged.
        binding.windingTimerButton.setOnClickListener() {
            val progress = 1
            val text = (it as Button).text.toString()
            val unit = getString(R.string.reel_setting_timer_minute_unit)
            val resId = resources.getResourceName(binding.windingTimerSeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 99, "", "", 1f, unit, resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }

        // Turning fukase mode on forces the sub counter to inverse and the winding timer off, then
        // overlays the sub counter row so it can't be changed directly. Turning it off only lifts
        // the overlay and leaves those choices as they are.
        binding.fukaseModeOnButton.setOnClickListener() {
            binding.fukaseModeOnButton.isSelected = it == binding.fukaseModeOnButton
            binding.fukaseModeOffButton.isSelected = it == binding.fukaseModeOffButton
            binding.subCounterLayout.setShowsOverlayView(binding.fukaseModeOnButton.isSelected)
            if (binding.fukaseModeOnButton.isSelected) {
                // performClick reaches the button even though the overlay has just been shown,
                // because it does not go through touch dispatch.
                binding.subCounterInverseButton.performClick()
                binding.windingTimerOffButton.performClick()
            }
            // Assigning layoutParams back requests a new layout. WRAP_CONTENT shows the fukase
            // pattern section, and a height of 0 collapses it.
            binding.fukaseModePatternLayout.layoutParams = binding.fukaseModePatternLayout.layoutParams.apply() {
                this.height = if (binding.fukaseModeOnButton.isSelected) ConstraintLayout.LayoutParams.WRAP_CONTENT
                else 0
            }
        }
        binding.fukaseModeOffButton.setOnClickListener() {
            binding.fukaseModeOnButton.isSelected = it == binding.fukaseModeOnButton
            binding.fukaseModeOffButton.isSelected = it == binding.fukaseModeOffButton
            binding.subCounterLayout.setShowsOverlayView(binding.fukaseModeOnButton.isSelected)
            if (binding.fukaseModeOnButton.isSelected) {
                binding.subCounterInverseButton.performClick()
                binding.windingTimerOffButton.performClick()
            }
            binding.fukaseModePatternLayout.layoutParams = binding.fukaseModePatternLayout.layoutParams.apply() {
                this.height = if (binding.fukaseModeOnButton.isSelected) ConstraintLayout.LayoutParams.WRAP_CONTENT
                else 0
            }
        }

        // Bite alarm selector, saved as fukaseAlarm: 1 for on, 0 for off.
        binding.biteAlarmOnButton.setOnClickListener() {
            binding.biteAlarmOnButton.isSelected = it == binding.biteAlarmOnButton
            binding.biteAlarmOffButton.isSelected = it == binding.biteAlarmOffButton
        }
        binding.biteAlarmOffButton.setOnClickListener() {
            binding.biteAlarmOnButton.isSelected = it == binding.biteAlarmOnButton
            binding.biteAlarmOffButton.isSelected = it == binding.biteAlarmOffButton
        }
        binding.biteSensitivitySeekBar.setOnSeekBarChangeListener(this)
        // The bite sensitivity picker passes 1 and 10 with no labels or unit, and the button shows
        // the raw progress number.
        binding.biteSensitivityButton.setOnClickListener() {
            val progress = 1
            val text = (it as Button).text.toString()
            val resId = resources.getResourceName(binding.biteSensitivitySeekBar.id)
            val dialog = NumberPickerDialog.newInstance(progress, 10, "", "", 1f, "", resId, text)
            dialog.setListener(this)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }

        // Fukase click selector, saved as fukaseClick: 1 for on, 0 for off.
        binding.fukaseClickOnButton.setOnClickListener() {
            binding.fukaseClickOnButton.isSelected = it == binding.fukaseClickOnButton
            binding.fukaseClickOffButton.isSelected = it == binding.fukaseClickOffButton
        }
        binding.fukaseClickOffButton.setOnClickListener() {
            binding.fukaseClickOnButton.isSelected = it == binding.fukaseClickOnButton
            binding.fukaseClickOffButton.isSelected = it == binding.fukaseClickOffButton
        }

        // Collects the edited state and opens ReelSendActivity with extra "type" set to 3 and the
        // settings object under "entity".
        binding.completeButton.setOnClickListener {
            val reelSendIntent = Intent(context, ReelSendActivity::class.java)
            // If no settings object comes back, the click ends here and no activity is started.
            val reelSettingData = reelSettingFromCurrentState() ?: return@setOnClickListener
            reelSendIntent.putExtra("type", 3)
            reelSendIntent.putExtra("entity", reelSettingData)
            startActivity(reelSendIntent)
        }

        // Leaves the screen by finishing the host activity, without saving anything.
        binding.topButton.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Restores the stored settings. It decodes the shipping data to get the model code and counter
     * type, then picks the first model config entry whose model_code and un_code equal those
     * trimmed values. Each stored setting is then replayed through the handlers a user would fire.
     * first throws when no entry matches, so the stored shipping data must correspond to an entry
     * in the stored model config.
     */
    private fun setupWithCurrentValue() {
        val gson = Utils.getUIntGson()
        val shippingDataParams = gson.fromJson(Settings.getReelShippingData(requireContext()).reelShippingData, ShippingDataParams::class.java)
        // Trimmed because the match below is exact string equality.
        val modelCode = shippingDataParams.modelName.trim()
        val counterType = shippingDataParams.counterType.trim()
        val reelModelConfigEntity = gson.fromJson(Settings.getReelModelConfig(requireContext()).reelModelConfig, ReelModelConfigEntity::class.java)
        // The matched entry supplies both the displayed model name and the app_alignment string
        // that drives the model-specific hiding further down.
        reelModelConfigEntity.model_data.first{it.model_attribute.model_code == modelCode && it.model_attribute.un_code == counterType}.let {
            val settingDataParams = gson.fromJson(Settings.getReelSettingData(requireContext()).reelSettingData, SettingDataParams::class.java)
            binding.modelText.text = it.model_attribute.name
            // A value outside 0 to 3 matches no branch and leaves all four sub counter buttons
            // unselected; saving then falls back to 0.
            when (settingDataParams.subCounterDisp) {
                0u -> binding.subCounterOffButton.performClick()
                1u -> binding.subCounterInverseButton.performClick()
                2u -> binding.subCounterWindingSpeedButton.performClick()
                3u -> binding.subCounterWindingRemainingButton.performClick()
            }
            // Only 1 selects automatic; any other stored value selects manual.
            if (settingDataParams.megaTwin.toInt() == 1) binding.megaTwinAutomaticButton.performClick() else binding.megaTwinManualButton.performClick()
            // Generic mode mapping: 0 short, 1 pause, 2 jigging, 3 off. The ER300 branch below
            // clicks again with a different mapping.
            when (settingDataParams.pickUpJigging) {
                0u -> binding.windingModeShortButton.performClick()
                1u -> binding.windingModePauseButton.performClick()
                2u -> binding.windingModeJiggingButton.performClick()
                3u -> binding.windingModeOffButton.performClick()
            }
            // Assigning progress fires onProgressChanged only when the value changes, so every
            // assignment here is followed by an explicit call. That keeps the button and label
            // text right even when the stored value equals the current progress.
            binding.shortWindingSeekBar.progress = settingDataParams.pickUpOutput.toInt()
            onProgressChanged(binding.shortWindingSeekBar, binding.shortWindingSeekBar.progress, false)
            when (settingDataParams.jiggingPattern) {
                0u -> binding.jiggingPattern1Button.performClick()
                1u -> binding.jiggingPattern2Button.performClick()
                2u -> binding.jiggingPattern3Button.performClick()
                3u -> binding.jiggingPatternRButton.performClick()
            }
            // The stored length is a float in whole units, and the bar holds tenths, truncated:
            // 2.5 → 25, and 2.55 → 25 as well.
            binding.jiggingLengthSeekBar.progress = (settingDataParams.jiggingLength * 10).toInt()
            onProgressChanged(binding.jiggingLengthSeekBar, binding.jiggingLengthSeekBar.progress, false)
            binding.jiggingSpeedSeekBar.progress = settingDataParams.jiggingSpeed.toInt()
            onProgressChanged(binding.jiggingSpeedSeekBar, binding.jiggingSpeedSeekBar.progress, false)
            binding.jiggingIntervalSeekBar.progress = settingDataParams.jiggingInterval.toInt()
            onProgressChanged(binding.jiggingIntervalSeekBar, binding.jiggingIntervalSeekBar.progress, false)
            binding.jiggingRangeSeekBar.progress = settingDataParams.jiggingRange.toInt()
            onProgressChanged(binding.jiggingRangeSeekBar, binding.jiggingRangeSeekBar.progress, false)
            // The timer progress is set before the on/off click below, because the on handler
            // copies the progress into the button text and the off handler overwrites it with "-".
            // For example, komaseTimer 0 selects off and shows "-", while 15 selects on and shows
            // 15 with the minute unit.
            binding.windingTimerSeekBar.progress = settingDataParams.komaseTimer.toInt()
            onProgressChanged(binding.windingTimerSeekBar, binding.windingTimerSeekBar.progress, false)
            // Any positive timer turns the timer on, which also clicks fukase off. If fukaseMode
            // is also 1, the fukase click further down turns the timer off again, so fukase wins
            // and the timer is saved back as 0.
            if (settingDataParams.komaseTimer > 0.toUInt()) binding.windingTimerOnButton.performClick() else binding.windingTimerOffButton.performClick()
            if (settingDataParams.alarm.toInt() == 1) binding.alarmOnButton.performClick() else binding.alarmOffButton.performClick()
            // dragAlarm 0 to 2 means on with that sound, and 3 or more means off. The sound is
            // marked with isSelected so no preview plays.
            if (settingDataParams.dragAlarm < 3u) binding.dragSoundOnButton.performClick() else binding.dragSoundOffButton.performClick()
            when (settingDataParams.dragAlarm) {
                0u -> binding.dragSound1Button.isSelected = true
                1u -> binding.dragSound2Button.isSelected = true
                2u -> binding.dragSound3Button.isSelected = true
            }
            if (settingDataParams.constSpeed.toInt() == 1) binding.fixedSpeedWindingOnButton.performClick() else binding.fixedSpeedWindingOffButton.performClick()
            if (settingDataParams.depthAlarm.toInt() == 1) binding.depthAlarmOnButton.performClick() else binding.depthAlarmOffButton.performClick()
            // Levels are restored through isSelected rather than performClick, so opening the
            // screen plays no alarm preview.
            when (settingDataParams.depthFallAlarm) {
                0u -> binding.depthAlarmFl0Button.isSelected = true
                1u -> binding.depthAlarmFl1Button.isSelected = true
                2u -> binding.depthAlarmFl2Button.isSelected = true
                3u -> binding.depthAlarmFl3Button.isSelected = true
            }
            when (settingDataParams.depthUpAlarm) {
                0u -> binding.depthAlarmUp0Button.isSelected = true
                1u -> binding.depthAlarmUp1Button.isSelected = true
                2u -> binding.depthAlarmUp2Button.isSelected = true
                3u -> binding.depthAlarmUp3Button.isSelected = true
            }
            // This comes after the timer restore on purpose, so that fukase mode on clears a
            // stored timer, as traced above.
            if (settingDataParams.fukaseMode.toInt() == 1) binding.fukaseModeOnButton.performClick() else binding.fukaseModeOffButton.performClick()
            if (settingDataParams.fukaseAlarm.toInt() == 1) binding.biteAlarmOnButton.performClick() else binding.biteAlarmOffButton.performClick()
            binding.biteSensitivitySeekBar.progress = settingDataParams.fukaseSens.toInt()
            onProgressChanged(binding.biteSensitivitySeekBar, binding.biteSensitivitySeekBar.progress, false)
            if (settingDataParams.fukaseClick.toInt() == 1) binding.fukaseClickOnButton.performClick() else binding.fukaseClickOffButton.performClick()
            // Model-specific rows. An app_alignment containing ER100 hides fukase mode, the sub
            // counter, fixed speed winding and the winding timer. The checks are independent and
            // use either contains or exact equality, so one string can hit several blocks. For
            // example, ER200A hits both the ER200 block and the exact ER200A block.
            if (it.map_attribute.app_alignment.contains("ER100")) {
                (binding.fukaseModeOnButton.parent as ViewGroup).visibility = View.GONE
                binding.fukaseModePatternLayout.visibility = View.GONE
                binding.subCounterTextView.visibility = View.GONE
                binding.subCounterLayout.visibility = View.GONE
                binding.subCounterNoticeTextView.visibility = View.GONE
                (binding.fixedSpeedWindingOnButton.parent as ViewGroup).visibility = View.GONE
                (binding.windingTimerOnButton.parent as ViewGroup).visibility = View.GONE
                binding.windingTimerLayout.visibility = View.GONE
            }
            // Any alignment containing ER200 hides fukase mode, the sub counter notice and fixed
            // speed winding, but keeps the sub counter itself.
            if (it.map_attribute.app_alignment.contains("ER200")) {
                (binding.fukaseModeOnButton.parent as ViewGroup).visibility = View.GONE
                binding.fukaseModePatternLayout.visibility = View.GONE
                binding.subCounterNoticeTextView.visibility = View.GONE
                (binding.fixedSpeedWindingOnButton.parent as ViewGroup).visibility = View.GONE
            }
            // The drag sound row is hidden only for the exact string ER200A.
            if ("ER200A" == it.map_attribute.app_alignment) {
                (binding.dragSoundOnButton.parent as ViewGroup).visibility = View.GONE
                binding.dragSoundLayout.visibility = View.GONE
            }
            // Drag sound and depth alarm are hidden for any alignment containing ER300 and for
            // exactly ER400A.
            if (it.map_attribute.app_alignment.contains("ER300") || "ER400A" == it.map_attribute.app_alignment) {
                (binding.dragSoundOnButton.parent as ViewGroup).visibility = View.GONE
                binding.dragSoundLayout.visibility = View.GONE
                (binding.depthAlarmOnButton.parent as ViewGroup).visibility = View.GONE
                binding.depthAlarmLayout.visibility = View.GONE
            }
            // Exactly ER300 has no pause mode. The label is rebuilt from the short and jigging
            // strings, pause is hidden, and the stored pickUpJigging is read as 0 short, 1
            // jigging, 2 off. This overrides the generic clicks above, and
            // reelSettingFromCurrentState shifts the value back when saving.
            if ("ER300" == it.map_attribute.app_alignment) {
                binding.windingModeTextView.text = String.format("%s/%s", getString(R.string.reel_setting_winding_mode_short_button), getString(R.string.reel_setting_winding_mode_jigging_button))
                binding.windingModePauseButton.visibility = View.GONE
                when (settingDataParams.pickUpJigging) {
                    0u -> binding.windingModeShortButton.performClick()
                    1u -> binding.windingModeJiggingButton.performClick()
                    2u -> binding.windingModeOffButton.performClick()
                }
                // The lowered minimum lets 0 be shown. Progress is assigned again because, if the
                // stored value was below the earlier minimum, the first assignment was clamped to
                // that minimum. The short winding picker also reads this minimum.
                binding.shortWindingSeekBar.min = 0
                binding.shortWindingSeekBar.progress = settingDataParams.pickUpOutput.toInt()
                onProgressChanged(binding.shortWindingSeekBar, binding.shortWindingSeekBar.progress, false)
            }
            // ER1800BLE hides fukase mode and its notice. This is the only place the code makes
            // the mega twin row visible.
            if ("ER1800BLE" == it.map_attribute.app_alignment) {
                (binding.fukaseModeOnButton.parent as ViewGroup).visibility = View.GONE
                binding.fukaseModePatternLayout.visibility = View.GONE
                binding.subCounterNoticeTextView.visibility = View.GONE
                binding.megaTwinLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the settings to send. It starts from the stored SettingDataParams, so fields this
     * screen does not edit keep their stored values, then overwrites each edited field from button
     * selections and seek bar progress. Each group falls back to a default when no button is
     * selected. Like setupWithCurrentValue, it throws if no model config entry matches.
     */
    private fun reelSettingFromCurrentState(): SettingDataParams? {
        val gson = Utils.getUIntGson()
        val shippingDataParams = gson.fromJson(Settings.getReelShippingData(requireContext()).reelShippingData, ShippingDataParams::class.java)
        val modelCode = shippingDataParams.modelName.trim()
        val counterType = shippingDataParams.counterType.trim()
        val reelModelConfigEntity = gson.fromJson(Settings.getReelModelConfig(requireContext()).reelModelConfig, ReelModelConfigEntity::class.java)
        reelModelConfigEntity.model_data.first{it.model_attribute.model_code == modelCode && it.model_attribute.un_code == counterType}.let {
            val settingDataParams = gson.fromJson(Settings.getReelSettingData(requireContext()).reelSettingData, SettingDataParams::class.java)
            // With no selection the value falls back to 0, the same as the off button.
            settingDataParams.subCounterDisp = if (binding.subCounterOffButton.isSelected) 0u
            else if (binding.subCounterInverseButton.isSelected) 1u
            else if (binding.subCounterWindingSpeedButton.isSelected) 2u
            else if (binding.subCounterWindingRemainingButton.isSelected) 3u
            else 0u
            settingDataParams.megaTwin = if (binding.megaTwinAutomaticButton.isSelected) 1u
            else 0u
            settingDataParams.pickUpJigging = if (binding.windingModeShortButton.isSelected) 0u
            else if (binding.windingModePauseButton.isSelected) 1u
            else if (binding.windingModeJiggingButton.isSelected) 2u
            else if (binding.windingModeOffButton.isSelected) 3u
            else 0u
            settingDataParams.pickUpOutput = binding.shortWindingSeekBar.progress.toUInt()
            settingDataParams.jiggingPattern = if (binding.jiggingPattern1Button.isSelected) 0u
            else if (binding.jiggingPattern2Button.isSelected) 1u
            else if (binding.jiggingPattern3Button.isSelected) 2u
            else if (binding.jiggingPatternRButton.isSelected) 3u
            else 0u
            // Turns tenths back into units: progress 25 → 2.5, stored as a float and so not exact.
            settingDataParams.jiggingLength = binding.jiggingLengthSeekBar.progress * 0.1f
            settingDataParams.jiggingSpeed = binding.jiggingSpeedSeekBar.progress.toUInt()
            settingDataParams.jiggingInterval = binding.jiggingIntervalSeekBar.progress.toUInt()
            settingDataParams.jiggingRange = binding.jiggingRangeSeekBar.progress.toUInt()
            settingDataParams.alarm = if (binding.alarmOnButton.isSelected) 1u
            else 0u
            // Off is tested first, so a sound button that stays selected is ignored while drag
            // sound is off. For example, off with sound 2 still selected saves 3.
            settingDataParams.dragAlarm = if (binding.dragSoundOffButton.isSelected) 3u
            else if (binding.dragSound1Button.isSelected) 0u
            else if (binding.dragSound2Button.isSelected) 1u
            else if (binding.dragSound3Button.isSelected) 2u
            else 3u
            settingDataParams.depthAlarm = if (binding.depthAlarmOnButton.isSelected) 1u
            else 0u
            settingDataParams.depthFallAlarm = if (binding.depthAlarmFl0Button.isSelected) 0u
            else if (binding.depthAlarmFl1Button.isSelected) 1u
            else if (binding.depthAlarmFl2Button.isSelected) 2u
            else if (binding.depthAlarmFl3Button.isSelected) 3u
            else 0u
            settingDataParams.depthUpAlarm = if (binding.depthAlarmUp0Button.isSelected) 0u
            else if (binding.depthAlarmUp1Button.isSelected) 1u
            else if (binding.depthAlarmUp2Button.isSelected) 2u
            else if (binding.depthAlarmUp3Button.isSelected) 3u
            else 0u
            settingDataParams.constSpeed = if (binding.fixedSpeedWindingOnButton.isSelected) 1u
            else 0u
            // Off writes 0, which restoring reads as timer off. On writes the minutes, for example
            // 15.
            settingDataParams.komaseTimer = if (binding.windingTimerOffButton.isSelected) 0u
            else binding.windingTimerSeekBar.progress.toUInt()
            settingDataParams.fukaseMode = if (binding.fukaseModeOnButton.isSelected) 1u
            else 0u
            settingDataParams.fukaseAlarm = if (binding.biteAlarmOnButton.isSelected) 1u
            else 0u
            settingDataParams.fukaseSens = binding.biteSensitivitySeekBar.progress.toUInt()
            settingDataParams.fukaseClick = if (binding.fukaseClickOnButton.isSelected) 1u
            else 0u
            // Reverses the ER300 mapping: jigging 2 → 1, off 3 → 2, and short stays 0. Pause (1)
            // cannot be selected there because its button is hidden.
            if ("ER300" == it.map_attribute.app_alignment) {
                if (settingDataParams.pickUpJigging > 0u) settingDataParams.pickUpJigging -= 1u
            }
            return settingDataParams
        }
    }

    /**
     * Enlarges or restores the label container of the four jigging bars over 100 ms; the other
     * bars get no animation. Pivots are in pixels: length and speed grow from their bottom-right
     * corner, interval from a point at its top-left, and range from its right edge with pivotY
     * left as it was.
     */
    private fun onDetectTrackingTouch(seekBar: SeekBar, scale:Float = 1f) {
        if (seekBar == binding.jiggingLengthSeekBar) {
            (binding.jiggingLengthTextView.parent as ViewGroup).let {
                // Pivot at the container's bottom-right corner, so the label grows up and to the
                // left.
                it.pivotX = it.width.toFloat()
                it.pivotY = it.height.toFloat()
                it.animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.jiggingSpeedSeekBar) {
            (binding.jiggingSpeedTextView.parent as ViewGroup).let {
                it.pivotX = it.width.toFloat()
                it.pivotY = it.height.toFloat()
                it.animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        // A pivot of 0.2 px by 0 px is effectively the top-left corner, so this label grows down
        // and to the right.
        if (seekBar == binding.jiggingIntervalSeekBar) {
            (binding.jiggingIntervalTextView.parent as ViewGroup).let {
                it.pivotX = 0.2f
                it.pivotY = 0f
                it.animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.jiggingRangeSeekBar) {
            (binding.jiggingRangeTextView.parent as ViewGroup).let {
                it.pivotX = it.width.toFloat()
                it.animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
    }

    /**
     * Grows the label to 110% while the thumb is held.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar, 1.1f)
    }

    /**
     * The default scale of 1 restores the label size when the thumb is released.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar)
    }

    /**
     * Rewrites the text for whichever bar changed. setupWithCurrentValue also calls it directly
     * with fromUser false. Each branch compares by identity, so one call updates at most one bar's
     * views.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // 31 is shown as the high-speed string; any other value is shown as its number, for
        // example 12 → "12".
        if (seekBar == binding.shortWindingSeekBar) binding.shortWindingButton.text = if (progress == 31) getString(R.string.reel_setting_line_speed_hi)
                                                                                       else progress.toString()
        if (seekBar == binding.jiggingLengthSeekBar) {
            // Progress 25 becomes "2.5" followed by the length unit. The same text goes on the
            // picker button and, under a bold label, into the two-line text view.
            val text = String.format("%.1f%s", progress * 0.1f, getString(R.string.reel_line_length_unit))
            binding.jiggingLengthButton.text = text
            // The label text is bold and the value below it is drawn at 1.2 times the size. The
            // speed label puts a space before its value instead of a line break.
            binding.jiggingLengthTextView.text = SpannableStringBuilder().append(getString(R.string.reel_setting_jigging_length_label), StyleSpan(Typeface.BOLD), 17)
                                                                         .append("\n" + text, RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.jiggingSpeedSeekBar) {
            val text = if (progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
            binding.jiggingSpeedButton.text = text
            binding.jiggingSpeedTextView.text = SpannableStringBuilder().append(getString(R.string.reel_setting_jigging_speed_label), StyleSpan(Typeface.BOLD), 17)
                                                                        .append(" " + text, RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.jiggingIntervalSeekBar) {
            val text = String.format("%d%s", progress, getString(R.string.reel_setting_timer_second_unit))
            binding.jiggingIntervalButton.text = text
            binding.jiggingIntervalTextView.text = SpannableStringBuilder().append(getString(R.string.reel_setting_jigging_interval_label), StyleSpan(Typeface.BOLD), 17)
                                                                           .append("\n" + text, RelativeSizeSpan(1.2f), 34)
        }
        if (seekBar == binding.jiggingRangeSeekBar) {
            // 0 shows the switch-off string; any other value shows the number with the length
            // unit, for example 30 → "30" plus the unit.
            val text = if (progress == 0) getString(R.string.reel_setting_switch_off)
                       else String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            binding.jiggingRangeButton.text = text
            binding.jiggingRangeTextView.text = SpannableStringBuilder().append(getString(R.string.reel_setting_jigging_range_label), StyleSpan(Typeface.BOLD), 17)
                                                                        .append("\n" + text, RelativeSizeSpan(1.2f), 34)
        }
        // Minutes text for the timer button. When restoring with the timer off, the off handler
        // replaces it with "-".
        if (seekBar == binding.windingTimerSeekBar) binding.windingTimerButton.text = String.format("%d%s", progress, getString(R.string.reel_setting_timer_minute_unit))
        if (seekBar == binding.biteSensitivitySeekBar) binding.biteSensitivityButton.text = progress.toString()
    }

    /**
     * Applies a picker result. dialog.type is resolved as an id resource name, and the matching
     * SeekBar in this fragment's view gets the value.
     */
    override fun onDataSet(dialog: NumberPickerDialog, result: Int) {
        val id = resources.getIdentifier(dialog.type, "id", dialog.context?.packageName)
        // Assigning progress clamps the value to the bar's range and fires onProgressChanged when
        // the value changes, which updates the button text. With no view present, the result is
        // dropped.
        view?.findViewById<SeekBar>(id)?.progress = result
    }
}
