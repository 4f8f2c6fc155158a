/*
 * Routes a target object to the generated helper class whose name is the target's type name plus
 * AutoBundle, for three operations: bind with a Bundle, bind with the target alone, and pack with
 * a Bundle. Each operation is a chain of instanceof tests checked from top to bottom. The first
 * match casts the target, calls that helper's static method with the same arguments and returns
 * true; if nothing matches, the result is false. The class keeps no fields, so calls share no
 * state here and can come in any order. The two Bundle-taking methods cover the same thirty-nine
 * types in the same order, while the target-only bind covers thirty-three of them.
 */
package com.zalnevex.autobundle;

import android.os.Bundle;

import com.lanvalin.official.activity.LoginActivity;
import com.lanvalin.official.activity.LoginActivityAutoBundle;
import com.lanvalin.official.activity.NewXActivity;
import com.lanvalin.official.activity.NewXActivityAutoBundle;
import com.lanvalin.official.activity.NewXErrorActivity;
import com.lanvalin.official.activity.NewXErrorActivityAutoBundle;
import com.lanvalin.official.common.ReelPairingFragment;
import com.lanvalin.official.common.ReelPairingFragmentAutoBundle;
import com.lanvalin.official.fragment.MainUnitSettingReelInfoRegistFragment;
import com.lanvalin.official.fragment.MainUnitSettingReelInfoRegistFragmentAutoBundle;
import com.lanvalin.official.fragment.PincushionSettingFragment;
import com.lanvalin.official.fragment.PincushionSettingFragmentAutoBundle;
import com.lanvalin.official.fragment.RegisterMyTackleFragment;
import com.lanvalin.official.fragment.RegisterMyTackleFragmentAutoBundle;
import com.lanvalin.official.fragment.VersionUpFragment;
import com.lanvalin.official.fragment.VersionUpFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragment;
import com.lanvalin.official.mreel.fragment.initial.MReelInitialCompleteFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragment;
import com.lanvalin.official.mreel.fragment.initial.MReelInitialRegisterFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragment;
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragment;
import com.lanvalin.official.mreel.fragment.live.MReelLiveFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataSummaryFragment;
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataSummaryFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragment;
import com.lanvalin.official.mreel.fragment.myhistory.MReelTheDayFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.myhistory.MReelTimelineFragment;
import com.lanvalin.official.mreel.fragment.myhistory.MReelTimelineFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragment;
import com.lanvalin.official.mreel.fragment.mytackle.MReelMyTackleReelFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.mytackle.MReelVersionUpFragment;
import com.lanvalin.official.mreel.fragment.mytackle.MReelVersionUpFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingFragment;
import com.lanvalin.official.mreel.fragment.setting.MReelSettingLineWindingFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitTabPagerFragment;
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitTabPagerFragmentAutoBundle;
import com.lanvalin.official.mreel.fragment.setting.MReelSettingWearableFragment;
import com.lanvalin.official.mreel.fragment.setting.MReelSettingWearableFragmentAutoBundle;
import com.lanvalin.official.newx.activity.NewXMaintenanceActivity;
import com.lanvalin.official.newx.activity.NewXMaintenanceActivityAutoBundle;
import com.lanvalin.official.newx.activity.NewXTackleRegistrationActivity;
import com.lanvalin.official.newx.activity.NewXTackleRegistrationActivityAutoBundle;
import com.lanvalin.official.newx.fragment.BrakeSettingFragment;
import com.lanvalin.official.newx.fragment.BrakeSettingFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment;
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.NotificationSettingFragment;
import com.lanvalin.official.newx.fragment.NotificationSettingFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.ReelDetailFragment;
import com.lanvalin.official.newx.fragment.ReelDetailFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragment;
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingReelBodySettingFragment;
import com.lanvalin.official.newx.fragment.mainUnitSetting.MainUnitSettingReelBodySettingFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.mydata.MyDataTackleFragment;
import com.lanvalin.official.newx.fragment.mydata.MyDataTackleFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.myhistory.NewXActionScopeFragment;
import com.lanvalin.official.newx.fragment.myhistory.NewXActionScopeFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.myhistory.TheDayByTackleFragment;
import com.lanvalin.official.newx.fragment.myhistory.TheDayByTackleFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.myhistory.TheDayFragment;
import com.lanvalin.official.newx.fragment.myhistory.TheDayFragmentAutoBundle;
import com.lanvalin.official.newx.fragment.myhistory.TimelineFragment;
import com.lanvalin.official.newx.fragment.myhistory.TimelineFragmentAutoBundle;
import com.lanvalin.official.newx.service.NewXVersionUpService;
import com.lanvalin.official.newx.service.NewXVersionUpServiceAutoBundle;
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragment;
import com.lanvalin.official.wakasagi.fragment.live.WakasagiLiveFragmentAutoBundle;
import com.lanvalin.official.wakasagi.fragment.mydata.WakasagiMyDataSummaryFragment;
import com.lanvalin.official.wakasagi.fragment.mydata.WakasagiMyDataSummaryFragmentAutoBundle;
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiTheDayFragment;
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiTheDayFragmentAutoBundle;
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingAutoSpeedFragment;
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingAutoSpeedFragmentAutoBundle;
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitTabPagerFragment;
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitTabPagerFragmentAutoBundle;

