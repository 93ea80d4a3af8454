package nl.pellatix.edition.teasers.domain.model.teasers.extra

/**
 * Holds raw direction strings; they are not checked against DirectionalAlignment values here.
 */
class TeaserTextPosition(
    val horizontal: String?,
    val vertical: String?,
) {

    /**
     * Both strings compared case-sensitively, so "left" and "LEFT" are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserTextPosition) return false
        if (horizontal != other.horizontal) return false
        if (vertical != other.vertical) return false
        return true
    }

    override fun hashCode(): Int {
        var result = horizontal?.hashCode() ?: 0
        result = 31 * result + (vertical?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeaserTextPosition(horizontal=$horizontal, vertical=$vertical)"
    }
}
