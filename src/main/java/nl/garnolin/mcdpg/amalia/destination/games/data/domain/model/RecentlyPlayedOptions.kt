/*
 * Domain model holding the recently played options in order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class RecentlyPlayedOptions(val options: List<RecentlyPlayedOptionItem>)
