@file:JvmName("MainToolbarStyleKt")

package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray

import androidx.appcompat.R.style

import com.pspdfkit.R

/**
 * Returns a style resource ID, using the AppCompat dark action bar overlay when
 * pspdf__toolbarTheme is unset.
 */
internal fun getToolbarTheme(context: Context): Int {
    val mainToolbarAttrs = getMainToolbarStyleAttributes(context)
    val toolbarTheme = mainToolbarAttrs.getResourceId(
        R.styleable.pspdf__MainToolbar_pspdf__toolbarTheme,
        style.ThemeOverlay_AppCompat_Dark_ActionBar
    )
    mainToolbarAttrs.recycle()
    return toolbarTheme
}

/**
 * The caller owns the returned array and must recycle it.
 */
internal fun getMainToolbarStyleAttributes(context: Context): TypedArray {
    return context.theme.obtainStyledAttributes(
        null, R.styleable.pspdf__MainToolbar,
        R.attr.pspdf__mainToolbarStyle, R.style.PSPDFKit_MainToolbar
    )
}

internal fun getTitleBarStyleAttributes(context: Context): TypedArray {
    // The default style resource is 0, so only the theme's pspdf__PdfActivityOverlayStyle supplies
    // values; otherwise every read falls back to its default.
    return context.theme.obtainStyledAttributes(
        null, R.styleable.pspdf__PdfActivityOverlay,
        R.attr.pspdf__PdfActivityOverlayStyle, 0
    )
}