/**
 * The class has no explicit constructor, and final stops a subclass from overriding the chains. To
 * add a type, import it and its helper, then add one branch to each method that should handle it.
 * A type left out of a chain makes that method return false for it instead of failing.
 */
public final class AutoBundleBindingDispatcher implements AutoBundleDispatcher {

  /**
   * Takes any Object, so callers need not know the concrete type, and the boolean tells them
   * whether a helper ran. A null target fails every instanceof test and reaches the final return
   * false without calling any helper. The Bundle goes to the helper unchanged; this method never
   * reads it or checks it for null.
   */
  @Override
  public boolean bind(Object target, Bundle args) {
    // Branches are tested in source order and the first match wins. If one listed type extended
    // another, an instance of the subtype would go to whichever branch comes first, so a subtype
    // must stay above its supertype to reach its own helper.
    if (target instanceof NewXTackleRegistrationActivity) {
      // The cast cannot throw ClassCastException because the instanceof test just above proved the
      // type. The static call is resolved at compile time against the helper's overload for
      // exactly this type.
      NewXTackleRegistrationActivityAutoBundle.bind((NewXTackleRegistrationActivity) target, args);
      // true is returned only after the helper returns normally. An exception thrown inside the
      // helper propagates to the caller, and no value is returned.
      return true;
    } else if (target instanceof NewXMaintenanceActivity) {
      // NewXMaintenanceActivity is one of six types that this overload and pack handle but the
      // target-only bind does not.
      NewXMaintenanceActivityAutoBundle.bind((NewXMaintenanceActivity) target, args);
      return true;
    } else if (target instanceof NotificationSettingFragment) {
      NotificationSettingFragmentAutoBundle.bind((NotificationSettingFragment) target, args);
      return true;
    } else if (target instanceof MyDataTackleFragment) {
      MyDataTackleFragmentAutoBundle.bind((MyDataTackleFragment) target, args);
      return true;
    } else if (target instanceof MainUnitSettingFragment) {
      // Placing this branch before or after MainUnitSettingReelBodySettingFragment matters only if
      // one of the two types extends the other. Otherwise each instance matches exactly one of
      // them.
      MainUnitSettingFragmentAutoBundle.bind((MainUnitSettingFragment) target, args);
      return true;
    } else if (target instanceof MainUnitSettingReelBodySettingFragment) {
      MainUnitSettingReelBodySettingFragmentAutoBundle.bind((MainUnitSettingReelBodySettingFragment) target, args);
      return true;
    } else if (target instanceof TheDayByTackleFragment) {
      TheDayByTackleFragmentAutoBundle.bind((TheDayByTackleFragment) target, args);
      return true;
    } else if (target instanceof NewXActionScopeFragment) {
      NewXActionScopeFragmentAutoBundle.bind((NewXActionScopeFragment) target, args);
      return true;
    } else if (target instanceof TimelineFragment) {
      // Worked example: for a TimelineFragment target this is the ninth test and the first to
      // pass. The eight helpers above are never called, and the method returns true on the next
      // line.
      TimelineFragmentAutoBundle.bind((TimelineFragment) target, args);
      return true;
    } else if (target instanceof TheDayFragment) {
      TheDayFragmentAutoBundle.bind((TheDayFragment) target, args);
      return true;
    } else if (target instanceof BrakeSettingFragment) {
      BrakeSettingFragmentAutoBundle.bind((BrakeSettingFragment) target, args);
      return true;
    } else if (target instanceof ReelDetailFragment) {
      ReelDetailFragmentAutoBundle.bind((ReelDetailFragment) target, args);
      return true;
    } else if (target instanceof NewXLoadingDialogFragment) {
      NewXLoadingDialogFragmentAutoBundle.bind((NewXLoadingDialogFragment) target, args);
      return true;
    } else if (target instanceof NewXVersionUpService) {
      // Dispatch has the same shape here as for every other type: one instanceof test, one cast,
      // and one static helper call that receives the unchanged Bundle.
      NewXVersionUpServiceAutoBundle.bind((NewXVersionUpService) target, args);
      return true;
    } else if (target instanceof WakasagiMyDataSummaryFragment) {
      WakasagiMyDataSummaryFragmentAutoBundle.bind((WakasagiMyDataSummaryFragment) target, args);
      return true;
    } else if (target instanceof WakasagiTheDayFragment) {
      WakasagiTheDayFragmentAutoBundle.bind((WakasagiTheDayFragment) target, args);
      return true;
    } else if (target instanceof WakasagiLiveFragment) {
      WakasagiLiveFragmentAutoBundle.bind((WakasagiLiveFragment) target, args);
      return true;
    } else if (target instanceof WakasagiSettingMainUnitTabPagerFragment) {
      WakasagiSettingMainUnitTabPagerFragmentAutoBundle.bind((WakasagiSettingMainUnitTabPagerFragment) target, args);
      return true;
    } else if (target instanceof WakasagiSettingAutoSpeedFragment) {
      WakasagiSettingAutoSpeedFragmentAutoBundle.bind((WakasagiSettingAutoSpeedFragment) target, args);
      return true;
    } else if (target instanceof NewXErrorActivity) {
      NewXErrorActivityAutoBundle.bind((NewXErrorActivity) target, args);
      return true;
    } else if (target instanceof LoginActivity) {
      LoginActivityAutoBundle.bind((LoginActivity) target, args);
      return true;
    } else if (target instanceof NewXActivity) {
      NewXActivityAutoBundle.bind((NewXActivity) target, args);
      return true;
    } else if (target instanceof MReelInitialCompleteFragment) {
      MReelInitialCompleteFragmentAutoBundle.bind((MReelInitialCompleteFragment) target, args);
      return true;
    } else if (target instanceof MReelInitialRegisterFragment) {
      MReelInitialRegisterFragmentAutoBundle.bind((MReelInitialRegisterFragment) target, args);
      return true;
    } else if (target instanceof MReelMyDataSummaryFragment) {
      MReelMyDataSummaryFragmentAutoBundle.bind((MReelMyDataSummaryFragment) target, args);
      return true;
    } else if (target instanceof MReelTheDayFragment) {
      MReelTheDayFragmentAutoBundle.bind((MReelTheDayFragment) target, args);
      return true;
    } else if (target instanceof MReelTimelineFragment) {
      MReelTimelineFragmentAutoBundle.bind((MReelTimelineFragment) target, args);
      return true;
    } else if (target instanceof MReelLiveFragment) {
      MReelLiveFragmentAutoBundle.bind((MReelLiveFragment) target, args);
      return true;
    } else if (target instanceof MReelLiveFishingCatchCongratulationsFragment) {
      MReelLiveFishingCatchCongratulationsFragmentAutoBundle.bind((MReelLiveFishingCatchCongratulationsFragment) target, args);
      return true;
    } else if (target instanceof MReelMyTackleReelFragment) {
      MReelMyTackleReelFragmentAutoBundle.bind((MReelMyTackleReelFragment) target, args);
      return true;
    } else if (target instanceof MReelVersionUpFragment) {
      MReelVersionUpFragmentAutoBundle.bind((MReelVersionUpFragment) target, args);
      return true;
    } else if (target instanceof MReelSettingLineWindingFragment) {
      MReelSettingLineWindingFragmentAutoBundle.bind((MReelSettingLineWindingFragment) target, args);
      return true;
    } else if (target instanceof MReelSettingMainUnitTabPagerFragment) {
      MReelSettingMainUnitTabPagerFragmentAutoBundle.bind((MReelSettingMainUnitTabPagerFragment) target, args);
      return true;
    } else if (target instanceof MReelSettingWearableFragment) {
      MReelSettingWearableFragmentAutoBundle.bind((MReelSettingWearableFragment) target, args);
      return true;
    } else if (target instanceof ReelPairingFragment) {
      ReelPairingFragmentAutoBundle.bind((ReelPairingFragment) target, args);
      return true;
    } else if (target instanceof RegisterMyTackleFragment) {
      RegisterMyTackleFragmentAutoBundle.bind((RegisterMyTackleFragment) target, args);
      return true;
    } else if (target instanceof MainUnitSettingReelInfoRegistFragment) {
      MainUnitSettingReelInfoRegistFragmentAutoBundle.bind((MainUnitSettingReelInfoRegistFragment) target, args);
      return true;
    } else if (target instanceof PincushionSettingFragment) {
      PincushionSettingFragmentAutoBundle.bind((PincushionSettingFragment) target, args);
      return true;
    } else if (target instanceof VersionUpFragment) {
      // VersionUpFragment is the thirty-ninth and final branch. Any object still unmatched here,
      // null included, skips every helper.
      VersionUpFragmentAutoBundle.bind((VersionUpFragment) target, args);
      return true;
    }
    // Reached when target is null or matches none of the thirty-nine types. Nothing is called and
    // args is left untouched, so false means no binding happened.
    return false;
  }

