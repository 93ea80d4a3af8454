package nl.pellatix.edition.web.embedded.content.domain.model

/**
 * Url patterns (regular expressions) of web content shown in the app, and of the brand's own
 * content among it, which can be bookmarked.
 */
data class EmbeddedContentPattern(
    val embeddedWebContentPatterns: List<String>,
    val isBrandContentPattern: List<String>,
)
