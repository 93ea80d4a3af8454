package com.pspdfkit.internal.ui.bookmarks

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Icon is a drawable resource ID, while the three colors are ARGB color ints.
 */
internal data class BookmarkListItemStyling(
  @DrawableRes val dragHandleIcon: Int,
  @ColorInt val defaultTextColor: Int,
  @ColorInt val defaultSubTextColor: Int,
  @ColorInt val accentColor: Int,
)
