package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import com.pspdfkit.annotations.stamps.PredefinedStampType
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.annotations.drawing.StampDrawable
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ViewUtils

/**
 * Splits the width into five columns with a 10 margin. Example: width 560 gives (560 - 10) / 5 -
 * 10 = 100. Widths below 60 give zero or negative results.
 */
internal fun getGridItemWidth(width: Int): Int {
    // We need here base size of stamp grid element and margin between them.
    // The value calculated here is the base size of element.
    val itemMargin = 10
    return (width - itemMargin) / 5 - itemMargin
}

internal fun createSubtitledStampDrawable(
    context: Context,
    subtitle: String?,
    stampPickerItem: StampPickerItem?
): StampDrawable? {
    // Returns null when no item is given; the subtitle is set on a fresh annotation, so the item
    // itself is left unchanged.
    val stampAnnotation = stampPickerItem?.createStampAnnotation(0) ?: return null
    stampAnnotation.subtitle = subtitle
    val stampDrawable = StampDrawable(context, stampAnnotation)

    // Android drawables work with pixels whereas Annotations work with PDF points.
    val sizeinPdfPoints = stampAnnotation.boundingBox
    // Normalizes the bounding box so width and height are non-negative before they become the
    // drawable's intrinsic size.
    sizeinPdfPoints.sort()

    stampDrawable.setIntrinsicSize(
        ViewUtils.dpToPxFloat(
            context,
            sizeinPdfPoints.width()
        ).toInt(),
        ViewUtils.dpToPxFloat(
            context,
            sizeinPdfPoints.height()
        ).toInt()
    )
    return stampDrawable
}

internal fun createCustomStamp(
    context: Context,
    color: Int,
    customText: String,
    subtitle: String?,
    stampPickerItem: StampPickerItem?
): StampPickerItem? {
    // The given item only supplies the default size; title, subtitle and colour come from the
    // arguments.
    val defaultStampPickerItem = stampPickerItem ?: return null

    return StampPickerItem.fromPredefinedType(
        context,
        PredefinedStampType.CUSTOM
    )
        .withTitle(customText)
        .withSubtitle(subtitle)
        .withSize(defaultStampPickerItem.defaultPdfWidth, defaultStampPickerItem.defaultPdfHeight)
        .withTextColor(color)
        .build()
}

/**
 * Date only gives the date, neither gives null, time only gives the time, and both give date and
 * time.
 */
internal fun getDateTimeSubtitle(context: Context, isDateChecked: Boolean, isTimeChecked: Boolean): String? {
    return when {
        isDateChecked && !isTimeChecked -> {
            LocalizationUtils.getCurrentDate(context)
        }
        !isDateChecked && !isTimeChecked -> {
            null
        }
        !isDateChecked -> {
            LocalizationUtils.getCurrentTime(context)
        }
        else -> {
            LocalizationUtils.getCurrentDateTime(context)
        }
    }
}
