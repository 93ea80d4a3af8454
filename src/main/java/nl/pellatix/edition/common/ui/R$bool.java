package nl.pellatix.edition.common.ui;

/**
 * Each field holds a boolean resource ID, not the boolean value; read it through
 * Resources.getBoolean. The fields are non-final, so keep no copies of the IDs.
 */
public abstract class R$bool {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int acra_enable_job_service = 2131034114;
    public static int acra_enable_legacy_service = 2131034115;
    public static int config_materialPreferenceIconSpaceReserved = 2131034119;
    public static int enable_system_alarm_service_default = 2131034120;
    public static int enable_system_foreground_service_default = 2131034121;
    public static int enable_system_job_service_default = 2131034122;
    public static int isTablet = 2131034125;
    public static int is_tablet = 2131034126;
    public static int is_window_translucent = 2131034127;
    public static int mtrl_btn_textappearance_all_caps = 2131034128;
    public static int workmanager_test_configuration = 2131034133;
}
