package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Stores per-publication game results, only for publications that the publication repository can
 * resolve.
 */
class AmaliaGamesPublicationResultRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val resultDao: GamePublicationResultDao,
    private val resultDomainConverter: GamePublicationResultConverter,
    private val resultEntityConverter: GamePublicationResultEntityConverter
) {

    fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResult>> {
        // Rows that fail conversion are dropped, so the emitted list can be shorter than the
        // matching rows.
        return resultDao.getByIds(gamePublicationIds).map { domainEntities ->
            domainEntities.mapNotNull(::convertDomainLenient)
        }
    }

    suspend fun storeResult(result: GamePublicationResult) {
        // When the publication lookup fails, nothing is written and no error is raised to the
        // caller.
        publicationRepository
            .getPublication(result.gamePublicationId)
            .runSuspendOnSuccess {
                val entity = updateOrCreateGamePublicationResultEntity(this, result)
                resultDao.upsert(entity)
            }
    }

    private suspend fun updateOrCreateGamePublicationResultEntity(
        publication: GamePublication,
        result: GamePublicationResult
    ): GamePublicationResultEntity {
        // Looked up by the publication's id rather than the result's, so the row key is expected
        // to match the publication id.
        val resultEntity = resultDao.getById(publication.publicationId)
        return if (resultEntity != null) {
            // An existing row keeps its original createdAt and only gets a new updatedAt.
            updateEntity(result, publication, resultEntity)
        } else {
            // A first write sets createdAt and updatedAt to the same instant.
            createEntity(publication, result)
        }
    }

    private fun updateEntity(
        result: GamePublicationResult,
        publication: GamePublication,
        published: GamePublicationResultEntity
    ): GamePublicationResultEntity {
        return resultEntityConverter.from(
            result = result,
            publication = publication,
            createdAt = published.createdAt,
            modifiedAt = getCurrentTimestamp()
        )
    }

    private fun createEntity(
        publication: GamePublication,
        result: GamePublicationResult
    ): GamePublicationResultEntity {
        val now = getCurrentTimestamp()
        return resultEntityConverter.from(
            result = result,
            publication = publication,
            createdAt = now,
            modifiedAt = now
        )
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    // Returns null (and logs) when an entity cannot be converted to the domain model
    private fun convertDomainLenient(entity: GamePublicationResultEntity): GamePublicationResult? {
        // Catches Exception only, so Errors still propagate and end the flow.
        return try {
            resultDomainConverter.from(entity)
        } catch (t: Exception) {
            log(
                tag = TAG,
                msg = "Failed to convert entity to domain model",
                throwable = t
            )
            null
        }
    }
}

private const val TAG = "[AmaliaGamesPublicationResultRepository]"
