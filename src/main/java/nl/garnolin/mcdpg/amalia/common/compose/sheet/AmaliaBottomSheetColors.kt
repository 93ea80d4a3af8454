package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.graphics.Color

/**
 * Colors for [AmaliaBottomSheet].
 *
 * @param backgroundColor Background color of the sheet.
 * @param dragHandleColor Color of the drag handle.
 * */
class AmaliaBottomSheetColors internal constructor(
    val backgroundColor: Color,
    internal val dragHandleColor: Color,
) {
    /**
     * Equality covers both colors, including the internal drag handle color, so two instances
     * differing only in handle color are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaBottomSheetColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (dragHandleColor != other.dragHandleColor) return false

        return true
    }

    /**
     * Combines both colors so that instances equal under equals also share a hash code; keep the
     * fields in step with equals.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + dragHandleColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmaliaBottomSheetColors(backgroundColor=$backgroundColor, dragHandleColor=$dragHandleColor)"
    }
}
