package nl.pellatix.edition;

import androidx.annotation.IdRes;

/**
 * R$id is a table of view id resources for the nl.pellatix.edition package. It has one public
 * static int per name and nothing else. It is abstract and has no instance members, so it is only
 * read through its statics. The fields are not final, so none of them is a constant expression.
 * They cannot be case labels in a switch and have to be compared with == in if/else chains. Any
 * assignment to one is seen by every later reader in the process.
 */
public abstract class R$id {
    /**
     * The values form one dense run. They start here at 2131427328 and rise by exactly one per
     * field down to zoom at 2131428887, so 2131428887 − 2131427328 + 1 = 1560 ids, with no gaps
     * and no repeats. Field order is plain character order of the names: digits, then uppercase,
     * then underscore, then lowercase. A name's position in that order fixes its value; AdLayout
     * is second, so it is 2131427329. Refer to views only through these fields. A name added in
     * the middle can keep the run dense and sorted only if every later value moves.
     */
    public static int ALT = 2131427328;

    @IdRes
    public static int AdLayout = 2131427329;

    /**
     * All-uppercase names sort before every lowercase one, which is why BOTTOM_END and its
     * neighbours sit at the head of the table. They are separate ids from the lowercase bottom
     * (2131427475), end, start and top. Names are case-sensitive, so a lookup with one never
     * matches a view declared with another.
     */
    @IdRes
    public static int BOTTOM_END = 2131427330;

    @IdRes
    public static int BOTTOM_START = 2131427331;

    @IdRes
    public static int CTRL = 2131427332;

    @IdRes
    public static int FUNCTION = 2131427333;

    @IdRes
    public static int META = 2131427334;

    @IdRes
    public static int NO_DEBUG = 2131427335;

    @IdRes
    public static int SHIFT = 2131427336;

    @IdRes
    public static int SHOW_ALL = 2131427337;

    @IdRes
    public static int SHOW_PATH = 2131427338;

    @IdRes
    public static int SHOW_PROGRESS = 2131427339;

    @IdRes
    public static int SYM = 2131427340;

    @IdRes
    public static int TOP_END = 2131427341;

    @IdRes
    public static int TOP_START = 2131427342;

    @IdRes
    public static int accelerate = 2131427343;

    @IdRes
    public static int accessibility_action_clickable_span = 2131427344;

    /**
     * The thirty-two accessibility_custom_action_N ids follow string order, not numeric order: _0,
     * _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So _2 is 2131427357, one above
     * _19 at 2131427356, and _0 + 2 = 2131427347 is _10, not _2. Code that maps an action index to
     * an id has to list the fields by name rather than add the index to the first one.
     */
    @IdRes
    public static int accessibility_custom_action_0 = 2131427345;

    @IdRes
    public static int accessibility_custom_action_1 = 2131427346;

    @IdRes
    public static int accessibility_custom_action_10 = 2131427347;

    @IdRes
    public static int accessibility_custom_action_11 = 2131427348;

    @IdRes
    public static int accessibility_custom_action_12 = 2131427349;

    @IdRes
    public static int accessibility_custom_action_13 = 2131427350;

    @IdRes
    public static int accessibility_custom_action_14 = 2131427351;

    @IdRes
    public static int accessibility_custom_action_15 = 2131427352;

    @IdRes
    public static int accessibility_custom_action_16 = 2131427353;

    @IdRes
    public static int accessibility_custom_action_17 = 2131427354;

    @IdRes
    public static int accessibility_custom_action_18 = 2131427355;

    @IdRes
    public static int accessibility_custom_action_19 = 2131427356;

    @IdRes
    public static int accessibility_custom_action_2 = 2131427357;

    @IdRes
    public static int accessibility_custom_action_20 = 2131427358;

    @IdRes
    public static int accessibility_custom_action_21 = 2131427359;

    @IdRes
    public static int accessibility_custom_action_22 = 2131427360;

    @IdRes
    public static int accessibility_custom_action_23 = 2131427361;

    @IdRes
    public static int accessibility_custom_action_24 = 2131427362;

    @IdRes
    public static int accessibility_custom_action_25 = 2131427363;

    @IdRes
    public static int accessibility_custom_action_26 = 2131427364;

    @IdRes
    public static int accessibility_custom_action_27 = 2131427365;

    @IdRes
    public static int accessibility_custom_action_28 = 2131427366;

    @IdRes
    public static int accessibility_custom_action_29 = 2131427367;

    @IdRes
    public static int accessibility_custom_action_3 = 2131427368;

    @IdRes
    public static int accessibility_custom_action_30 = 2131427369;

    @IdRes
    public static int accessibility_custom_action_31 = 2131427370;

    @IdRes
    public static int accessibility_custom_action_4 = 2131427371;

    @IdRes
    public static int accessibility_custom_action_5 = 2131427372;

    @IdRes
    public static int accessibility_custom_action_6 = 2131427373;

    @IdRes
    public static int accessibility_custom_action_7 = 2131427374;

    @IdRes
    public static int accessibility_custom_action_8 = 2131427375;

    @IdRes
    public static int accessibility_custom_action_9 = 2131427376;

    /**
     * A digit sorts before any letter, so action0 (2131427377) comes just before actionDown
     * (2131427378).
     */
    @IdRes
    public static int action0 = 2131427377;

    /**
     * An underscore sorts after every uppercase letter, so actionDown, actionDownUp and actionUp
     * come before action_bar even though they share the same prefix. The same rule puts
     * cnvActivityConstraintLayout ahead of cnv_darkmode_overlay and imageView_ names ahead of
     * image_attribution.
     */
    @IdRes
    public static int actionDown = 2131427378;

    @IdRes
    public static int actionDownUp = 2131427379;

    @IdRes
    public static int actionUp = 2131427380;

    @IdRes
    public static int action_bar = 2131427381;

    @IdRes
    public static int action_bar_activity_content = 2131427382;

    @IdRes
    public static int action_bar_container = 2131427383;

    @IdRes
    public static int action_bar_root = 2131427384;

    @IdRes
    public static int action_bar_spinner = 2131427385;

    @IdRes
    public static int action_bar_subtitle = 2131427386;

    @IdRes
    public static int action_bar_title = 2131427387;

    @IdRes
    public static int action_browser_open = 2131427388;

    @IdRes
    public static int action_container = 2131427389;

    @IdRes
    public static int action_context_bar = 2131427390;

    @IdRes
    public static int action_copy = 2131427391;

    @IdRes
    public static int action_divider = 2131427392;

    @IdRes
    public static int action_image = 2131427393;

    @IdRes
    public static int action_menu_divider = 2131427394;

    @IdRes
    public static int action_menu_presenter = 2131427395;

    @IdRes
    public static int action_mode_bar = 2131427396;

    @IdRes
    public static int action_mode_bar_stub = 2131427397;

    @IdRes
    public static int action_mode_close_button = 2131427398;

    @IdRes
    public static int action_reload = 2131427399;

    @IdRes
    public static int action_text = 2131427400;

    @IdRes
    public static int action_webview_back = 2131427401;

    @IdRes
    public static int actions = 2131427402;

    @IdRes
    public static int activity_chooser_view_content = 2131427403;

    @IdRes
    public static int activity_getfeedbackunity_form_container = 2131427404;

    /**
     * The five adContainer ids run 2131427405 to 2131427409, and the ad_ ids follow from
     * 2131427410. AdLayout, which differs only by its capital A, sits near the top at 2131427329,
     * because case decides the sort before any later letter does.
     */
    @IdRes
    public static int adContainer = 2131427405;

    @IdRes
    public static int adContainerAd = 2131427406;

    @IdRes
    public static int adContainerLabelTextView = 2131427407;

    @IdRes
    public static int adContainerTitleBarrier = 2131427408;

    @IdRes
    public static int adContainerTitleTextView = 2131427409;

    @IdRes
    public static int ad_controls = 2131427410;

    @IdRes
    public static int ad_overlay_container = 2131427411;

    @IdRes
    public static int ad_playback_controls_container = 2131427412;

    @IdRes
    public static int ad_skin_container = 2131427413;

    @IdRes
    public static int ad_skin_fullscreen = 2131427414;

    @IdRes
    public static int ad_skin_mute = 2131427415;

    @IdRes
    public static int ad_skin_play_pause = 2131427416;

    @IdRes
    public static int ad_video_view_container = 2131427417;

    @IdRes
    public static int add = 2131427418;

    @IdRes
    public static int adjust_height = 2131427419;

    @IdRes
    public static int adjust_width = 2131427420;

    @IdRes
    public static int alertTitle = 2131427421;

    @IdRes
    public static int alignBounds = 2131427422;

    @IdRes
    public static int alignMargins = 2131427423;

    @IdRes
    public static int aligned = 2131427424;

    @IdRes
    public static int all = 2131427425;

    @IdRes
    public static int allStates = 2131427426;

    @IdRes
    public static int all_brands = 2131427427;

    @IdRes
    public static int always = 2131427428;

    @IdRes
    public static int androidx_compose_ui_view_composition_context = 2131427429;

    @IdRes
    public static int androidx_window_activity_scope = 2131427430;

    @IdRes
    public static int animateToEnd = 2131427431;

    @IdRes
    public static int animateToStart = 2131427432;

    @IdRes
    public static int antiClockwise = 2131427433;

    @IdRes
    public static int anticipate = 2131427434;

    @IdRes
    public static int arc = 2131427435;

    @IdRes
    public static int asConfigured = 2131427436;

    @IdRes
    public static int async = 2131427437;

    @IdRes
    public static int audio_indicator_icon = 2131427438;

    @IdRes
    public static int auto = 2131427439;

    @IdRes
    public static int autoComplete = 2131427440;

    @IdRes
    public static int autoCompleteToEnd = 2131427441;

    @IdRes
    public static int autoCompleteToStart = 2131427442;

    @IdRes
    public static int automatic = 2131427443;

    @IdRes
    public static int background = 2131427444;

    @IdRes
    public static int background_card = 2131427445;

    @IdRes
    public static int background_image = 2131427446;

    @IdRes
    public static int background_image_shade = 2131427447;

    @IdRes
    public static int balloon = 2131427448;

    @IdRes
    public static int balloonOverlayView = 2131427449;

    @IdRes
    public static int balloon_arrow = 2131427450;

    @IdRes
    public static int balloon_card = 2131427451;

    @IdRes
    public static int balloon_content = 2131427452;

    @IdRes
    public static int balloon_text = 2131427453;

    @IdRes
    public static int balloon_wrapper = 2131427454;

    @IdRes
    public static int banner_body = 2131427455;

    @IdRes
    public static int banner_container = 2131427456;

    @IdRes
    public static int banner_content_root = 2131427457;

    @IdRes
    public static int banner_contour = 2131427458;

    @IdRes
    public static int banner_image = 2131427459;

    @IdRes
    public static int banner_root = 2131427460;

    @IdRes
    public static int banner_title = 2131427461;

    @IdRes
    public static int bar = 2131427462;

    @IdRes
    public static int barrier = 2131427463;

    @IdRes
    public static int baseline = 2131427464;

    @IdRes
    public static int beginOnFirstDraw = 2131427465;

    @IdRes
    public static int beginning = 2131427466;

    @IdRes
    public static int bestChoice = 2131427467;

    @IdRes
    public static int big_play_button = 2131427468;

    @IdRes
    public static int binding_reference = 2131427469;

    @IdRes
    public static int blocking = 2131427470;

    @IdRes
    public static int body = 2131427471;

    @IdRes
    public static int body_scroll = 2131427472;

    @IdRes
    public static int bookmark_separator = 2131427473;

    @IdRes
    public static int bookmark_status = 2131427474;

    @IdRes
    public static int bottom = 2131427475;

    @IdRes
    public static int bottom_bar = 2131427476;

    @IdRes
    public static int bottom_info_bar = 2131427477;

    @IdRes
    public static int bottom_snack_bar = 2131427478;

    @IdRes
    public static int bounce = 2131427479;

    @IdRes
    public static int bounceBoth = 2131427480;

    @IdRes
    public static int bounceEnd = 2131427481;

    @IdRes
    public static int bounceStart = 2131427482;

    @IdRes
    public static int browser_actions_header_text = 2131427483;

    @IdRes
    public static int browser_actions_menu_item_icon = 2131427484;

    @IdRes
    public static int browser_actions_menu_item_text = 2131427485;

    @IdRes
    public static int browser_actions_menu_items = 2131427486;

    @IdRes
    public static int browser_actions_menu_view = 2131427487;

    @IdRes
    public static int browser_back = 2131427488;

    @IdRes
    public static int browser_forward = 2131427489;

    @IdRes
    public static int browser_refresh = 2131427490;

    @IdRes
    public static int browser_toolbar = 2131427491;

    @IdRes
    public static int button = 2131427492;

    @IdRes
    public static int buttonPanel = 2131427493;

    @IdRes
    public static int button_container = 2131427494;

    @IdRes
    public static int button_continue = 2131427495;

    @IdRes
    public static int buttons_line = 2131427496;

    @IdRes
    public static int cache_measures = 2131427497;

    @IdRes
    public static int callMeasure = 2131427498;

    @IdRes
    public static int cancel_action = 2131427499;

    @IdRes
    public static int cancel_button = 2131427500;

    @IdRes
    public static int card_content_root = 2131427501;

    @IdRes
    public static int card_root = 2131427502;

    @IdRes
    public static int card_view = 2131427503;

    @IdRes
    public static int carryVelocity = 2131427504;

    @IdRes
    public static int center = 2131427505;

    @IdRes
    public static int centerCrop = 2131427506;

    @IdRes
    public static int centerInside = 2131427507;

    @IdRes
    public static int center_horizontal = 2131427508;

    @IdRes
    public static int center_vertical = 2131427509;

    @IdRes
    public static int chain = 2131427510;

