package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView;

class SignatureInfoDialogTitleView extends DialogTitleView {

    public SignatureInfoDialogTitleView(@NonNull Context context) {
        this(context, null);
    }

    public SignatureInfoDialogTitleView(@NonNull Context context, @Nullable DialogTitleViewStyle dialogTitleViewStyle) {
        super(context, dialogTitleViewStyle);
    }

    /**
     * The close and back buttons take the title text colour so they stay readable on each status
     * background.
     */
    @Override
    public void setTitleTextColor(@ColorInt int titleTextColor) {
        super.setTitleTextColor(titleTextColor);
        setCloseButtonColor(titleTextColor);
        setBackButtonColor(titleTextColor);
    }
}
