package nl.pellatix.edition.teasers.domain.model.teasers.element

/**
 * image and imageUrls are both nullable, so either, both or neither may be present.
 */
data class TeaserImageElement(
    val image: TeaserImage?,
    val imageUrls: Map<String, String>?,
    val width: Double,
    val alignment: String?
): AbstractTeaserElement()
