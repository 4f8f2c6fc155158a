/*
 * Shows and edits the stored reel settings for one model, then passes the edited settings to
 * ReelSendActivity. onViewCreated first wires every button group and seek bar in
 * setupClickListener. setupWithCurrentValue then reads the stored shipping data, model config and
 * setting data and replays them into the view, mostly through performClick, so the listeners that
 * react to taps also build the initial state. Each option lives only in the selected state of its
 * buttons and the progress of its seek bars: onProgressChanged turns progress into button and
 * label text, and the number picker writes back into a bar through onDataSet. When the complete
 * button is tapped, reelSettingFromCurrentState reads those view states back into a
 * SettingDataParams; several listeners click buttons in other groups so that the modes, the
 * winding timer and fukase mode stay consistent.
 */
package com.lanvalin.official.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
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
import com.lanvalin.official.databinding.FragmentReelSettingEr300jigBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.NumberPickerDialog
import com.google.gson.Gson
import java.util.NoSuchElementException
import kotlin.math.roundToInt
import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.SettingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams

/**
 * Acts as the listener for all of its seek bars and for every number picker dialog it opens, so
 * onProgressChanged, the tracking callbacks and onDataSet each work out which view called them by
 * comparing it with the binding's views.
 */
class ReelSettingFragmentER300JIG : BaseFragment(), SeekBar.OnSeekBarChangeListener, NumberPickerDialog.NumberPickerDialogListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; apart from the stored data, the view is
     * the only place the edited settings are held.
     */
    private var _binding: FragmentReelSettingEr300jigBinding? = null
    /**
     * The !! throws when this is read before onCreateView or after onDestroyView, so listeners and
     * callbacks may only run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Holds the preview players that setupClickListener creates for the drag and depth sounds;
     * onDestroyView releases them, and every rebuild of the view adds a fresh set.
     */
    private val mediaPlayers = mutableListOf<MediaPlayer?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the screen name is reported once per fragment instance, not each
        // time the view is rebuilt.
        AnalyticsHelper.Companion.ERScreen.sendScreenName("機能設定")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container; the returned root becomes the fragment's view.
        _binding = FragmentReelSettingEr300jigBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners must be registered first, because setupWithCurrentValue restores state by
        // clicking buttons and setting progress, and dependent views only update through those
        // listeners.
        setupClickListener()
        setupWithCurrentValue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the creation of the players in setupClickListener during onViewCreated;
        // clearing the list keeps released players from being released again after a later
        // rebuild.
        mediaPlayers.forEach { it?.release() }
        mediaPlayers.clear()
        _binding = null
    }

    /**
     * Registers every click and seek bar listener. Each button group acts as a radio group: one
     * shared listener selects the tapped view and deselects its siblings by comparing the view
     * argument with each button. Some listeners also click buttons in other groups, so the order
     * of the later performClick calls in setupWithCurrentValue matters.
     */
    private fun setupClickListener() {
        // After any click exactly one of the four sub counter buttons is selected, since each
        // compares itself with v.
        val subCounterListener = View.OnClickListener { v ->
            binding.subCounterOffButton.isSelected = v == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = v == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = v == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = v == binding.subCounterWindingRemainingButton
        }
        binding.subCounterOffButton.setOnClickListener(subCounterListener)
        binding.subCounterInverseButton.setOnClickListener(subCounterListener)
        binding.subCounterWindingSpeedButton.setOnClickListener(subCounterListener)
        binding.subCounterWindingRemainingButton.setOnClickListener(subCounterListener)
        // The overlay covers the sub counter group while fukase mode is on. Tapping it opens a
        // confirmation whose positive button clicks fukaseModeOffButton, which also removes this
        // overlay; the negative button only closes the dialog.
        binding.subCounterLayout.overlayView.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.reel_setting_sub_counter_notice))
                .setNegativeButton("キャンセル") { _, _ -> }
                .setPositiveButton("ＯＦＦにする") { _, _ -> binding.fukaseModeOffButton.performClick() }
                .create()
                .show()
        }
        // Chooses which of the jigging and winding option layouts is visible; the sub-mode
        // selection inside each layout is left to the mode listeners below.
        val actionModeListener = View.OnClickListener { v ->
            binding.actionModeJiggingButton.isSelected = v == binding.actionModeJiggingButton
            binding.jiggingModeLayout.visibility = if (v == binding.actionModeJiggingButton) View.VISIBLE else View.GONE
            binding.actionModeWindingButton.isSelected = v == binding.actionModeWindingButton
            binding.windingModeLayout.visibility = if (v == binding.actionModeWindingButton) View.VISIBLE else View.GONE
        }
        binding.actionModeJiggingButton.setOnClickListener(actionModeListener)
        binding.actionModeWindingButton.setOnClickListener(actionModeListener)
        // Choosing any jigging mode, off included, forces winding mode to off, disables the short
        // winding bar and covers its layout, so the two modes never both hold a non-off choice.
        // Only the detail layout of the selected jigging mode stays visible.
        val jiggingModeListener = View.OnClickListener { v ->
            binding.jiggingModeOnePitchJerkButton.isSelected = v == binding.jiggingModeOnePitchJerkButton
            binding.jiggingModeOnePitchPauseButton.isSelected = v == binding.jiggingModeOnePitchPauseButton
            binding.jiggingModeCombinationJerkButton.isSelected = v == binding.jiggingModeCombinationJerkButton
            binding.jiggingModeOffButton.isSelected = v == binding.jiggingModeOffButton
            binding.windingModeShortButton.isSelected = false
            binding.windingModePauseButton.isSelected = false
            binding.windingModeOffButton.isSelected = true
            binding.shortWindingSeekBar.isEnabled = false
            binding.shortWindingLayout.setShowsOverlayView(true)
            // Visibility is read back from isSelected, which was set just above, so only the
            // detail layout of the tapped jigging mode stays visible.
            binding.pitchJerk.onePitchJerkLayout.visibility = if (binding.jiggingModeOnePitchJerkButton.isSelected) View.VISIBLE else View.GONE
            binding.pitchPause.onePitchPauseLayout.visibility = if (binding.jiggingModeOnePitchPauseButton.isSelected) View.VISIBLE else View.GONE
            binding.combinationJerk.combinationJerkLayout.visibility = if (binding.jiggingModeCombinationJerkButton.isSelected) View.VISIBLE else View.GONE
            binding.jiggingOff.jiggingModeOffLayout.visibility = if (binding.jiggingModeOffButton.isSelected) View.VISIBLE else View.GONE
        }
        binding.jiggingModeOnePitchJerkButton.setOnClickListener(jiggingModeListener)
        binding.jiggingModeOnePitchPauseButton.setOnClickListener(jiggingModeListener)
        binding.jiggingModeCombinationJerkButton.setOnClickListener(jiggingModeListener)
        binding.jiggingModeOffButton.setOnClickListener(jiggingModeListener)
        // With custom off, the overlay covers the detail bars, the bars are reset to fixed steps
        // (length 9, speed 25, interval 4, range 30) and then disabled. With custom on, the bars
        // keep their values and can be dragged. Setting progress updates the button and label text
        // through onProgressChanged whenever the value changes.
        val pitchJerkCustomListener = View.OnClickListener { v ->
            binding.pitchJerk.onePitchJerkCustomOffButton.isSelected = v == binding.pitchJerk.onePitchJerkCustomOffButton
            binding.pitchJerk.onePitchJerkCustomOnButton.isSelected = v == binding.pitchJerk.onePitchJerkCustomOnButton
            binding.pitchJerk.onePitchJerkCustomLayout.setShowsOverlayView(binding.pitchJerk.onePitchJerkCustomOffButton.isSelected)
            if (binding.pitchJerk.onePitchJerkCustomOffButton.isSelected) {
                binding.pitchJerk.onePitchJerkLengthSeekBar.progress = 9
                binding.pitchJerk.onePitchJerkSpeedSeekBar.progress = 25
                binding.pitchJerk.onePitchJerkIntervalSeekBar.progress = 4
                binding.pitchJerk.onePitchJerkRangeSeekBar.progress = 30
            }

            // Enabling follows the on button, so the bars can only be dragged in custom mode; the
            // picker buttons are not disabled here.
            val isActivated = binding.pitchJerk.onePitchJerkCustomOnButton.isSelected
            binding.pitchJerk.onePitchJerkLengthSeekBar.isEnabled = isActivated
            binding.pitchJerk.onePitchJerkSpeedSeekBar.isEnabled = isActivated
            binding.pitchJerk.onePitchJerkIntervalSeekBar.isEnabled = isActivated
            binding.pitchJerk.onePitchJerkRangeSeekBar.isEnabled = isActivated
        }
        binding.pitchJerk.onePitchJerkCustomOffButton.setOnClickListener(pitchJerkCustomListener)
        binding.pitchJerk.onePitchJerkCustomOnButton.setOnClickListener(pitchJerkCustomListener)
        // Works like the one-pitch-jerk custom listener, but off also selects pattern 3 and uses 8
        // as its interval preset.
        val pitchPauseCustomListener = View.OnClickListener { v ->
            binding.pitchPause.onePitchPauseCustomOffButton.isSelected = v == binding.pitchPause.onePitchPauseCustomOffButton
            binding.pitchPause.onePitchPauseCustomOnButton.isSelected = v == binding.pitchPause.onePitchPauseCustomOnButton
            binding.pitchPause.onePitchPauseCustomLayout.setShowsOverlayView(binding.pitchPause.onePitchPauseCustomOffButton.isSelected)
            if (binding.pitchPause.onePitchPauseCustomOffButton.isSelected) {
                // Clicked before the presets and the enabling below, so the pattern listener's own
                // enabling of the interval bar is overridden a few lines later.
                binding.pitchPause.jiggingPattern3Button.performClick()
                binding.pitchPause.onePitchPauseLengthSeekBar.progress = 9
                binding.pitchPause.onePitchPauseSpeedSeekBar.progress = 25
                binding.pitchPause.onePitchPauseIntervalSeekBar.progress = 8
                binding.pitchPause.onePitchPauseRangeSeekBar.progress = 30
            }

            val isActivated = binding.pitchPause.onePitchPauseCustomOnButton.isSelected
            binding.pitchPause.onePitchPauseLengthSeekBar.isEnabled = isActivated
            binding.pitchPause.onePitchPauseSpeedSeekBar.isEnabled = isActivated
            binding.pitchPause.onePitchPauseIntervalSeekBar.isEnabled = isActivated
            binding.pitchPause.onePitchPauseRangeSeekBar.isEnabled = isActivated

            // Running the pattern listener again for pattern 2 or 3 re-enables the interval bar
            // and removes its overlay after the lines above set them from the custom state. With
            // custom off, pattern 3 is always selected at this point, so the interval bar ends up
            // enabled while the other three stay disabled.
            if (binding.pitchPause.jiggingPattern2Button.isSelected) {
                binding.pitchPause.jiggingPattern2Button.performClick()
            }
            if (binding.pitchPause.jiggingPattern3Button.isSelected) {
                binding.pitchPause.jiggingPattern3Button.performClick()
            }
        }
        binding.pitchPause.onePitchPauseCustomOffButton.setOnClickListener(pitchPauseCustomListener)
        binding.pitchPause.onePitchPauseCustomOnButton.setOnClickListener(pitchPauseCustomListener)
        // Same scheme for combination jerk with seven bars. The off presets are winding length 10,
        // winding speed 31 (shown as the hi speed text), length 9, speed 25, interval 4, count 5
        // and range 50.
        val combinationJerkCustomListener = View.OnClickListener { v ->
            binding.combinationJerk.combinationJerkCustomOffButton.isSelected = v == binding.combinationJerk.combinationJerkCustomOffButton
            binding.combinationJerk.combinationJerkCustomOnButton.isSelected = v == binding.combinationJerk.combinationJerkCustomOnButton
            binding.combinationJerk.combinationJerkCustomLayout.setShowsOverlayView(binding.combinationJerk.combinationJerkCustomOffButton.isSelected)
            if (binding.combinationJerk.combinationJerkCustomOffButton.isSelected) {
                binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress = 10
                binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress = 31
                binding.combinationJerk.combinationJerkLengthSeekBar.progress = 9
                binding.combinationJerk.combinationJerkSpeedSeekBar.progress = 25
                binding.combinationJerk.combinationJerkIntervalSeekBar.progress = 4
                binding.combinationJerk.combinationJerkCountSeekBar.progress = 5
                binding.combinationJerk.combinationJerkRangeSeekBar.progress = 50
            }

            val isActivated = binding.combinationJerk.combinationJerkCustomOnButton.isSelected
            binding.combinationJerk.combinationJerkWindingLengthSeekBar.isEnabled = isActivated
            binding.combinationJerk.combinationJerkWindingSpeedSeekBar.isEnabled = isActivated
            binding.combinationJerk.combinationJerkLengthSeekBar.isEnabled = isActivated
            binding.combinationJerk.combinationJerkSpeedSeekBar.isEnabled = isActivated
            binding.combinationJerk.combinationJerkIntervalSeekBar.isEnabled = isActivated
            binding.combinationJerk.combinationJerkCountSeekBar.isEnabled = isActivated
            binding.combinationJerk.combinationJerkRangeSeekBar.isEnabled = isActivated
        }
        binding.combinationJerk.combinationJerkCustomOffButton.setOnClickListener(combinationJerkCustomListener)
        binding.combinationJerk.combinationJerkCustomOnButton.setOnClickListener(combinationJerkCustomListener)
        // Selecting a one-pitch-pause pattern swaps the illustration and the bracketed caption,
        // and shows the extra R text only for R. It moves three guidelines so the length and
        // interval balloons sit on the chosen picture. Whatever the custom state, it also enables
        // the interval bar and removes its overlay.
        val jiggingPatternListener = View.OnClickListener { v ->
            binding.pitchPause.jiggingPattern1Button.isSelected = v == binding.pitchPause.jiggingPattern1Button
            binding.pitchPause.jiggingPattern2Button.isSelected = v == binding.pitchPause.jiggingPattern2Button
            binding.pitchPause.jiggingPattern3Button.isSelected = v == binding.pitchPause.jiggingPattern3Button
            binding.pitchPause.jiggingPatternRButton.isSelected = v == binding.pitchPause.jiggingPatternRButton
            binding.pitchPause.onePitchPauseIntervalLayout.setShowsOverlayView(false)
            binding.pitchPause.onePitchPauseIntervalSeekBar.isEnabled = true
            binding.pitchPause.onePitchPauseImageView.setImageResource(
                if (v == binding.pitchPause.jiggingPattern1Button) R.drawable.reel_setting_one_pitch_pause_1
                else if (v == binding.pitchPause.jiggingPattern2Button) R.drawable.reel_setting_one_pitch_pause_2
                else if (v == binding.pitchPause.jiggingPattern3Button) R.drawable.reel_setting_one_pitch_pause_3
                else R.drawable.reel_setting_one_pitch_pause_r
            )
            binding.pitchPause.jiggingPatternTextView.text =
                if (v == binding.pitchPause.jiggingPattern1Button) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_1_button))
                else if (v == binding.pitchPause.jiggingPattern2Button) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_2_button))
                else if (v == binding.pitchPause.jiggingPattern3Button) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_3_button))
                else if (v == binding.pitchPause.jiggingPatternRButton) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_r_button))
                else ""
            binding.pitchPause.jiggingPatternRTextView.visibility = if (binding.pitchPause.jiggingPatternRButton.isSelected) View.VISIBLE else View.GONE
            // Guideline percents are fractions of the parent layout; for example, pattern 2 puts
            // the bottom of the length balloon at 0.9.
            binding.pitchPause.onePitchPauseLengthBottomGuideline.setGuidelinePercent(
                if (v == binding.pitchPause.jiggingPattern1Button) 0.94f
                else if (v == binding.pitchPause.jiggingPattern2Button) 0.9f
                else if (v == binding.pitchPause.jiggingPattern3Button) 0.97f
                else 1f
            )
            // The first value is the interval balloon's horizontal center and the second its
            // bottom; for example, pattern 2 gives 0.34 and 0.33. Any view other than patterns 1
            // to 3 falls through to the R pair.
            val guidelinePercent: Pair<Float, Float> = (
                if (v == binding.pitchPause.jiggingPattern1Button) 0.16f to 0.48f
                else if (v == binding.pitchPause.jiggingPattern2Button) 0.34f to 0.33f
                else if (v == binding.pitchPause.jiggingPattern3Button) 0.17f to 0.57f
                else 0.17f to 0.68f
            )
            binding.pitchPause.onePitchPauseIntervalHorizontalCenterGuideline.setGuidelinePercent(guidelinePercent.first)
            binding.pitchPause.onePitchPauseIntervalBottomGuideline.setGuidelinePercent(guidelinePercent.second)
            (binding.pitchPause.onePitchPauseIntervalTextView.parent as ViewGroup?)?.setBackgroundResource(
                if (v == binding.pitchPause.jiggingPattern1Button || v == binding.pitchPause.jiggingPattern2Button) R.drawable.reel_setting_one_pitch_jerk_interval_balloon
                else R.drawable.reel_setting_one_pitch_pause_interval_balloon
            )
        }
        binding.pitchPause.jiggingPattern1Button.setOnClickListener(jiggingPatternListener)
        binding.pitchPause.jiggingPattern2Button.setOnClickListener(jiggingPatternListener)
        binding.pitchPause.jiggingPattern3Button.setOnClickListener(jiggingPatternListener)
        binding.pitchPause.jiggingPatternRButton.setOnClickListener(jiggingPatternListener)
        // Each seek bar reports to this fragment. The button paired with it opens a
        // NumberPickerDialog, and the chosen number comes back through onDataSet.
        binding.pitchJerk.onePitchJerkLengthSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Min and max are progress steps, because onDataSet writes the result straight into
        // progress. With scale 0.1, steps 1 to 100 match the tenths shown on the button, 0.1 to
        // 10.0 length units. The button's current text is passed in as the starting value.
        binding.pitchJerk.onePitchJerkLengthButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 100,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 0.1f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.pitchJerk.onePitchJerkLengthSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchJerk.onePitchJerkSpeedSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Speeds run from 1 to 31 without scaling. The hi text passed as jaMessage is what
        // onProgressChanged shows at 31, so the current value handed over can be that text rather
        // than a number.
        binding.pitchJerk.onePitchJerkSpeedButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 31,
                jaDirectInputMessage = "",
                jaMessage = getString(R.string.reel_setting_line_speed_hi),
                scale = 1.0f,
                unitMessage = "",
                type = resources.getResourceName(binding.pitchJerk.onePitchJerkSpeedSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchJerk.onePitchJerkIntervalSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Interval steps 1 to 100 are tenths of the second unit; step 25 shows as 2.5 followed by
        // the unit.
        binding.pitchJerk.onePitchJerkIntervalButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 100,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 0.1f,
                unitMessage = getString(R.string.reel_setting_timer_second_unit),
                type = resources.getResourceName(binding.pitchJerk.onePitchJerkIntervalSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchJerk.onePitchJerkRangeSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Range is the one kind of picker that starts at 0. Step 0 shows the switch-off text
        // passed here as jaDirectInputMessage, and every other step shows whole length units.
        binding.pitchJerk.onePitchJerkRangeButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 0,
                max = 100,
                jaDirectInputMessage = getString(R.string.reel_setting_switch_off),
                jaMessage = "",
                scale = 1.0f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.pitchJerk.onePitchJerkRangeSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseLengthSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // The one-pitch-pause pickers use the same ranges, scales and units as the one-pitch-jerk
        // ones above but target the pause bars.
        binding.pitchPause.onePitchPauseLengthButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 100,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 0.1f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.pitchPause.onePitchPauseLengthSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseSpeedSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.pitchPause.onePitchPauseSpeedButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 31,
                jaDirectInputMessage = "",
                jaMessage = getString(R.string.reel_setting_line_speed_hi),
                scale = 1.0f,
                unitMessage = "",
                type = resources.getResourceName(binding.pitchPause.onePitchPauseSpeedSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseIntervalSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.pitchPause.onePitchPauseIntervalButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 100,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 0.1f,
                unitMessage = getString(R.string.reel_setting_timer_second_unit),
                type = resources.getResourceName(binding.pitchPause.onePitchPauseIntervalSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseRangeSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.pitchPause.onePitchPauseRangeButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 0,
                max = 100,
                jaDirectInputMessage = getString(R.string.reel_setting_switch_off),
                jaMessage = "",
                scale = 1.0f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.pitchPause.onePitchPauseRangeSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkWindingLengthSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // The combination winding length runs in whole units from 1 to 30, unlike the other
        // lengths, which are tenths; it is saved as an unsigned integer rather than a float.
        binding.combinationJerk.combinationJerkWindingLengthButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 30,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 1.0f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.combinationJerk.combinationJerkWindingLengthSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkWindingSpeedSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.combinationJerk.combinationJerkWindingSpeedButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 31,
                jaDirectInputMessage = "",
                jaMessage = getString(R.string.reel_setting_line_speed_hi),
                scale = 1.0f,
                unitMessage = "",
                type = resources.getResourceName(binding.combinationJerk.combinationJerkWindingSpeedSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkLengthSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.combinationJerk.combinationJerkLengthButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 100,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 0.1f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.combinationJerk.combinationJerkLengthSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkSpeedSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.combinationJerk.combinationJerkSpeedButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 31,
                jaDirectInputMessage = "",
                jaMessage = getString(R.string.reel_setting_line_speed_hi),
                scale = 1.0f,
                unitMessage = "",
                type = resources.getResourceName(binding.combinationJerk.combinationJerkSpeedSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkIntervalSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.combinationJerk.combinationJerkIntervalButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 100,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 0.1f,
                unitMessage = getString(R.string.reel_setting_timer_second_unit),
                type = resources.getResourceName(binding.combinationJerk.combinationJerkIntervalSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkCountSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Counts run from 1 to 10 in whole steps and are shown with the count unit.
        binding.combinationJerk.combinationJerkCountButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 10,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 1.0f,
                unitMessage = getString(R.string.reel_setting_jigging_count_unit),
                type = resources.getResourceName(binding.combinationJerk.combinationJerkCountSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkRangeSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        binding.combinationJerk.combinationJerkRangeButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 0,
                max = 100,
                jaDirectInputMessage = getString(R.string.reel_setting_switch_off),
                jaMessage = "",
                scale = 1.0f,
                unitMessage = getString(R.string.reel_line_length_unit),
                type = resources.getResourceName(binding.combinationJerk.combinationJerkRangeSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        // Mirrors the jigging mode listener: any winding choice resets jigging to off and shows
        // only the jigging-off layout. The short winding bar can be used only in short mode, and
        // its overlay is shown exactly when the bar is disabled.
        val windingModeListener = View.OnClickListener { v ->
            binding.windingModeShortButton.isSelected = v == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected = v == binding.windingModePauseButton
            binding.windingModeOffButton.isSelected = v == binding.windingModeOffButton
            binding.shortWindingSeekBar.isEnabled = v == binding.windingModeShortButton
            binding.shortWindingLayout.setShowsOverlayView(!binding.shortWindingSeekBar.isEnabled)
            binding.jiggingModeOnePitchJerkButton.isSelected = false
            binding.jiggingModeOnePitchPauseButton.isSelected = false
            binding.jiggingModeCombinationJerkButton.isSelected = false
            binding.jiggingModeOffButton.isSelected = true
            binding.pitchJerk.onePitchJerkLayout.visibility = View.GONE
            binding.pitchPause.onePitchPauseLayout.visibility = View.GONE
            binding.combinationJerk.combinationJerkLayout.visibility = View.GONE
            binding.jiggingOff.jiggingModeOffLayout.visibility = View.VISIBLE
        }
        binding.windingModeShortButton.setOnClickListener(windingModeListener)
        binding.windingModePauseButton.setOnClickListener(windingModeListener)
        binding.windingModeOffButton.setOnClickListener(windingModeListener)
        binding.shortWindingSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Uses the same 1 to 31 speed scale as the jigging speeds, with 31 shown as the hi text.
        binding.shortWindingButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 31,
                jaDirectInputMessage = "",
                jaMessage = getString(R.string.reel_setting_line_speed_hi),
                scale = 1.0f,
                unitMessage = "",
                type = resources.getResourceName(binding.shortWindingSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        // Off covers the sound choice with an overlay but keeps whichever sound button was
        // selected; when saving, off is checked before the sound buttons.
        val dragSoundListener = View.OnClickListener { v ->
            binding.dragSoundOnButton.isSelected = v == binding.dragSoundOnButton
            binding.dragSoundOffButton.isSelected = v == binding.dragSoundOffButton
            binding.dragSoundLayout.setShowsOverlayView(binding.dragSoundOffButton.isSelected)
        }
        binding.dragSoundOnButton.setOnClickListener(dragSoundListener)
        binding.dragSoundOffButton.setOnClickListener(dragSoundListener)
        // Created up front so that a tap only has to call start; they are added to mediaPlayers
        // below so that onDestroyView releases them.
        val dragMediaPlayer1 = MediaPlayer.create(context, R.raw.sound_drag_1_1)
        val dragMediaPlayer2 = MediaPlayer.create(context, R.raw.sound_drag_2_1)
        val dragMediaPlayer3 = MediaPlayer.create(context, R.raw.sound_drag_3_1)
        // Selecting a sound plays its preview. setupWithCurrentValue sets isSelected directly
        // instead of clicking, so no sound plays when the screen opens.
        val dragSoundTypeListener = View.OnClickListener { v ->
            binding.dragSound1Button.isSelected = v == binding.dragSound1Button
            binding.dragSound2Button.isSelected = v == binding.dragSound2Button
            binding.dragSound3Button.isSelected = v == binding.dragSound3Button
            if (binding.dragSound1Button.isSelected) dragMediaPlayer1.start()
            if (binding.dragSound2Button.isSelected) dragMediaPlayer2.start()
            if (binding.dragSound3Button.isSelected) dragMediaPlayer3.start()
        }
        binding.dragSound1Button.setOnClickListener(dragSoundTypeListener)
        binding.dragSound2Button.setOnClickListener(dragSoundTypeListener)
        binding.dragSound3Button.setOnClickListener(dragSoundTypeListener)
        val depthAlarmListener = View.OnClickListener { v ->
            binding.depthAlarmOnButton.isSelected = v == binding.depthAlarmOnButton
            binding.depthAlarmOffButton.isSelected = v == binding.depthAlarmOffButton
            // The overlay covers the fall and up choices while the depth alarm is off; the
            // selected choices are kept.
            binding.depthAlarmLayout.setShowsOverlayView(binding.depthAlarmOffButton.isSelected)
        }
        binding.depthAlarmOnButton.setOnClickListener(depthAlarmListener)
        binding.depthAlarmOffButton.setOnClickListener(depthAlarmListener)
        // These three players serve both the fall group and the up group below.
        val depthfl1MediaPlayer = MediaPlayer.create(context, R.raw.sound_debs_fl1)
        val depthfl3MediaPlayer = MediaPlayer.create(context, R.raw.sound_debs_fl3)
        val depthfl5MediaPlayer = MediaPlayer.create(context, R.raw.sound_debs_fl5)
        // Added only once all six exist; from here on this list owns them.
        mediaPlayers += listOf(dragMediaPlayer1, dragMediaPlayer2, dragMediaPlayer3, depthfl1MediaPlayer, depthfl3MediaPlayer, depthfl5MediaPlayer)
        // Button 0 plays nothing; buttons 1, 2 and 3 play the fl1, fl3 and fl5 players in that
        // order.
        val depthAlarmFlListener = View.OnClickListener { v ->
            binding.depthAlarmFl0Button.isSelected = v == binding.depthAlarmFl0Button
            binding.depthAlarmFl1Button.isSelected = v == binding.depthAlarmFl1Button
            binding.depthAlarmFl2Button.isSelected = v == binding.depthAlarmFl2Button
            binding.depthAlarmFl3Button.isSelected = v == binding.depthAlarmFl3Button
            if (binding.depthAlarmFl1Button.isSelected) depthfl1MediaPlayer.start()
            if (binding.depthAlarmFl2Button.isSelected) depthfl3MediaPlayer.start()
            if (binding.depthAlarmFl3Button.isSelected) depthfl5MediaPlayer.start()
        }
        binding.depthAlarmFl0Button.setOnClickListener(depthAlarmFlListener)
        binding.depthAlarmFl1Button.setOnClickListener(depthAlarmFlListener)
        binding.depthAlarmFl2Button.setOnClickListener(depthAlarmFlListener)
        binding.depthAlarmFl3Button.setOnClickListener(depthAlarmFlListener)
        // Uses the same three players, with the same button-to-player mapping as the fall group.
        val depthAlarmUpListener = View.OnClickListener { v ->
            binding.depthAlarmUp0Button.isSelected = v == binding.depthAlarmUp0Button
            binding.depthAlarmUp1Button.isSelected = v == binding.depthAlarmUp1Button
            binding.depthAlarmUp2Button.isSelected = v == binding.depthAlarmUp2Button
            binding.depthAlarmUp3Button.isSelected = v == binding.depthAlarmUp3Button
            if (binding.depthAlarmUp1Button.isSelected) depthfl1MediaPlayer.start()
            if (binding.depthAlarmUp2Button.isSelected) depthfl3MediaPlayer.start()
            if (binding.depthAlarmUp3Button.isSelected) depthfl5MediaPlayer.start()
        }
        binding.depthAlarmUp0Button.setOnClickListener(depthAlarmUpListener)
        binding.depthAlarmUp1Button.setOnClickListener(depthAlarmUpListener)
        binding.depthAlarmUp2Button.setOnClickListener(depthAlarmUpListener)
        binding.depthAlarmUp3Button.setOnClickListener(depthAlarmUpListener)
        // The alarm and the fixed speed winding choice below are plain two-state groups that do
        // not touch other groups.
        val alarmListener = View.OnClickListener { v ->
            binding.alarmOnButton.isSelected = v == binding.alarmOnButton
            binding.alarmOffButton.isSelected = v == binding.alarmOffButton
        }
        binding.alarmOnButton.setOnClickListener(alarmListener)
        binding.alarmOffButton.setOnClickListener(alarmListener)
        val fixedSpeedWindingListener = View.OnClickListener { v ->
            binding.fixedSpeedWindingOnButton.isSelected = v == binding.fixedSpeedWindingOnButton
            binding.fixedSpeedWindingOffButton.isSelected = v == binding.fixedSpeedWindingOffButton
        }
        binding.fixedSpeedWindingOnButton.setOnClickListener(fixedSpeedWindingListener)
        binding.fixedSpeedWindingOffButton.setOnClickListener(fixedSpeedWindingListener)
        // Turning the timer on clicks fukase mode off and shows the bar's current progress in
        // minutes on the button. Off disables and covers the bar and shows a dash. Because
        // fukaseListener in turn clicks the timer off, the timer and fukase mode are never both
        // on.
        val windingTimerListener = View.OnClickListener { v ->
            binding.windingTimerOnButton.isSelected = v == binding.windingTimerOnButton
            binding.windingTimerOffButton.isSelected = v == binding.windingTimerOffButton
            binding.windingTimerSeekBar.isEnabled = binding.windingTimerOnButton.isSelected
            binding.windingTimerLayout.setShowsOverlayView(binding.windingTimerOffButton.isSelected)
            if (binding.windingTimerOnButton.isSelected) {
                binding.fukaseModeOffButton.performClick()
                binding.windingTimerButton.text = String.format(
                    "%d%s",
                    binding.windingTimerSeekBar.progress,
                    getString(R.string.reel_setting_timer_minute_unit)
                )
            } else {
                // The dash replaces the minutes text that onProgressChanged writes, and it stays
                // until the bar or the on button changes it.
                binding.windingTimerButton.text = "-"
            }
        }
        binding.windingTimerOnButton.setOnClickListener(windingTimerListener)
        binding.windingTimerOffButton.setOnClickListener(windingTimerListener)
        binding.windingTimerSeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Timer steps are whole minutes from 1 to 99. The picked value sets the bar, and
        // onProgressChanged then rewrites this button's text in minutes.
        binding.windingTimerButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 99,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 1.0f,
                unitMessage = getString(R.string.reel_setting_timer_minute_unit),
                type = resources.getResourceName(binding.windingTimerSeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        // Turning fukase mode on covers the sub counter with the overlay that leads to the
        // confirmation dialog, forces the sub counter to inverse and turns the winding timer off.
        // The pattern layout collapses to height 0 when fukase mode is off and wraps its content
        // when it is on.
        val fukaseListener = View.OnClickListener { v ->
            binding.fukaseModeOnButton.isSelected = v == binding.fukaseModeOnButton
            binding.fukaseModeOffButton.isSelected = v == binding.fukaseModeOffButton
            binding.subCounterLayout.setShowsOverlayView(binding.fukaseModeOnButton.isSelected)
            if (binding.fukaseModeOnButton.isSelected) {
                binding.subCounterInverseButton.performClick()
                binding.windingTimerOffButton.performClick()
            }
            // The params are assigned back rather than only mutated, because setting layout params
            // requests a new layout, which makes the height change take effect.
            binding.fukaseModePatternLayout.layoutParams = binding.fukaseModePatternLayout.layoutParams.apply {
                height = if (binding.fukaseModeOnButton.isSelected) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
        }
        binding.fukaseModeOnButton.setOnClickListener(fukaseListener)
        binding.fukaseModeOffButton.setOnClickListener(fukaseListener)
        val fukaseAlarmListener = View.OnClickListener { v ->
            binding.biteAlarmOnButton.isSelected = v == binding.biteAlarmOnButton
            binding.biteAlarmOffButton.isSelected = v == binding.biteAlarmOffButton
        }
        binding.biteAlarmOnButton.setOnClickListener(fukaseAlarmListener)
        binding.biteAlarmOffButton.setOnClickListener(fukaseAlarmListener)
        binding.biteSensitivitySeekBar.setOnSeekBarChangeListener(this@ReelSettingFragmentER300JIG)
        // Bite sensitivity is a plain number from 1 to 10, with no unit and no scaling.
        binding.biteSensitivityButton.setOnClickListener { view ->
            val dialog = NumberPickerDialog.newInstance(
                min = 1,
                max = 10,
                jaDirectInputMessage = "",
                jaMessage = "",
                scale = 1.0f,
                unitMessage = "",
                type = resources.getResourceName(binding.biteSensitivitySeekBar.id),
                currentValue = (view as Button).text.toString()
            )
            dialog.setListener(this@ReelSettingFragmentER300JIG)
            dialog.show(parentFragmentManager, "NumberPickerDialog")
        }
        val buttonClickListener = View.OnClickListener { v ->
            binding.fukaseClickOnButton.isSelected = v == binding.fukaseClickOnButton
            binding.fukaseClickOffButton.isSelected = v == binding.fukaseClickOffButton
        }
        binding.fukaseClickOnButton.setOnClickListener(buttonClickListener)
        binding.fukaseClickOffButton.setOnClickListener(buttonClickListener)
        // Builds the setting from the view and opens ReelSendActivity with it and a type of 3; a
        // null result leaves the screen as it is.
        binding.completeButton.setOnClickListener {
            val entity = reelSettingFromCurrentState() ?: return@setOnClickListener
            val intent = Intent(context, ReelSendActivity::class.java)
            intent.putExtra("type", 3)
            intent.putExtra("entity", entity)
            startActivity(intent)
        }
        // Closes the whole host activity, not just this fragment.
        binding.topButton.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Restores the view from stored data. The model is looked up by the trimmed model name and
     * counter type from the shipping data; if no model config entry matches both,
     * NoSuchElementException escapes from onViewCreated. The settings are then replayed in a fixed
     * order, because some clicks change other groups: for example, the timer is applied before
     * fukase mode, so a stored fukase mode of 1 wins and turns the timer off again.
     */
    private fun setupWithCurrentValue() {
        var (modelName, counterType) = Utils.getUIntGson()
            .fromJson(Settings.getReelShippingData(requireContext()).reelShippingData, ShippingDataParams::class.java)
            .run {
                // Both values are trimmed before they are compared with the model config
                // attributes.
                this.modelName.trim().toString() to this.counterType.trim().toString()
            }
        val modelData = Utils.getUIntGson()
            .fromJson(Settings.getReelModelConfig(requireContext()).reelModelConfig, ReelModelConfigEntity::class.java)
            .model_data
            .firstOrNull {
                modelName == it.model_attribute.model_code && counterType == it.model_attribute.un_code
            }
        if (modelData == null) {
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
        // Parsed with the same Gson setup as the two documents above; its fields decide which
        // buttons are clicked below.
        val entity = Utils.getUIntGson()
            .fromJson(Settings.getReelSettingData(requireContext()).reelSettingData, SettingDataParams::class.java)
        binding.modelText.text = modelData.model_attribute.name
        // Values outside 0 to 3 click nothing and leave no sub counter button selected; saving
        // then writes 0.
        when (entity.subCounterDisp) {
            0u -> binding.subCounterOffButton.performClick()
            1u -> binding.subCounterInverseButton.performClick()
            2u -> binding.subCounterWindingSpeedButton.performClick()
            3u -> binding.subCounterWindingRemainingButton.performClick()
        }
        // 0 or 1 shows the winding layout and 2 to 4 the jigging layout. Any other value clicks
        // neither, so both layouts keep the visibility they were inflated with.
        if (entity.pickUpJigging in 0u..1u) {
            binding.actionModeWindingButton.performClick()
        }
        if (entity.pickUpJigging in 2u..4u) {
            binding.actionModeJiggingButton.performClick()
        }
        // The sub-mode click comes after the layout click so that it can reset the other mode to
        // off. For a value such as 5, jigging off is clicked first and winding off second, and
        // since each resets the other to off, both end up off.
        when (entity.pickUpJigging) {
            0u -> binding.windingModeShortButton.performClick()
            1u -> binding.windingModePauseButton.performClick()
            2u -> binding.jiggingModeOnePitchJerkButton.performClick()
            3u -> binding.jiggingModeOnePitchPauseButton.performClick()
            4u -> binding.jiggingModeCombinationJerkButton.performClick()
            else -> {
                binding.jiggingModeOffButton.performClick()
                binding.windingModeOffButton.performClick()
            }
        }
        (if (entity.jigOnePitCus == 0u) {
            // Any nonzero custom flag counts as on. These clicks come before the bar values below,
            // so the presets that a custom-off click writes are then replaced by the stored
            // values.
            binding.pitchJerk.onePitchJerkCustomOffButton
        } else {
            binding.pitchJerk.onePitchJerkCustomOnButton
        }).performClick()
        (if (entity.jigOnePoseCus == 0u) {
            binding.pitchPause.onePitchPauseCustomOffButton
        } else {
            binding.pitchPause.onePitchPauseCustomOnButton
        }).performClick()
        (if (entity.jigCombiCus == 0u) {
            binding.combinationJerk.combinationJerkCustomOffButton
        } else {
            binding.combinationJerk.combinationJerkCustomOnButton
        }).performClick()
        // Applied after the pause custom click, so the stored pattern replaces the pattern 3 that
        // custom off selects; values outside 0 to 3 leave whatever the custom click selected.
        when (entity.jigOnePosePat) {
            0u -> binding.pitchPause.jiggingPattern1Button.performClick()
            1u -> binding.pitchPause.jiggingPattern2Button.performClick()
            2u -> binding.pitchPause.jiggingPattern3Button.performClick()
            3u -> binding.pitchPause.jiggingPatternRButton.performClick()
        }
        // Stored lengths and intervals are floats in tenths, and the bar holds whole steps: 0.9
        // becomes progress 9. The length is rounded, so a product that falls just below a whole
        // number stays on that step.
        binding.pitchJerk.onePitchJerkLengthSeekBar.progress = (10f * entity.jigOnePitLen).roundToInt()
        // Called explicitly because setProgress notifies the listener only when the value changes;
        // without this call, a stored value equal to the current progress would leave the button
        // and label text unset.
        onProgressChanged(binding.pitchJerk.onePitchJerkLengthSeekBar, binding.pitchJerk.onePitchJerkLengthSeekBar.progress, false)
        // Speeds, ranges, counts and whole-unit lengths are stored as integers and go into
        // progress unchanged.
        binding.pitchJerk.onePitchJerkSpeedSeekBar.progress = entity.jigOnePitSpd.toInt()
        onProgressChanged(binding.pitchJerk.onePitchJerkSpeedSeekBar, binding.pitchJerk.onePitchJerkSpeedSeekBar.progress, false)
        binding.pitchJerk.onePitchJerkIntervalSeekBar.progress = (10f * entity.jigOnePitSpc).toInt()
        onProgressChanged(binding.pitchJerk.onePitchJerkIntervalSeekBar, binding.pitchJerk.onePitchJerkIntervalSeekBar.progress, false)
        binding.pitchJerk.onePitchJerkRangeSeekBar.progress = entity.jigOnePitRan.toInt()
        onProgressChanged(binding.pitchJerk.onePitchJerkRangeSeekBar, binding.pitchJerk.onePitchJerkRangeSeekBar.progress, false)
        binding.pitchPause.onePitchPauseLengthSeekBar.progress = (10f * entity.jigOnePoseLen).toInt()
        onProgressChanged(binding.pitchPause.onePitchPauseLengthSeekBar, binding.pitchPause.onePitchPauseLengthSeekBar.progress, false)
        binding.pitchPause.onePitchPauseSpeedSeekBar.progress = entity.jigOnePoseSpd.toInt()
        onProgressChanged(binding.pitchPause.onePitchPauseSpeedSeekBar, binding.pitchPause.onePitchPauseSpeedSeekBar.progress, false)
        binding.pitchPause.onePitchPauseIntervalSeekBar.progress = (10f * entity.jigOnePoseSpc).toInt()
        onProgressChanged(binding.pitchPause.onePitchPauseIntervalSeekBar, binding.pitchPause.onePitchPauseIntervalSeekBar.progress, false)
        binding.pitchPause.onePitchPauseRangeSeekBar.progress = entity.jigOnePoseRan.toInt()
        onProgressChanged(binding.pitchPause.onePitchPauseRangeSeekBar, binding.pitchPause.onePitchPauseRangeSeekBar.progress, false)
        // The combination winding length is stored in whole units, unlike the combination length
        // below, which is in tenths.
        binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress = entity.jigCombiMakiLen.toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkWindingLengthSeekBar, binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress, false)
        binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress = entity.jigCombiMakiSpd.toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkWindingSpeedSeekBar, binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress, false)
        binding.combinationJerk.combinationJerkLengthSeekBar.progress = (10f * entity.jigCombiLen).toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkLengthSeekBar, binding.combinationJerk.combinationJerkLengthSeekBar.progress, false)
        binding.combinationJerk.combinationJerkSpeedSeekBar.progress = entity.jigCombiSpd.toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkSpeedSeekBar, binding.combinationJerk.combinationJerkSpeedSeekBar.progress, false)
        binding.combinationJerk.combinationJerkIntervalSeekBar.progress = (10f * entity.jigCombiSpc).toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkIntervalSeekBar, binding.combinationJerk.combinationJerkIntervalSeekBar.progress, false)
        binding.combinationJerk.combinationJerkCountSeekBar.progress = entity.jigCombiCnt.toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkCountSeekBar, binding.combinationJerk.combinationJerkCountSeekBar.progress, false)
        binding.combinationJerk.combinationJerkRangeSeekBar.progress = entity.jigCombiRan.toInt()
        onProgressChanged(binding.combinationJerk.combinationJerkRangeSeekBar, binding.combinationJerk.combinationJerkRangeSeekBar.progress, false)
        binding.shortWindingSeekBar.progress = entity.pickUpOutput.toInt()
        onProgressChanged(binding.shortWindingSeekBar, binding.shortWindingSeekBar.progress, false)
        (if (entity.dragAlarm < 3u) {
            // A drag value of 0 to 2 means a sound is chosen and switches drag sound on; 3 or more
            // switches it off.
            binding.dragSoundOnButton
        } else {
            binding.dragSoundOffButton
        }).performClick()
        // Set directly rather than clicked, so the preview does not play on load. For a value of 3
        // or more no sound button is selected, and saving turns that into 3.
        when (entity.dragAlarm) {
            0u -> binding.dragSound1Button.isSelected = true
            1u -> binding.dragSound2Button.isSelected = true
            2u -> binding.dragSound3Button.isSelected = true
        }
        (if (entity.depthAlarm == 1u) {
            // Only exactly 1 turns the depth alarm on; any other value turns it off.
            binding.depthAlarmOnButton
        } else {
            binding.depthAlarmOffButton
        }).performClick()
        // Set without clicking so the previews stay silent. A value above 3 leaves the group with
        // no selection, and saving then writes 0.
        when (entity.depthFallAlarm) {
            0u -> binding.depthAlarmFl0Button.isSelected = true
            1u -> binding.depthAlarmFl1Button.isSelected = true
            2u -> binding.depthAlarmFl2Button.isSelected = true
            3u -> binding.depthAlarmFl3Button.isSelected = true
        }
        when (entity.depthUpAlarm) {
            0u -> binding.depthAlarmUp0Button.isSelected = true
            1u -> binding.depthAlarmUp1Button.isSelected = true
            2u -> binding.depthAlarmUp2Button.isSelected = true
            3u -> binding.depthAlarmUp3Button.isSelected = true
        }
        (if (entity.alarm == 1u) {
            binding.alarmOnButton
        } else {
            binding.alarmOffButton
        }).performClick()
        (if (entity.constSpeed == 1u) {
            binding.fixedSpeedWindingOnButton
        } else {
            binding.fixedSpeedWindingOffButton
        }).performClick()
        // Progress and its text are set before the timer buttons run, so clicking timer on shows
        // the stored minutes; for 0, the off click replaces the text with a dash.
        binding.windingTimerSeekBar.progress = entity.komaseTimer.toInt()
        onProgressChanged(binding.windingTimerSeekBar, binding.windingTimerSeekBar.progress, false)
        (if (entity.komaseTimer > 0u) {
            // Any positive number of minutes turns the timer on, which also clicks fukase mode
            // off.
            binding.windingTimerOnButton
        } else  {
            binding.windingTimerOffButton
        }).performClick()
        (if (entity.fukaseMode == 1u) {
            // Runs after the timer, so fukase mode 1 clicks the timer off again and sets the sub
            // counter to inverse, replacing the sub counter value restored earlier.
            binding.fukaseModeOnButton
        } else {
            binding.fukaseModeOffButton
        }).performClick()
        (if (entity.fukaseAlarm == 1u) {
            binding.biteAlarmOnButton
        } else {
            binding.biteAlarmOffButton
        }).performClick()
        // The bite sensitivity button text comes only from onProgressChanged, so it is refreshed
        // explicitly on the next line.
        binding.biteSensitivitySeekBar.progress = entity.fukaseSens.toInt()
        onProgressChanged(binding.biteSensitivitySeekBar, binding.biteSensitivitySeekBar.progress, false)
        (if (entity.fukaseClick == 1u) {
            binding.fukaseClickOnButton
        } else {
            binding.fukaseClickOffButton
        }).performClick()
    }

    /**
     * Starts from the stored setting data, so any field this screen does not edit is sent
     * unchanged, then overwrites each edited field from button selection and bar progress.
     * Afterwards it applies the timer and fukase fields back to the view through the same clicks
     * setupWithCurrentValue uses, so the view matches what was captured.
     */
    private fun reelSettingFromCurrentState(): SettingDataParams? {
        val entity = Gson().fromJson<SettingDataParams>(Settings.getReelSettingData(requireContext()).reelSettingData, SettingDataParams::class.java)
        // The first selected button wins; if none is selected, 0 is written.
        entity.subCounterDisp = when {
            binding.subCounterOffButton.isSelected -> 0u
            binding.subCounterInverseButton.isSelected -> 1u
            binding.subCounterWindingSpeedButton.isSelected -> 2u
            binding.subCounterWindingRemainingButton.isSelected -> 3u
            else -> 0u
        }
        // The winding buttons are checked first. Since each mode listener resets the other side to
        // off, at most one of these five is selected, and 5 means both modes are off.
        entity.pickUpJigging = when {
            binding.windingModeShortButton.isSelected -> 0u
            binding.windingModePauseButton.isSelected -> 1u
            binding.jiggingModeOnePitchJerkButton.isSelected -> 2u
            binding.jiggingModeOnePitchPauseButton.isSelected -> 3u
            binding.jiggingModeCombinationJerkButton.isSelected -> 4u
            else -> 5u
        }
        entity.jigOnePitCus = if (binding.pitchJerk.onePitchJerkCustomOffButton.isSelected) 0u else 1u
        // Lengths and intervals go back to tenths: progress 9 becomes 0.9 within float precision,
        // and loading rounds that back to step 9.
        entity.jigOnePitLen = binding.pitchJerk.onePitchJerkLengthSeekBar.progress.toFloat() * 0.1f
        entity.jigOnePitSpd = binding.pitchJerk.onePitchJerkSpeedSeekBar.progress.toUInt()
        entity.jigOnePitSpc = binding.pitchJerk.onePitchJerkIntervalSeekBar.progress.toFloat() * 0.1f
        entity.jigOnePitRan = binding.pitchJerk.onePitchJerkRangeSeekBar.progress.toUInt()
        // Patterns 1 to 3 map to 0 to 2; R or no selection gives 3.
        entity.jigOnePosePat = when {
            binding.pitchPause.jiggingPattern1Button.isSelected -> 0u
            binding.pitchPause.jiggingPattern2Button.isSelected -> 1u
            binding.pitchPause.jiggingPattern3Button.isSelected -> 2u
            else -> 3u
        }
        entity.jigOnePoseCus = if (binding.pitchPause.onePitchPauseCustomOffButton.isSelected) 0u else 1u
        entity.jigOnePoseLen = binding.pitchPause.onePitchPauseLengthSeekBar.progress.toFloat() * 0.1f
        entity.jigOnePoseSpd = binding.pitchPause.onePitchPauseSpeedSeekBar.progress.toUInt()
        entity.jigOnePoseSpc = binding.pitchPause.onePitchPauseIntervalSeekBar.progress.toFloat() * 0.1f
        entity.jigOnePoseRan = binding.pitchPause.onePitchPauseRangeSeekBar.progress.toUInt()
        entity.jigCombiCus = if (binding.combinationJerk.combinationJerkCustomOffButton.isSelected) 0u else 1u
        entity.jigCombiMakiLen = binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress.toUInt()
        entity.jigCombiMakiSpd = binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress.toUInt()
        entity.jigCombiLen = binding.combinationJerk.combinationJerkLengthSeekBar.progress.toFloat() * 0.1f
        entity.jigCombiSpd = binding.combinationJerk.combinationJerkSpeedSeekBar.progress.toUInt()
        entity.jigCombiSpc = binding.combinationJerk.combinationJerkIntervalSeekBar.progress.toFloat() * 0.1f
        entity.jigCombiCnt = binding.combinationJerk.combinationJerkCountSeekBar.progress.toUInt()
        entity.jigCombiRan = binding.combinationJerk.combinationJerkRangeSeekBar.progress.toUInt()
        entity.pickUpOutput = binding.shortWindingSeekBar.progress.toUInt()
        // Off is checked first, so a sound button still selected while drag sound is off saves as
        // 3; drag sound on with no sound selected also saves as 3.
        entity.dragAlarm = when {
            binding.dragSoundOffButton.isSelected -> 3u
            binding.dragSound1Button.isSelected -> 0u
            binding.dragSound2Button.isSelected -> 1u
            binding.dragSound3Button.isSelected -> 2u
            else -> 3u
        }
        entity.depthAlarm = if (binding.depthAlarmOnButton.isSelected) 1u else 0u
        // Each depth group saves the index of its selected button, or 0 if none is selected.
        entity.depthFallAlarm = when {
            binding.depthAlarmFl0Button.isSelected -> 0u
            binding.depthAlarmFl1Button.isSelected -> 1u
            binding.depthAlarmFl2Button.isSelected -> 2u
            binding.depthAlarmFl3Button.isSelected -> 3u
            else -> 0u
        }
        entity.depthUpAlarm = when {
            binding.depthAlarmUp0Button.isSelected -> 0u
            binding.depthAlarmUp1Button.isSelected -> 1u
            binding.depthAlarmUp2Button.isSelected -> 2u
            binding.depthAlarmUp3Button.isSelected -> 3u
            else -> 0u
        }
        entity.alarm = if (binding.alarmOnButton.isSelected) 1u else 0u
        entity.constSpeed = if (binding.fixedSpeedWindingOnButton.isSelected) 1u else 0u
        // Off saves 0 whatever the bar holds. With the timer on, the bar's minutes are saved, so a
        // bar at 0 saves 0 too.
        entity.komaseTimer = if (binding.windingTimerOffButton.isSelected) 0U else binding.windingTimerSeekBar.progress.toUInt()
        entity.fukaseMode = if (binding.fukaseModeOnButton.isSelected) 1u else 0u
        entity.fukaseAlarm = if (binding.biteAlarmOnButton.isSelected) 1u else 0u
        entity.fukaseSens = binding.biteSensitivitySeekBar.progress.toUInt()
        entity.fukaseClick = if (binding.fukaseClickOnButton.isSelected) 1u else 0u
        // Writes the captured timer back: a saved 0 clicks the timer off below and its button
        // shows a dash, while a positive value clicks it on, which clicks fukase mode off until
        // fukase mode is applied again from the captured value.
        binding.windingTimerSeekBar.progress = entity.komaseTimer.toInt()
        onProgressChanged(binding.windingTimerSeekBar, binding.windingTimerSeekBar.progress, false)
        (if (entity.komaseTimer > 0u) {
            binding.windingTimerOnButton
        } else {
            binding.windingTimerOffButton
        }).performClick()
        (if (entity.fukaseMode == 1u) {
            binding.fukaseModeOnButton
        } else {
            binding.fukaseModeOffButton
        }).performClick()
        (if (entity.fukaseAlarm == 1u) {
            binding.biteAlarmOnButton
        } else {
            binding.biteAlarmOffButton
        }).performClick()
        binding.biteSensitivitySeekBar.progress = entity.fukaseSens.toInt()
        onProgressChanged(binding.biteSensitivitySeekBar, binding.biteSensitivitySeekBar.progress, false)
        (if (entity.fukaseClick == 1u) {
            binding.fukaseClickOnButton
        } else {
            binding.fukaseClickOffButton
        }).performClick()
        return entity
    }

    /**
     * Animates the value label group of the touched bar to the given scale over 100 ms: 1.1 while
     * dragging and back to 1.0 on release. Each bar sets its own pivot so the balloon grows away
     * from a chosen edge or corner, and an axis it does not set keeps its current pivot. Bars
     * without a label group (short winding, timer and bite sensitivity) do nothing.
     */
    private fun onDetectTrackingTouch(seekBar: SeekBar, scale: Float = 1.0f) {
        if (seekBar == binding.pitchJerk.onePitchJerkLengthSeekBar) {
            // The label's parent is scaled, so the balloon background and the text grow together.
            with(binding.pitchJerk.onePitchJerkLengthTextView.parent as ViewGroup) {
                pivotX = 0f
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchJerk.onePitchJerkSpeedSeekBar) {
            with(binding.pitchJerk.onePitchJerkSpeedTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchJerk.onePitchJerkIntervalSeekBar) {
            with(binding.pitchJerk.onePitchJerkIntervalTextView.parent as ViewGroup) {
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchJerk.onePitchJerkRangeSeekBar) {
            with(binding.pitchJerk.onePitchJerkRangeTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchPause.onePitchPauseLengthSeekBar) {
            with(binding.pitchPause.onePitchPauseLengthTextView.parent as ViewGroup) {
                pivotX = 0f
                pivotY = 0f
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchPause.onePitchPauseSpeedSeekBar) {
            with(binding.pitchPause.onePitchPauseSpeedTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchPause.onePitchPauseIntervalSeekBar) {
            with(binding.pitchPause.onePitchPauseIntervalTextView.parent as ViewGroup) {
                // The pivot sits at 70% of the width on the bottom edge.
                pivotX = width * 0.7f
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.pitchPause.onePitchPauseRangeSeekBar) {
            with(binding.pitchPause.onePitchPauseRangeTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        // Both winding bars scale the same group, the winding length label's grandparent.
        if (seekBar == binding.combinationJerk.combinationJerkWindingLengthSeekBar || seekBar == binding.combinationJerk.combinationJerkWindingSpeedSeekBar) {
            with(binding.combinationJerk.combinationJerkWindingLengthTextView.parent.parent as ViewGroup) {
                pivotX = 0f
                pivotY = 0f
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.combinationJerk.combinationJerkLengthSeekBar) {
            with(binding.combinationJerk.combinationJerkLengthTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        // Speed and count both scale the speed label's parent.
        if (seekBar == binding.combinationJerk.combinationJerkSpeedSeekBar || seekBar == binding.combinationJerk.combinationJerkCountSeekBar) {
            with(binding.combinationJerk.combinationJerkSpeedTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.combinationJerk.combinationJerkIntervalSeekBar) {
            with(binding.combinationJerk.combinationJerkIntervalTextView.parent as ViewGroup) {
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if (seekBar == binding.combinationJerk.combinationJerkRangeSeekBar) {
            with(binding.combinationJerk.combinationJerkRangeTextView.parent as ViewGroup) {
                pivotX = width.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
    }

    /**
     * Enlarges the label while a finger is on the bar.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar, 1.1f)
    }

    /**
     * Relies on the default scale of 1.0 to return the label to normal size.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar)
    }

    /**
     * The only place that turns progress into text, whether the change comes from a drag, a
     * programmatic setProgress or the explicit calls in setupWithCurrentValue, so fromUser is
     * ignored. Each bar updates its picker button, and bars with a label also get a bold title
     * followed by the value at 1.2 times the size.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar == binding.pitchJerk.onePitchJerkLengthSeekBar) {
            // For example, progress 9 gives 0.9 followed by the length unit; the picker later
            // receives this button text as its current value.
            val buttonText = String.format("%.1f%s", progress.toFloat() * 0.1f, getString(R.string.reel_line_length_unit))
            binding.pitchJerk.onePitchJerkLengthButton.text = buttonText
            // The bold span covers only the title; the value, placed after a line break, gets the
            // larger size.
            binding.pitchJerk.onePitchJerkLengthTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_jerk_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchJerk.onePitchJerkSpeedSeekBar) {
            // 31 is the top speed step and shows the hi text instead of the number.
            val buttonText = if (progress == 31) {
                getString(R.string.reel_setting_line_speed_hi)
            } else {
                progress.toString()
            }
            binding.pitchJerk.onePitchJerkSpeedButton.text = buttonText
            // Speed labels keep the value on the title's line, after a space.
            binding.pitchJerk.onePitchJerkSpeedTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_jerk_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(" $buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchJerk.onePitchJerkIntervalSeekBar) {
            val buttonText = String.format("%.1f%s", progress.toFloat() * 0.1f, getString(R.string.reel_setting_timer_second_unit))
            binding.pitchJerk.onePitchJerkIntervalButton.text = buttonText
            binding.pitchJerk.onePitchJerkIntervalTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_jerk_interval_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchJerk.onePitchJerkRangeSeekBar) {
            // Range 0 shows the switch-off text, while 30, for example, shows 30 followed by the
            // length unit.
            val buttonText = if (progress == 0) {
                getString(R.string.reel_setting_switch_off)
            } else {
                String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            }
            binding.pitchJerk.onePitchJerkRangeButton.text = buttonText
            binding.pitchJerk.onePitchJerkRangeTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_jerk_range_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchPause.onePitchPauseLengthSeekBar) {
            val buttonText = String.format("%.1f%s", progress.toFloat() * 0.1f, getString(R.string.reel_line_length_unit))
            binding.pitchPause.onePitchPauseLengthButton.text = buttonText
            binding.pitchPause.onePitchPauseLengthTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_pause_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchPause.onePitchPauseSpeedSeekBar) {
            val buttonText = if (progress == 31) {
                getString(R.string.reel_setting_line_speed_hi)
            } else {
                progress.toString()
            }
            binding.pitchPause.onePitchPauseSpeedButton.text = buttonText
            binding.pitchPause.onePitchPauseSpeedTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_pause_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(" $buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchPause.onePitchPauseIntervalSeekBar) {
            val buttonText = String.format("%.1f%s", progress.toFloat() * 0.1f, getString(R.string.reel_setting_timer_second_unit))
            binding.pitchPause.onePitchPauseIntervalButton.text = buttonText
            binding.pitchPause.onePitchPauseIntervalTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_pause_interval_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.pitchPause.onePitchPauseRangeSeekBar) {
            val buttonText = if (progress == 0) {
                getString(R.string.reel_setting_switch_off)
            } else {
                String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            }
            binding.pitchPause.onePitchPauseRangeButton.text = buttonText
            binding.pitchPause.onePitchPauseRangeTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_one_pitch_pause_range_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkWindingLengthSeekBar) {
            // In whole units, so 10 shows as 10 followed by the unit with no decimal.
            val buttonText = String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            binding.combinationJerk.combinationJerkWindingLengthButton.text = buttonText
            binding.combinationJerk.combinationJerkWindingLengthTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_winding_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(" $buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkWindingSpeedSeekBar) {
            val buttonText = if (progress == 31) {
                getString(R.string.reel_setting_line_speed_hi)
            } else {
                progress.toString()
            }
            binding.combinationJerk.combinationJerkWindingSpeedButton.text = buttonText
            binding.combinationJerk.combinationJerkWindingSpeedTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_winding_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(" $buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkLengthSeekBar) {
            val buttonText = String.format("%.1f%s", progress.toFloat() * 0.1f, getString(R.string.reel_line_length_unit))
            binding.combinationJerk.combinationJerkLengthButton.text = buttonText
            binding.combinationJerk.combinationJerkLengthTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkSpeedSeekBar) {
            val buttonText = if (progress == 31) {
                getString(R.string.reel_setting_line_speed_hi)
            } else {
                progress.toString()
            }
            binding.combinationJerk.combinationJerkSpeedButton.text = buttonText
            binding.combinationJerk.combinationJerkSpeedTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(" $buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkIntervalSeekBar) {
            val buttonText = String.format("%.1f%s", progress.toFloat() * 0.1f, getString(R.string.reel_setting_timer_second_unit))
            binding.combinationJerk.combinationJerkIntervalButton.text = buttonText
            binding.combinationJerk.combinationJerkIntervalTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_interval_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkCountSeekBar) {
            val buttonText = String.format("%d%s", progress, getString(R.string.reel_setting_jigging_count_unit))
            binding.combinationJerk.combinationJerkCountButton.text = buttonText
            binding.combinationJerk.combinationJerkCountTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_count_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(" $buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (seekBar == binding.combinationJerk.combinationJerkRangeSeekBar) {
            val buttonText = if (progress == 0) {
                getString(R.string.reel_setting_switch_off)
            } else {
                String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            }
            binding.combinationJerk.combinationJerkRangeButton.text = buttonText
            binding.combinationJerk.combinationJerkRangeTextView.text = SpannableStringBuilder()
                .append(getString(R.string.reel_setting_combination_jerk_range_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n$buttonText", RelativeSizeSpan(1.2f), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        // These three bars have only a button and no label.
        if (seekBar == binding.shortWindingSeekBar) {
            binding.shortWindingButton.text = if (progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
        }
        if (seekBar == binding.windingTimerSeekBar) {
            // Shows minutes even for 0; only a click on timer off replaces this text with a dash.
            binding.windingTimerButton.text = String.format("%d%s", progress, getString(R.string.reel_setting_timer_minute_unit))
        }
        if (seekBar == binding.biteSensitivitySeekBar) {
            binding.biteSensitivityButton.text = progress.toString()
        }
    }

    // The dialog's type is the resource name of the SeekBar to update.
    override fun onDataSet(dialog: NumberPickerDialog, result: Int) {
        // The stored type is a full package:type/entry name, which getIdentifier resolves by
        // itself. setProgress then triggers onProgressChanged to update the text. If the fragment
        // has no view, nothing happens.
        view?.findViewById<SeekBar?>(resources.getIdentifier(dialog.type, "id", dialog.context?.packageName))?.setProgress(result)
    }

}
