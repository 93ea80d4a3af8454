// Stand-in for the PDF SDK's internal dialog title bar com.pspdfkit.internal.ui.dialog.utils.DialogTitleView: a title text on a colored bar (close and back buttons are not drawn).
package com.pspdfkit.internal.ui.dialog.utils;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DialogTitleView extends FrameLayout {
    /** Colors and icons of a dialog title bar. */
    public interface DialogTitleViewStyle {
        int getTitleColor();

        int getTitleTextColor();

        int getCloseButtonIcon();
    }

    private final TextView titleView;
    private int closeButtonColor;
    private int backButtonColor;

    public DialogTitleView(Context context, DialogTitleViewStyle style) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
        if (style != null) {
            setTitleColor(style.getTitleColor());
            setTitleTextColor(style.getTitleTextColor());
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public int getTitleHeight() {
        return getHeight();
    }

    public void setTitleColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setCloseButtonColor(int color) {
        closeButtonColor = color;
    }

    public void setBackButtonColor(int color) {
        backButtonColor = color;
    }
}
