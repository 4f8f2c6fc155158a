package com.lanvalin.official;

public final class R {

    public static final class id {
        private id() {}

        
        public static int view2 = 2131363463;
        
        public static int view3 = 2131363464;
        
        public static int view4 = 2131363465;
        
        public static int view5 = 2131363466;
        
        public static int viewPager = 2131363467;
        
        public static int viewPagerIndicator = 2131363468;
        
        public static int visibleRangeTextView = 2131363475;
        
        public static int wakasagiBleScanStepButton = 2131363477;
        
        public static int wakasagi_auto_speed_graph_chart = 2131363478;
        
        public static int wakasagi_auto_speed_graph_container = 2131363479;
        
        public static int wakasagi_auto_speed_graph_pattern_name = 2131363480;
        
        public static int wakasagi_auto_speed_graph_title = 2131363481;
        
        public static int wallPaperButton = 2131363482;
        
        public static int warrantyButton = 2131363484;
        
        public static int warrantyExcluded = 2131363485;
        
        public static int warrantyPeriodText = 2131363486;
        
        public static int warranty_validity_icon = 2131363487;
        
        public static int warranty_validity_text = 2131363488;
        
        public static int waterDepthLayout = 2131363489;
        
        public static int waterDepthLowerLayout = 2131363490;
        
        public static int waterDepthLowerTextView = 2131363491;
        
        public static int waterDepthLowerTitleTextView = 2131363492;
        
        public static int waterDepthLowerUnitTextView = 2131363493;
        
        public static int waterDepthMiddleLayout = 2131363494;
        
        public static int waterDepthMiddleTextView = 2131363495;
        
        public static int waterDepthMiddleTitleTextView = 2131363496;
        
        public static int waterDepthMiddleUnitTextView = 2131363497;
        
        public static int waterDepthTextView = 2131363498;
        
        public static int waterDepthUnitTextView = 2131363499;
        
        public static int waterDepthUpperLayout = 2131363500;
        
        public static int waterDepthUpperTextView = 2131363501;
        
        public static int waterDepthUpperTitleTextView = 2131363502;
        
        public static int waterDepthUpperUnitTextView = 2131363503;
        
        public static int webView = 2131363504;
        
        public static int webview = 2131363505;
        
        public static int wednesdayLayout = 2131363506;
        
        public static int wednesdayText = 2131363507;
        
        public static int weightButton = 2131363508;
        
        public static int width10minButton = 2131363510;
        
        public static int width10secButton = 2131363511;
        
        public static int width1minButton = 2131363512;
        
        public static int width5minButton = 2131363513;
        
        public static int width60minButton = 2131363514;
        
        public static int windingModeJiggingButton = 2131363515;
        
        public static int windingModeLayout = 2131363516;
        
        public static int windingModeOffButton = 2131363517;
        
        public static int windingModePauseButton = 2131363518;
        
        public static int windingModeShortButton = 2131363519;
        
        public static int windingModeTextView = 2131363520;
        
        public static int windingSpeed = 2131363521;
        
        public static int windingSpeedPercentagesLayout = 2131363522;
        
        public static int windingSpeedTitleTextView = 2131363523;
        
        public static int windingTimerButton = 2131363524;
        
        public static int windingTimerLayout = 2131363525;
        
        public static int windingTimerOffButton = 2131363526;
        
        public static int windingTimerOnButton = 2131363527;
        
        public static int windingTimerSeekBar = 2131363528;
        
        public static int youtubeSpacer = 2131363533;
        
        public static int youtubeView = 2131363534;
        
        public static int zoom_up_label = 2131363536;
    }

    public static final class integer {
        private integer() {}
        public static int newx_tackle_name_max_length = 2131427381;
    }

    public static final class layout {
        private layout() {}

        
        public static int activity_barcode_input = 2131558428;
        
        public static int activity_connecting_system_offline_checker = 2131558429;
        
        public static int activity_digital_membership_card = 2131558431;
        
        public static int activity_edit_profile = 2131558432;
        
        public static int activity_favorite = 2131558433;
        
        public static int activity_history = 2131558436;
        
        public static int activity_login = 2131558437;
        
