// Stand-in for the PDF SDK's internal action menu dialog com.pspdfkit.internal.ui.dialog.ActionMenuDialog: the dialog of an
// ActionMenuLayout; it hands the layout's item clicks to its listener and reads the action menu style.
package com.pspdfkit.internal.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public class ActionMenuDialog extends Dialog {
    @NonNull private final ActionMenuAdapter.ActionMenuAdapterListener listener;

    public ActionMenuDialog(@NonNull Context context, @NonNull ActionMenuAdapter.ActionMenuAdapterListener listener) {
        super(context);
        this.listener = listener;
    }

    /** The action menu's style attributes, from the theme's action menu style; the caller recycles them. */
    @NonNull
    public static TypedArray getActionMenuStyle(@NonNull Context context) {
        return context.getTheme().obtainStyledAttributes(null, ActionMenuLayout.ATTRS, ActionMenuLayout.DEF_STYLE_ATTR, ActionMenuLayout.DEF_STYLE_RES);
    }

    public void onItemClick(@NonNull ActionMenuItem item) {
        listener.onItemClick(item);
    }

    public boolean onItemLongClick(@NonNull ActionMenuItem item) {
        return listener.onItemLongClick(item);
    }
}
