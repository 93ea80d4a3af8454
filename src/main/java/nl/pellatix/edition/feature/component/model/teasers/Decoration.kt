package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.viewdata.RawColor

/**
 * Compared by value so that two decorations with equal fields count as the same, e.g. when view
 * data is diffed or used as a map key.
 */
public class Decoration(
    public val backgroundColor: RawColor?,
    private val heavyRuler: Boolean,
    private val imagePosition: PositionAlignment?,
    public val textAlignment: PositionAlignment?,
    private val textPosition: DirectionalAlignment?,
) {

    /**
     * Every constructor field, private ones included, takes part; a new field must be added here,
     * in hashCode and in toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Decoration) return false

        if (backgroundColor != other.backgroundColor) return false
        if (heavyRuler != other.heavyRuler) return false
        if (imagePosition != other.imagePosition) return false
        if (textAlignment != other.textAlignment) return false
        if (textPosition != other.textPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // Calls hashCode on a nullable value without a null check; Kotlin's Any?.hashCode()
        // returns 0 for null, so no exception is thrown.
        var result = backgroundColor.hashCode()
        result = 31 * result + heavyRuler.hashCode()
        result = 31 * result + (imagePosition?.hashCode() ?: 0)
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + (textPosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Decoration(" +
            "backgroundColor=$backgroundColor, " +
            "heavyRuler=$heavyRuler, " +
            "imagePosition=$imagePosition, " +
            "textAlignment=$textAlignment, " +
            "textPosition=$textPosition)"
    }
}
