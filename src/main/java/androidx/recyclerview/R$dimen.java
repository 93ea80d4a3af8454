package androidx.recyclerview;

/**
 * Dimension resource IDs for fast scrolling and item touch helper drag and swipe limits.
 */
public abstract class R$dimen
{
    public static int fastscroll_default_thickness;
    public static int fastscroll_margin;
    public static int fastscroll_minimum_range;
    public static int item_touch_helper_max_drag_scroll_per_frame;
    public static int item_touch_helper_swipe_escape_max_velocity;
    public static int item_touch_helper_swipe_escape_velocity;
    
    static {
        // The three fast-scroll dimensions are consecutive IDs, as are the three item touch helper
        // ones.
        R$dimen.fastscroll_default_thickness = 2131165413;
        R$dimen.fastscroll_margin = 2131165414;
        R$dimen.fastscroll_minimum_range = 2131165415;
        R$dimen.item_touch_helper_max_drag_scroll_per_frame = 2131165431;
        R$dimen.item_touch_helper_swipe_escape_max_velocity = 2131165432;
        R$dimen.item_touch_helper_swipe_escape_velocity = 2131165433;
    }
}
