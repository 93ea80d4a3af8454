package com.melsaro.presentation.bookmarks

import com.pspdfkit.internal.configuration.theming.k

/**
 * The edit icon depends on isEditing, so this styling must be rebuilt whenever the editing state
 * toggles.
 */
fun k.toBottomBarStyling(isEditing: Boolean): BookmarkListBottomBarStyling {
    return BookmarkListBottomBarStyling(
        backgroundColor = d,
        addIcon = g,
        editingIcon = if (isEditing) this.i else h,
        iconColor = e,
    )
}

/**
 * Subtitle colour is derived from the text colour, so only one text colour needs theming.
 */
fun k.toListItemStyling(): BookmarkListItemStyling {
    return BookmarkListItemStyling(
        dragHandleIcon = n,
        defaultTextColor = c,
        defaultSubTextColor = com.pspdfkit.internal.utilities.i.a(c),
        accentColor = f,
    )
}