    /**
     * A name that is a prefix of another sorts first, and a digit sorts before a letter. That
     * gives chain 2131427510, chain2 2131427511, chains 2131427512.
     */
    @IdRes
    public static int chain2 = 2131427511;

    @IdRes
    public static int chains = 2131427512;

    @IdRes
    public static int checkbox = 2131427513;

    @IdRes
    public static int checkbox_selected_border = 2131427514;

    @IdRes
    public static int checkbox_selected_filling = 2131427515;

    @IdRes
    public static int checkbox_unselected_border = 2131427516;

    @IdRes
    public static int checkbox_unselected_filling = 2131427517;

    @IdRes
    public static int checked = 2131427518;

    @IdRes
    public static int chronometer = 2131427519;

    @IdRes
    public static int circle_center = 2131427520;

    @IdRes
    public static int circular_bubble = 2131427521;

    @IdRes
    public static int clear_text = 2131427522;

    @IdRes
    public static int clickout = 2131427523;

    @IdRes
    public static int clickout_button = 2131427524;

    @IdRes
    public static int clickout_icon = 2131427525;

    @IdRes
    public static int clickout_text = 2131427526;

    @IdRes
    public static int clip_horizontal = 2131427527;

    @IdRes
    public static int clip_vertical = 2131427528;

    @IdRes
    public static int clockwise = 2131427529;

    @IdRes
    public static int close = 2131427530;

    @IdRes
    public static int closeButton = 2131427531;

    @IdRes
    public static int closest = 2131427532;

    @IdRes
    public static int cnvActivityConstraintLayout = 2131427533;

    @IdRes
    public static int cnvArticleDetailsToolbar = 2131427534;

    @IdRes
    public static int cnv_darkmode_overlay = 2131427535;

    @IdRes
    public static int cnv_page_fragment_container = 2131427536;

    @IdRes
    public static int coil_request_manager = 2131427537;

    @IdRes
    public static int collapseActionView = 2131427538;

    @IdRes
    public static int collapse_button = 2131427539;

    @IdRes
    public static int component_subscription_info = 2131427540;

    @IdRes
    public static int compose_container = 2131427541;

    @IdRes
    public static int compose_view_saveable_id_tag = 2131427542;

    @IdRes
    public static int compress = 2131427543;

    @IdRes
    public static int confirm = 2131427544;

    @IdRes
    public static int confirm_button = 2131427545;

    @IdRes
    public static int constraint = 2131427546;

    @IdRes
    public static int constraint_container = 2131427547;

    @IdRes
    public static int consume_window_insets_tag = 2131427548;

    @IdRes
    public static int container = 2131427549;

    @IdRes
    public static int container_buttons = 2131427550;

    @IdRes
    public static int content = 2131427551;

    @IdRes
    public static int contentPanel = 2131427552;

    @IdRes
    public static int contiguous = 2131427553;

    @IdRes
    public static int continuousVelocity = 2131427554;

    @IdRes
    public static int control_play_pause = 2131427555;

    @IdRes
    public static int control_play_pause_retry = 2131427556;

    @IdRes
    public static int control_position_duration = 2131427557;

    @IdRes
    public static int control_seekbar = 2131427558;

    @IdRes
    public static int controls = 2131427559;

    @IdRes
    public static int controls_container = 2131427560;

    @IdRes
    public static int coordinator = 2131427561;

    @IdRes
    public static int cos = 2131427562;

    @IdRes
    public static int counterclockwise = 2131427563;

    @IdRes
    public static int cradle = 2131427564;

    @IdRes
    public static int currentState = 2131427565;

    @IdRes
    public static int custom = 2131427566;

    @IdRes
    public static int customPanel = 2131427567;

    @IdRes
    public static int custom_background = 2131427568;

    @IdRes
    public static int cut = 2131427569;

    @IdRes
    public static int dark = 2131427570;

    @IdRes
    public static int darkmode_compose_view = 2131427571;

    @IdRes
    public static int darkmode_overlay = 2131427572;

    @IdRes
    public static int dataBinding = 2131427573;

    @IdRes
    public static int date_picker_actions = 2131427574;

    @IdRes
    public static int decelerate = 2131427575;

    @IdRes
    public static int decelerateAndComplete = 2131427576;

    @IdRes
    public static int decor_content_parent = 2131427577;

    @IdRes
    public static int default_activity_button = 2131427578;

    @IdRes
    public static int deltaRelative = 2131427579;

    @IdRes
    public static int dependency_ordering = 2131427580;

    @IdRes
    public static int description = 2131427581;

    @IdRes
    public static int design_bottom_sheet = 2131427582;

    @IdRes
    public static int design_menu_item_action_area = 2131427583;

    @IdRes
    public static int design_menu_item_action_area_stub = 2131427584;

    @IdRes
    public static int design_menu_item_text = 2131427585;

    @IdRes
    public static int design_navigation_view = 2131427586;

    @IdRes
    public static int dialog_button = 2131427587;

    @IdRes
    public static int dim = 2131427588;

    @IdRes
    public static int dimensions = 2131427589;

    @IdRes
    public static int direct = 2131427590;

    @IdRes
    public static int disableHome = 2131427591;

    @IdRes
    public static int disableIntraAutoTransition = 2131427592;

    @IdRes
    public static int disablePostScroll = 2131427593;

    @IdRes
    public static int disableScroll = 2131427594;

    @IdRes
    public static int disjoint = 2131427595;

    @IdRes
    public static int divider = 2131427596;

    @IdRes
    public static int down = 2131427597;

    @IdRes
    public static int dpg_media_toolbar = 2131427598;

    @IdRes
    public static int dragAnticlockwise = 2131427599;

    @IdRes
    public static int dragClockwise = 2131427600;

    @IdRes
    public static int dragDown = 2131427601;

    @IdRes
    public static int dragEnd = 2131427602;

    @IdRes
    public static int dragLeft = 2131427603;

    @IdRes
    public static int dragRight = 2131427604;

    @IdRes
    public static int dragStart = 2131427605;

    @IdRes
    public static int dragUp = 2131427606;

    @IdRes
    public static int dropdown_menu = 2131427607;

    @IdRes
    public static int dummy_video_layer = 2131427608;

    @IdRes
    public static int duration = 2131427609;

    @IdRes
    public static int durationLabel = 2131427610;

    @IdRes
    public static int easeIn = 2131427611;

    @IdRes
    public static int easeInOut = 2131427612;

    @IdRes
    public static int easeOut = 2131427613;

    @IdRes
    public static int east = 2131427614;

    @IdRes
    public static int edge = 2131427615;

    @IdRes
    public static int edit_query = 2131427616;

    @IdRes
    public static int edit_text_id = 2131427617;

    @IdRes
    public static int elastic = 2131427618;

    @IdRes
    public static int embed = 2131427619;

    @IdRes
    public static int end = 2131427620;

    @IdRes
    public static int endToStart = 2131427621;

    @IdRes
    public static int end_padder = 2131427622;

    @IdRes
    public static int enterAlways = 2131427623;

    @IdRes
    public static int enterAlwaysCollapsed = 2131427624;

    @IdRes
    public static int eom_brand_header = 2131427625;

    /**
     * error_message (2131427626), error_text, exo_error_message, textinput_error and
     * pspdf__forms_validation_error are all distinct ids. A lookup has to use the exact field that
     * the target view was declared with.
     */
    @IdRes
    public static int error_message = 2131427626;

    @IdRes
    public static int error_message_back_button = 2131427627;

    @IdRes
    public static int error_message_base_layout = 2131427628;

    @IdRes
    public static int error_message_description_view = 2131427629;

    @IdRes
    public static int error_message_icon = 2131427630;

    @IdRes
    public static int error_message_layout = 2131427631;

    @IdRes
    public static int error_message_title_view = 2131427632;

    @IdRes
    public static int error_message_vertical_guideline = 2131427633;

    @IdRes
    public static int error_ref = 2131427634;

    @IdRes
    public static int error_state_view = 2131427635;

    @IdRes
    public static int error_text = 2131427636;

    @IdRes
    public static int escape = 2131427637;

    @IdRes
    public static int exitUntilCollapsed = 2131427638;

    /**
     * The exo_ run holds 49 ids, from exo_ad_overlay at 2131427639 to exo_vr at 2131427687.
     * exo_pause, exo_play and exo_play_pause are three separate ids, ordered by the prefix rule.
     */
    @IdRes
    public static int exo_ad_overlay = 2131427639;

    @IdRes
    public static int exo_artwork = 2131427640;

    @IdRes
    public static int exo_audio_track = 2131427641;

    @IdRes
    public static int exo_basic_controls = 2131427642;

    @IdRes
    public static int exo_bottom_bar = 2131427643;

    @IdRes
    public static int exo_buffering = 2131427644;

    @IdRes
    public static int exo_center_controls = 2131427645;

    @IdRes
    public static int exo_check = 2131427646;

    @IdRes
    public static int exo_content_frame = 2131427647;

    @IdRes
    public static int exo_controller = 2131427648;

    @IdRes
    public static int exo_controller_placeholder = 2131427649;

    @IdRes
    public static int exo_controls_background = 2131427650;

    @IdRes
    public static int exo_duration = 2131427651;

    @IdRes
    public static int exo_error_message = 2131427652;

    @IdRes
    public static int exo_extra_controls = 2131427653;

    @IdRes
    public static int exo_extra_controls_scroll_view = 2131427654;

    @IdRes
    public static int exo_ffwd = 2131427655;

    @IdRes
    public static int exo_ffwd_with_amount = 2131427656;

    @IdRes
    public static int exo_fullscreen = 2131427657;

    @IdRes
    public static int exo_icon = 2131427658;

    @IdRes
    public static int exo_main_text = 2131427659;

    @IdRes
    public static int exo_minimal_controls = 2131427660;

    @IdRes
    public static int exo_minimal_fullscreen = 2131427661;

    @IdRes
    public static int exo_next = 2131427662;

    @IdRes
    public static int exo_overflow_hide = 2131427663;

    @IdRes
    public static int exo_overflow_show = 2131427664;

    @IdRes
    public static int exo_overlay = 2131427665;

    @IdRes
    public static int exo_pause = 2131427666;

    @IdRes
    public static int exo_play = 2131427667;

    @IdRes
    public static int exo_play_pause = 2131427668;

    @IdRes
    public static int exo_playback_speed = 2131427669;

    @IdRes
    public static int exo_position = 2131427670;

    @IdRes
    public static int exo_prev = 2131427671;

    @IdRes
    public static int exo_progress = 2131427672;

    @IdRes
    public static int exo_progress_placeholder = 2131427673;

    @IdRes
    public static int exo_repeat_toggle = 2131427674;

    @IdRes
    public static int exo_rew = 2131427675;

    @IdRes
    public static int exo_rew_with_amount = 2131427676;

    @IdRes
    public static int exo_settings = 2131427677;

    @IdRes
    public static int exo_settings_listview = 2131427678;

    @IdRes
    public static int exo_shuffle = 2131427679;

    @IdRes
    public static int exo_shutter = 2131427680;

    @IdRes
    public static int exo_sub_text = 2131427681;

    /**
     * exo_subtitle (2131427682) and exo_subtitles (2131427683) differ by one letter but are
     * different ids. The same holds for subtitle and subtitles further down, so the singular and
     * plural forms are not interchangeable in a lookup.
     */
    @IdRes
    public static int exo_subtitle = 2131427682;

    @IdRes
    public static int exo_subtitles = 2131427683;

    @IdRes
    public static int exo_text = 2131427684;

    @IdRes
    public static int exo_time = 2131427685;

    @IdRes
    public static int exo_track_selection_view = 2131427686;

    @IdRes
    public static int exo_vr = 2131427687;

    @IdRes
    public static int expand_activities_button = 2131427688;

    @IdRes
    public static int expanded_menu = 2131427689;

    @IdRes
    public static int fade = 2131427690;

    @IdRes
    public static int features = 2131427691;

    @IdRes
    public static int fill = 2131427692;

    @IdRes
    public static int fill_horizontal = 2131427693;

    @IdRes
    public static int fill_vertical = 2131427694;

    @IdRes
    public static int filled = 2131427695;

    @IdRes
    public static int fit = 2131427696;

    @IdRes
    public static int fitCenter = 2131427697;

    @IdRes
    public static int fitEnd = 2131427698;

    @IdRes
    public static int fitStart = 2131427699;

    @IdRes
    public static int fitToContents = 2131427700;

    @IdRes
    public static int fitXY = 2131427701;

    @IdRes
    public static int fixed = 2131427702;

    @IdRes
    public static int fixed_height = 2131427703;

    @IdRes
    public static int fixed_width = 2131427704;

    @IdRes
    public static int flip = 2131427705;

    @IdRes
    public static int floating = 2131427706;

    @IdRes
    public static int forever = 2131427707;

    @IdRes
    public static int form_frame = 2131427708;

    @IdRes
    public static int form_progress_bar = 2131427709;

    @IdRes
    public static int fragment_container = 2131427710;

    @IdRes
    public static int fragment_container_view = 2131427711;

    @IdRes
    public static int fragment_container_view_tag = 2131427712;

    @IdRes
    public static int fragment_edition_archive = 2131427713;

    @IdRes
    public static int fragment_live_service_menu = 2131427714;

    @IdRes
    public static int fragment_onboarding_container = 2131427715;

    @IdRes
    public static int fragment_onboarding_push_settings = 2131427716;

    @IdRes
    public static int fragment_pdf_loading_screen_btn = 2131427717;

    @IdRes
    public static int fragment_pdf_loading_screen_img = 2131427718;

    @IdRes
    public static int fragment_pdf_loading_screen_percentage_txt = 2131427719;

    @IdRes
    public static int fragment_pdf_loading_screen_progbar = 2131427720;

    @IdRes
    public static int fragment_pdf_loading_screen_txt = 2131427721;

