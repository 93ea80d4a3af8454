package nl.garnolin.mcdpg.amalia.podcast.ui;

/**
 * Holds the int ids of string resources as static fields on an abstract class, so it is read only
 * through its fields and never instantiated. The fields are not final, so none of them is a
 * compile-time constant. They cannot be used as switch case labels or annotation values, and every
 * read fetches the current value at run time. Assigning to one of them changes which text every
 * later reader resolves. Setting one to 0 would make it look like "no resource", because 0 is
 * never a valid resource id on Android.
 */
public abstract class R$string {
    /**
     * This entry sits ahead of the alphabetical run that follows. Its value 0x7f14061b also falls
     * out of sequence, between 0x7f140613 and 0x7f14064b. Look fields up by name, never by
     * position in this list.
     */
    public static int typography_category = 0x7f14061b;
    /**
     * Every value follows the Android resource id layout 0xPPTTEEEE. All of them share the upper
     * half 0x7f14 and differ only in the low 16 bits. From here on, the values rise in the same
     * order as the names.
     */
    public static int abc_action_bar_home_description = 0x7f14017e;
    public static int abc_action_bar_up_description = 0x7f14017f;
    public static int abc_action_menu_overflow_description = 0x7f140180;
    public static int abc_action_mode_done = 0x7f140181;
    public static int abc_activity_chooser_view_see_all = 0x7f140182;
    public static int abc_activitychooserview_choose_application = 0x7f140183;
    public static int abc_capital_off = 0x7f140184;
    public static int abc_capital_on = 0x7f140185;
    public static int abc_menu_alt_shortcut_label = 0x7f140186;
    public static int abc_menu_ctrl_shortcut_label = 0x7f140187;
    public static int abc_menu_delete_shortcut_label = 0x7f140188;
    public static int abc_menu_enter_shortcut_label = 0x7f140189;
    public static int abc_menu_function_shortcut_label = 0x7f14018a;
    public static int abc_menu_meta_shortcut_label = 0x7f14018b;
    public static int abc_menu_shift_shortcut_label = 0x7f14018c;
    public static int abc_menu_space_shortcut_label = 0x7f14018d;
    public static int abc_menu_sym_shortcut_label = 0x7f14018e;
    public static int abc_prepend_shortcut_label = 0x7f14018f;
    public static int abc_search_hint = 0x7f140190;
    public static int abc_searchview_description_clear = 0x7f140191;
    public static int abc_searchview_description_query = 0x7f140192;
    public static int abc_searchview_description_search = 0x7f140193;
    public static int abc_searchview_description_submit = 0x7f140194;
    public static int abc_searchview_description_voice = 0x7f140195;
    public static int abc_shareactionprovider_share_with = 0x7f140196;
    public static int abc_shareactionprovider_share_with_application = 0x7f140197;
    public static int abc_toolbar_collapse_description = 0x7f140198;
    /**
     * Ids are not dense, so never derive one from a neighbour by adding an offset. The field above
     * ends at 0x7f140198 and this one is 0x7f1401ab, a jump of 19 rather than 1.
     */
    public static int androidx_startup = 0x7f1401ab;
    public static int app_name = 0x7f1401b5;
    public static int appbar_scrolling_view_behavior = 0x7f1401b7;
    public static int authentication_required = 0x7f1401bb;
    public static int back_button_text = 0x7f1401be;
    public static int bottom_sheet_behavior = 0x7f1401c2;
    public static int bottomsheet_action_collapse = 0x7f1401c3;
    public static int bottomsheet_action_expand = 0x7f1401c4;
    public static int bottomsheet_action_expand_halfway = 0x7f1401c5;
    public static int bottomsheet_drag_handle_clicked = 0x7f1401c6;
    public static int bottomsheet_drag_handle_content_description = 0x7f1401c7;
    public static int call_notification_answer_action = 0x7f1401c8;
    public static int call_notification_answer_video_action = 0x7f1401c9;
    public static int call_notification_decline_action = 0x7f1401ca;
    public static int call_notification_hang_up_action = 0x7f1401cb;
    public static int call_notification_incoming_text = 0x7f1401cc;
    public static int call_notification_ongoing_text = 0x7f1401cd;
    public static int call_notification_screening_text = 0x7f1401ce;
    /**
     * Another gap: 0x7f1401ce above, then 0x7f1401d1 here. Two neighbouring names are not
     * guaranteed to be one apart.
     */
    public static int character_counter_content_description = 0x7f1401d1;
    public static int character_counter_overflowed_content_description = 0x7f1401d2;
    public static int character_counter_pattern = 0x7f1401d3;
    public static int clear_text_end_icon_content_description = 0x7f1401d6;
    public static int clips_title = 0x7f1401d7;
    public static int close_drawer = 0x7f1401da;
    public static int close_sheet = 0x7f1401db;
    public static int colors_category = 0x7f1401e0;
    public static int common_google_play_services_enable_button = 0x7f1401e2;
    public static int common_google_play_services_enable_text = 0x7f1401e3;
    public static int common_google_play_services_enable_title = 0x7f1401e4;
    public static int common_google_play_services_install_button = 0x7f1401e5;
    public static int common_google_play_services_install_text = 0x7f1401e6;
    public static int common_google_play_services_install_title = 0x7f1401e7;
    public static int common_google_play_services_notification_channel_name = 0x7f1401e8;
    public static int common_google_play_services_notification_ticker = 0x7f1401e9;
    public static int common_google_play_services_unknown_issue = 0x7f1401ea;
    public static int common_google_play_services_unsupported_text = 0x7f1401eb;
    public static int common_google_play_services_update_button = 0x7f1401ec;
    public static int common_google_play_services_update_text = 0x7f1401ed;
    public static int common_google_play_services_update_title = 0x7f1401ee;
    public static int common_google_play_services_updating_text = 0x7f1401ef;
    public static int common_google_play_services_wear_update_text = 0x7f1401f0;
    public static int common_open_on_phone = 0x7f1401f1;
    public static int common_signin_button_text = 0x7f1401f2;
    public static int common_signin_button_text_long = 0x7f1401f3;
    public static int components_category = 0x7f1401f4;
    public static int copy = 0x7f1401fb;
    public static int copy_toast_msg = 0x7f1401fc;
    public static int default_error_message = 0x7f140208;
    public static int default_notification_channel_name = 0x7f140209;
    public static int default_popup_window_title = 0x7f14020a;
    public static int dropdown_menu = 0x7f140215;
    public static int error_a11y_label = 0x7f14021d;
    public static int error_icon_content_description = 0x7f14021e;
    public static int error_message_description_text = 0x7f140220;
    public static int error_message_text = 0x7f140221;
    /**
     * The run from here to line 96 is contiguous, 0x7f14023f to 0x7f140247. The field after it
     * jumps to 0x7f14025a, so loops over a range of these ids would pick up unrelated entries or
     * miss some.
     */
    public static int exo_download_completed = 0x7f14023f;
    public static int exo_download_description = 0x7f140240;
    public static int exo_download_downloading = 0x7f140241;
    public static int exo_download_failed = 0x7f140242;
    public static int exo_download_notification_channel_name = 0x7f140243;
    public static int exo_download_paused = 0x7f140244;
    public static int exo_download_paused_for_network = 0x7f140245;
    public static int exo_download_paused_for_wifi = 0x7f140246;
    public static int exo_download_removing = 0x7f140247;
    public static int expand_button_title = 0x7f14025a;
    public static int exposed_dropdown_menu_content_description = 0x7f14025b;
    public static int fab_transformation_scrim_behavior = 0x7f14025c;
    public static int fab_transformation_sheet_behavior = 0x7f14025d;
    public static int fallback_image_content_descriptor = 0x7f140261;
    public static int fallback_menu_item_copy_link = 0x7f140262;
    public static int fallback_menu_item_open_in_browser = 0x7f140263;
    public static int fallback_menu_item_share_link = 0x7f140264;
    public static int hide_bottom_view_on_scroll_behavior = 0x7f14028d;
    public static int icon_content_description = 0x7f14029a;
    public static int in_progress = 0x7f14029c;
    public static int indeterminate = 0x7f14029d;
    public static int item_view_role_description = 0x7f1402a1;
    public static int label_next = 0x7f1402a3;
    public static int label_pause = 0x7f1402a4;
    public static int label_play = 0x7f1402a5;
    public static int label_play_pause = 0x7f1402a6;
    public static int label_previous = 0x7f1402a7;
    public static int label_stop = 0x7f1402a8;
    public static int m3_ref_typeface_brand_medium = 0x7f1402b5;
    public static int m3_ref_typeface_brand_regular = 0x7f1402b6;
    public static int m3_ref_typeface_plain_medium = 0x7f1402b7;
    public static int m3_ref_typeface_plain_regular = 0x7f1402b8;
    public static int m3_sys_motion_easing_emphasized = 0x7f1402b9;
    public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f1402ba;
    public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f1402bb;
    public static int m3_sys_motion_easing_emphasized_path_data = 0x7f1402bc;
    public static int m3_sys_motion_easing_legacy = 0x7f1402bd;
    public static int m3_sys_motion_easing_legacy_accelerate = 0x7f1402be;
    public static int m3_sys_motion_easing_legacy_decelerate = 0x7f1402bf;
    public static int m3_sys_motion_easing_linear = 0x7f1402c0;
    public static int m3_sys_motion_easing_standard = 0x7f1402c1;
    public static int m3_sys_motion_easing_standard_accelerate = 0x7f1402c2;
    public static int m3_sys_motion_easing_standard_decelerate = 0x7f1402c3;
    public static int m3c_bottom_sheet_collapse_description = 0x7f1402c4;
    public static int m3c_bottom_sheet_dismiss_description = 0x7f1402c5;
    public static int m3c_bottom_sheet_drag_handle_description = 0x7f1402c6;
    public static int m3c_bottom_sheet_expand_description = 0x7f1402c7;
    public static int m3c_bottom_sheet_pane_title = 0x7f1402c8;
    public static int m3c_date_input_headline = 0x7f1402c9;
    public static int m3c_date_input_headline_description = 0x7f1402ca;
    public static int m3c_date_input_invalid_for_pattern = 0x7f1402cb;
    public static int m3c_date_input_invalid_not_allowed = 0x7f1402cc;
    public static int m3c_date_input_invalid_year_range = 0x7f1402cd;
    public static int m3c_date_input_label = 0x7f1402ce;
    public static int m3c_date_input_no_input_description = 0x7f1402cf;
    public static int m3c_date_input_title = 0x7f1402d0;
    public static int m3c_date_picker_headline = 0x7f1402d1;
    public static int m3c_date_picker_headline_description = 0x7f1402d2;
    public static int m3c_date_picker_navigate_to_year_description = 0x7f1402d3;
    public static int m3c_date_picker_no_selection_description = 0x7f1402d4;
    public static int m3c_date_picker_scroll_to_earlier_years = 0x7f1402d5;
    public static int m3c_date_picker_scroll_to_later_years = 0x7f1402d6;
    public static int m3c_date_picker_switch_to_calendar_mode = 0x7f1402d7;
    public static int m3c_date_picker_switch_to_day_selection = 0x7f1402d8;
    public static int m3c_date_picker_switch_to_input_mode = 0x7f1402d9;
    public static int m3c_date_picker_switch_to_next_month = 0x7f1402da;
    public static int m3c_date_picker_switch_to_previous_month = 0x7f1402db;
    public static int m3c_date_picker_switch_to_year_selection = 0x7f1402dc;
    public static int m3c_date_picker_title = 0x7f1402dd;
    public static int m3c_date_picker_today_description = 0x7f1402de;
    public static int m3c_date_picker_year_picker_pane_title = 0x7f1402df;
    public static int m3c_date_range_input_invalid_range_input = 0x7f1402e0;
    public static int m3c_date_range_input_title = 0x7f1402e1;
    public static int m3c_date_range_picker_day_in_range = 0x7f1402e2;
    public static int m3c_date_range_picker_end_headline = 0x7f1402e3;
    public static int m3c_date_range_picker_scroll_to_next_month = 0x7f1402e4;
    public static int m3c_date_range_picker_scroll_to_previous_month = 0x7f1402e5;
    public static int m3c_date_range_picker_start_headline = 0x7f1402e6;
    public static int m3c_date_range_picker_title = 0x7f1402e7;
    public static int m3c_dialog = 0x7f1402e8;
    public static int m3c_dropdown_menu_collapsed = 0x7f1402e9;
    public static int m3c_dropdown_menu_expanded = 0x7f1402ea;
    public static int m3c_dropdown_menu_toggle = 0x7f1402eb;
    public static int m3c_search_bar_search = 0x7f1402ec;
    public static int m3c_snackbar_dismiss = 0x7f1402ed;
    public static int m3c_suggestions_available = 0x7f1402ee;
    public static int m3c_time_picker_am = 0x7f1402ef;
    public static int m3c_time_picker_hour = 0x7f1402f0;
    public static int m3c_time_picker_hour_24h_suffix = 0x7f1402f1;
    public static int m3c_time_picker_hour_selection = 0x7f1402f2;
    public static int m3c_time_picker_hour_suffix = 0x7f1402f3;
    public static int m3c_time_picker_hour_text_field = 0x7f1402f4;
    public static int m3c_time_picker_minute = 0x7f1402f5;
    public static int m3c_time_picker_minute_selection = 0x7f1402f6;
    public static int m3c_time_picker_minute_suffix = 0x7f1402f7;
    public static int m3c_time_picker_minute_text_field = 0x7f1402f8;
    public static int m3c_time_picker_period_toggle_description = 0x7f1402f9;
    public static int m3c_time_picker_pm = 0x7f1402fa;
    public static int m3c_tooltip_long_press_label = 0x7f1402fb;
    public static int m3c_tooltip_pane_description = 0x7f1402fc;
    public static int material_clock_display_divider = 0x7f140300;
    public static int material_clock_toggle_content_description = 0x7f140301;
    public static int material_hour_24h_suffix = 0x7f140302;
    public static int material_hour_selection = 0x7f140303;
    public static int material_hour_suffix = 0x7f140304;
    public static int material_minute_selection = 0x7f140305;
    public static int material_minute_suffix = 0x7f140306;
    public static int material_motion_easing_accelerated = 0x7f140307;
    public static int material_motion_easing_decelerated = 0x7f140308;
    public static int material_motion_easing_emphasized = 0x7f140309;
    public static int material_motion_easing_linear = 0x7f14030a;
    public static int material_motion_easing_standard = 0x7f14030b;
    public static int material_slider_range_end = 0x7f14030c;
    public static int material_slider_range_start = 0x7f14030d;
    public static int material_slider_value = 0x7f14030e;
    public static int material_timepicker_am = 0x7f14030f;
    public static int material_timepicker_clock_mode_description = 0x7f140310;
    public static int material_timepicker_hour = 0x7f140311;
    public static int material_timepicker_minute = 0x7f140312;
    public static int material_timepicker_pm = 0x7f140313;
    public static int material_timepicker_select_time = 0x7f140314;
    public static int material_timepicker_text_input_mode_description = 0x7f140315;
    public static int mcdpg_premium_label_separator = 0x7f140317;
    public static int media3_controls_pause_description = 0x7f140318;
    public static int media3_controls_play_description = 0x7f140319;
    public static int media3_controls_seek_back_description = 0x7f14031a;
    public static int media3_controls_seek_forward_description = 0x7f14031b;
    public static int media3_controls_seek_to_next_description = 0x7f14031c;
    public static int media3_controls_seek_to_previous_description = 0x7f14031d;
    /**
     * Gap of 15 entries: 0x7f14031d above, 0x7f14032c here.
     */
    public static int mtrl_badge_numberless_content_description = 0x7f14032c;
    public static int mtrl_checkbox_button_icon_path_checked = 0x7f14032d;
    public static int mtrl_checkbox_button_icon_path_group_name = 0x7f14032e;
    public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f14032f;
    public static int mtrl_checkbox_button_icon_path_name = 0x7f140330;
    public static int mtrl_checkbox_button_path_checked = 0x7f140331;
    public static int mtrl_checkbox_button_path_group_name = 0x7f140332;
    public static int mtrl_checkbox_button_path_name = 0x7f140333;
    public static int mtrl_checkbox_button_path_unchecked = 0x7f140334;
    public static int mtrl_checkbox_state_description_checked = 0x7f140335;
    public static int mtrl_checkbox_state_description_indeterminate = 0x7f140336;
    public static int mtrl_checkbox_state_description_unchecked = 0x7f140337;
    public static int mtrl_chip_close_icon_content_description = 0x7f140338;
    public static int mtrl_exceed_max_badge_number_content_description = 0x7f140339;
    public static int mtrl_exceed_max_badge_number_suffix = 0x7f14033a;
    public static int mtrl_picker_a11y_next_month = 0x7f14033b;
    public static int mtrl_picker_a11y_prev_month = 0x7f14033c;
    public static int mtrl_picker_announce_current_range_selection = 0x7f14033d;
    public static int mtrl_picker_announce_current_selection = 0x7f14033e;
    public static int mtrl_picker_announce_current_selection_none = 0x7f14033f;
    public static int mtrl_picker_cancel = 0x7f140340;
    public static int mtrl_picker_confirm = 0x7f140341;
    public static int mtrl_picker_date_header_selected = 0x7f140342;
    public static int mtrl_picker_date_header_title = 0x7f140343;
    public static int mtrl_picker_date_header_unselected = 0x7f140344;
    public static int mtrl_picker_day_of_week_column_header = 0x7f140345;
    public static int mtrl_picker_end_date_description = 0x7f140346;
    public static int mtrl_picker_invalid_format = 0x7f140347;
    public static int mtrl_picker_invalid_format_example = 0x7f140348;
    public static int mtrl_picker_invalid_format_use = 0x7f140349;
    public static int mtrl_picker_invalid_range = 0x7f14034a;
    public static int mtrl_picker_navigate_to_current_year_description = 0x7f14034b;
    public static int mtrl_picker_navigate_to_year_description = 0x7f14034c;
    public static int mtrl_picker_out_of_range = 0x7f14034d;
    public static int mtrl_picker_range_header_only_end_selected = 0x7f14034e;
    public static int mtrl_picker_range_header_only_start_selected = 0x7f14034f;
    public static int mtrl_picker_range_header_selected = 0x7f140350;
    public static int mtrl_picker_range_header_title = 0x7f140351;
    public static int mtrl_picker_range_header_unselected = 0x7f140352;
    public static int mtrl_picker_save = 0x7f140353;
    public static int mtrl_picker_start_date_description = 0x7f140354;
    public static int mtrl_picker_text_input_date_hint = 0x7f140355;
    public static int mtrl_picker_text_input_date_range_end_hint = 0x7f140356;
    public static int mtrl_picker_text_input_date_range_start_hint = 0x7f140357;
    public static int mtrl_picker_text_input_day_abbr = 0x7f140358;
    public static int mtrl_picker_text_input_month_abbr = 0x7f140359;
    public static int mtrl_picker_text_input_year_abbr = 0x7f14035a;
    public static int mtrl_picker_today_description = 0x7f14035b;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f14035c;
    public static int mtrl_picker_toggle_to_day_selection = 0x7f14035d;
    public static int mtrl_picker_toggle_to_text_input_mode = 0x7f14035e;
    public static int mtrl_picker_toggle_to_year_selection = 0x7f14035f;
    public static int mtrl_switch_thumb_group_name = 0x7f140360;
    public static int mtrl_switch_thumb_path_checked = 0x7f140361;
    public static int mtrl_switch_thumb_path_morphing = 0x7f140362;
    public static int mtrl_switch_thumb_path_name = 0x7f140363;
    public static int mtrl_switch_thumb_path_pressed = 0x7f140364;
    public static int mtrl_switch_thumb_path_unchecked = 0x7f140365;
    public static int mtrl_switch_track_decoration_path = 0x7f140366;
    public static int mtrl_switch_track_path = 0x7f140367;
    public static int mtrl_timepicker_cancel = 0x7f140368;
    public static int mtrl_timepicker_confirm = 0x7f140369;
    public static int navigation_menu = 0x7f140370;
    public static int next_in_line = 0x7f140373;
    public static int not_selected = 0x7f14037c;
    public static int not_set = 0x7f14037d;
    public static int notification_channel = 0x7f14037e;
    public static int notification_channel_description = 0x7f14037f;
    public static int now_playing = 0x7f140384;
    public static int password_toggle_content_description = 0x7f140399;
    public static int path_password_eye = 0x7f14039a;
    public static int path_password_eye_mask_strike_through = 0x7f14039b;
    public static int path_password_eye_mask_visible = 0x7f14039c;
    public static int path_password_strike_through = 0x7f14039d;
    public static int playlists_title = 0x7f1403bc;
    public static int preference_copied = 0x7f1403be;
    public static int programs_title = 0x7f1403ce;
    /**
     * The largest gap in the list: 0x7f1403ce above, 0x7f14059d here. An index taken from the low
     * 16 bits cannot be used as a position in this list.
     */
    public static int range_end = 0x7f14059d;
    public static int range_start = 0x7f14059e;
    public static int record_audio_permission = 0x7f14059f;
    public static int record_audio_permission_description = 0x7f1405a0;
    public static int record_audio_permission_description_rationale = 0x7f1405a1;
    public static int record_audio_permission_settings = 0x7f1405a2;
    public static int search_label = 0x7f1405bd;
    public static int search_menu_title = 0x7f1405be;
    public static int searchbar_scrolling_view_behavior = 0x7f1405bf;
    public static int searchview_clear_text_content_description = 0x7f1405c0;
    public static int searchview_navigation_content_description = 0x7f1405c1;
    public static int selected = 0x7f1405c2;
    /**
     * Gap again: 0x7f1405c2 above, 0x7f1405dc here.
     */
    public static int showkase_browser_hide_documentation = 0x7f1405dc;
    public static int showkase_browser_show_documentation = 0x7f1405dd;
    public static int showkase_title = 0x7f1405de;
    public static int side_sheet_accessibility_pane_title = 0x7f1405df;
    public static int side_sheet_behavior = 0x7f1405e0;
    public static int state_empty = 0x7f1405e6;
    public static int state_off = 0x7f1405e7;
    public static int state_on = 0x7f1405e8;
    public static int status_bar_notification_info_overflow = 0x7f1405ec;
    public static int summary_collapsed_preference_list = 0x7f1405f5;
    public static int switch_role = 0x7f1405f6;
    public static int tab = 0x7f1405f7;
    public static int template_percent = 0x7f140606;
    public static int tooltip_description = 0x7f140612;
    public static int tooltip_label = 0x7f140613;
    /**
     * These last two values, 0x7f14064b and 0x7f14064c, are the highest in the class. They come
     * after the out-of-order entry at the top, 0x7f14061b.
     */
    public static int v7_preference_off = 0x7f14064b;
    public static int v7_preference_on = 0x7f14064c;
}
