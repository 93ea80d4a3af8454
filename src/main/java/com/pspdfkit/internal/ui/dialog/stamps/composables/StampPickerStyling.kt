package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Holds the resolved styling values as plain data, so two stylings with equal values compare
 * equal.
 */
internal data class StampPickerStyling(
    @ColorInt val primaryColor: Int,
    //  Applies to stamp picker header title and stamps grid titles and subtitles.
    @ColorInt val textColor: Int,
    //  Applies to hints in stamps grid and to tick/text icon colors.
    @ColorInt val hintColor: Int,
    //  Applies to custom stamp menu accept icon

    // Background of accept icon
    @ColorInt val customStampAcceptIconBackgroundColor: Int,
    // Color of accept icon
    @ColorInt val customStampAcceptIconColor: Int,

    // Applies to inflated accept icon
    val customStampAcceptIcon: Drawable?
)
