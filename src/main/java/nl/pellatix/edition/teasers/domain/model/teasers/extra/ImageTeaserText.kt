package nl.pellatix.edition.teasers.domain.model.teasers.extra

import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement

/**
 * Equality covers the private intro too, so two texts differing only in intro are unequal even
 * though intro cannot be read from outside.
 */
class ImageTeaserText(
    val position: TeaserTextPosition?,
    val gradientColorRgba: ColorRgba?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    private val intro: TeaserIntroElement?,
    val alignment: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTeaserText) return false
        // Nested elements rely on their own value equality; position, colour, labels and title all
        // override equals, so these checks compare contents rather than identity.
        if (position != other.position) return false
        if (gradientColorRgba != other.gradientColorRgba) return false
        if (labels != other.labels) return false
        if (title != other.title) return false
        if (intro != other.intro) return false
        if (alignment != other.alignment) return false
        return true
    }

    override fun hashCode(): Int {
        // Null members hash as 0, so a null field and one whose hash is 0 collide without breaking
        // equality.
        var result = position?.hashCode() ?: 0
        result = 31 * result + (gradientColorRgba?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTeaserText(" +
            "position=$position, " +
            "gradientColorRgba=$gradientColorRgba, " +
            "labels=$labels, " +
            "title=$title, " +
            "intro=$intro, " +
            "alignment=$alignment)"
    }
}