    @IdRes
    public static int fragment_privacy = 2131427722;

    @IdRes
    public static int fragment_push_settings = 2131427723;

    @IdRes
    public static int frameLayout_cnvActivity_errorFragmentContainer = 2131427724;

    @IdRes
    public static int frameLayout_cnvPageErrorFragment_button = 2131427725;

    @IdRes
    public static int frm_sourcepoint_container = 2131427726;

    @IdRes
    public static int frost = 2131427727;

    @IdRes
    public static int fullscreen = 2131427728;

    @IdRes
    public static int fullscreen_header = 2131427729;

    @IdRes
    public static int fullscreen_header_container = 2131427730;

    @IdRes
    public static int fullscreen_video_view = 2131427731;

    @IdRes
    public static int ghost_view = 2131427732;

    @IdRes
    public static int ghost_view_holder = 2131427733;

    @IdRes
    public static int glide_custom_view_target_tag = 2131427734;

    @IdRes
    public static int gone = 2131427735;

    @IdRes
    public static int graph = 2131427736;

    @IdRes
    public static int graph_wrap = 2131427737;

    @IdRes
    public static int group_divider = 2131427738;

    @IdRes
    public static int grouping = 2131427739;

    @IdRes
    public static int groups = 2131427740;

    @IdRes
    public static int hardware = 2131427741;

    @IdRes
    public static int header_title = 2131427742;

    @IdRes
    public static int header_view = 2131427743;

    @IdRes
    public static int hide = 2131427744;

    @IdRes
    public static int hide_graphics_layer_in_inspector_tag = 2131427745;

    @IdRes
    public static int hide_ime_id = 2131427746;

    @IdRes
    public static int hide_in_inspector_tag = 2131427747;

    @IdRes
    public static int hideable = 2131427748;

    @IdRes
    public static int home = 2131427749;

    @IdRes
    public static int homeAsUp = 2131427750;

    @IdRes
    public static int honorRequest = 2131427751;

    @IdRes
    public static int horizontal = 2131427752;

    @IdRes
    public static int horizontal_only = 2131427753;

    @IdRes
    public static int hotspot = 2131427754;

    @IdRes
    public static int ic_https = 2131427755;

    @IdRes
    public static int icon = 2131427756;

    @IdRes
    public static int icon_container = 2131427757;

    @IdRes
    public static int icon_frame = 2131427758;

    @IdRes
    public static int icon_group = 2131427759;

    @IdRes
    public static int icon_only = 2131427760;

    @IdRes
    public static int idle_view = 2131427761;

    @IdRes
    public static int ifRoom = 2131427762;

    @IdRes
    public static int ignore = 2131427763;

    @IdRes
    public static int ignoreRequest = 2131427764;

    /**
     * image is 2131427765 and image_view is 2131427773, with image_attribution and others in
     * between. imageView_cnvPageErrorFragment_image sorts before all the image_ names because 'V'
     * is below '_'.
     */
    @IdRes
    public static int image = 2131427765;

    @IdRes
    public static int imageIcon = 2131427766;

    @IdRes
    public static int imageView_cnvPageErrorFragment_image = 2131427767;

    @IdRes
    public static int imageView_listItemCnvNavigation_image = 2131427768;

    @IdRes
    public static int image_attribution = 2131427769;

    @IdRes
    public static int image_content_root = 2131427770;

    @IdRes
    public static int image_counter = 2131427771;

    @IdRes
    public static int image_root = 2131427772;

    @IdRes
    public static int image_view = 2131427773;

    @IdRes
    public static int immediateStop = 2131427774;

    @IdRes
    public static int include_button = 2131427775;

    @IdRes
    public static int included = 2131427776;

    @IdRes
    public static int indeterminate = 2131427777;

    @IdRes
    public static int info = 2131427778;

    @IdRes
    public static int info_container = 2131427779;

    @IdRes
    public static int inspection_slot_table_set = 2131427780;

    @IdRes
    public static int intro_text = 2131427781;

    @IdRes
    public static int invisible = 2131427782;

    @IdRes
    public static int inward = 2131427783;

    @IdRes
    public static int is_pooling_container_tag = 2131427784;

    @IdRes
    public static int italic = 2131427785;

    @IdRes
    public static int item_touch_helper_previous_elevation = 2131427786;

    @IdRes
    public static int jumpToEnd = 2131427787;

    @IdRes
    public static int jumpToStart = 2131427788;

    @IdRes
    public static int labeled = 2131427789;

    @IdRes
    public static int layout = 2131427790;

    @IdRes
    public static int left = 2131427791;

    @IdRes
    public static int leftToRight = 2131427792;

    @IdRes
    public static int legacy = 2131427793;

    @IdRes
    public static int light = 2131427794;

    /**
     * Numbers inside a name reserve no slots. line1 and line3 are adjacent ids, 2131427795 and
     * 2131427796.
     */
    @IdRes
    public static int line1 = 2131427795;

    @IdRes
    public static int line3 = 2131427796;

    @IdRes
    public static int linear = 2131427797;

    @IdRes
    public static int linearLayout_cnvArticleDetailsFragment_body = 2131427798;

    @IdRes
    public static int listMode = 2131427799;

    @IdRes
    public static int list_item = 2131427800;

    @IdRes
    public static int live_container = 2131427801;

    @IdRes
    public static int live_indicator = 2131427802;

    @IdRes
    public static int live_indicator_text = 2131427803;

    @IdRes
    public static int ll = 2131427804;

    @IdRes
    public static int loader_container = 2131427805;

    @IdRes
    public static int loader_progress_bar = 2131427806;

    @IdRes
    public static int loading_foreground = 2131427807;

    @IdRes
    public static int loading_indicator = 2131427808;

    @IdRes
    public static int loading_state_view = 2131427809;

    @IdRes
    public static int loading_text = 2131427810;

    @IdRes
    public static int locale = 2131427811;

    @IdRes
    public static int login_information_toolbar = 2131427812;

    @IdRes
    public static int login_webview_container = 2131427813;

    @IdRes
    public static int logo = 2131427814;

    @IdRes
    public static int lottie_layer_name = 2131427815;

    @IdRes
    public static int ltr = 2131427816;

    @IdRes
    public static int m3_side_sheet = 2131427817;

    @IdRes
    public static int main_content = 2131427818;

    @IdRes
    public static int main_header = 2131427819;

    @IdRes
    public static int marquee = 2131427820;

    @IdRes
    public static int masked = 2131427821;

    @IdRes
    public static int match_constraint = 2131427822;

    @IdRes
    public static int match_parent = 2131427823;

    @IdRes
    public static int material_clock_display = 2131427824;

    @IdRes
    public static int material_clock_display_and_toggle = 2131427825;

    @IdRes
    public static int material_clock_face = 2131427826;

    @IdRes
    public static int material_clock_hand = 2131427827;

    @IdRes
    public static int material_clock_level = 2131427828;

    @IdRes
    public static int material_clock_period_am_button = 2131427829;

    @IdRes
    public static int material_clock_period_pm_button = 2131427830;

    @IdRes
    public static int material_clock_period_toggle = 2131427831;

    @IdRes
    public static int material_hour_text_input = 2131427832;

    @IdRes
    public static int material_hour_tv = 2131427833;

    @IdRes
    public static int material_label = 2131427834;

    @IdRes
    public static int material_minute_text_input = 2131427835;

    @IdRes
    public static int material_minute_tv = 2131427836;

    @IdRes
    public static int material_textinput_timepicker = 2131427837;

    @IdRes
    public static int material_timepicker_cancel_button = 2131427838;

    @IdRes
    public static int material_timepicker_container = 2131427839;

    @IdRes
    public static int material_timepicker_mode_button = 2131427840;

    @IdRes
    public static int material_timepicker_ok_button = 2131427841;

    @IdRes
    public static int material_timepicker_view = 2131427842;

    @IdRes
    public static int material_value_index = 2131427843;

    @IdRes
    public static int matrix = 2131427844;

    @IdRes
    public static int mcdpg_error_view = 2131427845;

    @IdRes
    public static int mcdpg_menu_item_overflow_description = 2131427846;

    @IdRes
    public static int mcdpg_menu_item_overflow_description_group = 2131427847;

    @IdRes
    public static int media_actions = 2131427848;

    @IdRes
    public static int media_controller_compat_view_tag = 2131427849;

    /**
     * The menu_ ids are contiguous, 2131427850 to 2131427873 (24 entries), only because their
     * names share a prefix. Their numeric order is alphabetical, so menu_login comes before
     * menu_logout and the order carries no other meaning.
     */
    @IdRes
    public static int menu_app_info = 2131427850;

    @IdRes
    public static int menu_archive = 2131427851;

    @IdRes
    public static int menu_compose_view = 2131427852;

    @IdRes
    public static int menu_cookies = 2131427853;

    @IdRes
    public static int menu_customer_service = 2131427854;

    @IdRes
    public static int menu_edition_feedback = 2131427855;

    @IdRes
    public static int menu_edition_push_settings = 2131427856;

    @IdRes
    public static int menu_frame_layout = 2131427857;

    @IdRes
    public static int menu_layout = 2131427858;

    @IdRes
    public static int menu_live_feedback = 2131427859;

    @IdRes
    public static int menu_live_push_settings = 2131427860;

    @IdRes
    public static int menu_login = 2131427861;

    @IdRes
    public static int menu_logout = 2131427862;

    @IdRes
    public static int menu_news_letter = 2131427863;

    @IdRes
    public static int menu_obituaries = 2131427864;

    @IdRes
    public static int menu_privacy = 2131427865;

    @IdRes
    public static int menu_privacy_gate = 2131427866;

    @IdRes
    public static int menu_profile = 2131427867;

    @IdRes
    public static int menu_report_problem = 2131427868;

    @IdRes
    public static int menu_terms_conditions = 2131427869;

    @IdRes
    public static int menu_tip = 2131427870;

    @IdRes
    public static int menu_topics = 2131427871;

    @IdRes
    public static int menu_tv_guide = 2131427872;

    @IdRes
    public static int menu_web_shop = 2131427873;

    @IdRes
    public static int message = 2131427874;

    @IdRes
    public static int message_body = 2131427875;

    @IdRes
    public static int message_title = 2131427876;

    @IdRes
    public static int middle = 2131427877;

    @IdRes
    public static int mini = 2131427878;

    @IdRes
    public static int miniplayer = 2131427879;

    @IdRes
    public static int miniplayer_anchor = 2131427880;

    @IdRes
    public static int modal_content_root = 2131427881;

    @IdRes
    public static int modal_root = 2131427882;

    @IdRes
    public static int monospace = 2131427883;

    @IdRes
    public static int month_grid = 2131427884;

    @IdRes
    public static int month_navigation_bar = 2131427885;

    @IdRes
    public static int month_navigation_fragment_toggle = 2131427886;

    @IdRes
    public static int month_navigation_next = 2131427887;

    @IdRes
    public static int month_navigation_previous = 2131427888;

    @IdRes
    public static int month_title = 2131427889;

    @IdRes
    public static int motion_base = 2131427890;

    @IdRes
    public static int movein = 2131427891;

    @IdRes
    public static int mtrl_anchor_parent = 2131427892;

    @IdRes
    public static int mtrl_calendar_day_selector_frame = 2131427893;

    @IdRes
    public static int mtrl_calendar_days_of_week = 2131427894;

    @IdRes
    public static int mtrl_calendar_frame = 2131427895;

    @IdRes
    public static int mtrl_calendar_main_pane = 2131427896;

    @IdRes
    public static int mtrl_calendar_months = 2131427897;

    @IdRes
    public static int mtrl_calendar_selection_frame = 2131427898;

    @IdRes
    public static int mtrl_calendar_text_input_frame = 2131427899;

    @IdRes
    public static int mtrl_calendar_year_selector_frame = 2131427900;

    @IdRes
    public static int mtrl_card_checked_layer_id = 2131427901;

    @IdRes
    public static int mtrl_child_content_container = 2131427902;

    @IdRes
    public static int mtrl_internal_children_alpha_tag = 2131427903;

    @IdRes
    public static int mtrl_motion_snapshot_view = 2131427904;

    @IdRes
    public static int mtrl_picker_fullscreen = 2131427905;

    @IdRes
    public static int mtrl_picker_header = 2131427906;

    @IdRes
    public static int mtrl_picker_header_selection_text = 2131427907;

    @IdRes
    public static int mtrl_picker_header_title_and_selection = 2131427908;

    @IdRes
    public static int mtrl_picker_header_toggle = 2131427909;

    @IdRes
    public static int mtrl_picker_text_input_date = 2131427910;

    @IdRes
    public static int mtrl_picker_text_input_range_end = 2131427911;

    @IdRes
    public static int mtrl_picker_text_input_range_start = 2131427912;

    @IdRes
    public static int mtrl_picker_title_text = 2131427913;

    @IdRes
    public static int mtrl_view_tag_bottom_padding = 2131427914;

    @IdRes
    public static int multiply = 2131427915;

    @IdRes
    public static int mute = 2131427916;

    @IdRes
    public static int nav_controller_view_tag = 2131427917;

    @IdRes
    public static int navigation_bar = 2131427918;

    @IdRes
    public static int navigation_bar_item_active_indicator_view = 2131427919;

    @IdRes
    public static int navigation_bar_item_icon_container = 2131427920;

    @IdRes
    public static int navigation_bar_item_icon_view = 2131427921;

    @IdRes
    public static int navigation_bar_item_labels_group = 2131427922;

    @IdRes
    public static int navigation_bar_item_large_label_view = 2131427923;

    @IdRes
    public static int navigation_bar_item_small_label_view = 2131427924;

    @IdRes
    public static int navigation_header_container = 2131427925;

    @IdRes
    public static int never = 2131427926;

    @IdRes
    public static int neverCompleteToEnd = 2131427927;

    @IdRes
    public static int neverCompleteToStart = 2131427928;

