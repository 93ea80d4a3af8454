package nl.garnolin.mcdpg.amalia.common.compose.screensize

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * Tells the size category and orientation of the screen.
 */
interface ScreenSizeDimensionProvider {
    val currentScreenSize: ScreenSizeCategory

    val orientation: Orientation
}
