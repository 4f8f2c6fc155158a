/*
 * Shows and edits the stored settings of one reel model on a single screen of mutually exclusive
 * toggle buttons, seek bars and number pickers. When the view is created, setupClickListener wires
 * the controls first. Then setupWithCurrentValue parses the stored shipping data, model config and
 * setting data and replays them as performClick calls and seek bar progress, so the listeners that
 * react to taps also build the first state. The listeners are cross-linked: choosing a jigging
 * mode turns winding off and the reverse, and turning fukase mode on forces the sub counter to
 * inverse and the winding timer off. Seek bars hold integers, some counted in tenths, which
 * onProgressChanged renders as button text and labels; picker results come back through onDataSet,
 * and the next button copies the screen state into a SettingDataParams for ReelSendActivity.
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
import com.lanvalin.official.databinding.FragmentReelSettingEr500bleBinding
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.view.NumberPickerDialog
import com.google.gson.Gson

import jp.co.garrolia.sdk.ereel.model_master.ReelModelConfigEntity
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.SettingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

/**
 * リール設定　ER500BLE
 */
class ReelSettingFragmentER500BLE : BaseFragment(), SeekBar.OnSeekBarChangeListener, NumberPickerDialog.NumberPickerDialogListener {

    /**
     * Backing field for the view binding. It is set in onCreateView and set back to null in
     * onDestroyView, so the fragment does not keep views alive after they are torn down.
     */
    private var _binding: FragmentReelSettingEr500bleBinding? = null
    /**
     * Non-null accessor used by every listener and by the loader. It throws once _binding is null,
     * so any code that touches the views must run between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Collects the six players made in setupClickListener so onDestroyView can release them.
     * Elements are nullable because MediaPlayer.create returns null when it cannot prepare the
     * resource.
     */
    private val mediaPlayers = mutableListOf<MediaPlayer?>()