    @IdRes
    public static int noScroll = 2131427929;

    @IdRes
    public static int noState = 2131427930;

    @IdRes
    public static int none = 2131427931;

    @IdRes
    public static int normal = 2131427932;

    @IdRes
    public static int north = 2131427933;

    @IdRes
    public static int notification_background = 2131427934;

    @IdRes
    public static int notification_main_column = 2131427935;

    @IdRes
    public static int notification_main_column_container = 2131427936;

    @IdRes
    public static int off = 2131427937;

    @IdRes
    public static int on = 2131427938;

    @IdRes
    public static int onAttachStateChangeListener = 2131427939;

    @IdRes
    public static int onDateChanged = 2131427940;

    @IdRes
    public static int onInterceptTouchReturnSwipe = 2131427941;

    @IdRes
    public static int onboarding_continue_button = 2131427942;

    @IdRes
    public static int one = 2131427943;

    @IdRes
    public static int open_browser = 2131427944;

    @IdRes
    public static int open_search_bar_text_view = 2131427945;

    @IdRes
    public static int open_search_view_background = 2131427946;

    @IdRes
    public static int open_search_view_clear_button = 2131427947;

    @IdRes
    public static int open_search_view_content_container = 2131427948;

    @IdRes
    public static int open_search_view_divider = 2131427949;

    @IdRes
    public static int open_search_view_dummy_toolbar = 2131427950;

    @IdRes
    public static int open_search_view_edit_text = 2131427951;

    @IdRes
    public static int open_search_view_header_container = 2131427952;

    @IdRes
    public static int open_search_view_root = 2131427953;

    @IdRes
    public static int open_search_view_scrim = 2131427954;

    @IdRes
    public static int open_search_view_search_prefix = 2131427955;

    @IdRes
    public static int open_search_view_status_bar_spacer = 2131427956;

    @IdRes
    public static int open_search_view_toolbar = 2131427957;

    @IdRes
    public static int open_search_view_toolbar_container = 2131427958;

    @IdRes
    public static int outline = 2131427959;

    @IdRes
    public static int outward = 2131427960;

    @IdRes
    public static int oval = 2131427961;

    @IdRes
    public static int overflow = 2131427962;

    @IdRes
    public static int overlay_compose_view = 2131427963;

    @IdRes
    public static int overshoot = 2131427964;

    @IdRes
    public static int packed = 2131427965;

    @IdRes
    public static int page_buttons = 2131427966;

    @IdRes
    public static int page_content = 2131427967;

    @IdRes
    public static int page_scroll = 2131427968;

    @IdRes
    public static int pager = 2131427969;

    @IdRes
    public static int parallax = 2131427970;

    @IdRes
    public static int parent = 2131427971;

    @IdRes
    public static int parentPanel = 2131427972;

    @IdRes
    public static int parentRelative = 2131427973;

    @IdRes
    public static int parent_matrix = 2131427974;

    @IdRes
    public static int password_toggle = 2131427975;

    @IdRes
    public static int path = 2131427976;

    @IdRes
    public static int pathRelative = 2131427977;

    @IdRes
    public static int pause_icon = 2131427978;

    @IdRes
    public static int payWallToolbar = 2131427979;

    @IdRes
    public static int peekHeight = 2131427980;

    @IdRes
    public static int percent = 2131427981;

    @IdRes
    public static int percentage = 2131427982;

    @IdRes
    public static int pin = 2131427983;

    @IdRes
    public static int play_icon = 2131427984;

    @IdRes
    public static int play_pause = 2131427985;

    @IdRes
    public static int play_pause_icon = 2131427986;

    @IdRes
    public static int play_pause_icon_container = 2131427987;

    @IdRes
    public static int playlist_recycler_view = 2131427988;

    @IdRes
    public static int pooling_container_listener_holder_tag = 2131427989;

    @IdRes
    public static int position = 2131427990;

    @IdRes
    public static int postLayout = 2131427991;

    @IdRes
    public static int preferences_detail = 2131427992;

    @IdRes
    public static int preferences_header = 2131427993;

    @IdRes
    public static int preferences_sliding_pane_layout = 2131427994;

    @IdRes
    public static int premium_indicator = 2131427995;

    @IdRes
    public static int pressed = 2131427996;

    @IdRes
    public static int prg_loader = 2131427997;

    @IdRes
    public static int primary_button = 2131427998;

    @IdRes
    public static int privacy_wall_container = 2131427999;

    @IdRes
    public static int progress = 2131428000;

    /**
     * progress (2131428000), progressBar (2131428001), progressBar_cnvActivity (2131428002) and
     * progress_bar (2131428004) are four distinct ids. A view declared with progress_bar is not
     * matched by progressBar, and the reverse holds too.
     */
    @IdRes
    public static int progressBar = 2131428001;

    @IdRes
    public static int progressBar_cnvActivity = 2131428002;

    @IdRes
    public static int progressBar_cnvRootFragment_loader = 2131428003;

    @IdRes
    public static int progress_bar = 2131428004;

    @IdRes
    public static int progress_circular = 2131428005;

    @IdRes
    public static int progress_container = 2131428006;

    @IdRes
    public static int progress_horizontal = 2131428007;

    @IdRes
    public static int progression_seperator = 2131428008;

    /**
     * The pspdf__ run holds 535 ids, from 2131428009 here to pspdf__youtube_progressbar at
     * 2131428543. The double underscore sorts before any letter, so the whole run comes before the
     * pspdf_ names with a single underscore.
     */
    @IdRes
    public static int pspdf__accepted_authors_label = 2131428009;

    @IdRes
    public static int pspdf__accepted_authors_text_box = 2131428010;

    @IdRes
    public static int pspdf__activity_audio_inspector = 2131428011;

    @IdRes
    public static int pspdf__activity_content = 2131428012;

    @IdRes
    public static int pspdf__activity_content_editing_bar = 2131428013;

    @IdRes
    public static int pspdf__activity_document_info_view = 2131428014;

    @IdRes
    public static int pspdf__activity_empty_view = 2131428015;

    @IdRes
    public static int pspdf__activity_form_editing_bar = 2131428016;

    @IdRes
    public static int pspdf__activity_fragment_container = 2131428017;

    @IdRes
    public static int pspdf__activity_outline_view = 2131428018;

    @IdRes
    public static int pspdf__activity_page_overlay = 2131428019;

    @IdRes
    public static int pspdf__activity_reader_view = 2131428020;

    @IdRes
    public static int pspdf__activity_search_view_modular = 2131428021;

    @IdRes
    public static int pspdf__activity_tab_bar = 2131428022;

    @IdRes
    public static int pspdf__activity_thumbnail_bar = 2131428023;

    @IdRes
    public static int pspdf__activity_thumbnail_grid = 2131428024;

    @IdRes
    public static int pspdf__activity_title_overlay = 2131428025;

    @IdRes
    public static int pspdf__add_new_scale = 2131428026;

    @IdRes
    public static int pspdf__alert_dialog_img = 2131428027;

    @IdRes
    public static int pspdf__alert_dialog_label = 2131428028;

    @IdRes
    public static int pspdf__align_progressbar = 2131428029;

    @IdRes
    public static int pspdf__annotation_creation_inspector = 2131428030;

    @IdRes
    public static int pspdf__annotation_creation_toolbar = 2131428031;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_group_drawing = 2131428032;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_group_markup = 2131428033;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_group_measurement = 2131428034;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_group_multimedia = 2131428035;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_group_undo_redo = 2131428036;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_group_writing = 2131428037;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_camera = 2131428038;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_circle = 2131428039;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_cloudy = 2131428040;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_cloudy_circle = 2131428041;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_cloudy_polygon = 2131428042;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_cloudy_square = 2131428043;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_dashed_circle = 2131428044;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_dashed_polygon = 2131428045;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_dashed_square = 2131428046;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_eraser = 2131428047;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_freetext = 2131428048;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_freetext_callout = 2131428049;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_highlight = 2131428050;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_image = 2131428051;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_ink_highlighter = 2131428052;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_ink_pen = 2131428053;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_instant_comment_marker = 2131428054;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_instant_highlight_comment = 2131428055;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_line = 2131428056;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_line_arrow = 2131428057;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_magic_ink = 2131428058;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement = 2131428059;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement_area_ellipse = 2131428060;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement_area_polygon = 2131428061;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement_area_rect = 2131428062;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement_distance = 2131428063;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement_perimeter = 2131428064;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_measurement_scale_calibration = 2131428065;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_multi_selection = 2131428066;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_note = 2131428067;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_picker = 2131428068;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_polygon = 2131428069;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_polyline = 2131428070;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_redaction = 2131428071;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_redo = 2131428072;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_signature = 2131428073;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_sound = 2131428074;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_square = 2131428075;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_squiggly = 2131428076;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_stamp = 2131428077;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_strikeout = 2131428078;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_underline = 2131428079;

    @IdRes
    public static int pspdf__annotation_creation_toolbar_item_undo = 2131428080;

    @IdRes
    public static int pspdf__annotation_editing_inspector = 2131428081;

    @IdRes
    public static int pspdf__annotation_editing_toolbar = 2131428082;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_group_copy_cut = 2131428083;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_group_edit_share = 2131428084;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_group_inspector = 2131428085;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_group_undo_redo = 2131428086;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_annotation_note = 2131428087;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_copy = 2131428088;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_cut = 2131428089;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_delete = 2131428090;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_edit = 2131428091;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_group = 2131428092;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_picker = 2131428093;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_play = 2131428094;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_record = 2131428095;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_redo = 2131428096;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_select_objects = 2131428097;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_share = 2131428098;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_undo = 2131428099;

    @IdRes
    public static int pspdf__annotation_editing_toolbar_item_ungroup = 2131428100;

    @IdRes
    public static int pspdf__annotation_inspector_view_alpha_picker = 2131428101;

    @IdRes
    public static int pspdf__annotation_inspector_view_border_style_picker = 2131428102;

    @IdRes
    public static int pspdf__annotation_inspector_view_close = 2131428103;

    @IdRes
    public static int pspdf__annotation_inspector_view_fill_color_picker = 2131428104;

    @IdRes
    public static int pspdf__annotation_inspector_view_font_picker = 2131428105;

    @IdRes
    public static int pspdf__annotation_inspector_view_foreground_color_picker = 2131428106;

    @IdRes
    public static int pspdf__annotation_inspector_view_line_end_fill_color_picker = 2131428107;

    @IdRes
    public static int pspdf__annotation_inspector_view_line_end_picker = 2131428108;

    @IdRes
    public static int pspdf__annotation_inspector_view_line_start_picker = 2131428109;

    @IdRes
    public static int pspdf__annotation_inspector_view_measurement_value = 2131428110;

    @IdRes
    public static int pspdf__annotation_inspector_view_outline_color_picker = 2131428111;

    @IdRes
    public static int pspdf__annotation_inspector_view_overlay_text_picker = 2131428112;

    @IdRes
    public static int pspdf__annotation_inspector_view_precision_picker = 2131428113;

    @IdRes
    public static int pspdf__annotation_inspector_view_repeat_overlay_text_picker = 2131428114;

    @IdRes
    public static int pspdf__annotation_inspector_view_scale_calibration_picker = 2131428115;

    @IdRes
    public static int pspdf__annotation_inspector_view_scale_picker = 2131428116;

    @IdRes
    public static int pspdf__annotation_inspector_view_secondary_precision_picker = 2131428117;

    @IdRes
    public static int pspdf__annotation_inspector_view_snapping_picker = 2131428118;

    @IdRes
    public static int pspdf__annotation_inspector_view_text_size_picker = 2131428119;

    @IdRes
    public static int pspdf__annotation_inspector_view_thickness_picker = 2131428120;

    @IdRes
    public static int pspdf__annotation_inspector_view_z_index_picker = 2131428121;

    @IdRes
    public static int pspdf__annotation_item_stylus = 2131428122;

    @IdRes
    public static int pspdf__annotation_list_clear_all = 2131428123;

    @IdRes
    public static int pspdf__annotation_list_edit = 2131428124;

    @IdRes
    public static int pspdf__annotation_list_empty_text = 2131428125;

    @IdRes
    public static int pspdf__annotation_list_progress_bar = 2131428126;

    @IdRes
    public static int pspdf__annotation_list_toolbar = 2131428127;

    @IdRes
    public static int pspdf__annotation_list_view = 2131428128;

    @IdRes
    public static int pspdf__apply_redactions_button = 2131428129;

    @IdRes
    public static int pspdf__audio_controls_layout = 2131428130;

    @IdRes
    public static int pspdf__audio_current_time = 2131428131;

    @IdRes
    public static int pspdf__audio_error = 2131428132;

    @IdRes
    public static int pspdf__audio_loading_bar = 2131428133;

    @IdRes
    public static int pspdf__audio_play = 2131428134;

    @IdRes
    public static int pspdf__audio_seek_bar = 2131428135;

    @IdRes
    public static int pspdf__audio_stop = 2131428136;

    @IdRes
    public static int pspdf__audio_total_time = 2131428137;

    @IdRes
    public static int pspdf__audio_visualizer = 2131428138;

    @IdRes
    public static int pspdf__back_btn = 2131428139;

    @IdRes
    public static int pspdf__bookmark_list_view = 2131428140;

    @IdRes
    public static int pspdf__bottom_sheet_drag_to_resize_view = 2131428141;

    @IdRes
    public static int pspdf__bottom_sheet_layout = 2131428142;

    @IdRes
    public static int pspdf__button_delete_scale = 2131428143;

    @IdRes
    public static int pspdf__button_edit_scale = 2131428144;

    @IdRes
    public static int pspdf__calibrate_unit_spinner = 2131428145;

    @IdRes
    public static int pspdf__calibrate_unit_text = 2131428146;

    @IdRes
    public static int pspdf__calibrate_value_text = 2131428147;

