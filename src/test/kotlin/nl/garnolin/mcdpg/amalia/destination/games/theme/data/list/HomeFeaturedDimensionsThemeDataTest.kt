/*
 * Checks the featured swimlane dimensions the factory derives from the home page screen-size
 * provider, for a small portrait and a large landscape screen. featuredOn wraps a fixed size and
 * orientation in an anonymous provider, so no device configuration is involved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.junit.Assert.assertEquals
import org.junit.Test

@Suppress("DEPRECATION")
class HomeFeaturedDimensionsThemeDataTest {

    /**
     * The anonymous provider reports the given size and orientation, and create() reads them
     * through HomePageScreenSizeDimensionProvider.
     */
    private fun featuredOn(size: ScreenSizeCategory, orientation: Orientation) =
        HomeFeaturedDimensionsThemeData.Factory(
            HomePageScreenSizeDimensionProvider(
                object : ScreenSizeDimensionProvider {
                    override val currentScreenSize = size
                    override val orientation = orientation
                },
            ),
        ).create()

    @Test
    fun aSmallPortraitScreenUsesTheFullWidthAndAFullWidthLastItem() {
        // Small portrait: the swimlane takes the full width (fraction 1), 20 dp padding, and the
        // last item is stretched to full width.
        assertEquals(
            HomeFeaturedDimensionsThemeData(widthFraction = 1f, horizontalPaddingDp = 20, isLastItemMaxWidth = true),
            featuredOn(ScreenSizeCategory.Small, Orientation.Portrait),
        )
    }

    @Test
    fun aLargeLandscapeScreenNarrowsTheSwimlane() {
        // Large landscape: the width drops to 0.7 with the same 20 dp padding, and the last item
        // is not stretched. Equality covers all three fields.
        assertEquals(
            HomeFeaturedDimensionsThemeData(widthFraction = 0.7f, horizontalPaddingDp = 20, isLastItemMaxWidth = false),
            featuredOn(ScreenSizeCategory.Large, Orientation.Landscape),
        )
    }
}
