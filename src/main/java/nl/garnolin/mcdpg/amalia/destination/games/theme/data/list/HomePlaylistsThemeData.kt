package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Playlist dimensions share width fraction and horizontal padding with featured items, so
 * swimlanes stay aligned across the home page.
 */
data class HomePlaylistsThemeData(
    val dimensions: Dimensions,
) {
    data class Dimensions(
        val widthFraction: Float,
        val horizontalPaddingDp: Int,
    )

    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        /**
         * Has no last-item max-width flag, unlike featured dimensions.
         */
        fun create() = HomePlaylistsThemeData(
            dimensions = Dimensions(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
            ),
        )
    }
}
