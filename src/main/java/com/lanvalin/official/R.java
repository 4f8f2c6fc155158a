package com.lanvalin.official;

/*
 * Resource identifiers, grouped by resource type.
 */
public final class R {
    private R() {}

    public static final class anim {
        public static int logo = 0x7f010030;
        public static int rotate = 0x7f010038;

        private anim() {}
    }

    public static final class array {
        public static int analytics_reel_result_route = 0x7f030000;
        public static int analytics_reel_result_route_alphabet = 0x7f030001;
        public static int analytics_tool_tab = 0x7f030002;
        public static int brake_setting_background_array = 0x7f030003;
        public static int brake_setting_text_array = 0x7f030004;
        public static int error_reel_clock_reset_text_bold_text_list = 0x7f030005;
        public static int error_reel_clock_reset_text_launch_bold_text_list = 0x7f030006;
        public static int error_reel_clock_reset_text_launch_underline_text_list = 0x7f030007;
        public static int reel_detail_setting_version_up_attention_dialog_title_bold_text_list = 0x7f030008;
        public static int version_up_indicator_failed_bold_text_list = 0x7f030009;
        public static int version_up_indicator_update_bold_text_list = 0x7f03000a;
        public static int x_axis_labels_array = 0x7f03000b;

        private array() {}
    }

    public static final class attr {
        public static int aspectRatio = 0x7f040036;
        public static int minMargin = 0x7f0402b1;
        public static int showOutline = 0x7f04033a;

        private attr() {}
    }

    public static final class color {
        public static int TricornBlack = 0x7f050000;
        public static int auto_speed_before_pattern_line_color = 0x7f05001e;
        public static int background_tint_black = 0x7f050023;
        public static int background_tint_white = 0x7f050024;
        public static int bbsNavyBlue = 0x7f050025;
        public static int bbsYellow = 0x7f050026;
        public static int black = 0x7f050027;
        public static int black10 = 0x7f050028;
        public static int black20 = 0x7f050029;
        public static int black30 = 0x7f05002a;
        public static int black40 = 0x7f05002b;
        public static int black50 = 0x7f05002c;
        public static int black60 = 0x7f05002d;
        public static int black70 = 0x7f05002e;
        public static int black80 = 0x7f05002f;
        public static int black90 = 0x7f050030;
        public static int blue = 0x7f050031;
        public static int blueViolet = 0x7f050032;
        public static int brightOrange = 0x7f050033;
        public static int button_text_color = 0x7f050040;
        public static int button_toggle_color = 0x7f050041;
        public static int chineseBlack = 0x7f050049;
        public static int chocolate = 0x7f05004a;
        public static int colorAccent = 0x7f05004b;
        public static int colorPrimary = 0x7f05004c;
        public static int colorPrimaryDark = 0x7f05004d;
        public static int darkGray = 0x7f050059;
        public static int darkRed = 0x7f05005a;
        public static int darkerGray = 0x7f05005b;
        public static int darkestGray = 0x7f05005c;
        public static int davysGrey = 0x7f05005d;
        public static int dodgerBlue = 0x7f050088;
        public static int fishing_mark_main = 0x7f05008b;
        public static int fishing_mark_sub = 0x7f05008c;
        public static int forestGreen = 0x7f05008f;
        public static int gray = 0x7f050090;
        public static int green = 0x7f050091;
        public static int greige = 0x7f050092;
        public static int indigo = 0x7f050095;
        public static int lightGray = 0x7f050096;
        public static int lighterGray = 0x7f050097;
        public static int linkBlue = 0x7f050098;
        public static int livelyBlue = 0x7f050099;
        public static int mediumGray = 0x7f050240;
        public static int mreel_about_speed_legend_blue = 0x7f050241;
        public static int mreel_about_speed_legend_orange = 0x7f050242;
        public static int mreel_about_speed_legend_red = 0x7f050243;
        public static int mreel_about_speed_legend_yellow = 0x7f050244;
        public static int mreel_blue = 0x7f050245;
        public static int mreel_calendar_blue = 0x7f050246;
        public static int mreel_calendar_purple = 0x7f050247;
        public static int mreel_calendar_red = 0x7f050248;
        public static int mreel_fast = 0x7f050249;
        public static int mreel_green = 0x7f05024a;
        public static int mreel_line_chart_background = 0x7f05024b;
        public static int mreel_orange = 0x7f05024c;
        public static int mreel_purple = 0x7f05024d;
        public static int mreel_red = 0x7f05024e;
        public static int mreel_slow = 0x7f05024f;
        public static int mreel_yellow = 0x7f050250;
        public static int newx_action_scope_imgage_background = 0x7f050284;
        public static int newx_border_line = 0x7f050285;
        public static int orange = 0x7f050289;
        public static int persianRed = 0x7f05028a;
        public static int preset1_selector_text = 0x7f05028b;
        public static int preset2_selector_text = 0x7f05028c;
        public static int preset3_selector_text = 0x7f05028d;
        public static int preset4_selector_text = 0x7f05028e;
        public static int preset5_selector_text = 0x7f05028f;
        public static int preset6_selector_text = 0x7f050290;
        public static int quillGray = 0x7f050299;
        public static int raisinBlack = 0x7f05029b;
        public static int red = 0x7f05029c;
        public static int reddishYellow = 0x7f05029d;
        public static int shuttleGray = 0x7f0502a4;
        public static int smokeWhite = 0x7f0502a5;
        public static int sunflower = 0x7f0502a6;
        public static int textBlack = 0x7f0502b0;
        public static int textDarkGray = 0x7f0502b1;
        public static int textGray = 0x7f0502b2;
        public static int textGreen = 0x7f0502b3;
        public static int textShadow = 0x7f0502b4;
        public static int transparent = 0x7f0502b7;
        public static int transparentBlack = 0x7f0502b8;
        public static int turquoiseBlue = 0x7f0502b9;
        public static int twilightBlue = 0x7f0502ba;
        public static int vividRed = 0x7f0502bb;
        public static int white = 0x7f0502bc;
        public static int white10 = 0x7f0502bd;
        public static int white20 = 0x7f0502be;
        public static int white30 = 0x7f0502bf;
        public static int white40 = 0x7f0502c0;
        public static int white50 = 0x7f0502c1;
        public static int white60 = 0x7f0502c2;
        public static int white70 = 0x7f0502c3;
        public static int white80 = 0x7f0502c4;
        public static int white90 = 0x7f0502c5;

