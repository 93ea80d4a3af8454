// Stand-in for the PDF SDK's internal dialog title bar com.pspdfkit.internal.ui.dialog.utils.DialogTitleView: a title text on a colored bar, with a back button once configured to show one (no close button is drawn).
package com.pspdfkit.internal.ui.dialog.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

public class DialogTitleView extends FrameLayout {
    /** Colors and icons of a dialog title bar. */
    public interface DialogTitleViewStyle {
        int getTitleColor();

        int getTitleTextColor();

        int getCloseButtonIcon();
    }

    private final TextView titleView;
    private final ImageButton backButton;
    private int closeButtonColor;
    private int backButtonColor;

    public DialogTitleView(Context context, DialogTitleViewStyle style) {
        super(context);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        backButton = new ImageButton(context);
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backButton.setBackground(null);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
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

    /** Shows the back button (the title moves past it); a close button is not drawn. */
    public void configure(boolean showBackButton, boolean showCloseButton) {
        backButton.setVisibility(showBackButton ? VISIBLE : GONE);
        titleView.setPaddingRelative(showBackButton ? (int) (56 * getResources().getDisplayMetrics().density) : 0, 0, 0, 0);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /** Pushes the bar's content down by the given inset, e.g. below the status bar. */
    public void setTopInset(int topInset) {
        setPadding(getPaddingLeft(), topInset, getPaddingRight(), getPaddingBottom());
    }
}
