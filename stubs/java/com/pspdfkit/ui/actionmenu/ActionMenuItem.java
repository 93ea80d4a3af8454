// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.ActionMenuItem: one entry (icon and label)
// of an action menu.
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionMenuItem {
    public enum MenuItemType { STANDARD, FIXED }

    private final int id;
    @NonNull private final MenuItemType itemType;
    @Nullable private final Drawable icon;
    @NonNull private final String label;
    private boolean enabled = true;

    public ActionMenuItem(int id, @NonNull MenuItemType itemType, @Nullable Drawable icon, @NonNull String label) {
        this.id = id;
        this.itemType = itemType;
        this.icon = icon;
        this.label = label;
    }

    public int getId() { return id; }
    @NonNull public MenuItemType getItemType() { return itemType; }
    @Nullable public Drawable getIcon() { return icon; }
    @NonNull public String getLabel() { return label; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
