package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * A convenience decorator of [ScreenSizeDimensionProvider], intended for providing
 * values specific to the bundle page.
 *
 * @param screenSizeDimensionProvider The [ScreenSizeDimensionProvider].
 */
class BundlePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
) {

    /**
     * The fraction of the width the bundle list takes: 0.7 in landscape on a medium or larger
     * screen, else the full width.
     */
    val widthFraction: Float
        get() = when (screenSizeDimensionProvider.orientation) {
            Orientation.Portrait -> 1f
            Orientation.Landscape -> when (screenSizeDimensionProvider.currentScreenSize) {
                ScreenSizeCategory.Small -> 1f
                ScreenSizeCategory.Medium,
                ScreenSizeCategory.Large,
                ScreenSizeCategory.ExtraLarge,
                -> 0.7f
            }
        }
}
