package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Defaults for [AmaliaBottomSheet].
 */
object AmaliaBottomSheetDefaults {
    /** The default [Shape] for the bottom sheet */
    val ExpandedShape: Shape = RectangleShape

    /**
     * Returns the default [AmaliaBottomSheetColors] for the bottom sheet.
     *
     * @param backgroundColor The background color of the sheet.
     * @param dragHandleColor The color of the drag handle.
     */
    fun colors(
        backgroundColor: Color = AmaliaColors.white,
        dragHandleColor: Color = AmaliaColors.grayDark,
    ) = AmaliaBottomSheetColors(
        backgroundColor = backgroundColor,
        dragHandleColor = dragHandleColor,
    )

    /**
     * Returns the default [AmaliaBottomSheetProperties] for the bottom sheet.
     *
     * @param dismissOnBackPress Whether the sheet should close if the device back button is clicked.
     * @param dismissOnBackgroundPress Whether the sheet should close when clicking outside the sheet.
     */
    fun properties(
        dismissOnBackPress: Boolean = true,
        dismissOnBackgroundPress: Boolean = true,
    ) = AmaliaBottomSheetProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnBackgroundPress = dismissOnBackgroundPress,
    )
}
