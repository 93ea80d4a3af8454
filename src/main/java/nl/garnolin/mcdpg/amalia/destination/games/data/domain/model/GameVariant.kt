/*
 * Domain model of one game variant with its name and publications.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameVariant(val variantId: String, val name: String, val publications: List<GamePublicationItem>)
