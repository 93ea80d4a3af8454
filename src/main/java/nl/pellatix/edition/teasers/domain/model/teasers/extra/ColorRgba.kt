package nl.pellatix.edition.teasers.domain.model.teasers.extra

/**
 * Components are compared with compareTo, so NaN channels compare equal and 0.0 and -0.0 do not;
 * no range is enforced on any channel.
 */
class ColorRgba(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorRgba) return false
        if (red.compareTo(other.red) != 0) return false
        if (green.compareTo(other.green) != 0) return false
        if (blue.compareTo(other.blue) != 0) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = red.hashCode()
        result = 31 * result + green.hashCode()
        result = 31 * result + blue.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorRgba(red=$red, green=$green, blue=$blue, alpha=$alpha)"
    }
}
