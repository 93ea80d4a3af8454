/*
 * Domain model holding the featured game lists in server order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameFeatured(val featured: ImmutableList<GameList>)
