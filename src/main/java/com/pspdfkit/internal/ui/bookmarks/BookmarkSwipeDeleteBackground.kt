package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.composables.SwipeDeleteBackground
import com.pspdfkit.internal.ui.composables.SwipeDeleteBackgroundStyling

/**
 * Draws the red delete background behind a swiped item, sized to the item height.
 */
@Composable
internal fun RowScope.BookmarkSwipeDeleteBackground(
    dismissState: DismissState,
    theme: OutlineViewThemeConfiguration,
    bookmarkListValues: BookmarkListValues,
    isInEditingMode: MutableState<Boolean>,
) {
    // Outside editing mode nothing is drawn, so a swipe shows an empty background.
    if (isInEditingMode.value) {
        SwipeDeleteBackground(
            dismissState.dismissDirection, theme.bookmarksDeleteBackgroundColor,
            theme.bookmarksDeleteIcon,
            SwipeDeleteBackgroundStyling(bookmarkListValues.itemHorizontalPadding, bookmarkListValues.itemVerticalPadding),
            modifier = Modifier
                .height(bookmarkListValues.bookmarkItemHeight).fillMaxWidth(),
        )
    }
}
