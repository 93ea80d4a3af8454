package be.pellatix.android.news.receiver;

import android.content.Intent;

/**
 * <p/>
 * <p>The receiver will receive the local broadcast message for a menu item selection.
 */
public final class MenuItemSelectionReceiver extends LocalReceiver<MenuItemSelectionHandler> {

    private static final String MENU_ITEM_SELECTION = getUri("MENU_ITEM_SELECTION");

    public MenuItemSelectionReceiver(final MenuItemSelectionHandler handler) {
        super(handler, MENU_ITEM_SELECTION);
    }

    public static Intent createIntent() {
        return new Intent(MENU_ITEM_SELECTION);
    }

    @Override
    protected final void onReceive(final MenuItemSelectionHandler handler, final Intent intent) {
        handler.itemSelected();
    }
}
