package be.pellatix.advertising.banner.xandr;

/**
 * Drawable IDs for the ad icon and the video controls: mute, unmute, play, pause and replay.
 */
public abstract class R$drawable
{
    public static int ic_dpg_adoptimize_block_small_tight;
    public static int mute_icon;
    public static int pause_icon;
    public static int play_icon;
    public static int replay_icon;
    public static int unmute_icon;
    
    static {
        R$drawable.ic_dpg_adoptimize_block_small_tight = 2131231049;
        R$drawable.mute_icon = 2131231329;
        R$drawable.pause_icon = 2131231345;
        R$drawable.play_icon = 2131231347;
        R$drawable.replay_icon = 2131231579;
        R$drawable.unmute_icon = 2131231654;
    }
}
