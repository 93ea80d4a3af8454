package com.pspdfkit.internal.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView;
import com.pspdfkit.internal.utilities.ColorUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * The Toolbar subclass charged with holding menu items for the Dialog view.
 */
public class DialogToolbar extends Toolbar {

    private final DialogTitleView.DialogTitleViewStyle dialogTitleViewStyle;

    /**
     * Applies the style's title text color and title color as the background once, at
     * construction; the style is kept so later menu icons use the same text color.
     */
    public DialogToolbar(Context context, DialogTitleView.DialogTitleViewStyle style) {
        super(context);
        dialogTitleViewStyle = style;
        setTitleTextColor(style.getTitleTextColor());
        ViewCompat.setBackground(this, new ColorDrawable(style.getTitleColor()));
    }

    /**
     * Sets the status bar color to the dialog title color, darkened.
     */
    public void setStatusBarColorMatchingTheToolbarBackground(@Nullable Window window) {
        // A null window is passed straight through to the color helper unchanged.
        ColorUtils.setStatusBarColor(window, ColorUtils.darkenColor(dialogTitleViewStyle.getTitleColor()));
    }

    @Override
    public void inflateMenu(int resId) {
        // Tinting runs after inflation, because the menu items and their icons only exist once the
        // resource has been inflated.
        super.inflateMenu(resId);
        // Tint all drawables with the title text color set for the dialog view.
        for (int i = 0; i < getMenu().size(); i++) {
            MenuItem item = getMenu().getItem(i);
            // Each icon is replaced by a tinted one, so calling this again tints only the newly
            // inflated menu's items.
            item.setIcon(ViewUtils.tintDrawable(item.getIcon(), dialogTitleViewStyle.getTitleTextColor()));
        }
    }

    /**
     * Ids with no matching item are ignored without error.
     */
    public void setMenuItemDisplayed(@IdRes int id, boolean displayed) {
        final MenuItem menuItem = getMenu().findItem(id);

        if (menuItem != null) {
            menuItem.setVisible(displayed);
        }
    }
}