    /**
     * Runs once per fragment instance rather than once per view, so the screen name is reported
     * again only when a new fragment is created, not when its view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the screen name to analytics.
        AnalyticsHelper.Companion.ERScreen.sendScreenName("機能設定")
    }

    /**
     * Creates the binding and hands its root to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent; the fragment manager attaches the returned root
        // itself.
        _binding = FragmentReelSettingEr500bleBinding.inflate(inflater)
        // Reading binding here also checks that inflation set the backing field.
        return binding.root
    }

    /**
     * Runs after the view exists. From here until onDestroyView the binding accessor is usable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners must be attached before the stored values are loaded. The loader restores
        // state by calling performClick, and those calls have no effect on the linked groups
        // unless the listeners are already in place.
        setupClickListener()
        // Reads storage and pushes the values into the controls through the listeners just
        // attached.
        setupWithCurrentValue()
    }

    /**
     * Tears down the view-bound state that onCreateView and onViewCreated built.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means any late callback that reads binding will throw, so work
        // that can outlive the view must not reach the views.
        _binding = null
        // Releases every player created for this view. setupClickListener creates a new set of six
        // each time the view is rebuilt, so without this the old players would stay allocated.
        mediaPlayers.forEach { it?.release() }
        // Empties the list so the next view starts with only its own players.
        mediaPlayers.clear()
    }

    /**
     * リスナーセット
     */
    private fun setupClickListener() {

        // サブカウンター
        val subCounterClickListener = View.OnClickListener {
            // Each button is selected only if it is the clicked view, so exactly one of the four
            // sub counter buttons ends up selected. The same holds when the loader or the fukase
            // listener triggers the click with performClick.
            binding.subCounterOffButton.isSelected = it == binding.subCounterOffButton
            binding.subCounterInverseButton.isSelected = it == binding.subCounterInverseButton
            binding.subCounterWindingSpeedButton.isSelected = it == binding.subCounterWindingSpeedButton
            binding.subCounterWindingRemainingButton.isSelected = it == binding.subCounterWindingRemainingButton
        }
        // One shared listener serves all four sub counter buttons. The view passed to it tells
        // which one was pressed.
        binding.subCounterOffButton.setOnClickListener(subCounterClickListener)
        binding.subCounterInverseButton.setOnClickListener(subCounterClickListener)
        binding.subCounterWindingSpeedButton.setOnClickListener(subCounterClickListener)
        binding.subCounterWindingRemainingButton.setOnClickListener(subCounterClickListener)
        // The fukase listener shows this overlay over the sub counter while fukase mode is on.
        // Tapping it asks whether to turn that mode off. The positive button clicks
        // fukaseModeOffButton, whose listener hides the overlay again; cancel changes nothing.
        binding.subCounterLayout.overlayView.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.reel_setting_sub_counter_notice))
                .setNegativeButton("キャンセル") { _, _ -> }
                .setPositiveButton("ＯＦＦにする") { _, _ ->
                    binding.fukaseModeOffButton.performClick()
                }
                .create()
                .show()
        }

        // アクションモード
        val actionModeClickListener = View.OnClickListener {
            // Picks which panel is visible. Choosing jigging shows the jigging mode panel and
            // hides the winding panel, and choosing winding does the opposite.
            binding.actionModeJiggingButton.isSelected = it == binding.actionModeJiggingButton
            binding.jiggingModeLayout.visibility = if(it == binding.actionModeJiggingButton) View.VISIBLE else View.GONE
            binding.actionModeWindingButton.isSelected = it == binding.actionModeWindingButton
            binding.windingModeLayout.visibility = if(it == binding.actionModeWindingButton) View.VISIBLE else View.GONE
        }
        // Both action mode buttons share the listener above. The loader clicks one of them based
        // on pickUpJigging before clicking the mode button itself.
        binding.actionModeJiggingButton.setOnClickListener(actionModeClickListener)
        binding.actionModeWindingButton.setOnClickListener(actionModeClickListener)

        // ジギングモード
        val jiggingModeClickListener = View.OnClickListener {
            // The four jigging choices are exclusive with each other and with the winding modes,
            // because both are saved into the single pickUpJigging field.
            binding.jiggingModeOnePitchJerkButton.isSelected = it == binding.jiggingModeOnePitchJerkButton
            binding.jiggingModeOnePitchPauseButton.isSelected = it == binding.jiggingModeOnePitchPauseButton
            binding.jiggingModeCombinationJerkButton.isSelected = it == binding.jiggingModeCombinationJerkButton
            binding.jiggingModeOffButton.isSelected = it == binding.jiggingModeOffButton

            // （自動）ウインディングモードをＯＦＦにする
            binding.windingModeShortButton.isSelected = false
            // Winding is forced off by setting flags directly instead of calling performClick on
            // the winding off button. The winding listener would reset the jigging group to off
            // and undo the choice just made.
            binding.windingModePauseButton.isSelected = false
            // Off is selected explicitly, so the winding group never ends up with nothing selected
            // after a jigging click.
            binding.windingModeOffButton.isSelected = true
            // Mirrors what the winding listener does for the off state: the short winding bar is
            // not editable and is covered by its overlay.
            binding.shortWindingSeekBar.isEnabled = false
            binding.shortWindingLayout.setShowsOverlayView(true)

            // Each panel's visibility is taken from the selection flags just written, so exactly
            // one of the four jigging panels stays visible.
            binding.pitchJerk.onePitchJerkLayout.visibility = if(binding.jiggingModeOnePitchJerkButton.isSelected) View.VISIBLE else View.GONE
            binding.pitchPause.onePitchPauseLayout.visibility = if(binding.jiggingModeOnePitchPauseButton.isSelected) View.VISIBLE else View.GONE
            binding.combinationJerk.combinationJerkLayout.visibility = if(binding.jiggingModeCombinationJerkButton.isSelected) View.VISIBLE else View.GONE
            binding.jiggingOff.jiggingModeOffLayout.visibility = if(binding.jiggingModeOffButton.isSelected) View.VISIBLE else View.GONE
        }
        binding.jiggingModeOnePitchJerkButton.setOnClickListener(jiggingModeClickListener)
        binding.jiggingModeOnePitchPauseButton.setOnClickListener(jiggingModeClickListener)
        binding.jiggingModeCombinationJerkButton.setOnClickListener(jiggingModeClickListener)
        binding.jiggingModeOffButton.setOnClickListener(jiggingModeClickListener)

        // ジグピッチジャーク
        val onePitchJerkCustomClickListener = View.OnClickListener {
            // Selecting custom off puts an overlay on the custom area and resets the four bars to
            // fixed defaults.
            binding.pitchJerk.onePitchJerkCustomOffButton.isSelected = it == binding.pitchJerk.onePitchJerkCustomOffButton
            binding.pitchJerk.onePitchJerkCustomOnButton.isSelected = it == binding.pitchJerk.onePitchJerkCustomOnButton
            // The overlay is shown while custom is off and hidden while it is on.
            binding.pitchJerk.onePitchJerkCustomLayout.setShowsOverlayView(binding.pitchJerk.onePitchJerkCustomOffButton.isSelected)
            if(binding.pitchJerk.onePitchJerkCustomOffButton.isSelected) {
                // Defaults as bar positions: length 9 shows as 0.9 with the length unit, speed 25
                // shows as 25, interval 4 shows as 0.4 with the seconds unit, and range 30 shows
                // as 30 with the length unit. Each assignment that changes the value fires
                // onProgressChanged, which refreshes the button and label.
                binding.pitchJerk.onePitchJerkLengthSeekBar.progress = 9
                binding.pitchJerk.onePitchJerkSpeedSeekBar.progress = 25
                binding.pitchJerk.onePitchJerkIntervalSeekBar.progress = 4
                binding.pitchJerk.onePitchJerkRangeSeekBar.progress = 30
            }
            // The four bars can be dragged only while custom is on.
            val isSelected = binding.pitchJerk.onePitchJerkCustomOnButton.isSelected
            binding.pitchJerk.onePitchJerkLengthSeekBar.isEnabled = isSelected
            binding.pitchJerk.onePitchJerkSpeedSeekBar.isEnabled = isSelected
            binding.pitchJerk.onePitchJerkIntervalSeekBar.isEnabled = isSelected
            binding.pitchJerk.onePitchJerkRangeSeekBar.isEnabled = isSelected
        }
        binding.pitchJerk.onePitchJerkCustomOffButton.setOnClickListener(onePitchJerkCustomClickListener)
        binding.pitchJerk.onePitchJerkCustomOnButton.setOnClickListener(onePitchJerkCustomClickListener)

        // ジグピッチポーズ
        val onePitchPauseCustomClickListener = View.OnClickListener {
            // Same custom on/off pattern as the pitch jerk group, with one extra step for the
            // jigging pattern.
            binding.pitchPause.onePitchPauseCustomOffButton.isSelected = it == binding.pitchPause.onePitchPauseCustomOffButton
            binding.pitchPause.onePitchPauseCustomOnButton.isSelected = it == binding.pitchPause.onePitchPauseCustomOnButton
            binding.pitchPause.onePitchPauseCustomLayout.setShowsOverlayView(binding.pitchPause.onePitchPauseCustomOffButton.isSelected)
            if(binding.pitchPause.onePitchPauseCustomOffButton.isSelected) {
                // Turning custom off first forces pattern 3 through its listener, which updates
                // the picture, guidelines and balloon before the bars are reset.
                binding.pitchPause.jiggingPattern3Button.performClick()
                binding.pitchPause.onePitchPauseLengthSeekBar.progress = 9
                binding.pitchPause.onePitchPauseSpeedSeekBar.progress = 25
                // The pause interval default is 8 (shown as 0.8 with the seconds unit), where the
                // pitch jerk and combination jerk defaults are 4.
                binding.pitchPause.onePitchPauseIntervalSeekBar.progress = 8
                binding.pitchPause.onePitchPauseRangeSeekBar.progress = 30
            }
            // The four pause bars can be dragged only while custom is on.
            val isSelected = binding.pitchPause.onePitchPauseCustomOnButton.isSelected
            binding.pitchPause.onePitchPauseLengthSeekBar.isEnabled = isSelected
            binding.pitchPause.onePitchPauseSpeedSeekBar.isEnabled = isSelected
            binding.pitchPause.onePitchPauseIntervalSeekBar.isEnabled = isSelected
            binding.pitchPause.onePitchPauseRangeSeekBar.isEnabled = isSelected
            // Clicking pattern 2 or 3 again re-runs the pattern listener, which enables the
            // interval bar and hides its overlay. With either of those patterns selected, the
            // interval stays editable after this listener. With pattern 1 or R it keeps the
            // enabled state set just above.
            if(binding.pitchPause.jiggingPattern2Button.isSelected) {
                binding.pitchPause.jiggingPattern2Button.performClick()
            }
            if(binding.pitchPause.jiggingPattern3Button.isSelected) {
                binding.pitchPause.jiggingPattern3Button.performClick()
            }
        }
        binding.pitchPause.onePitchPauseCustomOffButton.setOnClickListener(onePitchPauseCustomClickListener)
        binding.pitchPause.onePitchPauseCustomOnButton.setOnClickListener(onePitchPauseCustomClickListener)

        // コンビネーションジャーク
        val combinationJerkCustomClickListener = View.OnClickListener {
            // Combination defaults: winding length 10 shows as 10 whole units, winding speed 31
            // shows the hi label, length 9 shows as 0.9, speed 25, interval 4 shows as 0.4
            // seconds, count 5, and range 50.
            binding.combinationJerk.combinationJerkCustomOffButton.isSelected = it == binding.combinationJerk.combinationJerkCustomOffButton
            binding.combinationJerk.combinationJerkCustomOnButton.isSelected = it == binding.combinationJerk.combinationJerkCustomOnButton
            binding.combinationJerk.combinationJerkCustomLayout.setShowsOverlayView(binding.combinationJerk.combinationJerkCustomOffButton.isSelected)
            if(binding.combinationJerk.combinationJerkCustomOffButton.isSelected) {
                binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress = 10
                binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress = 31
                binding.combinationJerk.combinationJerkLengthSeekBar.progress = 9
                binding.combinationJerk.combinationJerkSpeedSeekBar.progress = 25
                binding.combinationJerk.combinationJerkIntervalSeekBar.progress = 4
                binding.combinationJerk.combinationJerkCountSeekBar.progress = 5
                binding.combinationJerk.combinationJerkRangeSeekBar.progress = 50
            }
            // All seven combination bars follow the custom on state together.
            val isSelected = binding.combinationJerk.combinationJerkCustomOnButton.isSelected
            binding.combinationJerk.combinationJerkWindingLengthSeekBar.isEnabled = isSelected
            binding.combinationJerk.combinationJerkWindingSpeedSeekBar.isEnabled = isSelected
            binding.combinationJerk.combinationJerkLengthSeekBar.isEnabled = isSelected
            binding.combinationJerk.combinationJerkSpeedSeekBar.isEnabled = isSelected
            binding.combinationJerk.combinationJerkIntervalSeekBar.isEnabled = isSelected
            binding.combinationJerk.combinationJerkCountSeekBar.isEnabled = isSelected
            binding.combinationJerk.combinationJerkRangeSeekBar.isEnabled = isSelected
        }
        binding.combinationJerk.combinationJerkCustomOffButton.setOnClickListener(combinationJerkCustomClickListener)
        binding.combinationJerk.combinationJerkCustomOnButton.setOnClickListener(combinationJerkCustomClickListener)

        // ジグピッチポーズ　基本ジグ動作パターン1,2,3,R
        val pitchPauseJiggingPatternClickListener = View.OnClickListener {
            // The four pattern buttons are exclusive. The rest of this listener redraws the
            // picture, caption, guidelines and interval balloon for the chosen pattern. Any view
            // that is not pattern 1, 2 or 3 is treated as R in the image, guideline and balloon
            // branches.
            binding.pitchPause.jiggingPattern1Button.isSelected = it == binding.pitchPause.jiggingPattern1Button
            binding.pitchPause.jiggingPattern2Button.isSelected = it == binding.pitchPause.jiggingPattern2Button
            binding.pitchPause.jiggingPattern3Button.isSelected = it == binding.pitchPause.jiggingPattern3Button
            binding.pitchPause.jiggingPatternRButton.isSelected = it == binding.pitchPause.jiggingPatternRButton
            // Every pattern click makes the interval bar editable and clears its overlay, whatever
            // the custom state is.
            binding.pitchPause.onePitchPauseIntervalLayout.setShowsOverlayView(false)
            binding.pitchPause.onePitchPauseIntervalSeekBar.isEnabled = true

            // The picture drawable is chosen by which button was clicked.
            binding.pitchPause.onePitchPauseImageView.setImageResource(
                if(it == binding.pitchPause.jiggingPattern1Button) R.drawable.reel_setting_one_pitch_pause_1
                else if(it == binding.pitchPause.jiggingPattern2Button) R.drawable.reel_setting_one_pitch_pause_2
                else if(it == binding.pitchPause.jiggingPattern3Button) R.drawable.reel_setting_one_pitch_pause_3
                else R.drawable.reel_setting_one_pitch_pause_r
            )

            // The caption is the pattern button's string in parentheses. The final empty branch is
            // reached only for a view outside the four registered buttons.
            binding.pitchPause.jiggingPatternTextView.text = if(it == binding.pitchPause.jiggingPattern1Button) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_1_button))
            else if(it == binding.pitchPause.jiggingPattern2Button) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_2_button))
            else if(it == binding.pitchPause.jiggingPattern3Button) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_3_button))
            else if(it == binding.pitchPause.jiggingPatternRButton) String.format("(%s)", getString(R.string.reel_setting_one_pitch_pause_jigging_pattern_r_button))
            else ""

            // The extra R text appears only while pattern R is selected.
            binding.pitchPause.jiggingPatternRTextView.visibility = if(binding.pitchPause.jiggingPatternRButton.isSelected) View.VISIBLE else View.GONE

            // Moves the bottom guideline of the length balloon to fit the chosen picture; for
            // example, pattern 2 places it at 0.9 of the parent height.
            binding.pitchPause.onePitchPauseLengthBottomGuideline.setGuidelinePercent(
                if(it == binding.pitchPause.jiggingPattern1Button) 0.94F
                else if(it == binding.pitchPause.jiggingPattern2Button) 0.9F
                else if(it == binding.pitchPause.jiggingPattern3Button) 0.97F
                else 1.0F
            )

            // Pair of guideline percentages for the interval balloon: first the horizontal center,
            // then the bottom. For example, pattern 3 gives a center at 0.17 and a bottom at 0.57.
            val onePitchPauseIntervalPosition =
                if(it == binding.pitchPause.jiggingPattern1Button) Pair(0.16F, 0.48F)
                else if(it == binding.pitchPause.jiggingPattern2Button) Pair(0.34F, 0.33F)
                else if(it == binding.pitchPause.jiggingPattern3Button) Pair(0.17F, 0.57F)
                else Pair(0.17F, 0.68F)
            binding.pitchPause.onePitchPauseIntervalHorizontalCenterGuideline.setGuidelinePercent(onePitchPauseIntervalPosition.first)
            // Just below, the balloon background is chosen: patterns 1 and 2 use the jerk interval
            // balloon, 3 and R use the pause one. The parent cast is nullable, so a text view
            // without a parent skips the background change.
            binding.pitchPause.onePitchPauseIntervalBottomGuideline.setGuidelinePercent(onePitchPauseIntervalPosition.second)
            (binding.pitchPause.onePitchPauseIntervalTextView.parent as ViewGroup?)?.setBackgroundResource(
                if(it == binding.pitchPause.jiggingPattern1Button || it == binding.pitchPause.jiggingPattern2Button) R.drawable.reel_setting_one_pitch_jerk_interval_balloon else R.drawable.reel_setting_one_pitch_pause_interval_balloon
            )
        }
        // All four pattern buttons share the listener. The pitch pause custom listener and the
        // loader click them with performClick.
        binding.pitchPause.jiggingPattern1Button.setOnClickListener(pitchPauseJiggingPatternClickListener)
        binding.pitchPause.jiggingPattern2Button.setOnClickListener(pitchPauseJiggingPatternClickListener)
        binding.pitchPause.jiggingPattern3Button.setOnClickListener(pitchPauseJiggingPatternClickListener)
        binding.pitchPause.jiggingPatternRButton.setOnClickListener(pitchPauseJiggingPatternClickListener)

        // ジグピッチジャーク設定
        binding.pitchJerk.onePitchJerkLengthSeekBar.setOnSeekBarChangeListener(this)
        // Picker flow used by every value button: the button's current text and the seek bar's
        // full resource name go into a NumberPickerDialog, and this fragment is registered as its
        // listener. onDataSet resolves an id name from the returned dialog back to a seek bar and
        // sets its progress, and onProgressChanged then rewrites this button.
        binding.pitchJerk.onePitchJerkLengthButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.pitchJerk.onePitchJerkLengthSeekBar.id)
            // Bars counted in tenths (all lengths except winding length, and all intervals) pass
            // 1, 100 and 0.1F. Whole-number bars pass 1.0F.
            NumberPickerDialog.newInstance(1, 100, "", "", 0.1F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        // Speed bars use the same seek bar listener as the other bars. onProgressChanged tells
        // them apart by identity.
        binding.pitchJerk.onePitchJerkSpeedSeekBar.setOnSeekBarChangeListener(this)
        binding.pitchJerk.onePitchJerkSpeedButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val hiName = getString(R.string.reel_setting_line_speed_hi)
            val seekBarName = resources.getResourceName(binding.pitchJerk.onePitchJerkSpeedSeekBar.id)
            // Speed pickers pass the hi label and an upper bound of 31, matching
            // onProgressChanged, which shows the hi label for progress 31.
            NumberPickerDialog.newInstance(1, 31, "", hiName, 1.0F, "", seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchJerk.onePitchJerkIntervalSeekBar.setOnSeekBarChangeListener(this)
        // Interval picker uses the same tenths setup as length, with the seconds unit.
        binding.pitchJerk.onePitchJerkIntervalButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_setting_timer_second_unit)
            val seekBarName = resources.getResourceName(binding.pitchJerk.onePitchJerkIntervalSeekBar.id)
            NumberPickerDialog.newInstance(1, 100, "", "", 0.1F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchJerk.onePitchJerkRangeSeekBar.setOnSeekBarChangeListener(this)
        // Range may be turned off.
        binding.pitchJerk.onePitchJerkRangeButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val offName = getString(R.string.reel_setting_switch_off)
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.pitchJerk.onePitchJerkRangeSeekBar.id)
            // Range pickers start at 0 and pass the off label, matching onProgressChanged, which
            // shows the off label for progress 0.
            NumberPickerDialog.newInstance(0, 100, offName, "", 1.0F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // ジグピッチポーズ設定
        binding.pitchPause.onePitchPauseLengthSeekBar.setOnSeekBarChangeListener(this)
        // Same setup as the pitch jerk length picker. The result lands on the pause bar because
        // the name passed comes from that bar's id.
        binding.pitchPause.onePitchPauseLengthButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.pitchPause.onePitchPauseLengthSeekBar.id)
            NumberPickerDialog.newInstance(1, 100, "", "", 0.1F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseSpeedSeekBar.setOnSeekBarChangeListener(this)
        // Same 1 to 31 range and hi label as the other speed pickers.
        binding.pitchPause.onePitchPauseSpeedButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val hiName = getString(R.string.reel_setting_line_speed_hi)
            val seekBarName = resources.getResourceName(binding.pitchPause.onePitchPauseSpeedSeekBar.id)
            NumberPickerDialog.newInstance(1, 31, "", hiName, 1.0F, "", seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseIntervalSeekBar.setOnSeekBarChangeListener(this)
        // Tenths-based interval, same arguments as the pitch jerk interval.
        binding.pitchPause.onePitchPauseIntervalButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_setting_timer_second_unit)
            val seekBarName = resources.getResourceName(binding.pitchPause.onePitchPauseIntervalSeekBar.id)
            NumberPickerDialog.newInstance(1, 100, "", "", 0.1F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.pitchPause.onePitchPauseRangeSeekBar.setOnSeekBarChangeListener(this)
        // Off-capable range from 0 to 100, same as the other range pickers.
        binding.pitchPause.onePitchPauseRangeButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val offName = getString(R.string.reel_setting_switch_off)
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.pitchPause.onePitchPauseRangeSeekBar.id)
            NumberPickerDialog.newInstance(0, 100, offName, "", 1.0F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // コンビネーションジャーク設定
        binding.combinationJerk.combinationJerkWindingLengthSeekBar.setOnSeekBarChangeListener(this)
        // Winding length is counted in whole units from 1 to 30. The save step stores it without
        // scaling, unlike the other lengths.
        binding.combinationJerk.combinationJerkWindingLengthButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkWindingLengthSeekBar.id)
            NumberPickerDialog.newInstance(1, 30, "", "", 1.0F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkWindingSpeedSeekBar.setOnSeekBarChangeListener(this)
        // Winding speed uses the shared speed setup.
        binding.combinationJerk.combinationJerkWindingSpeedButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val hiName = getString(R.string.reel_setting_line_speed_hi)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkWindingSpeedSeekBar.id)
            NumberPickerDialog.newInstance(1, 31, "", hiName, 1.0F, "", seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkLengthSeekBar.setOnSeekBarChangeListener(this)
        // Jerk length in the combination panel counts tenths, like the other jerk and pause
        // lengths.
        binding.combinationJerk.combinationJerkLengthButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkLengthSeekBar.id)
            NumberPickerDialog.newInstance(1, 100, "", "", 0.1F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkSpeedSeekBar.setOnSeekBarChangeListener(this)
        // Combination jerk speed; same as the other speed pickers.
        binding.combinationJerk.combinationJerkSpeedButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val hiName = getString(R.string.reel_setting_line_speed_hi)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkSpeedSeekBar.id)
            NumberPickerDialog.newInstance(1, 31, "", hiName, 1.0F, "", seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkIntervalSeekBar.setOnSeekBarChangeListener(this)
        // Combination interval is tenths-based, with the seconds unit.
        binding.combinationJerk.combinationJerkIntervalButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_setting_timer_second_unit)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkIntervalSeekBar.id)
            NumberPickerDialog.newInstance(1, 100, "", "", 0.1F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkCountSeekBar.setOnSeekBarChangeListener(this)
        // Count is a whole number from 1 to 10 with the count unit; onProgressChanged formats it
        // as %d plus that unit.
        binding.combinationJerk.combinationJerkCountButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_setting_jigging_count_unit)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkCountSeekBar.id)
            NumberPickerDialog.newInstance(1, 10, "", "", 1.0F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }
        binding.combinationJerk.combinationJerkRangeSeekBar.setOnSeekBarChangeListener(this)
        // Combination range can be set to 0, which is shown with the off label.
        binding.combinationJerk.combinationJerkRangeButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val offName = getString(R.string.reel_setting_switch_off)
            val unitName = getString(R.string.reel_line_length_unit)
            val seekBarName = resources.getResourceName(binding.combinationJerk.combinationJerkRangeSeekBar.id)
            NumberPickerDialog.newInstance(0, 100, offName, "", 1.0F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // ウインディングモード
        val windingModeClickListener = View.OnClickListener {
            // The three winding choices are exclusive. The short winding bar is editable only
            // while short is selected, and its overlay covers it otherwise.
            binding.windingModeShortButton.isSelected = it == binding.windingModeShortButton
            binding.windingModePauseButton.isSelected = it == binding.windingModePauseButton
            binding.windingModeOffButton.isSelected = it == binding.windingModeOffButton
            binding.shortWindingSeekBar.isEnabled = it == binding.windingModeShortButton
            binding.shortWindingLayout.setShowsOverlayView(!binding.shortWindingSeekBar.isEnabled)

            // （自動）ジギングモードをＯＦＦにする
            binding.jiggingModeOnePitchJerkButton.isSelected = false
            binding.jiggingModeOnePitchPauseButton.isSelected = false
            binding.jiggingModeCombinationJerkButton.isSelected = false
            // The jigging group is forced to off by setting flags directly. A performClick on the
            // jigging off button would run the jigging listener, which would reset winding back to
            // off.
            binding.jiggingModeOffButton.isSelected = true

            // Hides the three jigging panels and shows the off panel, matching the selection just
            // forced. The action mode panels are left as they are.
            binding.pitchJerk.onePitchJerkLayout.visibility = View.GONE
            binding.pitchPause.onePitchPauseLayout.visibility = View.GONE
            binding.combinationJerk.combinationJerkLayout.visibility = View.GONE
            binding.jiggingOff.jiggingModeOffLayout.visibility = View.VISIBLE
        }
        binding.windingModeShortButton.setOnClickListener(windingModeClickListener)
        binding.windingModePauseButton.setOnClickListener(windingModeClickListener)
        binding.windingModeOffButton.setOnClickListener(windingModeClickListener)
        binding.shortWindingSeekBar.setOnSeekBarChangeListener(this)
        // Short winding picker from 1 to 31 with the hi label for the top value.
        binding.shortWindingButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val hiName = getString(R.string.reel_setting_line_speed_hi)
            val seekBarName = resources.getResourceName(binding.shortWindingSeekBar.id)
            NumberPickerDialog.newInstance(1, 31, "", hiName, 1.0F, "", seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // ドラグ音
        val dragSoundClickListener = View.OnClickListener {
            // Drag sound on or off. Off covers the sound choices with an overlay but leaves their
            // selection as it is; the save step writes 3 when off, whatever choice is still
            // selected.
            binding.dragSoundOnButton.isSelected = it == binding.dragSoundOnButton
            binding.dragSoundOffButton.isSelected = it == binding.dragSoundOffButton
            binding.dragSoundLayout.setShowsOverlayView(binding.dragSoundOffButton.isSelected)
        }
        binding.dragSoundOnButton.setOnClickListener(dragSoundClickListener)
        binding.dragSoundOffButton.setOnClickListener(dragSoundClickListener)

        // ドラグ音音色
        val dragSound1 = MediaPlayer.create(context, R.raw.sound_drag_1)
        // The three drag sound players are created again for each view and captured by the
        // listener below. They are tracked in mediaPlayers for release.
        val dragSound2 = MediaPlayer.create(context, R.raw.sound_drag_2)
        val dragSound3 = MediaPlayer.create(context, R.raw.sound_drag_3)
        mediaPlayers.addAll(listOf(dragSound1, dragSound2, dragSound3))
        val dragSoundTypeClickListener = View.OnClickListener {
            binding.dragSound1Button.isSelected = it == binding.dragSound1Button
            binding.dragSound2Button.isSelected = it == binding.dragSound2Button
            binding.dragSound3Button.isSelected = it == binding.dragSound3Button
            // Each click plays the sample for the button now selected, including a repeat click on
            // the button that is already selected.
            if(binding.dragSound1Button.isSelected) dragSound1.start()
            if(binding.dragSound2Button.isSelected) dragSound2.start()
            if(binding.dragSound3Button.isSelected) dragSound3.start()
        }
        // The loader does not click these buttons. It sets isSelected directly so that no sample
        // plays while stored values are applied.
        binding.dragSound1Button.setOnClickListener(dragSoundTypeClickListener)
        binding.dragSound2Button.setOnClickListener(dragSoundTypeClickListener)
        binding.dragSound3Button.setOnClickListener(dragSoundTypeClickListener)

        // 水深アラーム
        val depthAlarmClickListener = View.OnClickListener {
            // Depth alarm on or off. Off shows the overlay over its option rows.
            binding.depthAlarmOnButton.isSelected = it == binding.depthAlarmOnButton
            binding.depthAlarmOffButton.isSelected = it == binding.depthAlarmOffButton
            binding.depthAlarmLayout.setShowsOverlayView(binding.depthAlarmOffButton.isSelected)
        }
        binding.depthAlarmOnButton.setOnClickListener(depthAlarmClickListener)
        binding.depthAlarmOffButton.setOnClickListener(depthAlarmClickListener)

        // 水深アラーム音色（出方）
        val depthAlarmFl1 = MediaPlayer.create(context, R.raw.sound_debs_fl1)
        // These three players serve both the fall and the up tone rows below.
        val depthAlarmFl3 = MediaPlayer.create(context, R.raw.sound_debs_fl3)
        val depthAlarmFl5 = MediaPlayer.create(context, R.raw.sound_debs_fl5)
        mediaPlayers.addAll(listOf(depthAlarmFl1, depthAlarmFl3, depthAlarmFl5))
        val depthAlarmFlClickListener = View.OnClickListener {
            // Button 0 is a silent choice. Buttons 1, 2 and 3 play depthAlarmFl1, depthAlarmFl3
            // and depthAlarmFl5 in that order.
            binding.depthAlarmFl0Button.isSelected = it == binding.depthAlarmFl0Button
            binding.depthAlarmFl1Button.isSelected = it == binding.depthAlarmFl1Button
            binding.depthAlarmFl2Button.isSelected = it == binding.depthAlarmFl2Button
            binding.depthAlarmFl3Button.isSelected = it == binding.depthAlarmFl3Button
            if(binding.depthAlarmFl1Button.isSelected) depthAlarmFl1.start()
            if(binding.depthAlarmFl2Button.isSelected) depthAlarmFl3.start()
            if(binding.depthAlarmFl3Button.isSelected) depthAlarmFl5.start()
        }
        binding.depthAlarmFl0Button.setOnClickListener(depthAlarmFlClickListener)
        binding.depthAlarmFl1Button.setOnClickListener(depthAlarmFlClickListener)
        binding.depthAlarmFl2Button.setOnClickListener(depthAlarmFlClickListener)
        binding.depthAlarmFl3Button.setOnClickListener(depthAlarmFlClickListener)

        // 水深アラーム音色（戻り方）
        val depthAlarmUpClickListener = View.OnClickListener {
            // The up row uses the same three players with the same button-to-player order as the
            // fall row.
            binding.depthAlarmUp0Button.isSelected = it == binding.depthAlarmUp0Button
            binding.depthAlarmUp1Button.isSelected = it == binding.depthAlarmUp1Button
            binding.depthAlarmUp2Button.isSelected = it == binding.depthAlarmUp2Button
            binding.depthAlarmUp3Button.isSelected = it == binding.depthAlarmUp3Button
            if(binding.depthAlarmUp1Button.isSelected) depthAlarmFl1.start()
            if(binding.depthAlarmUp2Button.isSelected) depthAlarmFl3.start()
            if(binding.depthAlarmUp3Button.isSelected) depthAlarmFl5.start()
        }
        binding.depthAlarmUp0Button.setOnClickListener(depthAlarmUpClickListener)
        binding.depthAlarmUp1Button.setOnClickListener(depthAlarmUpClickListener)
        binding.depthAlarmUp2Button.setOnClickListener(depthAlarmUpClickListener)
        binding.depthAlarmUp3Button.setOnClickListener(depthAlarmUpClickListener)

        // アラーム
        val alarmClickListener = View.OnClickListener {
            // Plain two-way toggle. This toggle, fixed speed winding and fall assist are each
            // saved as 1 when on and 0 otherwise.
            binding.alarmOnButton.isSelected = it == binding.alarmOnButton
            binding.alarmOffButton.isSelected = it == binding.alarmOffButton
        }
        binding.alarmOnButton.setOnClickListener(alarmClickListener)
        binding.alarmOffButton.setOnClickListener(alarmClickListener)

        // 定速巻上
        val fixedSpeedWindingClickListener = View.OnClickListener {
            // Fixed speed winding: plain on/off pair, saved as constSpeed.
            binding.fixedSpeedWindingOnButton.isSelected = it == binding.fixedSpeedWindingOnButton
            binding.fixedSpeedWindingOffButton.isSelected = it == binding.fixedSpeedWindingOffButton
        }
        binding.fixedSpeedWindingOnButton.setOnClickListener(fixedSpeedWindingClickListener)
        binding.fixedSpeedWindingOffButton.setOnClickListener(fixedSpeedWindingClickListener)

        // フォールアシスト
        val fallAssistClickListener = View.OnClickListener {
            // Fall assist: plain on/off pair, saved as fallAssist.
            binding.fallAssistOnButton.isSelected = it == binding.fallAssistOnButton
            binding.fallAssistOffButton.isSelected = it == binding.fallAssistOffButton
        }
        binding.fallAssistOnButton.setOnClickListener(fallAssistClickListener)
        binding.fallAssistOffButton.setOnClickListener(fallAssistClickListener)

        // コマせるタイマー
        val windingTimerClickListener = View.OnClickListener {
            // Turning the timer on makes its bar editable and hides its overlay; turning it off
            // does the reverse.
            binding.windingTimerOnButton.isSelected = it == binding.windingTimerOnButton
            binding.windingTimerOffButton.isSelected = it == binding.windingTimerOffButton
            binding.windingTimerSeekBar.isEnabled = binding.windingTimerOnButton.isSelected
            binding.windingTimerLayout.setShowsOverlayView(binding.windingTimerOffButton.isSelected)

            // （自動）ＯＦＦまで任せるをＯＦＦにする
            if(binding.windingTimerOnButton.isSelected) {
                // The timer and fukase mode exclude each other. Timer on clicks fukase off, and
                // fukase on clicks timer off. The chain does not loop, because each side only
                // clicks the other's off button, and that branch clicks nothing further.
                binding.fukaseModeOffButton.performClick()
                // For example, progress 15 gives "15" followed by the minute unit. Off replaces
                // the text with "-", and save then writes 0.
                binding.windingTimerButton.text = String.format("%d%s", binding.windingTimerSeekBar.progress, getString(R.string.reel_setting_timer_minute_unit))
            } else {
                binding.windingTimerButton.text = "-"
            }
        }
        binding.windingTimerOnButton.setOnClickListener(windingTimerClickListener)
        binding.windingTimerOffButton.setOnClickListener(windingTimerClickListener)
        // The timer bar uses the shared listener, which writes the minute text into
        // windingTimerButton on each change.
        binding.windingTimerSeekBar.setOnSeekBarChangeListener(this)
        binding.windingTimerButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val unitName = getString(R.string.reel_setting_timer_minute_unit)
            val seekBarName = resources.getResourceName(binding.windingTimerSeekBar.id)
            // Timer picker from 1 to 99 whole minutes.
            NumberPickerDialog.newInstance(1, 99, "", "", 1.0F, unitName, seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // ＯＦＦまで任せる
        val fukaseModeClickListener = View.OnClickListener {
            // Fukase mode on shows the overlay that locks the sub counter. Tapping that overlay
            // offers to switch the mode off.
            binding.fukaseModeOnButton.isSelected = it == binding.fukaseModeOnButton
            binding.fukaseModeOffButton.isSelected = it == binding.fukaseModeOffButton
            binding.subCounterLayout.setShowsOverlayView(binding.fukaseModeOnButton.isSelected)

            // 自動でサブカウンター反転表示・コマせるタイマーＯＦＦ
            if(binding.fukaseModeOnButton.isSelected) {
                // Forces the sub counter to inverse and the timer to off through their own
                // listeners. This runs even during loading, so a stored fukase mode of 1 overrides
                // the stored sub counter and timer.
                binding.subCounterInverseButton.performClick()
                binding.windingTimerOffButton.performClick()
            }

            // ＯＦＦまで任せる設定をＯＦＦなら非表示
            val layoutParams = binding.fukaseModePatternLayout.layoutParams
            // Height 0 collapses the pattern layout without removing it. WRAP_CONTENT lets it size
            // to its content again.
            layoutParams.height = if(binding.fukaseModeOnButton.isSelected) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            // The params are assigned back because changing the height field alone does not
            // request a new layout; setLayoutParams does.
            binding.fukaseModePatternLayout.layoutParams = layoutParams
        }
        binding.fukaseModeOnButton.setOnClickListener(fukaseModeClickListener)
        binding.fukaseModeOffButton.setOnClickListener(fukaseModeClickListener)

        // 食いアタリアラーム
        val biteAlarmClickListener = View.OnClickListener {
            // Bite alarm on/off pair, saved as fukaseAlarm.
            binding.biteAlarmOnButton.isSelected = it == binding.biteAlarmOnButton
            binding.biteAlarmOffButton.isSelected = it == binding.biteAlarmOffButton
        }
        binding.biteAlarmOnButton.setOnClickListener(biteAlarmClickListener)
        binding.biteAlarmOffButton.setOnClickListener(biteAlarmClickListener)
        // Sensitivity is shown as the bare number, with no unit or label span.
        binding.biteSensitivitySeekBar.setOnSeekBarChangeListener(this)
        binding.biteSensitivityButton.setOnClickListener {
            val valueName = (it as Button).text.toString()
            val seekBarName = resources.getResourceName(binding.biteSensitivitySeekBar.id)
            // Sensitivity picker from 1 to 10 with no unit text.
            NumberPickerDialog.newInstance(1, 10, "", "", 1.0F, "", seekBarName, valueName).apply {
                setListener(this@ReelSettingFragmentER500BLE)
            }.show(parentFragmentManager, "NumberPickerDialog")
        }

        // ハリのある動き
        val fukaseClickClickListener = View.OnClickListener {
            // Plain on/off pair, saved as fukaseClick.
            binding.fukaseClickOnButton.isSelected = it == binding.fukaseClickOnButton
            binding.fukaseClickOffButton.isSelected = it == binding.fukaseClickOffButton
        }
        binding.fukaseClickOnButton.setOnClickListener(fukaseClickClickListener)
        binding.fukaseClickOffButton.setOnClickListener(fukaseClickClickListener)

        // 次へボタン
        binding.completeButton.setOnClickListener {
            // Builds the settings object from the screen and, if it is not null, opens the send
            // screen with it.
            reelSettingFromCurrentState()?.let {
                val intent = Intent(context, ReelSendActivity::class.java).apply {
                    // The type value 3 and the entity key are what ReelSendActivity receives
                    // alongside the edited settings object.
                    putExtra("type", 3)
                    putExtra("entity", it)
                }
                startActivity(intent)
            }
        }

        // 戻るボタン
        binding.topButton.setOnClickListener {
            // Closes the host activity instead of popping a back stack entry.
            activity?.finish()
        }
    }

    /**
     * Loads the three stored JSON values, finds the matching model entry for its display name, and
     * replays the stored settings into the controls in a fixed order.
     */
    private fun setupWithCurrentValue() {
        // The UInt-aware Gson from Utils is used because the parsed classes carry unsigned fields,
        // which are compared with toUInt() values below.
        val gson = Utils.getUIntGson()
        val shippingDataParams = gson.fromJson(Settings.getReelShippingData(requireContext()).reelShippingData, ShippingDataParams2::class.java)
        // Trimming matters because the match below compares this against model_code with ==.
        val modelCode = shippingDataParams.modelName.trim()
        // The three serial parts are joined with no separator; for example, parts "A1", "B2" and
        // "C3" give "A1B2C3".
        val unCode = "${shippingDataParams.serialNo0}${shippingDataParams.serialNo1}${shippingDataParams.serialNo2}"

        // 出荷データに一致する機種
        val modelData = gson.fromJson(Settings.getReelModelConfig(requireContext()).reelModelConfig, ReelModelConfigEntity::class.java).model_data.first {
            // first throws NoSuchElementException if no entry matches both model_code and un_code.
            // The stored model config must therefore contain the reel described by the shipping
            // data.
            modelCode == it.model_attribute.model_code && unCode == it.model_attribute.un_code
        }

        // The setting data parsed here supplies every value applied below.
        val settingDataParams = gson.fromJson<SettingDataParams>(Settings.getReelSettingData(requireContext()).reelSettingData, SettingDataParams::class.java)

        // The heading shows the name from the matched model entry.
        binding.modelText.text = modelData.model_attribute.name

        // Values outside 0 to 3 click nothing, leaving all four sub counter buttons unselected. A
        // later fukase mode click can still force inverse.
        when(settingDataParams.subCounterDisp) {
            0.toUInt() -> binding.subCounterOffButton.performClick()
            1.toUInt() -> binding.subCounterInverseButton.performClick()
            2.toUInt() -> binding.subCounterWindingSpeedButton.performClick()
            3.toUInt() -> binding.subCounterWindingRemainingButton.performClick()
        }
        when(settingDataParams.pickUpJigging) {
            in 0.toUInt()..1.toUInt()-> binding.actionModeWindingButton.performClick()
            in 2.toUInt()..4.toUInt() -> binding.actionModeJiggingButton.performClick()
        }
        // The first when picks the action mode panel and this one picks the mode button. For
        // example, 3 shows the jigging panel, selects pitch pause (showing its sub panel) and
        // forces winding to off.
        when(settingDataParams.pickUpJigging) {
            0.toUInt() -> binding.windingModeShortButton.performClick()
            1.toUInt() -> binding.windingModePauseButton.performClick()
            2.toUInt() -> binding.jiggingModeOnePitchJerkButton.performClick()
            3.toUInt() -> binding.jiggingModeOnePitchPauseButton.performClick()
            4.toUInt() -> binding.jiggingModeCombinationJerkButton.performClick()
            else -> {
                // Any value outside 0 to 4 clicks jigging off and then winding off. Each listener
                // sets the other group to off, so both end off, and neither action mode button is
                // clicked. The save step writes 5 for this state.
                binding.jiggingModeOffButton.performClick()
                binding.windingModeOffButton.performClick()
            }
        }

        // カスタム設定の有無
        (if(settingDataParams.jigOnePitCus == 0.toUInt()) binding.pitchJerk.onePitchJerkCustomOffButton else binding.pitchJerk.onePitchJerkCustomOnButton).performClick()
        (if(settingDataParams.jigOnePoseCus == 0.toUInt()) binding.pitchPause.onePitchPauseCustomOffButton else binding.pitchPause.onePitchPauseCustomOnButton).performClick()
        (if(settingDataParams.jigCombiCus == 0.toUInt()) binding.combinationJerk.combinationJerkCustomOffButton else binding.combinationJerk.combinationJerkCustomOnButton).performClick()

        // ジグ動作モード
        when(settingDataParams.jigOnePosePat) {
            // The stored pattern is clicked after the custom buttons. It replaces the pattern 3
            // that a custom off click forces. A value outside 0 to 3 keeps whatever pattern the
            // custom step left.
            0.toUInt() -> binding.pitchPause.jiggingPattern1Button.performClick()
            1.toUInt() -> binding.pitchPause.jiggingPattern2Button.performClick()
            2.toUInt() -> binding.pitchPause.jiggingPattern3Button.performClick()
            3.toUInt() -> binding.pitchPause.jiggingPatternRButton.performClick()
        }

        // ジグピッチジャーク設定
        binding.pitchJerk.onePitchJerkLengthSeekBar.setProgress((settingDataParams.jigOnePitLen * 10.0F).toInt())
        // Stored lengths are multiplied by 10 and truncated into tenths; for example, 1.5 becomes
        // progress 15. onProgressChanged is called by hand because setProgress does not notify
        // when the value is unchanged, which would leave the label stale. Passing the bar's own
        // progress uses the clamped value. These stored values also overwrite the defaults written
        // by custom off clicks.
        onProgressChanged(binding.pitchJerk.onePitchJerkLengthSeekBar, binding.pitchJerk.onePitchJerkLengthSeekBar.progress, false)
        binding.pitchJerk.onePitchJerkSpeedSeekBar.setProgress(settingDataParams.jigOnePitSpd.toInt())
        // Speeds are stored unscaled, so stored 25 becomes progress 25.
        onProgressChanged(binding.pitchJerk.onePitchJerkSpeedSeekBar, binding.pitchJerk.onePitchJerkSpeedSeekBar.progress, false)
        binding.pitchJerk.onePitchJerkIntervalSeekBar.setProgress((settingDataParams.jigOnePitSpc * 10.0F).toInt())
        // Intervals use the same ×10 tenths scaling as lengths.
        onProgressChanged(binding.pitchJerk.onePitchJerkIntervalSeekBar, binding.pitchJerk.onePitchJerkIntervalSeekBar.progress, false)
        binding.pitchJerk.onePitchJerkRangeSeekBar.setProgress(settingDataParams.jigOnePitRan.toInt())
        // Range is stored unscaled; 0 is shown with the off label.
        onProgressChanged(binding.pitchJerk.onePitchJerkRangeSeekBar, binding.pitchJerk.onePitchJerkRangeSeekBar.progress, false)

        // ジグピッチポーズ設定
        binding.pitchPause.onePitchPauseLengthSeekBar.setProgress((settingDataParams.jigOnePoseLen * 10.0F).toInt())
        // Pause values follow the same scaling as the pitch jerk group: ×10 for length and
        // interval, unscaled for speed and range.
        onProgressChanged(binding.pitchPause.onePitchPauseLengthSeekBar, binding.pitchPause.onePitchPauseLengthSeekBar.progress, false)
        binding.pitchPause.onePitchPauseSpeedSeekBar.setProgress(settingDataParams.jigOnePoseSpd.toInt())
        onProgressChanged(binding.pitchPause.onePitchPauseSpeedSeekBar, binding.pitchPause.onePitchPauseSpeedSeekBar.progress, false)
        binding.pitchPause.onePitchPauseIntervalSeekBar.setProgress((settingDataParams.jigOnePoseSpc * 10.0F).toInt())
        onProgressChanged(binding.pitchPause.onePitchPauseIntervalSeekBar, binding.pitchPause.onePitchPauseIntervalSeekBar.progress, false)
        binding.pitchPause.onePitchPauseRangeSeekBar.setProgress(settingDataParams.jigOnePoseRan.toInt())
        onProgressChanged(binding.pitchPause.onePitchPauseRangeSeekBar, binding.pitchPause.onePitchPauseRangeSeekBar.progress, false)

        // コンビネーションジャーク設定
        binding.combinationJerk.combinationJerkWindingLengthSeekBar.setProgress(settingDataParams.jigCombiMakiLen.toInt())
        // Winding length and winding speed are stored unscaled, so stored 10 becomes progress 10.
        onProgressChanged(binding.combinationJerk.combinationJerkWindingLengthSeekBar, binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress, false)
        binding.combinationJerk.combinationJerkWindingSpeedSeekBar.setProgress(settingDataParams.jigCombiMakiSpd.toInt())
        onProgressChanged(binding.combinationJerk.combinationJerkWindingSpeedSeekBar, binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress, false)
        binding.combinationJerk.combinationJerkLengthSeekBar.setProgress((settingDataParams.jigCombiLen * 10.0F).toInt())
        // Combination length is tenths, scaled ×10.
        onProgressChanged(binding.combinationJerk.combinationJerkLengthSeekBar, binding.combinationJerk.combinationJerkLengthSeekBar.progress, false)
        binding.combinationJerk.combinationJerkSpeedSeekBar.setProgress(settingDataParams.jigCombiSpd.toInt())
        onProgressChanged(binding.combinationJerk.combinationJerkSpeedSeekBar, binding.combinationJerk.combinationJerkSpeedSeekBar.progress, false)
        binding.combinationJerk.combinationJerkIntervalSeekBar.setProgress((settingDataParams.jigCombiSpc * 10.0F).toInt())
        // Combination interval is tenths, scaled ×10.
        onProgressChanged(binding.combinationJerk.combinationJerkIntervalSeekBar, binding.combinationJerk.combinationJerkIntervalSeekBar.progress, false)
        binding.combinationJerk.combinationJerkCountSeekBar.setProgress(settingDataParams.jigCombiCnt.toInt())
        // Count is stored unscaled.
        onProgressChanged(binding.combinationJerk.combinationJerkCountSeekBar, binding.combinationJerk.combinationJerkCountSeekBar.progress, false)
        binding.combinationJerk.combinationJerkRangeSeekBar.setProgress(settingDataParams.jigCombiRan.toInt())
        // Combination range is stored unscaled.
        onProgressChanged(binding.combinationJerk.combinationJerkRangeSeekBar, binding.combinationJerk.combinationJerkRangeSeekBar.progress, false)

        // ウインディングモード
        binding.shortWindingSeekBar.setProgress(settingDataParams.pickUpOutput.toInt())
        // The short winding output is restored even when winding is not set to short; its bar
        // stays disabled in that case.
        onProgressChanged(binding.shortWindingSeekBar, binding.shortWindingSeekBar.progress, false)

        // ドラグ音
        (if(settingDataParams.dragAlarm < 3.toUInt()) binding.dragSoundOnButton else binding.dragSoundOffButton).performClick()

        // Values 0 to 2 turn drag sound on and pick a sample; 3 or more turns it off and selects
        // none. Selection is set through isSelected rather than performClick, so the listener that
        // plays the sample does not run during loading.
        when(settingDataParams.dragAlarm) {
            0.toUInt() -> binding.dragSound1Button.isSelected = true
            1.toUInt() -> binding.dragSound2Button.isSelected = true
            2.toUInt() -> binding.dragSound3Button.isSelected = true
        }

        (if(settingDataParams.depthAlarm == 1.toUInt()) binding.depthAlarmOnButton else binding.depthAlarmOffButton).performClick()
        // Depth alarm is on only for exactly 1. The fall and up tones are restored through
        // isSelected, so no tone plays while loading, and values above 3 leave the row unselected.
        when(settingDataParams.depthFallAlarm) {
            0.toUInt() -> binding.depthAlarmFl0Button.isSelected = true
            1.toUInt() -> binding.depthAlarmFl1Button.isSelected = true
            2.toUInt() -> binding.depthAlarmFl2Button.isSelected = true
            3.toUInt() -> binding.depthAlarmFl3Button.isSelected = true
        }
        // Up tone uses the same 0 to 3 mapping as the fall tone.
        when(settingDataParams.depthUpAlarm) {
            0.toUInt() -> binding.depthAlarmUp0Button.isSelected = true
            1.toUInt() -> binding.depthAlarmUp1Button.isSelected = true
            2.toUInt() -> binding.depthAlarmUp2Button.isSelected = true
            3.toUInt() -> binding.depthAlarmUp3Button.isSelected = true
        }

        (if(settingDataParams.alarm == 1.toUInt()) binding.alarmOnButton else binding.alarmOffButton).performClick()
        (if(settingDataParams.constSpeed == 1.toUInt()) binding.fixedSpeedWindingOnButton else binding.fixedSpeedWindingOffButton).performClick()
        (if(settingDataParams.fallAssist == 1.toUInt()) binding.fallAssistOnButton else binding.fallAssistOffButton).performClick()

        // Timer progress is set before the on/off click, so the on branch builds its text from the
        // restored minutes. A stored 0 leads to the off click, which replaces the text with "-".
        // The fukase mode click that follows runs after this one, so if both are stored as on,
        // fukase wins and the timer ends off.
        binding.windingTimerSeekBar.setProgress(settingDataParams.komaseTimer.toInt())
        // Called by hand for the same unchanged-value reason as the other bars.
        onProgressChanged(binding.windingTimerSeekBar, binding.windingTimerSeekBar.progress, false)
        (if(settingDataParams.komaseTimer > 0.toUInt()) binding.windingTimerOnButton else binding.windingTimerOffButton).performClick()
        (if(settingDataParams.fukaseMode == 1.toUInt()) binding.fukaseModeOnButton else binding.fukaseModeOffButton).performClick()
        (if(settingDataParams.fukaseAlarm == 1.toUInt()) binding.biteAlarmOnButton else binding.biteAlarmOffButton).performClick()
        // Sensitivity is stored unscaled; the listener shows it as a bare number.
        binding.biteSensitivitySeekBar.setProgress(settingDataParams.fukaseSens.toInt())
        onProgressChanged(binding.biteSensitivitySeekBar, binding.biteSensitivitySeekBar.progress, false)
        (if(settingDataParams.fukaseClick == 1.toUInt()) binding.fukaseClickOnButton else binding.fukaseClickOffButton).performClick()
    }

    /**
     * Starts from the stored setting data, so fields not shown on this screen keep their stored
     * values. apply overwrites the on-screen fields in place and returns the same object. The
     * return is nullable, and the caller skips navigation when it is null.
     */
    private fun reelSettingFromCurrentState(): SettingDataParams? {
        // 一旦前の情報を取得
        val previousSettingData: SettingDataParams = Gson().fromJson(Settings.getReelSettingData(requireContext()).reelSettingData, SettingDataParams::class.java)

        return previousSettingData.apply {
            // The final fallback of 0 covers the case where no sub counter button is selected,
            // such as after an out-of-range stored value.
            subCounterDisp = if(binding.subCounterOffButton.isSelected) 0.toUInt()
            else if(binding.subCounterInverseButton.isSelected) 1.toUInt()
            else if(binding.subCounterWindingSpeedButton.isSelected) 2.toUInt()
            else if(binding.subCounterWindingRemainingButton.isSelected) 3.toUInt()
            else 0.toUInt()

            // 5 is written when neither a winding mode nor a jigging mode is selected; the loader
            // reads any value outside 0 to 4 as both off.
            pickUpJigging = if(binding.windingModeShortButton.isSelected) 0.toUInt()
            else if(binding.windingModePauseButton.isSelected) 1.toUInt()
            else if(binding.jiggingModeOnePitchJerkButton.isSelected) 2.toUInt()
            else if(binding.jiggingModeOnePitchPauseButton.isSelected) 3.toUInt()
            else if(binding.jiggingModeCombinationJerkButton.isSelected) 4.toUInt()
            else 5.toUInt()
            // アプリ設定の値
            jigOnePitCus = if(binding.pitchJerk.onePitchJerkCustomOffButton.isSelected) 0.toUInt() else 1.toUInt()
            // Tenths back to a float: progress 15 becomes 1.5F. The loader applies the reverse
            // scaling with ×10.
            jigOnePitLen = binding.pitchJerk.onePitchJerkLengthSeekBar.progress * 0.1F
            // Speed bars map straight to unsigned values; progress 31, shown as hi, is saved as
            // 31.
            jigOnePitSpd = binding.pitchJerk.onePitchJerkSpeedSeekBar.progress.toUInt()
            jigOnePitSpc = binding.pitchJerk.onePitchJerkIntervalSeekBar.progress * 0.1F
            jigOnePitRan = binding.pitchJerk.onePitchJerkRangeSeekBar.progress.toUInt()

            // Falls back to 3, which is R, when no pattern button is selected.
            jigOnePosePat = if(binding.pitchPause.jiggingPattern1Button.isSelected) 0.toUInt()
            else if(binding.pitchPause.jiggingPattern2Button.isSelected) 1.toUInt()
            else if(binding.pitchPause.jiggingPattern3Button.isSelected) 2.toUInt()
            else 3.toUInt()
            // The custom flag is 0 only while custom off is selected.
            jigOnePoseCus = if(binding.pitchPause.onePitchPauseCustomOffButton.isSelected) 0.toUInt() else 1.toUInt()
            jigOnePoseLen = binding.pitchPause.onePitchPauseLengthSeekBar.progress * 0.1F
            jigOnePoseSpd = binding.pitchPause.onePitchPauseSpeedSeekBar.progress.toUInt()
            jigOnePoseSpc = binding.pitchPause.onePitchPauseIntervalSeekBar.progress * 0.1F
            jigOnePoseRan = binding.pitchPause.onePitchPauseRangeSeekBar.progress.toUInt()

            jigCombiCus = if(binding.combinationJerk.combinationJerkCustomOffButton.isSelected) 0.toUInt() else 1.toUInt()
            // Winding length is saved in whole units, unlike jigCombiLen, which is scaled by 0.1F.
            jigCombiMakiLen = binding.combinationJerk.combinationJerkWindingLengthSeekBar.progress.toUInt()
            jigCombiMakiSpd = binding.combinationJerk.combinationJerkWindingSpeedSeekBar.progress.toUInt()
            jigCombiLen = binding.combinationJerk.combinationJerkLengthSeekBar.progress * 0.1F
            jigCombiSpd = binding.combinationJerk.combinationJerkSpeedSeekBar.progress.toUInt()
            jigCombiSpc = binding.combinationJerk.combinationJerkIntervalSeekBar.progress * 0.1F
            jigCombiCnt = binding.combinationJerk.combinationJerkCountSeekBar.progress.toUInt()
            jigCombiRan = binding.combinationJerk.combinationJerkRangeSeekBar.progress.toUInt()

            pickUpOutput = binding.shortWindingSeekBar.progress.toUInt()

            // Off is checked first, so off saves 3 even if a sample button is still selected. On
            // with no sample selected also saves 3, which the loader reads as off.
            dragAlarm = if(binding.dragSoundOffButton.isSelected) 3.toUInt()
            else if(binding.dragSound1Button.isSelected) 0.toUInt()
            else if(binding.dragSound2Button.isSelected) 1.toUInt()
            else if(binding.dragSound3Button.isSelected) 2.toUInt()
            else 3.toUInt()

            // Depth alarm is saved as 1 when on and 0 when off.
            depthAlarm = if(binding.depthAlarmOnButton.isSelected) 1.toUInt() else 0.toUInt()

            // Falls back to 0 when no fall tone is selected, for example after an out-of-range
            // stored value.
            depthFallAlarm = if(binding.depthAlarmFl0Button.isSelected) 0.toUInt()
            else if(binding.depthAlarmFl1Button.isSelected) 1.toUInt()
            else if(binding.depthAlarmFl2Button.isSelected) 2.toUInt()
            else if(binding.depthAlarmFl3Button.isSelected) 3.toUInt()
            else 0.toUInt()

            // Same fallback rule for the up tone.
            depthUpAlarm = if(binding.depthAlarmUp0Button.isSelected) 0.toUInt()
            else if(binding.depthAlarmUp1Button.isSelected) 1.toUInt()
            else if(binding.depthAlarmUp2Button.isSelected) 2.toUInt()
            else if(binding.depthAlarmUp3Button.isSelected) 3.toUInt()
            else 0.toUInt()

            // Simple on/off fields: 1 when the on button is selected, 0 otherwise.
            alarm = if(binding.alarmOnButton.isSelected) 1.toUInt() else 0.toUInt()
            constSpeed = if(binding.fixedSpeedWindingOnButton.isSelected) 1.toUInt() else 0.toUInt()
            fallAssist = if(binding.fallAssistOnButton.isSelected) 1.toUInt() else 0.toUInt()
            // Off saves 0 whatever the bar says; on saves the bar value, for example 15 minutes.
            // The loader treats any value above 0 as on.
            komaseTimer = if(binding.windingTimerOffButton.isSelected) 0.toUInt() else binding.windingTimerSeekBar.progress.toUInt()

            // 1 only while fukase mode on is selected.
            fukaseMode = if(binding.fukaseModeOnButton.isSelected) 1.toUInt() else 0.toUInt()
            fukaseAlarm = if(binding.biteAlarmOnButton.isSelected) 1.toUInt() else 0.toUInt()
            // Sensitivity is saved as the bar value, unscaled.
            fukaseSens = binding.biteSensitivitySeekBar.progress.toUInt()
            // 1 only while the fukase click on button is selected.
            fukaseClick = if(binding.fukaseClickOnButton.isSelected) 1.toUInt() else 0.toUInt()


            // After the fields are written, the timer, fukase, bite alarm, sensitivity and click
            // values are pushed back into the controls through the loader's click sequence. The
            // fields were captured before these clicks, so the returned object holds the state
            // from before they ran.
            binding.windingTimerSeekBar.setProgress(this.komaseTimer.toInt())
            onProgressChanged(binding.windingTimerSeekBar, binding.windingTimerSeekBar.progress, false)
            (if(this.komaseTimer > 0.toUInt()) binding.windingTimerOnButton else binding.windingTimerOffButton).performClick()
            (if(this.fukaseMode == 1.toUInt()) binding.fukaseModeOnButton else binding.fukaseModeOffButton).performClick()
            (if(this.fukaseAlarm == 1.toUInt()) binding.biteAlarmOnButton else binding.biteAlarmOffButton).performClick()
            binding.biteSensitivitySeekBar.setProgress(this.fukaseSens.toInt())
            onProgressChanged(binding.biteSensitivitySeekBar, binding.biteSensitivitySeekBar.progress, false)
            (if(this.fukaseClick == 1.toUInt()) binding.fukaseClickOnButton else binding.fukaseClickOffButton).performClick()
        }
    }

    /**
     * Scales the label container tied to the given bar to the given size over 100 ms. Each pivot
     * keeps one edge or corner fixed so the label grows away from it. Bars without a branch here
     * (short winding, timer, sensitivity) are not animated.
     */
    private fun onDetectTrackingTouch(seekBar: SeekBar, scale: Float = 1.0F) {
        if(seekBar == binding.pitchJerk.onePitchJerkLengthSeekBar) {
            (binding.pitchJerk.onePitchJerkLengthTextView.parent as ViewGroup).apply {
                // Pivot at the left edge, so the label grows rightward; the vertical pivot is left
                // as it was.
                pivotX = 0.0F
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchJerk.onePitchJerkSpeedSeekBar) {
            (binding.pitchJerk.onePitchJerkSpeedTextView.parent as ViewGroup).apply {
                // Pivot at the bottom-right corner, so the label grows up and to the left.
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchJerk.onePitchJerkIntervalSeekBar) {
            (binding.pitchJerk.onePitchJerkIntervalTextView.parent as ViewGroup).apply {
                // Pivot at the bottom edge; the horizontal pivot is left as it was.
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchJerk.onePitchJerkRangeSeekBar) {
            (binding.pitchJerk.onePitchJerkRangeTextView.parent as ViewGroup).apply {
                // Pivot at the right edge, so the label grows leftward.
                pivotX = width.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseLengthSeekBar) {
            (binding.pitchPause.onePitchPauseLengthTextView.parent as ViewGroup).apply {
                pivotX = 0.0F
                // Pivot at the top-left corner, so the label grows down and to the right.
                pivotY = 0.0F
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseSpeedSeekBar) {
            (binding.pitchPause.onePitchPauseSpeedTextView.parent as ViewGroup).apply {
                // Pause speed label grows from the bottom-right corner.
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseIntervalSeekBar) {
            (binding.pitchPause.onePitchPauseIntervalTextView.parent as ViewGroup).apply {
                // Pivot at 70% of the width and at the bottom, so most of the growth goes left and
                // upward.
                pivotX = width * 0.7F
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseRangeSeekBar) {
            (binding.pitchPause.onePitchPauseRangeTextView.parent as ViewGroup).apply {
                // Pause range label grows leftward from the right edge.
                pivotX = width.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        // Both winding bars scale the same grandparent, which holds both winding labels, so
        // dragging either enlarges the pair together.
        if(seekBar == binding.combinationJerk.combinationJerkWindingLengthSeekBar || seekBar == binding.combinationJerk.combinationJerkWindingSpeedSeekBar) {
            (binding.combinationJerk.combinationJerkWindingLengthTextView.parent.parent as ViewGroup).apply {
                pivotX = 0.0F
                pivotY = 0.0F
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkLengthSeekBar) {
            (binding.combinationJerk.combinationJerkLengthTextView.parent as ViewGroup).apply {
                // Combination length label grows from the bottom-right corner.
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        // Speed and count share the parent of the speed label, so both labels sit in one container
        // that scales as one.
        if(seekBar == binding.combinationJerk.combinationJerkSpeedSeekBar || seekBar == binding.combinationJerk.combinationJerkCountSeekBar) {
            (binding.combinationJerk.combinationJerkSpeedTextView.parent as ViewGroup).apply {
                pivotX = width.toFloat()
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkIntervalSeekBar) {
            (binding.combinationJerk.combinationJerkIntervalTextView.parent as ViewGroup).apply {
                // Combination interval label grows upward from the bottom edge.
                pivotY = height.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkRangeSeekBar) {
            (binding.combinationJerk.combinationJerkRangeTextView.parent as ViewGroup).apply {
                // Combination range label grows leftward from the right edge.
                pivotX = width.toFloat()
                animate().setDuration(100).scaleX(scale).scaleY(scale)
            }
        }
    }

    /**
     * Enlarges the matching label by 10% while the bar is being dragged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar, 1.1F)
    }

    /**
     * The default scale of 1.0 returns the label to its normal size when the drag ends.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onDetectTrackingTouch(seekBar)
    }

    /**
     * Rewrites the value button and label for whichever bar changed. fromUser is ignored, so the
     * manual calls in the loader and the save step behave the same as a drag. Each label is the
     * label string in bold, followed by the value at 1.2 times the size, on a new line or after a
     * space.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // ジグピッチジャーク設定
        if(seekBar == binding.pitchJerk.onePitchJerkLengthSeekBar) {
            // Tenths become the shown value; for example, progress 9 gives "0.9" plus the length
            // unit. String.format without a locale uses the default locale, so the decimal
            // separator follows the device language.
            val text = String.format("%.1f%s", progress * 0.1F, getString(R.string.reel_line_length_unit))
            binding.pitchJerk.onePitchJerkLengthButton.text = text
            binding.pitchJerk.onePitchJerkLengthTextView.text = SpannableStringBuilder().apply {
                // Appending with a span applies it to just the appended range, so only the label
                // is bold and only the value is enlarged.
                append(getString(R.string.reel_setting_one_pitch_jerk_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.pitchJerk.onePitchJerkSpeedSeekBar) {
            // 31 is the top speed and shows the hi label; any other progress, such as 30, shows as
            // the plain number.
            val text = if(progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
            binding.pitchJerk.onePitchJerkSpeedButton.text = text
            binding.pitchJerk.onePitchJerkSpeedTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_jerk_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" $text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.pitchJerk.onePitchJerkIntervalSeekBar) {
            // Same tenths formatting as length, with the seconds unit; 4 gives "0.4" plus that
            // unit.
            val text = String.format("%.1f%s", progress * 0.1F, getString(R.string.reel_setting_timer_second_unit))
            binding.pitchJerk.onePitchJerkIntervalButton.text = text
            binding.pitchJerk.onePitchJerkIntervalTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_jerk_interval_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.pitchJerk.onePitchJerkRangeSeekBar) {
            // 0 shows the off label; any other value, such as 30, shows as "30" plus the length
            // unit.
            val text = if(progress == 0) getString(R.string.reel_setting_switch_off) else String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            binding.pitchJerk.onePitchJerkRangeButton.text = text
            binding.pitchJerk.onePitchJerkRangeTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_jerk_range_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        // ジグピッチポーズ設定
        if(seekBar == binding.pitchPause.onePitchPauseLengthSeekBar) {
            // Pause length uses the same tenths formatting as the pitch jerk length.
            val text = String.format("%.1f%s", progress * 0.1F, getString(R.string.reel_line_length_unit))
            binding.pitchPause.onePitchPauseLengthButton.text = text
            binding.pitchPause.onePitchPauseLengthTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_pause_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseSpeedSeekBar) {
            // Pause speed shows the hi label at 31, like the other speed bars.
            val text = if(progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
            binding.pitchPause.onePitchPauseSpeedButton.text = text
            binding.pitchPause.onePitchPauseSpeedTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_pause_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" $text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseIntervalSeekBar) {
            // Pause interval: 8 gives "0.8" plus the seconds unit.
            val text = String.format("%.1f%s", progress * 0.1F, getString(R.string.reel_setting_timer_second_unit))
            binding.pitchPause.onePitchPauseIntervalButton.text = text
            binding.pitchPause.onePitchPauseIntervalTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_pause_interval_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.pitchPause.onePitchPauseRangeSeekBar) {
            // Pause range shows the off label at 0.
            val text = if(progress == 0) getString(R.string.reel_setting_switch_off) else String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            binding.pitchPause.onePitchPauseRangeButton.text = text
            binding.pitchPause.onePitchPauseRangeTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_one_pitch_pause_range_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        // コンビネーションジャーク設定
        if(seekBar == binding.combinationJerk.combinationJerkWindingLengthSeekBar) {
            // Whole units, with no tenths; 10 gives "10" plus the length unit.
            val text = String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            binding.combinationJerk.combinationJerkWindingLengthButton.text = text
            binding.combinationJerk.combinationJerkWindingLengthTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_winding_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" $text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkWindingSpeedSeekBar) {
            // Winding speed shows the hi label at 31.
            val text = if(progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
            binding.combinationJerk.combinationJerkWindingSpeedButton.text = text
            binding.combinationJerk.combinationJerkWindingSpeedTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_winding_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" $text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkLengthSeekBar) {
            // Combination length is tenths: 9 gives "0.9".
            val text = String.format("%.1f%s", progress * 0.1F, getString(R.string.reel_line_length_unit))
            binding.combinationJerk.combinationJerkLengthButton.text = text
            binding.combinationJerk.combinationJerkLengthTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_length_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkSpeedSeekBar) {
            // Combination speed shows the hi label at 31, otherwise the plain number.
            val text = if(progress == 31) getString(R.string.reel_setting_line_speed_hi) else progress.toString()
            binding.combinationJerk.combinationJerkSpeedButton.text = text
            binding.combinationJerk.combinationJerkSpeedTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_speed_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" $text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkIntervalSeekBar) {
            // Combination interval is tenths plus the seconds unit.
            val text = String.format("%.1f%s", progress * 0.1F, getString(R.string.reel_setting_timer_second_unit))
            binding.combinationJerk.combinationJerkIntervalButton.text = text
            binding.combinationJerk.combinationJerkIntervalTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_interval_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkCountSeekBar) {
            // Count is a whole number; 5 gives "5" plus the count unit.
            val text = String.format("%d%s", progress, getString(R.string.reel_setting_jigging_count_unit))
            binding.combinationJerk.combinationJerkCountButton.text = text
            binding.combinationJerk.combinationJerkCountTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_count_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" $text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if(seekBar == binding.combinationJerk.combinationJerkRangeSeekBar) {
            // Combination range shows the off label at 0.
            val text = if(progress == 0) getString(R.string.reel_setting_switch_off) else String.format("%d%s", progress, getString(R.string.reel_line_length_unit))
            binding.combinationJerk.combinationJerkRangeButton.text = text
            binding.combinationJerk.combinationJerkRangeTextView.text = SpannableStringBuilder().apply {
                append(getString(R.string.reel_setting_combination_jerk_range_label), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n$text", RelativeSizeSpan(1.2F), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        // ウインディングモード
        if(seekBar == binding.shortWindingSeekBar) {
            // Short winding updates only its button, with the hi label at 31.
            binding.shortWindingButton.text = if(progress == 31) getString(R.string.reel_setting_line_speed_hi) else "$progress"
        }
        // コマせるタイマー
        if(seekBar == binding.windingTimerSeekBar) {
            // This overwrites the "-" shown while the timer is off. That is why the loader sets
            // the progress before clicking the timer off button.
            binding.windingTimerButton.text = String.format("%d%s", progress, getString(R.string.reel_setting_timer_minute_unit))
        }
        if(seekBar == binding.biteSensitivitySeekBar) {
            // Sensitivity shows as the bare number, for example "7".
            binding.biteSensitivityButton.text = "$progress"
        }
    }

    /**
     * Receives a picker result. dialog.type is resolved as an id name, and getIdentifier accepts a
     * fully qualified name, so the package argument is used only if the name has no package part.
     * The matching seek bar is then updated.
     */
    override fun onDataSet(dialog: NumberPickerDialog, result: Int) {
        val seekBarName = resources.getIdentifier(dialog.type, "id", dialog.context?.packageName)
        // findViewById returns null when the view is gone or no view has that id, and the safe
        // call then skips the update.
        val seekBar: SeekBar? = view?.findViewById(seekBarName)
        // Setting progress fires onProgressChanged when the value changes, which rewrites the
        // value button and label.
        seekBar?.progress = result
    }
}
