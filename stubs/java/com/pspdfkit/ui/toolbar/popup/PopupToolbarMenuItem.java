// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem: one item of a popup toolbar.
package com.pspdfkit.ui.toolbar.popup;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public class PopupToolbarMenuItem {
    @IdRes private final int id;
    @StringRes private final int title;

    public PopupToolbarMenuItem(@IdRes int id, @StringRes int title) {
        this.id = id;
        this.title = title;
    }

    @IdRes public int getId() { return id; }
    @StringRes public int getTitle() { return title; }
}
