/*
 * Domain model linking a publication id to its parsed result.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GamePublicationResult(val gamePublicationId: String, val statusData: GameStatusData)
