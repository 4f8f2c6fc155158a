/*
 * Holds typed references to each view that the reel settings layout must contain, so callers can
 * reach buttons, seek bars, text views and nested sections without looking them up by id. Creation
 * goes through inflate, which builds the view tree from R.layout.fragment_reel_setting_er500ble
 * and can attach it to a parent, and then through bind, which looks up every required id beneath
 * the root in a fixed order. Four included sections are wrapped in their own binding classes
 * rather than stored as plain views. Once built the object does not change, and if any id is
 * absent, bind throws instead of returning a partial binding.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.lanvalin.official.view.ReelSettingCheckButton;

/**
 * Implements ViewBinding so generic code can call getRoot. The constructor is private, so
 * instances come only from bind, directly or through inflate, and each public field has passed a
 * null check before construction.
 */
public final class FragmentReelSettingEr500bleBinding implements ViewBinding {
    /**
     * The top of the inflated tree, typed as FrameLayout because bind casts the root to that type.
     * It is kept private and exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Both action mode buttons use the ReelSettingCheckButton type rather than Button. bind
     * therefore asks findChildViewById for that type, and a view with this id but another class
     * fails the cast at lookup time.
     */
    @NonNull
    public final ReelSettingCheckButton actionModeJiggingButton;

    @NonNull
    public final ReelSettingCheckButton actionModeWindingButton;

    /**
     * On and off buttons are separate views throughout this class. The binding keeps no selection
     * state linking a pair, so which one appears chosen is not decided here.
     */
    @NonNull
    public final Button alarmOffButton;

    @NonNull
    public final Button alarmOnButton;

    @NonNull
    public final Button biteAlarmOffButton;

    @NonNull
    public final Button biteAlarmOnButton;

    @NonNull
    public final Button biteSensitivityButton;

    @NonNull
    public final LinearLayout biteSensitivityLayout;

    /**
     * The binding sets no range, progress or listener on any of its seek bars. It only stores the
     * reference that bind found.
     */
    @NonNull
    public final SeekBar biteSensitivitySeekBar;

    /**
     * Holds a nested binding, not a View. bind finds the included root by R.id.combination_jerk
     * and wraps it, so the section's own child views are reached through this object.
     */
    @NonNull
    public final FragmentReelSettingEr300jigJiggingCombinationJerkBinding combinationJerk;

    @NonNull
    public final Button completeButton;

    /**
     * The Fl0 to Fl3 and Up0 to Up3 depth alarm buttons are bound as eight separate fields with no
     * array or index. Code that picks one of them by number has to map that number to a field
     * itself.
     */
    @NonNull
    public final Button depthAlarmFl0Button;

    @NonNull
    public final Button depthAlarmFl1Button;

    @NonNull
    public final Button depthAlarmFl2Button;

    @NonNull
    public final Button depthAlarmFl3Button;

    /**
     * Several sections use OverlayFrameLayout containers: depth alarm, drag sound, short winding,
     * sub counter and winding timer. This binding only stores them and applies no state of its own
     * to them.
     */
    @NonNull
    public final OverlayFrameLayout depthAlarmLayout;

    @NonNull
    public final Button depthAlarmOffButton;

    @NonNull
    public final Button depthAlarmOnButton;

    @NonNull
    public final Button depthAlarmUp0Button;

    @NonNull
    public final Button depthAlarmUp1Button;

    @NonNull
    public final Button depthAlarmUp2Button;

    @NonNull
    public final Button depthAlarmUp3Button;

    /**
     * Drag sound options 1 to 3 are separate fields, like the depth alarm buttons, so their
     * numbering exists only in the field names.
     */
    @NonNull
    public final Button dragSound1Button;

    @NonNull
    public final Button dragSound2Button;

    @NonNull
    public final Button dragSound3Button;

    @NonNull
    public final OverlayFrameLayout dragSoundLayout;

    @NonNull
    public final Button dragSoundOffButton;

    @NonNull
    public final Button dragSoundOnButton;

