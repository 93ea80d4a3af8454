/*
 * Domain model linking a publication id to its parsed progress.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GamePublicationProgress(val gamePublicationId: String, val statusData: GameStatusData)
