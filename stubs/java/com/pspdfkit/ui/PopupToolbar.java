// Stand-in for the PDF SDK's com.pspdfkit.ui.PopupToolbar: a small toolbar shown over a point of a page. The stand-in
// keeps the toolbar's menu items and where it was shown; it draws nothing.
package com.pspdfkit.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

public class PopupToolbar {
    /** Called when a menu item is tapped; true when the tap was handled. */
    public interface OnPopupToolbarItemClickedListener {
        boolean onItemClicked(@NonNull PopupToolbarMenuItem item);
    }

    @NonNull protected final PdfFragment fragment;
    @NonNull private List<PopupToolbarMenuItem> menuItems = new ArrayList<>();
    @Nullable private OnPopupToolbarItemClickedListener listener;
    private boolean showing;
    private int pageIndex = -1;
    private float x;
    private float y;

    public PopupToolbar(@NonNull PdfFragment fragment) {
        this.fragment = fragment;
    }

    public void setMenuItems(@NonNull List<PopupToolbarMenuItem> menuItems) { this.menuItems = new ArrayList<>(menuItems); }
    @NonNull public List<PopupToolbarMenuItem> getMenuItems() { return menuItems; }
    public void setOnPopupToolbarItemClickedListener(@Nullable OnPopupToolbarItemClickedListener listener) { this.listener = listener; }

    public void show(int pageIndex, float x, float y) {
        this.pageIndex = pageIndex;
        this.x = x;
        this.y = y;
        showing = true;
    }

    public void showAgain() {
        if (pageIndex >= 0) show(pageIndex, x, y);
    }

    public void dismiss() { showing = false; }

    public boolean isShowing() { return showing; }
}