    @IdRes
    public static int pspdf__cancelled_authors_label = 2131428148;

    @IdRes
    public static int pspdf__cancelled_authors_text_box = 2131428149;

    @IdRes
    public static int pspdf__center_play_btn = 2131428150;

    @IdRes
    public static int pspdf__check_view = 2131428151;

    @IdRes
    public static int pspdf__clear_redactions_button = 2131428152;

    @IdRes
    public static int pspdf__color = 2131428153;

    @IdRes
    public static int pspdf__color_mode_pager = 2131428154;

    @IdRes
    public static int pspdf__color_mode_tabs = 2131428155;

    @IdRes
    public static int pspdf__color_preview_view = 2131428156;

    @IdRes
    public static int pspdf__color_variations_palette = 2131428157;

    @IdRes
    public static int pspdf__comparison_breadcrumbs = 2131428158;

    @IdRes
    public static int pspdf__comparison_dialog_toolbar = 2131428159;

    @IdRes
    public static int pspdf__comparison_fragment_frame = 2131428160;

    @IdRes
    public static int pspdf__comparison_hint_dismiss = 2131428161;

    @IdRes
    public static int pspdf__comparison_hint_text_card = 2131428162;

    @IdRes
    public static int pspdf__completed_authors_label = 2131428163;

    @IdRes
    public static int pspdf__completed_authors_text_box = 2131428164;

    @IdRes
    public static int pspdf__compose_fragment_container = 2131428165;

    @IdRes
    public static int pspdf__content_editing_bar_layout = 2131428166;

    @IdRes
    public static int pspdf__content_editing_bold_italic_layout = 2131428167;

    @IdRes
    public static int pspdf__content_editing_clear_button = 2131428168;

    @IdRes
    public static int pspdf__content_editing_create_textblock_button_container = 2131428169;

    @IdRes
    public static int pspdf__content_editing_create_textblock_fab_container = 2131428170;

    @IdRes
    public static int pspdf__content_editing_create_textblock_fab_main_page = 2131428171;

    @IdRes
    public static int pspdf__content_editing_create_textblock_fab_second_page = 2131428172;

    @IdRes
    public static int pspdf__content_editing_decrease_font_size_button = 2131428173;

    @IdRes
    public static int pspdf__content_editing_font_color = 2131428174;

    @IdRes
    public static int pspdf__content_editing_font_color_layout = 2131428175;

    @IdRes
    public static int pspdf__content_editing_font_name_imagebutton = 2131428176;

    @IdRes
    public static int pspdf__content_editing_font_name_textbutton = 2131428177;

    @IdRes
    public static int pspdf__content_editing_font_size_imagebutton = 2131428178;

    @IdRes
    public static int pspdf__content_editing_font_size_text = 2131428179;

    @IdRes
    public static int pspdf__content_editing_font_size_unit_text = 2131428180;

    @IdRes
    public static int pspdf__content_editing_increase_font_size_button = 2131428181;

    @IdRes
    public static int pspdf__content_editing_inspector = 2131428182;

    @IdRes
    public static int pspdf__content_editing_linespacing = 2131428183;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_add_textblock = 2131428184;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_clear = 2131428185;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_copy = 2131428186;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_cut = 2131428187;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_delete = 2131428188;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_duplicate = 2131428189;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_edit = 2131428190;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_inspector = 2131428191;

    @IdRes
    public static int pspdf__content_editing_popuptoolbar_paste = 2131428192;

    @IdRes
    public static int pspdf__content_editing_textalign_centered = 2131428193;

    @IdRes
    public static int pspdf__content_editing_textalign_group = 2131428194;

    @IdRes
    public static int pspdf__content_editing_textalign_justified = 2131428195;

    @IdRes
    public static int pspdf__content_editing_textalign_left = 2131428196;

    @IdRes
    public static int pspdf__content_editing_textalign_right = 2131428197;

    @IdRes
    public static int pspdf__content_editing_toolbar = 2131428198;

    @IdRes
    public static int pspdf__control_layout = 2131428199;

    @IdRes
    public static int pspdf__creator_name_input = 2131428200;

    @IdRes
    public static int pspdf__cross_hair_target = 2131428201;

    @IdRes
    public static int pspdf__current_color_view = 2131428202;

    @IdRes
    public static int pspdf__custom_color_picker_hex = 2131428203;

    @IdRes
    public static int pspdf__custom_color_picker_hsl = 2131428204;

    @IdRes
    public static int pspdf__custom_color_picker_rgb = 2131428205;

    @IdRes
    public static int pspdf__custom_color_picker_switcher = 2131428206;

    @IdRes
    public static int pspdf__custom_color_slider_1 = 2131428207;

    @IdRes
    public static int pspdf__custom_color_slider_2 = 2131428208;

    @IdRes
    public static int pspdf__custom_color_slider_3 = 2131428209;

    @IdRes
    public static int pspdf__custom_stamp_creator_dialog_color_picker = 2131428210;

    @IdRes
    public static int pspdf__custom_stamp_creator_dialog_title = 2131428211;

    @IdRes
    public static int pspdf__custom_value_edit_text = 2131428212;

    @IdRes
    public static int pspdf__custom_value_layout = 2131428213;

    @IdRes
    public static int pspdf__default_palette = 2131428214;

    @IdRes
    public static int pspdf__dialog_root = 2131428215;

    @IdRes
    public static int pspdf__document_editing_toolbar = 2131428216;

    @IdRes
    public static int pspdf__document_editing_toolbar_group_more = 2131428217;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_done = 2131428218;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_duplicate_pages = 2131428219;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_export_pages = 2131428220;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_import_document = 2131428221;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_redo = 2131428222;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_remove_pages = 2131428223;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_rotate_pages = 2131428224;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_save = 2131428225;

    @IdRes
    public static int pspdf__document_editing_toolbar_item_undo = 2131428226;

    @IdRes
    public static int pspdf__document_info_dialog_toolbar = 2131428227;

    @IdRes
    public static int pspdf__document_info_view = 2131428228;

    @IdRes
    public static int pspdf__document_view = 2131428229;

    @IdRes
    public static int pspdf__duration = 2131428230;

    @IdRes
    public static int pspdf__electronic_signature_layout_add_new_signature_container = 2131428231;

    @IdRes
    public static int pspdf__electronic_signature_save_chip = 2131428232;

    @IdRes
    public static int pspdf__electronic_signature_type_signature = 2131428233;

    @IdRes
    public static int pspdf__electronic_signature_type_signature_hint = 2131428234;

    @IdRes
    public static int pspdf__electronic_signature_type_signature_measure_helper = 2131428235;

    @IdRes
    public static int pspdf__electronic_signature_typing_font_list = 2131428236;

    @IdRes
    public static int pspdf__electronic_signatures_back_button = 2131428237;

    @IdRes
    public static int pspdf__electronic_signatures_color_option_primary = 2131428238;

    @IdRes
    public static int pspdf__electronic_signatures_color_option_secondary = 2131428239;

    @IdRes
    public static int pspdf__electronic_signatures_color_option_tertiary = 2131428240;

    @IdRes
    public static int pspdf__electronic_signatures_draw_signature = 2131428241;

    @IdRes
    public static int pspdf__electronic_signatures_fab_delete_selected_signatures = 2131428242;

    @IdRes
    public static int pspdf__electronic_signatures_font_selection_spinner = 2131428243;

    @IdRes
    public static int pspdf__electronic_signatures_font_selection_spinner_image = 2131428244;

    @IdRes
    public static int pspdf__electronic_signatures_image_signature = 2131428245;

    @IdRes
    public static int pspdf__electronic_signatures_layout_title_view = 2131428246;

    @IdRes
    public static int pspdf__electronic_signatures_signature_fab_add_new_signature = 2131428247;

    @IdRes
    public static int pspdf__electronic_signatures_typing_signature = 2131428248;

    @IdRes
    public static int pspdf__electronic_signatures_view_pager = 2131428249;

    @IdRes
    public static int pspdf__electronic_signatures_view_pager_tab_layout = 2131428250;

    @IdRes
    public static int pspdf__empty_text = 2131428251;

    @IdRes
    public static int pspdf__error_indicator = 2131428252;

    @IdRes
    public static int pspdf__error_layout = 2131428253;

    @IdRes
    public static int pspdf__expand_icon = 2131428254;

    @IdRes
    public static int pspdf__fab = 2131428255;

    @IdRes
    public static int pspdf__fixed_menu_recycler_view = 2131428256;

    @IdRes
    public static int pspdf__font_bold = 2131428257;

    @IdRes
    public static int pspdf__font_checkmark = 2131428258;

    @IdRes
    public static int pspdf__font_italic = 2131428259;

    @IdRes
    public static int pspdf__font_view = 2131428260;

    @IdRes
    public static int pspdf__fontname_image = 2131428261;

    @IdRes
    public static int pspdf__form_editing_bar_layout = 2131428262;

    @IdRes
    public static int pspdf__form_editing_inspector = 2131428263;

    @IdRes
    public static int pspdf__forms_clear_field_button = 2131428264;

    @IdRes
    public static int pspdf__forms_done_button = 2131428265;

    @IdRes
    public static int pspdf__forms_navigation_button_next = 2131428266;

    @IdRes
    public static int pspdf__forms_navigation_button_previous = 2131428267;

    @IdRes
    public static int pspdf__forms_validation_error = 2131428268;

    @IdRes
    public static int pspdf__fragment_error_cross = 2131428269;

    @IdRes
    public static int pspdf__fragment_loading_view = 2131428270;

    @IdRes
    public static int pspdf__fragment_password = 2131428271;

    @IdRes
    public static int pspdf__fragment_password_icon = 2131428272;

    @IdRes
    public static int pspdf__fragment_password_view = 2131428273;

    @IdRes
    public static int pspdf__fragment_progressbar = 2131428274;

    @IdRes
    public static int pspdf__fragment_throbber = 2131428275;

    @IdRes
    public static int pspdf__gallery_caption = 2131428276;

    @IdRes
    public static int pspdf__gallery_item_img = 2131428277;

    @IdRes
    public static int pspdf__guideline_left = 2131428278;

    @IdRes
    public static int pspdf__guideline_right = 2131428279;

    @IdRes
    public static int pspdf__has_played = 2131428280;

    @IdRes
    public static int pspdf__hex_container = 2131428281;

    @IdRes
    public static int pspdf__hex_entry = 2131428282;

    @IdRes
    public static int pspdf__hex_entry_container = 2131428283;

    @IdRes
    public static int pspdf__hex_title = 2131428284;

    @IdRes
    public static int pspdf__horizontal_line = 2131428285;

    @IdRes
    public static int pspdf__hsl_title = 2131428286;

    @IdRes
    public static int pspdf__icon = 2131428287;

    @IdRes
    public static int pspdf__icon_background = 2131428288;

    @IdRes
    public static int pspdf__inspector_coordinator = 2131428289;

    @IdRes
    public static int pspdf__item_data_layer = 2131428290;

    @IdRes
    public static int pspdf__item_menu_layer = 2131428291;

    @IdRes
    public static int pspdf__label = 2131428292;

    @IdRes
    public static int pspdf__layout_content_editing_font_size_compound_button = 2131428293;

    @IdRes
    public static int pspdf__linearlayout = 2131428294;

    @IdRes
    public static int pspdf__link_creator_dialog_edit_text = 2131428295;

    @IdRes
    public static int pspdf__loading_layout = 2131428296;

    @IdRes
    public static int pspdf__loading_progress = 2131428297;

    @IdRes
    public static int pspdf__loading_progress_bar = 2131428298;

    @IdRes
    public static int pspdf__measurement_scale_view = 2131428299;

    @IdRes
    public static int pspdf__measurement_scale_view_label = 2131428300;

    @IdRes
    public static int pspdf__measurement_scale_view_secondary_units_switch = 2131428301;

    @IdRes
    public static int pspdf__measurement_value_popup_text = 2131428302;

    @IdRes
    public static int pspdf__media_dialog_root = 2131428303;

    @IdRes
    public static int pspdf__menu_document_editor_save = 2131428304;

    @IdRes
    public static int pspdf__menu_document_editor_save_as = 2131428305;

    @IdRes
    public static int pspdf__menu_option_edit_annotations = 2131428306;

    @IdRes
    public static int pspdf__menu_option_edit_content = 2131428307;

    @IdRes
    public static int pspdf__menu_option_info = 2131428308;

    @IdRes
    public static int pspdf__menu_option_info_view = 2131428309;

    @IdRes
    public static int pspdf__menu_option_open = 2131428310;

    @IdRes
    public static int pspdf__menu_option_outline = 2131428311;

    @IdRes
    public static int pspdf__menu_option_print = 2131428312;

    @IdRes
    public static int pspdf__menu_option_reader_view = 2131428313;

    @IdRes
    public static int pspdf__menu_option_save_as = 2131428314;

    @IdRes
    public static int pspdf__menu_option_search = 2131428315;

    @IdRes
    public static int pspdf__menu_option_settings = 2131428316;

    @IdRes
    public static int pspdf__menu_option_share = 2131428317;

    @IdRes
    public static int pspdf__menu_option_signature = 2131428318;

    @IdRes
    public static int pspdf__menu_option_thumbnail_grid = 2131428319;

    @IdRes
    public static int pspdf__menu_pdf_outline_embedded_documents = 2131428320;

    @IdRes
    public static int pspdf__menu_pdf_outline_view_annotations = 2131428321;

    @IdRes
    public static int pspdf__menu_pdf_outline_view_bookmarks = 2131428322;

    @IdRes
    public static int pspdf__menu_pdf_outline_view_document_info = 2131428323;

    @IdRes
    public static int pspdf__menu_pdf_outline_view_outline = 2131428324;

    @IdRes
    public static int pspdf__message = 2131428325;

    @IdRes
    public static int pspdf__move_backward = 2131428326;

