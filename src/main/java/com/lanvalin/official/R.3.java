package com.lanvalin.official;

public final class R {
  public static final class string {
    public static int reel_setting_jigging_mode_combination_jerk_button = 2131952623;

    public static int reel_setting_jigging_mode_image_label = 2131952624;

    public static int reel_setting_jigging_mode_off_button = 2131952625;

    public static int reel_setting_jigging_mode_one_pitch_jerk_button = 2131952626;

    public static int reel_setting_jigging_mode_one_pitch_pause_button = 2131952627;

    public static int reel_setting_jigging_pattern_1_button = 2131952628;

    public static int reel_setting_jigging_pattern_2_button = 2131952629;

    public static int reel_setting_jigging_pattern_3_button = 2131952630;

    public static int reel_setting_jigging_pattern_label = 2131952631;

    public static int reel_setting_jigging_pattern_r_button = 2131952632;

    public static int reel_setting_jigging_range_label = 2131952633;

    public static int reel_setting_jigging_speed_label = 2131952634;

    public static int reel_setting_line_speed_hi = 2131952635;

    public static int reel_setting_mega_twin_automatic_button = 2131952636;

    public static int reel_setting_mega_twin_label = 2131952637;

    public static int reel_setting_mega_twin_manual_button = 2131952638;

    public static int reel_setting_one_pitch_jerk_interval_label = 2131952639;

    public static int reel_setting_one_pitch_jerk_length_label = 2131952640;

    public static int reel_setting_one_pitch_jerk_range_label = 2131952641;

    public static int reel_setting_one_pitch_jerk_speed_label = 2131952642;

    public static int reel_setting_one_pitch_pause_interval_label = 2131952643;

    public static int reel_setting_one_pitch_pause_jigging_pattern_1_button = 2131952644;

    public static int reel_setting_one_pitch_pause_jigging_pattern_2_button = 2131952645;

    public static int reel_setting_one_pitch_pause_jigging_pattern_3_button = 2131952646;

    public static int reel_setting_one_pitch_pause_jigging_pattern_label = 2131952647;

    public static int reel_setting_one_pitch_pause_jigging_pattern_r_button = 2131952648;

    public static int reel_setting_one_pitch_pause_length_label = 2131952649;

    public static int reel_setting_one_pitch_pause_range_label = 2131952650;

    public static int reel_setting_one_pitch_pause_speed_label = 2131952651;

    public static int reel_setting_short_winding_label = 2131952652;

    public static int reel_setting_sub_counter_bottom_button = 2131952653;

    public static int reel_setting_sub_counter_label = 2131952654;

    public static int reel_setting_sub_counter_none_button = 2131952655;

    public static int reel_setting_sub_counter_notice = 2131952656;

    public static int reel_setting_sub_counter_speed_button = 2131952657;

    public static int reel_setting_sub_counter_time_button = 2131952658;

    public static int reel_setting_switch_off = 2131952659;

    public static int reel_setting_switch_on = 2131952660;

    public static int reel_setting_timer_label = 2131952661;

    public static int reel_setting_timer_minute_unit = 2131952662;

    public static int reel_setting_timer_second_unit = 2131952663;

    public static int reel_setting_title = 2131952664;

    public static int reel_setting_winding_mode_jigging_button = 2131952665;

    public static int reel_setting_winding_mode_jigging_mode_button = 2131952666;

    public static int reel_setting_winding_mode_label = 2131952667;

    public static int reel_setting_winding_mode_off_button = 2131952668;

    public static int reel_setting_winding_mode_pause_button = 2131952669;

    public static int reel_setting_winding_mode_short_button = 2131952670;

    public static int reel_setting_winding_mode_short_pause_button = 2131952671;

    public static int reel_top_back_button = 2131952672;

    public static int reel_top_title = 2131952673;

    public static int reel_tutorial_accept_button = 2131952674;

    public static int reel_tutorial_hidden_button = 2131952675;

    public static int reel_tutorial_target_label = 2131952676;

    public static int register_my_tackle_brake_description = 2131952677;

    public static int register_my_tackle_brake_setting = 2131952678;

    public static int register_my_tackle_complete = 2131952679;

    public static int register_my_tackle_complete_description = 2131952680;

    public static int register_my_tackle_explanation = 2131952681;

    public static int register_my_tackle_info = 2131952682;

    public static int register_my_tackle_line_setting = 2131952683;

    public static int register_my_tackle_name = 2131952684;

    public static int register_my_tackle_offline_error = 2131952685;

    public static int register_my_tackle_step1_explanation1_1 = 2131952686;

