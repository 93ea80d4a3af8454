package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException

internal class ScreenSizeCategoryCalculator {
    fun calculate(width: Dp): ScreenSizeCategory {
        return when {
            // Checked from largest to smallest, so each threshold is an inclusive lower bound:
            // 768dp is Large, 767dp is Medium.
            width >= InitialDp.EXTRA_LARGE -> ScreenSizeCategory.ExtraLarge
            width >= InitialDp.LARGE -> ScreenSizeCategory.Large
            width >= InitialDp.MEDIUM -> ScreenSizeCategory.Medium
            // Only a negative width reaches the throw, since Small starts at 0dp.
            width >= InitialDp.SMALL -> ScreenSizeCategory.Small
            else -> throw AmaliaIllegalArgumentException("Cannot calculate screen size category for invalid dp value: $width")
        }
    }

    object InitialDp {
        val SMALL = 0.dp
        val MEDIUM = 500.dp
        val LARGE = 768.dp
        val EXTRA_LARGE = 1024.dp
    }
}
