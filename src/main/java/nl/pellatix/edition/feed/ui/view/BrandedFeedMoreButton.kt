package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.ui.compose.AppTheme

/**
 * Draws an outlined pill instead of a filled button, so isFilled stays false and the look comes
 * only from the border and clip below.
 */
@Composable
fun BrandedFeedMoreButton(
    state: FeedMoreButtonState,
    title: String?,
    onClick: () -> Unit
) {
    // RoundedCornerShape(50) means 50 percent corner radius, which gives fully round ends; border
    // and clip use the same shape so the outline matches the clipped area.
    FeedMoreButton(
        state = state,
        title = title,
        buttonShapeModifier = Modifier
            .border(1.dp, AppTheme.colors.dividerColor, RoundedCornerShape(50))
            .clip(RoundedCornerShape(50)),
        onClick = onClick
    )
}
