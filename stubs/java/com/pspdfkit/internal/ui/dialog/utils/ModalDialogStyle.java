// Stand-in for the PDF SDK's internal modal dialog theme com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle: title colors, close icon and corner radius.
package com.pspdfkit.internal.ui.dialog.utils;

import android.content.Context;
import android.graphics.Color;

public class ModalDialogStyle implements DialogTitleView.DialogTitleViewStyle {
    private final float cornerRadius;

    public ModalDialogStyle(Context context) {
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getTitleColor() {
        return Color.rgb(33, 150, 243);
    }

    @Override
    public int getTitleTextColor() {
        return Color.WHITE;
    }

    @Override
    public int getCloseButtonIcon() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
