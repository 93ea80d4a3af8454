package be.pellatix.android.news.receiver;

/**
 * <p/>
 * <p>The handler will handle the responses that come from reselecting a menu item.
 */
public interface MenuItemSelectionHandler {

    /**
     * Called when a menu item is reselected
     */
    void itemSelected();
}
