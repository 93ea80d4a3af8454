package nl.pellatix.edition.article.domain.model

import nl.pellatix.edition.image.domain.model.Image

/**
 * The shareable image may be null, so sharing has to work with only the title.
 */
data class SharingDetails(val shareableTitle: String, val shareableImage: Image?)
