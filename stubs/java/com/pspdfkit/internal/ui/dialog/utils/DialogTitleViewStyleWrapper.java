// Stand-in for the PDF SDK's com.pspdfkit.internal.ui.dialog.utils.DialogTitleViewStyleWrapper: a title style that passes every value on from the style it wraps.
package com.pspdfkit.internal.ui.dialog.utils;

public class DialogTitleViewStyleWrapper implements DialogTitleView.DialogTitleViewStyle {
    private final DialogTitleView.DialogTitleViewStyle parentStyle;

    public DialogTitleViewStyleWrapper(DialogTitleView.DialogTitleViewStyle parentStyle) {
        this.parentStyle = parentStyle;
    }

    @Override
    public int getTitleColor() {
        return parentStyle.getTitleColor();
    }

    @Override
    public int getTitleTextColor() {
        return parentStyle.getTitleTextColor();
    }

    @Override
    public int getCloseButtonIcon() {
        return parentStyle.getCloseButtonIcon();
    }
}
