package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

// Vertical divider whose height is given in pixels and converted to dp
private val verticalDividerLambda: @Composable (Int) -> Unit = {
    VerticalDivider(
        modifier = Modifier
            .height(LocalDensity.current.toDp(it))
            .padding(horizontal = Size.x200),
        thickness = Spacing.x0125,
        color = AppTheme.colors.dividerPrimary,
    )
}
