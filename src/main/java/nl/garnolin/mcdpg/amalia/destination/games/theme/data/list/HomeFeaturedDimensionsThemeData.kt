package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Layout values for the featured swimlane, all read from the screen-size provider so they follow
 * the current screen size rather than fixed numbers.
 */
data class HomeFeaturedDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean,
) {
    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        /**
         * Reads the provider at call time, so a fresh instance is needed after the screen size
         * changes.
         */
        fun create() = HomeFeaturedDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
            isLastItemMaxWidth = homePageScreenSizeDimensionProvider.isSwimlaneLastItemMaxWidth,
        )
    }
}