    public static int register_my_tackle_step1_explanation1_2 = 2131952687;

    public static int register_my_tackle_step1_explanation1_3 = 2131952688;

    public static int register_my_tackle_step1_explanation1_4 = 2131952689;

    public static int register_my_tackle_step1_explanation2_1 = 2131952690;

    public static int register_my_tackle_step1_explanation2_2 = 2131952691;

    public static int register_my_tackle_step2_explanation1 = 2131952692;

    public static int register_my_tackle_subtitle_step1 = 2131952693;

    public static int register_my_tackle_subtitle_step2 = 2131952694;

    public static int register_my_tackle_subtitle_step3 = 2131952695;

    public static int register_my_tackle_un_login_error = 2131952696;

    public static int registration_complete_screen_name = 2131952697;

    public static int registration_step1_screen_name = 2131952698;

    public static int registration_step2_screen_name = 2131952699;

    public static int registration_step3_screen_name = 2131952700;

    public static int save_failure = 2131952701;

    public static int save_success = 2131952702;

    public static int setting_editing_message = 2131952705;

    public static int show_by_my_tackle = 2131952706;

    public static int sign_in_attempt_limit_exceeded = 2131952707;

    public static int sign_in_incorrect_username_or_password = 2131952712;

    public static int sign_in_invalid_email_address_format = 2131952713;

    public static int sign_in_network_available = 2131952714;

    public static int sign_in_password_attempts_exceeded = 2131952717;

    public static int sign_in_password_reset_required = 2131952718;

    public static int sign_in_unknown_error_occurred = 2131952720;

    public static int sign_in_user_not_confirmed = 2131952721;

    public static int spool_data_nothing = 2131952736;

    public static int spool_guide_text = 2131952737;

    public static int spool_name = 2131952738;

    public static int tab_my_history_calendar = 2131952740;

    public static int tab_my_history_timeline = 2131952741;

    public static int tab_reel_body_setting = 2131952742;

    public static int tab_reel_info_regist = 2131952743;

    public static int the_day_cast_count = 2131952744;

    public static int the_day_cast_list = 2131952745;

    public static int the_day_cast_list_brake = 2131952746;

    public static int the_day_cast_list_carry = 2131952747;

    public static int the_day_cast_list_recent = 2131952748;

    public static int the_day_cast_list_time = 2131952749;

    public static int the_day_cast_list_top5 = 2131952750;

    public static int the_day_casting_count_unit = 2131952751;

    public static int the_day_distance_vertical = 2131952752;

    public static int the_day_imz100_brakeRate_title = 2131952753;

    public static int the_day_imz200_brakeRate_title = 2131952754;

    public static int the_day_longest_distance = 2131952755;

    public static int the_day_longest_distance_unit = 2131952756;

    public static int the_day_memo = 2131952757;

    public static int the_day_note_deletion_completion_message = 2131952758;

    public static int the_day_note_deletion_completion_title = 2131952759;

    public static int the_day_note_deletion_confirmation_message = 2131952760;

    public static int the_day_note_updating_completion_message = 2131952761;

    public static int the_day_note_updating_completion_title = 2131952762;

    public static int the_day_note_violation_blank_text = 2131952763;

    public static int the_day_note_violation_invalid_character = 2131952764;

    public static int the_day_other = 2131952765;

    public static int the_day_summary_edit_text_hint = 2131952766;

    public static int the_day_summary_screen_name = 2131952767;

    public static int the_day_tackle_screen_name = 2131952768;

    public static int title_login = 2131952776;

    public static int title_my_data = 2131952777;

    public static int title_my_history = 2131952778;

    public static int title_pincushion_setting = 2131952779;

    public static int title_reel_body_setting = 2131952780;

    public static int title_reel_brake_mode_setting = 2131952781;

    public static int title_reel_detail = 2131952782;

    public static int title_reel_info_regist = 2131952783;

    public static int title_register_my_tackle = 2131952784;

    public static int title_the_day = 2131952785;

    public static int title_version_up = 2131952786;

    public static int top_menu_connected_title = 2131952787;

    public static int top_menu_login_button = 2131952788;

    public static int top_menu_newx_button = 2131952789;

    public static int top_menu_product_button = 2131952790;

    public static int top_menu_reel_button = 2131952791;

    public static int top_news_label = 2131952792;

    public static int top_news_new = 2131952793;

    public static int top_video_title = 2131952794;

    public static int tutorial_member_sign_in_button = 2131952795;

    public static int tutorial_member_sign_in_label = 2131952796;

    public static int tutorial_member_sign_through_button = 2131952797;

    public static int tutorial_member_sign_through_label = 2131952798;

