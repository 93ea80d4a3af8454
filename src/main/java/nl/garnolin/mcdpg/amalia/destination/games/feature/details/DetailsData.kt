package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState

/**
 * Data holder class for the details page content
 * @param gameDetails game details
 * @param pushState push state
 */
internal data class DetailsData(
    val gameDetails: GameDetails,
    val pushState: AmaliaGamePushState
)
