package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import android.graphics.RectF
import com.pspdfkit.annotations.stamps.PredefinedStampType
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.annotations.drawing.StampDrawable
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ViewUtils

/**
 * Calculate size of rectangular stamp view, for 5 items per row.
 */
fun calculateBlockWidthDimension(width: Int): Int {
    // Example: a width of 560 gives (560 - 10) / 5 - 10 = 100; integer division drops remainders.
    val linePadding = 10
    val blocksPerLine = 5
    val itemPadding = 10
    return (width - linePadding) / blocksPerLine - itemPadding
}

/**
 * Returns null only when no picker item is given.
 */
fun createStampDrawable(context: Context, subtitle: String?, stampPickerItem: StampPickerItem?): StampDrawable? {
    if (stampPickerItem == null) {
        return null
    }

    // Recreate stamp annotation with new values.
    val stampAnnotation = stampPickerItem.createStampAnnotation(0)
    // The subtitle replaces whatever the item carried, so null clears it.
    stampAnnotation.subtitle = subtitle

    // Convert into a drawable with handling subtitle.
    val drawable = StampDrawable(context, stampAnnotation)
    val boundingRectF: RectF = stampAnnotation.boundingBox
    // Sorting keeps the rectangle's width and height non-negative before they are converted to
    // pixels.
    boundingRectF.sort()
    drawable.setIntrinsicSize(
        ViewUtils.dpToPxFloat(context, boundingRectF.width()).toInt(),
        ViewUtils.dpToPxFloat(context, boundingRectF.height()).toInt(),
    )
    return drawable
}

/**
 * The result is always a CUSTOM stamp that keeps only the original item's default size; other
 * properties of the original are dropped.
 */
fun updatePickerItem(context: Context, color: Int, customText: String, subtitle: String?, stampPickerItem: StampPickerItem?): StampPickerItem? {
    if (stampPickerItem == null) {
        return null
    }

    // Recreate stamp picker as custom item with updated stamp values.
    return StampPickerItem.fromPredefinedType(context, PredefinedStampType.CUSTOM)
        .withTitle(customText)
        .withSubtitle(subtitle)
        .withSize(stampPickerItem.defaultPdfWidth, stampPickerItem.defaultPdfHeight)
        .withTextColor(color)
        .build()
}

fun getDate(context: Context, isDateChecked: Boolean, isTimeChecked: Boolean): String? {
    if (!isDateChecked && !isTimeChecked) {
        return null
    }
    // Date alone, time alone, or both combined; null only when neither is checked.
    return if (isDateChecked && !isTimeChecked) {
        LocalizationUtils.getCurrentDate(context)
    } else if (!isDateChecked) {
        LocalizationUtils.getCurrentTime(context)
    } else {
        LocalizationUtils.getCurrentDateTime(context)
    }
}
