package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Repository for [GamePublicationProgress] with local storage.
 *
 * @param publicationRepository Repository to retrieve [GamePublication] models from.
 * @param progressDao The [GamePublicationProgressDao] for reading data from and writing data to.
 * @property progressDomainConverter Converter for converting between [GamePublicationProgressEntity] and domain [GamePublicationProgress].
 * @property progressEntityConverter Converter for converting between domain [GamePublicationProgress] and [GamePublicationProgressEntity].
 */
class AmaliaGamesPublicationProgressRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val progressDao: GamePublicationProgressDao,
    private val progressDomainConverter: GamePublicationProgressConverter,
    private val progressEntityConverter: GamePublicationProgressEntityConverter
) {
    /**
     * Retrieves [GamePublicationProgress] for the given [gamePublicationIds] that has been stored locally.
     *
     * @param gamePublicationIds The IDs of the publications to retrieve the progress for.
     * @return A [Flow] that emits a list of [GamePublicationProgress] objects corresponding to the given [gamePublicationIds].
     *         If a progress entity cannot be converted to a domain model, it will be skipped and not included in the returned list.
     */
    fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgress>> {
        // Every list the DAO flow emits is converted on its own. An entity that fails conversion
        // is dropped from that list rather than failing the whole flow.
        return progressDao.getLatestByIds(gamePublicationIds).map { progressEntities ->
            progressEntities.mapNotNull {
                convertDomainLenient(it)
            }
        }
    }

    /**
     * Stores the provided [GamePublicationProgress] in the local storage.
     *
     * @param progress The [GamePublicationProgress] to be stored.
     */
    suspend fun storeProgress(progress: GamePublicationProgress) {
        // Progress is stored only once its publication is known, because the entity is built from
        // both. If the lookup fails, the progress is dropped without a retry or an error to the
        // caller.
        when (val publicationResult = publicationRepository.getPublication(progress.gamePublicationId)) {
            is AmaliaResult.Success -> {
                val entity = createEntity(progress = progress, publication = publicationResult.value)
                progressDao.insert(entity)
            }

            else -> Unit // Publication could not be retrieved, so the progress is not stored.
        }
    }

    private fun createEntity(publication: GamePublication, progress: GamePublicationProgress): GamePublicationProgressEntity {
        // The timestamp is taken when the progress is stored, not read from the progress. Storing
        // the same progress twice can give entities with different timestamps.
        val timestamp = getCurrentTimestamp()
        return progressEntityConverter.from(progress = progress, publication = publication, createdAt = timestamp)
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    private fun convertDomainLenient(entity: GamePublicationProgressEntity): GamePublicationProgress? {
        return try {
            progressDomainConverter.from(entity)
        } catch (e: Exception) {
            log("[AmaliaGamesPublicationProgressRepository]", "Failed to convert entity to domain model", throwable = e)
            null
        }
    }
}
