package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.utils.debugTestTag

/**
 * Alpha multipliers for the icon tint: disabled icons are drawn at half opacity of
 * styling.iconColor, enabled ones at full opacity.
 */
private const val DISABLED_ITEM_ALPHA_FLOAT = 0.5f
private const val ENABLED_ITEM_ALPHA_FLOAT = 1.0f

/**
 * Bottom bar of the composable variant of the bookmark list UI.
 *
 * @param styling Styling to be applied to the composable.
 * @param onAddBookmark Callback for a click on the button for adding new bookmark.
 * @param onEditBookmark Callback for a click on the button for editing the bookmark list.
 * @param isEditButtonEnabled If the edit button should be enabled.
 * @param isAddButtonEnabled If the add button should be enabled.
 * @param isBookmarkEditingEnabled If the whole editing of the bookmarks is enabled.
 * @param values Dimension values to be applied to the composable.
 * @param modifier Modifier to be applied to the layout.
 */
@Composable
internal fun BookmarkListBottomBar(
    styling: BookmarkListBottomBarStyling,
    onAddBookmark: () -> Unit,
    onEditBookmark: () -> Unit,
    isEditButtonEnabled: Boolean,
    isAddButtonEnabled: Boolean,
    isBookmarkEditingEnabled: Boolean,
    values: BookmarkListValues,
    modifier: Modifier,
) {
    // Background is applied before shadow, so the shadow is drawn around the already-colored bar;
    // the height comes from values rather than from the button content.
    Row(
        modifier = modifier
            .background(Color(styling.backgroundColor))
            .shadow(values.bottomBarElevation)
            .height(values.bottomBarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Enabled only when both flags are true; the add icon's alpha reflects isAddButtonEnabled
        // alone, since the icon is not drawn at all once editing is disabled.
        IconButton(
            onClick = onAddBookmark,
            modifier = Modifier.debugTestTag("Add Bookmark Button"),
            enabled = isAddButtonEnabled && isBookmarkEditingEnabled,
        ) {
            // When editing is disabled the add button stays in the layout with no icon, so
            // SpaceBetween still pins the edit button to the end instead of letting it shift.
            if (isBookmarkEditingEnabled) {
                Icon(
                    painter = painterResource(styling.addIcon),
                    contentDescription = stringResource(R.string.pspdf__add_bookmark),
                    tint = Color(styling.iconColor).copy(alpha = if (isAddButtonEnabled) ENABLED_ITEM_ALPHA_FLOAT else DISABLED_ITEM_ALPHA_FLOAT),
                )
            }
        }
        IconButton(
            onClick = onEditBookmark,
            modifier = Modifier.debugTestTag("Edit Bookmark Button"),
            enabled = isEditButtonEnabled,
        ) {
            // The edit button is always shown, independent of isBookmarkEditingEnabled, and dims
            // itself through its own enabled flag.
            Icon(
                painter = painterResource(styling.editingIcon),
                contentDescription = stringResource(R.string.pspdf__edit),
                tint = Color(styling.iconColor).copy(alpha = if (isEditButtonEnabled) ENABLED_ITEM_ALPHA_FLOAT else DISABLED_ITEM_ALPHA_FLOAT),
            )
        }
    }
}

/**
 * Design-time preview with every button enabled and no-op callbacks; colors are resolved from
 * resources through the current context.
 */
@Composable
@Preview
fun BookmarkListBottomBarPreview() {
    val context = LocalContext.current
    BookmarkListBottomBar(
        styling = BookmarkListBottomBarStyling(
            backgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_dark_blue),
            addIcon = R.drawable.pspdf__ic_add,
            editingIcon = R.drawable.pspdf__ic_edit,
            iconColor = ContextCompat.getColor(context, R.color.pspdf__color_white),
        ),
        onAddBookmark = {},
        onEditBookmark = {},
        isEditButtonEnabled = true,
        isAddButtonEnabled = true,
        isBookmarkEditingEnabled = true,
        values = BookmarkListValues(context, LocalDensity.current),
        modifier = Modifier.fillMaxWidth(),
    )
}