    @NonNull
    public final LinearLayout fallAssistLayout;

    @NonNull
    public final Button fallAssistOffButton;

    @NonNull
    public final Button fallAssistOnButton;

    @NonNull
    public final Button fixedSpeedWindingOffButton;

    @NonNull
    public final Button fixedSpeedWindingOnButton;

    @NonNull
    public final Button fukaseClickOffButton;

    @NonNull
    public final Button fukaseClickOnButton;

    @NonNull
    public final Button fukaseModeOffButton;

    @NonNull
    public final Button fukaseModeOnButton;

    @NonNull
    public final LinearLayout fukaseModePatternLayout;

    /**
     * Four jigging mode buttons sit alongside four nested jigging section bindings. Nothing in
     * this class links a button to its section.
     */
    @NonNull
    public final Button jiggingModeCombinationJerkButton;

    @NonNull
    public final LinearLayout jiggingModeLayout;

    @NonNull
    public final Button jiggingModeOffButton;

    @NonNull
    public final Button jiggingModeOnePitchJerkButton;

    @NonNull
    public final Button jiggingModeOnePitchPauseButton;

    @NonNull
    public final FragmentReelSettingEr300jigJiggingOffBinding jiggingOff;

    @NonNull
    public final TextView modelText;

    @NonNull
    public final FragmentReelSettingEr300jigJiggingOnePitchJerkBinding pitchJerk;

    @NonNull
    public final FragmentReelSettingEr300jigJiggingOnePitchPauseBinding pitchPause;

    /**
     * Found by id like every other child, so the scroll container does not need to be the root's
     * direct child for binding to succeed.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button shortWindingButton;

    @NonNull
    public final OverlayFrameLayout shortWindingLayout;

    @NonNull
    public final SeekBar shortWindingSeekBar;

    @NonNull
    public final Button subCounterInverseButton;

    @NonNull
    public final OverlayFrameLayout subCounterLayout;

    @NonNull
    public final TextView subCounterNoticeTextView;

    @NonNull
    public final Button subCounterOffButton;

    @NonNull
    public final Button subCounterWindingRemainingButton;

    @NonNull
    public final Button subCounterWindingSpeedButton;

    @NonNull
    public final Button topButton;

    @NonNull
    public final LinearLayout windingModeLayout;

    @NonNull
    public final Button windingModeOffButton;

    @NonNull
    public final Button windingModePauseButton;

    @NonNull
    public final Button windingModeShortButton;

    /**
     * The winding timer, like short winding and bite sensitivity, has a button, a container and a
     * seek bar that are bound independently of one another.
     */
    @NonNull
    public final Button windingTimerButton;

    @NonNull
    public final OverlayFrameLayout windingTimerLayout;

    @NonNull
    public final Button windingTimerOffButton;

    @NonNull
    public final Button windingTimerOnButton;

    @NonNull
    public final SeekBar windingTimerSeekBar;

