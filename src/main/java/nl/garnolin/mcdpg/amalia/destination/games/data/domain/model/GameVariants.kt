/*
 * Domain model of the variants of a game and the index of the selected one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameVariants(val selectedGameVariantIndex: Int, val entries: List<GameVariant>)