        public static int activity_main = 2131558438;
        
        public static int activity_mreel_information_ble_unconnected_error = 2131558440;
        
        public static int activity_mreel_information_un_loggin_error = 2131558441;
        
        public static int activity_newx = 2131558442;
        
        public static int activity_newx_error = 2131558443;
        
        public static int activity_newx_maintenance = 2131558444;
        
        public static int activity_newx_tackle_registration = 2131558445;
        
        public static int activity_product = 2131558446;
        
        public static int activity_product_search = 2131558447;
        
        public static int activity_qr_reader = 2131558448;
        
        public static int activity_reel_download = 2131558449;
        
        public static int activity_reel_error = 2131558450;
        
        public static int activity_reel_main = 2131558451;
        
        public static int activity_reel_receive = 2131558452;
        
        public static int activity_reel_receive_tutorial = 2131558453;
        
        public static int activity_reel_repro = 2131558454;
        
        public static int activity_reel_repro_walkthrough = 2131558455;
        
        public static int activity_reel_send = 2131558456;
        
        public static int activity_reel_success = 2131558457;
        
        public static int activity_reel_top = 2131558458;
        
        public static int activity_search_result = 2131558459;
        
        public static int activity_setting = 2131558460;
        
        public static int activity_splash = 2131558463;
        
        public static int activity_tool = 2131558464;
        
        public static int activity_top = 2131558465;
        
        public static int activity_tutorial = 2131558466;
        
        public static int activity_tutorial_member = 2131558467;
        
        public static int activity_video_detail = 2131558468;
        
        public static int activity_webview = 2131558469;
        
        public static int activity_webview_clip = 2131558470;
        
        public static int balloon_input = 2131558471;
        
        public static int cell_badge_list = 2131558476;
        
        public static int cell_badge_overview_list = 2131558477;
        
        public static int cell_brake_setting = 2131558478;
        
        public static int cell_distance_list = 2131558479;
        
        public static int cell_history_header = 2131558480;
        
        public static int cell_info = 2131558481;
        
        public static int cell_info_footer = 2131558482;
        
        public static int cell_info_header = 2131558483;
        
        public static int cell_my_tackle = 2131558484;
        
        public static int cell_mytackle_fragment_button = 2131558485;
        
        public static int cell_mytackle_fragment_title = 2131558486;
        
        public static int cell_newx_header_humburger_menu = 2131558487;
        
        public static int cell_pincushion_maintenance_history = 2131558488;
        
        public static int cell_product = 2131558489;
        
        public static int cell_product_history = 2131558490;
        
        public static int cell_product_search = 2131558491;
        
        public static int cell_ranking = 2131558492;
        
        public static int cell_related_video = 2131558493;
        
        public static int cell_the_day = 2131558494;
        
        public static int cell_top_header = 2131558495;
        
        public static int cell_video = 2131558496;
        
        public static int cell_video_digest = 2131558497;
        
        public static int dialog_loading = 2131558519;
        
        public static int dialog_month_year = 2131558520;
        
        public static int dialog_mreel_information_alert_sensor_data_not_registered = 2131558521;
        
        public static int dialog_mreel_information_alert_sensor_data_registered = 2131558522;
        
        public static int dialog_mreel_reel_request = 2131558523;
        
        public static int dialog_newx_loading = 2131558524;
        
        public static int dialog_newx_reel_request = 2131558525;
        
        public static int dialog_newx_setting_badge_notify = 2131558526;
        
        public static int dialog_newx_setting_new_brake_mode_notice = 2131558527;
        
        public static int dialog_newx_setting_new_brake_mode_notice_part1 = 2131558528;
        
        public static int dialog_newx_setting_new_brake_mode_notice_part2 = 2131558529;
        
        public static int dialog_newx_setting_new_brake_mode_notice_part3 = 2131558530;
        
        public static int dialog_newx_setting_new_brake_mode_notice_part4 = 2131558531;
        
        public static int dialog_newx_setting_new_brake_release = 2131558532;
        
        public static int dialog_newx_versionup_progress = 2131558533;
        
        public static int dialog_picker = 2131558534;
        
        public static int dialog_pincushion_line_limit = 2131558535;
        
