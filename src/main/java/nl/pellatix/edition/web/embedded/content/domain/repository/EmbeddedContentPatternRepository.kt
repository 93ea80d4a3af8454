/*
 * The contract for fetching the patterns, returned as a Kotlin Result that callers check for
 * success or failure.
 */
package nl.pellatix.edition.web.embedded.content.domain.repository

import nl.pellatix.edition.web.embedded.content.domain.model.EmbeddedContentPattern

interface EmbeddedContentPatternRepository {
    suspend fun fetchEmbeddedContentPattern(): Result<EmbeddedContentPattern>
}
