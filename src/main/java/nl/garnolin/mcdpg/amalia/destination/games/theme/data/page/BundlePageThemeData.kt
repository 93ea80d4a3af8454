package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

/**
 * Layout values for the bundle page, read from the screen-size provider.
 */
data class BundlePageThemeData(
    val dimensions: Dimensions,
) {

    data class Dimensions(
        val widthFraction: Float,
    )

    class Factory(
        private val bundlePageScreenSizeDimensionProvider: BundlePageScreenSizeDimensionProvider,
    ) {
        fun create() = BundlePageThemeData(
            dimensions = Dimensions(
                widthFraction = bundlePageScreenSizeDimensionProvider.widthFraction,
            ),
        )
    }
}