        public static int dialog_scan_error = 2131558536;
        
        public static int dialog_setting_genre = 2131558537;
        
        public static int dialog_white_fill = 2131558538;
        
        public static int fragment_break_setting = 2131558539;
        
        public static int fragment_calendar = 2131558540;
        
        public static int fragment_cast_data_details = 2131558541;
        
        public static int fragment_common_menu = 2131558542;
        
        public static int fragment_favorite = 2131558543;
        
        public static int fragment_m_reel_my_data_offline = 2131558544;
        
        public static int fragment_main_unit_setting = 2131558545;
        
        public static int fragment_main_unit_setting_reel_body_setting = 2131558546;
        
        public static int fragment_main_unit_setting_reel_info_regist = 2131558547;
        
        public static int fragment_mreel_about_water_charts_dialog = 2131558548;
        
        public static int fragment_mreel_action_scope = 2131558549;
        
        public static int fragment_mreel_action_scope_explanation = 2131558550;
        
        public static int fragment_mreel_badge_list = 2131558551;
        
        public static int fragment_mreel_calendar = 2131558552;
        
        public static int fragment_mreel_fishing_report = 2131558553;
        
        public static int fragment_mreel_initial_complete = 2131558554;
        
        public static int fragment_mreel_initial_newx_view = 2131558555;
        
        public static int fragment_mreel_initial_pairing = 2131558556;
        
        public static int fragment_mreel_initial_register = 2131558557;
        
        public static int fragment_mreel_initial_scan = 2131558558;
        
        public static int fragment_mreel_live = 2131558559;
        
        public static int fragment_mreel_live_fishing_catch_congratulations = 2131558560;
        
        public static int fragment_mreel_live_water_depth_explanation = 2131558561;
        
        public static int fragment_mreel_live_winding_speed_explanation = 2131558562;
        
        public static int fragment_mreel_my_data_common = 2131558563;
        
        public static int fragment_mreel_my_data_summary = 2131558564;
        
        public static int fragment_mreel_my_data_tackle = 2131558565;
        
        public static int fragment_mreel_my_history_tab_pager = 2131558566;
        
        public static int fragment_mreel_my_tackle_reel = 2131558567;
        
        public static int fragment_mreel_my_tackle_reel_list = 2131558568;
        
        public static int fragment_mreel_my_tackle_reel_list_initial_popup = 2131558569;
        
        public static int fragment_mreel_setting_depth_explanation = 2131558570;
        
        public static int fragment_mreel_setting_line_winding = 2131558571;
        
        public static int fragment_mreel_setting_line_winding_explanation = 2131558572;
        
        public static int fragment_mreel_setting_main_unit = 2131558573;
        
        public static int fragment_mreel_setting_main_unit_tab_pager = 2131558574;
        
        public static int fragment_mreel_setting_user_config = 2131558575;
        
        public static int fragment_mreel_setting_wearable = 2131558576;
        
        public static int fragment_mreel_the_day = 2131558577;
        
        public static int fragment_mreel_timeline = 2131558578;
        
        public static int fragment_mreel_version_up = 2131558579;
        
        public static int fragment_my_data_summary = 2131558580;
        
        public static int fragment_my_data_tackle = 2131558581;
        
        public static int fragment_my_history = 2131558582;
        
        public static int fragment_my_tackle = 2131558583;
        
        public static int fragment_my_tackle_unregistered = 2131558584;
        
        public static int fragment_new = 2131558585;
        
        public static int fragment_newx_action_scope = 2131558586;
        
        public static int fragment_newx_my_data = 2131558587;
        
        public static int fragment_newx_my_history = 2131558588;
        
        public static int fragment_newx_pairing = 2131558589;
        
        public static int fragment_newx_setting = 2131558590;
        
        public static int fragment_notification_setting = 2131558591;
        
        public static int fragment_pincushion_setting = 2131558592;
        
        public static int fragment_recommend = 2131558593;
        
        public static int fragment_reel_detail = 2131558594;
        
        public static int fragment_reel_line = 2131558595;
        
        public static int fragment_reel_maintenance = 2131558596;
        
        public static int fragment_reel_name = 2131558597;
        
