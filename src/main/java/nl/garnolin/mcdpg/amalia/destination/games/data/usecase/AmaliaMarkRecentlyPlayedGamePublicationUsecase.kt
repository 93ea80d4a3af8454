package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

/**
 * Records a game as recently played, identified by publication id, using the game and variant ids
 * of the fetched publication.
 */
public class AmaliaMarkRecentlyPlayedGamePublicationUsecase(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory
) {

    public suspend operator fun invoke(publicationId: String) {
        val getPublicationResult = publicationRepository.getPublication(publicationId)

        // A failed lookup is ignored: nothing is inserted and no error reaches the caller.
        getPublicationResult
            .runSuspendOnSuccess {
                val gameEntity = entityFactory.create(
                    gameId = gameId,
                    gameVariantId = gameVariantId,
                    gamePublicationId = publicationId
                )
                // The entity keeps the requested publicationId rather than an id read back from
                // the publication.
                dao.insert(gameEntity)
            }
    }
}
