package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Full-width divider narrowed to the game bundles' width fraction, then inset 20dp on each side
 * inside that width, since padding is applied after the fraction.
 */
@Composable
internal fun ListItemDivider(modifier: Modifier = Modifier) {
    val dimensions = LocalThemeData.current.homeGameBundles.dimensions
    val color = LocalThemeData.current.divider.color
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth(dimensions.widthFraction)
            .padding(horizontal = 20.dp),
        thickness = 0.5.dp,
        color = color,
    )
}
