package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * An image is given either directly by source and size, or by id and slug.
 */
sealed class ListTeaserImage {
    data class Url(val imageSource: String, val width: Int, val height: Int) : ListTeaserImage()
    data class Id(val id: String, val seoSlug: String) : ListTeaserImage()
}