        public static int fragment_reel_setting = 2131558598;
        
        public static int fragment_reel_setting_er300c = 2131558599;
        
        public static int fragment_reel_setting_er300jig = 2131558600;
        
        public static int fragment_reel_setting_er300jig_jigging_combination_jerk = 2131558601;
        
        public static int fragment_reel_setting_er300jig_jigging_off = 2131558602;
        
        public static int fragment_reel_setting_er300jig_jigging_one_pitch_jerk = 2131558603;
        
        public static int fragment_reel_setting_er300jig_jigging_one_pitch_pause = 2131558604;
        
        public static int fragment_reel_setting_er500ble = 2131558605;
        
        public static int fragment_register_my_tackle = 2131558606;
        
        public static int fragment_register_my_tackle_complete = 2131558607;
        
        public static int fragment_search = 2131558608;
        
        public static int fragment_the_day = 2131558609;
        
        public static int fragment_the_day_by_tackle = 2131558610;
        
        public static int fragment_timeline = 2131558611;
        
        public static int fragment_top_news = 2131558612;
        
        public static int fragment_unit_conversion = 2131558613;
        
        public static int fragment_version_up = 2131558614;
        
        public static int fragment_wakasagi_about_water_charts_dialog = 2131558615;
        
        public static int fragment_wakasagi_hit_marker_edit_dialog = 2131558616;
        
        public static int fragment_wakasagi_live = 2131558617;
        
        public static int fragment_wakasagi_my_data_summary = 2131558618;
        
        public static int fragment_wakasagi_setting_auto_speed = 2131558619;
        
        public static int fragment_wakasagi_setting_main_unit = 2131558620;
        
        public static int fragment_wakasagi_setting_main_unit_tab_pager = 2131558621;
        
        public static int fragment_wakasagi_setting_user_config = 2131558622;
        
        public static int fragment_wakasagi_the_day = 2131558623;
        
        public static int fragment_wakasagi_water_depth_correction_dialog = 2131558624;
        
        public static int item_device_spinner_dropdown = 2131558627;
        
        public static int item_membership_event = 2131558628;
        
        public static int item_mreel_timeline_child = 2131558629;
        
        public static int item_mreel_timeline_fishing_trip = 2131558630;
        
        public static int item_mreel_timeline_group = 2131558631;
        
        public static int item_timeline_child = 2131558632;
        
        public static int item_timeline_group = 2131558633;
        
        public static int item_top_news = 2131558634;
        
        public static int item_wakasagi_timeline_fishing_trip = 2131558635;
        
        public static int layout_calendar_day = 2131558636;
        
        public static int layout_calendar_week = 2131558637;
        
        public static int layout_digital_membership_zoom = 2131558638;
        
        public static int layout_faq = 2131558639;
        
        public static int layout_faq_background = 2131558640;
        
        public static int layout_logo_and_my_name = 2131558641;
        
        public static int layout_mreel_calendar_day = 2131558642;
        
        public static int layout_mreel_calendar_week = 2131558643;
        
        public static int layout_mreel_hit_counts = 2131558644;
        
        public static int layout_mreel_my_data_badge_view = 2131558645;
        
        public static int layout_mreel_my_data_bar_chart = 2131558646;
        
        public static int layout_mreel_my_data_pie_chart = 2131558647;
        
        public static int layout_mreel_speed_and_marker = 2131558648;
        
        public static int layout_mreel_speed_percentages = 2131558649;
        
        public static int layout_my_data_cast_data = 2131558650;
        
        public static int layout_my_data_distance_list = 2131558651;
        
        public static int layout_my_tackle = 2131558652;
        
        public static int layout_note = 2131558653;
        
        public static int layout_tab_newx0 = 2131558654;
        
        public static int layout_tab_newx1 = 2131558655;
        
        public static int layout_tab_newx2 = 2131558656;
        
        public static int layout_the_day_casting = 2131558657;
        
        public static int layout_the_day_footer = 2131558658;
        
        public static int newx_layout_faq = 2131558707;
        
        public static int pager_item_my_tackle_unregistered = 2131558723;
        
        public static int pager_item_reel = 2131558724;
        
