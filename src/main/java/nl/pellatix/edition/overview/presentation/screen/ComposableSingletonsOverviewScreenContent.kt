package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * Holds shared composable lambdas for the overview screen content.
 */
object ComposableSingletonsOverviewScreenContent {
    /**
     * Adds fixed vertical space as a lazy list item, independent of item data.
     */
    @JvmField
    internal var lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = Size.x100
            )
        )
    }
}
