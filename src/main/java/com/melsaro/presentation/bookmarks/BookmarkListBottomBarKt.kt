package com.melsaro.presentation.bookmarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.melsaro.presentation.utils.modifier.withTag
import com.pspdfkit.R

/**
 * Bottom bar of bookmarks view.
 */
@Composable
fun BookmarkListBottomBar(
    styling: BookmarkListBottomBarStyling,
    onAddBookmark: () -> Unit,
    onEditBookmark: () -> Unit,
    isEditEnabled: Boolean,
    isAddEnabled: Boolean,
    showAddButton: Boolean,
    values: BookmarkListDimensions,
    modifier: Modifier,
) {
    // Background is applied before shadow and height, so it fills the row as sized by the outer
    // modifier chain; SpaceBetween pins the add button left and the edit button right.
    Row(
        modifier =
            modifier
                .background(color = Color(styling.backgroundColor))
                .shadow(values.bottomBarElevation)
                .height(values.bottomBarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The add button is always laid out, even when hidden, so the edit button keeps its
        // right-hand position; it only accepts clicks when both allowed and shown.
        IconButton(
            modifier = Modifier.withTag("Add Bookmark Button"),
            onClick = onAddBookmark,
            enabled = isAddEnabled && showAddButton,
        ) {
            // With showAddButton false the button stays as an empty, disabled slot rather than
            // being removed.
            if (showAddButton) {
                // Alpha 0.5 marks a shown but disabled add action; the icon colour's own alpha is
                // replaced, not multiplied.
                Icon(
                    painter = painterResource(id = styling.addIcon),
                    contentDescription = stringResource(id = R.string.pspdf__add_bookmark),
                    tint = Color(styling.iconColor)
                        .copy(alpha = if (isAddEnabled) 1f else 0.5f),
                )
            }
        }
        // Edit is never hidden, only disabled, so the bar always has at least one visible control.
        IconButton(
            modifier = Modifier.withTag("Edit Bookmark Button"),
            onClick = onEditBookmark,
            enabled = isEditEnabled,
        ) {
            // Same 0.5 alpha rule as the add icon, keyed on isEditEnabled.
            Icon(
                painter = painterResource(id = styling.editingIcon),
                contentDescription = stringResource(id = R.string.pspdf__edit),
                tint = Color(styling.iconColor)
                    .copy(alpha = if (isEditEnabled) 1f else 0.5f),
            )
        }
    }
}