        private color() {}
    }

    public static final class dimen {
        public static int wakasagi_fishing_chart_bar_contents_margin = 0x7f060258;
        public static int wakasagi_fishing_chart_bar_text_size = 0x7f060259;
        public static int wakasagi_fishing_chart_label_margin = 0x7f06025a;
        public static int wakasagi_fishing_chart_label_text_size = 0x7f06025b;
        public static int wakasagi_fishing_chart_margin_bottom = 0x7f06025c;
        public static int wakasagi_fishing_chart_margin_left = 0x7f06025d;
        public static int wakasagi_fishing_chart_max_count_circle_radius = 0x7f06025e;
        public static int wakasagi_fishing_chart_max_count_text_size = 0x7f06025f;
        public static int wakasagi_fishing_chart_sub_label_text_size = 0x7f060260;

        private dimen() {}
    }

    public static final class drawable {
        public static int alert_btn = 0x7f070055;
        public static int alert_mark = 0x7f070056;
        public static int alert_popup = 0x7f070057;
        public static int arrow_down_w = 0x7f070059;
        public static int arrow_down_w_s = 0x7f07005a;
        public static int arrow_left_w = 0x7f07005b;
        public static int arrow_right_b = 0x7f07005c;
        public static int arrow_right_w = 0x7f07005d;
        public static int arrow_up_w = 0x7f07005e;
        public static int background_camera_icon = 0x7f070061;
        public static int background_gray_rounded_clear = 0x7f070062;
        public static int balloon_background_with_border = 0x7f070064;
        public static int barcode_field = 0x7f070065;
        public static int bg_member_card = 0x7f070066;
        public static int bluetooth_off = 0x7f070067;
        public static int bluetooth_on = 0x7f070068;
        public static int border_gray_rounded_stroke = 0x7f070069;
        public static int border_white_rounded_stroke = 0x7f07006a;
        public static int box_area = 0x7f07006b;
        public static int box_birth = 0x7f07006c;
        public static int box_name = 0x7f07006d;
        public static int btn_back_top = 0x7f07006e;
        public static int btn_check0 = 0x7f07006f;
        public static int btn_check1 = 0x7f070070;
        public static int btn_close = 0x7f070075;
        public static int btn_download = 0x7f070076;
        public static int btn_favorite0 = 0x7f070077;
        public static int btn_favorite1 = 0x7f070078;
        public static int btn_fs_information = 0x7f070079;
        public static int btn_infoclose = 0x7f07007a;
        public static int btn_infomore = 0x7f07007b;
        public static int btn_menu = 0x7f07007c;
        public static int btn_off = 0x7f07007d;
        public static int btn_on = 0x7f07007e;
        public static int btn_plus = 0x7f07007f;
        public static int btn_product_search = 0x7f070080;
        public static int btn_search = 0x7f070085;
        public static int btn_setting = 0x7f070086;
        public static int btn_waku = 0x7f070087;
        public static int button_background_gray_outline = 0x7f070088;
        public static int button_background_green_outline = 0x7f070089;
        public static int button_background_no_outline_red = 0x7f07008a;
        public static int button_background_red_outline = 0x7f07008b;
        public static int button_background_reel = 0x7f07008c;
        public static int button_background_white_outline = 0x7f07008d;
        public static int button_black_fill = 0x7f07008e;
        public static int button_black_stroke = 0x7f07008f;
        public static int button_check = 0x7f070090;
        public static int button_check_dark = 0x7f070091;
        public static int button_favorite = 0x7f070092;
        public static int button_favorite_dark = 0x7f070093;
        public static int button_gray_fill = 0x7f070094;
        public static int button_gray_outline = 0x7f070095;
        public static int button_gray_rectangle = 0x7f070096;
        public static int button_gray_round_stroke = 0x7f070097;
        public static int button_gray_round_toggle = 0x7f070098;
        public static int button_green_fill = 0x7f070099;
        public static int button_indicator = 0x7f07009a;
        public static int button_red_fill = 0x7f07009b;
        public static int button_red_outline = 0x7f07009c;
        public static int button_toggle_tab_center = 0x7f07009d;
        public static int button_toggle_tab_left = 0x7f07009e;
        public static int button_toggle_tab_right = 0x7f07009f;
        public static int button_web_back = 0x7f0700a0;
        public static int button_web_forward = 0x7f0700a1;
        public static int button_white_background = 0x7f0700a2;
        public static int button_white_fill = 0x7f0700a3;
        public static int button_white_outline = 0x7f0700a4;
        public static int button_white_outline_blue_fill = 0x7f0700a5;
        public static int button_white_outline_gray_fill = 0x7f0700a6;
        public static int button_white_outline_red_fill = 0x7f0700a7;
        public static int button_white_round_fill = 0x7f0700a8;
        public static int button_white_round_fill_center = 0x7f0700a9;
        public static int button_white_round_fill_left = 0x7f0700aa;
        public static int button_white_round_fill_right = 0x7f0700ab;
        public static int button_white_round_stroke = 0x7f0700ac;
        public static int button_white_round_stroke_center = 0x7f0700ad;
        public static int button_white_round_stroke_left = 0x7f0700ae;
        public static int button_white_round_stroke_right = 0x7f0700af;
        public static int button_white_round_toggle = 0x7f0700b0;
        public static int button_white_toggle = 0x7f0700b1;
        public static int camera_icon = 0x7f0700b2;
        public static int chrome = 0x7f0700b3;
        public static int circle_question = 0x7f0700b4;
        public static int clip_tab_01 = 0x7f0700b5;
        public static int clip_tab_11 = 0x7f0700b6;
        public static int clip_tab_21 = 0x7f0700b7;
        public static int clip_tab_31 = 0x7f0700b8;
        public static int clip_web_browser = 0x7f0700b9;
        public static int clip_web_close = 0x7f0700ba;
        public static int clip_web_fav0 = 0x7f0700bb;
        public static int clip_web_fav1 = 0x7f0700bc;
        public static int clip_web_left0 = 0x7f0700bd;
        public static int clip_web_left1 = 0x7f0700be;
        public static int clip_web_reload = 0x7f0700bf;
        public static int clip_web_right0 = 0x7f0700c0;
        public static int clip_web_right1 = 0x7f0700c1;
        public static int cliping_radio_off = 0x7f0700c2;
        public static int cliping_radio_on = 0x7f0700c3;
        public static int common_menu_movie = 0x7f0700d7;
        public static int common_menu_my_lanvalin = 0x7f0700d8;
        public static int common_menu_new_x = 0x7f0700d9;
        public static int common_menu_product = 0x7f0700da;
        public static int common_menu_reel = 0x7f0700db;
        public static int common_menu_remove_account = 0x7f0700dc;
        public static int common_menu_setting = 0x7f0700dd;
        public static int common_menu_tool = 0x7f0700de;
        public static int common_menu_top = 0x7f0700df;
        public static int common_menu_wall_paper = 0x7f0700e0;
        public static int crystia25y_ctw612251 = 0x7f0700e1;
        public static int crystia25y_ctw612268 = 0x7f0700e2;
        public static int crystia25y_ctw612428 = 0x7f0700e3;
        public static int custom_switch = 0x7f0700e4;
        public static int dialog_white_fill = 0x7f0700ea;
        public static int divider = 0x7f0700eb;
        public static int divider_transparent_12 = 0x7f0700ec;
        public static int divider_transparent_16 = 0x7f0700ed;
        public static int divider_transparent_2 = 0x7f0700ee;
        public static int divider_transparent_20 = 0x7f0700ef;
        public static int divider_transparent_24 = 0x7f0700f0;
        public static int divider_transparent_4 = 0x7f0700f1;
        public static int divider_transparent_8 = 0x7f0700f2;
        public static int end_of_warranty_tag = 0x7f0700f3;
        public static int fishing_count_10 = 0x7f0700f4;
        public static int fishing_count_5 = 0x7f0700f5;
        public static int fishing_mark_plus_main = 0x7f0700f6;
        public static int fishing_mark_plus_sub = 0x7f0700f7;
        public static int gray_stroke = 0x7f0700fa;
        public static int header_loading = 0x7f0700fb;
        public static int ic_arrow_down = 0x7f0700fd;
        public static int ic_bluetooth = 0x7f0700fe;
        public static int ic_data_white = 0x7f070106;
        public static int ic_delete = 0x7f070107;
        public static int ic_error_small = 0x7f070108;
        public static int ic_help = 0x7f070109;
        public static int ic_launcher = 0x7f07010b;
        public static int ic_launcher_background = 0x7f07010c;
        public static int ic_launcher_foreground = 0x7f07010d;
        public static int ic_limit_line = 0x7f07010e;
        public static int ic_list_close = 0x7f07010f;
        public static int ic_list_open = 0x7f070110;
        public static int ic_member_card = 0x7f070114;
        public static int ic_myhistory = 0x7f070119;
        public static int ic_note_small = 0x7f07011a;
        public static int ic_refresh = 0x7f07011b;
        public static int ic_register = 0x7f07011c;
        public static int ic_setting = 0x7f07011d;
        public static int ic_slpplus = 0x7f07011e;
        public static int ic_tab_newx0 = 0x7f070120;
        public static int ic_tab_newx1 = 0x7f070121;
        public static int ic_tab_newx2 = 0x7f070122;
        public static int icon_bluetooth = 0x7f070123;
        public static int icon_check = 0x7f070124;
        public static int icon_data_white = 0x7f070125;
        public static int icon_default_badge = 0x7f070126;
        public static int icon_delete = 0x7f070127;
        public static int icon_infow = 0x7f070128;
        public static int icon_note = 0x7f070129;
        public static int icon_reel_setting = 0x7f07012a;
        public static int icon_register = 0x7f07012b;
        public static int icon_timeline = 0x7f07012c;
        public static int icon_trash = 0x7f07012d;
        public static int icon_watch = 0x7f07012e;
        public static int imz100_left = 0x7f07012f;
        public static int imz100_right = 0x7f070130;
        public static int indicator_off = 0x7f070131;
        public static int indicator_on = 0x7f070132;
        public static int iocn_list_close = 0x7f070133;
        public static int iocn_list_open = 0x7f070134;
        public static int label_new = 0x7f070135;
        public static int line = 0x7f070136;
        public static int loading = 0x7f070137;
        public static int logo = 0x7f070138;
        public static int mreel_action_scope_line_winding_speed = 0x7f07014b;
        public static int mreel_action_scope_line_winding_volume = 0x7f07014c;
        public static int mreel_action_scope_reel_roll = 0x7f07014d;
        public static int mreel_action_scope_rod_jigging_interval = 0x7f07014e;
        public static int mreel_action_scope_rod_lift_speed = 0x7f07014f;
        public static int mreel_action_scope_rod_swing_speed = 0x7f070150;
        public static int mreel_initial_register_balloon = 0x7f070151;
        public static int mreel_initial_register_check = 0x7f070152;
        public static int mreel_live_about_depth_explanation = 0x7f070153;
        public static int mreel_live_about_depth_explanation2 = 0x7f070154;
        public static int mreel_live_fishing_catch_congratulations = 0x7f070155;
        public static int mreel_live_fishing_hit_marker = 0x7f070156;
        public static int mreel_live_icon = 0x7f070157;
        public static int mreel_live_indicator = 0x7f070158;
        public static int mreel_live_winding_speed_explanation = 0x7f070159;
        public static int mreel_pearing = 0x7f07015a;
        public static int mreel_progress_bar = 0x7f07015b;
        public static int mreel_setting_depth = 0x7f07015c;
        public static int mreel_setting_user_config_cloud = 0x7f07015d;
        public static int mreel_setting_user_config_slp_plus = 0x7f07015e;
        public static int mreel_setting_user_config_trash = 0x7f07015f;
        public static int my_data_icon = 0x7f07016a;
        public static int my_history_icon = 0x7f07016b;
        public static int my_tackle_icon = 0x7f07016c;
        public static int newx_action_scope_cast_time = 0x7f07016e;
        public static int newx_action_scope_spool_rotation = 0x7f07016f;
        public static int newx_connecting_blue = 0x7f070170;
        public static int newx_get_badges = 0x7f070171;
        public static int newx_multiply_brake_setting = 0x7f070172;
        public static int newx_set_reel_detail = 0x7f070173;
        public static int newx_show_history_log = 0x7f070174;
        public static int newx_show_total_log = 0x7f070175;
        public static int nfc_btn_cancel = 0x7f070176;
        public static int nfc_success = 0x7f070177;
        public static int nfc_window = 0x7f070178;
        public static int no_image = 0x7f070179;
        public static int noimage = 0x7f07017a;
        public static int preset1_selector_background = 0x7f070188;
        public static int preset2_selector_background = 0x7f070189;
        public static int preset3_selector_background = 0x7f07018a;
        public static int preset4_selector_background = 0x7f07018b;
        public static int preset5_selector_background = 0x7f07018c;
        public static int preset6_selector_background = 0x7f07018d;
        public static int ranking_1st = 0x7f07018e;
        public static int ranking_2nd = 0x7f07018f;
        public static int ranking_3rd = 0x7f070190;
        public static int ranking_button = 0x7f070191;
        public static int ranking_tab00 = 0x7f070192;
        public static int ranking_tab01 = 0x7f070193;
        public static int ranking_tab10 = 0x7f070194;
        public static int ranking_tab11 = 0x7f070195;
        public static int recommend_button = 0x7f070196;
        public static int reel_connect_error = 0x7f070197;
        public static int reel_connect_line0 = 0x7f070198;
        public static int reel_connect_line1 = 0x7f070199;
        public static int reel_connect_line2 = 0x7f07019a;
        public static int reel_connect_name0 = 0x7f07019b;
        public static int reel_connect_name1 = 0x7f07019c;
        public static int reel_connect_name2 = 0x7f07019d;
        public static int reel_connect_set0 = 0x7f07019e;
        public static int reel_connect_set1 = 0x7f07019f;
        public static int reel_connect_set2 = 0x7f0701a0;
        public static int reel_connect_top0 = 0x7f0701a1;
        public static int reel_connect_top1 = 0x7f0701a2;
        public static int reel_connect_top2 = 0x7f0701a3;
        public static int reel_connect_vup0 = 0x7f0701a4;
        public static int reel_connect_vup1 = 0x7f0701a5;
        public static int reel_connect_vup2 = 0x7f0701a6;
        public static int reel_connect_vup3 = 0x7f0701a7;
        public static int reel_connect_vup4 = 0x7f0701a8;
        public static int reel_image_24im_z_tw_200h_c_b = 0x7f0701a9;
        public static int reel_image_24im_z_tw_200hl_c_b = 0x7f0701aa;
        public static int reel_image_imz_lb_tw_hd_c = 0x7f0701ab;
        public static int reel_image_kohga_150 = 0x7f0701ac;
        public static int reel_image_kohga_150_l = 0x7f0701ad;
        public static int reel_image_saltiga_100 = 0x7f0701ae;
        public static int reel_image_saltiga_100_l = 0x7f0701af;
        public static int reel_image_saltiga_300 = 0x7f0701b0;
        public static int reel_image_saltiga_300_l = 0x7f0701b1;
        public static int reel_image_tierra_150 = 0x7f0701b2;
        public static int reel_image_tierra_150_l = 0x7f0701b3;
        public static int reel_image_tierra_300 = 0x7f0701b4;
        public static int reel_image_tierra_300_l = 0x7f0701b5;
        public static int reel_line_box = 0x7f0701b6;
        public static int reel_mainte = 0x7f0701b7;
        public static int reel_name_box = 0x7f0701b8;
        public static int reel_name_sample = 0x7f0701b9;
        public static int reel_setting_check_off = 0x7f0701ba;
        public static int reel_setting_check_on = 0x7f0701bb;
        public static int reel_setting_check_square_off = 0x7f0701bc;
        public static int reel_setting_check_square_on = 0x7f0701bd;
        public static int reel_setting_combination_jerk = 0x7f0701be;
        public static int reel_setting_combination_jerk_length_balloon = 0x7f0701bf;
        public static int reel_setting_combination_jerk_winding_length_balloon = 0x7f0701c0;
        public static int reel_setting_jigging_1 = 0x7f0701c1;
        public static int reel_setting_jigging_2 = 0x7f0701c2;
        public static int reel_setting_jigging_3 = 0x7f0701c3;
        public static int reel_setting_jigging_interval_balloon = 0x7f0701c4;
        public static int reel_setting_jigging_r = 0x7f0701c5;
        public static int reel_setting_one_pitch_jerk = 0x7f0701c6;
        public static int reel_setting_one_pitch_jerk_interval_balloon = 0x7f0701c7;
        public static int reel_setting_one_pitch_jerk_length_balloon = 0x7f0701c8;
        public static int reel_setting_one_pitch_jerk_range_balloon = 0x7f0701c9;
        public static int reel_setting_one_pitch_pause_1 = 0x7f0701ca;
        public static int reel_setting_one_pitch_pause_2 = 0x7f0701cb;
        public static int reel_setting_one_pitch_pause_3 = 0x7f0701cc;
        public static int reel_setting_one_pitch_pause_interval_balloon = 0x7f0701cd;
        public static int reel_setting_one_pitch_pause_length_balloon = 0x7f0701ce;
        public static int reel_setting_one_pitch_pause_r = 0x7f0701cf;
        public static int reel_setting_p1 = 0x7f0701d0;
        public static int reel_setting_p2 = 0x7f0701d1;
        public static int reel_setting_p3 = 0x7f0701d2;
        public static int reel_setting_random = 0x7f0701d3;
        public static int reel_tab0_off = 0x7f0701d4;
        public static int reel_tab0_on = 0x7f0701d5;
        public static int reel_tab1_off = 0x7f0701d6;
        public static int reel_tab1_on = 0x7f0701d7;
        public static int reel_tab2_off = 0x7f0701d8;
        public static int reel_tab2_on = 0x7f0701d9;
        public static int reel_tab3_off = 0x7f0701da;
        public static int reel_tab3_on = 0x7f0701db;
        public static int reel_top_btn0 = 0x7f0701dc;
        public static int reel_top_btn1 = 0x7f0701dd;
        public static int reel_top_btn2 = 0x7f0701de;
        public static int reel_top_btn3 = 0x7f0701df;
        public static int reload = 0x7f0701e0;
        public static int reorder = 0x7f0701e1;
        public static int rounded_background = 0x7f0701e2;
        public static int sample_line0 = 0x7f0701e3;
        public static int search_icon = 0x7f0701e4;
        public static int search_icon_b = 0x7f0701e5;
        public static int switch_off = 0x7f0701e7;
        public static int switch_on = 0x7f0701e8;
        public static int tab0_off = 0x7f0701e9;
        public static int tab0_on = 0x7f0701ea;
        public static int tab1_off = 0x7f0701eb;
        public static int tab1_on = 0x7f0701ec;
        public static int tab2_off = 0x7f0701ed;
        public static int tab2_on = 0x7f0701ee;
        public static int tab3_off = 0x7f0701ef;
        public static int tab3_on = 0x7f0701f0;
        public static int tab_data_off = 0x7f0701f1;
        public static int tab_data_on = 0x7f0701f2;
        public static int tab_history_off = 0x7f0701f3;
        public static int tab_history_on = 0x7f0701f4;
        public static int tab_setting_off = 0x7f0701f5;
        public static int tab_setting_on = 0x7f0701f6;
        public static int tab_tackle_off = 0x7f0701f7;
        public static int tab_tackle_on = 0x7f0701f8;
    }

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
