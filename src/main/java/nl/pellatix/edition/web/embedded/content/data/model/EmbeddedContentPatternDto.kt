package nl.pellatix.edition.web.embedded.content.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EmbeddedContentPatternDto(
    val embeddedWebContentPatterns: List<String>?,
    val isBrandContentPattern: List<String>?,
)
