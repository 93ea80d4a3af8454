package nl.pellatix.edition.web.embedded.content.data.repository

import javax.inject.Inject
import nl.pellatix.edition.web.embedded.content.data.model.toDomainModel
import nl.pellatix.edition.web.embedded.content.data.remote.EmbeddedContentPatternApi
import nl.pellatix.edition.web.embedded.content.domain.model.EmbeddedContentPattern
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository

/**
 * Fetches the patterns from the server on every call; a failed call gives a failure.
 */
internal class EmbeddedContentPatternRepositoryImpl @Inject constructor(
    private val api: EmbeddedContentPatternApi,
) : EmbeddedContentPatternRepository {
    /**
     * runCatching turns any exception, whether from the request or from the mapping, into
     * Result.failure instead of throwing it.
     */
    override suspend fun fetchEmbeddedContentPattern(): Result<EmbeddedContentPattern> =
        runCatching { api.getEmbeddedContentPattern().toDomainModel() }
}
