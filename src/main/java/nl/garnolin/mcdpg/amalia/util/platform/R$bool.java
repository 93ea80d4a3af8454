package nl.garnolin.mcdpg.amalia.util.platform;

/**
 * Resource ids for boolean values. A value here is an id, not the boolean itself, so it must be
 * read through the platform's resource lookup.
 */
public abstract class R$bool {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int config_materialPreferenceIconSpaceReserved = 2131034119;
    public static int is_tablet = 2131034126;
    public static int mtrl_btn_textappearance_all_caps = 2131034128;
}
