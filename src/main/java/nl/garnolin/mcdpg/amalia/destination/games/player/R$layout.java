package nl.garnolin.mcdpg.amalia.destination.games.player;

/**
 * Holds layout resource IDs as int fields, one per layout file. Each value has to agree with the
 * compiled resource table, or inflating by that ID loads the wrong layout or fails.
 */
public abstract class R$layout {
    /**
     * The layout IDs share one high-order prefix and rise by one per entry in name order. For
     * example abc_action_bar_title_item is 2131623936 and the next entry is 2131623937.
     */
    public static int abc_action_bar_title_item = 2131623936;
    public static int abc_action_bar_up_container = 2131623937;
    public static int abc_action_menu_item_layout = 2131623938;
    public static int abc_action_menu_layout = 2131623939;
    public static int abc_action_mode_bar = 2131623940;
    public static int abc_action_mode_close_item_material = 2131623941;
    public static int abc_activity_chooser_view = 2131623942;
    public static int abc_activity_chooser_view_list_item = 2131623943;
    public static int abc_alert_dialog_button_bar_material = 2131623944;
    public static int abc_alert_dialog_material = 2131623945;
    public static int abc_alert_dialog_title_material = 2131623946;
    public static int abc_cascading_menu_item_layout = 2131623947;
    public static int abc_dialog_title_material = 2131623948;
    public static int abc_expanded_menu_layout = 2131623949;
    public static int abc_list_menu_item_checkbox = 2131623950;
    public static int abc_list_menu_item_icon = 2131623951;
    public static int abc_list_menu_item_layout = 2131623952;
    public static int abc_list_menu_item_radio = 2131623953;
    public static int abc_popup_menu_header_item_layout = 2131623954;
    public static int abc_popup_menu_item_layout = 2131623955;
    public static int abc_screen_content_include = 2131623956;
    public static int abc_screen_simple = 2131623957;
    public static int abc_screen_simple_overlay_action_mode = 2131623958;
    public static int abc_screen_toolbar = 2131623959;
    public static int abc_search_dropdown_item_icons_2line = 2131623960;
    public static int abc_search_view = 2131623961;
    public static int abc_select_dialog_material = 2131623962;
    public static int abc_tooltip = 2131623963;
    /**
     * The numbering jumps here, from 2131623963 to 2131623986, so IDs in this type are not
     * contiguous. Code must not compute one ID from another by adding an offset.
     */
    public static int balloon_layout_body = 2131623986;
    public static int balloon_layout_overlay = 2131623987;
    public static int browser_actions_context_menu_page = 2131623990;
    public static int browser_actions_context_menu_row = 2131623991;
    public static int custom_dialog = 2131624002;
    public static int design_bottom_navigation_item = 2131624004;
    public static int design_bottom_sheet_dialog = 2131624005;
    public static int design_layout_snackbar = 2131624006;
    public static int design_layout_snackbar_include = 2131624007;
    public static int design_layout_tab_icon = 2131624008;
    public static int design_layout_tab_text = 2131624009;
    public static int design_menu_item_action_area = 2131624010;
    public static int design_navigation_item = 2131624011;
    public static int design_navigation_item_header = 2131624012;
    public static int design_navigation_item_separator = 2131624013;
    public static int design_navigation_item_subheader = 2131624014;
    public static int design_navigation_menu = 2131624015;
    public static int design_navigation_menu_item = 2131624016;
    public static int design_text_input_end_icon = 2131624017;
    public static int design_text_input_start_icon = 2131624018;
    public static int exo_legacy_player_control_view = 2131624019;
    public static int exo_list_divider = 2131624020;
    public static int exo_player_control_ffwd_button = 2131624021;
    public static int exo_player_control_rewind_button = 2131624022;
    public static int exo_player_control_view = 2131624023;
    public static int exo_player_view = 2131624024;
    public static int exo_styled_settings_list = 2131624025;
    public static int exo_styled_settings_list_item = 2131624026;
    public static int exo_styled_sub_settings_list_item = 2131624027;
    public static int exo_track_selection_dialog = 2131624028;
    public static int expand_button = 2131624029;
    public static int fragment_error_message = 2131624037;
    public static int fragment_why_this_ad = 2131624043;
    public static int image_frame = 2131624045;
    public static int ime_base_split_test_activity = 2131624046;
    public static int ime_secondary_split_test_activity = 2131624047;
    public static int m3_alert_dialog = 2131624051;
    public static int m3_alert_dialog_actions = 2131624052;
    public static int m3_alert_dialog_title = 2131624053;
    public static int m3_auto_complete_simple_item = 2131624054;
    public static int m3_side_sheet_dialog = 2131624055;
    public static int material_chip_input_combo = 2131624056;
    public static int material_clock_display = 2131624057;
    public static int material_clock_display_divider = 2131624058;
    public static int material_clock_period_toggle = 2131624059;
    public static int material_clock_period_toggle_land = 2131624060;
    public static int material_clockface_textview = 2131624061;
    public static int material_clockface_view = 2131624062;
    public static int material_radial_view_group = 2131624063;
    public static int material_textinput_timepicker = 2131624064;
    public static int material_time_chip = 2131624065;
    public static int material_time_input = 2131624066;
    public static int material_timepicker = 2131624067;
    public static int material_timepicker_dialog = 2131624068;
    public static int material_timepicker_textinput_display = 2131624069;
    /**
     * Entries with the mcdpg prefix sit among library layouts in a single sorted sequence.
     * Renaming one moves it in the order and can change its number.
     */
    public static int mcdpg_activity_amalia_fullscreen_rework = 2131624070;
    public static int mcdpg_activity_auth_gate = 2131624071;
    public static int mcdpg_activity_game_publication_verifier = 2131624073;
    public static int mcdpg_ad_renderer_container = 2131624077;
    public static int mcdpg_ad_skin_embed = 2131624078;
    public static int mcdpg_ad_skin_video_v2 = 2131624079;
    public static int mcdpg_ad_videoview_container = 2131624080;
    public static int mcdpg_clickout_view = 2131624081;
    public static int mcdpg_content_controls_skin_default = 2131624082;
    public static int mcdpg_content_controls_skin_ziggo = 2131624083;
    public static int mcdpg_controlled_videoview_container = 2131624084;
    public static int mcdpg_controls_container_amalia = 2131624085;
    public static int mcdpg_controls_preview_amalia = 2131624086;
    public static int mcdpg_error_view = 2131624087;
    public static int mcdpg_holder_loading = 2131624088;
    public static int mcdpg_idle_view = 2131624092;
    public static int mcdpg_preview_videoview_container = 2131624094;
    public static int mcdpg_reco_overlay_view = 2131624095;
    public static int mcdpg_reco_tile = 2131624096;
    public static int mcdpg_track_picker = 2131624097;
    public static int mcdpg_track_picker_entry = 2131624098;
    public static int mcdpg_videoview_container = 2131624099;
    public static int mcdpg_view_seekbar_indicator = 2131624103;
    public static int mtrl_alert_dialog = 2131624106;
    public static int mtrl_alert_dialog_actions = 2131624107;
    public static int mtrl_alert_dialog_title = 2131624108;
    public static int mtrl_alert_select_dialog_item = 2131624109;
    public static int mtrl_alert_select_dialog_multichoice = 2131624110;
    public static int mtrl_alert_select_dialog_singlechoice = 2131624111;
    public static int mtrl_auto_complete_simple_item = 2131624112;
    public static int mtrl_calendar_day = 2131624113;
    public static int mtrl_calendar_day_of_week = 2131624114;
    public static int mtrl_calendar_days_of_week = 2131624115;
    public static int mtrl_calendar_horizontal = 2131624116;
    public static int mtrl_calendar_month = 2131624117;
    public static int mtrl_calendar_month_labeled = 2131624118;
    public static int mtrl_calendar_month_navigation = 2131624119;
    public static int mtrl_calendar_months = 2131624120;
    public static int mtrl_calendar_vertical = 2131624121;
    public static int mtrl_calendar_year = 2131624122;
    public static int mtrl_layout_snackbar = 2131624123;
    public static int mtrl_layout_snackbar_include = 2131624124;
    public static int mtrl_navigation_rail_item = 2131624125;
    public static int mtrl_picker_actions = 2131624126;
    public static int mtrl_picker_dialog = 2131624127;
    public static int mtrl_picker_fullscreen = 2131624128;
    public static int mtrl_picker_header_dialog = 2131624129;
    public static int mtrl_picker_header_fullscreen = 2131624130;
    public static int mtrl_picker_header_selection_text = 2131624131;
    public static int mtrl_picker_header_title_text = 2131624132;
    public static int mtrl_picker_header_toggle = 2131624133;
    public static int mtrl_picker_text_input_date = 2131624134;
    public static int mtrl_picker_text_input_date_range = 2131624135;
    public static int mtrl_search_bar = 2131624136;
    public static int mtrl_search_view = 2131624137;
    public static int notification_action = 2131624138;
    public static int notification_action_tombstone = 2131624139;
    public static int notification_media_action = 2131624140;
    public static int notification_media_cancel_action = 2131624141;
    public static int notification_template_big_media = 2131624142;
    public static int notification_template_big_media_custom = 2131624143;
    public static int notification_template_big_media_narrow = 2131624144;
    public static int notification_template_big_media_narrow_custom = 2131624145;
    public static int notification_template_custom_big = 2131624146;
    public static int notification_template_icon_group = 2131624147;
    public static int notification_template_lines_media = 2131624148;
    public static int notification_template_media = 2131624149;
    public static int notification_template_media_custom = 2131624150;
    public static int notification_template_part_chronometer = 2131624151;
    public static int notification_template_part_time = 2131624152;
    public static int preference = 2131624153;
    public static int preference_category = 2131624154;
    public static int preference_category_material = 2131624155;
    public static int preference_dialog_edittext = 2131624156;
    public static int preference_dropdown = 2131624157;
    public static int preference_dropdown_material = 2131624158;
    public static int preference_information = 2131624159;
    public static int preference_information_material = 2131624160;
    public static int preference_list_fragment = 2131624161;
    public static int preference_material = 2131624162;
    public static int preference_recyclerview = 2131624163;
    public static int preference_widget_checkbox = 2131624164;
    public static int preference_widget_seekbar = 2131624165;
    public static int preference_widget_seekbar_material = 2131624166;
    public static int preference_widget_switch = 2131624167;
    public static int preference_widget_switch_compat = 2131624168;
    /**
     * The gap from 2131624168 to 2131624267 means about a hundred layout IDs in this range have no
     * field here.
     */
    public static int select_dialog_item_material = 2131624267;
    public static int select_dialog_multichoice_material = 2131624268;
    public static int select_dialog_singlechoice_material = 2131624269;
    public static int support_simple_spinner_dropdown_item = 2131624271;
}
