/*
 * Binds the views of the layout R.layout.fragment_reel_detail to typed final fields, so callers
 * reach each child without repeated id lookups. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up every required child by id in a fixed order, stops at the first one
 * that is absent and throws an exception naming its resource, and otherwise calls the private
 * constructor. The root must be a SwipeRefreshLayout, and the nested FAQ views are wrapped in
 * their own LayoutFaqBinding. Once built, an instance only holds final references.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;

/**
 * Holds one final reference per required child view, fixed at construction, so there is nothing to
 * reset or re-bind for the life of the inflated view tree.
 */
public final class FragmentReelDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object that swiperefresh holds.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView alertSound;

  @NonNull
  public final TextView autoSleep;

  @NonNull
  public final TextView averageCastingLengthText;

  @NonNull
  public final TextView averageCastingLengthTitle;

  @NonNull
  public final ImageView blockBrakeSettingButton;

  @NonNull
  public final LinearLayout blockBrakeSettingLayout;

  @NonNull
  public final TextView blockBrakeSettingText;

  @NonNull
  public final LinearLayout blockCastingDataNotificationSettingLayout;

  @NonNull
  public final TextView blockPincushionReelInformation;

  @NonNull
  public final LinearLayout blockPincushionReelInformationLayout;

  @NonNull
  public final LinearLayout blockPincushionReelInformationTitle;

  @NonNull
  public final TextView blockSettingInformation;

  @NonNull
  public final ImageView blockSettingInformationButton;

  @NonNull
  public final LinearLayout blockSettingInformationLayout;

  @NonNull
  public final LinearLayout blockSettingInformationTitle;

  @NonNull
  public final TextView blockTextCastInfo;

  @NonNull
  public final RecyclerView brakeSettingListView;

  @NonNull
  public final TextView castOfflineTextView;

  @NonNull
  public final LinearLayout castingCountLayout;

  @NonNull
  public final TextView castingCountText;

  @NonNull
  public final TextView castingCountTitleText;

  @NonNull
  public final TextView castingDataNotification;

  @NonNull
  public final LinearLayout castingDataNotificationSettingTitle;

  @NonNull
  public final LinearLayout castingLengthLayout;

  @NonNull
  public final TextView castingLengthTitle;

  @NonNull
  public final LinearLayout castingTitleLayout;

  /**
   * Declared as a ConstraintLayout rather than a Button, so callers get ConstraintLayout's API on
   * this field.
   */
  @NonNull
  public final ConstraintLayout checkHistoryFishingButton;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView deviceSound;

  @NonNull
  public final TextView dragSound;

  @NonNull
  public final LinearLayout dragSoundLayout;

  /**
   * Holds a nested binding built by LayoutFaqBinding.bind over the faqLayout child, not the child
   * view itself, so the FAQ views are reached through this object.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LinearLayout faqLayoutContainer;

  @NonNull
  public final TextView latestCastDateCountText;

  @NonNull
  public final TextView latestCastDateText;

  @NonNull
  public final TextView latestCastDateTitleText;

  /**
   * Typed as the app's own MyTackleView, so the view found under R.id.my_tackle_layout must be
   * that class or the lookup's assignment fails.
   */
  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final FrameLayout myTackleLayoutContainer;

  @NonNull
  public final TextView notificationBySmartWatch;

  @NonNull
  public final ImageView notificationSettingButton;

  @NonNull
  public final TextView notificationSettingText;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final ImageView pincushionReelInformationSettingButton;

  @NonNull
  public final TextView pincushionReelSettingDate;

  @NonNull
  public final TextView remainThreadCondition;

  @NonNull
  public final Button returnToMyTackleButton;

  @NonNull
  public final TextView spoolNameSetting;

  @NonNull
  public final TextView sumCastingLengthText;

  /**
   * Not looked up by id: bind fills it with the root cast to SwipeRefreshLayout, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView thickness;

  @NonNull
  public final TextView threadType;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button versionUpButton;

  @NonNull
  public final Button versionUpCompleteButton;

  /**
   * Private, so bind is the only way in; by the time it runs, bind has already checked that every
   * argument is non-null.
   */
  private FragmentReelDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView alertSound, @NonNull TextView autoSleep,
      @NonNull TextView averageCastingLengthText, @NonNull TextView averageCastingLengthTitle,
      @NonNull ImageView blockBrakeSettingButton, @NonNull LinearLayout blockBrakeSettingLayout,
      @NonNull TextView blockBrakeSettingText,
      @NonNull LinearLayout blockCastingDataNotificationSettingLayout,
      @NonNull TextView blockPincushionReelInformation,
      @NonNull LinearLayout blockPincushionReelInformationLayout,
      @NonNull LinearLayout blockPincushionReelInformationTitle,
      @NonNull TextView blockSettingInformation, @NonNull ImageView blockSettingInformationButton,
      @NonNull LinearLayout blockSettingInformationLayout,
      @NonNull LinearLayout blockSettingInformationTitle, @NonNull TextView blockTextCastInfo,
      @NonNull RecyclerView brakeSettingListView, @NonNull TextView castOfflineTextView,
      @NonNull LinearLayout castingCountLayout, @NonNull TextView castingCountText,
      @NonNull TextView castingCountTitleText, @NonNull TextView castingDataNotification,
      @NonNull LinearLayout castingDataNotificationSettingTitle,
      @NonNull LinearLayout castingLengthLayout, @NonNull TextView castingLengthTitle,
      @NonNull LinearLayout castingTitleLayout,
      @NonNull ConstraintLayout checkHistoryFishingButton, @NonNull TextView dataText,
      @NonNull TextView deviceSound, @NonNull TextView dragSound,
      @NonNull LinearLayout dragSoundLayout, @NonNull LayoutFaqBinding faqLayout,
      @NonNull LinearLayout faqLayoutContainer, @NonNull TextView latestCastDateCountText,
      @NonNull TextView latestCastDateText, @NonNull TextView latestCastDateTitleText,
      @NonNull MyTackleView myTackleLayout,
      @NonNull FrameLayout myTackleLayoutContainer,
      @NonNull TextView notificationBySmartWatch,
      @NonNull ImageView notificationSettingButton, @NonNull TextView notificationSettingText,
      @NonNull TextView offlineTextView,
      @NonNull ImageView pincushionReelInformationSettingButton,
      @NonNull TextView pincushionReelSettingDate, @NonNull TextView remainThreadCondition,
      @NonNull Button returnToMyTackleButton, @NonNull TextView spoolNameSetting,
      @NonNull TextView sumCastingLengthText, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView thickness, @NonNull TextView threadType, @NonNull TextView titleTextView,
      @NonNull Button versionUpButton, @NonNull Button versionUpCompleteButton) {
    // Each parameter is stored as is, and the argument order must match the order of arguments in
    // bind's final constructor call, since many parameters share a type and a swap would still
    // compile.
    this.rootView = rootView;
    this.alertSound = alertSound;
    this.autoSleep = autoSleep;
    this.averageCastingLengthText = averageCastingLengthText;
    this.averageCastingLengthTitle = averageCastingLengthTitle;
    this.blockBrakeSettingButton = blockBrakeSettingButton;
    this.blockBrakeSettingLayout = blockBrakeSettingLayout;
    this.blockBrakeSettingText = blockBrakeSettingText;
    this.blockCastingDataNotificationSettingLayout = blockCastingDataNotificationSettingLayout;
    this.blockPincushionReelInformation = blockPincushionReelInformation;
    this.blockPincushionReelInformationLayout = blockPincushionReelInformationLayout;
    this.blockPincushionReelInformationTitle = blockPincushionReelInformationTitle;
    this.blockSettingInformation = blockSettingInformation;
    this.blockSettingInformationButton = blockSettingInformationButton;
    this.blockSettingInformationLayout = blockSettingInformationLayout;
    this.blockSettingInformationTitle = blockSettingInformationTitle;
    this.blockTextCastInfo = blockTextCastInfo;
    this.brakeSettingListView = brakeSettingListView;
    this.castOfflineTextView = castOfflineTextView;
    this.castingCountLayout = castingCountLayout;
    this.castingCountText = castingCountText;
    this.castingCountTitleText = castingCountTitleText;
    this.castingDataNotification = castingDataNotification;
    this.castingDataNotificationSettingTitle = castingDataNotificationSettingTitle;
    this.castingLengthLayout = castingLengthLayout;
    this.castingLengthTitle = castingLengthTitle;
    this.castingTitleLayout = castingTitleLayout;
    this.checkHistoryFishingButton = checkHistoryFishingButton;
    this.dataText = dataText;
    this.deviceSound = deviceSound;
    this.dragSound = dragSound;
    this.dragSoundLayout = dragSoundLayout;
    this.faqLayout = faqLayout;
    this.faqLayoutContainer = faqLayoutContainer;
    this.latestCastDateCountText = latestCastDateCountText;
    this.latestCastDateText = latestCastDateText;
    this.latestCastDateTitleText = latestCastDateTitleText;
    this.myTackleLayout = myTackleLayout;
    this.myTackleLayoutContainer = myTackleLayoutContainer;
    this.notificationBySmartWatch = notificationBySmartWatch;
    this.notificationSettingButton = notificationSettingButton;
    this.notificationSettingText = notificationSettingText;
    this.offlineTextView = offlineTextView;
    this.pincushionReelInformationSettingButton = pincushionReelInformationSettingButton;
    this.pincushionReelSettingDate = pincushionReelSettingDate;
    this.remainThreadCondition = remainThreadCondition;
    this.returnToMyTackleButton = returnToMyTackleButton;
    this.spoolNameSetting = spoolNameSetting;
    this.sumCastingLengthText = sumCastingLengthText;
    this.swiperefresh = swiperefresh;
    this.thickness = thickness;
    this.threadType = threadType;
    this.titleTextView = titleTextView;
    this.versionUpButton = versionUpButton;
    this.versionUpCompleteButton = versionUpCompleteButton;
  }

  /**
   * Satisfies ViewBinding by returning the root typed as SwipeRefreshLayout, which a fragment can
   * return from onCreateView.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no parent
   * from which to build layout params, so the root's layout_ attributes are not applied until some
   * container adds it.
   */
  @NonNull
  public static FragmentReelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used both to build layout params during inflation and as the target of addView.
   * attachToParent may only be true when parent is non-null, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentReelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the inflated root itself rather than the parent.
    // That root is what bind needs, and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_reel_detail, parent, false);
    // Attaching after inflation keeps the layout params generated from parent, so the result
    // matches what the inflater's own attach would give, while root still points at the inflated
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through this method ends in bind, so a layout missing any required id fails here
    // with the exception built in bind.
    return bind(root);
  }

  /**
   * Finds every required child under rootView, builds the binding, and throws if any one is
   * absent. It can also be used on a view tree inflated elsewhere, as long as its root is a
   * SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentReelDetailBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id in "id".
    int id;
    // A labeled block: each failed lookup does break missingId and jumps past the return to the
    // error code at the end. Only a full run of lookups reaches the constructor call.
    missingId: {
      // Lookups run in field-name order, and id is set before each call. When several views are
      // missing, only the first in this order is reported. For example, if autoSleep and thickness
      // are both absent, the message names autoSleep.
      id = R.id.alertSound;
      // findChildViewById searches under rootView and returns null when no view matches. Its
      // generic return is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException instead of the missing-view message.
      TextView alertSound = ViewBindings.findChildViewById(rootView, id);
      if (alertSound == null) {
        break missingId;
      }

      id = R.id.autoSleep;
      TextView autoSleep = ViewBindings.findChildViewById(rootView, id);
      if (autoSleep == null) {
        break missingId;
      }

      id = R.id.averageCastingLengthText;
      TextView averageCastingLengthText = ViewBindings.findChildViewById(rootView, id);
      if (averageCastingLengthText == null) {
        break missingId;
      }

      id = R.id.averageCastingLengthTitle;
      TextView averageCastingLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (averageCastingLengthTitle == null) {
        break missingId;
      }

      id = R.id.blockBrakeSettingButton;
      ImageView blockBrakeSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (blockBrakeSettingButton == null) {
        break missingId;
      }

      id = R.id.blockBrakeSettingLayout;
      LinearLayout blockBrakeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockBrakeSettingLayout == null) {
        break missingId;
      }

      id = R.id.blockBrakeSettingText;
      TextView blockBrakeSettingText = ViewBindings.findChildViewById(rootView, id);
      if (blockBrakeSettingText == null) {
        break missingId;
      }

      id = R.id.blockCastingDataNotificationSettingLayout;
      LinearLayout blockCastingDataNotificationSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockCastingDataNotificationSettingLayout == null) {
        break missingId;
      }

      id = R.id.blockPincushionReelInformation;
      TextView blockPincushionReelInformation = ViewBindings.findChildViewById(rootView, id);
      if (blockPincushionReelInformation == null) {
        break missingId;
      }

      id = R.id.blockPincushionReelInformationLayout;
      LinearLayout blockPincushionReelInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockPincushionReelInformationLayout == null) {
        break missingId;
      }

      id = R.id.blockPincushionReelInformationTitle;
      LinearLayout blockPincushionReelInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockPincushionReelInformationTitle == null) {
        break missingId;
      }

      id = R.id.blockSettingInformation;
      TextView blockSettingInformation = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingInformation == null) {
        break missingId;
      }

      id = R.id.blockSettingInformationButton;
      ImageView blockSettingInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingInformationButton == null) {
        break missingId;
      }

      id = R.id.blockSettingInformationLayout;
      LinearLayout blockSettingInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingInformationLayout == null) {
        break missingId;
      }

      id = R.id.blockSettingInformationTitle;
      LinearLayout blockSettingInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockSettingInformationTitle == null) {
        break missingId;
      }

      id = R.id.blockTextCastInfo;
      TextView blockTextCastInfo = ViewBindings.findChildViewById(rootView, id);
      if (blockTextCastInfo == null) {
        break missingId;
      }

      id = R.id.brakeSettingListView;
      RecyclerView brakeSettingListView = ViewBindings.findChildViewById(rootView, id);
      if (brakeSettingListView == null) {
        break missingId;
      }

      id = R.id.castOfflineTextView;
      TextView castOfflineTextView = ViewBindings.findChildViewById(rootView, id);
      if (castOfflineTextView == null) {
        break missingId;
      }

      id = R.id.castingCountLayout;
      LinearLayout castingCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (castingCountLayout == null) {
        break missingId;
      }

      id = R.id.castingCountText;
      TextView castingCountText = ViewBindings.findChildViewById(rootView, id);
      if (castingCountText == null) {
        break missingId;
      }

      id = R.id.castingCountTitleText;
      TextView castingCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (castingCountTitleText == null) {
        break missingId;
      }

      id = R.id.castingDataNotification;
      TextView castingDataNotification = ViewBindings.findChildViewById(rootView, id);
      if (castingDataNotification == null) {
        break missingId;
      }

      id = R.id.castingDataNotificationSettingTitle;
      LinearLayout castingDataNotificationSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (castingDataNotificationSettingTitle == null) {
        break missingId;
      }

      id = R.id.castingLengthLayout;
      LinearLayout castingLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (castingLengthLayout == null) {
        break missingId;
      }

      id = R.id.castingLengthTitle;
      TextView castingLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (castingLengthTitle == null) {
        break missingId;
      }

      id = R.id.castingTitleLayout;
      LinearLayout castingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (castingTitleLayout == null) {
        break missingId;
      }

      id = R.id.checkHistoryFishingButton;
      ConstraintLayout checkHistoryFishingButton = ViewBindings.findChildViewById(rootView, id);
      if (checkHistoryFishingButton == null) {
        break missingId;
      }

      // The resource id is data_text while the field is dataText, so the lookup goes by
      // R.id.data_text; renaming the id in XML means changing this reference too.
      id = R.id.data_text;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.deviceSound;
      TextView deviceSound = ViewBindings.findChildViewById(rootView, id);
      if (deviceSound == null) {
        break missingId;
      }

      id = R.id.dragSound;
      TextView dragSound = ViewBindings.findChildViewById(rootView, id);
      if (dragSound == null) {
        break missingId;
      }

      id = R.id.dragSoundLayout;
      LinearLayout dragSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragSoundLayout == null) {
        break missingId;
      }

      // Fetched as a plain View, not a specific type, because only its children matter here; the
      // typed access comes from the binding made just below.
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Built right after the null check and before the remaining lookups. Any failure inside
      // LayoutFaqBinding.bind surfaces from this call, not through this method's missingId path.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.faqLayoutContainer;
      LinearLayout faqLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqLayoutContainer == null) {
        break missingId;
      }

      id = R.id.latestCastDateCountText;
      TextView latestCastDateCountText = ViewBindings.findChildViewById(rootView, id);
      if (latestCastDateCountText == null) {
        break missingId;
      }

      id = R.id.latestCastDateText;
      TextView latestCastDateText = ViewBindings.findChildViewById(rootView, id);
      if (latestCastDateText == null) {
        break missingId;
      }

      id = R.id.latestCastDateTitleText;
      TextView latestCastDateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (latestCastDateTitleText == null) {
        break missingId;
      }

      // The id uses underscores (my_tackle_layout) while the field is myTackleLayout; the lookup
      // expects a MyTackleView there.
      id = R.id.my_tackle_layout;
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      // This container and myTackleLayout are found separately, so both ids must be present in the
      // layout even if one sits inside the other.
      id = R.id.myTackleLayoutContainer;
      FrameLayout myTackleLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayoutContainer == null) {
        break missingId;
      }

      id = R.id.notificationBySmartWatch;
      TextView notificationBySmartWatch = ViewBindings.findChildViewById(rootView, id);
      if (notificationBySmartWatch == null) {
        break missingId;
      }

      id = R.id.notificationSettingButton;
      ImageView notificationSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingButton == null) {
        break missingId;
      }

      id = R.id.notificationSettingText;
      TextView notificationSettingText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingText == null) {
        break missingId;
      }

      id = R.id.offlineTextView;
      TextView offlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextView == null) {
        break missingId;
      }

      id = R.id.pincushionReelInformationSettingButton;
      ImageView pincushionReelInformationSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (pincushionReelInformationSettingButton == null) {
        break missingId;
      }

      id = R.id.pincushionReelSettingDate;
      TextView pincushionReelSettingDate = ViewBindings.findChildViewById(rootView, id);
      if (pincushionReelSettingDate == null) {
        break missingId;
      }

      id = R.id.remainThreadCondition;
      TextView remainThreadCondition = ViewBindings.findChildViewById(rootView, id);
      if (remainThreadCondition == null) {
        break missingId;
      }

      // Typed as Button, so a plain TextView or ImageView under this id would fail the cast rather
      // than be reported as missing.
      id = R.id.returnToMyTackleButton;
      Button returnToMyTackleButton = ViewBindings.findChildViewById(rootView, id);
      if (returnToMyTackleButton == null) {
        break missingId;
      }

      // The id uses underscores (spool_name_setting), unlike the camel-case field
      // spoolNameSetting.
      id = R.id.spool_name_setting;
      TextView spoolNameSetting = ViewBindings.findChildViewById(rootView, id);
      if (spoolNameSetting == null) {
        break missingId;
      }

      id = R.id.sumCastingLengthText;
      TextView sumCastingLengthText = ViewBindings.findChildViewById(rootView, id);
      if (sumCastingLengthText == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is cast. If rootView is not a
      // SwipeRefreshLayout this throws ClassCastException, and it does so only after all earlier
      // lookups have passed.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      // Lookups continue after the root cast, so a missing thickness, threadType, titleTextView or
      // version-up button is still reported through missingId.
      id = R.id.thickness;
      TextView thickness = ViewBindings.findChildViewById(rootView, id);
      if (thickness == null) {
        break missingId;
      }

      id = R.id.threadType;
      TextView threadType = ViewBindings.findChildViewById(rootView, id);
      if (threadType == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The two version-up buttons are found separately; both must exist even if callers show only
      // one at a time.
      id = R.id.versionUpButton;
      Button versionUpButton = ViewBindings.findChildViewById(rootView, id);
      if (versionUpButton == null) {
        break missingId;
      }

      // The last required lookup. If it passes, every local is non-null and the constructor call
      // below cannot receive a null.
      id = R.id.versionUpCompleteButton;
      Button versionUpCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (versionUpCompleteButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here and passed both as
      // the root and as swiperefresh, so the two fields hold the same object. binding_faqLayout is
      // passed in place of the raw faqLayout view.
      return new FragmentReelDetailBinding((SwipeRefreshLayout) rootView, alertSound, autoSleep,
          averageCastingLengthText, averageCastingLengthTitle, blockBrakeSettingButton,
          blockBrakeSettingLayout, blockBrakeSettingText, blockCastingDataNotificationSettingLayout,
          blockPincushionReelInformation, blockPincushionReelInformationLayout,
          blockPincushionReelInformationTitle, blockSettingInformation,
          blockSettingInformationButton, blockSettingInformationLayout,
          blockSettingInformationTitle, blockTextCastInfo, brakeSettingListView,
          castOfflineTextView, castingCountLayout, castingCountText, castingCountTitleText,
          castingDataNotification, castingDataNotificationSettingTitle, castingLengthLayout,
          castingLengthTitle, castingTitleLayout, checkHistoryFishingButton, dataText, deviceSound,
          dragSound, dragSoundLayout, binding_faqLayout, faqLayoutContainer,
          latestCastDateCountText, latestCastDateText, latestCastDateTitleText, myTackleLayout,
          myTackleLayoutContainer, notificationBySmartWatch, notificationSettingButton,
          notificationSettingText, offlineTextView, pincushionReelInformationSettingButton,
          pincushionReelSettingDate, remainThreadCondition, returnToMyTackleButton,
          spoolNameSetting, sumCastingLengthText, swiperefresh, thickness, threadType, titleTextView,
          versionUpButton, versionUpCompleteButton);
    }
    // Reached only through a break, so id still holds the resource of the view that was not found.
    // getResourceName gives the package:type/entry form, so a missing autoSleep yields a message
    // ending in id/autoSleep.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so inflate and bind never give a
    // caller a partly filled binding; callers that want to recover must catch this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
