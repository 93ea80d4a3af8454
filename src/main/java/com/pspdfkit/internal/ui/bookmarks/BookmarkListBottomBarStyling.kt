package com.pspdfkit.internal.ui.bookmarks

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Styling for [BookmarkListBottomBar] composable.
 */
internal data class BookmarkListBottomBarStyling(

    /** Background color of the bottom bar. */
    @ColorInt val backgroundColor: Int,

    /** Drawable of the add bookmark icon button. */
    @DrawableRes val addIcon: Int,

    /** Drawable of the edit icon button. */
    @DrawableRes val editingIcon: Int,

    /** Color of the icons of the bottom bar. */
    @ColorInt val iconColor: Int,
)