    public static int tutorial_member_sign_up_button = 2131952799;

    public static int tutorial_member_sign_up_label = 2131952800;

    public static int tutorial_more_message_1 = 2131952801;

    public static int tutorial_more_message_3 = 2131952802;

    public static int tutorial_more_message_4 = 2131952803;

    public static int tutorial_more_title_1 = 2131952804;

    public static int tutorial_more_title_4 = 2131952805;

    public static int tutorial_next_button = 2131952806;

    public static int tutorial_skip_button = 2131952807;

    public static int tutorial_title_1 = 2131952808;

    public static int tutorial_title_2 = 2131952809;

    public static int tutorial_title_3 = 2131952810;

    public static int tutorial_title_4 = 2131952811;

    public static int unregistered_screen_name = 2131952812;

    public static int version_up_button_latest_version_download = 2131952817;

    public static int version_up_button_update_start = 2131952818;

    public static int version_up_current_version = 2131952819;

    public static int version_up_indicator_completion = 2131952820;

    public static int version_up_indicator_download = 2131952821;

    public static int version_up_indicator_download_completed = 2131952822;

    public static int version_up_indicator_download_failed = 2131952823;

    public static int version_up_indicator_update = 2131952824;

    public static int version_up_indicator_update_failed = 2131952825;

    public static int version_up_info = 2131952826;

    public static int version_up_info_download = 2131952827;

    public static int version_up_latest_version = 2131952828;

    public static int version_up_software_up = 2131952829;

    public static int version_up_title_download = 2131952830;

    public static int version_up_title_update = 2131952831;

    public static int wakasagi_live_clear_button = 2131952832;

    public static int wakasagi_live_connected_button = 2131952833;

    public static int wakasagi_live_counter_number_title = 2131952834;

    public static int wakasagi_live_counter_word_text = 2131952835;

    public static int wakasagi_live_counter_zero = 2131952836;

    public static int wakasagi_live_depth_correction_add = 2131952837;

    public static int wakasagi_live_depth_correction_button = 2131952838;

    public static int wakasagi_live_depth_correction_error_msg = 2131952839;

    public static int wakasagi_live_depth_correction_minus = 2131952840;

    public static int wakasagi_live_depth_correction_send_reel = 2131952841;

    public static int wakasagi_live_depth_correction_title = 2131952842;

    public static int wakasagi_live_exchange_button = 2131952843;

    public static int wakasagi_live_fish_counter_alert_msg = 2131952844;

    public static int wakasagi_live_fish_counter_alert_title = 2131952845;

    public static int wakasagi_live_fish_counter_label = 2131952846;

    public static int wakasagi_live_meter_text = 2131952847;

    public static int wakasagi_live_minus_one_button = 2131952848;

    public static int wakasagi_live_plus_five_button = 2131952849;

    public static int wakasagi_live_plus_one_button = 2131952850;

    public static int wakasagi_live_plus_two_button = 2131952851;

    public static int wakasagi_live_selection_no_data_alert_message = 2131952852;

    public static int wakasagi_live_sub_button = 2131952853;

    public static int wakasagi_live_water_depth_title = 2131952854;

    public static int wakasagi_mydata_fishing_count_note = 2131952855;

    public static int wakasagi_setting_auto_speed_attract_length_label = 2131952856;

    public static int wakasagi_setting_auto_speed_attract_rollup_waiting_time_label = 2131952857;

    public static int wakasagi_setting_auto_speed_attract_setting_title = 2131952858;

    public static int wakasagi_setting_auto_speed_attract_steps_label = 2131952859;

    public static int wakasagi_setting_auto_speed_custom_name_label = 2131952860;

    public static int wakasagi_setting_auto_speed_image_sub_title_p1 = 2131952861;

    public static int wakasagi_setting_auto_speed_image_sub_title_p2 = 2131952862;

    public static int wakasagi_setting_auto_speed_image_sub_title_p3 = 2131952863;

    public static int wakasagi_setting_auto_speed_image_sub_title_p4 = 2131952864;

    public static int wakasagi_setting_auto_speed_image_sub_title_p5 = 2131952865;

    public static int wakasagi_setting_auto_speed_image_sub_title_pc = 2131952866;

    public static int wakasagi_setting_auto_speed_image_sub_title_pc1 = 2131952867;

    public static int wakasagi_setting_auto_speed_image_sub_title_pc2 = 2131952868;

    public static int wakasagi_setting_auto_speed_image_sub_title_pc3 = 2131952869;

    public static int wakasagi_setting_auto_speed_image_sub_title_pc4 = 2131952870;

