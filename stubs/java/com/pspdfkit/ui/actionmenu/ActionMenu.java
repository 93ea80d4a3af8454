// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.ActionMenu: a menu of actions shown as a
// list dialog over an activity; a click hands the item to {@link #onItemClicked(ActionMenuItem)}.
package com.pspdfkit.ui.actionmenu;

import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionMenu {
    @Nullable private FragmentActivity activity;
    @Nullable private String title;
    @NonNull private final List<ActionMenuItem> menuItems = new ArrayList<>();
    @Nullable private AlertDialog dialog;

    public ActionMenu(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    @Nullable public FragmentActivity getActivity() { return activity; }

    public void setTitle(@Nullable String title) { this.title = title; }
    @Nullable public String getTitle() { return title; }

    public void setMenuItems(@NonNull List<ActionMenuItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
    }

    @NonNull public List<ActionMenuItem> getMenuItems() { return menuItems; }

    /** Shows the menu; false when there is no activity or nothing to show. */
    public boolean show() {
        if (activity == null || menuItems.isEmpty()) return false;
        List<ActionMenuItem> items = new ArrayList<>();
        for (ActionMenuItem item : menuItems) if (item.isEnabled()) items.add(item);
        if (items.isEmpty()) return false;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = items.get(i).getLabel();
        dialog = new AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(labels, (d, which) -> onItemClicked(items.get(which)))
            .setOnDismissListener(d -> dialog = null)
            .show();
        return true;
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    /** Reattaches the menu to a recreated activity; a menu that was showing is shown again. */
    public void onAttach(@NonNull FragmentActivity activity) {
        boolean wasShowing = dialog != null;
        dialog = null;
        this.activity = activity;
        if (wasShowing) show();
    }

    public void onDetach() {
        if (dialog != null) dialog.dismiss();
        activity = null;
    }

    protected void onItemClicked(@NonNull ActionMenuItem item) {
    }
}