  /**
   * Dispatches like the two-argument bind but passes no Bundle, so each helper gets only the
   * target. It covers thirty-three types. NewXTackleRegistrationActivity, NewXMaintenanceActivity,
   * NewXVersionUpService, NewXErrorActivity, LoginActivity and NewXActivity have no branch here,
   * so this method returns false for instances of those six types even though the other two
   * methods handle them.
   */
  @Override
  public boolean bind(Object target) {
    // The order matches the two-argument bind with the six types removed, so every remaining pair
    // keeps its relative order. Example: a TimelineFragment target matches on the seventh test
    // here instead of the ninth.
    if (target instanceof NotificationSettingFragment) {
      // Calls the helper's one-parameter overload, chosen by the cast type. If a helper lacked
      // that overload the code would fail to compile; it would not fall through at run time.
      NotificationSettingFragmentAutoBundle.bind((NotificationSettingFragment) target);
      return true;
    } else if (target instanceof MyDataTackleFragment) {
      MyDataTackleFragmentAutoBundle.bind((MyDataTackleFragment) target);
      return true;
    } else if (target instanceof MainUnitSettingFragment) {
      MainUnitSettingFragmentAutoBundle.bind((MainUnitSettingFragment) target);
      return true;
    } else if (target instanceof MainUnitSettingReelBodySettingFragment) {
      MainUnitSettingReelBodySettingFragmentAutoBundle.bind((MainUnitSettingReelBodySettingFragment) target);
      return true;
    } else if (target instanceof TheDayByTackleFragment) {
      TheDayByTackleFragmentAutoBundle.bind((TheDayByTackleFragment) target);
      return true;
    } else if (target instanceof NewXActionScopeFragment) {
      NewXActionScopeFragmentAutoBundle.bind((NewXActionScopeFragment) target);
      return true;
    } else if (target instanceof TimelineFragment) {
      TimelineFragmentAutoBundle.bind((TimelineFragment) target);
      return true;
    } else if (target instanceof TheDayFragment) {
      TheDayFragmentAutoBundle.bind((TheDayFragment) target);
      return true;
    } else if (target instanceof BrakeSettingFragment) {
      BrakeSettingFragmentAutoBundle.bind((BrakeSettingFragment) target);
      return true;
    } else if (target instanceof ReelDetailFragment) {
      ReelDetailFragmentAutoBundle.bind((ReelDetailFragment) target);
      return true;
    } else if (target instanceof NewXLoadingDialogFragment) {
      NewXLoadingDialogFragmentAutoBundle.bind((NewXLoadingDialogFragment) target);
      return true;
    } else if (target instanceof WakasagiMyDataSummaryFragment) {
      // Here the Wakasagi group follows the NewX fragments directly, because NewXVersionUpService,
      // which sits between them in the other two methods, has no branch in this overload.
      WakasagiMyDataSummaryFragmentAutoBundle.bind((WakasagiMyDataSummaryFragment) target);
      return true;
    } else if (target instanceof WakasagiTheDayFragment) {
      WakasagiTheDayFragmentAutoBundle.bind((WakasagiTheDayFragment) target);
      return true;
    } else if (target instanceof WakasagiLiveFragment) {
      WakasagiLiveFragmentAutoBundle.bind((WakasagiLiveFragment) target);
      return true;
    } else if (target instanceof WakasagiSettingMainUnitTabPagerFragment) {
      WakasagiSettingMainUnitTabPagerFragmentAutoBundle.bind((WakasagiSettingMainUnitTabPagerFragment) target);
      return true;
    } else if (target instanceof WakasagiSettingAutoSpeedFragment) {
      WakasagiSettingAutoSpeedFragmentAutoBundle.bind((WakasagiSettingAutoSpeedFragment) target);
      return true;
    } else if (target instanceof MReelInitialCompleteFragment) {
      // The MReel group starts here and runs through MReelSettingWearableFragment in the same
      // sequence as in the other two methods.
      MReelInitialCompleteFragmentAutoBundle.bind((MReelInitialCompleteFragment) target);
      return true;
    } else if (target instanceof MReelInitialRegisterFragment) {
      MReelInitialRegisterFragmentAutoBundle.bind((MReelInitialRegisterFragment) target);
      return true;
    } else if (target instanceof MReelMyDataSummaryFragment) {
      MReelMyDataSummaryFragmentAutoBundle.bind((MReelMyDataSummaryFragment) target);
      return true;
    } else if (target instanceof MReelTheDayFragment) {
      MReelTheDayFragmentAutoBundle.bind((MReelTheDayFragment) target);
      return true;
    } else if (target instanceof MReelTimelineFragment) {
      MReelTimelineFragmentAutoBundle.bind((MReelTimelineFragment) target);
      return true;
    } else if (target instanceof MReelLiveFragment) {
      MReelLiveFragmentAutoBundle.bind((MReelLiveFragment) target);
      return true;
    } else if (target instanceof MReelLiveFishingCatchCongratulationsFragment) {
      MReelLiveFishingCatchCongratulationsFragmentAutoBundle.bind((MReelLiveFishingCatchCongratulationsFragment) target);
      return true;
    } else if (target instanceof MReelMyTackleReelFragment) {
      MReelMyTackleReelFragmentAutoBundle.bind((MReelMyTackleReelFragment) target);
      return true;
    } else if (target instanceof MReelVersionUpFragment) {
      MReelVersionUpFragmentAutoBundle.bind((MReelVersionUpFragment) target);
      return true;
    } else if (target instanceof MReelSettingLineWindingFragment) {
      MReelSettingLineWindingFragmentAutoBundle.bind((MReelSettingLineWindingFragment) target);
      return true;
    } else if (target instanceof MReelSettingMainUnitTabPagerFragment) {
      MReelSettingMainUnitTabPagerFragmentAutoBundle.bind((MReelSettingMainUnitTabPagerFragment) target);
      return true;
    } else if (target instanceof MReelSettingWearableFragment) {
      MReelSettingWearableFragmentAutoBundle.bind((MReelSettingWearableFragment) target);
      return true;
    } else if (target instanceof ReelPairingFragment) {
      // ReelPairingFragment comes from the common package, unlike its MReel neighbours, but it is
      // dispatched the same way.
      ReelPairingFragmentAutoBundle.bind((ReelPairingFragment) target);
      return true;
    } else if (target instanceof RegisterMyTackleFragment) {
      RegisterMyTackleFragmentAutoBundle.bind((RegisterMyTackleFragment) target);
      return true;
    } else if (target instanceof MainUnitSettingReelInfoRegistFragment) {
      MainUnitSettingReelInfoRegistFragmentAutoBundle.bind((MainUnitSettingReelInfoRegistFragment) target);
      return true;
    } else if (target instanceof PincushionSettingFragment) {
      PincushionSettingFragmentAutoBundle.bind((PincushionSettingFragment) target);
      return true;
    } else if (target instanceof VersionUpFragment) {
      // VersionUpFragment is the thirty-third and last test. An object that gets this far without
      // matching falls through to return false.
      VersionUpFragmentAutoBundle.bind((VersionUpFragment) target);
      return true;
    }
    // false here also covers instances of the six types that only the Bundle-taking methods
    // handle.
    return false;
  }