    @IdRes
    public static int pspdf__move_forward = 2131428327;

    @IdRes
    public static int pspdf__move_to_back = 2131428328;

    @IdRes
    public static int pspdf__move_to_front = 2131428329;

    @IdRes
    public static int pspdf__navigate_back = 2131428330;

    @IdRes
    public static int pspdf__navigate_forward = 2131428331;

    @IdRes
    public static int pspdf__note_editor_item_author_name = 2131428332;

    @IdRes
    public static int pspdf__note_editor_item_cancel_button = 2131428333;

    @IdRes
    public static int pspdf__note_editor_item_card_header = 2131428334;

    @IdRes
    public static int pspdf__note_editor_item_content = 2131428335;

    @IdRes
    public static int pspdf__note_editor_item_created_date = 2131428336;

    @IdRes
    public static int pspdf__note_editor_item_options_item = 2131428337;

    @IdRes
    public static int pspdf__note_editor_item_save_button = 2131428338;

    @IdRes
    public static int pspdf__note_editor_layout = 2131428339;

    @IdRes
    public static int pspdf__note_editor_option_delete_reply = 2131428340;

    @IdRes
    public static int pspdf__note_editor_option_set_reply_status = 2131428341;

    @IdRes
    public static int pspdf__note_editor_option_share = 2131428342;

    @IdRes
    public static int pspdf__note_editor_recycler_view = 2131428343;

    @IdRes
    public static int pspdf__note_editor_toolbar = 2131428344;

    @IdRes
    public static int pspdf__note_editor_toolbar_item_delete = 2131428345;

    @IdRes
    public static int pspdf__note_editor_toolbar_item_redo = 2131428346;

    @IdRes
    public static int pspdf__note_editor_toolbar_item_undo = 2131428347;

    @IdRes
    public static int pspdf__note_item_bottom_padding = 2131428348;

    @IdRes
    public static int pspdf__note_item_explicit_editing_controls_layout = 2131428349;

    @IdRes
    public static int pspdf__note_item_review_state_list_layout = 2131428350;

    @IdRes
    public static int pspdf__note_item_reviews_layout = 2131428351;

    @IdRes
    public static int pspdf__note_item_status_details = 2131428352;

    @IdRes
    public static int pspdf__note_item_style_box_chevron = 2131428353;

    @IdRes
    public static int pspdf__note_item_style_box_current_style = 2131428354;

    @IdRes
    public static int pspdf__note_item_style_box_detail_view_root = 2131428355;

    @IdRes
    public static int pspdf__note_item_style_box_details = 2131428356;

    @IdRes
    public static int pspdf__note_item_style_box_header = 2131428357;

    @IdRes
    public static int pspdf__note_item_style_box_preview_image = 2131428358;

    @IdRes
    public static int pspdf__note_item_style_box_title = 2131428359;

    @IdRes
    public static int pspdf__note_reply_status_dialog_list_view = 2131428360;

    @IdRes
    public static int pspdf__note_status_accepted_text_view = 2131428361;

    @IdRes
    public static int pspdf__note_status_cancelled_text_view = 2131428362;

    @IdRes
    public static int pspdf__note_status_completed_text_view = 2131428363;

    @IdRes
    public static int pspdf__note_status_rejected_text_view = 2131428364;

    @IdRes
    public static int pspdf__note_toolbar_item_comments = 2131428365;

    @IdRes
    public static int pspdf__open_redact_button = 2131428366;

    @IdRes
    public static int pspdf__options_layout = 2131428367;

    @IdRes
    public static int pspdf__options_picker_detail_view = 2131428368;

    @IdRes
    public static int pspdf__options_picker_title_row = 2131428369;

    @IdRes
    public static int pspdf__outline_bookmark_item_container = 2131428370;

    @IdRes
    public static int pspdf__outline_expand_group = 2131428371;

    @IdRes
    public static int pspdf__outline_list_search_view = 2131428372;

    @IdRes
    public static int pspdf__outline_list_view = 2131428373;

    @IdRes
    public static int pspdf__outline_no_match_text = 2131428374;

    @IdRes
    public static int pspdf__outline_page_number = 2131428375;

    @IdRes
    public static int pspdf__outline_pager = 2131428376;

    @IdRes
    public static int pspdf__outline_progress = 2131428377;

    @IdRes
    public static int pspdf__outline_recycler_view = 2131428378;

    @IdRes
    public static int pspdf__outline_text = 2131428379;

    @IdRes
    public static int pspdf__page_creator_add_btn = 2131428380;

    @IdRes
    public static int pspdf__page_creator_cancel_btn = 2131428381;

    @IdRes
    public static int pspdf__page_creator_color_checkmark = 2131428382;

    @IdRes
    public static int pspdf__page_creator_color_item = 2131428383;

    @IdRes
    public static int pspdf__page_creator_color_recycler_view = 2131428384;

    @IdRes
    public static int pspdf__page_creator_content = 2131428385;

    @IdRes
    public static int pspdf__page_creator_footer = 2131428386;

    @IdRes
    public static int pspdf__page_creator_orientation_spinner = 2131428387;

    @IdRes
    public static int pspdf__page_creator_page_type_image = 2131428388;

    @IdRes
    public static int pspdf__page_creator_page_type_label = 2131428389;

    @IdRes
    public static int pspdf__page_creator_page_types_pager = 2131428390;

    @IdRes
    public static int pspdf__page_creator_size_spinner = 2131428391;

    @IdRes
    public static int pspdf__paste_hex_button = 2131428392;

    @IdRes
    public static int pspdf__pointSelectionStepperView = 2131428393;

    @IdRes
    public static int pspdf__popup_toolbar = 2131428394;

    @IdRes
    public static int pspdf__positive_button = 2131428395;

    @IdRes
    public static int pspdf__precision_spinner = 2131428396;

    @IdRes
    public static int pspdf__precision_spinner_text = 2131428397;

    @IdRes
    public static int pspdf__previous_color_view = 2131428398;

    @IdRes
    public static int pspdf__progress = 2131428399;

    @IdRes
    public static int pspdf__progress_number = 2131428400;

    @IdRes
    public static int pspdf__progress_percent = 2131428401;

    @IdRes
    public static int pspdf__reader_container = 2131428402;

    @IdRes
    public static int pspdf__reader_wev_view = 2131428403;

    @IdRes
    public static int pspdf__recently_used_palette = 2131428404;

    @IdRes
    public static int pspdf__recently_used_palette_title = 2131428405;

    /**
     * pspdf__recycler_view (2131428406), recycler (2131428561),
     * recyclerView_cnvNavigationItem_pages (2131428562) and recycler_view (2131428563) are all
     * separate ids, and recycler sorts first by the prefix rule.
     */
    @IdRes
    public static int pspdf__recycler_view = 2131428406;

    @IdRes
    public static int pspdf__redaction_actions_container = 2131428407;

    @IdRes
    public static int pspdf__redaction_container = 2131428408;

    @IdRes
    public static int pspdf__redaction_preview_button = 2131428409;

    @IdRes
    public static int pspdf__redaction_view = 2131428410;

    @IdRes
    public static int pspdf__rejected_authors_label = 2131428411;

    @IdRes
    public static int pspdf__rejected_authors_text_box = 2131428412;

    @IdRes
    public static int pspdf__remove_signature_button = 2131428413;

    @IdRes
    public static int pspdf__rgb_title = 2131428414;

    @IdRes
    public static int pspdf__scale_button = 2131428415;

    @IdRes
    public static int pspdf__scale_content = 2131428416;

    @IdRes
    public static int pspdf__scale_description = 2131428417;

    @IdRes
    public static int pspdf__scale_name = 2131428418;

    @IdRes
    public static int pspdf__scales_recycler_view = 2131428419;

    @IdRes
    public static int pspdf__search_btn_back = 2131428420;

    @IdRes
    public static int pspdf__search_btn_next = 2131428421;

    @IdRes
    public static int pspdf__search_btn_prev = 2131428422;

    @IdRes
    public static int pspdf__search_edit_text_inline = 2131428423;

    @IdRes
    public static int pspdf__search_edit_text_modular = 2131428424;

    @IdRes
    public static int pspdf__search_inline_layout = 2131428425;

    @IdRes
    public static int pspdf__search_item_footer = 2131428426;

    @IdRes
    public static int pspdf__search_item_page = 2131428427;

    @IdRes
    public static int pspdf__search_item_snippet = 2131428428;

    @IdRes
    public static int pspdf__search_progress_inline = 2131428429;

    @IdRes
    public static int pspdf__search_progress_modular = 2131428430;

    @IdRes
    public static int pspdf__search_resultlist = 2131428431;

    @IdRes
    public static int pspdf__search_tv_current_result = 2131428432;

    @IdRes
    public static int pspdf__search_tv_no_matches_found = 2131428433;

    @IdRes
    public static int pspdf__search_view_inline = 2131428434;

    @IdRes
    public static int pspdf__secondary_units_switch = 2131428435;

    /**
     * pspdf__seekbar, control_seekbar and the plain seekbar are separate ids. A lookup by one does
     * not match a view declared with another.
     */
    @IdRes
    public static int pspdf__seekbar = 2131428436;

    @IdRes
    public static int pspdf__select_point_fab = 2131428437;

    @IdRes
    public static int pspdf__selection_indicator = 2131428438;

    @IdRes
    public static int pspdf__separator = 2131428439;

    @IdRes
    public static int pspdf__share_dialog_annotations_description = 2131428440;

    @IdRes
    public static int pspdf__share_dialog_annotations_spinner = 2131428441;

    @IdRes
    public static int pspdf__share_dialog_document_name = 2131428442;

    @IdRes
    public static int pspdf__share_dialog_footer = 2131428443;

    @IdRes
    public static int pspdf__share_dialog_pages_range = 2131428444;

    @IdRes
    public static int pspdf__share_dialog_pages_spinner = 2131428445;

    @IdRes
    public static int pspdf__share_dialog_title = 2131428446;

    @IdRes
    public static int pspdf__signature_canvas_container = 2131428447;

    @IdRes
    public static int pspdf__signature_canvas_view = 2131428448;

    @IdRes
    public static int pspdf__signature_controller_container = 2131428449;

    @IdRes
    public static int pspdf__signature_controller_view = 2131428450;

    @IdRes
    public static int pspdf__signature_controls_view = 2131428451;

    @IdRes
    public static int pspdf__signature_fab_accept_edited_signature = 2131428452;

    @IdRes
    public static int pspdf__signature_fab_add_new_signature = 2131428453;

    @IdRes
    public static int pspdf__signature_fab_clear_edited_signature = 2131428454;

    @IdRes
    public static int pspdf__signature_fab_delete_selected_signatures = 2131428455;

    @IdRes
    public static int pspdf__signature_info_content = 2131428456;

    @IdRes
    public static int pspdf__signature_info_summary = 2131428457;

    @IdRes
    public static int pspdf__signature_info_throbber = 2131428458;

    @IdRes
    public static int pspdf__signature_items_list = 2131428459;

    @IdRes
    public static int pspdf__signature_layout = 2131428460;

    @IdRes
    public static int pspdf__signature_layout_add_new_signature = 2131428461;

    @IdRes
    public static int pspdf__signature_layout_title_view = 2131428462;

    @IdRes
    public static int pspdf__signature_list_signer_item_deletebutton = 2131428463;

    @IdRes
    public static int pspdf__signature_list_signer_item_textview = 2131428464;

    @IdRes
    public static int pspdf__signature_password_edittext = 2131428465;

    @IdRes
    public static int pspdf__signature_sign_button = 2131428466;

    @IdRes
    public static int pspdf__signature_sign_cancel = 2131428467;

    @IdRes
    public static int pspdf__signature_store_checkbox = 2131428468;

    @IdRes
    public static int pspdf__signature_text = 2131428469;

    @IdRes
    public static int pspdf__signature_text_container = 2131428470;

    @IdRes
    public static int pspdf__signature_throbber = 2131428471;

    @IdRes
    public static int pspdf__signature_view = 2131428472;

    @IdRes
    public static int pspdf__signerRecyclerList = 2131428473;

    @IdRes
    public static int pspdf__signer_chip = 2131428474;

    @IdRes
    public static int pspdf__sliderLabel = 2131428475;

    @IdRes
    public static int pspdf__sliderSeekBar = 2131428476;

    @IdRes
    public static int pspdf__sliderUnitEditText = 2131428477;

    @IdRes
    public static int pspdf__slider_container = 2131428478;

    @IdRes
    public static int pspdf__standard_menu_recycler_view = 2131428479;

    @IdRes
    public static int pspdf__static_thumbnail_bar = 2131428480;

    @IdRes
    public static int pspdf__status_layout = 2131428481;

    @IdRes
    public static int pspdf__status_title = 2131428482;

    @IdRes
    public static int pspdf__style_box_card = 2131428483;

    @IdRes
    public static int pspdf__tab_close = 2131428484;

    @IdRes
    public static int pspdf__tab_item_container = 2131428485;

    @IdRes
    public static int pspdf__tab_selection_indicator = 2131428486;

    @IdRes
    public static int pspdf__tab_text = 2131428487;

    @IdRes
    public static int pspdf__tabs_bar_list = 2131428488;

    @IdRes
    public static int pspdf__tag_key_bitmap = 2131428489;

    @IdRes
    public static int pspdf__tag_key_overlay_provider = 2131428490;

    @IdRes
    public static int pspdf__tag_key_page_index = 2131428491;

    @IdRes
    public static int pspdf__tag_key_thumbnail_position = 2131428492;

    @IdRes
    public static int pspdf__text = 2131428493;

    @IdRes
    public static int pspdf__text_input = 2131428494;

    @IdRes
    public static int pspdf__text_input_container = 2131428495;

    @IdRes
    public static int pspdf__text_picker_title_row = 2131428496;

