// Stand-in for the PDF SDK's bookmark list row (internal): its styling from the outline theme; the bookmark's title and description, the current page's in the accent colour, a drag handle while editing.
package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.bookmarks.BookmarkListState
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.utilities.ColorUtils

internal fun getBookmarkListItemStyling(theme: OutlineViewThemeConfiguration) = BookmarkListItemStyling(
    dragHandleIcon = theme.bookmarksDragHandleIcon,
    defaultTextColor = theme.defaultTextColor,
    defaultSubTextColor = ColorUtils.brightenColor(theme.defaultTextColor),
    accentColor = theme.bookmarksCurrentPageColor,
)

@Composable
internal fun BookmarkListItem(
    bookmark: Bookmark,
    bookmarkListState: BookmarkListState,
    styling: BookmarkListItemStyling,
    isInEditingMode: Boolean,
    isAdded: Boolean,
    onAdded: () -> Unit,
    bookmarkListValues: BookmarkListValues,
    modifier: Modifier,
) {
    // A just-added row reports back once it is shown.
    LaunchedEffect(isAdded) { if (isAdded) onAdded() }
    val resolver = bookmarkListState.bookmarkMetadataResolver
    val titleColor = if (bookmark.pageIndex == bookmarkListState.currentPage) styling.accentColor else styling.defaultTextColor
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = bookmarkListValues.itemMinHeight)
            .padding(horizontal = bookmarkListValues.itemHorizontalPadding, vertical = bookmarkListValues.itemVerticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(text = resolver?.getBookmarkTitle(bookmark) ?: bookmark.name.orEmpty(), color = Color(titleColor), fontSize = bookmarkListValues.itemTitleFontSize)
            resolver?.getBookmarkDescription(bookmark)?.let {
                Text(text = it, color = Color(styling.defaultSubTextColor), fontSize = bookmarkListValues.itemSubTitleFontSize)
            }
        }
        if (isInEditingMode) Icon(painterResource(styling.dragHandleIcon), contentDescription = null)
    }
}
