package nl.pellatix.edition.ui.components.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

// Horizontal padding for elements restricted to {maxWidth}dp wide screens. Assumes this padding
// is applied on a wrapping root container that extends for the full width.
@Composable
fun screenElementHorizontalPadding(maxWidth: Int = 600): PaddingValues {
    // Measured against the whole screen, not the parent, so this relies on the container spanning
    // the full width.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // Example with maxWidth 600: width 600 gives 16dp, 620 gives 10dp, 632 gives 16dp, 640 gives
    // 0dp. The width exactly equal to maxWidth matches the first branch, so the ranges never
    // conflict.
    val padding = when {
        // Screens up to {maxWidth}dp wide get the normal 16.dp margin
        screenWidth in 0..maxWidth -> 16.dp

        // Screens with a width of {maxWidth}.dp to {maxWidth}+32 need dynamic margin. As the
        // content can't scale we assume there are 2 times 16.dp normal margins which means
        // we apply half the difference.
        screenWidth in maxWidth..(maxWidth + 32) -> ((screenWidth - maxWidth) / 2).dp

        // Larger screens have enough space for normal margins
        else -> 0.dp
    }

    return PaddingValues(horizontal = padding)
}