    @IdRes
    public static int pspdf__text_selection_toolbar = 2131428497;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_copy = 2131428498;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_highlight = 2131428499;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_instantHighlightComment = 2131428500;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_link = 2131428501;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_paste_annotation = 2131428502;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_redact = 2131428503;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_search = 2131428504;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_share = 2131428505;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_speak = 2131428506;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_strikeout = 2131428507;

    @IdRes
    public static int pspdf__text_selection_toolbar_item_underline = 2131428508;

    @IdRes
    public static int pspdf__thumbnail_grid_item_bg_card = 2131428509;

    @IdRes
    public static int pspdf__thumbnail_grid_item_content = 2131428510;

    @IdRes
    public static int pspdf__thumbnail_grid_item_highlight_bg = 2131428511;

    @IdRes
    public static int pspdf__thumbnail_grid_item_label = 2131428512;

    @IdRes
    public static int pspdf__thumbnail_grid_item_selected_ic = 2131428513;

    @IdRes
    public static int pspdf__thumbnail_grid_item_wrapper = 2131428514;

    @IdRes
    public static int pspdf__thumbnail_grid_recycler_view = 2131428515;

    @IdRes
    public static int pspdf__title = 2131428516;

    @IdRes
    public static int pspdf__title_part = 2131428517;

    @IdRes
    public static int pspdf__toggle = 2131428518;

    @IdRes
    public static int pspdf__toolbar_back_button = 2131428519;

    @IdRes
    public static int pspdf__toolbar_close_button = 2131428520;

    @IdRes
    public static int pspdf__toolbar_coordinator = 2131428521;

    @IdRes
    public static int pspdf__toolbar_drag_button = 2131428522;

    @IdRes
    public static int pspdf__toolbar_main = 2131428523;

    @IdRes
    public static int pspdf__toolbar_more_items = 2131428524;

    @IdRes
    public static int pspdf__turn_button = 2131428525;

    @IdRes
    public static int pspdf__unit_from_spinner = 2131428526;

    @IdRes
    public static int pspdf__unit_from_spinner_text = 2131428527;

    @IdRes
    public static int pspdf__unit_spinner = 2131428528;

    @IdRes
    public static int pspdf__unit_spinner_text = 2131428529;

    @IdRes
    public static int pspdf__unit_to_spinner = 2131428530;

    @IdRes
    public static int pspdf__unit_to_spinner_text = 2131428531;

    @IdRes
    public static int pspdf__uri_item_copy = 2131428532;

    @IdRes
    public static int pspdf__uri_item_link = 2131428533;

    @IdRes
    public static int pspdf__uri_item_open = 2131428534;

    @IdRes
    public static int pspdf__use_calibration_tool = 2131428535;

    @IdRes
    public static int pspdf__value = 2131428536;

    @IdRes
    public static int pspdf__value_from_text = 2131428537;

    @IdRes
    public static int pspdf__value_text = 2131428538;

    @IdRes
    public static int pspdf__value_to_text = 2131428539;

    @IdRes
    public static int pspdf__view_pager_tab_buttons_bar = 2131428540;

    @IdRes
    public static int pspdf__view_pager_tab_view = 2131428541;

    @IdRes
    public static int pspdf__youtube_player = 2131428542;

    @IdRes
    public static int pspdf__youtube_progressbar = 2131428543;

    /**
     * Names with one underscore after pspdf sort after the whole pspdf__ run. Within them,
     * meassurement comes before measurement because 's' is below 'u', giving 2131428544 and
     * 2131428545. pspsdf__style_header_container has an s before the d, so it sorts after all of
     * them at 2131428548.
     */
    @IdRes
    public static int pspdf_meassurement_scale_view_not_set = 2131428544;

    @IdRes
    public static int pspdf_measurement_scale_view_button = 2131428545;

    @IdRes
    public static int pspdf_measurement_scale_view_container = 2131428546;

    @IdRes
    public static int pspdf_unknown_color_overlay = 2131428547;

    @IdRes
    public static int pspsdf__style_header_container = 2131428548;

    @IdRes
    public static int push = 2131428549;

    @IdRes
    public static int push_settings_logo = 2131428550;

    @IdRes
    public static int radio = 2131428551;

    @IdRes
    public static int random = 2131428552;

    @IdRes
    public static int ratio = 2131428553;

    /**
     * reco_tile_1 to _4 and scaffold_pill_1 to _5 have fewer than ten members, so string order and
     * numeric order agree for now. A tenth member would sort as _10 between _1 and _2, as with
     * accessibility_custom_action.
     */
    @IdRes
    public static int reco_tile_1 = 2131428554;

    @IdRes
    public static int reco_tile_2 = 2131428555;

    @IdRes
    public static int reco_tile_3 = 2131428556;

    @IdRes
    public static int reco_tile_4 = 2131428557;

    @IdRes
    public static int recos = 2131428558;

    @IdRes
    public static int rectangle = 2131428559;

    @IdRes
    public static int rectangles = 2131428560;

    @IdRes
    public static int recycler = 2131428561;

    @IdRes
    public static int recyclerView_cnvNavigationItem_pages = 2131428562;

    @IdRes
    public static int recycler_view = 2131428563;

    @IdRes
    public static int replay = 2131428564;

    @IdRes
    public static int replay_container = 2131428565;

    @IdRes
    public static int replay_shader = 2131428566;

    @IdRes
    public static int replay_text = 2131428567;

    @IdRes
    public static int report_drawn = 2131428568;

    @IdRes
    public static int restart = 2131428569;

    @IdRes
    public static int retry_icon = 2131428570;

    @IdRes
    public static int reveal = 2131428571;

    @IdRes
    public static int reverse = 2131428572;

    @IdRes
    public static int reverseSawtooth = 2131428573;

    @IdRes
    public static int rewind = 2131428574;

    @IdRes
    public static int right = 2131428575;

    @IdRes
    public static int rightToLeft = 2131428576;

    @IdRes
    public static int right_icon = 2131428577;

    @IdRes
    public static int right_side = 2131428578;

    @IdRes
    public static int root_view = 2131428579;

    @IdRes
    public static int rounded = 2131428580;

    @IdRes
    public static int rounded_rectangle = 2131428581;

    @IdRes
    public static int row_index_key = 2131428582;

    @IdRes
    public static int rtl = 2131428583;

    @IdRes
    public static int sans = 2131428584;

    @IdRes
    public static int save_non_transition_alpha = 2131428585;

    @IdRes
    public static int save_overlay_view = 2131428586;

    @IdRes
    public static int sawtooth = 2131428587;

    @IdRes
    public static int scaffold_pill_1 = 2131428588;

    @IdRes
    public static int scaffold_pill_2 = 2131428589;

    @IdRes
    public static int scaffold_pill_3 = 2131428590;

    @IdRes
    public static int scaffold_pill_4 = 2131428591;

    @IdRes
    public static int scaffold_pill_5 = 2131428592;

    @IdRes
    public static int scale = 2131428593;

    @IdRes
    public static int screen = 2131428594;

    @IdRes
    public static int scroll = 2131428595;

    @IdRes
    public static int scrollIndicatorDown = 2131428596;

    @IdRes
    public static int scrollIndicatorUp = 2131428597;

    @IdRes
    public static int scrollView = 2131428598;

    @IdRes
    public static int scrollable = 2131428599;

    @IdRes
    public static int search_badge = 2131428600;

    @IdRes
    public static int search_bar = 2131428601;

    @IdRes
    public static int search_button = 2131428602;

    @IdRes
    public static int search_close_btn = 2131428603;

    @IdRes
    public static int search_edit_frame = 2131428604;

    @IdRes
    public static int search_go_btn = 2131428605;

    @IdRes
    public static int search_mag_icon = 2131428606;

    @IdRes
    public static int search_plate = 2131428607;

    @IdRes
    public static int search_root_compose_view = 2131428608;

    @IdRes
    public static int search_src_text = 2131428609;

    @IdRes
    public static int search_voice_btn = 2131428610;

    @IdRes
    public static int secondary_button = 2131428611;

    /**
     * seekBar_componentTextSizeScaleControl_slider (2131428612) sorts just before seekbar
     * (2131428613) because 'B' is below 'b'. The two are unrelated ids despite the shared
     * spelling.
     */
    @IdRes
    public static int seekBar_componentTextSizeScaleControl_slider = 2131428612;

    @IdRes
    public static int seekbar = 2131428613;

    @IdRes
    public static int seekbar_arrow = 2131428614;

    @IdRes
    public static int seekbar_indicator_container = 2131428615;

    @IdRes
    public static int seekbar_progress = 2131428616;

    @IdRes
    public static int seekbar_value = 2131428617;

    @IdRes
    public static int select_dialog_listview = 2131428618;

    @IdRes
    public static int selected = 2131428619;

    @IdRes
    public static int selection_type = 2131428620;

    @IdRes
    public static int serif = 2131428621;

    @IdRes
    public static int shader = 2131428622;

    @IdRes
    public static int sharedValueSet = 2131428623;

    @IdRes
    public static int sharedValueUnset = 2131428624;

    @IdRes
    public static int shortcut = 2131428625;

    @IdRes
    public static int showCustom = 2131428626;

    @IdRes
    public static int showHome = 2131428627;

    @IdRes
    public static int showTitle = 2131428628;

    @IdRes
    public static int sin = 2131428629;

    @IdRes
    public static int skin_container = 2131428630;

    @IdRes
    public static int skip = 2131428631;

    @IdRes
    public static int skipCollapsed = 2131428632;

    @IdRes
    public static int skipped = 2131428633;

    @IdRes
    public static int slide = 2131428634;

    @IdRes
    public static int snackbar_action = 2131428635;

    @IdRes
    public static int snackbar_text = 2131428636;

    @IdRes
    public static int snap = 2131428637;

    @IdRes
    public static int snapMargins = 2131428638;

    @IdRes
    public static int software = 2131428639;

    @IdRes
    public static int south = 2131428640;

    @IdRes
    public static int spacer = 2131428641;

    @IdRes
    public static int special_effects_controller_view_tag = 2131428642;

    @IdRes
    public static int spherical_gl_surface_view = 2131428643;

    @IdRes
    public static int spinner = 2131428644;

    @IdRes
    public static int spline = 2131428645;

    @IdRes
    public static int split_action_bar = 2131428646;

    @IdRes
    public static int spread = 2131428647;

    @IdRes
    public static int spread_inside = 2131428648;

    @IdRes
    public static int spring = 2131428649;

    @IdRes
    public static int square = 2131428650;

    @IdRes
    public static int src_atop = 2131428651;

    @IdRes
    public static int src_in = 2131428652;

    @IdRes
    public static int src_over = 2131428653;

    @IdRes
    public static int standard = 2131428654;

    @IdRes
    public static int start = 2131428655;

    @IdRes
    public static int startHorizontal = 2131428656;

    @IdRes
    public static int startToEnd = 2131428657;

    @IdRes
    public static int startVertical = 2131428658;

    @IdRes
    public static int staticLayout = 2131428659;

    @IdRes
    public static int staticPostLayout = 2131428660;

    @IdRes
    public static int status_bar_latest_event_content = 2131428661;

    @IdRes
    public static int stop = 2131428662;

    @IdRes
    public static int stop_icon = 2131428663;

    @IdRes
    public static int stretch = 2131428664;

    @IdRes
    public static int sub_header = 2131428665;

    @IdRes
    public static int submenuarrow = 2131428666;

    @IdRes
    public static int submit_area = 2131428667;

    @IdRes
    public static int subscribe_info_guideline_left = 2131428668;

    @IdRes
    public static int subscribe_info_guideline_right = 2131428669;

    @IdRes
    public static int subscribe_info_guideline_title_left = 2131428670;

    @IdRes
    public static int subscribe_info_guideline_title_right = 2131428671;

    @IdRes
    public static int subscribe_info_header = 2131428672;

    @IdRes
    public static int subscribe_info_intro_text = 2131428673;

    @IdRes
    public static int subscribe_info_itunes_steps = 2131428674;

    @IdRes
    public static int subscribe_info_itunes_subtitle = 2131428675;

    @IdRes
    public static int subscribe_info_itunes_text = 2131428676;

    @IdRes
    public static int subscribe_info_newspaper_connect = 2131428677;

    @IdRes
    public static int subscribe_info_newspaper_contact_details = 2131428678;

    @IdRes
    public static int subscribe_info_newspaper_subtitle = 2131428679;

    @IdRes
    public static int subscriptionInfoToolbar = 2131428680;

    @IdRes
    public static int subscriptionToolbar = 2131428681;

    @IdRes
    public static int subtitle = 2131428682;

    @IdRes
    public static int subtitle_text = 2131428683;

    @IdRes
    public static int subtitles = 2131428684;

    @IdRes
    public static int supportScrollUp = 2131428685;

    @IdRes
    public static int surface_view = 2131428686;

    @IdRes
    public static int swipeRefreshLayout = 2131428687;

    @IdRes
    public static int switchWidget = 2131428688;

    @IdRes
    public static int switch_view = 2131428689;

    @IdRes
    public static int tabMode = 2131428690;

    /**
     * The eleven tabbar_ ids run 2131428691 to 2131428701. tabbar_today precedes
     * tabbar_today_compose, and tabbar_webview precedes tabbar_webview_url, both by the prefix
     * rule.
     */
    @IdRes
    public static int tabbar_edition = 2131428691;

    @IdRes
    public static int tabbar_just_in = 2131428692;

    @IdRes
    public static int tabbar_menu = 2131428693;

    @IdRes
    public static int tabbar_popular = 2131428694;

    @IdRes
    public static int tabbar_search = 2131428695;

    @IdRes
    public static int tabbar_sections = 2131428696;

    @IdRes
    public static int tabbar_today = 2131428697;

    @IdRes
    public static int tabbar_today_compose = 2131428698;

