package nl.pellatix.edition.teasers.domain.model.teasers.element

import androidx.compose.ui.graphics.Color

/**
 * Same value-equality pattern as the label element, over all four fields.
 */
class TeaserTitleElement(val value: String?, val textColor: Color?, val typographySet: String?, val width: Double) :
    AbstractTeaserElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserTitleElement) return false
        if (value != other.value) return false
        if (textColor != other.textColor) return false
        if (typographySet != other.typographySet) return false
        // compareTo keeps NaN equal to itself and separates 0.0 from -0.0, consistent with
        // width.hashCode below.
        return width.compareTo(other.width) == 0
    }

    override fun hashCode(): Int {
        var result: Int = value?.hashCode() ?: 0
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (typographySet?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeaserTitleElement(value=$value, textColor=$textColor, typographySet=$typographySet, width=$width)"
    }
}
