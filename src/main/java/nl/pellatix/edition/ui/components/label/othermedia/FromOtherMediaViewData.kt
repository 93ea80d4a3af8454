package nl.pellatix.edition.ui.components.label.othermedia

import androidx.compose.ui.unit.TextUnit

/**
 * Disabled carries no placeholder size, icon or position, so both position flags are false for it.
 */
sealed class FromOtherMediaViewData {
    data object Disabled : FromOtherMediaViewData()

    data class Enabled(
        val placeholderWidth: TextUnit,
        val placeholderHeight: TextUnit,
        val iconUrl: String,
        val labelPosition: LabelPosition,
    ) : FromOtherMediaViewData()

    /**
     * This is false for Disabled, because the safe cast yields null and null is not a
     * LabelPosition.
     */
    val labelIsFirst: Boolean
        get() = (this as? Enabled)?.labelPosition is LabelPosition.First

    /**
     * Enabled always holds exactly one position, so labelIsFirst and labelIsSecond are never both
     * true.
     */
    val labelIsSecond: Boolean
        get() = (this as? Enabled)?.labelPosition is LabelPosition.Second
}
