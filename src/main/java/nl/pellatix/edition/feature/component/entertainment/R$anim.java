package nl.pellatix.edition.feature.component.entertainment;

/**
 * Holds the integer IDs of the animation resources visible to this module, one static field per
 * animation file. Code passes these IDs to the Android resource APIs rather than using file names
 * directly. The values follow the Android resource ID layout, 0xPPTTEEEE: package 0x7f, type 0x01
 * for this class, then an entry index. The fields are not final, so the build can assign the real
 * IDs for the app that includes the module instead of inlining these values into callers.
 */
public abstract class R$anim {

    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * The balloon_ entries come as groups named by motion and side, for example heartbeat_left,
     * heartbeat_right, heartbeat_top and heartbeat_bottom. Code that picks one by direction must
     * still find all four when any of them is renamed or removed.
     */
    public static int balloon_dispose_center = 0x7f01000c;
    public static int balloon_elastic_center = 0x7f01000d;
    public static int balloon_fade = 0x7f01000e;
    public static int balloon_fade_in = 0x7f01000f;
    public static int balloon_fade_out = 0x7f010010;
    public static int balloon_heartbeat_bottom = 0x7f010011;
    public static int balloon_heartbeat_center = 0x7f010012;
    public static int balloon_heartbeat_left = 0x7f010013;
    public static int balloon_heartbeat_right = 0x7f010014;
    public static int balloon_heartbeat_top = 0x7f010015;
    public static int balloon_none_in = 0x7f010016;
    public static int balloon_none_out = 0x7f010017;
    public static int balloon_overshoot_center = 0x7f010018;
    public static int balloon_shake_bottom = 0x7f010019;
    public static int balloon_shake_left = 0x7f01001a;
    public static int balloon_shake_right = 0x7f01001b;
    public static int balloon_shake_top = 0x7f01001c;
    public static int balloon_show_down_center = 0x7f01001d;
    public static int balloon_show_up_center = 0x7f01001e;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001f;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010020;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010021;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010022;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010023;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010024;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010025;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010026;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010027;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010028;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010029;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01002a;
    public static int design_bottom_sheet_slide_in = 0x7f01002b;
    public static int design_bottom_sheet_slide_out = 0x7f01002c;
    public static int design_snackbar_in = 0x7f01002d;
    public static int design_snackbar_out = 0x7f01002e;
    public static int fade_in = 0x7f01002f;
    public static int fade_in_fast = 0x7f010030;
    public static int fade_in_slide_in_10_percent_bottom = 0x7f010031;
    public static int fade_in_slide_in_5_percent_right = 0x7f010032;
    public static int fade_out = 0x7f010033;
    public static int fade_out_fast = 0x7f010034;
    public static int fade_out_slide_out_10_percent_bottom = 0x7f010035;
    public static int fade_out_slide_out_5_percent_right = 0x7f010036;
    public static int fragment_fast_out_extra_slow_in = 0x7f010037;
    public static int hold_position = 0x7f010038;
    /**
     * This field is named only interpolator. Lookups by name have to use exactly that name, so
     * renaming it to something more specific breaks them.
     */
    public static int interpolator = 0x7f010039;
    public static int linear_indeterminate_line1_head_interpolator = 0x7f01003a;
    public static int linear_indeterminate_line1_tail_interpolator = 0x7f01003b;
    public static int linear_indeterminate_line2_head_interpolator = 0x7f01003c;
    public static int linear_indeterminate_line2_tail_interpolator = 0x7f01003d;
    public static int m3_bottom_sheet_slide_in = 0x7f01003e;
    public static int m3_bottom_sheet_slide_out = 0x7f01003f;
    public static int m3_motion_fade_enter = 0x7f010040;
    public static int m3_motion_fade_exit = 0x7f010041;
    public static int m3_side_sheet_enter_from_left = 0x7f010042;
    public static int m3_side_sheet_enter_from_right = 0x7f010043;
    public static int m3_side_sheet_exit_to_left = 0x7f010044;
    public static int m3_side_sheet_exit_to_right = 0x7f010045;
    public static int mcdpg_slide_in_down = 0x7f010046;
    public static int mcdpg_slide_in_up = 0x7f010047;
    public static int mcdpg_slide_out_down = 0x7f010048;
    public static int mcdpg_slide_out_up = 0x7f010049;
    public static int mtrl_bottom_sheet_slide_in = 0x7f01004a;
    public static int mtrl_bottom_sheet_slide_out = 0x7f01004b;
    public static int mtrl_card_lowers_interpolator = 0x7f01004c;
    /**
     * Entry indices go from 0x004c straight to 0x0050, and also skip 0x005b further down. IDs are
     * therefore not contiguous, and nothing may compute one ID by adding an offset to another.
     */
    public static int slide_down = 0x7f010050;
    public static int slide_in_from_bottom = 0x7f010051;
    public static int slide_in_from_left = 0x7f010052;
    public static int slide_in_from_right = 0x7f010053;
    public static int slide_in_left = 0x7f010054;
    public static int slide_out_right = 0x7f010055;
    public static int slide_out_to_bottom = 0x7f010056;
    public static int slide_out_to_left = 0x7f010057;
    public static int slide_out_to_right = 0x7f010058;
    public static int slide_up = 0x7f010059;
    public static int still = 0x7f01005a;
    public static int ub_bottom_banner_enter = 0x7f01005c;
    public static int ub_bottom_banner_exit = 0x7f01005d;
    public static int ub_bottom_dialog_enter = 0x7f01005e;
    public static int ub_bottom_dialog_exit = 0x7f01005f;
    public static int ub_fade_out = 0x7f010060;
    public static int ub_top_banner_enter = 0x7f010061;
    public static int ub_top_banner_exit = 0x7f010062;
    public static int ub_top_dialog_enter = 0x7f010063;
    public static int ub_top_dialog_exit = 0x7f010064;
    public static int zoom_in_fade_out = 0x7f010065;
    public static int zoom_out_fade_out = 0x7f010066;
}
