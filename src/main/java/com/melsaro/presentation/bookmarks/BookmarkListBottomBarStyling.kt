package com.melsaro.presentation.bookmarks

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Colours are packed ARGB ints and icons are drawable resource ids; they are wrapped in Compose
 * Color and painterResource at draw time.
 */
data class BookmarkListBottomBarStyling(
    /**
     * Bookmark bottom bar background color.
     */
    @ColorInt val backgroundColor: Int,
    /**
     * Add bookmark icon.
     */
    @DrawableRes val addIcon: Int,
    /**
     * Edit state icon.
     */
    @DrawableRes val editingIcon: Int,
    /**
     * Icon colors for the bottom bar.
     */
    @ColorInt val iconColor: Int,
)
