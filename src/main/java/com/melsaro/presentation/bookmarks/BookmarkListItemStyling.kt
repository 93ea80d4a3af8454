package com.melsaro.presentation.bookmarks

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Plain data holder; equality over all four fields lets Compose skip recomposition when styling is
 * unchanged.
 */
data class BookmarkListItemStyling(
    /**
     * Icon of the drag handle.
     */
    @DrawableRes val dragHandleIcon: Int,
    /**
     * Default text color for outline elements.
     */
    @ColorInt val defaultTextColor: Int,
    /**
     * Default subtitle text color for bookmark items.
     */
    @ColorInt val defaultSubTextColor: Int,
    /**
     * Accent color used for highlighting elements in bookmarks view.
     */
    @ColorInt val accentColor: Int,
)