    public static int wakasagi_setting_auto_speed_image_sub_title_pc5 = 2131952871;

    public static int wakasagi_setting_auto_speed_image_title = 2131952872;

    public static int wakasagi_setting_auto_speed_pattern_title = 2131952873;

    public static int wakasagi_setting_auto_speed_repitition_count_label = 2131952874;

    public static int wakasagi_setting_auto_speed_repitition_interval_label = 2131952875;

    public static int wakasagi_setting_auto_speed_repitition_rollup_length_label = 2131952876;

    public static int wakasagi_setting_auto_speed_repitition_setting_title = 2131952877;

    public static int wakasagi_setting_auto_speed_speed_title = 2131952878;

    public static int wakasagi_setting_auto_speed_title = 2131952879;

    public static int wakasagi_setting_main_unit_alarm_sound_label = 2131952880;

    public static int wakasagi_setting_main_unit_dandan_stop_label = 2131952881;

    public static int wakasagi_setting_main_unit_dandan_stop_length_label = 2131952882;

    public static int wakasagi_setting_main_unit_dandan_stop_speed_label = 2131952883;

    public static int wakasagi_setting_main_unit_funaberi_stop_label = 2131952884;

    public static int wakasagi_setting_main_unit_funaberi_stop_mode_label = 2131952885;

    public static int wakasagi_setting_main_unit_funaberi_stop_position_label = 2131952886;

    public static int wakasagi_setting_main_unit_funaberi_stop_slowdown_rate_label = 2131952887;

    public static int wakasagi_setting_main_unit_line_setting_label = 2131952888;

    public static int wakasagi_setting_main_unit_line_setting_length_label = 2131952889;

    public static int wakasagi_setting_main_unit_line_setting_length_unit_label = 2131952890;

    public static int wakasagi_setting_main_unit_line_setting_thickness_label = 2131952891;

    public static int wakasagi_setting_main_unit_motor_mode_eco_label = 2131952892;

    public static int wakasagi_setting_main_unit_motor_mode_label = 2131952893;

    public static int wakasagi_setting_main_unit_motor_mode_power_label = 2131952894;

    public static int wakasagi_setting_main_unit_screen_backlight_auto_off_label = 2131952895;

    public static int wakasagi_setting_main_unit_screen_backlight_label = 2131952896;

    public static int wakasagi_setting_main_unit_screen_backlight_off_label = 2131952897;

    public static int wakasagi_setting_main_unit_screen_backlight_on_label = 2131952898;

    public static int wakasagi_the_day_about_water_charts_dialog_message = 2131952899;

    public static int wakasagi_the_day_about_water_charts_dialog_title = 2131952900;

    public static int wakasagi_the_day_delete_selection_alert_message = 2131952901;

    public static int wakasagi_the_day_fetch_sensor_label = 2131952902;

    public static int wakasagi_the_day_fish_count_unit = 2131952903;

    public static int wakasagi_the_day_fishing_mark_multiple_remove_confirmation_message = 2131952904;

    public static int wakasagi_the_day_fishing_mark_register_button = 2131952905;

    public static int wakasagi_the_day_fishing_mark_register_error_message = 2131952906;

    public static int wakasagi_the_day_fishing_mark_register_existing_error_message = 2131952907;

    public static int wakasagi_the_day_fishing_mark_remove_confirmation_message = 2131952908;

    public static int wakasagi_the_day_fishing_mark_remove_error_message = 2131952909;

    public static int wakasagi_the_day_fishing_mark_remove_error_message_net_only = 2131952910;

    public static int wakasagi_the_day_fishing_mark_remove_success_message = 2131952911;

    public static int wakasagi_the_day_fishing_result_graph = 2131952912;

    public static int wakasagi_the_day_fishing_result_graph_elapsed_time = 2131952913;

    public static int wakasagi_the_day_fishing_result_graph_elapsed_time_unit = 2131952914;

    public static int wakasagi_the_day_fishing_result_graph_start = 2131952915;

    public static int wakasagi_the_day_fishing_result_graph_sum_count = 2131952916;

    public static int wakasagi_the_day_fishing_result_graph_time_count = 2131952917;

    public static int wakasagi_the_day_hit_maker_alert_msg = 2131952918;

    public static int wakasagi_the_day_hit_maker_edit_button = 2131952919;

    public static int wakasagi_the_day_hit_maker_edit_dialog_add_error = 2131952920;

    public static int wakasagi_the_day_hit_maker_edit_dialog_add_error_net_only = 2131952921;

    public static int wakasagi_the_day_hit_maker_edit_dialog_add_success = 2131952922;