  /**
   * Mirrors the two-argument bind branch for branch: the same thirty-nine types in the same order,
   * each passing the target and the unchanged Bundle to the helper's pack overload. Because the
   * two lists are identical, both methods return the same boolean for any given target.
   */
  @Override
  public boolean pack(Object target, Bundle args) {
    // First-match order applies as in bind. NewXTackleRegistrationActivity is tested first, and
    // VersionUpFragment, the thirty-ninth test, comes last.
    if (target instanceof NewXTackleRegistrationActivity) {
      // The helper receives the same Bundle object the caller passed, and this method does not
      // replace it. Any change the helper makes to it is visible to the caller after pack returns.
      NewXTackleRegistrationActivityAutoBundle.pack((NewXTackleRegistrationActivity) target, args);
      return true;
    } else if (target instanceof NewXMaintenanceActivity) {
      NewXMaintenanceActivityAutoBundle.pack((NewXMaintenanceActivity) target, args);
      return true;
    } else if (target instanceof NotificationSettingFragment) {
      NotificationSettingFragmentAutoBundle.pack((NotificationSettingFragment) target, args);
      return true;
    } else if (target instanceof MyDataTackleFragment) {
      MyDataTackleFragmentAutoBundle.pack((MyDataTackleFragment) target, args);
      return true;
    } else if (target instanceof MainUnitSettingFragment) {
      MainUnitSettingFragmentAutoBundle.pack((MainUnitSettingFragment) target, args);
      return true;
    } else if (target instanceof MainUnitSettingReelBodySettingFragment) {
      MainUnitSettingReelBodySettingFragmentAutoBundle.pack((MainUnitSettingReelBodySettingFragment) target, args);
      return true;
    } else if (target instanceof TheDayByTackleFragment) {
      TheDayByTackleFragmentAutoBundle.pack((TheDayByTackleFragment) target, args);
      return true;
    } else if (target instanceof NewXActionScopeFragment) {
      NewXActionScopeFragmentAutoBundle.pack((NewXActionScopeFragment) target, args);
      return true;
    } else if (target instanceof TimelineFragment) {
      TimelineFragmentAutoBundle.pack((TimelineFragment) target, args);
      return true;
    } else if (target instanceof TheDayFragment) {
      TheDayFragmentAutoBundle.pack((TheDayFragment) target, args);
      return true;
    } else if (target instanceof BrakeSettingFragment) {
      BrakeSettingFragmentAutoBundle.pack((BrakeSettingFragment) target, args);
      return true;
    } else if (target instanceof ReelDetailFragment) {
      ReelDetailFragmentAutoBundle.pack((ReelDetailFragment) target, args);
      return true;
    } else if (target instanceof NewXLoadingDialogFragment) {
      NewXLoadingDialogFragmentAutoBundle.pack((NewXLoadingDialogFragment) target, args);
      return true;
    } else if (target instanceof NewXVersionUpService) {
      // NewXVersionUpService sits between the NewX fragments and the Wakasagi group here and in
      // bind, but the target-only bind has no branch for it.
      NewXVersionUpServiceAutoBundle.pack((NewXVersionUpService) target, args);
      return true;
    } else if (target instanceof WakasagiMyDataSummaryFragment) {
      WakasagiMyDataSummaryFragmentAutoBundle.pack((WakasagiMyDataSummaryFragment) target, args);
      return true;
    } else if (target instanceof WakasagiTheDayFragment) {
      WakasagiTheDayFragmentAutoBundle.pack((WakasagiTheDayFragment) target, args);
      return true;
    } else if (target instanceof WakasagiLiveFragment) {
      WakasagiLiveFragmentAutoBundle.pack((WakasagiLiveFragment) target, args);
      return true;
    } else if (target instanceof WakasagiSettingMainUnitTabPagerFragment) {
      WakasagiSettingMainUnitTabPagerFragmentAutoBundle.pack((WakasagiSettingMainUnitTabPagerFragment) target, args);
      return true;
    } else if (target instanceof WakasagiSettingAutoSpeedFragment) {
      WakasagiSettingAutoSpeedFragmentAutoBundle.pack((WakasagiSettingAutoSpeedFragment) target, args);
      return true;
    } else if (target instanceof NewXErrorActivity) {
      // NewXErrorActivity, LoginActivity and NewXActivity follow the Wakasagi group here and in
      // bind. In the target-only bind the Wakasagi group runs straight into the MReel group,
      // because these three are absent there.
      NewXErrorActivityAutoBundle.pack((NewXErrorActivity) target, args);
      return true;
    } else if (target instanceof LoginActivity) {
      LoginActivityAutoBundle.pack((LoginActivity) target, args);
      return true;
    } else if (target instanceof NewXActivity) {
      NewXActivityAutoBundle.pack((NewXActivity) target, args);
      return true;
    } else if (target instanceof MReelInitialCompleteFragment) {
      MReelInitialCompleteFragmentAutoBundle.pack((MReelInitialCompleteFragment) target, args);
      return true;
    } else if (target instanceof MReelInitialRegisterFragment) {
      MReelInitialRegisterFragmentAutoBundle.pack((MReelInitialRegisterFragment) target, args);
      return true;
    } else if (target instanceof MReelMyDataSummaryFragment) {
      MReelMyDataSummaryFragmentAutoBundle.pack((MReelMyDataSummaryFragment) target, args);
      return true;
    } else if (target instanceof MReelTheDayFragment) {
      MReelTheDayFragmentAutoBundle.pack((MReelTheDayFragment) target, args);
      return true;
    } else if (target instanceof MReelTimelineFragment) {
      MReelTimelineFragmentAutoBundle.pack((MReelTimelineFragment) target, args);
      return true;
    } else if (target instanceof MReelLiveFragment) {
      // Each branch returns right after its helper call, so at most one helper runs per pack call,
      // even for a target that would pass several tests.
      MReelLiveFragmentAutoBundle.pack((MReelLiveFragment) target, args);
      return true;
    } else if (target instanceof MReelLiveFishingCatchCongratulationsFragment) {
      MReelLiveFishingCatchCongratulationsFragmentAutoBundle.pack((MReelLiveFishingCatchCongratulationsFragment) target, args);
      return true;
    } else if (target instanceof MReelMyTackleReelFragment) {
      MReelMyTackleReelFragmentAutoBundle.pack((MReelMyTackleReelFragment) target, args);
      return true;
    } else if (target instanceof MReelVersionUpFragment) {
      MReelVersionUpFragmentAutoBundle.pack((MReelVersionUpFragment) target, args);
      return true;
    } else if (target instanceof MReelSettingLineWindingFragment) {
      MReelSettingLineWindingFragmentAutoBundle.pack((MReelSettingLineWindingFragment) target, args);
      return true;
    } else if (target instanceof MReelSettingMainUnitTabPagerFragment) {
      MReelSettingMainUnitTabPagerFragmentAutoBundle.pack((MReelSettingMainUnitTabPagerFragment) target, args);
      return true;
    } else if (target instanceof MReelSettingWearableFragment) {
      MReelSettingWearableFragmentAutoBundle.pack((MReelSettingWearableFragment) target, args);
      return true;
    } else if (target instanceof ReelPairingFragment) {
      ReelPairingFragmentAutoBundle.pack((ReelPairingFragment) target, args);
      return true;
    } else if (target instanceof RegisterMyTackleFragment) {
      RegisterMyTackleFragmentAutoBundle.pack((RegisterMyTackleFragment) target, args);
      return true;
    } else if (target instanceof MainUnitSettingReelInfoRegistFragment) {
      MainUnitSettingReelInfoRegistFragmentAutoBundle.pack((MainUnitSettingReelInfoRegistFragment) target, args);
      return true;
    } else if (target instanceof PincushionSettingFragment) {
      PincushionSettingFragmentAutoBundle.pack((PincushionSettingFragment) target, args);
      return true;
    } else if (target instanceof VersionUpFragment) {
      // This is the last type tested. Its helper's pack overload takes the target and the Bundle,
      // as in every other branch.
      VersionUpFragmentAutoBundle.pack((VersionUpFragment) target, args);
      return true;
    }
    // Reached for a null target or an object of none of the thirty-nine types. args is not
    // touched, so the caller should treat false as nothing having been packed.
    return false;
  }

}
