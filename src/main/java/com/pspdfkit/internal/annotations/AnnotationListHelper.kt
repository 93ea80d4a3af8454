package com.pspdfkit.internal.annotations

import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.ui.annotations.AnnotationListBottomBarStyling
import com.pspdfkit.internal.ui.annotations.AnnotationListItemStyling
import com.pspdfkit.internal.utilities.ColorUtils
import com.pspdfkit.internal.views.outline.annotations.ListItem

internal fun OutlineViewThemeConfiguration.getAnnotationListItemStyling(): AnnotationListItemStyling {
    return AnnotationListItemStyling(
        backgroundColor = backgroundColor,
        selectedBackgroundColor = defaultTextColor,
        textAndIconColor = ColorUtils.brightenColor(defaultTextColor),
        handleIcon = annotationsDragHandleIcon,
        handleColor = annotationsDragHandleIconColor
    )
}

internal fun OutlineViewThemeConfiguration.getAnnotationListBottomBarStyling(isEditing: Boolean): AnnotationListBottomBarStyling {
    return AnnotationListBottomBarStyling(
        backgroundColor = annotationsBarBackgroundColor,
        iconColor = annotationsBarIconColor,
        editingIcon = if (isEditing) annotationsDoneIcon else annotationsEditIcon
    )
}

internal fun List<ListItem>.getAnnotationsListItemsForPageIndex(pageIndex: Int): List<ListItem.AnnotationListItem> {
    return filterIsInstance<ListItem.AnnotationListItem>().filter { item -> item.pageIndex == pageIndex }
}

/**
 * Returns the items in the same header section as index. For example, with [H, A, B, H, C] and
 * index 2, the section starts after the header at 0 and ends before the header at 3, giving [A,
 * B].
 */
internal fun calculateItemsBetweenHeaders(index: Int, items: List<ListItem>): List<ListItem> {
    // The search walks backwards from index to the nearest header and starts just after it.
    val startIndex = (index downTo 0).firstOrNull { items[it].isHeader() }?.let { it + 1 } ?: 0
    // The search walks forward to the next header, or to the end of the list if there is none, and
    // that bound is exclusive.
    val endIndex = (index until items.size).firstOrNull { items[it].isHeader() } ?: items.size
    return items.subList(startIndex, endIndex)
}

/**
 * Only page headers split the list into sections.
 */
internal fun ListItem.isHeader() = this is ListItem.PageHeaderListItem
