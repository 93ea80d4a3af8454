package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Chip label in a carousel; when showAsSkeleton is true the skeleton modifier is applied after
 * clickable, so the placeholder covers the whole clipped, clickable area.
 */
@Composable
internal fun SelectableChip(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    onClick: () -> Unit,
) {
    // Selection only swaps the theme style set; colors and label text style both come from the
    // same chosen entry so they stay consistent.
    val chip =
        LocalThemeData.current.run {
            if (isSelected) {
                carouselChips.selected
            } else {
                carouselChips.default
            }
        }

    // Clip comes before background and clickable, so the fill and the click ripple both stay
    // inside the 5.dp rounded corners.
    Box(
        modifier =
            modifier
                .testTag("SelectableChip")
                .clip(RoundedCornerShape(5.dp))
                .background(chip.colors.background)
                .clickable(
                    onClick = onClick,
                ).skeleton(isVisible = showAsSkeleton),
        contentAlignment = Alignment.TopStart,
    ) {
        // Single line with ellipsis keeps chip height fixed in the carousel; long titles are cut
        // rather than wrapped.
        Text(
            modifier = Modifier.padding(10.dp),
            text = text,
            color = chip.colors.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = chip.textStyles.label,
        )
    }
}