        public static int pager_item_walkthrough = 2131558725;
        
        public static int part_mreel_about_action_scope_item = 2131558726;
        
        public static int part_mreel_action_scope_item = 2131558727;
        
        public static int part_mreel_depth_alarm = 2131558728;
        
        public static int part_mreel_depth_alarm_button = 2131558729;
        
        public static int part_mreel_drag_sound_button = 2131558730;
        
        public static int part_mreel_fishing_report_item = 2131558731;
        
        public static int part_mreel_fishing_report_top_roll_speed = 2131558732;
        
        public static int part_mreel_setting_switch_view = 2131558733;
        
        public static int part_mreel_the_day_action_scope = 2131558734;
        
        public static int part_mreel_the_day_header = 2131558735;
        
        public static int part_mreel_the_day_hit_marker = 2131558736;
        
        public static int part_mreel_the_day_memo = 2131558737;
        
        public static int part_mreel_the_day_speed = 2131558738;
        
        public static int part_mreel_the_day_tackle = 2131558739;
        
        public static int part_wakasagi_the_day_fishing_graph = 2131558740;
        
        public static int part_wakasagi_the_day_header = 2131558741;
        
        public static int part_wakasagi_the_day_hit_marker = 2131558742;
        
        public static int simple_spinner_dropdown_item = 2131558746;
        
        public static int tab_icon = 2131558748;
        
        public static int tab_icon_frame = 2131558749;
        
        public static int toast_favorite = 2131558766;
        
        public static int view_mreel_pincushion_setting = 2131558767;
        
        public static int view_newx_autosleep = 2131558768;
        
        public static int view_newx_pairing_device = 2131558769;
        
        public static int view_newx_pincushion_setting = 2131558770;
        
        public static int view_place = 2131558771;
        
        public static int view_tag = 2131558772;
        
        public static int view_toggle_tag = 2131558773;
        
        public static int view_version_up_attention_dialog_title = 2131558774;
        
        public static int wakasagi_tool_tip_marker_view = 2131558775;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_background = 2131689472;
        public static int ic_foreground = 2131689473;
        public static int ic_launcher = 2131689474;
        public static int ic_launcher_round = 2131689475;
    }

    public static final class raw {
        private raw() {}

        
        public static int amplifyconfiguration = 2131886080;
        
        public static int awsconfiguration = 2131886081;
        
        public static int sound_alarm1 = 2131886083;
        
        public static int sound_alarm2 = 2131886084;
        
        public static int sound_debs_fl1 = 2131886085;
        
        public static int sound_debs_fl2 = 2131886086;
        
        public static int sound_debs_fl3 = 2131886087;
        
        public static int sound_debs_fl4 = 2131886088;
        
        public static int sound_debs_fl5 = 2131886089;
        
        public static int sound_drag_1 = 2131886090;
        
        public static int sound_drag_1_1 = 2131886091;
        
        public static int sound_drag_2 = 2131886092;
        
        public static int sound_drag_2_1 = 2131886093;
        
        public static int sound_drag_3 = 2131886094;
        
        public static int sound_drag_3_1 = 2131886095;
        
        public static int sound_wakasagicounter = 2131886096;
    }

    public static final class string {

        
        public static int app_name = 2131951648;
        
        public static int asterisk = 2131951650;
        
        public static int auto_sleep_time_minutes = 2131951651;
        
        public static int auto_sleep_time_seconds = 2131951652;
        
        public static int badge_count = 2131951653;
        
        public static int badge_overview_list_screen_name = 2131951654;
        
        public static int brake_mode_ratio = 2131951657;
        
        public static int brake_model_setting_level1 = 2131951658;
        
        public static int brake_setting_brake_mode = 2131951659;
        
        public static int brake_setting_btn_send_reel = 2131951660;
        
        public static int brake_setting_screen_name = 2131951661;
        
        public static int brake_setting_sending_completion_message = 2131951662;
        
        public static int button_change = 2131951663;
        
        public static int button_delete = 2131951664;
        
        public static int button_login = 2131951665;
        
        public static int button_member_registration = 2131951666;
        
        public static int button_next = 2131951667;
        
        public static int button_note_save = 2131951668;
        
