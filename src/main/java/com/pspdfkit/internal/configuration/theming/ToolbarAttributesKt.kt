package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import com.pspdfkit.R

/**
 * The caller owns the returned TypedArray and must recycle it.
 */
internal fun Context.getMainToolbarAttributes(): TypedArray {
    return obtainMainToolbarAttributes(this)
}

private fun obtainMainToolbarAttributes(context: Context) = context.theme.obtainStyledAttributes(
    null,
    R.styleable.pspdf__MainToolbar,
    R.attr.pspdf__mainToolbarStyle,
    R.style.PSPDFKit_MainToolbar
)

internal fun Context.getPdfActivityOverlayAttributes(): TypedArray {
    return obtainPdfActivityOverlayAttributes(this)
}

/**
 * A default style of 0 means that only the theme's pspdf__PdfActivityOverlayStyle attribute
 * supplies values.
 */
private fun obtainPdfActivityOverlayAttributes(context: Context): TypedArray {
    return context.theme.obtainStyledAttributes(
        null,
        R.styleable.pspdf__PdfActivityOverlay,
        R.attr.pspdf__PdfActivityOverlayStyle,
        0
    )
}

/**
 * Get theme resource ID for the chosen toolbar theme.
 *
 * @return Resource ID for applicable themes (`pspdf__MainToolbar_pspdf__toolbarTheme` from attrs.xml)
 */
internal fun Context.getMainToolbarThemeResId(): Int {
    // The array is read once and recycled here, so the caller only receives the ID. When the style
    // sets no toolbar theme, the dark AppCompat action bar overlay is returned.
    val mainToolbarAttributes = obtainMainToolbarAttributes(this)
    val toolbarThemeResId = mainToolbarAttributes.getResourceId(
        R.styleable.pspdf__MainToolbar_pspdf__toolbarTheme,
        androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar
    )
    mainToolbarAttributes.recycle()
    return toolbarThemeResId
}
