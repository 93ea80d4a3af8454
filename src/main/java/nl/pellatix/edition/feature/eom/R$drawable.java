package nl.pellatix.edition.feature.eom;

/**
 * Holds the integer IDs of this package's drawable resources. The class is abstract, so it cannot
 * be instantiated and is only read through its static fields. Every value has the form 0xPPTTEEEE:
 * package byte PP, type byte TT and a 16-bit entry index EEEE. Each ID is only meaningful to the
 * Resources of the app whose resource table holds that entry. A number edited here no longer
 * matches the table, so a lookup returns a different drawable or throws
 * Resources.NotFoundException.
 */
public abstract class R$drawable {
    /**
     * Worked example: 0x7f080028 splits into package 0x7f, type 0x08 and entry 0x0028, which is
     * 40. Every field in this class shares the 0x7f08 prefix, so the fields differ only in the low
     * 16 bits. The fields are static but not final, so they are not compile-time constants. They
     * cannot serve as switch case labels or annotation arguments, and each read loads the field's
     * current value.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
    public static int abc_action_bar_item_background_material = 0x7f080029;
    public static int abc_btn_borderless_material = 0x7f08002a;
    public static int abc_btn_check_material = 0x7f08002b;
    public static int abc_btn_check_material_anim = 0x7f08002c;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
    public static int abc_btn_colored_material = 0x7f08002f;
    public static int abc_btn_default_mtrl_shape = 0x7f080030;
    public static int abc_btn_radio_material = 0x7f080031;
    public static int abc_btn_radio_material_anim = 0x7f080032;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
    /**
     * Numeric suffixes such as 00001 and 00012 belong to the names as they stand. They are not
     * part of the ID and do not change its value.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
    public static int abc_cab_background_internal_bg = 0x7f080037;
    public static int abc_cab_background_top_material = 0x7f080038;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;
    public static int abc_control_background_material = 0x7f08003a;
    public static int abc_dialog_material_background = 0x7f08003b;
    public static int abc_edit_text_material = 0x7f08003c;
    public static int abc_ic_ab_back_material = 0x7f08003d;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;
    public static int abc_ic_clear_material = 0x7f08003f;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;
    public static int abc_ic_go_search_api_material = 0x7f080041;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;
    public static int abc_ic_menu_overflow_material = 0x7f080044;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;
    public static int abc_ic_search_api_material = 0x7f080048;
    public static int abc_ic_voice_search_api_material = 0x7f080049;
    public static int abc_item_background_holo_dark = 0x7f08004a;
    public static int abc_item_background_holo_light = 0x7f08004b;
    public static int abc_list_divider_material = 0x7f08004c;
    public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
    public static int abc_list_focused_holo = 0x7f08004e;
    public static int abc_list_longpressed_holo = 0x7f08004f;
    public static int abc_list_pressed_holo_dark = 0x7f080050;
    public static int abc_list_pressed_holo_light = 0x7f080051;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080054;
    public static int abc_list_selector_disabled_holo_light = 0x7f080055;
    public static int abc_list_selector_holo_dark = 0x7f080056;
    public static int abc_list_selector_holo_light = 0x7f080057;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;
    public static int abc_popup_background_mtrl_mult = 0x7f080059;
    public static int abc_ratingbar_indicator_material = 0x7f08005a;
    public static int abc_ratingbar_material = 0x7f08005b;
    public static int abc_ratingbar_small_material = 0x7f08005c;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;
    public static int abc_seekbar_thumb_material = 0x7f080062;
    public static int abc_seekbar_tick_mark_material = 0x7f080063;
    public static int abc_seekbar_track_material = 0x7f080064;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080065;
    public static int abc_spinner_textfield_background_material = 0x7f080066;
    public static int abc_star_black_48dp = 0x7f080067;
    public static int abc_star_half_black_48dp = 0x7f080068;
    public static int abc_switch_thumb_material = 0x7f080069;
    public static int abc_switch_track_mtrl_alpha = 0x7f08006a;
    public static int abc_tab_indicator_material = 0x7f08006b;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;
    public static int abc_text_cursor_material = 0x7f08006d;
    public static int abc_text_select_handle_left_mtrl = 0x7f08006e;
    public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;
    public static int abc_text_select_handle_right_mtrl = 0x7f080070;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080072;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;
    public static int abc_textfield_search_material = 0x7f080075;
    /**
     * The field name alone gives no sign that this drawable is unused. Find its references before
     * removing it.
     */
    public static int abc_vector_test = 0x7f080076;
    public static int admob_close_button_black_circle_white_cross = 0x7f080077;
    public static int admob_close_button_white_circle_black_cross = 0x7f080078;
    public static int adoceansdk_close_interstitial_button = 0x7f080079;
    /**
     * The next field jumps from entry 0x7a to 0x80. The IDs in between are not named in this
     * class, so code that walks a range of IDs cannot assume every integer maps to a field here.
     */
    public static int arrow_down = 0x7f08007a;
    /**
     * Paired names such as avd_hide_password and avd_show_password hold distinct IDs, 0x80 and
     * 0x81. Swapping them swaps which drawable each caller loads.
     */
    public static int avd_hide_password = 0x7f080080;
    public static int avd_show_password = 0x7f080081;
    public static int baseline_checklist_rtl_24 = 0x7f080083;
    public static int baseline_content_copy_24 = 0x7f080084;
    public static int baseline_done_24 = 0x7f080085;
    public static int baseline_key_24 = 0x7f080086;
    public static int baseline_link_24 = 0x7f080087;
    public static int bg_cnv_navigation_toolbar = 0x7f08008c;
    public static int btn_checkbox_checked_mtrl = 0x7f080097;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080098;
    public static int btn_checkbox_unchecked_mtrl = 0x7f080099;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009a;
    public static int btn_clear = 0x7f08009b;
    public static int btn_radio_off_mtrl = 0x7f08009c;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08009d;
    public static int btn_radio_on_mtrl = 0x7f08009e;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f08009f;
    public static int button_close_dark = 0x7f0800a0;
    public static int button_close_light = 0x7f0800a1;
    public static int button_next_dark = 0x7f0800a6;
    public static int button_next_light = 0x7f0800a7;
    public static int chevron_right = 0x7f0800ac;
    public static int chevron_right_thin = 0x7f0800ad;
    public static int collapse = 0x7f0800b2;
    public static int common_full_open_on_phone = 0x7f0800b3;
    public static int common_google_signin_btn_icon_dark = 0x7f0800b4;
    public static int common_google_signin_btn_icon_dark_focused = 0x7f0800b5;
    public static int common_google_signin_btn_icon_dark_normal = 0x7f0800b6;
    public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0800b7;
    public static int common_google_signin_btn_icon_disabled = 0x7f0800b8;
    public static int common_google_signin_btn_icon_light = 0x7f0800b9;
    public static int common_google_signin_btn_icon_light_focused = 0x7f0800ba;
    public static int common_google_signin_btn_icon_light_normal = 0x7f0800bb;
    public static int common_google_signin_btn_icon_light_normal_background = 0x7f0800bc;
    public static int common_google_signin_btn_text_dark = 0x7f0800bd;
    public static int common_google_signin_btn_text_dark_focused = 0x7f0800be;
    public static int common_google_signin_btn_text_dark_normal = 0x7f0800bf;
    public static int common_google_signin_btn_text_dark_normal_background = 0x7f0800c0;
    public static int common_google_signin_btn_text_disabled = 0x7f0800c1;
    public static int common_google_signin_btn_text_light = 0x7f0800c2;
    public static int common_google_signin_btn_text_light_focused = 0x7f0800c3;
    public static int common_google_signin_btn_text_light_normal = 0x7f0800c4;
    public static int common_google_signin_btn_text_light_normal_background = 0x7f0800c5;
    public static int design_fab_background = 0x7f0800c6;
    public static int design_ic_visibility = 0x7f0800c7;
    public static int design_ic_visibility_off = 0x7f0800c8;
    public static int design_password_eye = 0x7f0800c9;
    public static int design_snackbar_background = 0x7f0800ca;
    /**
     * The dpg_ and logo_dpg_ fields have similar names but separate IDs. dpg_account is 0x7f0800cc
     * and logo_dpg_account is 0x7f080196, so neither can stand in for the other by number.
     */
    public static int dpg_account = 0x7f0800cc;
    public static int dpg_media_account_header_logo_dark = 0x7f0800cd;
    public static int dpg_media_account_header_logo_light = 0x7f0800ce;
    public static int dpg_media_account_logo = 0x7f0800cf;
    public static int dpg_media_account_logo_dark = 0x7f0800d0;
    public static int drawable_ripple_background = 0x7f0800d1;
    public static int error_generic_icon = 0x7f0800d4;
    public static int error_message_icon = 0x7f0800d5;
    public static int error_no_connection_icon = 0x7f0800d6;
    /**
     * The entries jump from 0xd6 to 0x126 here, a gap of 80 entries with no field. Neighbouring
     * fields are therefore not a guide to how many drawables the table holds.
     */
    public static int fallback_background_image = 0x7f080126;
    public static int gf_getfeedback_logo = 0x7f08012a;
    public static int googleg_disabled_color_18 = 0x7f08012d;
    public static int googleg_standard_color_18 = 0x7f08012e;
    public static int ic_arrow_back_black_24 = 0x7f080130;
    public static int ic_arrow_down_24dp = 0x7f080131;
    public static int ic_back_arrow_left_gravity_24dp = 0x7f080132;
    public static int ic_back_arrow_left_gravity_white_24dp = 0x7f080133;
    public static int ic_baseline_person_outline_24 = 0x7f080134;
    public static int ic_bookmark_empty = 0x7f080139;
    public static int ic_bookmark_filled = 0x7f08013a;
    public static int ic_call_answer = 0x7f08013b;
    public static int ic_call_answer_low = 0x7f08013c;
    public static int ic_call_answer_video = 0x7f08013d;
    public static int ic_call_answer_video_low = 0x7f08013e;
    public static int ic_call_decline = 0x7f08013f;
    public static int ic_call_decline_low = 0x7f080140;
    public static int ic_check = 0x7f080141;
    public static int ic_clear_black_24 = 0x7f080145;
    public static int ic_clock_black_24dp = 0x7f080146;
    public static int ic_close_24dp = 0x7f080147;
    public static int ic_close_always_light_24dp = 0x7f080148;
    public static int ic_keyboard_black_24dp = 0x7f08014f;
    public static int ic_m3_chip_check = 0x7f080153;
    public static int ic_m3_chip_checked_circle = 0x7f080154;
    public static int ic_m3_chip_close = 0x7f080155;
    public static int ic_mtrl_checked_circle = 0x7f08015a;
    public static int ic_mtrl_chip_checked_black = 0x7f08015b;
    public static int ic_mtrl_chip_checked_circle = 0x7f08015c;
    public static int ic_mtrl_chip_close_circle = 0x7f08015d;
    public static int ic_notification_bell_empty = 0x7f08015f;
    public static int ic_notification_bell_filled = 0x7f080160;
    /**
     * The spelling "overviev" is part of the field name, and callers must use it exactly. A
     * corrected spelling would be a different identifier and would not compile against this class.
     */
    public static int ic_overviev_selected = 0x7f080163;
    public static int ic_overviev_unselected = 0x7f080164;
    public static int ic_paid_content_badge = 0x7f080165;
    public static int ic_premium_label_libelle = 0x7f08016b;
    public static int ic_premium_label_margriet = 0x7f08016c;
    public static int ic_premium_label_parool = 0x7f08016d;
    public static int ic_premium_label_vk = 0x7f08016e;
    public static int ic_profile_guest = 0x7f08016f;
    public static int ic_profile_logged_in = 0x7f080170;
    public static int ic_rubriek_about_vk = 0x7f080171;
    public static int ic_rubriek_bookmarking = 0x7f080172;
    public static int ic_rubriek_cook = 0x7f080173;
    public static int ic_rubriek_edition = 0x7f080174;
    public static int ic_rubriek_newsletter = 0x7f080175;
    public static int ic_rubriek_puzzles = 0x7f080176;
    public static int ic_rubriek_video = 0x7f080177;
    public static int ic_search = 0x7f080178;
    public static int ic_search_black_24 = 0x7f080179;
    public static int ic_search_large = 0x7f08017a;
    public static int ic_setting_link = 0x7f080182;
    public static int ic_site_logo = 0x7f080183;
    public static int ic_social_share = 0x7f080185;
    public static int ic_text_to_speech = 0x7f080187;
    /**
     * image_placeholder (0x18b) and img_placeholder (0x18c) are separate resources with adjacent
     * IDs. Referencing one when the other is meant will not fail at compile time.
     */
    public static int image_placeholder = 0x7f08018b;
    public static int img_placeholder = 0x7f08018c;
    public static int img_placeholder_blur = 0x7f08018d;
    /**
     * The isb_ fields below are not consecutive with this entry: 0x18e is followed by 0x192. The
     * gap holds no field in this class.
     */
    public static int indeterminate_static = 0x7f08018e;
    public static int isb_indicator_rounded_corners = 0x7f080192;
    public static int isb_indicator_square_corners = 0x7f080193;
    public static int light_gray_placeholder = 0x7f080194;
    public static int logo_dpg_account = 0x7f080196;
    public static int logo_dpg_account_night = 0x7f080197;
    public static int logo_large = 0x7f080198;
    public static int logo_large_alternative = 0x7f080199;
    public static int logo_medium = 0x7f08019b;
    public static int logo_placeholder = 0x7f08019f;
    public static int long_button = 0x7f0801a0;
    public static int long_button_text_color = 0x7f0801a1;
    public static int m3_avd_hide_password = 0x7f0801a2;
    public static int m3_avd_show_password = 0x7f0801a3;
    public static int m3_bottom_sheet_drag_handle = 0x7f0801a4;
    public static int m3_password_eye = 0x7f0801a5;
    public static int m3_popupmenu_background_overlay = 0x7f0801a6;
    public static int m3_radiobutton_ripple = 0x7f0801a7;
    public static int m3_selection_control_ripple = 0x7f0801a8;
    public static int m3_tabs_background = 0x7f0801a9;
    public static int m3_tabs_line_indicator = 0x7f0801aa;
    public static int m3_tabs_rounded_line_indicator = 0x7f0801ab;
    public static int m3_tabs_transparent_background = 0x7f0801ac;
    public static int material_cursor_drawable = 0x7f0801ad;
    public static int material_ic_calendar_black_24dp = 0x7f0801ae;
    public static int material_ic_clear_black_24dp = 0x7f0801af;
    public static int material_ic_edit_black_24dp = 0x7f0801b0;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801b1;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801b2;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801b3;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801b4;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0801b5;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0801b6;
    public static int mcdpg_car_ic_alert = 0x7f0801b7;
    public static int mcdpg_car_ic_home = 0x7f0801b8;
    public static int mcdpg_car_ic_no_network = 0x7f0801b9;
    /**
     * Each playback_ field is its own ID. The digits in the name are text only, and no numeric
     * relation between the names maps onto the IDs. 0_5 is 0x1ba and 2_0 is 0x1c0, seven
     * consecutive entries in name order.
     */
    public static int mcdpg_car_ic_playback_0_5 = 0x7f0801ba;
    public static int mcdpg_car_ic_playback_0_8 = 0x7f0801bb;
    public static int mcdpg_car_ic_playback_1_0 = 0x7f0801bc;
    public static int mcdpg_car_ic_playback_1_2 = 0x7f0801bd;
    public static int mcdpg_car_ic_playback_1_5 = 0x7f0801be;
    public static int mcdpg_car_ic_playback_1_8 = 0x7f0801bf;
    public static int mcdpg_car_ic_playback_2_0 = 0x7f0801c0;
    public static int mcdpg_car_ic_podcasts = 0x7f0801c1;
    public static int mcdpg_car_ic_radio = 0x7f0801c2;
    public static int mcdpg_car_ic_recently_played = 0x7f0801c3;
    public static int mcdpg_drawable_ad_container_bg = 0x7f0801ce;
    public static int mcdpg_drawable_clickout_background = 0x7f0801cf;
    public static int mcdpg_drawable_duration_bg = 0x7f0801d0;
    public static int mcdpg_drawable_live_indicator = 0x7f0801d1;
    public static int mcdpg_drawable_minified_ad_indicator = 0x7f0801d2;
    /**
     * The word "null" in this field's name does not make its value zero. It holds the real ID
     * 0x7f0801d3. Many Android APIs treat 0 as "no resource", and none of the IDs in this class is
     * 0.
     */
    public static int mcdpg_drawable_null = 0x7f0801d3;
    public static int mcdpg_drawable_pip_border = 0x7f0801d4;
    public static int mcdpg_drawable_pip_shader_gradient = 0x7f0801d5;
    public static int mcdpg_drawable_seekbar_background = 0x7f0801d6;
    public static int mcdpg_drawable_shader_gradient = 0x7f0801d7;
    public static int mcdpg_drawable_unmute_bg = 0x7f0801d8;
    public static int mcdpg_drawable_ziggo_play_pause_bg = 0x7f0801d9;
    public static int mcdpg_drawable_ziggo_replay_container = 0x7f0801da;
    public static int mcdpg_ic_ad_fullscreen_enter = 0x7f0801dc;
    public static int mcdpg_ic_ad_fullscreen_exit = 0x7f0801dd;
    public static int mcdpg_ic_ad_pause = 0x7f0801de;
    public static int mcdpg_ic_ad_play = 0x7f0801df;
    public static int mcdpg_ic_ad_volume_off = 0x7f0801e0;
    public static int mcdpg_ic_ad_volume_on = 0x7f0801e1;
    public static int mcdpg_ic_arrow_back = 0x7f0801e2;
    public static int mcdpg_ic_baseline_drag_indicator = 0x7f0801e3;
    public static int mcdpg_ic_bell_outline = 0x7f0801e4;
    public static int mcdpg_ic_bell_solid = 0x7f0801e5;
    public static int mcdpg_ic_chevron_down = 0x7f0801e6;
    public static int mcdpg_ic_chevron_right = 0x7f0801e7;
    public static int mcdpg_ic_clickout = 0x7f0801e8;
    public static int mcdpg_ic_close = 0x7f0801e9;
    public static int mcdpg_ic_double_arrow_down = 0x7f0801ea;
    public static int mcdpg_ic_double_arrow_up = 0x7f0801eb;
    public static int mcdpg_ic_feedback = 0x7f0801ec;
    public static int mcdpg_ic_fullscreen_enter = 0x7f0801ed;
    public static int mcdpg_ic_fullscreen_exit = 0x7f0801ee;
    public static int mcdpg_ic_icon_placeholder = 0x7f0801ef;
    public static int mcdpg_ic_lock = 0x7f0801f0;
    /**
     * The entries jump from 0x1f0 to 0x1f8 here, so consecutive fields are not always consecutive
     * IDs.
     */
    public static int mcdpg_ic_notification_dismiss = 0x7f0801f8;
    public static int mcdpg_ic_notification_forward = 0x7f0801f9;
    public static int mcdpg_ic_notification_icon = 0x7f0801fa;
    public static int mcdpg_ic_notification_pause = 0x7f0801fb;
    public static int mcdpg_ic_notification_play = 0x7f0801fc;
    public static int mcdpg_ic_notification_rewind = 0x7f0801fd;
    public static int mcdpg_ic_overlay_pause = 0x7f0801fe;
    public static int mcdpg_ic_overlay_play = 0x7f0801ff;
    public static int mcdpg_ic_overlay_stop = 0x7f080200;
    public static int mcdpg_ic_pause = 0x7f080201;
    public static int mcdpg_ic_pause_black = 0x7f080202;
    public static int mcdpg_ic_pip = 0x7f080203;
    public static int mcdpg_ic_play = 0x7f080204;
    public static int mcdpg_ic_play_black = 0x7f080205;
    public static int mcdpg_ic_podcast_bookmark_add = 0x7f080206;
    public static int mcdpg_ic_podcast_bookmark_saved = 0x7f080207;
    /**
     * Another gap: 0x207 is followed by 0x20f.
     */
    public static int mcdpg_ic_premium = 0x7f08020f;
    public static int mcdpg_ic_premium_game = 0x7f080210;
    public static int mcdpg_ic_premium_toolbar_dark_mode = 0x7f080211;
    public static int mcdpg_ic_premium_toolbar_light_mode = 0x7f080212;
    public static int mcdpg_ic_quality = 0x7f080213;
    public static int mcdpg_ic_replay = 0x7f080214;
    public static int mcdpg_ic_share = 0x7f080215;
    public static int mcdpg_ic_speedometer_fast = 0x7f080216;
    public static int mcdpg_ic_speedometer_medium = 0x7f080217;
    public static int mcdpg_ic_speedometer_slow = 0x7f080218;
    public static int mcdpg_ic_star_outline = 0x7f080219;
    public static int mcdpg_ic_star_solid = 0x7f08021a;
    public static int mcdpg_ic_stop = 0x7f08021b;
    public static int mcdpg_ic_stop_black = 0x7f08021c;
    public static int mcdpg_ic_subtitles_off = 0x7f08021d;
    public static int mcdpg_ic_subtitles_on = 0x7f08021e;
    public static int mcdpg_ic_volume_off = 0x7f08021f;
    public static int mcdpg_ic_volume_on = 0x7f080220;
    public static int mcdpg_ic_ziggo_backward = 0x7f080221;
    public static int mcdpg_ic_ziggo_fullscreen_enter = 0x7f080222;
    public static int mcdpg_ic_ziggo_fullscreen_exit = 0x7f080223;
    public static int mcdpg_ic_ziggo_pause = 0x7f080224;
    public static int mcdpg_ic_ziggo_pause_orange = 0x7f080225;
    public static int mcdpg_ic_ziggo_play = 0x7f080226;
    public static int mcdpg_ic_ziggo_play_orange = 0x7f080227;
    public static int mcdpg_ic_ziggo_volume_off = 0x7f080228;
    public static int mcdpg_ic_ziggo_volume_on = 0x7f080229;
    public static int mcdpg_media_notification_forward = 0x7f08022a;
    public static int mcdpg_media_notification_rewind = 0x7f08022b;
    /**
     * The entries skip from 0x22b to 0x23c before the mtrl_ group.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f08023c;
    public static int mtrl_checkbox_button = 0x7f08023d;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f08023e;
    public static int mtrl_checkbox_button_icon = 0x7f08023f;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080240;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080241;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080242;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080243;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080244;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080245;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f080246;
    public static int mtrl_dialog_background = 0x7f080247;
    public static int mtrl_dropdown_arrow = 0x7f080248;
    public static int mtrl_ic_arrow_drop_down = 0x7f080249;
    public static int mtrl_ic_arrow_drop_up = 0x7f08024a;
    public static int mtrl_ic_cancel = 0x7f08024b;
    public static int mtrl_ic_check_mark = 0x7f08024c;
    public static int mtrl_ic_checkbox_checked = 0x7f08024d;
    public static int mtrl_ic_checkbox_unchecked = 0x7f08024e;
    public static int mtrl_ic_error = 0x7f08024f;
    public static int mtrl_ic_indeterminate = 0x7f080250;
    public static int mtrl_navigation_bar_item_background = 0x7f080251;
    public static int mtrl_popupmenu_background = 0x7f080252;
    public static int mtrl_popupmenu_background_overlay = 0x7f080253;
    public static int mtrl_switch_thumb = 0x7f080254;
    public static int mtrl_switch_thumb_checked = 0x7f080255;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f080256;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f080257;
    public static int mtrl_switch_thumb_pressed = 0x7f080258;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f080259;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08025a;
    public static int mtrl_switch_thumb_unchecked = 0x7f08025b;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f08025c;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08025d;
    public static int mtrl_switch_track = 0x7f08025e;
    public static int mtrl_switch_track_decoration = 0x7f08025f;
    public static int mtrl_tabs_default_indicator = 0x7f080260;
    public static int navigation_empty_icon = 0x7f080262;
    public static int notification_action_background = 0x7f080263;
    public static int notification_bg = 0x7f080264;
    public static int notification_bg_low = 0x7f080265;
    public static int notification_bg_low_normal = 0x7f080266;
    public static int notification_bg_low_pressed = 0x7f080267;
    public static int notification_bg_normal = 0x7f080268;
    public static int notification_bg_normal_pressed = 0x7f080269;
    public static int notification_icon_background = 0x7f08026a;
    public static int notification_oversize_large_icon_bg = 0x7f08026b;
    public static int notification_template_icon_bg = 0x7f08026c;
    public static int notification_template_icon_low_bg = 0x7f08026d;
    public static int notification_tile_bg = 0x7f08026e;
    public static int notify_panel_notification_icon_bg = 0x7f08026f;
    public static int preference_list_divider_material = 0x7f080278;
    public static int preview_image_placeholder = 0x7f080279;
    /**
     * The jump from 0x279 to 0x35d leaves 227 entry numbers with no field here. Lookups by
     * computed offset from a nearby field would land on unnamed resources.
     */
    public static int rocket_launch = 0x7f08035d;
    public static int rounded_corners = 0x7f08035e;
    public static int rounded_layout = 0x7f08035f;
    /**
     * test_level_drawable is an ordinary entry with ID 0x7f080379. Nothing in this class treats it
     * differently from the others.
     */
    public static int test_level_drawable = 0x7f080379;
    public static int tooltip_frame_dark = 0x7f08037a;
    public static int tooltip_frame_light = 0x7f08037b;
    public static int ub_arrow_drop_down = 0x7f08037d;
    public static int ub_banner_shadow_bottom = 0x7f08037e;
    public static int ub_banner_shadow_bottom_line = 0x7f08037f;
    public static int ub_banner_shadow_top = 0x7f080380;
    public static int ub_banner_shadow_top_line = 0x7f080381;
    public static int ub_button_screenshot_add = 0x7f080382;
    public static int ub_checkbox_mark = 0x7f080383;
    public static int ub_checkbox_selected = 0x7f080384;
    public static int ub_checkbox_unselected = 0x7f080385;
    public static int ub_color_picker_item = 0x7f080386;
    public static int ub_ic_camera = 0x7f080387;
    public static int ub_ic_check_confirm = 0x7f080388;
    public static int ub_ic_close = 0x7f080389;
    public static int ub_ic_pencil = 0x7f08038a;
    public static int ub_ic_photo_gallery = 0x7f08038b;
    public static int ub_ic_trash = 0x7f08038c;
    public static int ub_ic_trash_close = 0x7f08038d;
    public static int ub_ic_trash_open = 0x7f08038e;
    public static int ub_ic_undo = 0x7f08038f;
    public static int ub_marker_color = 0x7f080390;
    public static int ub_marker_inactive = 0x7f080391;
    public static int ub_marker_outline = 0x7f080392;
    /**
     * The five mood fields take consecutive IDs, 0x393 through 0x397, and the bmp variants
     * continue at 0x398 through 0x39c. Arithmetic such as ub_mood_1 + (n - 1) yields ub_mood_n
     * only while that ordering holds. Nothing enforces it here, so selecting by field name stays
     * correct if entries are added or reordered.
     */
    public static int ub_mood_1 = 0x7f080393;
    public static int ub_mood_2 = 0x7f080394;
    public static int ub_mood_3 = 0x7f080395;
    public static int ub_mood_4 = 0x7f080396;
    public static int ub_mood_5 = 0x7f080397;
    public static int ub_mood_bmp_1 = 0x7f080398;
    public static int ub_mood_bmp_2 = 0x7f080399;
    public static int ub_mood_bmp_3 = 0x7f08039a;
    public static int ub_mood_bmp_4 = 0x7f08039b;
    public static int ub_mood_bmp_5 = 0x7f08039c;
    public static int ub_pencil_color = 0x7f08039d;
    public static int ub_pencil_inactive = 0x7f08039e;
    public static int ub_pencil_outline = 0x7f08039f;
    public static int ub_shape_oval = 0x7f0803a0;
    public static int ub_slider_view_thumb = 0x7f0803a1;
    public static int ub_star_bar = 0x7f0803a2;
    public static int ub_star_blank = 0x7f0803a3;
    public static int ub_star_empty = 0x7f0803a4;
    /**
     * This is the highest ID shown, 0x7f0803a5. Its entry index is 0x3a5, which is 933, well
     * within the 16-bit entry range.
     */
    public static int ub_star_full = 0x7f0803a5;
}
