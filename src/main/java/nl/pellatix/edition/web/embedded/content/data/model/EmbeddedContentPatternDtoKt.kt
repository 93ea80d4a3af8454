@file:JvmName("EmbeddedContentPatternDtoKt")

package nl.pellatix.edition.web.embedded.content.data.model

import nl.pellatix.edition.web.embedded.content.domain.model.EmbeddedContentPattern

// Missing pattern lists are mapped to empty lists
internal fun EmbeddedContentPatternDto.toDomainModel() = EmbeddedContentPattern(
    embeddedWebContentPatterns = 	embeddedWebContentPatterns.orEmpty(),
    isBrandContentPattern = 		isBrandContentPattern.orEmpty()
)
