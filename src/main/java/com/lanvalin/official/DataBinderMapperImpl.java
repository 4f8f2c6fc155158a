/*
 * Maps Android layout resource ids and view tags to the data-binding classes for this module's
 * layouts. When a binding is requested, a layout resource id is first turned into a small local
 * number through a static table, the root view's tag is checked against the tag string expected
 * for that layout, and only then is the matching binding class constructed. A second table goes
 * the other way, from tag string to layout resource id, and a third turns binding-property ids
 * into property names. Each table is filled once in a static initializer and only read after that,
 * so no instance state is shared between calls.
 */
package com.lanvalin.official;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.databinding.ActivityLoginBindingImpl;
import com.lanvalin.official.databinding.ActivityNewxErrorBindingImpl;
import com.lanvalin.official.databinding.ActivityNewxMaintenanceBindingImpl;
import com.lanvalin.official.databinding.CellBrakeSettingBindingImpl;
import com.lanvalin.official.databinding.CellMyTackleBindingImpl;
import com.lanvalin.official.databinding.CellMytackleFragmentButtonBindingImpl;
import com.lanvalin.official.databinding.CellMytackleFragmentTitleBindingImpl;
import com.lanvalin.official.databinding.DialogNewxSettingBadgeNotifyBindingImpl;
import com.lanvalin.official.databinding.DialogNewxSettingNewBrakeModeNoticeBindingImpl;
import com.lanvalin.official.databinding.DialogNewxSettingNewBrakeReleaseBindingImpl;
import com.lanvalin.official.databinding.DialogNewxVersionupProgressBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelActionScopeBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelActionScopeExplanationBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelBadgeListBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelFishingReportBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelMyDataCommonBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelMyDataSummaryBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelSettingWearableBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelTheDayBindingImpl;
import com.lanvalin.official.databinding.FragmentMreelVersionUpBindingImpl;
import com.lanvalin.official.databinding.FragmentNewxActionScopeBindingImpl;
import com.lanvalin.official.databinding.FragmentRegisterMyTackleBindingImpl;
import com.lanvalin.official.databinding.FragmentVersionUpBindingImpl;
import com.lanvalin.official.databinding.FragmentWakasagiMyDataSummaryBindingImpl;
import com.lanvalin.official.databinding.FragmentWakasagiTheDayBindingImpl;
import com.lanvalin.official.databinding.LayoutFaqBindingImpl;
import com.lanvalin.official.databinding.LayoutMreelHitCountsBindingImpl;
import com.lanvalin.official.databinding.LayoutMreelMyDataBarChartBindingImpl;
import com.lanvalin.official.databinding.LayoutMreelMyDataPieChartBindingImpl;
import com.lanvalin.official.databinding.NewxLayoutFaqBindingImpl;
import com.lanvalin.official.databinding.PartMreelAboutActionScopeItemBindingImpl;
import com.lanvalin.official.databinding.PartMreelActionScopeItemBindingImpl;
import com.lanvalin.official.databinding.PartMreelDepthAlarmBindingImpl;
import com.lanvalin.official.databinding.PartMreelDragSoundButtonBindingImpl;
import com.lanvalin.official.databinding.PartMreelFishingReportItemBindingImpl;
import com.lanvalin.official.databinding.PartMreelFishingReportTopRollSpeedBindingImpl;
import com.lanvalin.official.databinding.PartMreelSettingSwitchViewBindingImpl;
import com.lanvalin.official.databinding.PartMreelTheDayActionScopeBindingImpl;
import com.lanvalin.official.databinding.PartMreelTheDayHitMarkerBindingImpl;
import com.lanvalin.official.databinding.PartMreelTheDaySpeedBindingImpl;
import com.lanvalin.official.databinding.PartMreelTheDayTackleBindingImpl;
import com.lanvalin.official.databinding.PartWakasagiTheDayHitMarkerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads only the static tables below, so any number of
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 42 in alphabetical order of the layout names. Zero
   * is never used, because the lookup table returns 0 for an unknown resource id and getDataBinder
   * treats that as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYNEWXERROR = 2;

  private static final int LAYOUT_ACTIVITYNEWXMAINTENANCE = 3;

  private static final int LAYOUT_CELLBRAKESETTING = 4;

  private static final int LAYOUT_CELLMYTACKLE = 5;

  private static final int LAYOUT_CELLMYTACKLEFRAGMENTBUTTON = 6;

  private static final int LAYOUT_CELLMYTACKLEFRAGMENTTITLE = 7;

  private static final int LAYOUT_DIALOGNEWXSETTINGBADGENOTIFY = 8;

  private static final int LAYOUT_DIALOGNEWXSETTINGNEWBRAKEMODENOTICE = 9;

  private static final int LAYOUT_DIALOGNEWXSETTINGNEWBRAKERELEASE = 10;

  private static final int LAYOUT_DIALOGNEWXVERSIONUPPROGRESS = 11;

  /**
   * The numbers exist only inside this class and are used as switch labels. Inserting a layout in
   * the middle means renumbering every later constant and keeping the static block and switch in
   * step.
   */
  private static final int LAYOUT_FRAGMENTMREELACTIONSCOPE = 12;

  private static final int LAYOUT_FRAGMENTMREELACTIONSCOPEEXPLANATION = 13;

  private static final int LAYOUT_FRAGMENTMREELBADGELIST = 14;

  private static final int LAYOUT_FRAGMENTMREELFISHINGREPORT = 15;

  private static final int LAYOUT_FRAGMENTMREELMYDATACOMMON = 16;

  private static final int LAYOUT_FRAGMENTMREELMYDATASUMMARY = 17;

  private static final int LAYOUT_FRAGMENTMREELSETTINGWEARABLE = 18;

  private static final int LAYOUT_FRAGMENTMREELTHEDAY = 19;

  private static final int LAYOUT_FRAGMENTMREELVERSIONUP = 20;

  private static final int LAYOUT_FRAGMENTNEWXACTIONSCOPE = 21;

  private static final int LAYOUT_FRAGMENTREGISTERMYTACKLE = 22;

  private static final int LAYOUT_FRAGMENTVERSIONUP = 23;

  private static final int LAYOUT_FRAGMENTWAKASAGIMYDATASUMMARY = 24;

  private static final int LAYOUT_FRAGMENTWAKASAGITHEDAY = 25;

  private static final int LAYOUT_LAYOUTFAQ = 26;

  private static final int LAYOUT_LAYOUTMREELHITCOUNTS = 27;

  private static final int LAYOUT_LAYOUTMREELMYDATABARCHART = 28;

  private static final int LAYOUT_LAYOUTMREELMYDATAPIECHART = 29;

  private static final int LAYOUT_NEWXLAYOUTFAQ = 30;

  /**
   * Names follow the layout file name with the underscores removed. For example,
   * part_mreel_about_action_scope_item becomes PARTMREELABOUTACTIONSCOPEITEM.
   */
  private static final int LAYOUT_PARTMREELABOUTACTIONSCOPEITEM = 31;

  private static final int LAYOUT_PARTMREELACTIONSCOPEITEM = 32;

  private static final int LAYOUT_PARTMREELDEPTHALARM = 33;

  private static final int LAYOUT_PARTMREELDRAGSOUNDBUTTON = 34;

  private static final int LAYOUT_PARTMREELFISHINGREPORTITEM = 35;

  private static final int LAYOUT_PARTMREELFISHINGREPORTTOPROLLSPEED = 36;

  private static final int LAYOUT_PARTMREELSETTINGSWITCHVIEW = 37;

  private static final int LAYOUT_PARTMREELTHEDAYACTIONSCOPE = 38;

  private static final int LAYOUT_PARTMREELTHEDAYHITMARKER = 39;

  private static final int LAYOUT_PARTMREELTHEDAYSPEED = 40;

  private static final int LAYOUT_PARTMREELTHEDAYTACKLE = 41;

  /**
   * The highest local number, 42, matches the initial capacity passed to the lookup array below
   * and to the HashMap in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_PARTWAKASAGITHEDAYHITMARKER = 42;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray avoids
   * boxing the int keys, and a missing key reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Every layout that has a case in getDataBinder must be registered here. If a put is missing,
    // lookups for that layout return 0, and getDataBinder silently returns null instead of
    // building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.activity_newx_error, LAYOUT_ACTIVITYNEWXERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.activity_newx_maintenance, LAYOUT_ACTIVITYNEWXMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.cell_brake_setting, LAYOUT_CELLBRAKESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.cell_my_tackle, LAYOUT_CELLMYTACKLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.cell_mytackle_fragment_button, LAYOUT_CELLMYTACKLEFRAGMENTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.cell_mytackle_fragment_title, LAYOUT_CELLMYTACKLEFRAGMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.dialog_newx_setting_badge_notify, LAYOUT_DIALOGNEWXSETTINGBADGENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.dialog_newx_setting_new_brake_mode_notice, LAYOUT_DIALOGNEWXSETTINGNEWBRAKEMODENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.dialog_newx_setting_new_brake_release, LAYOUT_DIALOGNEWXSETTINGNEWBRAKERELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.dialog_newx_versionup_progress, LAYOUT_DIALOGNEWXVERSIONUPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_action_scope, LAYOUT_FRAGMENTMREELACTIONSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_action_scope_explanation, LAYOUT_FRAGMENTMREELACTIONSCOPEEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_badge_list, LAYOUT_FRAGMENTMREELBADGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_fishing_report, LAYOUT_FRAGMENTMREELFISHINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_my_data_common, LAYOUT_FRAGMENTMREELMYDATACOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_my_data_summary, LAYOUT_FRAGMENTMREELMYDATASUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_setting_wearable, LAYOUT_FRAGMENTMREELSETTINGWEARABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_the_day, LAYOUT_FRAGMENTMREELTHEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_mreel_version_up, LAYOUT_FRAGMENTMREELVERSIONUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_newx_action_scope, LAYOUT_FRAGMENTNEWXACTIONSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_register_my_tackle, LAYOUT_FRAGMENTREGISTERMYTACKLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_version_up, LAYOUT_FRAGMENTVERSIONUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_wakasagi_my_data_summary, LAYOUT_FRAGMENTWAKASAGIMYDATASUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.fragment_wakasagi_the_day, LAYOUT_FRAGMENTWAKASAGITHEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.layout_faq, LAYOUT_LAYOUTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.layout_mreel_hit_counts, LAYOUT_LAYOUTMREELHITCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.layout_mreel_my_data_bar_chart, LAYOUT_LAYOUTMREELMYDATABARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.layout_mreel_my_data_pie_chart, LAYOUT_LAYOUTMREELMYDATAPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.newx_layout_faq, LAYOUT_NEWXLAYOUTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_about_action_scope_item, LAYOUT_PARTMREELABOUTACTIONSCOPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_action_scope_item, LAYOUT_PARTMREELACTIONSCOPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_depth_alarm, LAYOUT_PARTMREELDEPTHALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_drag_sound_button, LAYOUT_PARTMREELDRAGSOUNDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_fishing_report_item, LAYOUT_PARTMREELFISHINGREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_fishing_report_top_roll_speed, LAYOUT_PARTMREELFISHINGREPORTTOPROLLSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_setting_switch_view, LAYOUT_PARTMREELSETTINGSWITCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_the_day_action_scope, LAYOUT_PARTMREELTHEDAYACTIONSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_the_day_hit_marker, LAYOUT_PARTMREELTHEDAYHITMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_the_day_speed, LAYOUT_PARTMREELTHEDAYSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_mreel_the_day_tackle, LAYOUT_PARTMREELTHEDAYTACKLE);
    // The last entry registers local number 42. After this block runs, the array holds one entry
    // for each constant declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvalin.official.R.layout.part_wakasagi_the_day_hit_marker, LAYOUT_PARTWAKASAGITHEDAYHITMARKER);
  }

  /**
   * Builds the binding for a single root view. It resolves layoutId to a local number, requires a
   * tag on the view, and constructs the binding class only when the tag equals the expected string
   * for that layout. A layout id from another module, or one never registered, yields null, so the
   * caller can try other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, if R.layout.fragment_mreel_the_day is passed, this reads 19. An id not put into
    // the table reads 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any number above zero means the layout belongs to this module. Zero skips straight to
    // returning null without touching the view, so a view without a tag is accepted in that case.
    if(localizedLayoutId > 0) {
      // The tag is set on the layout's root view and identifies which layout variant was inflated.
      // It is read once and reused by the string comparison in the chosen case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root lacks a tag cannot be matched to a binding class, so this
        // fails outright rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every label from 1 to 42 has a case, and each case either returns or throws. Control
      // therefore never falls out of the switch for a registered layout.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_login gives local number 1. If the tag is
        // "layout/activity_login_0", an ActivityLoginBindingImpl is returned; any other non-null
        // tag throws below.
        case  LAYOUT_ACTIVITYLOGIN: {
          // The call is made on the literal, so a tag that is not a String compares unequal and
          // reaches the throw, not a ClassCastException. The literal must match the key for the
          // same layout in InnerLayoutIdLookup.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message includes the tag actually received, which shows whether the view was
          // inflated from a different layout or had its tag overwritten.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWXERROR: {
          if ("layout/activity_newx_error_0".equals(tag)) {
            return new ActivityNewxErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newx_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWXMAINTENANCE: {
          if ("layout/activity_newx_maintenance_0".equals(tag)) {
            return new ActivityNewxMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newx_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBRAKESETTING: {
          if ("layout/cell_brake_setting_0".equals(tag)) {
            return new CellBrakeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_brake_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMYTACKLE: {
          if ("layout/cell_my_tackle_0".equals(tag)) {
            return new CellMyTackleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_my_tackle is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMYTACKLEFRAGMENTBUTTON: {
          if ("layout/cell_mytackle_fragment_button_0".equals(tag)) {
            return new CellMytackleFragmentButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_mytackle_fragment_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMYTACKLEFRAGMENTTITLE: {
          if ("layout/cell_mytackle_fragment_title_0".equals(tag)) {
            return new CellMytackleFragmentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_mytackle_fragment_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWXSETTINGBADGENOTIFY: {
          if ("layout/dialog_newx_setting_badge_notify_0".equals(tag)) {
            return new DialogNewxSettingBadgeNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newx_setting_badge_notify is invalid. Received: " + tag);
        }
        // Each dialog case follows the same shape as the activity cases. It checks one exact tag,
        // builds the binding from the same component and view, and throws on a mismatch.
        case  LAYOUT_DIALOGNEWXSETTINGNEWBRAKEMODENOTICE: {
          if ("layout/dialog_newx_setting_new_brake_mode_notice_0".equals(tag)) {
            return new DialogNewxSettingNewBrakeModeNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newx_setting_new_brake_mode_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWXSETTINGNEWBRAKERELEASE: {
          if ("layout/dialog_newx_setting_new_brake_release_0".equals(tag)) {
            return new DialogNewxSettingNewBrakeReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newx_setting_new_brake_release is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWXVERSIONUPPROGRESS: {
          if ("layout/dialog_newx_versionup_progress_0".equals(tag)) {
            return new DialogNewxVersionupProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newx_versionup_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELACTIONSCOPE: {
          if ("layout/fragment_mreel_action_scope_0".equals(tag)) {
            return new FragmentMreelActionScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_action_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELACTIONSCOPEEXPLANATION: {
          if ("layout/fragment_mreel_action_scope_explanation_0".equals(tag)) {
            return new FragmentMreelActionScopeExplanationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_action_scope_explanation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELBADGELIST: {
          if ("layout/fragment_mreel_badge_list_0".equals(tag)) {
            return new FragmentMreelBadgeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_badge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELFISHINGREPORT: {
          if ("layout/fragment_mreel_fishing_report_0".equals(tag)) {
            return new FragmentMreelFishingReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_fishing_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELMYDATACOMMON: {
          if ("layout/fragment_mreel_my_data_common_0".equals(tag)) {
            return new FragmentMreelMyDataCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_my_data_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELMYDATASUMMARY: {
          if ("layout/fragment_mreel_my_data_summary_0".equals(tag)) {
            return new FragmentMreelMyDataSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_my_data_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELSETTINGWEARABLE: {
          if ("layout/fragment_mreel_setting_wearable_0".equals(tag)) {
            return new FragmentMreelSettingWearableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_setting_wearable is invalid. Received: " + tag);
        }
        // Local number 19. A view tagged for a similarly named layout, such as
        // fragment_mreel_the_day with a different suffix, fails the exact comparison and throws.
        case  LAYOUT_FRAGMENTMREELTHEDAY: {
          if ("layout/fragment_mreel_the_day_0".equals(tag)) {
            return new FragmentMreelTheDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_the_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMREELVERSIONUP: {
          if ("layout/fragment_mreel_version_up_0".equals(tag)) {
            return new FragmentMreelVersionUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mreel_version_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWXACTIONSCOPE: {
          if ("layout/fragment_newx_action_scope_0".equals(tag)) {
            return new FragmentNewxActionScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newx_action_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERMYTACKLE: {
          if ("layout/fragment_register_my_tackle_0".equals(tag)) {
            return new FragmentRegisterMyTackleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_my_tackle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERSIONUP: {
          if ("layout/fragment_version_up_0".equals(tag)) {
            return new FragmentVersionUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_version_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAKASAGIMYDATASUMMARY: {
          if ("layout/fragment_wakasagi_my_data_summary_0".equals(tag)) {
            return new FragmentWakasagiMyDataSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wakasagi_my_data_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAKASAGITHEDAY: {
          if ("layout/fragment_wakasagi_the_day_0".equals(tag)) {
            return new FragmentWakasagiTheDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wakasagi_the_day is invalid. Received: " + tag);
        }
        // layout_faq and newx_layout_faq, further down, are separate entries with distinct tags. A
        // view inflated from one is never accepted as the other.
        case  LAYOUT_LAYOUTFAQ: {
          if ("layout/layout_faq_0".equals(tag)) {
            return new LayoutFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMREELHITCOUNTS: {
          if ("layout/layout_mreel_hit_counts_0".equals(tag)) {
            return new LayoutMreelHitCountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mreel_hit_counts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMREELMYDATABARCHART: {
          if ("layout/layout_mreel_my_data_bar_chart_0".equals(tag)) {
            return new LayoutMreelMyDataBarChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mreel_my_data_bar_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMREELMYDATAPIECHART: {
          if ("layout/layout_mreel_my_data_pie_chart_0".equals(tag)) {
            return new LayoutMreelMyDataPieChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mreel_my_data_pie_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWXLAYOUTFAQ: {
          if ("layout/newx_layout_faq_0".equals(tag)) {
            return new NewxLayoutFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newx_layout_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELABOUTACTIONSCOPEITEM: {
          if ("layout/part_mreel_about_action_scope_item_0".equals(tag)) {
            return new PartMreelAboutActionScopeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_about_action_scope_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELACTIONSCOPEITEM: {
          if ("layout/part_mreel_action_scope_item_0".equals(tag)) {
            return new PartMreelActionScopeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_action_scope_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELDEPTHALARM: {
          if ("layout/part_mreel_depth_alarm_0".equals(tag)) {
            return new PartMreelDepthAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_depth_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELDRAGSOUNDBUTTON: {
          if ("layout/part_mreel_drag_sound_button_0".equals(tag)) {
            return new PartMreelDragSoundButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_drag_sound_button is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELFISHINGREPORTITEM: {
          if ("layout/part_mreel_fishing_report_item_0".equals(tag)) {
            return new PartMreelFishingReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_fishing_report_item is invalid. Received: " + tag);
        }
        // The tag string is compared in full. A prefix such as the one for
        // part_mreel_fishing_report_item does not match this longer name.
        case  LAYOUT_PARTMREELFISHINGREPORTTOPROLLSPEED: {
          if ("layout/part_mreel_fishing_report_top_roll_speed_0".equals(tag)) {
            return new PartMreelFishingReportTopRollSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_fishing_report_top_roll_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELSETTINGSWITCHVIEW: {
          if ("layout/part_mreel_setting_switch_view_0".equals(tag)) {
            return new PartMreelSettingSwitchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_setting_switch_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELTHEDAYACTIONSCOPE: {
          if ("layout/part_mreel_the_day_action_scope_0".equals(tag)) {
            return new PartMreelTheDayActionScopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_the_day_action_scope is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELTHEDAYHITMARKER: {
          if ("layout/part_mreel_the_day_hit_marker_0".equals(tag)) {
            return new PartMreelTheDayHitMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_the_day_hit_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELTHEDAYSPEED: {
          if ("layout/part_mreel_the_day_speed_0".equals(tag)) {
            return new PartMreelTheDaySpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_the_day_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTMREELTHEDAYTACKLE: {
          if ("layout/part_mreel_the_day_tackle_0".equals(tag)) {
            return new PartMreelTheDayTackleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_mreel_the_day_tackle is invalid. Received: " + tag);
        }
        // This is the last case, local number 42. Adding a layout requires a new constant, a
        // static put, a case here, and a tag entry in InnerLayoutIdLookup, all with the same name
        // and tag.
        case  LAYOUT_PARTWAKASAGITHEDAYHITMARKER: {
          if ("layout/part_wakasagi_the_day_hit_marker_0".equals(tag)) {
            return new PartWakasagiTheDayHitMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_wakasagi_the_day_hit_marker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number was 0. Registered layouts either return a binding or
    // throw inside the switch.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. It checks only that the first view
   * carries a tag. It never constructs a binding, so for every input it returns null unless the
   * tag check throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method. An unregistered id again skips every check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; tags on the remaining views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view method: a registered layout with an untagged first view
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the layout is registered, the method ends here with null, since the block
    // above has no case that returns a binding.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. It returns 0 both for a null tag and for a
   * tag this module does not know, so a zero result means "not found" rather than a real resource
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is needed because HashMap would otherwise return null for a null key, and the
    // result would then be unboxed.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so that table is built on the
    // first call here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null test. For example, "layout/layout_faq_0" yields
    // R.layout.layout_faq, and "layout/unknown_0" yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-property id into the property name. Ids outside 0 to 22 return null,
   * because SparseArray.get gives null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its array. Later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and property ids should also be resolvable alongside
   * this one. The list is rebuilt with a fresh instance on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the data-binding library's base adapters module, so lookups that miss
    // here can be answered by that module's tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property-id table, kept in its own nested class so it is built only when convertBrIdToString
   * is first used. Java runs a nested class's static initializer on first access to its field.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 23 covers the keys 0 through 22 put below. Adding a property means adding one key
     * and keeping the ids dense.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 is the name used for "all properties" rather than a single field. Every other name is
      // one bindable property, listed in alphabetical order.
      sKeys.put(0, "_all");
      // The six actionScope ids, 1 to 6, are separate properties for the hour, minute and second
      // parts of a start and end time. Each has its own id, so any one can be reported as changed
      // alone.
      sKeys.put(1, "actionScopeEndHour");
      sKeys.put(2, "actionScopeEndMinutes");
      sKeys.put(3, "actionScopeEndSeconds");
      sKeys.put(4, "actionScopeStartHour");
      sKeys.put(5, "actionScopeStartMinutes");
      sKeys.put(6, "actionScopeStartSeconds");
      sKeys.put(7, "detail");
      sKeys.put(8, "downloadingProgressPercent");
      sKeys.put(9, "fishingMarkHour");
      // fishingMark is split the same way, into hour, minute and second, under ids 9 to 11.
      sKeys.put(10, "fishingMarkMinutes");
      sKeys.put(11, "fishingMarkSeconds");
      sKeys.put(12, "hitList");
      sKeys.put(13, "image");
      sKeys.put(14, "imageDescription");
      sKeys.put(15, "imageVisibility");
      sKeys.put(16, "isLoginSubmitButtonEnabled");
      // isLoginSubmitButtonEnabled and the progress-percent entries are plain names here. This
      // table only turns ids into strings and holds no values.
      sKeys.put(17, "speedLabel");
      sKeys.put(18, "title");
      sKeys.put(19, "titleText");
      sKeys.put(20, "unit");
      sKeys.put(21, "unitText");
      // unit and unitText, like title and titleText, are distinct properties with distinct ids.
      sKeys.put(22, "updatingProgressPercent");
    }
  }

  /**
   * Tag-to-layout table backing getLayoutId. Like InnerBrLookup, it is built lazily on first
   * access through Java's class initialization.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 42 entries, one for each local layout constant. The keys are the exact tag strings
     * that getDataBinder compares against, so the two must stay identical.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Example: this key is the same literal tested in the LAYOUT_ACTIVITYLOGIN case. If one side
      // changes, a view that getDataBinder accepts would no longer be found by getLayoutId, or the
      // reverse.
      sKeys.put("layout/activity_login_0", com.lanvalin.official.R.layout.activity_login);
      sKeys.put("layout/activity_newx_error_0", com.lanvalin.official.R.layout.activity_newx_error);
      sKeys.put("layout/activity_newx_maintenance_0", com.lanvalin.official.R.layout.activity_newx_maintenance);
      sKeys.put("layout/cell_brake_setting_0", com.lanvalin.official.R.layout.cell_brake_setting);
      sKeys.put("layout/cell_my_tackle_0", com.lanvalin.official.R.layout.cell_my_tackle);
      sKeys.put("layout/cell_mytackle_fragment_button_0", com.lanvalin.official.R.layout.cell_mytackle_fragment_button);
      sKeys.put("layout/cell_mytackle_fragment_title_0", com.lanvalin.official.R.layout.cell_mytackle_fragment_title);
      sKeys.put("layout/dialog_newx_setting_badge_notify_0", com.lanvalin.official.R.layout.dialog_newx_setting_badge_notify);
      sKeys.put("layout/dialog_newx_setting_new_brake_mode_notice_0", com.lanvalin.official.R.layout.dialog_newx_setting_new_brake_mode_notice);
      sKeys.put("layout/dialog_newx_setting_new_brake_release_0", com.lanvalin.official.R.layout.dialog_newx_setting_new_brake_release);
      sKeys.put("layout/dialog_newx_versionup_progress_0", com.lanvalin.official.R.layout.dialog_newx_versionup_progress);
      sKeys.put("layout/fragment_mreel_action_scope_0", com.lanvalin.official.R.layout.fragment_mreel_action_scope);
      sKeys.put("layout/fragment_mreel_action_scope_explanation_0", com.lanvalin.official.R.layout.fragment_mreel_action_scope_explanation);
      sKeys.put("layout/fragment_mreel_badge_list_0", com.lanvalin.official.R.layout.fragment_mreel_badge_list);
      sKeys.put("layout/fragment_mreel_fishing_report_0", com.lanvalin.official.R.layout.fragment_mreel_fishing_report);
      sKeys.put("layout/fragment_mreel_my_data_common_0", com.lanvalin.official.R.layout.fragment_mreel_my_data_common);
      sKeys.put("layout/fragment_mreel_my_data_summary_0", com.lanvalin.official.R.layout.fragment_mreel_my_data_summary);
      // Values are R.layout ids, the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      // getLayoutId followed by getDataBinder therefore reaches the matching case.
      sKeys.put("layout/fragment_mreel_setting_wearable_0", com.lanvalin.official.R.layout.fragment_mreel_setting_wearable);
      sKeys.put("layout/fragment_mreel_the_day_0", com.lanvalin.official.R.layout.fragment_mreel_the_day);
      sKeys.put("layout/fragment_mreel_version_up_0", com.lanvalin.official.R.layout.fragment_mreel_version_up);
      sKeys.put("layout/fragment_newx_action_scope_0", com.lanvalin.official.R.layout.fragment_newx_action_scope);
      sKeys.put("layout/fragment_register_my_tackle_0", com.lanvalin.official.R.layout.fragment_register_my_tackle);
      sKeys.put("layout/fragment_version_up_0", com.lanvalin.official.R.layout.fragment_version_up);
      sKeys.put("layout/fragment_wakasagi_my_data_summary_0", com.lanvalin.official.R.layout.fragment_wakasagi_my_data_summary);
      sKeys.put("layout/fragment_wakasagi_the_day_0", com.lanvalin.official.R.layout.fragment_wakasagi_the_day);
      sKeys.put("layout/layout_faq_0", com.lanvalin.official.R.layout.layout_faq);
      sKeys.put("layout/layout_mreel_hit_counts_0", com.lanvalin.official.R.layout.layout_mreel_hit_counts);
      sKeys.put("layout/layout_mreel_my_data_bar_chart_0", com.lanvalin.official.R.layout.layout_mreel_my_data_bar_chart);
      sKeys.put("layout/layout_mreel_my_data_pie_chart_0", com.lanvalin.official.R.layout.layout_mreel_my_data_pie_chart);
      // Keys are unique, so no put overwrites an earlier one. A duplicate tag would keep only the
      // last layout id.
      sKeys.put("layout/newx_layout_faq_0", com.lanvalin.official.R.layout.newx_layout_faq);
      sKeys.put("layout/part_mreel_about_action_scope_item_0", com.lanvalin.official.R.layout.part_mreel_about_action_scope_item);
      sKeys.put("layout/part_mreel_action_scope_item_0", com.lanvalin.official.R.layout.part_mreel_action_scope_item);
      sKeys.put("layout/part_mreel_depth_alarm_0", com.lanvalin.official.R.layout.part_mreel_depth_alarm);
      sKeys.put("layout/part_mreel_drag_sound_button_0", com.lanvalin.official.R.layout.part_mreel_drag_sound_button);
      sKeys.put("layout/part_mreel_fishing_report_item_0", com.lanvalin.official.R.layout.part_mreel_fishing_report_item);
      sKeys.put("layout/part_mreel_fishing_report_top_roll_speed_0", com.lanvalin.official.R.layout.part_mreel_fishing_report_top_roll_speed);
      sKeys.put("layout/part_mreel_setting_switch_view_0", com.lanvalin.official.R.layout.part_mreel_setting_switch_view);
      sKeys.put("layout/part_mreel_the_day_action_scope_0", com.lanvalin.official.R.layout.part_mreel_the_day_action_scope);
      sKeys.put("layout/part_mreel_the_day_hit_marker_0", com.lanvalin.official.R.layout.part_mreel_the_day_hit_marker);
      sKeys.put("layout/part_mreel_the_day_speed_0", com.lanvalin.official.R.layout.part_mreel_the_day_speed);
      sKeys.put("layout/part_mreel_the_day_tackle_0", com.lanvalin.official.R.layout.part_mreel_the_day_tackle);
      // The final entry mirrors the last case of the switch. With it, every tag string tested in
      // getDataBinder has a reverse mapping here.
      sKeys.put("layout/part_wakasagi_the_day_hit_marker_0", com.lanvalin.official.R.layout.part_wakasagi_the_day_hit_marker);
    }
  }
}