    private FragmentReelSettingEr500bleBinding(@NonNull FrameLayout rootView,
            @NonNull ReelSettingCheckButton actionModeJiggingButton,
            @NonNull ReelSettingCheckButton actionModeWindingButton, @NonNull Button alarmOffButton,
            @NonNull Button alarmOnButton, @NonNull Button biteAlarmOffButton,
            @NonNull Button biteAlarmOnButton, @NonNull Button biteSensitivityButton,
            @NonNull LinearLayout biteSensitivityLayout,
            @NonNull SeekBar biteSensitivitySeekBar,
            @NonNull FragmentReelSettingEr300jigJiggingCombinationJerkBinding combinationJerk,
            @NonNull Button completeButton, @NonNull Button depthAlarmFl0Button,
            @NonNull Button depthAlarmFl1Button, @NonNull Button depthAlarmFl2Button,
            @NonNull Button depthAlarmFl3Button, @NonNull OverlayFrameLayout depthAlarmLayout,
            @NonNull Button depthAlarmOffButton, @NonNull Button depthAlarmOnButton,
            @NonNull Button depthAlarmUp0Button, @NonNull Button depthAlarmUp1Button,
            @NonNull Button depthAlarmUp2Button, @NonNull Button depthAlarmUp3Button,
            @NonNull Button dragSound1Button, @NonNull Button dragSound2Button,
            @NonNull Button dragSound3Button, @NonNull OverlayFrameLayout dragSoundLayout,
            @NonNull Button dragSoundOffButton, @NonNull Button dragSoundOnButton,
            @NonNull LinearLayout fallAssistLayout, @NonNull Button fallAssistOffButton,
            @NonNull Button fallAssistOnButton, @NonNull Button fixedSpeedWindingOffButton,
            @NonNull Button fixedSpeedWindingOnButton, @NonNull Button fukaseClickOffButton,
            @NonNull Button fukaseClickOnButton, @NonNull Button fukaseModeOffButton,
            @NonNull Button fukaseModeOnButton,
            @NonNull LinearLayout fukaseModePatternLayout,
            @NonNull Button jiggingModeCombinationJerkButton,
            @NonNull LinearLayout jiggingModeLayout, @NonNull Button jiggingModeOffButton,
            @NonNull Button jiggingModeOnePitchJerkButton,
            @NonNull Button jiggingModeOnePitchPauseButton,
            @NonNull FragmentReelSettingEr300jigJiggingOffBinding jiggingOff,
            @NonNull TextView modelText,
            @NonNull FragmentReelSettingEr300jigJiggingOnePitchJerkBinding pitchJerk,
            @NonNull FragmentReelSettingEr300jigJiggingOnePitchPauseBinding pitchPause,
            @NonNull NestedScrollView scrollView, @NonNull Button shortWindingButton,
            @NonNull OverlayFrameLayout shortWindingLayout,
            @NonNull SeekBar shortWindingSeekBar, @NonNull Button subCounterInverseButton,
            @NonNull OverlayFrameLayout subCounterLayout,
            @NonNull TextView subCounterNoticeTextView, @NonNull Button subCounterOffButton,
            @NonNull Button subCounterWindingRemainingButton,
            @NonNull Button subCounterWindingSpeedButton, @NonNull Button topButton,
            @NonNull LinearLayout windingModeLayout, @NonNull Button windingModeOffButton,
            @NonNull Button windingModePauseButton, @NonNull Button windingModeShortButton,
            @NonNull Button windingTimerButton, @NonNull OverlayFrameLayout windingTimerLayout,
            @NonNull Button windingTimerOffButton, @NonNull Button windingTimerOnButton,
            @NonNull SeekBar windingTimerSeekBar) {
        // Each assignment stores one lookup result as it is. No view is created or modified here.
        this.rootView = rootView;
        this.actionModeJiggingButton = actionModeJiggingButton;
        this.actionModeWindingButton = actionModeWindingButton;
        this.alarmOffButton = alarmOffButton;
        this.alarmOnButton = alarmOnButton;
        this.biteAlarmOffButton = biteAlarmOffButton;
        this.biteAlarmOnButton = biteAlarmOnButton;
        this.biteSensitivityButton = biteSensitivityButton;
        this.biteSensitivityLayout = biteSensitivityLayout;
        this.biteSensitivitySeekBar = biteSensitivitySeekBar;
        this.combinationJerk = combinationJerk;
        this.completeButton = completeButton;
        this.depthAlarmFl0Button = depthAlarmFl0Button;
        this.depthAlarmFl1Button = depthAlarmFl1Button;
        this.depthAlarmFl2Button = depthAlarmFl2Button;
        this.depthAlarmFl3Button = depthAlarmFl3Button;
        this.depthAlarmLayout = depthAlarmLayout;
        this.depthAlarmOffButton = depthAlarmOffButton;
        this.depthAlarmOnButton = depthAlarmOnButton;
        this.depthAlarmUp0Button = depthAlarmUp0Button;
        this.depthAlarmUp1Button = depthAlarmUp1Button;
        this.depthAlarmUp2Button = depthAlarmUp2Button;
        this.depthAlarmUp3Button = depthAlarmUp3Button;
        this.dragSound1Button = dragSound1Button;
        this.dragSound2Button = dragSound2Button;
        this.dragSound3Button = dragSound3Button;
        this.dragSoundLayout = dragSoundLayout;
        this.dragSoundOffButton = dragSoundOffButton;
        this.dragSoundOnButton = dragSoundOnButton;
        this.fallAssistLayout = fallAssistLayout;
        this.fallAssistOffButton = fallAssistOffButton;
        this.fallAssistOnButton = fallAssistOnButton;
        this.fixedSpeedWindingOffButton = fixedSpeedWindingOffButton;
        this.fixedSpeedWindingOnButton = fixedSpeedWindingOnButton;
        this.fukaseClickOffButton = fukaseClickOffButton;
        this.fukaseClickOnButton = fukaseClickOnButton;
        this.fukaseModeOffButton = fukaseModeOffButton;
        this.fukaseModeOnButton = fukaseModeOnButton;
        this.fukaseModePatternLayout = fukaseModePatternLayout;
        this.jiggingModeCombinationJerkButton = jiggingModeCombinationJerkButton;
        this.jiggingModeLayout = jiggingModeLayout;
        this.jiggingModeOffButton = jiggingModeOffButton;
        this.jiggingModeOnePitchJerkButton = jiggingModeOnePitchJerkButton;
        this.jiggingModeOnePitchPauseButton = jiggingModeOnePitchPauseButton;
        this.jiggingOff = jiggingOff;
        this.modelText = modelText;
        this.pitchJerk = pitchJerk;
        this.pitchPause = pitchPause;
        this.scrollView = scrollView;
        this.shortWindingButton = shortWindingButton;
        this.shortWindingLayout = shortWindingLayout;
        this.shortWindingSeekBar = shortWindingSeekBar;
        this.subCounterInverseButton = subCounterInverseButton;
        this.subCounterLayout = subCounterLayout;
        this.subCounterNoticeTextView = subCounterNoticeTextView;
        this.subCounterOffButton = subCounterOffButton;
        this.subCounterWindingRemainingButton = subCounterWindingRemainingButton;
        this.subCounterWindingSpeedButton = subCounterWindingSpeedButton;
        this.topButton = topButton;
        this.windingModeLayout = windingModeLayout;
        this.windingModeOffButton = windingModeOffButton;
        this.windingModePauseButton = windingModePauseButton;
        this.windingModeShortButton = windingModeShortButton;
        this.windingTimerButton = windingTimerButton;
        this.windingTimerLayout = windingTimerLayout;
        this.windingTimerOffButton = windingTimerOffButton;
        this.windingTimerOnButton = windingTimerOnButton;
        this.windingTimerSeekBar = windingTimerSeekBar;
    }

