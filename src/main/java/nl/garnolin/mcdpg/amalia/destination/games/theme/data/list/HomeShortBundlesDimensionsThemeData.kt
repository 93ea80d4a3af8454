package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.runtime.internal.StabilityInferred
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Short bundles share widthFraction and horizontalPaddingDp with recently played, read from the
 * same provider, but have no last-item width flag.
 */
@StabilityInferred(parameters = 0)
internal data class HomeShortBundlesDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int
) {

    @StabilityInferred(parameters = 0)
    internal class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider
    ) {

        fun create() = HomeShortBundlesDimensionsThemeData(
            homePageScreenSizeDimensionProvider.widthFraction,
            homePageScreenSizeDimensionProvider.horizontalPaddingDp
        )
    }
}
