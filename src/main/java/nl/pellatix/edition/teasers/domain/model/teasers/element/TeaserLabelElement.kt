package nl.pellatix.edition.teasers.domain.model.teasers.element

import androidx.compose.ui.graphics.Color

/**
 * Value-based equality over every field, so two labels built from the same data compare equal; if
 * a field is added, equals, hashCode and toString must each be updated together.
 */
class TeaserLabelElement(
    val label: String?,
    val labelColor: Color?,
    val subLabel: String?,
    val subLabelColor: Color?,
    val typographySet: String?,
    val subLabelOnNewLine: Boolean,
    val labelIconUrl: String?,
    val width: Double,
) : AbstractTeaserElement() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserLabelElement) return false
        if (label != other.label) return false
        if (labelColor != other.labelColor) return false
        if (subLabel != other.subLabel) return false
        if (subLabelColor != other.subLabelColor) return false
        if (typographySet != other.typographySet) return false
        if (subLabelOnNewLine != other.subLabelOnNewLine) return false
        if (labelIconUrl != other.labelIconUrl) return false
        // Compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode and keeps equal objects hashing alike.
        if (width.compareTo(other.width) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (labelColor?.hashCode() ?: 0)
        result = 31 * result + (subLabel?.hashCode() ?: 0)
        result = 31 * result + (subLabelColor?.hashCode() ?: 0)
        result = 31 * result + (typographySet?.hashCode() ?: 0)
        // Field order here must follow equals; any field compared there but left out here still
        // hashes correctly, but one hashed here and not compared would break the contract.
        result = 31 * result + subLabelOnNewLine.hashCode()
        result = 31 * result + (labelIconUrl?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeaserLabelElement(" +
            "label=$label, " +
            "labelColor=$labelColor, " +
            "subLabel=$subLabel, " +
            "subLabelColor=$subLabelColor, " +
            "typographySet=$typographySet, " +
            "subLabelOnNewLine=$subLabelOnNewLine, " +
            "labelIconUrl=$labelIconUrl, " +
            "width=$width)"
    }
}
