package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Short bundles carry only dimensions; they define no colours of their own.
 */
@StabilityInferred(parameters = 0)
internal data class HomeShortBundlesThemeData(
    val dimensions: HomeShortBundlesDimensionsThemeData
) {

    @StabilityInferred(parameters = 0)
    internal class Factory(
        private val dimensionsFactory: HomeShortBundlesDimensionsThemeData.Factory
    ) {

        /**
         * Builds fresh dimensions on every call from the dimensions factory.
         */
        fun create(): HomeShortBundlesThemeData {
            val dimensions = dimensionsFactory.create()
            return HomeShortBundlesThemeData(dimensions)
        }
    }
}
