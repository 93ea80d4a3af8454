package com.pspdfkit.internal.ui.menu;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;

import java.util.List;

/**
 * Responsible for creating menu for PdfActivity.
 */
public class PdfActivityMenu {

    /**
     * Menu items start out visible; hideMenu only takes effect on the next onPrepareOptionsMenu.
     */
    private boolean isMenuShown = true;

    public interface Configuration {
        @NonNull
        @IdRes
        List<Integer> getDefaultMenuItemIds();

        @Nullable
        String getMenuItemTitle(@IdRes int menuItemId);

        @Nullable
        Drawable getMenuItemIcon(@IdRes int menuItemId);

        boolean isMenuItemEnabled(@IdRes int menuItemId);

        int getShowAsAction(@IdRes int menuItemId);
    }

    public interface OnMenuItemsGenerateListener {
        /**
         * Called when the activity is about to create the top bar menu options.
         *
         * @param menuItemIds A list of system provided default menu item ids.
         * @return A list of menu item ids to be displayed in the current screen. The id should either match a default
         * provided menu id or be a custom id.
         */
        @NonNull
        @IdRes
        List<Integer> onGenerateMenuItemIds(@NonNull @IdRes List<Integer> menuItemIds);
    }

    public interface OnPrepareDefaultMenuItemListener {
        /**
         * Called for every default menu item when it is about to be displayed to the user.
         * The ShowAsAction should be returned in case you want to dynamically change how the
         * items are displayed.
         *
         * @param menuItemId      The id of the menu item.
         * @param defaultShowAsAction The default ShowAsAction value of the menu item if no changes need to be made.
         */
        int onGetShowAsAction(@IdRes int menuItemId, int defaultShowAsAction);
    }

    @NonNull private final Configuration configuration;
    @NonNull private final OnMenuItemsGenerateListener onMenuItemsGenerateListener;
    @NonNull private final OnPrepareDefaultMenuItemListener onPrepareDefaultMenuItemListener;

    public PdfActivityMenu(
            @NonNull Configuration configuration,
            @NonNull OnMenuItemsGenerateListener onMenuItemsGenerateListener,
            @NonNull OnPrepareDefaultMenuItemListener onPrepareDefaultMenuItemListener) {
        this.configuration = configuration;
        this.onMenuItemsGenerateListener = onMenuItemsGenerateListener;
        this.onPrepareDefaultMenuItemListener = onPrepareDefaultMenuItemListener;
    }

    /**
     * Default wrapper for {@link Activity#onCreateOptionsMenu(Menu)} call.
     */
    @SuppressLint("ResourceType")
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Shows icons for items in the overflow menu as well.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        // The menu is rebuilt from scratch each time, so items left over from an earlier call are
        // removed.
        menu.clear();
        // The listener can reorder, drop or add ids; what it returns decides which items exist.
        List<Integer> itemIds = onMenuItemsGenerateListener.onGenerateMenuItemIds(configuration.getDefaultMenuItemIds());
        for (Integer menuItemId : itemIds) {
            if (menuItemId == null) {
                // Null entries from the listener are skipped rather than added.
                continue;
            }

            // Items start without a title; only default ids get titles below, so custom ids have
            // to be titled elsewhere.
            menu.add(Menu.NONE, menuItemId, Menu.NONE, "");
        }

        List<Integer> defaultItemIds = configuration.getDefaultMenuItemIds();
        // Default ids that the listener removed are not found and are skipped.
        for (Integer menuItemId : defaultItemIds) {
            MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null) {
                String title = configuration.getMenuItemTitle(menuItemId);
                menuItem.setTitle(title);
            }
        }

        return true;
    }

    /**
     * Default wrapper for {@link Activity#onPrepareOptionsMenu(Menu)} call.
     *
     * @return always {@code true}
     */
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        List<Integer> defaultMenuItemIds = configuration.getDefaultMenuItemIds();
        for (Integer defaultMenuItemId : defaultMenuItemIds) {
            MenuItem menuItem = menu.findItem(defaultMenuItemId);
            if (menuItem != null) {
                menuItem.setIcon(configuration.getMenuItemIcon(defaultMenuItemId));
                // The listener can override the configured show-as-action for each default item.
                menuItem.setShowAsAction(onPrepareDefaultMenuItemListener.onGetShowAsAction(
                        defaultMenuItemId,
                        configuration.getShowAsAction(defaultMenuItemId)));
                menuItem.setEnabled(configuration.isMenuItemEnabled(defaultMenuItemId));
            }
        }

        // Visibility applies to every item, custom ones included, not only to the defaults.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setVisible(isMenuShown);
        }

        return true;
    }

    public void showMenu() {
        isMenuShown = true;
    }

    public void hideMenu() {
        isMenuShown = false;
    }
}