    @IdRes
    public static int tabbar_tv_guide = 2131428699;

    @IdRes
    public static int tabbar_webview = 2131428700;

    @IdRes
    public static int tabbar_webview_url = 2131428701;

    @IdRes
    public static int tag_accessibility_actions = 2131428702;

    @IdRes
    public static int tag_accessibility_clickable_spans = 2131428703;

    @IdRes
    public static int tag_accessibility_heading = 2131428704;

    @IdRes
    public static int tag_accessibility_pane_title = 2131428705;

    @IdRes
    public static int tag_on_apply_window_listener = 2131428706;

    @IdRes
    public static int tag_on_receive_content_listener = 2131428707;

    @IdRes
    public static int tag_on_receive_content_mime_types = 2131428708;

    @IdRes
    public static int tag_screen_reader_focusable = 2131428709;

    @IdRes
    public static int tag_state_description = 2131428710;

    @IdRes
    public static int tag_transition_group = 2131428711;

    @IdRes
    public static int tag_unhandled_key_event_manager = 2131428712;

    @IdRes
    public static int tag_unhandled_key_listeners = 2131428713;

    @IdRes
    public static int tag_window_insets_animation_callback = 2131428714;

    @IdRes
    public static int melsadex_actionbar = 2131428715;

    @IdRes
    public static int melsadex_actionbar_more = 2131428716;

    @IdRes
    public static int melsadex_actionbar_subtitle = 2131428717;

    @IdRes
    public static int melsadex_actionbar_title = 2131428718;

    @IdRes
    public static int melsadex_ad_choice_icon = 2131428719;

    @IdRes
    public static int melsadex_browser_webview = 2131428720;

    @IdRes
    public static int melsadex_close_fullscreen = 2131428721;

    @IdRes
    public static int melsadex_endcsreen_call_button_label = 2131428722;

    @IdRes
    public static int melsadex_endscreen_call_button = 2131428723;

    @IdRes
    public static int melsadex_endscreen_replay = 2131428724;

    @IdRes
    public static int melsadex_endscreen_replay_label = 2131428725;

    @IdRes
    public static int melsadex_guideline_ver = 2131428726;

    @IdRes
    public static int melsadex_inread_close = 2131428727;

    @IdRes
    public static int melsadex_inread_close_countdown = 2131428728;

    @IdRes
    public static int melsadex_inread_container_close = 2131428729;

    @IdRes
    public static int melsadex_inread_container_resize = 2131428730;

    @IdRes
    public static int melsadex_inread_cta = 2131428731;

    @IdRes
    public static int melsadex_inread_footer_title = 2131428732;

    @IdRes
    public static int melsadex_inread_header_adchoice = 2131428733;

    @IdRes
    public static int melsadex_inread_header_container = 2131428734;

    @IdRes
    public static int melsadex_inread_header_title = 2131428735;

    @IdRes
    public static int melsadex_inread_mediaview = 2131428736;

    @IdRes
    public static int melsadex_inread_mediaview_adchoice = 2131428737;

    @IdRes
    public static int melsadex_media_view_full_screen = 2131428738;

    @IdRes
    public static int melsadex_native_advertiser = 2131428739;

    @IdRes
    public static int melsadex_native_call_to_action = 2131428740;

    @IdRes
    public static int melsadex_native_content = 2131428741;

    @IdRes
    public static int melsadex_native_icon = 2131428742;

    @IdRes
    public static int melsadex_native_media = 2131428743;

    @IdRes
    public static int melsadex_native_price = 2131428744;

    @IdRes
    public static int melsadex_native_star_rating = 2131428745;

    @IdRes
    public static int melsadex_native_title = 2131428746;

    @IdRes
    public static int melsadex_player_background = 2131428747;

    @IdRes
    public static int melsadex_title_container = 2131428748;

    @IdRes
    public static int melsadex_video_surface_layout = 2131428749;

    @IdRes
    public static int text = 2131428750;

    @IdRes
    public static int text2 = 2131428751;

    @IdRes
    public static int textEnd = 2131428752;

    @IdRes
    public static int textLabel = 2131428753;

    @IdRes
    public static int textSizeScaleControl_cnvArticleDetails_textSizeSlider = 2131428754;

    @IdRes
    public static int textSpacerNoButtons = 2131428755;

    @IdRes
    public static int textSpacerNoTitle = 2131428756;

    @IdRes
    public static int textStart = 2131428757;

    @IdRes
    public static int textTop = 2131428758;

    /**
     * textTop, textView_cnv names, textWatcher, text_header and textinput_ names follow each other
     * in that order. 'T' is below 'V', 'V' is below 'W', uppercase is below '_', and '_' is below
     * 'i', so text_header (2131428770) lands between textWatcher (2131428769) and
     * textinput_counter (2131428774).
     */
    @IdRes
    public static int textView_cnvActivity_pageCounter = 2131428759;

    @IdRes
    public static int textView_cnvArticleDetailsFragment_author = 2131428760;

    @IdRes
    public static int textView_cnvArticleDetailsFragment_intro = 2131428761;

    @IdRes
    public static int textView_cnvArticleDetailsFragment_locationDate = 2131428762;

    @IdRes
    public static int textView_cnvArticleDetailsFragment_title = 2131428763;

    @IdRes
    public static int textView_cnvArticleDetailsFragment_topTitle = 2131428764;

    @IdRes
    public static int textView_cnvPageErrorFragment_message = 2131428765;

    @IdRes
    public static int textView_cnvPageErrorFragment_title = 2131428766;

    @IdRes
    public static int textView_componentTextSizeScaleControl_large = 2131428767;

    @IdRes
    public static int textView_componentTextSizeScaleControl_small = 2131428768;

    @IdRes
    public static int textWatcher = 2131428769;

    @IdRes
    public static int text_header = 2131428770;

    @IdRes
    public static int text_input_end_icon = 2131428771;

    @IdRes
    public static int text_input_error_icon = 2131428772;

    @IdRes
    public static int text_input_start_icon = 2131428773;

    @IdRes
    public static int textinput_counter = 2131428774;

    @IdRes
    public static int textinput_error = 2131428775;

    @IdRes
    public static int textinput_helper_text = 2131428776;

    @IdRes
    public static int textinput_placeholder = 2131428777;

    @IdRes
    public static int textinput_prefix_text = 2131428778;

    @IdRes
    public static int textinput_suffix_text = 2131428779;

    @IdRes
    public static int texture_view = 2131428780;

    @IdRes
    public static int thumbnail = 2131428781;

    @IdRes
    public static int thumbnail_container = 2131428782;

    @IdRes
    public static int thumbnail_image = 2131428783;

    @IdRes
    public static int time = 2131428784;

    /**
     * title (2131428785), title_text (2131428788), header_title, message_title and pspdf__title
     * are distinct ids. Each must be looked up by its own field.
     */
    @IdRes
    public static int title = 2131428785;

    @IdRes
    public static int titleDividerNoCustom = 2131428786;

    @IdRes
    public static int title_template = 2131428787;

    @IdRes
    public static int title_text = 2131428788;

    @IdRes
    public static int toggle = 2131428789;

    @IdRes
    public static int toggle_mute = 2131428790;

    @IdRes
    public static int toggle_quality = 2131428791;

    @IdRes
    public static int toggle_subtitles = 2131428792;

    @IdRes
    public static int toolbar = 2131428793;

    @IdRes
    public static int toolbar_cnvNavigationFragment_toolbar = 2131428794;

    @IdRes
    public static int toolbar_editionArchiveFragment_toolbar = 2131428795;

    @IdRes
    public static int top = 2131428796;

    /**
     * topDivider (2131428797) and top_divider (2131428799) are two different ids with topPanel
     * between them. A lookup with either never matches a view declared with the other.
     */
    @IdRes
    public static int topDivider = 2131428797;

    @IdRes
    public static int topPanel = 2131428798;

    @IdRes
    public static int top_divider = 2131428799;

    @IdRes
    public static int top_nav_front_page_teaser = 2131428800;

    @IdRes
    public static int top_nav_front_page_teaser_native = 2131428801;

    @IdRes
    public static int touch_outside = 2131428802;

    @IdRes
    public static int tracks_container = 2131428803;

    @IdRes
    public static int transitionToEnd = 2131428804;

    @IdRes
    public static int transitionToStart = 2131428805;

    @IdRes
    public static int transition_clip = 2131428806;

    @IdRes
    public static int transition_current_scene = 2131428807;

    @IdRes
    public static int transition_image_transform = 2131428808;

    @IdRes
    public static int transition_layout_save = 2131428809;

    @IdRes
    public static int transition_pause_alpha = 2131428810;

    @IdRes
    public static int transition_podcast_dialog_start = 2131428811;

    @IdRes
    public static int transition_position = 2131428812;

    @IdRes
    public static int transition_scene_layoutid_cache = 2131428813;

    @IdRes
    public static int transition_transform = 2131428814;

    @IdRes
    public static int triangle = 2131428815;

    @IdRes
    public static int ub_action_confirm = 2131428816;

    @IdRes
    public static int ub_action_done = 2131428817;

    @IdRes
    public static int ub_action_undo = 2131428818;

    @IdRes
    public static int ub_annotation_menu_container = 2131428819;

    @IdRes
    public static int ub_annotation_plugins_container = 2131428820;

    @IdRes
    public static int ub_color_picker_border = 2131428821;

    @IdRes
    public static int ub_color_picker_fill = 2131428822;

    @IdRes
    public static int ub_color_picker_selected_border = 2131428823;

    @IdRes
    public static int ub_element_mood = 2131428824;

    @IdRes
    public static int ub_element_star = 2131428825;

    @IdRes
    public static int ub_footer = 2131428826;

    @IdRes
    public static int ub_page_button_cancel = 2131428827;

    @IdRes
    public static int ub_page_button_proceed = 2131428828;

    @IdRes
    public static int ub_page_last_button_cancel = 2131428829;

    @IdRes
    public static int ub_picker_dropdown_element = 2131428830;

    @IdRes
    public static int ub_screenshot_add_text = 2131428831;

    @IdRes
    public static int ub_screenshot_canvas = 2131428832;

    @IdRes
    public static int ub_screenshot_container = 2131428833;

    @IdRes
    public static int ub_screenshot_delete_icon = 2131428834;

    @IdRes
    public static int ub_screenshot_edit_icon = 2131428835;

    @IdRes
    public static int ub_screenshot_external_layout = 2131428836;

    @IdRes
    public static int ub_screenshot_icons_layout = 2131428837;

    @IdRes
    public static int ub_screenshot_image = 2131428838;

    @IdRes
    public static int ub_screenshot_preview = 2131428839;

    @IdRes
    public static int ub_screenshot_preview_container = 2131428840;

    @IdRes
    public static int ub_toolbar = 2131428841;

    @IdRes
    public static int ub_top_error = 2131428842;

    @IdRes
    public static int ui_container_id = 2131428843;

    @IdRes
    public static int unchecked = 2131428844;

    @IdRes
    public static int uniform = 2131428845;

    @IdRes
    public static int unlabeled = 2131428846;

    @IdRes
    public static int unlimited_articles = 2131428847;

    @IdRes
    public static int unlimited_my_account = 2131428848;

    @IdRes
    public static int unmute_alt = 2131428849;

    @IdRes
    public static int unmute_text = 2131428850;

    @IdRes
    public static int up = 2131428851;

    @IdRes
    public static int useLogo = 2131428852;

    @IdRes
    public static int vertical = 2131428853;

    @IdRes
    public static int vertical_only = 2131428854;

    @IdRes
    public static int video_decoder_gl_surface_view = 2131428855;

    @IdRes
    public static int video_layer = 2131428856;

    @IdRes
    public static int videoview = 2131428857;

    @IdRes
    public static int viewPager2_cnvActivity_pages = 2131428858;

    @IdRes
    public static int view_offset_helper = 2131428859;

    @IdRes
    public static int view_selected = 2131428860;

    @IdRes
    public static int view_transition = 2131428861;

    @IdRes
    public static int view_tree_lifecycle_owner = 2131428862;

    @IdRes
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131428863;

    @IdRes
    public static int view_tree_saved_state_registry_owner = 2131428864;

    @IdRes
    public static int view_tree_view_model_store_owner = 2131428865;

    @IdRes
    public static int visible = 2131428866;

    @IdRes
    public static int visible_removing_fragment_view_tag = 2131428867;

    /**
     * web_view (2131428868) and webview (2131428869) are adjacent but distinct ids. Only the exact
     * field used in the view declaration matches.
     */
    @IdRes
    public static int web_view = 2131428868;

    @IdRes
    public static int webview = 2131428869;

    @IdRes
    public static int west = 2131428870;

    @IdRes
    public static int when_playing = 2131428871;

    @IdRes
    public static int why_this_ad_back_button = 2131428872;

    @IdRes
    public static int why_this_ad_base_layout = 2131428873;

    @IdRes
    public static int why_this_ad_layout = 2131428874;

    @IdRes
    public static int why_this_ad_vertical_guideline = 2131428875;

    @IdRes
    public static int wide = 2131428876;

    @IdRes
    public static int withText = 2131428877;

    @IdRes
    public static int with_icon = 2131428878;

    @IdRes
    public static int withinBounds = 2131428879;

    @IdRes
    public static int wrap = 2131428880;

    @IdRes
    public static int wrap_content = 2131428881;

    @IdRes
    public static int wrap_content_constrained = 2131428882;

    @IdRes
    public static int wrapped_composition_tag = 2131428883;

    @IdRes
    public static int wta_image_view = 2131428884;

    @IdRes
    public static int x_left = 2131428885;

    @IdRes
    public static int x_right = 2131428886;

    /**
     * zoom is the last and highest value, 2131428887. Because the run is dense, an int outside
     * 2131427328 to 2131428887 is not equal to any field in this table.
     */
    @IdRes
    public static int zoom = 2131428887;
}
