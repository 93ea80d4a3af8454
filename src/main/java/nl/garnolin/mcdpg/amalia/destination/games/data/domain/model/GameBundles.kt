/*
 * Domain model holding the short bundles in server order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameBundles(val bundles: ImmutableList<GameBundle>)
