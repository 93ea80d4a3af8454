package com.pspdfkit.internal.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Holds the theme configuration for the popup toolbar.
 */
public class PopupToolbarThemeConfiguration {
    /**
     * Styleable array, style attribute and default style must stay consistent: index constants
     * below are only valid for this styleable.
     */
    @StyleableRes private static final int[] ATTRIBUTES = R.styleable.pspdf__PopupToolbar;
    @AttrRes private static final int ATTRIBUTES_RESOURCE = R.attr.pspdf__popupToolbarStyle;
    @StyleRes private static final int DEFAULT_STYLE_RESOURCE = R.style.PSPDFKit_PopupToolbar;

    public @ColorInt final int backgroundColor;
    public @ColorInt final int itemTint;
    public @ColorInt final int itemTintDisabled;

    /**
     * Colors resolve from the popup toolbar style attribute in the theme, then the default style,
     * then the color resources given as fallbacks.
     */
    public PopupToolbarThemeConfiguration(@NonNull Context context) {
        TypedArray array = context.getTheme().obtainStyledAttributes(null, ATTRIBUTES, ATTRIBUTES_RESOURCE, DEFAULT_STYLE_RESOURCE);

        backgroundColor = array.getColor(R.styleable.pspdf__PopupToolbar_pspdf__backgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__popup_toolbar_background_color));
        itemTint = array.getColor(R.styleable.pspdf__PopupToolbar_pspdf__itemTint,
                ContextCompat.getColor(context, R.color.pspdf__popup_toolbar_item_tint));
        // The disabled tint falls back to the dark toolbar color resource, independent of the
        // other defaults.
        itemTintDisabled = array.getColor(R.styleable.pspdf__PopupToolbar_pspdf__itemTintDisabled,
                ContextCompat.getColor(context, R.color.pspdf__dark_popup_toolbar_item_tint_disabled));
        // Recycled after all three reads; no further access to the array is allowed.
        array.recycle();
    }
}