        public static int button_reel_setting = 2131951669;
        
        public static int button_register = 2131951670;
        
        public static int button_register_tackle = 2131951671;
        
        public static int button_reserve = 2131951672;
        
        public static int button_return = 2131951673;
        
        public static int button_return_setting = 2131951674;
        
        public static int button_return_top = 2131951675;
        
        public static int button_save = 2131951676;
        
        public static int button_scan_reel = 2131951677;
        
        public static int button_send_reel = 2131951678;
        
        public static int button_stolen = 2131951679;
        
        public static int button_timeline = 2131951680;
        
        public static int button_warranty = 2131951681;
        
        public static int calendar_screen_name = 2131951682;
        
        public static int casting_all_length = 2131951690;
        
        public static int casting_count = 2131951691;
        
        public static int casting_count_prefix = 2131951692;
        
        public static int casting_data_notification_setting_text = 2131951693;
        
        public static int casting_data_notification_text = 2131951694;
        
        public static int casting_date_time = 2131951695;
        
        public static int casting_length = 2131951696;
        
        public static int casting_month = 2131951697;
        
        public static int casting_offline_all_length = 2131951698;
        
        public static int casting_offline_average_length = 2131951699;
        
        public static int casting_offline_cast_count = 2131951700;
        
        public static int com_crashlytics_android_build_id = 2131951706;
        
        public static int common_menu_account_member_label = 2131951722;
        
        public static int common_menu_account_name_label = 2131951723;
        
        public static int common_menu_edit_account_button = 2131951724;
        
        public static int common_menu_movie_button = 2131951725;
        
        public static int common_menu_mydaiwa_button = 2131951726;
        
        public static int common_menu_newx_button = 2131951727;
        
        public static int common_menu_product_button = 2131951728;
        
        public static int common_menu_reel_button = 2131951729;
        
        public static int common_menu_remove_account_button = 2131951730;
        
        public static int common_menu_setting_button = 2131951731;
        
        public static int common_menu_sign_out_button = 2131951732;
        
        public static int common_menu_title = 2131951733;
        
        public static int common_menu_tool_button = 2131951734;
        
        public static int common_menu_top_button = 2131951735;
        
        public static int common_menu_wallpaper_button = 2131951736;
        
        public static int common_no_data = 2131951737;
        
        public static int connecting_system_offline_checker_accept_button = 2131951741;
        
        public static int connecting_system_offline_checker_message = 2131951742;
        
        public static int connecting_system_offline_checker_title = 2131951743;
        
        public static int digital_membership_text = 2131951776;
        
        public static int digital_membership_title = 2131951777;
        
        public static int distance_meter = 2131951778;
        
        public static int distance_top5 = 2131951779;
        
        public static int distance_top5_brake = 2131951780;
        
        public static int distance_top5_carry = 2131951781;
        
        public static int distance_top5_time = 2131951782;
        
        public static int error_newx_back_button = 2131951788;
        
        public static int error_newx_back_to_top_button = 2131951789;
        
        public static int error_offline_text = 2131951790;
        
        public static int error_offline_title = 2131951791;
        
        public static int error_reel_clock_reset_text = 2131951792;
        
        public static int error_reel_clock_reset_text_launch = 2131951793;
        
        public static int error_tackle_name_empty_message = 2131951794;
        
        public static int error_tackle_name_input_title = 2131951795;
        
        public static int error_tackle_name_over_message = 2131951796;
        
        public static int error_text_disconnect_myTackle = 2131951797;
        
        public static int error_text_e001 = 2131951798;
        
        public static int error_text_e002 = 2131951799;
        
        public static int error_text_e003 = 2131951800;
        
        public static int error_text_e004 = 2131951801;
        
        public static int error_text_e005 = 2131951802;
        
        public static int error_text_e009 = 2131951803;
        
        public static int error_text_e011 = 2131951804;
        
        public static int error_text_e012 = 2131951805;
        
        public static int error_text_e013 = 2131951806;
        
        public static int error_text_e014 = 2131951807;
        
        public static int error_text_e016 = 2131951808;
        
        public static int error_text_e018 = 2131951809;
    }
}
