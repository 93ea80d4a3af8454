package nl.garnolin.mcdpg.amalia.common.compose.px

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

internal object DpPxUtil {
    @Composable
    fun pxToDp(px: Int): Dp {
        val density = LocalDensity.current
        // Reads the density of the current composition, so the result follows the screen this
        // composable is shown on.
        return with(density) { px.toDp() }
    }
}
