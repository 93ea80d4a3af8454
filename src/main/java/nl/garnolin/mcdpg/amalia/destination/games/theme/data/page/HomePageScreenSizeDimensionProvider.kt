package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * A convenience decorator of [ScreenSizeDimensionProvider], intended for providing
 * values specific to the home page and its components.
 *
 * @param screenSizeDimensionProvider The [ScreenSizeDimensionProvider].
 */
class HomePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
) {

    /**
     * The horizontal padding, in Dp.
     */
    val horizontalPaddingDp = 20

    /**
     * Indicates whether the last item is allowed to take up the entire width of the swimlane.
     */
    val isSwimlaneLastItemMaxWidth: Boolean get() {
        // Only a small screen held in portrait lets the last swimlane item take the full width;
        // every larger category returns false whatever the orientation.
        return when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> when (screenSizeDimensionProvider.orientation) {
                Orientation.Portrait -> true
                Orientation.Landscape -> false
            }

            ScreenSizeCategory.Medium,
            ScreenSizeCategory.Large,
            ScreenSizeCategory.ExtraLarge,
            -> false
        }
    }

    /**
     * The fraction, in 1f, of the [Composable] that should occupy the total width
     */
    val widthFraction: Float get() {
        // Landscape on a medium or larger screen gives 0.7 of the width; every other case gives
        // the full width of 1.
        return when (getFractionState()) {
            FractionState.Full -> 1f
            FractionState.Partial -> 0.7f
        }
    }

    /**
     * An alignment compensation value, intended for a layout that wants
     * partial width but no padding.
     */
    val horizontalPaddingCompensationDp: Int get() {
        // Shares the fraction state with widthFraction, so the compensation is the 20 Dp
        // padding exactly when the width is 0.7, and 0 when it is full.
        return when (getFractionState()) {
            FractionState.Full -> 0
            FractionState.Partial -> horizontalPaddingDp
        }
    }

    /**
     * Orientation is checked first: portrait is always Full regardless of size, and only landscape
     * looks at the screen size category.
     */
    private fun getFractionState(): FractionState {
        return when (screenSizeDimensionProvider.orientation) {
            Orientation.Portrait -> FractionState.Full
            Orientation.Landscape -> when (screenSizeDimensionProvider.currentScreenSize) {
                ScreenSizeCategory.Small -> FractionState.Full
                ScreenSizeCategory.Medium,
                ScreenSizeCategory.Large,
                ScreenSizeCategory.ExtraLarge,
                -> FractionState.Partial
            }
        }
    }

    companion object {}

    enum class FractionState {
        Full,
        Partial,
    }
}
