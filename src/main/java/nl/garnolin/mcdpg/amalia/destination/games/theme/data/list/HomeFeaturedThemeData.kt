package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

/**
 * Wraps only dimensions, so featured theming varies by screen size alone.
 */
data class HomeFeaturedThemeData(
    val dimensions: HomeFeaturedDimensionsThemeData,
) {
    class Factory(
        private val dimensionsFactory: HomeFeaturedDimensionsThemeData.Factory,
    ) {
        /**
         * Delegates wholly to the dimensions factory and takes no branding or typography input.
         */
        fun create(): HomeFeaturedThemeData {
            return HomeFeaturedThemeData(
                dimensions = dimensionsFactory.create(),
            )
        }
    }
}