    /**
     * Returns the stored root unchanged. The return type narrows ViewBinding's View to
     * FrameLayout, which is possible because bind already cast the root to that type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReelSettingEr500bleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent together with false means the three-argument overload never
        // reaches its addView call. The returned root therefore has no parent until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one call. parent may be null only while attachToParent
     * is false, because the attach step calls parent.addView without checking for null.
     */
    @NonNull
    public static FragmentReelSettingEr500bleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. LayoutInflater then uses parent only to build layout
        // parameters for the new root and returns the inflated root itself rather than the parent.
        // That keeps root pointing at the layout's own top view, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_reel_setting_er500ble, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation places the root under parent, while root still
            // refers to the layout's top view for the bind call that follows.
            parent.addView(root);
        }
        // bind runs after any attachment. If a required view is missing, the exception is thrown
        // after root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view beneath rootView and builds the binding, or throws naming the
     * first id it could not find. findChildViewById searches the children of rootView, so the root
     * itself is never matched against an id. If rootView is not a ViewGroup, nothing is found and
     * actionModeJiggingButton is reported as missing.
     */
    @NonNull
    public static FragmentReelSettingEr500bleBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error message.
        int id;
        // Success returns from inside the block, so the lines after it run only after a failed
        // lookup. Lookups stop at the first null, and views later in the order are never searched.
        missingId: {
            // id is set before each lookup rather than after it, which is what lets the failure
            // path read it. The order below is fixed. With both this view and windingTimerSeekBar
            // absent, the message names actionModeJiggingButton, and windingTimerSeekBar is never
            // checked.
            id = R.id.actionModeJiggingButton;
            // The result type is inferred from the variable. A view with this id but of another
            // class causes a ClassCastException here instead of producing null.
            ReelSettingCheckButton actionModeJiggingButton = ViewBindings.findChildViewById(rootView, id);
            if (actionModeJiggingButton == null) {
                break missingId;
            }

            id = R.id.actionModeWindingButton;
            ReelSettingCheckButton actionModeWindingButton = ViewBindings.findChildViewById(rootView, id);
            if (actionModeWindingButton == null) {
                break missingId;
            }

            id = R.id.alarmOffButton;
            Button alarmOffButton = ViewBindings.findChildViewById(rootView, id);
            if (alarmOffButton == null) {
                break missingId;
            }

            id = R.id.alarmOnButton;
            Button alarmOnButton = ViewBindings.findChildViewById(rootView, id);
            if (alarmOnButton == null) {
                break missingId;
            }

            id = R.id.biteAlarmOffButton;
            Button biteAlarmOffButton = ViewBindings.findChildViewById(rootView, id);
            if (biteAlarmOffButton == null) {
                break missingId;
            }

            id = R.id.biteAlarmOnButton;
            Button biteAlarmOnButton = ViewBindings.findChildViewById(rootView, id);
            if (biteAlarmOnButton == null) {
                break missingId;
            }

            id = R.id.biteSensitivityButton;
            Button biteSensitivityButton = ViewBindings.findChildViewById(rootView, id);
            if (biteSensitivityButton == null) {
                break missingId;
            }

            id = R.id.biteSensitivityLayout;
            LinearLayout biteSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
            if (biteSensitivityLayout == null) {
                break missingId;
            }

            id = R.id.biteSensitivitySeekBar;
            SeekBar biteSensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (biteSensitivitySeekBar == null) {
                break missingId;
            }

            // Included sections are looked up as plain View because their contents are known only
            // to their own binding classes. The id is combination_jerk while the field is
            // combinationJerk, so searching by the field name will not find this id.
            id = R.id.combination_jerk;
            View combinationJerk = ViewBindings.findChildViewById(rootView, id);
            if (combinationJerk == null) {
                break missingId;
            }
            // The nested bind runs at once, before completeButton and every later id are checked.
            // Any exception it raises therefore surfaces ahead of a missing-view error for those
            // later ids.
            FragmentReelSettingEr300jigJiggingCombinationJerkBinding binding_combinationJerk = FragmentReelSettingEr300jigJiggingCombinationJerkBinding.bind(combinationJerk);

            id = R.id.completeButton;
            Button completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            id = R.id.depthAlarmFl0Button;
            Button depthAlarmFl0Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmFl0Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmFl1Button;
            Button depthAlarmFl1Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmFl1Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmFl2Button;
            Button depthAlarmFl2Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmFl2Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmFl3Button;
            Button depthAlarmFl3Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmFl3Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmLayout;
            OverlayFrameLayout depthAlarmLayout = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmLayout == null) {
                break missingId;
            }

            id = R.id.depthAlarmOffButton;
            Button depthAlarmOffButton = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmOffButton == null) {
                break missingId;
            }

            id = R.id.depthAlarmOnButton;
            Button depthAlarmOnButton = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmOnButton == null) {
                break missingId;
            }

            id = R.id.depthAlarmUp0Button;
            Button depthAlarmUp0Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmUp0Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmUp1Button;
            Button depthAlarmUp1Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmUp1Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmUp2Button;
            Button depthAlarmUp2Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmUp2Button == null) {
                break missingId;
            }

            id = R.id.depthAlarmUp3Button;
            Button depthAlarmUp3Button = ViewBindings.findChildViewById(rootView, id);
            if (depthAlarmUp3Button == null) {
                break missingId;
            }

            id = R.id.dragSound1Button;
            Button dragSound1Button = ViewBindings.findChildViewById(rootView, id);
            if (dragSound1Button == null) {
                break missingId;
            }

            id = R.id.dragSound2Button;
            Button dragSound2Button = ViewBindings.findChildViewById(rootView, id);
            if (dragSound2Button == null) {
                break missingId;
            }

            id = R.id.dragSound3Button;
            Button dragSound3Button = ViewBindings.findChildViewById(rootView, id);
            if (dragSound3Button == null) {
                break missingId;
            }

            id = R.id.dragSoundLayout;
            OverlayFrameLayout dragSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragSoundLayout == null) {
                break missingId;
            }

            id = R.id.dragSoundOffButton;
            Button dragSoundOffButton = ViewBindings.findChildViewById(rootView, id);
            if (dragSoundOffButton == null) {
                break missingId;
            }

            id = R.id.dragSoundOnButton;
            Button dragSoundOnButton = ViewBindings.findChildViewById(rootView, id);
            if (dragSoundOnButton == null) {
                break missingId;
            }

            id = R.id.fallAssistLayout;
            LinearLayout fallAssistLayout = ViewBindings.findChildViewById(rootView, id);
            if (fallAssistLayout == null) {
                break missingId;
            }

            id = R.id.fallAssistOffButton;
            Button fallAssistOffButton = ViewBindings.findChildViewById(rootView, id);
            if (fallAssistOffButton == null) {
                break missingId;
            }

            id = R.id.fallAssistOnButton;
            Button fallAssistOnButton = ViewBindings.findChildViewById(rootView, id);
            if (fallAssistOnButton == null) {
                break missingId;
            }

            id = R.id.fixedSpeedWindingOffButton;
            Button fixedSpeedWindingOffButton = ViewBindings.findChildViewById(rootView, id);
            if (fixedSpeedWindingOffButton == null) {
                break missingId;
            }

            id = R.id.fixedSpeedWindingOnButton;
            Button fixedSpeedWindingOnButton = ViewBindings.findChildViewById(rootView, id);
            if (fixedSpeedWindingOnButton == null) {
                break missingId;
            }

            id = R.id.fukaseClickOffButton;
            Button fukaseClickOffButton = ViewBindings.findChildViewById(rootView, id);
            if (fukaseClickOffButton == null) {
                break missingId;
            }

            id = R.id.fukaseClickOnButton;
            Button fukaseClickOnButton = ViewBindings.findChildViewById(rootView, id);
            if (fukaseClickOnButton == null) {
                break missingId;
            }

            id = R.id.fukaseModeOffButton;
            Button fukaseModeOffButton = ViewBindings.findChildViewById(rootView, id);
            if (fukaseModeOffButton == null) {
                break missingId;
            }

            id = R.id.fukaseModeOnButton;
            Button fukaseModeOnButton = ViewBindings.findChildViewById(rootView, id);
            if (fukaseModeOnButton == null) {
                break missingId;
            }

            id = R.id.fukaseModePatternLayout;
            LinearLayout fukaseModePatternLayout = ViewBindings.findChildViewById(rootView, id);
            if (fukaseModePatternLayout == null) {
                break missingId;
            }

            id = R.id.jiggingModeCombinationJerkButton;
            Button jiggingModeCombinationJerkButton = ViewBindings.findChildViewById(rootView, id);
            if (jiggingModeCombinationJerkButton == null) {
                break missingId;
            }

            id = R.id.jiggingModeLayout;
            LinearLayout jiggingModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (jiggingModeLayout == null) {
                break missingId;
            }

            id = R.id.jiggingModeOffButton;
            Button jiggingModeOffButton = ViewBindings.findChildViewById(rootView, id);
            if (jiggingModeOffButton == null) {
                break missingId;
            }

            id = R.id.jiggingModeOnePitchJerkButton;
            Button jiggingModeOnePitchJerkButton = ViewBindings.findChildViewById(rootView, id);
            if (jiggingModeOnePitchJerkButton == null) {
                break missingId;
            }

            id = R.id.jiggingModeOnePitchPauseButton;
            Button jiggingModeOnePitchPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (jiggingModeOnePitchPauseButton == null) {
                break missingId;
            }

            id = R.id.jigging_off;
            View jiggingOff = ViewBindings.findChildViewById(rootView, id);
            if (jiggingOff == null) {
                break missingId;
            }
            // Same pattern as combination_jerk. The included view is wrapped immediately, and only
            // the wrapper is passed to the constructor.
            FragmentReelSettingEr300jigJiggingOffBinding binding_jiggingOff = FragmentReelSettingEr300jigJiggingOffBinding.bind(jiggingOff);

            id = R.id.modelText;
            TextView modelText = ViewBindings.findChildViewById(rootView, id);
            if (modelText == null) {
                break missingId;
            }

            id = R.id.pitch_jerk;
            View pitchJerk = ViewBindings.findChildViewById(rootView, id);
            if (pitchJerk == null) {
                break missingId;
            }
            // Wrapped immediately. The raw pitchJerk View stays a local and is not stored in any
            // field.
            FragmentReelSettingEr300jigJiggingOnePitchJerkBinding binding_pitchJerk = FragmentReelSettingEr300jigJiggingOnePitchJerkBinding.bind(pitchJerk);

            id = R.id.pitch_pause;
            View pitchPause = ViewBindings.findChildViewById(rootView, id);
            if (pitchPause == null) {
                break missingId;
            }
            // Last of the four nested bindings. Every lookup after this point is a plain typed
            // view.
            FragmentReelSettingEr300jigJiggingOnePitchPauseBinding binding_pitchPause = FragmentReelSettingEr300jigJiggingOnePitchPauseBinding.bind(pitchPause);

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shortWindingButton;
            Button shortWindingButton = ViewBindings.findChildViewById(rootView, id);
            if (shortWindingButton == null) {
                break missingId;
            }

            id = R.id.shortWindingLayout;
            OverlayFrameLayout shortWindingLayout = ViewBindings.findChildViewById(rootView, id);
            if (shortWindingLayout == null) {
                break missingId;
            }

            id = R.id.shortWindingSeekBar;
            SeekBar shortWindingSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (shortWindingSeekBar == null) {
                break missingId;
            }

            id = R.id.subCounterInverseButton;
            Button subCounterInverseButton = ViewBindings.findChildViewById(rootView, id);
            if (subCounterInverseButton == null) {
                break missingId;
            }

            id = R.id.subCounterLayout;
            OverlayFrameLayout subCounterLayout = ViewBindings.findChildViewById(rootView, id);
            if (subCounterLayout == null) {
                break missingId;
            }

            id = R.id.subCounterNoticeTextView;
            TextView subCounterNoticeTextView = ViewBindings.findChildViewById(rootView, id);
            if (subCounterNoticeTextView == null) {
                break missingId;
            }

            id = R.id.subCounterOffButton;
            Button subCounterOffButton = ViewBindings.findChildViewById(rootView, id);
            if (subCounterOffButton == null) {
                break missingId;
            }

            id = R.id.subCounterWindingRemainingButton;
            Button subCounterWindingRemainingButton = ViewBindings.findChildViewById(rootView, id);
            if (subCounterWindingRemainingButton == null) {
                break missingId;
            }

            id = R.id.subCounterWindingSpeedButton;
            Button subCounterWindingSpeedButton = ViewBindings.findChildViewById(rootView, id);
            if (subCounterWindingSpeedButton == null) {
                break missingId;
            }

            id = R.id.topButton;
            Button topButton = ViewBindings.findChildViewById(rootView, id);
            if (topButton == null) {
                break missingId;
            }

            id = R.id.windingModeLayout;
            LinearLayout windingModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (windingModeLayout == null) {
                break missingId;
            }

            id = R.id.windingModeOffButton;
            Button windingModeOffButton = ViewBindings.findChildViewById(rootView, id);
            if (windingModeOffButton == null) {
                break missingId;
            }

            id = R.id.windingModePauseButton;
            Button windingModePauseButton = ViewBindings.findChildViewById(rootView, id);
            if (windingModePauseButton == null) {
                break missingId;
            }

            id = R.id.windingModeShortButton;
            Button windingModeShortButton = ViewBindings.findChildViewById(rootView, id);
            if (windingModeShortButton == null) {
                break missingId;
            }

            id = R.id.windingTimerButton;
            Button windingTimerButton = ViewBindings.findChildViewById(rootView, id);
            if (windingTimerButton == null) {
                break missingId;
            }

            id = R.id.windingTimerLayout;
            OverlayFrameLayout windingTimerLayout = ViewBindings.findChildViewById(rootView, id);
            if (windingTimerLayout == null) {
                break missingId;
            }

            id = R.id.windingTimerOffButton;
            Button windingTimerOffButton = ViewBindings.findChildViewById(rootView, id);
            if (windingTimerOffButton == null) {
                break missingId;
            }

            id = R.id.windingTimerOnButton;
            Button windingTimerOnButton = ViewBindings.findChildViewById(rootView, id);
            if (windingTimerOnButton == null) {
                break missingId;
            }

            // Final lookup. Reaching the return below means every lookup above found its view.
            id = R.id.windingTimerSeekBar;
            SeekBar windingTimerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (windingTimerSeekBar == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after all lookups succeed. A root of another
            // type can pass every check and then fail here with a ClassCastException. Arguments
            // must follow the constructor's parameter order exactly, because many share the Button
            // type and a swap would still compile.
            return new FragmentReelSettingEr500bleBinding((FrameLayout) rootView,
                    actionModeJiggingButton, actionModeWindingButton, alarmOffButton, alarmOnButton,
                    biteAlarmOffButton, biteAlarmOnButton, biteSensitivityButton,
                    biteSensitivityLayout, biteSensitivitySeekBar, binding_combinationJerk,
                    completeButton, depthAlarmFl0Button, depthAlarmFl1Button, depthAlarmFl2Button,
                    depthAlarmFl3Button, depthAlarmLayout, depthAlarmOffButton, depthAlarmOnButton,
                    depthAlarmUp0Button, depthAlarmUp1Button, depthAlarmUp2Button, depthAlarmUp3Button,
                    dragSound1Button, dragSound2Button, dragSound3Button, dragSoundLayout,
                    dragSoundOffButton, dragSoundOnButton, fallAssistLayout, fallAssistOffButton,
                    fallAssistOnButton, fixedSpeedWindingOffButton, fixedSpeedWindingOnButton,
                    fukaseClickOffButton, fukaseClickOnButton, fukaseModeOffButton,
                    fukaseModeOnButton, fukaseModePatternLayout, jiggingModeCombinationJerkButton,
                    jiggingModeLayout, jiggingModeOffButton, jiggingModeOnePitchJerkButton,
                    jiggingModeOnePitchPauseButton, binding_jiggingOff, modelText, binding_pitchJerk,
                    binding_pitchPause, scrollView, shortWindingButton, shortWindingLayout,
                    shortWindingSeekBar, subCounterInverseButton, subCounterLayout,
                    subCounterNoticeTextView, subCounterOffButton, subCounterWindingRemainingButton,
                    subCounterWindingSpeedButton, topButton, windingModeLayout, windingModeOffButton,
                    windingModePauseButton, windingModeShortButton, windingTimerButton,
                    windingTimerLayout, windingTimerOffButton, windingTimerOnButton,
                    windingTimerSeekBar);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than a raw integer. The lookup goes through rootView's resources,
        // which resolve this app's R ids.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull return contract. inflate does
        // not catch the exception, so it reaches inflate's caller unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