    public static int wakasagi_the_day_hit_maker_edit_dialog_edit_error = 2131952923;

    public static int wakasagi_the_day_hit_maker_edit_dialog_edit_error_net_only = 2131952924;

    public static int wakasagi_the_day_hit_maker_edit_dialog_edit_success = 2131952925;

    public static int wakasagi_the_day_hit_maker_edit_main = 2131952926;

    public static int wakasagi_the_day_hit_maker_edit_sub = 2131952927;

    public static int wakasagi_the_day_hit_maker_edit_title = 2131952928;

    public static int wakasagi_the_day_hit_maker_edit_unit = 2131952929;

    public static int wakasagi_the_day_spot = 2131952930;

    public static int wakasagi_the_day_time_no_selection_alert_message = 2131952931;

    public static int wakasagi_the_day_total_count = 2131952932;

    private string() {
    }
  }

  public static final class style {
    public static int AppMaterialButton = 2132017160;

    public static int AppMaterialButton_RedOutline = 2132017161;

    public static int AppMaterialButton_WhiteFill = 2132017162;

    public static int AppMaterialButton_WhiteOutline = 2132017163;

    public static int AppSelectionMaterialButton = 2132017164;

    public static int AppSelectionMaterialButton_WhiteOutline = 2132017165;

    public static int AppTheme = 2132017166;

    public static int AppTheme_NoActionBar = 2132017167;

    public static int AppTheme_NoActionBar_FullScreen = 2132017168;

    public static int CommonMenuButton = 2132017439;

    public static int MReelAppMaterialButton = 2132017441;

    public static int MReelAppSelectionMaterialButton = 2132017442;

    public static int MReelAppSelectionMaterialButton_L = 2132017443;

    public static int MReelHeader = 2132017444;

    public static int MReelSwitch = 2132017445;

    public static int MReelTabFont = 2132017446;

    public static int MReelWhiteButtonTextL_Fill_Bold = 2132017450;

    public static int MReelWhiteButtonTextL_Outline = 2132017451;

    public static int MReelWhiteButtonTextL_Outline_Bold = 2132017452;

    public static int MReelWhiteButtonText_Fill_Bold = 2132017447;

    public static int MReelWhiteButtonText_Outline = 2132017448;

    public static int MReelWhiteButtonText_Outline_Bold = 2132017449;

    public static int MReelWhiteText = 2132017453;

    public static int MReelWhiteTextL = 2132017454;

    public static int MReelWhiteTextLLL_Bold = 2132017457;

    public static int MReelWhiteTextLLM_Bold = 2132017458;

    public static int MReelWhiteTextLL_Bold = 2132017456;

    public static int MReelWhiteTextL_Bold = 2132017455;

    public static int MReelWhiteTextM = 2132017459;

    public static int MReelWhiteTextM_Bold = 2132017460;

    public static int MReelWhiteTextS = 2132017461;

    public static int MReelWhiteTextSS = 2132017463;

    public static int MReelWhiteTextSS_Bold = 2132017464;

    public static int MReelWhiteTextS_Bold = 2132017462;

    public static int NewXEditTextStyle = 2132017484;

    public static int TutorialMemberButton = 2132017904;

    public static int dialogStyle = 2132018253;

    public static int full_screen_dialog = 2132018254;

    public static int mReelMyDataSelectionButton = 2132018255;

    public static int newXPincushionSettingButton = 2132018256;

    public static int newXTackleSelectionButton = 2132018257;

    public static int newXWhiteButton = 2132018258;

    public static int newXWhiteOutlineButton = 2132018259;

    public static int newXWhiteTextL = 2132018260;

    public static int newXWhiteTextLL = 2132018261;

    public static int newXWhiteTextLLL = 2132018262;

    public static int newXWhiteTextM = 2132018263;

    public static int newXWhiteTextS = 2132018264;

    public static int newXWhiteTextSS = 2132018265;

    public static int newXWhiteTextSSS = 2132018266;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] AspectImageView = {
            2130968630    };

    public static int AspectImageView_aspectRatio = 0;

    public static int[] FlowLayout = {
            2130969099, 2130969187, 2130969265    };

    public static int FlowLayout_itemSpacing = 0;

    public static int FlowLayout_lineSpacing = 1;

    public static int FlowLayout_minMargin = 2;

    public static int[] MReelLineChart = {
            2130969402    };

    public static int MReelLineChart_showOutline = 0;

    private styleable() {
    }
  }

  public static final class xml {
    public static int global_tracker = 2132148224;

    public static int remote_config_defaults = 2132148226;

    private xml() {
    }
  }
}
