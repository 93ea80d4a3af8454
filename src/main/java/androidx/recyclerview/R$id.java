package androidx.recyclerview;

/**
 * View tag key used to hold an item's elevation before a drag.
 */
public abstract class R$id
{
    public static int item_touch_helper_previous_elevation;
    
    static {
        R$id.item_touch_helper_previous_elevation = 2131427786;
    }
}
