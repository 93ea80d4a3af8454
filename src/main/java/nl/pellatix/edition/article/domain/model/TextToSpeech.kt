package nl.pellatix.edition.article.domain.model

/**
 * All four fields are required non-null strings; there is no optional image here, unlike
 * SharingDetails.
 */
data class TextToSpeech(
    val articleUrn: String,
    val articleUrl: String,
    val title: String,
    val imageUrl: String,
)
