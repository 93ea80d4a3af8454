package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider

import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Holds composable lambdas as single shared instances, so each call site reuses one object instead
 * of allocating a new lambda on every recomposition.
 */
object ComposableSingletonsOverviewLoadingContent {
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = AppTheme.size.horizontalPadding()),
            thickness = Spacing.x0125,
            color = AppTheme.colors.dividerPrimary
        )
    }

    /**
     * The Int argument is a height in pixels; it is converted to dp with the current density, so
     * 300 px at density 2.0 gives 150 dp.
     */
    @JvmField
    internal var lambda2: @Composable (Int) -> Unit = { height ->
        VerticalDivider(
            modifier = Modifier.height(height = with(LocalDensity.current) { height.toDp() }),
            thickness = Spacing.x0125,
            color = AppTheme.colors.dividerPrimary
        )
    }

    /**
     * The Int argument is ignored; every call renders the same non-flagged list block.
     */
    @JvmField
    internal var lambda3: @Composable (Int) -> Unit = { ListBlock(false) }

    @JvmField
    internal var lambda4: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(color = AppTheme.colors.backgroundPrimary)
        ) {
            OverviewLoadingContent()
        }
    }

    /**
     * Same content as lambda4, kept as a separate instance.
     */
    @JvmField
    internal var lambda5: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(color = AppTheme.colors.backgroundPrimary)
        ) {
            OverviewLoadingContent()
        }
    }
}
