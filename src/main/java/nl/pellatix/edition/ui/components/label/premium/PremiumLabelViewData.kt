package nl.pellatix.edition.ui.components.label.premium

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.TextUnit

import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Describes which premium label to render, or None when there is none.
 */
sealed class PremiumLabelViewData {
    // Baseline shift of a premium label, 0 for anything without a label
    val PremiumLabelViewData.textBaselineShift: Float
        get() = (this as? PremiumLabel)?.textBaselineShift ?: 0f

    data object None : PremiumLabelViewData()

    /**
     * @property placeholderHeight: the height of the icon (not the container).
     * Defaults to FontSize.x200.
     *
     * @property placeholderWidth: the width of the icon (not the container).
     *
     * @property textBaselineShift: the shift value of the icon in relation to the text baseline.
     */
    sealed class PremiumLabel : PremiumLabelViewData() {
        /**
         * Width and height are TextUnit so the label can be sized as inline text content and scale
         * with the font.
         */
        abstract val placeholderHeight: TextUnit
        abstract val placeholderWidth: TextUnit
        /**
         * Fraction used to move the label relative to the text baseline. 0f keeps it on the
         * baseline.
         */
        abstract val textBaselineShift: Float

        data class PremiumLabelIcon(
            @DrawableRes val iconRes: Int,
            val tint: ViewDataColor,
            override val placeholderHeight: TextUnit = FontSize.x200,
            override val placeholderWidth: TextUnit,
            override val textBaselineShift: Float,
        ) : PremiumLabel()

        data class PremiumLabelImage(
            @DrawableRes val iconRes: Int,
            override val placeholderHeight: TextUnit = FontSize.x200,
            override val placeholderWidth: TextUnit,
            override val textBaselineShift: Float,
        ) : PremiumLabel()
    }
}
