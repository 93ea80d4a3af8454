package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

/**
 * Layout values for the detail page, read from the screen-size provider.
 */
data class DetailPageThemeData(
    val dimensions: Dimensions,
) {

    data class Dimensions(
        val widthFraction: Float,
    )

    class Factory(
        private val detailPageScreenSizeDimensionProvider: DetailPageScreenSizeDimensionProvider,
    ) {
        fun create() = DetailPageThemeData(
            dimensions = Dimensions(
                widthFraction = detailPageScreenSizeDimensionProvider.widthFraction,
            ),
        )
    }
}
