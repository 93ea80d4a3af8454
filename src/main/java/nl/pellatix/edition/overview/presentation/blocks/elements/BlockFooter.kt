package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * Shows a date followed by an optional bookmark icon in one row. With fillMaxWidth, the icon is
 * pushed to the row's end edge.
 */
@Composable
internal fun BlockFooter(
    modifier: Modifier = Modifier,
    viewData: DateFooterViewData,
    fillMaxWidth: Boolean = false,
    onBookmarkClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Size.x100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The date colour falls back to the theme's foregroundPrimary when the view data sets no
        // colour.
        Text(
            text = viewData.dateTextStyle.text(),
            color = viewData.dateTextStyle.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
            style = viewData.dateTextStyle.style.get(),
        )
        // A weighted spacer takes the leftover width so the icon ends up right-aligned. It only
        // has an effect when the modifier gives the row a fixed or maximum width.
        if (fillMaxWidth) {
            Spacer(Modifier.weight(1f))
        }
        BookmarkIcon(
            viewData = viewData.bookmark,
            onBookmarkClick = onBookmarkClick,
        )
    }
}

/**
 * When the state is Disabled, nothing is drawn, so no click target exists either. The other two
 * states differ only in their drawable.
 */
@Composable
private fun BookmarkIcon(
    modifier: Modifier = Modifier,
    viewData: BookmarkIconViewState,
    onBookmarkClick: () -> Unit,
) {
    val painter = when (viewData) {
        BookmarkIconViewState.Disabled -> null
        BookmarkIconViewState.Bookmarked -> painterResource(R.drawable.ic_bookmark_filled)
        BookmarkIconViewState.NotBookmarked -> painterResource(R.drawable.ic_bookmark_empty)
    }

    // The icon has a null content description, so screen readers get no label for it.
    painter?.let {
        Icon(
            modifier = modifier.clickableWithBounce(
                onClick = onBookmarkClick,
            ),
            painter = painter,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
