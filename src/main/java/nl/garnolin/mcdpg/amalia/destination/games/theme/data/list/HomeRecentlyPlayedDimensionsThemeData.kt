package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.runtime.internal.StabilityInferred
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Dimensions of the recently played row, copied from the screen-size provider so the row follows
 * the same width and padding as the rest of the home page.
 */
@StabilityInferred(parameters = 0)
internal data class HomeRecentlyPlayedDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean
) {

    @StabilityInferred(parameters = 0)
    internal class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider
    ) {

        /**
         * Reads the provider on every call, so each create reflects its current values rather than
         * ones captured at construction.
         */
        fun create() = HomeRecentlyPlayedDimensionsThemeData(
            homePageScreenSizeDimensionProvider.widthFraction,
            homePageScreenSizeDimensionProvider.horizontalPaddingDp,
            homePageScreenSizeDimensionProvider.isSwimlaneLastItemMaxWidth
        )
    }
}
